package plfx.screen.utility.console.encash;

import javafx.scene.control.ComboBox;

import plfx.screen.FxScreenTemplate;
import plfx.screen.Screen;
import plfx.screen.utility.console.SelectorModel;

import ru.softlogic.input.model.field.text.NumericRangeValidator;

/**
 * Реализация экрана добавления банкнот
 */
public class EncashAddScreen implements Screen {
    private final EncashAddTemplate template;

    public EncashAddScreen(EncashAddTemplate template) {
        this.template = template;
    }

    /**
     * Инициализация экрана
     *
     * @param selector         Модель селектора формата бокнот
     * @param minDefault       Значение по умолчанию поля ввода количества
     * @param validator        Модель для валидации значения ввода количества
     */
    public void init(SelectorModel selector, int minDefault, NumericRangeValidator validator){
        ComboBox<SelectorModel.Item> denominations = template.getDenominations();
        // Items are cleared on every init so a reused screen does not pile up entries; with a null
        // selector the list stays empty and adding stays disabled.
        denominations.getItems().clear();
        if ( selector != null ){
            denominations.getItems().addAll(selector.getItems());
            // Clearing first makes the next select count as a change even when the same item was
            // selected before, so the add button binding re-evaluates.
            denominations.getSelectionModel().select(null);
            denominations.getSelectionModel().select(selector.getSelectedItem());
            denominations.setDisable(selector.isDisabled());
        }
        template.setValidator(validator);
        // A zero or negative default leaves the field empty instead of showing a count.
        template.getModel().setValue(minDefault > 0 ? Integer.toString(minDefault) : "");
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }

    public void setListener(Listener listener) {
        template.setListener(listener);
    }

    /**
     * Интерфейс, через который передаются события
     */
    public interface Listener {

        void onCancel();

        /**
         * Обработчик события добавления позиции
         *
         * @param denominating Индекс выбранной позиции
         * @param count        Количество банкнот
         */
        void onAddItem(int denominating, int count);
    }
}
