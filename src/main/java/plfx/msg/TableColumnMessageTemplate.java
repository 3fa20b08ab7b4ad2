/*
 * Binds a message id to a TableColumn. The extractor passes in the header's trimmed key text, and
 * setText replaces the header.
 */
package plfx.msg;

import javafx.scene.control.TableColumn;

class TableColumnMessageTemplate implements MessageTemplate {
    
    private final TableColumn column;
    private final String messageId;
    
    /**
     * There are no null checks here, so a null column fails only when setText runs.
     */
    public TableColumnMessageTemplate(final TableColumn column, final String messageId) {
        this.column = column;
        this.messageId = messageId;
    }
    
    @Override
    public String getMessageTemplate() {
        return messageId;
    }
    
    @Override
    public void setText(final String text) {
        column.setText(text);
    }
    
}
