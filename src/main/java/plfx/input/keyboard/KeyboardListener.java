package plfx.input.keyboard;

/**
 * Key events sent by a GuiKeyboard.
 */
public interface KeyboardListener {
    /**
     * Нажатие клавиши.
     *
     * @param key клавиша
     */
    void onKeyPress(char key);

    /**
     * Очистка поля.
     */
    void onClear();

    /**
     * Очистить последний символ.
     */
    void onClearLast();

    /**
     * Отмена ввода.
     */
    void onCancel();

    /**
     * Завершить ввод.
     */
    void onEnter();
}
