/*
 * Builds the Dorlenex stage in the form that creates every actor on entry and then rearranges them
 * by quest progress. onEnter adds the Event1501A and fisherman hotspots, then creates ten actors
 * through ActorType.getNewInstance and StageBase.addEntity. Last, it calls updateQuestActors,
 * which reads the status of quest entry 80, the completion of entry 84 and the current effective
 * time slot. From these it shows, hides, moves and gives hotspots to those actors and to the
 * shaman held by DorleNexStageAssets. loadResources spawns each actor type used here, and
 * disposeActors releases all ten fields without null checks, so it depends on onEnter having run.
 */
package app.dorlenex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1501A;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1503;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1504;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1505;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00308;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00309;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00310;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00311;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest08401;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.DorleNexStageAssets;

import app.hotspot.HotSpot;

import stage.StageBase;
import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public final class DorleNexStageSetup extends StageBase {
   public ActorAbstract pig;
   public ActorAbstract chicken;
   public ActorAbstract chickenSecond;
   public ActorAbstract tribesElder;
   public ActorAbstract tribesMessenger;
   public ActorAbstract tribesmanFirst;
   public ActorAbstract tribesmanSecond;
   public ActorAbstract tribesmanSecondAlt;
   public ActorAbstract tribesmanThird;
   public ActorAbstract lucas;

   @Override
   public final void onEnter(SceneContext sceneContext) {
      // Same fixed Event1501A rectangle as the other setup. It is appended on every entry.
      GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.DOWN, 744.0F, 788.0F, 132.0F, 40.0F, Event1501A.class.getName()));
      DorleNexStageAssets assets = (DorleNexStageAssets)GameContext.instance.stageAssets;
      // The fisherman and the shaman belong to DorleNexStageAssets rather than to this class, so
      // neither is created or disposed here.
      ActorAbstract fisherman = assets.fisherman;
      // A visible fisherman gets the directional hotspot; a hidden one gets the default hotspot below.
      if (EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) && fisherman != null && fisherman.visible) {
         fisherman.createHotSpot(Event1505.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, (String)null);
      }

      if (EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) && fisherman != null && !fisherman.visible) {
         ((DorleNexStageAssets)GameContext.instance.stageAssets).fisherman.createDefaultHotSpot(Event1505.class.getName(), null);
      }

      // The pig wanders in WanderMode.BOTH at 20.0 and fires Event1504. addEntity is what puts
      // each configured actor on the stage.
      this.pig = ActorType.PIG.getNewInstance(846.0F, 388.0F, SceneType.STAGE, sceneContext);
      this.pig.startWander(WanderMode.BOTH, 20.0F);
      this.pig.createDefaultHotSpot(Event1504.class.getName(), null);
      StageBase.addEntity(this.pig);
      this.chicken = ActorType.CHICKEN.getNewInstance(1064.0F, 264.0F, SceneType.STAGE, sceneContext);
      this.chicken.startWander(WanderMode.VERTICAL, 20.0F);
      this.chicken.createDefaultHotSpot(Event1503.class.getName(), null);
      StageBase.addEntity(this.chicken);
      // Unlike the first chicken, this one does not wander: it faces LEFT and shares Event1503.
      this.chickenSecond = ActorType.CHICKEN.getNewInstance(1098.0F, 320.0F, SceneType.STAGE, sceneContext);
      this.chickenSecond.createDefaultHotSpot(Event1503.class.getName(), null);
      this.chickenSecond.standFacing(Direction.LEFT);
      StageBase.addEntity(this.chickenSecond);
      // The elder, messenger and lucas get the shared action bubble but no hotspot here. Their
      // hotspots, positions and visibility are set afterwards in updateQuestActors.
      this.tribesElder = ActorType.TRIBES_ELDER.getNewInstance(772.0F, 516.0F, SceneType.STAGE, sceneContext);
      this.tribesElder.attachActionBubble(GameContext.instance.getActionBubble());
      StageBase.addEntity(this.tribesElder);
      this.tribesMessenger = ActorType.TRIBES_MESSENGER.getNewInstance(716.0F, 528.0F, SceneType.STAGE, sceneContext);
      this.tribesMessenger.attachActionBubble(GameContext.instance.getActionBubble());
      StageBase.addEntity(this.tribesMessenger);
      this.lucas = ActorType.LUCAS.getNewInstance(1010.0F, 528.0F, SceneType.STAGE, sceneContext);
      this.lucas.attachActionBubble(GameContext.instance.getActionBubble());
      StageBase.addEntity(this.lucas);
      this.lucas.standFacing(Direction.DOWN);
      // The four tribesmen start visible, facing DOWN, each with a fixed quest event: 00305,
      // 00309, 00310 and 00311 in creation order. updateQuestActors then hides some of them by
      // quest stage and slot.
      this.tribesmanFirst = ActorType.TRIBESMAN_01.getNewInstance(576.0F, 292.0F, SceneType.STAGE, sceneContext);
      this.tribesmanFirst.standFacing(Direction.DOWN);
      this.tribesmanFirst.attachActionBubble(GameContext.instance.getActionBubble());
      this.tribesmanFirst.createDefaultHotSpot(EventQuest00305.class.getName(), null);
      StageBase.addEntity(this.tribesmanFirst);
      this.tribesmanSecond = ActorType.TRIBESMAN_02.getNewInstance(1028.0F, 614.0F, SceneType.STAGE, sceneContext);
      this.tribesmanSecond.standFacing(Direction.DOWN);
      this.tribesmanSecond.createDefaultHotSpot(EventQuest00309.class.getName(), null);
      StageBase.addEntity(this.tribesmanSecond);
      this.tribesmanThird = ActorType.TRIBESMAN_03.getNewInstance(1028.0F, 468.0F, SceneType.STAGE, sceneContext);
      this.tribesmanThird.standFacing(Direction.DOWN);
      this.tribesmanThird.createDefaultHotSpot(EventQuest00310.class.getName(), null);
      StageBase.addEntity(this.tribesmanThird);
      // A second TRIBESMAN_02 instance at another spot with its own event, so the same actor type
      // can appear twice.
      this.tribesmanSecondAlt = ActorType.TRIBESMAN_02.getNewInstance(920.0F, 296.0F, SceneType.STAGE, sceneContext);
      this.tribesmanSecondAlt.standFacing(Direction.DOWN);
      this.tribesmanSecondAlt.createDefaultHotSpot(EventQuest00311.class.getName(), null);
      StageBase.addEntity(this.tribesmanSecondAlt);
      // Must come after every field is assigned, because updateQuestActors dereferences all of
      // them without null checks.
      this.updateQuestActors();
   }

   @Override
   public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
      // Eight types cover ten actors: CHICKEN serves both chickens and TRIBESMAN_02 serves both
      // tribesmanSecond and tribesmanSecondAlt.
      GameContext.instance.stageAssets.spawnActor(ActorType.PIG, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.CHICKEN, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_01, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_02, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_03, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_ELDER, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_MESSENGER, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resourceLoader);
   }

   /**
    * Left empty, so updateQuestActors is not re-run when the slot changes. Placement reflects the
    * slot at entry until the stage is built again.
    */
   @Override
   public final void onTimeSlotChanged(TimeSlot timeSlot) {
   }

   @Override
   public final void disposeActors() {
      // All ten actors are detached, disposed and nulled with no null checks. The shaman and the
      // fisherman are not touched because they live in the stage assets.
      this.pig.detach();
      this.pig.dispose();
      this.pig = null;
      this.chicken.detach();
      this.chicken.dispose();
      this.chicken = null;
      this.chickenSecond.detach();
      this.chickenSecond.dispose();
      this.chickenSecond = null;
      this.tribesElder.detach();
      this.tribesElder.dispose();
      this.tribesElder = null;
      this.tribesMessenger.detach();
      this.tribesMessenger.dispose();
      this.tribesMessenger = null;
      this.lucas.detach();
      this.lucas.dispose();
      this.lucas = null;
      this.tribesmanFirst.detach();
      this.tribesmanFirst.dispose();
      this.tribesmanFirst = null;
      this.tribesmanSecond.detach();
      this.tribesmanSecond.dispose();
      this.tribesmanSecond = null;
      this.tribesmanThird.detach();
      this.tribesmanThird.dispose();
      this.tribesmanThird = null;
      this.tribesmanSecondAlt.detach();
      this.tribesmanSecondAlt.dispose();
      this.tribesmanSecondAlt = null;
   }

   @Override
   public final void releaseResources() {
   }

   // Places the village actors according to the progress of quest 80 and the time slot.
   public final void updateQuestActors() {
      // Branches are tested in order: active at stage 2; active below 10 (stage 2 already taken);
      // active at 10, or at 11 when not NIGHT; and everything else. The last covers an inactive
      // quest, stage 11 at NIGHT and stages above 11. Moving the stage-2 test below the "< 10"
      // test would let that branch swallow it.
      QuestStatus quest = EventParameter.instance.questStatusList.get(80);
      DorleNexStageAssets assets = (DorleNexStageAssets)GameContext.instance.stageAssets;
      ActorAbstract shaman = assets.shaman;
      // Stage 2 hides lucas, all four tribesmen and the elder, leaving only the messenger and the
      // shaman, both standing and waiting facing UP. No hotspot is attached to either here.
      if (quest.isQuestActive() && quest.getQuestStage() == 2) {
         this.lucas.setVisible(false);
         this.tribesMessenger.standWaiting(Direction.UP);
         shaman.standWaiting(Direction.UP);
         this.tribesmanFirst.setVisible(false);
         this.tribesmanSecond.setVisible(false);
         this.tribesmanThird.setVisible(false);
         this.tribesmanSecondAlt.setVisible(false);
         this.tribesElder.setVisible(false);
      } else if (quest.isQuestActive() && quest.getQuestStage() < 10) {
         // The shaman's event is chosen in order. At stage 4 it is EventQuest00306. Otherwise it
         // is EventQuest00303 if quest entry 84 is completed, else EventQuest08401.
         shaman.setPosition(512.0F, 452.0F);
         shaman.standFacing(Direction.DOWN);
         if (quest.getQuestStage() == 4) {
            shaman.createDefaultHotSpot(EventQuest00306.class.getName(), null);
         } else if (EventParameter.instance.questStatusList.get(84).isQuestCompleted()) {
            shaman.createDefaultHotSpot(EventQuest00303.class.getName(), null);
         } else {
            shaman.createDefaultHotSpot(EventQuest08401.class.getName(), null);
         }

         // Only at stage 5 is the shaman's bubble shown, with Integer.MAX_VALUE as its first
         // argument.
         if (quest.getQuestStage() == 5) {
            shaman.actionBubble.showBubble(Integer.MAX_VALUE, null);
         }

         this.tribesMessenger.setPosition(1072.0F, 692.0F);
         this.tribesMessenger.startWander(WanderMode.HORIZONTAL, 20.0F);
         this.tribesMessenger.createDefaultHotSpot(EventQuest00302.class.getName(), null);
         // lucas stays visible if the slot is DAWN or DAYTIME, or if the stage is 4 in any slot.
         // For example, stage 3 at DUSK hides him, while stage 4 at NIGHT places him at (604, 464)
         // with EventQuest00304.
         if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAYTIME && quest.getQuestStage() != 4) {
            this.lucas.setVisible(false);
         } else {
            this.lucas.setPosition(604.0F, 464.0F);
            this.lucas.standFacing(Direction.DOWN);
            this.lucas.createDefaultHotSpot(EventQuest00304.class.getName(), null);
         }

         // In this branch only tribesmanFirst of the four tribesmen remains, and the elder is
         // hidden.
         this.tribesmanFirst.setVisible(true);
         this.tribesmanSecond.setVisible(false);
         this.tribesmanThird.setVisible(false);
         this.tribesmanSecondAlt.setVisible(false);
         this.tribesElder.setVisible(false);
      } else if (quest.isQuestActive() && (quest.getQuestStage() == 10 || quest.getQuestStage() == 11 && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)) {
         // Elder, lucas, shaman and messenger all get the EventQuest00307 hotspot and are placed
         // relative to the elder's current position. For an elder at (772, 516), lucas goes to
         // (732, 576), the shaman to (692, 516), and the messenger to the elder's x plus its width
         // minus 10, at y 516.
         this.tribesElder.standFacing(Direction.DOWN);
         this.tribesElder.createHotSpot(EventQuest00307.class.getName(), new Direction[]{Direction.UP}, (String)null);
         this.lucas.setPosition(this.tribesElder.x - 40.0F, this.tribesElder.y + 60.0F);
         this.lucas.standFacing(Direction.UP);
         this.lucas.setVisible(true);
         this.lucas.createDefaultHotSpot(EventQuest00307.class.getName(), null);
         shaman.setPosition(this.tribesElder.x - 80.0F, this.tribesElder.y);
         shaman.standFacing(Direction.RIGHT);
         shaman.createDefaultHotSpot(EventQuest00307.class.getName(), null);
         this.tribesMessenger.setPosition(this.tribesElder.x + this.tribesElder.getWidth() - 10.0F, this.tribesElder.y);
         this.tribesMessenger.standFacing(Direction.LEFT);
         this.tribesMessenger.createDefaultHotSpot(EventQuest00307.class.getName(), null);
         // tribesmanSecondAlt is not touched in this branch, so it stays as created.
         this.tribesmanFirst.setVisible(true);
         // tribesmanSecond is hidden at DAWN and NIGHT, and tribesmanThird at DUSK. In DAYTIME all
         // four tribesmen stay visible.
         if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.tribesmanSecond.setVisible(false);
         }

         if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
            this.tribesmanThird.setVisible(false);
         }
      } else {
         // Outside quest-80 activity the elder is hidden at NIGHT. In DAYTIME its EventQuest00308
         // hotspot is reachable from RIGHT and UP; at DAWN and DUSK, LEFT is added.
         if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.tribesElder.setVisible(false);
         } else {
            this.tribesElder.standFacing(Direction.DOWN);
            if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
               this.tribesElder.createHotSpot(EventQuest00308.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP}, (String)null);
            } else {
               this.tribesElder.createHotSpot(EventQuest00308.class.getName(), new Direction[]{Direction.RIGHT, Direction.LEFT, Direction.UP}, (String)null);
            }
         }

         // Same shaman placement and quest-84 choice as the "< 10" branch, but without the stage-4
         // case.
         shaman.setPosition(512.0F, 452.0F);
         shaman.standFacing(Direction.DOWN);
         if (EventParameter.instance.questStatusList.get(84).isQuestCompleted()) {
            shaman.createDefaultHotSpot(EventQuest00303.class.getName(), null);
         } else {
            shaman.createDefaultHotSpot(EventQuest08401.class.getName(), null);
         }

         // In DAYTIME the messenger stands beside the elder, using the same offset as the stage-10
         // gathering. In DUSK it stands at (1072, 692) facing DOWN, and at DAWN it wanders
         // horizontally from there. At NIGHT it is hidden and gets no hotspot.
         switch (GeneralParameter.current.getEffectiveTimeSlot()) {
            case DAYTIME:
               this.tribesMessenger.setPosition(this.tribesElder.x + this.tribesElder.getWidth() - 10.0F, this.tribesElder.y);
               this.tribesMessenger.standFacing(Direction.LEFT);
               this.tribesMessenger.createDefaultHotSpot(EventQuest00302.class.getName(), null);
               break;
            case DUSK:
               this.tribesMessenger.setPosition(1072.0F, 692.0F);
               this.tribesMessenger.standFacing(Direction.DOWN);
               this.tribesMessenger.createDefaultHotSpot(EventQuest00302.class.getName(), null);
               break;
            case DAWN:
               this.tribesMessenger.setPosition(1072.0F, 692.0F);
               this.tribesMessenger.startWander(WanderMode.HORIZONTAL, 20.0F);
               this.tribesMessenger.createDefaultHotSpot(EventQuest00302.class.getName(), null);
               break;
            case NIGHT:
               this.tribesMessenger.setVisible(false);
         }

         // Per slot, tribesmanFirst always shows. tribesmanSecond hides at DAWN and NIGHT,
         // tribesmanThird at DUSK, and tribesmanSecondAlt at DAYTIME and NIGHT. For example, at
         // NIGHT only tribesmanFirst and tribesmanThird remain.
         this.tribesmanFirst.setVisible(true);
         if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.tribesmanSecond.setVisible(false);
         }

         if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
            this.tribesmanThird.setVisible(false);
         }

         if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.tribesmanSecondAlt.setVisible(false);
         }

         // lucas is hidden in this branch whatever the slot, so he only appears while quest entry
         // 80 is active.
         this.lucas.setVisible(false);
      }

   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      return null;
   }
}
