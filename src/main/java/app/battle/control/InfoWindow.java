package app.battle.control;

import entity.Entity;

/** The battle's information window (BattleController.infoWindow): the layer its message text sits on. */
public class InfoWindow extends Entity {

    public InfoWindow() {
        super();
    }
}
