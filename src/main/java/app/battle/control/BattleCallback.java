package app.battle.control;

import timer.DrawAction;
import timer.TimedAction;

/**
 * A timed step of the battle scene (kind 1: the end of the battle's opening zoom, TaskRunnable
 * kind 2, 0.6 s after the load): the HUD is drawn again with the party's status. What else the
 * lost original did at that moment is not in the tree; the battle itself starts with the fade-in
 * (event.DispatchCallback kind 20).
 */
public final class BattleCallback implements DrawAction {
    public final BattleScene scene;
    public final int kind;

    public BattleCallback(final BattleScene scene, final int kind) {
        this.scene = scene;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        if (this.kind == 1) {
            this.scene.refresh();
        }
    }
}
