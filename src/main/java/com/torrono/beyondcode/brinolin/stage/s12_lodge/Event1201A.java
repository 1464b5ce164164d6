/*
 * Runs a short scripted exit from the lodge in three steps. Step 1 shows the light beam and walks
 * the player sideways to x = 336 with a sine-out move. Step 2 walks the player down to y = 598 and
 * applies a distance offset to the stage HUD over that same path. Step 3 plays the door-open sound
 * and finishes the event. needsTransition switches the game to the farm stage as a side effect and
 * then reports that no transition is needed.
 */
package com.torrono.beyondcode.brinolin.stage.s12_lodge;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.lodge.callbacks.Event1201ACallback;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import entity.Entity;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event1201A extends EventAbstract {
   public Event1201A() {
      super(SceneType.STAGE);
   }

   @Override
   public final boolean needsTransition() {
      // Calling this method is what changes the stage to FARM with argument 2; it has an effect
      // beyond its return value.
      GameContext.instance.changeStage(StageType.FARM, 2);
      return false;
   }

   @Override
   public final void onStart(String data) {
   }

   @Override
   public final void onEventRun(int step, String data) {
      GameContext context = GameContext.instance;
      WalkingStage player = GameContext.instance.walkingStage;
      Entity lightBeam = ((LodgeStageAssets)context.stageAssets).lightBeam;
      switch (step) {
         case 1:
            lightBeam.visible = true;
            // The exact float comparison means only x == 336 skips the walk. For example, x = 300
            // faces right and builds a two-point path from (300, y) to (336, y).
            if (player.x != 336.0F) {
               if (player.x < 336.0F) {
                  player.walkAndStop(Direction.RIGHT, true);
               } else if (player.x > 336.0F) {
                  player.walkAndStop(Direction.LEFT, true);
               }

               // The move's duration comes from the path length at walkSpeed, so a longer offset
               // takes longer.
               MovePath path = new MovePath(2);
               path.addPoint(player.x, player.y);
               path.addPoint(336.0F, player.y);
               player.stopWalking();
               player.registerEntityModifier(
                  new MoveAction(
                     CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                     path,
                     new Event1201ACallback(this, 0),
                     null,
                     EasingFunction.sineOut()
                  )
               );
            } else {
               // When already aligned, the event moves straight to step 2 with no move.
               this.advanceEvent(null);
            }
            break;
         case 2:
            // Only y changes; x stays where step 1 left it, at 336.
            MovePath path = new MovePath(2);
            path.addPoint(player.x, player.y);
            path.addPoint(player.x, 598.0F);
            player.walkAndStop(Direction.DOWN, true);
            player.registerEntityModifier(
               new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event1201ACallback(this, 1), null, EasingFunction.sineOut())
            );
            // Uses the same path, speed and 0.01F value as the move, so the HUD offset tracks the
            // walk.
            EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01F, context.stageHud);
            break;
         case 3:
            // Step 3 is reached only after the step 2 walk has been handled through its callback,
            // index 1.
            CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
            this.finishEvent();
      }
   }

   @Override
   public final boolean runEvent() {
      return false;
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }
}
