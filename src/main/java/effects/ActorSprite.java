package effects;

import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * An animated prop placed like an actor (the pack mule by the beach pond in app/beach
 * GalroRelScene): it stays where it was built, whose spot (posX, posY) the scene's use hot spot
 * is measured from, and never blocks the walker.
 */
public class ActorSprite extends AnimatedSprite implements app.hotspot.Entity {

    /** The spot the sprite was built at. */
    public final float posX;
    public final float posY;

    public ActorSprite(final float x, final float y, final TiledTextureRegion region, final SceneContext sceneContext) {
        super(x, y, region, sceneContext);
        this.posX = x;
        this.posY = y;
    }

    /** Shows or hides the sprite. */
    public void setActive(final boolean active) {
        this.visible = active;
    }

    /**
     * Loops the idle frames. DATA GAP: the sheet's frame table is lost; the first row (frames 0-3)
     * at 200 ms a frame is a placeholder.
     */
    public void playAnimation() {
        animate(200L, new int[] {0, 1, 2, 3}, true);
    }

    /** Never blocks the walker. */
    @Override
    public boolean isInteractable() {
        return false;
    }

    @Override
    public float getTop() {
        return this.y;
    }

    @Override
    public float getBottom() {
        return this.y + getHeightScaled();
    }

    @Override
    public float getLeft() {
        return this.x;
    }

    @Override
    public float getRight() {
        return this.x + getWidthScaled();
    }
}
