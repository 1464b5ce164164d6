package mainmenu;

import app.mainmenu.MainMenuScene;

/**
 * Holds the title screen for app/fishing/ui/ActionCallback (kind 18).
 */
public class MainMenuHandler {

    public MainMenuScene scene;
}
