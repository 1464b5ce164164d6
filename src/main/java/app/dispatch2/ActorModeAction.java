/*
 * Timer callback that, when its TimedAction fires, either retargets the actor and waits on that
 * same timer (case 0 also hides the action bubble first) or takes one wander step.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import timer.DrawAction;
import timer.TimedAction;

// Callback whose behaviour on the actor is chosen by actionType.
public final class ActorModeAction implements DrawAction {
   public final ActorAbstract actor;
   /**
    * Any value other than 0 or 1, negatives included, selects the wander branch.
    */
   public final int actionType;

   public ActorModeAction(ActorAbstract actor, int actionType) {
      this.actionType = actionType;
      this.actor = actor;
   }

   @Override
   public final void onTimePassed(TimedAction timer) {
      switch(this.actionType) {
         case 0:
            this.actor.actionBubble.setVisible(false);
            this.actor.pickRandomTarget();
            this.actor.waiting(timer);
            return;
         case 1:
            int noIndex = ActorAbstract.NO_INDEX;
            this.actor.pickRandomTarget();
            this.actor.waiting(timer);
            return;
         default:
            WanderMode mode;
            // Acts only if a mode is set, wandering is not paused and the firing timer is still
            // the actor's wanderTimer; otherwise nothing happens.
            if ((mode = this.actor.wanderMode) != null && !this.actor.wanderPaused && this.actor.wanderTimer == timer) {
               this.actor.wander(false, mode);
            }

      }
   }
}
