/*
 * Resolves this map button by the inventory's caller type and stores the result in the
 * InventoryParameter.instance singleton. A stage or dungeon map-select caller gets the HOMESTEAD
 * stage, and the fighter-inquirer caller gets the TOWER dungeon.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

class HomesteadMapOption extends MapBasePanel.MapButton
{
    HomesteadMapOption(MapBasePanel a_panel, float a_x, float a_y, float a_width, float a_height, int a_touchID, com.torrono.beyondcode.brinolin.stage.StageType a_stageType, com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType a_dungeonType, scene.SceneContext a_textureAtlasManager)
    {
        // The super call is qualified with a_panel because MapButton is an inner class of
        // MapBasePanel; arguments are forwarded unchanged.
        a_panel.super(a_x, a_y, a_width, a_height, a_touchID, a_stageType, a_dungeonType, a_textureAtlasManager);
    }

    @Override
    public void applySelection()
    {
        // A caller type that is neither of these two nor STAGE_FIGHTER_INQUIRER_MAPSELECT matches
        // no branch, so selectedStageType and selectedDungeonType are left as they were.
        if (com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_MAPSELECT || com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.DUNGEON_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.HOMESTEAD;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else if (com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            // Example: STAGE_FIGHTER_INQUIRER_MAPSELECT yields selectedDungeonType TOWER with
            // selectedStageType null.
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.TOWER;
        }
    }
}
