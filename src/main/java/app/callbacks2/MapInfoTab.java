/*
 * Fills the inventory scene's shared sack screen with details of the destination currently chosen
 * in InventoryParameter. This covers the title and description, a token icon, a stage summary or
 * hostile-area line, the travel/select button, and, for completed dungeons that have experience,
 * the proficiency medals and level bar. The caller passes a portal state that decides whether an
 * inactive-portal note is appended and whether the right button is offered. The tab lifecycle
 * overrides do nothing, so all the visible work happens in updateMapInfo, which must run after a
 * selection has been written.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;
import app.dialog.QuestHelper;
import scene.Scene;
import entity.EventData;
import app.inventory.InventoryScene;
import scene.SceneContext;
import app.text.GameHelper;

public final class MapInfoTab extends com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab {
   /**
    * portalState 0 or 1 appends the inactive-portal text and 3 enables the right button. Any other
    * value, such as 2, does neither.
    */
   public final void updateMapInfo(int portalState) {
      // The widgets belong to InventoryScene's sack tab, not to this object, so
      // InventoryScene.instance and its layer must already exist.
      InventoryGridScreen screen = InventoryScene.instance.inventoryLayer.sackTab;
      screen.headerIcon.frame = 4;
      boolean isDungeon = false;
      String title;
      String description;
      // A null stage selection is taken to mean a dungeon. If both selection fields are null, the
      // dungeon branch fails with a NullPointerException.
      if (InventoryParameter.instance.selectedStageType != null) {
         title = StageType.getStageName(InventoryParameter.instance.selectedStageType);
         description = StageType.getStageDescription(InventoryParameter.instance.selectedStageType, StageParameter.instance.getStoreExperience());
      } else {
         isDungeon = true;
         title = InventoryParameter.instance.selectedDungeonType.getDungeonName();
         description = InventoryParameter.instance.selectedDungeonType.getDungeonDescription();
      }

      // The note is added after the description is built, so it comes last for both stages and
      // dungeons.
      if (portalState == 0 || portalState == 1) {
         description = QuestHelper.textBuilder(description).append(GameHelper.getStringResource(R.string.inv_map_info_portal_inactive)).toString();
      }

      // Dungeons and the HIDEOUT, GRAVE_ENTRANCE and GRAVE_MAUSOLEUM stages get the dungeon token,
      // TOWN gets the home token, and every other stage gets the stage token.
      if (!isDungeon && InventoryParameter.instance.selectedStageType != StageType.HIDEOUT && InventoryParameter.instance.selectedStageType != StageType.GRAVE_ENTRANCE && InventoryParameter.instance.selectedStageType != StageType.GRAVE_MAUSOLEUM) {
         if (InventoryParameter.instance.selectedStageType == StageType.TOWN) {
            screen.tokenSprite.setToken(InventoryType.TOKEN_HOME);
         } else {
            screen.tokenSprite.setToken(InventoryType.TOKEN_STAGE);
         }
      } else {
         screen.tokenSprite.setToken(InventoryType.TOKEN_DUNGEON);
      }

      screen.titleText.setVisible(true);
      screen.titleText.resetText(title);
      // The description keeps its x position and is pinned to y 118.
      screen.descriptionEntity.setPosition(screen.descriptionEntity.x, 118.0F);
      screen.descriptionEntity.resetText(description);
      screen.hostileIcon.visible = false;
      screen.portalIcon.visible = false;
      screen.hostileInfo.visible = true;
      float infoY;
      if (isDungeon) {
         screen.hostileInfo.setPosition(screen.hostileInfo.x, screen.titleText.getHeight() + 20.0F);
         screen.hostileInfo.resetText(GameHelper.getStringResource(R.string.inv_map_info_hostile_area));
      } else {
         infoY = screen.titleText.getHeight() + 20.0F;
         screen.hostileInfo.setPosition(screen.hostileInfo.x, infoY);
         screen.hostileInfo.resetText(StageType.getStageSummary(InventoryParameter.instance.selectedStageType));
      }

      // The left button is always disabled here. The right button is only set to SELECT or TRAVEL
      // when portalState is 3, and it is otherwise set to a null type.
      screen.leftButton.setType(CommonButtonType.DISABLED);
      if (portalState == 3) {
         if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
            screen.rightButton.setType(CommonButtonType.SELECT);
         } else {
            screen.rightButton.setType(CommonButtonType.TRAVEL);
         }
      } else {
         screen.rightButton.setType(null);
      }

      // When the screen has no medal icon, the proficiency section is skipped entirely.
      if (screen.currentMedalIcon != null) {
         DungeonType dungeonType;
         if (isDungeon) {
            dungeonType = InventoryParameter.instance.selectedDungeonType;
         } else {
            // A stage may be linked to a dungeon whose experience is shown; a null result hides
            // the medals.
            dungeonType = InventoryParameter.instance.selectedStageType.showDungeonExpOnMap();
         }

         // Only completed dungeons with experience show their proficiency
         if (dungeonType != null && (!dungeonType.hasDungeonExp() || !dungeonType.isDungeonCompleted(true))) {
            dungeonType = null;
         }

         if (dungeonType == null) {
            screen.currentMedalIcon.visible = false;
            screen.nextMedalIcon.visible = false;
            screen.levelBar.background.visible = false;
         } else {
            screen.currentMedalIcon.visible = true;
            screen.nextMedalIcon.visible = true;
            screen.levelBar.background.visible = true;
            // The proficiency level sets the medal frames and the bar level. For example, SILVER
            // shows frame 1 as the current medal, frame 2 as the next one, and level 3. NONE hides
            // the current medal and DIAMOND hides the next one.
            int medalLevel = 1;
            ProficiencyLevel level = DungeonParameter.instance.getProficiencyLevel(dungeonType);
            switch(level) {
            case NONE:
               screen.currentMedalIcon.visible = false;
               screen.nextMedalIcon.frame = 0;
               medalLevel = 1;
               break;
            case BRONZE:
               screen.currentMedalIcon.frame = 0;
               screen.nextMedalIcon.frame = 1;
               medalLevel = 2;
               break;
            case SILVER:
               screen.currentMedalIcon.frame = 1;
               screen.nextMedalIcon.frame = 2;
               medalLevel = 3;
               break;
            case GOLD:
               screen.currentMedalIcon.frame = 2;
               screen.nextMedalIcon.frame = 3;
               medalLevel = 4;
               break;
            case DIAMOND:
               screen.currentMedalIcon.frame = 3;
               screen.nextMedalIcon.visible = false;
               medalLevel = 5;
               break;
            // Any level outside the five listed leaves the frames unchanged and sends level 0 to
            // the bar.
            default:
               medalLevel = 0;
            }

            // Only the remainder modulo 10 is passed as progress. For example, 37 experience gives
            // a progress of 7.
            int expProgress = DungeonParameter.instance.getDungeonExp(dungeonType) % 10;
            screen.levelBar.setLevel(medalLevel, expProgress, false);
         }

      }
   }

   /**
    * Intentionally empty: this tab builds no entities of its own and draws through the sack screen
    * instead.
    */
   @Override
   public final void build(Scene rootScene, EventData parent, SceneContext context) {
   }

   @Override
   public final void show(InventoryScreenType screenType) {
   }

   @Override
   public final void onHide() {
   }

   @Override
   public final void release() {
   }

   /**
    * The tab index is passed straight to InventoryTab.
    */
   public MapInfoTab(int tabIndex) {
      super(tabIndex);
   }
}
