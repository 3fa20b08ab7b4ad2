package plfx.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Delegates to its parent and remembers the classes found and the names not found, since
 * FXMLLoader tries many names for every import.
 */
public class FXMLClassLoader extends ClassLoader {

    private final Map<String, Class<?>> found = new ConcurrentHashMap<>();
    private final Map<String, Boolean> missed = new ConcurrentHashMap<>();

    public FXMLClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        Class<?> c = found.get(name);
        if (c != null) {
            return c;
        }
        if (missed.containsKey(name)) {
            throw new ClassNotFoundException(name);
        }
        try {
            c = getParent().loadClass(name);
        } catch (ClassNotFoundException ex) {
            missed.put(name, Boolean.TRUE);
            throw ex;
        }
        found.put(name, c);
        return c;
    }
}
