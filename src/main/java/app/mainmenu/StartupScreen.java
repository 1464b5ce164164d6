/*
 * Makes itself the current scene, then reuses or creates the MainMenuScene2 singleton, enables
 * touch binding on action-down and clears that scene's state; its own clearState calls
 * CommonAssets.stopAll.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.CommonAssets;

import app.text.BaseStageScene;
import app.text.GameHelper;

public final class StartupScreen extends BaseStageScene {
    public static StartupScreen instance;

    @Override
    public final void setupContent() {
        GameHelper.setScene(this);

        MainMenuScene2.instance = (MainMenuScene2.instance != null) ? MainMenuScene2.instance : new MainMenuScene2();
        final MainMenuScene2 scene = MainMenuScene2.instance;
        scene.touchAreaBindingOnActionDownEnabled = true;
        scene.clearState();
    }

    @Override
    public final void clearState() {
        CommonAssets.stopAll();
    }
}
