package sprite;

import region.TextureRegion;
import scene.SceneContext;
import shape.Shape;

/** An entity that shows a texture region, sized like the region unless a size is given (Sprite). */
public class Sprite extends Shape {

    public TextureRegion textureRegion;
    public boolean flippedHorizontal;
    public boolean flippedVertical;

    public Sprite(final float x, final float y, final TextureRegion textureRegion, final SceneContext sceneContext) {
        this(x, y, textureRegion == null ? 0f : textureRegion.getWidth(), textureRegion == null ? 0f : textureRegion.getHeight(),
                textureRegion, sceneContext);
    }

    public Sprite(final float x, final float y, final float width, final float height, final TextureRegion textureRegion,
            final SceneContext sceneContext) {
        super(x, y, width, height, sceneContext);
        this.textureRegion = textureRegion;
    }

    public TextureRegion getTextureRegion() {
        return this.textureRegion;
    }

    public boolean isFlippedHorizontal() {
        return this.flippedHorizontal;
    }

    /** As setFlippedHorizontal (the chamber's birds fly the other way mirrored). */
    public void setReversed(final boolean reversed) {
        setFlippedHorizontal(reversed);
    }

    /** A static the dragon scholar and tower stages read and never use (its meaning is lost). */
    public static final Object b0 = null;

    /** How many times the texture repeats across the sprite (setTiling; 1 x 1 = drawn once). No renderer here reads it. */
    public int tilingX = 1;
    public int tilingY = 1;

    /** Repeats the texture tilesX times across and tilesY times down (the highland fog strips: 12 x 1). */
    public void setTiling(final int tilesX, final int tilesY) {
        this.tilingX = tilesX;
        this.tilingY = tilesY;
    }

    /** As setColor (the desert town quest layer tints its crowd sprites by this name). */
    public void setTint(final org.andengine.util.color.Color color) {
        setColor(color);
    }

    /** Stops the running modifiers (clearEntityModifiers), as the stage teardowns call it before dispose; AnimatedSprite's stop() stops its animation. */
    public void stop() {
        clearEntityModifiers();
    }

    /** As setFlippedHorizontal. */
    public void setFlipX(final boolean flipped) {
        setFlippedHorizontal(flipped);
    }

    /** As setFlippedHorizontal (the warehouse crates). */
    public void setMirrored(final boolean flipped) { setFlippedHorizontal(flipped); }

    public void setFlippedHorizontal(final boolean flipped) {
        this.flippedHorizontal = flipped;
    }

    public boolean isFlippedVertical() {
        return this.flippedVertical;
    }

    public void setFlippedVertical(final boolean flipped) {
        this.flippedVertical = flipped;
    }

    /** setFlippedHorizontal under the name BattleEffectVariant's circle uses (an effect mirrored for its side). */
    public void setFlipped(final boolean horizontal) {
        setFlippedHorizontal(horizontal);
    }

    public void setFlipped(final boolean horizontal, final boolean vertical) {
        this.flippedHorizontal = horizontal;
        this.flippedVertical = vertical;
    }

    /** Puts the size back to the region's size. */
    public void resetSize() {
        if (this.textureRegion != null) {
            setSize(this.textureRegion.getWidth(), this.textureRegion.getHeight());
        }
    }
}
