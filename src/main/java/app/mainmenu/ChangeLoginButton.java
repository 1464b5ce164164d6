/*
 * A button on the login panel whose click action depends on variant. Variant 0 plays the click
 * sound and, when the panel has a login view, switches that view to mode 0. Any other variant
 * plays the sound and shows the restore-purchases work-in-progress overlay. Every variant reports
 * itself enabled only while the panel's visibleFlag is set, and its pressed state passes straight
 * through to the panel's interactive flag.
 */
package app.mainmenu;

import app.callbacks2.ActionCallback;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

public final class ChangeLoginButton
extends AbstractButton {
    
    public final int variant;
    public final LoginPanel panel;
    
    public ChangeLoginButton(LoginPanel owner, TiledTextureRegion tiledTextureRegion, Scene scene, SceneContext context, int variant) {
        super(-2.1474836E09f, -2.1474836E09f, tiledTextureRegion, scene, context);
        this.variant = variant;
        panel = owner;
    }

    @Override
    public boolean isEnabled() {
        switch(variant){
            case 0: {
                return panel.visibleFlag.get();
            }
            default: {
                return panel.visibleFlag.get();
            }
        }  
    }

    @Override
    public void onButtonClick(CommonButtonType buttonType) {
        switch(variant){
            case 0: {
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                LoginPanel owner = panel;
                // With no login view, nothing happens after the sound, and the panel's interactive
                // flag is left as it was.
                if (owner.loginView != null) {
                   owner.setInteractive(true);
                   owner.loginView.setMode(0);
                }
                return;
            }
            default: {
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                LoginPanel owner = panel;
                owner.setInteractive(true);
                // The panel is made interactive again before the overlay opens. The callback
                // handed to the overlay is built on the panel.
                owner.owner.popupOverlay.showWorkInProgress(R.string.mainmenu_work_in_progress_restore_purchases, R.integer.mainmenu_work_in_progress_restore_purchases_offset, new ActionCallback(owner, 7));  
            }
        }  
    }

    @Override
    public void setPressed(boolean flag) {
        switch(variant){
            case 0: {
                panel.setInteractive(flag);
                return;
            }
            default: {
                panel.setInteractive(flag);
                return;
            }
        }  
    }
}
