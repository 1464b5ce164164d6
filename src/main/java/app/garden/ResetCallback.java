/*
 * Listener that marks its ActionSprite inactive when the modifier finishes; both kinds do the
 * same, and start does nothing.
 */
package app.garden;

import particle.ActionSprite;

public final class ResetCallback implements modifier.TaskCallback {

   public final int kind;
   public final ActionSprite owner;


   public ResetCallback(ActionSprite owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onFinished(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         this.owner.active = false;
         return;
      default:
         this.owner.active = false;
         return;
      }
   }

   @Override
   public final void onStarted(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         return;
      default:
         return;
      }
   }
}
