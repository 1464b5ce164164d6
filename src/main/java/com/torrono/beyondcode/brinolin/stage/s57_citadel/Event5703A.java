/*
 * Handles the walker using one of two miner hut doors, chosen by param: "hut_A" at x 656 with
 * index 0, or "hut_B" at x 1044 with index 1. Every step checks CITADEL_IsMINER_HUTDoorUnlocked.
 * When the flag is set, step 1 opens the door and walks to its x, step 2 walks up to y 246, and
 * step 3 closes the door and finishes; needsTransition then changes to StageType.MINER_HUT at that
 * hut's entry. When the flag is clear, the walker goes to the door, faces up, the locked sound
 * plays with a line of text, it walks a distance of 40, and the event ends. hutName and hutIndex
 * carry the choice made in step 1 to later steps and to needsTransition.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import app.event.StageEventHandler;

public class Event5703A extends EventAbstract {
   /**
    * Set in step 1 from param and read by needsTransition to pick the entry index. It stays null
    * until step 1 runs, and a switch on a null String throws NullPointerException.
    */
   public String hutName;
   /**
    * Stays Integer.MIN_VALUE until step 1 matches "hut_A" or "hut_B". Both door-open and
    * door-close calls use it as the hut index.
    */
   public int hutIndex = Integer.MIN_VALUE;
   /**
    * The x of the chosen door, 656 or 1044. A param matching neither name leaves the previous
    * value, which starts at 0.
    */
   public float targetX;

   public Event5703A() {
      super(SceneType.STAGE);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public final boolean needsTransition() {
      // The next stage is only entered when the doors are unlocked; then false keeps the default
      // transition from running. A locked door returns true, so the walker is handed back.
      if (QuestFlagBooleanType.CITADEL_IsMINER_HUTDoorUnlocked.getValue()) {
         // A hutName matching neither case leaves entryIndex at Integer.MIN_VALUE, and that value
         // is passed to changeStage.
         int entryIndex = Integer.MIN_VALUE;
         switch (this.hutName) {
            case "hut_A":
               entryIndex = 0;
               break;
            case "hut_B":
               entryIndex = 1;
         }

         GameContext.instance.changeStage(StageType.MINER_HUT, entryIndex);
         return false;
      }

      return true;
   }

   @Override
   public final void onStart(String param) {
   }

   @Override
   public final void onEventRun(int step, String param) {
      WalkingStage player = GameContext.instance.walkingStage;
      MovePath path;
      // The flag is read again at every step, so both branches expect it not to change while the
      // event runs.
      if (QuestFlagBooleanType.CITADEL_IsMINER_HUTDoorUnlocked.getValue()) {
         switch (step) {
            case 1:
               // door position and index of the chosen hut
               switch (param) {
                  case "hut_A":
                     this.targetX = 656.0F;
                     this.hutIndex = 0;
                     break;
                  case "hut_B":
                     this.targetX = 1044.0F;
                     this.hutIndex = 1;
               }

               this.hutName = param;
               ((CitadelStageAssets)GameContext.instance.stageAssets).setMinerHutDoorOpen(this.hutIndex, true, true);
               // The exact float comparison means only a walker already at the door's x skips the
               // walk; there, advanceEvent moves straight to step 2.
               if (player.x != this.targetX) {
                  path = new MovePath(2);
                  path.addPoint(player.x, player.y);
                  path.addPoint(this.targetX, player.y);
                  player.startPath(path, new SceneActionHandler(this, 28));
               } else {
                  this.advanceEvent(null);
               }
               break;
            case 2:
               path = new MovePath(2);
               path.addPoint(player.x, player.y);
               path.addPoint(player.x, 246.0F);
               player.startPath(path, new SceneActionHandler(this, 28));
               // applyDistanceOffset gets the same path and walk speed as the move, plus 0.01 and
               // the stage HUD, as in Event5704A's walk up to the mine.
               EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01F, GameContext.instance.stageHud);
               break;
            case 3:
               ((CitadelStageAssets)GameContext.instance.stageAssets).setMinerHutDoorOpen(this.hutIndex, false, false);
               this.finishEvent();
         }
      } else {
         // The locked branch picks the door the same way as the unlocked one but never opens it.
         switch (step) {
            case 1:
               switch (param) {
                  case "hut_A":
                     this.targetX = 656.0F;
                     this.hutIndex = 0;
                     break;
                  case "hut_B":
                     this.targetX = 1044.0F;
                     this.hutIndex = 1;
               }

               this.hutName = param;
               // Unlike the unlocked branch, this one sets the walk direction first, clears any
               // path, and drives the move with a sine-out MoveAction carrying a StageEventHandler
               // with 14.
               if (player.x != this.targetX) {
                  if (player.x < this.targetX) {
                     player.walkAndStop(Direction.RIGHT, true);
                  } else if (player.x > this.targetX) {
                     player.walkAndStop(Direction.LEFT, true);
                  }

                  path = new MovePath(2);
                  path.addPoint(player.x, player.y);
                  path.addPoint(this.targetX, player.y);
                  player.clearPath();
                  player.registerEntityModifier(
                     new MoveAction(
                        CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                        path,
                        new StageEventHandler(this, 14),
                        null,
                        EasingFunction.sineOut()
                     )
                  );
               } else {
                  this.advanceEvent(null);
               }
               break;
            case 2:
               // The walker faces the door (up) before the locked sound and the text.
               player.setFacing(Direction.UP, true);
               CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
               this.appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
               this.fadeOut(true);
               break;
            case 3:
               // Step 3 walks a distance of 40 with a SceneActionHandler with 28, and step 4
               // finishes. needsTransition then returns true with no stage change.
               player.walkDistance(40.0F, new SceneActionHandler(this, 28));
               break;
            case 4:
               this.finishEvent();
         }
      }
   }
}
