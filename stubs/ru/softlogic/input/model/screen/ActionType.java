/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen;

/** Recognises the standard action ids "next", "prev" and "exit". */
public final class ActionType {
    private static final String NEXT = "next";
    private static final String PREV = "prev";
    private static final String EXIT = "exit";

    private ActionType() {
    }

    public static boolean isNext(String action) {
        return NEXT.equals(action);
    }

    public static boolean isPrev(String action) {
        return PREV.equals(action);
    }

    public static boolean isExit(String action) {
        return EXIT.equals(action);
    }
}
