package factory;

import inject.ValueProvider;

/** Hands out one fixed instance (a provider of an already made object). */
public final class Singleton implements ValueProvider {
    public final Object instance;

    private Singleton(final Object instance) {
        this.instance = instance;
    }

    public static Singleton of(final Object instance) {
        return new Singleton(instance);
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
