/*
 * Plays the arrival through the shore portal. The gate opens while the walker is placed at its
 * spawn point hidden and paused, and the HUD fades. Then the portal effect and stage transition
 * play, and the walker reappears and walks 60 pixels down. Finally it faces down, the stage name
 * is shown, the gate is activated and Event002 starts. Steps 1, 2 and 4 advance through
 * CallbackDispatcher, and step 3 through the path's SceneActionHandler. The spawn coordinates are
 * read from the gate once, when the class initialises.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import game.GameContext;
import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import motion.MovePath;

public class Event5101B extends EventAbstract {
   
   public static final float portalX;
   public static final float portalY;
   
   static {
      portalX = ((ShoreStageAssets)GameContext.instance.stageAssets).portalGate.getSpawnX();
      portalY = ((ShoreStageAssets)GameContext.instance.stageAssets).portalGate.getSpawnY();
   }
   
   public Event5101B() {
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
   public final void onStart(String option) {
   }
   
   @Override
   public final void onEventRun(int step, String option) {
      GameContext gameContext = GameContext.instance;
      ShoreStageAssets stage = (ShoreStageAssets)gameContext.stageAssets;
      float spawnY = portalY;
      float spawnX = portalX;
      switch (step) {
         case 1:
            stage.portalGate.setOpen(true);
            // The walker stays invisible until step 3 and is paused so it does not move in the
            // meantime.
            gameContext.walkingStage.placeAtPixel(spawnX, spawnY, 5, 5);
            gameContext.walkingStage.setPaused(true);
            gameContext.walkingStage.visible = false;
            gameContext.stageHud.fadeOut(0.5F);
            // The 0.7 s delay outlasts the 0.5 s HUD fade before step 2 begins.
            this.runAfterDelay(0.7F, new CallbackDispatcher(5, this, null));
            break;
         case 2:
            CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
            stage.runTransition(new CallbackDispatcher(5, this, null));
            break;
         case 3:
            gameContext.walkingStage.visible = true;
            MovePath path = EffectHelper.createSequenceWithOffset(spawnX, spawnY, 2);
            // From a spawn point of (200, 300), the walk ends at (200, 360), 60 pixels below,
            // which matches the DOWN facing set in step 4.
            path.addPoint(spawnX, spawnY + 60.0F);
            GameContext.instance.walkingStage.startPath(path, new SceneActionHandler(this, 28));
            break;
         case 4:
            gameContext.walkingStage.setFacing(Direction.DOWN, true);
            this.showDungeonToken(GameHelper.getStringResource(R.string.stage_SHORE_full_name), new CallbackDispatcher(5, this, null));
            stage.portalGate.activate(null);
            break;
         case 5:
            // Hands control to Event002 with an empty option string; this event never calls
            // finishEvent itself.
            gameContext.startEvent(1, Event002.class.getName(), "");
      }
      
   }
}
