/*
 * Sets up the desert-clearing puzzle stage across three layouts numbered 0, 1 and 2: a fixed 14 by
 * 11 tile table, a time-of-day tint, textures, sprites, hot spots and collision rectangles. onLoad
 * loads the textures and applies layout 0. onInput then builds the sprites from those textures, so
 * it needs onLoad to have run first. createHotSpots swaps the hot spots for a layout and then
 * calls updateLayout, which swaps the background and mask textures, moves, shows or hides sprites,
 * sets the boiling sound area and replaces the collision rectangles. Each of these two methods
 * keeps its own list of what it added, so the next call can remove exactly those entries from the
 * shared GameContext lists. onEnter disposes the sprites, onExit unloads the atlases, and quest
 * 3's status decides both the cauldron state and which map layer getMapLayer returns.
 */
package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import app.text.GameHelper;

import app.calterio.DesertClearingIdleStage;
import app.calterio.DesertClearingPuzzleStage;

import app.battle.effect.PortalEffect;

import graphics.SpriteFactory;

import game.GameContext;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.dialog.QuestHelper;

import app.hotspot.HotSpot;
import app.hotspot.SoundArea;

import java.util.ArrayList;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import stage.StageBase;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import motion.MovePath;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import scene.SceneContext;

import resource.ResourceLoader;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import options.TextureOptions;

import app.event.GameUtils;

public class DesertClearingPuzzleStageAssets extends StageAssetAbstract {
    /**
     * Row-major grid read by getTileType, with 11 rows of 14 entries each. Rows 0, 1 and 10 are
     * UNUSED, and so are the first and last columns of every row. Columns 1 to 12 of rows 2 to 9
     * are DIRTFLOOR.
     */
    public static final TileType[] tileTypes = {
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
    };

    public DesertClearingPuzzleStageAssets(GameContext context) {
        super(context);
    }

    @Override
    public final Color getTintColor() {
        // The tint depends only on the effective time slot: NIGHT gives the first colour and every
        // other slot gives the second.
        TimeSlot timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
        if (timeSlot == TimeSlot.NIGHT) {
            // Components are written as 0-255 values and divided by 255 to give the 0..1 floats
            // this Color constructor takes. For example, 82 / 255 is about 0.32.
            return new Color(82 / 255.0f, 53 / 255.0f, 58 / 255.0f);  // Night
        } else {
            return new Color(203 / 255.0f, 135 / 255.0f, 82 / 255.0f);
        }
    }

    @Override
    public final TileType getTileType(int x, int y) {
        // Row-major lookup with getWidth2 as the stride. For (x = 1, y = 2) it reads index 2 * 14
        // + 1 = 29, which is a DIRTFLOOR cell. Nothing checks the range, so callers must keep x in
        // 0..13 and y in 0..10. An x of 14 would read the first cell of the next row instead of
        // failing.
        return tileTypes[y * getWidth2() + x];
    }

    @Override
    public final int getWidth2() {
        // Must equal the row length of tileTypes, because getTileType uses it as the row stride.
        return 14;
    }

    @Override
    public final int getHeight2() {
        // 11 rows at a width of 14 gives the 154 entries in tileTypes.
        return 11;
    }

    @Override
    public final boolean isDarkStage() {
        return false;
    }

    /**
     * Background texture for the current layout. updateLayout creates this atlas only when the
     * field is null; otherwise it clears and refills it on every layout change.
     */
    public TextureAtlas baseAtlas;
    public TextureRegion baseTexture;
    public Sprite baseSprite;

    /**
     * Foreground mask texture, handled by updateLayout the same way as the base. Its sprite goes
     * into the scene's overlay layer and carries the banner as a child.
     */
    public TextureAtlas maskAtlas;
    public TextureRegion maskTexture;
    public Sprite maskSprite;

    /**
     * Collision rectangles that this object last added to GameContext.instance.collisionShapes.
     * updateLayout removes exactly these before adding the next layout's set.
     */
    public ArrayList collisionShapes = new ArrayList();

    /**
     * Two path images that onLoad places side by side in one atlas. updateLayout moves their
     * sprites and shows or hides them for each layout.
     */
    public TextureAtlas pathAtlas;
    public TextureRegion pathLrTexture;
    public TextureRegion pathTbTexture;
    public Sprite pathLrSprite;
    public Sprite pathTbSprite;

    /**
     * Tiled image of 2 columns by 3 rows, giving frames 0 to 5. Frames 0 to 2 and frames 3 to 5
     * serve the two quest 3 states chosen in onInput.
     */
    public BuildableBitmapTextureAtlas meatAtlas;
    public TiledTextureRegion meatTexture;
    public AnimatedSprite meatSprite;

    /**
     * Four frames in one row. Frames 0 to 2 animate before quest 3 reaches status 14; frame 3 is
     * shown still from then on.
     */
    public BuildableBitmapTextureAtlas cauldronAtlas;
    public TiledTextureRegion cauldronTexture;
    public AnimatedSprite cauldronSprite;

    /**
     * Four frames in one row, looped by onInput. updateLayout decides where the banner sits and
     * whether it shows.
     */
    public BuildableBitmapTextureAtlas bannerAtlas;
    public TiledTextureRegion bannerTexture;
    public AnimatedSprite bannerSprite;

    /**
     * Built by onInput, enabled only in layout 0 by updateLayout, and used by runTransition.
     */
    public PortalEffect steamEffect;

    /**
     * Holds the cactus image at y 0 and the rock image at y 44. These are the textures for the
     * four actors in gnomeSprites.
     */
    public TextureAtlas propsAtlas;
    public TextureRegion cactusTexture;
    public TextureRegion rockTexture;
    /**
     * Index 0 uses the rock image and indices 1 to 3 use the cactus image. updateLayout shows them
     * in layout 0 only.
     */
    public InteractableActor[] gnomeSprites;

    /**
     * Created by onInput and handed to each SoundArea that layout 1 builds.
     */
    public MusicTrack boilSound;
    /**
     * Present in GameContext.instance.hotSpots only while layout 1 is shown and quest 3's status
     * is below 14. Switching to layout 0 or 2 removes it and sets the field to null.
     */
    public SoundArea boilTrigger;

    @Override
    public final void onInput(SceneContext sceneContext) {
        // Uses the base and mask textures created by onLoad's updateLayout(0) call, so onLoad must
        // run first. Scaling by 2 about the point (0, 0) keeps the sprite's top-left corner at the
        // origin while doubling its size.
        baseSprite = new Sprite(0, 0, baseTexture, sceneContext);
        baseSprite.setScaleCenter(0, 0);
        baseSprite.setScale(2.0f);
        scene.backgroundLayer.attachChild(baseSprite);

        maskSprite = new Sprite(0, 0, maskTexture, sceneContext);
        maskSprite.setScaleCenter(0, 0);
        maskSprite.setScale(2.0f);
        // The mask goes to scene.overlayLayer and the base to scene.backgroundLayer. The banner
        // hangs on the mask, while the path, meat and cauldron sprites hang on the base.
        scene.overlayLayer.attachChild(maskSprite);

        // Both path sprites start at (0, 0); updateLayout gives them their real positions and
        // visibility.
        pathLrSprite = new Sprite(0, 0, pathLrTexture, sceneContext);
        baseSprite.attachChild(pathLrSprite);

        pathTbSprite = new Sprite(0, 0, pathTbTexture, sceneContext);
        baseSprite.attachChild(pathTbSprite);

        meatSprite = new AnimatedSprite(514, 318, meatTexture, sceneContext);
        baseSprite.attachChild(meatSprite);

        cauldronSprite = new AnimatedSprite(561, 329, cauldronTexture, sceneContext);
        baseSprite.attachChild(cauldronSprite);

        bannerSprite = new AnimatedSprite(0, 0, bannerTexture, sceneContext);
        maskSprite.attachChild(bannerSprite);
        // Cycles frames 0 to 3 at 200 ms each, with Integer.MAX_VALUE passed as the loop count.
        bannerSprite.animate(200, new int[] {0, 1, 2, 3}, Integer.MAX_VALUE, null);

        boilSound = new MusicTrack("effect/pot_boiling.ogg", true, false, 1.2f);

        // Placed at (1080, 208), next to the portal hot spot at (1078, 212) that createHotSpots
        // adds for layout 0.
        steamEffect = new PortalEffect(1080, 208, sceneContext);

        // Unlike the sprites above, these four actors are not attached to the base sprite. Each is
        // scaled to 2 and registered through addEntity on its own.
        gnomeSprites = new InteractableActor[4];
        gnomeSprites[0] = new InteractableActor(1052, 480, rockTexture, sceneContext, 0, 40);
        gnomeSprites[1] = new InteractableActor(1048, 196, cactusTexture, sceneContext, 0, 10);
        gnomeSprites[2] = new InteractableActor(1194, 572, cactusTexture, sceneContext, 0, 10);
        gnomeSprites[3] = new InteractableActor(632, 208, cactusTexture, sceneContext, 0, 10);

        for (InteractableActor gnome : gnomeSprites) {
            gnome.setScale(2.0f);
            addEntity(gnome);
        }

        // Quest 3's status picks the cauldron state. Below 14, the meat runs frames 0, 1, 2, 1 at
        // 300 ms and the cauldron runs frames 0 to 2 at 200 ms. From 14 on, the meat runs frames
        // 3, 4, 5, 4 at 250 ms, the cauldron holds frame 3 and the steam effect is deactivated.
        // updateLayout uses the same threshold to decide whether the boiling sound area exists.
        if (EventParameter.instance.questStatusList.get(3).getStatus() < 14) {
            meatSprite.animate(300, new int[] {0, 1, 2, 1}, Integer.MAX_VALUE, null);
            cauldronSprite.animate(200, new int[] {0, 1, 2}, Integer.MAX_VALUE, null);
        } else {
            meatSprite.animate(250, new int[] {3, 4, 5, 4}, Integer.MAX_VALUE, null);
            cauldronSprite.setCurrentTileIndex(3);
            steamEffect.setActive(false);
        }
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
        // The path atlas is 385 wide, with the left-right image at x 0 and the top-bottom image at
        // x 193. Any change in image size must keep the two from overlapping.
        pathAtlas = TextureAtlasFactory.createAtlas(engine, 385, 192, TextureOptions.NEAREST);
        pathLrTexture = SpriteFactory.createRegion(pathAtlas, resourceLoader, "stage/desert_clearing_puzzle/desert_puzzle_path_lr.png", 0, 0);
        pathTbTexture = SpriteFactory.createRegion(pathAtlas, resourceLoader, "stage/desert_clearing_puzzle/desert_puzzle_path_tb.png", 193, 0);
        pathAtlas.load();

        // Buildable atlases are packed by the BlackPawn builder rather than placed by hand. If
        // packing throws, the exception is logged and load is skipped for that atlas only, and
        // onLoad goes on to the next atlas, so the matching tiled region stays unloaded.
        meatAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 78, 165, TextureOptions.NEAREST);
        meatTexture = SpriteFactory.createTiledRegion(meatAtlas, resourceLoader, "stage/desert_clearing_puzzle/desert_puzzle_hanging_meat.png", 2, 3);
        try {
            meatAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            meatAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }

        cauldronAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 308, 63, TextureOptions.NEAREST);
        cauldronTexture = SpriteFactory.createTiledRegion(cauldronAtlas, resourceLoader, "stage/desert_clearing_puzzle/desert_puzzle_cauldron.png", 4, 1);
        try {
            cauldronAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            cauldronAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }

        bannerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 208, 63, TextureOptions.NEAREST);
        bannerTexture = SpriteFactory.createTiledRegion(bannerAtlas, resourceLoader, "stage/desert_clearing_puzzle/desert_puzzle_banner.png", 4, 1);
        try {
            bannerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            bannerAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }

        propsAtlas = TextureAtlasFactory.createAtlas(engine, 132, 88, TextureOptions.NEAREST);
        cactusTexture = SpriteFactory.createRegion(propsAtlas, resourceLoader, "dungeon/props/cactus_2.png", 0, 0);
        rockTexture = SpriteFactory.createRegion(propsAtlas, resourceLoader, "dungeon/props/desert_rock_2.png", 0, 44);
        propsAtlas.load();

        // Builds layout 0's base and mask textures and collision rectangles. On a first load the
        // sprite fields are still null at this point, which is why the layout 0 branch of
        // updateLayout checks each one for null.
        updateLayout(0);
    }

    @Override
    public final void onTick(int val) {
        // A tick of 0 starts one of two events, depending on whether quest 97's status is exactly
        // 3. Each branch returns, so Event5202B is not also started. Any other value starts
        // Event5202B with the value as a decimal string; for example, 2 becomes "2".
        if (val == 0) {
            if (EventParameter.instance.questStatusList.get(97).getStatus() == 3) {
                GameContext.instance.startEvent(1, EventQuest00402.class.getName(), null);
                return;
            } else {
                GameContext.instance.startEvent(1, Event5201B.class.getName(), null);
                return;
            }
        }
        GameContext.instance.startEvent(1, Event5202B.class.getName(), Integer.toString(val));
    }

    @Override
    public final StageBase getMapLayer() {
        // An active quest 3 selects the puzzle stage; otherwise an idle stage is built with an
        // empty entries list so createHotSpots can fill it.
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new DesertClearingPuzzleStage();
        } else {
            DesertClearingIdleStage stage = new DesertClearingIdleStage();
            stage.pending = new ArrayList();
            return stage;
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        // Only NIGHT switches to the blended tint; every other slot resets the sprites to white.
        if (timeSlot == TimeSlot.NIGHT) {
            applyTimeTint(true);
        } else {
            applyTimeTint(false);
        }
    }

    @Override
    public final void onEnter() {
        // Disposes every sprite that onInput created and nulls its field. Children go before their
        // parents: the banner before the mask it hangs on, and the path, meat and cauldron sprites
        // before the base. Afterwards, onInput must run again before applyTimeTint, runTransition
        // or updateLayout(1), because those use these fields without null checks.
        for (int i = 0; i < gnomeSprites.length; ++i) {
            gnomeSprites[i].detachSelf();
            gnomeSprites[i].dispose();
            gnomeSprites[i] = null;
        }
        gnomeSprites = null;

        // The steam effect is only cleared of its sprites before its field is dropped, unlike the
        // sprites below, which are detached and disposed.
        steamEffect.clearSprites();
        steamEffect = null;

        bannerSprite.detachSelf();
        bannerSprite.dispose();
        bannerSprite = null;

        cauldronSprite.detachSelf();
        cauldronSprite.dispose();
        cauldronSprite = null;

        meatSprite.detachSelf();
        meatSprite.dispose();
        meatSprite = null;

        maskSprite.detachSelf();
        maskSprite.dispose();
        maskSprite = null;

        pathTbSprite.detachSelf();
        pathTbSprite.dispose();
        pathTbSprite = null;

        pathLrSprite.detachSelf();
        pathLrSprite.dispose();
        pathLrSprite = null;

        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;

        boilSound.dispose();
        boilSound = null;
    }

    @Override
    public final void onExit() {
        // Unloads all seven atlases and nulls their fields. updateLayout recreates the base and
        // mask atlases when they are null, but the path, meat, cauldron, banner and props atlases
        // come back only through onLoad.
        baseAtlas.unload();
        baseAtlas = null;

        maskAtlas.unload();
        maskAtlas = null;

        pathAtlas.unload();
        pathAtlas = null;

        meatAtlas.unload();
        meatAtlas = null;

        cauldronAtlas.unload();
        cauldronAtlas = null;

        bannerAtlas.unload();
        bannerAtlas = null;

        propsAtlas.unload();
        propsAtlas = null;
    }

    @Override
    public final void runTransition(ActionListener listener) {
        // Passes the listener to PortalEffect.closeGate, so when the listener is called is decided
        // there. steamEffect must still be set, meaning onInput has run and onEnter has not run
        // since.
        steamEffect.closeGate(listener);
    }

    // Rebuilds the hot spots of the given layout, then reloads that layout
    public final void createHotSpots(int val) {
        // Class names are compared exactly, so only a DesertClearingPuzzleStage itself takes this
        // branch. Any other map layer is cast to DesertClearingIdleStage and uses the pending list
        // that getMapLayer gives it.
        if (mapLayer.getClass().getName().equals(DesertClearingPuzzleStage.class.getName())) {
            DesertClearingPuzzleStage stage = (DesertClearingPuzzleStage) mapLayer;
            ArrayList entries = stage.entries;
            // Scene context used only to build the RectangleSprite objects passed along with the
            // goblin paths below.
            SceneContext sceneContext = GameHelper.instance.engine.p;

            // Before the new layout's routes are set, every goblin is hidden and turned to face
            // down, its path and route are cleared, and activeIndex is set to Integer.MIN_VALUE.
            // Goblins that the chosen layout never mentions keep these cleared values.
            if (stage.goblins != null) {
                stage.activeIndex = Integer.MIN_VALUE;
                for (int i = 0; i < stage.goblins.length; ++i) {
                    stage.goblins[i].setVisible(false);
                    stage.goblins[i].setFacing(Direction.DOWN);
                    stage.goblinPaths[i] = null;
                    stage.goblinRoutes[i] = null;
                }
            }

            // Removes the previous layout's hot spots from the shared list one at a time, walking
            // from the end so that removing entry i never shifts an index still to be visited. The
            // entries list is empty afterwards.
            for (int i = entries.size() - 1; i >= 0; --i) {
                GameContext.instance.hotSpots.remove(entries.get(i));
                entries.remove(i);
            }

            // In layout 0, the portal hot spot starts Event5201A while goblins exist, and
            // otherwise starts Event5203 with "portal". The left edge exit passes "1" to
            // Event5202A.
            if (val == 0) {
                if (stage.goblins != null) {
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1078, 212, 142, 64, Event5201A.class.getName()));
                } else {
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1078, 212, 142, 64, Event5203.class.getName(), "portal"));
                }
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 88, 288, 20, 96, Event5202A.class.getName(), Integer.toString(1)));

                // Each layout 0 patrol gets two points from createPath and is closed by adding its
                // start point again, so the actor walks a line there and back. The last createPath
                // argument matches the finished point count: 2 + 1 = 3.
                if (stage.goblins != null) {
                    MovePath movePath0 = QuestHelper.createPath(772, 552, 772, 120, 3);
                    movePath0.addPoint(772, 552);
                    stage.setActorPath(0, 1.2f, movePath0, null);

                    MovePath movePath1 = QuestHelper.createPath(484, 120, 484, 552, 3);
                    movePath1.addPoint(484, 120);
                    stage.setActorPath(1, 1.2f, movePath1, null);

                    MovePath movePath2 = QuestHelper.createPath(196, 552, 196, 120, 3);
                    movePath2.addPoint(196, 552);
                    stage.setActorPath(2, 1.2f, movePath2, null);
                }

                // The gnome shows in layout 0 only when the quest 97 gnome flag is 0 or more;
                // layouts 1 and 2 always hide it.
                if (stage.gnome != null) {
                    stage.gnome.setVisible(QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue() >= 0);
                }
            } else if (val == 1) {
                // Layout 1 has two edge exits, which pass "2" and "3" to Event5202A.
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1236, 192, 20, 96, Event5202A.class.getName(), Integer.toString(2)));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1052, 956, 96, 20, Event5202A.class.getName(), Integer.toString(3)));

                // Hut, cage and cauldron hot spots exist only when there are no goblins. A size of
                // 3000 reaches far past every other coordinate used here, so those rectangles run
                // to the edge of the map.
                if (stage.goblins == null) {
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 210, 568, 146, 20, Event5203.class.getName(), "hut"));
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 790, 476, 246, 20, Event5203.class.getName(), "hut"));

                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.DOWN, Direction.RIGHT }, 1144, 280, 3000, 292, Event5203.class.getName(), "cage"));
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 892, 756, 3000, 20, Event5203.class.getName(), "cauldron"));
                }

                // Goblin 0 loops the rectangle spanning 676..1060 by 152..440. Goblins 1 and 2
                // share the rectangle spanning 100..388 by 152..536, travel it in the same
                // direction and start at opposite corners, (388, 152) and (100, 536), so they
                // begin half a loop apart. Each createPath call gets 5, which is two given points
                // plus three added ones. These paths pass 0.8 where layout 0 passed 1.2.
                if (stage.goblins != null) {
                    MovePath movePath0 = QuestHelper.createPath(1060, 440, 1060, 152, 5);
                    movePath0.addPoint(676, 152);
                    movePath0.addPoint(676, 440);
                    movePath0.addPoint(1060, 440);
                    stage.setActorPath(0, 0.8f, movePath0, null);

                    MovePath movePath1 = QuestHelper.createPath(388, 152, 388, 536, 5);
                    movePath1.addPoint(100, 536);
                    movePath1.addPoint(100, 152);
                    movePath1.addPoint(388, 152);
                    stage.setActorPath(1, 0.8f, movePath1, new RectangleSprite[] { new RectangleSprite(288, 768, 192, 3000, sceneContext) });

                    MovePath movePath2 = QuestHelper.createPath(100, 536, 100, 152, 5);
                    movePath2.addPoint(388, 152);
                    movePath2.addPoint(388, 536);
                    movePath2.addPoint(100, 536);
                    stage.setActorPath(2, 0.8f, movePath2, new RectangleSprite[] { new RectangleSprite(288, 768, 192, 3000, sceneContext) });

                    // Goblins 3 to 5 get a fixed position and a four-entry facing sequence through
                    // setActorTurns instead of a path.
                    stage.setActorTurns(3, 484, 832, new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT, Direction.UP });
                    stage.setActorTurns(4, 776, 616, new Direction[] { Direction.LEFT, Direction.DOWN, Direction.RIGHT, Direction.DOWN });
                    stage.setActorTurns(5, 1156, 728, new Direction[] { Direction.UP, Direction.LEFT, Direction.UP, Direction.LEFT });
                }

                if (stage.gnome != null) {
                    stage.gnome.setVisible(false);
                }
            } else if (val == 2) {
                // Layout 2's edge exits pass "4" and "5" to Event5202A. Its three hut hot spots
                // are added only when there are no goblins.
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 672, 176, 96, 20, Event5202A.class.getName(), Integer.toString(4)));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1256, 192, 20, 96, Event5202A.class.getName(), Integer.toString(5)));

                if (stage.goblins == null) {
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 210, 852, 146, 20, Event5203.class.getName(), "hut"));
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 490, 660, 146, 20, Event5203.class.getName(), "hut"));
                    entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 980, 564, 146, 20, Event5203.class.getName(), "hut"));
                }

                // Layout 2 sets routes for goblins 0 to 8. Pairs 0 and 1, 3 and 4, and 7 and 8
                // each travel one rectangle in the same direction, starting half a loop apart. For
                // example, goblins 0 and 1 start at the mid-points (388, 248) and (676, 248) of a
                // 288 by 192 loop, which puts them 480 of its 960 pixels apart. Routes 2, 5 and 6
                // are three-point lines walked there and back. Each point count matches the last
                // createPath argument, such as 2 + 4 = 6 for route 0.
                if (stage.goblins != null) {
                    MovePath movePath0 = QuestHelper.createPath(388, 248, 388, 152, 6);
                    movePath0.addPoint(676, 152);
                    movePath0.addPoint(676, 344);
                    movePath0.addPoint(388, 344);
                    movePath0.addPoint(388, 248);
                    stage.setActorPath(0, 1.2f, movePath0, new RectangleSprite[] { new RectangleSprite(864, 0, 96, 192, sceneContext), new RectangleSprite(672, 576, 96, 96, sceneContext) });

                    MovePath movePath1 = QuestHelper.createPath(676, 248, 676, 344, 6);
                    movePath1.addPoint(388, 344);
                    movePath1.addPoint(388, 152);
                    movePath1.addPoint(676, 152);
                    movePath1.addPoint(676, 248);
                    stage.setActorPath(1, 1.2f, movePath1, new RectangleSprite[] { new RectangleSprite(864, 0, 96, 192, sceneContext), new RectangleSprite(672, 576, 96, 96, sceneContext) });

                    MovePath movePath2 = QuestHelper.createPath(100, 152, 100, 440, 3);
                    movePath2.addPoint(100, 152);
                    stage.setActorPath(2, 1.2f, movePath2, null);

                    MovePath movePath3 = QuestHelper.createPath(388, 536, 100, 536, 5);
                    movePath3.addPoint(100, 824);
                    movePath3.addPoint(388, 824);
                    movePath3.addPoint(388, 536);
                    stage.setActorPath(3, 1.2f, movePath3, new RectangleSprite[] { new RectangleSprite(364, 384, 200, 96, sceneContext) });

                    MovePath movePath4 = QuestHelper.createPath(100, 824, 388, 824, 5);
                    movePath4.addPoint(388, 536);
                    movePath4.addPoint(100, 536);
                    movePath4.addPoint(100, 824);
                    stage.setActorPath(4, 1.2f, movePath4, new RectangleSprite[] { new RectangleSprite(364, 384, 200, 96, sceneContext) });

                    MovePath movePath5 = QuestHelper.createPath(676, 824, 676, 536, 3);
                    movePath5.addPoint(676, 824);
                    stage.setActorPath(5, 1.2f, movePath5, new RectangleSprite[] { new RectangleSprite(672, 384, 96, 96, sceneContext) });

                    MovePath movePath6 = QuestHelper.createPath(1024, 824, 1160, 824, 3);
                    movePath6.addPoint(1024, 824);
                    stage.setActorPath(6, 1.2f, movePath6, null);

                    MovePath movePath7 = QuestHelper.createPath(868, 152, 868, 536, 5);
                    movePath7.addPoint(1156, 536);
                    movePath7.addPoint(1156, 152);
                    movePath7.addPoint(868, 152);
                    // Goblins 7 and 8 pass 0.8, while the other layout 2 routes pass 1.2.
                    stage.setActorPath(7, 0.8f, movePath7, new RectangleSprite[] { new RectangleSprite(672, 172, 96, 240, sceneContext) });

                    MovePath movePath8 = QuestHelper.createPath(1156, 536, 1156, 152, 5);
                    movePath8.addPoint(868, 152);
                    movePath8.addPoint(868, 536);
                    movePath8.addPoint(1156, 536);
                    stage.setActorPath(8, 0.8f, movePath8, new RectangleSprite[] { new RectangleSprite(672, 172, 96, 240, sceneContext) });
                }

                if (stage.gnome != null) {
                    stage.gnome.setVisible(false);
                }
            }

            // Each quest item is shown in one layout only and hidden once its collect flag is
            // done. Items 0 and 1 appear only in layout 2 and items 2 to 4 only in layout 1, so
            // layout 0 hides all five.
            if (stage.questItems != null) {
                stage.questItems[0].setVisible(val == 2 && !QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData01StatusDone.getValue());
                stage.questItems[1].setVisible(val == 2 && !QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData02StatusDone.getValue());
                stage.questItems[2].setVisible(val == 1 && !QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData03StatusDone.getValue());
                stage.questItems[3].setVisible(val == 1 && !QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData04StatusDone.getValue());
                stage.questItems[4].setVisible(val == 1 && !QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData05StatusDone.getValue());
            }

            // The shared list gets this layout's whole set in one addAll, after every entry has
            // been built.
            GameContext.instance.hotSpots.addAll(entries);
        } else {
            // The idle stage keeps its hot spots in its pending list. It gets the same exits,
            // portal, hut, cage and cauldron spots as the puzzle branch gives when there are no
            // goblins, but has no goblin, gnome or quest item handling.
            ArrayList entries = ((DesertClearingIdleStage) mapLayer).pending;

            for (int i = entries.size() - 1; i >= 0; --i) {
                GameContext.instance.hotSpots.remove(entries.get(i));
                entries.remove(i);
            }

            if (val == 0) {
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1078, 212, 142, 64, Event5203.class.getName(), "portal"));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 88, 288, 20, 96, Event5202A.class.getName(), Integer.toString(1)));
            } else if (val == 1) {
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1236, 192, 20, 96, Event5202A.class.getName(), Integer.toString(2)));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1052, 956, 96, 20, Event5202A.class.getName(), Integer.toString(3)));

                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 210, 568, 146, 20, Event5203.class.getName(), "hut"));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 790, 476, 246, 20, Event5203.class.getName(), "hut"));

                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.DOWN, Direction.RIGHT }, 1144, 280, 3000, 292, Event5203.class.getName(), "cage"));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 892, 756, 3000, 20, Event5203.class.getName(), "cauldron"));
            } else if (val == 2) {
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 672, 176, 96, 20, Event5202A.class.getName(), Integer.toString(4)));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 1256, 192, 20, 96, Event5202A.class.getName(), Integer.toString(5)));

                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 210, 852, 146, 20, Event5203.class.getName(), "hut"));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 490, 660, 146, 20, Event5203.class.getName(), "hut"));
                entries.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 980, 564, 146, 20, Event5203.class.getName(), "hut"));
            }

            GameContext.instance.hotSpots.addAll(entries);
        }

        // Runs for both branches, once the new hot spots are in the shared list.
        updateLayout(val);
    }

    /** Leaving by an edge (Event5202A): the stage is entered again at the partner edge's entry point. */
    public final void changeArea(final int area) {
        // The area number is passed unchanged as the second changeStage argument, and the stage
        // type stays the same.
        GameContext.instance.changeStage(com.torrono.beyondcode.brinolin.stage.StageType.DESERT_CLEARING_PUZZLE, area);
    }

    /**
     * Switches the stage to layout val. It reloads the base and mask textures, repositions and
     * shows or hides sprites, sets up the boiling sound area and replaces the collision
     * rectangles. Any val other than 0, 1 or 2 only reloads the textures and leaves no collision
     * rectangles.
     */
    public final void updateLayout(int val) {
        // The field is given an empty list where it is declared, so it already holds a list before
        // the first updateLayout call in onLoad.
        ArrayList collisionShapes = this.collisionShapes;
        Engine engine = GameHelper.instance.engine;
        DungeonActivity activity = GameHelper.instance.activity;

        // Reusing the atlas means clearing and refilling it, so only one base texture is held at a
        // time. QuestHelper.buildPath derives the file from val, together with the prefix and
        // suffix given.
        if (baseAtlas != null) {
            baseAtlas.clear();
        } else {
            baseAtlas = TextureAtlasFactory.createAtlas(engine, 672, 528, TextureOptions.NEAREST);
        }
        baseTexture = SpriteFactory.createRegion(baseAtlas, activity, QuestHelper.buildPath(val, "stage/desert_clearing_puzzle/base_", ".png"), 0, 0);
        baseAtlas.load();

        if (maskAtlas != null) {
            maskAtlas.clear();
        } else {
            maskAtlas = TextureAtlasFactory.createAtlas(engine, 672, 528, TextureOptions.NEAREST);
        }
        maskTexture = SpriteFactory.createRegion(maskAtlas, activity, QuestHelper.buildPath(val, "stage/desert_clearing_puzzle/desert_puzzle_mask_", ".png"), 0, 0);
        maskAtlas.load();

        // Walks from the end, as createHotSpots does, removing this object's previous rectangles
        // from the shared list and emptying its own list.
        for (int i = collisionShapes.size() - 1; i >= 0; --i) {
            GameContext.instance.collisionShapes.remove(collisionShapes.get(i));
            collisionShapes.remove(i);
        }

        // Layout 0 checks every sprite for null, because onLoad calls it before onInput has built
        // them.
        if (val == 0) {
            if (steamEffect != null) {
                steamEffect.setEnabled(true);
            }

            if (meatSprite != null) {
                meatSprite.visible = false;
            }

            if (cauldronSprite != null) {
                cauldronSprite.visible = false;
            }

            if (bannerSprite != null) {
                bannerSprite.visible = false;
            }

            if (pathLrSprite != null) {
                pathLrSprite.setPosition(-192, 48);
            }

            if (pathTbSprite != null) {
                pathTbSprite.visible = false;
            }

            // Removing the boiling area here stops layout 1's sound from carrying over into layout
            // 0.
            if (boilTrigger != null) {
                GameContext.instance.hotSpots.remove(boilTrigger);
                boilTrigger = null;
            }

            if (gnomeSprites != null) {
                for (InteractableActor spr : gnomeSprites) {
                    spr.setVisible(true);
                }
            }

            // These are layout 0's blocked rectangles. Their edges fall on multiples of 96, and a
            // size of 3000 stretches a rectangle past the far edge. The last rectangle goes
            // through GameUtils.addRectToList rather than a direct add.
            collisionShapes.add(new NullHotSpot(0, 672, 3000, 3000));
            collisionShapes.add(new NullHotSpot(0, 0, 192, 288));
            collisionShapes.add(new NullHotSpot(0, 384, 192, 3000));

            collisionShapes.add(new NullHotSpot(288, 0, 192, 384));
            collisionShapes.add(new NullHotSpot(288, 480, 192, 3000));

            collisionShapes.add(new NullHotSpot(576, 0, 192, 288));
            collisionShapes.add(new NullHotSpot(576, 384, 192, 3000));

            collisionShapes.add(new NullHotSpot(864, 0, 192, 384));

            GameUtils.addRectToList(864, 480, 192, 3000, collisionShapes);
        } else if (val == 1) {
            // Layout 1 uses every sprite without a null check, so onInput must already have run
            // and onEnter must not have run since.
            steamEffect.setEnabled(false);

            meatSprite.visible = true;
            cauldronSprite.visible = true;

            bannerSprite.visible = true;
            // The banner is a child of the mask sprite, so this position is given relative to the
            // mask.
            bannerSprite.setPosition(69, 168);

            pathLrSprite.setPosition(672, 0);

            pathTbSprite.visible = true;
            pathTbSprite.setPosition(480, 528);

            for (InteractableActor spr : gnomeSprites) {
                spr.setVisible(false);
            }

            // The boiling area is added only while quest 3's status is below 14, the same state in
            // which onInput animates the cauldron.
            if (EventParameter.instance.questStatusList.get(3).getStatus() < 14) {
                boilTrigger = new SoundArea(1064, 622, 3000, 222, false, boilSound);
                GameContext.instance.hotSpots.add(boilTrigger);
            }

            // Layout 1's blocked rectangles, ending with the bottom band from (0, 864), which goes
            // through GameUtils.addRectToList.
            collisionShapes.add(new NullHotSpot(192, 288, 192, 288));
            collisionShapes.add(new NullHotSpot(480, 0, 192, 480));
            collisionShapes.add(new NullHotSpot(768, 288, 288, 192));
            collisionShapes.add(new NullHotSpot(1152, 288, 3000, 3000));
            collisionShapes.add(new NullHotSpot(480, 576, 3000, 96));
            collisionShapes.add(new NullHotSpot(192, 672, 3000, 96));
            GameUtils.addRectToList(0, 864, 1056, 3000, collisionShapes);
        } else if (val == 2) {
            if (steamEffect != null) {
                steamEffect.setEnabled(false);
            }

            if (meatSprite != null) {
                meatSprite.visible = false;
            }

            if (cauldronSprite != null) {
                cauldronSprite.visible = false;
            }

            // Layout 2 moves the banner but leaves its visibility as the previous layout set it:
            // shown after layout 1, hidden after layout 0.
            if (bannerSprite != null) {
                bannerSprite.setPosition(455, 168);
            }

            if (pathLrSprite != null) {
                pathLrSprite.setPosition(672, 0);
            }

            if (pathTbSprite != null) {
                pathTbSprite.visible = true;
                pathTbSprite.setPosition(288, -192);
            }

            if (boilTrigger != null) {
                GameContext.instance.hotSpots.remove(boilTrigger);
                boilTrigger = null;
            }

            if (gnomeSprites != null) {
                for (InteractableActor spr : gnomeSprites) {
                    spr.setVisible(false);
                }
            }

            // Layout 2's blocked rectangles, ending with the band from y 960 that runs past the
            // far edges.
            collisionShapes.add(new NullHotSpot(192, 0, 192, 384));
            collisionShapes.add(new NullHotSpot(480, 288, 192, 96));
            collisionShapes.add(new NullHotSpot(768, 0, 96, 864));
            collisionShapes.add(new NullHotSpot(960, 288, 192, 288));
            collisionShapes.add(new NullHotSpot(192, 480, 672, 96));
            collisionShapes.add(new NullHotSpot(480, 480, 192, 192));
            collisionShapes.add(new NullHotSpot(192, 672, 192, 192));
            collisionShapes.add(new NullHotSpot(480, 768, 192, 3000));
            collisionShapes.add(new NullHotSpot(960, 672, 3000, 192));
            GameUtils.addRectToList(0, 960, 3000, 3000, collisionShapes);
        }

        // At this point the list holds only this layout's rectangles, so the shared list receives
        // each of them once.
        GameContext.instance.collisionShapes.addAll(collisionShapes);
    }

    /**
     * Night uses the shared StageAssetAbstract.blendColor, not the colour getTintColor returns;
     * day restores white. Every sprite field is used without a null check, so onInput must have
     * run and onEnter must not have run since.
     */
    public final void applyTimeTint(boolean isNight) {
        Color tint;
        if (isNight) {
            tint = StageAssetAbstract.blendColor;
        } else {
            tint = Color.WHITE;
        }

        baseSprite.setColor(tint);
        maskSprite.setColor(tint);

        pathLrSprite.setColor(tint);
        pathTbSprite.setColor(tint);

        meatSprite.setColor(tint);
        cauldronSprite.setColor(tint);
        bannerSprite.setColor(tint);

        steamEffect.tint(tint);
        // Each actor is refreshed after its colour is set.
        for (InteractableActor spr : gnomeSprites) {
            spr.setColor(tint);
            spr.refresh();
        }
    }
}
