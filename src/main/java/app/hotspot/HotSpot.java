package app.hotspot;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import game.GameContext;
/**
 * A rectangle on the stage map that carries an event class name. The walker checks it for
 * overlap after each step (common.GridWalker): a TRIGGER_EVENT spot starts its event at once
 * through activate, the button and door types go through activateButton, which arms the stage's
 * action button so that a press starts the event.
 */
public class HotSpot {

    public final HotSpotTriggerType triggerType;
    /** The sides from which the walker may use the spot (the facing it must have). */
    public final Direction[] directions;
    public float x;
    public float y;
    public float width;
    public float height;
    /** Fully qualified name of the EventAbstract subclass that the spot starts. */
    public final String eventClassName;
    /** eventClassName under the name the warehouse quest's harbour master saves it by. */
    public final String eventName;
    /** Passed to the event as its stage-name parameter; may be null. */
    public String data;
    public boolean enabled = true;
    /** Whether the walker has set the spot off on this level (the dungeon's water areas; reset with the level). */
    public boolean triggered;

    public HotSpot(final HotSpotTriggerType triggerType, final Direction[] directions, final float x, final float y,
                   final float width, final float height, final String eventClassName, final String data) {
        this.triggerType = triggerType;
        this.directions = directions;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.eventClassName = eventClassName;
        this.eventName = eventClassName;
        this.data = data;
    }

    public HotSpot(final HotSpotTriggerType triggerType, final Direction[] directions, final float x, final float y,
                   final float width, final float height, final String eventClassName) {
        this(triggerType, directions, x, y, width, height, eventClassName, null);
    }

    public HotSpot(final HotSpotTriggerType triggerType, final Direction direction, final float x, final float y,
                   final float width, final float height, final String eventClassName, final String data) {
        this(triggerType, new Direction[]{direction}, x, y, width, height, eventClassName, data);
    }

    public HotSpot(final HotSpotTriggerType triggerType, final Direction direction, final float x, final float y,
                   final float width, final float height, final String eventClassName) {
        this(triggerType, new Direction[]{direction}, x, y, width, height, eventClassName, null);
    }

    /** A spot usable while facing any way (town TownStage2's mule). */
    public HotSpot(final HotSpotTriggerType triggerType, final float x, final float y,
                   final float width, final float height, final String eventClassName) {
        this(triggerType, new Direction[0], x, y, width, height, eventClassName, null);
    }

    /** Whether the walker may use the spot while facing the given way (no directions: any way). */
    public boolean acceptsFacing(final Direction facing) {
        if (this.directions == null || this.directions.length == 0) return true;
        for (final Direction direction : this.directions) {
            if (direction == facing) return true;
        }
        return false;
    }

    /**
     * Starts the spot's event. On a stage it goes through GameContext.startEvent (which keeps the
     * running event); an event strip whose event answers runEvent false (a one-time scene, as the
     * shore's EventQuest00402) is used up with it. Elsewhere the event is built by class name and
     * started directly.
     */
    public void activate(final SceneType sceneType, final String data) {
        if (this.eventClassName == null) return;
        if (sceneType == SceneType.STAGE && GameContext.instance != null) {
            if (!GameContext.instance.startEvent(1, this.eventClassName, data) && this.triggerType == HotSpotTriggerType.TRIGGER_EVENT) {
                this.enabled = false;
            }
            return;
        }
        final EventAbstract event = EventAbstract.newInstanceByName(this.eventClassName);
        if (event != null) {
            event.startEvent(1, data);
        }
    }

    /**
     * Arms the action button for this spot: the next press of the stage's button (GameContext.
     * pressActionButton) runs activate.
     */
    public void activateButton(final SceneType sceneType) {
        if (sceneType == SceneType.STAGE && GameContext.instance != null) {
            GameContext.instance.buttonHotSpot = this;
            GameContext.instance.controls.setPrimaryButtonEnabled(true);
            GameContext.instance.actionIndicator.active = true;
        }
    }

    /** Whether the rectangle contains the point. */
    public boolean contains(final float pointX, final float pointY) {
        return pointX >= this.x && pointX <= this.x + this.width && pointY >= this.y && pointY <= this.y + this.height;
    }
}
