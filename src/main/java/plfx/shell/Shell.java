/*
 * A screen template that hosts the main content, the node layers and shared style sheets.
 */
package plfx.shell;

import javafx.scene.Node;

import plfx.screen.FxScreenTemplate;

public interface Shell extends FxScreenTemplate {
    public ShellControl bind(Node node, LayerType layer, String id);
    public void showContent(FxScreenTemplate template);
    public void addBaseCss(String css);
}
