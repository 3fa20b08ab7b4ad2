/*
 * Binds a pane to one fixed layer of a shell. Each show call goes to the shell's bind with the
 * stored layer type and id, and returns the new control.
 */
package plfx.shell;

import javafx.scene.layout.Pane;

public class BaseShellLayer implements ShellLayer {
    private final Shell shell;
    private final LayerType type;
    private final String id;

    public BaseShellLayer(Shell shell, LayerType type, String id) {
        if (shell == null) throw new NullPointerException("Shell");
        if (type == null) throw new NullPointerException("LayerType");
        this.id = id;
        this.shell = shell;
        this.type = type;
    }

    @Override
    public ShellControl show(Pane pane) {
        return shell.bind(pane, type, id);
    }
}
