/*
 * Builds the workshop stage from the current time slot and quest progress, read live from
 * GeneralParameter and the quest flags each time onEnter runs. It adds one door and three button
 * hot spots to the shared list. It then creates Tinkerd and Gasket with getNewInstance, attaches
 * the shared action bubble, and adds each actor through StageBase.addEntity. An actor is shown
 * only when the QUEST003_IsMeetGASKETDone flag is set and the slot suits him; otherwise he is
 * hidden. The events behind their hot spots depend on quest status and flags.
 */
package app.callback;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1001A;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1002;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1003;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1004;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.WorkshopStageAssets;

import java.util.ArrayList;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import org.andengine.engine.Engine;
import resource.ResourceLoader;

public final class WorkshopStageSetup extends StageBase {
   @Override
   public final void disposeActors() {
   }

   @Override
   public final void onEnter(SceneContext sceneContext) {
      // Hot spots go into GameContext's single list, each naming its event class by name. The door
      // answers when facing down, the buttons when facing up, and the third button also when
      // facing left.
      ArrayList doorHotSpots = GameContext.instance.hotSpots;
      HotSpotTriggerType doorTrigger = HotSpotTriggerType.TRIGGER_USE_DOOR2;
      Direction[] doorDirections = new Direction[]{Direction.DOWN};
      String doorEvent = Event1001A.class.getName();
      doorHotSpots.add(new HotSpot(doorTrigger, doorDirections, 176.0F, 496.0F, 80.0F, 40.0F, doorEvent));
      ArrayList firstButtonHotSpots = GameContext.instance.hotSpots;
      HotSpotTriggerType firstButtonTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON;
      Direction[] firstButtonDirections = new Direction[]{Direction.UP};
      String firstButtonEvent = Event1002.class.getName();
      firstButtonHotSpots.add(new HotSpot(firstButtonTrigger, firstButtonDirections, 610.0F, 300.0F, 70.0F, 20.0F, firstButtonEvent));
      ArrayList secondButtonHotSpots = GameContext.instance.hotSpots;
      HotSpotTriggerType secondButtonTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON;
      Direction[] secondButtonDirections = new Direction[]{Direction.UP};
      String secondButtonEvent = Event1003.class.getName();
      secondButtonHotSpots.add(new HotSpot(secondButtonTrigger, secondButtonDirections, 480.0F, 280.0F, 80.0F, 10.0F, secondButtonEvent));
      ArrayList thirdButtonHotSpots = GameContext.instance.hotSpots;
      HotSpotTriggerType thirdButtonTrigger = HotSpotTriggerType.TRIGGER_USE_BUTTON;
      Direction[] thirdButtonDirections = new Direction[]{Direction.UP, Direction.LEFT};
      String thirdButtonEvent = Event1004.class.getName();
      thirdButtonHotSpots.add(new HotSpot(thirdButtonTrigger, thirdButtonDirections, 70.0F, 400.0F, 50.0F, 40.0F, thirdButtonEvent));
      ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd = ActorType.TINKERD.getNewInstance(112.0F, 242.0F, SceneType.STAGE, sceneContext);
      ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.attachActionBubble(GameContext.instance.getActionBubble());
      StageBase.addEntity(((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd);
      // Tinkerd appears only when the flag is set. At dawn he faces left in place, and at night he
      // moves to (584, 340) walking right. Without the flag, or at dusk or in any other slot, he
      // is hidden. The time slot is fetched afresh for each test.
      if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN && QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.standFacing(Direction.LEFT);
      } else if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT && QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.setPosition(584.0F, 340.0F);
         ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.playWalkAnimation(Direction.RIGHT, 0);
      } else {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.setVisible(false);
      }

      // If the quest status at index 79 is completed, Tinkerd's hot spot runs the junkyard
      // EventQuest00302; otherwise it runs Event903. Both use the "workshop" key, and the hot spot
      // is created even when he is hidden.
      if(EventParameter.instance.questStatusList.get(79).isCompleted()) {
         String eventName = EventQuest00302.class.getName();
         ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.createDefaultHotSpot(eventName, "workshop");
      } else {
         String eventName = Event903.class.getName();
         ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.createDefaultHotSpot(eventName, "workshop");
      }

      ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket = ActorType.GASKET.getNewInstance(326.0F, 240.0F, SceneType.STAGE, sceneContext);
      StageBase.addEntity(((WorkshopStageAssets)GameContext.instance.stageAssets).gasket);
      // Gasket follows the same pattern. At dusk with the flag he faces up, and at night with the
      // flag he moves to (410, 316) and wanders vertically with 30. Anything else hides him.
      if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK && QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.standFacing(Direction.UP);
      } else if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT && QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.setPosition(410.0F, 316.0F);
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.startWander(WanderMode.VERTICAL, 30.0F);
      } else {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.setVisible(false);
      }

      ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.attachActionBubble(GameContext.instance.getActionBubble());
      // Gasket gets EventQuest10101 with the quest key only when the flag is set and
      // "gasket_quest004" is active. In every other case he gets the workshop EventQuest00302 with
      // no key.
      if(QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue() && EventQuest10101.isQuestActive("gasket_quest004")) {
         String eventName = EventQuest10101.class.getName();
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.createDefaultHotSpot(eventName, "gasket_quest004");
      } else {
         // Fully qualified because the imported EventQuest00302 is the junkyard class with the
         // same simple name; this one is the workshop's.
         String eventName = com.torrono.beyondcode.brinolin.stage.s10_workshop.EventQuest00302.class.getName();
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.createDefaultHotSpot(eventName, null);
      }
   }

   @Override
   public final void loadResources(Engine engine, ResourceLoader loader) {
      // Spawns Tinkerd and Gasket, the two actor types that onEnter builds.
      GameContext.instance.stageAssets.spawnActor(ActorType.TINKERD, engine, loader);
      GameContext.instance.stageAssets.spawnActor(ActorType.GASKET, engine, loader);
   }

   @Override
   public final void releaseResources() {
   }

   @Override
   public final void onTimeSlotChanged(TimeSlot slot) {
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      return null;
   }
}
