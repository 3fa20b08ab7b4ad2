package plfx.screen.input.numeric;

import plfx.input.keyboard.KeyboardAdapter;
import plfx.model.action.ActionNotifier;
import plfx.model.textfield.InputFieldModel;

/**
 * Обработчик клавиатурных событий сложной клавиатуры
 */
public class ComplexKeyboardListener extends KeyboardAdapter {
    // модель, куда события перенаправляются
    private InputFieldModel model;
    /**
     * Cancel and Enter are sent to this notifier even when no model is set.
     */
    private final ActionNotifier notifier;

    public ComplexKeyboardListener(ActionNotifier notifier) {
        this.notifier = notifier;
    }

    /**
     * Устанавливаем модель
     * @param model 
     */
    @Override
    public void setModel(InputFieldModel model) {
        this.model = model;
    }
    
    /**
     * Обработка нажатия на клавишу
     * @param key 
     */
    @Override
    public void onKeyPress(char key) {
        // Edit keys are dropped until setModel() has been called.
        if (model != null) {
            model.add(key);
        }
    }

    /**
     * Очистка значения ввода
     */
    @Override
    public void onClear() {
        if (model != null) {
            model.clear();
        }
    }

    /**
     * Удаление последнего символа
     */
    @Override
    public void onClearLast() {
        if (model != null) {
            model.clearLast();
        }
    }

    /**
     * Прерывание
     */
    @Override
    public void onCancel() {
        // Cancel maps to the "exit" action and Enter to "next", the same ids the screen buttons
        // use.
        notifier.notify("exit");
    }

    /**
     * Нажатие на клавишу Enter
     */
    @Override
    public void onEnter() {
        notifier.notify("next");
    }
    

}
