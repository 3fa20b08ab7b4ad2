/*
 * Shows screens as popups on a popup layer of its own and counts each one down on the shared
 * timer. Both show methods fill the template's texts from its default bundle, apply banners, place
 * the pane in the layer, build a CustomTimerEntity for the timeout, show the control and register
 * the entity last. The CommonScreen form routes screen events and timeouts to one ScreenHandler
 * and mirrors control visibility onto the template. The template form gives timeouts straight to
 * the caller's listener and returns a Handler.
 */
package plfx.shell.popup;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import plfx.msg.screen.ScreenProcessor;
import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenListener;
import plfx.shell.BannerProcessor;
import plfx.shell.BaseShellLayer;
import plfx.shell.LayerType;
import plfx.shell.Shell;
import plfx.shell.ShellControl;
import plfx.shell.ShellLayer;
import plfx.shell.custom.CustomTimerEntity;
import plfx.shell.custom.DefaultHandler;
import plfx.shell.custom.Handler;
import plfx.shell.custom.ScreenHandler;
import plfx.shell.custom.TimeoutAdapter;
import plfx.shell.custom.TimeoutListener;
import plfx.shell2.timer.Timer;

public class DefaultPopupModule implements PopupModule {

    private final Timer timer;
    private final ShellLayer container;
    private final BannerProcessor bannerProcessor;

    public DefaultPopupModule(Timer timer, Shell shell, BannerProcessor bannerProcessor) {
        if (timer == null) {
            throw new NullPointerException("Timer");
        }
        if (shell == null) {
            throw new NullPointerException("Shell");
        }
        if (bannerProcessor == null) {
            throw new NullPointerException("BannerProcessor");
        }
        this.timer = timer;
        // The module builds its own popup layer here, and every popup shown by this instance goes
        // into it.
        this.container = new BaseShellLayer(shell, LayerType.Popup, "** popup **");
        this.bannerProcessor = bannerProcessor;
    }

    @Override
    public void show(CommonScreen screen, ScreenListener listener, int timeout) {
        if (screen == null) {
            throw new NullPointerException("CommonScreen is not set");
        }
        if (listener == null) {
            throw new NullPointerException("ScreenListener is not set");
        }
        ScreenProcessor.process(screen.getTemplate(), screen.getTemplate().getDefaultBundle());
        this.bannerProcessor.process(screen.getTemplate());
        final ShellControl sc = this.container.show(screen.getTemplate().getPane());
        // Keeps the template's visible flag in step with the control until the popup is hidden.
        sc.visibleProperty().addListener(new ChangeListenerImpl(screen, sc));

        CustomTimerEntity cte = new CustomTimerEntity(screen.getTemplate(), timeout);
        // ScreenHandler joins the caller's listener, the control and the timer entity. It becomes
        // the screen's listener, and a TimeoutAdapter around it becomes the entity's listener.
        ScreenHandler sh = new ScreenHandler(listener, sc, cte);
        screen.setListener(sh);
        cte.setListener(new TimeoutAdapter(sh));
        sc.show();
        screen.getTemplate().setVisible(true);
        this.timer.addEntity(cte);
    }

    @Override
    public Handler show(final FxScreenTemplate template, TimeoutListener listener, int timeout) {
        if (template == null) {
            throw new NullPointerException("FxScreenTemplate is not set");
        }
        if (listener == null) {
            throw new NullPointerException("TimeoutListener is not set");
        }
        ScreenProcessor.process(template, template.getDefaultBundle());
        this.bannerProcessor.process(template);
        ShellControl sc = this.container.show(template.getPane());
        CustomTimerEntity cte = new CustomTimerEntity(template, timeout);
        // Here the caller's listener is the entity's listener directly, with no handler in between
        // and no visibility mirroring.
        cte.setListener(listener);
        sc.show();
        this.timer.addEntity(cte);
        return new DefaultHandler(sc, cte);
    }

    /**
     * Copies each change of the control's visible flag onto the screen's template. It detaches
     * itself on the first change to false, so a hidden popup leaves no listener on its control.
     */
    private static class ChangeListenerImpl implements ChangeListener<Boolean> {

        private final CommonScreen screen;
        private final ShellControl sc;

        public ChangeListenerImpl(CommonScreen screen, ShellControl sc) {
            this.screen = screen;
            this.sc = sc;
        }        
        
        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            this.screen.getTemplate().setVisible(newValue);
            if (!newValue) {
                this.sc.visibleProperty().removeListener(this);
            }
        }
    }
}
