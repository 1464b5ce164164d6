package callback;

/**
 * Told the result of a doll feed (DollInfoPanel.feedCard, kind 4): null when the doll was already
 * at its maximum level, else what the feed's listener reports. The feed's own work (experience,
 * level bar) is done by feeding.FeedCardListener; the tree does not show anything more for this
 * kind; nothing is done.
 */
public final class ResultCallback {
    public final int kind;

    public ResultCallback(final int kind) {
        this.kind = kind;
    }

    public void onResult(final Object result) {
        // Nothing shown for kind 4.
    }
}
