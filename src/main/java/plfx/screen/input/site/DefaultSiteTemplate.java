/*
 * Shows a site in a web view and, after each page finishes loading from the same scheme and
 * authority as the URL last passed to load, exposes the site listener to the page's JavaScript as
 * window.Terminal.
 */
package plfx.screen.input.site;

import java.net.URI;
import java.net.URISyntaxException;

import javafx.beans.value.ChangeListener;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

import plfx.screen.pay.InputTemplateImpl;

public class DefaultSiteTemplate extends InputTemplateImpl implements SiteTemplate {

    @FXML
    private WebView webView;

    private String siteUrl;

    public DefaultSiteTemplate(String screenId) {
        super(screenId, "skin");
    }

    public DefaultSiteTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }
        
    @Override
    public void load(String url) {
        siteUrl = url;
        webView.getEngine().load(url);
    }

    /**
     * Compares scheme and authority case-insensitively; the authority includes any port, so a
     * different port or http versus https does not match, and null or unparseable URLs never
     * match.
     */
    private boolean isSiteLocation(String location) {
        if (siteUrl == null || location == null) {
            return false;
        }
        try {
            URI base = new URI(siteUrl);
            URI current = new URI(location);
            return sameIgnoreCase(base.getScheme(), current.getScheme())
                    && sameIgnoreCase(base.getAuthority(), current.getAuthority());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private static boolean sameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @Override
    public void setSiteListener(SiteTemplateListener listener) {
        // Each call adds another state listener; the object is set again after every successful
        // load because each new page has a fresh window.
        webView.getEngine().getLoadWorker().stateProperty().addListener(
                (ChangeListener) (observable, oldState, newState) -> {
                    if ((Worker.State) newState == Worker.State.SUCCEEDED
                            && isSiteLocation(webView.getEngine().getLocation())) {
                        try {
                            JSObject win = (JSObject) webView.getEngine().executeScript("window");
                            win.setMember("Terminal", listener);
                        } catch (Throwable t) {
                        }
                    }
                });
    }
}
