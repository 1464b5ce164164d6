package timer;

/**
 * Something that is told each tick of the engine how many seconds have passed.
 */
public interface UpdateHandler {

    void onUpdate(float secondsElapsed);

    void reset();
}
