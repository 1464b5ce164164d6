package app.interact;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import geometry.TiledTextureRegion;
import app.hotspot.Entity;
import app.hotspot.HotSpotTrigger;
import scene.SceneContext;
import sprite.AnimatedSprite;
import game.GameContext;
/**
 * Sprite-backed interaction point. It takes part in hot-spot checks but never blocks movement and
 * is never culled, so its trigger keeps refreshing while off screen.
 */
public class ShelfHotSpot extends AnimatedSprite implements Entity {
    public final float width;
    public final float height;
    public boolean enabled;
    public boolean fixed;
    public HotSpotTrigger hotSpot;
    /** The tile the stage assets give each shelf, chair and display counter before they place it (shown from then on). */
    public int variant;

    /**
     * Delegates to the full constructor with false and true for the two flags.
     */
    public ShelfHotSpot(float x, float y, TiledTextureRegion texture,
            SceneContext scene, float width, float height) {
        this(x, y, texture, scene, width, height, false, true);
    }

    public ShelfHotSpot(float x, float y, TiledTextureRegion texture,
            SceneContext scene, float width, float height, boolean enabled, boolean visible) {
        super(x, y, texture, scene);
        super.enabled = true;
        this.width = width;
        this.height = height;
        this.fixed = enabled;
        this.enabled = visible;
    }

    /** As interact (s34 EventQuest00405: the player steps up to the plank). */
    public final void startTalk(CallbackDispatcher callbackDispatcher) {
        this.interact(callbackDispatcher);
    }

    /** As setScale, under the name the intersection's fainted wife prop (s06 PersistentIntersectionQuest090) is scaled by (2x, as every stage prop). */
    public final void setSpeed(float f) {
        this.setScale(f);
    }

    /** As setScale (s13 EventQuest00202's painting, 2x as every stage prop). */
    public final void setDepthOffset(float f) {
        this.setScale(f);
    }

    /** As setScale (the desert clearing puzzle's quest item spots). */
    public final void setZoom(float f) {
        this.setScale(f);
    }

    /** As interact (s42 EventQuest09601: the sand castle's interaction, then the event's next step). */
    public final void setCallback(CallbackDispatcher callbackDispatcher) {
        this.interact(callbackDispatcher);
    }

    /** As interact (s62 EventQuest00507: the item shine plays, then the event's next step). */
    public final void playWithCallback(CallbackDispatcher callbackDispatcher) {
        this.interact(callbackDispatcher);
    }

    /** As moveWithCallback (s34 EventQuest00405: the repaired plank's fade). */
    public final void fadeAway(Direction direction, float f, float f2, CallbackDispatcher callbackDispatcher) {
        this.moveWithCallback(direction, f, f2, callbackDispatcher);
    }

    @Override
    public void interact(CallbackDispatcher callbackDispatcher) {
        Direction direction;
        // Uses the trigger's own facing when it has one. With no trigger, or a null facing, it
        // falls back to the player's current facing.
        if (this.hotSpot != null) {
            direction = this.hotSpot.facing;
        } else {
            direction = null;
        }
        triggerAction(direction == null ? GameContext.instance.walkingStage.facing : direction, (Direction) null,
                callbackDispatcher);
    }

    @Override
    public void onAttached() {
        if (this.variant != 0) {
            setCurrentTileIndex(this.variant);
        }
    }

    @Override
    public final boolean isCulled() {
        return false;
    }

    @Override
    public final void setScale(float f) {
        // Scales from the top-left corner, so x and y stay the anchor that the collision edges
        // below are measured from.
        setScaleCenter(0.0f, 0.0f);
        super.setScale(f);
    }

    @Override
    public final boolean isFixed() {
        return this.fixed;
    }

    /** Fixes the prop in place (the warehouse's two dimmed planks). */
    public final void fixed() { this.fixed = true; }

    @Override
    public final float getRight() {
        return getWidthScaled() + this.x - this.width;
    }

    public void triggerAction(Direction direction, Direction direction2,
            ActionListener actionListener) {
        // With no trigger, this completes at once so the caller's chain still advances. The
        // listener must be a CallbackDispatcher or the cast throws.
        if (this.hotSpot != null) {
            this.hotSpot.walk(direction, null, (CallbackDispatcher) actionListener);
        } else {
            ((CallbackDispatcher) actionListener).onComplete();
        }
    }

    @Override
    public final float getBoxWidth() {
        return this.width;
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }

    @Override
    public final float getBoxHeight() {
        return this.height;
    }

    @Override
    public final boolean isInteractable() {
        return this.enabled;
    }

    @Override
    public final void moveWithCallback(Direction direction, float f, float f2,
            CallbackDispatcher callbackDispatcher) {
        GameContext.instance.getClass();
        // The direction is passed on, but the two float arguments are ignored. The step always
        // uses 20 and 1.
        GameContext.moveEntity(this, direction, 20.0f, 1.0f, 0.0f, callbackDispatcher);
    }

    @Override
    public final float getLeft() {
        return this.x + this.width;
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        // The trigger is refreshed every frame while it exists.
        if (this.hotSpot != null) {
            this.hotSpot.refresh();
        }
    }

    @Override
    public final void setRotation(float f) {
    }

    @Override
    public final float getTop() {
        return this.y + getHeightScaled() - (this.height * 2.0f);
    }

    // Keeps the hot spot registration in step with the visibility.
    @Override
    public void setVisible(boolean visible) {
        // Only an actual change of visibility registers or unregisters, so setting the same value
        // twice is harmless. Before a trigger exists, only the flag is stored.
        if (this.hotSpot != null) {
            if (visible && !this.visible) {
                this.hotSpot.register();
            } else if (!visible && this.visible) {
                this.hotSpot.unregister();
            }
        }
        this.visible = visible;
    }

    @Override
    public final float getBottom() {
        return this.y + getHeightScaled();
    }

    /**
     * Builds a trigger that reacts from all four facing directions.
     */
    public final void createDefaultHotSpot(String controller, String attachmentPoint) {
        Direction[] directions = new Direction[4];
        directions[0] = Direction.UP;
        directions[1] = Direction.DOWN;
        directions[2] = Direction.LEFT;
        directions[3] = Direction.RIGHT;
        createHotSpot(controller, directions, attachmentPoint);
    }

    /** createDefaultHotSpot under the name the stage handlers call it by. */
    public final void setEvent(String controller, String attachmentPoint) {
        this.createDefaultHotSpot(controller, attachmentPoint);
    }

    /** createDefaultHotSpot under the name the tower's quest item label takes its event by. */
    public final void setUseEvent(String controller, String attachmentPoint) {
        this.createDefaultHotSpot(controller, attachmentPoint);
    }

    /** animate with frames and a loop count, under the name the stage handlers call it by. */
    public final void animateLoop(long frameDuration, int[] frames, int loopCount, animation.AnimationListener listener) {
        this.animate(frameDuration, frames, loopCount, listener);
    }

    /** setEvent under the name the chamber layer hangs its events on the wind jar by. */
    public final void assignEvent(String controller, String attachmentPoint) {
        this.setEvent(controller, attachmentPoint);
    }

    /** Moves it to (x, y) (setPosition), as the mine entrance places its avalanche. */
    public final void placeAt(float x, float y) {
        this.setPosition(x, y);
    }

    /** Shows it and takes part in the hot-spot checks (true), or hides it and drops out (setVisible). */
    public final void setActive(boolean active) {
        this.setVisible(active);
    }

    /** triggerAction under the name the chamber events play the wind jar by. */
    public final void playInteraction(Direction direction, Direction then, ActionListener listener) {
        this.triggerAction(direction, then, listener);
    }

    /**
     * Takes it off the stage before its event's stage is left: its trigger leaves the hot-spot
     * list and the sprite leaves its layer (dispose follows in the callers).
     */
    public final void unload() {
        if (this.hotSpot != null) {
            this.hotSpot.unregister();
            this.hotSpot = null;
        }
        this.detachSelf();
    }

    public void createHotSpot(String controller, Direction[] directions, String attachmentPoint) {
        // The old trigger is unregistered first, so two triggers never stay registered for this
        // sprite.
        if (this.hotSpot != null) {
            if (this.hotSpot != null) {
                this.hotSpot.unregister();
            }
            this.hotSpot = null;
        }
        this.hotSpot = new HotSpotTrigger(HotSpotTriggerType.TRIGGER_USE_BUTTON2, this, true,
                directions, controller, attachmentPoint);
    }

    @Override
    public void dispose() {
        // Skipped when the game context is already gone during teardown.
        if (GameContext.instance != null) {
            GameContext.instance.hotSpots.remove(this);
        }
        super.dispose();
    }
}
