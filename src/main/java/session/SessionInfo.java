package session;

/** What is known about the current app session: its id and when it started (ms since the epoch). */
public class SessionInfo {
    public String sessionId;
    public long startedAt;
}
