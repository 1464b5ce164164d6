package app.battle.control;

import entity.Entity;

/**
 * The battle's command menu (BattleController.commandMenu): its buttons are shown while the hero
 * chooses a command and hidden while a command runs.
 */
public class Callback extends Entity {

    public Callback() {
        super();
    }

    /** Shows or hides the command buttons. */
    public void setVisibleState(final boolean state) {
        this.visible = state;
    }
}
