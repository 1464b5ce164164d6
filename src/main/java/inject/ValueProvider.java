package inject;

/** Hands out a value on request (a lazily made or shared instance). */
public interface ValueProvider {

    Object get();
}
