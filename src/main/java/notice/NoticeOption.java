package notice;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The listener of the mix game's new-combination notice when the result did not fit in the
 * inventory (MixGameResultDialog kind 25). The tree does not show what its close does (most
 * likely the stored "inventory full" result message the other overflow branch shows); nothing is
 * done.
 */
public final class NoticeOption implements ActionListener {
    public final int kind;

    public NoticeOption(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Nothing shown for kind 25.
    }
}
