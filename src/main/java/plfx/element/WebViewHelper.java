/*
 * Reads a stylesheet and a script from the skin's system folder on the classpath. The stylesheet
 * is returned as a base64 data URL and the script as plain text. The no-argument getters keep the
 * default files in static fields after the first successful read. A missing resource or a read
 * error gives null, and since null also marks "not yet read", the read is tried again on the next
 * call.
 */
package plfx.element;

import com.sun.webkit.network.URLs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

import plfx.util.Locator;

import java.util.Base64;

/** 
 * 
 * Helper class provides methods to use a css file as data url string and a js file as string.
 */
public class WebViewHelper {

	private static final String DEFAULT_CSS_FILE_NAME = "webview.css";

	private static String DEFAULT_CSS_DATA;

	private static final String DEFAULT_JS_FILE_NAME = "webview.js";

	private static String DEFAULT_JS_DATA;

	public static String getWebViewCssAsData() {
		if (DEFAULT_CSS_DATA == null) {
			DEFAULT_CSS_DATA = getWebViewCssAsData(DEFAULT_CSS_FILE_NAME);
		}
		return DEFAULT_CSS_DATA;
	}

	public static String getWebViewJsAsString() {
		if (DEFAULT_JS_DATA == null) {
			DEFAULT_JS_DATA = getWebViewJsAsString(DEFAULT_JS_FILE_NAME);
		}
		return DEFAULT_JS_DATA;
	}

	/**
	 * Returns css as data url string.
	 */
	public static String getWebViewCssAsData(final String cssFileName) {
		// The path is passed through Locator.processPath before the classpath lookup.
		String cssPath = Locator.processPath("/gui/skin/{name}//system/" + cssFileName);
		String result = null;
		try {
			// With this prefix the result is a data URL that a WebView can take as its user
			// stylesheet; for example, the bytes a{} encode to ...base64,YXt9.
			final String DATA_PREFIX = "data:text/css;charset=utf-8;base64,";

			final URL url = WebViewHelper.class.getResource(cssPath);
			if (url != null) {
				// Opens the resource again through URLs.newURL from its external form and reads
				// the whole content into memory.
				final URLConnection conn = URLs.newURL(url.toExternalForm()).openConnection();
				conn.connect();
				final BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					IOUtils.copy(in, out);
				} finally {
					// Only the input stream is closed here, because a ByteArrayOutputStream holds
					// no resources.
					IOUtils.closeQuietly(in);
				}
				result = DATA_PREFIX + Base64.getEncoder().encodeToString(out.toByteArray());
			} 
		} catch (IOException e) {
		}

		// Null when the resource is missing or an IOException occurred; the exception itself is
		// discarded.
		return result;
	}
	
	/**
	 * Loads internal js.
	 */
	private static String getWebViewJsAsString(String jsFileName) {

		// Uses the same skin folder path as the stylesheet.
		String jsPath = Locator.processPath("/gui/skin/{name}//system/" + jsFileName);
		String result = null;
		try {			
			final URL url = WebViewHelper.class.getResource(jsPath);
			if (url != null) {
				final URLConnection conn = URLs.newURL(url.toExternalForm()).openConnection();
				conn.connect();
				final BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					IOUtils.copy(in, out);
				} finally {
					IOUtils.closeQuietly(in);
				}
				// Decodes with the platform default charset, whereas the stylesheet's data URL
				// declares utf-8.
				result = new String(out.toByteArray());
			} 
		} catch (IOException e) {
		}

		// Null when the resource is missing or could not be read.
		return result;	
	}
}
