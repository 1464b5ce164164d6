package battlecontrol;

import app.battle.control.BattleScene;
import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer callback of the battle flow, picked by kind. Kind 2 runs one second after the battle intro
 * (event.DispatchCallback kind 20, once every turn gauge is filled): turn handling starts, i.e. the
 * battle takes commands (BattleController.autoBattleReady: the auto button's taps and auto battle's picks; the
 * result, BattleScene.showResult, clears it again) and the first turn is handed out.
 */
public final class BattleTurnCallback implements DrawAction {

    public final BattleScene scene;
    public final int kind;

    public BattleTurnCallback(final BattleScene scene, final int kind) {
        this.scene = scene;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        switch (kind) {
            case 2:
                this.scene.uiManager.autoBattleReady.set(true);
                this.scene.nextTurn();
                break;
            default:
                break;
        }
    }
}
