/*
 * A timer callback that runs one of two jobs, chosen by which constructor built it. Action 0 holds
 * an ItemInfoBox and a MusicTrack: it adds a repeating update timer to the box, shows the next
 * queued item if there is one, and slides the box down. Action 1 holds an ActorHolder and passes
 * its time, duration, event data and listener on to startAction. Both jobs read only the final
 * fields set at construction.
 */
package com.torrono.beyondcode.brinolin.common;

import app.zalnoBex.DrataTiaCallback;
import com.torrono.beyondcode.brinolin.common.ActorHolder;
import app.stage.handlers.MultiActionCallback;
import app.music.MusicTrack;

public final class StatusActionTask implements timer.DrawAction {
   public final int action;
   public final Object owner;
   public final float time;
   public final Object data;
   public final float duration;
   public final ActionListener listener;

   public StatusActionTask(ItemInfoBox infoBox, float time, MusicTrack track, ActionListener listener, float duration) {
      this.action = 0;
      this.owner = infoBox;
      this.time = time;
      this.data = track;
      this.listener = listener;
      this.duration = duration;
   }

   public StatusActionTask(ActorHolder holder, float time, float duration, entity.EventData data, ActionListener listener) {
      this.action = 1;
      this.owner = holder;
      this.time = time;
      this.duration = duration;
      this.data = data;
      this.listener = listener;
   }

   @Override
   public final void onTimePassed(timer.TimedAction timerHandler) {
      switch(this.action) {
         case 0:
            ItemInfoBox infoBox = (ItemInfoBox)this.owner;
            MusicTrack track = (MusicTrack)this.data;
            // Adds a timer that repeats every 0.01 s to the box's container each time this task
            // fires.
            timer.TimedAction updateTimer = new timer.TimedAction(0.01F, true, new DrataTiaCallback(infoBox, 10));
            infoBox.container.registerUpdateHandler(updateTimer);
            // With an empty queue, clearEntityModifiers() is called on the container instead of showing another item.
            if(infoBox.queue.size() > 0) {
               infoBox.showNextItem(false, this.time, track, this.listener);
            } else {
               infoBox.container.clearEntityModifiers();
            }

            // Shrinks or grows the box while it slides 60 units down, both over 30% of duration
            // with sine-in easing. For example, a duration of 2 gives 0.6 s. The
            // MultiActionCallback is the listener of the combined move.
            MultiActionCallback finishCallback = new MultiActionCallback(10, infoBox, this.listener);
            float modifierDuration = this.duration * 0.3F;
            modifier.ScaleEffect easeModifier = new modifier.ScaleEffect(modifierDuration, app.event.util.EasingFunction.sineIn(), 1);
            motion.MovePath path = new motion.MovePath(2);
            path.addPoint(infoBox.container.x, infoBox.container.y);
            path.addPoint(infoBox.container.x, infoBox.container.y + 60.0F);
            motion.MoveAction pathModifier = new motion.MoveAction(modifierDuration, path, app.event.util.EasingFunction.sineIn());
            infoBox.container.registerEntityModifier(new modifier.ParallelModifier(finishCallback, new modifier.Modifier[]{easeModifier, pathModifier}));
            break;
         // Any action other than 0 is treated as the ActorHolder case, so owner and data must have
         // the types the second constructor sets.
         default:
            ActorHolder holder = (ActorHolder)this.owner;
            holder.startAction(this.time, this.duration, (entity.EventData)this.data, this.listener);
      }

   }
}
