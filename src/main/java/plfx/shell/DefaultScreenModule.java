/*
 * Swaps the main screen template inside the shell and keeps registered listeners informed. show
 * retires the previous template: listeners get onRemove, then the template is hidden. It then runs
 * ScreenProcessor over the new template and the shell with their default bundles and lets the
 * banner processor prepare the template. Listeners get onAdd before the template is placed in the
 * shell's content area and made visible. refresh reruns ScreenProcessor on the shell and the
 * current template.
 */
package plfx.shell;

import java.util.HashSet;
import java.util.Set;

import plfx.msg.screen.ScreenProcessor;
import plfx.screen.FxScreenTemplate;

public class DefaultScreenModule implements ScreenModule {
    private final Shell shell;
    private final BannerProcessor bannerProcessor;
    private FxScreenTemplate template;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and the order of notification
     * is not fixed.
     */
    private final Set<TemplateListener> listeners = new HashSet<>();

    public DefaultScreenModule(Shell shell, BannerProcessor bannerProcessor) {
        if (shell == null) {
            throw new NullPointerException("Shell");
        }
        if (bannerProcessor == null) {
            throw new NullPointerException("BannerProcessor");
        }
        this.shell = shell;
        this.bannerProcessor = bannerProcessor;
    }

    @Override
    public void show(FxScreenTemplate template) {
        // Skipped on the first call, when no template has been shown yet.
        if (this.template != null) {
            for (TemplateListener tl : listeners) {
                tl.onRemove(this.template);
            }
            this.template.setVisible(false);
        }
        this.template = template;
        ScreenProcessor.process(template, template.getDefaultBundle());
        ScreenProcessor.process(shell, shell.getDefaultBundle());
        bannerProcessor.process(template);
        for (TemplateListener tl : listeners) {
            tl.onAdd(this.template, bannerProcessor);
        }
        shell.showContent(template);
        this.template.setVisible(true);
    }

    @Override
    public void refresh() {
        if (shell != null) {
            ScreenProcessor.process(shell, shell.getDefaultBundle());
        }
        // Before the first show only the shell is processed.
        if (template != null) {
            ScreenProcessor.process(template, template.getDefaultBundle());
        }
    }

    @Override
    public void addTemplateListener(TemplateListener listener) {
        if (listener == null) throw new NullPointerException("TemplateListener");
        listeners.add(listener);
    }

    @Override
    public void removeTemplateListener(TemplateListener listener) {
        if (listener == null) throw new NullPointerException("TemplateListener");
        listeners.remove(listener);
    }
}
