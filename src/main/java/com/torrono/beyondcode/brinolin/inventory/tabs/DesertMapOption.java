/*
 * Resolves this map button to a desert destination and stores it in the
 * InventoryParameter.instance singleton. It reads the current dungeon from DungeonParameter, the
 * pending stage from StageParameter and the caller type from InventoryParameter, then tries three
 * cases in order before a fallback. Each outcome leaves exactly one of selectedStageType and
 * selectedDungeonType non-null.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

class DesertMapOption extends MapBasePanel.MapButton
{
    DesertMapOption(MapBasePanel a_panel, float a_x, float a_y, float a_width, float a_height, int a_touchID, com.torrono.beyondcode.brinolin.stage.StageType a_stageType, com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType a_dungeonType, scene.SceneContext a_textureAtlasManager)
    {
        a_panel.super(a_x, a_y, a_width, a_height, a_touchID, a_stageType, a_dungeonType, a_textureAtlasManager);
    }

    @Override
    public void applySelection()
    {
        // A DUNGEON_MAPSELECT caller already inside the DESERT dungeon keeps that dungeon. This
        // branch needs a DUNGEON_MAPSELECT caller and the next two need STAGE_MAPSELECT, so at
        // most one of the three can match.
        if (com.torrono.beyondcode.brinolin.dungeon.DungeonParameter.instance.currentDungeonType == com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.DESERT && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.DUNGEON_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.DESERT;
        }
        else if (com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad == com.torrono.beyondcode.brinolin.stage.StageType.DESERT_CLEARING_PUZZLE && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_MAPSELECT)
        {
            // Example: a STAGE_MAPSELECT caller with stageToLoad DESERT_CLEARING_PUZZLE lands here
            // and selects that puzzle stage.
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.DESERT_CLEARING_PUZZLE;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else if (com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad == com.torrono.beyondcode.brinolin.stage.StageType.DESERT_CLEARING_GOBLIN && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.DESERT_CLEARING_GOBLIN;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else
        {
            // Reached in every other state, for example a DUNGEON_MAPSELECT caller outside the
            // DESERT dungeon while stageToLoad is a desert clearing stage. The outcome matches the
            // first branch: the DESERT dungeon is selected.
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.DESERT;
        }
    }
}
