/*
 * Builds and tears down the grave mausoleum stage, whose contents depend on quest 88 and on a
 * twins flag. loadResources and onEnter test the same condition: while quest 88 is active and not
 * completed, textures are loaded and then used to place the cyclops, skeleton, zombie, gate,
 * cowboy, a pulsing radio and its effects, and the sounds. Otherwise, until the twins have been
 * met, the two twins are loaded and placed. The public fields let quest events drive these
 * objects, and releaseResources and disposeActors free whatever the branch created, skipping what
 * it left null.
 */
package app.callback2;

import app.action.ActionHandler;

import android.util.Log;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.Event2601A;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.Event2602;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.Event2603A;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.EventQuest08802;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.EventQuest08803;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.EventQuest08805;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.EventQuest08806;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.GraveMausoleumAssets;

import app.event.util.EasingFunction;

import app.battle.effect.EffectStepListener;

import graphics.SpriteFactory;

import game.GameContext;
import app.hotspot.HotSpot;

import app.interact.InteractableActor;
import app.interact.ShelfHotSpot;

import logging.ErrorLogger;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import modifier.ScaleModifier;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;
import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

public final class GraveMausoleumStage extends StageBase {
    /**
     * The four effect sounds and the background track are created only in the quest 88 branch of
     * onEnter, so they stay null on other visits; disposeActors checks each one before disposing
     * it.
     */
    public MusicTrack gateCloseSound;
    public MusicTrack slashSound;
    public MusicTrack danceFailSound;
    public MusicTrack explosionSound;
    public MusicTrack bgMusic;
    /**
     * Each atlas, region and sprite trio is filled in two steps: loadResources sets the atlas and
     * region, and onEnter builds the sprite from that region, so onEnter must not build a sprite
     * whose region was not loaded.
     */
    public BuildableBitmapTextureAtlas cyclopsZombieAtlas;
    public TiledTextureRegion cyclopsZombieRegion;
    public ShelfHotSpot cyclopsZombie;
    public ActionBubble actionBubble;
    public BuildableBitmapTextureAtlas cowboySpecialAtlas;
    public TiledTextureRegion cowboySpecialRegion;
    public AnimatedSprite cowboySpecial;
    public BuildableBitmapTextureAtlas skeletonAtlas;
    public TiledTextureRegion skeletonRegion;
    public ShelfHotSpot skeleton;
    public BuildableBitmapTextureAtlas zombieAtlas;
    public TiledTextureRegion zombieRegion;
    public ShelfHotSpot zombie;
    public BuildableBitmapTextureAtlas gateAtlas;
    public TiledTextureRegion gateRegion;
    public AnimatedSprite gate;
    public TextureAtlas radioAtlas;
    public TextureRegion radioRegion;
    public TextureRegion note1Region;
    public TextureRegion note2Region;
    public InteractableActor radio;
    /**
     * Both arrays hold two sprites and are created together with the radio in onEnter.
     * disposeActors empties them only inside its radio null check.
     */
    public Sprite[] pressEffects;
    public Sprite[] notes;
    public ActorAbstract cowboy;
    public ActorAbstract twinA;
    public ActorAbstract twinB;

    /**
     * Turns on the cowboy's events once quest 88 has reached stage 4 (s26 EventQuest08801 calls it
     * right after setting that stage). Before onEnter has built the cowboy, onEnter does it itself.
     */
    public final void triggerCyclops() {
        if (this.cowboy != null) {
            this.setUpCowboyEvents();
        }
    }

    /**
     * Requires cowboy to be non-null, because the first hot spot is attached to it. The first hot
     * spot runs EventQuest08803 when the player faces the cowboy from UP, LEFT or RIGHT. The
     * second is a trigger-event HotSpot for EventQuest08802, facing UP, over the area given by the
     * floats 0, 520, 800 and 20. It goes into the shared GameContext hot spot list, so each call
     * adds one more entry.
     */
    public final void setUpCowboyEvents() {
        final String name = EventQuest08803.class.getName();
        final Direction[] array = { Direction.UP, Direction.LEFT, Direction.RIGHT };
        final String name2 = EventQuest08802.class.getName();
        final Direction[] array2 = { Direction.UP };
        this.cowboy.createHotSpot(name, array, null);
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, array2, 0.0f, 520.0f, 800.0f, 20.0f, name2));
    }
    
    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
        if (timeSlot == TimeSlot.NIGHT) {
            final Color blendColor = StageAssetAbstract.blendColor;
            if (this.gate != null) {
                this.gate.setColor(blendColor);
            }
            if (this.radio != null) {
                this.radio.setColor(blendColor);
            }
        }
        else {
            final Color white = Color.WHITE;
            if (this.gate != null) {
                this.gate.setColor(white);
            }
            if (this.radio != null) {
                this.radio.setColor(white);
            }
        }
    }
    
    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.FOG;
    }
    
    @Override
    public final void onEnter(final SceneContext sceneContext) {
        // These two event hot spots and the gnome's hot spot are added on every visit, whatever
        // the quest state.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 424.0f, 520.0f, 142.0f, 64.0f, Event2601A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 272.0f, 280.0f, 124.0f, 10.0f, Event2602.class.getName()));
        ((GraveMausoleumAssets)GameContext.instance.stageAssets).gnome.createDefaultHotSpot(Event2603A.class.getName(), null);

        // Must test the same quest 88 condition as loadResources, since this branch builds sprites
        // from regions that only that branch loads.
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(88);
        if (questStatus.isQuestActive() && !questStatus.isQuestCompleted()) {
            final QuestStatus value = EventParameter.instance.questStatusList.get(88);
            (this.cyclopsZombie = new ShelfHotSpot(260.0f, 180.0f, this.cyclopsZombieRegion, sceneContext, 0.0f, 20.0f)).setScale(2.5f);
            this.playCyclopsIdle();
            StageBase.addToStage(this.cyclopsZombie);
            (this.actionBubble = GameContext.instance.getStageActionBubble()).setPosition(this.cyclopsZombie.x + 50.0f, this.cyclopsZombie.y - 30.0f);
            (this.skeleton = new ShelfHotSpot(360.0f, 280.0f, this.skeletonRegion, sceneContext, 0.0f, 10.0f)).setScale(2.0f);
            // Each of the 17 frames lasts 250 ms, so one pass of the skeleton's sequence takes
            // 4.25 s.
            this.skeleton.animate(250L, new int[] { 0, 1, 2, 1, 2, 1, 0, 1, 2, 2, 3, 4, 5, 4, 5, 4, 5 }, Integer.MAX_VALUE, null);
            StageBase.addToStage(this.skeleton);
            (this.zombie = new ShelfHotSpot(180.0f, 280.0f, this.zombieRegion, sceneContext, 0.0f, 10.0f)).setScale(2.0f);
            // 30 frames at 125 ms each make one zombie pass 3.75 s long; the long runs of 0 and 1
            // hold it still between the 2, 3, 4 bursts.
            this.zombie.animate(125L, new int[] { 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 1, 1, 0, 0, 0 }, Integer.MAX_VALUE, null);
            StageBase.addToStage(this.zombie);
            (this.cowboySpecial = new AnimatedSprite(0.0f, 0.0f, this.cowboySpecialRegion, sceneContext)).setScaleCenter(0.0f, 0.0f);
            this.cowboySpecial.setScale(2.0f);
            this.cowboySpecial.visible = false;
            GameContext.instance.overlayLayer.attachChild(this.cowboySpecial);
            (this.cowboy = ActorType.COWBOY.getNewInstance(240.0f, 452.0f, SceneType.STAGE, sceneContext)).attachActionBubble(GameContext.instance.getActionBubble());
            this.cowboy.setScale(2.0f);
            this.cowboy.standFacing(Direction.UP);
            StageBase.addToStage(this.cowboy);
            (this.gate = new AnimatedSprite(256.0f, 136.0f, this.gateRegion, sceneContext)).setScaleCenter(0.0f, 0.0f);
            this.gate.setScale(2.0f);
            this.gate.visible = false;
            GameContext.instance.entityLayer.attachChild(this.gate);
            // This runs only after the cowboy is built above, which setUpCowboyEvents needs. When
            // quest 88 reaches stage 4 later, triggerCyclops makes the same call.
            if (value.getQuestStage() == 4) {
                this.setUpCowboyEvents();
            }
            (this.radio = new InteractableActor(484.0f, 334.0f, this.radioRegion, sceneContext, 0.0f, 10.0f)).setScaleCenterY(this.radioRegion.getHeight());
            // One pulse cycle scales from 2.0 to 2.2 over 0.3 s with sine-out easing, holds for
            // 0.1 s, then returns to 2.0 over 0.5 s with sine-in easing: 0.9 s in all.
            this.radio.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new ScaleModifier(0.3f, 2.0f, 2.2f, 2.0f, 2.2f, null, EasingFunction.sineOut(), 1), new DelayModifier(0.1f), new ScaleModifier(0.5f, 2.2f, 2.0f, 2.2f, 2.0f, null, EasingFunction.sineIn(), 1) }), -1));
            StageBase.addToStage(this.radio);
            this.notes = new Sprite[2];
            for (int i = 0; i < this.notes.length; ++i) {
                TextureRegion noteRegion;
                if (i == 0) {
                    noteRegion = this.note1Region;
                }
                else {
                    noteRegion = this.note2Region;
                }
                final float radioX = this.radio.x;
                // Centres the note over the radio and then shifts it 8 left and 14 up. For
                // example, a radio at x 484 with a region 20 wide and a note 12 wide gives (20 -
                // 12) * 0.5 + 484 - 8 = 480.
                final float noteX = (this.radioRegion.getWidth() - noteRegion.getWidth()) * 0.5f + radioX - 8.0f;
                final float radioY = this.radio.y;
                final float noteY = (this.radioRegion.getHeight() - noteRegion.getHeight()) * 0.5f + radioY - 14.0f;
                final Sprite sprite = new Sprite(noteX, noteY, noteRegion, sceneContext);
                // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
                sprite.blendFunctionSource = 770;
                sprite.blendFunctionDestination = 771;
                // The start delay is 0.1 s for the first note and 0.7 s for the second, so the two
                // notes begin out of step.
                sprite.registerEntityModifier(new DelayModifier(i * 0.6f + 0.1f, new ActionHandler(sprite, i, 9)));
                GameContext.instance.overlayLayer.attachChild(sprite);
                this.notes[i] = sprite;
            }
            final TextureRegion pressRegion = CommonAssets.getTexture(CommonAssets.CommonTextureType.BUTTON_PRESS_EFFECT);
            this.pressEffects = new Sprite[2];
            for (int j = 0; j < this.pressEffects.length; ++j) {
                final float radioX = this.radio.x;
                // Uses the same centring and the same 8 and 14 offsets as the notes, so both
                // effect sprites sit over the same spot as the notes.
                final float effectX = (this.radioRegion.getWidth() - pressRegion.getWidth()) * 0.5f + radioX - 8.0f;
                final float radioY = this.radio.y;
                final float effectY = (this.radioRegion.getHeight() - pressRegion.getHeight()) * 0.5f + radioY - 14.0f;
                final Sprite sprite2 = new Sprite(effectX, effectY, pressRegion, sceneContext);
                sprite2.blendFunctionSource = 770;
                sprite2.blendFunctionDestination = 771;
                // The delays are 0.1 s and 0.4 s. Alpha starts at 0, so each effect stays
                // invisible until its listener changes it.
                sprite2.registerEntityModifier(new DelayModifier(j * 0.3f + 0.1f, new EffectStepListener(sprite2, 14)));
                sprite2.setAlpha(0.0f);
                GameContext.instance.overlayLayer.attachChild(sprite2);
                this.pressEffects[j] = sprite2;
            }
            this.gateCloseSound = new MusicTrack("effect/stone_gate_close.ogg", false, false, 1.2f);
            this.slashSound = new MusicTrack("battle/slash_2.ogg", false, false, 1.2f);
            this.danceFailSound = new MusicTrack("battle/mushroom2_dancefail.ogg", false, false, 1.2f);
            this.explosionSound = new MusicTrack("battle/explosion_01.ogg", false, false, 1.2f);
            this.bgMusic = new MusicTrack("music/robobozo.ogg", true, true);
            // Whatever track is playing is stopped first, so the stage's looping track does not
            // overlap it.
            app.music.TrackRegistry.instance.stopMusic();
            this.bgMusic.play();
        }
        else if (!QuestFlagManager.QuestFlagBooleanType.GRAVE_MAUSOLEUM_MEET_TWINS.getValue()) {
            (this.twinA = ActorType.TWIN_A.getNewInstance(176.0f, 192.0f, SceneType.STAGE, sceneContext)).setScale(2.0f);
            this.twinA.standFacing(Direction.DOWN);
            this.twinA.createDefaultHotSpot(EventQuest08805.class.getName(), null);
            StageBase.addToStage(this.twinA);
            (this.twinB = ActorType.TWIN_B.getNewInstance(400.0f, 192.0f, SceneType.STAGE, sceneContext)).setScale(2.0f);
            this.twinB.standFacing(Direction.DOWN);
            this.twinB.createDefaultHotSpot(EventQuest08806.class.getName(), null);
            StageBase.addToStage(this.twinB);
        }
    }
    
    @Override
    public final void loadResources(final Engine engine, final ResourceLoader loader) {
        // The branch test matches the one in onEnter, so the regions loaded here are the ones
        // onEnter expects.
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(88);
        if (questStatus.isQuestActive() && !questStatus.isQuestCompleted()) {
            // Frame size follows from the atlas size and grid: if the sheet fills the 172 by 108
            // atlas, 4 by 2 tiles gives 43 by 54 frames.
            this.cowboySpecialRegion = SpriteFactory.createTiledRegion(this.cowboySpecialAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 172, 108, TextureOptions.DEFAULT), loader, "stage/grave_mausoleum/cowboy_special_2.png", 4, 2);
            try {
                // load() sits inside the try after build(), so a failed build is only logged. That
                // atlas is then never loaded, and loading continues with the next one.
                this.cowboySpecialAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.cowboySpecialAtlas.load();
            }
            catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
                ErrorLogger.log(ex);
            }
            // A 5 by 5 grid in 285 by 275 gives 57 by 55 frames if the sheet fills the atlas. The
            // idle and hit animations use frames up to 6.
            this.cyclopsZombieRegion = SpriteFactory.createTiledRegion(this.cyclopsZombieAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 285, 275, TextureOptions.DEFAULT), loader, "stage/grave_mausoleum/grave_mausoleum_cyclops_zombie.png", 5, 5);
            try {
                this.cyclopsZombieAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.cyclopsZombieAtlas.load();
            }
            catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex2) {
                ErrorLogger.log(ex2);
            }
            this.skeletonRegion = SpriteFactory.createTiledRegion(this.skeletonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 162, 108, TextureOptions.DEFAULT), loader, "stage/grave_mausoleum/grave_mausoleum_skeleton.png", 3, 2);
            try {
                this.skeletonAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.skeletonAtlas.load();
            }
            catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex3) {
                ErrorLogger.log(ex3);
            }
            this.zombieRegion = SpriteFactory.createTiledRegion(this.zombieAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 144, 66, TextureOptions.DEFAULT), loader, "stage/grave_mausoleum/grave_mausoleum_zombie1.png", 3, 2);
            try {
                this.zombieAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.zombieAtlas.load();
            }
            catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex4) {
                ErrorLogger.log(ex4);
            }
            // Two columns and one row give the gate's two frames, 79 by 62 each if the sheet fills
            // the atlas.
            this.gateRegion = SpriteFactory.createTiledRegion(this.gateAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 158, 62, TextureOptions.DEFAULT), loader, "stage/grave_mausoleum/grave_mausoleum_gate.png", 2, 1);
            try {
                this.gateAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.gateAtlas.load();
            }
            catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex5) {
                ErrorLogger.log(ex5);
            }
            // The radio and both notes share one plain 48 by 28 atlas at fixed offsets 0, 23 and
            // 35 along the top edge. A single load() runs after all three regions are placed.
            this.radioRegion = SpriteFactory.createRegion(this.radioAtlas = TextureAtlasFactory.createAtlas(engine, 48, 28, TextureOptions.BITMAP_DEFAULT), loader, "stage/grave_mausoleum/grave_mausoleum_radio.png", 0, 0);
            this.note1Region = SpriteFactory.createRegion(this.radioAtlas, loader, "stage/grave_mausoleum/grave_mausoleum_note1.png", 23, 0);
            this.note2Region = SpriteFactory.createRegion(this.radioAtlas, loader, "stage/grave_mausoleum/grave_mausoleum_note2.png", 35, 0);
            this.radioAtlas.load();
            // Loads the cowboy's assets so that onEnter can create the COWBOY actor.
            GameContext.instance.stageAssets.spawnActor(ActorType.COWBOY, engine, loader);
        }
        else if (!QuestFlagManager.QuestFlagBooleanType.GRAVE_MAUSOLEUM_MEET_TWINS.getValue()) {
            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, loader);
        }
        Log.e("brinolin", "test: " + QuestFlagManager.QuestFlagBooleanType.GRAVE_MAUSOLEUM_MEET_TWINS.getValue());
    }
    
    @Override
    public final void releaseResources() {
        // Each atlas is unloaded and set to null only if present. This covers visits where
        // loadResources took the twins branch or neither branch, and it makes a second call do
        // nothing.
        if (this.cowboySpecialAtlas != null) {
            this.cowboySpecialAtlas.unload();
            this.cowboySpecialAtlas = null;
        }
        if (this.cyclopsZombieAtlas != null) {
            this.cyclopsZombieAtlas.unload();
            this.cyclopsZombieAtlas = null;
        }
        if (this.skeletonAtlas != null) {
            this.skeletonAtlas.unload();
            this.skeletonAtlas = null;
        }
        if (this.zombieAtlas != null) {
            this.zombieAtlas.unload();
            this.zombieAtlas = null;
        }
        if (this.gateAtlas != null) {
            this.gateAtlas.unload();
            this.gateAtlas = null;
        }
        if (this.radioAtlas != null) {
            this.radioAtlas.unload();
            this.radioAtlas = null;
        }
    }
    
    @Override
    public final void disposeActors() {
        // The bubble is returned to GameContext, not disposed, because it was borrowed from there
        // in onEnter.
        if (this.actionBubble != null) {
            GameContext.instance.releaseActionBubble(this.actionBubble);
            this.actionBubble = null;
        }
        if (this.zombie != null) {
            // Each sprite is detached from its layer before it is disposed and nulled, and the
            // same order is used for every object below.
            this.zombie.detachSelf();
            this.zombie.dispose();
            this.zombie = null;
        }
        if (this.skeleton != null) {
            this.skeleton.detachSelf();
            this.skeleton.dispose();
            this.skeleton = null;
        }
        if (this.cyclopsZombie != null) {
            this.cyclopsZombie.detachSelf();
            this.cyclopsZombie.dispose();
            this.cyclopsZombie = null;
        }
        if (this.gate != null) {
            this.gate.detachSelf();
            this.gate.dispose();
            this.gate = null;
        }
        if (this.cowboySpecial != null) {
            this.cowboySpecial.detachSelf();
            this.cowboySpecial.dispose();
            this.cowboySpecial = null;
        }
        // The radio check also covers notes and pressEffects, because onEnter creates all three in
        // the same branch.
        if (this.radio != null) {
            for (int i = 0; i < this.pressEffects.length; ++i) {
                this.pressEffects[i].detachSelf();
                this.pressEffects[i].dispose();
                this.pressEffects[i] = null;
            }
            this.pressEffects = null;
            for (int j = 0; j < this.notes.length; ++j) {
                this.notes[j].detachSelf();
                this.notes[j].dispose();
                this.notes[j] = null;
            }
            this.notes = null;
            this.radio.detachSelf();
            this.radio.dispose();
            this.radio = null;
        }
        if (this.cowboy != null) {
            this.cowboy.detachSelf();
            this.cowboy.dispose();
            this.cowboy = null;
        }
        if (this.twinA != null) {
            this.twinA.detachSelf();
            this.twinA.dispose();
            this.twinA = null;
        }
        if (this.twinB != null) {
            this.twinB.detachSelf();
            this.twinB.dispose();
            this.twinB = null;
        }
        // The sounds are disposed last and only if non-null, since only the quest 88 branch
        // creates them.
        if (this.gateCloseSound != null) {
            this.gateCloseSound.dispose();
            this.gateCloseSound = null;
        }
        if (this.slashSound != null) {
            this.slashSound.dispose();
            this.slashSound = null;
        }
        if (this.danceFailSound != null) {
            this.danceFailSound.dispose();
            this.danceFailSound = null;
        }
        if (this.explosionSound != null) {
            this.explosionSound.dispose();
            this.explosionSound = null;
        }
        if (this.bgMusic != null) {
            this.bgMusic.dispose();
            this.bgMusic = null;
        }
    }
    
    /**
     * Replaces the cyclops's current animation with a loop of frames 4, 5 and 6, which takes 750
     * ms per pass. cyclopsZombie must exist, which holds only after onEnter has taken the quest 88
     * branch.
     */
    public final void playCyclopsHit() {
        this.cyclopsZombie.animate(250L, new int[] { 4, 5, 6 }, Integer.MAX_VALUE, null);
    }
    
    /**
     * Restores the 16-frame idle loop started in onEnter, 4 s per pass, for example after
     * playCyclopsHit. Frame 3 appears only once per pass.
     */
    public final void playCyclopsIdle() {
        this.cyclopsZombie.animate(250L, new int[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 3, 1, 2, 1 }, Integer.MAX_VALUE, null);
    }
}
