/*
 * Connects the start marker's modifier sequence to an ActionListener. When the sequence starts,
 * the listener's onStart runs and the marker is made visible. When it finishes, the listener's
 * onComplete runs. The marker stays hidden until its first tween begins.
 */
package com.torrono.beyondcode.brinolin.dratatia.blacksmithgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import entity.EventData;

import context.EventContext;

import modifier.TaskCallback;

public final class MarkerTweenCallback implements TaskCallback {
   public final BlacksmithGameAssets assets;
   public final ActionListener callback;

   public MarkerTweenCallback(BlacksmithGameAssets assets, ActionListener callback) {
      this.assets = assets;
      this.callback = callback;
   }

   @Override
   public final void onFinished(EventContext context, Object item) {
      EventData data = (EventData)item;
      this.callback.onComplete();
   }

   @Override
   public final void onStarted(EventContext context, Object item) {
      EventData data = (EventData)item;
      this.callback.onStart();
      this.assets.startMarkerSprite.visible = true;
   }
}
