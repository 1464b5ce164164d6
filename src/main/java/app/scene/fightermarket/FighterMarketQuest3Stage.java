/*
 * Builds the fighter market stage for this quest state: door and button hotspots, the crowd
 * animations and NPCs that depend on the time of day, and their talk hotspots. Each time check
 * re-reads GeneralParameter.current, so the layout follows the slot at the moment onEnter runs.
 * onEnter draws from the regions that loadResources fills, so loadResources must run first.
 * disposeActors tears down what onEnter built and null-checks the pieces that exist only in some
 * time slots. releaseResources then unloads the atlases that loadResources created.
 */
package app.scene.fightermarket;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2001A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2002A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2003;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest09201;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.FighterMarketStageAssets;

import app.interact.NullHotSpot;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.battle.effect.TaskDispatcher;
import app.music.MusicTrack;
import game.GameContext;
import brinolin.clearing.ClearingIndicator;

import graphics.SpriteFactory;

import sprite.AnimatedSprite;
import sprite.Sprite;
import options.TextureOptions;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import logging.ErrorLogger;
import stage.StageBase;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public final class FighterMarketQuest3Stage extends StageBase {
    public int stageIndex;
    /**
     * Colour overlay for the spar crowd, created only at dusk and attached as a child of
     * sparAnimation, so it is non-null exactly when sparAnimation is.
     */
    public AnimatedSprite fighterMaleActor;
    /**
     * Set only by a dusk onEnter; disposeActors uses it as the guard for the whole dusk set, which
     * is this animation, its overlay and sparSound.
     */
    public ClearingIndicator sparAnimation;
    /**
     * Created only after sparAnimation exists, which is why disposeActors releases it inside the
     * same guard.
     */
    public MusicTrack sparSound;

    // -------------------------------------------------------------------------------------------------------- Sprites
    public AnimatedSprite nightFighterActor;
    /**
     * Female and male fighters are created on every onEnter, so disposeActors releases them
     * without null checks. woman04Actor exists only in daytime or at dusk, and brireVelActor only
     * at dawn.
     */
    public ActorAbstract maleFighterActor, brireVelActor, femaleFighterActor, woman04Actor; // NPC characters
    /**
     * Delivery prop set only in daytime, attached as a child of the table sprite.
     */
    public Sprite wanderingSprite;

    // ------------------------------------------------------------------------------------------------------ Textures
    public TextureAtlas backgroundTexture;
    /**
     * Buildable atlases packed by BlackPawnTextureAtlasBuilder with zero spacing in loadResources.
     */
    public BuildableBitmapTextureAtlas sparTexture, sparColorTexture, dineTexture;

    // ------------------------------------------------------------------------------------------------ Texture Regions
    public TextureRegion deliverySprite;
    /**
     * Spar regions are cut 1 by 3, giving frames 0 to 2. The dine region is cut 3 by 3, giving
     * frames 0 to 8, which matches the indices the animations use in onEnter.
     */
    public TiledTextureRegion sparSprite, sparColorSprite, dineSprite;
    public boolean initialized;

    /**
     * Hotspots are added to the shared GameContext lists. The spar sound block at the end depends
     * on the dusk block having set sparAnimation earlier in this method.
     */
    @Override
    public void onEnter(final SceneContext pSceneContext) {
        // Doors
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 136, 784, 60, 60, Event2001A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.UP}, 540, 360, 44, 60, Event2002A.class.getName()));
        // The button hotspot takes a single facing direction, where the door hotspots take an
        // array.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 442, 328, 56, 40, Event2003.class.getName()));

        // At dusk the spar crowd is a looping animation at the origin scaled by 2. A null hotspot
        // and a slightly larger talk hotspot cover the same corner.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) { // ------------------------------- D U S K
            // Start spar animation
            this.sparAnimation = new ClearingIndicator(this, this.sparSprite, pSceneContext, 2);
            this.sparAnimation.setPosition(0, 0);
            this.sparAnimation.setScale(2);
            // Frames 0,1,2,1 at 150 ms each give a 600 ms back-and-forth cycle. A loop count of
            // Integer.MAX_VALUE keeps it running for the whole stay.
            this.sparAnimation.animate(150, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, new TaskDispatcher(this, 16));
            addEntity(this.sparAnimation);

            // Goes into the entity list, not the hotspot list. It spans 256 by 364 from the
            // origin, while the talk hotspot below reaches 268 by 380, which is 12 px wider and 16
            // px taller.
            final NullHotSpot lvNullHotSpot = new NullHotSpot(0, 0, 256, 364);
            GameContext.instance.entities.add(lvNullHotSpot);

            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.UP, Direction.LEFT}, 0, 0, 268, 380, EventQuest00304.class.getName()));

            // Placed at (0,0) relative to its parent. Because it is a child of sparAnimation, it
            // takes on the parent's position and its scale of 2.
            this.fighterMaleActor = new AnimatedSprite(0, 0, this.sparColorSprite, pSceneContext);
            this.fighterMaleActor.setColor(QuestFlagColorType.QUEST003_FighterMarketFighterMaleActor.getValue());

            // Attach as child
            this.sparAnimation.attachChild(this.fighterMaleActor);
        }

        // At night the diner plays frames 0 to 7, then alternates 0,8,0,7,0,8. That is 14 frames
        // at 150 ms, about 2100 ms per cycle, looped indefinitely.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) { // --------------------------- N I G H T
            this.nightFighterActor = new AnimatedSprite(10, -29, this.dineSprite, pSceneContext);
            this.nightFighterActor.animate(150, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 0, 8, 0, 7, 0, 8}, Integer.MAX_VALUE, null);

            // Attach as child
            ((FighterMarketStageAssets) GameContext.instance.stageAssets).tableSprite.attachChild(this.nightFighterActor);

            // Talk hotspot at the table for the night diner, usable when the player faces down,
            // left or right.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 284, 440, 96, 60, EventQuest00305.class.getName()));
        }
        // Female Fighter
        this.femaleFighterActor = ActorType.FIGHTER_FEMALE.getNewInstance(186, 288, SceneType.STAGE, pSceneContext);
        // The female fighter spawns at (186,288). At dawn she moves to (196,628) facing right. In
        // daytime or at night she stays put and plays the down walk animation. Any other slot,
        // which here is dusk, places her at (540,568) facing left.
        this.femaleFighterActor.setTint(QuestFlagColorType.QUEST003_FighterMarketFighterFemaleActor.getValue());
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
            this.femaleFighterActor.setPosition(196, 628);
            this.femaleFighterActor.standFacing(Direction.RIGHT);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.femaleFighterActor.playWalkAnimation(Direction.DOWN, 0);
        } else {
            this.femaleFighterActor.setPosition(540, 568);
            this.femaleFighterActor.standFacing(Direction.LEFT);
        }
        // While quest 92 is active at stage 2, 3 or 4, she shows an action bubble and starts the
        // quest 92 event. At stage 5, or when the quest is inactive, her hotspot falls back to the
        // quest 4 event.
        if (EventParameter.instance.questStatusList.get(92).isQuestActive() && (EventParameter.instance.questStatusList.get(92).getQuestStage() >= 2 && EventParameter.instance.questStatusList.get(92).getQuestStage() < 5)) {
            this.femaleFighterActor.attachActionBubble(GameContext.instance.getPlayerActor());
            this.femaleFighterActor.createDefaultHotSpot(EventQuest09201.class.getName(), null);
        } else {
            this.femaleFighterActor.createDefaultHotSpot(EventQuest00402.class.getName(), null);
        }
        // Added in every time slot, which is what lets disposeActors detach her without a null
        // check.
        addEntity(this.femaleFighterActor);
        // Male Fighter
        this.maleFighterActor = ActorType.FIGHTER_MALE.getNewInstance(538, 514, SceneType.STAGE, pSceneContext);
        // The male fighter wanders vertically over a range of 40 at dawn and in daytime. At night
        // he stands at (60,684) facing right. At dusk he is hidden with no hotspot, but he is
        // still added as an entity so disposeActors can always release him.
        this.maleFighterActor.setTint(QuestFlagColorType.QUEST003_FighterMarketFighterMaleActor.getValue());
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            this.maleFighterActor.startWander(WanderMode.VERTICAL, 40);
            this.maleFighterActor.createDefaultHotSpot(EventQuest00401.class.getName(), null);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.maleFighterActor.setPosition(60, 684);
            this.maleFighterActor.standFacing(Direction.RIGHT);
            this.maleFighterActor.createDefaultHotSpot(EventQuest00401.class.getName(), null);
        } else {
            this.maleFighterActor.setVisible(false);
        }

        addEntity(this.maleFighterActor);

        // In daytime the woman stands at (244,620) facing up, and the delivery prop sits on the
        // table. At dusk she stands at (120,624) facing down with the same event and directions.
        // At dawn and at night she is not created.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) { // -------------- D A Y T I M E
            // Woman
            this.woman04Actor = ActorType.WOMAN_04.getNewInstance(244, 620, SceneType.STAGE, pSceneContext);
            this.woman04Actor.setTint(QuestFlagColorType.QUEST003_FighterMarketWoman04Actor.getValue());
            this.woman04Actor.standFacing(Direction.UP);
            this.woman04Actor.createHotSpot(EventQuest00403.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, null);
            addEntity(this.woman04Actor);

            // Offset (4,74) is relative to the table sprite it is attached to.
            this.wanderingSprite = new Sprite(4, 74, this.deliverySprite, pSceneContext);
            ((FighterMarketStageAssets) GameContext.instance.stageAssets).tableSprite.attachChild(this.wanderingSprite);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) { //  -------------- D U S K
            this.woman04Actor = ActorType.WOMAN_04.getNewInstance(120, 624, SceneType.STAGE, pSceneContext);
            this.woman04Actor.setTint(QuestFlagColorType.QUEST003_FighterMarketWoman04Actor.getValue());
            this.woman04Actor.standFacing(Direction.DOWN);
            this.woman04Actor.createHotSpot(EventQuest00403.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, null);
            addEntity(this.woman04Actor);
        }

        // Present only at dawn. Its hotspot passes an extra string argument that the other actors
        // here leave as null.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
            this.brireVelActor = ActorType.FIGHTER_MASTER.getNewInstance(288, 232, SceneType.STAGE, pSceneContext);
            this.brireVelActor.standFacing(Direction.UP);
            this.brireVelActor.createDefaultHotSpot(EventQuest00404.class.getName(), "fighter_market");
            addEntity(this.brireVelActor);
        }

        // A sound area is added only when the dusk spar animation exists. It covers 250 by 164
        // starting at (50,256).
        if (this.sparAnimation != null) {
            // Exterior spar noise.
            this.sparSound = new MusicTrack("effect/fightermarket_spar.ogg", true, false, 1.2f);
            GameContext.instance.hotSpots.add(new SoundArea(50, 256, 250, 164, false, sparSound));
        }
    }

    /**
     * If a build fails, the exception is only logged and loading continues, leaving the affected
     * atlases unloaded. Finally, the shared stage assets spawn the four actor types that onEnter
     * instantiates.
     */
    @Override
    public void loadResources(final Engine pEngine, final ResourceLoader pRL) {
        this.backgroundTexture = TextureAtlasFactory.createAtlas(pEngine, 32, 23, TextureOptions.BACKGROUND);
        this.deliverySprite = SpriteFactory.createRegion(this.backgroundTexture, pRL, "stage/quest/q003_fightermarket_delivery.png", 0, 0);
        this.backgroundTexture.load();

        this.sparTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 82, 162, TextureOptions.DEFAULT);
        this.sparSprite = SpriteFactory.createTiledRegion(this.sparTexture, pRL, "stage/fighter_market/fightermarket_spar01.png", 1, 3);
        this.sparColorTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 82, 162, TextureOptions.DEFAULT);
        this.sparColorSprite = SpriteFactory.createTiledRegion(this.sparColorTexture, pRL, "stage/fighter_market/fightermarket_spar01_color.png", 1, 3);

        // Both spar atlases share one try block. If building the first one throws, the second is
        // neither built nor loaded.
        try {
            this.sparTexture.build(new BlackPawnTextureAtlasBuilder(0));
            this.sparTexture.load();
            this.sparColorTexture.build(new BlackPawnTextureAtlasBuilder(0));
            this.sparColorTexture.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        this.dineTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 132, 150, TextureOptions.DEFAULT);
        this.dineSprite = SpriteFactory.createTiledRegion(this.dineTexture, pRL, "stage/fighter_market/fightermarket_dine.png", 3, 3);
        try {
            this.dineTexture.build(new BlackPawnTextureAtlasBuilder(0));
            this.dineTexture.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_FEMALE, pEngine, pRL);
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MALE, pEngine, pRL);
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, pEngine, pRL);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_04, pEngine, pRL);
    }

    /**
     * Left empty, so a slot change while the player is on this stage does not rebuild the layout.
     * It stays as onEnter set it.
     */
    @Override
    public void onTimeSlotChanged(final TimeSlot pTimeSlot) {

    }

    /**
     * Children are detached and disposed before their parents, and each field is nulled so a
     * repeated call skips the guarded blocks. The unguarded fighter blocks require that onEnter
     * ran first.
     */
    @Override
    public void disposeActors() {
        if (this.sparAnimation != null) {
            this.fighterMaleActor.detachSelf();
            this.fighterMaleActor.dispose();
            this.fighterMaleActor = null;
            this.sparAnimation.detachSelf();
            this.sparAnimation.dispose();
            this.sparAnimation = null;
            this.sparSound.dispose();
            this.sparSound = null;
        }

        if (this.nightFighterActor != null) {
            this.nightFighterActor.detachSelf();
            this.nightFighterActor.dispose();
            this.nightFighterActor = null;
        }

        this.femaleFighterActor.detach();
        this.femaleFighterActor.dispose();
        this.femaleFighterActor = null;

        this.maleFighterActor.detach();
        this.maleFighterActor.dispose();
        this.maleFighterActor = null;

        if (this.woman04Actor != null) {
            this.woman04Actor.detach();
            this.woman04Actor.dispose();
            this.woman04Actor = null;
        }

        if (this.wanderingSprite != null) {
            this.wanderingSprite.detachSelf();
            this.wanderingSprite.dispose();
            this.wanderingSprite = null;
        }

        if (this.brireVelActor != null) {
            this.brireVelActor.detach();
            this.brireVelActor.dispose();
            this.brireVelActor = null;
        }
    }

    /**
     * Requires a prior loadResources, since each atlas field is dereferenced without a check.
     */
    @Override
    public void releaseResources() {
        this.backgroundTexture.unload();
        this.backgroundTexture = null;
        this.sparTexture.unload();
        this.sparTexture = null;
        this.sparColorTexture.unload();
        this.sparColorTexture = null;
        this.dineTexture.unload();
        this.dineTexture = null;
    }

    /**
     * This stage returns no weather effect type.
     */
    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
