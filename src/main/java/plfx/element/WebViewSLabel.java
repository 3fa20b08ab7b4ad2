/*
 * Shows HTML text in a WebView. The constructor installs the default stylesheet and reads the
 * default script, and setText puts that script in front of every document. If the script contains
 * the scroll marker, JavaScript alerts whose message is exactly that marker become scrollToBottom
 * calls on the registered ScrollListener, scheduled through TerminalPlatform.runLater.
 */
package plfx.element;

import javafx.scene.control.Label;
import javafx.scene.web.WebView;

import org.apache.commons.lang.StringUtils;

import plfx.screen.ScrollListener;
import plfx.util.TerminalPlatform;

/** 
 * 
 * WebView based label implementation.
 */
public class WebViewSLabel implements SLabel {

    private static final String SCROLL_TO_BOTTOM_ALERT = "scroll_to_bottom";    
    
    private final WebView view;
    
    private String javaScript;
    
    private ScrollListener scrollListener;

    public WebViewSLabel(WebView view) {
	super();
	if (view == null) {
	    throw new NullPointerException("WebView");
	}	
	this.view = view;
	// If the stylesheet could not be read, this passes null and no user stylesheet is set.
	this.view.getEngine().setUserStyleSheetLocation(WebViewHelper.getWebViewCssAsData());
	
	javaScript = WebViewHelper.getWebViewJsAsString();
	
	// The alert handler is installed only when the script can raise the marker; otherwise no
	// handler is set here.
	if (!StringUtils.isEmpty(javaScript) && javaScript.contains(SCROLL_TO_BOTTOM_ALERT)) {
	    // setup web engine alert as callback for scrolling to the bottom
	    view.getEngine().setOnAlert(event -> {
			// Alerts with any other message are ignored.
			if (SCROLL_TO_BOTTOM_ALERT.equals(event.getData())) {
			    // The listener is read when the alert arrives, so it may be set after construction
			    // or remain null.
			    if(scrollListener != null) {
			    		TerminalPlatform.runLater(() -> scrollListener.scrollToBottom());
			    }
			}
		});		
	}
    }

    @Override
    public void setText(String text) {
	// format with js
	if (!StringUtils.isEmpty(javaScript)) {
	    // For example, the text <p>Hi</p> becomes a script element holding the default script,
	    // followed by <p>Hi</p>.
	    text = "<script>" + "\n" + javaScript + "\n" + "</script>" + "\n" + text;
	}
	// loadContent replaces the whole page on each call.
	this.view.getEngine().loadContent(text);
    }

    @Override
    public void setVisible(boolean visible) {
	this.view.setVisible(visible);
    }

    @Override
    public Label getText() {
	// not applicable
	return null;
    }

    @Override
    public void setScrollListener(ScrollListener scrollListener) {
	this.scrollListener = scrollListener;
    }
}
