/*
 * Decides, when this map button's selection is applied, whether the player goes to the cave
 * clearing stage or the CAVE dungeon. The result goes into the shared InventoryParameter.instance
 * singleton, based on state read from the StageParameter and EventParameter singletons.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

class CaveClearingMapOption extends MapBasePanel.MapButton
{
    CaveClearingMapOption(MapBasePanel a_panel, float a_x, float a_y, float a_width, float a_height, int a_touchID, com.torrono.beyondcode.brinolin.stage.StageType a_stageType, com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType a_dungeonType, scene.SceneContext a_textureAtlasManager)
    {
        // MapButton is an inner class of MapBasePanel, so its constructor must be qualified with
        // the enclosing panel; every argument is passed through unchanged.
        a_panel.super(a_x, a_y, a_width, a_height, a_touchID, a_stageType, a_dungeonType, a_textureAtlasManager);
    }

    @Override
    public void applySelection()
    {
        // Both conditions must hold: once isCITADELUnlocked is true, the else branch selects the
        // CAVE dungeon even if stageToLoad is CAVE_CLEARING.
        if (com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad == com.torrono.beyondcode.brinolin.stage.StageType.CAVE_CLEARING && !com.torrono.beyondcode.brinolin.event.EventParameter.instance.isCITADELUnlocked)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.CAVE_CLEARING;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.CAVE;
        }
    }
}
