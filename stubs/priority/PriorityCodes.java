// Stand-in for the Firebase transport's PriorityMapping: the send priority stored as an int in the
// event store, back to its value (DEFAULT, VERY_LOW, HIGHEST).
package priority;

public final class PriorityCodes {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    private PriorityCodes() {
    }

    public static Priority fromValue(final int value) {
        final Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
