/*
 * Plays a banner animation selected by the step data. It then shows self-dialog from three line
 * ids and finishes the event once that dialog fades.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00415 extends EventAbstract {
   public EventQuest00415() {
      super(SceneType.STAGE);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final void onEventRun(int stepId, String stepData) {
      switch(stepId) {
      // stepData must be a decimal index into bannerSprites. A non-numeric value throws
      // NumberFormatException, and an out-of-range value throws ArrayIndexOutOfBoundsException.
      // The stage assets must also be GalroRelStageAssets.
      case 1:
         ((GalroRelStageAssets)GameContext.instance.stageAssets).bannerSprites[Integer.parseInt(stepData)].playAnimation(new CallbackDispatcher(5, this, null));
         break;
      case 2:
         // Step 2 is reached only after the animation's callback fires.
         this.showRandomText(ActorType.CHAR_SELF, R.string.event_s31_q00415_dialog2A, R.string.event_s31_q00415_dialog2B, R.string.event_s31_q00415_dialog2C);
         this.fadeOut(true);
         break;
      case 3:
         this.finishEvent();
      }

   }

   @Override
   public final void onStart(String data) {
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final boolean runEvent() {
      return true;
   }
}
