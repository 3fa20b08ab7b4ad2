/*
 * An input template with no behaviour of its own, built from the caller's screen and bundle ids.
 */
package plfx.screen.input.custom;

import plfx.screen.pay.InputTemplateImpl;

public class CustomTemplate extends InputTemplateImpl {

    public CustomTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }
}
