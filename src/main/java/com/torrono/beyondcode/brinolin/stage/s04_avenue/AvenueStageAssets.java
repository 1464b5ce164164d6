/*
 * Loads, places, animates and releases the textures and sprites of the avenue stage, and answers
 * the stage's fixed queries. onLoad creates and loads the texture atlases and builds the smoke
 * emitter, and onInput builds every sprite from those regions and attaches it to the scene.
 * onEnter detaches, disposes and nulls those sprites, and onExit unloads the atlases. So onLoad
 * must run before onInput, and setNightLighting and setDoorOpen only work between onInput and
 * onEnter. onTick starts scripted events at fixed seconds, getMapLayer picks a scene layer from
 * quest state, and the 14 by 11 tileTypes table backs the tile queries.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import sprite.AnimatedSprite;
import sprite.Sprite;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import android.opengl.GLES20;

import resource.ResourceLoader;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import factory.TextureAtlasFactory;

import app.avenue.AvenueBasicScene;
import app.avenue.AvenueFullScene;
import app.avenue.AvenueStage;
import app.avenue.AvenueTownScene;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import font.Font;

import game.GameContext;
import graphics.SpriteFactory;

import app.hotspots.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import app.ui.ShadowedText;

import logging.ErrorLogger;

import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import particle.ParticleEmitter;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import stageevents.CollisionBoxes;

import stage.StageBase;
import strings.StringResources;

import app.zalnoBex.DelayedCallback;

import options.TextureOptions;

public class AvenueStageAssets extends StageAssetAbstract
{
    // BACKGROUND
    public Sprite baseSprite;
    /**
     * Static and final, so getTintColor hands every instance of this class the same Color object;
     * its components are fractions between 0 and 1.
     */
    public static final Color tintColor = new Color(0.054f, 0.0901f, 0.007f);

    public Sprite           rooftopSprite;
    public Sprite           rooftop2Sprite;
    /**
     * Two pots built in onInput. Unlike the other props, they are InteractableActor entities with
     * collision boxes that go through addEntity rather than onto baseSprite. Each pot owns two of
     * potFlowerSprites as children.
     */
    public InteractableActor[] potSprites;
    public Sprite           doorSprite;

    // BLENDING
    public Sprite           guildLightSprite;
    /**
     * Three lights that share mayorLightTexture; setNightLighting shows them only while
     * TOWN_IsMAYORLightAvailable is set.
     */
    public Sprite[]         mayorLightSprites;
    /**
     * Eight lights that share hallLightTexture, gated by AVENUE_IsHALLLightAvailable in
     * setNightLighting.
     */
    public Sprite[]         hallLightSprites;

    public AnimatedSprite   waterfallSprite;

    public AnimatedSprite[] bushSprites;
    public AnimatedSprite[] flowerSprites;
    /**
     * Four flowers that are children of the pots, not of baseSprite.
     */
    public AnimatedSprite[] potFlowerSprites;

    /**
     * Constructed from its texture in onLoad, given its area and modifiers in onInput, and
     * released and nulled in onEnter.
     */
    public ParticleEmitter  smokeEmitter;
    
    /**
     * Town-hall name label, placed under baseSprite and recoloured by setNightLighting.
     */
    public ShadowedText      hallLabel;

    // Tile layout of the 14 x 11 stage, row by row
    public static final TileType[] tileTypes = {
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED };

    /**
     * Runs before onInput, which builds sprites from the regions created here. Every atlas loaded
     * here is unloaded again in onExit.
     */
    @Override
    public final void onLoad(final Engine engine, final ResourceLoader resourceLoader)
    {

        baseAtlas = TextureAtlasFactory.createAtlas(engine, 864, 576, TextureOptions.DEFAULT);
        baseTexture = SpriteFactory.createRegion(baseAtlas, resourceLoader, "stage/avenue/base.png", 0, 0);
        baseAtlas.load();

        rooftopAtlas = TextureAtlasFactory.createAtlas(engine, 285, 176, TextureOptions.DEFAULT);
        rooftopTexture = SpriteFactory.createRegion(rooftopAtlas, resourceLoader, "stage/avenue/avenue_rooftop.png", 0, 0);
        // The rooftop2, pot and door regions share the row at y 74 below the first rooftop, at x
        // 0, 63 and 100 inside the 285 by 176 atlas.
        rooftop2Texture = SpriteFactory.createRegion(rooftopAtlas, resourceLoader, "stage/avenue/avenue_rooftop2.png", 0, 74);
        potTexture = SpriteFactory.createRegion(rooftopAtlas, resourceLoader, "stage/avenue/avenue_pot.png", 63, 74);
        doorTexture = SpriteFactory.createRegion(rooftopAtlas, resourceLoader, "stage/avenue/avenue_doortownhall.png", 100, 74);
        rooftopAtlas.load();

        lightAtlas = TextureAtlasFactory.createAtlas(engine, 130, 74, TextureOptions.DEFAULT);
        // The guild and mayor lights reuse town-stage images. The three light regions sit side by
        // side at x 0, 100 and 118 of a 130-wide atlas.
        guildLightTexture = SpriteFactory.createRegion(lightAtlas, resourceLoader, "stage/town/town_lightguild_1.png", 0, 0);
        mayorLightTexture = SpriteFactory.createRegion(lightAtlas, resourceLoader, "stage/town/town_lightmajor.png", 100, 0);
        hallLightTexture = SpriteFactory.createRegion(lightAtlas, resourceLoader, "stage/avenue/avenue_lighttownhall.png", 118, 0);
        lightAtlas.load();

        // Buildable atlases take their tiled regions without fixed offsets. build places the
        // regions and has to run before load.
        waterfallAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 56, 105, TextureOptions.ANIMATED);
        waterfallTexture = SpriteFactory.createTiledRegion(waterfallAtlas, resourceLoader, "stage/avenue/avenue_waterfall.png", 1, 3);
        try
        {
            // If build throws, the exception is logged and load is skipped. The atlas then stays
            // unloaded while waterfallTexture is still assigned, and the rest of onLoad carries
            // on.
            waterfallAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            waterfallAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        bushAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 258, 86, TextureOptions.ANIMATED);
        // Same build-then-load pattern as the waterfall, but this image is cut with the arguments
        // 3, 1 instead of the waterfall's 1, 3.
        bushTexture = SpriteFactory.createTiledRegion(bushAtlas, resourceLoader, "dungeon/props/bush_4.png", 3, 1);
        try
        {
            bushAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            bushAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        flowerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 24, 48, TextureOptions.ANIMATED);
        flowerTexture = SpriteFactory.createTiledRegion(flowerAtlas, resourceLoader, "stage/town/town_flower01.png", 1, 3);
        try
        {
            flowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            flowerAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        // Only the emitter's texture is prepared here; its placement, layer and particle modifiers
        // are set in onInput.
        smokeEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
    }

    /**
     * Builds all sprites from the regions loaded in onLoad and passes the parameter to every
     * constructor. The background and rooftops go straight onto scene layers, the pots go through
     * addEntity, and the remaining props and lights become children of baseSprite.
     */
    @Override
    public final void onInput(final SceneContext gas)
    {
        // BACKGROUND
        baseSprite = new Sprite(0, 0, baseTexture, gas);
        // Scaling around (0, 0) doubles the background while keeping its top-left corner at the
        // origin, instead of growing it around its centre.
        baseSprite.setScaleCenter(0, 0);
        baseSprite.setScale(2.0F);
        scene.backgroundLayer.attachChild(baseSprite);

        // The rooftops go on the foreground layer instead of under baseSprite, and each is scaled
        // by 2 on its own.
        rooftopSprite = new Sprite(698, 812, rooftopTexture, gas);
        rooftopSprite.setScaleCenter(0, 0);
        rooftopSprite.setScale(2.0F);
        scene.foregroundLayer.attachChild(rooftopSprite);
        rooftop2Sprite = new Sprite(406, 362, rooftop2Texture, gas);
        rooftop2Sprite.setScaleCenter(0, 0);
        rooftop2Sprite.setScale(2.0F);
        scene.foregroundLayer.attachChild(rooftop2Sprite);
        
        // Six fixed rectangles are added to the scene's blocked areas. Their numbers are
        // independent of the sprite positions above.
        scene.blockedAreas.add(new NullHotSpot(698, 900, 236, 500));
        scene.blockedAreas.add(new NullHotSpot(702, 270, 64, 50));
        scene.blockedAreas.add(new NullHotSpot(1044, 270, 64, 50));
        scene.blockedAreas.add(new NullHotSpot(444, 0, 100, 476));
        scene.blockedAreas.add(new NullHotSpot(444, 568, 100, 1316));
        scene.blockedAreas.add(new NullHotSpot(424, 360, 28, 432));

        // BLENDING
        guildLightSprite = new Sprite(361, 562, guildLightTexture, gas);
        // Alpha blending set with named GL constants. The mayor and hall lights below set the same
        // pair through setBlendFunction(770, 771), which are the numeric values of GL_SRC_ALPHA
        // and GL_ONE_MINUS_SRC_ALPHA.
        guildLightSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        guildLightSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        baseSprite.attachChild(guildLightSprite);
        // The light sprites given runMoveSequence here are the ones whose entity modifiers onEnter
        // clears before disposing them.
        runMoveSequence(guildLightSprite, 1.0f, 0.6f);

        // All three lights share one region, so a change to mayorLightTexture changes every one of
        // them.
        mayorLightSprites = new Sprite[3];
        mayorLightSprites[0] = new Sprite(61, 439, mayorLightTexture, gas);
        mayorLightSprites[1] = new Sprite(140, 440, mayorLightTexture, gas);
        mayorLightSprites[2] = new Sprite(205, 440, mayorLightTexture, gas);
        for (Sprite sprite : mayorLightSprites)
        {
            sprite.setBlendFunction(770, 771);
            runMoveSequence(sprite, 1.0f, 0.6f);
            baseSprite.attachChild(sprite);
        }

        // Eight hall lights; two of them sit at y -4, just above baseSprite's top edge.
        hallLightSprites = new Sprite[8];
        hallLightSprites[0] = new Sprite(295, 84, hallLightTexture, gas);
        hallLightSprites[1] = new Sprite(335, 83, hallLightTexture, gas);
        hallLightSprites[2] = new Sprite(390, -4, hallLightTexture, gas);
        hallLightSprites[3] = new Sprite(390, 70, hallLightTexture, gas);
        hallLightSprites[4] = new Sprite(502, -4, hallLightTexture, gas);
        hallLightSprites[5] = new Sprite(502, 70, hallLightTexture, gas);
        hallLightSprites[6] = new Sprite(558, 83, hallLightTexture, gas);
        hallLightSprites[7] = new Sprite(598, 84, hallLightTexture, gas);
        for (Sprite sprite : hallLightSprites)
        {
            sprite.setBlendFunction(770, 771);
            runMoveSequence(sprite, 1.0f, 0.6f);
            baseSprite.attachChild(sprite);
        }

        waterfallSprite = new AnimatedSprite(712, 520, waterfallTexture, gas);
        waterfallSprite.animate(150L);
        baseSprite.attachChild(waterfallSprite);

        bushSprites = new AnimatedSprite[4];
        bushSprites[0] = new AnimatedSprite(470, 455, bushTexture, gas);
        bushSprites[1] = new AnimatedSprite(495, 470, bushTexture, gas);
        bushSprites[2] = new AnimatedSprite(580, 452, bushTexture, gas);
        bushSprites[3] = new AnimatedSprite(560, 472, bushTexture, gas);
        for (AnimatedSprite sprite : bushSprites)
        {
            sprite.animate(250L);
            baseSprite.attachChild(sprite);
        }

        // Pots use scene coordinates, are scaled by 2 and handed to addEntity. Their collision box
        // comes from CollisionBoxes.fromRegion on potTexture with 2f and 25f.
        potSprites = new InteractableActor[2];
        potSprites[0] = new InteractableActor(1178, 366, potTexture, gas,
                0, CollisionBoxes.fromRegion(potTexture, 2f, 25f));
        potSprites[1] = new InteractableActor(1178, 708, potTexture, gas,
                0, CollisionBoxes.fromRegion(potTexture, 2f, 25f));
        for (InteractableActor sprite : potSprites)
        {
            sprite.setScale(2.0F);
            addEntity(sprite);
        }

        // Flowers 1 and 2 are flipped, so after the loop below each pot holds one plain and one
        // flipped flower. Pot 0 gets flower 0 at y 5 plain and flower 1 at y 26 flipped. Pot 1
        // gets flower 2 at y 5 flipped and flower 3 at y 26 plain, a mirror of pot 0.
        potFlowerSprites = new AnimatedSprite[4];
        potFlowerSprites[0] = new AnimatedSprite(6, 5, flowerTexture, gas);
        potFlowerSprites[1] = new AnimatedSprite(6, 26, flowerTexture, gas);
        potFlowerSprites[1].setFlippedHorizontal(true);
        potFlowerSprites[2] = new AnimatedSprite(6, 5, flowerTexture, gas);
        potFlowerSprites[2].setFlippedHorizontal(true);
        potFlowerSprites[3] = new AnimatedSprite(6, 26, flowerTexture, gas);
        // The first two flowers go into the first pot, the rest into the second
        for (int i = 0; i < potFlowerSprites.length; ++i)
        {
            potFlowerSprites[i].animate(250L);
            // The i <= 1 split hard-codes two flowers per pot for four flowers and two pots, so
            // changing either array length means changing this split as well.
            if (i <= 1)
                potSprites[0].attachChild(potFlowerSprites[i]);
            else
                potSprites[1].attachChild(potFlowerSprites[i]);
        }

        flowerSprites = new AnimatedSprite[2];
        flowerSprites[0] = new AnimatedSprite(542, 463, flowerTexture, gas);
        flowerSprites[1] = new AnimatedSprite(608, 500, flowerTexture, gas);
        for (AnimatedSprite sprite : flowerSprites)
        {
            sprite.animate(250L);
            baseSprite.attachChild(sprite);
        }

        doorSprite = new Sprite(419, 85, doorTexture, gas);
        baseSprite.attachChild(doorSprite);
        // Hides the door silently right after creation. setDoorOpen reads doorSprite, so this call
        // cannot move above the line that creates it.
        setDoorOpen(false, false);

        // The emitter built in onLoad gets its area and the foreground layer here. Every modifier
        // below goes to particle system 0, and all of them are added before start().
        smokeEmitter.create(498, 590, 8, 10, 15, scene.foregroundLayer, gas);
        EffectHelper.addPositionEffectZero(0.8f, 0.8f, smokeEmitter.getParticleSystem(0));
        EffectHelper.addFadeEffectFalse(2.0f, 8.0f, -12.0f, -15.0f, smokeEmitter.getParticleSystem(0));
        EffectHelper.addFadeEffect(0, 0, -10, -10, smokeEmitter.getParticleSystem(0));
        EffectHelper.addPositionEffectOne(0, 360.0f, smokeEmitter.getParticleSystem(0));
        EffectHelper.addMoveEffect(2.6f, 2.6f, smokeEmitter.getParticleSystem(0));
        EffectHelper.addPositionEffectTwo(0.4f, 0.4f, smokeEmitter.getParticleSystem(0));
        EffectHelper.addRectEffect(2.0f, 2.6f, 0.8f, 0.0f, smokeEmitter.getParticleSystem(0));
        smokeEmitter.getParticleSystem(0).addParticleModifier(new ColorShift(0.0f, 2.6f, 0.4f, 1.4f, 0.4f, 1.4f, EasingFunction.sineIn()));
        smokeEmitter.getParticleSystem(0).addParticleModifier(new ColorLoop(1.0f, 0.99215686f, 1.0f, 0.56078434f, 1.0f, 0.3019608f, 1.0f));
        smokeEmitter.start();

        final Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MAIN_MENU);
        hallLabel = new ShadowedText(413, 50, font, StringResources.getString(R.string.name_display_avenue_hall), 10, CommonUtils.defaultTextColor, new Color(0.39607844F, 0.29803923F, 0.003921569F), new DelayedCallback(HorizontalAlign.LEFT), gas);
        hallLabel.setScaleCenter(0,0);
        // Scale the label down to fit into 75 units
        hallLabel.setTextScale(75 / SpriteFactory.maxDimension(hallLabel.width, hallLabel.height));
        hallLabel.setShadowOffset(0.5f);
        // The label ends up under baseSprite, and onEnter detaches it with detachSelf.
        hallLabel.attachToScene(baseSprite);
    }

    /**
     * The checks run in order, and each match starts one event and returns. At second 2, quest 0
     * at progress 3 wins over quest 3 at progress 43, which wins over Event402B. Quest 0 must also
     * be active, while quest 3 is tested by progress alone. At second 1 Event401B starts
     * unconditionally, and every other second does nothing.
     */
    @Override
    public final void onTick(final int secondsSinceAppStart)
    {
        // At second 2, questStatusList is read at index 0 and, if that test fails, at index 3, so
        // the list needs at least four entries by then.
        if (secondsSinceAppStart == 2 && EventParameter.instance.questStatusList.get(0).isActive() && EventParameter.instance.questStatusList.get(0).getProgress() == 3)
        {
            GameContext.instance.startEvent(1, EventQuest00102.class.getName(), "");
            return;
        }
        if (secondsSinceAppStart == 2 && EventParameter.instance.questStatusList.get(3).getProgress() == 43)
        {
            GameContext.instance.startEvent(1, EventQuest00405.class.getName(), "");
            return;
        }
        if (secondsSinceAppStart == 1)
        {
            GameContext.instance.startEvent(1, Event401B.class.getName(), "");
            return;
        }
        if (secondsSinceAppStart == 2)
        {
            GameContext.instance.startEvent(1, Event402B.class.getName(), "");
            return;
        }
    }

    /**
     * Detaches, disposes and nulls every sprite, the emitter and the label built in onInput, but
     * leaves the atlases loaded for onExit. After this, setNightLighting and setDoorOpen would
     * throw NullPointerException on the nulled fields.
     */
    @Override
    public final void onEnter()
    {
        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;

        rooftopSprite.detachSelf();
        rooftopSprite.dispose();
        rooftopSprite = null;

        rooftop2Sprite.detachSelf();
        rooftop2Sprite.dispose();
        rooftop2Sprite = null;

        // Only the light sprites clear their entity modifiers first; these are the sprites that
        // got runMoveSequence in onInput.
        guildLightSprite.clearEntityModifiers();
        guildLightSprite.detachSelf();
        guildLightSprite.dispose();
        guildLightSprite = null;

        for (int i = 0; i < mayorLightSprites.length; ++i)
        {
            mayorLightSprites[i].clearEntityModifiers();
            mayorLightSprites[i].detachSelf();
            mayorLightSprites[i].dispose();
            mayorLightSprites[i] = null;
        }

        for (int i = 0; i < hallLightSprites.length; ++i)
        {
            hallLightSprites[i].clearEntityModifiers();
            hallLightSprites[i].detachSelf();
            hallLightSprites[i].dispose();
            hallLightSprites[i] = null;
        }

        waterfallSprite.detachSelf();
        waterfallSprite.dispose();
        waterfallSprite = null;

        for (int i = 0; i < bushSprites.length; ++i)
        {
            bushSprites[i].detachSelf();
            bushSprites[i].dispose();
            bushSprites[i] = null;
        }

        for (int i = 0; i < flowerSprites.length; ++i)
        {
            flowerSprites[i].detachSelf();
            flowerSprites[i].dispose();
            flowerSprites[i] = null;
        }

        // The pots are detached and disposed before their child flowers, which the next loop then
        // detaches and disposes one by one.
        for (int i = 0; i < potSprites.length; ++i)
        {
            potSprites[i].detachSelf();
            potSprites[i].dispose();
            potSprites[i] = null;
        }

        for (int i = 0; i < potFlowerSprites.length; ++i)
        {
            potFlowerSprites[i].detachSelf();
            potFlowerSprites[i].dispose();
            potFlowerSprites[i] = null;
        }

        doorSprite.detachSelf();
        doorSprite.dispose();
        doorSprite = null;

        // The emitter is released and nulled here, so onInput cannot run again until onLoad
        // constructs a new one.
        smokeEmitter.release();
        smokeEmitter = null;
        
        hallLabel.detachSelf();
        hallLabel.dispose();
        hallLabel = null;
    }

    /**
     * Unloads the six atlases created in onLoad and nulls them. The region fields keep their
     * references even though their atlases are unloaded.
     */
    @Override
    public final void onExit()
    {
        baseAtlas.unload();
        baseAtlas = null;

        rooftopAtlas.unload();
        rooftopAtlas = null;

        lightAtlas.unload();
        lightAtlas = null;

        waterfallAtlas.unload();
        waterfallAtlas = null;

        bushAtlas.unload();
        bushAtlas = null;

        flowerAtlas.unload();
        flowerAtlas = null;
    }

    /**
     * Fixed false whatever the time slot; the night look comes from setNightLighting.
     */
    @Override
    public final boolean isDarkStage()
    {
        return false;
    }

    /**
     * Must match the 14-entry row length that getTileType uses to index tileTypes.
     */
    @Override
    public final int getWidth2()
    {
        return 14;
    }

    /**
     * 11 rows of 14 give the 154 entries of tileTypes.
     */
    @Override
    public final int getHeight2()
    {
        return 11;
    }

    /**
     * Row-major lookup: (x, y) = (5, 3) reads index 3 * 14 + 5 = 47, a DIRTFLOOR on the first
     * walkable row. There is no bounds check, so x must stay in 0..13 and y in 0..10. x = 14 reads
     * the first cell of the next row, and any index past 153 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final TileType getTileType(int x, int y)
    {
        return tileTypes[y * 14 + x];
    }

    /**
     * With on true, the background, rooftops, waterfall, bushes, flowers, pots, pot flowers and
     * door take the inherited blendColor; otherwise they take WHITE. Each light group is visible
     * only when on is true and its quest flag is set, so a missing flag keeps that group hidden
     * even at night.
     */
    public final void setNightLighting(final boolean on)
    {
        final Color color = on ? blendColor : Color.WHITE;
        baseSprite.setColor(color);
        rooftopSprite.setColor(color);
        rooftop2Sprite.setColor(color);
        waterfallSprite.setColor(color);
        for (AnimatedSprite sprite : bushSprites)
            sprite.setColor(color);
        for (AnimatedSprite sprite : flowerSprites)
            sprite.setColor(color);
        for (InteractableActor sprite : potSprites)
            sprite.setColor(color);
        for (AnimatedSprite sprite : potFlowerSprites)
            sprite.setColor(color);
        doorSprite.setColor(color);
        if (QuestFlagManager.QuestFlagBooleanType.TOWN_IsGUILDLightAvailable.getValue())
            guildLightSprite.visible = on;
        else
            guildLightSprite.visible = false;
        if (QuestFlagManager.QuestFlagBooleanType.TOWN_IsMAYORLightAvailable.getValue())
        {
            for (Sprite sprite : mayorLightSprites)
                sprite.setVisible(on);
        }
        else
        {
            for (Sprite sprite : mayorLightSprites)
                sprite.setVisible(false);
        }
        if (QuestFlagManager.QuestFlagBooleanType.AVENUE_IsHALLLightAvailable.getValue())
        {
            for (Sprite sprite : hallLightSprites)
                sprite.setVisible(on);
        }
        else
        {
            for (Sprite sprite : hallLightSprites)
                sprite.setVisible(false);
        }
        // At night the label turns a fixed grey; otherwise it goes back to
        // CommonUtils.defaultTextColor, the colour it was created with.
        final Color labelColor = on ? new Color(
                0.3529412F, 
                0.3529412F,
                0.3529412F) : CommonUtils.defaultTextColor;
        hallLabel.setColor(labelColor);
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot)
    {
        // Only NIGHT switches the lighting on. Every other slot, null included, switches it off,
        // and both paths check the light flags again.
        if (timeSlot ==  TimeSlot.NIGHT)
        {
            setNightLighting(true);
        }
        else
        {
            setNightLighting(false);
        }
    }

    public AvenueStageAssets(final GameContext gas)
    {
        super(gas);
    }

    /**
     * Returns a new layer for the first active quest among entries 0 to 3. For example, if quests
     * 1 and 3 are both active, AvenueTownScene is chosen. With none of them active it falls back
     * to StageHotSpots(17). A new object is created on every call.
     */
    @Override
    public final StageBase getMapLayer()
    {
        if (EventParameter.instance.questStatusList.get(0).isActive())
            return new AvenueBasicScene();
        else if (EventParameter.instance.questStatusList.get(1).isActive())
            return new AvenueTownScene();
        else if (EventParameter.instance.questStatusList.get(2).isActive())
            return new AvenueFullScene();
        else if (EventParameter.instance.questStatusList.get(3).isActive())
            return new AvenueStage();
        else
            return new StageHotSpots(17);
    }
    
    /**
     * With t true the door sprite is shown and, if sound is set, the open effect plays. With t
     * false it is hidden and the close effect plays. With sound false only the visibility changes,
     * as in onInput right after creation.
     */
    public final void setDoorOpen(final boolean t, final boolean sound)
    {
        if (sound)
        {
            if (t)
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
            else
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
        }
        doorSprite.visible = t;
    }

    @Override
    public final Color getTintColor()
    {
        return tintColor;
    }
    
    /**
     * The light atlas is created in onLoad and also holds hallLightTexture, declared at the end.
     */
    public TextureAtlas lightAtlas;

    public TextureRegion mayorLightTexture;
    public TextureRegion guildLightTexture;

    /**
     * These buildable atlases hold tiled regions and are filled by build in onLoad, unlike the
     * atlases with fixed offsets.
     */
    public BuildableBitmapTextureAtlas waterfallAtlas;
    public TiledTextureRegion waterfallTexture;
    public BuildableBitmapTextureAtlas bushAtlas;
    public TiledTextureRegion bushTexture;
    public BuildableBitmapTextureAtlas flowerAtlas;
    public TiledTextureRegion flowerTexture;

    /**
     * Background and rooftop atlases; rooftopAtlas also holds the pot and door regions.
     */
    public TextureAtlas baseAtlas;
    public TextureRegion baseTexture;
    public TextureAtlas rooftopAtlas;
    public TextureRegion rooftopTexture;
    public TextureRegion rooftop2Texture;
    public TextureRegion potTexture;
    public TextureRegion doorTexture;

    public TextureRegion hallLightTexture;
}
