/*
 * Immutable pairing of a resource bundle base path with the ResourceBundle.Control that
 * MessageProcessor passes to ResourceBundle.getBundle when loading it.
 */
package plfx.msg;

import java.util.ResourceBundle;

public class BundleData {

    private final String path;
    private final ResourceBundle.Control control;

    public BundleData(String path, ResourceBundle.Control control) {
        this.path = path;
        this.control = control;
    }

    public String getPath() {
        return path;
    }

    public ResourceBundle.Control getControl() {
        return control;
    }
}
