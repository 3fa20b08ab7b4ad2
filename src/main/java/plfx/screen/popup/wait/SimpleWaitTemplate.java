/*
 * Minimal WaitTemplate built in code rather than from FXML, which WaitTemplateCache returns when a
 * real template throws ScreenCreateException. Its pane holds only an indeterminate spinner; the
 * labels, progress indicator and lists created here are not added to that pane. init, setMessage
 * and setLangButton do nothing, and several getters return null.
 */
package plfx.screen.popup.wait;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import plfx.adv.AdPlace;
import plfx.controller.lang.Lang;
import plfx.element.CompositeSProgressIndicator;
import plfx.element.DateSLabel;
import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.element.SProgressIndicator;
import plfx.element.SimpleSLabel;
import plfx.msg.ScreenElement;

class SimpleWaitTemplate implements WaitTemplate {

    /**
     * Символ с идентификацией сообщения
     */
    private final SLabel identificationLabel = new SimpleSLabel(null);
    /**
     * Элементы с сообщениями
     */
    private final List<ScreenElement> messages = new LinkedList<>();

    /**
     * Список рекламных мест
     */
    private final List<AdPlace> adPlaces = new LinkedList<>();

    private final StackPane pane;
    private final SLabel timeoutLabel;
    private final SProgressIndicator progressIndicator;
    /**
     * The timer and date lists start empty, and nothing in this class adds to them.
     */
    private final List<SLabel> timers = new ArrayList<>();
    private final List<DateSLabel> dates = new ArrayList<>();
    /**
     * Backs isVisible, visibleProperty and setVisible, and starts as false; visibleProperty
     * exposes it to observers read-only.
     */
    private final SimpleBooleanProperty visible;

    public SimpleWaitTemplate() {
        pane = new StackPane();
        // The spinner animates without a known fraction, and it is the only visual this template
        // shows.
        pane.getChildren().add(new ProgressIndicator(ProgressIndicator.INDETERMINATE_PROGRESS));

        timeoutLabel = new SimpleSLabel(null);

        // Both constructor arguments are null; getProgressIndicator returns this indicator, but it
        // is not placed in the pane.
        progressIndicator = new CompositeSProgressIndicator(null, null);
        visible = new SimpleBooleanProperty(false);

    }

    @Override
    public void init() throws FxInitException {

    }

    @Override
    public String getId() {
        // Fixed id, whatever path the template was requested for, so every fallback instance
        // reports wait.simple.
        return "wait.simple";
    }

    @Override
    public void setId(String id) {
        identificationLabel.setText(id);
    }

    @Override
    public List<ScreenElement> getElements() {
        return messages;
    }

    @Override
    public Pane getPane() {
        return pane;
    }

    /**
     * Ignores the id, so a wait shown with this template carries no message text.
     */
    @Override
    public void setMessage(String id) {

    }

    /**
     * Возвращает специальный символ с текстом для таймера.
     *
     * @return символ под таймер
     */
    @Override
    public SLabel getTimeoutLabel() {
        return timeoutLabel;
    }

    @Override
    public SProgressIndicator getProgressIndicator() {
        return progressIndicator;
    }

    /**
     * Возвращает рекламные места
     */
    @Override
    public List<AdPlace> getAdPlaces() {
        return adPlaces;
    }

    /**
     * @return "skin"
     */
    @Override
    public String getDefaultBundle() {
        return "skin";
    }

    @Override
    public void setLangButton(String code, ObservableList<Lang> langs) {

    }

    /**
     * @return null
     */
    @Override
    public SButton getNextLangButton() {
        return null;
    }

    /**
     * @return null
     */
    @Override
    public SButton getSelectLangButton() {
        return null;
    }

    /**
     * Unlike getElements this returns null, so callers must check the result before iterating or
     * clearing it.
     */
    @Override
    public List<ScreenElement> getDynamicElements() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return visible.get();
    }

    @Override
    public ReadOnlyBooleanProperty visibleProperty() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    @Override
    public List<SLabel> getTimers() {
        return timers;
    }

    @Override
    public List<DateSLabel> getDates() {
        return dates;
    }

    @Override
    public Map<String, SButton> getActions() {
        // Returns null, so this template offers no action buttons and callers must check the
        // result.
        return null;
    }

}
