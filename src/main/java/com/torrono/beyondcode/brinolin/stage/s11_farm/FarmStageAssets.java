package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.music.MusicTrack;
import app.touch.BasicFarmStage;
import app.touch.FarmStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import stage.StageBase;

/**
 * The farm stage (StageType.FARM): the lumberjack (LUMBER) and his wife (WIFE) of quest 90, whom
 * PersistentFarmQuest090 places as actor1 and actor2, the chickens and the idol of the map layer
 * (app.touch.FarmStage / BasicFarmStage), the farmhouse door, the garden and the farm's sounds.
 * <p>
 * DATA GAP: the farm's textures, its sprite layout and its tile grid are lost from the tree (no
 * gfx/stage/farm folder is in the assets and no file names them). What is written here is the
 * least that lets the stage run: a plain ground rectangle for the background and the garden, a
 * 12 x 8 grid of walkable tiles (96 units each) inside an unused border row at the top, the door
 * as a state with its sounds, and no birds or lumber overlay sprite (their art is lost with the
 * rest; arrangeBirds only re-counts them).
 */
public class FarmStageAssets extends StageAssetAbstract {

    /** Placeholder grid: 12 columns by 8 rows, row-major; row 0 is unused, the rest walkable. */
    public static final TileType[] TILE_TYPES = buildTileTypes();

    private static final int COLUMNS = 12;
    private static final int ROWS = 8;

    /** The lumberjack, placed by PersistentFarmQuest090 (null when he is not on the farm). */
    public ActorAbstract actor1;
    /** His wife, placed by PersistentFarmQuest090 at dawn (null otherwise). */
    public ActorAbstract actor2;
    /** The sprite that shows the lumberjack's wood-chopping tiles (TouchControl variant 0); its art is lost, so none is made. */
    public AnimatedSprite lumberActor;
    /** Set when the lumberjack's wait counter runs (PersistentFarmQuest090). */
    public boolean pendingFlagA;
    /** Set when the wife's wait counter runs (PersistentFarmQuest090). */
    public boolean pendingFlagB;
    /** The birds on the farm (StageType.getNewInstance starts it at 0). */
    public int birdCount;
    /** Whether the farmhouse door is open (setDoorOpen). */
    public boolean doorOpen;

    public MusicTrack chickenSound;
    public RectangleSprite groundSprite;
    /** The garden patch: shown while some plant grows or is ripe (Event1104, EventQuest09005). */
    public RectangleSprite gardenSprite;

    public FarmStageAssets(final GameContext context) {
        super(context);
    }

    private static TileType[] buildTileTypes() {
        final TileType[] tiles = new TileType[COLUMNS * ROWS];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = i < COLUMNS ? TileType.UNUSED : TileType.DIRTFLOOR;
        }
        return tiles;
    }

    @Override
    public final TileType getTileType(final int x, final int y) {
        if (x < 0 || y < 0 || x >= COLUMNS || y >= ROWS) {
            return TileType.UNUSED;
        }
        return TILE_TYPES[y * COLUMNS + x];
    }

    @Override
    public final int getWidth2() {
        return COLUMNS;
    }

    @Override
    public final int getHeight2() {
        return ROWS;
    }

    @Override
    public final boolean isDarkStage() {
        return false;
    }

    @Override
    public final Color getTintColor() {
        return shadowColor;
    }

    @Override
    public final void onLoad(final Engine engine, final ResourceLoader loader) {
        this.chickenSound = new MusicTrack("effect/chicken.ogg", false, false, 1.2f);
        // Both quest actors are loaded here, as the lodge does, so PersistentFarmQuest090 can place
        // them when the stage is attached.
        GameContext.instance.stageAssets.spawnActor(ActorType.LUMBER, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WIFE, engine, loader);
    }

    @Override
    public final void onInput(final SceneContext scene) {
        this.groundSprite = new RectangleSprite(0, 0, COLUMNS * 96, ROWS * 96, scene);
        this.groundSprite.setColor(0.45f, 0.6f, 0.3f);
        this.gameContext.backgroundLayer.attachChild(this.groundSprite);

        // The garden patch by the farmhouse's use-button spot (912, 380: Event1104).
        this.gardenSprite = new RectangleSprite(912, 440, 144, 96, scene);
        this.gardenSprite.setColor(0.4f, 0.3f, 0.2f);
        this.gardenSprite.setVisible(GardenParameter.instance != null && !GardenParameter.instance.isAllPlantsEmptyOrSeeded());
        this.gameContext.backgroundLayer.attachChild(this.gardenSprite);
    }

    @Override
    public final void onTick(final int tickCount) {
        // The arrival of the way the player came by (the stage's entry point): 1 the intersection
        // (Event603A), 2 the lodge's door (Event1201A).
        if (tickCount == 1) {
            GameContext.instance.startEvent(1, Event1101B.class.getName(), "");
        } else if (tickCount == 2) {
            GameContext.instance.startEvent(1, Event1102B.class.getName(), "");
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // The idol's layer only while quest 89 is open; FarmStage itself hides him once it is done.
        if (EventParameter.instance.questStatusList.get(89).isActive()) {
            return new FarmStage();
        }
        return new BasicFarmStage();
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    /** Takes the sprites and the quest actors off the stage. */
    @Override
    public final void onEnter() {
        if (this.groundSprite != null) {
            this.groundSprite.detachSelf();
            this.groundSprite.dispose();
            this.groundSprite = null;
        }
        if (this.gardenSprite != null) {
            this.gardenSprite.detachSelf();
            this.gardenSprite.dispose();
            this.gardenSprite = null;
        }
        if (this.actor1 != null) {
            this.actor1.detach();
            this.actor1.dispose();
            this.actor1 = null;
        }
        if (this.actor2 != null) {
            this.actor2.detach();
            this.actor2.dispose();
            this.actor2 = null;
        }
    }

    /** Frees the sounds. */
    @Override
    public final void onExit() {
        if (this.chickenSound != null) {
            this.chickenSound.dispose();
            this.chickenSound = null;
        }
    }

    /**
     * Opens or closes the farmhouse door; the sound plays only when asked, so the stage's own
     * setup stays silent.
     */
    public final void setDoorOpen(final boolean open, final boolean playSound) {
        if (playSound) {
            CommonAssets.getEffect(open ? CommonAssets.CommonEffectType.DOOR_OPEN : CommonAssets.CommonEffectType.DOOR_CLOSE).play();
        }
        this.doorOpen = open;
    }

    /** Starts the actor's own talk event, as on the lodge; other actors start none. */
    public final void startActorEvent(final ActorAbstract actor, final String spawnPoint) {
        switch (actor.getActorType()) {
            case LUMBER:
                GameContext.instance.startEvent(1, EventQuest09002.class.getName(), spawnPoint);
                break;
            case WIFE:
                GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s12_lodge.EventQuest09001.class.getName(), spawnPoint);
                break;
            default:
                break;
        }
    }

    /** Re-arranges the birds (FarmEventCallback); their sprites are lost, so none is shown. */
    public final void arrangeBirds() {
        this.birdCount = 0;
    }
}
