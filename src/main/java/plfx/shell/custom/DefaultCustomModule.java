/*
 * Puts screens on the shell's Custom layer with a countdown. Both show methods run ScreenProcessor
 * on the template with its default bundle and let the banner processor prepare it. They then bind
 * the pane to the Custom layer, create a CustomTimerEntity, show the layer and hand the entity to
 * the timer. The CommonScreen variant routes both the screen's actions and the timeout through a
 * ScreenHandler, so whichever comes first hides the layer, stops the countdown and reaches the
 * caller's listener only once. The template variant passes the timeout straight to the caller and
 * returns a Handler.
 */
package plfx.shell.custom;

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
import plfx.shell2.timer.Timer;

public class DefaultCustomModule implements CustomModule {
    private Timer timer;
    private ShellLayer container;
    private BannerProcessor bannerProcessor;

    public DefaultCustomModule(Timer timer, Shell shell, BannerProcessor bannerProcessor) {
        if (timer == null) throw new NullPointerException("Timer");
        if (shell == null) throw new NullPointerException("Shell");
        if (bannerProcessor == null) throw new NullPointerException("BannerProcessor");
        this.timer = timer;
        // All custom screens share this one layer; with GridShell, a new show replaces whatever is
        // still on it.
        this.container = new BaseShellLayer(shell, LayerType.Custom, "** custom **");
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
        bannerProcessor.process(screen.getTemplate());
        ShellControl sc = container.show(screen.getTemplate().getPane());
        // Registered before sc.show, so the first change to true also makes the template visible.
        sc.visibleProperty().addListener(new ChangeListenerImpl(screen, sc));
        CustomTimerEntity cte = new CustomTimerEntity(screen.getTemplate(), timeout);
        ScreenHandler sh = new ScreenHandler(listener, sc, cte);
        // The screen reports its actions to the handler rather than straight to the caller's
        // listener.
        screen.setListener(sh);
        // A timeout reaches the handler as the action named "timeout".
        cte.setListener(new TimeoutAdapter(sh));
        sc.show();
        timer.addEntity(cte);
    }

    @Override
    public Handler show(FxScreenTemplate template, TimeoutListener listener, int timeout) {
        if (template == null) {
            throw new NullPointerException("FxScreenTemplate is not set");
        }
        if (listener == null) {
            throw new NullPointerException("TimeoutListener is not set");
        }
        ScreenProcessor.process(template, template.getDefaultBundle());
        bannerProcessor.process(template);
        ShellControl sc = container.show(template.getPane());
        CustomTimerEntity cte = new CustomTimerEntity(template, timeout);
        // No ScreenHandler here: on timeout the caller's listener runs directly, and this module
        // does not hide the layer.
        cte.setListener(listener);
        sc.show();
        timer.addEntity(cte);
        // Closing through the handler stops the countdown before the layer is hidden.
        return new DefaultHandler(sc, cte);
    }

    /**
     * Copies the control's visibility onto the template and removes itself on the first change to
     * false, so one listener serves one showing.
     */
    private static class ChangeListenerImpl implements ChangeListener<Boolean> {
        private final CommonScreen screen;
        private final ShellControl sc;

        public ChangeListenerImpl(CommonScreen screen, ShellControl sc) {
            this.screen = screen;
            this.sc = sc;
        }

        @Override
        public void changed(ObservableValue<? extends Boolean> observable,
                Boolean oldValue, Boolean newValue) {
            screen.getTemplate().setVisible(newValue);
            if (!newValue) {
                sc.visibleProperty().removeListener(this);
            }
        }
    }

}
