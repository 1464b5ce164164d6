/*
 * Populates the avenue stage: onEnter registers two fixed hotspots and places actors whose
 * presence and quest hotspots depend on the time slot, the stage of quest status entry 3 and the
 * bird-folk availability flag. loadResources loads the matching actor assets using the same
 * conditions. Both the time slot and the quest status are read once, when the stage object is
 * built, so later changes do not alter which actors appear until a new instance is made. Actor
 * references are kept in fields so disposeActors can detach and release whichever ones onEnter
 * created.
 */
package app.avenue;

import app.hotspot.HotSpot;
import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import stage.StageBase;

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
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event401A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00405;

import org.andengine.engine.Engine;

public final class AvenueStage extends StageBase {
    /**
     * Captured at construction; onTimeSlotChanged is empty, so a slot change while the stage is
     * live neither adds nor removes actors.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    /**
     * Quest status at list index 3; its quest stage decides whether Lucas appears and which event
     * his hotspot starts.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
    /**
     * Each actor field stays null when onEnter skips that actor, and disposeActors relies on the
     * null to skip it.
     */
    public ActorAbstract birdFolkMan;
    public ActorAbstract elderMan;
    public ActorAbstract lucas;
    public ActorAbstract sweetie;
    public ActorAbstract torri;
    public ActorAbstract woman02;

    @Override // StageBase
    public void onEnter(SceneContext sceneContext) {
        // Both hotspots are registered on every entry, whatever the time slot or quest stage: the
        // first triggers Event401A when facing down, and the second is a door use for Event402A
        // when facing up.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.DOWN}, 540.0f, 918.0f, 172.0f, 16.0f, Event401A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 856.0f, 258.0f, 92.0f, 56.0f, Event402A.class.getName()));
        // Lucas appears only at dawn and only when the quest stage is not 5, 6 or 24; for example,
        // stage 3 or 23 places him, while stage 6 does not.
        if (timeSlot == TimeSlot.DAWN && questStatus.getQuestStage() != 5 && questStatus.getQuestStage() != 6 && questStatus.getQuestStage() != 24) {
            addEntity(this.lucas = ActorType.LUCAS.getNewInstance(1032.0f, 228.0f, SceneType.STAGE, sceneContext));
            this.lucas.standFacing(Direction.DOWN);
            this.lucas.attachActionBubble(GameContext.instance.getActionBubble());
            // A stage below 6 (5 is already excluded above) starts the s14 EventQuest00401;
            // exactly 23 starts EventQuest00404 with only left and up approaches; any other
            // allowed stage, such as 7 or 25, falls through to EventQuest00403.
            if (questStatus.getQuestStage() < 6) {
                this.lucas.createHotSpot(EventQuest00401.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, "avenue");
            } else if (questStatus.getQuestStage() == 23) {
                this.lucas.createHotSpot(EventQuest00404.class.getName(), new Direction[]{Direction.LEFT, Direction.UP}, "avenue");
            } else {
                this.lucas.createHotSpot(EventQuest00403.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, "avenue");
            }
        }
        // Every remaining actor exists only outside the night slot; loadResources applies the same
        // test, so the two methods must change together.
        if (timeSlot != TimeSlot.NIGHT) {
            // The bird-folk man also needs the availability flag, which loadResources checks in
            // the same way.
            if (EventParameter.instance.isBirdmanTypesAvailable) {
                ActorAbstract actorAbstractM = createActor(ActorType.BIRD_FOLK_MAN_03, 1010.0f, 696.0f, sceneContext, null, 30.0f, false, false);
                this.birdFolkMan = actorAbstractM;
                actorAbstractM.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AvenueBirdFolkMan03Actor.getValue());
                // Uses the avenue package's EventQuest00401, not the s14 class of the same name
                // that Lucas uses.
                this.birdFolkMan.createEventHotSpot(com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00401.class.getName(), null);
            }
            ActorAbstract actorAbstractM2 = createActor(ActorType.ELDERMAN_01, 1040.0f, 392.0f, sceneContext, null, 30.0f, false, false);
            this.elderMan = actorAbstractM2;
            actorAbstractM2.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AvenueElderMan01Actor.getValue());
            this.elderMan.createEventHotSpot(EventQuest00402.class.getName(), null);
            // Torri is created before Sweetie because Sweetie's x position is computed from Torri
            // via getBubbleXFromSelf on the right side, at the same y of 642.
            ActorType actorType = ActorType.TORRI;
            Direction direction = Direction.RIGHT;
            ActorAbstract actorAbstractM3 = createActor(actorType, 830.0f, 642.0f, sceneContext, direction, 0.0f, false, false);
            this.torri = actorAbstractM3;
            // Torri's hotspot accepts the direction he faces plus up and down, and starts the
            // avenue package's EventQuest00404.
            actorAbstractM3.createHotSpot(com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00404.class.getName(), new Direction[]{direction, Direction.UP, Direction.DOWN}, null);
            ActorAbstract actorAbstractM4 = createActor(ActorType.SWEETIE, this.torri.getBubbleXFromSelf(direction), 642.0f, sceneContext, Direction.LEFT, 0.0f, false, false);
            this.sweetie = actorAbstractM4;
            // Sweetie faces left, back toward Torri, and accepts left, up and down, mirroring
            // Torri's hotspot from the other side.
            actorAbstractM4.createHotSpot(EventQuest00405.class.getName(), new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN}, "avenue");
            ActorAbstract actorAbstractM5 = createActor(ActorType.WOMAN_02, 656.0f, 560.0f, sceneContext, Direction.DOWN, 50.0f, false, false);
            this.woman02 = actorAbstractM5;
            actorAbstractM5.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_AvenueWoman02Actor.getValue());
            // Uses the avenue package's EventQuest00403, distinct from the s14 class that Lucas
            // may use.
            this.woman02.createEventHotSpot(com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00403.class.getName(), null);
        }
    }

    @Override // StageBase
    public void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // Lucas's assets load in every time slot, whereas onEnter creates him only at dawn and
        // only in some quest stages.
        GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resourceLoader);
        if (timeSlot != TimeSlot.NIGHT) {
            if (EventParameter.instance.isBirdmanTypesAvailable) {
                GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_03, engine, resourceLoader);
            }
            GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.SWEETIE, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.TORRI, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, resourceLoader);
        }
    }

    @Override // StageBase
    public void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override // StageBase
    public void disposeActors() {
        // Each actor is detached from its parent, disposed and then nulled, so a second call finds
        // every field null and does nothing; actors that were never created are skipped.
        ActorAbstract actorAbstract = this.birdFolkMan;
        if (actorAbstract != null) {
            actorAbstract.detachSelf();
            this.birdFolkMan.dispose();
            this.birdFolkMan = null;
        }
        ActorAbstract actorAbstract2 = this.elderMan;
        if (actorAbstract2 != null) {
            actorAbstract2.detachSelf();
            this.elderMan.dispose();
            this.elderMan = null;
        }
        ActorAbstract actorAbstract3 = this.lucas;
        if (actorAbstract3 != null) {
            actorAbstract3.detachSelf();
            this.lucas.dispose();
            this.lucas = null;
        }
        ActorAbstract actorAbstract4 = this.sweetie;
        if (actorAbstract4 != null) {
            actorAbstract4.detachSelf();
            this.sweetie.dispose();
            this.sweetie = null;
        }
        ActorAbstract actorAbstract5 = this.torri;
        if (actorAbstract5 != null) {
            actorAbstract5.detachSelf();
            this.torri.dispose();
            this.torri = null;
        }
        ActorAbstract actorAbstract6 = this.woman02;
        if (actorAbstract6 != null) {
            actorAbstract6.detachSelf();
            this.woman02.dispose();
            this.woman02 = null;
        }
    }

    @Override // StageBase
    public void releaseResources() {
    }

    @Override // StageBase
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
