/*
 * Runs a step-by-step conversation with the wizard of EvleRelQuest80Scene and chooses, on each
 * talk, between a wind-jar offer and general talk. onEventRun is called with a counter value and
 * runs the one step for that value. A step shows text, starts an animation that is given a
 * CallbackDispatcher on this event, or jumps with setCounterAndRun. The offer path runs only when
 * quest 80 is completed or at stage 10 or later, and QUEST080_WindJarCollectedState is 1. Giving
 * up a jar sets windJarGivenUp, and needsTransition then stores state 2. State 2 closes the offer
 * path on later talks and adds an extra line to the general talk.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.evlerel.EvleRelQuest80Scene;
import game.GameContext;
import app.text.GameHelper;

public class EventQuest00302 extends EventAbstract
{
     // ========================================================
     // Constants
     // ========================================================
     
     public static final String answerYes = GameHelper.getStringResource(R.string.event_s14_q00302_answer_yes);
     public static final String answerNo  = GameHelper.getStringResource(R.string.event_s14_q00302_answer_no);

     // ========================================================
     // Members
     // ========================================================

     public boolean windJarGivenUp = false;
     
     // ========================================================
     // Constructors
     // ========================================================
     
     public EventQuest00302()
     {
          super(SceneType.STAGE);
     }

     // ========================================================
     // Getters
     // ========================================================

     @Override
     public final String getClassName()
     {
          // Uses getClass(), so it returns the runtime class name.
          return this.getClass().getName();
     }
     
     @Override
     public final boolean runEvent()
     {
          return true;
     }
     
     @Override
     public final boolean needsTransition()
     {
          // The flag is written here rather than in step 6, so the stored state becomes 2 only
          // when needsTransition is called after the jar was given up. With state 2, the offer
          // condition in onEventRun, which needs state 1, fails on the next talk.
          if (this.windJarGivenUp)
               QuestFlagManager.QuestFlagIntegerType.QUEST080_WindJarCollectedState.setValue(2);
          
          return true;
     }     

     // ========================================================
     // Methods (abstract implementation)
     // ========================================================    
     
     @Override
     public final void onStart(String answer)
     {
          
     }
     
     @Override
     public final void onEventRun(int counter, String answer)
     {
          final Integer actorName = R.string.event_s14_q00302_actor;
          
          GridWalker ws = GameContext.instance.walkingStage;
          // The map layer must be an EvleRelQuest80Scene; any other layer makes this cast throw
          // ClassCastException.
          ActorAbstract actor = ((EvleRelQuest80Scene)GameContext.instance.stageAssets.mapLayer).wizard;
          // Entry 80 is the quest whose completion and stage pick the path and, in the general
          // talk, the lines shown.
          QuestStatus quest = EventParameter.instance.questStatusList.get(80);
          
          // First, check to see if this quest is available yet.
          
          if ((quest.isQuestCompleted() || (quest.getQuestStage() >= 10)) 
               && (QuestFlagManager.QuestFlagIntegerType.QUEST080_WindJarCollectedState.getValue() == 1))
          {
               // Event A: Quest offer
               
               final String answerTrue  = answerYes;
               final String answerFalse = answerNo;
               
               switch (counter)
               {
                    case 1:
                         actor.pauseWander();
                         // Like the other animation steps, this step ends by giving startTalk a
                         // CallbackDispatcher on this event instead of showing text.
                         actor.startTalk(new CallbackDispatcher(5, this, null));
                         break;
                    case 2:
                         // Statement.
                         appendText(
                                   actorName, 
                                   QuestHelper.getStringByName(actor, R.string.event_s14_q00302_A_dialog2A), 
                                   R.string.event_s14_q00302_A_dialog2B, 
                                   R.string.event_s14_q00302_A_dialog2C);
                         
                         fadeOut(false);
                         break;
                    case 3:
                         // Offer quest.
                         
                         actor.standFacing(actor.getTalkFacing());
                         
                         // Counts full wind jars. With none, the choice box is skipped and the
                         // script jumps to step 11, which ends the event without a trade.
                         if (InventoryParameter.countItems(InventoryType.ITEM_QT_WindJarFull, Integer.MIN_VALUE, Integer.MIN_VALUE) >= 1)
                              positionMessageBox(answerTrue, answerFalse);
                         else
                              setCounterAndRun(11, null);
                         break;
                    case 4:
                         // answer is the string picked in the box from step 3. Anything other than
                         // answerYes, including answerNo, goes to step 11.
                         if (answer.equals(answerTrue))
                         {
                              ws.playActionAnimation(ws.facing);
                              appendText(ActorType.CHAR_SELF, R.string.event_s14_q00302_A_dialog4);
                              
                              // As at the other steps followed by an animation or by the end,
                              // fadeOut gets true here.
                              fadeOut(true);
                         }
                         else
                         {
                              setCounterAndRun(11, null);
                         }
                         break;
                    case 5:
                         // The distance 20 is matched by the recoil in step 7.
                         ws.lunge(ws.facing, 20, new CallbackDispatcher(5, this, null));
                         break;
                    case 6:
                         ws.setFacing(ws.facing, true);
                              
                         ws.statusIcon.playEmote(Integer.MAX_VALUE, null);
                         
                         // Set before the jar is removed; needsTransition reads it to write the
                         // quest flag.
                         this.windJarGivenUp = true;
                         
                         // Removes one full jar from the sack. The message below names the full
                         // jar type as the item given up.
                         InventoryParameter.instance.removeItemsFromScreen(
                              InventoryScreenType.SACK, 
                              InventoryType.ITEM_QT_WindJarFull, 
                              Integer.MIN_VALUE, 
                              1);
                         
                         // Names the player and one full jar as given up. The step then waits on
                         // this message's CallbackDispatcher rather than on text.
                         showInventoryMessage(
                              R.string.info_item_gave_up, 
                              EventParameter.playerName, 
                              InventoryType.ITEM_QT_WindJarFull, 
                              1,
                              CommonAssets.getEffect(CommonEffectType.NOTICE_04),
                              new CallbackDispatcher(5, this, null));
                         break;
                    case 7:
                         // Hides the status icon whose emote started in step 6 before the player
                         // moves back.
                         ws.statusIcon.setVisible(false);
                         
                         // Moves opposite to ws.facing by 20, the same distance as the lunge in
                         // step 5.
                         ws.recoil(
                              ws.facing.getOpposite(), 
                              20, 
                              new CallbackDispatcher(5, this, null));
                         break;
                    case 8:
                         appendText(actorName, 
                              QuestHelper.getStringByName(actor, R.string.event_s14_q00302_A_dialog8));
                         
                         fadeOut(false);
                         break;
                    case 9:
                         actor.standFacing(actor.getTalkFacing());
                         
                         ws.playActionAnimation(ws.facing);
                         
                         appendText(ActorType.CHAR_SELF, R.string.event_s14_q00302_A_dialog9);
                         
                         fadeOut(false);
                         break;
                    case 10:
                         actor.standWaiting(actor.getTalkFacing());
                         
                         ws.setFacing(ws.facing, true);
                         
                         // Final wizard lines of the trade; after this step, step 11 ends the
                         // event.
                         appendText(actorName, R.string.event_s14_q00302_A_dialog10A,
                                   R.string.event_s14_q00302_A_dialog10B,
                                   R.string.event_s14_q00302_A_dialog10C);
                         
                         fadeOut(true);
                         break;
                    case 11:
                         // Shared exit. It is reached in order after step 10, or by a jump from
                         // step 3 when no jar is held and from step 4 when the offer is declined.
                         setTextBoxVisible(false);
                         
                         actor.standFacing(actor.getTalkFacing());
                         
                         // Restarts the wandering that step 1 paused.
                         actor.resumeWander(true);
                         
                         finishEvent();
                         break;
               }
          }
          else
          {
               // Event B: Information
               
               switch (counter)
               {
                    case 1:
                         actor.pauseWander();
                         actor.startTalk(new CallbackDispatcher(5, this, null));
                         break;
                    case 2:
                         // The index picks one of four topics. A value outside 0 to 3 appends no
                         // text, but fadeOut below still runs.
                         switch (EffectHelper.refreshAndComputeIndex(actor, 0, 3))
                         {
                              case 0:
                                   appendText(actorName, 
                                        R.string.event_s14_q00302_B_dialog2A,
                                        R.string.event_s14_q00302_B_dialog2B,
                                        R.string.event_s14_q00302_B_dialog2C);
                                   break;
                              
                              case 1:
                                   // This is checked before the stage-8 branch below, so that
                                   // branch only sees stage 8. For example, stage 6 gives this
                                   // line with the first required item's display name, while stage
                                   // 8 falls through to dialog2F.
                                   if (quest.isQuestActive() && (quest.getQuestStage() >= 5) && (quest.getQuestStage() <= 7))
                                   {
                                        appendText(actorName, 
                                             String.format(
                                                  GameHelper.getStringResource(R.string.event_s14_q00302_B_dialog2D),
                                                  quest.getRequiredItems()[0].getDisplayName(false)),
                                             R.string.event_s14_q00302_B_dialog2E);
                                   }
                                   else if (quest.isQuestActive() && (quest.getQuestStage() >= 5) && (quest.getQuestStage() <= 8))
                                   {
                                        appendText(actorName, 
                                             R.string.event_s14_q00302_B_dialog2F,
                                             R.string.event_s14_q00302_B_dialog2G,
                                             R.string.event_s14_q00302_B_dialog2H);
                                   }
                                   else if (quest.isQuestCompleted())
                                   {
                                        // A completed quest always gets dialog2I; the flag check
                                        // below may add a second line.
                                        appendText(actorName, R.string.event_s14_q00302_B_dialog2I);
                                        
                                        // State 2 is written by needsTransition after a jar is
                                        // given up, so this extra line appears only once that
                                        // trade has happened.
                                        if (QuestFlagManager.QuestFlagIntegerType.QUEST080_WindJarCollectedState.getValue() == 2)
                                             appendText(actorName, R.string.event_s14_q00302_B_dialog2J);
                                   }
                                   else
                                   {
                                        // Reached when the quest is neither active at stages 5 to
                                        // 8 nor completed, for example before stage 5.
                                        appendText(actorName, R.string.event_s14_q00302_B_dialog2K);
                                   }
                                   break;
                              
                              case 2:
                                   // Unlike the topic above, this ignores whether the quest is
                                   // active: completion or any stage of 5 or more picks dialog2L.
                                   if (quest.isQuestCompleted() || (quest.getQuestStage() >= 5))
                                   {
                                        appendText(actorName, 
                                             R.string.event_s14_q00302_B_dialog2L,
                                             R.string.event_s14_q00302_B_dialog2M);
                                   }
                                   else
                                   {
                                        appendText(actorName, 
                                             R.string.event_s14_q00302_B_dialog2N,
                                             R.string.event_s14_q00302_B_dialog2O);
                                   }
                                   break;
                              
                              case 3:
                                   appendText(actorName,
                                        R.string.event_s14_q00302_B_dialog2P,
                                        R.string.event_s14_q00302_B_dialog2Q);
                                   break;
                         }
                         
                         fadeOut(true);
                         break;
                    case 3:
                         actor.standFacing(actor.getTalkFacing());
                         
                         // Restarts the wandering that step 1 paused before the event ends.
                         actor.resumeWander(true);
                         
                         finishEvent();
                         break;
               }
          }
     }
}
