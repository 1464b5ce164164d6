package app.battle.control;

import timer.DrawAction;
import timer.TimedAction;

/**
 * The delayed half of BattleController.cancelBattleAction (0.2 s after the back key or an action
 * ends): the command menu is already open again; the target markers that were shown are taken
 * away and the player's command sprite goes back to its idle frames. wasSelecting is the target
 * selection flag as it was before cancelBattleAction cleared it.
 */
public final class ActorRenderer implements DrawAction {
    public final BattleController controller;
    public final boolean wasSelecting;
    public final boolean actionDone;

    public ActorRenderer(final BattleController controller, final boolean wasSelecting, final boolean actionDone) {
        this.controller = controller;
        this.wasSelecting = wasSelecting;
        this.actionDone = actionDone;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        if (this.wasSelecting) {
            this.controller.cancelTargetSelect();
        }
        this.controller.playIdle();
    }
}
