package plfx.screen.offer;

import plfx.screen.menu.MenuTemplateListener;

/**
 * Слушатель экрана просмотра оферты.
 *
 * 
 */
public interface OfferScreenListener extends MenuTemplateListener {

    /**
     * Обработчик, вызываемый при запросе загрузки контента.
     *
     * @param id имя файла с контентом или null
     */
    void onSetContent(String id);

    /**
     * Обработчик для кнопки жалобы на услугу.
     */
    void onComplaintService();

    /**
     * Обработчик для кнопки сообщения о неисправности услуги.
     */
    void onFaultService();

    /**
     * Обработчик для кнопки добавления услуги.
     */
    void onAddService();
}
