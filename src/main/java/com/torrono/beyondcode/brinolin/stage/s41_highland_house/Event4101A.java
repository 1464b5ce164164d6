/*
 * Handles leaving the highland house for town and a scripted walk out through its door.
 * needsTransition picks the town entry offset from the house entry point and enters the town stage
 * itself. onEventRun has three steps: index 1 opens the door, lights the doorway and lines the
 * character up at x 300; index 2 walks it down to y 632 while a HUD effect follows the path; index
 * 3 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.callbacks.SwitchCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.battle.effect.EffectHelper;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

public class Event4101A extends EventAbstract {
   public Event4101A() {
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
      GameContext gameContext = GameContext.instance;
      // Entry points 0–7 pair up as n and n + 4 and map to offsets 2–5, so point 5 gives 3; any
      // other value passes Integer.MIN_VALUE through unchanged.
      int entryOffset = Integer.MIN_VALUE;
      // each entry point of the house leads back to its own door in town
      switch(StageParameter.instance.stageEntryPoint) {
      case 0:
      case 4:
         entryOffset = 2;
         break;
      case 1:
      case 5:
         entryOffset = 3;
         break;
      case 2:
      case 6:
         entryOffset = 4;
         break;
      case 3:
      case 7:
         entryOffset = 5;
      }

      gameContext.enterStageAt(StageType.HIGHLAND_TOWN, entryOffset);
      // This returns false after the stage change has already been requested here.
      return false;
   }

   @Override
   public final void onStart(String mapName) {
   }

   @Override
   public final void onEventRun(int eventIndex, String params) {
      GameContext gameContext = GameContext.instance;
      // The cast requires the current stage assets to be AldaToStageAssets, and it runs for every
      // index, including 3.
      Entity lightSprite = ((AldaToStageAssets)gameContext.stageAssets).lightSprite;
      WalkingStage stage = gameContext.walkingStage;
      switch(eventIndex) {
      case 1:
         CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
         lightSprite.visible = true;
         // If the character is already at x 300, the step skips the walk and advances straight on.
         // Otherwise the walk animation faces toward 300 and a MoveAction slides it there at
         // walking pace, built with a SwitchCallback carrying 4.
         if(stage.x != 300.0F) {
            if(stage.x < 300.0F) {
               stage.walkAndStop(Direction.RIGHT, true);
            } else if(stage.x > 300.0F) {
               stage.walkAndStop(Direction.LEFT, true);
            }

            MovePath movePath = new MovePath(2);
            movePath.addPoint(stage.x, stage.y);
            movePath.addPoint(300.0F, stage.y);
            stage.stopMoving();
            stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new SwitchCallback(this, 4), null, EasingFunction.sineOut()));
         } else {
            this.advanceEvent(null);
         }
         break;
      case 2:
         MovePath movePath = new MovePath(2);
         movePath.addPoint(stage.x, stage.y);
         movePath.addPoint(stage.x, 632.0F);
         stage.startPath(movePath, new SceneActionHandler(this, 28));
         // The same path, the walk speed and a 0.01 offset are handed to EffectHelper with the
         // stage HUD, tying the HUD effect to this walk.
         EffectHelper.applyDistanceOffset(movePath, CommonUtils.walkSpeed, 0.01F, gameContext.stageHud);
         break;
      case 3:
         this.finishEvent();
      }

   }
}
