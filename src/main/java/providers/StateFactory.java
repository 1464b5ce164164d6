package providers;

/** Makes a fresh state object. */
public interface StateFactory {

    Object createState();
}
