/*
 * Supplies the quest giver's dialog on this stage. The constructor passes the map layer's
 * questGiver and the actor-name string to EventS04. getArgs picks the lines from the current stage
 * of quest status 4 and the effective time slot. Stages 7 and 21 get one flat array of three
 * lines; every other case gets three groups of lines.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import stagesupport.CitadelMapLayer;

public class EventQuest00502 extends EventS04 {
   /**
    * Looked up once when the event is built; replacing list entry 4 later would not reach this
    * field.
    */
   public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

   public EventQuest00502() {
      // The constructor reads GameContext.instance.stageAssets.mapLayer, so that layer must be a
      // CitadelMapLayer when the event is created.
      super(((CitadelMapLayer)GameContext.instance.stageAssets.mapLayer).questGiver, true, null, R.string.event_s57_q00502_actor);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final void onStart(String param) {
   }

   @Override
   public final Object[] getArgs() {
      QuestStatus status = this.questStatus;
      Object dialogs;
      if (status.getQuestStage() != 7 && status.getQuestStage() != 21) {
         // quest stages 9 to 14 and night time use the alternative lines
         if (status.getQuestStage() < 9 || status.getQuestStage() > 14) {
            TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
            if (timeSlot != TimeSlot.NIGHT) {
               dialogs = new Integer[][]{
                  {R.string.event_s57_q00502_dialog2A, R.string.event_s57_q00502_dialog2B},
                  {R.string.event_s57_q00502_dialog2C, R.string.event_s57_q00502_dialog2D},
                  {R.string.event_s57_q00502_dialog2E, R.string.event_s57_q00502_dialog2F}
               };
               return (Object[])dialogs;
            }
         }

         dialogs = new Integer[][]{
            {R.string.event_s57_q00502_dialog2J, R.string.event_s57_q00502_dialog2K, R.string.event_s57_q00502_dialog2L},
            {R.string.event_s57_q00502_dialog2M, R.string.event_s57_q00502_dialog2N},
            {R.string.event_s57_q00502_dialog2O, R.string.event_s57_q00502_dialog2P}
         };
      } else {
         // A flat Integer[] of three ids, unlike the Integer[][] groups of the other branches; the
         // final cast to Object[] holds for both shapes.
         dialogs = new Integer[]{R.string.event_s57_q00502_dialog2G, R.string.event_s57_q00502_dialog2H, R.string.event_s57_q00502_dialog2I};
      }

      return (Object[])dialogs;
   }
}
