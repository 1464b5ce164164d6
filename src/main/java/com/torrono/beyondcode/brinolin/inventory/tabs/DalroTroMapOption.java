/*
 * Sets the destination for this map button in the InventoryParameter.instance singleton, choosing
 * the HIGHLAND_CLEARING stage or the HIGHLAND dungeon from the pending stage in StageParameter and
 * the way the inventory was opened.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

class DalroTroMapOption extends MapBasePanel.MapButton
{
    DalroTroMapOption(MapBasePanel a_panel, float a_x, float a_y, float a_width, float a_height, int a_touchID, com.torrono.beyondcode.brinolin.stage.StageType a_stageType, com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType a_dungeonType, scene.SceneContext a_textureAtlasManager)
    {
        // The enclosing MapBasePanel qualifies the super call because MapButton is its inner
        // class; the arguments pass through unchanged.
        a_panel.super(a_x, a_y, a_width, a_height, a_touchID, a_stageType, a_dungeonType, a_textureAtlasManager);
    }

    @Override
    public void applySelection()
    {
        // The stage is picked only when HIGHLAND_CLEARING is pending and the caller is
        // STAGE_MAPSELECT; any other combination, such as a DUNGEON_MAPSELECT caller, selects the
        // HIGHLAND dungeon and clears the stage field.
        if (com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad == com.torrono.beyondcode.brinolin.stage.StageType.HIGHLAND_CLEARING && com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.inventoryCallerType == com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_MAPSELECT)
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = com.torrono.beyondcode.brinolin.stage.StageType.HIGHLAND_CLEARING;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = null;
        }
        else
        {
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedStageType = null;
            com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance.selectedDungeonType = com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType.HIGHLAND;
        }
    }
}
