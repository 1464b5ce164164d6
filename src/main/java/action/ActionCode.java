package action;

import app.inventory.InventoryScene;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;

/**
 * A listener that carries only a code; the code picks what happens when the wait ends:
 * 21 = the inventory's closing fade (InventoryController.goBack): back to the scene that opened it;
 * 24 = the inventory's "return to title" button, after its fade: the inventory leaves for the main menu.
 * 1 = the drawer shown again after a purchase: it takes input again.
 * 5 = the shore's lost octopus fight (EventQuest00402): the octopus scene is set to play again, the hero wakes at home
 * (as the other lost quest fights' codes: EasingFunction, ActionCallback).
 * 9, 10, 11, 13, 15, 18 = the other lost quest fights (s00 EventQuest00404, s26 EventQuest08804, s36 EventQuest00412 and
 * 00415, s53 EventQuest00401, s54 EventQuest00502, s30 EventQuest08905): the hero wakes at home; 18 (the dream queen's)
 * plays the encounter sound first, as EventQuest08905's step 35 tells.
 * The other codes (16, queued 0.5 s after an event ends): the tree does not show what they do; nothing is done.
 */
public final class ActionCode implements ActionListener {
    public final int code;

    public ActionCode(final int code) {
        this.code = code;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.code) {
            case 21:
                InventoryScene.instance.restoreReturnScene();
                return;
            case 1: // the drawer shown again after a purchase: its buttons take input again
                com.torrono.beyondcode.brinolin.drawer.DrawerScene.instance.drawer.setBusy(false);
                return;
            case 24:
                InventoryScene.instance.exitToScene(SceneType.MAINMENU);
                return;
            case 5:
                EventParameter.updateQuestForEnemy(EnemyType.OCTOPUS);
                GameContext.instance.changeStage(StageType.HOME, 4);
                return;
            case 18:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.ENCOUNTER_01).play();
            case 9: case 10: case 11: case 13: case 15:
                GameContext.instance.changeStage(StageType.HOME, 4);
                return;
            default:
                return;
        }
    }
}
