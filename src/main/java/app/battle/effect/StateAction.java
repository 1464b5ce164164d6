/*
 * Turns on target selection in the battle scene controller when a kind 0 modifier finishes; other
 * kinds and onStarted do nothing.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import context.EventContext;
import modifier.TaskCallback;

public final class StateAction implements TaskCallback {
    public final int kind;

    public StateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        if (this.kind == 0) {
            BattleScene scene = BattleScene.instance;
            // Passes true, which switches the state on; nothing here turns it off.
            scene.controller.setTargetSelectState(true);
        }
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
    }
}
