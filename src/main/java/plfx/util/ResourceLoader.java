/*
 * Loads an FXML template into a Parent tree, binds the given controller, and logs the URL and
 * elapsed time. Every load shares one class loader, built once at class initialization around
 * FXMLLoader's default class loader.
 */
package plfx.util;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

import org.apache.log4j.Logger;

import plfx.Options;

/**
 * Allows to use caching in FXMLLoader.
 * 
 */
public class ResourceLoader {

    private static final Logger log = Options.GUI;
    /**
     * Built inside a privileged action so that creating the class loader is allowed under a
     * security manager.
     */
    private static final ClassLoader cachingClassLoader = AccessController.doPrivileged(new PrivilegedAction<FXMLClassLoader>() {
        @Override
        public FXMLClassLoader run() {
            return new FXMLClassLoader(FXMLLoader.getDefaultClassLoader());
        }
    });

    /**
     * Loads resource from template using cached class loader.
     * 
     * @return root element of template
     */
    public static Parent load(URL template, Object controller) throws LoadTemplateException {
        log.info("Load resource: " + template);
        TimeMeter tm = new TimeMeter();
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(template);
            fxmlLoader.setClassLoader(cachingClassLoader);
            fxmlLoader.setController(controller);
            Parent p = fxmlLoader.<Parent> load();
            log.info("Load time: " + tm.getIntervalMsAsStr());
            return p;
        } catch (Throwable ex) {
            throw new LoadTemplateException("Error on loading template: " + template, ex);
        }
    }
}
