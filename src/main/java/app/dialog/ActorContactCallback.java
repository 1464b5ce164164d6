package app.dialog;

import app.hotspot.Entity;
import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import game.GameContext;
import app.stage.WalkingStage;
import stage.inn.InnOverlayLayer;

/**
 * Told when the walker's box touches an interactable entity's box (WalkingStage.updateMovement,
 * kind 5, through the box test it is passed to): the entity blocks the walker (run).
 */
public final class ActorContactCallback implements Runnable {
    public final WalkingStage walker;
    public final int kind;
    /** The entity whose box the walker's touches. */
    public final Entity entity;

    public ActorContactCallback(final WalkingStage walker, final int kind, final Entity entity) {
        this.walker = walker;
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public void run() {
        // Kind 5: the walker's box is in a blocking entity (a building's NullHotSpot, a fence or barrel): the step on
        // into it is dropped, a step back out or along it goes on, as at the blocking tiles in updateMovement. The side
        // it came in by is read from where its box stood before its last step (stepFromX/Y): the axis on which it was
        // still outside; where it was in on both (a walk along the side), the axis it moved less on; else (no step, a move
        // longer than a step, 12 px, as a script's walk or placing: the tower's stairs walk-in, or a corner met on both)
        // its left or right while it is in by a step (12 px) or less that way, else the side of least depth (both boxes'
        // side edges are read in either order); its next step is not used: a turn is not a step in. Where it was in on
        // both and its box reaches over the blocker's sides on one axis only (placed 10 px into the pier's plank 0, then
        // a step up), that axis's: a step on deeper is dropped. A door's use spot that lies in its prop's rows, out of
        // reach from its edge, is reached: a step down or up toward it (facing its way, across its width) goes straight on
        // until it is reached and stops there (the tower's stairs, Event5901A [348,438 70x12] in their box 304..384 x
        // 372..462), whatever side the depth would name. A walk up or down from a side he is in by less than a step (12 px)
        // (his last step took him into it, or a tap took him part of the way back out) starts at that side: he is brought
        // back out, so he passes beside the blocker (a person's 8 px feet, the idol, the pier's plank 0), not through its
        // rows; a diagonal push on into the side slides along it one step in, as before (brought out each step, he would
        // zig-zag). A level step in at the end of the inn's room door 2 wall base (InnOverlayLayer variant 0, which shows
        // him behind the doors) with his box over its top edge only, in by less than a step (12 px), goes on along that
        // edge, as the step out along it did (the way back from its lower floor); at every other blocker it is stopped.
        // setStep is called for a step into it only: it drops both parts while the walker faces its talk direction,
        // so a call on every contact held a walker that stood in a talk spot by the block.
        final float left = Math.min(this.walker.getLeft(), this.walker.getRight());
        final float right = Math.max(this.walker.getLeft(), this.walker.getRight());
        final float fromLeft = right - Math.min(this.entity.getLeft(), this.entity.getRight());
        final float fromRight = Math.max(this.entity.getLeft(), this.entity.getRight()) - left;
        final float fromTop = this.walker.getBottom() - this.entity.getTop();
        final float fromBottom = this.entity.getBottom() - this.walker.getTop();
        final boolean step = Math.max(Math.abs(this.walker.x - this.walker.stepFromX), Math.abs(this.walker.y - this.walker.stepFromY)) <= 12.0f;
        final float dx = step ? this.walker.x - this.walker.stepFromX : 0, dy = step ? this.walker.y - this.walker.stepFromY : 0;
        final boolean outX = Math.min(fromLeft - dx, fromRight + dx) <= 0, outY = Math.min(fromTop - dy, fromBottom + dy) <= 0;
        final boolean overX = Math.min(fromLeft, fromRight) < right - left;
        final boolean overY = Math.min(fromTop, fromBottom) < this.walker.getBottom() - this.walker.getTop();
        final int door = this.entity instanceof InteractableActor && this.walker.stepY != 0 ? this.toDoor(left, right) : 0;
        if (door != 0) {
            if (door == 2 || this.walker.stepX != 0) {
                this.walker.setStep(0, door == 2 ? 0 : this.walker.stepY);
            }
        } else if (outX != outY ? outX && !(fromTop < 12.0f && fromBottom > this.walker.getBottom() - this.walker.getTop() && this.walker.stepY == 0
                && this.entity instanceof InnOverlayLayer && ((InnOverlayLayer) this.entity).variant == 0) : !outX && overX != overY ? overX : Math.abs(dx) != Math.abs(dy) ? Math.abs(dy) > Math.abs(dx)
                : Math.min(fromLeft, fromRight) <= Math.max(12.0f, Math.min(fromTop, fromBottom))) {
            final boolean into = fromLeft <= fromRight ? this.walker.stepX > 0 : this.walker.stepX < 0;
            if (into) {
                this.walker.setStep(0, this.walker.stepY);
            }
            if (!into && this.walker.stepY != 0 && Math.min(fromLeft, fromRight) < 12.0f) {
                this.walker.setPosition(this.walker.x - (fromLeft <= fromRight ? fromLeft : -fromRight), this.walker.y);
            }
        } else if (fromTop <= fromBottom ? this.walker.stepY > 0 : this.walker.stepY < 0) {
            this.walker.setStep(this.walker.stepX, 0);
        }
    }

    /**
     * Whether his step down or up goes toward a door's use spot that lies in the blocker's rows more than a step (12 px) in
     * from its top and bottom (out of reach of a walker stopped at its edge; the town's doors along a wall's bottom edge
     * are not), across its width, from its near side: 1 while it is not reached, 2 once it is, 0 for none. Asked for a
     * prop's own box only (the stairs), not a wall's.
     */
    private int toDoor(final float left, final float right) {
        for (final Object o : GameContext.instance.hotSpots) {
            final HotSpot spot = (HotSpot) o;
            if (spot.enabled && (spot.triggerType == HotSpotTriggerType.TRIGGER_USE_DOOR || spot.triggerType == HotSpotTriggerType.TRIGGER_USE_DOOR2)
                    && spot.acceptsFacing(this.walker.stepY > 0 ? Direction.DOWN : Direction.UP)
                    && spot.y >= this.entity.getTop() + 12.0f && spot.y + spot.height <= this.entity.getBottom() - 12.0f
                    && spot.x < right && spot.x + spot.width > left
                    && (this.walker.stepY > 0 ? this.walker.getTop() < spot.y : this.walker.getBottom() > spot.y + spot.height)) {
                return (this.walker.stepY > 0 ? this.walker.getBottom() < spot.y + spot.height : this.walker.getTop() > spot.y) ? 1 : 2;
            }
        }
        return 0;
    }
}
