/*
 * Scripts the walk from this stage up the stairs and the switch to the forge stage. onEventRun is
 * called once per step. Step 1 brings the walker to y 550. Step 2 hides the stairs mask and the
 * first fade sprite, then walks the walker right and up while the HUD fades to black. Step 3 ends
 * the event, and needsTransition requests StageType.FORGE with entry 1 and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import stagesupport.EventStepCallback;

public class Event5702A extends EventAbstract {
   public Event5702A() {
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
      // The stage change is requested here with entry index 1 and not left to the caller, as in
      // Event5704A and the unlocked-door path of Event5703A.
      GameContext.instance.changeStage(StageType.FORGE, 1);
      return false;
   }

   @Override
   public final void onStart(String param) {
   }

   @Override
   public final void onEventRun(int step, String param) {
      GameContext context = GameContext.instance;
      WalkingStage player = context.walkingStage;
      MovePath path;
      switch (step) {
         // When the walker already stands at exactly y 550, no move starts and advanceEvent is
         // called at once. Otherwise the move carries an EventStepCallback with index 0, and
         // nothing else in this step advances the event.
         case 1:
            // line up vertically with the stairs before walking to them
            if (player.y != 550.0F) {
               if (player.y < 550.0F) {
                  // The walk direction is chosen before the move is registered: a smaller y walks
                  // down to 550, a larger one walks up.
                  player.walkAndStop(Direction.DOWN, true);
               } else if (player.y > 550.0F) {
                  player.walkAndStop(Direction.UP, true);
               }

               path = new MovePath(2);
               path.addPoint(player.x, player.y);
               path.addPoint(player.x, 550.0F);
               // Any earlier path is cleared, so only the MoveAction registered below moves the
               // walker.
               player.clearPath();
               player.registerEntityModifier(
                  new MoveAction(
                     CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventStepCallback(this, 0), null, EasingFunction.sineOut()
                  )
               );
            } else {
               this.advanceEvent(null);
            }
            break;
         case 2:
            // The stage assets must be CitadelStageAssets here, or the cast throws
            // ClassCastException.
            CitadelStageAssets assets = (CitadelStageAssets)context.stageAssets;
            // The mask and the sprite are not shown again in this class; Event5702B hides both on
            // arrival and restores them in its step 2.
            assets.stairsMask.visible = false;
            assets.fadeSprites[0].hide();
            path = new MovePath(3);
            path.addPoint(player.x, player.y);
            path.addPoint(990.0F, player.y);
            // The last point is the stair top: 80 right of x 990 and 120 above where the player
            // stood (the arrival from the stairs, Event5702B, starts at x 1070).
            path.addPoint(990.0F + 80.0F, player.y - 120.0F);
            player.walkAndStop(Direction.RIGHT, true);
            // The move takes twice the path's walking duration, while the black fade below takes
            // that duration plus 0.01. With y at 550 after step 1, the path runs (x, 550) to (990,
            // 550) to (1070, 430). If pathDuration gives 1.0, the walk lasts 2.0 and the fade
            // 1.01.
            player.registerEntityModifier(
               new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path) * 2.0F, path, new EventStepCallback(this, 1))
            );
            context.stageHud.fadeOutBlack(CommonUtils.pathDuration(CommonUtils.walkSpeed, path) + 0.01F);
            break;
         // Step 3 only finishes the event; the stage change is made later in needsTransition.
         case 3:
            this.finishEvent();
      }
   }
}
