package plfx.screen.pay;

import java.util.Properties;

import plfx.screen.ScreenCreateException;

/**
 * Фабрика для создания экранов с информацией о платеже.
 *
 * 
 */
public interface SumScreenFactory {

    /**
     * Создание обычного экрана.
     *
     * @param name имя экрана
     * @param properties свойства
     * @return экран с информацией о платеже
     * @throws ScreenCreateException ошибка создания экрана
     */
    CommonSumScreen create(String name, Properties properties) throws ScreenCreateException;
}
