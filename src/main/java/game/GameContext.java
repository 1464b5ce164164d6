package game;

import app.battle.control.BattleScene;
import app.callback2.GraveMausoleumStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageMusicType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.music.MusicTrack;
import app.stage.StageHud;
import app.stage.StageScene;
import app.stage.WalkingStage;
import app.text.GameHelper;

import entity.Entity;

import java.util.ArrayList;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The running stage: the one live instance holds the stage's assets (StageType.getNewInstance),
 * its map layer, the walker, the HUD, the hot spots and blocking areas, the entity layers and
 * the event that is running. A stage is loaded by loadStage (after StageScene.enter has set
 * StageParameter.stageToLoad and stageEntryPoint) and left by changeStage, which unloads it and
 * enters the next one.
 */
public final class GameContext {

    public static GameContext instance;

    /**
     * The battle's asset group, under the name CommonAssets.loadAll loads it by (create() makes
     * it, then loadAll loads it; unloadAll and reloadAll take it down and back). The battle's
     * textures are loaded when a battle opens (the battle scene's launcher), so it keeps nothing
     * of its own.
     */
    public static com.torrono.beyondcode.brinolin.common.AssetGroup currentBattle;

    /** Makes the battle's asset group (CommonAssets.loadAll, before it loads it). */
    public static void create() {
        GameContext.currentBattle = new com.torrono.beyondcode.brinolin.common.AssetGroup() {
        };
    }

    /** The stage's assets; its mapLayer is the stage's StageBase. */
    public StageAssetAbstract stageAssets;
    /** The player's walker on the stage grid. */
    public WalkingStage walkingStage;
    /**
     * The dream portal the arrival events open around the walker (the common PORTAL_GATE sheet:
     * frames 3-7 open it, 8-10 loop while it is open, 7-3 close it), under the three names the
     * events use; made hidden with each stage's walker (attachPortal).
     */
    public sprite.AnimatedSprite portalSprite;
    public sprite.AnimatedSprite portal;
    public sprite.AnimatedSprite effectSprite;
    /**
     * The stage's caster of item animations, under the name Event001 (the escape item) reads it by:
     * the walker itself (the dungeon's is DungeonScene.potionAnimation); kept in step with
     * walkingStage wherever that is set.
     */
    public WalkingStage character;
    public StageHud stageHud;
    /** The stage event that runs now, or null. */
    public EventAbstract stageEvent;
    /** The spot whose event the action button starts (set by HotSpot.activateButton). */
    public HotSpot buttonHotSpot;
    /** The stage's action buttons: the walker disables them before each hot-spot check. */
    public final StageControls controls = new StageControls();
    /** The same buttons, under the name s30 Event3002B locks them by. */
    public final StageControls inputController = this.controls;
    /** The same buttons, under the name the dungeon exit events (EventD01/D02) lock them by. */
    public final StageControls inputManager = this.controls;
    /** The marker over the walker that shows a usable spot is in reach. */
    public final ActionIndicator actionIndicator = new ActionIndicator();
    /** actionIndicator under the name the store's opening (StoreOpeningListener) turns the marker off by. */
    public final ActionIndicator controlState = this.actionIndicator;
    /** The walker's footstep sound: track is the MusicTrack of the stage floor, or null. */
    public final WalkAudio walkAudio = new WalkAudio();
    /** The stage's ambient sounds (the campsite's town-night ambience: battle.actor.ActionCallback kind 6). */
    public final StageAmbience ambience = new StageAmbience();
    /** The ambience under the name s00 EventQuest00404 sets the desert clearing's daytime sounds up by (loadStage/showStage/hideStage/clearStage). */
    public final StageAmbience stageLoader = this.ambience;
    /** The ambience under the name s26 EventQuest08804 starts the stage's sounds again by after the cyclops battle (soundEffects.play()). */
    public final StageAmbience soundEffects = this.ambience;
    /**
     * A free anchor the camera can be parked on: s26 EventQuest08804 points the current room at it
     * (DungeonScene.setCurrentRoom(guest), the camera follows it) and then places it where the
     * camera is to look. It hangs in no layer; its position is its scene position.
     */
    public final Entity guest = new Entity();
    /** The entity the camera follows (the walker unless an event moves the focus). */
    public Entity cameraFocus;

    /** HotSpot objects (sound areas among them) the walker checks after each step. */
    public final ArrayList hotSpots = new ArrayList();
    /** Move listeners handed to the stage (EventActionDispatcher kind 19 counts each in pendingCount, then adds it). */
    public int pendingCount;
    public final ArrayList<app.dispatch2.MoveListener> moveListeners = new ArrayList<>();

    public void addListener(final app.dispatch2.MoveListener listener) {
        this.moveListeners.add(listener);
    }
    /** The stage HUD (its fades), under the name TaggedCallback reads it by. */
    public app.stage.StageHud getScreenFader() {
        return this.stageHud;
    }
    /** A string resource (GameHelper.getStringResource), as the inventory button handler reads it. */
    public static String getString(final int resId) {
        return app.text.GameHelper.getStringResource(resId);
    }
    /** The engine's camera. */
    public camera.Camera getCamera() {
        return app.text.GameHelper.getActivityData();
    }
    /** As addActor, under TaggedCallback's name. */
    public void register(final app.hotspot.Entity entity) {
        this.addActor(entity);
    }
    /**
     * The stage entities the walker collides with (app.hotspot.Entity): actors, props, the walker
     * and the blocking rectangles (NullHotSpot).
     */
    public final ArrayList entities = new ArrayList();
    /** The same list as entities, under the name the stage assets add their blocking rectangles by. */
    public final ArrayList blockedAreas = this.entities;
    /** The same list as entities, under the names the familiar's home quest (s01 EventQuest00101/00103) adds and removes its room bounds by. */
    public final ArrayList boundsList = this.entities;
    public final ArrayList activeBounds = this.entities;

    /** Floor and wall sprites, drawn below everything. */
    public final Entity backgroundLayer = new Entity();
    /** Actors and props, sorted by their feet. */
    public final Entity entityLayer = new Entity();
    /** Roofs and tree tops, drawn over the actors. */
    public final Entity foregroundLayer = new Entity();
    /** Effects and tints over the whole stage. */
    public final Entity overlayLayer = new Entity();

    /*
     * The same layers and lists under the names the stage assets and events of s36-s67 use (the
     * joins the earlier stages' callers were pointed at: ground/base/scene -> backgroundLayer,
     * sprite/middle/stand -> entityLayer, front/top -> foregroundLayer, lighting/effect ->
     * overlayLayer; blocker lists -> entities; sound areas -> hotSpots).
     */
    public final Entity rootEntity = this.backgroundLayer;
    public final Entity rootLayer = this.backgroundLayer;
    public final Entity groundLayer = this.backgroundLayer;
    public final Entity baseLayer = this.backgroundLayer;
    public final Entity sceneLayer = this.backgroundLayer;
    public final Entity spriteLayer = this.entityLayer;
    public final Entity standLayer = this.entityLayer;
    public final Entity frontLayer = this.foregroundLayer;
    public final Entity lightingLayer = this.overlayLayer;
    public final Entity effectLayer = this.overlayLayer;
    public final ArrayList collisionBoxes = this.entities;
    public final ArrayList colliders = this.entities;
    public final ArrayList blockers = this.entities;
    /** The same list under the name the desert town quest layer adds its blocking rectangles by. */
    public final ArrayList rectangles = this.entities;
    /** The stage's object list (entities) under the name the airship adds its railings and basket by. */
    public final ArrayList actors = this.entities;
    /** The same list under the name the market adds its wandering soldier by. */
    public final ArrayList actorList = this.entities;
    /** The same list under the name the warehouse crates add their blocking rectangle by. */
    public final ArrayList rects = this.entities;
    /** The stage's object list (entities) under the name the beach quest's reset (billing.MultiCallback 18) drops its floating effect from. */
    public final ArrayList activeObjects = this.entities;
    public final ArrayList soundAreas = this.hotSpots;
    /* The same layers under the names the stage assets of s14-s35 use. */
    public final Entity bgEntity = this.backgroundLayer;
    public final Entity topEntity = this.foregroundLayer;
    public final Entity maskLayer = this.foregroundLayer;
    public final Entity overlayEntities = this.overlayLayer;
    public final Entity lightLayer = this.overlayLayer;
    /** The same layers and lists under the names the stage assets of s14-s35 use (roofs over the actors; blocking rectangles). */
    public final Entity roofLayer = this.foregroundLayer;
    public final ArrayList hotspotRects = this.entities;
    /* The same layers under the names the stage assets of s00-s13 use (walls and roofs drawn over the actors: foreground). */
    public final Entity bottomLayer = this.backgroundLayer;
    public final Entity lowerLayer = this.backgroundLayer;
    public final Entity actorLayer = this.entityLayer;
    public final Entity topLayer = this.foregroundLayer;
    public final Entity upperLayer = this.foregroundLayer;
    public final Entity debugSprite = this.foregroundLayer;
    public final Entity root = this.backgroundLayer;
    public final Entity sceneRoot = this.backgroundLayer;
    public final Entity baseSprite = this.backgroundLayer;
    public final ArrayList interactAreas = this.entities;
    /** The stage's view and its light effect, under the names StageAssetAbstract.refreshForTimeSlot reads (reset = light off). */
    public final GameContext stageView = this;
    public final Entity lightEffect = this.overlayLayer;
    /** The entity (actor) layer under the name the stage layers attach roofs and props by (scene.middleLayer). */
    public final Entity middleLayer = this.entityLayer;
    /** The top layer (overlayLayer) under the name s13 EventQuest00202 hangs its shadow effect on. */
    public final Entity hudLayer = this.overlayLayer;

    public GameContext() {
        this.backgroundLayer.attachChild(this.entityLayer);
        this.backgroundLayer.attachChild(this.foregroundLayer);
        this.backgroundLayer.attachChild(this.overlayLayer);
    }

    /**
     * Builds the stage that StageParameter names: its assets (textures first, then sprites), its
     * map layer (resources, then actors and hot spots), the occasion and quest assets, then the
     * time-slot look.
     */
    public void loadStage(final Engine engine, final ResourceLoader resourceLoader, final SceneContext sceneContext) {
        final StageType stageType = StageParameter.instance.stageToLoad;
        EventParameter.instance.canStageUsePotion = stageType.canStageTypeUsePotion(); // the stage's rule Event001/SceneExitCallback/the sack read
        this.hotSpots.clear();
        this.entities.clear();
        this.buttonHotSpot = null;
        this.stageAssets = StageType.getNewInstance(stageType, this);
        if (this.stageAssets == null) {
            return;
        }
        final StageAssetAbstract assets = this.stageAssets;
        assets.onLoad(engine, resourceLoader);
        if (assets.occasionAssets != null) {
            assets.occasionAssets.spawnActor(engine, resourceLoader);
        }
        for (final Object persistentAsset : assets.persistentAssets) {
            ((PersistentAssetAbstract) persistentAsset).onUpdate(engine, resourceLoader);
        }
        assets.loadSprite(engine, resourceLoader);
        assets.onInput(sceneContext);
        this.walkingStage = new WalkingStage(assets.actorSprite, false, SceneType.STAGE, sceneContext);
        this.character = this.walkingStage;
        // The walker's status bubble (statusIcon: the coin, thinking dots ... events play over his head), hidden until played.
        this.walkingStage.statusIcon = this.getActionBubble();
        this.walkingStage.statusIcon.setPosition((this.walkingStage.getWidth() - this.walkingStage.statusIcon.getWidth()) * 0.5f, -this.walkingStage.statusIcon.getHeight());
        this.walkingStage.statusIcon.setVisible(false);
        this.walkingStage.attachChild(this.walkingStage.statusIcon);
        this.attachPortal(sceneContext);
        assets.addEntity(this.walkingStage);
        releaseFocus();
        this.cameraFocus = this.walkingStage;
        app.stage.DungeonScene.instance.registrar = this.walkingStage; // the entity the view centres on: events measure the screen's edges from it (getExitX/getExitY)
        final StageBase mapLayer = this.stageAssets.getMapLayer();
        this.stageAssets.mapLayer = mapLayer;
        if (mapLayer != null) {
            mapLayer.loadResources(engine, resourceLoader);
            this.entityLayer.attachChild(mapLayer);
            mapLayer.onEnter(sceneContext);
        }
        if (assets.occasionAssets != null) {
            assets.occasionAssets.load(sceneContext);
        }
        for (final Object persistentAsset : assets.persistentAssets) {
            ((PersistentAssetAbstract) persistentAsset).onAttach(sceneContext);
        }
        this.stageAssets.refreshForTimeSlot();
        // The stage's sound, as the dungeon's SoundEffectHandler.load gives a floor its own: its music (none where its
        // type names none), its footsteps (played while the walker moves) and its ambient sounds, for the time of day.
        final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        final StageMusicType musicType = StageMusicType.getStageMusicType(stageType, timeSlot);
        final String musicPath = musicType == null ? null : StageMusicType.getMusicAssetPath(musicType);
        if (musicPath != null && !musicPath.isEmpty()) {
            this.stageHud.stageTrack = new MusicTrack(musicPath, true, false);
            // Not while the quest music holds the stage (releaseMusic starts the track), nor under s26's quest-branch
            // bgMusic (its stopMusic cannot reach this track: the registry lists it later, on the UI thread).
            if (!GuardCallback.questMusic.needsMusicTrack()
                    && (!(mapLayer instanceof GraveMausoleumStage) || ((GraveMausoleumStage) mapLayer).bgMusic == null)) {
                this.stageHud.stageTrack.play();
            }
        }
        // The quest music holding the stage plays, as on a dungeon floor (SoundEffectHandler.start); its pending stays,
        // so releaseMusic starts the stage's track (never started) rather than resume it. One a floor paused
        // (SoundEffectHandler.stop) plays on, as SoundEffectHandler.pause has it: play leaves a started track as it is.
        if (GuardCallback.questMusic.needsMusicTrack()) {
            ((MusicTrack) GuardCallback.questMusic.target).play();
            ((MusicTrack) GuardCallback.questMusic.target).resume();
        }
        this.walkAudio.track = new MusicTrack(StageMusicType.getFootstepsAssetPath(stageType), true, true);
        this.ambience.setProfile(stageType, timeSlot, mapLayer == null ? null : mapLayer.getWeatherEffectType());
        this.ambience.play();
        // The stage starts the arrival event of the door it is entered by, which places the walker.
        this.stageAssets.onTick(StageParameter.instance.stageEntryPoint);
    }

    /**
     * Makes the walker's dream portal: hidden, carried by the walker so that it stands where the
     * arrival event places him, centred on him with its foot on his. The tree names no other spot
     * for it (placeholder placement: it is drawn over the walker).
     */
    private void attachPortal(final SceneContext sceneContext) {
        final geometry.TiledTextureRegion gate = com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(
                com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.PORTAL_GATE);
        final sprite.AnimatedSprite sprite = new sprite.AnimatedSprite(0.0f, 0.0f, gate, sceneContext);
        sprite.setPosition((this.walkingStage.getWidth() - sprite.getWidth()) * 0.5f,
                this.walkingStage.getHeight() - sprite.getHeight());
        sprite.visible = false;
        this.walkingStage.attachChild(sprite);
        this.portalSprite = sprite;
        this.portal = sprite;
        this.effectSprite = sprite;
    }

    /** Forgets the running stage event before a stage change (StageChangeTask, as changeStage does first). */
    public void clearTransients() {
        EventParameter.instance.activeEventClassName = null;
    }

    /**
     * Clears the stage's transient show before an event finishes (Quest2402Callback's last step, the
     * portal walk; TaskRunnable kind 9): hides the shared portal/effect sprite and stops its animation.
     */
    public void clearScene() {
        if (this.effectSprite != null) {
            this.effectSprite.stopAnimation();
            this.effectSprite.visible = false;
        }
    }

    /** unloadStage under the name StageChangeTask takes the stage down by before the next one is entered. */
    public void prepareStage() {
        unloadStage();
    }

    /** Leaves the stage: stops its sounds, disposes its actors and sprites, unloads its textures. */
    public void unloadStage() {
        if (this.stageHud != null && this.stageHud.stageTrack != null) {
            this.stageHud.stageTrack.dispose();
            this.stageHud.stageTrack = null;
        }
        if (this.walkAudio.track != null) {
            ((MusicTrack) this.walkAudio.track).dispose();
            this.walkAudio.track = null;
        }
        this.ambience.reset();
        for (final Object hotSpot : this.hotSpots) {
            if (hotSpot instanceof SoundArea) {
                ((SoundArea) hotSpot).stop();
            }
        }
        if (this.stageAssets != null) {
            final StageBase mapLayer = this.stageAssets.mapLayer;
            if (mapLayer != null) {
                mapLayer.disposeActors();
                mapLayer.releaseResources();
                mapLayer.detachSelf();
            }
            for (final Object persistentAsset : this.stageAssets.persistentAssets) {
                ((PersistentAssetAbstract) persistentAsset).onStart();
                ((PersistentAssetAbstract) persistentAsset).reset();
            }
            if (this.stageAssets.occasionAssets != null) {
                this.stageAssets.occasionAssets.dispose();
                this.stageAssets.occasionAssets.unloadTextures();
            }
            this.stageAssets.onEnter();
            this.stageAssets.onExit();
            this.stageAssets.actorManager.unloadAll();
        }
        if (this.walkingStage != null) {
            this.walkingStage.detachSelf();
            this.walkingStage = null;
            this.character = null;
        }
        this.hotSpots.clear();
        this.entities.clear();
        this.buttonHotSpot = null;
    }

    /**
     * Starts a stage event by class name, with counter as its first step and stageName as its
     * parameter. An unknown class name starts nothing.
     */
    public boolean startEvent(final int counter, final String eventClassName, final String stageName) {
        final EventAbstract event = EventAbstract.newInstanceByName(eventClassName);
        if (event == null) {
            return false;
        }
        this.stageEvent = event;
        return event.startEvent(counter, stageName);
    }

    /** Starts a stage event by class name (startEvent), as the quest bases call it. */
    public boolean startDialog(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** Starts a stage event by class name (startEvent), as the events that chain the next one call it. */
    public boolean loadEvent(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** startEvent under the name s17 Event1701B hands the next event on by (as s13 Event1301B's startEvent). */
    public boolean changeScene(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** startEvent under the name the fishing NPC's event hands the next event on by. */
    public boolean dispatchEvent(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /**
     * The one-name form takes that event's spot away (removeHotSpot): its callers drop a spot before another takes
     * its place (s11, s50) or an event drops its own trigger (s03, s25, s54); none of them starts an event by it.
     */
    public boolean startEvent(final String eventClassName) {
        removeHotSpot(eventClassName);
        return true;
    }

    /** The action button was pressed: runs the event of the spot the walker stands at. */
    public void pressActionButton() {
        final HotSpot hotSpot = this.buttonHotSpot;
        if (hotSpot != null && this.stageEvent == null && this.controls.primaryButtonEnabled) {
            this.buttonHotSpot = null;
            this.controls.setPrimaryButtonEnabled(false);
            this.actionIndicator.active = false;
            hotSpot.activate(SceneType.STAGE, hotSpot.data);
        }
    }

    /** Removes the hot spots that start the given event class. */
    /** Adds an actor or prop to the current stage: its entity layer and the walker's collision list (StageAssetAbstract.addEntity). */
    public void addActor(final app.hotspot.Entity entity) {
        this.stageAssets.addEntity(entity);
    }

    /** removeHotSpot under the name s17 EventQuest00307 calls it by. */
    public void clearEvent(final String eventClassName) { removeHotSpot(eventClassName); }

    /** removeHotSpot under the name the desert town's shell game event calls it by. */
    public void removeEvent(final String eventClassName) {
        removeHotSpot(eventClassName);
    }

    /**
     * Points the spots that start oldEventClassName at newEventClassName instead (same place, sides
     * and parameter), as s30 EventQuest08904 hands the throne's talk over to EventQuest08905.
     */
    public void replaceEvent(final String oldEventClassName, final String newEventClassName) {
        for (int i = 0; i < this.hotSpots.size(); i++) {
            final Object hotSpot = this.hotSpots.get(i);
            if (hotSpot instanceof HotSpot && oldEventClassName.equals(((HotSpot) hotSpot).eventClassName)) {
                final HotSpot old = (HotSpot) hotSpot;
                final HotSpot replacement = new HotSpot(old.triggerType, old.directions, old.x, old.y, old.width, old.height, newEventClassName, old.data);
                replacement.enabled = old.enabled;
                this.hotSpots.set(i, replacement);
            }
        }
    }

    /** replaceEvent under the name s13 EventQuest08201 hands its hot spots over to EventQuest08202 by. */
    public void chainEvent(final String oldEventClassName, final String newEventClassName) {
        replaceEvent(oldEventClassName, newEventClassName);
    }

    /** The hot spots among hotSpots (the list also holds other stage entries), in list order. */
    public java.util.List<HotSpot> getHotSpotList() {
        final java.util.List<HotSpot> list = new ArrayList<>();
        for (final Object hotSpot : this.hotSpots) {
            if (hotSpot instanceof HotSpot) {
                list.add((HotSpot) hotSpot);
            }
        }
        return list;
    }

    /**
     * Starts the spot's event at step counter once the stage event that runs now has ended: s30 EventQuest08906
     * (no transition at its end) hands the player back to the queen's spot, Event3004's menu (step 3).
     */
    public boolean updateHotSpot(final int counter, final String eventClassName, final String stageName) {
        GameHelper.instance.engine.registerUpdateHandler(new timer.TimedAction(0.1f, true, timer -> {
            if (this.stageEvent == null) {
                GameHelper.instance.engine.unregisterUpdateHandler(timer);
                startEvent(counter, eventClassName, stageName);
            }
        }));
        return true;
    }

    public void removeHotSpot(final String eventClassName) {
        for (int i = this.hotSpots.size() - 1; i >= 0; i--) {
            final Object hotSpot = this.hotSpots.get(i);
            if (hotSpot instanceof HotSpot && eventClassName.equals(((HotSpot) hotSpot).eventClassName)) {
                this.hotSpots.remove(i);
            }
        }
    }

    /** A new action bubble for an actor to show over its head. */
    /**
     * getActionBubble under the other names the stage layers hand each new actor its bubble by
     * (actor.setTileMap(getTileMap()), attachToLayer(getTopLayer()), setStageMap(getStageMap()),
     * setStageLayer(getStageLayer()), attachActionBubble(getActionBubbleRegion())).
     */
    public ActionBubble getActionBubbleRegion() {
        return getActionBubble();
    }

    /** getActionBubble under FighterMarketQuest3Stage's name (attachActionBubble(getPlayerActor())). */
    public ActionBubble getPlayerActor() {
        return getActionBubble();
    }

    /** getActionBubble under the warehouse planks' name (attachActionBubble(getPlayer())). */
    public ActionBubble getPlayer() { return getActionBubble(); }

    /** removeHotSpot under HideoutHarvestEvent's name. */
    public void removeHotSpotByEvent(final String eventClassName) {
        removeHotSpot(eventClassName);
    }

    /** getActionBubble under the name s24 EventQuest00302 hands its actors their bubbles by. */
    public ActionBubble getRootLayer() {
        return getActionBubble();
    }

    public ActionBubble getTopLayer() {
        return getActionBubble();
    }

    public ActionBubble getTileMap() {
        return getActionBubble();
    }

    public ActionBubble getStageMap() {
        return getActionBubble();
    }

    public ActionBubble getStageLayer() {
        return getActionBubble();
    }

    public ActionBubble getStage() {
        return getActionBubble();
    }

    /** As getActionBubble (app/beach GalroRelScene gives the merchant girl her bubble by this). */
    public ActionBubble getSpeechBubble() {
        return getActionBubble();
    }

    public ActionBubble getActionBubble() {
        return new ActionBubble(GameHelper.instance.engine.getVertexBufferObjectManager());
    }

    /**
     * A new action bubble hung on the stage over the actors, for a bubble at a fixed spot (the
     * queen's portrait, the cyclops): the stage updates it, so it plays and calls back.
     * releaseActionBubble takes it off.
     */
    public ActionBubble getStageActionBubble() {
        final ActionBubble bubble = getActionBubble();
        this.foregroundLayer.attachChild(bubble);
        return bubble;
    }

    /**
     * Fades a stage entity's alpha from `from` to `to` and then completes the listener (a prop or
     * hot spot that is taken away: InteractableActor, ShelfHotSpot, InteractiveItemActor). The
     * speed is the fade's length in frames at 60 per second (20 = a third of a second); the
     * direction is not used.
     */
    public static void animateFade(final entity.EventData target, final com.torrono.beyondcode.brinolin.common.Direction direction,
                                   final float speed, final float from, final float to, final ActionListener listener) {
        target.registerEntityModifier(new modifier.AlphaModifier(speed / 60.0f, from, to, new modifier.TaskCallback<Object>() {
            @Override
            public void onStarted(final context.EventContext modifier, final Object item) {
            }

            @Override
            public void onFinished(final context.EventContext modifier, final Object item) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }, 0));
    }

    /** animateFade under the name the harvestable props (InteractiveSprite.moveWithCallback) bump their icon by. */
    public static void bounce(final entity.EventData target, final com.torrono.beyondcode.brinolin.common.Direction direction,
                              final float speed, final float from, final float to, final ActionListener listener) {
        animateFade(target, direction, speed, from, to, listener);
    }

    /** animateFade under the name the shelf hot spots call it by. */
    public static void moveEntity(final entity.EventData target, final com.torrono.beyondcode.brinolin.common.Direction direction,
                                  final float speed, final float from, final float to, final ActionListener listener) {
        animateFade(target, direction, speed, from, to, listener);
    }

    /** Takes a walker's status bubble off the stage (WalkingStage, before its pending dialog is cleared). */

    public void removeStatusIcon(final ActionBubble icon) {
        if (icon != null) {
            icon.detachSelf();
        }
    }

    /** As getActionBubble (the name some stage events use when they attach an actor's bubble). */
    public ActionBubble getGame() {
        return getActionBubble();
    }

    /** As getActionBubble. */
    public ActionBubble getActionOwner() {
        return getActionBubble();
    }

    /** As getActionBubble. */
    public ActionBubble getPlayerActionBubble() {
        return getActionBubble();
    }

    /** As getActionBubble. */
    public ActionBubble getHud() {
        return getActionBubble();
    }

    /** Moves to another stage through its door (entry point), with the usual fade and save sync. */
    public void changeStage(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint, true, true);
    }

    /** As changeStage(stageType, entryPoint) (the name some stage events use). */
    public void startStage(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /*
     * The same members under the names the stage events of s00-s13 use.
     */

    /** As changeStage(stageType, entryPoint, tipsVisible, shouldSyncServer). */
    public void changeStageFull(final StageType stageType, final int entryPoint, final boolean tipsVisible,
                                final boolean shouldSyncServer) {
        changeStage(stageType, entryPoint, tipsVisible, shouldSyncServer);
    }

    /** As startEvent(counter, eventClassName, stageName). */
    public boolean registerEvent(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** As startEvent(counter, eventClassName, stageName). */
    public boolean moveToStageWithEvent(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** Records the event as the one running (EventParameter's active event name). */
    public void setActiveEvent(final String eventClassName) {
        EventParameter.instance.activeEventClassName = eventClassName;
    }

    /** As setActiveEvent. */
    public void setCurrentEvent(final String eventClassName) {
        setActiveEvent(eventClassName);
    }

    /** As setActiveEvent. */
    public void markStarted(final String eventClassName) {
        setActiveEvent(eventClassName);
    }

    /** removeHotSpot under the name s03 EventQuest00216 drops its two trigger strips by. */
    public void setEventPlayed(final String eventClassName) {
        removeHotSpot(eventClassName);
    }

    /** As setActiveEvent (the names the s54/s62 events record themselves by). */
    public void saveEventState(final String eventClassName) {
        setActiveEvent(eventClassName);
    }

    public void recordEvent(final String eventClassName) {
        setActiveEvent(eventClassName);
    }

    public void completeEvent(final String eventClassName) {
        setActiveEvent(eventClassName);
    }

    /** As focusOn (s63 EventQuest00502, s58 EventQuest00508). */
    public void followWalker(final WalkingStage walker) {
        focusOn(walker);
    }

    public void setOwner(final WalkingStage walker) {
        focusOn(walker);
    }

    /** The stage's sound areas under the name s42 PersistentBeachQuest096 adds to (soundAreas). */
    public final ArrayList areas = this.soundAreas;

    /* The same members under the names the stage events of s36-s67 use (one-line delegates). */
    /** The hot spot list (s65 chapel triggers). */
    public final ArrayList eventTriggers = this.hotSpots;
    /** The walker's blocking list (entities) under the name the market's and the s55 bluebird's NullHotSpot blockers are added by. */
    public final ArrayList hotSpotList = this.entities;
    /** The blocking rectangles (s52 puzzle stones: entities). */
    public final ArrayList collisionShapes = this.entities;
    /** The base art's layer (s41 AldaTo base, s58 forge wall crystal). */
    public final Entity sceneEntity = this.backgroundLayer;
    public final Entity wallLayer = this.backgroundLayer;
    /** The layer over the actors (s53 palm tops and bridge rails, s66 mask). */
    public final Entity childMasking = this.foregroundLayer;
    public final Entity childDirtMask = this.foregroundLayer;
    public final Entity maskEntity = this.foregroundLayer;
    /** The base art's layer (s53 DesertClearingGoblinStageAssets). */
    public final Entity childZIndex = this.backgroundLayer;

    public ActionBubble getPlayerBubble() {
        return getActionBubble();
    }

    /** As setActiveEvent. */
    public void setRunningEvent(final String eventClassName) {
        setActiveEvent(eventClassName);
    }

    /** As startEvent. */
    public boolean runEventByName(final String eventClassName) {
        return startEvent(eventClassName);
    }

    public boolean runEventByName(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    public boolean enterScene(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** As focusOn: the camera follows the walker. */
    public void attachStage(final WalkingStage walker) {
        focusOn(walker);
    }

    public void centerFocusOn(final WalkingStage walker) {
        focusOn(walker);
    }

    public void centerOn(final WalkingStage walker) {
        focusOn(walker);
    }

    public void moveCameraFocusTo(final WalkingStage walker) {
        focusOn(walker);
    }

    public void moveFocusTo(final WalkingStage walker) {
        focusOn(walker);
    }

    public void placeCameraAnchor(final WalkingStage walker) {
        focusOn(walker);
    }

    public void registerPlayer(final WalkingStage walker) {
        focusOn(walker);
    }

    public void trackActor(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As detachFocus: the camera stays while the walker moves on. */
    public void detachActor(final WalkingStage walker) {
        detachFocus(walker);
    }

    public void removeWalker(final WalkingStage walker) {
        detachFocus(walker);
    }

    /** As moveCameraFocus: the camera pans along the path. */
    public void moveFocusAlong(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    public void panCameraTo(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    public void panCameraWithCallback(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    public void panFocusAlong(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    public void moveFollower(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus (s27 EventQuest08901/08904: the camera's focus walks off on its own). */
    public void walkFollower(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /**
     * As focusOn, under the names the events call before they hand the camera to the focus entity
     * (s27 EventQuest08901/08904 stopPlayer, s33 Event3304 stopMovement, s17 EventQuest00305
     * syncCameraFocus, s34 EventQuest00401 holdPlayer).
     */
    public void stopPlayer(final WalkingStage walker) {
        focusOn(walker);
    }

    public void stopMovement(final WalkingStage walker) {
        focusOn(walker);
    }

    public void syncCameraFocus(final WalkingStage walker) {
        focusOn(walker);
    }

    public void holdPlayer(final com.torrono.beyondcode.brinolin.common.GridWalker walker) {
        focusOn((WalkingStage) walker);
    }

    /** As walkPlayer: the player walks the path. */
    public void movePlayerAlong(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    public void startWalkPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    public void walkAndStop(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    public void walkWithCallback(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As getActionBubble. */
    public ActionBubble getBubbleOwner() {
        return getActionBubble();
    }

    /** As walkPlayer. */
    public void walkPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer (farm Event1105: the player walks back along the path). */
    public void returnAlongPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer. */
    public void walkPathThen(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer. */
    public void movePlayer(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer. */
    public void moveAndThen(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer. */
    public void startPlayerPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer. */
    public void moveAlong(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** The walker becomes the player and the camera follows it again, inside the stage's bounds (setActiveWalker, DungeonScene.focusOnRoom). */
    public void focusOn(final WalkingStage walker) {
        setActiveWalker(walker);
        app.stage.DungeonScene.instance.focusOnRoom(this.stageAssets.getWidth2(), this.stageAssets.getHeight2(), walker);
    }

    /** As focusOn. */
    public void syncFocusTo(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As focusOn. */
    public void centerCameraTargetOn(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As focusOn. */
    public void attach(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As focusOn. */
    public void prepareWalker(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As focusOn. */
    public void prepareStage(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As focusOn. */
    public void setWalker(final WalkingStage walker) {
        focusOn(walker);
    }

    /**
     * The camera leaves the walker for a focus point of its own on the entity layer, placed where
     * the walker stands (QuestActorVisibility mode 0 then moves it and lets the camera chase it).
     */
    public void changeStage(final WalkingStage walker) {
        releaseFocus();
        final Entity focus = new Entity();
        focus.setPosition(walker.x, walker.y);
        this.entityLayer.attachChild(focus);
        this.cameraFocus = focus;
    }

    /** Takes the camera's previous focus of its own (never a walker) off the entity layer. */
    private void releaseFocus() {
        if (this.cameraFocus != null && !(this.cameraFocus instanceof WalkingStage)) {
            this.cameraFocus.detachSelf();
        }
    }

    /** The camera stops following the walker and stays where it is. */
    public void detachFocus(final WalkingStage walker) {
        GameHelper.getActivityData().chaseEntity = null;
    }

    /**
     * Moves the camera along the path at walking pace: the camera follows a focus point of its own
     * (on the entity layer) that runs the path; the listener hears the start and the end.
     */
    public void moveCameraFocus(final motion.MovePath path, final ActionListener listener) {
        releaseFocus();
        final Entity focus = new Entity();
        this.entityLayer.attachChild(focus);
        this.cameraFocus = focus;
        GameHelper.getActivityData().chaseEntity = focus;
        focus.registerEntityModifier(new motion.MoveAction(
                com.torrono.beyondcode.brinolin.common.CommonUtils.pathDuration(com.torrono.beyondcode.brinolin.common.CommonUtils.walkSpeed, path),
                path, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(1, null, listener)));
    }

    /** As moveCameraFocus. */
    public void moveFocus(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus. */
    public void moveFocusEntity(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus. */
    public void panFocus(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus. */
    public void panCamera(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus. */
    public void moveCameraTarget(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As changeStage(stageType, entryPoint) (home EventQuest00302, clearing Event1302A). */
    public void loadStage(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As changeStage(stageType, entryPoint). */
    public void setStage(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As startEvent(counter, eventClassName, stageName) (the names some stage events use). */
    public boolean startEventByName(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    public boolean playEvent(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    public boolean startEventImmediate(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** setActiveWalker under the name s24 EventQuest00302 makes the walker the stage's active one by. */
    public void setCurrentStage(final WalkingStage walker) {
        setActiveWalker(walker);
    }

    /**
     * Makes the walker the active one (the player the events move) and places the camera's focus of
     * its own where he stands: an event that points the current room at cameraFocus pans the camera
     * with the walk names (walkPlayer...) and the walker stays.
     */
    public void setActiveWalker(final WalkingStage walker) {
        this.walkingStage = walker;
        this.character = walker;
        changeStage(walker);
    }

    /** As setActiveWalker (the names some stage events use). */
    public void setStage(final WalkingStage walker) {
        setActiveWalker(walker);
    }

    /** As setActiveWalker (the dungeon room callbacks: the stage becomes the active one before the room is set to it). */
    public void setActiveStage(final WalkingStage walker) {
        setActiveWalker(walker);
    }

    public void registerActor(final WalkingStage walker) {
        setActiveWalker(walker);
    }

    public void attachWalker(final WalkingStage walker) {
        setActiveWalker(walker);
    }

    public void setControlledWalker(final WalkingStage walker) {
        setActiveWalker(walker);
    }

    /** As walkPlayer (the names some stage events use). */
    public void moveAlongPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    public void startPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As changeStage(stageType, entryPoint) (the name some stage events use). */
    public void travelTo(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As changeStage(stageType, entryPoint) (the name some stage events use). */
    public void enterStageAt(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /**
     * Leaves this stage and enters stageType at the given entry point. tipsVisible shows the tip
     * panel of the stage scene; shouldSyncServer lets StageScene.enter check the save's time.
     */
    public void changeStage(final StageType stageType, final int entryPoint, final boolean tipsVisible,
                            final boolean shouldSyncServer) {
        EventParameter.instance.activeEventClassName = null;
        unloadStage();
        StageScene.enter(stageType, entryPoint, false, tipsVisible, true, shouldSyncServer);
    }

    /**
     * Starts a scripted battle from the stage against the enemies, on the dungeon type's ground;
     * faintedMode is the battle's adjustFaintedMode (the field the dungeon's encounter resets
     * beside the others set here), escapeAllowed lets the player flee; the enemies' formation is
     * BattleParameter.setEnemies' (a boss's own) or their count. The battle enters its dungeon
     * (resuming: the last dungeon's floor and finds stay), so the enemies' level comes from that
     * dungeon's mapping, as on its floors. Null enemies: the
     * dungeon type's own encounter table picks them and their formation (its mapping's
     * setDifficulty, at the mapping's deepest level, as DungeonParameter's encounter roll reads
     * another dungeon's table). The battle returns to the stage, whose event then goes on through
     * SceneExitCallback.
     */
    public void startBattle(final EnemyType[] enemies, final DungeonType dungeonType, final int faintedMode,
                            final boolean escapeAllowed) {
        final BattleParameter battle = BattleParameter.instance;
        com.torrono.beyondcode.brinolin.dungeon.DungeonParameter.instance.enterDungeon(dungeonType, true);
        if (enemies == null) {
            battle.specialEnemyFormation = Integer.MIN_VALUE;
            battle.enemies.clear();
            final com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonMappingAbstract mapping =
                    dungeonType.getNewDungeonMappingInstance();
            mapping.setDifficulty(mapping.getMaxDungeonLevel());
        } else {
            battle.setEnemies(enemies);
        }
        battle.adjustFaintedMode = faintedMode;
        battle.battleDungeonTileType = dungeonType;
        battle.isEscapeAllowed = escapeAllowed;
        battle.isDefeated = false;
        battle.sceneToReturn = SceneType.STAGE;
        // The battle scene is made once and reused by later battles; show opens the battle's
        // launcher. BattleScene.exitScene comes back through stageHud.transitionToScene(BATTLE).
        if (BattleScene.instance == null) {
            BattleScene.instance = new BattleScene();
        }
        BattleScene.instance.show(true);
    }

    /**
     * The name EventS09 and EventQuest00401 give startBattle: a fight from the stage on the given
     * dungeon type's ground (null enemies: the dungeon floor's own encounter table).
     */
    public void enterDungeon(final EnemyType[] enemies, final DungeonType dungeonType, final int faintedMode,
                             final boolean escapeAllowed) {
        startBattle(enemies, dungeonType, faintedMode, escapeAllowed);
    }

    /**
     * Leaves the stage for the destination picked on the map select (InventoryParameter's
     * selectedDungeonType, else selectedStageType): a dungeon opens through DungeonSceneHost.openDungeon,
     * a stage is entered at its travel door (StageType.loadNewStage).
     */
    public void enterDungeon() {
        final com.torrono.beyondcode.brinolin.inventory.InventoryParameter selection =
                com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance;
        EventParameter.instance.activeEventClassName = null;
        if (selection.selectedDungeonType != null) {
            unloadStage();
            com.torrono.beyondcode.brinolin.dungeon.DungeonSceneHost.openDungeon(selection.selectedDungeonType, false, true);
        } else if (selection.selectedStageType != null) {
            StageType.loadNewStage(selection.selectedStageType, SceneType.STAGE);
        }
    }

    /** The stage's track that pause held (it was playing), and the ambient sounds whose timer it stopped; resume plays them on. */
    private MusicTrack pausedTrack;
    private MusicTrack[] pausedAmbience;

    /**
     * The stage is left for a full-screen scene (GameHelper.setScene from the stage: battle, mini game,
     * fishing ...): its track, if playing, is paused and its ambience's timer stopped. A track or an
     * ambience held already (an event's own music, the quest music) is left to whoever holds it.
     */
    public void pause() {
        final MusicTrack track = this.stageHud == null ? null : this.stageHud.stageTrack;
        this.pausedTrack = track != null && track.isPlaying() ? track : null;
        if (this.pausedTrack != null) {
            this.pausedTrack.pause();
        }
        this.pausedAmbience = this.ambience.timer != null ? this.ambience.sounds : null;
        this.ambience.hideStage();
    }

    /**
     * The stage is shown again after a full-screen scene (battle, mini game, fishing, book, map, the
     * sack and the drawer's screens): that scene's camera reset dropped the stage's focus and bounds,
     * so the camera follows it again inside the stage's bounds (DungeonScene.focusOnRoom), and the
     * walker may move again; the track and ambience that pause held play on. The HUD's
     * transitionToScene then fades the stage in.
     */
    public void resume() {
        app.stage.DungeonScene.instance.focusOnRoom(this.stageAssets.getWidth2(), this.stageAssets.getHeight2(), this.cameraFocus);
        if (this.walkingStage != null) {
            this.walkingStage.setPaused(false);
        }
        if (this.pausedTrack != null && this.pausedTrack == this.stageHud.stageTrack) {
            this.pausedTrack.resume();
        }
        if (this.pausedAmbience != null && this.pausedAmbience == this.ambience.sounds) {
            this.ambience.play();
        }
        this.pausedTrack = null;
        this.pausedAmbience = null;
    }

    /**
     * Gets the context ready before the stage scene is shown again (EffectCallbacks kind 14, just
     * before the scene switch to the stage): as resume, the camera follows the stage's focus and
     * the walker may move, unless a stage event runs (a door's arrival, started with the stage's
     * load): that event holds the walker until its end (EventAbstract.restoreScene).
     */
    public void prepare() {
        if (this.stageEvent == null) {
            this.resume();
        } else {
            app.stage.DungeonScene.instance.focusOnRoom(this.stageAssets.getWidth2(), this.stageAssets.getHeight2(), this.cameraFocus);
        }
    }

    /** The stage re-entry record, under the name QuestStageRunnable uses: history.record(stage). */
    public final StageHistory history = new StageHistory();
    /** The stage's time-slot look, under the name QuestStageRunnable uses: renderer.overlay.refresh(). */
    public final StageRenderer renderer = new StageRenderer();

    /** The device's vibration, as the fishing fight stops it when the line snaps or the fish is landed (FishingTickTask). */
    public final Feedback feedback = new Feedback();

    /** The engine's vibrator (GameHelper.vibrate starts it): cancel stops a vibration still running; nothing without a vibrator. */
    public static final class Feedback {
        public void cancel() {
            final app.text.GameHelper helper = app.text.GameHelper.instance;
            if (helper != null && helper.engine != null && helper.engine.v != null) {
                helper.engine.v.cancel();
            }
        }
    }

    /** The stage's music under the name s13 EventQuest00202 pauses and resumes it by. */
    public final BackgroundMusic backgroundMusic = new BackgroundMusic();
    /** backgroundMusic under the name s53 EventQuest00401 pauses and resumes it by (the storm scene). */
    public final BackgroundMusic ambientSound = this.backgroundMusic;
    /**
     * backgroundMusic under the name s17 EventQuest00305 calls it by: dim() when the malevalice
     * appears and its sound starts, restore() when it is gone (s13 EventQuest00202 pauses and
     * resumes backgroundMusic at the same points of the same scene).
     */
    public final BackgroundMusic lighting = this.backgroundMusic;
    /** backgroundMusic under the name s62 EventQuest00505 starts the stage track again by (stageMusic.play()). */
    public final BackgroundMusic stageMusic = this.backgroundMusic;
    /**
     * backgroundMusic under the name s24 EventQuest00302 holds the stage music by while the
     * malevalice is there: reset() pauses it, clear() resumes it (s13 EventQuest00202 pauses and
     * resumes backgroundMusic at the same points of the same scene).
     */
    public final BackgroundMusic stageController = this.backgroundMusic;

    /**
     * Pauses and resumes the HUD's stage track (StageHud.stageTrack, which loadStage starts); nothing on a
     * stage whose music type names no track.
     */
    public static final class BackgroundMusic {
        public void pause() {
            final GameContext context = GameContext.instance;
            if (context != null && context.stageHud != null && context.stageHud.stageTrack != null) {
                context.stageHud.stageTrack.pause();
            }
        }

        public void resume() {
            final GameContext context = GameContext.instance;
            if (context != null && context.stageHud != null && context.stageHud.stageTrack != null) {
                context.stageHud.stageTrack.resume();
            }
        }

        /** Plays the HUD's stage track from its start (s62 EventQuest00505 after the quest music is released); nothing with no track. */
        public void play() {
            final GameContext context = GameContext.instance;
            if (context != null && context.stageHud != null && context.stageHud.stageTrack != null) {
                context.stageHud.stageTrack.play();
            }
        }

        /** pause under the name s24 EventQuest00302 calls it by (stageController.reset()). */
        public void reset() {
            pause();
        }

        /** resume under the name s24 EventQuest00302 calls it by (stageController.clear()). */
        public void clear() {
            resume();
        }

        /** As play (stageMusic.start()). */
        public void start() {
            play();
        }

        /** pause under the name s17 EventQuest00305 calls it by (lighting.dim()). */
        public void dim() {
            pause();
        }

        /** resume under the name s17 EventQuest00305 calls it by (lighting.restore()). */
        public void restore() {
            resume();
        }
    }

    /**
     * The screen effect a home animation's listener starts at its frame 10 (dortador.EventHandler
     * kind 1, with the sound of that animation): taken as a camera shake of the given strength.
     * Nothing in the tree builds kind 1, and which effect it was is lost (placeholder).
     */
    public final ScreenOverlay overlay = new ScreenOverlay();

    public static final class ScreenOverlay {
        public final ScreenEffect effect = new ScreenEffect();
    }

    public static final class ScreenEffect {
        public void start(final float strength) {
            GameHelper.getActivityData().startShake(strength);
        }
    }

    /** The stage events held back while a scene must not be interrupted (s01 Event103's night: flush before, process after). */
    public final EventQueue eventQueue = new EventQueue();

    /**
     * Stage work held back until process runs it; flush drops what is held. DATA GAP: the tree lost
     * whatever filled the queue, so hold is its only way in.
     */
    public static final class EventQueue {
        private final ArrayList<Runnable> held = new ArrayList<>();

        public void hold(final Runnable task) {
            this.held.add(task);
        }

        public void flush() {
            this.held.clear();
        }

        public void process() {
            final ArrayList<Runnable> tasks = new ArrayList<>(this.held);
            this.held.clear();
            for (final Runnable task : tasks) {
                task.run();
            }
        }
    }

    /** Records a stage as entered anew (StageParameter.enterStage: no hot spot carried over). */
    public static final class StageHistory {
        public void record(final StageType stageType) {
            StageParameter.instance.enterStage(stageType);
        }
    }

    /** The HUD's weather overlay: refresh re-tints it for the current (effective) time slot. */
    public static final class StageRenderer {
        public final StageRenderer overlay = this;

        public void refresh() {
            final GameContext context = GameContext.instance;
            if (context != null && context.stageHud != null) {
                context.refresh(); // the stage's time-slot look (the HUD's weather overlay is never attached on a stage)
            }
        }
    }

    /** As enterDungeon: s45's portal end enters the selection (app/fendaNo Event4501ACallback, before its event ends). */
    public void refreshStage() {
        enterDungeon();
    }

    /** As enterDungeon: the map return after an event sets InventoryParameter's dungeon (s25 Event2504B). */
    public void returnToMap() {
        enterDungeon();
    }

    /** Rebuilds the current stage in place (after a time-slot or quest change). */
    public void refresh() {
        if (this.stageAssets != null) {
            this.stageAssets.refreshForTimeSlot();
        }
    }

    /** Walks the player along a path (events' scripted walks); the listener hears its start and end. */
    public void walkPlayer(final motion.MovePath path, final ActionListener listener) {
        if (isPanning()) {
            runFocus(path, listener);
            return;
        }
        this.walkingStage.startPath(path, listener);
    }

    /** The camera's focus of its own runs the path at walking pace (the walker stays). */
    private void runFocus(final motion.MovePath path, final ActionListener listener) {
        this.cameraFocus.registerEntityModifier(new motion.MoveAction(
                com.torrono.beyondcode.brinolin.common.CommonUtils.pathDuration(com.torrono.beyondcode.brinolin.common.CommonUtils.walkSpeed, path),
                path, new com.torrono.beyondcode.brinolin.common.CallbackDispatcher(1, null, listener)));
    }

    /** True while the current room is the camera's focus of its own (an event's camera pan). */
    private boolean isPanning() {
        return this.cameraFocus != this.walkingStage && app.stage.DungeonScene.instance.registrar == this.cameraFocus;
    }

    /** As walkPlayer. */
    public void runPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer. */
    public void walk(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** As walkPlayer. */
    public void walkAlongPath(final motion.MovePath path, final ActionListener listener) {
        walkPlayer(path, listener);
    }

    /** The player follows a path without the walk slowdown: WalkingStage.followPath. */
    public void followPath(final motion.MovePath path, final ActionListener listener) {
        if (isPanning()) {
            runFocus(path, listener);
            return;
        }
        this.walkingStage.followPath(path, listener);
    }

    /** Holder of the footstep track the walker plays while it moves (WalkingStage.beginMove). */
    public static final class WalkAudio {
        public Object track;
    }

    /** The primary (use/talk/door) and secondary buttons of the stage and the screen transition. */
    public static final class StageControls {
        public boolean primaryButtonEnabled;
        public boolean secondaryButtonEnabled;

        /** setEnabled(false) / setEnabled(true) under the names s28 Event2801 and s30 Event3002B (inputController) call. */
        public void lock() {
            setEnabled(false);
        }

        public void unlock() {
            setEnabled(true);
        }

        public void disable() {
            setEnabled(false);
        }

        public void enable() {
            setEnabled(true);
        }

        public void setPrimaryButtonEnabled(final boolean enabled) {
            this.primaryButtonEnabled = enabled;
            // The HUD's use button shows while the walker stands at a usable hot spot (HotSpot.activateButton).
            GameContext.instance.stageHud.setMainPanelVisible(enabled);
            if (!enabled) {
                // Turned off (each hot-spot check starts so): the spot the button would use is dropped with it.
                GameContext.instance.buttonHotSpot = null;
                StageParameter.instance.activeHotSpotIndex = -1;
            }
        }

        public void setSecondaryButtonEnabled(final boolean enabled) {
            this.secondaryButtonEnabled = enabled;
        }

        /** Both buttons on or off (s67 Event6701A locks them for its walk). */
        public void setEnabled(final boolean enabled) {
            setPrimaryButtonEnabled(enabled);
            setSecondaryButtonEnabled(enabled);
        }

        /** Plays the stage's screen transition (an encounter flash when fading), then the listener. */
        public void runTransition(final ActionListener listener, final boolean fading) {
            GameContext.instance.stageHud.fadeOverlay(listener, fading);
        }
    }

    /** The blocking rectangles under the name the dream bridge assets add them by: entities. */
    public final ArrayList actorSprite = this.entities;

    /** As getActionBubble (the name the guild beach town assets give the steward its bubble by). */
    public ActionBubble getStatusHolder() {
        return getActionBubble();
    }

    /** As changeStage(stageType, entryPoint) (the name stage events of s14-s35 leave by, often from needsTransition). */
    public void prepareStage(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As changeStage(stageType, entryPoint) (the name stage events of s14-s35 leave by, often from needsTransition). */
    public void setNextStage(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As changeStage(stageType, entryPoint) (the name s03 EventQuest00102's needsTransition sends the player into the store by). */
    public void setStageValue(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As changeStage(stageType, entryPoint) (the name stage events of s14-s35 leave by, often from needsTransition). */
    public void setDestination(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As changeStage(stageType, entryPoint) (the name stage events of s14-s35 leave by, often from needsTransition). */
    public void transitionTo(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As changeStage(stageType, entryPoint) (the name stage events of s14-s35 leave by, often from needsTransition). */
    public void changeScene(final StageType stageType, final int entryPoint) {
        changeStage(stageType, entryPoint);
    }

    /** As detachFocus: the camera stays where it is while the walker moves on. */
    public void detachCamera(final WalkingStage walker) {
        detachFocus(walker);
    }

    /** As startEvent(counter, eventClassName, stageName) (the dream throne's name). */
    public boolean triggerEvent(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** As moveCameraFocus (the market guild events pan the camera by this name). */
    public void moveEntity(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As focusOn: the camera is on the walker before a pan starts from there. */
    public void moveEntityTo(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As focusOn. */
    public void placeFocusAt(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As getActionBubble (the pier's soldier gets his bubble by this name). */
    public ActionBubble getBubbleHandler() {
        return getActionBubble();
    }

    /** As startEvent(counter, eventClassName, stageName) (the grave entrance events start the next event by this name). */
    public boolean startEventScene(final int counter, final String eventClassName, final String stageName) {
        return startEvent(counter, eventClassName, stageName);
    }

    /** As enterDungeon(enemies, dungeonType, formation, escapeAllowed) (the grave quests start their fights by this name). */
    public void startDungeon(final EnemyType[] enemies, final DungeonType dungeonType, final int formation,
                             final boolean escapeAllowed) {
        enterDungeon(enemies, dungeonType, formation, escapeAllowed);
    }

    /** Takes an action bubble that getActionBubble made off the stage and frees it. */
    public void releaseActionBubble(final ActionBubble bubble) {
        if (bubble != null) {
            bubble.detachSelf();
            bubble.dispose();
        }
    }

    /** As moveCameraFocus (the names the stage events of s14-s35 pan the camera by). */
    public void moveCameraAnchor(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus. */
    public void moveCamera(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus. */
    public void moveCameraAlong(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** As moveCameraFocus. */
    public void panEntity(final motion.MovePath path, final ActionListener listener) {
        moveCameraFocus(path, listener);
    }

    /** The camera follows the walker again (after a pan): focusOn. */
    public void attachCamera(final WalkingStage walker) {
        focusOn(walker);
    }

    /** As attachCamera. */
    public void syncCameraAnchor(final WalkingStage walker) {
        focusOn(walker);
    }

    /** Whether the "usable spot" marker shows over the walker. */
    public static final class ActionIndicator {
        public boolean active;
    }

    /**
     * SceneExitCallback (fishing hands back to the stage) calls stageHudContext.stageHudAnimationManager.stop()
     * and hudPanel.reset(). The tree lost which HUD parts these were; the least that works: stop() ends the
     * HUD's busy state of the scene change, reset() shows the stage controls again.
     */
    public final GameContext stageHudContext = this;
    public final HudState stageHudAnimationManager = new HudState();
    public final HudState hudPanel = this.stageHudAnimationManager;

    /**
     * The store's customers switch (StoreOpeningListener: customers.setEnabled(true) once the store opens).
     * The tree lost what reads it; the least that works: the flag is kept here.
     */
    public final CustomerState customers = new CustomerState();

    public static final class CustomerState {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class HudState {
        public void stop() {
            if (instance != null && instance.stageHud != null) instance.stageHud.busy.set(false);
        }

        public void reset() {
            if (instance != null && instance.stageHud != null) instance.stageHud.setControlsVisible(true);
        }
    }
}
