/*
 * A button on the doll info panel whose position is chosen by kind. Whether it is enabled depends
 * only on drawer availability. A click that is not of the DISABLED type clamps the owner's pane to
 * the button sprite, offsets the drawer around the sprite's centre, plays the click sound and
 * passes the button type on to DollInfoPanel.handleCardButton. Pressing and releasing sets the
 * drawer's busy flag directly.
 */
package app.doll.ui;

import entity.Entity;
import scene.Scene;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import geometry.TiledTextureRegion;
import scene.SceneContext;

public final class DollActionButton extends AbstractButton {
    /**
     * Selects only the constructor's position; every value, listed or not, behaves the same
     * afterwards.
     */
    public final int kind;
    /**
     * Panel whose pane is clamped on each click and which is handed to handleCardButton.
     */
    public final DollInfoPanel owner;

    public DollActionButton(DollInfoPanel owner, TiledTextureRegion tex, Scene scene, SceneContext engineContext, int kind) {
        // x is 160 only for kind 1, otherwise 16; y is 296 only for kind 2, otherwise 250, so kind
        // 0 sits at (16, 250), kind 1 at (160, 250) and kind 2 at (16, 296).
        super((kind == 1) ? 160F : 16F, (kind == 2) ? 296F : 250F, tex, scene, engineContext);

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean isEnabled() {
        // Each case, and any kind outside 0 to 2, returns the same drawer availability check.
        switch (this.kind) {
            case 0:
            case 2:
            case 1:
                return DrawerScreen.isDrawerAvailable();
        }
        return DrawerScreen.isDrawerAvailable();
    }

    @Override
    public final void onButtonClick(CommonButtonType btnType) {
        switch (this.kind) {
            case 0:
                // A DISABLED click skips every step, so there is no clamp, no offset, no sound and
                // no handler call.
                if (btnType != CommonButtonType.DISABLED) {
                    owner.pane.clampPosition(super.sprite.x, super.sprite.y);

                    // The target point is the sprite centre shifted by Entity.offsets: a 64 by 32
                    // sprite with offsets (10, 20) gives (42, 36).
                    DrawerScene.instance.drawer.applyOffset(0.5F,
                            Entity.offsets[0] + (super.sprite.getWidth() / 2F),
                            Entity.offsets[1] + (super.sprite.getHeight() / 2F)
                    );

                    CommonAssets.getEffect(CommonEffectType.CLICK).play();
                    // The original button type is passed on, so the panel can branch on it.
                    DollInfoPanel.handleCardButton(owner, btnType);
                }
                return;
            case 2:
                if (btnType != CommonButtonType.DISABLED) {
                    owner.pane.clampPosition(super.sprite.x, super.sprite.y);

                    DrawerScene.instance.drawer.applyOffset(0.5F,
                            Entity.offsets[0] + (super.sprite.getWidth() / 2F),
                            Entity.offsets[1] + (super.sprite.getHeight() / 2F)
                    );

                    CommonAssets.getEffect(CommonEffectType.CLICK).play();
                    DollInfoPanel.handleCardButton(owner, btnType);
                }
                return;
            case 1:
                if (btnType != CommonButtonType.DISABLED) {
                    owner.pane.clampPosition(super.sprite.x, super.sprite.y);
                    DrawerScene.instance.drawer.applyOffset(0.5F,
                            Entity.offsets[0] + (super.sprite.getWidth() / 2F),
                            Entity.offsets[1] + (super.sprite.getHeight() / 2F)
                    );
                    CommonAssets.getEffect(CommonEffectType.CLICK).play();
                    DollInfoPanel.handleCardButton(owner, btnType);
                }
                return;
        }

        // Kinds other than 0, 1 and 2 take this copy of the same click steps.
        if (btnType != CommonButtonType.DISABLED) {
            owner.pane.clampPosition(super.sprite.x, super.sprite.y);

            DrawerScene.instance.drawer.applyOffset(0.5F,
                    Entity.offsets[0] + (super.sprite.getWidth() / 2F),
                    Entity.offsets[1] + (super.sprite.getHeight() / 2F)
            );

            CommonAssets.getEffect(CommonEffectType.CLICK).play();
            DollInfoPanel.handleCardButton(owner, btnType);
        }
    }

    @Override
    public final void setPressed(boolean pressed) {
        switch (this.kind) {
            case 0:
            case 2:
            case 1:
                // The drawer's busy flag takes the pressed value unchanged, for any kind.
                DrawerScene.instance.drawer.setBusy(pressed);
                return;
        }
        DrawerScene.instance.drawer.setBusy(pressed);
    }
}
