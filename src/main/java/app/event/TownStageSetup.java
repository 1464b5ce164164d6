/*
 * Builds the town stage each time it is entered. onEnter registers hotspot areas that launch event
 * classes by name, then creates the stage's people and sets their visibility, position, movement
 * and talk hotspot from the effective time slot, quest flags and the progress of the second quest
 * entry. loadResources asks the stage assets to spawn every actor type onEnter later instantiates,
 * plus PLAZA_HEAD, which onEnter never uses. disposeActors tears down the fifteen actor fields
 * onEnter assigns, so it depends on onEnter having run first. Nothing here reacts to a time slot
 * change while the stage is active.
 */
package app.event;

import static com.torrono.beyondcode.brinolin.common.Direction.DOWN;
import static com.torrono.beyondcode.brinolin.common.Direction.LEFT;
import static com.torrono.beyondcode.brinolin.common.Direction.RIGHT;
import static com.torrono.beyondcode.brinolin.common.Direction.UP;
import static com.torrono.beyondcode.brinolin.common.TimeSlot.DAWN;
import static com.torrono.beyondcode.brinolin.common.TimeSlot.DUSK;
import static com.torrono.beyondcode.brinolin.common.TimeSlot.NIGHT;
import static com.torrono.beyondcode.brinolin.stage.actors.WanderMode.BOTH;
import static com.torrono.beyondcode.brinolin.stage.actors.WanderMode.HORIZONTAL;
import static com.torrono.beyondcode.brinolin.stage.actors.WanderMode.VERTICAL;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_EVENT;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON2;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_DOOR;

import stage.StageBase;
import app.hotspot.HotSpot;
import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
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
import com.torrono.beyondcode.brinolin.stage.s03_town.Event316;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event317;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event318;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00202;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00203;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00204;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00205;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00206;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00207;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00208;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00209;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00210;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00211;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00212;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00213;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00214;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00216;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00217;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00218;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00219;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00220;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import org.andengine.engine.Engine;

/**
 * Each public actor field is assigned in onEnter and detached, disposed and set to null in
 * disposeActors; the mascot cat and shady merchant are not fields here because they are owned by
 * TownStageAssets.
 */
public final class TownStageSetup extends StageBase {
    public ActorAbstract sweetie;
    public ActorAbstract torri;
    public ActorAbstract steward;
    public ActorAbstract lucas;
    public ActorAbstract wanderer;
    public ActorAbstract guard01, guard02, guard03;
    public ActorAbstract woman01, woman02, man02, man04, elderMan01, elderWoman01;
    public ActorAbstract grandma;

    @Override
    public void onEnter(SceneContext ctx) {
        // Each event is named by its fully qualified class name from getName(), so renaming or
        // moving an event class changes the string stored in the hotspot. These door hotspots take
        // a single UP direction, while the later ones take a Direction array.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 760, 1310, 62, 48, Event301A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 1352, 1310, 62, 48, Event305A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 1694, 1214, 62, 56, Event306A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 1914, 1108, 62, 60, Event307A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 2264, 1210, 70, 56, Event308A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 986, 440, 84, 48, Event309A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 1608, 340, 76, 48, Event310A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 2008, 536, 78, 56, Event311A.class.getName()));
        // Unlike the doors, these two use TRIGGER_EVENT with one allowed direction each, over a
        // tall, narrow area: 100 by 168 for Event313A and 16 by 300 for EventQuest00220.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{RIGHT}, 2562, 660, 100, 168, Event313A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{LEFT}, 436, 680, 16, 300, EventQuest00220.class.getName()));

        // The tavern flag is recomputed on every entry and overwrites any stored value: true at
        // NIGHT or DUSK, false at DAWN or DAYTIME.
        QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(GeneralParameter.current.getEffectiveTimeSlot() == NIGHT || GeneralParameter.current.getEffectiveTimeSlot() == DUSK);
        // The Event316 button hotspot is registered in every time slot, before any condition is
        // checked.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[]{UP}, 916, 440, 34, 48, Event316.class.getName()));
        // The bakery runs only when it is not NIGHT and TOWN_IsBAKERYClosed is false. For example,
        // at DUSK with the flag false, the merchant is activated, the Event314 door hotspot is
        // added and the sequence starts. At NIGHT, or whenever the flag is true, the merchant is
        // deactivated and no bakery door hotspot exists.
        if (GeneralParameter.current.getEffectiveTimeSlot() != NIGHT && !QuestFlagManager.QuestFlagBooleanType.TOWN_IsBAKERYClosed.getValue()) {
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(true);
            GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, UP, 1094, 1322, 210, 30, Event314.class.getName()));
            ((TownStageAssets) GameContext.instance.stageAssets).animateBakeryMerchantSequence();
        } else ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(false);

        // This branch and the one at guard01 read the same flag with opposite tests, so exactly
        // one of Event302A (TRIGGER_USE_BUTTON2) and EventQuest00208 (TRIGGER_USE_BUTTON) is
        // registered over almost the same area near guard01.
        if (QuestFlagManager.QuestFlagBooleanType.QUEST002_HasTryPortal.getValue())
            GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON2, new Direction[]{LEFT, RIGHT, UP, DOWN}, 2326, 520, 142, 64, Event302A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{UP}, 1762, 410, 172, 16, Event312A.class.getName()));

        // The cat and merchant come from the asset object rather than being created here, so this
        // method only decides whether they show and what they trigger.
        TownStageAssets assets = (TownStageAssets) GameContext.instance.stageAssets;
        ActorAbstract cat = assets.mascotCat;
        ActorAbstract merchant = assets.shadyMerchant;
        // At NIGHT both are hidden and get no hotspot. Otherwise each faces DOWN and gets a
        // hotspot reachable from two directions, UP and LEFT for the cat and UP and RIGHT for the
        // merchant.
        if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT) {
            cat.setVisible(false);
            merchant.setVisible(false);
        } else {
            cat.standFacing(DOWN);
            cat.createHotSpot(Event317.class.getName(), new Direction[]{UP, LEFT}, null);
            merchant.standFacing(DOWN);
            merchant.createHotSpot(Event318.class.getName(), new Direction[]{UP, RIGHT}, null);
        }

        // The wanderer is created, given its EventQuest00202 hotspot and added in every slot. Only
        // afterwards is it hidden, unless the slot is DAWN.
        wanderer = ActorType.WANDERER.getNewInstance(1328, 460, SceneType.STAGE, ctx);
        wanderer.standFacing(DOWN);
        wanderer.createDefaultHotSpot(EventQuest00202.class.getName(), null);
        addEntity(wanderer);
        if (GeneralParameter.current.getEffectiveTimeSlot() != DAWN) wanderer.setVisible(false);

        // guard01 is visible in every slot. Its EventQuest00209 talk hotspot is created after the
        // portal-flag branch.
        guard01 = ActorType.GUARD_01.getNewInstance(2278, 582, SceneType.STAGE, ctx);
        guard01.standFacing(DOWN);
        guard01.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(guard01);
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST002_HasTryPortal.getValue()) {
            GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[]{LEFT, RIGHT, UP, DOWN}, 2316, 510, 162, 84, EventQuest00208.class.getName()));
            guard01.attachActionBubble(GameContext.instance.getActionBubble());
        }
        guard01.createDefaultHotSpot(EventQuest00209.class.getName(), null);

        guard02 = ActorType.GUARD_02.getNewInstance(468, 888, SceneType.STAGE, ctx);
        guard02.standFacing(DOWN);
        guard02.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(guard02);
        // guard02's spawn point (468, 888) is used only while it stays hidden at DAWN and DAYTIME.
        // At DUSK or NIGHT it is moved to (1932, 1408), wanders horizontally with 80 and gets its
        // EventQuest00211 hotspot.
        if (GeneralParameter.current.getEffectiveTimeSlot() == DUSK || GeneralParameter.current.getEffectiveTimeSlot() == NIGHT) {
            guard02.setPosition(1932, 1408);
            guard02.startWander(HORIZONTAL, 80);
            guard02.createDefaultHotSpot(EventQuest00211.class.getName(), null);
        } else guard02.setVisible(false);

        // guard03 is interactive only at DAWN; in every other slot it stays at its spawn point,
        // hidden and without a hotspot.
        guard03 = ActorType.GUARD_03.getNewInstance(552, 600, SceneType.STAGE, ctx);
        guard03.standFacing(DOWN);
        guard03.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(guard03);
        if (GeneralParameter.current.getEffectiveTimeSlot() == DAWN) guard03.createDefaultHotSpot(EventQuest00214.class.getName(), null);
        else guard03.setVisible(false);

        // grandma is made visible explicitly and hidden again only at NIGHT, which is the only
        // slot where she gets no EventQuest00213 hotspot.
        grandma = ActorType.GRANDMA.getNewInstance(1800, 1184, SceneType.STAGE, ctx);
        grandma.standFacing(LEFT);
        addEntity(grandma);
        grandma.setVisible(true);
        grandma.attachActionBubble(GameContext.instance.getActionBubble());
        if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT) grandma.setVisible(false);
        else grandma.createDefaultHotSpot(EventQuest00213.class.getName(), null);

        // sweetie and steward are created at (0, 0) because the quest-progress branch below, or
        // setupQuestStage, gives them their real positions whenever they are shown.
        sweetie = ActorType.SWEETIE.getNewInstance(0, 0, SceneType.STAGE, ctx);
        sweetie.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(sweetie);

        steward = ActorType.STEWARD.getNewInstance(0, 0, SceneType.STAGE, ctx);
        steward.standFacing(DOWN);
        steward.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(steward);

        // torri and lucas share the spawn point (2012, 572); torri may be moved later by the quest
        // branch, while lucas is never repositioned.
        torri = ActorType.TORRI.getNewInstance(2012, 572, SceneType.STAGE, ctx);
        torri.standFacing(DOWN);
        torri.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(torri);

        lucas = ActorType.LUCAS.getNewInstance(2012, 572, SceneType.STAGE, ctx);
        lucas.standFacing(DOWN);
        lucas.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(lucas);

        // The progress of the second quest decides which quest actors appear
        if (EventParameter.instance.questStatusList.get(1).getProgress() < 2) {
            lucas.setVisible(false);
            sweetie.setVisible(false);
            steward.setVisible(false);
            if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT) torri.setVisible(false);
            else {
                torri.attachActionBubble(GameContext.instance.getActionBubble());
                // In the early quest state torri stays at its spawn point and cycles through LEFT,
                // DOWN and RIGHT with 5, which is the only place cycleFacingDirections is used.
                torri.cycleFacingDirections(new Direction[]{LEFT, DOWN, RIGHT}, 5);
                torri.createDefaultHotSpot(EventQuest00206.class.getName(), null);
            }
        } else if (EventParameter.instance.questStatusList.get(1).getProgress() == 3) {
            lucas.setVisible(false);
            setupQuestStage();
        } else {
            if (EventParameter.instance.questStatusList.get(1).getProgress() == 4) {
                // At progress 4 the steward appears only in slots other than NIGHT and DAYTIME,
                // such as DAWN or DUSK. It stands at (2084, 612), the same spot setupQuestStage
                // uses, and triggers EventQuest00217.
                if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME)
                    steward.setVisible(false);
                else {
                    steward.setVisible(true);
                    steward.setPosition(2084, 612);
                    steward.standFacing(DOWN);
                    steward.createDefaultHotSpot(EventQuest00217.class.getName(), null);
                }
                lucas.setVisible(false);
            } else if (EventParameter.instance.questStatusList.get(1).getProgress() == 5) {
                // lucas keeps its spawn position (2012, 572) and only becomes interactive at
                // progress 5.
                lucas.setVisible(true);
                lucas.createDefaultHotSpot(EventQuest00219.class.getName(), null);
                steward.setVisible(false);
            } else {
                lucas.setVisible(false);
                steward.setVisible(false);
            }

            // At DAWN torri and sweetie appear together, and both trigger EventQuest00218. At
            // DAYTIME only sweetie appears, at (608, 1404). At DUSK and NIGHT both are hidden.
            if (GeneralParameter.current.getEffectiveTimeSlot() == DAWN) {
                torri.setPosition(2172, 1416);
                torri.standFacing(RIGHT);
                torri.createDefaultHotSpot(EventQuest00218.class.getName(), null);
                torri.setVisible(true);
                // sweetie is placed directly to torri's right, so this must follow
                // torri.setPosition. For example, if torri is 64 wide, sweetie's x is 2172 + 64 =
                // 2236.
                sweetie.setPosition(torri.x + torri.getWidth(), 1424);
                sweetie.standFacing(LEFT);
                sweetie.createDefaultHotSpot(EventQuest00218.class.getName(), null);
                sweetie.setVisible(true);
            } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
                sweetie.setPosition(608, 1404);
                sweetie.setFacingDirections(new Direction[]{LEFT, RIGHT});
                sweetie.createDefaultHotSpot(EventQuest00218.class.getName(), null);
                sweetie.setVisible(true);
                torri.setVisible(false);
            } else {
                sweetie.setVisible(false);
                torri.setVisible(false);
            }
        }

        // Each townsperson's tint is read from a QuestFlagColorType value at every entry, so a
        // stored colour flag changes how that actor looks.
        woman01 = ActorType.WOMAN_01.getNewInstance(520, 1180, SceneType.STAGE, ctx);
        woman01.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownWoman01Actor.getValue());
        addEntity(woman01);
        // The chain has no final else, so a slot other than these four would leave woman01 visible
        // at her spawn point with no hotspot. At DAWN and DAYTIME she moves to (1232, 1420) and
        // wanders in both axes with 40. At DUSK she returns to (520, 1180) and wanders vertically
        // with 60.
        if (GeneralParameter.current.getEffectiveTimeSlot() == DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            woman01.setPosition(1232, 1420);
            woman01.startWander(BOTH, 40);
            woman01.createDefaultHotSpot(EventQuest00203.class.getName(), null);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == DUSK) {
            woman01.setPosition(520, 1180);
            woman01.startWander(VERTICAL, 60);
            woman01.createDefaultHotSpot(EventQuest00203.class.getName(), null);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT) woman01.setVisible(false);

        man02 = ActorType.MAN_02.getNewInstance(1962, 1454, SceneType.STAGE, ctx);
        man02.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TownManActor02.getValue());
        addEntity(man02);
        // man02 stands at (1092, 1260) facing UP at DAWN, and wanders horizontally from (1802,
        // 1454) at DUSK. In any other slot he stays hidden at his spawn point; in both visible
        // slots he triggers EventQuest00204.
        if (GeneralParameter.current.getEffectiveTimeSlot() == DAWN) {
            man02.setPosition(1092, 1260);
            man02.standFacing(UP);
            man02.createDefaultHotSpot(EventQuest00204.class.getName(), null);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == DUSK) {
            man02.setPosition(1802, 1454);
            man02.startWander(HORIZONTAL, 60);
            man02.createDefaultHotSpot(EventQuest00204.class.getName(), null);
        } else man02.setVisible(false);

        man04 = ActorType.MAN_04.getNewInstance(1572, 984, SceneType.STAGE, ctx);
        man04.standFacing(DOWN);
        man04.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TownManActor04.getValue());
        addEntity(man04);
        // man04 keeps his spawn point and wanders vertically with 60 in every slot except NIGHT.
        if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT) man04.setVisible(false);
        else {
            man04.startWander(VERTICAL, 60);
            man04.createDefaultHotSpot(EventQuest00205.class.getName(), null);
        }

        elderMan01 = ActorType.ELDERMAN_01.getNewInstance(1700, 640, SceneType.STAGE, ctx);
        elderMan01.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TownElderManActor01.getValue());
        addEntity(elderMan01);
        // elderMan01 is shown, facing LEFT, only outside NIGHT and DAYTIME, which mirrors the rule
        // used for the steward at progress 4.
        if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME)
            elderMan01.setVisible(false);
        else {
            elderMan01.standFacing(LEFT);
            elderMan01.createDefaultHotSpot(EventQuest00207.class.getName(), null);
        }

        elderWoman01 = ActorType.ELDERWOMAN_01.getNewInstance(2456, 1090, SceneType.STAGE, ctx);
        elderWoman01.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownElderWomanActor01.getValue());
        elderWoman01.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(elderWoman01);
        // elderWoman01 gets an action bubble before being added, unlike the other tinted
        // townspeople, and is interactive in every slot except NIGHT.
        if (GeneralParameter.current.getEffectiveTimeSlot() == NIGHT) elderWoman01.setVisible(false);
        else {
            elderWoman01.startWander(VERTICAL, 60);
            elderWoman01.createDefaultHotSpot(EventQuest00212.class.getName(), null);
        }

        woman02 = ActorType.WOMAN_02.getNewInstance(1172, 732, SceneType.STAGE, ctx);
        woman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownWoman02Actor.getValue());
        woman02.standFacing(RIGHT);
        addEntity(woman02);
        // woman02 faces RIGHT at creation, but she is only visible and wandering at DAWN.
        if (GeneralParameter.current.getEffectiveTimeSlot() == DAWN) {
            woman02.startWander(HORIZONTAL, 60);
            woman02.createDefaultHotSpot(EventQuest00210.class.getName(), null);
        } else woman02.setVisible(false);
    }

    @Override
    public void loadResources(Engine engine, ResourceLoader res) {
        GameContext.instance.stageAssets.spawnActor(ActorType.WANDERER, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_01, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_02, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_03, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.TORRI, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.GRANDMA, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_01, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERWOMAN_01, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.SWEETIE, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.STEWARD, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, res);
        GameContext.instance.stageAssets.spawnActor(ActorType.PLAZA_HEAD, engine, res);
    }

    @Override
    public void onTimeSlotChanged(TimeSlot slot) {
    }

    @Override
    public void disposeActors() {
        wanderer.detach();
        wanderer.dispose();
        wanderer = null;
        guard01.detach();
        guard01.dispose();
        guard01 = null;
        guard02.detach();
        guard02.dispose();
        guard02 = null;
        guard03.detach();
        guard03.dispose();
        guard03 = null;
        torri.detach();
        torri.dispose();
        torri = null;
        grandma.detach();
        grandma.dispose();
        grandma = null;
        sweetie.detach();
        sweetie.dispose();
        sweetie = null;
        steward.detach();
        steward.dispose();
        steward = null;
        lucas.detach();
        lucas.dispose();
        lucas = null;
        woman01.detach();
        woman01.dispose();
        woman01 = null;
        man02.detach();
        man02.dispose();
        man02 = null;
        man04.detach();
        man04.dispose();
        man04 = null;
        elderMan01.detach();
        elderMan01.dispose();
        elderMan01 = null;
        elderWoman01.detach();
        elderWoman01.dispose();
        elderWoman01 = null;
        woman02.detach();
        woman02.dispose();
        woman02 = null;
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }

    /**
     * Called from onEnter when the second quest's progress is exactly 3, after torri, sweetie and
     * steward have been created. Calling it earlier would dereference null fields. The two
     * EventQuest00216 strips at x 1908 and 2156 are each 60 wide and 480 tall. They bracket
     * sweetie at 2004 and the steward at 2084, one firing when facing RIGHT and the other when
     * facing LEFT.
     */
    public void setupQuestStage() {
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{RIGHT}, 1908, 580, 60, 480, EventQuest00216.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{LEFT}, 2156, 580, 60, 480, EventQuest00216.class.getName()));
        torri.setVisible(false);
        sweetie.setVisible(true);
        sweetie.setPosition(2004, 612);
        sweetie.standFacing(RIGHT);
        // sweetie is first set facing RIGHT, then plays a DOWN walk animation with 1.
        sweetie.playWalkAnimation(DOWN, 1);
        steward.setVisible(true);
        steward.setPosition(2084, 612);
        steward.standFacing(LEFT);
        // Clearing the event on the steward's action bubble leaves the steward without an event of
        // its own here; in this state only the two flanking strips trigger EventQuest00216.
        steward.actionBubble.setEvent(null);
    }
}
