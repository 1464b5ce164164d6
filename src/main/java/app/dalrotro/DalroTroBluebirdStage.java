/*
 * Builds a highland clearing scene whose contents follow the stage number of one quest status,
 * fetched once in the constructor and shared by loadResources and onEnter. loadResources must run
 * before onEnter, because the daytime branch sizes and textures its bird sprites from the regions
 * that loadResources builds. onEnter adds the stage's fixed hotspots and then picks a branch by
 * quest stage: bird sprites, a hidden effect sprite and sounds by day at stages 29–30; a hidden
 * pilot and airship at night; or pilot and twin hotspots at later stages. disposeActors undoes
 * what onEnter created, and releaseResources frees the three atlases.
 */
package app.dalrotro;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.Event5501A;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.Event5502;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.Event5503A;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.DalroTroStageAssets;

import airship.Airship;

import app.hotspot.HotSpot;
import app.interact.NullHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.MagicEffectSprite;

import sprite.AnimatedSprite;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public final class DalroTroBluebirdStage extends StageBase
{
    public BuildableBitmapTextureAtlas bluebird1Atlas;
    public TiledTextureRegion bluebird1Sprite;
    public BuildableBitmapTextureAtlas bluebird2Atlas;
    public TiledTextureRegion bluebird2Sprite;
    public BuildableBitmapTextureAtlas bossAtlas;
    public TiledTextureRegion bossSprite;
    public AnimatedSprite bossBird;
    public MagicEffectSprite bossActor;
    /**
     * Both bird arrays, bossBird, bossActor and the four sounds stay null unless onEnter took the
     * daytime branch for quest stage 29 or 30, so disposeActors null-checks each one before
     * freeing it.
     */
    public AnimatedSprite[] birdGroup1;
    public AnimatedSprite[] birdGroup2;
    public MusicTrack flapSound;
    public MusicTrack bossFlapSound;
    public MusicTrack bossCallSound;
    public MusicTrack malevolenceSound;
    /**
     * Taken once from entry 3 of the quest status list, but its stage number is queried afresh at
     * every check, so it reflects the stage at the moment each method runs.
     */
    public final QuestStatus questStatus;
    /**
     * Assigned only when onEnter runs at quest stage 31 to 35.
     */
    public ActorAbstract twinA;
    public ActorAbstract twinB;
    
    public DalroTroBluebirdStage() {
        super();
        this.questStatus = EventParameter.instance.questStatusList.get(3);
    }
    
    /**
     * Places the pilot at 536,96 facing left with an EventQuest00403 hotspot reachable from up or
     * down. onEnter calls it at quest stage 31. Being static, it reads the pilot from the shared
     * stage assets rather than from an instance.
     */
    public static void placeHiddenActor() {
        final DalroTroStageAssets dalroTroStageAssets = (DalroTroStageAssets)GameContext.instance.stageAssets;
        final ActorAbstract pilotActor = dalroTroStageAssets.pilotActor;
        pilotActor.setPosition(536.0f, 96.0f);
        pilotActor.standFacing(Direction.LEFT);
        pilotActor.createHotSpot(EventQuest00403.class.getName(), new Direction[] { Direction.UP, Direction.DOWN }, null);
    }
    
    /**
     * Registers a sequence of two modifiers, each lasting half the duration, going from the
     * sprite's current y to y minus height and back. For example, duration 0.7 and height 10 give
     * two legs of 0.35 each, between y and y−10. Both endpoints are captured from y at call time,
     * so the sprite must already be positioned before this is called.
     */
    public static void addBobMotion(final AnimatedSprite animatedSprite, final float duration, final float height) {
        final float halfDuration = duration * 0.5f;
        animatedSprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(halfDuration, animatedSprite.y, animatedSprite.y - height, 2), new AlphaModifier(halfDuration, animatedSprite.y - height, animatedSprite.y, 2) }), -1));
    }
    
    @Override
    public final void onEnter(final SceneContext sc) {
        // Added on every entry whatever the quest stage. One is a 142×64 area at 550,1168 for
        // Event5501A on the second use button from any direction. The other is a 36×20 area at
        // 1008,516 for Event5502 when facing up.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 550.0f, 1168.0f, 142.0f, 64.0f, Event5501A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 1008.0f, 516.0f, 36.0f, 20.0f, Event5502.class.getName()));
        // This check sees the pilot's visibility as it was before this method changes it. The
        // daytime branch below makes the pilot visible only after this test has run.
        final ActorAbstract pilotActor = ((DalroTroStageAssets)GameContext.instance.stageAssets).pilotActor;
        if (pilotActor != null && pilotActor.visible) {
            pilotActor.createDefaultHotSpot(Event5503A.class.getName(), null);
        }
        final ActorAbstract pilotActor2 = ((DalroTroStageAssets)GameContext.instance.stageAssets).pilotActor;
        // Stages 29 and 30 split on the effective time slot: any slot but night sets up the bird
        // scene, and night hides the pilot and airship.
        if (this.questStatus.getQuestStage() == 29 || this.questStatus.getQuestStage() == 30) {
            if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
                pilotActor2.setVisible(true);
                pilotActor2.setPosition(582.0f, 440.0f);
                pilotActor2.walkSequence(new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT });
                pilotActor2.actionBubble.setText(null);
                // Birds are placed relative to the pilot after it has been moved. With scale 2
                // about the top-left corner, a bird spans twice its region width to the right of
                // its x. So birdGroup1[1], at pilot.x − 2·width − 8, ends exactly 8 units left of
                // the pilot and is flipped horizontally.
                this.birdGroup1 = new AnimatedSprite[2];
                this.birdGroup1[0] = new AnimatedSprite(pilotActor2.x + pilotActor2.getWidth() + 10.0f, pilotActor2.y - this.bluebird1Sprite.getHeight() + 10.0f, this.bluebird1Sprite, sc);
                this.birdGroup1[1] = new AnimatedSprite(pilotActor2.x - this.bluebird1Sprite.getWidth() * 2.0f - 8.0f, pilotActor2.y - this.bluebird1Sprite.getHeight() + 16.0f, this.bluebird1Sprite, sc);
                this.birdGroup1[1].setFlippedHorizontal(true);
                // Centres the doubled boss over the pilot with x = pilot.x + (pilotWidth −
                // 2·bossWidth)/2. For example, a pilot 40 wide and a boss 88 wide give pilot.x −
                // 68. The boss sits at y 120 and is attached animated but invisible.
                this.bossBird = new AnimatedSprite(pilotActor2.x + (pilotActor2.getWidth() - this.bossSprite.getWidth() * 2.0f) * 0.5f, 120.0f, this.bossSprite, sc);
                this.bossBird.setScaleCenter(0.0f, 0.0f);
                this.bossBird.setScale(2.0f);
                // Frames 0,1,2,1 at 200 each form a back-and-forth cycle over the three tiles,
                // repeated Integer.MAX_VALUE times.
                this.bossBird.animate(200L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
                this.bossBird.visible = false;
                GameContext.instance.entityLayer.attachChild(this.bossBird);
                for (AnimatedSprite animatedSprite : this.birdGroup1) {
                    animatedSprite.setScaleCenter(0.0f, 0.0f);
                    animatedSprite.setScale(2.0f);
                    animatedSprite.animate(200L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
                    // Group one bobs 10 units over 0.7 and group two 8 units over 0.8, so the two
                    // pairs drift out of step.
                    addBobMotion(animatedSprite, 0.7f, 10.0f);
                    GameContext.instance.entityLayer.attachChild(animatedSprite);
                }
                // The second pair sits 70 to 76 units below the pilot's y and is mirrored the
                // other way from the first pair: here index 0 is flipped, there index 1.
                this.birdGroup2 = new AnimatedSprite[2];
                this.birdGroup2[0] = new AnimatedSprite(pilotActor2.x + pilotActor2.getWidth() + 14.0f, pilotActor2.y + 70.0f, this.bluebird2Sprite, sc);
                this.birdGroup2[0].setFlippedHorizontal(true);
                this.birdGroup2[1] = new AnimatedSprite(pilotActor2.x - this.bluebird1Sprite.getWidth() * 2.0f - 20.0f, pilotActor2.y + 76.0f, this.bluebird2Sprite, sc);
                for (AnimatedSprite animatedSprite2 : this.birdGroup2) {
                    animatedSprite2.setScaleCenter(0.0f, 0.0f);
                    animatedSprite2.setScale(2.0f);
                    animatedSprite2.animate(200L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
                    addBobMotion(animatedSprite2, 0.8f, 8.0f);
                    GameContext.instance.entityLayer.attachChild(animatedSprite2);
                }
                // A band 3000 wide and 40 tall at y 836 that fires EventQuest00402 for the up and
                // down directions. The night branch adds the same band bound to EventQuest00406
                // instead.
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN }, 0.0f, 836.0f, 3000.0f, 40.0f, EventQuest00402.class.getName(), null));
                // The effect sprite is added to the stage assets at 648,1588 with its source and
                // destination blend factors set, and it starts hidden.
                this.bossActor = new MagicEffectSprite(648.0f, 1588.0f, GameContext.instance.stageAssets, sc);
                GameContext.instance.stageAssets.addEntity(this.bossActor);
                this.bossActor.blendFunctionSource = 770;
                this.bossActor.blendFunctionDestination = 771;
                this.bossActor.setVisible(false);
                // The three looping effect sounds pass true as the second argument and the boss
                // call passes false; the remaining flags and the 1.2 value are the same for all
                // four.
                this.flapSound = new MusicTrack("effect/blue_bird_flap.ogg", true, false, 1.2f);
                this.bossFlapSound = new MusicTrack("effect/blue_bird_boss_flap.ogg", true, false, 1.2f);
                this.bossCallSound = new MusicTrack("battle/blue_bird_boss_call_1.ogg", false, false, 1.2f);
                // Every sound here is later released in disposeActors.
                this.malevolenceSound = new MusicTrack("effect/malevalice.ogg", true, false, 1.2f);
            }
            else {
                // At night the pilot and the airship parts are hidden. Only the shadow and ramp
                // sprites are null-checked; the body, railings and basket are dereferenced
                // directly and must exist.
                pilotActor2.setVisible(false);
                final DalroTroStageAssets dalroTroStageAssets = (DalroTroStageAssets)GameContext.instance.stageAssets;
                final Airship airshipController = dalroTroStageAssets.airshipController;
                airshipController.body.visible = false;
                airshipController.leftRailing.setVisible(false);
                airshipController.rightRailing.setVisible(false);
                airshipController.basket.setVisible(false);
                if (dalroTroStageAssets.airshipShadowSprite != null) {
                    dalroTroStageAssets.airshipShadowSprite.visible = false;
                }
                if (dalroTroStageAssets.airshipRampSprite != null) {
                    dalroTroStageAssets.airshipRampSprite.visible = false;
                }
                // A NullHotSpot strip 10000 wide and 108 tall at y 300 goes into the scene's own
                // hotspot list, not GameContext's list.
                dalroTroStageAssets.scene.hotSpotList.add(new NullHotSpot(0.0f, 300.0f, 10000.0f, 108.0f));
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN }, 0.0f, 836.0f, 3000.0f, 40.0f, EventQuest00406.class.getName(), null));
            }
        }
        else if (this.questStatus.getQuestStage() == 31) {
            // Stage 31 gets no pilot hotspot beyond placeHiddenActor's; its twins come from the
            // range check below.
            placeHiddenActor();
        }
        else if (this.questStatus.getQuestStage() == 32 || this.questStatus.getQuestStage() == 33) {
            // Stages 32 and 33 leave the pilot where the stage assets put it and give it an
            // EventQuest00403 hotspot from left, up or right. They also add a 30×80 area at
            // 536,152 for EventQuest00404, on the second use button when facing left.
            pilotActor2.createHotSpot(EventQuest00403.class.getName(), new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT }, null);
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT }, 536.0f, 152.0f, 30.0f, 80.0f, EventQuest00404.class.getName(), null));
        }
        // This check is independent of the branch above, so stages 31 to 33 also get the twins, as
        // do 34 and 35. Both twins use EventQuest00405 and differ only by the twin_a or twin_b
        // string passed with the hotspot.
        if (this.questStatus.getQuestStage() >= 31 && this.questStatus.getQuestStage() <= 35) {
            (this.twinA = StageBase.createActor(ActorType.TWIN_A, 460.0f, 852.0f, sc, Direction.DOWN, 30.0f, false, false)).createDefaultHotSpot(EventQuest00405.class.getName(), "twin_a");
            (this.twinB = StageBase.createActor(ActorType.TWIN_B, 704.0f, 852.0f, sc, Direction.DOWN, 30.0f, false, false)).createDefaultHotSpot(EventQuest00405.class.getName(), "twin_b");
        }
    }
    
    @Override
    public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
        // Each bluebird atlas is 129×40 for a strip of 3 by 1 tiles. If build throws, the
        // exception is logged, load is skipped for that atlas and loading goes on with the next
        // one.
        this.bluebird1Atlas = TextureAtlasFactory.createAtlas(engine, 129, 40, TextureOptions.DEFAULT);
        this.bluebird1Sprite = SpriteFactory.createTiledRegion(this.bluebird1Atlas, resourceLoader, "stage/quest/q004_highland_clearing_bluebird1.png", 3, 1);
        try {
            this.bluebird1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bluebird1Atlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        this.bluebird2Atlas = TextureAtlasFactory.createAtlas(engine, 129, 40, TextureOptions.DEFAULT);
        this.bluebird2Sprite = SpriteFactory.createTiledRegion(this.bluebird2Atlas, resourceLoader, "stage/quest/q004_highland_clearing_bluebird2.png", 3, 1);
        try {
            this.bluebird2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bluebird2Atlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex2) {
            ErrorLogger.log(ex2);
        }
        // The boss atlas, 528×132, is cut into 6 columns and 2 rows.
        this.bossAtlas = TextureAtlasFactory.createAtlas(engine, 528, 132, TextureOptions.DEFAULT);
        this.bossSprite = SpriteFactory.createTiledRegion(this.bossAtlas, resourceLoader, "stage/quest/q004_highland_clearing_bluebirdboss.png", 6, 2);
        try {
            this.bossAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bossAtlas.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex3) {
            ErrorLogger.log(ex3);
        }
        // Shared stage sprites and the two twin actor types load after the three atlases.
        GameContext.instance.stageAssets.loadSprite(engine, resourceLoader);
        if (this.questStatus.getQuestStage() >= 31 || this.questStatus.getQuestStage() <= 35) {
            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, resourceLoader);
        }
    }
    
    /**
     * Time-slot changes while on the stage are ignored; the day or night choice for stages 29 and
     * 30 is made only when onEnter runs.
     */
    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
    }
    
    /**
     * Mist is used on every quest stage.
     */
    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.MIST_2;
    }
    
    @Override
    public final void disposeActors() {
        // Each block detaches, disposes and nulls its field. A second call, or a call after an
        // onEnter that created nothing, therefore does nothing.
        if (this.bossBird != null) {
            this.bossBird.detachSelf();
            this.bossBird.dispose();
            this.bossBird = null;
        }
        if (this.birdGroup1 != null) {
            // The loop expects every slot to be filled, which holds because onEnter fills both
            // slots of each array it creates.
            for (int i = 0; i < this.birdGroup1.length; ++i) {
                this.birdGroup1[i].detachSelf();
                this.birdGroup1[i].dispose();
                this.birdGroup1[i] = null;
            }
            this.birdGroup1 = null;
        }
        if (this.birdGroup2 != null) {
            for (int j = 0; j < this.birdGroup2.length; ++j) {
                this.birdGroup2[j].detachSelf();
                this.birdGroup2[j].dispose();
                this.birdGroup2[j] = null;
            }
            this.birdGroup2 = null;
        }
        if (this.bossActor != null) {
            this.bossActor.detachSelf();
            this.bossActor.dispose();
            this.bossActor = null;
        }
        if (this.bossBird != null) {
            this.bossBird.detachSelf();
            this.bossBird.dispose();
            this.bossBird = null;
        }
        if (this.flapSound != null) {
            this.flapSound.dispose();
            this.flapSound = null;
        }
        if (this.bossFlapSound != null) {
            this.bossFlapSound.dispose();
            this.bossFlapSound = null;
        }
        if (this.bossCallSound != null) {
            this.bossCallSound.dispose();
            this.bossCallSound = null;
        }
        if (this.malevolenceSound != null) {
            this.malevolenceSound.dispose();
            this.malevolenceSound = null;
        }
        if (this.twinA != null) {
            // Actors are removed with detach, while the sprites above use detachSelf.
            this.twinA.detach();
            this.twinA.dispose();
            this.twinA = null;
        }
        if (this.twinB != null) {
            this.twinB.detach();
            this.twinB.dispose();
            this.twinB = null;
        }
    }
    
    @Override
    public final void releaseResources() {
        // There are no null checks here, so this must follow loadResources and run once per load,
        // since each atlas field is nulled.
        this.bluebird1Atlas.release();
        this.bluebird1Atlas = null;
        this.bluebird2Atlas.release();
        this.bluebird2Atlas = null;
        this.bossAtlas.release();
        this.bossAtlas = null;
    }
}
