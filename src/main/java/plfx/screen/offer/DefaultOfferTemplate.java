/*
 * FXML-backed template for the offer screen: init locates the exit and back buttons and the wait
 * pane, the getters expose them with the injected web view, and the two FXML handlers forward
 * clicks to the listener given through setListener, doing nothing while none is set.
 */
package plfx.screen.offer;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.screen.BaseFxScreenTemplate;

/**
 * Реализация шаблона экрана просмотра оферты.
 *
 */
public class DefaultOfferTemplate extends BaseFxScreenTemplate implements OfferTemplate {

    /**
     * Область просмотра HTML контента.
     */
    @FXML
    private WebView webView;

    /**
     * Кнопка выхода из просмотра оферты.
     */
    private SButton closeButton;

    /**
     * Кнопка возврата назад из просмотра оферты.
     */
    private SButton backButton;

    /**
     * Обработчик команд.
     */
    private OfferScreenListener listener;
    
    private Pane waitPane;
    
    public DefaultOfferTemplate() {
        super("screen.offer", "skin");
    }

    @Override
    public void init() throws FxInitException {
        super.init();

        closeButton = searchButton("exitButton");
        backButton = searchButton("backButton");
        waitPane = searchPane("waitPane", true);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public SButton getCloseButton() {
        return closeButton;
    }

    @Override
    public SButton getBackButton() {
        return backButton;
    }

    @Override
    public void setListener(OfferScreenListener listener) {
        this.listener = listener;
    }

    @FXML
    private void onSetContent(ActionEvent event) {
        if (listener != null) {
            // The event source must be a Node, otherwise the cast throws ClassCastException.
            Node source = (Node) event.getSource();
            // The clicked node names its content through a "file" entry in its properties; a
            // missing or non-String entry is passed on as null.
            Object file = source.getProperties().get("file");
            if (file != null && file instanceof String) {
                listener.onSetContent((String) file);
            } else {
                listener.onSetContent(null);
            }
        }
    }

    @FXML
    private void onCheckCopy() {
        if (listener != null) {
            listener.onCheckCopy();
        }
    }

    @Override
    public Pane getWaitPane() {
        return waitPane;
    }

}
