/*
 * Scripts the walk into the mine entrance. Step 1 lines the walker up at x 200. Step 2 walks it up
 * to y 184, with the same distance-offset HUD call as Event5703A. Step 3 finishes, and
 * needsTransition requests StageType.MINE_ENTRANCE with entry 0 and returns false. Unlike most
 * methods here, getClassName, needsTransition and onEventRun are not final.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import stagesupport.EventStepCallbackB;

public class Event5704A extends EventAbstract {
   public Event5704A() {
      super(SceneType.STAGE);
   }

   @Override
   public String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public boolean needsTransition() {
      GameContext.instance.changeStage(StageType.MINE_ENTRANCE, 0);
      return false;
   }

   @Override
   public final void onStart(String param) {
   }

   @Override
   public void onEventRun(int step, String param) {
      WalkingStage player = GameContext.instance.walkingStage;
      MovePath path;
      switch (step) {
         case 1:
            // line up horizontally with the mine entrance
            if (player.x != 200.0F) {
               if (player.x < 200.0F) {
                  player.walkAndStop(Direction.RIGHT, true);
               } else if (player.x > 200.0F) {
                  player.walkAndStop(Direction.LEFT, true);
               }

               path = new MovePath(2);
               path.addPoint(player.x, player.y);
               path.addPoint(200.0F, player.y);
               // Any earlier path is cleared, so only the registered MoveAction moves the walker.
               player.clearPath();
               player.registerEntityModifier(
                  new MoveAction(
                     CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventStepCallbackB(this, 0), null, EasingFunction.sineOut()
                  )
               );
            } else {
               this.advanceEvent(null);
            }
            break;
         case 2:
            // The path goes straight up from the current position to y 184; a walker at (200, 300)
            // covers 116.
            path = new MovePath(2);
            path.addPoint(player.x, player.y);
            path.addPoint(player.x, 184.0F);
            player.walkAndStop(Direction.UP, true);
            // This move carries an EventStepCallbackB with index 1 and a sine-out easing. The HUD
            // call below uses the same path and speed.
            player.registerEntityModifier(
               new MoveAction(
                  CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                  path,
                  new EventStepCallbackB(this, 1),
                  null,
                  EasingFunction.sineOut()
               )
            );
            EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01F, GameContext.instance.stageHud);
            break;
         // Step 3 only finishes the event; the stage change happens in needsTransition.
         case 3:
            this.finishEvent();
      }
   }
}
