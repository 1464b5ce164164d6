/*
 * Runs the step that ReadyListener is posted for in onTouchEvent. It marks the controller busy,
 * shows the dimming overlay, and plays the READY marker. When that marker finishes, it hands
 * control to StartMarkerListener.
 */
package com.torrono.beyondcode.brinolin.dratatia.blacksmithgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import minigame.MiniGameController;

public final class ReadyListener implements ActionListener {
   public final BlacksmithGameAssets assets;

   public ReadyListener(BlacksmithGameAssets assets) {
      this.assets = assets;
   }

   @Override
   public final void onComplete() {
      MiniGameController.instance.setBusy(true);
      BlacksmithGameAssets assets = this.assets;
      assets.overlay.visible = true;
      assets.showStartMarker(BlacksmithGameAssets.StartMarkerType.READY, new StartMarkerListener(assets));
   }

   @Override
   public final void onStart() {
   }
}
