/*
 * A sprite that, while visible, recomputes its position each frame from its tile size, its current
 * position and a fixed offset.
 */
package dratatia;

import sprite.Sprite;

import region.TextureRegion;
import region.TextureRegion;

import scene.SceneContext;

public final class ShellPointer extends Sprite
{
    public final float offsetX;
    public final float offsetY;
    
    public ShellPointer(final float pX, final float pY, final float xOffset, final float yOffset, final TextureRegion pTextureRegion, final SceneContext context) {
        super(pX, pY, pTextureRegion, context);
        this.offsetX = xOffset;
        this.offsetY = yOffset;
    }
    
    @Override
    public void update(final float secondsElapsed) {
        super.update(secondsElapsed);
        if (this.visible) {
            final TextureRegion tile = this.textureRegion;
            // The new position depends on the old one, so it settles where x = (2.5w - x) / 4 +
            // offsetX; for w = 16 and offset 0, that gives x = 8.
            this.setPosition((tile.getWidth() * 2.5f - getX()) * 0.25f + this.offsetX, (tile.getHeight() * 2.5f - getY()) * 0.25f + this.offsetY);
        }
    }
}
