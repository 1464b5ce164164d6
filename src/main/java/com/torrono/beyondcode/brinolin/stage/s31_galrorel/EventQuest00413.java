/*
 * Runs a short self-dialog from a hotspot on the quest stage. Step 1 walks the hotspot's actor
 * left, or continues at once if there is no actor. Step 2 chooses dialog lines from the quest
 * status at index 91, and step 3 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.hotspot.HotSpotTrigger;
import game.GameContext;
import galrorel.GalroRelQuestStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.interact.NullHotSpot;

public class EventQuest00413 extends EventAbstract {
   public EventQuest00413() {
      super(SceneType.STAGE);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final void onEventRun(int stepId, String stepData) {
      QuestStatus questStatus = EventParameter.instance.questStatusList.get(91);
      switch(stepId) {
      case 1: {
         // Casts the current map layer to GalroRelQuestStage. Any other layer type throws
         // ClassCastException.
         NullHotSpot eventTrigger = ((GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer).eventTrigger;
         CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
         HotSpotTrigger hotSpotActor = eventTrigger.hotSpot;
         // Without an actor to move, continue the event right away
         if(hotSpotActor != null) {
            hotSpotActor.walk(Direction.LEFT, null, callback);
         } else {
            callback.onComplete();
         }
         break;
      }
      case 2:
         // The first branch covers quest stages 3 to 5 while the quest is active and not
         // completed, and gives the 2C middle line. An inactive or completed quest, or stage 10
         // and above, takes the second branch. All remaining cases use 2L below stage 9 and 2M at
         // stage 9. For example, stage 7 active gives 2L, and stage 2 active also falls through to
         // 2L.
         if(questStatus.getQuestStage() >= 3 && questStatus.getQuestStage() < 6 && questStatus.isQuestActive() && !questStatus.isQuestCompleted()) {
            this.showRandomText(ActorType.CHAR_SELF, new Integer[]{R.string.event_s31_q00413_dialog2A, R.string.event_s31_q00413_dialog2B}, R.string.event_s31_q00413_dialog2C, new Integer[]{R.string.event_s31_q00413_dialog2D, R.string.event_s31_q00413_dialog2E});
         } else if(questStatus.getQuestStage() > 9 || !questStatus.isQuestActive() || questStatus.isQuestCompleted()) {
            this.showRandomText(ActorType.CHAR_SELF, new Integer[]{R.string.event_s31_q00413_dialog2F, R.string.event_s31_q00413_dialog2G}, new Integer[]{R.string.event_s31_q00413_dialog2H, R.string.event_s31_q00413_dialog2I}, new Integer[]{R.string.event_s31_q00413_dialog2J, R.string.event_s31_q00413_dialog2K});
         } else {
            this.showRandomText(ActorType.CHAR_SELF, new Integer[]{R.string.event_s31_q00413_dialog2A, R.string.event_s31_q00413_dialog2B}, questStatus.getQuestStage() < 9?R.string.event_s31_q00413_dialog2L:R.string.event_s31_q00413_dialog2M, new Integer[]{R.string.event_s31_q00413_dialog2D, R.string.event_s31_q00413_dialog2E});
         }

         this.fadeOut(true);
         break;
      case 3:
         this.finishEvent();
      }

   }

   @Override
   public final void onStart(String data) {
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final boolean runEvent() {
      return true;
   }
}
