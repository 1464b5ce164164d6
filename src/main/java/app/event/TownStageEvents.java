/*
 * Sets up the town stage each time it is entered. onEnter registers the fixed door, button and
 * event hot spots, recomputes the tavern-door flag, and then creates, places and adds only the
 * actors that the current effective time slot and some quest state allow, keeping each one in a
 * field. loadResources prepares every actor type onEnter might create, whatever the time slot.
 * disposeActors later detaches and disposes whatever onEnter left in those fields.
 * getWeatherEffectType makes the stage rainy at DUSK once quest entry 2 reaches progress 5.
 */
package app.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event301A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event302A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event305A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event306A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event307A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event308A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event309A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event310A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event311A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event312A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event313A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event314;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event315A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event316;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event317;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event318;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00308;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00309;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00310;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00311;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00312;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00313;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00314;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00315;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;

import app.hotspot.HotSpot;
import game.GameContext;
import scene.SceneContext;
import resource.ResourceLoader;
import stage.StageBase;

/**
 * Every GameContext.instance.stageAssets cast in this class is to TownStageAssets, so a
 * ClassCastException is thrown if the stage assets are of another type when these methods run.
 */
public final class TownStageEvents extends StageBase {
    /**
     * Each actor field holds the instance onEnter created on this visit, or null when that actor's
     * time-slot or quest condition failed. elderman and grandma are assigned on every entry, even
     * when hidden. disposeActors checks each field for null and resets it to null.
     */
    public ActorAbstract elderman;
    public ActorAbstract gilda;
    public ActorAbstract grandma;
    public ActorAbstract guard01;
    public ActorAbstract guard02;
    public ActorAbstract guard03;
    public ActorAbstract man01;
    public ActorAbstract man02;
    public ActorAbstract man04;
    public ActorAbstract nick;
    public ActorAbstract wanderer;
    public ActorAbstract woman02;
    public ActorAbstract woman04;
    public ActorAbstract wizardFemale;

    /**
     * Hot spots are added to the shared GameContext.instance.hotSpots list and refer to their
     * event by class name, not by instance. Actors are created from the effective time slot read
     * fresh from GeneralParameter.current at each check, so everything placed here stays as it is
     * until the stage is entered again.
     */
    @Override
    public final void onEnter(SceneContext context) {
        // The eight TRIGGER_USE_DOOR hot spots from here to Event311A are registered
        // unconditionally, each taking the single Direction.UP, four float placement values and
        // the event class to run.
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                760f, 1310f, 62f, 48f,
                Event301A.class.getName()
        ));
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                1352f, 1310f, 62f, 48f,
                Event305A.class.getName()
        ));
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                1694f, 1214f, 62f, 56f,
                Event306A.class.getName()
        ));
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                1914f, 1108f, 62f, 60f,
                Event307A.class.getName()
        ));
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                2264f, 1210f, 70f, 56f,
                Event308A.class.getName()
        ));
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                986f, 440f, 84f, 48f,
                Event309A.class.getName()
        ));
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                1608f, 340f, 76f, 48f,
                Event310A.class.getName()
        ));
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR,
                Direction.UP,
                2008f, 536f, 78f, 56f,
                Event311A.class.getName()
        ));
        // Unlike the doors, TRIGGER_EVENT hot spots take a Direction array; this one lists only
        // RIGHT.
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_EVENT,
                new Direction[]{
                        Direction.RIGHT
                },
                2562f, 660f, 100f, 168f,
                Event313A.class.getName()
        ));
        // A tall, narrow area (16 by 300 in its last two floats), accepting only LEFT, that runs
        // Event315A.
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_EVENT,
                new Direction[]{
                        Direction.LEFT
                },
                436f, 680f, 16.f, 300f,
                Event315A.class.getName()
        ));
        // SET TAVERN DOOR FLAG
        QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(
                TimeSlot.NIGHT == GeneralParameter.current.getEffectiveTimeSlot() ||
                        TimeSlot.DUSK == GeneralParameter.current.getEffectiveTimeSlot()
        );
        // The flag set just above is recomputed on every entry: true at NIGHT or DUSK, false in
        // every other slot, so a value from an earlier visit never carries over.
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_BUTTON,
                new Direction[]{
                        Direction.UP
                },
                916f, 440f, 34f, 48f,
                Event316.class.getName()
        ));
        // NICK
        if (
               (TimeSlot.DAYTIME == GeneralParameter.current.getEffectiveTimeSlot() && EventParameter.instance.activeBakeryMerchant != ActorType.NICK)
            || TimeSlot.DUSK == GeneralParameter.current.getEffectiveTimeSlot()
        ) {
            // Nick appears either at DAYTIME while he is not the active bakery merchant, or at any
            // DUSK regardless of who the merchant is. For example, DAYTIME with
            // activeBakeryMerchant == NICK fails the first clause and is not DUSK, so no Nick is
            // created and nick stays null.
            nick = ActorType.NICK.getNewInstance(1160.f, 444.f, SceneType.STAGE, context);
            nick.standFacing(Direction.DOWN);
            nick.createHotSpot(
                    EventQuest00309.class.getName(),
                    new Direction[]{
                            Direction.LEFT,
                            Direction.RIGHT,
                            Direction.DOWN
                    },
                    null
            );
            // Registered with StageBase.addEntity, which puts Nick among the actors that
            // disposeActors detaches and disposes.
            StageBase.addEntity(nick);
            // SET DUSK BAKERY MERCHANT
            if (TimeSlot.DUSK == GeneralParameter.current.getEffectiveTimeSlot())   {
                // This write persists in EventParameter.instance after the stage is left, so a
                // later DAYTIME entry finds GILDA, not NICK, as merchant and again passes Nick's
                // DAYTIME test.
                EventParameter.instance.activeBakeryMerchant = ActorType.GILDA;
            }
        }
        // BAKERY MERCHANT
        if (TimeSlot.NIGHT != GeneralParameter.current.getEffectiveTimeSlot() && !(QuestFlagManager.QuestFlagBooleanType.TOWN_IsBAKERYClosed.getValue())) {
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(true);
            // Reached only when the slot is not NIGHT and TOWN_IsBAKERYClosed is false. This hot
            // spot is wide and flat (210 by 30) and is added only on this branch; the else branch
            // just deactivates the merchant and registers no bakery hot spot.
            GameContext.instance.hotSpots.add(new HotSpot(
                    HotSpotTriggerType.TRIGGER_USE_DOOR,
                    Direction.UP,
                    1094f, 1322f, 210f, 30f,
                    Event314.class.getName()
            ));
            ((TownStageAssets) GameContext.instance.stageAssets).animateBakeryMerchantSequence();
        }   else    {
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(false);
        }
        // TRIGGER_USE_BUTTON2 accepts all four directions, so Event302A can be triggered facing
        // any way.
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_BUTTON2,
                new Direction[]{
                        Direction.LEFT,
                        Direction.RIGHT,
                        Direction.UP,
                        Direction.DOWN
                },
                2326f, 520f, 142f, 64f,
                Event302A.class.getName()
        ));
        // A flat event strip (172 by 16) that fires Event312A only when the direction is UP.
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_EVENT,
                new Direction[]{
                        Direction.UP
                },
                1762f, 410f, 172f, 16f,
                Event312A.class.getName()
        ));
        // CAT & SHADY MERCHANT
        ActorAbstract mCat = ((TownStageAssets) GameContext.instance.stageAssets).mascotCat;
        // Unlike the other actors, the cat and the shady merchant belong to the stage assets, so
        // they are hidden rather than skipped at night. They are not added with addActor and
        // disposeActors() does not dispose them.
        ActorAbstract sMerchant = ((TownStageAssets) GameContext.instance.stageAssets).shadyMerchant;    {

            // The cat and merchant get no hot spot at night, so Event317 and Event318 cannot be
            // reached in that slot. Nothing here sets them visible again in other slots.
            if (TimeSlot.NIGHT == GeneralParameter.current.getEffectiveTimeSlot()) {
                mCat.setVisible(false);
                sMerchant.setVisible(false);
            } else {
                // Each gets a hot spot for two directions: UP and LEFT for the cat, UP and RIGHT
                // for the merchant.
                mCat.standFacing(Direction.DOWN);
                mCat.createHotSpot(
                        Event317.class.getName(),
                        new Direction[]{
                                Direction.UP,
                                Direction.LEFT,
                        },
                        null
                );
                sMerchant.standFacing(Direction.DOWN);
                sMerchant.createHotSpot(
                        Event318.class.getName(),
                        new Direction[]{
                                Direction.UP,
                                Direction.RIGHT,
                        },
                        null
                );
            }
        }
        // ELDERMAN & SEWER
        elderman = ActorType.ELDERMAN_01.getNewInstance(2160f, 640f, SceneType.STAGE, context);
        // The elderman is always created, even when he is hidden, so disposeActors() always has an
        // instance to detach and dispose.
        elderman.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownElderman02Actor.getValue());
        // Only with the sewer unlocked and outside NIGHT does the elderman wander, get the shared
        // action bubble and a hot spot, and join the stage entities. Otherwise he is created but
        // only hidden, with no hot spot.
        if (TimeSlot.NIGHT != GeneralParameter.current.getEffectiveTimeSlot() && EventParameter.instance.isSEWERUnlocked)  {
            elderman.startWander(WanderMode.BOTH, 40.f);
            elderman.attachActionBubble(GameContext.instance.getActionBubble());
            elderman.createDefaultHotSpot(
                    EventQuest00312.class.getName(),
                    null
            );
            StageBase.addEntity(elderman);
        }   else    {
            elderman.setVisible(false);
        }

        // Grandma is created, added and given the action bubble on every entry. The check below
        // decides only whether she also gets her EventQuest00303 hot spot or is hidden.
        grandma = ActorType.GRANDMA.getNewInstance(1800f, 1184f, SceneType.STAGE, context);
        grandma.standFacing(Direction.LEFT);
        StageBase.addEntity(grandma);
        grandma.setVisible(true);
        grandma.attachActionBubble(GameContext.instance.getActionBubble());
        // Hidden at NIGHT and also whenever the effective weather is RAIN, so in either case her
        // quest hot spot is never created.
        if (TimeSlot.NIGHT != GeneralParameter.current.getEffectiveTimeSlot() && WeatherEffectType.RAIN != GeneralParameter.current.getEffectiveWeather())
            grandma.createDefaultHotSpot(
                    EventQuest00303.class.getName(),
                    null
            );
        else
            grandma.setVisible(false);

        // guard01 covers DAWN and DAYTIME and wanders vertically at speed 40.
        if (TimeSlot.DAYTIME == GeneralParameter.current.getEffectiveTimeSlot() || TimeSlot.DAWN == GeneralParameter.current.getEffectiveTimeSlot()) {
            guard01 = ActorType.GUARD_01.getNewInstance(456f, 1040f, SceneType.STAGE, context);
            guard01.startWander(WanderMode.VERTICAL, 40.f);
            guard01.createDefaultHotSpot(
                    EventQuest00310.class.getName(),
                    null
            );
            StageBase.addEntity(guard01);
        }
        // guard02 stands facing down at DUSK and DAYTIME, so at DAYTIME both guard01 and guard02
        // are present.
        if (TimeSlot.DUSK == GeneralParameter.current.getEffectiveTimeSlot() || TimeSlot.DAYTIME == GeneralParameter.current.getEffectiveTimeSlot()) {
            guard02 = ActorType.GUARD_02.getNewInstance(740f, 528f, SceneType.STAGE, context);
            guard02.standFacing(Direction.DOWN);
            guard02.createDefaultHotSpot(
                    EventQuest00308.class.getName(),
                    null
            );
            StageBase.addEntity(guard02);
        }
        // guard03 is the only guard created at NIGHT and wanders vertically at speed 30.
        if (TimeSlot.NIGHT == GeneralParameter.current.getEffectiveTimeSlot()) {
            guard03 = ActorType.GUARD_03.getNewInstance(596f, 680f, SceneType.STAGE, context);
            guard03.startWander(WanderMode.VERTICAL, 30.f);
            guard03.createDefaultHotSpot(
                    EventQuest00307.class.getName(),
                    null
            );
            StageBase.addEntity(guard03);
        }
        // The wanderer exists only at DUSK or NIGHT, at the far east of the map.
        if (TimeSlot.DUSK == GeneralParameter.current.getEffectiveTimeSlot() || TimeSlot.NIGHT == GeneralParameter.current.getEffectiveTimeSlot()) {
            wanderer = ActorType.WANDERER.getNewInstance(2448f, 1056f, SceneType.STAGE, context);
            wanderer.standFacing(Direction.RIGHT);
            wanderer.createDefaultHotSpot(
                    EventQuest00302.class.getName(),
                    null
            );
            StageBase.addEntity(wanderer);
            // Hidden right after being added, so its EventQuest00302 hot spot is created while the
            // actor starts out invisible.
            wanderer.setVisible(false);
        }
        // Uses the same sewer-unlocked, not-NIGHT condition as the elderman, but when it fails the
        // field simply stays null instead of holding a hidden instance.
        if (TimeSlot.NIGHT != GeneralParameter.current.getEffectiveTimeSlot() && EventParameter.instance.isSEWERUnlocked) {
            wizardFemale = ActorType.WIZARD_FEMALE.getNewInstance(976f, 1428f, SceneType.STAGE, context);
            wizardFemale.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownWizardFemaleActor.getValue());
            wizardFemale.startWander(WanderMode.HORIZONTAL, 120.f);
            wizardFemale.attachActionBubble(GameContext.instance.getActionBubble());
            wizardFemale.createDefaultHotSpot(
                    EventQuest00313.class.getName(),
                    null
            );
            StageBase.addEntity(wizardFemale);
        }
        // man01 appears only at DAWN and wanders horizontally at speed 80.
        if (TimeSlot.DAWN == GeneralParameter.current.getEffectiveTimeSlot()) {
            man01 = ActorType.MAN_01.getNewInstance(1056f, 640f, SceneType.STAGE, context);
            man01.startWander(WanderMode.HORIZONTAL, 80.f);
            man01.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownMan01Actor.getValue());
            man01.createDefaultHotSpot(
                    EventQuest00315.class.getName(),
                    null
            );
            StageBase.addEntity(man01);
        }
        // man02 and woman02 share the test "neither DAWN nor NIGHT", so they appear together in
        // the remaining slots such as DAYTIME and DUSK.
        if (TimeSlot.DAWN != GeneralParameter.current.getEffectiveTimeSlot() && TimeSlot.NIGHT != GeneralParameter.current.getEffectiveTimeSlot()) {
            man02 = ActorType.MAN_02.getNewInstance(954f, 702f, SceneType.STAGE, context);
            man02.startWander(WanderMode.HORIZONTAL, 100.f);
            man02.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownMan02Actor.getValue());
            man02.createDefaultHotSpot(
                    EventQuest00305.class.getName(),
                    null
            );
            StageBase.addEntity(man02);
        }
        // man04 needs only a slot other than NIGHT, so at DAWN he and man01 can both be present.
        if (TimeSlot.NIGHT != GeneralParameter.current.getEffectiveTimeSlot()) {
            man04 = ActorType.MAN_04.getNewInstance(1500f, 1120f, SceneType.STAGE, context);
            man04.startWander(WanderMode.VERTICAL, 100.f);
            man04.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownMan04Actor.getValue());
            man04.createDefaultHotSpot(
                    EventQuest00314.class.getName(),
                    null
            );
            StageBase.addEntity(man04);
        }
        // Same slot test as man02; woman02 wanders in both axes at speed 50.
        if (TimeSlot.DAWN != GeneralParameter.current.getEffectiveTimeSlot() && TimeSlot.NIGHT != GeneralParameter.current.getEffectiveTimeSlot()) {
            woman02 = ActorType.WOMAN_02.getNewInstance(1194f, 706f, SceneType.STAGE, context);
            woman02.startWander(WanderMode.BOTH, 50.f);
            woman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownWoman02Actor.getValue());
            woman02.createDefaultHotSpot(
                    EventQuest00304.class.getName(),
                    null
            );
            StageBase.addEntity(woman02);
        }
        // woman04 stands facing up at DUSK and DAYTIME, the same slots as guard02.
        if (TimeSlot.DUSK == GeneralParameter.current.getEffectiveTimeSlot() || TimeSlot.DAYTIME == GeneralParameter.current.getEffectiveTimeSlot()) {
            woman04 = ActorType.WOMAN_04.getNewInstance(1128f, 1260f, SceneType.STAGE, context);
            woman04.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownWoman04Actor.getValue());
            woman04.standFacing(Direction.UP);
            woman04.createDefaultHotSpot(
                    EventQuest00306.class.getName(),
                    null
            );
            StageBase.addEntity(woman04);
        }
        // questStatusList.get(2) is read directly, so the list needs at least three entries or get
        // throws. Gilda appears only at NIGHT while that entry's progress is below 4. For example,
        // progress 3 at NIGHT creates her, while progress 4 or any other slot leaves gilda null.
        if(
                TimeSlot.NIGHT == GeneralParameter.current.getEffectiveTimeSlot() &&
                EventParameter.instance.questStatusList.get(2).getProgress() < 4
                ) {
            // Her hot spot runs EventQuest00311 and she wanders horizontally at speed 30, near the
            // bakery door hot spot added above.
            gilda = ActorType.GILDA.getNewInstance(1320f, 1360f, SceneType.STAGE, context);
            gilda.startWander(WanderMode.HORIZONTAL, 30.f);
            gilda.createDefaultHotSpot(
                    EventQuest00311.class.getName(),
                    null
            );
            StageBase.addEntity(gilda);
        }
    }

    /**
     * Every actor type onEnter can create is spawned here unconditionally, so any time-slot mix
     * chosen later has its type prepared. The cat and shady merchant are read from the stage
     * assets in onEnter and are not spawned here.
     */
    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resources) {
        // The fourteen types spawned here are the fourteen types that onEnter can create into the
        // actor fields.
        GameContext.instance.stageAssets.spawnActor(ActorType.GILDA, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.GRANDMA, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_01, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_02, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_03, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.NICK, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.WANDERER, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_04, engine, resources);
        GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_FEMALE, engine, resources);
        // PLAZA_HEAD is spawned only while the PLAZA_ELF_PRINCE_Seen flag is false. No onEnter
        // code in this class creates it.
        if (!(QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.getValue()))
            GameContext.instance.stageAssets.spawnActor(ActorType.PLAZA_HEAD, engine, resources);
    }

    /**
     * Nothing is released here; actor cleanup is done in disposeActors.
     */
    @Override
    public final void releaseResources() {
    }

    /**
     * Detaches before disposing each actor and then nulls the field. This matters because onEnter
     * leaves a field null whenever its condition fails, and because a repeated call after nulling
     * finds nothing to release.
     */
    @Override
    public final void disposeActors() {
        // Gilda is non-null only if onEnter ran at NIGHT with quest entry 2 below progress 4, so
        // this check is needed on most visits.
        if (gilda != null) {
            gilda.detach();
            gilda.dispose();
            gilda = null;
        }
        if (grandma != null) {
            grandma.detach();
            grandma.dispose();
            grandma = null;
        }
        if (guard01 != null) {
            guard01.detach();
            guard01.dispose();
            guard01 = null;
        }
        if (guard02 != null) {
            guard02.detach();
            guard02.dispose();
            guard02 = null;
        }
        if (guard03 != null) {
            guard03.detach();
            guard03.dispose();
            guard03 = null;
        }
        if (nick != null) {
            nick.detach();
            nick.dispose();
            nick = null;
        }
        if (wanderer != null) {
            wanderer.detach();
            wanderer.dispose();
            wanderer = null;
        }
        // The elderman is disposed even on visits where he was only created and hidden, since
        // onEnter assigns him every time.
        if (elderman != null) {
            elderman.detach();
            elderman.dispose();
            elderman = null;
        }
        if (man01 != null) {
            man01.detach();
            man01.dispose();
            man01 = null;
        }
        if (man02 != null) {
            man02.detach();
            man02.dispose();
            man02 = null;
        }
        if (man04 != null) {
            man04.detach();
            man04.dispose();
            man04 = null;
        }
        if (wizardFemale != null) {
            wizardFemale.detach();
            wizardFemale.dispose();
            wizardFemale = null;
        }
        if (woman02 != null) {
            woman02.detach();
            woman02.dispose();
            woman02 = null;
        }
        if (woman04 != null) {
            woman04.detach();
            woman04.dispose();
            woman04 = null;
        }
    }

    /**
     * A time-slot change while the stage is shown does nothing here; actors, hot spots and the
     * tavern and bakery state keep the slot read in onEnter until the next entry.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot) {
    }

    /**
     * Also reads questStatusList.get(2) directly, so it needs the same three-entry list as
     * onEnter's Gilda check.
     */
    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // Rain needs both conditions together. For example, progress 5 at DUSK yields RAIN, while
        // progress 5 at NIGHT, or progress 4 at DUSK, falls to the null branch. Progress 5 or more
        // is also past Gilda's below-4 limit, so a rainy dusk visit follows the end of her NIGHT
        // appearances.
        if (
                                EventParameter.instance.questStatusList.get(2).getProgress() >= 5
                && TimeSlot.DUSK == GeneralParameter.current.getEffectiveTimeSlot()
        ) {
            return WeatherEffectType.RAIN;
        }   else    {
            // Null here means this stage asks for no weather effect.
            return null;
        }
    }
}
