/*
 * Builds and shows dialogs from descriptors. It looks up a descriptor by id, loads its template,
 * fills message, title and buttons from the message bundles, shows the pane in the given layer and
 * starts a countdown on the shared timer. Button presses and the countdown both report through one
 * DialogHandler, which passes a single action id to the caller's listener. Failures while loading
 * or building are logged and passed to the DialogErrorListener rather than thrown; null arguments
 * throw NullPointerException before any of this starts.
 */
package plfx.shell2.dialog;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.ScreenStore;
import plfx.screen.popup.dialog.DialogButton;
import plfx.screen.popup.dialog.DialogDescriptor;
import plfx.screen.popup.dialog.DialogDescriptorNotFoundException;
import plfx.screen.popup.dialog.DialogDescriptorStore;
import plfx.screen.popup.dialog.DialogTemplate;
import plfx.shell.BannerProcessor;
import plfx.shell.ShellControl;
import plfx.shell.ShellLayer;
import plfx.shell2.timer.Timer;
import plfx.util.LoadTemplateException;
import plfx.util.TerminalPlatform;

public class BaseDialogCore implements DialogCore {

    private final Timer timer;
    private final DialogErrorListener errorListener;
    private final DialogDescriptorStore descriptorStore;
    private final Logger log = Options.DEBUG;
    private final BannerProcessor bannerProcessor;

    public BaseDialogCore(Timer timer, DialogErrorListener errorListener, BannerProcessor bannerProcessor) {
        if (timer == null) {
            throw new NullPointerException("Timer");
        }
        if (errorListener == null) {
            throw new NullPointerException("DialogErrorListener");
        }
        if (bannerProcessor == null) {
            throw new NullPointerException("BannerProcessor");
        }
        this.timer = timer;
        this.errorListener = errorListener;
        this.descriptorStore = new DialogDescriptorStore();
        this.bannerProcessor = bannerProcessor;
    }

    @Override
    public void show(final String dialogId, final DialogListener listener, final ShellLayer container) {
        if (dialogId == null) {
            throw new NullPointerException("DialogId is not set");
        }
        if (listener == null) {
            throw new NullPointerException("DialogListener is not set");
        }
        if (container == null) {
            throw new NullPointerException("PaneContainer is not set");
        }
        // A missing descriptor goes to onDescriptionError; anything else thrown here is wrapped
        // and sent to onTemplateError.
        try {
            log.info("Load dialog descriptor");
            final DialogDescriptor dd = this.descriptorStore.getDescriptor(dialogId);
            log.info("Complete");
            show(dd, dialogId, listener, container);
        } catch (DialogDescriptorNotFoundException ex) {
            log.info("Can't create dialog descriptor", ex);
            this.errorListener.onDescriptionError(ex);
        } catch (Throwable ex) {
            log.info("Unknown error on show dialog", ex);
            this.errorListener.onTemplateError(new Exception(ex));
        }
    }

    @Override
    public void show(DialogDescriptor descriptor, final DialogListener listener, final ShellLayer container) {
        if (descriptor == null) {
            throw new NullPointerException("DialogDescriptor is not set");
        }
        if (listener == null) {
            throw new NullPointerException("DialogListener is not set");
        }
        if (container == null) {
            throw new NullPointerException("PaneContainer is not set");
        }
        // A descriptor passed in directly has no id, so "-" is used as the id for the
        // identification label, the timer entity and the logs.
        show(descriptor, "-", listener, container);
    }

    private void show(DialogDescriptor dd, String dialogId, final DialogListener listener, final ShellLayer container) {
        try {
            // With a zero or negative timeout nothing is shown. The default action is posted
            // through TerminalPlatform.runLater straight to the caller's listener, without a
            // DialogHandler.
            if (dd.getTimeout() <= 0) {
                this.log.info("Timeout is 0. Skipping show dialog: " + dialogId);
                TerminalPlatform.runLater(() -> {
                    listener.onAction(dd.getDefaultActionId());
                });
                return;
            }

            this.log.info("Load dialog template: " + dialogId);
            final DialogTemplate dt = ScreenStore.getDialogTemplate(dd.getTemplate());
            dt.getIdentificationLabel().setText(dialogId);
            this.log.info("Complete");
            // A missing or empty descriptor style falls back to "warning".
            final String style;
            if ((dd.getStyle() != null) && !dd.getStyle().isEmpty()) {
                style = dd.getStyle();
            } else {
                style = "warning";
            }
            this.log.info("Set dialog style: " + style);
            dt.setStyle(style);

            // Descriptor and template must have the same number of buttons, or a template error is
            // reported before anything is shown; for example, 2 descriptor buttons against a
            // 3-button template fail here.
            if (dd.getButtons().length != dt.getActionButtons().size()) {
                throw new FxInitException("The number of buttons does not meet the required. Desc count: " + dd.getButtons().length + ", template count: " + dt.getActionButtons().size());
            }
            this.log.debug("Description: " + dd);
            DialogMessageTemplate dmt = new DialogMessageTemplate(dd.getMessage());
            // Each text is a bundle key resolved by ScreenProcessor into the
            // DialogMessageTemplate. Skin-bundle descriptors read from "skin_dlg", all others from
            // "dlg".
            ScreenProcessor.process(dd.isSkinBundle() ? "skin_dlg" : "dlg", dmt);
            // Turn line-break tags into newlines and strip any remaining markup
            dt.getMessageLabel().setText(dmt.getValue().replace("<br>", "\n").replace("<br/>", "\n").replaceAll("<[^>]*>", ""));
            dmt = new DialogMessageTemplate(dd.getTitle());
            ScreenProcessor.process(dd.isSkinBundle() ? "skin_dlg" : "dlg", dmt);
            dt.getTitleLabel().setText(dmt.getValue());

            dmt = new DialogMessageTemplate(dd.getTitle());
            ScreenProcessor.process(dd.isSkinBundle() ? "skin_dlg" : "dlg", dmt);
            dt.getTitleLabel().setText(dmt.getValue());

            this.log.debug("Dialog button size: " + dt.getActionButtons().size());

            // Clears text and listener on every template button, so nothing set before this call
            // stays attached.
            for (SButton sb : dt.getActionButtons()) {
                sb.setText("");
                sb.setListener(null);
            }

            // The pane is placed in the layer here, but control.show() comes only at the end,
            // after texts, buttons and banners are set.
            final ShellControl control = container.show(dt.getPane());

            // Counts down from the descriptor timeout and fires the descriptor's default action
            // when it runs out.
            final DialogTimerEntity entity = new DialogTimerEntity(dialogId, dd.getDefaultActionId(), dd.getTimeout(), dt);

            final DialogHandler handler = new DialogHandler(dialogId, listener, control, entity);
            // The entity reports to the handler, so a timeout takes the same once-only path as a
            // button press.
            entity.setListener(handler);

            // All buttons are disabled first and re-enabled one by one as each receives a
            // descriptor button; with the counts checked equal above, every button ends enabled.
            dt.getActionButtons().forEach(b -> {
                b.setDisable(true);
            });
            for (int i = 0; i < dt.getActionButtons().size(); i++) {
                if (i >= dd.getButtons().length) {
                    break;
                }
                SButton sb = dt.getActionButtons().get(i);
                sb.setDisable(false);
                DialogButton db = dd.getButtons()[i];

                // Button i reports the action id of descriptor button i through the shared
                // handler; for example, pressing the second button sends
                // dd.getButtons()[1].getActionId().
                sb.setListener(new ButtonHandler(db.getActionId(), handler));
                // The style class is added to the node's existing classes, using "simple-button"
                // when the descriptor gives none.
                if ((db.getStyle() != null) && !db.getStyle().isEmpty()) {
                    sb.getNode().getStyleClass().add(db.getStyle());
                } else {
                    sb.getNode().getStyleClass().add("simple-button");
                }
                dmt = new DialogMessageTemplate(db.getTitle());
                ScreenProcessor.process((dd.isSkinBundle() ? "skin_dlg" : "dlg"), dmt);
                sb.setText(dmt.getValue());
                dmt = new DialogMessageTemplate(db.getHint());
                ScreenProcessor.process((dd.isSkinBundle() ? "skin_dlg" : "dlg"), dmt);
                sb.setHint(dmt.getValue());
            }
            // The template's own elements are always resolved against "skin_dlg", whatever the
            // descriptor's bundle flag.
            ScreenProcessor.process("skin_dlg", dt.getElements());
            bannerProcessor.process(dt);
            control.show();
            // The countdown is registered only after the dialog is shown.
            this.timer.addEntity(entity);
        } catch (FxInitException | LoadTemplateException ex) {
            this.log.info("Can't create dialog template", ex);
            this.errorListener.onTemplateError(ex);
        } catch (Throwable ex) {
            this.log.info("Unknown error on show dialog", ex);
            this.errorListener.onTemplateError(new Exception(ex));
        }
    }
}
