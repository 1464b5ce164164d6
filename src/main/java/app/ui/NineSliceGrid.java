/*
 * Splits a texture region of width × height into nine cells around an inner rectangle, for
 * nine-slice frames, and builds one sprite per cell. The cells go row by row: corners at 0, 2, 6
 * and 8, edges at 1, 3, 5 and 7, and the centre at 4. The column widths are rect.left,
 * rect.width() and the rest of width; the row heights follow the same pattern with top and height.
 */
package app.ui;

import android.graphics.Rect;

import app.config.ConfigLoader;
import sprite.Sprite;
import atlas.TextureAtlas;
import region.TextureRegion;
import region.TextureRegion;
import scene.SceneContext;

public final class NineSliceGrid extends TextureRegion {

    public final TextureRegion[] cells;

    public NineSliceGrid(TextureAtlas texture, int width, int height, Rect rect) {
        super(texture, 0f, 0f, width, height);

        cells = new TextureRegion[9];

        rect.offset(0, 0);

        // Each createProp call passes x, y, width and height of one cell; the top row is rect.top
        // tall.
        cells[0] = ConfigLoader.createProp(texture, 0, 0, rect.left, rect.top);
        cells[1] = ConfigLoader.createProp(texture, rect.left, 0, rect.width(), rect.top);
        // The right column starts after the inner rectangle and fills the rest, e.g. width 48 with
        // rect 16..32 gives x 32 and width 16.
        cells[2] = ConfigLoader.createProp(texture, rect.left + rect.width(), 0, width - (rect.left + rect.width()), rect.top);

        cells[3] = ConfigLoader.createProp(texture, 0, rect.top, rect.left, rect.height());
        cells[4] = ConfigLoader.createProp(texture, rect.left, rect.top, rect.width(), rect.height());
        cells[5] = ConfigLoader.createProp(texture, rect.left + rect.width(), rect.top, width - (rect.left + rect.width()), rect.height());

        // The bottom row fills what is left of height below the inner rectangle.
        cells[6] = ConfigLoader.createProp(texture, 0, rect.top + rect.height(), rect.left, height - (rect.top + rect.height()));
        cells[7] = ConfigLoader.createProp(texture, rect.left, rect.top + rect.height(), rect.width(), height - (rect.top + rect.height()));
        cells[8] = ConfigLoader.createProp(texture, rect.left + rect.width(), rect.top + rect.height(), width - (rect.left + rect.width()), height - (rect.top + rect.height()));
    }

    public Sprite[] getSprites(SceneContext mContext) {
        // All sprites sit at the origin, so the caller positions them; index i shows cells[i].
        return new Sprite[] {
                new Sprite(0, 0, cells[0], mContext),
                new Sprite(0, 0, cells[1], mContext),
                new Sprite(0, 0, cells[2], mContext),
                new Sprite(0, 0, cells[3], mContext),
                new Sprite(0, 0, cells[4], mContext),
                new Sprite(0, 0, cells[5], mContext),
                new Sprite(0, 0, cells[6], mContext),
                new Sprite(0, 0, cells[7], mContext),
                new Sprite(0, 0, cells[8], mContext)
        };
    }

    /** getSprites as one-tile animated sprites, the type the dialog frames keep them as (NinePatchFrame). */
    public sprite.AnimatedSprite[] getAnimatedSprites(SceneContext mContext) {
        // Same order as getSprites, one sprite per cell.
        final sprite.AnimatedSprite[] sprites = new sprite.AnimatedSprite[cells.length];
        for (int i = 0; i < cells.length; i++) {
            sprites[i] = new sprite.AnimatedSprite(0, 0, cells[i], mContext);
        }
        return sprites;
    }

    @Override
    public float getOffsetX() {
        return 0;
    }

    @Override
    public float getOffsetY() {
        return 0;
    }
}
