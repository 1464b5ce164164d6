/*
 * Forwards each new size from a frame animation to the owning dialog's applyTransform, keeping the
 * dialog's base position and passing 1.0 with the duration; both modes do the same.
 */
package com.torrono.beyondcode.brinolin.common;

public final class ScaleCallbackAdapter implements FloatTripleListener {
   public final int mode;
   public final DialogAbstract owner;

   public ScaleCallbackAdapter(DialogAbstract owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void apply(float x, float y, float duration) {
      switch(this.mode) {
         case 0:
            this.owner.applyTransform(this.owner.baseX, this.owner.baseY, x, y, 1.0F, duration);
            break;
         default:
            this.owner.applyTransform(this.owner.baseX, this.owner.baseY, x, y, 1.0F, duration);
      }
   }
}
