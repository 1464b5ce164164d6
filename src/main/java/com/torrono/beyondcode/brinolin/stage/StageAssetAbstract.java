/*
 * Base class for a stage's assets. The constructor reads the stage being loaded from
 * StageParameter and picks a seasonal occasion set for it, if any. It also collects the
 * quest-specific persistent assets whose quest state currently applies. Subclasses supply the map,
 * the tiles, the tint and the lifecycle callbacks. The shared helpers add entities to the
 * GameContext, load actor and sprite textures, look up actors and assets, and re-tint the stage
 * for the time slot. refreshForTimeSlot fans the current time slot out to the subclass, the map
 * layer, the occasion assets and each persistent asset, so mapLayer must be set before it runs.
 */
package com.torrono.beyondcode.brinolin.stage;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.battle.effect.StageAssetCallback;
import app.event.util.EasingFunction;
import app.hotspot.Entity;
import app.stage.DungeonScene;
import game.GameContext;
import factory.TextureAtlasFactory;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.mainmenu.NewsType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s03_town.PersistentTownQuest111;
import com.torrono.beyondcode.brinolin.stage.s03_town.PersistentTownQuest113;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.PersistentIntersectionQuest001;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.PersistentIntersectionQuest090;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.PersistentJunkyardQuest106;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.PersistentWorkshopQuest106;
import com.torrono.beyondcode.brinolin.stage.s11_farm.PersistentFarmQuest090;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.PersistentLodgeQuest090;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.PersistentClearingQuest082;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.PersistentClearingQuest083;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.PersistentDorleNexQuest084;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.PersistentGraveMausoleumQuest109;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.PersistentCottageQuest099;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.PersistentWarehouseQuest090;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.PersistentZalnoBexQuest110;
import com.torrono.beyondcode.brinolin.stage.s40_well.PersistentWellQuest103;
import com.torrono.beyondcode.brinolin.stage.s42_beach.PersistentBeachQuest096;
import com.torrono.beyondcode.brinolin.stage.s43_highland_attic.PersistentHighlandAtticQuest103;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.PersistentManaInfuserQuest069;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.PersistentStoreAlchemyQuest069;
import com.torrono.beyondcode.brinolin.stage.special.OccasionAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.special.OccasionCHNewYear2023Assets;
import com.torrono.beyondcode.brinolin.stage.special.OccasionXMas2017Assets;

import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import entity.EventData;

import geometry.TiledTextureRegion;

import graphics.SpriteFactory;

import java.time.ZonedDateTime;

import java.util.ArrayList;

import logging.ErrorLogger;

import stage.StageBase;
import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import resource.ResourceLoader;

import scene.SceneContext;

import sort.ActorAssetSource;

import particle.ActionSprite;

import atlas.BuildableBitmapTextureAtlas;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import tween.TweenModifier;

public abstract class StageAssetAbstract {

    /**
     * Night colour that refreshForTimeSlot blends into getTintColor() when a lit stage is shown at
     * night.
     */
    public static final Color blendColor = new Color(0.4117647f, 0.37254903f, 0.7254902f);
    /**
     * Shared shadow colour, also exposed as SHADOW_COLOR below.
     */
    public static final Color shadowColor = new Color(0.12941177f, 0.12941177f, 0.12941177f);
    /** The tint of a stage that is not darkened (white: the sprites keep their colours). */
    public static final Color DEFAULT_COLOR = Color.WHITE;
    /** The night tint of the scenery (blendColor), under the names the stage assets read it by. */
    public static final Color nightTint = blendColor;
    public static final Color nightColor = blendColor;
    public static final Color NIGHT_MODE_TINT_COLOR = blendColor;
    public static final Color NIGHT_TINT = blendColor;
    /** The plain stage tint (no colour change), under the name some stage assets return it by: CommonUtils.DEFAULT_TINT. */
    public static final Color defaultTintColor = CommonUtils.DEFAULT_TINT;
    /** shadowColor under the name some stage assets return it by. */
    public static final Color SHADOW_COLOR = shadowColor;
    /** CommonUtils.DEFAULT_TINT under the name some stage assets return it by. */
    public static final Color DEFAULT_TINT = CommonUtils.DEFAULT_TINT;
    /**
     * Seasonal decorations picked once in the constructor, or null when no occasion applies to
     * this stage; refreshForTimeSlot checks for null before forwarding the time slot.
     */
    public final OccasionAssetAbstract occasionAssets;
    public final GameContext scene;
    /**
     * Parallel to actors: the QuestRandomActorPosition at index i belongs to the actor at the same
     * index, and getActorAtPosition relies on that pairing.
     */
    public final ArrayList positions = new ArrayList();
    public final ArrayList actors = new ArrayList();
    /** actors under the name the plaza quest steps hide and show them by (QuestActorVisibility). */
    public final ArrayList stageActors = this.actors;
    /**
     * The blocking rectangles and entities the walker collides with: GameContext's entities list
     * (the stage is built for GameContext.instance).
     */
    public final ArrayList entities = GameContext.instance != null ? GameContext.instance.entities : new ArrayList();
    /**
     * Quest-specific assets chosen in the constructor from quest state at load time; each one gets
     * onTimeSlot in refreshForTimeSlot, and findPersistentAsset searches them by class name.
     */
    public final ArrayList persistentAssets;
    /**
     * Loads actor textures on behalf of spawnActor and its aliases loadActorAssets and
     * loadSprite(ActorType, ...).
     */
    public final ActorAssetSource actorManager;
    /**
     * Returned by getStage and dereferenced by refreshForTimeSlot without a null check, so it must
     * be assigned before the stage is refreshed.
     */
    public StageBase mapLayer;
    /**
     * Null until loadSprite(Engine, ResourceLoader) creates it; that method uses the null check to
     * build the atlas only once.
     */
    public BuildableBitmapTextureAtlas mainSprite;
    public TiledTextureRegion actorSprite;

    /** The game context the stage is built for (the same object as scene). */
    public final GameContext gameContext;
    /** The same game context under the name some stage assets use (the stages are built for GameContext.instance). */
    public final GameContext context = GameContext.instance;

    /**
     * Only reads quest and time state here; no textures are loaded until onLoad or the loadSprite
     * and spawnActor helpers run.
     */
    public StageAssetAbstract(GameContext scene) {
        this.gameContext = scene;
        mainSprite = null;
        actorSprite = null;
        persistentAssets = new ArrayList();

        this.scene = scene;
        actorManager = new ActorAssetSource(3);
        // The stage is taken from StageParameter rather than from the scene argument, so
        // StageParameter.instance.stageToLoad must already name the stage being built.
        StageType stage = StageParameter.instance.stageToLoad;
        ZonedDateTime currentDateTime = ServerTimeSync.currentServerTime();
        OccasionAssetAbstract occasionAssets = null;
        // Chinese New Year decorations appear on the intersection while quest 112 is active or
        // while that news item's date range covers the server time; the server clock is used, not
        // the device clock.
        if (stage == StageType.INTERSECTION && (EventParameter.instance.questStatusList.get(112).isActive() || NewsType.NEWS_2023_CH_NEW_YEAR.isWithinDateRange(currentDateTime))) {
            occasionAssets = new OccasionCHNewYear2023Assets();
        } else if (stage == StageType.AVENUE && NewsType.NEWS_2022_XMAS.isWithinDateRange(currentDateTime)) {
            occasionAssets = new OccasionXMas2017Assets();
        }
        this.occasionAssets = occasionAssets;
        // Every stage gets the random inventory item quest assets; the stage-specific ones below
        // are added after it.
        ArrayList assetsToLoad = new ArrayList();
        assetsToLoad.add(new QuestRandomInventoryItemPersistentAssets());
        StageType stageToLoad = StageParameter.instance.stageToLoad;
        int stageEntryPoint = StageParameter.instance.stageEntryPoint;
        ZonedDateTime.now(CommonUtils.zoneId);
        // The mana infuser quest assets are shared by three stages and load only while quest 69 is
        // active.
        if (stageToLoad == StageType.CHAMBER || stageToLoad == StageType.CLEARING || stageToLoad == StageType.HIDEOUT) {
            if (EventParameter.instance.questStatusList.get(69).isActive()) assetsToLoad.add(new PersistentManaInfuserQuest069());
        }
        // Quest state is checked once, at construction: for example, on the grave mausoleum or
        // desert town a later change to or from night neither adds nor removes an asset. Stages
        // without a case get only the common assets.
        switch (stageToLoad) {
            case BEACH:
                // Needs quest 3 at progress 10 or more: progress 9 skips the beach assets, while
                // 10 loads them.
                if (EventParameter.instance.questStatusList.get(3).getProgress() >= 10) {
                    assetsToLoad.add(new PersistentBeachQuest096());
                }
                break;
            case CLEARING:
                if (QuestFlagManager.QuestFlagBooleanType.QUEST082_CanBeStarted.getValue() && (!EventParameter.instance.questStatusList.get(82).isActive() || EventParameter.instance.questStatusList.get(82).isActive() || EventParameter.instance.questStatusList.get(82).isCompleted()))
                    assetsToLoad.add(new PersistentClearingQuest082());
                // Loads independently of the quest 082 check above, so the clearing can hold both
                // assets.
                if (EventParameter.instance.questStatusList.get(80).isCompleted()) assetsToLoad.add(new PersistentClearingQuest083());
                break;
            case FARM:
                if (EventParameter.instance.questStatusList.get(90).isActive() || EventParameter.instance.questStatusList.get(90).isCompleted()) {
                    assetsToLoad.add(new PersistentFarmQuest090());
                }
                break;
            case HIGHLAND_ATTIC:
                if (EventParameter.instance.questStatusList.get(3).getProgress() >= 34) {
                    assetsToLoad.add(new PersistentHighlandAtticQuest103());
                }
                break;
            case INTERSECTION:
                // Both branches apply only when the player enters through entry point 1. The first
                // covers quest 3 started or done while quest 90 has not begun. The second covers
                // quest 90 completed with the well upgrade event flag set. At most one of the two
                // assets is added.
                if (stageEntryPoint == 1 && (EventParameter.instance.questStatusList.get(3).isActive() || EventParameter.instance.questStatusList.get(3).isCompleted()) && !EventParameter.instance.questStatusList.get(90).isActive() && !EventParameter.instance.questStatusList.get(90).isCompleted())
                    assetsToLoad.add(new PersistentIntersectionQuest090());
                else if (stageEntryPoint == 1 && QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLUpgrade1EventSet.getValue() && EventParameter.instance.questStatusList.get(90).isCompleted())
                    assetsToLoad.add(new PersistentIntersectionQuest001());
                break;
            case JUNKYARD:
                // Needs quest 79 completed, the market unlocked and at least 10 on the escape
                // device counter: a counter of 9 leaves the junkyard without the quest 106 assets.
                // The workshop case below uses the same test.
                if (EventParameter.instance.questStatusList.get(79).isCompleted() && EventParameter.instance.isMARKETUnlocked && QuestFlagManager.QuestFlagIntegerType.QUEST106_Counter_ITEM_EF_EscapeDevice.getValue() >= 10) {
                    assetsToLoad.add(new PersistentJunkyardQuest106());
                }
                break;
            case COTTAGE:
                assetsToLoad.add(new PersistentCottageQuest099());
                break;
            case LODGE:
                if (EventParameter.instance.questStatusList.get(90).isActive() || EventParameter.instance.questStatusList.get(90).isCompleted())
                    assetsToLoad.add(new PersistentLodgeQuest090());
                break;
            case TOWN:
                if (EventParameter.instance.questStatusList.get(0).isCompleted()) assetsToLoad.add(new PersistentTownQuest111());
                // Quest 113's assets stay only while its progress is below 2 (0 or 1) and quest 80
                // is completed.
                if (EventParameter.instance.questStatusList.get(113).getProgress() < 2 && EventParameter.instance.questStatusList.get(80).isCompleted())
                    assetsToLoad.add(new PersistentTownQuest113());
                break;
            case DORLENEX:
                // Progress must exceed 4, so progress 4 is not enough and 5 is; a completed quest
                // 80 also qualifies.
                if (EventParameter.instance.questStatusList.get(80).getProgress() > 4 || EventParameter.instance.questStatusList.get(80).isCompleted())
                    assetsToLoad.add(new PersistentDorleNexQuest084());
                break;
            case GRAVE_MAUSOLEUM:
                // Needs quest 3 at progress 13 or more, quest 109 not completed, and a time slot
                // other than NIGHT at load time.
                if (EventParameter.instance.questStatusList.get(3).getProgress() >= 13 && !EventParameter.instance.questStatusList.get(109).isCompleted() && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
                    assetsToLoad.add(new PersistentGraveMausoleumQuest109());
                break;
            case WAREHOUSE:
                // Needs quest 3 at progress 11 or more, quest 90 at progress exactly 2 or 3, and
                // the harbor master flag still unset.
                if (EventParameter.instance.questStatusList.get(3).getProgress() >= 11 && (EventParameter.instance.questStatusList.get(90).getProgress() == 2 || EventParameter.instance.questStatusList.get(90).getProgress() == 3) && !EventQuest10101.isFlagSet("harbor_master")) {
                    assetsToLoad.add(new PersistentWarehouseQuest090());
                }
                break;
            case WELL:
                if (!EventParameter.instance.questStatusList.get(103).isCompleted()) assetsToLoad.add(new PersistentWellQuest103());
                break;
            case DESERT_TOWN:
                // Progress must be above 12, so 13 or more, and the stage must load outside the
                // NIGHT slot.
                if (EventParameter.instance.questStatusList.get(3).getProgress() > 12 && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
                    assetsToLoad.add(new PersistentZalnoBexQuest110());
                break;
            case STORE_ALCHEMY:
                assetsToLoad.add(new PersistentStoreAlchemyQuest069());
                break;
            case WORKSHOP:
                if (EventParameter.instance.questStatusList.get(79).isCompleted() && EventParameter.instance.isMARKETUnlocked && QuestFlagManager.QuestFlagIntegerType.QUEST106_Counter_ITEM_EF_EscapeDevice.getValue() >= 10) {
                    assetsToLoad.add(new PersistentWorkshopQuest106());
                }
                break;
        }
        if (assetsToLoad.size() == 0) {
            assetsToLoad = null;
        }
        if (assetsToLoad != null && !assetsToLoad.isEmpty()) {
            persistentAssets.addAll(assetsToLoad);
        }
    }

    /**
     * Static helper that touches only the given sprite. It first adds the initializers for alpha,
     * movement and colour flicker, then the particle modifiers that fade, shift (sine easing) and
     * loop the colour.
     */
    public static void addDefaultModifiers(ActionSprite sprite) {
        sprite.addInitializer(new AlphaModifier(0.8f, 0.8f, 0));
        sprite.addInitializer(new MoveModifier(2f, 8f, -12f, -15f, false));
        sprite.addInitializer(new MoveModifier(0f, 0f, -10f, -10f, 0));
        sprite.addInitializer(new AlphaModifier(0f, 360f, 1));
        sprite.addInitializer(new ColorFlickerModifier(2.6f, 2.6f));
        sprite.addInitializer(new AlphaModifier(0.4f, 0.4f, 2));
        sprite.addParticleModifier(new ColorFade(2.0f, 2.6f, 0.8f, 0.0f));
        sprite.addParticleModifier(new ColorShift(0.0f, 2.6f, 0.4f, 1.4f, 0.4f, 1.4f, EasingFunction.sineIn()));
        sprite.addParticleModifier(new ColorLoop(1f, 0.99215686f, 1f, 0.56078434f, 1f, 0.3019608f, 1f));
    }

    /**
     * Both steps are needed: attaching to entityLayer makes the entity drawn, and adding to
     * scene.entities makes it one of the entities the walker collides with; removeEntity undoes
     * both.
     */
    public final void addEntity(Entity entity) {
        scene.entityLayer.attachChild(entity);
        scene.entities.add(entity);
    }

    /** The reverse of addEntity: detaches the entity from its layer and drops it from scene.entities (dortador.EventHandler). */
    public final void removeEntity(Entity entity) {
        // Detaching alone would leave the entity in scene.entities, where it would still take part
        // in collisions.
        entity.detachSelf();
        scene.entities.remove(entity);
    }

    /** addEntity under the name the persistent assets (PersistentAssetAbstract.addAsset) add their props by. */
    public final void addAsset(Entity entity) {
        this.addEntity(entity);
    }

    /** findPersistentAsset under the name the random item pickup event looks its quest assets up by. */
    public final PersistentAssetAbstract getAssetByName(String className) {
        return this.findPersistentAsset(className);
    }

    /** Adds an actor or prop to the stage (addEntity). */
    public final void addActor(Entity entity) {
        this.addEntity(entity);
    }

    /** The clock room adds its lamp base and display counters under this name (addEntity). */
    public final void addObstacle(Entity entity) {
        this.addEntity(entity);
    }

    /** The mine entrance adds its props under this name (addEntity). */
    public final void addObject(Entity entity) {
        this.addEntity(entity);
    }

    /** Loads the textures of one actor type (spawnActor). */
    public final void loadActorAssets(ActorType actorConfig, final Engine engine, ResourceLoader resourceLoader) {
        this.spawnActor(actorConfig, engine, resourceLoader);
    }

    /**
     * Compares against getClass().getName(), the fully qualified name.
     * "com.torrono.beyondcode.brinolin.stage.s11_farm.PersistentFarmQuest090" matches, but
     * "PersistentFarmQuest090" alone does not. Returns the first match, or null when the asset was
     * not loaded for this stage.
     */
    public final PersistentAssetAbstract findPersistentAsset(String className) {
        for (Object asset : persistentAssets) {
            PersistentAssetAbstract persistentAsset = (PersistentAssetAbstract) asset;
            if (persistentAsset.getClass().getName().equals(className)) return persistentAsset;
        }
        return null;
    }

    /** getActorAtPosition under the name the repeatable quests' stage events call it by. */
    public final ActorAbstract getActor(QuestRandomActorPosition position) {
        return getActorAtPosition(position);
    }

    /**
     * Matches positions by identity (==), not equals, and returns the actor at the same index. The
     * result is null when the position was never placed. actors must hold an entry at the matching
     * index, or get throws.
     */
    public final ActorAbstract getActorAtPosition(QuestRandomActorPosition position) {
        int index = 0;
        while (index < positions.size()) {
            if (positions.get(index) == position) return (ActorAbstract) actors.get(index);
            index++;
        }
        return null;
    }

    /**
     * Tile at column x, row y; callers keep x within 0..getLastColumn() and y within
     * 0..getLastRow().
     */
    public abstract TileType getTileType(int x, int y);

    /**
     * Map width in tiles; getWidth and getLastColumn derive from it.
     */
    public abstract int getWidth2();

    /**
     * Map height in tiles; getLastRow defaults to this minus one.
     */
    public abstract int getHeight2();

    /** Index of the map's last tile column (the walker may not step past it). */
    public final int getLastColumn() {
        return getWidth2() - 1;
    }

    /** The map's width in tiles (getWidth2), as the desert ruin's tile lookup reads it. */
    public final int getWidth() {
        return getWidth2();
    }

    /** Index of the map's last tile row (a stage whose table holds a row more, below getHeight2's, overrides it). */
    public int getLastRow() {
        return getHeight2() - 1;
    }

    /**
     * Dark stages keep their own tint at night: refreshForTimeSlot then resets the light effect
     * and skips the night blend.
     */
    public abstract boolean isDarkStage();

    public abstract void onLoad(Engine engine, ResourceLoader pResourceLoader);

    public abstract void onEnter();

    public abstract void onExit();

    /**
     * Called by refreshForTimeSlot before the map layer, the occasion assets and the persistent
     * assets are told of the same slot.
     */
    public abstract void onTimeSlotChanged(TimeSlot timeSlot);

    public abstract void onTick(int timeStep);

    public abstract void onInput(SceneContext sceneContext);

    /**
     * Subclass hook, separate from getStage, which returns the mapLayer field directly.
     */
    public abstract StageBase getMapLayer();

    /** The stage's built StageBase (mapLayer), under the name TaskDispatcher reads it by. */
    public StageBase getStage() {
        return mapLayer;
    }

    /**
     * Base tint for the overlay; at night on a lit stage refreshForTimeSlot blends it with
     * blendColor instead of using it as is.
     */
    public abstract Color getTintColor();

    /**
     * Every actor-loading alias in this class ends here and delegates to actorManager.
     */
    public final void spawnActor(ActorType actorConfig, final Engine engine, ResourceLoader resourceLoader) {
        actorManager.loadActor(actorConfig, engine, resourceLoader);
    }

    /** Loads one actor type's textures (spawnActor), under the name the desert town quest layer calls it by. */
    public final void loadSprite(ActorType actorConfig, final Engine engine, ResourceLoader resourceLoader) {
        spawnActor(actorConfig, engine, resourceLoader);
    }

    /**
     * The atlas is 860 by 216, and the actor region is cut from it as a 10 by 2 tile grid. The
     * early return makes later calls do nothing once the atlas exists.
     */
    public final void loadSprite(final Engine engine, ResourceLoader resourceLoader) {
        if (mainSprite != null) return;

        mainSprite = TextureAtlasFactory.createAtlas(engine, 860, 216, TextureOptions.DEFAULT);
        actorSprite = SpriteFactory.createTiledRegion(mainSprite, resourceLoader, "actors/malevalice.png", 10, 2);

        // If building fails, the error is logged and load() is skipped. mainSprite is already
        // non-null at that point, so later calls return early and do not retry.
        try {
            mainSprite.build(new BlackPawnTextureAtlasBuilder(0));
            mainSprite.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Default transition does nothing visible: it calls onStart and then onComplete at once, so
     * listeners see both calls in order. Subclasses may override it to animate.
     */
    public void runTransition(ActionListener listener) {
        listener.onStart();
        listener.onComplete();
    }

    /** As runMoveSequence (the guild hall of s19 sways its windows and chandelier shadows by this name). */
    public final void attachMoveSequence(EventData dropActor, float delay, float pause) {
        runMoveSequence(dropActor, delay, pause);
    }

    /**
     * Tweens from delay to pause, holds for a 0.3 DelayModifier, then tweens back. The
     * StageAssetCallback gets this stage and the same arguments when the sequence ends.
     */
    public final void runMoveSequence(EventData dropActor, float delay, float pause) {
        StageAssetCallback callback = new StageAssetCallback(this, dropActor, delay, pause);
        dropActor.registerEntityModifier(new SequenceModifier(
                null,
                callback,
                new Modifier[]{
                        new TweenModifier(5f, delay, pause, 0),
                        new DelayModifier(0.3f),
                        new TweenModifier(5f, pause, delay, 0)
                }
        ));
    }

    /**
     * The effective time slot is re-read for each step, and the steps run in a fixed order: light
     * reset, overlay tint, then notification of the stage, map layer, occasion assets and
     * persistent assets.
     */
    public final void refreshForTimeSlot() {
        TimeSlot currentTimeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        // The light effect is reset in every case except night on a lit stage; dark stages are
        // reset even at night.
        if (currentTimeSlot != TimeSlot.NIGHT || isDarkStage()) {
            GameContext.instance.stageView.lightEffect.reset();
        }
        // At night on a lit stage the tint is blended with the night color
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT && !isDarkStage()) {
            Color c;
            // The stage type chooses which of the two blend formulas mixes the tint with the night
            // colour.
            if (StageParameter.instance.stageToLoad.useBlendColor1()) {
                c = CommonUtils.blendColor1(getTintColor(), blendColor);
            } else {
                c = CommonUtils.blendColor2(getTintColor(), blendColor);
            }
            DungeonScene.instance.tintLayer.overlay.setColor(c);
        } else {
            // Outside the night blend the overlay takes the stage's plain tint, so any earlier
            // night colour is replaced.
            DungeonScene.instance.tintLayer.overlay.setColor(getTintColor());
        }
        onTimeSlotChanged(GeneralParameter.current.getEffectiveTimeSlot());
        // mapLayer must be non-null here; the subclass sets it when the stage is built.
        mapLayer.onTimeSlotChanged(GeneralParameter.current.getEffectiveTimeSlot());
        if (occasionAssets != null) {
            occasionAssets.onTimeSlotChanged(GeneralParameter.current.getEffectiveTimeSlot());
        }
        // Every persistent asset chosen at construction is told the slot, including those whose
        // load condition no longer holds.
        for (Object asset : persistentAssets) {
            ((PersistentAssetAbstract) asset).onTimeSlot(GeneralParameter.current.getEffectiveTimeSlot());
        }
    }
}
