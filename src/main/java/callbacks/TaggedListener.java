package callbacks;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The end of a walk that a TaggedCallback started (kind 16's path): when it ends, the callback's
 * next step runs as a TaggedCallback of the given kind on the same owner and target (kind 7: the
 * event goes on).
 */
public final class TaggedListener implements ActionListener {
    public final TaggedCallback callback;
    public final int kind;

    public TaggedListener(final TaggedCallback callback, final int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        new TaggedCallback(this.kind, this.callback.owner, this.callback.target).onComplete();
    }
}
