/*
 * Shell laid out as a stack of panes. The FXML root sits at the bottom, then one initially hidden
 * AnchorPane per layer in the order Custom, Popup, Dialog, System, so later layers draw above
 * earlier ones. The main screen template goes into one fixed cell of the GridPane injected as
 * content, at the row, column and spans given to the constructor. bind attaches a node to a layer
 * pane, stretched to all four edges, and returns a BaseShellControl that toggles that pane. init
 * must run after FXML loading has injected content, and before bind is called.
 */
package plfx.shell;

import java.util.HashMap;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.FxScreenTemplate;

class GridShell extends BaseFxScreenTemplate implements Shell {
    private FxScreenTemplate template;
    @FXML private GridPane content;
    private final int row;
    private final int col;
    private final int rowSpan;
    private final int colSpan;
    private final StackPane stackPane = new StackPane();
    /**
     * Filled by createPopupPane during init, with one pane per layer type.
     */
    private final Map<LayerType, AnchorPane> layers = new HashMap<>();
    /**
     * Empty Region shared by showContent and processLayer; each adds it and removes it straight
     * away, so it is never left in any parent.
     */
    private final Region placeholder;

    public GridShell(int row, int col, int rowSpan, int colSpan) {
        super("shell.grid", "skin");
        this.row = row;
        this.col = col;
        this.rowSpan = rowSpan;
        this.colSpan = colSpan;
        placeholder = new Region();
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        if (content == null) {
            throw new FxInitException("GridPane with ID=content is not found");
        }
        // The order of children sets the drawing order, from rootPane at the bottom to System on
        // top, so a dialog covers a popup and a popup covers custom content.
        stackPane.getChildren().add(rootPane);
        stackPane.getChildren().add(createPopupPane(LayerType.Custom));
        stackPane.getChildren().add(createPopupPane(LayerType.Popup));
        stackPane.getChildren().add(createPopupPane(LayerType.Dialog));
        stackPane.getChildren().add(createPopupPane(LayerType.System));
        stackPane.getStyleClass().add("base-panel");
    }

    @Override
    public ShellControl bind(Node node, LayerType layer, String id) {
        if (layer == null) throw new NullPointerException("LayerType");
        if (node == null) throw new NullPointerException("Node");
        // A call before init gives a null pane from the map, and processLayer then fails on it.
        return processLayer(layers.get(layer), node, layer, id);
    }

    @Override
    public void showContent(FxScreenTemplate rootTemplate) {
        if (rootTemplate == null) {
            throw new NullPointerException();
        }
        // The previous template's pane is taken out of the grid first, so only one template
        // occupies the cell.
        if (template != null) {
            content.getChildren().removeAll(new Node[]{template.getPane()});
        }
        template = rootTemplate;
        // GridPane.add takes column, row, column span and row span, in that order.
        content.add(placeholder, col, row, colSpan, rowSpan);
        content.getChildren().remove(placeholder);
        content.add(template.getPane(), col, row, colSpan, rowSpan);
    }

    private ShellControl processLayer(AnchorPane pane, Node node, LayerType type, String id) {
        // A layer holds one node at a time. Anything still there is reported as an error and
        // discarded, and the new node replaces it.
        if (!pane.getChildren().isEmpty()) {
            GuiNotifier.notifyError("Show " + node + " on active layer " + type);
            pane.getChildren().clear();
        }
        // Zero anchors on all four sides make the node fill the whole layer pane.
        AnchorPane.setTopAnchor(node, 0.0);
        AnchorPane.setBottomAnchor(node, 0.0);
        AnchorPane.setLeftAnchor(node, 0.0);
        AnchorPane.setRightAnchor(node, 0.0);
        //A placeholder region is added and removed before the node itself is added.
        pane.getChildren().add(placeholder);
        pane.getChildren().remove(placeholder);
        pane.getChildren().add(node);
        // The pane is not made visible here; the caller must call show on the control, since layer
        // panes start hidden.
        return new BaseShellControl(pane, node, id);
    }

    private AnchorPane createPopupPane(LayerType type) {
        AnchorPane anchorPane = new AnchorPane();
        // Layers start hidden; BaseShellControl.show makes the pane visible.
        anchorPane.setVisible(false);
        layers.put(type, anchorPane);
        return anchorPane;
    }

    @Override
    public Pane getPane() {
        // The stack, not the FXML root, is the pane handed out, so the layers lie over the main
        // content.
        return stackPane;
    }

    @Override
    public void addBaseCss(String css) {
        if (css == null) throw new NullPointerException("Css");
        // Added to the stack, the root of rootPane and every layer pane, so the sheet reaches all
        // of them.
        stackPane.getStylesheets().add(css);
    }

}
