package providers;

/** Hands out the current session. */
public interface SessionProvider {

    Object provide();
}
