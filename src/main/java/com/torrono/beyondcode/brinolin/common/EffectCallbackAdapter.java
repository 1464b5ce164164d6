/*
 * Task callback that reacts to the start and finish of one step of its owning screen transition;
 * mode picks which step's reactions run.
 */
package com.torrono.beyondcode.brinolin.common;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

import org.andengine.util.color.Color;

public final class EffectCallbackAdapter implements TaskCallback {
   public final int mode;
   public final ScreenTransition owner;

   public EffectCallbackAdapter(ScreenTransition owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onStarted(EventContext context, Object item) {
      switch(this.mode) {
         case 0:
            EventData data = (EventData)item;
            break;
         case 1:
            EventData flashData = (EventData)item;
            // Mode 1 recolours the transition's target when the step begins, then plays the win
            // chime when it ends.
            this.owner.target.setColor(Color.a);
            break;
         default:
            EventData defaultData = (EventData)item;
      }
   }

   @Override
   public final void onFinished(EventContext context, Object item) {
      switch(this.mode) {
         case 0:
            EventData data = (EventData)item;
            // Mode 0 only hands completion on to the owner's listener once the step ends; it does
            // nothing at start.
            this.owner.listener.onComplete();
            break;
         case 1:
            EventData chimeData = (EventData)item;
            CommonAssets.getEffect(CommonAssets.CommonEffectType.INSTANT_WIN_CHIME).play();
            break;
         default:
            EventData defaultData = (EventData)item;
            this.owner.target.setColor(Color.b);
      }
   }
}
