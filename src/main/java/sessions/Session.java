package sessions;

/** A session a session provider hands out; its state is kept separately (SessionState). */
public class Session {
}
