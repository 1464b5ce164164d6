/*
 * Sets up the clearing on entry by appending hot spots to the shared GameContext.instance.hotSpots
 * list, each carrying the class name of the event it starts. These are a button2 area for
 * Event1301A, a box around the statue for Event1303, and a box for Event1302A added only while
 * isDORLENEXAvailable is false. Default hot spots go on the gnome and, once the clearing is
 * unlocked by quest, on the fishing rod. Loading resources bumps a quest counter, and
 * playClearingEffect shakes the tree sprite.
 */
package brinolin.clearing;

import stage.StageBase;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1301A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1302A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1303;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1304A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1305;

import game.GameContext;
import app.event.util.ReportingSettings;
import entity.Entity;
import app.hotspot.HotSpot;
import java.util.ArrayList;

import motion.MoveAction;
import motion.MovePath;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;

/**
 * Stage behaviour for the clearing; it assumes GameContext.instance.stageAssets is ClearingStageAssets
 * and fails the casts otherwise.
 */
public final class ClearingStageTriggers extends StageBase {

   public boolean initialized;

   /**
    * Registers the clearing's hot spots and event triggers.
    */
   @Override public final void onEnter(SceneContext sceneContext) {
      Direction[] alldirs = {Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN};
      ArrayList list = GameContext.instance.hotSpots;
      HotSpotTriggerType type = HotSpotTriggerType.TRIGGER_USE_BUTTON2;
      String classname = Event1301A.class.getName();
      list.add(new HotSpot(type, alldirs, 472.0f, 424.0f, 142.0f, 64.0f, classname));
      float statueWidth = ((ClearingStageAssets) GameContext.instance.stageAssets).statueActor.getWidth();
      float statueHeight = ((ClearingStageAssets) GameContext.instance.stageAssets).statueActor.getHeight();
      list = GameContext.instance.hotSpots;
      type = HotSpotTriggerType.TRIGGER_USE_BUTTON;
      Direction[] dirs3 = {Direction.LEFT, Direction.RIGHT, Direction.UP};
      classname = Event1303.class.getName();
      // The statue box is 20 wider and 10 taller than the statue sprite, so a 40 by 60 statue
      // gives a 60 by 70 box at (146, 320); it accepts LEFT, RIGHT and UP but not DOWN.
      list.add(new HotSpot(type, dirs3, 146.0f, 320.0f, statueWidth + 20.0f, statueHeight + 10.0f, classname));
      // type still holds TRIGGER_USE_BUTTON from the statue hot spot, and this box takes the
      // single direction UP instead of an array.
      if(!EventParameter.instance.isDORLENEXAvailable) {
         list = GameContext.instance.hotSpots;
         classname = Event1302A.class.getName();
         list.add(new HotSpot(type, Direction.UP, 180.0f, 200.0f, 320.0f, 116.0f, classname));
      }
      String eventname = Event1304A.class.getName();
      ((ClearingStageAssets) GameContext.instance.stageAssets).gnomeActor.createDefaultHotSpot(eventname, null);
      // The fishing rod hot spot exists only after the quest check for StageType.CLEARING passes,
      // so before that the rod offers no Event1305 interaction.
      if(EventParameter.instance.isStageUnlockedByQuest(StageType.CLEARING)) {
         eventname = Event1305.class.getName();
         ((ClearingStageAssets) GameContext.instance.stageAssets).fishingRodProp.createDefaultHotSpot(eventname, null);
      }
   }

   /**
    * Counts how often the clearing has been reached, stopping at Integer.MAX_VALUE.
    */
   @Override public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
      QuestFlagManager.QuestFlagIntegerType enumStatueType = QuestFlagManager.QuestFlagIntegerType.QUEST002_ClearingStageReached;
      // Without the guard, a count at Integer.MAX_VALUE would wrap to Integer.MIN_VALUE on the
      // next increment.
      int reachCount = enumStatueType.getValue();
      int limit = Integer.MAX_VALUE;
      if(reachCount != limit) {
         enumStatueType.setValue(enumStatueType.getValue() + 1);
      }
   }

   @Override public final WeatherEffectType getWeatherEffectType() {
      return null;
   }

   @Override public final void onTimeSlotChanged(TimeSlot timeSlot) {
   }

   @Override public final void disposeActors() {
   }

   @Override public final void releaseResources() {
   }

   public final void playClearingEffect() {
      Entity tree = ((ClearingStageAssets) GameContext.instance.stageAssets).treeSprite;
      // When the stage assets have no tree sprite, the effect is skipped and nothing is reported.
      if(tree != null) {
         // The three points return to the start, so the tree ends where it began; from (300, 200)
         // it moves to (296, 200) and back over 0.3 seconds, with an EventCallback on this stage
         // tagged 14.
         MovePath path = new MovePath(3);
         path.addPoint(tree.x, tree.y);
         path.addPoint(tree.x - 4.0f, tree.y);
         path.addPoint(tree.x, tree.y);
         int shakeID = 14;
         ReportingSettings effect = ReportingSettings.sineInOut();
         tree.runAction(new MoveAction(0.3f, path, new EventCallback(this, shakeID), null, effect));
      }
   }

}
