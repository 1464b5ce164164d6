/*
 * Second step of the opening: when the READY marker finishes, this listener plays the START
 * marker. It passes a DispatchCallback as that marker's listener, so the callback receives the
 * START animation's start and finish.
 */
package com.torrono.beyondcode.brinolin.dratatia.blacksmithgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;

import org.andengine.util.color.Color;

public final class StartMarkerListener implements ActionListener {
   public final BlacksmithGameAssets assets;

   public StartMarkerListener(BlacksmithGameAssets assets) {
      this.assets = assets;
   }

   @Override
   public final void onComplete() {
      BlacksmithGameAssets.StartMarkerType type = BlacksmithGameAssets.StartMarkerType.START;
      DispatchCallback callback = new DispatchCallback(this, 16);
      Color color = BlacksmithGameAssets.PLAIN_COLOR;
      this.assets.showStartMarker(type, callback);
   }

   @Override
   public final void onStart() {
   }
}
