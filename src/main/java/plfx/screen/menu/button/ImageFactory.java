/*
 * Loads JavaFX images by path through a shared static Cache subclass; a load that throws is logged
 * and yields null.
 */
package plfx.screen.menu.button;

import javafx.scene.image.Image;

import plfx.util.Cache;

class ImageFactory {

    private static final ImageCache cache = new ImageCache();

    public static Image getImage(String path) {
        return cache.getObject(path);
    }

    private static class ImageCache extends Cache<Image> {
        @Override
        protected Image load(String path) {
            log.debug("Load from disk: " + path);
            // Any exception from the Image constructor is logged and turned into null.
            try {
                return new Image(path);
            } catch (Exception ex) {
                log.error("Error on load image: " + path, ex);
                return null;
            }
        }
    }
}
