package plfx.screen.offer;

import java.util.concurrent.Callable;

import plfx.screen.Screen;

/**
 * Экран просмотра оферты.
 *
 * 
 */
public interface OfferScreen extends Screen {

    /**
     * Загрузка контента.
     *
     * @param loadcontent задача для подгрузки контента
     */
    void setContent(Callable<String> loadcontent);

    /**
     * Задание слушателя событий.
     *
     * @param listener слушатель событий
     */
    void setListener(OfferScreenListener listener);
}
