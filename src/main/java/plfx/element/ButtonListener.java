/*
 * Callback with no arguments, run when a wrapped screen button is activated.
 */
package plfx.element;

/** 
 * 
 * Button listener.
 */
@FunctionalInterface
public interface ButtonListener {
    
    void onAction ();

}
