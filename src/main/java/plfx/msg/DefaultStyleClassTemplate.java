/*
 * Applies an evaluated result as one extra CSS style class on a Node, on top of the classes the
 * node had when this template was built; null arguments fail in the constructor.
 */
package plfx.msg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.scene.Node;

public class DefaultStyleClassTemplate implements StyleTemplate {

    private final Node node;
    private final String template;
    private final List<String> styles;

    public DefaultStyleClassTemplate(Node node, String template) {
        this.node = Objects.requireNonNull(node, "Node is null");
        this.template = Objects.requireNonNull(template, "Template is null");
        // snapshot of the initial style classes, restored before each new style is applied
        this.styles = new ArrayList<>(node.getStyleClass());
    }

    @Override
    public String getTemplate() {
        return template;
    }

    @Override
    public void setStyle(String style) {
        // Resetting to the snapshot makes calls replace rather than accumulate: initial [button],
        // setStyle("warn") gives [button, warn], then setStyle("ok") gives [button, ok]; null or
        // empty leaves the list untouched.
        if (style != null && !style.isEmpty()) {
            node.getStyleClass().clear();
            node.getStyleClass().addAll(styles);
            node.getStyleClass().add(style);
        }
    }

}
