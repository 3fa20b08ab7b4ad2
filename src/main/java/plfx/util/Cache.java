package plfx.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import plfx.Options;

/**
 * Cache contains objects and allows to load them by key. Access is
 * synchronized.<b>Values in cache is soft references that can be
 * garbage-collected in case of memory limit exceeding.
 * 
 */
public abstract class Cache<T> {

    /**
     * Log appender.
     */
    protected Logger log = Options.GUI;
    /**
     * File cache container.
     */
    private final Map<String, SoftReference<T>> cache = new HashMap<String, SoftReference<T>>();

    /**
     * Returns object that can be constructed by load method. If object has not in
     * cache then it will load from source and put in cache.
     * 
     * @param path path to source.
     * @return created object reference.
     */
    public synchronized T getObject(String path) {
        // A null path returns null at once; nothing is loaded or cached for it.
        if (path == null)
            return null;
        SoftReference<T> ref = cache.get(path);
        if (ref == null) {
            // A key mapped to null records an earlier load that returned null, so a missing object
            // is loaded only once and later calls return null.
            if (cache.containsKey(path)) {
                log.debug("Object is not exist: " + path);
                return null;
            }
            return loadObject(path);
        }
        T value = ref.get();
        // The garbage collector cleared the soft reference, so load again and replace the entry.
        if (value == null)
            return loadObject(path);
        log.debug("Load from cache: " + path);
        return value;
    }

    /**
     * Load object and cache it.
     */
    private T loadObject(String path) {
        T t = load(path);
        // A null result is stored as a null mapping so the containsKey check stops repeat loads.
        if (t != null)
            cache.put(path, new SoftReference<T>(t));
        else
            cache.put(path, null);
        return t;
    }

    /**
     * Load function.
     */
    protected abstract T load(String path);
}
