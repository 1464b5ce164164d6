/*
 * Plays a short talk with Tinkerd, taken as the junkyard stage's secondActor, during quest 3. It
 * runs in two counter steps, and any other counter value does nothing. Step 1 turns the actor to
 * its talk facing, passes four dialogue groups to showRandomText and fades out. Step 2 sets the
 * actor's idle behaviour and ends the event. The GASKET meeting flag is read in both steps: it
 * picks the last dialogue group in step 1 and the idle behaviour in step 2. The actor is fetched
 * from GameContext on every call, so the stage assets must be JunkyardStageAssets whenever the
 * event runs, or the cast throws.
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
public class EventQuest00304 extends EventAbstract {
   
      public EventQuest00304() {
          super(SceneType.STAGE);
      }
      
      /**
       * The player talks to Tinkerd during quest 3.
       */
   
   /* Misc. Functions */
   
      @Override
      public final String getClassName() { return getClass().getName(); }
   
   /* Override Functions -- EventAbstract */
   
      @Override
      public final boolean runEvent() { return true; }
      @Override
      public final boolean needsTransition() { return true; }
   
   /* Events */
   
      @Override
      public final void onStart(String stageName) {}
   
      @Override
      public final void onEventRun(int counter, String stageName) {
      
         // Actors
         final JunkyardStageAssets stage = (JunkyardStageAssets)GameContext.instance.stageAssets;

         // The actor is read on each call rather than stored, so steps 1 and 2 always act on
         // whatever secondActor the current junkyard assets hold.
         final ActorAbstract actor = stage.secondActor;
      
         // Event
         switch (counter) {
            // The fourth group changes shape with the flag. Once GASKET has been met it is a
            // four-string array; otherwise it is a single string id, which Java boxes to Integer.
            // So showRandomText receives either an array or one id as its last argument.
            case 1: {
               // Set Actor Facing
               actor.standWaiting(actor.getTalkFacing());
            
               // Show Text Random
               showRandomText(ActorType.TINKERD, 
               // Dialogue 0
               new Integer[] {
                  R.string.event_s09_q00304_dialog2A
                    ,R.string.event_s09_q00304_dialog2B
               },
               // Dialogue 1
               new Integer[] {                  
                  R.string.event_s09_q00304_dialog2C,
                  R.string.event_s09_q00304_dialog2D,
                  R.string.event_s09_q00304_dialog2E
               },
               // Dialogue 2
               new Integer[] {
                  R.string.event_s09_q00304_dialog2F
                    ,R.string.event_s09_q00304_dialog2G
               },
               // Dialogue 3
               QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue() ?
               new Integer[] {   
                  R.string.event_s09_q00304_dialog2H,
                  R.string.event_s09_q00304_dialog2I,
                  R.string.event_s09_q00304_dialog2J,
                  R.string.event_s09_q00304_dialog2K
               } :
               R.string.event_s09_q00304_dialog2L
               );
               
               // Start Fade Out
               fadeOut(true);
               break;
            }
                
            // The flag wins over the time slot: after meeting GASKET the actor walks right at any
            // time. Without the flag, dusk sends it left and daytime refreshes it through
            // EffectHelper. For any other time slot no idle call is made. finishEvent is reached
            // in every branch.
            case 2: {
               // Start Actor Idle Walking
               /*
                * If GASKET was already met, walk right.
                * Else:
                * 	If dusk, walk left
                * 	If daytime, refresh the actor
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
