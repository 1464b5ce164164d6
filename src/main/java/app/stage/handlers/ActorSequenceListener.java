/*
 * Applies one fixed change to a single actor when a move or action completes, with the change
 * chosen by the step number given at construction. onComplete switches on that step to turn the
 * actor, start a walk, hide it, send it to a store point, start its action bubble or set it
 * wandering. For steps 3 and 4, onStep first attaches a ScaleEffect when the reported progress
 * step is 1, and onComplete later hides the actor. A listener built by the group constructor holds
 * no actor, so its onComplete returns at once.
 */
package app.stage.handlers;

import app.dispatch2.MoveListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.StorePointType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import modifier.ScaleEffect;

/**
 * Listener bound to one actor; when it completes it applies the action
 * selected by its step (turning, walking, hiding, wandering and so on).
 */
public final class ActorSequenceListener implements MoveListener, ActionListener {

    /**
     * Fixed at construction; it picks the onComplete action and whether onStep attaches an effect,
     * which only steps 3 and 4 do.
     */
    private final int step;
    /**
     * The one actor acted on; it is null only for the group constructor, which makes onComplete do
     * nothing.
     */
    private final ActorAbstract actor;

    public ActorSequenceListener(ActorAbstract actor, int step) {
        this.step = step;
        this.actor = actor;
    }

    /**
     * The group form (s53 EventQuest00401: the soldiers' walk to the corner, with the whole squad
     * and the player). DATA GAP: what the group form did at the end is lost; it binds no single
     * actor, so its end does nothing (each soldier stands where its path ends, as followPath
     * leaves it).
     */
    public ActorSequenceListener(int step, ActorAbstract[] actors, Object walker, boolean flag) {
        this.step = step;
        this.actor = null;
    }

    private final void stopMovement()     {}
    private final void startMovement()    {}
    private final void faceLeft()         {}
    private final void faceRight()        {}
    private final void faceUp()           {}
    private final void faceDown()         {}
    private final void hideActor()        {}
    private final void showActor()        {}
    private final void playAnimation()    {}
    private final void stopAnimation()    {}
    private final void moveToPoint()      {}
    private final void waitForTurn()      {}
    private final void setSpeed(int v)    {}
    private final void setDelay(int v)    {}
    private final void setFrame(int v)    {}
    private final void setAlpha(int v)    {}
    private final void setPriority(int v) {}
    private final void setLayer(int v)    {}
    private final void setTimer(int v)    {}

    @Override
    public final void onComplete() {
        ActorAbstract a = actor;
        // Group-form listeners stop here, so no switch branch below has to handle a missing actor.
        if (a == null) {
            return;
        }
        // Any step outside 0 to 10 falls to the default branch and hides the actor, the same
        // result as steps 3 and 4.
        switch (step) {
            case 0:
                a.standFacing(Direction.LEFT);
                break;
            case 1:
                a.playWalkAnimation(Direction.DOWN, 6);
                break;
            case 2:
                a.standFacing(Direction.RIGHT);
                break;
            case 3:
                a.setVisible(false);
                break;
            case 4:
                a.setVisible(false);
                break;
            case 5:
                a.standFacing(Direction.DOWN);
                break;
            case 6:
                a.standFacing(Direction.UP);
                break;
            case 7:
                int index = ActorAbstract.NO_INDEX;
                // Step 7 sends the actor to the receptionist store point when the preceding move
                // finishes.
                a.moveToPoint(StorePointType.ON_RECEPTIONIST);
                break;
            case 8:
                a.actionBubble.startAnimation(Integer.MAX_VALUE, null);
                break;
            case 9:
                a.standFacing(Direction.DOWN);
                // Facing down is set before wandering starts, so the vertical wander at 20.0f
                // begins from a known facing.
                a.startWander(WanderMode.VERTICAL, 20.0f);
                break;
            case 10:
                a.standFacing(Direction.LEFT);
                break;
            default:
                a.setVisible(false);
                break;
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public void onStep(int step) {
        // The switch reads the field this.step, while the parameter named step is the progress
        // value reported by the caller; only listener steps 3 and 4 act, and only when that value
        // is 1.
        switch (this.step) {
            case 3:
                if (step == 1) {
                    ScaleEffect clip = new ScaleEffect(0.25f, 1);
                    // The effect is registered part-way through the move, before onComplete hides
                    // the actor for these steps.
                    actor.registerEffect(clip);
                }
                break;
            case 4:
                if (step == 1) {
                    ScaleEffect clip = new ScaleEffect(0.25f, 1);
                    actor.registerEffect(clip);
                }
                return;
        }
    }
}
