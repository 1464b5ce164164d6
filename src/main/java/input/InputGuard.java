package input;

/**
 * The global touch guard: while it is blocked, the buttons that check it ignore presses (the
 * mix game's slot areas, the affinity and upgrade buttons). Nothing in the tree blocks it yet, so
 * it stays open until a caller sets it.
 */
public final class InputGuard {
    private static volatile boolean blocked;

    private InputGuard() {
    }

    public static boolean isBlocked() {
        return blocked;
    }

    /** Same as {@link #isBlocked()} (the mix game's name). */
    public static boolean isLocked() {
        return blocked;
    }

    public static void setBlocked(final boolean value) {
        blocked = value;
    }
}
