package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import animation.AnimationListener;

import app.battle.effect.PortalEffect;
import app.music.MusicTrack;
import app.zalnoBex.ZalnoBexDayEvents;
import app.zalnoBex.ZalnoBexNightEvents;
import app.zalnoBex.ZalnoBexQuestStage;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import factory.TextureAtlasFactory;

import game.GameContext;

import geometry.TiledTextureRegion;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;

/**
 * The desert town (StageType.DESERT_TOWN): its background, the portal it is reached by, the tavern
 * doorway, the shell game boy and his squawker. The map layers (ZalnoBexQuestStage during quest 3,
 * ZalnoBexDayEvents during quest 4, ZalnoBexNightEvents otherwise) add the hot spots and the
 * townsfolk.
 *
 * DATA GAP: the tree lost this class. Its members are the ones the events and map layers use;
 * positions come from the hot spots the map layers place (portal 1352,1096; tavern door 836,1064;
 * shell game 1732,1056). The desert town's art, its tile grid and its blocking areas are named by
 * no file: they are plain placeholders, marked where they are made.
 */
public class ZalnoBexStageAssets extends StageAssetAbstract {

    /**
     * DATA GAP (placeholder): the town's tile grid is lost. This one is 21 columns by 21 rows of
     * 96 pixels (2016 x 2016, enough for every actor and hot spot the map layers place, the
     * farthest at 1860,604 and 860,1836): an UNUSED outer ring around DIRTFLOOR, row-major, index
     * y * TILE_GRID_WIDTH + x.
     */
    private static final int TILE_GRID_WIDTH = 21;
    private static final int TILE_GRID_HEIGHT = 21;
    public static final TileType[] TILE_TYPES = new TileType[TILE_GRID_WIDTH * TILE_GRID_HEIGHT];

    static {
        for (int y = 0; y < TILE_GRID_HEIGHT; y++) {
            for (int x = 0; x < TILE_GRID_WIDTH; x++) {
                final boolean edge = x == 0 || y == 0 || x == TILE_GRID_WIDTH - 1 || y == TILE_GRID_HEIGHT - 1;
                TILE_TYPES[y * TILE_GRID_WIDTH + x] = edge ? TileType.UNUSED : TileType.DIRTFLOOR;
            }
        }
    }

    /** The desert's daylight tint: DATA GAP, a plain warm sand colour. */
    public static final Color BACKGROUND_COLOR = new Color(0.30f, 0.22f, 0.10f);

    public TextureAtlas baseAtlas;
    public TextureRegion baseTexture;
    public BuildableBitmapTextureAtlas squawkerAtlas;
    public TiledTextureRegion squawkerTexture;

    public Sprite baseSprite;
    /** The portal to the dungeon map; the arrival and departure events read its position. */
    public PortalEffect fogEffect;
    /** The dark tavern doorway, shown while the door stands open (setDoorState). */
    public RectangleSprite tavernDoorway;
    /** The shell game boy (Event3604, EventQuest00430); the map layers put his talk hot spot. */
    public ActorAbstract drataTiaActor;
    /** The squawker at the shell game table: it squawks at the player's loss (Event3604). */
    public AnimatedSprite squawkerSprite;
    /** Played when the squawker's animation reaches its last frame. */
    public MusicTrack frameSound;
    /** Set when the squawker's last animation has ended. */
    public boolean animationDone = true;

    public ZalnoBexStageAssets(final GameContext context) {
        super(context);
    }

    @Override
    public final TileType getTileType(final int x, final int y) {
        return TILE_TYPES[y * TILE_GRID_WIDTH + x];
    }

    @Override
    public final int getWidth2() {
        return TILE_GRID_WIDTH;
    }

    @Override
    public final int getHeight2() {
        return TILE_GRID_HEIGHT;
    }

    @Override
    public final boolean isDarkStage() {
        return false;
    }

    @Override
    public final Color getTintColor() {
        return BACKGROUND_COLOR;
    }

    @Override
    public final void onLoad(final Engine engine, final ResourceLoader resourceLoader) {
        // DATA GAP (placeholder): one 1008x960 background drawn at 2x; the town's art is lost.
        this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 1008, 960, TextureOptions.NEAREST);
        this.baseTexture = SpriteFactory.createRegion(this.baseAtlas, resourceLoader, "stage/desert_town/base.png", 0, 0);
        this.baseAtlas.load();

        // DATA GAP (placeholder): six 32x32 squawker frames side by side.
        this.squawkerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 192, 32, TextureOptions.NEAREST);
        this.squawkerTexture = SpriteFactory.createTiledRegion(this.squawkerAtlas, resourceLoader, "stage/desert_town/squawker.png", 6, 1);
        try {
            this.squawkerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.squawkerAtlas.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // DATA GAP (placeholder): the squawk's own sound is not named anywhere; a bird sound stands in.
        this.frameSound = new MusicTrack("effect/bird_chirp01.ogg", false, false);

        loadActorAssets(ActorType.SHELL_GAME_BOY, engine, resourceLoader);
    }

    @Override
    public final void onInput(final SceneContext sceneContext) {
        this.baseSprite = new Sprite(0, 0, this.baseTexture, sceneContext);
        this.baseSprite.setScaleCenter(0.0f, 0.0f);
        this.baseSprite.setScale(2.0f);
        this.context.backgroundLayer.attachChild(this.baseSprite);

        // The portal sits 2 left of and 12 above its use hot spot (1352,1096), as the highland
        // town's portal does (1506,1668 for its hot spot at 1508,1680).
        this.fogEffect = new PortalEffect(1350, 1084, sceneContext);

        // The doorway over the tavern door hot spot (836,1064): hidden until a door event opens it.
        // DATA GAP: its size is lost; it covers the door column the walker enters by (x 808).
        this.tavernDoorway = new RectangleSprite(808, 960, 56, 104, sceneContext);
        this.tavernDoorway.setBlendFunction(770, 771);
        this.tavernDoorway.setAlpha(0.2f);
        this.tavernDoorway.visible = false;
        this.context.backgroundLayer.attachChild(this.tavernDoorway);

        // The shell game boy stands inside his talk hot spot (1732,1056 108x100).
        this.drataTiaActor = ActorType.SHELL_GAME_BOY.getNewInstance(1764.0f, 1040.0f, SceneType.STAGE, sceneContext);
        this.drataTiaActor.standFacing(Direction.DOWN);
        this.drataTiaActor.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(this.drataTiaActor);

        // DATA GAP (placeholder position): on the shell game table beside the boy.
        this.squawkerSprite = new AnimatedSprite(1820.0f, 1052.0f, this.squawkerTexture, sceneContext);
        this.squawkerSprite.setScaleCenter(0.0f, 0.0f);
        this.squawkerSprite.setScale(2.0f);
        this.context.foregroundLayer.attachChild(this.squawkerSprite);
    }

    @Override
    public final void onTick(final int entryPoint) {
        // The arrival event of the way the player came by: 0 the portal, 1 the tavern, 2 and 3
        // the houses (Event3801A sends house A's door to 2, house B's to 3).
        // Quest arrivals: the first way out of the tavern unlocks the town (EventQuest00418); the
        // portal arrival cutscene of quest 3 needs the idol and the rune smith, which the quest
        // layer places only at stage 12 (EventQuest00401). These conditions are read from those
        // events: the original rule is lost.
        if (entryPoint == 1 && !EventParameter.instance.isDESERT_TOWNUnlocked) {
            GameContext.instance.startEvent(1, EventQuest00418.class.getName(), null);
            return;
        }
        if (entryPoint == 0 && EventParameter.instance.questStatusList.get(3).isStarted()
                && EventParameter.instance.questStatusList.get(3).getQuestStage() == 12) {
            GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
            return;
        }
        // Quest 95: the desert battles' win (s00 EventQuest00404) brings him here at stage 2.
        if (entryPoint == 0 && EventParameter.instance.questStatusList.get(95).getQuestStage() == 2) {
            GameContext.instance.startEvent(1, EventQuest00426.class.getName(), null);
            return;
        }
        switch (entryPoint) {
            case 0:
                GameContext.instance.startEvent(1, Event3601B.class.getName(), null);
                break;
            case 1:
                GameContext.instance.startEvent(1, Event3602B.class.getName(), null);
                break;
            case 2:
                GameContext.instance.startEvent(1, Event3603B.class.getName(), "houseA");
                break;
            case 3:
                GameContext.instance.startEvent(1, Event3603B.class.getName(), "houseB");
                break;
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // Quest 3 before quest 4, as in the desert tavern; the night layer holds only the shared
        // doors, portal and shell game hot spots.
        if (EventParameter.instance.questStatusList.get(3).isStarted()) {
            return new ZalnoBexQuestStage();
        } else if (EventParameter.instance.questStatusList.get(4).isStarted()) {
            return new ZalnoBexDayEvents();
        }
        return new ZalnoBexNightEvents();
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
        final Color tint = timeSlot == TimeSlot.NIGHT ? StageAssetAbstract.blendColor : Color.a;
        this.baseSprite.setColor(tint);
        this.squawkerSprite.setColor(tint);
        this.fogEffect.tint(tint);
    }

    @Override
    public final void runTransition(final ActionListener listener) {
        this.fogEffect.closeGate(listener);
    }

    /** Opens (shows the doorway) or closes the tavern door, with its sound when playSound. */
    public final void setDoorState(final boolean open, final boolean playSound) {
        if (playSound) {
            playDoorSound(open);
        }
        this.tavernDoorway.setVisible(open);
    }

    /** The door sound of the houses, whose doors have no sprite on this stage. */
    public static void playDoorSound(final boolean open) {
        CommonAssets.getEffect(open ? CommonEffectType.DOOR_OPEN : CommonEffectType.DOOR_CLOSE).play();
    }

    /**
     * Plays the squawker once; on its last frame the squawk sounds, and at its end animationDone
     * is set and the listener (may be null) is told. (The Kotlin callbacks.TaggedCallback kind 8
     * does the same; this class keeps it here so the stage does not hang on the Kotlin build.)
     */
    public final void playSquawkerAnimation(final ActionListener listener) {
        this.animationDone = false;
        this.squawkerSprite.animate(100L, new int[] { 0, 1, 2, 3, 4, 5 }, 0, new AnimationListener() {
            @Override
            public void onAnimationStarted(final AnimatedSprite sprite, final int initialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(final AnimatedSprite sprite, final int oldFrameIndex, final int newFrameIndex) {
                if (newFrameIndex == 5) {
                    ZalnoBexStageAssets.this.frameSound.play();
                }
            }

            @Override
            public void onAnimationLoopFinished(final AnimatedSprite sprite, final int remainingLoopCount, final int initialLoopCount) {
            }

            @Override
            public void onAnimationFinished(final AnimatedSprite sprite) {
                ZalnoBexStageAssets.this.animationDone = true;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /** Frees what onInput made (the stage is being left). */
    @Override
    public final void onEnter() {
        this.squawkerSprite.detachSelf();
        this.squawkerSprite.dispose();
        this.squawkerSprite = null;

        this.drataTiaActor.detachSelf();
        this.drataTiaActor.dispose();
        this.drataTiaActor = null;

        this.tavernDoorway.detachSelf();
        this.tavernDoorway.dispose();
        this.tavernDoorway = null;

        this.fogEffect.clearSprites();
        this.fogEffect = null;

        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
    }

    /** Unloads what onLoad loaded. */
    @Override
    public final void onExit() {
        this.baseAtlas.unload();
        this.baseAtlas = null;
        this.squawkerAtlas.unload();
        this.squawkerAtlas = null;
        this.frameSound.release();
        this.frameSound = null;
    }
}
