/*
 * Moves a nine-patch frame's centre piece size, tick by tick, by fixed steps towards the frame's
 * width and height, handing each new size to the mover; on arrival it removes its own timer and
 * calls the listener.
 */
package com.torrono.beyondcode.brinolin.common;

import sprite.AnimatedSprite;
import timer.DrawAction;
import timer.TimedAction;

public final class MoveToTargetAction implements DrawAction {
   public final NinePatchFrame source;
   public final float deltaX;
   public final float deltaY;
   public final FloatTripleListener mover;
   public final float duration;
   public final ActionListener callback;

   public MoveToTargetAction(NinePatchFrame source, float deltaX, float deltaY, FloatTripleListener mover, float duration, ActionListener callback) {
      this.source = source;
      this.deltaX = deltaX;
      this.deltaY = deltaY;
      this.mover = mover;
      this.duration = duration;
      this.callback = callback;
   }

   // Steps the centre piece towards the target, snapping to it once passed.
   @Override
   public final void onTimePassed(TimedAction handler) {
      NinePatchFrame source = this.source;
      AnimatedSprite[] pieces = source.sprites;
      float x = pieces[4].getWidthScaled() + this.deltaX;
      float y = pieces[4].getHeightScaled() + this.deltaY;
      // The clamp checks the step's sign, so a step that overshoots in either direction lands
      // exactly on the target. E.g. width 100, scaled width 95, deltaX 10: 105 is clamped to 100.
      if(this.deltaX > 0.0F && x >= source.width || this.deltaX < 0.0F && x <= source.width) {
         x = source.width;
      }

      if(this.deltaY > 0.0F && y >= source.height || this.deltaY < 0.0F && y <= source.height) {
         y = source.height;
      }

      this.mover.apply(x, y, this.duration);
      if(x == source.width && y == source.height) {
         source.removeTimer(handler);
         // The instant flag makes the listener fire only once, even if the timer runs again.
         if(!source.instant) {
            this.callback.onComplete();
            source.instant = true;
         }
      }

   }
}
