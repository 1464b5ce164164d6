/*
 * Loads, places, recolours and releases the art and props of the Grave Entrance stage, a 7 by 7
 * tile grid. It also chooses which event to start and which map layer to use from quest entry 88.
 * onLoad creates and loads the texture atlases, and onInput builds the sprites and actors from
 * their regions. onTimeSlotChanged switches night lighting on those sprites, onEnter detaches and
 * disposes them, and onExit unloads the atlases. Regions must therefore exist before onInput, and
 * sprites must exist for any lighting change. onTick starts at most one event per call.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import sprite.AnimatedSprite;
import sprite.Sprite;

import animation.FrameStepper;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.battle.effect.PortalEffect;

import graphics.SpriteFactory;

import timer.TimedAction;

import app.hotspots.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import stage.StageBase;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import resource.ResourceLoader;

import game.GameContext;
import grave.GraveEntranceStage;

import options.TextureOptions;

/** Handles assets for the Grave Entrance map. */
public class GraveEntranceAssets extends StageAssetAbstract {
    /**
     * Returned as the stage tint by getTintColor.
     */
    public static final Color backgroundColor = new Color(0.09803922f, 0.09411765f, 0.18431373f);
    /**
     * A row-major 7 by 7 grid read at index row*7+col; only rows 3 to 5 at columns 1 to 5 are
     * DIRTFLOOR, and everything else is UNUSED.
     */
    public static final TileType[] tileTypes = {
            TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,
            TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,
            TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,
            TileType.UNUSED,      TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.UNUSED,
            TileType.UNUSED,      TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.UNUSED,
            TileType.UNUSED,      TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.DIRTFLOOR,   TileType.UNUSED,
            TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,      TileType.UNUSED,
    };

    /**
     * The lamps and the sign are InteractableActor instances, so setNightLighting recolours them
     * through color.i and onUpdateColor rather than setColor.
     */
    public InteractableActor lampLeftSprite;
    public InteractableActor lampRightSprite;
    public Sprite lampRight2Sprite;
    public Sprite lampGlowSprite;
    public InteractableActor signSprite;
    public Sprite roofSprite;
    public Sprite baseSprite;

    /**
     * Built in onInput; runTransition uses it for closeGate, and setNightLighting uses it for
     * tinting.
     */
    public PortalEffect backgroundLayer;
    /**
     * Spawned at (148, 196); the quest events cast the stage assets to this class to reach this
     * field.
     */
    public ActorAbstract cowboyActor;

    // Base
    public TextureAtlas baseTexture;
    public TextureRegion baseRegion;
    public TextureRegion roofRegion;

    // Crow
    public BuildableBitmapTextureAtlas crowTexture;
    public TiledTextureRegion crowRegion;
    /**
     * Seven slots; in low-detail mode the first six stay null and only the last crow exists.
     */
    public AnimatedSprite[] crowSprites;

    // Lamp
    public TextureAtlas lampTexture;
    public BuildableBitmapTextureAtlas lampGlowAnimTexture;
    public TextureRegion lampLeftRegion;
    public TextureRegion lampRightRegion;
    public TextureRegion lampRight2Region;
    public TextureRegion lampGlowRegion;
    public TiledTextureRegion lampGlowAnimRegion;
    public AnimatedSprite lampGlowAnimated;

    // Props
    public BuildableBitmapTextureAtlas deadBushTexture;
    public TiledTextureRegion deadBushRegion;
    /**
     * Two animated dead bushes, placed and looped in onInput.
     */
    public ShelfHotSpot[] deadBushSprites;
    public TextureAtlas signTexture;
    public TextureRegion signRegion;

    public GraveEntranceAssets(GameContext sceneContext) {
        super(sceneContext);
    }

    @Override
    public final Color getTintColor() {
        return backgroundColor;
    }

    @Override
    public final int getWidth2() { return 7; }

    @Override
    public final int getHeight2() { return 7; }

    @Override
    public final boolean isDarkStage() {
        return false;
    }

    @Override
    public final TileType getTileType(int colNum, int rowNum) {
        // Both indices must lie in 0..6. For example, column 2, row 3 gives 3*7+2 = 23, which is
        // DIRTFLOOR.
        return tileTypes[(rowNum * 7) + colNum];
    }

    @Override
    public final void onInput(SceneContext sceneContext) {
        baseSprite = new Sprite(0f, 0f, baseRegion, sceneContext);
        // Scaling about the top-left corner keeps the doubled image anchored at (0, 0), covering
        // twice the region's size.
        baseSprite.setScaleCenter(0f, 0f);
        baseSprite.setScale(2f);
        scene.baseLayer.attachChild(baseSprite);

        // The roof goes on the overlay layer while the base goes on the base layer, so the roof is
        // drawn on a separate layer above it.
        roofSprite = new Sprite(0f, 0f, roofRegion, sceneContext);
        roofSprite.setScaleCenter(0f, 0f);
        roofSprite.setScale(2f);
        scene.overlayLayer.attachChild(roofSprite);

        backgroundLayer = new PortalEffect(272.0f, 520.0f, sceneContext);

        cowboyActor = ActorType.COWBOY.getNewInstance(148f, 196f, SceneType.STAGE, sceneContext);
        cowboyActor.setStage(GameContext.instance.getStage());
        addEntity(cowboyActor);

        lampLeftSprite = new InteractableActor(156f, 316f, lampLeftRegion, sceneContext, 0f, 26f);
        lampLeftSprite.setScale(2f);
        addEntity(lampLeftSprite);

        lampRightSprite = new InteractableActor(492f, 316f, lampRightRegion, sceneContext, 0f, 12f);
        lampRightSprite.setScale(2f);
        addEntity(lampRightSprite);

        // Setting x to the lampRight width minus the lampRight2 width right-aligns the overlay
        // inside its parent; as a child of lampRightSprite, it moves and scales with it.
        lampRight2Sprite = new Sprite(lampRightRegion.getWidth() - lampRight2Region.getWidth(), 0f, lampRight2Region, sceneContext);
        lampRightSprite.attachChild(lampRight2Sprite);

        // Both glow sprites hang off lampRight2Sprite and share its transform; setNightLighting
        // shows them only at night.
        lampGlowSprite = new Sprite(2f, 26f, lampGlowRegion, sceneContext);
        lampRight2Sprite.attachChild(lampGlowSprite);

        lampGlowAnimated = new AnimatedSprite(-16f, 6f, lampGlowAnimRegion, sceneContext);
        // Cycles the 3 tiles of the glow region every 200 ms.
        lampGlowAnimated.animate(200L);
        lampRight2Sprite.attachChild(lampGlowAnimated);

        crowSprites = new AnimatedSprite[7];
        // isLowDetail leaves slots 0 to 5 null, while slot 6 at (472, 284) is always created; this
        // is why onEnter skips nulls.
        crowSprites[0] = CommonUtils.isLowDetail() ? null : createCrowSprite(186f, 86f, sceneContext);
        crowSprites[1] = CommonUtils.isLowDetail() ? null : createCrowSprite(292f, 12f, sceneContext);
        crowSprites[2] = CommonUtils.isLowDetail() ? null : createCrowSprite(414f, 26f, sceneContext);
        crowSprites[3] = CommonUtils.isLowDetail() ? null : createCrowSprite(476f, 86f, sceneContext);
        crowSprites[4] = CommonUtils.isLowDetail() ? null : createCrowSprite(364f, 10f, sceneContext);
        crowSprites[5] = CommonUtils.isLowDetail() ? null : createCrowSprite(348f, 8f, sceneContext);
        crowSprites[6] = createCrowSprite(472f, 284f, sceneContext);

        deadBushSprites = new ShelfHotSpot[2];
        for(var x = 0; x < deadBushSprites.length; x++) {
            // Index 0 goes at (500, 520) and index 1 at (96, 388).
            deadBushSprites[x] = new ShelfHotSpot(
                    x == 0 ? 500f : 96f,
                    x == 0 ? 520f : 388f,
                    deadBushRegion,
                    sceneContext,
                    2f,
                    10f
            );

            deadBushSprites[x].setScale(2f);
            // Frames 0, 1, 2, 1 at 250 ms each give a one-second back-and-forth cycle, repeated
            // Integer.MAX_VALUE times.
            deadBushSprites[x].animateFrames(250L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);

            addEntity(deadBushSprites[x]);
        }

        signSprite = new InteractableActor(500f, 300f,
                signRegion, sceneContext, 0f, 30f);
        signSprite.setScale(2f);
        addEntity(signSprite);
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
        // base.png sits at x 0 and roof.png at x 336, side by side in one 674-wide atlas.
        baseTexture = TextureAtlasFactory.createAtlas(engine, 674, 336, TextureOptions.SCENERY);
        baseRegion = SpriteFactory.createRegion(baseTexture, resourceLoader, "stage/grave_entrance/base.png", 0, 0);
        roofRegion = SpriteFactory.createRegion(baseTexture, resourceLoader, "stage/grave_entrance/roof.png", 336, 0);
        baseTexture.load();

        // The crow frames come from a 3 by 3 tiled region; a buildable atlas has to be built
        // before it is loaded.
        crowTexture = TextureAtlasFactory.createBuildableAtlas(engine, 39, 57, TextureOptions.PROPS);
        crowRegion = SpriteFactory.createTiledRegion(crowTexture, resourceLoader, "stage/grave_entrance/crow.png", 3, 3);

        // A build failure is logged and skips load for this atlas only; loading goes on with the
        // next atlases.
        try {
            crowTexture.build(new BlackPawnTextureAtlasBuilder(0));
            crowTexture.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // The four lamp pieces are packed at x 0, 56, 68 and 98 in one 108-wide atlas.
        lampTexture = TextureAtlasFactory.createAtlas(engine, 108, 80, TextureOptions.SCENERY);
        lampLeftRegion = SpriteFactory.createRegion(lampTexture, resourceLoader, "stage/grave_entrance/grave_entrance_lamp_left.png", 0, 0);
        lampRightRegion = SpriteFactory.createRegion(lampTexture, resourceLoader, "stage/grave_entrance/grave_entrance_lamp_right.png", 56, 0);
        lampRight2Region = SpriteFactory.createRegion(lampTexture, resourceLoader, "stage/grave_entrance/grave_entrance_lamp_right2.png", 68, 0);
        lampGlowRegion = SpriteFactory.createRegion(lampTexture, resourceLoader, "stage/grave_entrance/grave_entrance_lamp_glow.png", 98, 0);
        lampTexture.load();

        lampGlowAnimTexture = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.PROPS);
        lampGlowAnimRegion = SpriteFactory.createTiledRegion(lampGlowAnimTexture, resourceLoader, "stage/grave_entrance/grave_entrance_lamp_glow_animate.png", 3, 1);
        try {
            lampGlowAnimTexture.build(new BlackPawnTextureAtlasBuilder(0));
            lampGlowAnimTexture.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // The dead bush frames come from a dungeon prop image split into 3 tiles, which feed the
        // frame sequence in onInput.
        deadBushTexture = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.PROPS);
        deadBushRegion = SpriteFactory.createTiledRegion(deadBushTexture, resourceLoader, "dungeon/props/deadbush_4.png", 3, 1);
        try {
            deadBushTexture.build(new BlackPawnTextureAtlasBuilder(0));
            deadBushTexture.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        signTexture = TextureAtlasFactory.createAtlas(engine, 36, 42, TextureOptions.PROPS);
        signRegion = SpriteFactory.createRegion(signTexture, resourceLoader, "stage/grave_entrance/grave_entrance_sign.png", 0, 0);
        signTexture.load();

        // Loads the cowboy's resources through GameContext's current stage assets, ahead of the
        // ActorType.COWBOY instance made in onInput.
        GameContext.instance.stageAssets.spawnActor(ActorType.COWBOY, engine, resourceLoader);
    }

    @Override
    public final void onTick(int mapWarpType) {
        // Checks run in priority order, and each start returns at once. An unstarted quest 88
        // starts EventQuest08801, and an unfinished quest at stage 5 starts EventQuest08805. Only
        // when neither applies does a mapWarpType of 1 start Event2501B; for example, a finished
        // quest with warp type 1 gives Event2501B.
        var questStatus = EventParameter.instance.questStatusList.get(88);

        if(!questStatus.isStarted() && !questStatus.isFinished()) {
            GameContext.instance.startEvent(1, EventQuest08801.class.getName(), null);
            return;
        }

        if(!questStatus.isFinished() && questStatus.getQuestStage() == 5) {
            GameContext.instance.startEvent(1, EventQuest08805.class.getName(), null);
            return;
        }

        if(mapWarpType == 1) {
            GameContext.instance.startEvent(1, Event2501B.class.getName(), null);
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // GraveEntranceStage is used while quest 88 is unfinished; once EventQuest08805 finishes
        // it, StageHotSpots(5) is used.
        if(!EventParameter.instance.questStatusList.get(88).isFinished()) {
            return new GraveEntranceStage();
        }

        return new StageHotSpots(5);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        // Only NIGHT turns night lighting on; every other slot restores the day colour.
        if(timeSlot == TimeSlot.NIGHT) {
            setNightLighting(true);
        } else {
            setNightLighting(false);
        }
    }

    @Override
    public final void onEnter() {
        // Every object made in onInput is detached, disposed and nulled, so setNightLighting and
        // runTransition must not run after this until onInput builds them again.
        signSprite.detachSelf();
        signSprite.dispose();
        signSprite = null;

        for(var x = 0; x < deadBushSprites.length; x++) {
            deadBushSprites[x].detachSelf();
            deadBushSprites[x].dispose();
            deadBushSprites[x] = null;
        }

        deadBushSprites = null;

        lampLeftSprite.detachSelf();
        lampLeftSprite.dispose();
        lampLeftSprite = null;

        lampRightSprite.detachSelf();
        lampRightSprite.dispose();
        lampRightSprite = null;

        lampRight2Sprite.detachSelf();
        lampRight2Sprite.dispose();
        lampRight2Sprite = null;

        lampGlowSprite.detachSelf();
        lampGlowSprite.dispose();
        lampGlowSprite = null;

        lampGlowAnimated.detachSelf();
        lampGlowAnimated.dispose();
        lampGlowAnimated = null;

        // Null crow slots left by low-detail mode are skipped.
        for(var x = 0; x < crowSprites.length; x++) {
            if(crowSprites[x] == null)
                continue;

            crowSprites[x].detachSelf();
            crowSprites[x].dispose();
            crowSprites[x] = null;
        }

        crowSprites = null;

        cowboyActor.detachSelf();
        cowboyActor.dispose();
        cowboyActor = null;

        // The portal effect is cleared with clearSprites instead of being detached and disposed.
        backgroundLayer.clearSprites();
        backgroundLayer = null;

        roofSprite.detachSelf();
        roofSprite.dispose();
        roofSprite = null;

        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;
    }

    @Override
    public final void onExit() {
        // Unloads each atlas created in onLoad; every field is dereferenced, so onLoad must have
        // run first.
        baseTexture.unload(); baseTexture = null;
        crowTexture.unload(); crowTexture = null;
        lampTexture.unload(); lampTexture = null;
        lampGlowAnimTexture.unload(); lampGlowAnimTexture = null;
        deadBushTexture.unload(); deadBushTexture = null;
        signTexture.unload(); signTexture = null;
    }

    @Override
    public final void runTransition(ActionListener actionListener) {
        // Hands the caller's listener to the portal effect's closeGate, which carries out the
        // transition.
        backgroundLayer.closeGate(actionListener);
    }

    public final AnimatedSprite createCrowSprite(float pixelX, float pixelY, SceneContext sceneContext) {
        AnimatedSprite animatedSprite = new AnimatedSprite(pixelX, pixelY, crowRegion, sceneContext);
        // Each crow gets its own repeating timer of 500 to 800 ms, converted to seconds (650 gives
        // 0.65 s), so the crows do not all tick at the same interval.
        animatedSprite.registerUpdateHandler(new TimedAction(CommonUtils.randomInt(500, 800) / 1000.0f,
                true, new FrameStepper(animatedSprite, 4)));
        animatedSprite.setScaleCenter(0f, 0f);
        animatedSprite.setScale(2f);
        // Crows are attached straight to the overlay layer instead of through addEntity.
        GameContext.instance.overlayLayer.attachChild(animatedSprite);
        return animatedSprite;
    }

    public final void setNightLighting(boolean state) {
        // Night uses blendColor and day uses Color.a; the two glow sprites below are visible only
        // when state is true.
        var newColor = state ? blendColor : Color.a;

        // Tweak Lighting
        baseSprite.setColor(newColor);
        roofSprite.setColor(newColor);
        backgroundLayer.tint(newColor);
        // Interactable actors take the colour through color.i followed by onUpdateColor, while
        // plain sprites and the bushes use setColor.
        lampRightSprite.color.i(newColor);
        lampRightSprite.onUpdateColor();
        lampRight2Sprite.color.i(newColor);
        lampRight2Sprite.onUpdateColor();
        lampGlowSprite.visible = state;
        lampGlowAnimated.visible = state;
        lampLeftSprite.color.i(newColor);
        lampLeftSprite.onUpdateColor();
        for(var x = 0; x < deadBushSprites.length; x++) {
            deadBushSprites[x].setColor(newColor);
        }
        signSprite.color.i(newColor);
        signSprite.onUpdateColor();
    }

}
