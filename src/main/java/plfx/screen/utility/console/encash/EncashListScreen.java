package plfx.screen.utility.console.encash;

import java.util.LinkedList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import plfx.screen.FxScreenTemplate;
import plfx.screen.Screen;
import plfx.screen.utility.console.TableModel;

/**
 * Реализация экрана со списоком выбранных купюр
 */
public class EncashListScreen implements Screen {
    private final EncashListTemplate template;

    public EncashListScreen(EncashListTemplate template) {
        this.template = template;
    }

    /**
     * Инициализация экрана списка
     * @param model Модель списка
     * @param addEnable Доступность добавления новых позиций
     */
    public void init( TableModel model, boolean addEnable ){
        // A null model gives an empty table; the rows go into a new observable list on each init.
        ObservableList<TableModel.Row> list = FXCollections.observableArrayList(model != null ? model.getRows() : new LinkedList<>());
        template.getTable().setItems(list);
        // Selects the first row; on an empty list nothing ends up selected.
        template.getTable().getSelectionModel().select(0);
        // Refill needs at least one row.
        template.getRefillButton().setDisable( list.isEmpty());
        // Hidden rather than disabled when adding is not allowed.
        template.getAddItemButton().setVisible(addEnable);
    }

    public void setListener(Listener listener) {
        template.setListener(listener);
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }

    /**
     * Интерфейс, через который передаются события со списком купюр
     */
    public interface Listener{
        /**
         * Обработчик события отмены добавления (перехода на предыдущий экран)
         */
        void onCancel();

        /**
         * Обработчик события добавления позиции (перехода на экран добавления)
         */
        void onAddDenomination();

        /**
         * Обработчик события загрузки
         */
        void onRefill();

    }
}
