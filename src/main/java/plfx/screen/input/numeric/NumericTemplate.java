package plfx.screen.input.numeric;

import plfx.element.SLabel;
import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.screen.pay.InputTemplate;

/**
 * Ввод поля
 *
 */
public interface NumericTemplate extends InputTemplate {
    
    /**
     * Выставляем данные лицевого счета
     * @param accData данные лс
     */
    void setAccount(String formatValue, String accData);

    /**
     * Получаем надпись ошибки 
     * @return 
     */
    SLabel getErrorLabel();

    /**
     * Получаем контроллер зукфровой клавиатуры
     * @return 
     */
    DigitalKeyboard getDigitalKeyboard();
    
}
