/*
 * Runs a talk with the man actor of CalbeVanManQuestStage as numbered steps along one of two
 * paths, based on quest entry 4. When QuestHelper reports stage 25, steps 2 to 5 show his lines,
 * make the player lunge and turn down, show the player's own lines and move the quest to stage 26.
 * Otherwise step 2 jumps to step 6, which shows a random reply, and step 7 ends without changing
 * the quest.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.evvotra.CalbeVanManQuestStage;

import game.GameContext;
public class EventQuest00501
extends EventAbstract {

   /**
    * Taken once when the event is built, from the same list entry whose active flag makes
    * EvvoTraStageAssets choose CalbeVanManQuestStage as its map layer.
    */
   public final QuestStatus questStatus;


   public EventQuest00501() {
      super(SceneType.STAGE);
      this.questStatus = EventParameter.instance.questStatusList.get(4);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final void onStart(String locationName) {
   }

   @Override
   public final void onEventRun(int counter, String locationName) {
      Integer actorName = Integer.valueOf(R.string.event_s23_q00501_actor);
      GridWalker player = GameContext.instance.walkingStage;
      // Looked up again on every step; the cast needs the current map layer to be
      // CalbeVanManQuestStage, which EvvoTraStageAssets.getMapLayer returns only when quest
      // entries 2 and 3 are inactive and entry 4 is active.
      ActorAbstract actor = ((CalbeVanManQuestStage)GameContext.instance.stageAssets.mapLayer).manActor;
      QuestStatus status = this.questStatus;
      switch(counter) {
      case 1:
         actor.startTalk(new CallbackDispatcher(5, this, (Object)null));
         break;
      case 2:
         // Stage 25 leads on through steps 3 to 5; any other value, such as 24 or 26, jumps
         // straight to step 6 with no location name.
         if(QuestHelper.getQuestStage(actor, status) == 25) {
            this.appendText(actorName, new Integer[]{Integer.valueOf(R.string.event_s23_q00501_dialog2A), Integer.valueOf(R.string.event_s23_q00501_dialog2B), Integer.valueOf(R.string.event_s23_q00501_dialog2C)});
            this.fadeOut(true);
         } else {
            this.setCounterAndRun(6, (String)null);
         }
         break;
      case 3:
         actor.standFacing(actor.getTalkFacing());
         // Step away from the current facing before turning down again.
         Direction lungeDirection = player.facing == Direction.DOWN?Direction.UP:Direction.DOWN;
         // For example, facing LEFT gives a lunge DOWN, while facing DOWN gives a lunge UP, so the
         // step to DOWN in step 4 is always a visible turn; the lunge also takes a dispatcher
         // bound to this event.
         player.lunge(lungeDirection, 30.0F, new CallbackDispatcher(5, this, (Object)null));
         break;
      case 4:
         player.setFacing(Direction.DOWN, true);
         this.appendText(ActorType.CHAR_SELF, new Integer[]{Integer.valueOf(R.string.event_s23_q00501_dialog4A), Integer.valueOf(R.string.event_s23_q00501_dialog4B)});
         this.fadeOut(true);
         break;
      case 5:
         // This is the only place the event changes the quest, and the step 6 path never reaches
         // it.
         status.advanceStage(26);
         this.finishEvent();
         break;
      case 6:
         // Reached only through the jump in step 2, when the quest is not at stage 25.
         this.showRandomText(actorName, new Integer[]{Integer.valueOf(R.string.event_s23_q00501_dialog6A), Integer.valueOf(R.string.event_s23_q00501_dialog6B), Integer.valueOf(R.string.event_s23_q00501_dialog6C)}, new Integer[]{Integer.valueOf(R.string.event_s23_q00501_dialog6D), Integer.valueOf(R.string.event_s23_q00501_dialog6E), Integer.valueOf(R.string.event_s23_q00501_dialog6F), Integer.valueOf(R.string.event_s23_q00501_dialog6G)}, new Integer[]{Integer.valueOf(R.string.event_s23_q00501_dialog6H), Integer.valueOf(R.string.event_s23_q00501_dialog6I), Integer.valueOf(R.string.event_s23_q00501_dialog6J)});
         this.fadeOut(true);
         break;
      case 7:
         actor.standFacing(actor.getTalkFacing());
         this.finishEvent();
      }

   }
}
