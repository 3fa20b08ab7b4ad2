/*
 * Applies an evaluated result as the Node's inline CSS through setStyle, replacing any earlier
 * inline style; a null or empty result is skipped, so the previous style stays in place.
 */
package plfx.msg;

import java.util.Objects;

import javafx.scene.Node;

public class DefaultStyleTemplate implements StyleTemplate {

    private final Node node;
    private final String template;

    public DefaultStyleTemplate(Node node, String template) {
        this.node = Objects.requireNonNull(node, "Node is null");
        this.template = Objects.requireNonNull(template, "Template is null");
    }

    @Override
    public String getTemplate() {
        return template;
    }

    @Override
    public void setStyle(String style) {
        if (style != null && !style.isEmpty()) {
            node.setStyle(style);
        }
    }

}
