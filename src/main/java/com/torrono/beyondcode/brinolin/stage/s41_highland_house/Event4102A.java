/*
 * Scripts climbing from the highland house up to the attic. needsTransition maps the entry point
 * to an attic entry offset, enters that stage itself and returns false. In onEventRun, index 1
 * lines the character up at x 48, index 2 plays footsteps and walks it to y 372 while the screen
 * fades to black, and index 3 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.callbacks.SwitchCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event4102A extends EventAbstract {
   public Event4102A() {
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
      // Entry points n and n + 4 share offset n for n from 0 to 3, so point 6 gives 2; any other
      // value leaves Integer.MIN_VALUE as the offset.
      int entryOffset = Integer.MIN_VALUE;
      switch(StageParameter.instance.stageEntryPoint) {
      case 0:
      case 4:
         entryOffset = 0;
         break;
      case 1:
      case 5:
         entryOffset = 1;
         break;
      case 2:
      case 6:
         entryOffset = 2;
         break;
      case 3:
      case 7:
         entryOffset = 3;
      }

      gameContext.enterStageAt(StageType.HIGHLAND_ATTIC, entryOffset);
      return false;
   }

   @Override
   public final void onStart(String mapName) {
   }

   @Override
   public final void onEventRun(int eventIndex, String params) {
      GameContext gameContext = GameContext.instance;
      WalkingStage stage = gameContext.walkingStage;
      switch(eventIndex) {
      case 1:
         // If the character is already at x 48, the step advances straight on. Otherwise it walks
         // toward 48 at walking pace, with a SwitchCallback carrying 5.
         if(stage.x != 48.0F) {
            if(stage.x < 48.0F) {
               stage.walkAndStop(Direction.RIGHT, true);
            } else if(stage.x > 48.0F) {
               stage.walkAndStop(Direction.LEFT, true);
            }

            MovePath movePath = new MovePath(2);
            movePath.addPoint(stage.x, stage.y);
            movePath.addPoint(48.0F, stage.y);
            stage.stopMoving();
            stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new SwitchCallback(this, 5), null, EasingFunction.sineOut()));
         } else {
            this.advanceEvent(null);
         }
         break;
      case 2:
         ((AldaToStageAssets)gameContext.stageAssets).footstepsSound.play();
         MovePath movePath = new MovePath(2);
         movePath.addPoint(stage.x, stage.y);
         movePath.addPoint(stage.x, 372.0F);
         stage.startPath(movePath, new SceneActionHandler(this, 28));
         // The fade lasts the walk's own duration plus 0.01 s, so the screen is fully black only
         // just after the character reaches y 372.
         gameContext.stageHud.fadeOutBlack(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath) + 0.01F);
         break;
      case 3:
         this.finishEvent();
      }

   }
}
