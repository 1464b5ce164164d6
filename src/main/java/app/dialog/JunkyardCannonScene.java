/*
 * Sets up a junkyard stage built around an animated cannon prop and two actors. loadResources
 * builds the cannon atlas, loads assets for both actor types and creates the explosion sound.
 * onEnter then registers fixed hot spots, picks the cannon animation and places each actor. Those
 * choices depend on quest status entry 79, the QUEST003_IsMeetGASKETDone flag, the gasket_quest004
 * flag and the effective time slot. onEnter reads cannonStage, so loadResources must run before
 * it; disposeActors and releaseResources tear down the prop and the loaded assets.
 */
package app.dialog;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event901A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event902A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event904;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event905;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.JunkyardStageAssets;

import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import logging.ErrorLogger;
import factory.TextureAtlasFactory;
import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import resource.ResourceLoader;
import stage.StageBase;
import game.GameContext;
import options.TextureOptions;
import graphics.SpriteFactory;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public final class JunkyardCannonScene extends StageBase {

    @Override
    public void onEnter(SceneContext sceneContext) {
        // Each hot spot names its event by class name rather than by a direct reference. The two
        // button hot spots here run Event904 and Event905, while StageQuestScene registers the
        // same rectangles with different events.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.DOWN}, 708.0F, 700.0F, 266.0F, 76.0F, Event901A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 908.0F, 412.0F, 88.0F, 40.0F, Event902A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP, Direction.RIGHT}, 580.0F, 270.0F, 50.0F, 70.0F, Event904.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.RIGHT}, 1172.0F, 440.0F, 40.0F, 220.0F, Event905.class.getName()));
        (cannonProp = new ShelfHotSpot(580.0F, 358.0F, this.cannonStage, sceneContext, 8.0F, 30.0F)).setScaleFactor(2.0F);
        // cannonProp is built from cannonStage, which is only set in loadResources; without it the
        // prop has no texture region.
        StageBase.addEntity(cannonProp);
        // Three outcomes are possible. If quest 79 is not completed and its progress is below 2,
        // the cannon is hidden at night and otherwise loops frames 0 to 2. If the quest is
        // completed or its progress is 2 or more, dusk and night use frames 13 to 15 and other
        // slots use 0 to 2. For example, progress 3 at dusk gives frames 13, 14, 15.
        if (!EventParameter.instance.questStatusList.get(79).isCompleted() && EventParameter.instance.questStatusList.get(79).getProgress() < 2) {
            if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
                cannonProp.setVisible(false);
            } else {
                // Three frames at 250 ms each give a 750 ms loop.
                cannonProp.animate(new long[] { 250L, 250L, 250L }, new int[] { 0, 1, 2 });
            }
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            // The region is a 4 by 4 grid, so the tile indices run from 0 to 15 and 13 to 15 are
            // its last three tiles.
            cannonProp.animate(new long[] { 250L, 250L, 250L }, new int[] { 13, 14, 15 });
        } else {
            cannonProp.animate(new long[] { 250L, 250L, 250L }, new int[] { 0, 1, 2 });
        }
        ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor = ActorType.GASKET.getNewInstance(620.0F, 398.0F, SceneType.STAGE, sceneContext);
        ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setStageLayer(GameContext.instance.getStageLayer());
        // The actor is added at 620, 398 before any branch runs, so every branch below only moves,
        // turns, hides it or attaches a hot spot.
        StageBase.addEntity(((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor);
        // The branches are checked in order and the first match wins. If this condition holds, the
        // gasket_quest004 branch is skipped even when that flag is set. For example, quest 79 in
        // progress at progress 1 during dusk takes this branch. At night with the meet flag true,
        // the same state falls through to the later checks.
        if ((EventParameter.instance.questStatusList.get(79).isInProgress() && EventParameter.instance.questStatusList.get(79).getProgress() < 2 && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) || !QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setFacing(Direction.UP, 0);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setStageLayer(GameContext.instance.getStageLayer());
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.actionBubble.startBubble(Integer.MAX_VALUE, null);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.createDefaultHotSpot(EventQuest00303.class.getName(), "junkyard1");
        } else if (EventQuest10101.hasFlag("gasket_quest004")) {
            // array stays null at dusk and night, so createHotSpot receives null directions while
            // the actor is hidden.
            Direction[] array = null;
            if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
                ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setPosition(500.0F, 380.0F);
                ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setFacing(Direction.RIGHT, 0);
                array = new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN };
            } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
                ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setFacing(Direction.UP, 0);
                array = new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.UP };
            } else {
                ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setVisible(false);
            }
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.createHotSpot(EventQuest10101.class.getName(), array, "gasket_quest003");
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setPosition(500.0F, 380.0F);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setFacing(Direction.RIGHT, 0);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.createHotSpot(EventQuest00303.class.getName(), new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN }, "junkyard4");
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setFacing(Direction.UP, 0);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.createHotSpot(EventQuest00303.class.getName(), new Direction[] { Direction.RIGHT, Direction.LEFT, Direction.UP }, "junkyard2");
        } else {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setVisible(false);
        }
        ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor = ActorType.TINKERD.getNewInstance(620.0F, 398.0F, SceneType.STAGE, sceneContext);
        ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setStageLayer(GameContext.instance.getStageLayer());
        // secondActor starts at the same point as leadActor; only the placement chain below
        // separates them.
        StageBase.addEntity(((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor);
        // The first matching branch wins. Quest 79 in progress at progress 1 in daytime hides the
        // actor. At progress 2 with the meet flag false, it stands at 520, 398 facing right
        // whatever the time slot is, because that branch never checks the slot.
        if (EventParameter.instance.questStatusList.get(79).isInProgress() && EventParameter.instance.questStatusList.get(79).getProgress() < 2 && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setVisible(false);
        } else if (EventParameter.instance.questStatusList.get(79).isInProgress() && EventParameter.instance.questStatusList.get(79).getProgress() >= 2 && !QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setPosition(520.0F, 398.0F);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setFacing(Direction.RIGHT, 0);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setPosition(680.0F, 398.0F);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setFacing(Direction.LEFT, 0);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setPosition(1040.0F, 440.0F);
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.startWandering(WanderMode.HORIZONTAL, 20.0F);
        } else {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.setVisible(false);
        }
        // The event choice depends only on whether quest 79 is in progress, not on visibility, so
        // a hot spot is created even when the actor was hidden above.
        if (EventParameter.instance.questStatusList.get(79).isInProgress()) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.createDefaultHotSpot(EventQuest00302.class.getName(), "junkyard");
        } else {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor.createDefaultHotSpot(Event903.class.getName(), "junkyard");
        }
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        // The 248 by 264 atlas holds one image that createTiledRegion cuts into 4 columns and 4
        // rows, giving the 16 tiles indexed 0 to 15 in onEnter.
        this.cannonSprite = TextureAtlasFactory.createBuildableAtlas(engine, 248, 264, TextureOptions.BUILDABLE_ATLAS_OPTIONS);
        this.cannonStage = SpriteFactory.createTiledRegion(this.cannonSprite, resourceLoader, "stage/quest/q003_cannon.png", 4, 4);
        try {
            // build must run before load. Because load sits inside the same try, a builder failure
            // also skips load and only reaches the log.
            this.cannonSprite.build(new BlackPawnTextureAtlasBuilder(0));
            this.cannonSprite.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        // Both actor types that onEnter instantiates with getNewInstance are passed to spawnActor
        // here, during loading.
        GameContext.instance.stageAssets.spawnActor(ActorType.GASKET, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TINKERD, engine, resourceLoader);
        // The sound is held in a field so releaseResources can dispose it.
        this.explosionSound = new MusicTrack("battle/explosion_02.ogg", false, false, 1.2F);
    }

    /**
     * The cannon animation and actor placement chosen in onEnter are not updated when the time
     * slot changes.
     */
    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public void disposeActors() {
        // The prop is detached from the scene before it is disposed, and the field is cleared so
        // no later call reaches a disposed entity.
        cannonProp.detachSelf();
        cannonProp.dispose();
        cannonProp = null;
    }

    @Override
    public void releaseResources() {
        // Unloads the atlas that backs cannonStage and cannonProp; disposeActors runs against the
        // prop built on it.
        this.cannonSprite.unload();
        this.cannonSprite = null;
        this.explosionSound.dispose();
        this.explosionSound = null;
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }

    /**
     * Buildable atlas that holds the cannon image; it is built and loaded in loadResources and
     * unloaded in releaseResources.
     */
    public BuildableBitmapTextureAtlas cannonSprite;

    /**
     * Cannon prop created in onEnter; it is shown at scale factor 2.
     */
    public ShelfHotSpot cannonProp;

    /**
     * Tiled region of 16 cannon frames, the source for cannonProp's animations.
     */
    public TiledTextureRegion cannonStage;

    public MusicTrack explosionSound;
}
