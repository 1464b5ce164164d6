package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import timer.DrawAction;
import timer.TimedAction;

// Callback that walks the actor to the next direction in the sequence.
public final class ActorStepAction implements DrawAction {
   public final int index;
   public final boolean animate;
   public final Direction[] directions;
   public final ActorAbstract actor;
   public final float speed;

   public ActorStepAction(ActorAbstract actor, int index, Direction[] directions, boolean animate, float speed) {
      this.index = index;
      this.directions = directions;
      this.animate = animate;
      this.actor = actor;
      this.speed = speed;
   }

   @Override
   public final void onTimePassed(TimedAction timer) {
      // Steps only while the actor is standing. If it is mid-walk the call does nothing, so the
      // sequence does not advance and no segment overlaps the current one.
      if(this.actor.standing) {
         int nextIndex;
         // Wrap around to the first direction after the last one.
         if((nextIndex = this.index + 1) >= this.directions.length) {
            nextIndex = 0;
         }

         // The sequence loops forever. For example, with three directions and index 2, the next
         // index wraps to 0.
         this.actor.walkSegment(this.animate, this.directions, nextIndex, this.speed);
      }

   }
}
