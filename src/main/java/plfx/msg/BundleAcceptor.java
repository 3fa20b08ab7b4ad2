package plfx.msg;

import java.util.ResourceBundle;

import org.apache.velocity.VelocityContext;

import plfx.GuiNotifier;

/**
 * Class designed to use from velocity to extract string from bundle with parsing
 *
 */
public class BundleAcceptor {

    /**
     * Bundle to read
     */
    private final ResourceBundle bundle;

    /**
     * Context to process string
     */
    private final VelocityContext context;

    /**
     * Construct acceptor
     * @param bundle bundle to read
     * @param context context to process
     */
    public BundleAcceptor(ResourceBundle bundle, VelocityContext context) {
        this.bundle = bundle;
        this.context = context;
    }

    /**
     * Get string from bundle with parsing
     * @param key key in bundle
     * @return return parsed string
     */
    public String getString(String key) {
        // Any failure, whether a missing key or a template error, is reported through GuiNotifier
        // and the bare key is returned. A bad nested lookup therefore shows the key instead of
        // aborting the outer template.
        try {
            return MessageProcessor.processString(context, bundle.getString(key));
        } catch (Throwable throwable) {
            GuiNotifier.notifyProblemOnce("Error parsing screen template: bundle=" + bundle.getBaseBundleName() + ", key" + key);
            return key;
        }
    }
}
