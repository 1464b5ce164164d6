package dialog;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.GridWalker;

/**
 * The end listener of another actor's walk, carrying the player's walker (workshop EventQuest10601
 * kind 1, desert town EventQuest00427 kind 2). The tree does not show what the end does for these
 * kinds; nothing is done.
 */
public final class ActorMoveCallback implements ActionListener {
    public final GridWalker walker;
    public final int kind;

    public ActorMoveCallback(final GridWalker walker, final int kind) {
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
