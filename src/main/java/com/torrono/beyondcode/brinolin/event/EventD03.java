/*
 * Scripts the first visit to a dungeon on top of EventD06: steps 4 to 14 are handled here, and any
 * other step number goes to EventD06's onEventRun. The player turns up, left, right and down,
 * saying a line in each direction. Step 8 fades the scene and hands the first-visit tutorial type
 * to a DungeonSceneTask. The player then takes a 12-pixel step up and back down around two more
 * lines. Finally the controls are hidden, the floor music restarts and the event ends.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

public class EventD03 extends EventD06 {
   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean needsTransition() {
      // The first-visit flag is cleared each time a transition is asked for, before true is
      // returned.
      EventParameter.instance.isDUNGEONFirstTime = false;
      return true;
   }

   @Override
   public final void onEventRun(int caseNum, String selectedOption) {
      DungeonScene scene = DungeonScene.instance;
      DungeonWalker player = scene.playerSprite;
      switch(caseNum) {
      case 4:
         player.setFacing(Direction.UP, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_d03_dialog4);
         this.fadeOut(false);
         return;
      case 5:
         player.setFacing(Direction.LEFT, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_d03_dialog5);
         this.fadeOut(false);
         return;
      case 6:
         player.setFacing(Direction.RIGHT, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_d03_dialog6);
         this.fadeOut(false);
         return;
      case 7:
         player.setFacing(Direction.DOWN, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_d03_dialog7);
         this.fadeOut(true);
         return;
      case 8: {
         DungeonController controller = scene.uiRoot;
         TutorialType tutorialType = TutorialType.DUNGEON_FIRST_TIME;
         controller.setOverlayVisible(true);
         // The fade lasts 0.75 and passes false, and its task gets the tutorial type rather than
         // this event.
         controller.fadeOutScene(0.75F, false, new DungeonSceneTask(tutorialType, 21));
         return;
      }
      case 9:
         player.setFacing(Direction.DOWN, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_d03_dialog9);
         this.fadeOut(true);
         return;
      case 10: {
         MovePath path = new MovePath(2);
         path.addPoint(player.x, player.y);
         // Steps 10 and 13 move the player 12 pixels in opposite directions, so after both the
         // player is back where step 10 began.
         path.addPoint(player.x, player.y - 12.0F);
         player.moveAlongPath(path, new SceneActionHandler(this, 28));
         return;
      }
      case 11:
         player.setFacing(Direction.UP, true);
         // This step passes three text ids where the other dialog steps pass one.
         this.appendText(ActorType.CHAR_SELF, R.string.event_d03_dialog11A, R.string.event_d03_dialog11B, R.string.event_d03_dialog11C);
         this.fadeOut(false);
         return;
      case 12:
         player.setFacing(Direction.DOWN, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_d03_dialog12);
         this.fadeOut(true);
         return;
      case 13: {
         MovePath path = new MovePath(2);
         path.addPoint(player.x, player.y);
         // Undoes step 10's 12-pixel move and continues through the same handler number, 28.
         path.addPoint(player.x, player.y + 12.0F);
         player.moveAlongPath(path, new SceneActionHandler(this, 28));
         return;
      }
      case 14:
         player.setFacing(Direction.DOWN, true);
         DungeonScene.instance.uiRoot.controls.setVisible(false);
         // The floor's music, stopped at step 2 (EventD06), plays again as EventD06's end does.
         scene.backgroundMusic.startPlayback();
         this.finishEvent();
         return;
      default:
         // Step numbers outside 4 to 14, including the opening steps, are run by EventD06.
         super.onEventRun(caseNum, selectedOption);
      }
   }
}
