/*
 * Adapts a JavaFX Node to VisibleTemplate: the template string is handed out for evaluation and
 * the resulting boolean is applied with Node.setVisible; a null node or template is rejected on
 * construction.
 */
package plfx.msg;

import javafx.scene.Node;

public class DefaultVisibleTemplate implements VisibleTemplate {

    private final Node node;
    private final String template;

    public DefaultVisibleTemplate(Node node, String template) {
        if (node == null) {
            throw new NullPointerException("Node is null");
        }
        if (template == null) {
            throw new NullPointerException("Template is null");
        }

        this.node = node;
        this.template = template;
    }

    @Override
    public String getTemplate() {
        return template;
    }

    @Override
    public void setVisible(boolean visible) {
        node.setVisible(visible);
    }

}
