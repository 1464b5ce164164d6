/*
 * An animated sprite with two roles, picked by constructor. The one-coordinate form (mode 0)
 * handles taps for the scene's return button. The two-coordinate form (mode 1) makes the scene's
 * start-marker label follow its own alpha on each update. In mode 0 a press shows the pressed
 * tile, and a release inside plays the click and registers a 0.2-second timer with
 * MixGameTimerCallback. Touches are handled only while isInputEnabled reads false.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import geometry.TiledTextureRegion;
import input.TouchEvent;
import scene.SceneContext;
import sprite.AnimatedSprite;
import timer.TimedAction;

public final class MixGameTouchSprite
extends AnimatedSprite {
    public final int mode;
    public final MixGameScene scene;
    /** 1 while the return button is held down, 0 otherwise, as its shown tile (the back key acts only at 0). */
    public int state;

    public MixGameTouchSprite(MixGameScene mixGameScene, float f, TiledTextureRegion tiledTextureRegion, SceneContext sceneContext) {
        // Mode 0 sprites are always placed at y 0.
        super(f, 0.0f, tiledTextureRegion, sceneContext);
        this.mode = 0;
        this.scene = mixGameScene;
    }

    public MixGameTouchSprite(MixGameScene mixGameScene, float f, float f2, TiledTextureRegion tiledTextureRegion, SceneContext sceneContext) {
        super(f, f2, tiledTextureRegion, sceneContext);
        this.mode = 1;
        this.scene = mixGameScene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, float f, float f2) {
        switch (this.mode) {
            default: {
                return super.onAreaTouched(touchEvent, f, f2);
            }
            case 0: 
        }
        // When isInputEnabled is true the touch is ignored. It still returns true below, so the
        // touch is consumed either way.
        if (!this.scene.isInputEnabled.get()) {
            if (touchEvent.isDown()) {
                this.scene.returnButton.state = this.scene.returnButton.currentTileIndex = 1;
            } else if (!touchEvent.isActionOutside() && this.contains(touchEvent.x, touchEvent.y) && !touchEvent.isCancel()) {
                if (touchEvent.isUp()) {
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                    this.scene.returnButton.state = this.scene.returnButton.currentTileIndex = 0;
                    // The timer is registered on the return button after its tile is back at 0.
                    this.scene.returnButton.registerTimer(new TimedAction(0.2f, false, new MixGameTimerCallback(this, 1)));
                }
            } else {
                this.scene.returnButton.state = this.scene.returnButton.currentTileIndex = 0;
            }
        }
        return true;
    }

    @Override
    public void onUpdate(float f) {
        switch (this.mode) {
            default: {
                super.onUpdate(f);
                return;
            }
            case 1: 
        }
        super.onUpdate(f);
        if (this.scene.startMarkerLabel != null) {
            // The alpha is copied after super.onUpdate, so the label takes this update's fade and
            // fades in step with the sprite.
            this.scene.startMarkerLabel.setAlpha(this.color.getAlpha());
        }
    }
}
