/*
 * Builds and tears down the market stage: its walkable-tile table, scenery textures, night lights,
 * door overlays, flag poles, stalls, particle effects, and the actors whose presence depends on
 * the time slot, quest flags and the saved stall inventory. onLoad creates and loads the texture
 * atlases and actor assets. onInput assembles the sprites, actors and hot spots from them, onEnter
 * detaches and disposes every sprite and actor, and onExit unloads the atlases, so the sprite
 * fields hold values only between onInput and onEnter. onTick maps a hot spot type to the event it
 * starts, checking quest states before the plain per-type events, while getMapLayer and
 * getQuestStageClassName pick by the same quest precedence. applyNightTint recolours the scenery
 * and toggles the light sprites, and the door setters show or hide the open-door overlays with an
 * optional sound.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.MarketStallInventory;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2004;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import graphics.SpriteFactory;

import label.TextLabel;

import app.battle.effect.EffectHelper;
import app.battle.effect.PortalEffect;

import logging.ErrorLogger;

import app.market.BirdRoofMarketStage;
import app.market.MarketQuest005Stage;
import app.market.MarketScene;

import font.Font;

import app.hotspot.HotSpot;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import entity.Entity;
import entity.EventData;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import particle.ActionSprite;

import app.particle.initializer.ColorInitializer;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import app.particle.modifier.ColorFade;

import scene.SceneContext;

import app.ui.RandomOffsetInitializer;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import java.util.ArrayList;

/**
 * Market stage assets. TILE_TYPES holds 9 rows of 22 (198 entries). Only rows 3 to 7, columns 2 to
 * 20, are DIRTFLOOR; rows 0 to 2, row 8 and the border columns are UNUSED.
 */
public class MarketStageAssets extends StageAssetAbstract {
    // Tile layout, 22 tiles per row
    public static final TileType[] TILE_TYPES = new TileType[]{
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED};
    /**
     * Returned unchanged by getTintColor.
     */
    public static final Color backgroundColor = Color.b;
    /**
     * An 800×960 atlas holding both base halves: texBase1 is placed at atlas y 0 and texBase2 at
     * atlas y 480.
     */
    public TextureAtlas baseAtlas1;
    public TextureRegion texBase1;
    public TextureRegion texBase2;
    /**
     * An 800×427 atlas holding the three roof pieces at atlas y 0, 113 and 270.
     */
    public TextureAtlas roofAtlas;
    public TextureRegion texRoofLeft;
    public TextureRegion texRoofBottom1;
    public TextureRegion texRoofBottom2;
    /**
     * A 174×64 atlas shared by the seven light textures. texMarketLightmage backs four sprites,
     * texLightfighter1 backs four and texLightfighter2 backs two.
     */
    public TextureAtlas lightAtlas;
    public TextureRegion texLightguildOuter;
    public TextureRegion texLightguildInner;
    public TextureRegion texLightdoor;
    public TextureRegion texMarketLightguild;
    public TextureRegion texMarketLightmage;
    public TextureRegion texLightfighter1;
    public TextureRegion texLightfighter2;
    /**
     * A 99×56 atlas for the three open-door overlays, placed side by side at atlas x 0, 43 and 74.
     */
    public TextureAtlas doorAtlas;
    public TextureRegion texDoorguild;
    public TextureRegion texDoorFighterMarket;
    public TextureRegion texDoorCalbeVan;
    /**
     * Holds the flag pole texture (entranceTexture) and carriageTexture. carriageTexture is drawn
     * by flagSprite, while carriageSprite draws texStall2.
     */
    public TextureAtlas carriageAtlas;
    public TextureRegion entranceTexture;
    public TextureRegion carriageTexture;
    /**
     * Buildable atlas whose tiled region has 4 columns by 1 row of banner frames; each flag pole
     * animates one copy.
     */
    public BuildableBitmapTextureAtlas flagBannerAtlas;
    public TiledTextureRegion flagBannerAnimTexture;
    /**
     * Buildable atlas whose tiled region has 1 column by 4 rows of shadow frames, drawn at the
     * foot of each flag pole.
     */
    public BuildableBitmapTextureAtlas flagShadowAtlas;
    public TiledTextureRegion flagShadowAnimTexture;
    /**
     * Holds flagShadowSpriteTexture, a 2×2 tiled region drawn by flagShadowSprite.
     */
    public BuildableBitmapTextureAtlas sleepingStomperAtlas;
    public TiledTextureRegion flagShadowSpriteTexture;
    /**
     * texStall1 backs both entries of stallSprites; texStall2 backs carriageSprite.
     */
    public TextureAtlas stallAtlas;
    public TextureRegion texStall1;
    public TextureRegion texStall2;
    /**
     * Each content atlas holds a 7-column tiled strip, one frame per tile index 0 to 6 that
     * setStallContent chooses. Atlas 1 serves the two stalls and atlas 2 serves the carriage.
     */
    public BuildableBitmapTextureAtlas stallContentAtlas1;
    public TiledTextureRegion stallContentSpritesTexture;
    public BuildableBitmapTextureAtlas stallContentAtlas2;
    public TiledTextureRegion stallContentSpriteTexture;
    /**
     * Created in onLoad, configured and started in onInput, and disposed in onEnter.
     */
    public ParticleEmitter leafParticles;
    /**
     * onInput always creates floristActor and man04Actor. The others depend on flags and the time
     * slot, and stay null when not created; onEnter checks them for null.
     */
    public ActorAbstract floristActor;
    public ActorAbstract man04Actor;
    public ActorAbstract fighterInquirerActor;
    /**
     * These are set only when the bazaar counter is 0, the time slot is not NIGHT, and the
     * matching inventory slot (0, 1 or 2) has a stall type.
     */
    public ActorAbstract stallActor1;
    public ActorAbstract stallActor2;
    public ActorAbstract stallActor3;
    /**
     * Set only when the bazaar counter is 0 at NIGHT; it takes the place of the stall vendors.
     */
    public ActorAbstract merchantActor;
    /**
     * Two flag poles. The banner and shadow animations at the same index are children of the pole
     * at that index.
     */
    public InteractableActor[] entranceSprites;
    public InteractableActor flagSprite;
    public ShelfHotSpot flagShadowSprite;
    /**
     * Both arrays have length 2, indexed in step with entranceSprites.
     */
    public AnimatedSprite[] flagBannerAnims;
    public AnimatedSprite[] flagShadowAnims;
    /**
     * Two stalls. Each is the parent of the stallContentSprites entry at the same index.
     */
    public InteractableActor[] stallSprites;
    public AnimatedSprite[] stallContentSprites;
    /**
     * The carriage's content overlay, addressed as stall number 2 by setStallContent.
     */
    public AnimatedSprite stallContentSprite;
    public InteractableActor carriageSprite;
    /**
     * The background-layer root sprite. Most scenery, lights, doors and labels are its children,
     * so positions given to them are relative to it.
     */
    public Sprite sceneRoot;
    public Sprite sprRoofBottom1;
    public Sprite sprRoofBottom2;
    public Sprite sprRoofLeft;
    public Sprite sprBaseRight;
    /**
     * These fourteen light sprites, together with the guild and door lights below, are visible
     * only while applyNightTint(true) is in effect.
     */
    public Sprite sprMarketGuildLight;
    public Sprite sprMageLight1;
    public Sprite sprMageLight2;
    public Sprite sprMageLight3;
    public Sprite sprMageLight4;
    public Sprite sprFighterLight1;
    public Sprite sprFighterLight2;
    public Sprite sprFighterLight3;
    public Sprite sprFighterLight4;
    public Sprite sprFighterLight5;
    public Sprite sprFighterLight6;
    public Sprite sprGuildLight;
    public Sprite sprGuildLight2;
    public Sprite sprDoorLight;
    /**
     * Open-door overlays, hidden when built and shown only through the door setters.
     */
    public Sprite sprDoorGuild;
    public Sprite sprDoorFighter;
    public Sprite sprDoorMage;
    public TextLabel guildNameLabel;
    public TextLabel mageGuildLabel;
    /**
     * Tinted by applyNightTint and told to close by runTransition.
     */
    public PortalEffect guildLightLayout;
    public ParticleEmitter smokeParticles;

    /**
     * Returns the event class name for the first active quest in the order 2, 3, 4, or null when
     * none is active. Example: with quests 3 and 4 both active, EventQuest00401 is returned.
     * getMapLayer uses the same order.
     */
    public static String getQuestStageClassName() {
        if (EventParameter.instance.questStatusList.get(2).isActive()) {
            return EventQuest00308.class.getName();
        }
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return EventQuest00401.class.getName();
        }
        return EventParameter.instance.questStatusList.get(4).isActive() ? EventQuest00502.class.getName() : null;
    }

    @Override
    public final Color getTintColor() {
        return backgroundColor;
    }

    @Override
    public final TileType getTileType(int column, int row) {
        // Row-major lookup with 22 columns: column 3, row 4 gives 4 * 22 + 3 = 91. Column must
        // stay within 0..21 and row within 0..8 (getLastRow), and the array is not bounds-checked here, so
        // anything further out throws ArrayIndexOutOfBoundsException.
        return TILE_TYPES[(row * 22) + column];
    }

    /**
     * Matches the 22 columns per row that getTileType multiplies by.
     */
    @Override
    public final int getWidth2() {
        return 22;
    }

    @Override
    public final int getHeight2() {
        return 8;
    }
    /** The table's last row: it holds one below getHeight2's, where the walker stands at the map's bottom edge. */
    @Override
    public final int getLastRow() { return TILE_TYPES.length / getWidth2() - 1; }

    @Override
    public final boolean isDarkStage() {
        return false;
    }

    /**
     * Builds the whole scene from the regions loaded by onLoad, so it must run after onLoad. Each
     * child is attached after its parent exists. The later actor and stall branches read quest
     * flags, the effective time slot and the saved stall inventory to decide what appears and
     * which hot spots are registered.
     */
    @Override
    public final void onInput(SceneContext engine) {
        // Scaling about the top-left corner keeps the root anchored at (0,0) while doubling its
        // size; the scenery children below are placed relative to it.
        this.sceneRoot = new Sprite(0.0f, 0.0f, this.texBase1, engine);
        this.sceneRoot.setScaleCenter(0.0f, 0.0f);
        this.sceneRoot.setScale(2.0f);
        Entity backLayer = this.scene.backgroundLayer;
        ArrayList hotSpotList = this.scene.hotSpotList;
        backLayer.attachChild(this.sceneRoot);
        // The right base half is a child of the root at x 750, so the two halves form one scaled
        // backdrop.
        this.sprBaseRight = new Sprite(750.0f, 0.0f, this.texBase2, engine);
        this.sceneRoot.attachChild(this.sprBaseRight);
        // The roof strip is turned 90° about its top-left corner, so its texture height becomes
        // its on-screen width (2 × height after scaling). Using that as x keeps the turned strip
        // in place. It goes on the foreground layer, so it draws over actors.
        this.sprRoofLeft = new Sprite(this.texRoofLeft.getHeight() * 2.0f, 0.0f, this.texRoofLeft, engine);
        this.sprRoofLeft.setScaleCenter(0.0f, 0.0f);
        this.sprRoofLeft.setScale(2.0f);
        this.sprRoofLeft.setRotationCenter(0.0f, 0.0f);
        this.sprRoofLeft.setRotation(90.0f);
        this.scene.foregroundLayer.attachChild(this.sprRoofLeft);
        // The bottom roof sits on the foreground layer at (206, 646). Its second half is attached
        // as a child at x 750, mirroring the base halves.
        this.sprRoofBottom1 = new Sprite(206.0f, 646.0f, this.texRoofBottom1, engine);
        this.sprRoofBottom1.setScaleCenter(0.0f, 0.0f);
        this.sprRoofBottom1.setScale(2.0f);
        this.scene.foregroundLayer.attachChild(this.sprRoofBottom1);
        this.sprRoofBottom2 = new Sprite(750.0f, 0.0f, this.texRoofBottom2, engine);
        this.sprRoofBottom1.attachChild(this.sprRoofBottom2);
        this.guildLightLayout = new PortalEffect(1216.0f, 422.0f, engine);
        // Every light sprite follows the same steps: the same source/destination blend pair, a
        // child of sceneRoot, and registerSprite. Their visibility is left to applyNightTint.
        this.sprGuildLight = new Sprite(494.0f, -21.0f, this.texLightguildOuter, engine);
        this.sprGuildLight.blendFunctionSource = 770;
        this.sprGuildLight.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprGuildLight);
        registerSprite(this.sprGuildLight);
        this.sprGuildLight2 = new Sprite(618.0f, 53.0f, this.texLightguildInner, engine);
        this.sprGuildLight2.blendFunctionSource = 770;
        this.sprGuildLight2.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprGuildLight2);
        registerSprite(this.sprGuildLight2);
        this.sprDoorLight = new Sprite(532.0f, 147.0f, this.texLightdoor, engine);
        this.sprDoorLight.blendFunctionSource = 770;
        this.sprDoorLight.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprDoorLight);
        registerSprite(this.sprDoorLight);
        this.sprMarketGuildLight = new Sprite(611.0f, 93.0f, this.texMarketLightguild, engine);
        this.sprMarketGuildLight.blendFunctionSource = 770;
        this.sprMarketGuildLight.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprMarketGuildLight);
        registerSprite(this.sprMarketGuildLight);
        // The four mage lights share one texture in a 2×2 grid: x 704 or 801, y 49 or 114.
        this.sprMageLight1 = new Sprite(704.0f, 49.0f, this.texMarketLightmage, engine);
        this.sprMageLight1.blendFunctionSource = 770;
        this.sprMageLight1.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprMageLight1);
        registerSprite(this.sprMageLight1);
        this.sprMageLight2 = new Sprite(801.0f, 49.0f, this.texMarketLightmage, engine);
        this.sprMageLight2.blendFunctionSource = 770;
        this.sprMageLight2.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprMageLight2);
        registerSprite(this.sprMageLight2);
        this.sprMageLight3 = new Sprite(704.0f, 114.0f, this.texMarketLightmage, engine);
        this.sprMageLight3.blendFunctionSource = 770;
        this.sprMageLight3.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprMageLight3);
        registerSprite(this.sprMageLight3);
        this.sprMageLight4 = new Sprite(801.0f, 114.0f, this.texMarketLightmage, engine);
        this.sprMageLight4.blendFunctionSource = 770;
        this.sprMageLight4.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprMageLight4);
        registerSprite(this.sprMageLight4);
        // Fighter lights 1 to 4 share texLightfighter1, and 5 and 6 share texLightfighter2, placed
        // just above lights 1 and 2 (y 63 against 78).
        this.sprFighterLight1 = new Sprite(397.0f, 78.0f, this.texLightfighter1, engine);
        this.sprFighterLight1.blendFunctionSource = 770;
        this.sprFighterLight1.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprFighterLight1);
        registerSprite(this.sprFighterLight1);
        this.sprFighterLight2 = new Sprite(419.0f, 78.0f, this.texLightfighter1, engine);
        this.sprFighterLight2.blendFunctionSource = 770;
        this.sprFighterLight2.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprFighterLight2);
        registerSprite(this.sprFighterLight2);
        this.sprFighterLight3 = new Sprite(405.0f, 136.0f, this.texLightfighter1, engine);
        this.sprFighterLight3.blendFunctionSource = 770;
        this.sprFighterLight3.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprFighterLight3);
        registerSprite(this.sprFighterLight3);
        this.sprFighterLight4 = new Sprite(449.0f, 136.0f, this.texLightfighter1, engine);
        this.sprFighterLight4.blendFunctionSource = 770;
        this.sprFighterLight4.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprFighterLight4);
        registerSprite(this.sprFighterLight4);
        this.sprFighterLight5 = new Sprite(397.0f, 63.0f, this.texLightfighter2, engine);
        this.sprFighterLight5.blendFunctionSource = 770;
        this.sprFighterLight5.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprFighterLight5);
        registerSprite(this.sprFighterLight5);
        this.sprFighterLight6 = new Sprite(419.0f, 63.0f, this.texLightfighter2, engine);
        this.sprFighterLight6.blendFunctionSource = 770;
        this.sprFighterLight6.blendFunctionDestination = 771;
        this.sceneRoot.attachChild(this.sprFighterLight6);
        registerSprite(this.sprFighterLight6);
        // All three door overlays start hidden. setGuildDoorOpen, setFighterMarketDoorOpen and
        // setCalbeVanDoorOpen toggle them later.
        this.sprDoorGuild = new Sprite(519.0f, 133.0f, this.texDoorguild, engine);
        this.sceneRoot.attachChild(this.sprDoorGuild);
        this.sprDoorGuild.visible = false;
        this.sprDoorFighter = new Sprite(343.0f, 135.0f, this.texDoorFighterMarket, engine);
        this.sceneRoot.attachChild(this.sprDoorFighter);
        this.sprDoorFighter.visible = false;
        this.sprDoorMage = new Sprite(751.0f, 94.0f, this.texDoorCalbeVan, engine);
        this.sceneRoot.attachChild(this.sprDoorMage);
        this.sprDoorMage.visible = false;
        // The three arrays are sized together and filled by the same index in the loop below.
        this.entranceSprites = new InteractableActor[2];
        this.flagBannerAnims = new AnimatedSprite[2];
        this.flagShadowAnims = new AnimatedSprite[2];
        // Two flag poles at x 2060 and 2150 on the same row, sharing the pole texture.
        this.entranceSprites[0] = new InteractableActor(2060.0f, 42.0f, this.entranceTexture, engine, 0.0f, 8.0f);
        this.entranceSprites[1] = new InteractableActor(2150.0f, 42.0f, this.entranceTexture, engine, 0.0f, 8.0f);
        for (int i = 0; i < this.entranceSprites.length; i++) {
            this.entranceSprites[i].setScale(2.0f);
            addEntity(this.entranceSprites[i]);
            this.flagBannerAnims[i] = new AnimatedSprite(0.0f, 0.0f, this.flagBannerAnimTexture, engine);
            this.flagBannerAnims[i].setScaleCenter(0.0f, 0.0f);
            // Both animations advance one frame every 250 ms.
            this.flagBannerAnims[i].animate((long) 250);
            this.entranceSprites[i].attachChild(this.flagBannerAnims[i]);
            // The shadow's y is the pole height minus the shadow height, which puts the bottom
            // edges of pole and shadow level. Example: a 150 px pole with a 3 px shadow frame
            // gives y 147.
            this.flagShadowAnims[i] = new AnimatedSprite(0.0f, this.entranceTexture.getHeight() - this.flagShadowAnimTexture.getHeight(), this.flagShadowAnimTexture, engine);
            this.flagShadowAnims[i].setScaleCenter(0.0f, 0.0f);
            this.flagShadowAnims[i].animate((long) 250);
            this.entranceSprites[i].attachChild(this.flagShadowAnims[i]);
        }
        // flagSprite draws the carriage texture at (1954, 550), 100 px right of man04Actor. At
        // night it is hidden along with man04Actor.
        this.flagSprite = new InteractableActor(1954.0f, 550.0f, this.carriageTexture, engine, 0.0f, 120.0f);
        this.flagSprite.setScale(2.0f);
        addEntity(this.flagSprite);
        // Drawn with the 2×2 tiled texture, animated at 250 ms per frame and mirrored
        // horizontally. It is hidden at night together with flagSprite.
        this.flagShadowSprite = new ShelfHotSpot(2200.0f, 618.0f, this.flagShadowSpriteTexture, engine, 0.0f, 40.0f);
        this.flagShadowSprite.setScale(2.0f);
        this.flagShadowSprite.animate((long) 250);
        this.flagShadowSprite.setFlippedHorizontal(true);
        addEntity(this.flagShadowSprite);
        this.stallSprites = new InteractableActor[2];
        // Stall x positions are written as sums: 255 + 41 = 296 and 255 + 65 = 320, at y 456 and
        // 298.
        this.stallSprites[0] = new InteractableActor(255.0f + 41.0f, 456.0f, this.texStall1, engine, 0.0f, 70.0f);
        this.stallSprites[1] = new InteractableActor(255.0f + 65.0f, 298.0f, this.texStall1, engine, 0.0f, 70.0f);
        for (InteractableActor sprite : this.stallSprites) {
            sprite.setScale(2.0f);
            addEntity(sprite);
        }
        // The carriage sits at x 369 + 45 = 414, y 552, drawn with texStall2.
        this.carriageSprite = new InteractableActor(369.0f + 45.0f, 552.0f, this.texStall2, engine, 0.0f, 35.0f);
        this.carriageSprite.setScale(2.0f);
        addEntity(this.carriageSprite);
        // Sizing by stallSprites.length keeps content i paired with stall i. Each overlay sits 51
        // px down inside its stall and starts on frame 0 until setStallContent runs.
        this.stallContentSprites = new AnimatedSprite[this.stallSprites.length];
        int i2 = 0;
        while (i2 < this.stallContentSprites.length) {
            this.stallContentSprites[i2] = new AnimatedSprite(0.0f, 51.0f, this.stallContentSpritesTexture, engine);
            this.stallSprites[i2].attachChild(this.stallContentSprites[i2]);
            i2++;
        }
        this.stallContentSprite = new AnimatedSprite(0.0f, 0.0f, this.stallContentSpriteTexture, engine);
        this.carriageSprite.attachChild(this.stallContentSprite);
        // Both labels use the smaller dialog font. The guild label is scaled to 0.5 and the mage
        // label to 0.3, each about its top-left corner.
        Font smallFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
        this.guildNameLabel = new TextLabel(508.0f + 26.0f, 83.0f, smallFont, GameHelper.getStringResource(R.string.name_display_town_merchantguild), engine);
        this.guildNameLabel.setColor(CommonUtils.textColor);
        this.guildNameLabel.setScaleCenter(0.0f, 0.0f);
        this.guildNameLabel.setScale(0.5f);
        this.sceneRoot.attachChild(this.guildNameLabel);
        this.mageGuildLabel = new TextLabel(768.0f + 37.0f, 86.0f, smallFont, GameHelper.getStringResource(R.string.name_display_market_mageguild), engine);
        // The mage label's colour is set through its color field followed by onUpdateColor;
        // applyNightTint uses the same pair later.
        this.mageGuildLabel.color.i(CommonUtils.textColor);
        this.mageGuildLabel.onUpdateColor();
        this.mageGuildLabel.setScaleCenter(0.0f, 0.0f);
        this.mageGuildLabel.setScale(0.3f);
        this.sceneRoot.attachChild(this.mageGuildLabel);
        // The leaf emitter covers an area anchored at (1065, 91) on sceneRoot. Every setup call
        // below targets particle system 0, the one this emitter creates.
        this.leafParticles.addAreaEmitter(1024.0f + 41.0f, 27.0f + 64.0f, 120.0f, 10.0f, 1.0f, 2.0f, 3, this.sceneRoot, engine);
        EffectHelper.addVelocityInitializer(10.0f, 11.0f, 20.0f, 22.0f, this.leafParticles.getParticleSystem(0));
        EffectHelper.addAccelerationInitializer(0.0f, 0.0f, -5.0f, -5.0f, this.leafParticles.getParticleSystem(0));
        ActionSprite leafSystem = this.leafParticles.getParticleSystem(0);
        EasingFunction.sineOut();
        leafSystem.addInitializer(new RandomOffsetInitializer(1.6f, -60.0f, 60.0f));
        // The 1.6 s lifetime matches the 1.0 to 1.6 window of the alpha modifier below, so leaves
        // fade out over the last 0.6 s before they expire.
        EffectHelper.addExpireInitializer(1.6f, 1.6f, this.leafParticles.getParticleSystem(0));
        GameUtils.postRectEvent(1.6f, 4.0f * 3.1415927f, 3.0f, 12.0f, this.leafParticles.getParticleSystem(0));
        EffectHelper.addScaleInitializer(0.2f, 0.2f, this.leafParticles.getParticleSystem(0));
        EffectHelper.addAlphaModifier(1.0f, 1.6f, 1.0f, 0.0f, this.leafParticles.getParticleSystem(0));
        leafSystem = this.leafParticles.getParticleSystem(0);
        EasingFunction easingFunction = EasingFunction.sineIn();
        // A colour fade with sine-in easing over the same 1.0 to 1.6 window.
        leafSystem.addParticleModifier(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, easingFunction, 1));
        this.leafParticles.start();
        // Two smoke points on the foreground layer, at (114, 204) and (1698, 728).
        this.smokeParticles.addPointEmitter(42.0f + 72.0f, 26.0f + 178.0f, 8.0f, 10.0f, 15, this.scene.foregroundLayer, engine);
        this.smokeParticles.addPointEmitter(10.0f + 1688.0f, 50.0f + 678.0f, 8.0f, 10.0f, 15, this.scene.foregroundLayer, engine);
        // The loop bound of 2 matches the two point emitters above, so an added emitter also needs
        // this bound raised.
        for (int i3 = 0; i3 < 2; i3++) {
            StageAssetAbstract.addDefaultModifiers(this.smokeParticles.getParticleSystem(i3));
        }
        this.smokeParticles.start();
        // Scene hot spot rectangles. The top bands cover x 588 to 1490, 1490 to 2392 and 1558 to
        // 2278. Two full-height 192 px strips cover x 0 to 192 and 2400 to 2592. There is a 204×68
        // block at (1176, 360) and thin 2×48 posts at x 1486 and 1558.
        hotSpotList.add(new NullHotSpot(466.0f + 122.0f, 0.0f, 902.0f, 384.0f));
        hotSpotList.add(new NullHotSpot(1368.0f + 122.0f, 0.0f, 902.0f, 306.0f));
        hotSpotList.add(new NullHotSpot(1558.0f, 0.0f, 720.0f, 384.0f));
        hotSpotList.add(new NullHotSpot(0.0f, 0.0f, 192.0f, 960.0f));
        hotSpotList.add(new NullHotSpot(2400.0f, 0.0f, 192.0f, 960.0f));
        hotSpotList.add(new NullHotSpot(1054.0f + 122.0f, 360.0f, 204.0f, 68.0f));
        hotSpotList.add(new NullHotSpot(1486.0f, 360.0f, 2.0f, 48.0f));
        hotSpotList.add(new NullHotSpot(1558.0f, 360.0f, 2.0f, 48.0f));
        // A 104×36 rectangle at (1786, 360), added through GameUtils instead of as a NullHotSpot.
        GameUtils.addRectToList(1632.0f + 154.0f, 360.0f, 104.0f, 36.0f, hotSpotList);
        // The florist is always created, but is only added to the scene, given a touch hot spot to
        // Event1807 and set wandering vertically at NIGHT. onEnter still disposes it in either
        // case.
        this.floristActor = ActorType.FLORIST.getNewInstance(796.0f, 392.0f, SceneType.STAGE, engine);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.floristActor.attachActionBubble(GameContext.instance.getActionBubble());
            this.floristActor.createTouchHotSpot(Event1807.class.getName(), null);
            this.floristActor.startWander(WanderMode.VERTICAL, 30.0f);
            addEntity(this.floristActor);
        }
        // man04 is always added, with its colour taken from a quest flag. The time-slot branch
        // below decides whether it is visible and interactive.
        this.man04Actor = ActorType.MAN_04.getNewInstance(1854.0f, 550.0f, SceneType.STAGE, engine);
        this.man04Actor.setColor(QuestFlagManager.QuestFlagColorType.PELLALOR_Man04Actor.getValue());
        addEntity(this.man04Actor);
        // The inquirer appears unless both fighter-market door flags are true. For example,
        // unlocked true with available false still spawns it. It faces down and answers from
        // above, left or right with Event2004.
        if (!QuestFlagManager.QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorUnlocked.getValue() || !QuestFlagManager.QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorAvailable.getValue()) {
            this.fighterInquirerActor = ActorType.FIGHTER_INQUIRER.getNewInstance(560.0f, 292.0f, SceneType.STAGE, engine);
            this.fighterInquirerActor.standFacing(Direction.DOWN);
            this.fighterInquirerActor.createHotSpot(Event2004.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, null);
            addEntity(this.fighterInquirerActor);
        }
        // In the day, man04 faces left with a hot spot to Event1801A. At NIGHT it is hidden along
        // with the flag and the sleeping sprite.
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            this.man04Actor.standFacing(Direction.LEFT);
            this.man04Actor.attachActionBubble(GameContext.instance.getActionBubble());
            this.man04Actor.createHotSpot(Event1801A.class.getName(), new Direction[]{Direction.DOWN, Direction.UP, Direction.RIGHT}, null);
        } else {
            this.flagSprite.setVisible(false);
            this.flagShadowSprite.setVisible(false);
            this.man04Actor.setVisible(false);
        }
        // Three exclusive cases. A nonzero bazaar counter hides both stalls and the carriage and
        // spawns no vendor. Otherwise NIGHT spawns one wandering merchant with Event1809, and the
        // day spawns a vendor per filled inventory slot.
        if (QuestFlagManager.QuestFlagIntegerType.MARKET_BazaarCounter.getValue() != 0) {
            for (InteractableActor stallSprite : this.stallSprites) {
                stallSprite.setVisible(false);
            }
            this.carriageSprite.setVisible(false);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.merchantActor = ActorType.MAN_03.getNewInstance(432.0f, 468.0f, SceneType.STAGE, engine);
            this.merchantActor.setColor(QuestFlagManager.QuestFlagColorType.MARKET_Man03Actor.getValue());
            this.merchantActor.startWander(WanderMode.HORIZONTAL, 30.0f);
            this.merchantActor.createTouchHotSpot(Event1809.class.getName(), null);
            addEntity(this.merchantActor);
        } else {
            // Each slot is checked on its own, so an empty slot 0 does not stop slots 1 and 2. The
            // string "0", "1" or "2" passed to both hot spots identifies the slot to Event1808A
            // and Event1808B.
            if (GeneralParameter.current.marketStallInventory.getStallType(0) != null) {
                this.stallActor1 = GeneralParameter.current.marketStallInventory.getStallActorType(0).getNewInstance(226.0f, 528.0f, SceneType.STAGE, engine);
                this.stallActor1.standFacing(Direction.RIGHT);
                this.stallActor1.createTouchHotSpot(Event1808A.class.getName(), "0");
                addEntity(this.stallActor1);
                setStallContent(0, GeneralParameter.current.marketStallInventory.getStallType(0));
                // The use-button area straddles the stall's right edge, from x + width − 20, 40 px
                // wide, and covers the lower 40% of its height. Example: a stall at x 296, y 456,
                // 80 wide and 100 tall gives (356, 516, 40, 40), facing LEFT.
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.LEFT}, (this.stallSprites[0].x + this.stallSprites[0].getWidth()) - 20.0f, this.stallSprites[0].y + (this.stallSprites[0].getHeight() * 0.6f), 40.0f, this.stallSprites[0].getHeight() * 0.4f, Event1808B.class.getName(), "0"));
            }
            if (GeneralParameter.current.marketStallInventory.getStallType(1) != null) {
                this.stallActor2 = GeneralParameter.current.marketStallInventory.getStallActorType(1).getNewInstance(250.0f, 374.0f, SceneType.STAGE, engine);
                this.stallActor2.standFacing(Direction.RIGHT);
                this.stallActor2.createTouchHotSpot(Event1808A.class.getName(), "1");
                addEntity(this.stallActor2);
                setStallContent(1, GeneralParameter.current.marketStallInventory.getStallType(1));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.LEFT}, (this.stallSprites[1].x + this.stallSprites[1].getWidth()) - 20.0f, this.stallSprites[1].y + (this.stallSprites[1].getHeight() * 0.6f), 40.0f, this.stallSprites[1].getHeight() * 0.4f, Event1808B.class.getName(), "1"));
            }
            if (GeneralParameter.current.marketStallInventory.getStallType(2) != null) {
                // Slot 2's vendor stands at (444, 612) facing UP toward the carriage. Its content
                // goes on stallContentSprite through setStallContent.
                this.stallActor3 = GeneralParameter.current.marketStallInventory.getStallActorType(2).getNewInstance(444.0f, 612.0f, SceneType.STAGE, engine);
                this.stallActor3.standFacing(Direction.UP);
                this.stallActor3.createTouchHotSpot(Event1808A.class.getName(), "2");
                addEntity(this.stallActor3);
                setStallContent(2, GeneralParameter.current.marketStallInventory.getStallType(2));
                // The carriage area is inset 10 px on each side (width getWidth() - 20), starts at half
                // the carriage's height, is 40 px tall and faces DOWN. It is keyed "2" to match
                // the content set on stallContentSprite.
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.DOWN}, this.carriageSprite.x + 10.0f, this.carriageSprite.y + (this.carriageSprite.getHeight() * 0.5f), this.carriageSprite.getWidth() - 20.0f, 40.0f, Event1808B.class.getName(), "2"));
            }
        }
    }

    /**
     * Runs the inherited move sequence with the fixed arguments 1.0 and 0.6. onInput applies it to
     * each of the fourteen light sprites.
     */
    public final void registerSprite(EventData sprite) {
        runMoveSequence(sprite, 1.0f, 0.6f);
    }

    /**
     * Starts the event for the given hot spot type. Quest checks come first, then plain events for
     * types 0 to 5. Any other type starts nothing.
     */
    @Override
    public final void onTick(int hotSpotType) {
        // Type 2 while quest 85 is at progress 1 starts EventQuest00309. This comes before the
        // progress-2 case, which also accepts type 2.
        if (hotSpotType == 2 && EventParameter.instance.questStatusList.get(85).isActive() && EventParameter.instance.questStatusList.get(85).getProgress() == 1) {
            GameContext.instance.startEvent(1, EventQuest00309.class.getName(), "");
        } else if ((hotSpotType == 0 || hotSpotType == 1 || hotSpotType == 2) && EventParameter.instance.questStatusList.get(85).isActive() && EventParameter.instance.questStatusList.get(85).getProgress() == 2 && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            GameContext.instance.startEvent(1, EventQuest00310.class.getName(), "" + hotSpotType);
        } else if (hotSpotType == 4 && EventParameter.instance.questStatusList.get(4).isActive() && EventParameter.instance.questStatusList.get(4).getProgress() == 26) {
            GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
        } else if (hotSpotType == 0) {
            GameContext.instance.startEvent(1, Event1801B.class.getName(), null);
        } else if (hotSpotType == 1) {
            GameContext.instance.startEvent(1, Event1802B.class.getName(), null);
        } else if (hotSpotType == 2) {
            GameContext.instance.startEvent(1, Event1803B.class.getName(), null);
        } else if (hotSpotType == 3) {
            GameContext.instance.startEvent(1, Event1804B.class.getName(), null);
        } else if (hotSpotType == 4) {
            GameContext.instance.startEvent(1, Event1805B.class.getName(), null);
        } else if (hotSpotType == 5) {
            GameContext.instance.startEvent(1, Event1810B.class.getName(), null);
        }
    }

    /**
     * Chooses the map layer by the first active quest in the order 2, 3, 4, the same order as
     * getQuestStageClassName. With none active it falls back to StageHotSpots(21).
     */
    @Override
    public final StageBase getMapLayer() {
        if (EventParameter.instance.questStatusList.get(2).isActive()) {
            return new MarketScene();
        }
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new BirdRoofMarketStage();
        }
        if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new MarketQuest005Stage();
        }
        return new StageHotSpots(21);
    }

    /**
     * Creates and loads every atlas and actor asset that onInput reads. Each region is placed at
     * fixed atlas coordinates, so a resized image must still fit its atlas without overlapping its
     * neighbours.
     */
    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
        TextureOptions textureOptions = TextureOptions.BILINEAR;
        this.baseAtlas1 = TextureAtlasFactory.createAtlas(engine, 800, 960, textureOptions);
        this.texBase1 = SpriteFactory.createRegion(this.baseAtlas1, resourceLoader, "stage/market/base_1.png", 0, 0);
        this.texBase2 = SpriteFactory.createRegion(this.baseAtlas1, resourceLoader, "stage/market/base_2.png", 0, 480);
        this.baseAtlas1.load();
        this.roofAtlas = TextureAtlasFactory.createAtlas(engine, 800, 427, textureOptions);
        this.texRoofLeft = SpriteFactory.createRegion(this.roofAtlas, resourceLoader, "stage/market/roof_left.png", 0, 0);
        this.texRoofBottom1 = SpriteFactory.createRegion(this.roofAtlas, resourceLoader, "stage/market/roof_bottom1.png", 0, 113);
        this.texRoofBottom2 = SpriteFactory.createRegion(this.roofAtlas, resourceLoader, "stage/market/roof_bottom2.png", 0, 270);
        this.roofAtlas.load();
        // The guild outer light fills (0,0). The market guild light sits at x 99, the inner guild
        // light and door light share row y 46 at x 99 and 131, and the mage and fighter lights
        // stack at x 151 (y 0, 14, 42).
        this.lightAtlas = TextureAtlasFactory.createAtlas(engine, 174, 64, textureOptions);
        this.texLightguildOuter = SpriteFactory.createRegion(this.lightAtlas, resourceLoader, "stage/town/town_lightguild_1.png", 0, 0);
        this.texLightguildInner = SpriteFactory.createRegion(this.lightAtlas, resourceLoader, "stage/town/town_lightguild_2.png", 99, 46);
        this.texLightdoor = SpriteFactory.createRegion(this.lightAtlas, resourceLoader, "stage/town/town_lightdoor1.png", 131, 46);
        this.texMarketLightguild = SpriteFactory.createRegion(this.lightAtlas, resourceLoader, "stage/market/market_lightguild.png", 99, 0);
        this.texMarketLightmage = SpriteFactory.createRegion(this.lightAtlas, resourceLoader, "stage/market/market_lightmage.png", 151, 0);
        this.texLightfighter1 = SpriteFactory.createRegion(this.lightAtlas, resourceLoader, "stage/market/market_lightfighter1.png", 151, 14);
        this.texLightfighter2 = SpriteFactory.createRegion(this.lightAtlas, resourceLoader, "stage/market/market_lightfighter2.png", 151, 42);
        this.lightAtlas.load();
        this.doorAtlas = TextureAtlasFactory.createAtlas(engine, 99, 56, textureOptions);
        this.texDoorguild = SpriteFactory.createRegion(this.doorAtlas, resourceLoader, "stage/town/town_doorguild.png", 0, 0);
        this.texDoorFighterMarket = SpriteFactory.createRegion(this.doorAtlas, resourceLoader, "stage/market/market_doorfightermarket.png", 43, 0);
        this.texDoorCalbeVan = SpriteFactory.createRegion(this.doorAtlas, resourceLoader, "stage/market/market_doormagemarket.png", 74, 0);
        this.doorAtlas.load();
        this.carriageAtlas = TextureAtlasFactory.createAtlas(engine, 168, 159, textureOptions);
        this.entranceTexture = SpriteFactory.createRegion(this.carriageAtlas, resourceLoader, "stage/pellalor/flag_pole.png", 0, 0);
        this.carriageTexture = SpriteFactory.createRegion(this.carriageAtlas, resourceLoader, "stage/market/market_carriage.png", 15, 42);
        this.carriageAtlas.load();
        // Buildable atlases are packed by the BlackPawn builder with 0 spacing. If building
        // throws, the error is logged, that atlas is not loaded, and loading goes on with the next
        // one.
        this.flagBannerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 236, 107, TextureOptions.DEFAULT);
        this.flagBannerAnimTexture = SpriteFactory.createTiledRegion(this.flagBannerAtlas, resourceLoader, "stage/pellalor/flag_banner.png", 4, 1);
        try {
            this.flagBannerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.flagBannerAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException pTextureAtlasBuilderException) {
            ErrorLogger.log(pTextureAtlasBuilderException);
        }
        this.flagShadowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 59, 12, TextureOptions.DEFAULT);
        this.flagShadowAnimTexture = SpriteFactory.createTiledRegion(this.flagShadowAtlas, resourceLoader, "stage/pellalor/flag_shadow.png", 1, 4);
        try {
            this.flagShadowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.flagShadowAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException pTextureAtlasBuilderException2) {
            ErrorLogger.log(pTextureAtlasBuilderException2);
        }
        this.sleepingStomperAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 170, 134, TextureOptions.BILINEAR);
        this.flagShadowSpriteTexture = SpriteFactory.createTiledRegion(this.sleepingStomperAtlas, resourceLoader, "stage/quest/q001_stomper_sleep.png", 2, 2);
        try {
            this.sleepingStomperAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.sleepingStomperAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException pTextureAtlasBuilderException3) {
            ErrorLogger.log(pTextureAtlasBuilderException3);
        }
        textureOptions = TextureOptions.BILINEAR;
        this.stallAtlas = TextureAtlasFactory.createAtlas(engine, 117, 105, textureOptions);
        this.texStall1 = SpriteFactory.createRegion(this.stallAtlas, resourceLoader, "stage/market/market_stall1.png", 0, 0);
        this.texStall2 = SpriteFactory.createRegion(this.stallAtlas, resourceLoader, "stage/market/market_stall2.png", 45, 0);
        this.stallAtlas.load();
        this.stallContentAtlas1 = TextureAtlasFactory.createBuildableAtlas(engine, 319, 54, textureOptions);
        this.stallContentSpritesTexture = SpriteFactory.createTiledRegion(this.stallContentAtlas1, resourceLoader, "stage/market/market_stall1_content.png", 7, 1);
        try {
            this.stallContentAtlas1.build(new BlackPawnTextureAtlasBuilder(0));
            this.stallContentAtlas1.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException pTextureAtlasBuilderException4) {
            ErrorLogger.log(pTextureAtlasBuilderException4);
        }
        this.stallContentAtlas2 = TextureAtlasFactory.createBuildableAtlas(engine, 504, 70, TextureOptions.BILINEAR);
        this.stallContentSpriteTexture = SpriteFactory.createTiledRegion(this.stallContentAtlas2, resourceLoader, "stage/market/market_stall2_content.png", 7, 1);
        try {
            this.stallContentAtlas2.build(new BlackPawnTextureAtlasBuilder(0));
            this.stallContentAtlas2.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException pTextureAtlasBuilderException5) {
            ErrorLogger.log(pTextureAtlasBuilderException5);
        }
        // Smoke uses 38×38 particles and leaves 25×21. onInput adds their emitters.
        this.smokeParticles = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
        this.leafParticles = new ParticleEmitter("stage/intersection/leafbit.png", 25, 21, engine, resourceLoader);
        // These three actor types are loaded every time, because onInput may spawn man04, the
        // florist and the inquirer regardless of the bazaar counter.
        loadActorAssets(ActorType.MAN_04, engine, resourceLoader);
        loadActorAssets(ActorType.FLORIST, engine, resourceLoader);
        loadActorAssets(ActorType.FIGHTER_INQUIRER, engine, resourceLoader);
        // Vendor and MAN_03 assets are loaded only when the bazaar counter is 0, the same
        // condition under which onInput can spawn them. Vendor assets are loaded only for filled
        // slots 0 to 2.
        if (QuestFlagManager.QuestFlagIntegerType.MARKET_BazaarCounter.getValue() == 0) {
            for (int i = 0; i < 3; i++) {
                if (GeneralParameter.current.marketStallInventory.getStallType(i) != null) {
                    loadActorAssets(GeneralParameter.current.marketStallInventory.getStallActorType(i), engine, resourceLoader);
                }
            }
            loadActorAssets(ActorType.MAN_03, engine, resourceLoader);
        }
    }

    /**
     * Detaches, disposes and nulls every sprite, actor, label and effect created in onInput,
     * leaving only the atlases, which onExit unloads. A later applyNightTint or door setter would
     * then hit null fields.
     */
    @Override
    public final void onEnter() {
        // These actors are created only under certain flags, times or inventory slots, so each
        // needs a null check.
        if (this.stallActor1 != null) {
            this.stallActor1.detachSelf();
            this.stallActor1.dispose();
            this.stallActor1 = null;
        }
        if (this.stallActor2 != null) {
            this.stallActor2.detachSelf();
            this.stallActor2.dispose();
            this.stallActor2 = null;
        }
        if (this.stallActor3 != null) {
            this.stallActor3.detachSelf();
            this.stallActor3.dispose();
            this.stallActor3 = null;
        }
        if (this.fighterInquirerActor != null) {
            this.fighterInquirerActor.detachSelf();
            this.fighterInquirerActor.dispose();
            this.fighterInquirerActor = null;
        }
        // The florist and man04 are created unconditionally in onInput, so they are disposed
        // without a check; this assumes onInput has already run.
        this.floristActor.detachSelf();
        this.floristActor.dispose();
        this.floristActor = null;
        if (this.merchantActor != null) {
            this.merchantActor.detachSelf();
            this.merchantActor.dispose();
            this.merchantActor = null;
        }
        this.man04Actor.detachSelf();
        this.man04Actor.dispose();
        this.man04Actor = null;
        this.leafParticles.dispose();
        this.leafParticles = null;
        this.smokeParticles.dispose();
        this.smokeParticles = null;
        // Each content overlay is detached before its parent stall. Both arrays are then nulled,
        // so the indices are no longer usable.
        for (int i = 0; i < this.stallSprites.length; i++) {
            this.stallContentSprites[i].detachSelf();
            this.stallContentSprites[i].dispose();
            this.stallContentSprites[i] = null;
            this.stallSprites[i].detachSelf();
            this.stallSprites[i].dispose();
            this.stallSprites[i] = null;
        }
        this.stallContentSprites = null;
        this.stallSprites = null;
        this.stallContentSprite.detachSelf();
        this.stallContentSprite.dispose();
        this.stallContentSprite = null;
        this.carriageSprite.detachSelf();
        this.carriageSprite.dispose();
        this.carriageSprite = null;
        this.flagSprite.detachSelf();
        this.flagSprite.dispose();
        this.flagSprite = null;
        this.flagShadowSprite.detachSelf();
        this.flagShadowSprite.dispose();
        this.flagShadowSprite = null;
        // Banner and shadow animations are released before the poles that hold them.
        for (int i = 0; i < this.flagShadowAnims.length; i++) {
            this.flagShadowAnims[i].detachSelf();
            this.flagShadowAnims[i].dispose();
            this.flagShadowAnims[i] = null;
        }
        this.flagShadowAnims = null;
        for (int i = 0; i < this.flagBannerAnims.length; i++) {
            this.flagBannerAnims[i].detachSelf();
            this.flagBannerAnims[i].dispose();
            this.flagBannerAnims[i] = null;
        }
        this.flagBannerAnims = null;
        for (int i = 0; i < this.entranceSprites.length; i++) {
            this.entranceSprites[i].detachSelf();
            this.entranceSprites[i].dispose();
            this.entranceSprites[i] = null;
        }
        this.entranceSprites = null;
        this.sprDoorGuild.detachSelf();
        this.sprDoorGuild.dispose();
        this.sprDoorGuild = null;
        this.sprDoorFighter.detachSelf();
        this.sprDoorFighter.dispose();
        this.sprDoorFighter = null;
        this.sprDoorMage.detachSelf();
        this.sprDoorMage.dispose();
        this.sprDoorMage = null;
        this.sprFighterLight1.detachSelf();
        this.sprFighterLight1.dispose();
        this.sprFighterLight1 = null;
        this.sprFighterLight2.detachSelf();
        this.sprFighterLight2.dispose();
        this.sprFighterLight2 = null;
        this.sprFighterLight3.detachSelf();
        this.sprFighterLight3.dispose();
        this.sprFighterLight3 = null;
        this.sprFighterLight4.detachSelf();
        this.sprFighterLight4.dispose();
        this.sprFighterLight4 = null;
        this.sprFighterLight5.detachSelf();
        this.sprFighterLight5.dispose();
        this.sprFighterLight5 = null;
        this.sprFighterLight6.detachSelf();
        this.sprFighterLight6.dispose();
        this.sprFighterLight6 = null;
        this.sprMageLight1.detachSelf();
        this.sprMageLight1.dispose();
        this.sprMageLight1 = null;
        this.sprMageLight2.detachSelf();
        this.sprMageLight2.dispose();
        this.sprMageLight2 = null;
        this.sprMageLight3.detachSelf();
        this.sprMageLight3.dispose();
        this.sprMageLight3 = null;
        this.sprMageLight4.detachSelf();
        this.sprMageLight4.dispose();
        this.sprMageLight4 = null;
        this.sprGuildLight.detachSelf();
        this.sprGuildLight.dispose();
        this.sprGuildLight = null;
        this.sprGuildLight2.detachSelf();
        this.sprGuildLight2.dispose();
        this.sprGuildLight2 = null;
        this.sprDoorLight.detachSelf();
        this.sprDoorLight.dispose();
        this.sprDoorLight = null;
        this.sprMarketGuildLight.detachSelf();
        this.sprMarketGuildLight.dispose();
        this.sprMarketGuildLight = null;
        this.guildNameLabel.detachSelf();
        this.guildNameLabel.dispose();
        this.guildNameLabel = null;
        this.mageGuildLabel.detachSelf();
        this.mageGuildLabel.dispose();
        this.mageGuildLabel = null;
        this.guildLightLayout.dispose();
        this.guildLightLayout = null;
        // The child roof half goes before its parent, and sceneRoot goes last, after every child
        // attached to it.
        this.sprRoofBottom2.detachSelf();
        this.sprRoofBottom2.dispose();
        this.sprRoofBottom2 = null;
        this.sprRoofBottom1.detachSelf();
        this.sprRoofBottom1.dispose();
        this.sprRoofBottom1 = null;
        this.sprRoofLeft.detachSelf();
        this.sprRoofLeft.dispose();
        this.sprRoofLeft = null;
        this.sprBaseRight.detachSelf();
        this.sprBaseRight.dispose();
        this.sprBaseRight = null;
        this.sceneRoot.detachSelf();
        this.sceneRoot.dispose();
        this.sceneRoot = null;
    }

    /**
     * Unloads and nulls all eleven atlases loaded in onLoad. A later onInput would need onLoad to
     * run again first.
     */
    @Override
    public final void onExit() {
        this.baseAtlas1.unload();
        this.baseAtlas1 = null;
        this.roofAtlas.unload();
        this.roofAtlas = null;
        this.lightAtlas.unload();
        this.lightAtlas = null;
        this.doorAtlas.unload();
        this.doorAtlas = null;
        this.carriageAtlas.unload();
        this.carriageAtlas = null;
        this.flagBannerAtlas.unload();
        this.flagBannerAtlas = null;
        this.flagShadowAtlas.unload();
        this.flagShadowAtlas = null;
        this.sleepingStomperAtlas.unload();
        this.sleepingStomperAtlas = null;
        this.stallAtlas.unload();
        this.stallAtlas = null;
        this.stallContentAtlas1.unload();
        this.stallContentAtlas1 = null;
        this.stallContentAtlas2.unload();
        this.stallContentAtlas2 = null;
    }

    /**
     * Hands the listener to the guild light layout's closeGate.
     */
    @Override
    public final void runTransition(ActionListener listener) {
        this.guildLightLayout.closeGate(listener);
    }

    /**
     * NIGHT turns the tint and lights on; every other slot turns them off.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot) {
        if (newTimeSlot == TimeSlot.NIGHT) {
            applyNightTint(true);
        } else {
            applyNightTint(false);
        }
    }

    /**
     * Recolours the scenery and labels, and shows the fourteen light sprites only when enabled. It
     * needs every sprite field from onInput, so it must be called between onInput and onEnter.
     */
    public final void applyNightTint(boolean enabled) {
        Color newColor;
        if (enabled) {
            // Enabled uses the shared blend colour from StageAssetAbstract; disabled uses Color.a.
            newColor = StageAssetAbstract.blendColor;
        } else {
            newColor = Color.a;
        }
        this.sceneRoot.setColor(newColor);
        this.sprBaseRight.setColor(newColor);
        this.sprRoofLeft.setColor(newColor);
        this.sprRoofBottom1.setColor(newColor);
        this.sprRoofBottom2.setColor(newColor);
        this.guildLightLayout.tint(newColor);
        Color labelColor;
        if (enabled) {
            // Night labels use an even grey of 90/255 per channel (0.3529412). Day labels return
            // to CommonUtils.textColor.
            labelColor = new Color(0.3529412f, 0.3529412f, 0.3529412f);
        } else {
            labelColor = CommonUtils.textColor;
        }
        this.guildNameLabel.setColor(labelColor);
        this.mageGuildLabel.color.i(labelColor);
        this.mageGuildLabel.onUpdateColor();
        // The fourteen light sprites follow the flag directly, so they show only at night.
        this.sprGuildLight.visible = enabled;
        this.sprGuildLight2.visible = enabled;
        this.sprDoorLight.visible = enabled;
        this.sprMarketGuildLight.visible = enabled;
        this.sprMageLight1.visible = enabled;
        this.sprMageLight2.visible = enabled;
        this.sprMageLight3.visible = enabled;
        this.sprMageLight4.visible = enabled;
        this.sprFighterLight1.visible = enabled;
        this.sprFighterLight2.visible = enabled;
        this.sprFighterLight3.visible = enabled;
        this.sprFighterLight4.visible = enabled;
        this.sprFighterLight5.visible = enabled;
        this.sprFighterLight6.visible = enabled;
        // Of the three door overlays, only the guild door is recoloured.
        this.sprDoorGuild.setColor(newColor);
        this.sprDoorGuild.onUpdateColor();
        // Stalls, carriage, poles and both flag animation arrays all take the same tint as the
        // base scenery.
        for (InteractableActor stallSprite : this.stallSprites) {
            stallSprite.setColor(newColor);
            stallSprite.onUpdateColor();
        }
        this.carriageSprite.setColor(newColor);
        this.carriageSprite.onUpdateColor();
        InteractableActor[] interactableActorArr = this.entranceSprites;
        int length = interactableActorArr.length;
        for (int i3 = 0; i3 < length; i3++) {
            interactableActorArr[i3].setColor(newColor);
            interactableActorArr[i3].onUpdateColor();
        }
        AnimatedSprite[] animatedSpriteArr = this.flagBannerAnims;
        length = animatedSpriteArr.length;
        for (int i4 = 0; i4 < length; i4++) {
            animatedSpriteArr[i4].setColor(newColor);
        }
        animatedSpriteArr = this.flagShadowAnims;
        length = animatedSpriteArr.length;
        for (int i5 = 0; i5 < length; i5++) {
            animatedSpriteArr[i5].setColor(newColor);
        }
        // Tints the leaves by adding a ColorInitializer with the new colour to the leaf emitter.
        this.leafParticles.addModifier(new ColorInitializer(newColor));
    }

    /**
     * Shows the content frame for a stall's seller type. Stall numbers 0 and 1 use
     * stallContentSprites and 2 uses the carriage overlay. Example: stall 2 with SELLER_HERB sets
     * the carriage frame to 3.
     */
    public final void setStallContent(int stallNumber, MarketStallInventory.MarketStallType newType) {
        AnimatedSprite currentSprite = null;
        switch (stallNumber) {
            case 0:
                currentSprite = this.stallContentSprites[0];
                break;
            case 1:
                currentSprite = this.stallContentSprites[1];
                break;
            case 2:
                currentSprite = this.stallContentSprite;
                break;
        }
        // A stall number other than 0 to 2 leaves currentSprite null, so nothing changes.
        if (currentSprite != null) {
            // Switching on a null newType throws NullPointerException, so callers pass only
            // non-null types. onInput checks getStallType before calling. Types not listed fall to
            // frame 0.
            switch (newType) {
                case SELLER_BOMB:
                    currentSprite.currentTileIndex = 1;
                    return;
                case SELLER_BOOK:
                    currentSprite.currentTileIndex = 2;
                    return;
                case SELLER_HERB:
                    currentSprite.currentTileIndex = 3;
                    return;
                case SELLER_TRINKET:
                    currentSprite.currentTileIndex = 4;
                    return;
                case SELLER_EQUIPMENT:
                    currentSprite.currentTileIndex = 5;
                    return;
                case SELLER_JEWELER:
                    currentSprite.currentTileIndex = 6;
                    return;
                default:
                    currentSprite.currentTileIndex = 0;
                    return;
            }
        }
    }

    /** The fighter market door, the left one of the three (x 343), under the name EventQuest00310 uses. */
    public final void setLeftDoorVisible(boolean open, boolean isJustOpened) {
        setFighterMarketDoorOpen(open, isJustOpened);
    }

    /** The guild door, the middle one (x 519), under the name EventQuest00310 uses. */
    public final void setMiddleDoorVisible(boolean open, boolean isJustOpened) {
        setGuildDoorOpen(open, isJustOpened);
    }

    /** The mage market (Calbe Van) door, the right one (x 751), under the name EventQuest00310 uses. */
    public final void setRightDoorVisible(boolean open, boolean isJustOpened) {
        setCalbeVanDoorOpen(open, isJustOpened);
    }

    /** The guild door under the name its events (Event1803A/B, EventQuest00309) use: setGuildDoorOpen. */
    public final void setDoorVisibleY(boolean open, boolean isJustOpened) {
        setGuildDoorOpen(open, isJustOpened);
    }

    /** The fighter market door under the name Event1804A/B use: setFighterMarketDoorOpen. */
    public final void setDoorVisibleZ(boolean open, boolean isJustOpened) {
        setFighterMarketDoorOpen(open, isJustOpened);
    }

    /** The mage market (Calbe Van) door under the name Event1805A/B and EventQuest00501 use: setCalbeVanDoorOpen. */
    public final void setDoorVisibleA0(boolean open, boolean isJustOpened) {
        setCalbeVanDoorOpen(open, isJustOpened);
    }

    /**
     * Plays the door sound only when isJustOpened is true, choosing the open or close sound from
     * open; the overlay visibility is set either way. Example: (false, true) plays the close sound
     * and hides the guild door.
     */
    public final void setGuildDoorOpen(boolean open, boolean isJustOpened) {
        if (isJustOpened) {
            playDoorSound(open);
        }
        this.sprDoorGuild.visible = open;
    }

    /**
     * Same steps as setGuildDoorOpen, applied to the fighter market overlay at x 343.
     */
    public final void setFighterMarketDoorOpen(boolean open, boolean isJustOpened) {
        if (isJustOpened) {
            playDoorSound(open);
        }
        this.sprDoorFighter.visible = open;
    }

    /**
     * Same steps as setGuildDoorOpen, applied to the mage market overlay at x 751.
     */
    public final void setCalbeVanDoorOpen(boolean open, boolean isJustOpened) {
        if (isJustOpened) {
            playDoorSound(open);
        }
        this.sprDoorMage.visible = open;
    }

    /**
     * Plays the common DOOR_OPEN effect when opening is true, otherwise DOOR_CLOSE.
     */
    public static void playDoorSound(boolean opening) {
        if (opening) {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
        } else {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
        }
    }

    /**
     * Passes the game context to StageAssetAbstract. No textures or sprites exist until onLoad and
     * onInput run.
     */
    public MarketStageAssets(GameContext scene) {
        super(scene);
    }
}
