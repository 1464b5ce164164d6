package menuactions;

import entity.Entity;

/**
 * A title-screen page whose content entity runs the closing delay (app/fishing/ui/ActionCallback
 * kind 15).
 */
public class MenuScreen {

    public Entity content;
}
