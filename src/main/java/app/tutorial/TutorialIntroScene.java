/*
 * Layer that TutorialScene attaches its content to, held as a singleton created by
 * TutorialLauncher: clearState hands CallbackDispatcher 2 to a background runner, and setupContent
 * schedules a 0.2-second timed action on the engine.
 */
package app.tutorial;

import dispatch.CallbackDispatcher;

import app.battle.effect.EffectCallbacks;

import app.text.BaseStageScene;
import app.text.GameHelper;

public final class TutorialIntroScene extends BaseStageScene {

    public static TutorialIntroScene instance = null;

    @Override
    public final void clearState() {
        GameHelper.runInBackground(new CallbackDispatcher(this, 2));
    }

    @Override
    public final void setupContent() {
        timer.TimedAction action = new timer.TimedAction(0.2F, false, new EffectCallbacks(2));
        GameHelper.instance.activity.engine.c(action);
    }
}
