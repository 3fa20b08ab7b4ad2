/*
 * Default wait screen with the template id dialog.default. init looks up the identification and
 * message labels, so it must run before setMessage or setId, which both use those fields.
 */
package plfx.screen.popup.wait;

import plfx.element.FxInitException;
import plfx.element.SLabel;
import plfx.msg.ScreenElement;
import plfx.msg.SupplierMessageTemplate;
import plfx.screen.BaseFxScreenTemplate;

/**
 * Шаблон ожидания по умолчанию. ID шаблона - dialog.default.
 */
public class DefaultWaitTemplate extends BaseFxScreenTemplate implements WaitTemplate {

    private SLabel sIdentificationLabel;
    private SLabel waitMessage;

    /**
     * Конструктор. По идее вызывается внутри фабрики. Внутри вызывается
     * конструктор родительского класса.
     *
     * @param bundle бандл
     */
    public DefaultWaitTemplate(String bundle) {
        super("dialog.default", bundle);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        // Получаем символы
        sIdentificationLabel = this.searchScreenLabel("identificationLabel", true);
        waitMessage = this.searchScreenLabel("messageLabel", true);
    }

    @Override
    public void setMessage(String id) {
        this.getDynamicElements().clear();
        // Replaces any earlier dynamic message with a single one whose key has its dots turned
        // into underscores, for example wait.card.read becomes wait_card_read, with
        // waitMessage::setText as the receiver of its text.
        this.getDynamicElements().add(
                new ScreenElement(
                        new SupplierMessageTemplate(id.replace(".", "_"), waitMessage::setText)
                )
        );
    }

    @Override
    public void setId(String id) {
        this.sIdentificationLabel.setText(id);
    }

}
