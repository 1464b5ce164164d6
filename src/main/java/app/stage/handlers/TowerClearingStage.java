/*
 * Builds and tears down the tower clearing stage: loadResources loads textures and actor assets,
 * onEnter places hot spots, props, particles, actors and sounds, disposeActors frees those objects
 * and releaseResources unloads the atlases. What gets loaded and created depends on the progress
 * of the quest status held at index 4 of the shared quest list, and on several integer quest
 * flags. Both methods test the same progress thresholds (below 53, and exactly 53 or 54), so each
 * object onEnter builds has its assets ready. onEnter reads regions that loadResources fills, so
 * loadResources has to have run first. updateAcademyMaster, updateDragonBrave and animateAura
 * later move or animate objects that onEnter created.
 */
package app.stage.handlers;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6201A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6202A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6203;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6204A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6204B;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6205;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00507;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00508;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;

import android.opengl.GLES20;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.MagicEffectSprite;

import graphics.SpriteFactory;

import java.util.ArrayList;

import sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import options.TextureOptions;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import stage.StageBase;
import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;
import particle.ParticleEmitter;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import logging.ErrorLogger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * Stage handler whose public fields hold every texture, sprite, actor and sound of the stage, so
 * the teardown methods can reach them. Fields whose creation depends on progress or settings stay
 * null when skipped, and the teardown code checks those fields before releasing them.
 */
public final class TowerClearingStage extends StageBase {

    /**
     * Read once in the constructor. Its progress is read again at each check, so every branch sees
     * the progress current at the moment it runs.
     */
    public final QuestStatus questStatus;

    public TextureAtlas crystalTexture;
    public TextureRegion[] crystalSprites;
    /**
     * Eight sparkles built in onEnter, alternating between the two crystal regions.
     */
    public InteractableActor[] sparkleSprites;

    public BuildableBitmapTextureAtlas debrisTexture;
    public TiledTextureRegion debrisSprite;
    public AnimatedSprite[] floatingOrbs;
    /**
     * One slot per floating orb. A slot is filled only when smokeEmitter exists, so entries may be
     * null.
     */
    public InteractableActor[] orbGlows;

    public TextureAtlas smokeTexture;
    public TextureRegion smokeSprite;
    /**
     * Set only when SaveManager.isExtraEffect() is true during loadResources and null otherwise;
     * every use in this class checks for null first.
     */
    public ParticleEmitter smokeEmitter;

    public BuildableBitmapTextureAtlas conjurerTexture;
    public TiledTextureRegion conjurerSprite;
    /**
     * The captured conjurer sprite; animateAura switches its tiles and animation, and the absorb
     * orb is attached to it as a child.
     */
    public ShelfHotSpot auraSprite;

    public BuildableBitmapTextureAtlas absorbTexture;
    public TiledTextureRegion absorbSprite;
    public AnimatedSprite absorbOrb;

    public BuildableBitmapTextureAtlas bossTexture;
    public TiledTextureRegion bossSprite;
    public ShelfHotSpot bossShadowSprite;

    public ShelfHotSpot itemShineSprite;

    /**
     * Two effect sprites, created only while progress is below 53.
     */
    public MagicEffectSprite[] effectSprites;

    public ActorAbstract academyMaster;
    public ActorAbstract berserker;
    public ActorAbstract dragonBrave;
    public ActorAbstract dragonConjurer;
    public ActorAbstract jester;
    public ActorAbstract twinA;
    public ActorAbstract twinB;

    public MusicTrack absorbSound;
    public MusicTrack conjurerBreakFreeSound;
    public MusicTrack harvestSound;
    public MusicTrack jesterLaughSound;
    public MusicTrack maleviceSound;
    public MusicTrack resonanceSound;
    public MusicTrack enhanceSound;

    public TowerClearingStage() {
        // Index 4 of the shared quest status list; the same status object is kept for the stage's
        // whole lifetime.
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    /**
     * Later steps read regions that loadResources set (crystalSprites, debrisSprite,
     * conjurerSprite, absorbSprite, bossSprite). Each progress condition here must therefore match
     * the one that loaded the region it uses.
     */
    @Override
    public final void onEnter(SceneContext context) {
        // Hot spots
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.DOWN}, 1504, 1310, 70, 42, Event6201A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 748, 1260, 140, 20, Event6204A.class.getName()));
        // The second display-case hot spot is added only when the flag is exactly 2; with any
        // other value only the wider hot spot at 748 exists.
        if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_DisplayCaseStatus.getValue() == 2) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 644, 1286, 56, 20, Event6204B.class.getName()));
        }

        // The cast expects the current stage assets to be TowerClearingStageAssets; any other type
        // throws ClassCastException here.
        GameContext.instance.hotSpots.add(((TowerClearingStageAssets)GameContext.instance.stageAssets).cloakController.createHotSpot(Direction.DOWN, Event6202A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 548, 490, 56, 24, Event6205.class.getName()));

        // Crystals
        sparkleSprites = new InteractableActor[8];
        // The positions alternate between the two crystal regions, so both crystal shapes appear
        // across the scene.
        sparkleSprites[0] = new InteractableActor(1416, 1004, crystalSprites[0], context, 4, 18);
        sparkleSprites[1] = new InteractableActor(1110, 714, crystalSprites[1], context, 4, 18);
        sparkleSprites[2] = new InteractableActor(934, 1204, crystalSprites[0], context, 4, 18);
        sparkleSprites[3] = new InteractableActor(338, 1380, crystalSprites[1], context, 4, 18);
        sparkleSprites[4] = new InteractableActor(1092, 1352, crystalSprites[1], context, 4, 18);
        sparkleSprites[5] = new InteractableActor(170, 876, crystalSprites[0], context, 4, 18);
        sparkleSprites[6] = new InteractableActor(480, 648, crystalSprites[1], context, 4, 18);
        sparkleSprites[7] = new InteractableActor(308, 656, crystalSprites[0], context, 4, 18);
        for (InteractableActor sparkleSprite : sparkleSprites) {
            // Standard alpha blending draws sprite times alpha plus background times one minus
            // alpha. With the 0.85 alpha set below, each pixel is 85 percent sparkle over 15
            // percent of what lies behind it.
            sparkleSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
            sparkleSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
            sparkleSprite.setAlpha(0.85f);
            sparkleSprite.setScale(2);
            StageBase.attachToScene(sparkleSprite);
        }

        // Floating Orbs
        floatingOrbs = new AnimatedSprite[4];
        orbGlows = new InteractableActor[4];

        floatingOrbs[0] = new AnimatedSprite(976, 516, debrisSprite, context);
        floatingOrbs[1] = new AnimatedSprite(974, 1300, debrisSprite, context);
        floatingOrbs[2] = new AnimatedSprite(584, 894, debrisSprite, context);
        floatingOrbs[3] = new AnimatedSprite(1528, 620, debrisSprite, context);

        for (int i = 0; i < floatingOrbs.length; i++) {
            AnimatedSprite orb = floatingOrbs[i];
            // Scaling about the top-left corner makes the 1.5x orb grow right and down from its
            // (x, y), so the glow offsets below are measured from that unmoved corner.
            orb.setScaleCenter(0, 0);
            orb.setScale(1.5f);
            orb.playMode = 2;
            // Orbs 0 and 2 are flipped and orbs 1 and 3 are not, so neighbouring orbs face
            // opposite ways.
            orb.setFlippedHorizontal(i % 2 == 0);
            GameContext.instance.entityLayer.attachChild(orb);
            // Glows and their emitters exist only when extra effects loaded smokeEmitter.
            // Otherwise orbGlows keeps null slots, which disposeActors checks for.
            if (smokeEmitter != null) {
                // The glow sits at the orb's corner plus (47, 21). For example, orb 0 at (976,
                // 516) gets its glow at (1023, 537).
                orbGlows[i] = new InteractableActor(orb.x + 47, orb.y + 21, smokeSprite, context, 0, 5, false, false, false);
                orbGlows[i].setScale(2);
                StageBase.attachToScene(orbGlows[i]);
                // addEmitter is called once per orb here, before the initializer loop below, so
                // that loop sees every system smokeEmitter.systems holds once all four orbs are
                // done.
                smokeEmitter.addEmitter(3, 3, 8, 10, 25, orbGlows[i], context);
            }
        }


        // Orb Glow Particles
        if (smokeEmitter != null) {
            // Define the particle's property.
            for (int i = 0; i < ((ArrayList) smokeEmitter.systems).size(); i++) {
                EffectHelper.addAlphaInitializer(0.8f, 0.8f, smokeEmitter.getSystem(i));
                EffectHelper.addVelocityInitializer(8, 12, -15, -25, smokeEmitter.getSystem(i));
                EffectHelper.addAccelerationInitializer(0, 0, -10, -10, smokeEmitter.getSystem(i));
                EffectHelper.addRotationInitializer(0, 360, smokeEmitter.getSystem(i));
                EffectHelper.addScaleInitializer(2.6f, 2.6f, smokeEmitter.getSystem(i));
                EffectHelper.addExpireInitializer(0.2f, 0.2f, smokeEmitter.getSystem(i));
                EffectHelper.addAlphaModifier(1f, 1.4f, 0.8f, 0.0f, smokeEmitter.getSystem(i));
                smokeEmitter.getSystem(i).addModifier(new ColorShift(0f, 1.4f, 0.1f, 0.4f, 0.1f, 0.4f, EasingFunction.sineIn()));
                smokeEmitter.getSystem(i).addModifier(new ColorLoop(0.7f, 0.20784314f, 1f, 0.20784314f, 1f, 0.20784314f, 1f));
            }
            // Started only after every system has its initializers and modifiers, so no particle
            // is emitted without them.
            smokeEmitter.start();
        }


        // Conjurer
        auraSprite = new ShelfHotSpot(378, 582, conjurerSprite, context, -2, 14);
        auraSprite.setScale(2);
        StageBase.attachToScene(auraSprite);
        // At progress 53 or above the conjurer rests on tile 14. Below 53 the block further down
        // adds the absorb orb and boss shadow instead.
        if (this.questStatus.getProgress() >= 53) {
            auraSprite.setCurrentTileIndex(14);
        }


        // Academy Master
        academyMaster = StageBase.createActor(ActorType.ACADEMY_MASTER, 0, 0, context, Direction.DOWN, 0, false, true);
        academyMaster.setEvent(EventQuest00502.class.getName(), null);
        updateAcademyMaster();


        // Conjurer Orb & Boss Shadow
        if (this.questStatus.getProgress() < 53) {
            // The x value centres the orb horizontally on the conjurer frame: half the width
            // difference. A 60-wide frame and a 40-wide orb give x = 10. Because the orb is
            // attached to auraSprite, these coordinates are relative to it.
            absorbOrb = new AnimatedSprite((conjurerSprite.getWidth() - absorbSprite.getWidth()) * 0.5f, 40, absorbSprite, context);
            absorbOrb.animate(150);
            // As a child the orb moves with the conjurer sprite, but disposeActors still releases
            // it separately, before auraSprite.
            auraSprite.attachChild(absorbOrb);

            bossShadowSprite = new ShelfHotSpot(274, 666, bossSprite, context, 0, 30);
            bossShadowSprite.setScale(2);
            // The shadow is attached but starts hidden.
            bossShadowSprite.setVisible(false);
            StageBase.attachToScene(bossShadowSprite);


            // Dragon Brave
            dragonBrave = StageBase.createActor(ActorType.DRAGON_BRAVE, 0, 0, context, Direction.DOWN, 0, true, true);
            dragonBrave.setEvent(EventQuest00503.class.getName(), null);
            // Positions the brave for the current progress, the same way the academy master is
            // handled above.
            updateDragonBrave();


            // Dragon Conjurer, placed off-screen
            dragonConjurer = StageBase.createActor(ActorType.DRAGON_CONJURER, -2.1474836E9f, -2.1474836E9f, context, Direction.DOWN, 0, true, true);
            dragonConjurer.setVisible(false);


            // Jester
            jester = StageBase.createActor(ActorType.JESTER, 388, 704, context, Direction.UP, 0, true, true);


            // Berserker
            berserker = StageBase.createActor(ActorType.BERSERKER, -2.1474836E9f, -2.1474836E9f, context, Direction.DOWN, 0, false, true);
            berserker.setVisible(false);


            // Effect Sprites
            effectSprites = new MagicEffectSprite[2];
            for (int i = 0; i < effectSprites.length; i++) {
                // Effect sprites go on the overlay layer, parked at the same far-off position and
                // hidden, and they use the same alpha blending as the sparkles.
                effectSprites[i] = new MagicEffectSprite(-2.1474836E9f, -2.1474836E9f, GameContext.instance.stageAssets, context);
                GameContext.instance.overlayLayer.attachChild(effectSprites[i]);
                effectSprites[i].blendFunctionSource = GLES20.GL_SRC_ALPHA;
                effectSprites[i].blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                effectSprites[i].setVisible(false);
            }


            // Sounds
            maleviceSound = new MusicTrack("effect/malevalice.ogg", true, false, 1.2f);
            absorbSound = new MusicTrack("effect/tower_clearing_absorb.ogg", true, false, 1.2f);
            jesterLaughSound = new MusicTrack("effect/jester_laugh.ogg", false, false, 1.2f);
            enhanceSound = new MusicTrack("battle/enhance_01.ogg", false, false, 1.2f);
            conjurerBreakFreeSound = new MusicTrack("effect/dragon_conjurer_break_free.ogg", false, false, 1.2f);
        }


        // Door 1
        if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_Door1Status.getValue() != 1) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 1486, 764, 100, 28, EventQuest00504.class.getName()));
        }

        // Same hot spot, event depends on quest progress
        if (this.questStatus.getProgress() <= 52) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 396, 1264, 100, 28, EventQuest00505.class.getName()));
        } else {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 396, 1264, 100, 28, Event6203.class.getName()));
        }

        // A tighter bound than the below-53 block, so at progress 51 or 52 resonanceSound stays
        // null.
        if (this.questStatus.getProgress() < 51) {
            resonanceSound = new MusicTrack("effect/tower_clearing_resonance.ogg", false, false, 1.2f);
        }


        // Clasp Dad
        if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_ItemQTClaspDadStatus.getValue() < 3) {
            itemShineSprite = new ShelfHotSpot(420, 812, CommonAssets.getTiledTexture(CommonTiledType.ITEM_SHINE), context, 0, 10);
            itemShineSprite.setScaleCenter(0, 0);
            itemShineSprite.setScale(2);
            // Frames 0, 1 and 2 loop at 150 each, with Integer.MAX_VALUE as the loop count, which
            // makes the loop effectively endless.
            itemShineSprite.animateLoop(150, new int[]{
                    0, 1, 2
            }, Integer.MAX_VALUE, null);
            itemShineSprite.setEvent(EventQuest00507.class.getName(), null);
            GameContext.instance.entityLayer.attachChild(itemShineSprite);

            harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2f);

            if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_ItemQTClaspDadStatus.getValue() == 0) {
                itemShineSprite.setVisible(false);
            }
        }


        // Twins
        if (this.questStatus.getProgress() == 53 || this.questStatus.getProgress() == 54) {
            // TwinA
            twinA = StageBase.createActor(ActorType.TWIN_A, 924, 606, context, Direction.DOWN, 30, false, true);
            // Both twins start EventQuest00508; the direction list limits how the player may
            // approach, and the tag tells the two apart.
            twinA.setEventWithDirections(EventQuest00508.class.getName(), new Direction[]{
                    Direction.UP, Direction.DOWN, Direction.LEFT
            }, "twin_a");


            // TwinB
            twinB = StageBase.createActor(ActorType.TWIN_B, 1110, 728, context, Direction.LEFT, 0, false, true);
            twinB.setEventWithDirections(EventQuest00508.class.getName(), new Direction[]{
                    Direction.UP, Direction.DOWN, Direction.RIGHT
            }, "twin_b");
        }

    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader loader) {
        // Crystals
        crystalTexture = TextureAtlasFactory.createAtlas(engine, 40, 62, TextureOptions.BILINEAR);
        crystalSprites = new TextureRegion[2];
        crystalSprites[0] = SpriteFactory.createRegion(crystalTexture, loader, "stage/tower_entrance/tower_entrance_crystal_small_1.png", 0, 0);
        crystalSprites[1] = SpriteFactory.createRegion(crystalTexture, loader, "stage/tower_entrance/tower_entrance_crystal_small_2.png", 0, 31);
        crystalTexture.load();


        // Floating Orbs
        debrisTexture = TextureAtlasFactory.createBuildableAtlas(engine, 96, 159, TextureOptions.NEAREST);
        debrisSprite = SpriteFactory.createTiledRegion(debrisTexture, loader,
                "stage/quest/q004_desert_town_debris_large.png",
                1,
                3
        );
        try {
            debrisTexture.build(new BlackPawnTextureAtlasBuilder(0));
            debrisTexture.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }


        // Orb Particles
        smokeTexture = TextureAtlasFactory.createAtlas(engine, 6, 3, TextureOptions.NEAREST);
        smokeSprite = SpriteFactory.createRegion(smokeTexture, loader, "stage/quest/q004_desert_town_smoke_filler.png", 0, 0);
        smokeTexture.load();

        // The emitter is created only when the extra effects setting is on; onEnter skips orb
        // glows and particles when it is null.
        if (SaveManager.isExtraEffect()) {
            smokeEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, loader);
        }


        // Conjurer
        conjurerTexture = TextureAtlasFactory.createBuildableAtlas(engine, 312, 192, TextureOptions.BILINEAR);
        conjurerSprite = SpriteFactory.createTiledRegion(conjurerTexture, loader,
                "stage/quest/q005_tower_clearing_dragon_conjurer_captured.png",
                6,
                3
        );
        try {
            conjurerTexture.build(new BlackPawnTextureAtlasBuilder(0));
            conjurerTexture.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }


        // Academy Master
        GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_MASTER, engine, loader);

        // The same below-53 threshold as the onEnter block that reads absorbSprite and bossSprite
        // and creates these actors.
        if (this.questStatus.getProgress() < 53) {
            // Conjurer Orb
            absorbTexture = TextureAtlasFactory.createBuildableAtlas(engine,
                    162,
                    58,
                    TextureOptions.BILINEAR
            );
            absorbSprite = SpriteFactory.createTiledRegion(absorbTexture, loader,
                    "stage/quest/q005_tower_clearing_absorb.png",
                    3,
                    1
            );
            try {
                absorbTexture.build(new BlackPawnTextureAtlasBuilder(0));
                absorbTexture.load();
            } catch (TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }


            // Boss Shadow
            bossTexture = TextureAtlasFactory.createBuildableAtlas(engine,
                    600,
                    480,
                    TextureOptions.BILINEAR
            );
            bossSprite = SpriteFactory.createTiledRegion(bossTexture, loader,
                    "stage/quest/q005_tower_clearing_boss.png",
                    4,
                    4
            );
            try {
                bossTexture.build(new BlackPawnTextureAtlasBuilder(0));
                bossTexture.load();
            } catch (TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }

            // Magic Effect Sprites
            GameContext.instance.stageAssets.loadSprite(engine, loader);


            // Berserker actors
            GameContext.instance.stageAssets.spawnActor(ActorType.BERSERKER, engine, loader);


            // Dragon Brave
            GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, loader);


            // Dragon Conjurer
            GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_CONJURER, engine, loader);


            // Jester actors
            GameContext.instance.stageAssets.spawnActor(ActorType.JESTER, engine, loader);
        }

        // Matches the 53-or-54 test in onEnter that creates the twins.
        if (this.questStatus.getProgress() == 53 || this.questStatus.getProgress() == 54) {
            // Twin actors
            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, loader);

            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, loader);
        }

    }

    @Override
    public final void disposeActors() {
        // ItemQT
        if (itemShineSprite != null) {
            itemShineSprite.detachSelf();
            itemShineSprite.dispose();
            itemShineSprite = null;
        }


        // Effect Sprites
        if (effectSprites != null) {
            for (int i = 0; i < effectSprites.length; i++) {
                effectSprites[i].detachSelf();
                effectSprites[i].dispose();
                effectSprites[i] = null;
            }
            effectSprites = null;
        }


        // Crystals
        for (int i = 0; i < sparkleSprites.length; i++) {
            sparkleSprites[i].detachSelf();
            sparkleSprites[i].dispose();
            sparkleSprites[i] = null;
        }
        sparkleSprites = null;


        // Floating Orbs
        for (int i = 0; i < floatingOrbs.length; i++) {
            floatingOrbs[i].detachSelf();
            floatingOrbs[i].dispose();
            floatingOrbs[i] = null;
        }
        floatingOrbs = null;


        // Orb Particles
        if (smokeEmitter != null) {
            // The emitter is released before the glow actors it was fed with are disposed.
            smokeEmitter.release();
            smokeEmitter = null;
        }
        // Slots are null when extra effects were off, so each is checked on its own.
        for (int i = 0; i < orbGlows.length; i++) {
            if (orbGlows[i] != null) {
                orbGlows[i].detachSelf();
                orbGlows[i].dispose();
                orbGlows[i] = null;
            }
        }
        orbGlows = null;


        // Conjurer Orb
        if (absorbOrb != null) {
            absorbOrb.detachSelf();
            absorbOrb.dispose();
            absorbOrb = null;
        }


        // Conjurer
        if (auraSprite != null) {
            auraSprite.detachSelf();
            auraSprite.dispose();
            auraSprite = null;
        }


        // Boss
        if (bossShadowSprite != null) {
            bossShadowSprite.detachSelf();
            bossShadowSprite.dispose();
            bossShadowSprite = null;
        }


        // Actors
        // Academy Master
        academyMaster.detachSelf();
        academyMaster.detach();
        academyMaster = null;

        // Berserker
        if (berserker != null) {
            berserker.detachSelf();
            berserker.detach();
            berserker = null;
        }

        // Dragon Brave
        if (dragonBrave != null) {
            dragonBrave.detachSelf();
            dragonBrave.detach();
            dragonBrave = null;
        }

        // Dragon Conjurer
        if (dragonConjurer != null) {
            dragonConjurer.detachSelf();
            dragonConjurer.detach();
            dragonConjurer = null;
        }

        // Jester
        if (jester != null) {
            jester.detachSelf();
            jester.detach();
            jester = null;
        }

        // TwinA
        if (twinA != null) {
            twinA.detachSelf();
            twinA.detach();
            twinA = null;
        }

        // TwinB
        if (twinB != null) {
            twinB.detachSelf();
            twinB.detach();
            twinB = null;
        }

        // Sounds
        if (absorbSound != null) {
            absorbSound.dispose();
            absorbSound = null;
        }
        if (conjurerBreakFreeSound != null) {
            conjurerBreakFreeSound.dispose();
            conjurerBreakFreeSound = null;
        }
        if (harvestSound != null) {
            harvestSound.dispose();
            harvestSound = null;
        }
        if (jesterLaughSound != null) {
            jesterLaughSound.dispose();
            jesterLaughSound = null;
        }
        if (maleviceSound != null) {
            maleviceSound.dispose();
            maleviceSound = null;
        }
        if (resonanceSound != null) {
            resonanceSound.dispose();
            resonanceSound = null;
        }
        if (enhanceSound != null) {
            enhanceSound.dispose();
            enhanceSound = null;
        }
    }

    @Override
    public final void releaseResources() {
        // Crystals
        crystalTexture.unload();
        crystalTexture = null;


        // Floating Orbs
        debrisTexture.unload();
        debrisTexture = null;


        // Orb Particles
        smokeTexture.unload();
        smokeTexture = null;


        // Conjurer
        conjurerTexture.unload();
        conjurerTexture = null;


        // Conjurer Orb
        if (absorbTexture != null) {
            absorbTexture.unload();
            absorbTexture = null;
        }


        // Boss
        if (bossTexture != null) {
            bossTexture.unload();
            bossTexture = null;
        }

    }

    /**
     * Progress 49 hides the master off-screen. At 50 or 51 it stands at (1394, 892) facing right,
     * with interaction limited to up and left. At 52 it stands at (182, 752). Any other value,
     * below 49 or 53 and above, sets it wandering from (280, 724).
     */
    public final void updateAcademyMaster() {
        if (this.questStatus.getProgress() == 49) {
            academyMaster.setPosition(-2.1474836E9f, -2.1474836E9f);
            academyMaster.setVisible(false);
        } else if (this.questStatus.getProgress() == 50 || this.questStatus.getProgress() == 51) {
            academyMaster.setPosition(1394, 892);
            academyMaster.standFacing(Direction.RIGHT);
            academyMaster.setEventWithDirections(EventQuest00502.class.getName(), new Direction[]{
                    Direction.UP, Direction.LEFT
            }, null);
        } else if (this.questStatus.getProgress() == 52) {
            academyMaster.setPosition(182, 752);
            academyMaster.setStance(Direction.RIGHT, 2);
        } else {
            academyMaster.setPosition(280, 724);
            academyMaster.startWander(WanderMode.BOTH, 30);
        }
    }

    /**
     * Handles progress 49 to 52 only, the same way as the master; other values leave the actor
     * untouched. The actor is created only while progress is below 53.
     */
    public final void updateDragonBrave() {
        if (this.questStatus.getProgress() == 49) {
            dragonBrave.setPosition(-2.1474836E9f, -2.1474836E9f);
            dragonBrave.setVisible(false);
        } else if (this.questStatus.getProgress() == 50 || this.questStatus.getProgress() == 51) {
            dragonBrave.setPosition(1588, 892);
            dragonBrave.standFacing(Direction.LEFT);
            dragonBrave.setEventWithDirections(EventQuest00503.class.getName(), new Direction[]{
                    Direction.UP, Direction.RIGHT
            }, null);
        } else if (this.questStatus.getProgress() == 52) {
            dragonBrave.setPosition(576, 766);
            dragonBrave.setStance(Direction.LEFT, 4);
        }
    }

    /** animateAura under the name s62 EventQuest00505 sets the captured conjurer's state by. */
    public final void setPhase(int n) {
        // Forwards n unchanged, so it accepts the same values as animateAura.
        animateAura(n);
    }

    // Switches the captured conjurer's animation for the given state.
    public final void animateAura(int n) {
        // 0 shows still tile 0. 1 alternates tiles 1 and 2, holding 1 for 1250 and 2 for 250. 2
        // plays tiles 1, 5, 6 and 7. Any other value changes nothing. auraSprite must be set, so
        // this works only between onEnter and disposeActors.
        switch (n) {
            case 0:
                auraSprite.setCurrentTileIndex(0);
                return;
            case 1:
                auraSprite.animateFrames(new long[]{1250, 250}, new int[]{1, 2});
                return;
            case 2:
                auraSprite.animateFrames(new long[]{250, 250, 250, 150}, new int[]{1, 5, 6, 7});
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) { }

    @Override
    public final WeatherEffectType getWeatherEffectType() { return null; }
}
