/*
 * Binds a message id to a WebView. The extractor makes one when the view's "text" property is a
 * key. setText treats the resolved text as either a location or inline HTML.
 */
package plfx.msg;

import javafx.scene.web.WebView;

public class WebViewMessageTemplate implements MessageTemplate {
    
    private WebView webView;
    private String messageId;
    
    public WebViewMessageTemplate(final WebView webView, final String messageId) {
        if (webView == null) {
            throw new NullPointerException("WebView");
        }
        if (messageId == null) {
            throw new NullPointerException("Id");
        }
        this.webView = webView;
        this.messageId = messageId;
    }
    
    @Override public String getMessageTemplate() {
        return messageId;
    }
    
    /**
     * A value such as "file:page.html" is loaded as a location, and anything else is rendered as
     * content. The text must be non-null.
     */
    @Override public void setText(final String text) {
        if (text.startsWith("file:")) {
            webView.getEngine().load(text);
        } else {
            webView.getEngine().loadContent(text);
        }
    }
    
    @Override
    public String toString() {
        return "LabeledScreenMessage{" + "labeled=" + webView + ", id=" + messageId + '}';
    }
}
