package lifecycle;

/** Told when the game is paused (sent to the background) and when it resumes. */
public interface PauseListener {

    void setPaused(boolean paused);
}
