/*
 * ActorCallback holds one ActorAbstract and acts on it when an action completes or steps, with
 * kind choosing the reaction. The Navigable queries read only the actor's current facing. canMove
 * is true just for the direction it faces, isMoving is true when it faces left or right, and
 * isBlocked when it faces up or down. Kinds 2 and 3 use both hooks: onStep adds a shrink effect at
 * one step, and onComplete later hides the actor.
 */
package app.dialog;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.Navigable;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import app.dispatch2.MoveListener;

import effect.ShrinkEffect;

public final class ActorCallback
implements MoveListener, ActionListener, Navigable
{
    /**
     * The same number selects behaviour in both onComplete and onStep.
     */
    public final int kind;
    public final ActorAbstract actor;

    private final void resetActor() {
        return;
    }

    private final void stopActorA() {
        return;
    }

    @Override
    public boolean canMove(Direction direction) {
        // This compares facing to the asked direction, so any other direction, including the
        // opposite one, is refused.
        return this.actor.facing == direction;
    }

    private final void onActorB(int value) {
        return;
    }

    private final void hideActorA() {
        return;
    }

    @Override
    public void onComplete() {
        // Kinds 7 and 9 show the bubble the same way, and kinds 2 and 3 both hide the actor.
        switch (kind) {
            case 9: {
                this.actor.actionBubble.showBubble(Integer.MAX_VALUE, null);
                return;
            }
            case 8: {
                this.actor.standFacing(Direction.LEFT);
                return;
            }
            case 7: {
                this.actor.actionBubble.showBubble(Integer.MAX_VALUE, null);
                return;
            }
            case 6: {
                this.actor.wander(true, this.actor.wanderMode);
                return;
            }
            case 4: {
                this.actor.standFacing(Direction.UP);
                return;
            }
            case 3: {
                this.actor.setVisible(false);
                return;
            }
            case 2: {
                this.actor.setVisible(false);
                return;
            }
            case 1: {
                // Kinds 0 and 1 both start a walk animation, downward with 6 or upward with 0 as
                // the second argument.
                this.actor.playWalkAnimation(Direction.DOWN, 6);
                return;
            }
            case 0: {
                this.actor.playWalkAnimation(Direction.UP, 0);
                this.actor.actionBubble.startBubble(Integer.MAX_VALUE, null);
                return;
            }
        }
        // Reached by every kind not listed above, for example 5 or anything above 9, which hides
        // the actor.
        this.actor.setVisible(false);
    }

    private final void onActorC(int value) {
        return;
    }

    private final void startActorA() {
        return;
    }

    private final void stopActorB() {
        return;
    }

    private final void showActorB() {
        return;
    }

    @Override
    public void move(Direction direction) {
    }

    @Override
    public void onStart() {
        switch (kind) {
        }
    }

    @Override
    public void onStep(int step) {
        switch (kind) {
            default: {
                return;
            }
            // Kind 3 adds the shrink at step 1 and kind 2 at step 3. Each call creates its own
            // ShrinkEffect with the same arguments. Kind 0 and every other kind ignore steps.
            case 3: {
                if (step != 1) return;
                ShrinkEffect shrinkEffect = new ShrinkEffect(0.25f, 1);
                this.actor.addEffect(shrinkEffect);
                return;
            }
            case 2: {
                if (step != 3) return;
                ShrinkEffect shrinkEffect = new ShrinkEffect(0.25f, 1);
                this.actor.addEffect(shrinkEffect);
                return;
            }
            case 0: 
        }
    }

    private final void onActorA(int value) {
        return;
    }

    private final void onActorD(int value) {
        return;
    }

    private final void showActorA() {
        return;
    }

    @Override
    public boolean isMoving() {
        ActorAbstract actorAbstract = this.actor;
        // This is true only for horizontal facing, so exactly one of isMoving and isBlocked holds
        // for each of the four directions.
        if (actorAbstract.facing == Direction.LEFT) return true;
        if (actorAbstract.facing == Direction.RIGHT) return true;
        return false;
    }

    private final void finishActorA() {
        return;
    }

    private final void onActorE(int value) {
        return;
    }

    @Override
    public boolean isBlocked() {
        ActorAbstract actorAbstract = this.actor;
        if (actorAbstract.facing == Direction.UP) return true;
        if (actorAbstract.facing == Direction.DOWN) return true;
        return false;
    }

    private final void startActorB() {
        return;
    }

    private final void hideActorB() {
        return;
    }

    public ActorCallback(ActorAbstract actorAbstract, int n) {
        kind = n;
        actor = actorAbstract;
    }
}
