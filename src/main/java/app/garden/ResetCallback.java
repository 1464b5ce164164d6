package app.garden;

import rc.ActionSprite;

/**
 * Clears the owner's animating flag when the modifier finishes, so the owner can start another
 * animation; both kinds do the same.
 */
public final class ResetCallback implements qc.f_2 {

   public final int kind;
   public final ActionSprite owner;


   public ResetCallback(ActionSprite owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void c(ke.c_2 modifier, Object item) {
      switch(this.kind) {
      case 0:
         this.owner.animating = false;
         return;
      default:
         this.owner.animating = false;
         return;
      }
   }

   @Override
   public final void d(ke.c_2 modifier, Object item) {
      switch(this.kind) {
      case 0:
         return;
      default:
         return;
      }
   }
}
