package q7;

import k7.g;

/**
 * The component ServerTimeSync.initialize takes from the registry: it keeps the registry (a) and
 * the app context (d).
 */
public final class a_2 {
    public final g a;
    public final Object d;

    public a_2(g registry) {
        this.a = registry;
        this.d = registry.context;
    }
}
