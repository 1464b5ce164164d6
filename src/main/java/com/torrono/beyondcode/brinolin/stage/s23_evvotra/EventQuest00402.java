/*
 * Runs a short talk with the wizard master as numbered steps. Step 1 finds the wizard master actor
 * on the current map layer and starts its talk. Step 2 shows dialogue chosen by the stage of quest
 * entry 3, and step 3 lets the actor wander again and ends the event. The actor field carries the
 * chosen actor from step 1 into steps 2 and 3, so step 1 has to run first.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.calbevan.events.CalbeVanTimeSlotEvent;

import app.evvotra.WizardMasterQuestStage;

import app.market.BirdRoofMarketStage;

public class EventQuest00402
extends EventAbstract {

   /**
    * Starts as null, is set only in step 1 and is read in steps 2 and 3.
    */
   public ActorAbstract actor;

   public EventQuest00402() {
      super(SceneType.STAGE);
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
      // This is the same list entry that EvvoTraStageAssets checks when it chooses
      // WizardMasterQuestStage as its layer; it is read on every step but used only in step 2.
      QuestStatus status = EventParameter.instance.questStatusList.get(3);
      switch(counter) {
      case 1:
         // The wizard master can be met on several stages; pick the actor of the current one.
         switch(locationName) {
         // Only these three location names are handled; each casts the current map layer to the
         // stage type that holds that actor.
         case "market":
            this.actor = ((BirdRoofMarketStage)GameContext.instance.stageAssets.mapLayer).wizardMasterActor;
            break;
         case "mage_market":
            this.actor = ((CalbeVanTimeSlotEvent)GameContext.instance.stageAssets.mapLayer).wizardMasterActor;
            break;
         case "mage_master":
            this.actor = ((WizardMasterQuestStage)GameContext.instance.stageAssets.mapLayer).wizardMaster;
         }

         // Wandering is paused here and resumed in step 3, so the actor stays put through the
         // dialogue.
         this.actor.pauseWander();
         this.actor.startTalk(new CallbackDispatcher(5, this, (Object)null));
         break;
      case 2:
         this.actor.standWaiting(this.actor.getTalkFacing());
         // Only the first text group depends on the quest: stage 26 or 27 gives the group of 2A
         // and 2B, and any other stage, for example 25 or 28, gives the group 2C to 2F; the other
         // three groups are the same on every run.
         this.showRandomText(ActorType.WIZARD_MASTER, status.getQuestStage() >= 26 && status.getQuestStage() <= 27?new Integer[]{Integer.valueOf(R.string.event_s23_q00402_dialog2A), Integer.valueOf(R.string.event_s23_q00402_dialog2B)}:new Integer[]{Integer.valueOf(R.string.event_s23_q00402_dialog2C), Integer.valueOf(R.string.event_s23_q00402_dialog2D), Integer.valueOf(R.string.event_s23_q00402_dialog2E), Integer.valueOf(R.string.event_s23_q00402_dialog2F)}, new Integer[]{Integer.valueOf(R.string.event_s23_q00402_dialog2G), Integer.valueOf(R.string.event_s23_q00402_dialog2H), Integer.valueOf(R.string.event_s23_q00402_dialog2I)}, new Integer[]{Integer.valueOf(R.string.event_s23_q00402_dialog2J), Integer.valueOf(R.string.event_s23_q00402_dialog2K)}, new Integer[]{Integer.valueOf(R.string.event_s23_q00402_dialog2L), Integer.valueOf(R.string.event_s23_q00402_dialog2M)});
         this.fadeOut(true);
         break;
      case 3:
         this.actor.standFacing(this.actor.getTalkFacing());
         this.actor.resumeWander(true);
         this.finishEvent();
      }

   }
}
