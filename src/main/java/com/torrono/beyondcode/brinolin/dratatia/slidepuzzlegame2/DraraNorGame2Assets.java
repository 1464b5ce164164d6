/*
 * Runs the asset side of a sliding-block puzzle on a grid of 5 columns by 4 rows. initScene loads
 * the board image and four piece-sheet textures. onTouchEvent then picks a start layout from a
 * quest flag and builds the board sprite, one PuzzleTile per piece, a pulsing 2x2 frame, a
 * time-of-day dim overlay and the sounds. slidePiece walks a list of directions for one tile: it
 * checks the shared layout array for grid edges and occupied cells, updates the array and animates
 * the tile one 84-pixel step at a time. onStart takes down the scene objects and sounds, and
 * onDestroy unloads the textures, so pieces, sprites and sounds exist only between onTouchEvent
 * and onStart.
 */
package com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import sprite.Sprite;

import shared.SpriteHolder;
import app.battle.effect.TaskDispatcher;
import app.dispatch.CallbackDispatcher;
import app.event.util.ReportingSettings;
import app.music.MusicTrack;
import app.ui.ZOrderEntityGroup;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import minigame.MiniGameController;
import minigame.MiniGameScene;

import graphics.SpriteFactory;

import options.TextureOptions;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import entity.Entity;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.SequenceModifier;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import draranor.PuzzleTile;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import scene.SceneContext;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the live board state that scene setup and the tiles share: each PuzzleTile is built with
 * this object, and slidePiece reaches the sounds through the tile's puzzleAssets.
 */
public class DraraNorGame2Assets extends MiniGameAssetAbstract {
    public Sprite board;
    public ZOrderEntityGroup backdrop;
    public RectangleSprite dimOverlay;
    public RectangleSprite puzzleFrame;

    /**
     * One PuzzleTile per positive layout cell, filled in scan order by onTouchEvent, then emptied
     * and set to null by onStart.
     */
    public ArrayList pieces;
    /**
     * Current board in the same encoding as PUZZLE_LAYOUTS, indexed row * 5 + column; slidePiece
     * rewrites it on every accepted move so that it tracks each tile's position field.
     */
    public int[] layout;
    public PuzzleTile draggedTile;
    public boolean finished;
    /**
     * Scene taken from the controller; tiles are registered on and unregistered from its touch
     * areas.
     */
    public final MiniGameScene scene;

    /**
     * slidePiece plays the stone move tracks for every shape other than 4.
     */
    public MusicTrack stoneFocusSound;
    public MusicTrack stoneMove01Sound;
    public MusicTrack stoneMove02Sound;

    /**
     * slidePiece plays jewelMove01 and jewelMove02 for shape 4.
     */
    public MusicTrack jewelFocusSound;
    public MusicTrack jewelMove01Sound;
    public MusicTrack jewelMove02Sound;
    public MusicTrack jewelMove03Sound;

    /**
     * Atlases and regions filled by initScene and unloaded by onDestroy; the tiled regions hold
     * the piece frames.
     */
    public TextureAtlas baseTextureRegion;
    public TextureRegion baseSprite;
    public BuildableBitmapTextureAtlas piece1TextureRegion;
    public TiledTextureRegion piece1Sprite;
    public BuildableBitmapTextureAtlas piece2TextureRegion;
    public TiledTextureRegion piece2Sprite;
    public BuildableBitmapTextureAtlas piece3TextureRegion;
    public TiledTextureRegion piece3Sprite;
    public BuildableBitmapTextureAtlas piece4TextureRegion;
    public TiledTextureRegion piece4Sprite;

    // Board layouts on a 5x4 grid: a positive value marks the first cell of a piece by its shape,
    // negative values mark the further cells covered by that piece.
    public static final int[][] PUZZLE_LAYOUTS = {
            {1, 3, -3, 3, -3, 1, 4, -4, 0, 2, 2, -4, -4, 1, -2, -2, 3, -3, 0, 1},
            {3, -3, 3, -3, 2, 1, 1, 4, -4, -2, 3, -3, -4, -4, 1, 0, 0, 3, -3, 1},
            {0, 2, 3, -3, 1, 0, -2, 1, 2, 2, 1, 4, -4, -2, -2, 1, -4, -4, 3, -3},
            {2, 4, -4, 1, 1, -2, -4, -4, 3, -3, 2, 2, 1, 1, 1, -2, -2, 1, 0, 0},
            {1, 2, 1, 1, 1, 1, -2, 4, -4, 0, 2, 2, -4, -4, 0, -2, -2, 3, -3, 1},
            {2, 0, 3, -3, 1, -2, 2, 0, 4, -4, 2, -2, 1, -4, -4, -2, 1, 1, 1, 1},
            {1, 1, 2, 1, 1, 3, -3, -2, 4, -4, 2, 2, 1, -4, -4, -2, -2, 1, 0, 0},
            {2, 1, 1, 0, 0, -2, 4, -4, 3, -3, 2, -4, -4, 1, 1, -2, 1, 1, 3, -3},
            {2, 0, 2, 4, -4, -2, 0, -2, -4, -4, 2, 1, 3, -3, 1, -2, 1, 1, 1, 1},
            {2, 4, -4, 0, 1, -2, -4, -4, 0, 1, 2, 1, 1, 3, -3, -2, 1, 1, 3, -3}
    };
    public static final Color GRAY_TINT = new Color(0.74509805F, 0.74509805F, 0.74509805F);
    /** The tiles' tint read when the puzzle ends (CallbackDispatcher kind 28); the tree shows no other tile colour than GRAY_TINT. */
    public static final Color TILE_COLOR = GRAY_TINT;

    /**
     * Keeps the controller's scene for touch registration and seeds layout with a fixed board.
     * onTouchEvent replaces that board with a copy of the flag-chosen layout before any tile
     * exists.
     */
    public DraraNorGame2Assets(MiniGameController sceneContext) {
        super(sceneContext);
        this.scene = sceneContext.scene;

        this.layout = new int[]{2, 3, -3, 1, 0, -2, 4, -4, 0, 0, 0, -4, -4, 0, 0, 0, 0, 0, 0, 0};
        this.pieces = new ArrayList();
        this.finished = false;
    }

    /**
     * Builds the playable scene, so initScene must have run first, because baseSprite is read
     * here. Children are attached in the order board, backdrop, frame, overlay.
     */
    @Override
    public void onTouchEvent(Entity entity, SceneContext sceneContext) {
        // The stored flag picks one of the ten layouts, so it must be in the range 0 to 9. The
        // array is copied, so moves change that copy rather than the shared layout.
        int index = QuestFlagManager.QuestFlagIntegerType.QUEST005_DesertClearingRuin_PuzzleMapIndex.getValue();
        // An index outside 0 to 9 would throw here, before anything is attached.
        this.layout = PUZZLE_LAYOUTS[index].clone();

        this.board = new Sprite(0, 0, this.baseSprite, sceneContext);
        this.board.setPosition(0, 0);
        // The base atlas is 400x240, so a scale of 2 gives 800x480, the same size as the dim
        // overlay below.
        this.board.setScale(2F);
        entity.attachChild(this.board);

        this.backdrop = new ZOrderEntityGroup();
        entity.attachChild(this.backdrop);

        // Each positive cell gets one tile. Its layer is one above the highest layer already given
        // to a tile of the same shape, so tiles of one shape are numbered 0, 1, 2 and so on in
        // scan order; in the first layout, the shape-1 cells 0, 5, 13 and 19 get layers 0 to 3.
        for (int i = 0; i < this.layout.length; i++) {
            if (this.layout[i] > 0) {
                int layer = -1;
                for (int j = 0; j < this.pieces.size(); j++) {
                    PuzzleTile slidePiece = (PuzzleTile) this.pieces.get(j);
                    if (slidePiece.shape == this.layout[i] && slidePiece.layer > layer) {
                        layer = slidePiece.layer;
                    }
                }

                PuzzleTile puzzlePiece = new PuzzleTile(this, this.layout[i], layer + 1, i, sceneContext);
                this.pieces.add(puzzlePiece);
            }
        }

        // 168x168 is two 84-pixel cells on a side, the footprint of a shape-4 piece.
        this.puzzleFrame = new RectangleSprite(194F, 115F, 168F, 168F, sceneContext);
        // Standard alpha blending, so the alpha values the modifier below sets show as
        // translucency.
        this.puzzleFrame.blendFunctionSource = GL_SRC_ALPHA;
        this.puzzleFrame.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
        if (this.puzzleFrame.vertexBufferObject.isDirty()) {
            this.puzzleFrame.refreshBuffer();
        }
        // Cycles through a fade, a half-second pause, a fade back and another pause; the whole
        // sequence is wrapped in a ModifierAction with a count of -1.
        this.puzzleFrame.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[]{new AlphaModifier(1F, 0.1F, 0.05F, 0), new DelayModifier(0.5F), new AlphaModifier(1F, 0.05F, 0.1F, 0), new DelayModifier(0.5F)}), -1));
        entity.attachChild(this.puzzleFrame);

        // Full-screen tint over the board, drawn at 0.3 alpha.
        this.dimOverlay = new RectangleSprite(0, 0, 800, 480, sceneContext);
        this.dimOverlay.blendFunctionSource = GL_SRC_ALPHA;
        this.dimOverlay.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
        // Dawn, daytime and dusk use Color.a, night uses the stage blend colour, and any other
        // slot keeps the rectangle's own colour.
        switch (GeneralParameter.current.getEffectiveTimeSlot()) {
            case DAWN:
            case DAYTIME:
            case DUSK:
                this.dimOverlay.setColor(Color.a);
                break;
            case NIGHT:
                this.dimOverlay.setColor(StageAssetAbstract.blendColor);
                break;
            default:
                break;
        }

        this.dimOverlay.setAlpha(0.3F);
        entity.attachChild(this.dimOverlay);

        // The sounds are created per scene, not in initScene, which is why onStart releases them
        // together with the sprites.
        this.stoneFocusSound = new MusicTrack("effect/slide2_stone_focus.ogg", false, false, 1.2F);
        this.stoneMove01Sound = new MusicTrack("effect/slide2_stone_move01.ogg", false, false, 1.2F);
        this.stoneMove02Sound = new MusicTrack("effect/slide2_stone_move02.ogg", false, false, 1.2F);

        this.jewelFocusSound = new MusicTrack("effect/slide2_jewel_focus.ogg", false, false, 1.2F);
        this.jewelMove01Sound = new MusicTrack("effect/slide2_jewel_move01.ogg", false, false, 1.2F);
        this.jewelMove02Sound = new MusicTrack("effect/slide2_jewel_move02.ogg", false, false, 1.2F);
        this.jewelMove03Sound = new MusicTrack("effect/slide2_jewel_move03.ogg", false, false, 1.2F);

        // Posted only after every scene object and sound exists, so whatever handles kind 12 can
        // find them.
        CallbackDispatcher fadeInDispatcher = new CallbackDispatcher(this, 12);
        this.parameters.post(fadeInDispatcher);
    }

    @Override
    public void setPaused(boolean unloading) {
    }

    @Override
    public Color getBackgroundColor() {
        return Color.b;
    }

    @Override
    public void load() {
    }

    /**
     * Loads the base image into a 400x240 atlas, and each piece sheet into its own buildable atlas
     * that is split into a grid of frames.
     */
    @Override
    public void initScene(Engine Game, ResourceLoader resourceManager) {
        this.baseTextureRegion = TextureAtlasFactory.createAtlas(Game, 400, 240, TextureOptions.DEFAULT);
        this.baseSprite = SpriteFactory.createRegion(this.baseTextureRegion, resourceManager, "minigame/draranor2/base.png", 0, 0);
        this.baseTextureRegion.load();

        this.piece1TextureRegion = TextureAtlasFactory.createBuildableAtlas(Game, 125, 84, TextureOptions.DEFAULT);
        // 3 columns by 2 rows over a 125x84 sheet.
        this.piece1Sprite = SpriteFactory.createTiledRegion(this.piece1TextureRegion, resourceManager, "minigame/draranor2/slide_puzzle_2_piece_1.png", 3, 2);
        try {
            // If build throws, the error is logged and load is skipped for that atlas only; the
            // later atlases are still built and loaded.
            this.piece1TextureRegion.build(new BlackPawnTextureAtlasBuilder(0));
            this.piece1TextureRegion.load();

        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        this.piece2TextureRegion = TextureAtlasFactory.createBuildableAtlas(Game, 168, 84, TextureOptions.DEFAULT);
        // 4 columns of 42x84 frames, twice as tall as wide, like a shape-2 piece.
        this.piece2Sprite = SpriteFactory.createTiledRegion(this.piece2TextureRegion, resourceManager, "minigame/draranor2/slide_puzzle_2_piece_2.png", 4, 1);
        try {
            this.piece2TextureRegion.build(new BlackPawnTextureAtlasBuilder(0));
            this.piece2TextureRegion.load();

        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        this.piece3TextureRegion = TextureAtlasFactory.createBuildableAtlas(Game, 84, 168, TextureOptions.DEFAULT);
        // One column of four 84x42 frames, twice as wide as tall, like a shape-3 piece.
        this.piece3Sprite = SpriteFactory.createTiledRegion(this.piece3TextureRegion, resourceManager, "minigame/draranor2/slide_puzzle_2_piece_3.png", 1, 4);
        try {
            this.piece3TextureRegion.build(new BlackPawnTextureAtlasBuilder(0));
            this.piece3TextureRegion.load();

        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        this.piece4TextureRegion = TextureAtlasFactory.createBuildableAtlas(Game, 168, 84, TextureOptions.DEFAULT);
        // Two 84x84 frames, square like a shape-4 piece.
        this.piece4Sprite = SpriteFactory.createTiledRegion(this.piece4TextureRegion, resourceManager, "minigame/draranor2/slide_puzzle_2_piece_4.png", 2, 1);
        try {
            this.piece4TextureRegion.build(new BlackPawnTextureAtlasBuilder(0));
            this.piece4TextureRegion.load();

        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Takes down everything onTouchEvent created. Each tile is unregistered from the scene's touch
     * areas before it is detached, so no touch target outlives its tile.
     */
    @Override
    public void onStart() {
        this.dimOverlay.detachSelf();
        this.dimOverlay.dispose();
        this.dimOverlay = null;

        this.puzzleFrame.detachSelf();
        this.puzzleFrame.dispose();
        this.puzzleFrame = null;

        // Removing from the front until the list is empty disposes each tile exactly once.
        while (this.pieces.size() > 0) {
            PuzzleTile puzzlePiece = (PuzzleTile) this.pieces.remove(0);
            this.scene.unregisterTouchArea(puzzlePiece);
            puzzlePiece.detachSelf();
            puzzlePiece.dispose();
        }
        // From here on pieces is null, so setPiecesRegistered must not be called until
        // onTouchEvent runs again.
        this.pieces = null;

        this.backdrop.detachSelf();
        this.backdrop.dispose();
        this.backdrop = null;

        this.board.detachSelf();
        this.board.dispose();
        this.board = null;

        // Each track is released and cleared; onTouchEvent creates new ones for the next run.
        this.stoneFocusSound.release();
        this.stoneFocusSound = null;
        this.stoneMove01Sound.release();
        this.stoneMove01Sound = null;
        this.stoneMove02Sound.release();
        this.stoneMove02Sound = null;

        this.jewelFocusSound.release();
        this.jewelFocusSound = null;

        this.jewelMove01Sound.release();
        this.jewelMove01Sound = null;
        this.jewelMove02Sound.release();
        this.jewelMove02Sound = null;
        this.jewelMove03Sound.release();
        this.jewelMove03Sound = null;
    }

    /**
     * The textures survive onStart and are freed only here.
     */
    @Override
    public void onDestroy() {
        this.baseTextureRegion.unload();
        this.baseTextureRegion = null;

        this.piece1TextureRegion.unload();
        this.piece1TextureRegion = null;
        this.piece2TextureRegion.unload();
        this.piece2TextureRegion = null;
        this.piece3TextureRegion.unload();
        this.piece3TextureRegion = null;
        this.piece4TextureRegion.unload();
        this.piece4TextureRegion = null;
    }

    /**
     * Turns touch input on or off for all tiles at once; pieces must be non-null, that is, between
     * onTouchEvent and onStart.
     */
    public void setPiecesRegistered(boolean registered) {
        Iterator itr = this.pieces.iterator();
        while (itr.hasNext()) {
            PuzzleTile tile = (PuzzleTile) itr.next();
            if (registered) {
                this.scene.registerTouchArea(tile);
            } else {
                this.scene.unregisterTouchArea(tile);
            }
        }
    }

    // Takes the next direction from the path; a blocked direction is skipped and the next one tried.
    public void slidePiece(ArrayList pathVector, PuzzleTile slidePiece, TaskDispatcher slidePieceTaskCallback) {
        // Handles one direction per call. An empty path ends the walk through onComplete, and that
        // is the only place the callback is reached, whether the last step moved or was blocked.
        Direction direction = null;
        if (pathVector.size() > 0) {
            direction = (Direction) pathVector.remove(0);
        }
        if (direction == null) {
            slidePieceTaskCallback.onComplete();
            return;
        }
        int shape = slidePiece.shape;
        boolean isBlocked = false;
        // The edge tests use the top-left cell, with column = position % 5 and row = position / 5.
        // For example, position 13 is row 2, column 3, so LEFT, RIGHT, UP and DOWN all pass this
        // test.
        if ((direction == Direction.LEFT && slidePiece.position % 5 == 0)
                || (direction == Direction.RIGHT && slidePiece.position % 5 == 4)
                || (direction == Direction.UP && Math.round(slidePiece.position / 5) == 0)
                || (direction == Direction.DOWN && Math.round(slidePiece.position / 5) == 3)) {
            isBlocked = true;
        }

        // Shapes 2 and 4 are two cells tall, so DOWN also fails when their lower cell, position +
        // 5, is already in row 3.
        if ((shape == 2 || shape == 4) && direction == Direction.DOWN && Math.round((slidePiece.position + 5) / 5) == 3) {
            isBlocked = true;
        }

        // Shapes 3 and 4 are two cells wide, so RIGHT also fails when their right cell is already
        // in column 4.
        if ((shape == 3 || shape == 4) && direction == Direction.RIGHT && (slidePiece.position + 1) % 5 == 4) {
            isBlocked = true;
        }

        // Occupancy is read only after the edge tests pass. For a piece lying wholly on the grid,
        // that keeps every index below inside 0 to 19. Each case checks the cells the piece would
        // enter, one for each row or column it spans.
        if (!isBlocked) {
            switch (direction) {
                case LEFT:
                    // Entering cells: left of the top-left cell and, for tall shapes, left of the
                    // lower cell at position + 4.
                    if (this.layout[slidePiece.position - 1] != 0) {
                        isBlocked = true;
                    }
                    if ((shape == 2 || shape == 4) && this.layout[slidePiece.position + 4] != 0) {
                        isBlocked = true;
                    }
                    break;
                case RIGHT:
                    // The cell right of the top row is position + 1 for one-wide shapes and
                    // position + 2 for two-wide ones; the lower row is checked at position + 6 for
                    // shape 2 or position + 7 for shape 4.
                    if (((shape == 1 || shape == 2) && this.layout[slidePiece.position + 1] != 0) || ((shape == 3 || shape == 4) && this.layout[slidePiece.position + 2] != 0)) {
                        isBlocked = true;
                    }

                    if ((shape == 2 && this.layout[slidePiece.position + 6] != 0) || (shape == 4 && this.layout[slidePiece.position + 7] != 0)) {
                        isBlocked = true;
                    }
                    break;
                case UP:
                    // Above the top-left cell, and for wide shapes also above the right cell at
                    // position - 4.
                    if (this.layout[slidePiece.position - 5] != 0) {
                        isBlocked = true;
                    }

                    if ((shape == 3 || shape == 4) && this.layout[slidePiece.position - 4] != 0) {
                        isBlocked = true;
                    }
                    break;
                case DOWN:
                    // Below the bottom edge: position + 5 for one-tall shapes and position + 10
                    // for two-tall ones; the second test adds the lower-right cells of shapes 3
                    // and 4.
                    if (((shape == 1 || shape == 3) && this.layout[slidePiece.position + 5] != 0) || ((shape == 2 || shape == 4) && this.layout[slidePiece.position + 10] != 0)) {
                        isBlocked = true;
                    }

                    if ((shape == 2 && this.layout[slidePiece.position + 10] != 0) || (shape == 3 && this.layout[slidePiece.position + 6] != 0) || (shape == 4 && this.layout[slidePiece.position + 11] != 0)) {
                        isBlocked = true;
                    }
                    break;
            }
        }

        // A blocked step changes neither the array nor the tile and recurses at once, so a run of
        // blocked directions is used up in one call chain with no animation.
        if (isBlocked) {
            this.slidePiece(pathVector, slidePiece, slidePieceTaskCallback);
            return;
        }

        // Each cell is copied to its new slot and its old slot is zeroed. The leading cells move
        // first, or a cell would be overwritten before it is copied: moving RIGHT, shape 3 first
        // sends its -3 from position + 1 to + 2, then its 3 into position + 1.
        switch (direction) {
            case LEFT:
                this.layout[slidePiece.position - 1] = this.layout[slidePiece.position];
                this.layout[slidePiece.position] = 0;

                if (shape == 2 || shape == 4) {
                    this.layout[slidePiece.position + 4] = this.layout[slidePiece.position + 5];
                    this.layout[slidePiece.position + 5] = 0;
                }
                if (shape == 3 || shape == 4) {
                    this.layout[slidePiece.position] = this.layout[slidePiece.position + 1];
                    this.layout[slidePiece.position + 1] = 0;
                }

                if (shape == 4) {
                    this.layout[slidePiece.position + 5] = this.layout[slidePiece.position + 6];
                    this.layout[slidePiece.position + 6] = 0;
                }

                // position changes only after the array, because every index above is relative to
                // the old top-left cell.
                slidePiece.position--;
                break;

            case RIGHT:
                if (shape == 3 || shape == 4) {
                    this.layout[slidePiece.position + 2] = this.layout[slidePiece.position + 1];
                    this.layout[slidePiece.position + 1] = 0;
                }

                this.layout[slidePiece.position + 1] = this.layout[slidePiece.position];
                this.layout[slidePiece.position] = 0;

                if (shape == 4) {
                    this.layout[slidePiece.position + 7] = this.layout[slidePiece.position + 6];
                    this.layout[slidePiece.position + 6] = 0;
                }
                if (shape == 2 || shape == 4) {
                    this.layout[slidePiece.position + 6] = this.layout[slidePiece.position + 5];
                    this.layout[slidePiece.position + 5] = 0;
                }

                slidePiece.position++;
                break;

            case UP:
                this.layout[slidePiece.position - 5] = this.layout[slidePiece.position];
                this.layout[slidePiece.position] = 0;

                if (shape == 2 || shape == 4) {
                    this.layout[slidePiece.position] = this.layout[slidePiece.position + 5];
                    this.layout[slidePiece.position + 5] = 0;
                }

                if (shape == 3 || shape == 4) {
                    this.layout[slidePiece.position - 4] = this.layout[slidePiece.position + 1];
                    this.layout[slidePiece.position + 1] = 0;
                }

                if (shape == 4) {
                    this.layout[slidePiece.position + 1] = this.layout[slidePiece.position + 6];
                    this.layout[slidePiece.position + 6] = 0;
                }

                slidePiece.position -= 5;
                break;

            case DOWN:
                // Example: shape 2 at 9 with -2 at 14 and an empty 19. The -2 goes to 19, then the
                // 2 goes to 14, cell 9 becomes 0 and position becomes 14.
                if (shape == 2 || shape == 4) {
                    this.layout[slidePiece.position + 10] = this.layout[slidePiece.position + 5];
                    this.layout[slidePiece.position + 5] = 0;
                }
                this.layout[slidePiece.position + 5] = this.layout[slidePiece.position];
                this.layout[slidePiece.position] = 0;

                if (shape == 4) {
                    this.layout[slidePiece.position + 11] = this.layout[slidePiece.position + 6];
                    this.layout[slidePiece.position + 6] = 0;
                }

                if (shape == 3 || shape == 4) {
                    this.layout[slidePiece.position + 6] = this.layout[slidePiece.position + 1];
                    this.layout[slidePiece.position + 1] = 0;
                }

                slidePiece.position += 5;
                break;
        }

        // Continuation that handles the rest of the path. It is not run here but handed to the
        // move below, so the next step starts from the move rather than from this call.
        Runnable StopParticle = () -> this.slidePiece(pathVector, slidePiece, slidePieceTaskCallback);

        Entity entity = slidePiece.sprite;
        DraraNorGame2Assets puzzleAssets = slidePiece.puzzleAssets;
        // Shape 4 plays the jewel sounds and every other shape the stone sounds; LEFT and UP use
        // the 01 track, RIGHT and DOWN the 02 track.
        switch (direction) {
            case LEFT:
            case UP:
                if (shape != 4) {
                    puzzleAssets.stoneMove01Sound.play();
                } else {
                    puzzleAssets.jewelMove01Sound.play();
                }
                break;
            case RIGHT:
            case DOWN:
                if (shape != 4) {
                    puzzleAssets.stoneMove02Sound.play();
                } else {
                    puzzleAssets.jewelMove02Sound.play();
                }
                break;
        }

        // Path from the tile's current x, y to one 84-pixel cell step in the move direction; it is
        // registered on the tile through MoveAction with 0.3.
        MovePath pieceMovePath = new MovePath(2);
        pieceMovePath.addPoint(slidePiece.x, slidePiece.y);
        pieceMovePath.addPoint(slidePiece.x + (direction == Direction.LEFT ? -84F : (direction == Direction.RIGHT ? 84F : 0F)), slidePiece.y + (direction == Direction.UP ? -84F : (direction == Direction.DOWN ? 84F : 0F)));

        SpriteHolder tempHolder = new SpriteHolder(18, slidePiece, StopParticle);
        slidePiece.registerEntityModifier(new MoveAction(0.3F, pieceMovePath, tempHolder));

        // The sprite gets two modifiers that run in parallel, each given 0.3, with end values from
        // getTargetX and getTargetY of the already-updated position. That is why position had to
        // change before this point.
        Modifier entityMods = new AlphaModifier(0.3F, entity.rotation, slidePiece.getTargetX(slidePiece.position), 3);
        Modifier fade2Mods = new AlphaModifier(0.3F, entity.skewY, slidePiece.getTargetY(slidePiece.position), null, ReportingSettings.linear(), 4);
        Modifier slidePiecemodsequence = new ParallelModifier(null, new Modifier[]{entityMods, fade2Mods});
        entity.registerEntityModifier(slidePiecemodsequence);
    }
}
