/*
 * Builds the town stage: on entry it registers door, button and event hotspots, sets
 * time-dependent quest flags and bakery state, and creates the townspeople that belong to the
 * current time slot, weather and quest progress. loadResources spawns assets for the same actor
 * types under matching conditions, onEnter creates the actors and keeps them in fields, and
 * disposeActors detaches, disposes and clears every field that was filled. The time slot and quest
 * status are read once at construction and shared by these methods. The stage reports no weather
 * effect.
 */
package app.event;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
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
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00506;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import org.andengine.engine.Engine;
import resource.ResourceLoader;

/**
 * Each actor field stays null unless onEnter's condition for it held, which is why disposeActors
 * checks every one before releasing it.
 */
public final class TownStage extends StageBase {
    /**
     * Fifth entry of the shared quest status list; its quest stage decides whether frogs are
     * loaded and placed. Read once when the stage object is built.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    /**
     * Snapshot taken at construction, so loadResources and the actor spawning in onEnter test the
     * same slot, while the hotspot part of onEnter calls getEffectiveTimeSlot() again.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    public ActorAbstract beachMan;
    public ActorAbstract fighterFemale;
    public ActorAbstract grandma;
    /**
     * Fixed at five slots when created; a slot whose chance roll failed stays null.
     */
    public ActorAbstract[] frogs;
    public ActorAbstract guard02, guard03;
    public ActorAbstract nick;
    public ActorAbstract woman03;
    public ActorAbstract dwarf;

    @Override
    public void releaseResources() {
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
        // not used in this level
    }

    /**
     * Hotspots and flags come first, then the actors; everything added here goes into
     * GameContext.instance.hotSpots or this stage's entities.
     */
    @Override
    public void onEnter(final SceneContext context) {
        // door hotspots
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 760.0f, 1310.0f, 62.0f, 48.0f, Event301A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1352.0f, 1310.0f, 62.0f, 48.0f, Event305A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1694.0f, 1214.0f, 62.0f, 56.0f, Event306A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1914.0f, 1108.0f, 62.0f, 60.0f, Event307A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 2264.0f, 1210.0f, 70.0f, 56.0f, Event308A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 986.0f, 440.0f, 84.0f, 48.0f, Event309A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1608.0f, 340.0f, 76.0f, 48.0f, Event310A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 2008.0f, 536.0f, 78.0f, 56.0f, Event311A.class.getName()));
        // Event-trigger zones take an array of directions, so this one fires only when facing
        // RIGHT and the next only when facing LEFT.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.RIGHT}, 2562.0f, 660.0f, 100.0f, 168.0f, Event313A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 436.0f, 680.0f, 16.0f, 300.0f, Event315A.class.getName()));

        // tavern door is unlocked at dusk and at night
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK)
            QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(true);
        else
            QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(false);

        // Added in every slot, whatever the tavern flag above was set to.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 916.0f, 440.0f, 34.0f, 48.0f, Event316.class.getName()));

        // bakery is open outside the night unless closed by a quest flag
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT  && !QuestFlagManager.QuestFlagBooleanType.TOWN_IsBAKERYClosed.getValue()) {
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(true);
            // The bakery door zone exists only in the open branch, so at night or when
            // TOWN_IsBAKERYClosed is set the door has no hotspot.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1094.0f, 1322.0f, 210.0f, 30.0f, Event314.class.getName()));
            ((TownStageAssets) GameContext.instance.stageAssets).animateBakeryMerchantSequence();
        }
        else
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(false);

        // Lists all four directions, so this zone fires whichever way the player faces.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 2326.0f, 520.0f, 142.0f, 64.0f, Event302A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.UP}, 1762.0f, 410.0f, 172.0f, 16.0f, Event312A.class.getName()));

        // actors of Event317 and Event318
        final var townStageAssets = (TownStageAssets) GameContext.instance.stageAssets;
        // Taken from the stage assets, not created by createActor, so disposeActors never releases
        // these two.
        final var mascotCat = townStageAssets.mascotCat;
        final var shadyMerchant = townStageAssets.shadyMerchant;

        // hidden if night
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            // At night they are hidden and receive no hotspot, so Event317 and Event318 cannot
            // run.
            mascotCat.setVisible(false);
            shadyMerchant.setVisible(false);
        } else {
            // attach hotspot
            mascotCat.standFacing(Direction.DOWN);
            mascotCat.createHotSpot(Event317.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, null);
            shadyMerchant.standFacing(Direction.DOWN);
            shadyMerchant.createHotSpot(Event318.class.getName(), new Direction[]{Direction.UP, Direction.RIGHT}, null);
        }

        // spawn actors
        if (timeSlot == TimeSlot.DAWN || timeSlot == TimeSlot.DAYTIME) {
            // Only at DAWN or DAYTIME; the tint comes from a color stored in a quest flag for this
            // actor, so the quest can change how it looks between visits.
            beachMan = createActor(ActorType.BEACH_MAN_01, 1092.0f, 1260.0f, context, Direction.UP, 0.0f, false, false);
            beachMan.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Town_BeachMan01Actor.getValue());
            // EventQuest00503 serves four actors; the id string ("beach_man_01" here) is what
            // tells them apart.
            beachMan.createDefaultHotSpot(EventQuest00503.class.getName(), "beach_man_01");
        }

        if (timeSlot == TimeSlot.DAYTIME || timeSlot == TimeSlot.DUSK) {
            // DAYTIME or DUSK, so at DAYTIME both this actor and the beach man are present, and at
            // DUSK this one and woman03.
            fighterFemale = createActor(ActorType.FIGHTER_FEMALE, 940.0f, 1380.0f, context, Direction.LEFT, 60.0f, false, false);
            fighterFemale.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Town_FighterFemale01Actor.getValue());
            fighterFemale.createDefaultHotSpot(EventQuest00503.class.getName(), "fighter_female_01");
        }

        if (timeSlot == TimeSlot.DAWN || timeSlot == TimeSlot.DUSK) {
            // DAWN or DUSK only, so at DAYTIME and at NIGHT woman03 stays null.
            woman03 = createActor(ActorType.WOMAN_03, 2380.0f, 1072.0f, context, Direction.UP, 60.0f, false, false);
            woman03.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Town_Woman03Actor.getValue());
            woman03.createDefaultHotSpot(EventQuest00503.class.getName(), "woman_03");
        }

        // Needs both the dwarf availability flag and a DAYTIME or DUSK slot; with the flag false
        // the dwarf never appears.
        if (EventParameter.instance.isDwarfTypesAvailable && (timeSlot == TimeSlot.DAYTIME || timeSlot == TimeSlot.DUSK)) {
            // The facing argument is null here, as it is for nick, where the other actors get a
            // direction.
            dwarf = createActor(ActorType.DWARF_03, 1262.0f, 692.0f, context, null, 30.0f, false, false);
            dwarf.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_Town_Dwarf03Actor.getValue());
            dwarf.createDefaultHotSpot(EventQuest00503.class.getName(), "dwarf_03");
        }

        // Both guards are created in every time slot and weather, so guard02 and guard03 are the
        // only actor fields always set after onEnter.
        guard02 = createActor(ActorType.GUARD_02, 1492.0f, 1120.0f, context, Direction.UP, 30.0f, false, false);
        // Guards use createHotSpot with an explicit direction array, so guard02 reacts to UP, DOWN
        // and LEFT, guard03 only to UP and LEFT.
        guard02.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, "guard_02");
        guard03 = createActor(ActorType.GUARD_03, 548.0f, 584.0f, context, Direction.DOWN, 0.0f, false, false);
        guard03.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, "guard_03");

        // not at night and not in rain
        if (timeSlot != TimeSlot.NIGHT && GeneralParameter.current.getEffectiveWeather() != WeatherEffectType.RAIN) {
            // Needs a slot other than NIGHT and weather other than RAIN; on a rainy morning
            // grandma stays null.
            grandma = createActor(ActorType.GRANDMA, 1800.0f, 1184.0f, context, Direction.LEFT, 0.0f, false, false);
            // No id string is passed, since grandma is the only actor using EventQuest00506.
            grandma.createDefaultHotSpot(EventQuest00506.class.getName(), null);
        }

        // only at dusk, when Nick is not the active bakery merchant
        if (timeSlot == TimeSlot.DUSK  && EventParameter.instance.isNICKAvailable && EventParameter.instance.activeBakeryMerchant != ActorType.NICK) {
            // All three conditions must hold: at DUSK with isNICKAvailable true but
            // activeBakeryMerchant equal to NICK, no nick is created here.
            nick = createActor(ActorType.NICK, 928.0f, 670.0f, context, null, 40.0f, false, false);
            // Shares EventQuest00504 with the guards, told apart by the "nick" id.
            nick.createDefaultHotSpot(EventQuest00504.class.getName(), "nick");
        }

        // frogs from quest stage 38 on, each one placed by chance
        if (questStatus.getQuestStage() >= 38) {
            // Skipped below stage 38, leaving frogs null; at stage 38 or above the array exists
            // even if every roll fails.
            frogs = new ActorAbstract[5];
            for (int i = 0; i < frogs.length; i++) {
                // Each slot is rolled on its own; for rolls true, false, true, false, false only
                // frogs[0] at 778,1580 and frogs[2] at 2716,1524 are created, the rest stay null.
                if (CommonUtils.rollChance()) {
                    // Frogs are created through the actor type at 0,0 rather than through
                    // createActor, so each is moved to its spot and added with addEntity by hand.
                    frogs[i] = ActorType.FROG.getNewInstance(0.0f, 0.0f, SceneType.STAGE, context);

                    // The slot index picks a fixed position, so each spot holds at most one frog.
                    switch (i) {
                        case 0 -> frogs[0].setPosition(778.0f, 1580.0f);
                        case 1 -> frogs[1].setPosition(2550.0f, 1486.0f);
                        case 2 -> frogs[2].setPosition(2716.0f, 1524.0f);
                        case 3 -> frogs[3].setPosition(2466.0f, 1628.0f);
                        case 4 -> frogs[4].setPosition(286.0f, 580.0f);
                    }
                    frogs[i].standFacing(Direction.DOWN);
                    addEntity(frogs[i]);
                }
            }
        }
    }

    /**
     * The conditions here match the ones in onEnter actor by actor, so each type onEnter may
     * create has had spawnActor called for it.
     */
    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        // spawn actors
        if (timeSlot == TimeSlot.DAWN || timeSlot == TimeSlot.DAYTIME)
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_01, engine, resourceLoader);

        if (EventParameter.instance.isDwarfTypesAvailable && (timeSlot == TimeSlot.DAYTIME || timeSlot == TimeSlot.DUSK))
            GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_03, engine, resourceLoader);

        if (timeSlot == TimeSlot.DAYTIME || timeSlot == TimeSlot.DUSK)
            GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_FEMALE, engine, resourceLoader);

        // guards are always present
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_02, engine, resourceLoader);
        // Both guards are spawned unconditionally because onEnter always creates them.
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_03, engine, resourceLoader);

        if (timeSlot == TimeSlot.DAWN || timeSlot == TimeSlot.DUSK)
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, engine, resourceLoader);

        // Tests the time slot only, not the weather, so GRANDMA is spawned on rainy days too.
        if (timeSlot != TimeSlot.NIGHT)
            GameContext.instance.stageAssets.spawnActor(ActorType.GRANDMA, engine, resourceLoader);

        if (timeSlot == TimeSlot.DUSK && EventParameter.instance.isNICKAvailable && EventParameter.instance.activeBakeryMerchant != ActorType.NICK)
            GameContext.instance.stageAssets.spawnActor(ActorType.NICK, engine, resourceLoader);

        // One FROG spawn covers all five frog slots, which share the type.
        if (questStatus.getQuestStage() >= 38)
            GameContext.instance.stageAssets.spawnActor(ActorType.FROG, engine, resourceLoader);
    }

    /**
     * For each actor field: detach from the scene, dispose, then set to null, so calling this
     * twice does nothing the second time.
     */
    @Override
    public void disposeActors() {
        if (beachMan != null) {
            beachMan.detach();
            beachMan.dispose();
            beachMan = null;
        }

        if (dwarf != null) {
            dwarf.detach();
            dwarf.dispose();
            dwarf = null;
        }

        if (fighterFemale != null) {
            fighterFemale.detach();
            fighterFemale.dispose();
            fighterFemale = null;
        }

        // Null entries are frogs whose roll failed and are skipped; the array itself is dropped
        // after its frogs are released.
        if (frogs != null) {
            for (final var act: frogs) {
                if (act != null) {
                    act.detach();
                    act.dispose();
                }
            }

            frogs = null;
        }

        if (grandma != null) {
            grandma.detach();
            grandma.dispose();
            grandma = null;
        }

        // Guards are checked for null like the others, which keeps this safe to call before
        // onEnter has run.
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

        if (woman03 != null) {
            woman03.detach();
            woman03.dispose();
            woman03 = null;
        }
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        // Returns null rather than a WeatherEffectType constant, so this stage supplies no weather
        // value.
        return null;
    }
}
