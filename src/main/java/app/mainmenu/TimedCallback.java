package app.mainmenu;

import app.text.GameHelper;

import timer.DrawAction;
import timer.TimedAction;

/**
 * The timer MainMenuScene2.setupContent starts: 0.2 seconds after the main menu finished loading,
 * it takes the one-shot timer off the engine and makes MainMenuScene2 the engine's scene, in place
 * of StartupScreen.
 */
public final class TimedCallback implements DrawAction {

    @Override
    public void onTimePassed(TimedAction timer) {
        GameHelper.instance.engine.unregisterUpdateHandler(timer);
        GameHelper.setScene(MainMenuScene2.instance);
    }
}
