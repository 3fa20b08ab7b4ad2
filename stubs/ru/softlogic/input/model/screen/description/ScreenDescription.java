/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen.description;

import java.util.List;
import java.util.Map;

import ru.softlogic.input.model.field.FieldSequence;
import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.EventRule;

public class ScreenDescription {
    private final String type;
    private FieldSequence sequence;
    private Map<String, ButtonInit> buttons;
    private Map<String, ButtonInit> navigations;
    private String icon;
    private String styleClass;
    private List<EventRule> eventRules;

    /**
     * @param type screen type, the path the screen is looked up by
     */
    public ScreenDescription(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public FieldSequence getSequence() {
        return sequence;
    }

    public void setSequence(FieldSequence sequence) {
        this.sequence = sequence;
    }

    /** Buttons keyed by action id, or null. */
    public Map<String, ButtonInit> getButtons() {
        return buttons;
    }

    public void setButtons(Map<String, ButtonInit> buttons) {
        this.buttons = buttons;
    }

    /** Navigation buttons keyed by action id, or null. */
    public Map<String, ButtonInit> getNavigations() {
        return navigations;
    }

    public void setNavigations(Map<String, ButtonInit> navigations) {
        this.navigations = navigations;
    }

    /** Logo URL, or null. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    /** Rules mapping events to actions, or null. */
    public List<EventRule> getEventRules() {
        return eventRules;
    }

    public void setEventRules(List<EventRule> eventRules) {
        this.eventRules = eventRules;
    }
}
