package input;

/**
 * Told each drag step of a touch (the dungeon's drag-to-walk: battle.actor.ActionDispatcher on a
 * DungeonScene), as the distance moved since the last step.
 */
public interface InputListener {
    void onDragged(float pX, float pY);
}
