/*
 * Shell layers; GridShell stacks them Custom, Popup, Dialog, System, from bottom to top.
 */
package plfx.shell;

public enum LayerType {
    System, Dialog, Custom, Popup
}
