/*
 * Reads keyboard layouts from a properties file found through Locator under the skin path; a
 * non-empty "layout" key in prop replaces the path argument. Sets are numbered from set1 to set30,
 * and each needs setN.code and setN.layout. Every key starting with setN. is copied, under its
 * full name, into that layout's properties. The result is keyed set1, set2 and so on, in number
 * order.
 */
package plfx.input.keyboard.letter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import plfx.element.FxInitException;
import plfx.util.Locator;

/**
 * Загруаение расскладок из файла свойств
 */
public class LayoutLoader {

    public static Map<String, Layout> readLayouts(String path, Properties prop) throws FxInitException {
        String propPath = prop.getProperty("layout");
        if(propPath == null || propPath.isEmpty()) {
            propPath = path;
        }

        try {
            Properties lt = Locator.read("/gui/skin/{name}/" + propPath, false);
            Map<String, Layout> res = new LinkedHashMap<>();
            // Reading stops at the first missing or empty code, so sets must be numbered without
            // gaps; only a missing set1 is an error.
            for(int i = 0; i < 30; i++) {
                String code = lt.getProperty("set" + (i + 1) + ".code");
                if(code == null || code.isEmpty()) {
                    if(i < 1) {
                        throw new FxInitException(
                                "Key set" + (i + 1) + ".code is not found");
                    } else {
                        return res;
                    }
                }
                String layout = lt.getProperty("set" + (i + 1) + ".layout");
                // An empty layout string is accepted; only an absent key fails.
                if(layout == null) {
                    throw new FxInitException(
                            "Key set" + (i + 1) + ".layout is not found");
                }

                // extract properties
                Properties p = new Properties();
                for(Map.Entry<Object, Object> entry : lt.entrySet()) {
                    Object key, value;
                    key = entry.getKey();
                    value = entry.getValue();
                    if(key == null || value == null) {
                        continue;
                    }
                    // The trailing dot in the prefix keeps set1 from picking up keys of set10 and
                    // above.
                    if(key.toString().startsWith("set" + (i+1) + ".")) {
                        p.put(key, value);
                    }
                }
                res.put("set" + (i+1), new Layout(code, layout, p));
            }
            return res;
        } catch(IOException ex) {
            throw new FxInitException("Can't read layout: " + propPath, ex);
        }

    }

}
