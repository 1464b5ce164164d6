/*
 * Places the highland house's bird folk for the current stage entry index. loadResources spawns
 * the actor types that entry needs. onEnter sets up the doors, then puts each actor at a fixed
 * spot and facing, with a talk hot spot. disposeActors detaches and disposes whichever actors were
 * made. Entries 0 to 3 each have their own cast; any other index spawns and places no one, leaving
 * only the doors. The entry index is read again in each method, so loadResources and onEnter match
 * only if it does not change between the two calls.
 */
package app.aldato;

import app.dialog.StageHotSpots;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.AldaToStageAssets;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s41_highland_house.EventQuest00502;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The highland house's map layer while quest 4 runs (AldaToStageAssets.getMapLayer): the house's
 * doors, and per entry the bird folk that EventQuest00501 talks to by key (a_ entry 0, b_ 1,
 * c_ 2, d_ 3) and Kid Sparrow (EventQuest00502, entry 0).
 *
 * DATA GAP: the tree lost this class. Which bird folk stand at which entry comes from
 * EventQuest00501's keys; their spots and facings are lost, so each stands where the same type
 * stands in the quest 3 layer (AldaToStageEvent) of that entry, or a free spot of the room.
 */
public final class BirdfolkActorSet extends StageBase {

    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    /** The house's own doors, as its plain layer places them. */
    public final StageHotSpots doors = new StageHotSpots(15);

    /**
     * Each actor field stays null unless the current entry creates it. birdFolkWoman03,
     * birdFolkWoman04 and birdFolkMan03 are each used by two entries: 0 and 1, 1 and 2, and 0 and
     * 3.
     */
    public ActorAbstract kidSparrow;
    public ActorAbstract birdFolkWoman01;
    public ActorAbstract birdFolkWoman02;
    public ActorAbstract birdFolkWoman03;
    public ActorAbstract birdFolkWoman04;
    public ActorAbstract birdFolkMan03;
    public ActorAbstract birdFolkGirl01;

    /**
     * The cast requires the current stage assets to be AldaToStageAssets; with any other assets it
     * throws ClassCastException.
     */
    private static int entry() {
        return ((AldaToStageAssets) GameContext.instance.stageAssets).getStageEntryIndex();
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        final ActorType[] types;
        // Each list names the same types that onEnter creates for that entry, so adding an actor
        // to one method means adding it to the other. For example, entry 2 spawns woman 04 and
        // girl 01, and onEnter places exactly those two.
        switch (entry()) {
            case 0: types = new ActorType[] { ActorType.KID_SPARROW, ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_MAN_03 }; break;
            case 1: types = new ActorType[] { ActorType.BIRD_FOLK_WOMAN_02, ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_WOMAN_04 }; break;
            case 2: types = new ActorType[] { ActorType.BIRD_FOLK_WOMAN_04, ActorType.BIRD_FOLK_GIRL_01 }; break;
            case 3: types = new ActorType[] { ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_MAN_03 }; break;
            // An unknown index gets an empty array, so the loop below spawns nothing instead of
            // failing.
            default: types = new ActorType[0]; break;
        }
        for (final ActorType type : types) {
            GameContext.instance.stageAssets.spawnActor(type, engine, resourceLoader);
        }
    }

    @Override
    public void onEnter(final SceneContext context) {
        // The doors are set up before the switch, so every entry gets them, unknown ones included.
        this.doors.onEnter(context);
        // Hot spot keys carry a letter prefix per entry, a_ for entry 0 through d_ for entry 3.
        // The same actor type therefore gets a different key at each entry: woman 03 is
        // a_birdfolk_woman_03 at entry 0 and b_birdfolk_woman_03 at entry 1.
        final String event = EventQuest00501.class.getName();
        switch (entry()) {
            case 0:
                // The kid sparrow is the only actor created with the first boolean set to true,
                // and its hot spot goes to EventQuest00502 with a null key instead of
                // EventQuest00501.
                this.kidSparrow = createActor(ActorType.KID_SPARROW, 480.0f, 396.0f, context, Direction.LEFT, 0.0f, true, false);
                this.kidSparrow.createDefaultHotSpot(EventQuest00502.class.getName(), null);
                this.birdFolkWoman03 = createActor(ActorType.BIRD_FOLK_WOMAN_03, 220.0f, 284.0f, context, Direction.LEFT, 0.0f, false, false);
                this.birdFolkWoman03.createDefaultHotSpot(event, "a_birdfolk_woman_03");
                this.birdFolkMan03 = createActor(ActorType.BIRD_FOLK_MAN_03, 220.0f, 400.0f, context, Direction.DOWN, 0.0f, false, false);
                this.birdFolkMan03.createDefaultHotSpot(event, "a_birdfolk_man_03");
                break;
            case 1:
                this.birdFolkWoman02 = createActor(ActorType.BIRD_FOLK_WOMAN_02, 396.0f, 292.0f, context, Direction.DOWN, 0.0f, false, false);
                this.birdFolkWoman02.createDefaultHotSpot(event, "b_birdfolk_woman_02");
                this.birdFolkWoman03 = createActor(ActorType.BIRD_FOLK_WOMAN_03, 556.0f, 292.0f, context, Direction.DOWN, 0.0f, false, false);
                this.birdFolkWoman03.createDefaultHotSpot(event, "b_birdfolk_woman_03");
                this.birdFolkWoman04 = createActor(ActorType.BIRD_FOLK_WOMAN_04, 556.0f, 404.0f, context, Direction.DOWN, 0.0f, false, false);
                this.birdFolkWoman04.createDefaultHotSpot(event, "b_birdfolk_woman_04");
                break;
            case 2:
                this.birdFolkGirl01 = createActor(ActorType.BIRD_FOLK_GIRL_01, 184.0f, 412.0f, context, Direction.UP, 0.0f, false, false);
                this.birdFolkGirl01.createDefaultHotSpot(event, "c_birdfolk_girl_01");
                this.birdFolkWoman04 = createActor(ActorType.BIRD_FOLK_WOMAN_04, 480.0f, 392.0f, context, Direction.DOWN, 0.0f, false, false);
                this.birdFolkWoman04.createDefaultHotSpot(event, "c_birdfolk_woman_04");
                break;
            case 3:
                this.birdFolkMan03 = createActor(ActorType.BIRD_FOLK_MAN_03, 556.0f, 360.0f, context, Direction.LEFT, 0.0f, false, false);
                this.birdFolkMan03.createDefaultHotSpot(event, "d_birdfolk_man_03");
                this.birdFolkWoman01 = createActor(ActorType.BIRD_FOLK_WOMAN_01, 224.0f, 228.0f, context, Direction.UP, 0.0f, false, false);
                this.birdFolkWoman01.createDefaultHotSpot(event, "d_birdfolk_woman_01");
                break;
            default:
                break;
        }
    }

    /**
     * Skips null, so disposeActors can pass every field whichever entry ran. It returns null so
     * each caller clears its field in the same statement.
     */
    private static ActorAbstract release(final ActorAbstract actor) {
        if (actor != null) {
            actor.detach();
            actor.dispose();
        }
        return null;
    }

    @Override
    public void disposeActors() {
        // All seven fields are released, not only the current entry's, so afterwards every actor
        // field is null.
        this.kidSparrow = release(this.kidSparrow);
        this.birdFolkWoman01 = release(this.birdFolkWoman01);
        this.birdFolkWoman02 = release(this.birdFolkWoman02);
        this.birdFolkWoman03 = release(this.birdFolkWoman03);
        this.birdFolkWoman04 = release(this.birdFolkWoman04);
        this.birdFolkMan03 = release(this.birdFolkMan03);
        this.birdFolkGirl01 = release(this.birdFolkGirl01);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    /**
     * The weather comes from the doors' hot spot set, not from any state of this layer.
     */
    @Override
    public WeatherEffectType getWeatherEffectType() {
        return this.doors.getWeatherEffectType();
    }
}
