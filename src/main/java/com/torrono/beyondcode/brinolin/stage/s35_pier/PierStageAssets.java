/*
 * Loads the textures for a pier scene and builds it: water, boats, pier pieces, splashes, a bait
 * shop, small lights and seagulls, with their small animation loops. onLoad fills the atlas and
 * region fields. onInput turns those regions into sprites, attaching them to the background or
 * foreground layer or registering them through addEntity. onEnter detaches and disposes those
 * sprites, and onExit then unloads the atlases. Splash, wave and pier sprites are kept in lists
 * and arrays so setNightTint can recolour them together and onEnter can release them. A fixed 19
 * by 17 tile grid gives the floor, and onTick and getMapLayer choose events and hot spots from
 * quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import factory.TextureAtlasFactory;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import entity.Entity;

import game.GameContext;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.ArrayList;
import java.util.Arrays;

import app.zalnoBex.DelayedCallback;

import logging.ErrorLogger;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.ModifierAction;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import pier.events.DelayedAction;
import pier.events.PierQuest004Event;
import pier.events.PierQuest005Event;
import pier.events.PierStageCallback;

import app.battle.effect.DamageTextPool;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import graphics.SpriteFactory;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;
import app.dialog.EventCallback;
import app.dialog.StageHotSpots;

import app.text.GameHelper;

import label.TextLabel;

import options.TextureOptions;

public class PierStageAssets extends StageAssetAbstract
{
    /**
     * Returned by getTintColor; being one static instance, every caller gets the same Color
     * object.
     */
    public static final Color BACKGROUND_COLOR = new Color(0.21960784f, 0.5019608f, 0.38431373f);

    public BuildableBitmapTextureAtlas splashLeftAtlas;
    public TiledTextureRegion splashLeftRegion;
    /**
     * Left splashes made by addSideSplashes, one per parent: four posts plus the lower section
     * gives five. Raw list, read back with casts to AnimatedSprite.
     */
    public ArrayList leftSplashes;
    public BuildableBitmapTextureAtlas splashRightAtlas;
    public TiledTextureRegion splashRightRegion;
    /**
     * Right-hand partners of leftSplashes, added in the same addSideSplashes calls, so both lists
     * always have the same size.
     */
    public ArrayList rightSplashes;
    public BuildableBitmapTextureAtlas splashCenterAtlas;
    public TiledTextureRegion splashCenterRegion;
    /**
     * Filled by addCenterSplash: two per pillar times seven pillars, two on the lower section and
     * one on the end section, 17 in all.
     */
    public ArrayList centerSplashes;
    public TextureAtlas pierAtlas;
    public TextureRegion pierTexture;
    public TextureRegion pierSection1Texture;
    public TextureRegion pierSection2Texture;
    public TextureRegion pierSection3Texture;
    public TextureRegion pierSection4Texture;
    public TextureRegion pierSection5Texture;
    public TextureRegion pierSection6Texture;
    public TextureRegion beachFillerTexture;
    public Sprite pierSprite;
    /**
     * Four post sprites, all at x 704, filled by createPierPost.
     */
    public Sprite[] pierSupports;
    /**
     * Seven pillar tops; the same index in pierPillarBases holds the base made in the same
     * createPierPillarPair call.
     */
    public Sprite[] pierPillars;
    public Sprite[] pierPillarBases;
    public Sprite pierJoint;
    public Sprite pierLowerSection;
    public Sprite pierEndSection;
    public InteractableActor[] pierRails;
    public ArrayList waves;
    /**
     * Supplies the wave sprites; onEnter hands them back with recycle instead of disposing them.
     */
    public DamageTextPool wavePool;
    public BuildableBitmapTextureAtlas waveAtlas;
    public TiledTextureRegion waveRegion;
    public BuildableBitmapTextureAtlas boatAtlas;
    public TiledTextureRegion boatRegion;
    /**
     * Index 0 sits on the background layer and index 1 on the foreground layer;
     * boatSplashSprites[i] is attached as a child of boatSprites[i].
     */
    public AnimatedSprite[] boatSprites;
    public BuildableBitmapTextureAtlas boatSplashAtlas;
    public TiledTextureRegion boatSplashRegion;
    public AnimatedSprite[] boatSplashSprites;
    public TextureAtlas baitShopAtlas;
    public TextureRegion baitShopTexture;
    public TextureRegion baitShopInteriorTexture;
    public Sprite baitShopSprite;
    public Sprite baitShopInteriorSprite;
    public ShelfHotSpot fishingRodProp;
    public ActorAbstract angler;
    public TextLabel shopNameText;
    public ShelfHotSpot[] displayCounters;
    /**
     * Nine entries, or null when onInput ran during the NIGHT time slot.
     */
    public ShelfHotSpot[] nightLights;

    /**
     * One state per nightLights index. Integer.MIN_VALUE means no state has been chosen yet; once
     * animateNightLight picks one it is kept for that light.
     */
    public int[] nightLightStates;
    public int boatIndex;

    public BuildableBitmapTextureAtlas seagullAtlas;
    public TiledTextureRegion seagullRegion;
    /**
     * Eight birds, created in every time slot; flights start only through spawnSeagull.
     */
    public AnimatedSprite[] seagulls;

    /**
     * Read by getTileType as index y * 19 + x. Only rows 3 to 15 and columns 1 to 17 are
     * DIRTFLOOR, so 13 by 17 = 221 floor tiles sit inside a ring of UNUSED.
     */
    public static final TileType[] TILE_TYPES;

    static
    {
        TileType unused = TileType.UNUSED;
        TileType dirt = TileType.DIRTFLOOR;
        // 19 columns by 17 rows, stored row by row
        TILE_TYPES = new TileType[]{
                unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused,
                unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused,
                unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, dirt, unused,
                unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused};
    }

    public PierStageAssets(GameContext gameContext)
    {
        super(gameContext);
    }

    /**
     * Must run before onInput, which reads every region set here. For each buildable atlas the
     * region is registered, build packs it, and load uploads it. If build throws, the error is
     * logged and load is skipped, so that atlas stays unloaded while its region field is still
     * set.
     */
    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader)
    {
        waveAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 144, 48, TextureOptions.DEFAULT);
        waveRegion = SpriteFactory.createTiledRegion(waveAtlas, resourceLoader, "stage/beach_town/beach_wave2.png", 3, 1);
        try
        {
            this.waveAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.waveAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        // Fixed offsets inside a 413 by 155 atlas. pier_5 at x 387 and pier_6 at x 400 share the
        // top edge, so pier_5 can be at most 13 pixels wide without overlapping, and pier_6 at
        // most 13 to fit. pier_4 at y 129 has 26 rows left.
        pierAtlas = TextureAtlasFactory.createAtlas(engine, 413, 155, TextureOptions.DEFAULT);
        pierTexture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/beach_town/pier.png", 0, 0);
        pierSection1Texture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/pier/pier_1.png", 96, 0);
        pierSection2Texture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/pier/pier_2.png", 192, 0);
        pierSection3Texture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/pier/pier_3.png", 288, 0);
        pierSection4Texture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/pier/pier_4.png", 288, 129);
        pierSection5Texture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/pier/pier_5.png", 387, 0);
        pierSection6Texture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/pier/pier_6.png", 400, 0);
        // Placed at y 139, so the filler image has at most 16 rows before the atlas edge.
        beachFillerTexture = SpriteFactory.createRegion(pierAtlas, resourceLoader, "stage/beach_town/beach_filler.png", 192, 139);
        pierAtlas.load();
        splashLeftAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 25, 96, TextureOptions.DEFAULT);
        splashLeftRegion = SpriteFactory.createTiledRegion(splashLeftAtlas, resourceLoader, "stage/pier/pier_splashleft.png", 5, 1);

        try
        {
            this.splashLeftAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.splashLeftAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        splashRightAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 25, 96, TextureOptions.DEFAULT);
        splashRightRegion = SpriteFactory.createTiledRegion(splashRightAtlas, resourceLoader, "stage/pier/pier_splashright.png", 5, 1);

        try
        {
            this.splashRightAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.splashRightAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        splashCenterAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 63, 20, TextureOptions.DEFAULT);
        // Three columns by two rows gives six cells; addCenterSplash plays the sequence 0 to 4.
        splashCenterRegion = SpriteFactory.createTiledRegion(splashCenterAtlas, resourceLoader, "stage/pier/pier_splashcenter.png", 3, 2);

        try
        {
            this.splashCenterAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.splashCenterAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        // The shop image takes the top of the 291 by 220 atlas and the interior starts at y 155,
        // so the shop is at most 155 rows tall and the interior at most 65.
        baitShopAtlas = TextureAtlasFactory.createAtlas(engine, 291, 220, TextureOptions.DEFAULT);
        baitShopTexture = SpriteFactory.createRegion(baitShopAtlas, resourceLoader, "stage/pier/pier_baitshop.png", 0, 0);
        baitShopInteriorTexture = SpriteFactory.createRegion(baitShopAtlas, resourceLoader, "stage/pier/pier_baitshop_interior.png", 0, 155);
        baitShopAtlas.load();
        boatAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 252, 262, TextureOptions.DEFAULT);
        // One column by two rows: two frames. Boat 1 selects the second one in onInput.
        boatRegion = SpriteFactory.createTiledRegion(boatAtlas, resourceLoader, "stage/pier/pier_boat.png", 1, 2);

        try
        {
            this.boatAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.boatAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        boatSplashAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 214, 69, TextureOptions.DEFAULT);
        // Three frames, which the boat splashes play as 0, 1, 2, 1.
        boatSplashRegion = SpriteFactory.createTiledRegion(boatSplashAtlas, resourceLoader, "stage/pier/pier_boat_splash.png", 1, 3);

        try
        {
            this.boatSplashAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.boatSplashAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        seagullAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 150, 117, TextureOptions.DEFAULT);
        // Five by three cells shared by two users: seagulls play frames 11 to 13 and the night
        // lights use frames 0 to 10.
        seagullRegion = SpriteFactory.createTiledRegion(seagullAtlas, resourceLoader, "stage/beach_town/seagull.png", 5, 3);

        try
        {
            this.seagullAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.seagullAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        // The same quest check guards the angler built in onInput. The spawn goes through the
        // global GameContext.instance, not through this object's fields.
        if (EventParameter.instance.isStageUnlockedByQuest(StageType.PIER))
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.ANGLER, engine, resourceLoader);
        }

    }

    @Override
    public final void onInput(SceneContext sceneContext)
    {
        // The lists must exist before createPierPillarPair, createPierPost and the section code
        // below, because addCenterSplash and addSideSplashes append to them.
        leftSplashes = new ArrayList();
        rightSplashes = new ArrayList();
        centerSplashes = new ArrayList();
        // The small filler region is stretched to 3072 by 1920 from x -480 as the backdrop. Its x
        // and size also bound the wave tiling loop below.
        pierSprite = new Sprite(-480.0F, 0.0F, beachFillerTexture, sceneContext);
        pierSprite.setScaleCenter(0.0F, 0.0F);
        pierSprite.setSize(3072.0F, 1920.0F);
        pierSprite.cullingEnabled = true;
        ArrayList hotSpots = gameContext.hotSpots;
        gameContext.backgroundLayer.attachChild(pierSprite);
        wavePool = new DamageTextPool(1, waveRegion, sceneContext);
        waves = new ArrayList();

        // Tile the water surface with animated wave sprites
        AnimatedSprite splash;
        // The steps are twice the region size because each wave is scaled by 2 about its top-left
        // corner, so the tiles sit edge to edge. x starts at -480 but is compared with the width
        // 3072, not with the right edge, so the columns run to just under x 3072.
        for (float y = 0.0F; y < pierSprite.getHeight(); y += waveRegion.getHeight() * 2.0F)
        {
            for (float x = pierSprite.x; x < pierSprite.getWidth(); x += waveRegion.getWidth() * 2.0F)
            {
                splash = (AnimatedSprite) wavePool.obtain();
                splash.setPosition(x, y);
                splash.setScaleCenter(0.0F, 0.0F);
                splash.setScale(2.0F);
                splash.cullingEnabled = true;
                splash.animate(200L);
                gameContext.backgroundLayer.attachChild(splash);
                waves.add(splash);
            }
        }

        boatSprites = new AnimatedSprite[2];
        boatSplashSprites = new AnimatedSprite[2];
        boatIndex = 0;
        // Boat 0 joins the background layer now; boat 1 is attached later.
        boatSprites[0] = new AnimatedSprite(170.0F, 640.0F, boatRegion, sceneContext);
        gameContext.backgroundLayer.attachChild(boatSprites[0]);
        boatSprites[1] = new AnimatedSprite(1024.0F, 1000.0F, boatRegion, sceneContext);
        boatSprites[1].currentTileIndex = 1;

        int i;
        AnimatedSprite splash2;
        for (i = 0; i < boatSprites.length; ++i)
        {
            splash = boatSprites[i];
            splash.setScaleCenter(0.0F, 0.0F);
            splash.setScale(2.0F);
            splash.cullingEnabled = true;
            // Only boat 0 gets this modifier: a 0.2 s DelayModifier with EventCallback(this, 3),
            // wrapped in ModifierAction with -1.
            if (i == 0)
            {
                splash.registerEntityModifier(new ModifierAction(new DelayModifier(0.2F, new EventCallback(this, 3)), -1));
            }
            // The offset (14, 105) is in the boat's local space, so the splash follows the boat
            // and inherits its 2x scale. Four frames at 200 ms make an 800 ms cycle.
            splash2 = new AnimatedSprite(14.0F, 105.0F, boatSplashRegion, sceneContext);
            splash2.animate(200L, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
            splash.attachChild(splash2);
            boatSplashSprites[i] = splash2;
        }

        // Pillars run 194 apart from 120 to 1478. The step at 702 is skipped; the column of posts,
        // joint and lower section at x 704 sits there.
        pierPillars = new Sprite[7];
        pierPillarBases = new Sprite[7];
        createPierPillarPair(120.0F, 0, sceneContext);
        createPierPillarPair(314.0F, 1, sceneContext);
        createPierPillarPair(508.0F, 2, sceneContext);
        createPierPillarPair(896.0F, 3, sceneContext);
        createPierPillarPair(1090.0F, 4, sceneContext);
        createPierPillarPair(1284.0F, 5, sceneContext);
        createPierPillarPair(1478.0F, 6, sceneContext);
        // Boat 1 is attached to the foreground only after every pillar base has been attached
        // there.
        gameContext.foregroundLayer.attachChild(boatSprites[1]);
        // Posts stack down x 704 at y 0, 264, 528 and 1042. The joint at y 780 and the lower
        // section at y 1304 continue the same column.
        pierSupports = new Sprite[4];
        createPierPost(0.0F, 0, sceneContext);
        createPierPost(264.0F, 1, sceneContext);
        createPierPost(528.0F, 2, sceneContext);
        createPierPost(1042.0F, 3, sceneContext);
        pierJoint = new Sprite(704.0F, 780.0F, pierSection1Texture, sceneContext);
        pierJoint.setScaleCenter(0.0F, 0.0F);
        pierJoint.setScale(2.0F);
        pierJoint.cullingEnabled = true;
        gameContext.backgroundLayer.attachChild(pierJoint);
        pierLowerSection = new Sprite(704.0F, 1304.0F, pierSection2Texture, sceneContext);
        pierLowerSection.setScaleCenter(0.0F, 0.0F);
        pierLowerSection.setScale(2.0F);
        pierLowerSection.cullingEnabled = true;
        gameContext.backgroundLayer.attachChild(pierLowerSection);
        // The lower section gets side splashes and two centre splashes, at local x -4 and 80.
        addSideSplashes(pierLowerSection, sceneContext);
        addCenterSplash(-4.0F, 104.0F, pierLowerSection, sceneContext);
        addCenterSplash(80.0F, 104.0F, pierLowerSection, sceneContext);
        // Placed at y 832, the same top as the pillars.
        pierEndSection = new Sprite(1672.0F, 832.0F, pierSection5Texture, sceneContext);
        pierEndSection.setScaleCenter(0.0F, 0.0F);
        pierEndSection.setScale(2.0F);
        pierEndSection.cullingEnabled = true;
        gameContext.backgroundLayer.attachChild(pierEndSection);
        addCenterSplash(-3.0F, 122.0F, pierEndSection, sceneContext);
        // Two rails at y 1004, x 704 and 870, both with the same trailing 0 and 10. Unlike the
        // sections, they are registered through addEntity rather than attached to a layer.
        pierRails = new InteractableActor[2];
        pierRails[0] = new InteractableActor(704.0F, 1004.0F, pierSection6Texture, sceneContext, 0.0F, 10.0F);
        pierRails[1] = new InteractableActor(870.0F, 1004.0F, pierSection6Texture, sceneContext, 0.0F, 10.0F);
        InteractableActor[] rails = pierRails;
        int l = rails.length;

        for (int j1 = 0; j1 < l; ++j1)
        {
            InteractableActor rail = rails[j1];
            rail.setScale(2.0F);
            rail.cullingEnabled = true;
            this.addEntity(rail);
        }

        baitShopSprite = new Sprite(1012.0F, 586.0F, baitShopTexture, sceneContext);
        baitShopSprite.setScaleCenter(0.0F, 0.0F);
        baitShopSprite.setScale(2.0F);
        baitShopSprite.cullingEnabled = true;
        gameContext.backgroundLayer.attachChild(baitShopSprite);
        // A child of the shop sprite at local (57, 37). Its own scale of 0.4 under the shop's 2x
        // gives 0.8 on screen. The word wrapping, 250 width and centring go in through the
        // DelayedCallback argument.
        shopNameText = new TextLabel(57.0F, 37.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER),
                GameHelper.getStringResource(R.string.name_display_pier_bait_shop),
                new DelayedCallback(AutoWrap.WORDS, 250.0F, HorizontalAlign.CENTER), sceneContext);
        shopNameText.setColor(CommonUtils.BLACK);
        shopNameText.setScaleCenter(0.0F, 0.0F);
        shopNameText.setScale(0.4f);
        baitShopSprite.attachChild(shopNameText);
        // Both counters share one tiled texture; tile indices 1 and 2 pick different frames of it.
        TiledTextureRegion tiledTextureRegion = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD);
        displayCounters = new ShelfHotSpot[2];
        displayCounters[0] = new ShelfHotSpot(800.0F, 1400.0F, tiledTextureRegion, sceneContext, 0.0F, 12.0F);
        displayCounters[0].currentTileIndex = 1;
        displayCounters[1] = new ShelfHotSpot(1428.0F, 828.0F, tiledTextureRegion, sceneContext, 0.0F, 12.0F);
        displayCounters[1].currentTileIndex = 2;
        ShelfHotSpot[] displayCounters2 = displayCounters;
        int l1 = displayCounters2.length;

        for (i = 0; i < l1; ++i)
        {
            ShelfHotSpot displayShelf = displayCounters2[i];
            displayShelf.setScale(2.0F);
            this.addEntity(displayShelf);
        }

        // The lights and their states are built only outside NIGHT. At night nightLights stays
        // null, which onEnter checks for.
        if (GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT)
        {
            nightLights = new ShelfHotSpot[9];
            nightLightStates = new int[9];
            Arrays.fill(nightLightStates, Integer.MIN_VALUE);
            nightLights[0] = new ShelfHotSpot(1024.0F, 642.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[1] = new ShelfHotSpot(1060.0F, 644.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[2] = new ShelfHotSpot(1166.0F, 574.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[3] = new ShelfHotSpot(1228.0F, 574.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[4] = new ShelfHotSpot(1324.0F, 540.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[5] = new ShelfHotSpot(1400.0F, 644.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[6] = new ShelfHotSpot(1446.0F, 620.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[7] = new ShelfHotSpot(1554.0F, 552.0F, seagullRegion, sceneContext, 0.0F, 20.0F);
            nightLights[8] = new ShelfHotSpot(1506.0F, 648.0F, seagullRegion, sceneContext, 0.0F, 20.0F);

            for (i = 0; i < nightLights.length; ++i)
            {
                ShelfHotSpot nightLight = nightLights[i];
                nightLight.setScale(2.0F);
                // Indices 0 to 6 go through addEntity; 7 and 8 are attached straight to the
                // foreground layer.
                if (i < 7)
                {
                    this.addEntity(nightLight);
                }
                else
                {
                    gameContext.foregroundLayer.attachChild(nightLight);
                }

                // A coin flip per light. Hidden lights never enter animateNightLight from here, so
                // their state stays Integer.MIN_VALUE.
                if (CommonUtils.randomBoolean())
                {
                    animateNightLight(i);
                }
                else
                {
                    nightLight.setVisible(false);
                }
            }
        }

        seagulls = new AnimatedSprite[8];

        for (i = 0; i < seagulls.length; ++i)
        {
            // Parked at 2147483647 on both axes so they stay off screen until spawnSeagull places
            // them. Frames 11 to 13 cycle at 400 ms.
            seagulls[i] = new AnimatedSprite(2147483647.0F, 2147483647.0F, seagullRegion, sceneContext);
            seagulls[i].setScaleCenter(0.0F, 0.0F);
            seagulls[i].setScale(2.0F);
            seagulls[i].animate(400L, new int[]{11, 12, 13}, Integer.MAX_VALUE, null);
            gameContext.foregroundLayer.attachChild(seagulls[i]);
        }

        // Flights start only outside NIGHT; at night the birds stay parked.
        if (GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT)
        {
            for (i = 0; i < seagulls.length; ++i)
            {
                spawnSeagull(i);
            }
        }

        // Seven NullHotSpot areas with fixed numbers, appended to entities directly rather than
        // through addEntity. If the pier layout above moves, these numbers move with it.
        entities.add(new NullHotSpot(0.0F, 0.0F, 734.0F, 880.0F));
        entities.add(new NullHotSpot(0.0F, 0.0F, 118.0F, 6000.0F));
        entities.add(new NullHotSpot(0.0F, 1048.0F, 734.0F, 6000.0F));
        entities.add(new NullHotSpot(0.0F, 1490.0F, 6000.0F, 6000.0F));
        entities.add(new NullHotSpot(862.0F, 0.0F, 6000.0F, 880.0F));
        entities.add(new NullHotSpot(862.0F, 1048.0F, 6000.0F, 6000.0F));
        entities.add(new NullHotSpot(1682.0F, 0.0F, 6000.0F, 6000.0F));
        // Quest-gated pieces. onEnter and setNightTint null-check each of them because they exist
        // only when this branch ran.
        if (EventParameter.instance.isStageUnlockedByQuest(StageType.PIER))
        {
            // A child of the shop at local (90, 86) with no scale of its own, so it inherits the
            // shop's 2x.
            baitShopInteriorSprite = new Sprite(90.0F, 86.0F, baitShopInteriorTexture, sceneContext);
            baitShopSprite.attachChild(baitShopInteriorSprite);
            fishingRodProp = new ShelfHotSpot(1608.0F, 988.0F, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.FISHING_ROD_PROP),
                                              sceneContext, 0.0F, 40.0F);
            fishingRodProp.setScale(2.0F);
            // The rod prop starts hidden.
            fishingRodProp.setVisible(false);
            this.addEntity(fishingRodProp);
            // The angler stands at (1140, 792), gets the shared action bubble and plays its walk
            // animation facing down with argument 1.
            angler = ActorType.ANGLER.getNewInstance(1140.0F, 792.0F, SceneType.STAGE, sceneContext);
            angler.attachActionBubble(GameContext.instance.getActionBubble());
            angler.playWalkAnimation(Direction.DOWN, 1);
            this.addEntity(angler);
        }

    }

    @Override
    public final void onTimeSlotChanged(TimeSlot currentTimeSlot)
    {
        if (currentTimeSlot == TimeSlot.NIGHT)
        {
            setNightTint(true);
        }
        else
        {
            setNightTint(false);
        }

    }

    // Detaches and disposes every entity created for the scene
    @Override
    public final void onEnter()
    {

        int j;

        // Each sprite is detached before dispose, then its slot and finally the array are nulled.
        // The boat splashes are children of the boats and are released first. A second call, or a
        // call before onInput, meets null arrays.
        for (j = 0; j < boatSplashSprites.length; ++j)
        {
            boatSplashSprites[j].detachSelf();
            boatSplashSprites[j].dispose();
            boatSplashSprites[j] = null;
        }

        boatSplashSprites = null;

        for (j = 0; j < boatSprites.length; ++j)
        {
            boatSprites[j].detachSelf();
            boatSprites[j].dispose();
            boatSprites[j] = null;
        }

        boatSprites = null;
        // nightLights is null when the scene was set up at NIGHT; each slot is also checked.
        if (null != nightLights)
        {
            for (j = 0; j < nightLights.length; ++j)
            {
                Entity heavySprite = nightLights[j];
                if (null != heavySprite)
                {
                    heavySprite.detachSelf();
                    nightLights[j].dispose();
                    nightLights[j] = null;
                }
            }

            nightLights = null;
        }

        // After this the array is null, and spawnSeagull's null guard then returns without doing
        // anything.
        for (j = 0; j < seagulls.length; ++j)
        {
            seagulls[j].detachSelf();
            seagulls[j].dispose();
            seagulls[j] = null;
        }

        seagulls = null;

        for (j = 0; j < displayCounters.length; ++j)
        {
            displayCounters[j].detachSelf();
            displayCounters[j].dispose();
            displayCounters[j] = null;
        }

        displayCounters = null;
        shopNameText.detachSelf();
        shopNameText.dispose();
        shopNameText = null;
        // The interior exists only for the quest, and it is released before its parent shop
        // sprite.
        if (null != baitShopInteriorSprite)
        {
            baitShopInteriorSprite.detachSelf();
            baitShopInteriorSprite.dispose();
            baitShopInteriorSprite = null;
        }

        baitShopSprite.detachSelf();
        baitShopSprite.dispose();
        baitShopSprite = null;

        // The list is emptied from the end, so each remove takes the last element and the
        // ArrayList shifts nothing.
        for (j = centerSplashes.size() - 1; j >= 0; --j)
        {
            Sprite heavySprite = (Sprite) centerSplashes.remove(j);
            heavySprite.detachSelf();
            heavySprite.dispose();
        }

        centerSplashes = null;

        for (j = 0; j < pierRails.length; ++j)
        {
            pierRails[j].detachSelf();
            pierRails[j].dispose();
            pierRails[j] = null;
        }

        pierRails = null;
        pierEndSection.detachSelf();
        pierEndSection.dispose();
        pierEndSection = null;

        for (j = 0; j < pierPillarBases.length; ++j)
        {
            pierPillarBases[j].detachSelf();
            pierPillarBases[j].dispose();
            pierPillarBases[j] = null;
        }

        pierPillarBases = null;

        for (j = 0; j < pierPillars.length; ++j)
        {
            pierPillars[j].detachSelf();
            pierPillars[j].dispose();
            pierPillars[j] = null;
        }

        pierPillars = null;
        pierLowerSection.detachSelf();
        pierLowerSection.dispose();
        pierLowerSection = null;
        pierJoint.detachSelf();
        pierJoint.dispose();
        pierJoint = null;

        for (j = rightSplashes.size() - 1; j >= 0; --j)
        {
            AnimatedSprite heavySprite = (AnimatedSprite) rightSplashes.remove(j);
            heavySprite.detachSelf();
            heavySprite.dispose();
        }

        rightSplashes = null;

        for (j = leftSplashes.size() - 1; j >= 0; --j)
        {
            AnimatedSprite heavySprite = (AnimatedSprite) leftSplashes.remove(j);
            heavySprite.detachSelf();
            heavySprite.dispose();
        }

        leftSplashes = null;

        for (j = 0; j < pierSupports.length; ++j)
        {
            pierSupports[j].detachSelf();
            pierSupports[j].dispose();
            pierSupports[j] = null;
        }

        pierSupports = null;

        // Waves go back to wavePool instead of being disposed, then recycleAll is called on the
        // pool before the references are dropped.
        for (j = waves.size() - 1; j >= 0; --j)
        {
            wavePool.recycle((AnimatedSprite) waves.remove(j));
        }

        wavePool.recycleAll();
        waves = null;
        wavePool = null;
        pierSprite.detachSelf();
        pierSprite.dispose();
        pierSprite = null;
        // The rod and the angler are quest-gated, so they may be null.
        if (null != fishingRodProp)
        {
            fishingRodProp.detachSelf();
            fishingRodProp.dispose();
            fishingRodProp = null;
        }

        if (null != angler)
        {
            angler.detachSelf();
            angler.dispose();
            angler = null;
        }

    }

    @Override
    public final void onExit()
    {

        waveAtlas.unload();
        waveAtlas = null;
        pierAtlas.unload();
        pierAtlas = null;
        splashLeftAtlas.unload();
        splashLeftAtlas = null;
        splashRightAtlas.unload();
        splashRightAtlas = null;
        splashCenterAtlas.unload();
        splashCenterAtlas = null;
        baitShopAtlas.unload();
        baitShopAtlas = null;
        boatAtlas.unload();
        boatAtlas = null;
        boatSplashAtlas.unload();
        boatSplashAtlas = null;
        seagullAtlas.unload();
        seagullAtlas = null;

    }

    @Override
    public final int getWidth2()
    {
        // Must match the row length of TILE_TYPES and the 19 hard-coded in getTileType.
        return 19;
    }

    @Override
    public final int getHeight2()
    {
        // Must match the row count of TILE_TYPES; 19 times 17 = 323 entries.
        return 17;
    }

    @Override
    public final TileType getTileType(int x, int y)
    {
        // For example, x 1 and y 3 give index 58, a DIRTFLOOR tile, and x 0 and y 3 give 57,
        // UNUSED. There is no bounds check: x 19 with y 0 reads index 19, which is row 1 column 0,
        // and any index past 322 throws ArrayIndexOutOfBoundsException.
        return TILE_TYPES[y * 19 + x];
    }

    @Override
    public final Color getTintColor()
    {
        return BACKGROUND_COLOR;
    }

    @Override
    public final boolean isDarkStage()
    {
        return false;
    }

    /**
     * The value passed as postCenterX becomes the sprite's y; x is always 704. Each post also gets
     * its side splashes at local (-2, 8) and (95, 8).
     */
    public final void createPierPost(float postCenterX, int postIndex, SceneContext sceneContext)
    {

        pierSupports[postIndex] = new Sprite(704.0F, postCenterX, pierTexture, sceneContext);
        pierSupports[postIndex].setScaleCenter(0.0F, 0.0F);
        pierSupports[postIndex].setScale(2.0F);
        pierSupports[postIndex].cullingEnabled = true;
        gameContext.backgroundLayer.attachChild(pierSupports[postIndex]);
        addSideSplashes(pierSupports[postIndex], sceneContext);

    }

    /**
     * The pillar goes on the background at y 832 and its base on the foreground at y 1002, both at
     * postCenterX. Two centre splashes are added to the pillar at local (-4, 122) and (49, 122).
     */
    public final void createPierPillarPair(float postCenterX,
                                           int pillarIndex,
                                           SceneContext sceneContext)
    {

        pierPillars[pillarIndex] = new Sprite(postCenterX, 832.0F, pierSection3Texture, sceneContext);
        pierPillars[pillarIndex].setScaleCenter(0.0F, 0.0F);
        pierPillars[pillarIndex].setScale(2.0F);
        pierPillars[pillarIndex].cullingEnabled = true;
        gameContext.backgroundLayer.attachChild(pierPillars[pillarIndex]);
        pierPillarBases[pillarIndex] = new Sprite(postCenterX, 1002.0F, pierSection4Texture, sceneContext);
        pierPillarBases[pillarIndex].setScaleCenter(0.0F, 0.0F);
        pierPillarBases[pillarIndex].setScale(2.0F);
        pierPillarBases[pillarIndex].cullingEnabled = true;
        gameContext.foregroundLayer.attachChild(pierPillarBases[pillarIndex]);
        addCenterSplash(-4.0F, 122.0F, pierPillars[pillarIndex], sceneContext);
        addCenterSplash(49.0F, 122.0F, pierPillars[pillarIndex], sceneContext);

    }

    public final void addCenterSplash(float x, float y, Sprite parent, SceneContext sceneContext)
    {
        // A child of parent, so it inherits the parent's position and 2x scale. Frames 0 to 4 at
        // 200 ms make a 1 s cycle. The sprite is recorded in centerSplashes.
        AnimatedSprite splash = new AnimatedSprite(x, y, splashCenterRegion, sceneContext);
        splash.cullingEnabled = true;
        splash.animate(200L, new int[]{0, 1, 2, 3, 4}, Integer.MAX_VALUE, null);
        parent.attachChild(splash);
        centerSplashes.add(splash);
    }

    public final void addSideSplashes(Sprite parent, SceneContext sceneContext)
    {
        // Left at local x -2 and right at local x 95, both at y 8, each recorded in its own list
        // so the lists stay paired.
        AnimatedSprite splash = new AnimatedSprite(-2.0F, 8.0F, splashLeftRegion, sceneContext);
        splash.animate(200L);
        splash.cullingEnabled = true;
        parent.attachChild(splash);
        leftSplashes.add(splash);
        splash = new AnimatedSprite(95.0F, 8.0F, splashRightRegion, sceneContext);
        splash.animate(200L);
        splash.cullingEnabled = true;
        parent.attachChild(splash);
        rightSplashes.add(splash);
    }

    /**
     * Tints every sprite collected in onInput with the same colour. It must run after onInput and
     * before onEnter, because it dereferences fields that onEnter nulls.
     */
    public final void setNightTint(boolean activate)
    {
        Color tintColor;
        if (activate)
        {
            tintColor = blendColor;
        }
        else
        {
            tintColor = Color.a;
        }

        // The night lights and seagulls are not in this pass.
        pierSprite.setColor(tintColor);
        ArrayList heavySprite = waves;
        int l = heavySprite.size();

        int i;
        for (i = 0; i < l; ++i)
        {
            ((AnimatedSprite) heavySprite.get(i)).setColor(tintColor);
        }

        for (AnimatedSprite boat : boatSprites)
        {
            boat.setColor(tintColor);
        }

        for (AnimatedSprite boatSplash : boatSplashSprites)
        {
            boatSplash.setColor(tintColor);
        }

        for (Sprite heavySprite2 : pierSupports)
        {
            heavySprite2.setColor(tintColor);
        }

        heavySprite = leftSplashes;
        l = heavySprite.size();

        for (i = 0; i < l; ++i)
        {
            ((AnimatedSprite) heavySprite.get(i)).setColor(tintColor);
        }

        heavySprite = rightSplashes;
        l = heavySprite.size();

        for (i = 0; i < l; ++i)
        {
            ((AnimatedSprite) heavySprite.get(i)).setColor(tintColor);
        }

        pierJoint.setColor(tintColor);
        pierLowerSection.setColor(tintColor);

        for (Sprite heavySprite2 : pierPillars)
        {
            heavySprite2.setColor(tintColor);
        }

        for (Sprite heavySprite2 : pierPillarBases)
        {
            heavySprite2.setColor(tintColor);
        }

        pierEndSection.setColor(tintColor);

        for (InteractableActor heavySprite3 : pierRails)
        {
            heavySprite3.setColor(tintColor);
        }

        heavySprite = centerSplashes;
        l = heavySprite.size();

        for (i = 0; i < l; ++i)
        {
            ((AnimatedSprite) heavySprite.get(i)).setColor(tintColor);
        }

        baitShopSprite.setColor(tintColor);

        for (ShelfHotSpot displayShelf : displayCounters)
        {
            displayShelf.setColor(tintColor);
        }

        shopNameText.setColor(tintColor);
        // These two exist only for the quest, and after setColor they also get onUpdateColor.
        if (null != fishingRodProp)
        {
            fishingRodProp.setColor(tintColor);
            fishingRodProp.onUpdateColor();
        }

        if (null != baitShopInteriorSprite)
        {
            baitShopInteriorSprite.setColor(tintColor);
            baitShopInteriorSprite.onUpdateColor();
        }

    }

    // Plays one random animation for the given state; the callback chains the next one
    public final void animateNightLight(final int i)
    {
        // Hidden lights and lights whose slot onEnter has cleared are null or skipped here, which
        // ends their chain.
        final ShelfHotSpot currentSprite = nightLights[i];
        if (null != currentSprite)
        {
            DelayedAction callback = new DelayedAction(this, i, 0);
            // The state is drawn only once per light, so a light keeps its facing and frame group;
            // only the pose inside the group changes on each call.
            if (nightLightStates[i] == Integer.MIN_VALUE)
            {
                nightLightStates[i] = CommonUtils.randomInt(0, 4);
            }

            // States 0 and 1 share frames 0 to 3 and differ only in the horizontal flip, as do
            // states 3 and 4 with frames 7 to 10. State 2 uses frames 4 to 6 without a flip.
            switch (nightLightStates[i])
            {
                case 0:
                    currentSprite.setFlippedHorizontal(false);
                    switch (CommonUtils.randomInt(0, 3))
                    {
                        case 0:
                            // A pair such as {0, 0} at 550 ms holds one frame for 1100 ms, while
                            // {0, 1} at 250 ms shows two frames in 500 ms. The loop count is 0
                            // here, unlike the Integer.MAX_VALUE loops used elsewhere.
                            currentSprite.animate(550L, new int[]{0, 0}, 0, callback);
                            return;
                        case 1:
                            currentSprite.animate(250L, new int[]{0, 1}, 0, callback);
                            return;
                        case 2:
                            currentSprite.animate(550L, new int[]{2, 2}, 0, callback);
                            return;
                        case 3:
                            currentSprite.animate(550L, new int[]{3, 3}, 0, callback);
                            return;
                        // Any other roll returns without animating or passing on the callback, so
                        // this light's chain stops here.
                        default:
                            return;
                    }
                case 1:
                    currentSprite.setFlippedHorizontal(true);
                    switch (CommonUtils.randomInt(0, 3))
                    {
                        case 0:
                            currentSprite.animate(550L, new int[]{0, 0}, 0, callback);
                            return;
                        case 1:
                            currentSprite.animate(250L, new int[]{0, 1}, 0, callback);
                            return;
                        case 2:
                            currentSprite.animate(550L, new int[]{2, 2}, 0, callback);
                            return;
                        case 3:
                            currentSprite.animate(550L, new int[]{3, 3}, 0, callback);
                            return;
                        default:
                            return;
                    }
                case 2:
                    currentSprite.setFlippedHorizontal(false);
                    switch (CommonUtils.randomInt(0, 2))
                    {
                        case 0:
                            currentSprite.animate(550L, new int[]{4, 4}, 0, callback);
                            return;
                        case 1:
                            currentSprite.animate(550L, new int[]{5, 5}, 0, callback);
                            return;
                        case 2:
                            currentSprite.animate(550L, new int[]{6, 6}, 0, callback);
                            return;
                        default:
                            return;
                    }
                case 3:
                    currentSprite.setFlippedHorizontal(false);
                    switch (CommonUtils.randomInt(0, 3))
                    {
                        case 0:
                            currentSprite.animate(550L, new int[]{7, 7}, 0, callback);
                            return;
                        case 1:
                            currentSprite.animate(250L, new int[]{7, 8}, 0, callback);
                            return;
                        case 2:
                            currentSprite.animate(550L, new int[]{9, 9}, 0, callback);
                            return;
                        case 3:
                            currentSprite.animate(550L, new int[]{10, 10}, 0, callback);
                            return;
                        default:
                            return;
                    }
                case 4:
                    currentSprite.setFlippedHorizontal(true);
                    switch (CommonUtils.randomInt(0, 3))
                    {
                        case 0:
                            currentSprite.animate(550L, new int[]{7, 7}, 0, callback);
                            return;
                        case 1:
                            currentSprite.animate(250L, new int[]{7, 8}, 0, callback);
                            return;
                        case 2:
                            currentSprite.animate(550L, new int[]{9, 9}, 0, callback);
                            return;
                        case 3:
                            currentSprite.animate(550L, new int[]{10, 10}, 0, callback);
                            return;
                        default:
                            return;
                    }
            }
        }

    }

    // Picks a flight height not taken by another seagull and sends the bird across from a random side
    public final void spawnSeagull(final int seagullIndex)
    {
        // Guards against calls after onEnter has nulled the array.
        if (null != seagulls)
        {
            PierStageCallback callback = new PierStageCallback(this,
                                                               seagullIndex,
                                                               0);
            float y = 0.0F;

            boolean validPosition = false;

            // Rerolls until the new bird's band overlaps no other seagull's vertical band. This loops for
            // ever if all heights in range are taken, so the range must stay wider than the birds
            // can fill.
            while (!validPosition)
            {
                // The upper bound subtracts twice the region height. For instance, a 39-pixel
                // region gives y between 500 and 1522.
                y = (float) CommonUtils.randomInt(500, 1600 - (int) seagullRegion.getHeight() * 2);
                validPosition = true;

                for (int j = 0; j < seagulls.length && validPosition; ++j)
                {
                    // The new bird's span is tested against each other bird's span. Birds still
                    // parked at the far-off start position sit outside the range and never block a
                    // height.
                    if (j != seagullIndex &&
                            y <= seagulls[j].getHeight() + seagulls[j].y &&
                            y + seagulls[seagullIndex].getHeight() >= seagulls[j].y)
                    {
                        validPosition = false;
                    }
                }
            }

            // Values 0 and 1 pick a side. Any other value leaves the bird where it is, with no
            // modifier and no callback.
            int side = CommonUtils.randomInt(0, 1);
            if (side == 0)
            {
                // The start is 400 beyond the left edge of a scaled screen width, and the end is
                // that width plus 2032 plus two region widths. For example, with a scaled width of
                // 800 and a 30-pixel region, it runs from -1200 to 2892 over 8 s.
                seagulls[seagullIndex].setPosition(-400.0F - CommonUtils.screenWidth * CommonUtils.scale,
                                       y);
                seagulls[seagullIndex].setFlippedHorizontal(true);
                seagulls[seagullIndex].registerEntityModifier(new AlphaModifier(8.0F,
                                                           seagulls[seagullIndex].x,
                                                           CommonUtils.screenWidth * CommonUtils.scale + 2032.0F +
                                                                   seagullRegion.getWidth() * 2.0F,
                                                           callback,
                                                           1));
            }
            else if (side == 1)
            {
                // The mirror of side 0. The end point here is another 20 further out, so with the
                // same example numbers it runs from 2892 to -1280.
                seagulls[seagullIndex].setPosition(CommonUtils.screenWidth * CommonUtils.scale + 2032.0F +
                                               seagullRegion.getWidth() * 2.0F,
                                       y);
                seagulls[seagullIndex].setFlippedHorizontal(false);
                seagulls[seagullIndex].registerEntityModifier(new AlphaModifier(8.0F,
                                                           seagulls[seagullIndex].x,
                                                           -400.0F - CommonUtils.screenWidth * CommonUtils.scale -
                                                                   seagullRegion
                                                                           .getWidth() *
                                                                   2.0F - 20.0F,
                                                           callback,
                                                           1));
            }

        }
    }

    @Override
    public final void onTick(int tileIndex)
    {
        // At tile 0, quest 94 in state 2 takes priority over the default tile 0 event. Tile 1 has
        // one event, and other tile indices start nothing.
        if (EventParameter.instance.questStatusList.get(94).getState() == 2 &&
                tileIndex == 0)
        {
            GameContext.instance.startEvent(1, EventQuest00402.class.getName(), null);
        }
        else if (tileIndex == 0)
        {
            GameContext.instance.startEvent(1, Event3501B.class.getName(), null);
        }
        else if (tileIndex == 1)
        {
            GameContext.instance.startEvent(1, Event3504.class.getName(), null);
        }

    }

    @Override
    public final StageBase getMapLayer()
    {
        StageBase hotSpots;
        // Quest 3 is checked first, so when quests 3 and 4 are both active, PierQuest004Event
        // wins; with neither active, the plain hot spots are used.
        if (EventParameter.instance.questStatusList.get(3).isActive())
        {
            hotSpots = new PierQuest004Event();
        }
        else if (EventParameter.instance.questStatusList.get(4).isActive())
        {
            hotSpots = new PierQuest005Event();
        }
        else
        {
            hotSpots = new StageHotSpots(1);
        }

        return hotSpots;
    }
}
