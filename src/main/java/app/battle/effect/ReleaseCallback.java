/*
 * Returns a DamageTextSet to its DamageTextPool when an action completes: onComplete calls
 * owner.release(target) whatever phase holds. onStart only reads phase, and the three private
 * methods have empty bodies.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ReleaseCallback implements ActionListener {
   /**
    * Stored and switched on, but every branch of onComplete performs the same release.
    */
   public final int phase;
   public final DamageTextPool owner;
   public final DamageTextSet target;

   public ReleaseCallback(DamageTextPool owner, DamageTextSet target, int phase) {
      this.phase = phase;
      this.owner = owner;
      this.target = target;
   }

   private final void resetState() {
   }

   private final void flush() {
   }

   private final void cleanup() {
   }

   @Override
   public final void onComplete() {
      switch (this.phase) {
      case 0:
         this.owner.release(this.target);
         break;
      case 1:
         this.owner.release(this.target);
         break;
      default:
         this.owner.release(this.target);
      }

   }

   @Override
   public final void onStart() {
      int phase = this.phase;
   }
}
