/*
 * Shows a wait popup in a dialog layer of the shell and returns a handle that hides it. Each call
 * loads the template for the id from WaitTemplateStore, sets the id as its message and id, and
 * runs screen and banner processing on it. It then displays the template's pane through the shared
 * layer and keeps the template's visible flag in step with the shell control.
 */
package plfx.shell2.wait;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.popup.wait.WaitTemplate;
import plfx.screen.popup.wait.WaitTemplateStore;
import plfx.shell.BannerProcessor;
import plfx.shell.BaseShellLayer;
import plfx.shell.LayerType;
import plfx.shell.Shell;
import plfx.shell.ShellControl;
import plfx.shell.ShellLayer;

public class BaseWaitModule implements WaitModule {
    private final ShellLayer container;

    private final Logger log = Options.DEBUG;

    private final BannerProcessor bannerProcessor;

    public BaseWaitModule(final Shell shell, final BannerProcessor bannerProcessor) {
        if (shell == null) {
            throw new NullPointerException("Shell");
        }
        // One dialog layer is created per module and reused by every show call.
        container = new BaseShellLayer(shell, LayerType.Dialog, "** wait **");
        this.bannerProcessor = bannerProcessor;
    }

    @Override
    public WaitControl show(final String waitId) {
        log.info("Show wait, id=" + waitId);
        WaitTemplate wt = WaitTemplateStore.getTemplate(waitId);
        wt.setMessage(waitId);
        wt.setId(waitId);
        ScreenProcessor.process(wt, wt.getDefaultBundle());
        bannerProcessor.process(wt);
        ShellControl sc = container.show(wt.getPane());
        // Registered before sc.show() so that any visibility change caused by showing is forwarded
        // too.
        sc.visibleProperty().addListener((observable, oldValue, newValue) -> wt.setVisible(newValue));
        sc.show();
        return new BaseWaitControl(sc, waitId);
    }
}
