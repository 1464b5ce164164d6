package app.battle.control;

import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer step of the battle controller's panels, by kind. Kind 1 (an enemy touched) and kind 0 (the
 * doll touched): the information panel (BattleController.dungeonField) is hidden again once its
 * 1.2 s timer has passed.
 */
public final class InfoPanelCallback implements DrawAction {

    public final BattleController controller;
    public final int kind;

    public InfoPanelCallback(final BattleController controller, final int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        switch (this.kind) {
            case 0:
            case 1:
                if (this.controller.dungeonField != null) {
                    this.controller.dungeonField.visible = false;
                }
                break;
            default:
                break;
        }
    }
}
