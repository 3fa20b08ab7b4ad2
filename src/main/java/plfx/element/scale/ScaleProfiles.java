/*
 * Reads the skin's scale profiles properties through Locator and keeps only the keys starting with
 * the profile name, with "name." removed. For profile "big", "big.prefix" becomes "prefix".
 */
package plfx.element.scale;

import java.util.Properties;

import plfx.util.Locator;

public class ScaleProfiles {
    public static Properties getScaleProfile(String profile) {
        Properties profiles = Locator.readQuietly("/gui/skin/{name}/scale/profiles.properties", false);
        Properties result = new Properties();

        profiles.forEach(
                (k, v) -> {
                    if (k.toString().startsWith(profile)) {
                        final String key = k.toString().replace(profile + ".", "");
                        result.put(key, v);
                    }
                }
        );
        return result;
    }
}
