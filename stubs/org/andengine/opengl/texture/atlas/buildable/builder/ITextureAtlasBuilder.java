// Stand-in for AndEngine's org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder:
// places the sources of a buildable atlas in it.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder {

    /**
     * Places rectangles of the given sizes (sizes[i] = {width, height}) in an atlas of the given size;
     * returns their positions ({x, y} each).
     */
    int[][] place(int atlasWidth, int atlasHeight, int[][] sizes) throws TextureAtlasBuilderException;

    /** Thrown when the sources do not fit the atlas. */
    class TextureAtlasBuilderException extends Exception {
        private static final long serialVersionUID = 1L;

        public TextureAtlasBuilderException(final String message) {
            super(message);
        }
    }
}
