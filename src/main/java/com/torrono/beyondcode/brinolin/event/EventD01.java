/*
 * Runs the portal scene in a dungeon as a chain of numbered steps. Each step enters through
 * onEventRun with its number and, after a choice box, the picked label. The player is walked to a
 * grid-snapped spot in front of the portal sprite and shown a line of dialog. A menu then appears
 * whose entries depend on the dungeon type, the current and maximum level, and whether the mapping
 * is endless. Advancing or the second exit plays the portal effect and walks the player into it
 * while the scene fades; the first exit opens map select and cancelling steps the player back.
 */
package com.torrono.beyondcode.brinolin.event;

import app.profile.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import motion.MovePath;
import sprite.AnimatedSprite;
import app.text.GameHelper;

public class EventD01 extends EventAbstract {
   /**
    * Labels are read once when the class loads. Step 4 tells the picked entry apart by comparing
    * its text with these same strings, so the menu must be built from them.
    */
   public static final String advanceOption = GameHelper.getStringResource(R.string.event_portal_option_advance);
   public static final String exitOption = GameHelper.getStringResource(R.string.event_portal_option_exit);
   public static final String exitOption2 = GameHelper.getStringResource(R.string.event_portal_option_exit2);
   public static final String cancelOption = GameHelper.getStringResource(R.string.event_portal_option_cancel);

   public EventD01() {
      super(SceneType.DUNGEON);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public final void onStart(String saveData) {
   }

   @Override
   public final void onEventRun(int caseNum, String selectedOption) {
      DungeonScene scene = DungeonScene.instance;
      DungeonWalker player = scene.playerSprite;
      // Index 1 of the tile map's sprites is taken as the portal, and every position in the steps
      // below is measured from it.
      AnimatedSprite portal = scene.tileMap.sprites[1];
      // Spot in front of the portal, centred on it and snapped to a 12-pixel grid
      float targetX = (float)CommonUtils.snapToGrid((portal.getWidth() - player.getWidth()) / 2.0F + portal.x, 12);
      // Example: a 96x96 portal at (192, 120) and a 48x64 player give targetX = (96 - 48) / 2 +
      // 192 = 216 and targetY = 48 + 120 - 64 + 40 = 144, both already on the 12-pixel grid. The
      // +40 offsets the player's lower edge 40 pixels from the portal's vertical centre.
      float targetY = (float)CommonUtils.snapToGrid(portal.getHeight() / 2.0F + portal.y - player.getHeight() + 40.0F, 12);
      // Case 3 shows these local copies and case 4 compares against them, so both steps work from
      // identical strings.
      String exitOption2 = EventD01.exitOption2;
      String exitOption = EventD01.exitOption;
      String advanceOption = EventD01.advanceOption;
      String cancelOption = EventD01.cancelOption;
      switch(caseNum) {
      case 1: {
         // Controls are switched off first, so the player cannot steer during the scripted walk.
         DungeonScene.instance.controls.setEnabled(false);
         // Three points make an L-shaped route: first sideways along the current row to targetX,
         // then vertically to targetY, with no diagonal leg.
         MovePath path = new MovePath(3);
         path.addPoint(player.x, player.y);
         path.addPoint(targetX, player.y);
         path.addPoint(targetX, targetY);
         player.moveAlongPath(path, new SceneActionHandler(this, 28));
         return;
      }
      case 2:
         // Places the player exactly on the target and derives the tile indices by dividing by 96
         // and rounding. With the example above, 216 / 96 = 2.25 gives column 2, and 144 / 96 =
         // 1.5 rounds up to row 2.
         player.setTilePosition(targetX, targetY, Math.round(0.0F + targetX / 96.0F), Math.round(0.0F + targetY / 96.0F));
         player.setVisible(true);
         player.setFacing(Direction.UP, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_portal_default_start_dialog);
         this.fadeOut(false);
         return;
      case 3:
         // No advance option on the deepest floor
         if(DungeonParameter.instance.currentDungeonType.isOptionExit2Available()) {
            // At or past the maximum level of a non-endless mapping, the advance entry is dropped;
            // an endless mapping keeps it at every level.
            if(DungeonParameter.instance.getCurrentDungeonLevel() >= DungeonParameter.instance.getMaxDungeonLevel() && !DungeonParameter.instance.currentDungeonMapping.isEndless()) {
               this.positionMessageBox(exitOption2, cancelOption);
               return;
            }

            // In this branch the second exit label replaces the first, so choosing it in step 4
            // jumps to step 10 instead of opening map select.
            this.positionMessageBox(advanceOption, exitOption2, cancelOption);
            return;
         }

         if(DungeonParameter.instance.getCurrentDungeonLevel() >= DungeonParameter.instance.getMaxDungeonLevel() && !DungeonParameter.instance.currentDungeonMapping.isEndless()) {
            this.positionMessageBox(exitOption, cancelOption);
            return;
         }

         this.positionMessageBox(advanceOption, exitOption, cancelOption);
         return;
      case 4:
         this.setTextBoxVisible(false);
         // A null choice and the cancel label both lead to step 9. A label matching none of the
         // other three ends the step with nothing further run.
         if(selectedOption != null && !selectedOption.equals(cancelOption)) {
            if(selectedOption.equals(advanceOption)) {
               this.setCounterAndRun(5, null);
               return;
            }

            if(selectedOption.equals(exitOption)) {
               // The first exit leaves the numbered chain and hands control to the inventory
               // screen in map-select mode.
               DungeonScene.instance.uiRoot.openInventory(InventoryCallerType.DUNGEON_MAPSELECT);
               return;
            }

            if(selectedOption.equals(exitOption2)) {
               this.setCounterAndRun(10, null);
               return;
            }
         } else {
            this.setCounterAndRun(9, null);
         }
         return;
      case 5:
         // Steps 5, 7 and 10 play the same sound and portal animation, each passing a callback of
         // kind 5 with this event.
         CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
         DungeonScene.instance.tileMap.playPortalAnimation(new CallbackDispatcher(5, this, null));
         return;
      case 6: {
         MovePath path = new MovePath(2);
         path.addPoint(player.x, player.y);
         // The second point keeps the current column and puts the player's lower edge at the
         // portal's vertical centre, which is 40 pixels short of targetY before snapping.
         path.addPoint(player.x, portal.getHeight() / 2.0F + portal.y - player.getHeight());
         player.moveAlongPath(path, new ActionDispatcher(this, 18));
         // The fade lasts as long as the walk takes at walking speed, so it runs alongside the
         // walk. Of the three walk-in steps, only this one gives the fade a callback.
         DungeonScene.instance.uiRoot.fadeOutScene(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), true, new ActionCallback(21));
         return;
      }
      case 7:
         CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
         DungeonScene.instance.tileMap.playPortalAnimation(new CallbackDispatcher(5, this, null));
         return;
      case 8: {
         MovePath path = new MovePath(2);
         path.addPoint(player.x, player.y);
         path.addPoint(player.x, portal.getHeight() / 2.0F + portal.y - player.getHeight());
         player.moveAlongPath(path, new SceneActionHandler(this, 29));
         DungeonScene.instance.uiRoot.fadeOutScene(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), true, null);
         return;
      }
      case 9: {
         MovePath path = new MovePath(2);
         path.addPoint(player.x, player.y);
         // Cancelling moves the player 24 pixels further along y, away from the portal, and passes
         // the player to a callback of kind 6.
         path.addPoint(player.x, player.y + 24.0F);
         player.moveAlongPath(path, new CallbackDispatcher(6, this, player));
         return;
      }
      case 10:
         CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
         DungeonScene.instance.tileMap.playPortalAnimation(new CallbackDispatcher(5, this, null));
         return;
      case 11: {
         MovePath path = new MovePath(2);
         path.addPoint(player.x, player.y);
         path.addPoint(player.x, portal.getHeight() / 2.0F + portal.y - player.getHeight());
         // The second-exit walk finishes through a DungeonSceneTask with 26, unlike the handlers
         // used by steps 6 and 8.
         player.moveAlongPath(path, new DungeonSceneTask(this, 26));
         DungeonScene.instance.uiRoot.fadeOutScene(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), true, null);
      }
      default:
      }
   }
}
