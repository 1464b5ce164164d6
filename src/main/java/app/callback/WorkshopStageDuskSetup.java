/*
 * Sets up the workshop stage for a time slot read once at construction. On entry it registers one
 * door and three button hot spots, creates the Tinkerd and Gasket actors, and places or hides each
 * one for that slot. Actor references are stored on the shared WorkshopStageAssets, so
 * placeTinkerd must run after Tinkerd is stored there. Gasket's talk event depends on whether the
 * quest "gasket_quest004" is active. loadResources spawns the same two actor types that onEnter
 * creates.
 */
package app.callback;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1001A;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1002;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1003;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1004;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.WorkshopStageAssets;

import java.util.ArrayList;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import org.andengine.engine.Engine;
import resource.ResourceLoader;

public final class WorkshopStageDuskSetup extends StageBase {
   /**
    * Captured once in the constructor. Because onTimeSlotChanged does nothing, the stage keeps the
    * slot it was built with even if the current slot changes later.
    */
   public final TimeSlot timeSlot;

   public WorkshopStageDuskSetup() {
      this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
   }

   @Override
   public final void disposeActors() {
   }

   @Override
   public final void onEnter(SceneContext sceneContext) {
      // All four hot spots go into the one shared GameContext list, and each names the event it
      // runs by class name rather than by instance.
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
      // The third button can be used while facing up or left; the first two buttons need up, and
      // the door needs down.
      Direction[] thirdButtonDirections = new Direction[]{Direction.UP, Direction.LEFT};
      String thirdButtonEvent = Event1004.class.getName();
      thirdButtonHotSpots.add(new HotSpot(thirdButtonTrigger, thirdButtonDirections, 70.0F, 400.0F, 50.0F, 40.0F, thirdButtonEvent));
      ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd = StageBase.createActor(ActorType.TINKERD, 144.0F, 232.0F, sceneContext, Direction.UP, 0.0F, true, false);
      // Must follow the assignment above, because placeTinkerd reads Tinkerd back from the stage
      // assets; the directions it returns are not used here.
      this.placeTinkerd();
      ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket = StageBase.createActor(ActorType.GASKET, 326.0F, 240.0F, sceneContext, Direction.UP, 0.0F, true, false);
      // At dusk Gasket stands facing up. At night he moves to (410, 316) and wanders vertically
      // with 30. In any other slot he is hidden.
      if(this.timeSlot == TimeSlot.DUSK) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.standFacing(Direction.UP);
      } else if(this.timeSlot == TimeSlot.NIGHT) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.setPosition(410.0F, 316.0F);
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.startWander(WanderMode.VERTICAL, 30.0F);
      } else {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.setVisible(false);
      }

      // While the quest is active, Gasket's hot spot runs EventQuest10101 with the quest key;
      // otherwise it runs EventQuest00401 with no key.
      if(EventQuest10101.isQuestActive("gasket_quest004")) {
         String eventName = EventQuest10101.class.getName();
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.createDefaultHotSpot(eventName, "gasket_quest004");
      } else {
         String eventName = EventQuest00401.class.getName();
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.createDefaultHotSpot(eventName, null);
      }
   }

   @Override
   public final void loadResources(Engine engine, ResourceLoader loader) {
      // Spawns the two actor types that onEnter creates and places.
      GameContext.instance.stageAssets.spawnActor(ActorType.TINKERD, engine, loader);
      GameContext.instance.stageAssets.spawnActor(ActorType.GASKET, engine, loader);
   }

   @Override
   public final void releaseResources() {
   }

   @Override
   public final void onTimeSlotChanged(TimeSlot slot) {
   }

   /**
    * Places Tinkerd for the current time slot and returns the directions he can be talked to from,
    * or null when he is hidden.
    */
   public final Direction[] placeTinkerd() {
      Direction[] directions;
      ActorAbstract tinkerd = ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd;
      // At dawn Tinkerd keeps his created spot and faces up. At night he moves to (584, 340) with
      // a right-facing walk animation. Any other slot, dusk included, hides him and makes the
      // result null.
      if(this.timeSlot == TimeSlot.DAWN) {
         tinkerd.standFacing(Direction.UP);
         directions = new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT};
      } else if(this.timeSlot == TimeSlot.NIGHT) {
         tinkerd.setPosition(584.0F, 340.0F);
         tinkerd.playWalkAnimation(Direction.RIGHT, 0);
         directions = new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT};
      } else {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd.setVisible(false);
         directions = null;
      }

      // The Event903 hot spot is created in every slot, including the ones where Tinkerd is
      // hidden.
      String eventName = Event903.class.getName();
      tinkerd.createDefaultHotSpot(eventName, "workshop");
      return directions;
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      return null;
   }
}
