/*
 * Turns a clicked point on the map screen into the current destination choice by writing into the
 * shared InventoryParameter singleton. The choice depends on the node's fixed mapIndex and on
 * global state: StageParameter.stageToLoad, the inventory caller type,
 * DungeonParameter.currentDungeonType and a citadel flag in EventParameter. Most branches set
 * either a stage or a dungeon and null the other one, which is the pair that
 * MapInfoTab.updateMapInfo reads to fill in the info panel. For indices 6 and above, a caller that
 * is none of the three map-select types leaves the previous selection in place.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapStageNode;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import scene.SceneContext;

/**
 * One map node whose only addition to MapStageNode is the slot index that applySelection switches
 * on.
 */
public final class DestinationSelectTab extends MapStageNode {
   /**
    * Values 0 to 6 each have their own branch, and any other value, including negatives, falls
    * into the default branch.
    */
   public final int mapIndex;

   /**
    * Every argument except mapIndex is handed to MapStageNode unchanged.
    */
   public DestinationSelectTab(MapSelectTab parentTab, float xPos, float yPos, float mapPointX, float mapPointY, int pointIndex, StageType stageType, DungeonType dungeonType, SceneContext context, int mapIndex) {
      super(parentTab, xPos, yPos, mapPointX, mapPointY, pointIndex, stageType, dungeonType, context);
      this.mapIndex = mapIndex;
   }

   /**
    * Nothing is returned; the result lives in InventoryParameter.instance. MapInfoTab treats a
    * non-null selectedStageType as a stage and otherwise calls methods on selectedDungeonType, so
    * a branch that writes one field must null the other.
    */
   @Override
   public final void applySelection() {
      switch(this.mapIndex) {
      case 0:
         // Both conditions must hold for the stage choice. For example, with stageToLoad CHAMBER
         // but a DUNGEON_MAPSELECT caller, the TEMPLE dungeon is chosen instead.
         if (StageParameter.instance.stageToLoad == StageType.CHAMBER && InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT) {
            InventoryParameter.instance.selectedStageType = StageType.CHAMBER;
            InventoryParameter.instance.selectedDungeonType = null;
         } else {
            InventoryParameter.instance.selectedStageType = null;
            InventoryParameter.instance.selectedDungeonType = DungeonType.TEMPLE;
         }
         break;
      case 1:
         // Unlike slot 0, this check ignores the caller type, so any caller gets HIDEOUT while
         // that stage is the one to load.
         if (StageParameter.instance.stageToLoad == StageType.HIDEOUT) {
            InventoryParameter.instance.selectedStageType = StageType.HIDEOUT;
            InventoryParameter.instance.selectedDungeonType = null;
         } else {
            InventoryParameter.instance.selectedStageType = null;
            InventoryParameter.instance.selectedDungeonType = DungeonType.SEWER;
         }
         break;
      case 2:
         // The clearing stage is offered only while the citadel flag is false. Once it is set,
         // this slot always gives the CAVE dungeon, even when stageToLoad is CAVE_CLEARING.
         if (StageParameter.instance.stageToLoad == StageType.CAVE_CLEARING && !EventParameter.instance.isCITADELUnlocked) {
            InventoryParameter.instance.selectedStageType = StageType.CAVE_CLEARING;
            InventoryParameter.instance.selectedDungeonType = null;
         } else {
            InventoryParameter.instance.selectedStageType = null;
            InventoryParameter.instance.selectedDungeonType = DungeonType.CAVE;
         }
         break;
      case 3:
         // The checks run in order: the current dungeon comes first, then the stage to load.
         // Unlike the other slots, the fallback here is a stage (GRAVE_ENTRANCE), not a dungeon.
         if (DungeonParameter.instance.currentDungeonType == DungeonType.GRAVE && InventoryParameter.instance.inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT) {
            InventoryParameter.instance.selectedStageType = null;
            InventoryParameter.instance.selectedDungeonType = DungeonType.GRAVE;
         } else if (StageParameter.instance.stageToLoad == StageType.GRAVE_MAUSOLEUM && InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT) {
            InventoryParameter.instance.selectedStageType = StageType.GRAVE_MAUSOLEUM;
            InventoryParameter.instance.selectedDungeonType = null;
         } else {
            InventoryParameter.instance.selectedStageType = StageType.GRAVE_ENTRANCE;
            InventoryParameter.instance.selectedDungeonType = null;
         }
         break;
      case 4:
         // Both the first branch and the fallback choose DESERT. Only the two clearing stages,
         // each reached from STAGE_MAPSELECT, produce a stage selection.
         if (DungeonParameter.instance.currentDungeonType == DungeonType.DESERT && InventoryParameter.instance.inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT) {
            InventoryParameter.instance.selectedStageType = null;
            InventoryParameter.instance.selectedDungeonType = DungeonType.DESERT;
         } else if (StageParameter.instance.stageToLoad == StageType.DESERT_CLEARING_PUZZLE && InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT) {
            InventoryParameter.instance.selectedStageType = StageType.DESERT_CLEARING_PUZZLE;
            InventoryParameter.instance.selectedDungeonType = null;
         } else if (StageParameter.instance.stageToLoad == StageType.DESERT_CLEARING_GOBLIN && InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT) {
            InventoryParameter.instance.selectedStageType = StageType.DESERT_CLEARING_GOBLIN;
            InventoryParameter.instance.selectedDungeonType = null;
         } else {
            InventoryParameter.instance.selectedStageType = null;
            InventoryParameter.instance.selectedDungeonType = DungeonType.DESERT;
         }
         break;
      case 5:
         // Same pattern as slot 0: a stage only for a STAGE_MAPSELECT caller loading
         // HIGHLAND_CLEARING, and otherwise the HIGHLAND dungeon.
         if (StageParameter.instance.stageToLoad == StageType.HIGHLAND_CLEARING && InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT) {
            InventoryParameter.instance.selectedStageType = StageType.HIGHLAND_CLEARING;
            InventoryParameter.instance.selectedDungeonType = null;
         } else {
            InventoryParameter.instance.selectedStageType = null;
            InventoryParameter.instance.selectedDungeonType = DungeonType.HIGHLAND;
         }
         break;
      case 6:
         // Either map-select caller gets the HIGHLAND_TOWN stage, and a fighter-inquirer caller
         // gets the LIBRARY dungeon. Any other caller type writes nothing, so the previous
         // selection stays.
         if (InventoryParameter.instance.inventoryCallerType != InventoryCallerType.STAGE_MAPSELECT && InventoryParameter.instance.inventoryCallerType != InventoryCallerType.DUNGEON_MAPSELECT) {
            if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
               InventoryParameter.instance.selectedStageType = null;
               InventoryParameter.instance.selectedDungeonType = DungeonType.LIBRARY;
            }
         } else {
            InventoryParameter.instance.selectedStageType = StageType.HIGHLAND_TOWN;
            InventoryParameter.instance.selectedDungeonType = null;
         }
         break;
      // Same structure as slot 6, with HOMESTEAD for the map-select callers and TOWER for the
      // fighter-inquirer caller. It covers index 7 and any unexpected index.
      default:
         if (InventoryParameter.instance.inventoryCallerType != InventoryCallerType.STAGE_MAPSELECT && InventoryParameter.instance.inventoryCallerType != InventoryCallerType.DUNGEON_MAPSELECT) {
            if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
               InventoryParameter.instance.selectedStageType = null;
               InventoryParameter.instance.selectedDungeonType = DungeonType.TOWER;
            }
         } else {
            InventoryParameter.instance.selectedStageType = StageType.HOMESTEAD;
            InventoryParameter.instance.selectedDungeonType = null;
         }
      }

   }
}
