/*
 * Runs one template string through ScreenProcessor for a bundle id and returns the processed
 * value, falling back to the unchanged template on any exception.
 */
package plfx.msg;

import plfx.msg.screen.ScreenProcessor;

public final class MessageUtils {

    private MessageUtils() {
    }

    public static String processMessage(String bundleId, String template) {
        try {
            SimpleMessageTemplate msgTemplate = new SimpleMessageTemplate(template);
            ScreenProcessor.process(bundleId, msgTemplate);
            return msgTemplate.getValue();
        } catch (Exception ex) {
            return template;
        }
    }
}
