/*
 * Sets up the market stage each time the scene is entered. It registers fixed hotspots that name
 * event classes, creates every market actor, and decides for each one whether it is shown, where
 * it stands, whether it wanders and which event its hotspot starts. Those choices come from the
 * effective time slot and from quest status entries 2, 80 and 85. The two master actors are placed
 * again by updateBrireVel and updateWizardMaster once entry 85 reaches stage 4. loadResources asks
 * stageAssets to spawn each of the eight actor types that onEnter instantiates, and disposeActors
 * tears down every actor field, so it relies on onEnter having filled them.
 */
package app.market;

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
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1802A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1803A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1804A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1805A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1806;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00311;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00312;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00313;
import com.torrono.beyondcode.brinolin.stage.s18_market.MarketStageAssets;
import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

/**
 * One StageBase subclass per stage; this one holds no state besides the actor references created
 * in onEnter.
 */
public final class MarketScene extends StageBase {

    /**
     * The actor fields are public so code outside the scene can reach them; each is assigned in
     * onEnter and set back to null in disposeActors.
     */
    public ActorAbstract childActor;
    public ActorAbstract fighterMaleActor;
    public ActorAbstract brireVelActor;
    public ActorAbstract richWomanActor;
    public ActorAbstract wanderingSoldierActor;
    public ActorAbstract guardSoldierActor;
    /**
     * Four soldiers in a row at y 196, x from 238 to 478 in steps of 80; they are hidden once
     * quest entry 85 is completed.
     */
    public ActorAbstract[] soldierActors;
    public ActorAbstract wizardMasterActor;
    public ActorAbstract wizardFemaleActor;
    public ActorAbstract woman03Actor;

    @Override
    public final void onEnter(SceneContext context) {
        // Market scene hotspots.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 1218, 426, 142, 64, Event1802A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 1060, 356, 44, 40, Event1803A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 700, 356, 36, 40, Event1804A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 1516, 280, 20, 40, Event1805A.class.getName()));
        // Unlike the use-button spots, Event1806 uses TRIGGER_EVENT and fires when the player
        // moves RIGHT, not on a button press.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.RIGHT}, 1952, 334, 20, 600, Event1806.class.getName()));

        GeneralParameter general = GeneralParameter.current;
        EventParameter event = EventParameter.instance;

        // Quest progress that decides which market actors appear.
        final QuestStatus questStatus = event.questStatusList.get(85);

        // Child actor.
        childActor = ActorType.CHILD_01.getNewInstance(1236, 570, SceneType.STAGE, context);
        childActor.startWander(WanderMode.HORIZONTAL, 60f);
        childActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_MarketChild01Actor.getValue());
        if (general.getEffectiveTimeSlot() == TimeSlot.DAWN) {
            childActor.createDefaultHotSpot(EventQuest00306.class.getName(), null);
            addEntity(childActor);
        }

        // Fighter master actor.
        brireVelActor = ActorType.FIGHTER_MASTER.getNewInstance(864, 292, SceneType.STAGE, context);
        addEntity(brireVelActor);
        // Both masters require quest entry 2 to be active and entry 80 completed; otherwise they
        // are added but hidden.
        if (event.questStatusList.get(2).isQuestActive() && event.questStatusList.get(80).isQuestCompleted()) {
            if ((questStatus.isQuestActive() && questStatus.getQuestStage() >= 2) || general.getEffectiveTimeSlot() != TimeSlot.DAYTIME) {
                // Stages 2 and 3 outside the night put the fighter at (960, 480) with a bubble.
                // Stage 3 at night fails here and also fails the stage 4 test, so the fighter is
                // hidden.
                if (questStatus.getQuestStage() >= 2 && questStatus.getQuestStage() <= 3 && general.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
                    brireVelActor.setPosition(960, 480);
                    brireVelActor.attachActionBubble(GameContext.instance.getActionBubble());
                    // At stage 3 the fighter faces right for Integer.MAX_VALUE and gets the
                    // EventQuest00311 hotspot, the same event the wizard gets. At stage 2 it only
                    // gets the bubble.
                    if (questStatus.getQuestStage() == 3) {
                        brireVelActor.animateFacingRight(Integer.MAX_VALUE, null);
                        brireVelActor.standWaiting(Direction.RIGHT);
                        brireVelActor.createDefaultHotSpot(EventQuest00311.class.getName(), null);
                    }
                } else if (questStatus.getQuestStage() >= 4) {
                    // For stage 4 and up, placement depends on the time slot alone: daytime
                    // wanders with EventQuest00312, other times hide.
                    updateBrireVel();
                } else {
                    brireVelActor.setVisible(false);
                }
            } else {
                brireVelActor.standFacing(Direction.DOWN);
                brireVelActor.createDefaultHotSpot(EventQuest00303.class.getName(), null);
                brireVelActor.attachActionBubble(GameContext.instance.getActionBubble());
            }
        } else {
            brireVelActor.setVisible(false);
        }

        // Rich woman actor wander
        richWomanActor = ActorType.RICHWOMAN_01.getNewInstance(1236, 570, SceneType.STAGE, context);
        // Wanders on both axes at speed 40, slower than the child's 60; it is added with its
        // EventQuest00305 hotspot only at daytime or dusk.
        richWomanActor.startWander(WanderMode.BOTH, 40);
        richWomanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_MarketRichWoman01Actor.getValue());
        if (general.getEffectiveTimeSlot() == TimeSlot.DAYTIME || general.getEffectiveTimeSlot() == TimeSlot.DUSK) {
            richWomanActor.createDefaultHotSpot(EventQuest00305.class.getName(), null);
            addEntity(richWomanActor);
        }

        // Soldier actors
        wanderingSoldierActor = ActorType.SOLDIER_01.getNewInstance(1856, 684, SceneType.STAGE, context);
        wanderingSoldierActor.startWander(WanderMode.BOTH, 70);
        // This soldier goes straight into GameContext's actorList instead of through addEntity and
        // gets no hotspot.
        GameContext.instance.actorList.add(wanderingSoldierActor);

        guardSoldierActor = ActorType.SOLDIER_01.getNewInstance(1794, 308, SceneType.STAGE, context);
        guardSoldierActor.standFacing(Direction.DOWN);
        // The guard faces DOWN, and its hotspot accepts LEFT, RIGHT and UP only.
        guardSoldierActor.createHotSpot(EventQuest00301.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
        addEntity(guardSoldierActor);

        // Wizard master actor
        wizardMasterActor = ActorType.WIZARD_MASTER.getNewInstance(1560, 460, SceneType.STAGE, context);
        addEntity(wizardMasterActor);
        if (event.questStatusList.get(2).isQuestActive() && event.questStatusList.get(80).isQuestCompleted()) {
            // Mirrors the fighter's test but needs stage strictly above 2 and keys on DUSK.
            // Example: entry 85 active at stage 2 at dusk fails here and wanders with
            // EventQuest00304. The same stage at daytime passes and is placed at (1040, 480).
            if ((questStatus.isQuestActive() && questStatus.getQuestStage() > 2) || general.getEffectiveTimeSlot() != TimeSlot.DUSK) {
                if (questStatus.getQuestStage() >= 2 && questStatus.getQuestStage() <= 3 && general.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
                    wizardMasterActor.setPosition(1040, 480);
                    wizardMasterActor.attachActionBubble(GameContext.instance.getActionBubble());
                    if (questStatus.getQuestStage() == 3) {
                        // At stage 3 the wizard at x 1040 faces left while the fighter at x 960
                        // faces right, and both open EventQuest00311.
                        wizardMasterActor.standWaiting(Direction.LEFT);
                        wizardMasterActor.animateFacingLeft(Integer.MAX_VALUE, null);
                        wizardMasterActor.createDefaultHotSpot(EventQuest00311.class.getName(), null);
                    }
                } else if (questStatus.getQuestStage() >= 4) {
                    updateWizardMaster();
                } else {
                    wizardMasterActor.setVisible(false);
                }
            } else {
                wizardMasterActor.startWander(WanderMode.BOTH, 40);
                wizardMasterActor.createDefaultHotSpot(EventQuest00304.class.getName(), null);
                wizardMasterActor.attachActionBubble(GameContext.instance.getActionBubble());
            }
        } else {
            wizardMasterActor.setVisible(false);
        }

        // Woman actor 03
        woman03Actor = ActorType.WOMAN_03.getNewInstance(1388, 384, SceneType.STAGE, context);
        // Woman 03 is always added facing DOWN with the EventQuest00302 hotspot, whatever the time
        // or quest state.
        woman03Actor.standFacing(Direction.DOWN);
        woman03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_MarketWoman03Actor.getValue());
        woman03Actor.createDefaultHotSpot(EventQuest00302.class.getName(), null);
        addEntity(woman03Actor);

        // Soldier actors
        soldierActors = new ActorAbstract[4];
        soldierActors[0] = ActorType.SOLDIER_01.getNewInstance(238, 196, SceneType.STAGE, context);
        soldierActors[1] = ActorType.SOLDIER_01.getNewInstance(318, 196, SceneType.STAGE, context);
        soldierActors[2] = ActorType.SOLDIER_01.getNewInstance(398, 196, SceneType.STAGE, context);
        soldierActors[3] = ActorType.SOLDIER_01.getNewInstance(478, 196, SceneType.STAGE, context);
        for (ActorAbstract soldierActor : soldierActors) {
            soldierActor.standFacing(Direction.DOWN);
            soldierActor.attachActionBubble(GameContext.instance.getActionBubble());
            addEntity(soldierActor);
        }

        // Fighter male actor, hidden
        fighterMaleActor = ActorType.FIGHTER_MALE.getNewInstance(0, 0, SceneType.STAGE, context);
        fighterMaleActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_MarketFighterMaleActor.getValue());
        fighterMaleActor.setVisible(false);
        fighterMaleActor.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(fighterMaleActor);

        // Wizard female actor, hidden
        wizardFemaleActor = ActorType.WIZARD_FEMALE.getNewInstance(0, 0, SceneType.STAGE, context);
        wizardFemaleActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_MarketWizardFemaleActor.getValue());
        wizardFemaleActor.setVisible(false);
        wizardFemaleActor.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(wizardFemaleActor);

        // Quest stage 14 hides the stage's florist. The cast assumes GameContext.instance.stageAssets is
        // a MarketStageAssets whenever this scene runs.
        if (questStatus.getQuestStage() == 14) {
            MarketStageAssets market = (MarketStageAssets) GameContext.instance.stageAssets;
            market.floristActor.setVisible(false);
        }

        // Until the quest is completed the soldiers stay and the event hotspot is active.
        if (!event.questStatusList.get(85).isQuestCompleted()) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.UP}, 186f, 360f, 400f, 20f, EventQuest00307.class.getName()));
        } else {
            for (ActorAbstract soldierActor : soldierActors) {
                soldierActor.setVisible(false);
            }
        }
    }

    @Override
    public final void disposeActors() {
        // Every field is dereferenced without a null check, so calling this before onEnter has run
        // throws NullPointerException. The child is stopped and disposed even when it was never
        // added at a non-dawn entry.
        childActor.stop();
        childActor.dispose();
        childActor = null;

        brireVelActor.stop();
        brireVelActor.dispose();
        brireVelActor = null;

        richWomanActor.stop();
        richWomanActor.dispose();
        richWomanActor = null;

        wanderingSoldierActor.stop();
        wanderingSoldierActor.dispose();
        wanderingSoldierActor = null;

        guardSoldierActor.stop();
        guardSoldierActor.dispose();
        guardSoldierActor = null;

        wizardMasterActor.stop();
        wizardMasterActor.dispose();
        wizardMasterActor = null;

        woman03Actor.stop();
        woman03Actor.dispose();
        woman03Actor = null;

        fighterMaleActor.stop();
        fighterMaleActor.dispose();
        fighterMaleActor = null;

        wizardFemaleActor.stop();
        wizardFemaleActor.dispose();
        wizardFemaleActor = null;

        // Each soldier is stopped, disposed and its slot cleared before the array reference itself
        // is dropped.
        for (int index = 0; index < soldierActors.length; index++) {
            soldierActors[index].stop();
            soldierActors[index].dispose();
            soldierActors[index] = null;
        }
        soldierActors = null;
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader context) {
        // One spawnActor call per type: the single SOLDIER_01 call covers all six soldier
        // instances made in onEnter (wandering, guard and the row of four).
        GameContext.instance.stageAssets.spawnActor(ActorType.CHILD_01, engine, context);
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MALE, engine, context);
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, engine, context);
        GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MASTER, engine, context);
        GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_FEMALE, engine, context);
        GameContext.instance.stageAssets.spawnActor(ActorType.RICHWOMAN_01, engine, context);
        GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, context);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, engine, context);
    }

    /**
     * Used by onEnter when entry 85 is at stage 4 or higher. Example: at daytime the fighter moves
     * to (844, 388), wanders at speed 40 and opens EventQuest00312; at dawn, dusk or night it is
     * hidden.
     */
    public final void updateBrireVel() {
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            brireVelActor.setPosition(844, 388);
            brireVelActor.startWander(WanderMode.BOTH, 40);
            brireVelActor.createDefaultHotSpot(EventQuest00312.class.getName(), null);
        } else {
            brireVelActor.setVisible(false);
        }
    }

    /**
     * The wizard counterpart of updateBrireVel, keyed to dusk and EventQuest00313.
     */
    public final void updateWizardMaster() {
        // At dusk the wizard moves to (1664, 468) and wanders at speed 40; in every other slot it
        // is hidden.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
            wizardMasterActor.setPosition(1664, 468);
            wizardMasterActor.startWander(WanderMode.BOTH, 40);
            wizardMasterActor.createDefaultHotSpot(EventQuest00313.class.getName(), null);
        } else {
            wizardMasterActor.setVisible(false);
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // Returns null instead of a WeatherEffectType value, so no effect type is reported for
        // this stage.
        return null;
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }
}
