package modifier;

/**
 * Waits its duration and changes nothing; its listener hears the start and the end of the wait.
 */
public class DelayModifier extends BaseModifier {

    public DelayModifier(float duration) {
        super(duration, null, null);
    }

    public DelayModifier(float duration, TaskCallback listener) {
        super(duration, listener, null);
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(duration, firstListener());
    }
}
