/*
 * Builds the plaza for quest 3 in two passes that must agree on which actors exist. loadResources
 * spawns each actor type through stageAssets, and onEnter creates actors of those same types. Both
 * passes test the day or night slot and catHere in the same way. onEnter also adds the hot spots
 * for exits, doors, a button and the gate trigger to the shared GameContext list. disposeActors
 * detaches and frees every actor the layer made, and releaseResources frees the cat sound that
 * loadResources built.
 */
package plaza;

import app.hotspot.HotSpot;
import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4601A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4602A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4603A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4604A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4605A;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4606;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00310;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00406;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The plaza's map layer while quest 3 runs (PlazaStageAssets.getMapLayer; also named
 * PlazaStageVariant and plaza.Callback by its callers): the plaza's exits and doors, the three
 * gate soldiers (actors, the "QUEST004" trigger of EventQuest00302 talks to the first), the
 * townsfolk of EventQuest00401-00405, the two night patrol soldiers (EventQuest00310,
 * "plaza_04_soldier01_0n"), and the cats of quest 102 (EventQuest00406: cats 1 and 2 always, cats
 * 3 to 5 once found on their own stages).
 *
 * DATA GAP: the tree lost this class. It follows the quest 2 layer (app.stage.plaza.PlazaStage):
 * the same hot spots, gate soldiers and patrols; the townsfolk's types and spots and the cats'
 * spots are lost, so each quest 004xx talker takes the spot and type of a PlazaStage townsperson
 * and the cats sit along the square's south side.
 */
public final class Plaza04Stage extends StageBase implements app.stage.plaza.Callback {

    /**
     * Read once when the object is built and never updated, because onTimeSlotChanged is empty.
     * The day or night choice therefore stays fixed for this object's life, and loadResources and
     * onEnter always take the same branch.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

    /** The three gate soldiers. */
    public ActorAbstract[] actors;
    /**
     * The two patrol soldiers are set only at night, and the five townsfolk only at other times.
     * The set that was not made stays null, which release accepts.
     */
    public ActorAbstract soldier1Actor;
    public ActorAbstract soldier2Actor;
    public ActorAbstract quest00401Actor;
    public ActorAbstract quest00402Actor;
    public ActorAbstract quest00403Actor;
    public ActorAbstract quest00404Actor;
    public ActorAbstract quest00405Actor;
    /** CAT_01 to CAT_05; an entry stays null while that cat is still on its own stage. */
    public final ActorAbstract[] catActors = new ActorAbstract[5];
    /**
     * Built in loadResources and freed and cleared in releaseResources.
     */
    public MusicTrack catSound;

    /**
     * Index i holds CAT_0(i+1). The same index gives the cat its x position and its hot spot tag
     * in onEnter, and its slot in catActors.
     */
    private static final ActorType[] CAT_TYPES = {
            ActorType.CAT_01, ActorType.CAT_02, ActorType.CAT_03, ActorType.CAT_04, ActorType.CAT_05 };

    /**
     * Indexes 2 to 4 read the quest 102 "done" flag of cats 3 to 5; for example, index 3 returns
     * QUEST102_Cat04_Done. Every other index, including 0 and 1, falls to the default and returns
     * true.
     */
    private static boolean catHere(final int index) {
        switch (index) {
            case 2: return QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat03_Done.getValue();
            case 3: return QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat04_Done.getValue();
            case 4: return QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat05_Done.getValue();
            default: return true;
        }
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        // A single SOLDIER_01 spawn covers the three gate soldiers and both night patrols, because
        // they all share that type.
        GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, resourceLoader);
        // Skipped at night, matching onEnter, which creates the townsfolk only outside the NIGHT
        // slot.
        if (this.timeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.RICHWOMAN_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, resourceLoader);
        }
        // Uses the same catHere test as the cat loop in onEnter, so a cat is created only when its
        // type was spawned here.
        for (int i = 0; i < CAT_TYPES.length; i++) {
            if (catHere(i)) {
                GameContext.instance.stageAssets.spawnActor(CAT_TYPES[i], engine, resourceLoader);
            }
        }
        this.catSound = new MusicTrack("effect/cat_meow.ogg", false, false, 1.2f);
    }

    @Override
    public void onEnter(final SceneContext sceneContext) {
        // There are two TRIGGER_EVENT strips, three TRIGGER_USE_DOOR spots and one
        // TRIGGER_USE_BUTTON, and each names the event class that handles it.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.DOWN}, 0.0f, 1688.0f, 600.0f, 16.0f, Event4601A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.UP}, 2100.0f, 1200.0f, 600.0f, 12.0f, Event4602A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 772.0f, 288.0f, 80.0f, 28.0f, Event4603A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 1324.0f, 272.0f, 28.0f, 28.0f, Event4604A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 1724.0f, 288.0f, 28.0f, 28.0f, Event4605A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 1112.0f, 1004.0f, 72.0f, 28.0f, Event4606.class.getName()));

        // A new array is made on each entry. All three gate soldiers are created facing DOWN, and
        // the two side ones are turned afterwards.
        this.actors = new ActorAbstract[3];
        this.actors[0] = StageBase.createActor(ActorType.SOLDIER_01, 230.0f, 228.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        this.actors[1] = StageBase.createActor(ActorType.SOLDIER_01, 84.0f, 320.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        // actors[1] at x 84 is turned RIGHT and actors[2] at x 144 is turned LEFT, so the pair at
        // y 320 face each other.
        this.actors[1].standWaiting(Direction.RIGHT);
        this.actors[2] = StageBase.createActor(ActorType.SOLDIER_01, 144.0f, 320.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        this.actors[2].standWaiting(Direction.LEFT);
        // A tall strip, 20 by 320, that fires EventQuest00302 with the tag "QUEST004" when the
        // player faces LEFT.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 336.0f, 292.0f, 20.0f, 320.0f, EventQuest00302.class.getName(), "QUEST004"));

        // The day and night branches are exclusive, so exactly one of the two actor sets is
        // filled.
        if (this.timeSlot != TimeSlot.NIGHT) {
            this.quest00401Actor = StageBase.createActor(ActorType.MAN_01, 1840.0f, 780.0f, sceneContext, Direction.DOWN, 30.0f, false, false);
            this.quest00401Actor.createDefaultHotSpot(EventQuest00401.class.getName(), null);
            this.quest00402Actor = StageBase.createActor(ActorType.RICHWOMAN_01, 1428.0f, 356.0f, sceneContext, Direction.LEFT, 40.0f, false, false);
            this.quest00402Actor.createDefaultHotSpot(EventQuest00402.class.getName(), null);
            this.quest00403Actor = StageBase.createActor(ActorType.WOMAN_03, 1132.0f, 220.0f, sceneContext, Direction.UP, 0.0f, false, false);
            this.quest00403Actor.createDefaultHotSpot(EventQuest00403.class.getName(), null);
            this.quest00404Actor = StageBase.createActor(ActorType.ELDERMAN_01, 916.0f, 716.0f, sceneContext, Direction.DOWN, 0.0f, false, false);
            this.quest00404Actor.createDefaultHotSpot(EventQuest00404.class.getName(), null);
            this.quest00405Actor = StageBase.createActor(ActorType.MAN_03, 1528.0f, 728.0f, sceneContext, Direction.UP, 0.0f, false, false);
            this.quest00405Actor.createDefaultHotSpot(EventQuest00405.class.getName(), null);
        } else {
            // Both patrols stand at x 1032 and share EventQuest00310. Their tags, ending in 01 and
            // 02, tell the two apart.
            this.soldier1Actor = StageBase.createActor(ActorType.SOLDIER_01, 1032.0f, 356.0f, sceneContext, Direction.LEFT, 100.0f, false, false);
            this.soldier1Actor.createDefaultHotSpot(EventQuest00310.class.getName(), "plaza_04_soldier01_01");
            this.soldier2Actor = StageBase.createActor(ActorType.SOLDIER_01, 1032.0f, 1444.0f, sceneContext, Direction.LEFT, 100.0f, false, false);
            this.soldier2Actor.createDefaultHotSpot(EventQuest00310.class.getName(), "plaza_04_soldier01_02");
        }

        for (int i = 0; i < CAT_TYPES.length; i++) {
            if (catHere(i)) {
                // x = 700 + 160 * i, so cat 1 stands at 700, cat 3 at 1020 and cat 5 at 1340, all
                // at y 1560. The tag "cat_0" + (i + 1) gives cat_01 to cat_05, which stays two
                // digits only while there are at most nine cats.
                this.catActors[i] = StageBase.createActor(CAT_TYPES[i], 700.0f + 160.0f * i, 1560.0f, sceneContext, Direction.DOWN, 20.0f, true, false);
                this.catActors[i].createDefaultHotSpot(EventQuest00406.class.getName(), "cat_0" + (i + 1));
            }
        }
    }

    /**
     * A plaza cat was found (Quest00406StartHandler): it stays here and, its talk over, stands
     * facing down again as it was placed; the quest flag the event set keeps the record.
     */
    @Override
    public void onCatFound(final int index) {
        // index must be 0 to 4. An entry is null for a cat that catHere kept away, or after
        // disposeActors, and then nothing happens.
        final ActorAbstract cat = this.catActors[index];
        if (cat != null) {
            cat.standWaiting(Direction.DOWN);
        }
    }

    /**
     * Returns null so that each caller can free an actor and clear its field in one assignment. A
     * null actor is skipped.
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
        // actors stays null until onEnter has run once.
        if (this.actors != null) {
            for (int i = 0; i < this.actors.length; i++) {
                this.actors[i] = release(this.actors[i]);
            }
        }
        // Clearing the entries makes a later onCatFound find null and do nothing.
        for (int i = 0; i < this.catActors.length; i++) {
            this.catActors[i] = release(this.catActors[i]);
        }
        // At most one of the two groups below holds actors, and release skips the null ones.
        this.soldier1Actor = release(this.soldier1Actor);
        this.soldier2Actor = release(this.soldier2Actor);
        this.quest00401Actor = release(this.quest00401Actor);
        this.quest00402Actor = release(this.quest00402Actor);
        this.quest00403Actor = release(this.quest00403Actor);
        this.quest00404Actor = release(this.quest00404Actor);
        this.quest00405Actor = release(this.quest00405Actor);
    }

    @Override
    public void releaseResources() {
        // The null check makes a second call do nothing.
        if (this.catSound != null) {
            this.catSound.release();
            this.catSound = null;
        }
    }

    /**
     * Does nothing: the actor set chosen from timeSlot stays as it is.
     */
    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        // No weather type is given, whereas the castle gate layers return the one from their
        // exits.
        return null;
    }
}
