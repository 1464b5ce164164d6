/*
 * When its task finishes, this callback clears the visible flag of the owner sprite that mode
 * picks and then reports completion to the dispatcher. onStarted does nothing.
 */
package app.fendaNo;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;

import modifier.TaskCallback;

public final class DragonVisibilityCallback implements TaskCallback {
   public final CallbackDispatcher callback;
   public final DragonScholarStage owner;
   // 0 acts on the shadow sprite, otherwise on the dragon sprite
   public final int mode;

   public DragonVisibilityCallback(DragonScholarStage owner, CallbackDispatcher callback, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onFinished(context.EventContext modifier, Object item) {
      switch(this.mode) {
      case 0:
         // The field is set directly and callback is called with no null check, so callback must
         // be non-null and the owner's sprite must exist.
         this.owner.shadowSprite.visible = false;
         callback.onComplete();
         break;
      default:
         this.owner.dragonSprite.visible = false;
         callback.onComplete();
      }

   }

   @Override
   public final void onStarted(context.EventContext modifier, Object item) {
      switch(this.mode) {
      case 0:
         break;
      default:
      }

   }
}
