/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen.description;

public class InfoScreenDescription extends ScreenDescription {
    private final String key;
    private final String info;

    /**
     * @param key data key of an element whose value is the message, or null to show info
     */
    public InfoScreenDescription(String type, String key, String info) {
        super(type);
        this.key = key;
        this.info = info;
    }

    public String getKey() {
        return key;
    }

    public String getInfo() {
        return info;
    }
}
