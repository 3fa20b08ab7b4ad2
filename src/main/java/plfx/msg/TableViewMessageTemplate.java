/*
 * Typed variant of the column binding that keeps the column's type parameters. setText writes the
 * resolved text into the column header.
 */
package plfx.msg;

import javafx.scene.control.TableColumn;

public class TableViewMessageTemplate<T, U> implements MessageTemplate {


    private TableColumn<T,U> column;
    private String messageId;

    /**
     * A null column or id throws NullPointerException here, before any setText call can run.
     */
    public TableViewMessageTemplate(final TableColumn<T,U> column, final String messageId) {
        if(column == null) {
            throw new NullPointerException("Labeled");
        }
        if(messageId == null) {
            throw new NullPointerException("Id");
        }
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

    @Override
    public String toString() {
        return "LabeledScreenMessage{" + "labeled=" + column + ", id=" + messageId + '}';
    }
}
