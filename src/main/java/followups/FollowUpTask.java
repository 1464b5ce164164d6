package followups;

import app.text.Completable;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The background follow-up of the title screen's account steps (app/fishing/ui/ActionCallback
 * kinds 9, 13, 17): GameHelper.post runs it; when done it completes its owner callback. What each
 * kind does in the background is not shown in the tree: nothing is done there.
 */
public final class FollowUpTask implements Completable {

    public final Object owner;
    public final int kind;

    public FollowUpTask(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void update() {
    }

    @Override
    public void onComplete() {
        if (this.owner instanceof ActionListener) {
            ((ActionListener) this.owner).onComplete();
        }
    }
}
