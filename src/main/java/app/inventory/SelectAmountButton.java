/*
 * Button that drives a SelectAmountDialog. Pressing it marks the dialog busy, and a click plays
 * the click sound and hides the dialog. Variant 0 also sets the dialog's active flag before
 * hiding. Every variant is enabled only while the dialog's confirmEnabled flag is set.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import app.text.GameHelper;

import app.callbacks2.SelectAmountDialog;
import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;

public final class SelectAmountButton extends AbstractButton {

    public final int variant;
    public final SelectAmountDialog target;

    /**
     * Starts at -999, -999, so it stays out of view until it is moved.
     */
    public SelectAmountButton(final SelectAmountDialog target, final TiledTextureRegion tiledTextureRegion, final Scene scene, final SceneContext sceneContext, final int variant) {
        super(-999.0f, -999.0f, tiledTextureRegion, scene, sceneContext);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public boolean isEnabled() {
        switch (this.variant) {
            default: {
                return this.target.confirmEnabled.get();
            }
            case 0: {
                return this.target.confirmEnabled.get();
            }
        }
    }

    @Override
    public void onButtonClick(final CommonButtonType commonButtonType) {
        switch (this.variant) {
            default: {
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                this.target.setBusy(true);
                this.target.setBusy(true);
                this.target.hide();
                return;
            }
            // Only variant 0 sets active on the dialog before hiding it.
            case 0: {
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                this.target.setBusy(true);
                this.target.active = true;
                this.target.hide();
                return;
            }
        }
    }

    /**
     * For every variant, the pressed state is mirrored as the dialog's busy state.
     */
    @Override
    public void setPressed(final boolean b) {
        switch (this.variant) {
            default: {
                this.target.setBusy(b);
                return;
            }
            case 0: {
                this.target.setBusy(b);
                return;
            }
        }
    }
}
