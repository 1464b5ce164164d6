package callback;

/** Hears the loops of a repeating modifier: each start and end, and a reset to the first loop. */
public interface LoopCallback {

    void onLoopStarted(int index, Object item);

    void onLoopFinished(int index, Object item);

    void onLoopReset(int index);
}
