package app.mainmenu;

import app.callback3.MultiCallback;
import app.text.BaseStageScene;
import app.text.GameHelper;
import app.timer.TimedAction;

/**
 * Main-menu stage scene that defers its work: teardown goes to a background callback and setup is
 * delayed by a 0.2 second timer.
 */
public final class MainMenuScene2
extends BaseStageScene {
    
    public static MainMenuScene2 instance;

    public MainMenuScene2() {
    }

    @Override
    public void clearState(){
        GameHelper.runInBackground(new MultiCallback(this, 14)); 
    }

    @Override
    public void setupContent() {
        TimedAction timed = new TimedAction(0.2f, false , new TimedCallback());
        GameHelper.instance.engine.registerUpdateHandler(timed);
    }
}
