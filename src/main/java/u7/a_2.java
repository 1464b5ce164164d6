package u7;

import k7.g;

/** A sub-component of the registry that ServerTimeSync.initialize creates at start. */
public final class a_2 {
    public final g registry;

    public a_2(g registry) {
        this.registry = registry;
    }
}
