/*
 * Bridges a VariantEnemy's action and animation events. When its animation finishes, it restarts
 * the enemy's skill animation with no listener. When the action completes, it ends the enemy's
 * turn. The other events are ignored.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class ForwardingListener implements com.torrono.beyondcode.brinolin.common.ActionListener, AnimationListener {
   public final VariantEnemy actor;

   public ForwardingListener(VariantEnemy actor) {
      this.actor = actor;
   }

   @Override
   public void onAnimationFrameChanged(AnimatedSprite actionTarget, int frame, int totalFrames) {
   }

   @Override
   public void onAnimationLoopFinished(AnimatedSprite actionTarget, int currentFrame, int loopCount) {
   }

   @Override
   public void onAnimationStarted(AnimatedSprite actionTarget, int eventId) {
   }

   @Override
   public void onComplete() {
      this.actor.resetTurn();
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onAnimationFinished(AnimatedSprite actionTarget) {
      // Passing null means no listener is attached to this replay.
      this.actor.playSkillAnimation(null, true);
   }
}
