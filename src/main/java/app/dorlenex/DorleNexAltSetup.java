/*
 * Builds the Dorlenex stage in the form where actors come from StageBase.createActor. On entry it
 * adds a fixed Event1501A hotspot and, once the stage is unlocked by quest, a fisherman hotspot
 * for Event1505. It then places a pig, two chickens and the tribes elder with their event
 * hotspots, plus two tribesmen outside the NIGHT slot. The slot is read once, when the object is
 * constructed, into timeSlot. Because loadResources and onEnter both test that stored value, they
 * agree on whether the tribesmen are spawned and created, and disposeActors null-checks only those
 * two.
 */
package app.dorlenex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1501A;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1503;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1504;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1505;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.DorleNexStageAssets;

import app.hotspot.HotSpot;

import stage.StageBase;

import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public final class DorleNexAltSetup extends StageBase {
   public ActorAbstract pig;
   public ActorAbstract chicken;
   public ActorAbstract chickenSecond;
   public ActorAbstract tribesmanSecond;
   public ActorAbstract tribesmanThird;
   public ActorAbstract tribesElder;
   // The two tribesmen are only created when this is not night.
   public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

   @Override
   public final void onEnter(SceneContext sceneContext) {
      // The four floats place and size a rectangle that fires Event1501A by class name. It is
      // appended to the shared GameContext list each time onEnter runs.
      GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.DOWN, 744.0F, 788.0F, 132.0F, 40.0F, Event1501A.class.getName()));
      ActorAbstract fisherman = ((DorleNexStageAssets)GameContext.instance.stageAssets).fisherman;
      // The two checks differ only on fisherman.visible, so at most one hotspot is made. A visible
      // fisherman is reachable from UP, LEFT or RIGHT, a hidden one gets the default hotspot, and
      // a null fisherman or a stage not unlocked by quest gets none.
      if (EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) && fisherman != null && fisherman.visible) {
         fisherman.createHotSpot(Event1505.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, (String)null);
      }

      if (EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) && fisherman != null && !fisherman.visible) {
         ((DorleNexStageAssets)GameContext.instance.stageAssets).fisherman.createDefaultHotSpot(Event1505.class.getName(), null);
      }

      // The pig and the first chicken pass 20.0 where the other actors pass 0.0. Both chickens
      // route to the same Event1503.
      this.pig = StageBase.createActor(ActorType.PIG, 846.0F, 388.0F, sceneContext, null, 20.0F, false, false);
      this.pig.createDefaultHotSpot(Event1504.class.getName(), null);
      this.chicken = StageBase.createActor(ActorType.CHICKEN, 1064.0F, 264.0F, sceneContext, Direction.UP, 20.0F, false, false);
      this.chicken.createDefaultHotSpot(Event1503.class.getName(), null);
      this.chickenSecond = StageBase.createActor(ActorType.CHICKEN, 1098.0F, 320.0F, sceneContext, Direction.LEFT, 0.0F, false, false);
      this.chickenSecond.createDefaultHotSpot(Event1503.class.getName(), null);
      this.tribesElder = StageBase.createActor(ActorType.TRIBES_ELDER, 772.0F, 516.0F, sceneContext, Direction.DOWN, 0.0F, false, false);
      // Once EventQuest10101 has recorded "tribes_elder", the elder's hotspot goes to that quest's
      // event with the same key as its argument. Otherwise it goes to EventQuest00401 with a null
      // argument.
      if (EventQuest10101.isRecorded("tribes_elder")) {
         this.tribesElder.createHotSpot(EventQuest10101.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.LEFT, Direction.UP}, "tribes_elder");
      } else {
         this.tribesElder.createHotSpot(EventQuest00401.class.getName(), new Direction[]{Direction.RIGHT, Direction.LEFT, Direction.UP}, (String)null);
      }

      // The same test guards the spawnActor calls in loadResources, so a tribesman actor is only
      // created when its assets were spawned. At NIGHT both fields stay null.
      if (this.timeSlot != TimeSlot.NIGHT) {
         this.tribesmanSecond = StageBase.createActor(ActorType.TRIBESMAN_02, 920.0F, 292.0F, sceneContext, Direction.DOWN, 0.0F, false, false);
         this.tribesmanSecond.createHotSpot(EventQuest00402.class.getName(), new Direction[]{Direction.UP}, (String)null);
         this.tribesmanThird = StageBase.createActor(ActorType.TRIBESMAN_03, 1020.0F, 452.0F, sceneContext, Direction.DOWN, 0.0F, false, false);
         this.tribesmanThird.createHotSpot(EventQuest00403.class.getName(), new Direction[]{Direction.UP}, (String)null);
      }

   }

   @Override
   public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
      // CHICKEN is spawned once although onEnter creates two chicken actors from it.
      GameContext.instance.stageAssets.spawnActor(ActorType.PIG, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.CHICKEN, engine, resourceLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_ELDER, engine, resourceLoader);
      if (this.timeSlot != TimeSlot.NIGHT) {
         GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_02, engine, resourceLoader);
         GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_03, engine, resourceLoader);
      }

   }

   /**
    * Left empty, and timeSlot is final, so a slot change while on the stage neither adds nor
    * removes the tribesmen. The choice made at construction holds until the stage is built again.
    */
   @Override
   public final void onTimeSlotChanged(TimeSlot timeSlot) {
   }

   @Override
   public final void disposeActors() {
      // Each actor is detached, disposed and its field set to null. The pig, both chickens and the
      // elder are not null-checked, so this must only run after onEnter.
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
      // These two may be null because onEnter skips them when the stored slot is NIGHT.
      if (this.tribesmanSecond != null) {
         this.tribesmanSecond.detach();
         this.tribesmanSecond.dispose();
         this.tribesmanSecond = null;
      }

      if (this.tribesmanThird != null) {
         this.tribesmanThird.detach();
         this.tribesmanThird.dispose();
         this.tribesmanThird = null;
      }

   }

   @Override
   public final void releaseResources() {
   }

   @Override
   public final WeatherEffectType getWeatherEffectType() {
      return null;
   }
}
