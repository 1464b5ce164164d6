/*
 * Brings the player into the lodge through its door in two steps. Step 1 shows the light beam,
 * places the player at (336, 578) and walks them 100 pixels up with a sine-out move whose callback
 * carries index 7. The HUD duration is set to that walk's time minus 0.01. Step 2 faces the player
 * up, plays the door-close sound, hides the beam and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s12_lodge;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import entity.Entity;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import app.event.GameUtils;

public class Event1201B extends EventAbstract {
   public Event1201B() {
      super(SceneType.STAGE);
   }

   @Override
   public final boolean needsTransition() {
      return true;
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
            // The player must be placed first, because the path below starts from the player's
            // current x and y.
            player.placeAtPixel(336.0F, 578.0F, 4, 5);
            // The returned path is created with room for two points, which are the start and the
            // end 100 pixels higher.
            MovePath path = GameUtils.setFlagAndCreate(player, true, 2);
            path.addPoint(player.x, player.y);
            path.addPoint(player.x, player.y - 100.0F);
            player.walkAndStop(Direction.UP, true);
            player.registerEntityModifier(
               new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 7), null, EasingFunction.sineOut())
            );
            // This repeats the move's duration calculation, so the HUD time ends 0.01 seconds
            // before the walk ends.
            context.stageHud.setDuration(CommonUtils.pathDuration(CommonUtils.walkSpeed, path) - 0.01F);
            break;
         case 2:
            player.setFacing(Direction.UP, true);
            CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
            // Hiding the beam undoes the visibility set in step 1.
            lightBeam.visible = false;
            this.finishEvent();
      }
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }
}
