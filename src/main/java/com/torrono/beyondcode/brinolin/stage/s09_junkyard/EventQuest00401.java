/*
 * Plays Tinkerd's talk for quest 4 on the junkyard stage's secondActor, in two counter steps; any
 * other counter value does nothing. Step 1 faces the actor toward the player, hands three fixed
 * dialogue groups to showRandomText and fades out. Step 2 chooses the actor's idle behaviour and
 * ends the event. The idle choice reads the quest-3 GASKET meeting flag and the effective time
 * slot from GeneralParameter. The stage assets must be JunkyardStageAssets on every call, or the
 * cast throws.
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
public class EventQuest00401 extends EventAbstract {
   
   public EventQuest00401() {
      super(SceneType.STAGE);
   }
   
   /**
    * The player talks to Tinkerd during quest 4.
    */
   
   /* Misc. Functions */
      @Override
      public final String getClassName() { return getClass().getName(); }
   
   /* Override Functions */
      @Override
      public final boolean runEvent() { return true; }
      @Override
      public final boolean needsTransition() { return true; }
   
   /* Events */
      @Override
      public final void onStart(String stageName) {}
   
         @Override
         public final void onEventRun(int counter, String stageName) {
            
         // Reference Stage and Actor
         final JunkyardStageAssets stage = (JunkyardStageAssets)GameContext.instance.stageAssets;
         // The actor is fetched fresh on each call, so both steps use the secondActor of whichever
         // junkyard assets are current at that moment.
         final ActorAbstract actor = stage.secondActor;
         
         // Event
         switch (counter) {
         
            // No group here depends on quest state or time. Each is a fixed array of string ids
            // passed in order as groups 0 to 2.
            case 1: {
               // Set Actor Facing
               actor.standWaiting(actor.getTalkFacing());
            
               // Show Text Random
               showRandomText(ActorType.TINKERD, 
                  // Dialogue 0
                  new Integer[] {
                     R.string.event_s09_q00401_dialog2A
                     ,R.string.event_s09_q00401_dialog2B
                     ,R.string.event_s09_q00401_dialog2C
                  }
                  ,
                  // Dialogue 1
                  new Integer[] {
                     R.string.event_s09_q00401_dialog2D
                     ,R.string.event_s09_q00401_dialog2E
                  }
                  ,
                  // Dialogue 2
                  new Integer[] {
                     R.string.event_s09_q00401_dialog2F
                     ,R.string.event_s09_q00401_dialog2F
                  }
               );
               
               // Start Fade Out
               fadeOut(true);
               break;
            }
         
            // The GASKET flag is tested first, so once it is set the actor walks right whatever
            // the time. Without it, only dusk (walk left) and daytime (refresh through
            // EffectHelper) change the actor; other time slots make no idle call. Every branch
            // still reaches finishEvent, so the event always ends here.
            case 2: {  
               // Start Actor Idle Walking
               /*
                * If GASKET was already met, walk right.
                * Else:
                * 	If dusk, walk left
                * 	If daytime, refresh the actor
                */
               if (QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
                  actor.playWalkAnimation(Direction.RIGHT, 0);
               } else {   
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
