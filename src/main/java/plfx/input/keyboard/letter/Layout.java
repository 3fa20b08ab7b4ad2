/*
 * Holds one layout: its code, the string whose characters label the letter keys in order, and that
 * layout's own properties. The SET constants are the map keys the loader uses.
 */
package plfx.input.keyboard.letter;

import java.util.Properties;

public class Layout {

    public static final String
            SET1 = "set1",
            SET2 = "set2",
            SET3 = "set3",
            SET4 = "set4";

    private final String code;
    private final String data;
    private final Properties properties;

    public Layout(String code, String data, Properties properties) {
        this.code = code;
        this.data = data;
        this.properties = properties;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public Properties getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "Layout{" + "code=" + code + ", data=" + data + '}';
    }
}
