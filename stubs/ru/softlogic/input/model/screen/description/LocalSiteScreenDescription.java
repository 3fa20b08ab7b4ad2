/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen.description;

public class LocalSiteScreenDescription extends ScreenDescription {
    private final String url;

    public LocalSiteScreenDescription(String type, String url) {
        super(type);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
