/*
 * Builds the workshop stage for the time slot read at construction, like the dusk setup, except
 * that Gasket is always tied to EventQuest00501. On entry it adds a door and three button hot
 * spots to the shared list, stores Tinkerd and Gasket in WorkshopStageAssets, and shows, moves or
 * hides each one for the slot. placeTinkerd reads Tinkerd from those assets, so it has to run
 * after he is created. loadResources spawns the same two actor types.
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
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00501;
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

public final class WorkshopStageQuestSetup extends StageBase {
   /**
    * Fixed when the stage object is built. Because onTimeSlotChanged is empty, a later slot change
    * neither moves nor re-shows either actor.
    */
   public final TimeSlot timeSlot;

   public WorkshopStageQuestSetup() {
      this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
   }

   @Override
   public final void disposeActors() {
   }

   @Override
   public final void onEnter(SceneContext sceneContext) {
      // Every hot spot is appended to GameContext's single list and carries its event as a class
      // name. The door answers when facing down, the first two buttons when facing up, and the
      // third when facing up or left.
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
      ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd = StageBase.createActor(ActorType.TINKERD, 144.0F, 232.0F, sceneContext, Direction.UP, 0.0F, true, false);
      // Relies on Tinkerd having just been stored in the stage assets; the directions it returns
      // are dropped.
      this.placeTinkerd();
      ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket = StageBase.createActor(ActorType.GASKET, 326.0F, 240.0F, sceneContext, Direction.UP, 0.0F, true, false);
      // At dusk Gasket stands facing up where he was created. At night he moves to (410, 316) and
      // wanders vertically with 30. At dawn or in any other slot he is hidden.
      if(this.timeSlot == TimeSlot.DUSK) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.standFacing(Direction.UP);
      } else if(this.timeSlot == TimeSlot.NIGHT) {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.setPosition(410.0F, 316.0F);
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.startWander(WanderMode.VERTICAL, 30.0F);
      } else {
         ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.setVisible(false);
      }

      // Gasket's hot spot runs EventQuest00501 whatever the slot or quest state, through
      // createHotSpot with a null second argument and the "workshop" key, even when he is hidden.
      String eventName = EventQuest00501.class.getName();
      ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket.createHotSpot(eventName, null, "workshop");
   }

   @Override
   public final void loadResources(Engine engine, ResourceLoader loader) {
      // Spawns Tinkerd and Gasket, the two actor types that onEnter then creates.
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
      // At dawn Tinkerd faces up in place. At night he moves to (584, 340) walking right.
      // Otherwise he is hidden, which makes the result null.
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

      // The Event903 hot spot is added in every slot, whether Tinkerd is hidden or not.
      String eventName = Event903.class.getName();
      tinkerd.createDefaultHotSpot(eventName, "workshop");
      return directions;
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      return null;
   }
}
