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
public abstract class Cache2<K, T> {

    /**
     * Log appender.
     */
    private final Logger log = Options.GUI;
    /**
     * File cache container.
     */
    private final Map<K, SoftReference<T>> cache = new HashMap<K, SoftReference<T>>();

    /**
     * Returns object that can be constructed by load method. If object has not in
     * cache then it will load from source and put in cache.
     * 
     * @param id object id.
     * @return created object reference.
     */
    public synchronized T getObject(K id) {
        // A null id returns null at once; nothing is loaded or cached for it.
        if (id == null)
            return null;
        SoftReference<T> ref = cache.get(id);
        if (ref == null) {
            // A key mapped to null records an earlier load that returned null, so a missing object
            // is loaded only once and later calls return null.
            if (cache.containsKey(id)) {
                log.debug("Object is not exist: " + id);
                return null;
            }
            return loadObject(id);
        }
        T value = ref.get();
        // The soft reference was cleared by the garbage collector, so load again and replace the
        // entry.
        if (value == null)
            return loadObject(id);
        log.debug("Load from cache: " + id);
        return value;
    }

    /**
     * Load object and cache it.
     */
    private T loadObject(K id) {
        T t = load(id);
        // A null result is cached as a null mapping so later lookups skip load.
        if (t != null)
            cache.put(id, new SoftReference<T>(t));
        else
            cache.put(id, null);
        return t;
    }

    /**
     * Load function.
     */
    protected abstract T load(K id);
}
