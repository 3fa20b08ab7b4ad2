/*
 * Shows offer HTML in the template's web view and maps its close and back buttons to the
 * listener's exit and back handlers. setContent runs a caller's task on a new thread, hands its
 * result or error back through TerminalPlatform.runLater, and keeps the wait pane visible
 * meanwhile. A lock allows one load at a time and is released when the engine reports success or
 * the task fails.
 */
package plfx.screen.offer;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

import javafx.concurrent.Worker;

import plfx.GuiNotifier;
import plfx.element.ButtonListener;
import plfx.screen.FxScreenTemplate;
import plfx.util.TerminalPlatform;

/**
 * Реализация экрана просмотра оферты.
 *
 */
public class DefaultOfferScreen implements OfferScreen {

    /**
     * Слушатель команд с экрана.
     */
    protected OfferScreenListener listener;
    /**
     * Область экрана.
     */
    private OfferTemplate template;

    private ReentrantLock lock = new ReentrantLock();

    /**
     * True only between handing the task's result to the engine and that load succeeding, so other
     * loads finishing meanwhile do not release the lock.
     */
    private boolean load;

    /**
     * Обработчик кнопок "Назад".
     */
    private class BackListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onBack();
            }
        }
    }

    /**
     * Обработчик кнопок "Выход".
     */
    private class CloseListener implements ButtonListener {

        @Override
        public void onAction() {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    public DefaultOfferScreen(OfferTemplate template) {
        if (template == null) {
            throw new NullPointerException("OfferTemplate");
        }
        this.template = template;
        this.template.getCloseButton().setListener(new CloseListener());
        this.template.getBackButton().setListener(new BackListener());

        template.getWebView().getEngine().getLoadWorker().stateProperty().addListener((observable, oldState, newState) -> {
            if (newState == Worker.State.SUCCEEDED && load) {                
                template.getWaitPane().setVisible(false);
                lock.unlock();
                load = false;
            }
        });
    }

    @Override
    public void setListener(OfferScreenListener listener) {
        this.listener = listener;
        template.setListener(listener);
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }

    @Override
    public void setContent(Callable<String> loadcontent) {
        // A ReentrantLock's tryLock succeeds again for its owner, so the ownership check is what
        // stops a nested call from starting a second load.
        if (lock.isHeldByCurrentThread() || !lock.tryLock()) {
            return;
        }

        // Blanks the view while load is still false, so finishing this empty load does not release
        // the lock.
        template.getWebView().getEngine().loadContent("");
        template.getWaitPane().setVisible(true);
        new Thread(() -> {
            try {
                String result = loadcontent.call();
                TerminalPlatform.runLater(() -> {
                    load = true;
                    template.getWebView().getEngine().loadContent(result);
                });
            } catch (Exception e) {
                TerminalPlatform.runLater(() -> {
                    template.getWaitPane().setVisible(false);
                    lock.unlock();
                    GuiNotifier.notifyError(e);
                });
            }
        }).start();
    }
}
