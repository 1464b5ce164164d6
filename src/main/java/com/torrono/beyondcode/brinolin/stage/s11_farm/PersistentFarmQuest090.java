/*
 * Places the lumberjack and his wife on the farm stage when the scene attaches, and hangs hot
 * spots on them that name the event class to run on interaction. Which spot, facing, hot spot and
 * event apply depends on the stage and completion of quests 90 and 99, the effective time slot,
 * the weather and two wait-counter flags. The quest statuses and time slot are read once, when the
 * object is built, and onAttach only reads them. The other lifecycle hooks do nothing, and
 * isComplete always reports false.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1203;

import game.GameContext;
import app.hotspot.HotSpot;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import app.event.GameUtils;

public class PersistentFarmQuest090 extends PersistentAssetAbstract {
   public final QuestStatus questStatus90 = EventParameter.instance.questStatusList.get(90);
   public final QuestStatus questStatus99 = EventParameter.instance.questStatusList.get(99);
   /**
    * Read once at construction; onTimeSlot is empty, so a later slot change is not seen by this
    * object.
    */
   public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

   @Override
   public final void onStart() {
   }

   @Override
   public final void onAttach(SceneContext sceneContext) {
      FarmStageAssets assets = (FarmStageAssets)GameContext.instance.stageAssets;
      // The first branch runs for quest stage 0 when a forest find item can still be added, or for
      // stage 1, but never at NIGHT. For example, stage 1 at DUSK places him at (894, 520) facing
      // right, while stage 1 at NIGHT falls to the else branch.
      if ((this.questStatus90.getQuestStage() == 0 && DungeonParameter.instance.canAddFindItem(DungeonType.FOREST) || this.questStatus90.getQuestStage() == 1)
         && this.timeSlot != TimeSlot.NIGHT) {
         // The simple name EventQuest09001 resolves to the class in this farm package; the wife's
         // hot spot below names the lodge class of the same name in full.
         assets.actor1 = createActor(ActorType.LUMBER, 894.0F, 520.0F, sceneContext, Direction.RIGHT, 0.0F);
         assets.actor1.playWalkAnimation(Direction.RIGHT, 0);
         assets.actor1.createHotSpot(EventQuest09001.class.getName(), new Direction[]{Direction.RIGHT, Direction.DOWN, Direction.UP}, null);
      } else {
         // Any counter value above Integer.MIN_VALUE counts as set; pendingFlagA is raised whether
         // or not an actor is placed below.
         if (QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter.getValue() > Integer.MIN_VALUE) {
            assets.pendingFlagA = true;
         }

         Direction[] directions = null;
         // set when the lumberjack is placed at his dawn/dusk spot
         boolean isBusy = false;
         // A set wait counter takes priority over the time-slot spots, except at NIGHT, where the
         // checks fall through to the time-slot branches.
         if (QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter.getValue() > Integer.MIN_VALUE && this.timeSlot != TimeSlot.NIGHT) {
            assets.actor1 = createActor(ActorType.LUMBER, 840.0F, 560.0F, sceneContext, Direction.DOWN, 0.0F);
            assets.actor1.playWalkAnimation(Direction.DOWN, 0);
            directions = new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN};
         } else if (this.timeSlot == TimeSlot.DAYTIME) {
            // The daytime spot passes 30.0F as the last argument, starts no walk animation and
            // leaves directions null.
            assets.actor1 = createActor(ActorType.LUMBER, 894.0F, 440.0F, sceneContext, Direction.LEFT, 30.0F);
         } else if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DUSK) {
            assets.actor1 = createActor(ActorType.LUMBER, 928.0F, 508.0F, sceneContext, Direction.LEFT, 0.0F);
            assets.actor1.playWalkAnimation(Direction.RIGHT, 2);
            // Only the dawn/dusk spot adds this rectangle to the stage entities.
            GameUtils.addRectToList(936.0F, 588.0F, 3000.0F, 3000.0F, GameContext.instance.entities);
            directions = new Direction[]{Direction.RIGHT, Direction.DOWN, Direction.UP};
            isBusy = true;
         }

         // Covers the case where none of the branches above created an actor, for example at NIGHT
         // with no wait counter set.
         if (assets.actor1 != null) {
            // Stage 4 maps to EventQuest09004, stages below 4 to EventQuest09002, and anything
            // above 4 to Event1105. The tag is "busy" only for the dawn/dusk spot and "farm"
            // otherwise, including the wait-counter spot.
            if (this.questStatus90.getQuestStage() == 4) {
               assets.actor1.createHotSpot(EventQuest09004.class.getName(), directions, isBusy ? "busy" : "farm");
            } else if (this.questStatus90.getQuestStage() < 4) {
               assets.actor1.createHotSpot(EventQuest09002.class.getName(), directions, isBusy ? "busy" : "farm");
            } else {
               assets.actor1.createHotSpot(Event1105.class.getName(), directions, isBusy ? "busy" : "farm");
            }
         }
      }

      // Set on the same counter rule as pendingFlagA, independent of the wife being placed.
      if (QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue() > Integer.MIN_VALUE) {
         assets.pendingFlagB = true;
      }

      // The wife appears only at DAWN when the weather is not RAIN.
      if (this.timeSlot == TimeSlot.DAWN && GeneralParameter.current.getEffectiveWeather() != WeatherEffectType.RAIN) {
         assets.actor2 = createActor(ActorType.WIFE, 696.0F, 460.0F, sceneContext, Direction.DOWN, 0.0F);
         if (!this.questStatus90.isQuestCompleted()) {
            assets.actor2.createHotSpot(com.torrono.beyondcode.brinolin.stage.s12_lodge.EventQuest09001.class.getName(), null, "farm");
         } else {
            assets.actor2.createHotSpot(Event1203.class.getName(), null, "farm");
         }

         // At dawn, with quest 90 done and quest 99 not done, Event1104 starts, and the
         // EventQuest09003 use-button hot spot (144 by 60 at 912, 380, facing up) is added only if
         // quest 99 is not yet active.
         if (this.questStatus90.isQuestCompleted() && !this.questStatus99.isQuestCompleted()) {
            GameContext.instance.startEvent(Event1104.class.getName());
            if (!this.questStatus99.isQuestActive()) {
               GameContext.instance
                  .hotSpots
                  .add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 912.0F, 380.0F, 144.0F, 60.0F, EventQuest09003.class.getName()));
            }
         }
      }

      // Unlike the block above, this check ignores time and weather: quest 99 at stage 4 adds an
      // EventQuest09005 hot spot on the same rectangle.
      if (this.questStatus90.isQuestCompleted() && !this.questStatus99.isQuestCompleted() && this.questStatus99.getQuestStage() == 4) {
         GameContext.instance.startEvent(Event1104.class.getName());
         GameContext.instance
            .hotSpots
            .add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 912.0F, 380.0F, 144.0F, 60.0F, EventQuest09005.class.getName()));
      }
   }

   @Override
   public final void onUpdate(Engine engine, ResourceLoader resourceLoader) {
   }

   @Override
   public final void onTimeSlot(TimeSlot slot) {
   }

   @Override
   public final void reset() {
   }

   @Override
   public final boolean isComplete() {
      // Always false, whatever the quest state.
      return false;
   }
}
