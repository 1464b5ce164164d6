/*
 * Task callback that tells a listener when a fade rectangle's task starts and ends, clearing the
 * rectangle's running flag at the end.
 */
package com.torrono.beyondcode.brinolin.common;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class StatusCallbackAdapter implements TaskCallback {
   public final FadeRectangle owner;
   public final ActionListener callback;
   public final int mode;

   public StatusCallbackAdapter(FadeRectangle owner, ActionListener callback, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onStarted(EventContext context, Object item) {
      switch(this.mode) {
         case 0:
            EventData data = (EventData)item;
            // Mode 0 allows a null callback and skips the call; other modes call it without a
            // check, so they need a non-null callback.
            if(this.callback != null) {
               this.callback.onStart();
            }
            break;
         default:
            EventData defaultData = (EventData)item;
            this.callback.onStart();
      }
   }

   @Override
   public final void onFinished(EventContext context, Object item) {
      switch(this.mode) {
         case 0:
            EventData data = (EventData)item;
            // The running flag is cleared before the listener runs, so a listener that starts
            // another fade sees the rectangle as not running.
            this.owner.running = false;
            if(this.callback != null) {
               this.callback.onComplete();
            }
            break;
         default:
            EventData defaultData = (EventData)item;
            this.owner.running = false;
            this.callback.onComplete();
      }
   }
}
