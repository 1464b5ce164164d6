/*
 * Plays Tinkerd's talk for quest 5 on the junkyard stage's secondActor, in two counter steps; any
 * other counter value does nothing. Step 1 turns the actor to its talk facing, gives three fixed
 * dialogue groups to showRandomText and fades out. Step 2 sets the idle behaviour from the quest-3
 * GASKET meeting flag and the effective time slot, then calls finishEvent. The stage assets must
 * be JunkyardStageAssets on every call, or the cast throws.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
public class EventQuest00502 extends EventAbstract {
   
   public EventQuest00502() {
      super(SceneType.STAGE);
   }
   
   /**
    * The player talks to Tinkerd during quest 5.
    */
   /* Misc. Functions */
      @Override
      public final String getClassName() { return getClass().getName(); }
   
   /* Override functions */
      @Override
      public final boolean runEvent() { return true; }
      @Override
      public final boolean needsTransition() { return true; }

   /* Events */
      @Override
      public final void onStart(String stageName) {}
   
      @Override
      public final void onEventRun(int counter, String stageName) {
         // Get reference for actor
         final JunkyardStageAssets stage = (JunkyardStageAssets)GameContext.instance.stageAssets;
         // The actor is looked up on each call rather than kept in a field, so no state carries
         // over between the two steps.
         final ActorAbstract actor = stage.secondActor;
      
         switch (counter) {
         
            // The three groups are fixed arrays of two, three and two string ids; none depends on
            // a flag or a time slot.
            case 1: {
               // Set Actor Facing
               actor.standWaiting(actor.getTalkFacing());
            
               // Show Text Random
               showRandomText(ActorType.TINKERD, 
               // Dialogue 0
               new Integer[] {
                  R.string.event_s09_q00502_dialog2A
                    ,R.string.event_s09_q00502_dialog2B
               },
               // Dialogue 1
               new Integer[] {                  
                  R.string.event_s09_q00502_dialog2C,
                  R.string.event_s09_q00502_dialog2D,
                  R.string.event_s09_q00502_dialog2E
               },
               // Dialogue 2
               new Integer[] {
                  R.string.event_s09_q00502_dialog2F
                    ,R.string.event_s09_q00502_dialog2G
               }
               );
               
               // Start Fade Out
               fadeOut(true);
               break;
            }
            
            // The flag is checked first, then the time. With GASKET met the actor walks right at
            // any hour. Otherwise dusk makes it walk left, daytime refreshes it through
            // EffectHelper, and other slots leave it without an idle call. finishEvent runs in
            // every branch.
            case 2: {
               // Start Actor Idle Walking
               /*
                * If GASKET was already met, walk right.
                * Else walk left at dusk, or refresh the actor during daytime.
                */
               if (QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue())
                  actor.playWalkAnimation(Direction.RIGHT, 0);
               else {               
                  if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK)
                     actor.playWalkAnimation(Direction.LEFT, 0);
                  else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME)
                     EffectHelper.refreshAndSetFlag(actor, true);
               }
               
               // Finish Event
               finishEvent();
               break;
            }
         }
      }
}
