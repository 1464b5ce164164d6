package com.torrono.beyondcode.brinolin.common;

import app.zalnoBex.DrataTiaCallback;
import app.battle.effect.ActorHolder;
import app.stage.handlers.MultiActionCallback;
import app.music.MusicTrack;

/**
 * One timer task with two actions picked by constructor: 0 moves an ItemInfoBox on, 1 starts an
 * ActorHolder action. Owner and data are cast back to match action.
 */
public final class StatusActionTask implements mc.a_2 {
   public final int action;
   public final Object owner;
   public final float time;
   public final Object data;
   public final float duration;
   public final AnimationListener listener;

   public StatusActionTask(ItemInfoBox infoBox, float time, MusicTrack track, AnimationListener listener, float duration) {
      this.action = 0;
      this.owner = infoBox;
      this.time = time;
      this.data = track;
      this.listener = listener;
      this.duration = duration;
   }

   public StatusActionTask(ActorHolder holder, float time, float duration, entity.EventData data, AnimationListener listener) {
      this.action = 1;
      this.owner = holder;
      this.time = time;
      this.duration = duration;
      this.data = data;
      this.listener = listener;
   }

   @Override
   public final void m(mc.b_2 timerHandler) {
      switch(this.action) {
         case 0:
            ItemInfoBox infoBox = (ItemInfoBox)this.owner;
            MusicTrack track = (MusicTrack)this.data;
            // A 0.01 s repeating timer on the info box container, installed before the next item
            // is shown.
            mc.b_2 updateTimer = new mc.b_2(0.01F, true, new DrataTiaCallback(infoBox, 10));
            infoBox.container.c(updateTimer);
            // With an empty queue, F() is called on the container instead of showing another item.
            if(infoBox.queue.size() > 0) {
               infoBox.showNextItem(false, this.time, track, this.listener);
            } else {
               infoBox.container.F();
            }

            MultiActionCallback finishCallback = new MultiActionCallback(10, infoBox, this.listener);
            // The exit lasts 30% of duration, e.g. 0.3 for a duration of 1.0.
            float modifierDuration = this.duration * 0.3F;
            qc.e_2 easeModifier = new qc.e_2(modifierDuration, d7.d_2.o(), 1);
            motion.MovePath path = new motion.MovePath(2);
            path.addPoint(infoBox.container.s, infoBox.container.t);
            // Moves the box 60 units down from where it is now, while the ease modifier runs for
            // the same time.
            path.addPoint(infoBox.container.s, infoBox.container.t + 60.0F);
            motion.MoveAction pathModifier = new motion.MoveAction(modifierDuration, path, d7.d_2.o());
            // The two modifiers run in parallel, and finishCallback is told when they end.
            infoBox.container.d(new qc.j_2(finishCallback, new qc.g[]{easeModifier, pathModifier}));
            break;
         default:
            ActorHolder holder = (ActorHolder)this.owner;
            holder.startAction(this.time, this.duration, (entity.EventData)this.data, this.listener);
      }

   }
}
