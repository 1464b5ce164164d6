/*
 * Chooses between the HIDEOUT stage and the SEWER dungeon for this map button, storing the choice
 * in the InventoryParameter.instance singleton.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

class HideoutMapOption extends MapBasePanel.MapButton
{
    HideoutMapOption(MapBasePanel a_panel, float a_x, float a_y, float a_width, float a_height, int a_touchID, com.torrono.beyondcode.brinolin.stage.StageType a_stageType, com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType a_dungeonType, scene.SceneContext a_textureAtlasManager)
    {
        a_panel.super(a_x, a_y, a_width, a_height, a_touchID, a_stageType, a_dungeonType, a_textureAtlasManager);
    }

    @Override
    public void applySelection()
    {
        // Only the pending stage is tested, not the caller type, so a pending HIDEOUT selects that
        // stage however the inventory was opened; any other stageToLoad selects SEWER.
        if (com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad == com.torrono.beyondcode.brinolin.stage.StageType.HIDEOUT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.HIDEOUT;
            // The dungeon field is nulled so only the stage selection remains set.
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.SEWER;
        }
    }
}
