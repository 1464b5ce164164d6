/*
 * Handles touches on a cup's cover in the minigame. Pressing enlarges the cover and shrinks the
 * later visible tokens in its row of seven. Releasing inside the cover starts the row pick
 * animation, and leaving or cancelling restores every scale. Touches are consumed in every case
 * and ignored while the controller is busy or the cup is hidden.
 */
package dratatia;

import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;

import sprite.AnimatedSprite;

import minigame.MiniGameController;

import geometry.TiledTextureRegion;

import input.TouchEvent;

import scene.SceneContext;

public final class ShellCover extends AnimatedSprite
{
    public final ShellCup cup;
    public final DrataTiaAssets assets;
    
    public ShellCover (final ShellCup cup, final TiledTextureRegion imageTexture, final SceneContext context, final DrataTiaAssets assets) {
    	super(0.0f, 0.0f, imageTexture, context);
        this.cup = cup;
        this.assets = assets;
    }
    
    @Override
    public boolean onTouch (final TouchEvent event, final float xWithinEntity, final float yWithinEntity) {
        final int id = this.cup.index;
        if (MiniGameController.instance.busy || this.cup.hidden) {
            return true;
        }
        if (event.isActionDown()) {
            setScale(2.8f);
            // shrink the remaining visible tokens of the same row of seven
            for (int i = id + 1; i < 7 * (id / 7 + 1); ++i) {
                final ShellCup token = this.assets.tokens[i];
                if (!token.hidden) {
                	this.assets.tokenLayer.moveToFront(token);
                    this.assets.tokens[i].setScale(0.8f);
                }
            }
        }
        else if (!event.isActionCancel() && contains(event.x, event.y) && !event.isActionOutside()) {
            // A move that stays inside falls through here and changes nothing.
            if (event.isActionUp()) {
                setScale(2.8f);
                this.assets.animateRowPick(id);
                return true;
            }
        }
        else {
            setScale(2.5f);
            ShellCup[] tokens;
            for (int length = (tokens = this.assets.tokens).length, j = 0; j < length; ++j) {
                tokens[j].setScale(1.0f);
            }
        }
        return true;
    }
}
