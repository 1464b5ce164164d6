package consumers;

/**
 * Takes a value handed to it. DispatchTask kind 4 delivers the value on the thread the task was
 * posted to.
 */
public interface ValueConsumer {
    void accept(Object value);
}
