package com.torrono.beyondcode.brinolin.dungeon;

import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusPanel;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.dungeon.props.ActorDungeonProp;
import com.torrono.beyondcode.brinolin.dungeon.props.ChestDungeonProp;
import com.torrono.beyondcode.brinolin.dungeon.props.DungeonPropAbstract;
import com.torrono.beyondcode.brinolin.dungeon.props.FindItemDungeonProp;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import entity.Entity;
import sprite.AnimatedSprite;

import java.util.ArrayList;

/**
 * The running dungeon (DUNGEON): the level the player walks (its props, blocked and water areas,
 * the chest, the quest actor and the find item), the walker, the HUD (uiRoot), the sounds of the
 * level and the dungeon event now running. DungeonSceneHost opens it and DungeonMapScene is the scene
 * it is drawn on; onStart makes what a level needs, onStop (and DungeonResetTask) takes it down.
 */
public final class DungeonScene extends BaseScene {
    /** There from the game's start: the quest music on a stage (GuardCallback) pauses and starts its music too. */
    public static DungeonScene instance = new DungeonScene();

    /** The dungeon HUD: text box, choices, item box, buttons, fades. */
    public DungeonController uiRoot;
    /** The player's walker on the tile map. */
    public DungeonWalker playerSprite;
    /**
     * The entity that follows the walker (turned to its facing), and the light mode it is drawn
     * in: 2 shifts it by the walker's size when facing up or down.
     */
    public Entity playerEntity;
    public int unused;
    /** The action buttons, the status display and the encounter transition of the HUD. */
    public final DungeonControls controls = new DungeonControls();
    /** The interaction sound of the library's lamp props (their update/initialize hooks). */
    public final PropSoundHandler propHandler = new PropSoundHandler();
    /** Brings the actor prop's actor back when its level is shown again (ActorDungeonProp.showEntity). */
    public final ActorPropPool propPool = new ActorPropPool();
    /**
     * The drag hint arrows of the HUD (their idle counters restart on a drag). The tree lost
     * where they are built; null until then, and the drag handler skips them.
     */
    public AnimatedSprite leftArrow;
    public AnimatedSprite rightArrow;
    /** The event of the dungeon now running (a portal, a chest, a quest actor ...), or null. */
    public EventAbstract currentEvent;

    // The props of the current level.
    public DungeonPropAbstract[] props = new DungeonPropAbstract[0];
    public ChestDungeonProp chestProp;
    public ActorDungeonProp actorProp;
    public FindItemDungeonProp findItemProp;
    public DungeonPropAbstract waterRipple;
    /** The sprite the escape potion plays on the walker. */
    public AnimatedSprite potionAnimation;

    /** HotSpots over water (props keep indices into it). */
    public final ArrayList waterAreas = new ArrayList();
    /** FloatRectangles the walker cannot enter. */
    public final ArrayList blockedAreas = new ArrayList();
    /** The tile sprites placed for the current level. */
    public final ArrayList tileSprites = new ArrayList();
    /** The level's monster sprites (DungeonWalker: slot 1 the encounter monster, slot 0 the other). */
    public DungeonTileMap tileMap;

    // Sounds of the level; props load and unload the ones they use.
    public SoundEffectHandler backgroundMusic = new SoundEffectHandler(0);
    public MusicTrack harvestSound;
    public MusicTrack mineSound;
    public MusicTrack chestSound;
    public MusicTrack encounterSound;
    public MusicTrack encounterSound2;

    @Override
    public final void onStart() {
        this.currentEvent = null;
        this.harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2F);
        this.mineSound = new MusicTrack("effect/mine_digging.ogg", true, false, 1.2F);
        this.chestSound = new MusicTrack("effect/chest_open01.ogg", false, false);
        this.encounterSound = new MusicTrack("effect/encounter_01.ogg", false, false);
        this.encounterSound2 = new MusicTrack("effect/encounter_01.ogg", false, false, 0.9F);
        this.encounterSound.load();
        this.encounterSound2.load();
        if (this.chestProp == null) {
            this.chestProp = new ChestDungeonProp();
            this.actorProp = new ActorDungeonProp();
            this.findItemProp = new FindItemDungeonProp();
        }
    }

    @Override
    public final void onStop() {
        this.currentEvent = null;
        if (this.backgroundMusic != null) {
            this.backgroundMusic.stop();
            // The next dungeon loads its own music (load keeps a track it holds).
            this.backgroundMusic.release();
        }
        this.releaseHud();
        this.releaseMapResources();
    }

    /**
     * Starts the named dungeon event; a name that gives no event starts nothing.
     */
    public final void runEvent(final String eventClassName) {
        this.currentEvent = EventAbstract.newInstanceByName(eventClassName);
        if (this.currentEvent != null) {
            this.currentEvent.startEvent(1, null);
        }
    }

    /**
     * Leaves the dungeon: the HUD is locked and faded out, the dungeon is taken down, and then
     * the chosen dungeon is opened (dungeonType set), or else the stage is entered (stageType, or
     * the stage the dungeon was entered from when it is null). dungeonSuccess tells whether the
     * run ended well (a clear, a quest exit) rather than by a retreat.
     */
    public final void leaveDungeon(final StageType stageType, final DungeonType dungeonType, final boolean dungeonSuccess) {
        final ActionListener exit = new ActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                DungeonScene.this.exitDungeon(stageType, dungeonType, dungeonSuccess);
            }
        };
        if (this.uiRoot != null) {
            this.uiRoot.setActive(true);
            this.uiRoot.fadeOutScene(0.75F, true, exit);
        } else {
            exit.onComplete();
        }
    }

    private void exitDungeon(final StageType stageType, final DungeonType dungeonType, final boolean dungeonSuccess) {
        this.onStop();
        GeneralParameter.current.onDungeonExit(dungeonSuccess);
        if (dungeonType != null) {
            DungeonSceneHost.openDungeon(dungeonType, false, true);
        } else {
            final StageType target = stageType != null ? stageType : StageParameter.instance.stageToLoad;
            StageType.loadNewStage(target, SceneType.DUNGEON);
        }
    }

    /**
     * The next floor is prepared (DungeonSceneTask kind 19, run in the background after
     * DungeonResetTask advanced the level): the old floor's sounds are let go and onStart makes
     * the level's sounds again, and the next floor is laid under the engine lock (as the dungeon's
     * first load does).
     */
    public final void onControlModeChanged() {
        final MusicTrack[] sounds = {this.harvestSound, this.mineSound, this.chestSound, this.encounterSound, this.encounterSound2};
        for (final MusicTrack sound : sounds) {
            if (sound != null) {
                sound.release();
            }
        }
        this.onStart();
        app.text.GameHelper.instance.engine.lock.lock();
        try {
            this.buildFloor(DungeonMapScene.currentScene);
        } finally {
            app.text.GameHelper.instance.engine.lock.unlock();
        }
    }

    /**
     * The next floor opens (DungeonSceneTask kind 19's end): the HUD comes back, the walker may
     * move again and the floor's music starts.
     */
    public final void startIntroEvent() {
        this.releaseControls();
        // The walker steps out of the entry portal as the screen fades in from the portal's fade (EventD06); on the
        // first visit to a dungeon the introduction that goes on from there (EventD03, which clears the flag).
        this.runEvent(com.torrono.beyondcode.brinolin.event.EventParameter.instance.isDUNGEONFirstTime
                ? com.torrono.beyondcode.brinolin.event.EventD03.class.getName() : com.torrono.beyondcode.brinolin.event.EventD06.class.getName());
    }

    private void releaseControls() {
        if (this.uiRoot != null) {
            // A drag still held when play stopped (its lift went to the battle's or another scene) is dropped, or
            // the control's timer would walk the walker on by itself.
            this.uiRoot.rootNode.dragPointerId = -1;
            this.uiRoot.rootNode.moveTo(0f, 0f);
            this.uiRoot.setActive(false);
            // The sack button takes taps again, as an event's end leaves it (EventAbstract.restoreScene).
            this.uiRoot.sceneController.setEnabled(true);
        }
        if (this.playerSprite != null) {
            this.playerSprite.inputLocked.set(false);
        }
        if (this.backgroundMusic != null) {
            this.backgroundMusic.load();
            this.backgroundMusic.startPlayback();
        }
    }

    /**
     * Lays the floor the walker walks on (the background load, SceneTimerTask kind 0, after onStart) and, once,
     * the walker and the HUD on the dungeon's scene, whose camera follows the walker (DungeonMapScene.resetCamera).
     * The first commit lost the floor's generator (the mapping's rooms, corridors, props, monsters and tile art):
     * the least that works is one walled room of dirt floor, the entry portal near one corner and the exit near
     * the other, no props and no monster sprites.
     */
    public final void buildFloor(final DungeonMapScene scene) {
        final DungeonParameter parameter = DungeonParameter.instance;
        final int size = 12;
        parameter.currentMapXSize = size;
        parameter.currentMapYSize = size;
        parameter.basicDungeonMap = new TileType[size * size];
        for (int i = 0; i < size * size; i++) {
            final int x = i % size;
            final int y = i / size;
            parameter.basicDungeonMap[i] = x == 0 || y == 0 || x == size - 1 || y == size - 1 ? TileType.STONEWALL_TOP : TileType.DIRTFLOOR;
        }
        parameter.propMap = new String[size * size];
        parameter.fogDungeonMap = new boolean[size * size];
        parameter.portalPos[0] = 2;
        parameter.portalPos[1] = 2;
        parameter.portalPos[2] = size - 3;
        parameter.portalPos[3] = size - 3;
        final scene.SceneContext context = app.text.GameHelper.instance.engine.getVertexBufferObjectManager();
        if (this.playerSprite == null) {
            final app.ui.ZOrderEntityGroup layer = new app.ui.ZOrderEntityGroup();
            scene.attachChild(layer);
            this.playerSprite = new DungeonWalker(com.torrono.beyondcode.brinolin.common.CommonAssets.getCharacterAssets().getCharacterTexture(), false, SceneType.DUNGEON, context);
            this.playerSprite.layer = layer;
            layer.attachChild(this.playerSprite);
            // The walker's status bubble (the events' lunge, popup ... over his head; as GameContext gives the stage's walker), hidden until played.
            this.playerSprite.statusIcon = new com.torrono.beyondcode.brinolin.common.ActionBubble(context);
            this.playerSprite.statusIcon.setPosition((this.playerSprite.getWidth() - this.playerSprite.statusIcon.getWidth()) * 0.5f, -this.playerSprite.statusIcon.getHeight());
            this.playerSprite.statusIcon.setVisible(false);
            this.playerSprite.attachChild(this.playerSprite.statusIcon);
        }
        // The portals (tile map slots 0 and 1: the entry, and the exit EventD01 opens) and the exit's base (secondary
        // slot 1) in the walker's depth layer; DungeonResetTask takes a floor's portals down. The lost generator's
        // placement is not known: the exit stands so that the trigger band at its foot (DungeonWalker.updateMovement)
        // lies under the walker's feet on the exit tile.
        if (this.tileMap != null) {
            for (final AnimatedSprite old : new AnimatedSprite[] {this.tileMap.primary[0], this.tileMap.primary[1], this.tileMap.secondary[1]}) {
                old.detachSelf();
            }
        }
        this.tileMap = new DungeonTileMap(new AnimatedSprite[2], new AnimatedSprite[2]);
        for (int slot = 0; slot < 2; slot++) {
            final AnimatedSprite portal = new AnimatedSprite(0f, 0f, com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.PORTAL_GATE), context);
            portal.setPosition(parameter.portalPos[slot * 2] * 96 + 48 - portal.getWidth() * 0.5f, parameter.portalPos[slot * 2 + 1] * 96 + this.playerSprite.getHeight() - portal.getHeight() + 31);
            this.playerSprite.layer.attachChild(portal);
            this.tileMap.primary[slot] = portal;
        }
        final AnimatedSprite base = new AnimatedSprite(0f, 0f, com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.PORTAL_BASE), context);
        base.setPosition(this.tileMap.primary[1].x, this.tileMap.primary[1].y + this.tileMap.primary[1].getHeight() - base.getHeight());
        this.playerSprite.layer.attachChild(base);
        this.tileMap.secondary[1] = base;
        if (this.waterRipple == null) {
            this.waterRipple = new com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.WaterRipple01Prop();
        }
        // One chest (the lost generator's place for it is not known): two columns right of and three rows below the
        // entry, opened from below (its CHEST_* side in the prop map, its tile a PROP_CHEST the walker cannot enter,
        // its body a blocked area down to its use spot, the band at its foot); its items are rolled by the chest item
        // manager in placing order (chest 0).
        this.chestProp.reset();
        this.waterAreas.clear();
        if (this.chestProp.textureRegion == null) {
            this.chestProp.loadResources(app.text.GameHelper.instance.engine, app.text.GameHelper.instance.activity);
        }
        final int chest = parameter.portalPos[0] + 2 + (parameter.portalPos[1] + 3) * size;
        parameter.propMap[chest] = "CHEST_BOTTOM";
        parameter.basicDungeonMap[chest] = TileType.PROP_CHEST;
        parameter.chestInventoryItemManager.clear();
        parameter.chestInventoryItemManager.fillChest();
        this.chestProp.placeAt(chest % size, chest / size, context);
        this.chestProp.showEntity(this.playerSprite.layer);
        this.blockedAreas.clear();
        this.blockedAreas.add(new dortador.FloatRectangle(chest % size * 96 + 10f, chest / size * 96, this.chestProp.getSpriteWidth() - 20f, this.chestProp.getSpriteHeight() - 22f));
        // A step still in flight from the last floor (an encounter halted the walk mid-step) would pull the walker back.
        this.playerSprite.clearEntityModifiers();
        this.playerSprite.placeAtTile(parameter.portalPos[0] * 96, parameter.portalPos[1] * 96, parameter.portalPos[0], parameter.portalPos[1], com.torrono.beyondcode.brinolin.common.Direction.DOWN);
        if (this.uiRoot == null) {
            this.uiRoot = new DungeonController();
            this.uiRoot.build(scene, context);
        }
        this.uiRoot.refreshDungeonMap();
        // The floor opens: a HUD and walker kept from a run that ended in a battle or a pause are freed again; on the
        // first visit to a dungeon its introduction starts (startIntroEvent).
        if (com.torrono.beyondcode.brinolin.event.EventParameter.instance.isDUNGEONFirstTime) {
            this.startIntroEvent();
        } else {
            this.releaseControls();
        }
    }

    /**
     * Takes down the props and areas of the level.
     */
    public final void releaseMapResources() {
        for (final DungeonPropAbstract prop : this.props) {
            if (prop != null) {
                prop.release();
            }
        }
        this.props = new DungeonPropAbstract[0];
        this.tileSprites.clear();
        this.blockedAreas.clear();
        this.waterAreas.clear();
    }

    /**
     * Unloads the level's sounds and drops the HUD.
     */
    public final void releaseHud() {
        final MusicTrack[] sounds = {this.harvestSound, this.mineSound, this.chestSound, this.encounterSound, this.encounterSound2};
        for (final MusicTrack sound : sounds) {
            if (sound != null) {
                sound.stop();
                sound.release();
            }
        }
        this.harvestSound = null;
        this.mineSound = null;
        this.chestSound = null;
        this.encounterSound = null;
        this.encounterSound2 = null;
        this.uiRoot = null;
    }

    /**
     * What the walker drives on the dungeon HUD: whether the primary (use/talk) and secondary
     * buttons may be pressed, the status display it refreshes, and the transition to an
     * encounter.
     */
    public static final class DungeonControls {
        public boolean primaryButtonEnabled;
        public boolean secondaryButtonEnabled;
        public ActorStatusPanel statusDisplay;

        public void setPrimaryButtonEnabled(final boolean enabled) {
            this.primaryButtonEnabled = enabled;
        }

        public void setSecondaryButtonEnabled(final boolean enabled) {
            this.secondaryButtonEnabled = enabled;
        }

        /** Both buttons on or off (the portal and escape item events, EventD01/D02, lock them as they start). */
        public void setEnabled(final boolean enabled) {
            setPrimaryButtonEnabled(enabled);
            setSecondaryButtonEnabled(enabled);
        }

        /** Plays the HUD's encounter transition, then the listener. */
        public void runTransition(final ActionListener listener, final boolean immediate) {
            DungeonScene.instance.uiRoot.fadeReturnTo(listener, immediate);
        }
    }

    /**
     * The shared sound the library lamp props (chandelier, lamp, gas lamp) play while the walker
     * takes their filament: EventD07 runs the prop's update before the walker's interaction
     * animation and its initialize after it, as the pottery (mine sound) and plant (harvest sound)
     * props do with their sound. The lamps' own sound is lost; the harvest sound stands in.
     */
    public static final class PropSoundHandler {
        public void onPropUpdate() {
            if (DungeonScene.instance.harvestSound != null) {
                DungeonScene.instance.harvestSound.play();
            }
        }

        public void onPropInitialize() {
            if (DungeonScene.instance.harvestSound != null) {
                DungeonScene.instance.harvestSound.stop();
            }
        }
    }

    /**
     * The monster sprites of the level: the walker collides with both and meets the encounter at
     * slot 1 (read as sprites or primary: one array), and the second set (secondary).
     */
    public static final class DungeonTileMap {
        public final AnimatedSprite[] sprites;
        public final AnimatedSprite[] primary;
        public final AnimatedSprite[] secondary;

        public DungeonTileMap(final AnimatedSprite[] primary, final AnimatedSprite[] secondary) {
            this.sprites = primary;
            this.primary = primary;
            this.secondary = secondary;
        }

        /**
         * Opens the exit portal (the sprite at slot 1, EventD01) once through its frames, then the
         * listener. Placeholder timing: the first commit's frame table is lost; 100 ms a frame.
         */
        /** The map's tile layout, read by EventD06 for the tile width (the map itself). */
        public DungeonTileMap getLayout() {
            return this;
        }

        /** Dungeon tiles are 96 pixels wide (the events place the walker on a 96-pixel grid). */
        public int getTileWidth() {
            return 96;
        }

        public void playPortalAnimation(final animation.AnimationListener listener) {
            this.sprites[1].animate(100L, false, listener);
        }
    }
}
