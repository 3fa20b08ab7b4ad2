/*
 * Message template that keeps the resolved text and can pass each update to a consumer given at
 * construction. getText returns the last value given to setText, or null before the first call.
 */
package plfx.msg;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public class SupplierMessageTemplate implements MessageTemplate {

    private final String messageId;
    private String text;
    private Optional<Consumer<String>> resultConsumer;

    public SupplierMessageTemplate(final String messageId) {
        this.messageId = Objects.requireNonNull(messageId, "Id");
        this.resultConsumer = Optional.empty();
    }
    /**
     * Optional.of rejects a null consumer, so use the one-argument constructor when there is
     * nothing to notify.
     */
    public SupplierMessageTemplate(final String messageId, Consumer<String> resultConsumer) {
        this.messageId = Objects.requireNonNull(messageId, "Id");
        this.resultConsumer = Optional.of(resultConsumer);
    }

    @Override
    public String getMessageTemplate() {
        return messageId;
    }

    @Override
    public void setText(final String text) {
        this.text = text;
        resultConsumer.ifPresent(c -> c.accept(text));
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "SupplierMessageTemplate{" + "messageId=" + messageId + '}';
    }
}
