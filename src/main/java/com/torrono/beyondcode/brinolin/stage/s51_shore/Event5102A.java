/*
 * Fishman dialogue offering travel to the beach: he turns and talks, a line is shown, then a
 * two-choice box appears and the chosen text decides the branch. Choosing travel sets shouldTravel
 * and fades the HUD, and the stage change to BEACH then happens inside needsTransition. Any other
 * answer jumps straight to the finishing step.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import org.andengine.util.color.Color;

public class Event5102A extends EventAbstract {
   
   /**
    * Resolved once at class load; step 4 compares the player's choice against this exact text.
    */
   public static final String travelOption = GameHelper.getStringResource(R.string.event_s51_5102A_option_travel);
   public static final String cancelOption = GameHelper.getStringResource(R.string.event_s51_5102A_option_cancel);
   /**
    * Set only in step 5 and read by needsTransition.
    */
   public boolean shouldTravel = false;
   
   public Event5102A() {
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
   
   /**
    * Has a side effect: while shouldTravel is set, each query calls changeStage(BEACH, 1). It
    * returns true either way.
    */
   @Override
   public final boolean needsTransition() {
      if (this.shouldTravel) {
         GameContext.instance.changeStage(StageType.BEACH, 1);
      }
      
      return true;
   }
   
   @Override
   public final void onStart(String option) {
   }
   
   @Override
   public final void onEventRun(int step, String option) {
      GameContext gameContext = GameContext.instance;
      ActorAbstract fishman = ((ShoreStageAssets)gameContext.stageAssets).fishmanActor;
      String travel = travelOption;
      switch (step) {
         case 1:
            fishman.standFacing(fishman.getTalkFacing());
            fishman.startTalk(new CallbackDispatcher(5, this, null));
            break;
         case 2:
            this.appendText(R.string.name_fishman, R.string.event_s51_5102A_dialog2);
            this.fadeOut(false);
            break;
         case 3:
            this.positionMessageBox(travel, cancelOption);
            break;
         case 4:
            this.setTextBoxVisible(false);
            // Only an exact match of the travel text moves on to step 5. The cancel text or
            // anything else goes to step 6 through setCounterAndRun.
            if (option.equals(travel)) {
               this.advanceEvent(null);
            } else {
               this.setCounterAndRun(6, null);
            }
            break;
         case 5:
            this.shouldTravel = true;
            // The fade's callback advances to step 6, which finishes the event.
            gameContext.stageHud.fadeWithCallback(0.5F, true, Color.b, new CallbackDispatcher(5, this, null));
            break;
         case 6:
            this.finishEvent();
      }
      
   }
}
