package k7;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app-wide component registry that ServerTimeSync.initialize sets up at start: f(Context)
 * creates the default instance, c() returns it, b(Class) gives the one component of a class,
 * created on first request with this registry as its constructor argument.
 */
public final class g {
    private static g defaultInstance;

    public final Context context;
    private final Map<Class<?>, Object> components = new LinkedHashMap<>();

    private g(Context context) {
        this.context = context;
    }

    /** Creates the default instance for the context once; later calls return the same one. */
    public static synchronized g f(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new g(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return defaultInstance;
    }

    /** The default instance; f(Context) must have run. */
    public static synchronized g c() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Default instance is not initialized: call f(Context) first");
        }
        return defaultInstance;
    }

    /** The component of the class, created on first request. */
    public synchronized Object b(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor(g.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component of " + type.getName(), e);
            }
            components.put(type, component);
        }
        return component;
    }

    /** Checks that the registry is usable (it is once created). */
    public void h() {
        if (context == null) {
            throw new IllegalStateException("Registry has no context");
        }
    }
}
