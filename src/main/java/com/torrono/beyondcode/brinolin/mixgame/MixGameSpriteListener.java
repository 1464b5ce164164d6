/*
 * Ties a particle sprite's visibility to an animation. When the animation ends, in every mode, the
 * sprite is hidden, removed from the scene's particle list and detached from the button effect
 * layer. Only mode 0 also makes the sprite visible when the animation starts.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import context.EventContext;
import modifier.TaskCallback;
import sprite.Sprite;

public final class MixGameSpriteListener
implements TaskCallback {
    public final int mode;
    public final MixGameScene scene;
    public final Sprite sprite;

    public MixGameSpriteListener(MixGameScene mixGameScene, Sprite sprite, int n) {
        this.mode = n;
        this.scene = mixGameScene;
        this.sprite = sprite;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object object) {
        switch (this.mode) {
            default: {
                this.sprite.setVisible(false);
                // Both the list removal and the detach are needed, so the sprite is neither
                // tracked in particleList nor left attached to buttonEffect.
                this.scene.particleList.remove(this.sprite);
                this.scene.buttonEffect.detachChild(this.sprite);
                return;
            }
            case 0: 
        }
        // Mode 0 falls through to the same cleanup that every other mode runs.
        this.sprite.setVisible(false);
        this.scene.particleList.remove(this.sprite);
        this.scene.buttonEffect.detachChild(this.sprite);
    }

    @Override
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: 
        }
        this.sprite.setVisible(true);
    }
}
