/*
 * Populates a plaza stage with actors and hotspots that depend on the effective time slot.
 * loadResources spawns actor assets: the soldier type always, and the civilian types only outside
 * NIGHT. onEnter reads the time slot once, registers fixed event, door and button hotspots,
 * creates three soldiers, then adds tinted civilians or two night soldiers, each with its own
 * hotspot. The public actor fields are shared state: onEnter fills the ones its slot needs and
 * leaves the rest null, and disposeActors detaches, disposes and nulls whatever is set.
 */
package app.stage.plaza;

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
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00308;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00309;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00310;
import app.hotspot.HotSpot;
import game.GameContext;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import stage.StageBase;
import scene.SceneContext;

public final class PlazaStage extends StageBase {
    /**
     * Set only when the time slot is not NIGHT; otherwise it stays null.
     */
    public ActorAbstract manActor;
    /**
     * Set only in DAYTIME or DUSK, together with the child and the girl.
     */
    public ActorAbstract man3Actor;
    public ActorAbstract richWomanActor;
    public ActorAbstract womanActor;
    /**
     * Set only at DUSK or DAWN, the one actor whose slots differ from every other group.
     */
    public ActorAbstract elderManActor;
    public ActorAbstract childActor;
    public ActorAbstract girlActor;
    /**
     * Three soldiers created on every entry regardless of slot; disposeActors reads this array
     * without a null check.
     */
    public ActorAbstract[] soldierActors;


    /**
     * Both night soldiers are created only in the NIGHT slot and are null in any other slot.
     */
    public ActorAbstract soldier1Actor;
    public ActorAbstract soldier2Actor;

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        boolean night;

        // Spawned in every slot because onEnter creates SOLDIER_01 actors every time, including
        // the two extra ones at night.
        GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, resourceLoader);

        // Civilians only appear outside of the night time slot
        night = (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT);
        // This gate is wider than onEnter's: at DAWN the child, girl and MAN_03 assets are
        // spawned, but onEnter creates no actors of those types in that slot.
        if (!night) {
            GameContext.instance.stageAssets.spawnActor(ActorType.CHILD_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.GIRL_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.RICHWOMAN_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, engine, resourceLoader);
        }
    }

    @Override
    public void onEnter(final SceneContext sceneContext) {
        TimeSlot timeSlot;
        boolean night;
        boolean dusk;

        // Registered on every entry into the shared GameContext hotspot list; nothing in this
        // class removes them again.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.DOWN}, 0.0f, 1688.0f, 600.0f, 16.0f, Event4601A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.UP}, 2100.0f, 1200.0f, 600.0f, 12.0f, Event4602A.class.getName()));

        // Three door hotspots, all usable only while facing up, each naming its own event class.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 772.0f, 288.0f, 80.0f, 28.0f, Event4603A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 1324.0f, 272.0f, 28.0f, 28.0f, Event4604A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 1724.0f, 288.0f, 28.0f, 28.0f, Event4605A.class.getName()));

        // Lies near where the child stands (1112, 1020) in DAYTIME and DUSK.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 1112.0f, 1004.0f, 72.0f, 28.0f, Event4606.class.getName()));

        // Read once so that every branch below is decided by the same slot value.
        timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

        this.soldierActors = new ActorAbstract[3];

        this.soldierActors[0] = StageBase.createActor(ActorType.SOLDIER_01, 230.0f, 228.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        // Soldiers 1 and 2 share y = 320, and at x = 84 and x = 144 they face RIGHT and LEFT
        // toward each other.
        this.soldierActors[1] = StageBase.createActor(ActorType.SOLDIER_01, 84.0f, 320.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        this.soldierActors[1].standWaiting(Direction.RIGHT);
        // Passing Integer.MAX_VALUE as the duration keeps the bubble shown as long as the API
        // allows.
        this.soldierActors[1].actionBubble.showFor(Integer.MAX_VALUE, null);
        this.soldierActors[2] = StageBase.createActor(ActorType.SOLDIER_01, 144.0f, 320.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        this.soldierActors[2].standWaiting(Direction.LEFT);
        this.soldierActors[2].actionBubble.showFor(Integer.MAX_VALUE, null);

        // Unlike the earlier hotspots, this one carries the extra "QUEST003" argument and triggers
        // only while facing LEFT.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 336.0f, 292.0f, 20.0f, 320.0f, EventQuest00302.class.getName(), "QUEST003"));

        night = (timeSlot == TimeSlot.NIGHT);

        // Three actors appear in DAYTIME, DUSK and DAWN. At DUSK every civilian block below also
        // runs, giving seven civilians; at DAWN there are four (these three plus the elder).
        if (!night) {
            this.manActor = StageBase.createActor(ActorType.MAN_01, 1840.0f, 780.0f, sceneContext, Direction.DOWN, 30.0f, false, false);
            // The tint comes from the QUEST003 colour entry kept for this actor.
            this.manActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_PlazaMan01Actor.getValue());
            // createHotSpot receives an explicit list of facing directions, whereas
            // createDefaultHotSpot, used for the rich woman, takes none.
            this.manActor.createHotSpot(EventQuest00309.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT}, null);

            this.richWomanActor = StageBase.createActor(ActorType.RICHWOMAN_01, 1428.0f, 356.0f, sceneContext, Direction.LEFT, 40.0f, false, false);
            this.richWomanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_PlazaRichWoman01Actor.getValue());
            this.richWomanActor.createDefaultHotSpot(EventQuest00304.class.getName(), null);

            this.womanActor = StageBase.createActor(ActorType.WOMAN_03, 1132.0f, 220.0f, sceneContext, Direction.UP, 0f, false, false);
            this.womanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_PlazaWoman03Actor.getValue());
            this.womanActor.createHotSpot(EventQuest00303.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, null);
        }

        // Kept as a flag because two of the conditions below test for DUSK.
        dusk = (timeSlot == TimeSlot.DUSK);

        if (dusk || (timeSlot == TimeSlot.DAWN)) {
            this.elderManActor = StageBase.createActor(ActorType.ELDERMAN_01, 916.0f, 716.0f, sceneContext, Direction.DOWN, 0.0f, false, false);
            this.elderManActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_PlazaElderMan01Actor.getValue());
            this.elderManActor.createHotSpot(EventQuest00305.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, null);
        }

        // In DAYTIME this block and the non-night block both run, giving six civilians and no
        // elder.
        if ((timeSlot == TimeSlot.DAYTIME) || dusk) {
            this.childActor = StageBase.createActor(ActorType.CHILD_01, 1112.0f, 1020.0f, sceneContext, Direction.LEFT, 30.0f, false, false);
            this.childActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_PlazaChild01Actor.getValue());
            this.childActor.createDefaultHotSpot(EventQuest00306.class.getName(), null);

            this.girlActor = StageBase.createActor(ActorType.GIRL_01, 992.0f, 944.0f, sceneContext, Direction.DOWN, 0.0f, false, false);
            this.girlActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_PlazaGirl01Actor.getValue());
            this.girlActor.createDefaultHotSpot(EventQuest00307.class.getName(), null);

            this.man3Actor = StageBase.createActor(ActorType.MAN_03, 1528.0f, 728.0f, sceneContext, Direction.UP, 0.0f, false, false);
            this.man3Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_PlazaMan03Actor.getValue());
            this.man3Actor.createHotSpot(EventQuest00308.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, null);
        }

        // At night no civilians exist, so the plaza holds the three fixed soldiers plus these two.
        if (timeSlot == TimeSlot.NIGHT) {
            this.soldier1Actor = StageBase.createActor(ActorType.SOLDIER_01, 1032.0f, 356.0f, sceneContext, Direction.LEFT, 100.0f, false, false);
            // Both night soldiers open the same event class and are told apart only by this string
            // argument.
            this.soldier1Actor.createDefaultHotSpot(EventQuest00310.class.getName(), "plaza_03_soldier01_01");

            this.soldier2Actor = StageBase.createActor(ActorType.SOLDIER_01, 1032.0f, 1444.0f, sceneContext, Direction.LEFT, 100.0f, false, false);
            this.soldier2Actor.createDefaultHotSpot(EventQuest00310.class.getName(), "plaza_03_soldier01_02");
        }
    }

    @Override
    public void disposeActors() {
        // Each optional actor is null-checked because onEnter creates it only in certain slots. It
        // is detached before being disposed, then nulled so a later call skips it.
        if (this.childActor != null) {
            this.childActor.detach();
            this.childActor.dispose();
            this.childActor = null;
        }

        if (this.elderManActor != null) {
            this.elderManActor.detach();
            this.elderManActor.dispose();
            this.elderManActor = null;
        }

        if (this.girlActor != null) {
            this.girlActor.detach();
            this.girlActor.dispose();
            this.girlActor = null;
        }

        if (this.manActor != null) {
            this.manActor.detach();
            this.manActor.dispose();
            this.manActor = null;
        }

        if (this.man3Actor != null) {
            this.man3Actor.detach();
            this.man3Actor.dispose();
            this.man3Actor = null;
        }

        if (this.richWomanActor != null) {
            this.richWomanActor.detach();
            this.richWomanActor.dispose();
            this.richWomanActor = null;
        }

        // No null check here, so onEnter must have run since the last call; the array itself is
        // nulled just below.
        for (int i = 0; i < this.soldierActors.length; ++i) {
            this.soldierActors[i].detach();
            this.soldierActors[i].dispose();
            this.soldierActors[i] = null;
        }
        this.soldierActors = null;

        if (this.soldier1Actor != null) {
            this.soldier1Actor.detach();
            this.soldier1Actor.dispose();
            this.soldier1Actor = null;
        }

        if (this.soldier2Actor != null) {
            this.soldier2Actor.detach();
            this.soldier2Actor.dispose();
            this.soldier2Actor = null;
        }

        if (this.womanActor != null) {
            this.womanActor.detach();
            this.womanActor.dispose();
            this.womanActor = null;
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
