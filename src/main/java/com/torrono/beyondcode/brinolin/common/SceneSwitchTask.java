package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.event.EventD02;
import com.torrono.beyondcode.brinolin.event.EventDungeonUseMoonRadar;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The end of the dungeon's fade back in after another scene (DungeonController.fadeToNextScene;
 * kind 1): after a boss fade (the player was defeated or is out of hit points, or the battle sends
 * the player home or to the throne) the dungeon is left by its mapping's returnToHome;
 * back from a tutorial the running event goes on; otherwise play goes on.
 */
public final class SceneSwitchTask implements ActionListener {
    public final int kind;
    public final DungeonController controller;
    public final SceneType nextScene;
    public final boolean bossFade;

    public SceneSwitchTask(final int kind, final DungeonController controller, final SceneType nextScene, final boolean bossFade) {
        this.kind = kind;
        this.controller = controller;
        this.nextScene = nextScene;
        this.bossFade = bossFade;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.bossFade) {
            // The dungeon's own way home (HOME, door 3; the dream land's throne, door 2: the stages the boss fade reads).
            com.torrono.beyondcode.brinolin.dungeon.DungeonParameter.instance.currentDungeonMapping.returnToHome();
        } else if (this.nextScene == SceneType.INVENTORY && InventoryParameter.instance.useInventorySlotIndex != -1
                && GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex) != null) {
            // Back from the sack with an item to use (as the stage's SceneExitCallback starts Event001): the radar has
            // its own event, every other item EventD02 (it uses and spends the item).
            final InventoryItem item = GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex);
            DungeonScene.instance.runEvent(item.getInventoryType() == InventoryType.ITEM_QT_MoonRadar ? EventDungeonUseMoonRadar.class.getName() : EventD02.class.getName());
        } else if (this.nextScene == SceneType.INVENTORY && InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.DUNGEON_MAPSELECT
                && DungeonScene.instance.currentEvent != null) {
            // Back from the map select the exit portal's "exit" opened (EventD01; the first commit lost this branch, as the
            // stage's SceneExitCallback runs its portal's commands): a destination picked there (a stage, or a dungeon)
            // is travelled to, the dungeon left as cleared (GameContext.enterDungeon on a stage); none picked, the
            // walker steps back from the gate and the event ends, as on "cancel".
            final InventoryParameter selection = InventoryParameter.instance;
            if (selection.selectedStageType != null || selection.selectedDungeonType != null) {
                com.torrono.beyondcode.brinolin.event.EventParameter.instance.activeEventClassName = null;
                DungeonScene.instance.leaveDungeon(selection.selectedStageType, selection.selectedDungeonType, true);
            } else {
                DungeonScene.instance.currentEvent.setCounterAndRun(9, null);
            }
        } else if (this.nextScene == SceneType.TUTORIAL) {
            // Back from a tutorial an event opened (EventD03's): the event goes on, as the stage's SceneExitCallback does.
            DungeonScene.instance.currentEvent.advanceEvent(null);
        } else {
            this.controller.setActive(false);
            // Back from a battle (whose encounter stopped it) or the sack: the floor's music plays.
            DungeonScene.instance.backgroundMusic.startPlayback();
        }
    }
}
