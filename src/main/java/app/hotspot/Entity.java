package app.hotspot;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;

import entity.EventData;

/**
 * An entity that stands on the stage map and takes part in the walker's collision check
 * (GameContext.entities): the walker (app.stage.WalkingStage), actors, props and blocking areas.
 * The bounds are in stage pixels.
 */
public interface Entity extends EventData {

    /** Whether the walker collides with it. */
    boolean isInteractable();

    float getTop();

    float getBottom();

    float getLeft();

    float getRight();

    /*
     * The engine's short names (as entity.Entity has them) for a stage prop typed by this
     * interface (the tower's prop arrays): J = setScale,
     * v = detachSelf, a = dispose. Engine entities already have them; these serve the others.
     */
    default void J(final float scale) {
        setScale(scale);
    }

    default boolean v() {
        return detachSelf();
    }

    default void a() {
        dispose();
    }

    /** How far the box is inset from the sprite's left and right (HotSpotTrigger.refresh takes it off both sides of getCenterX). */
    default float getBoxWidth() {
        return getWidthOffset();
    }

    /** Height of its collision box. */
    default float getBoxHeight() {
        return getBottom() - getTop();
    }

    /** Left edge of the sprite: the box's left less its inset (HotSpotTrigger.walk centres the walker from it). */
    default float getOriginX() {
        return getLeft() - getWidthOffset();
    }

    /** Width of the sprite: the box's width and its insets (walk centres the walker on it, refresh takes the insets off for the strips above and below). */
    default float getCenterX() {
        return getRight() - getLeft() + getWidthOffset() * 2.0f;
    }

    /** Whether it stops the walker (a solid prop or actor) rather than only being touched. */
    default boolean isBlocking() {
        return isInteractable();
    }

    /** How far the collision box is inset from the sprite's left and right edges. */
    default float getWidthOffset() {
        return 0f;
    }

    /** How much of the sprite's height, from its bottom, the collision box takes (0 = all). */
    default float getHeightOffset() {
        return 0f;
    }

    /** Whether the entity draws with alpha blending (props set it for their fades). */
    default boolean isAlphaBlended() {
        return false;
    }

    /** Whether the walker may pass through it. */
    default boolean isPassable() {
        return !isBlocking();
    }

    /** Whether it is left out of drawing while off screen. */
    default boolean isCulled() {
        return false;
    }

    /** Whether it stays put on the screen (not scrolled with the stage). */
    default boolean isFixed() {
        return false;
    }

    /** Tints the entity (hot spot highlight). */
    default void setTint(final org.andengine.util.color.Color color) {
        setColor(color);
    }

    /** Whether its own movement is halted (a walking entity during an event). */
    default boolean isPaused() {
        return false;
    }

    /** Whether the camera stays on it while it moves. */
    default boolean isCameraLocked() {
        return false;
    }

    /** The walker uses it (talks to it, opens it); the callback continues the caller. */
    default void interact(final CallbackDispatcher callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Starts the walker's use of it (interact), under the name the random item pickup calls it by;
     * ActorAbstract has its own talk. A plain listener just goes on.
     */
    default void startTalk(final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
        if (listener instanceof CallbackDispatcher) {
            interact((CallbackDispatcher) listener);
        } else if (listener != null) {
            listener.onComplete();
        }
    }

    /** Moves it by the given offsets toward the direction, then completes the callback. */
    default void moveWithCallback(final Direction direction, final float up, final float right,
                                  final CallbackDispatcher callback) {
        setPosition(getX() + right, getY() + up);
        if (callback != null) {
            callback.onComplete();
        }
    }

    /** Called once a frame while it is on the stage. */
    default void onTick(final float secondsElapsed) {
    }
}
