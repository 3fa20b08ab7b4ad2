package plfx.screen.offer;

import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;

import plfx.element.SButton;
import plfx.screen.FxScreenTemplate;

/**
 * Шаблон для экрана с просмотром оферты.
 *
 * 
 */
public interface OfferTemplate extends FxScreenTemplate {

    /**
     * Получение области просмотра HTML контента.
     *
     * @return область просмотра HTML контента
     */
    public WebView getWebView();

    /**
     * Получение области отображения процесса погрузки контента.
     *
     * @return область отображения процесса погрузки контента
     */
    public Pane getWaitPane();

    /**
     * Кнопка выхода из просмотра оферты.
     *
     * @return кнопка "Выход"
     */
    public SButton getCloseButton();

    /**
     * Кнопка возврата назад из просмотра оферты.
     *
     * @return кнопка "Назад"
     */
    public SButton getBackButton();

    /**
     * Задает слушатель нажатия на кнопки оферты.
     *
     * @param listener слушатель нажатий на кнопки
     */
    public void setListener(OfferScreenListener listener);
}
