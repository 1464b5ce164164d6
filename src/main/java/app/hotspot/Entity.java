package app.hotspot;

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
}
