package plfx.screen.pay;

import plfx.screen.CommonScreen;

/**
 * Обычный экран с информацией по сумме платежа.
 *
 * 
 */
public interface CommonSumScreen extends CommonScreen {

    /**
     * Обновление информации о сумме платежа.
     *
     * @param data информация о сумме платежа
     */
    void updateSums(SumData data);

}
