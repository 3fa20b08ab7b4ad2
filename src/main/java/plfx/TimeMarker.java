/*
 * Source of time marks whose differences GuiNotifier compares against its timeouts.
 */
package plfx;

public interface TimeMarker {

    long getMark();
}
