package app.mainmenu;

import app.callback3.MultiCallback;
import app.text.BaseStageScene;
import app.text.GameHelper;
import timer.TimedAction;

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

    /**
     * Called on the loading thread once MainMenuScene has built the menu on this scene. The menu is
     * laid out in screen coordinates, so the camera goes back to the whole screen before the scene
     * is shown.
     */
    public void onMainMenuLoaded() {
        resetCamera();
    }

    @Override
    public void setupContent() {
        TimedAction timed = new TimedAction(0.2f, false , new TimedCallback());
        GameHelper.instance.engine.registerUpdateHandler(timed);
    }

    /** Runs the timer on this scene's updates (a main-menu button's action after its flash). */
    public void addTask(TimedAction task) {
        registerUpdateHandler(task);
    }
}
