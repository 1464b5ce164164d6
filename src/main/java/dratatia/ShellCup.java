/*
 * A minigame token that holds a scaled cover sprite with a shadow beneath it, and passes itself to
 * the cover so touches know its index. update recomputes its position each frame from its home
 * point and the cover's tile size. setVisible keeps hidden as the inverse of visible, so isVisible
 * and the touch code agree on whether the token is in play.
 */
package dratatia;

import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;

import geometry.TiledTextureRegion;

import entity.Entity;

import scene.SceneContext;

import sprite.AnimatedSprite;

public final class ShellCup extends Entity
{
    public final ShellCover cover;
    public final int index;
    public final AnimatedSprite shadow;
    public final float homeX;
    public final float homeY;
    
    public boolean hidden;
    /** True once the player has taken this token in the current round (shuffleTokens clears it). */
    public boolean visibleCup;
    
    public ShellCup (final int index, final float pX, final float pY, final TiledTextureRegion imageTexture, final TiledTextureRegion shadowTexture, final DrataTiaAssets assets, final SceneContext context) {
        super(pX, pY);
        this.homeX = pX;
        this.homeY = pY;
        this.index = index;
        this.cover = new ShellCover(this, imageTexture, context, assets);
        this.cover.blendFunctionSource = 770;
        this.cover.blendFunctionDestination = 771;
        // 2.5 is the resting scale that ShellCover restores and that update's size calculation
        // assumes.
        this.cover.setScale(2.5f);
        this.attachChild(this.cover);
        // As a child of the cover, the shadow sits 21 units below it and follows its scale.
        this.cover.attachChild(this.shadow = new AnimatedSprite(0.0f, 21.0f, shadowTexture, context));
        this.hidden = false;
    }
    
    @Override
    public void dispose() {
        this.shadow.dispose();
        this.cover.dispose();
        super.dispose();
    }
    
    @Override
    public boolean isVisible() {
        return !this.hidden;
    }
    
    @Override
    public void update(final float secondsElapsed) {
        if (this.cover != null) {
            // For a 20 by 16 tile with the cover at 0,0, the token goes to homeX + 25, homeY + 20,
            // which is half of the 2.5-scaled size.
            this.setPosition((this.cover.getTiledRegion().getWidth() * 2.5f - this.cover.getX()) * .5f + this.homeX, (this.cover.getTiledRegion().getHeight() * 2.5f - this.cover.getY()) * .5f + this.homeY);
        }
        super.update(secondsElapsed);
    }
    
    @Override
    public void setVisible(final boolean visible) {
        this.visible = visible;
        this.hidden = !visible;
    }
    
    @Override
    public void resetState() {
        this.shadow.resetState();
        this.cover.resetState();
        super.resetState();
    }
}
