/*
 * Turns a press on this map button into a destination in the InventoryParameter.instance
 * singleton: either the CHAMBER stage or the TEMPLE dungeon, chosen from StageParameter's
 * stageToLoad and the inventory's caller type.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

class ChamberMapOption extends MapBasePanel.MapButton
{
    ChamberMapOption(MapBasePanel a_panel, float a_x, float a_y, float a_width, float a_height, int a_touchID, com.torrono.beyondcode.brinolin.stage.StageType a_stageType, com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType a_dungeonType, scene.SceneContext a_textureAtlasManager)
    {
        a_panel.super(a_x, a_y, a_width, a_height, a_touchID, a_stageType, a_dungeonType, a_textureAtlasManager);
    }

    @Override
    public void applySelection()
    {
        // Both tests must pass; for example, stageToLoad CHAMBER with a caller type other than
        // STAGE_MAPSELECT still ends in the else branch and selects TEMPLE.
        if (com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad == com.torrono.beyondcode.brinolin.stage.StageType.CHAMBER && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.CHAMBER;
            // Each branch sets one selection field and nulls the other, so after the call only one
            // of them is non-null.
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.TEMPLE;
        }
    }
}
