package app.tile;

import app.draranor.DraraNorGame;
import app.draranor.DraraNorTile;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * One slot of the 3x3 slide puzzle (DraraNorGame.tiles, row order): the value it holds (a frame of
 * the tile sheet, Integer.MIN_VALUE for the empty slot), the picture that shows it and the tap area
 * over it (DraraNorTile, dimmed while pressed). Pictures never change slots: a slide moves the
 * picture, then puts it back and moves the value (DraraNorCallback).
 */
public final class TileState {
    /** The size of one tile frame (the 264 x 132 sheet is cut 4 by 2). */
    public static final float TILE_SIZE = 66.0f;
    /**
     * Where slot 0 sits on the board layer; the board's layout is lost from the tree, so this
     * spot (under the cursor frame at 46, 44) is a placeholder.
     */
    public static final float BOARD_X = 46.0f;
    public static final float BOARD_Y = 44.0f;

    public final DraraNorGame game;
    public final int slotIndex;
    public int value;
    /** The picture (an AnimatedSprite). */
    public final AnimatedSprite sprite;
    /** The tap area over the picture (a DraraNorTile). */
    public final DraraNorTile tile;

    public TileState(final DraraNorGame game, final int slotIndex, final int value, final TiledTextureRegion region,
            final SceneContext context) {
        this.game = game;
        this.slotIndex = slotIndex;
        final float x = BOARD_X + (slotIndex % 3) * TILE_SIZE;
        final float y = BOARD_Y + (slotIndex / 3) * TILE_SIZE;
        this.sprite = new AnimatedSprite(x, y, region, context);
        this.tile = new DraraNorTile(this, x, y, TILE_SIZE, TILE_SIZE, context, game);
        this.tile.setColor(0.0f, 0.0f, 0.0f);
        this.tile.setAlpha(0.0f);
        setValue(value);
    }

    /** Shows the value: its frame, or nothing for the empty slot. */
    public void setValue(final int value) {
        this.value = value;
        if (value == Integer.MIN_VALUE) {
            this.sprite.visible = false;
        } else {
            this.sprite.visible = true;
            this.sprite.setCurrentTileIndex(value);
        }
    }
}
