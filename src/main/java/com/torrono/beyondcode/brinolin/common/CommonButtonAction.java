/*
 * Connects a button to a ConfirmDialog. Its enabled state mirrors the dialog's busy flag, and
 * pressing writes the pressed state into that same flag. A click plays the shared click effect,
 * marks the dialog busy and hides it. The variant chosen at construction decides whether the click
 * also sets the dialog's layoutDirty flag.
 */
package com.torrono.beyondcode.brinolin.common;

import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import app.requestboard.ui.ConfirmDialog;

public final class CommonButtonAction extends AbstractButton {
    // Selects which click behaviour the button uses
    public final int variant;
    public final ConfirmDialog screen;

    public CommonButtonAction(ConfirmDialog confirmDialog, TiledTextureRegion tiledTextureRegion, Scene scene, SceneContext sceneContext, int i) {
        super(-2.1474836E09F, -2.1474836E09F, tiledTextureRegion, scene, sceneContext);
        this.variant = i;
        this.screen = confirmDialog;
    }

    @Override
    public final boolean isEnabled() {
        switch (this.variant) {
            case 0:
                // Both branches return the dialog's busy flag, so the variant does not change
                // enablement.
                return this.screen.busy.get();
            default:
                return this.screen.busy.get();
        }
    }

    @Override
    public final void onButtonClick(CommonButton.CommonButtonType commonButton$CommonButtonType) {
        switch (this.variant) {
            case 0: {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                ConfirmDialog confirmDialog = this.screen;
                // Only variant 0 sets layoutDirty, after marking the dialog busy and before hiding
                // it; other variants skip that step.
                confirmDialog.setBusy(true);
                confirmDialog.layoutDirty = true;
                confirmDialog.hide();
                return;
            }
            default: {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                DialogAbstract dialogBox2 = this.screen;
                dialogBox2.setBusy(true);
                dialogBox2.hide();
                return;
            }
        }
    }

    @Override
    public final void setPressed(boolean z) {
        switch (this.variant) {
            case 0:
                // The pressed state is written straight into the busy flag, which isEnabled then
                // reads back.
                this.screen.setBusy(z);
                return;
            default:
                this.screen.setBusy(z);
                return;
        }
    }
}
