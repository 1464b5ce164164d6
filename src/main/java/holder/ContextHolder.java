package holder;

/** Holds the Android context (value) that a merged callback reads when it runs. */
public final class ContextHolder {

    public final Object value;

    public ContextHolder(final Object value) {
        this.value = value;
    }
}
