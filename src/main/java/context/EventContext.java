package context;

/**
 * A running change over time (IModifier): what a modifier listener is told about when the change
 * starts and when it finishes.
 */
public interface EventContext {

    boolean isFinished();

    void reset();

    float getDuration();

    float getSecondsElapsed();
}
