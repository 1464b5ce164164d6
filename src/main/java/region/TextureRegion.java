package region;

import atlas.TextureAtlas;

/**
 * A rectangle of a texture atlas (TextureRegion / ITextureRegion): where it sits in the atlas and its
 * size, which the region factory takes from the asset image.
 */
public class TextureRegion {

    public TextureAtlas texture;
    public float textureX;
    public float textureY;
    public float width;
    public float height;
    public float scale = 1f;
    public boolean rotated;

    public TextureRegion(final TextureAtlas texture, final float textureX, final float textureY, final float width, final float height) {
        this.texture = texture;
        this.textureX = textureX;
        this.textureY = textureY;
        this.width = width;
        this.height = height;
    }

    public TextureAtlas getTexture() {
        return this.texture;
    }

    public float getTextureX() {
        return this.textureX;
    }

    /** Where the region's image starts inside its bounds (trimmed regions); plain regions start at 0. */
    public float getOffsetX() {
        return 0f;
    }

    public float getOffsetY() {
        return 0f;
    }

    public float getTextureY() {
        return this.textureY;
    }

    public void setTexturePosition(final float textureX, final float textureY) {
        this.textureX = textureX;
        this.textureY = textureY;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /** A plain region is one tile: its tile size is its size. */
    public float getTileWidth() {
        return getWidth();
    }

    public float getTileHeight() {
        return getHeight();
    }

    public void setTextureSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    public void set(final float textureX, final float textureY, final float width, final float height) {
        this.textureX = textureX;
        this.textureY = textureY;
        this.width = width;
        this.height = height;
    }

    public float getScale() {
        return this.scale;
    }

    public boolean isRotated() {
        return this.rotated;
    }

    public TextureRegion deepCopy() {
        final TextureRegion copy = new TextureRegion(this.texture, this.textureX, this.textureY, this.width, this.height);
        copy.scale = this.scale;
        copy.rotated = this.rotated;
        return copy;
    }
}
