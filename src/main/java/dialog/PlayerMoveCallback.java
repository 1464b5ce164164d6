package dialog;

import app.stage.WalkingStage;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The end listener of the player's own MoveAction (town EventQuest00101 kind 9: the player steps
 * back beside the familiar while walking in place). When the move ends the walker takes its idle
 * pose in the direction it faces; the event goes on through the familiar's callback, not this one.
 */
public final class PlayerMoveCallback implements TaskCallback<Object> {
    public final WalkingStage walker;
    public final int kind;

    public PlayerMoveCallback(final WalkingStage walker, final int kind) {
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.walker.setFacing(this.walker.facing, true);
    }
}
