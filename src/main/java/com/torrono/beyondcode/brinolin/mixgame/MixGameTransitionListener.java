/*
 * Listens for a mix game transition. onStart marks mixGameAssets busy, which the toggle button
 * checks before it reacts to touches. onComplete stores the current inventory in the mix game
 * slots, then passes the scene teardown to GameManager.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import c2.GameManager;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageId;
import com.torrono.beyondcode.brinolin.stage.StageManager;

class MixGameTransitionListener implements ActionListener {

  final MixGameAssets mixGameAssets;

  MixGameTransitionListener(MixGameAssets mixGameAssets) {
    this.mixGameAssets = mixGameAssets;
  }

  @Override
  public void onStart() {
    mixGameAssets.setBusy(true);
  }

  @Override
  public void onComplete() {
    MixGameInventorySlots slots = MixGameParameter.d.mixGameInventorySlots;
    slots.k(GeneralParameter.a.inventoryItems, GeneralParameter.a.inventoryItems.size());

    // The lambda calls the assets first, then clears isActive, and only then switches stage and
    // scene.
    GameManager.d().F(() -> {
      mixGameAssets.d();
      mixGameAssets.onActivate();
      MixGameParameter.d.isActive = false;
      GameManager.t(StageId.l0);
      StageManager.z.G();
      StageManager.z.r.y(SceneType.MIXGAME);
    }, false);
  }
}
