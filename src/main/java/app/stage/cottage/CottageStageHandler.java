/*
 * Sets up the cottage stage from an entry variant and a time slot, both read once in the
 * constructor and shared by onEnter and loadResources, so the two agree on which actors exist.
 * onEnter registers the door and button hotspots and then creates the variant's actors.
 * loadResources spawns the assets for those actor types, and disposeActors frees whatever was
 * created. Variant 0 gives two beach actors, variant 1 gives the elder woman plus a second woman
 * at night, and any other value creates no actors.
 */
package app.stage.cottage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00414;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.CottageStageAssets;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3301A;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3302;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.Event3303;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s33_cottage.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest09101;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class CottageStageHandler extends StageBase {
    public final int variant;
    public final TimeSlot timeSlot;
    /**
     * These stay null unless onEnter creates them for the current variant and slot; disposeActors
     * relies on that to skip actors that were never built.
     */
    public ActorAbstract elderWoman;
    public ActorAbstract beachMan04;
    public ActorAbstract beachWoman03;
    public ActorAbstract beachWoman02;

    public CottageStageHandler() {
        this.variant = CottageStageAssets.getEntryVariant();
        this.timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
    }

    @Override
    public final void onEnter(SceneContext scene) {
        {
            // Added on every entry, whatever the variant. Events are named through
            // Class.getName(), so the string follows any rename of the event class.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 306.0f, 594.0f, 62.0f, 20.0f, Event3301A.class.getName()));
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 516.0f, 422.0f, 36.0f, 20.0f, Event3302.class.getName()));

            // Reads the variant afresh rather than using the field; the two agree as long as the
            // entry variant is unchanged since construction. Only variant 0 gets this third
            // hotspot.
            if (CottageStageAssets.getEntryVariant() == 0) {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 282.0f, 308.0f, 36.0f, 20.0f, Event3303.class.getName()));
            }
        }
        if (this.variant == 0) {
            this.beachWoman03 = createActor(ActorType.BEACH_WOMAN_03, 372.0f, 420.0f, scene, Direction.LEFT, 50.0f, false, false);
            this.beachWoman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_CottageBeachWoman03Actor.getValue());
            this.beachWoman03.createDefaultHotSpot(EventQuest00402.class.getName(), (String) null);
            this.beachMan04 = createActor(ActorType.BEACH_MAN_04, 168.0f, 228.0f, scene, Direction.DOWN, 0.0f, false, false);
            this.beachMan04.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_CottageBeachMan04Actor.getValue());
            this.beachMan04.createHotSpot(EventQuest00403.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, (String) null);
        } else if (this.variant == 1) {
            // Created with a null direction; the time slot branch below either sets her facing or
            // moves her and starts a wander.
            this.elderWoman = createActor(ActorType.BEACH_ELDERWOMAN_01, 368.0f, 224.0f, scene, null, 0.0f, false, false);
            this.elderWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_CottageBeachElderWomanActor.getValue());
            // Any state value other than 2 attaches the shared action bubble; at 2 she has none.
            if (QuestFlagManager.QuestFlagIntegerType.QUEST091_COTTAGE_BookElementalCookingState.getValue() != 2) {
                this.elderWoman.attachActionBubble(GameContext.instance.getActionBubble());
            }
            this.elderWoman.createHotSpot(EventQuest00401.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, (String) null);
            // DAYTIME and DUSK keep her at (368, 224) facing UP; every other slot, NIGHT included,
            // moves her to (164, 450) and starts a horizontal wander.
            if (this.timeSlot == TimeSlot.DAYTIME || this.timeSlot == TimeSlot.DUSK) {
                this.elderWoman.standFacing(Direction.UP);
            } else {
                this.elderWoman.setPosition(164.0f, 450.0f);
                this.elderWoman.startWander(WanderMode.HORIZONTAL, 30.0f);
            }
            // At NIGHT beachWoman02 stands at (368, 228), next to the elder woman's daytime spot,
            // which is free because the branch above has moved her.
            if (this.timeSlot == TimeSlot.NIGHT) {
                this.beachWoman02 = createActor(ActorType.BEACH_WOMAN_02, 368.0f, 228.0f, scene, Direction.DOWN, 0.0f, false, false);
                this.beachWoman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());
                // Unlike the other cottage actor hotspots, which pass null, this one passes the
                // string "cottage".
                this.beachWoman02.createHotSpot(EventQuest00414.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, "cottage");
            }
        }
        // Runs for every variant, including values that created no actors, and only after this
        // variant's actors exist.
        EventQuest09101.applyStageActorState(StageType.COTTAGE);
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader res) {
        // Mirrors the variant branches in onEnter. For variant 1, BEACH_WOMAN_02 is spawned in
        // every time slot, while onEnter creates that actor only at NIGHT.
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
        // Always null: the cottage supplies no weather effect type.
        return null;
    }

    /**
     * Does nothing, so a slot change while the stage is shown keeps the placement chosen from the
     * slot cached at construction.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot) {
    }

    @Override
    public final void disposeActors() {
        // The null checks cover actors that the variant or slot never created. Each actor is
        // detached before disposal and then cleared, so a repeat call does nothing.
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
