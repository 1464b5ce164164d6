/*
 * Rolling price control inside a HaggleDialog whose haggling flag doubles as the lock:
 * setLocked(true) clears haggling, which makes isBusy() return true. When a roll finishes, it
 * dismisses the dialog text, stores the spinner's value as the stage's haggle price, and then asks
 * the dialog to update its price info.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.stage.StageParameter;
import geometry.TiledTextureRegion;
import scene.SceneContext;

public final class HaggleButton extends AbstractRolodex {
    public final HaggleDialog owner;

    public HaggleButton(final HaggleDialog host, final TiledTextureRegion tiled, final TiledTextureRegion meta, final SceneContext sceneContext) {
        super(-80.0f, -25.0f, 5, tiled, meta, sceneContext);
        this.owner = host;
    }

    @Override
    public final boolean isBusy() {
        return !this.owner.haggling;
    }

    @Override
    public final void onRollFinished() {
        final HaggleDialog owner = this.owner;
        owner.dialogText.dismiss();
        StageParameter.instance.hagglePrice = owner.spinner.getValue();
        owner.updatePriceInfo();
    }

    @Override
    public final void setLocked(final boolean b) {
        this.owner.haggling = (b ^ true);
    }
}
