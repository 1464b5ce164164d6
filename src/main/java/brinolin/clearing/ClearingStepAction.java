/*
 * Plays two roles, chosen by the constructor used. Built with ClearingStageAssets and a
 * CallbackDispatcher, it is a timed draw action that wobbles the statue between timer steps. Built
 * with an EffectPlayer and a Game, it is a value provider that moves stage control on to the next
 * step. Calling the method of the other role fails its casts with ClassCastException, which is why
 * stage and payload are typed Object.
 */
package brinolin.clearing;

import timer.DrawAction;
import timer.TimedAction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import control.StageCallbackSelector;
import entity.Entity;
import game.Game;
import app.provider.ValueProvider;

public final class ClearingStepAction implements DrawAction, ValueProvider {

   public final Object stage;
   public final Object payload;
   public final int step;

   /**
    * Moves the statue to the next of four horizontal offsets and runs the transition again;
    * after the fourth offset the step advances.
    */
   @Override public void onTimePassed(TimedAction action) {
      ClearingStageAssets clearing = (ClearingStageAssets) stage;
      CallbackDispatcher callback = (CallbackDispatcher) payload;
      // transitionState walks 0, 1, 2, 3 through statue x positions 156, 158, 156 and 154, and
      // only state 0 plays the grinding sound.
      int k = clearing.transitionState;
      switch(k) {
         case 0:
            clearing.stoneGrindSound.play();
            Entity entity = clearing.statueActor;
            entity.setPosition(156.0f, entity.y);
            break;
         case 1:
            entity = clearing.statueActor;
            entity.setPosition(158.0f, entity.y);
            break;
         case 2:
            entity = clearing.statueActor;
            entity.setPosition(156.0f, entity.y);
            break;
         case 3:
            entity = clearing.statueActor;
            entity.setPosition(154.0f, entity.y);
            break;
      }
      // With step 5, states 0 to 2 call runTransition(5, ...), while state 3 resets to 0 and calls
      // runTransition(6, ...); any value other than 3 is incremented.
      k = clearing.transitionState;
      if(k == 3) {
         clearing.transitionState = 0;
         clearing.runTransition(step + 1, callback);
      } else {
         clearing.transitionState = k + 1;
         clearing.runTransition(step, callback);
      }
   }

   /**
    * Asks the stage control to go on with the step after the current one.
    */
   @Override public Object provide() {
      EffectPlayer await = (EffectPlayer) stage;
      StageCallbackSelector stageControl = (StageCallbackSelector) await.stageControl;
      // A provider built with step 1 sends the Game to step 2 with false; the returned null
      // carries nothing, and this call is the provider's whole effect.
      stageControl.goToStage((Game) payload, step + 1, false);
      return null;
   }

   public ClearingStepAction(EffectPlayer stage, Game payload, int step) {
      this.stage = stage;
      this.payload = payload;
      this.step = step;
   }

   public ClearingStepAction(ClearingStageAssets stage, int step, CallbackDispatcher payload) {
      this.stage = stage;
      this.step = step;
      this.payload = payload;
   }

}
