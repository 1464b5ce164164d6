package com.torrono.beyondcode.brinolin.battle.actor;

import animation.ActionCallback;
import animation.ActionTarget;

/**
 * Forwards to one VariantEnemy: ending an animation starts its skill animation, and completion
 * resets its turn.
 */
public final class ForwardingListener implements com.torrono.beyondcode.brinolin.common.ActionListener, ActionCallback {
   public final VariantEnemy actor;

   public ForwardingListener(VariantEnemy actor) {
      this.actor = actor;
   }

   @Override
   public void onAnimationFrame(ActionTarget actionTarget, int frame, int totalFrames) {
   }

   @Override
   public void onAnimationLoop(ActionTarget actionTarget, int currentFrame, int loopCount) {
   }

   @Override
   public void onAnimationEvent(ActionTarget actionTarget, int eventId) {
   }

   @Override
   public void onComplete() {
      this.actor.resetTurn();
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onAnimationEnd(ActionTarget actionTarget) {
      this.actor.playSkillAnimation(null, true);
   }
}
