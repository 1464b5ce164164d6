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

    /**
     * Half the height of the band at the sprite's foot from which the walker uses it (s42
     * EventQuest00402 measures that band, 2 x collisionHeight tall, to turn the walker toward the
     * mule). DATA GAP: the value is lost; 20 matches the 40-pixel band the beach scene's use hot
     * spot starts at (posY + height - 40).
     */
    public float collisionHeight = 20.0f;
    /** How far the use band stays in from the sprite's left and right edges (lost: 0). */
    public float collisionInset = 0.0f;
    /**
     * Uses left before the mule brays again: EventQuest00402 plays the bray when it is 0 or less,
     * then calls advance. It starts at 0, so the first use brays.
     */
    public int pauseCounter;

    /**
     * One use of the mule: counts the pause down; once it has run out it starts again. DATA GAP:
     * the lost pause length is replaced by 2 uses between brays.
     */
    public void advance() {
        if (this.pauseCounter <= 0) {
            this.pauseCounter = 2;
        } else {
            this.pauseCounter--;
        }
    }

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
