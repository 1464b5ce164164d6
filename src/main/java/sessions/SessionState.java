package sessions;

/** The state kept for a session: fresh ones start empty. */
public class SessionState {
    public final java.util.HashMap<String, Object> values = new java.util.HashMap<>();
}
