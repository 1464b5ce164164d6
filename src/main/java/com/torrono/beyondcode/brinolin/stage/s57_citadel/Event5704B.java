/*
 * Scripts coming out of the mine entrance onto this stage. Step 1 starts a 0.5 HUD fade-out,
 * places the walker at (200, 184) facing down, and walks it 90 down to y 274. That move is
 * sine-out and carries a StageEventHandler with 15. Step 2 syncs the tile position, turns the
 * walker down again and finishes. needsTransition returns true without changing stage.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import app.event.StageEventHandler;

public class Event5704B extends EventAbstract {
   public Event5704B() {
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
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final void onStart(String param) {
   }

   @Override
   public void onEventRun(int step, String param) {
      GameContext context = GameContext.instance;
      WalkingStage player = context.walkingStage;
      switch (step) {
         case 1:
            context.stageHud.fadeOut(0.5F);
            // (200, 184) is the end point of the walk into the mine in Event5704A.
            player.placeAtTile(200.0F, 184.0F, 19, 4, Direction.DOWN);
            // applyDirectionFlags returns the path to fill, with room for the two points added
            // below.
            MovePath path = EffectHelper.applyDirectionFlags(player, true, Direction.DOWN, true, 2);
            path.addPoint(player.x, player.y);
            path.addPoint(player.x, player.y + 90.0F);
            player.registerEntityModifier(
               new MoveAction(
                  CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                  path,
                  new StageEventHandler(this, 15),
                  null,
                  EasingFunction.sineOut()
               )
            );
            break;
         case 2:
            // After the walk, the tile position is updated and the facing set back to DOWN before
            // finishEvent.
            player.updateTilePosition();
            GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
            this.finishEvent();
      }
   }
}
