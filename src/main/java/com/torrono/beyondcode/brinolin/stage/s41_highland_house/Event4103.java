/*
 * Scripts passing through one of two doors in the highland house, chosen by the parameter given at
 * index 1: "main" or any other value. Indices 1–5 run in order: align to y 400, walk sideways to
 * the door, swap the window and fade sprites, reappear on the door's far side and walk on, then
 * close the door and finish. The choice is kept in doorVariant because the later indices read the
 * field, not their own parameter.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import app.event.util.EasingFunction;
import app.aldato.Event4103Callback;
import game.GameContext;
import app.stage.WalkingStage;
import app.battle.effect.EffectHelper;

import motion.MoveAction;
import motion.MovePath;

public class Event4103 extends EventAbstract {
   /**
    * This is set only at index 1. Indices 2–5 call equals on it, so they need index 1 to have run
    * with a non-null parameter.
    */
   public String doorVariant;

   public Event4103() {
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
      return true;
   }

   @Override
   public final void onStart(String mapName) {
   }

   @Override
   public final void onEventRun(int eventIndex, String doorVariant) {
      GameContext gameContext = GameContext.instance;
      AldaToStageAssets houseAssets = (AldaToStageAssets)gameContext.stageAssets;
      WalkingStage stage = gameContext.walkingStage;
      MovePath movePath;
      switch(eventIndex) {
      case 1:
         this.doorVariant = doorVariant;
         CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
         (this.doorVariant.equals("main")?houseAssets.windowLeftSprite:houseAssets.windowRightSprite).setVisible(true);
         // If the character is already at y 400, the step advances straight on. Otherwise it walks
         // vertically to 400, with an Event4103Callback carrying 0.
         if(stage.y != 400.0F) {
            if(stage.y < 400.0F) {
               stage.walkAndStop(Direction.DOWN, true);
            } else if(stage.y > 400.0F) {
               stage.walkAndStop(Direction.UP, true);
            }

            movePath = new MovePath(2);
            movePath.addPoint(stage.x, stage.y);
            movePath.addPoint(stage.x, 400.0F);
            stage.stopMoving();
            stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new Event4103Callback(this, 0), null, EasingFunction.sineOut()));
         } else {
            this.advanceEvent(null);
         }
         break;
      case 2:
         // The main door walks right to x 660; the other walks left to x 744.
         float targetX = !this.doorVariant.equals("main")?744.0F:660.0F;
         stage.walkAndStop(this.doorVariant.equals("main")?Direction.RIGHT:Direction.LEFT, true);
         movePath = new MovePath(2);
         movePath.addPoint(stage.x, stage.y);
         movePath.addPoint(targetX, stage.y);
         stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new Event4103Callback(this, 1), null, EasingFunction.sineOut()));
         EffectHelper.applyDistanceOffset(movePath, CommonUtils.walkSpeed, 0.01F, gameContext.stageHud);
         break;
      case 3:
         // This schedules a CallbackDispatcher with 5 after 0.75 s, while the window and fade
         // sprites switch at once.
         this.runAfterDelay(0.75F, new CallbackDispatcher(5, this, null));
         (this.doorVariant.equals("main")?houseAssets.windowLeftSprite:houseAssets.windowRightSprite).setVisible(false);
         (this.doorVariant.equals("main")?houseAssets.windowRightSprite:houseAssets.windowLeftSprite).setVisible(true);
         boolean bossFight = this.doorVariant.equals("main");
         // Exactly one of the two fade sprites ends up visible: fadeSprite for main, fadeSpriteB
         // otherwise.
         houseAssets.fadeSprite.setVisible(bossFight);
         houseAssets.fadeSpriteB.setVisible(!bossFight);
         break;
      case 4:
         // Placement is on the far side of the step-2 target. Main ends step 2 at 660, restarts at
         // 744 and walks 100 px right to 844; the other ends at 744, restarts at 660 and walks
         // left to 560, so each keeps its direction.
         stage.placeAtPixel(this.doorVariant.equals("main")?744.0F:660.0F, 400.0F, 3, 6);
         movePath = GameUtils.setFlagAndCreate(stage, true, 2);
         movePath.addPoint(stage.x, stage.y);
         movePath.addPoint(stage.x + (this.doorVariant.equals("main")?100:-100), stage.y);
         stage.startPath(movePath, new SceneActionHandler(this, 28));
         gameContext.stageHud.fadeOut(0.5F);
         break;
      case 5:
         CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
         stage.updateTilePosition();
         (this.doorVariant.equals("main")?houseAssets.windowRightSprite:houseAssets.windowLeftSprite).setVisible(false);
         this.finishEvent();
      }

   }
}
