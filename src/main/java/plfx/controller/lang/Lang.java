package plfx.controller.lang;

/**
 * A language the terminal offers: a two-letter lower-case code and the name shown to the user.
 * Two languages are equal when their codes are.
 */
public class Lang {

    private final String code;
    private final String displayName;

    public Lang(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Lang && java.util.Objects.equals(code, ((Lang) obj).code);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(code);
    }

    @Override
    public String toString() {
        return displayName;
    }
}
