/*
 * Tears down one bite's sprites from the fishing scene, which it reaches through the owner's own
 * owner cast to FishingScene. Each array slot is detached from its parent and from the scene
 * container that holds it, then set to null. The bobber is detached the same way, and the line and
 * shadow are detached and then disposed.
 */
package app.fishing.ui;

import sprite.AnimatedSprite;
import app.battle.effect.BiteCleanupCallback;
import entity.Entity;
import app.text.FishingBobber;

import com.torrono.beyondcode.brinolin.fishing.FishingScene;

public final class FishingCleanupTask implements Runnable {
    public final BiteCleanupCallback owner;
    public final AnimatedSprite[] sprites;
    public final AnimatedSprite[] attachedSprites;
    public final AnimatedSprite bobberSprite;
    public final Entity lineSprite;
    public final FishingBobber shadowSprite;

    public FishingCleanupTask(BiteCleanupCallback owner,
                       AnimatedSprite[] sprites,
                       AnimatedSprite[] attachedSprites,
                       AnimatedSprite bobberSprite,
                       Entity lineSprite,
                       FishingBobber shadowSprite) {
        this.owner = owner;
        this.sprites = sprites;
        this.attachedSprites = attachedSprites;
        this.bobberSprite = bobberSprite;
        this.lineSprite = lineSprite;
        this.shadowSprite = shadowSprite;
    }

    @Override
    public final void run() {
        FishingScene scene = (FishingScene)owner.owner;

        for (int i = 0; i < this.sprites.length; i++) {
            this.sprites[i].detachSelf();
            scene.spriteLayer.detachChild(this.sprites[i]);
            // Nulling the slot drops the array's hold on the detached sprite.
            this.sprites[i] = null;
        }

        for (int j = 0; j < this.attachedSprites.length; j++) {
            // Taking the sprite out of spawnedSprites stops OverlaySprite's per-frame knob check
            // from testing it against the tension knob.
            scene.spawnedSprites.remove(this.attachedSprites[j]);

            this.attachedSprites[j].detachSelf();
            scene.spriteBatch.detachChild(this.attachedSprites[j]);
            this.attachedSprites[j] = null;
        }

        this.bobberSprite.detachSelf();
        scene.spriteBatch.detachChild(this.bobberSprite);
        this.lineSprite.detachSelf();

        // Disposal comes only after detaching, so the line is already off the scene when it is
        // freed.
        this.lineSprite.dispose();
        this.shadowSprite.detachSelf();
        this.shadowSprite.dispose();
    }
}
