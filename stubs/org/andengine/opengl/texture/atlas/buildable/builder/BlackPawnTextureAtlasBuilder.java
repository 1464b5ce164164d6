// Stand-in for AndEngine's org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder.
// Own code: places the sources in rows (largest first), with the given spacing and padding.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Packs sources in shelf rows, tallest first; AndEngine's builder instead splits free space as a
 * binary tree.
 */
public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {

    private final int sourceSpacing;
    private final int sourcePadding;

    public BlackPawnTextureAtlasBuilder(final int padding) {
        this(0, 0, padding);
    }

    /**
     * borderSpacing is ignored here; AndEngine keeps that margin at the atlas edges.
     */
    public BlackPawnTextureAtlasBuilder(final int borderSpacing, final int sourceSpacing, final int sourcePadding) {
        this.sourceSpacing = sourceSpacing;
        this.sourcePadding = sourcePadding;
    }

    @Override
    public int[][] place(final int atlasWidth, final int atlasHeight, final int[][] sizes) throws TextureAtlasBuilderException {
        final Integer[] order = new Integer[sizes.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, Comparator.comparingInt((Integer i) -> -sizes[i][1]));
        final int[][] positions = new int[sizes.length][2];
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (final int i : order) {
            final int w = sizes[i][0] + 2 * this.sourcePadding;
            final int h = sizes[i][1] + 2 * this.sourcePadding;
            if (x > 0 && x + w > atlasWidth) {
                x = 0;
                y += rowHeight + this.sourceSpacing;
                rowHeight = 0;
            }
            if (w > atlasWidth || y + h > atlasHeight) {
                throw new TextureAtlasBuilderException("Could not build: not enough space in the " + atlasWidth + "x" + atlasHeight + " atlas.");
            }
            positions[i][0] = x + this.sourcePadding;
            positions[i][1] = y + this.sourcePadding;
            x += w + this.sourceSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return positions;
    }
}
