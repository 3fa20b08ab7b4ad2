/*
 * Resolves screen texts and conditions through Velocity: a static registry maps bundle ids to
 * BundleData, and process loads the bundle for a locale, builds one VelocityContext from the
 * caller's data and evaluates each template of each ScreenElement against it. A key that
 * ScreenElementExtractor.isTemplate accepts is first looked up in the bundle; otherwise the key
 * itself is the template. Results go back to the element as text for messages, booleans for
 * visibility and disabling, and strings for styles. Lookup and Velocity errors in single templates
 * are logged and reported through GuiNotifier instead of thrown, and a shared EventCartridge
 * reports invalid references the same way.
 */
package plfx.msg;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.app.event.EventCartridge;
import org.apache.velocity.app.event.InvalidReferenceEventHandler;
import org.apache.velocity.context.Context;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.util.introspection.Info;

import plfx.GuiNotifier;
import plfx.Options;

/**
 * Class to automatically process conditions and template messages
 *
 */
public class MessageProcessor {
    public static final String BUNDLE_SKIN = "skin";

    public static final String BUNDLE_DIALOG = "dlg";

    public static final String BUNDLE_SKIN_DIALOG = "skin_dlg";

    public static final String BUNDLE_SYSTEM = "sys";

    public static final String BUNDLE_EXT = "ext";

    private static final Logger log = Options.DEBUG;

    /**
     * process throws for any id not put here by the static block or setBundle, which includes
     * BUNDLE_SKIN and BUNDLE_SKIN_DIALOG until setBundle registers them.
     */
    private static final Map<String, BundleData> bundles = new HashMap<>();

    /**
     * One cartridge shared by every context built in process.
     */
    private static final EventCartridge ec = new EventCartridge();

    /**
     * While null, every getFormMessage lookup falls back to the caller's default.
     */
    private static ResourceBundle formBundle;

    static {
        bundles.put(BUNDLE_EXT, new BundleData("gui.system.i18n.ext", new Utf8Control()));
        bundles.put(BUNDLE_SYSTEM, new BundleData("plfx.i18n.system", new Utf8Control()));
        bundles.put(BUNDLE_DIALOG, new BundleData("gui.popup.dialog.dialog", new Utf8Control()));
        // The listener is added once here, so each later attachToContext call reuses it.
        ec.addEventHandler(new VelocityListener());
    }

    public static EventCartridge getEventCartridge() {
        return ec;
    }

    /**
     * A later call with the same key overwrites the earlier path, including the built-in ones.
     */
    public static void setBundle(String key, String path) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("Key is not set");
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("Path is not set");
        bundles.put(key, new BundleData(path, new Utf8Control()));
    }

    public static void setFormBundle(ResourceBundle formBundle) {
        MessageProcessor.formBundle = formBundle;
    }

    /**
     * Returns def when no form bundle is set, id is null or empty, or the key is missing; other
     * exceptions from the bundle, such as a non-string value, propagate.
     */
    public static String getFormMessage(String id, String def) {
        if (formBundle != null && id != null && !id.isEmpty()) {
            try {
                return formBundle.getString(id);
            } catch (MissingResourceException e) {
                return def;
            }
        } else {
            return def;
        }
    }

    /**
     * Process node elements
     *
     * @param bundleId bundle id
     * @param locale   locale
     * @param elements elements
     * @param data     context data
     */
    public static void process(String bundleId, Locale locale, List<ScreenElement> elements, Map<String, Object> data) {
        // Empty input returns before the locale check, so a null locale is only an error when
        // there is work to do.
        if (elements == null || elements.isEmpty()) {
            return;
        }

        if (locale == null) {
            throw new NullPointerException("Locale is not set");
        }

        log.debug("-----------------------------------------------------------------------------------------");
        log.debug("Process, bundle id=" + bundleId + ", locale: " + locale);

        BundleData bd = bundles.get(bundleId);
        // Unlike per-template errors below, an unregistered id is thrown, not reported.
        if (bd == null) {
            throw new NullPointerException("Wrong bundleId: " + bundleId);
        }

        VelocityContext context = new VelocityContext();
        // data must not be null; its entries are copied, so values put by templates do not reach
        // the caller's map.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            context.put(entry.getKey(), entry.getValue());
        }

        ResourceBundle bundle = ResourceBundle.getBundle(bd.getPath(), locale, bd.getControl());
        // Put after the caller's data, so it overrides any entry named ba. Templates can call
        // $ba.getString('key') to pull another bundle string, which is evaluated against this same
        // context.
        context.put("ba", new BundleAcceptor(bundle, context));

        // Attached before any evaluation so invalid references in every template below reach
        // VelocityListener.
        ec.attachToContext(context);
        // Per element the order is message, visible, disable, style, then style class, all on one
        // context, so a #set in an earlier template is seen by later ones.
        for (ScreenElement se : elements) {
            MessageTemplate mt = se.getMessageTemplate();
            if (mt != null) {
                process(mt, bundleId, bundle, context);
            }
            VisibleTemplate vt = se.getVisibleTemplate();
            if (vt != null) {
                process(vt, bundleId, bundle, context);
            }
            DisableTemplate dt = se.getDisableTemplate();
            if (dt != null) {
                process(dt, bundleId, bundle, context);
            }
            StyleTemplate st = se.getStyleTemplate();
            if (st != null) {
                process(st, bundleId, bundle, context);
            }
            StyleTemplate sct = se.getStyleClassTemplate();
            if (sct != null) {
                process(sct, bundleId, bundle, context);
            }
        }
        log.debug("-------------------------------------------");
    }

    private static void process(VisibleTemplate vt, String bundleId, ResourceBundle bundle, VelocityContext context) {
        String key = vt.getTemplate();
        log.debug("Process visible = " + key);

        final String tpl;
        if (ScreenElementExtractor.isTemplate(key)) {
            try {
                tpl = bundle.getString(key);
            } catch (Exception ex) {
                log.error("Erron on process bundle " + bundleId, ex);
                notify("Wrong visible key, " + bundleId + "->" + key);
                return;
            }
        } else {
            tpl = key;
        }

        try {
            java.io.StringWriter sw = new java.io.StringWriter();
            Velocity.evaluate(context, sw, "", ScreenElementExtractor.processCondition(tpl));
            String result = sw.toString().trim();
            log.debug("Result: " + result);
            // Only text equal to true, ignoring case, gives true: " TRUE " trims to TRUE and shows
            // the node, while empty output or anything else hides it.
            vt.setVisible(Boolean.parseBoolean(result));
        } catch (MethodInvocationException | ParseErrorException | ResourceNotFoundException e) {
            log.error("Erron on process velocity", e);
            notify("Wrong key, " + bundleId + "->" + key);
        }
    }

    private static void process(DisableTemplate dt, String bundleId, ResourceBundle bundle, VelocityContext context) {
        String key = dt.getTemplate();
        log.debug("Process disable = " + key);

        final String tpl;
        if (ScreenElementExtractor.isTemplate(key)) {
            try {
                tpl = bundle.getString(key);
            } catch (Exception ex) {
                log.error("Erron on process bundle " + bundleId, ex);
                notify("Wrong disable key, " + bundleId + "->" + key);
                return;
            }
        } else {
            tpl = key;
        }

        try {
            java.io.StringWriter sw = new java.io.StringWriter();
            Velocity.evaluate(context, sw, "", ScreenElementExtractor.processCondition(tpl));
            String result = sw.toString().trim();
            log.debug("Result: " + result);
            // Parsed as for visibility: only true, ignoring case, disables; any other output
            // enables the node.
            dt.setDisable(Boolean.parseBoolean(result));
        } catch (MethodInvocationException | ParseErrorException | ResourceNotFoundException e) {
            log.error("Erron on process velocity", e);
            notify("Wrong key, " + bundleId + "->" + key);
        }
    }

    private static void process(StyleTemplate st, String bundleId, ResourceBundle bundle, VelocityContext context) {
        String key = st.getTemplate();
        log.debug("Process style = " + key);

        final String tpl;
        if (ScreenElementExtractor.isTemplate(key)) {
            try {
                tpl = bundle.getString(key);
            } catch (Exception ex) {
                log.error("Erron on process bundle " + bundleId, ex);
                notify("Wrong style key, " + bundleId + "->" + key);
                return;
            }
        } else {
            tpl = key;
        }

        try {
            java.io.StringWriter sw = new java.io.StringWriter();
            // Unlike visibility and disable, the source skips processCondition; the two
            // StyleTemplate classes in this package ignore an empty result.
            Velocity.evaluate(context, sw, "", tpl);
            String result = sw.toString().trim();
            log.debug("Result: " + result);
            st.setStyle(result);
        } catch (MethodInvocationException | ParseErrorException | ResourceNotFoundException e) {
            log.error("Erron on process velocity", e);
            notify("Wrong key, " + bundleId + "->" + key);
        }
    }

    private static void process(MessageTemplate mt, String bundleId, ResourceBundle bundle, VelocityContext context) {
        String key = mt.getMessageTemplate();
        log.debug("Process msg = " + key);
        final String tpl;
        if (ScreenElementExtractor.isTemplate(key)) {
            try {
                tpl = bundle.getString(key);
            } catch (Exception ex) {
                log.error("Erron on process bundle " + bundleId, ex);
                notify("Wrong key, " + bundleId + "->" + key);
                return;
            }
        } else {
            tpl = key;
        }
        log.debug("Template: " + tpl);

        if (tpl.contains("$")) {
            try {
                mt.setText(processString(context, tpl));
            } catch (MethodInvocationException | ParseErrorException | ResourceNotFoundException e) {
                // On failure the raw template, case-processed, is still shown, so the control gets
                // text even when evaluation fails.
                mt.setText(processCase(tpl));
                log.error("Erron on process velocity", e);
                notify("Wrong key, " + bundleId + "->" + mt.getMessageTemplate());
            }
        } else {
            mt.setText(processCase(tpl));
        }
    }

    public static String processString(VelocityContext context, String src) {
        java.io.StringWriter sw = new java.io.StringWriter();
        Velocity.evaluate(context, sw, "", src);
        String result = sw.toString().trim();
        log.debug("Result: " + result);
        return processCase(result);
    }

    private static void notify(String template) {
        GuiNotifier.notifyProblemOnce("MessageProcessor: Error parsing screen template: " + template);
    }

    /**
     * A leading U+2191 upper-cases the rest and a leading U+2193 lower-cases it, dropping the
     * marker; other text, including empty, comes back as is. Case uses the default locale.
     */
    private static String processCase(String message) {
        if (message.startsWith("\u2191")) {
            return message.toUpperCase().substring(1);
        } else if (message.startsWith("\u2193")) {
            return message.toLowerCase().substring(1);
        } else {
            return message;
        }
    }

    /**
     * Quiet references starting with $! are exempt for gets and method calls; returning null
     * leaves their rendering to Velocity.
     */
    private static class VelocityListener implements InvalidReferenceEventHandler {
        @Override
        public Object invalidGetMethod(Context context, String reference, Object object, String property, Info info) {
            if (!reference.startsWith("$!")) {
                MessageProcessor.notify(reference);
            }
            return null;
        }

        @Override
        public boolean invalidSetMethod(Context context, String reference, String property, Info info) {
            // Set failures are reported even for quiet references.
            MessageProcessor.notify(reference);
            return false;
        }

        @Override
        public Object invalidMethod(Context context, String reference, Object object, String property, Info info) {
            if (!reference.startsWith("$!")) {
                MessageProcessor.notify(reference);
            }
            return null;
        }
    }
}
