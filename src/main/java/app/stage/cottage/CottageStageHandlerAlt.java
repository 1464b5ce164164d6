/*
 * Builds the cottage stage from an entry variant and a time slot read once in the constructor.
 * onEnter adds the door and button hotspots and creates that variant's actors, loadResources
 * spawns their assets, and disposeActors frees them. Every actor hotspot names the same event
 * class, EventQuest00501, and passes a different string for each actor, so that string is the only
 * argument that tells those hotspots apart. Variant values other than 0 and 1 create no actors and
 * leave only the fixed hotspots.
 */
package app.stage.cottage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.CottageStageAssets;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3301A;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3302;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3303;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.EventQuest00501;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class CottageStageHandlerAlt extends StageBase {
    /**
     * Cached entry variant; onEnter and loadResources branch on this copy, and only 0 and 1
     * produce actors.
     */
    public final int variant;
    /**
     * Effective time slot at construction, never refreshed; it decides the elder woman's placement
     * and whether beachWoman02 appears.
     */
    public final TimeSlot timeSlot;
    public ActorAbstract elderWoman;
    public ActorAbstract beachMan04;
    public ActorAbstract beachWoman03;
    public ActorAbstract beachWoman02;

    public CottageStageHandlerAlt() {
        this.variant = CottageStageAssets.getEntryVariant();
        this.timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
    }

    @Override
    public final void onEnter(SceneContext scene) {
        {
            // Both hotspots are added on every entry; each event is named by Class.getName(), so
            // the string tracks renames of the class.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 306.0f, 594.0f, 62.0f, 20.0f, Event3301A.class.getName()));
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 516.0f, 422.0f, 36.0f, 20.0f, Event3302.class.getName()));

            // Reads the variant again instead of the field; the two match as long as the entry
            // variant is unchanged since construction.
            if (CottageStageAssets.getEntryVariant() == 0) {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 282.0f, 304.0f, 36.0f, 20.0f, Event3303.class.getName()));
            }
        }
        if (this.variant == 0) {
            this.beachWoman03 = createActor(ActorType.BEACH_WOMAN_03, 372.0f, 420.0f, scene, Direction.LEFT, 50.0f, false, false);
            this.beachWoman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_CottageBeachWoman03Actor.getValue());
            // Each actor's tag string, here and below, is distinct; it is the only hotspot
            // argument that differs between the four actors sharing EventQuest00501.
            this.beachWoman03.createDefaultHotSpot(EventQuest00501.class.getName(), "beachwoman_03");
            this.beachMan04 = createActor(ActorType.BEACH_MAN_04, 168.0f, 228.0f, scene, Direction.DOWN, 0.0f, false, false);
            this.beachMan04.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_CottageBeachMan04Actor.getValue());
            this.beachMan04.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, "beachman_04");
        } else if (this.variant == 1) {
            // Created with a null direction; the slot branch below sets her facing or moves her.
            this.elderWoman = createActor(ActorType.BEACH_ELDERWOMAN_01, 368.0f, 224.0f, scene, null, 0.0f, false, false);
            this.elderWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_CottageBeachElderWomanActor.getValue());
            this.elderWoman.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, "beachelderwoman_01");
            // DAYTIME and DUSK keep her at (368, 224) facing UP; any other slot, NIGHT included,
            // moves her to (164, 450) and starts a horizontal wander.
            if (this.timeSlot == TimeSlot.DAYTIME || this.timeSlot == TimeSlot.DUSK) {
                this.elderWoman.standFacing(Direction.UP);
            } else {
                this.elderWoman.setPosition(164.0f, 450.0f);
                this.elderWoman.startWander(WanderMode.HORIZONTAL, 30.0f);
            }
            // Only at NIGHT; beachWoman02 takes (368, 228), beside the spot the elder woman left
            // when the branch above moved her.
            if (this.timeSlot == TimeSlot.NIGHT) {
                this.beachWoman02 = createActor(ActorType.BEACH_WOMAN_02, 368.0f, 228.0f, scene, Direction.DOWN, 0.0f, false, false);
                this.beachWoman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());
                this.beachWoman02.createHotSpot(EventQuest00501.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, "beachwoman_02");
            }
        }
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader res) {
        // Mirrors the variant branches in onEnter, but BEACH_WOMAN_02 is spawned for variant 1 in
        // every slot, although its actor is made only at NIGHT.
        if (this.variant == 0) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_04, engine, res);
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_03, engine, res);
        } else if (this.variant == 1) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_ELDERWOMAN_01, engine, res);
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, engine, res);
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // Always null: no weather effect type for this stage.
        return null;
    }

    /**
     * Does nothing; actors keep the placement chosen from the slot cached at construction.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot) {
    }

    @Override
    public final void disposeActors() {
        // Every field is null-checked because the actors created depend on the variant and time
        // slot. Each is detached, disposed and then cleared, so calling disposeActors() again does
        // nothing.
        if (this.elderWoman != null) {
            this.elderWoman.detachSelf();
            this.elderWoman.dispose();
            this.elderWoman = null;
        }
        if (this.beachMan04 != null) {
            this.beachMan04.detachSelf();
            this.beachMan04.dispose();
            this.beachMan04 = null;
        }
        if (this.beachWoman02 != null) {
            this.beachWoman02.detachSelf();
            this.beachWoman02.dispose();
            this.beachWoman02 = null;
        }
        if (this.beachWoman03 != null) {
            this.beachWoman03.detachSelf();
            this.beachWoman03.dispose();
            this.beachWoman03 = null;
        }
    }
}
