/*
 * Binds a message id to a Tab. The extractor makes one when a tab's trimmed text is a key, and
 * setText overwrites that tab's title.
 */
package plfx.msg;

import javafx.scene.control.Tab;

class TabMessageTemplate implements MessageTemplate {

    private final Tab tab;
    private final String messageId;

    /**
     * A null tab or id fails here, at construction.
     */
    public TabMessageTemplate(final Tab tab, final String messageId) {
        if(tab == null) {
            throw new NullPointerException("Tab");
        }
        if(messageId == null) {
            throw new NullPointerException("Id");
        }
        this.tab = tab;
        this.messageId = messageId;
    }

    @Override
    public String getMessageTemplate() {
        return messageId;
    }

    @Override
    public void setText(final String text) {
        tab.setText(text);
    }
}
