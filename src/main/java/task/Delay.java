package task;

import app.requestboard.ui.MenuScene;
import app.text.GameHelper;
import timer.DrawAction;
import timer.TimedAction;

/**
 * One-shot timer step of a scene's opening. Kind 16: the request board's scene (MenuScene) is put
 * on screen 0.2 s after its content was built, and the timer is taken off the engine. Kind 29: the
 * same for the battle's BattleIntroScene.
 */
public final class Delay implements DrawAction {
    public final int kind;

    public Delay(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        GameHelper.instance.engine.unregisterUpdateHandler(timer);
        if (this.kind == 16) {
            GameHelper.setScene(MenuScene.instance);
        } else if (this.kind == 29) {
            // Kind 29: the battle's intro scene is put on screen once its content was built.
            GameHelper.setScene(app.battle.control.BattleIntroScene.instance);
        }
    }
}
