package app.market;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

/**
 * The fade-out listener of s18 EventQuest00311 (the fighter master's talk at the market): runs
 * while the screen is black, sets the cutscene up and hands the event on to its step 2, which
 * fades back in. (A different thing from sort.ActorAssetSource, the actor texture holder.)
 * DATA GAP: where the lost listener placed the people is not in the tree; it keeps everyone
 * where they stand and only stops the walker and turns the two masters toward each other, as
 * the event's step 3 has them.
 */
public final class ActorAssetSource implements ActionListener {

    public EventAbstract event;
    public ActorAbstract brireVel;
    public ActorAbstract wizardMaster;
    public ActorAbstract fighterMale;
    public ActorAbstract wizardFemale;
    public GridWalker walker;

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.walker != null) {
            this.walker.stopMoving();
        }
        if (this.brireVel != null) {
            this.brireVel.standFacing(Direction.RIGHT);
        }
        if (this.wizardMaster != null) {
            this.wizardMaster.standFacing(Direction.LEFT);
        }
        if (this.event != null) {
            this.event.advanceEvent(null);
        }
    }
}
