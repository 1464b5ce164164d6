/*
 * A timer draw action that, each time its timed action fires, reports completion to the stored
 * listener.
 */
package com.torrono.beyondcode.brinolin.common;

import timer.DrawAction;
import timer.TimedAction;

public final class CompleteCallbackAdapter implements DrawAction {
   public final int mode;
   public final ActionListener callback;

   public CompleteCallbackAdapter(int mode, ActionListener callback) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void onTimePassed(TimedAction handler) {
      // Both branches call onComplete, so any mode value gives the same result.
      switch(this.mode) {
         case 0:
            this.callback.onComplete();
            break;
         default:
            this.callback.onComplete();
      }
   }
}
