package app.draranor;

import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets;

import atlas.BuildableBitmapTextureAtlas;
import app.music.MusicTrack;
import entity.Entity;
import app.dratatia.GameLogic;
import geometry.TiledTextureRegion;
import app.tile.TileState;

/**
 * 3x3 sliding puzzle; tiles holds the nine slots in row order.
 */
public final class DraraNorGame extends Entity {
    public GameLogic gameLogic;
    public final DraraNorGameAssets assets;
    public BuildableBitmapTextureAtlas tileAtlas;
    public TiledTextureRegion tileRegion;
    public TileState[] tiles;
    // Tile values set on reset; Integer.MIN_VALUE marks the empty slot
    public final static int[] INITIAL_ORDER = new int[]{0, 1, 2, 3, 4, 5, 6, 7, Integer.MIN_VALUE};
    // Tile values that count as a solved puzzle
    public final static int[] SOLVED_ORDER = new int[]{4, 6, 0, 7, 3, 1, 5, 2, -2147483648};
    public MusicTrack slideSound;
    /** The scene whose touch areas the tiles are registered in (DraraNorGameAssets sets it). */
    public minigame.MiniGameScene scene;
    /** The values the nine tiles are made with: the starting order. */
    public final static int[] tileLayout = INITIAL_ORDER;

    public DraraNorGame(DraraNorGameAssets assets) {
        this.assets = assets;
    }

    @Override
    public final void reset() {
        // Assumes tiles holds at least nine entries; a reset before tiles is set throws.
        for(int i = 0; i < 9; ++i) {
            this.tiles[i].setValue(INITIAL_ORDER[i]);
        }
    }
}
