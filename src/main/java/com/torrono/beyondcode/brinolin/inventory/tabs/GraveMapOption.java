/*
 * Maps a press on this button to a graveyard destination written into the
 * InventoryParameter.instance singleton, using the current dungeon, the pending stage and the
 * inventory's caller type. Its fallback picks a stage, GRAVE_ENTRANCE, rather than a dungeon.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

class GraveMapOption extends MapBasePanel.MapButton
{
    GraveMapOption(MapBasePanel a_panel, float a_x, float a_y, float a_width, float a_height, int a_touchID, com.torrono.beyondcode.brinolin.stage.StageType a_stageType, com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType a_dungeonType, scene.SceneContext a_textureAtlasManager)
    {
        a_panel.super(a_x, a_y, a_width, a_height, a_touchID, a_stageType, a_dungeonType, a_textureAtlasManager);
    }

    @Override
    public void applySelection()
    {
        // The GRAVE dungeon is kept only for a DUNGEON_MAPSELECT caller already in it; the
        // mausoleum check below needs STAGE_MAPSELECT, so the two branches cannot both match.
        if (com.torrono.beyondcode.brinolin.dungeon.DungeonParameter.instance.currentDungeonType == com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.GRAVE && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.DUNGEON_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.GRAVE;
        }
        else if (com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad == com.torrono.beyondcode.brinolin.stage.StageType.GRAVE_MAUSOLEUM && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.GRAVE_MAUSOLEUM;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else
        {
            // Everything else goes to the GRAVE_ENTRANCE stage with the dungeon field cleared, for
            // example a STAGE_MAPSELECT caller whose stageToLoad is not GRAVE_MAUSOLEUM, or a
            // DUNGEON_MAPSELECT caller in a different dungeon.
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.GRAVE_ENTRANCE;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
    }
}
