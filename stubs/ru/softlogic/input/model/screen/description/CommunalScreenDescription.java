/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen.description;

public class CommunalScreenDescription extends ScreenDescription {
    private final String key;
    private final String message;

    /**
     * @param key data key of the list of services
     */
    public CommunalScreenDescription(String type, String key, String message) {
        super(type);
        this.key = key;
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
}
