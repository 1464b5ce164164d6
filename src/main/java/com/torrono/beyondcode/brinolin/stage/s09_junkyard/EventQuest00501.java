/*
 * Runs GASKET's conversation for the quest held at index 4 of the quest status list, on either the
 * junkyard or the workshop stage, as one counter-driven sequence. Step 1 picks the talking actor
 * for the stage, and step 2 routes the talk. Quest state 2 plays the introduction (steps 3–19,
 * ending at quest stage 3). Quest stage 3 plays the hand-over (steps 20–36, ending at stage 4), or
 * steps 37–38 when the player declines or lacks the item. Any other stage plays small talk (steps
 * 39–40). The fields stageName, direction and actor are set in steps 1 and 2 and read later, so
 * every path must start at step 1.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.WorkshopStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00501 extends EventAbstract {

   public EventQuest00501() {
      super(SceneType.STAGE);
   }
   
   /**
    * Event for giving GASKET the requested item.
    */

   
   /* Constants */
      
      public static final String
         OPTION_YES = GameHelper.getStringResource(R.string.event_s09_q00501_option_yes)
         ,OPTION_NO = GameHelper.getStringResource(R.string.event_s09_q00501_option_no)
      ;
      
   /** The current stage this event was called at.*/
      public String stageName;
      
   /** Direction the walker was facing when the event started.*/
      public Direction direction;
      /**
       * Set in step 1 from the stage's assets: the junkyard leadActor or the workshop gasket.
       * Every later step talks to or animates this actor. For a stage name other than those two it
       * is left unchanged.
       */
      public ActorAbstract actor;
      
   /** The current quest we are working on.*/
      public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
   
   /* Misc. Functions */
      @Override
      public final String getClassName() { return getClass().getName(); }
   
   /* Override Functions -- EventAbstract*/
      @Override
      public final boolean runEvent() { return true; }
      @Override
      public final boolean needsTransition() { return true; }
   
   /* Events */
      @Override
      public final void onStart(String stageName) {}
   
      /**
       * Each call handles one counter value. Dialogue steps end in fadeOut, while steps that move
       * the walker hand a CallbackDispatcher to the animation instead. fadeOut(false) comes before
       * steps that show more text or the yes/no box. fadeOut(true) comes before steps that show no
       * text, such as animation steps and finishEvent.
       */
      @Override
      public final void onEventRun(int counter, final String stageName) {
         
         // Reference objects
         final GridWalker walker = GameContext.instance.walkingStage;
         
         // These are local copies of the constant and the field that the branches below use;
         // optionYes is compared with the chosen option in step 22.
         final String optionYes = OPTION_YES;
         final QuestStatus status = questStatus;
         
         // Event
         switch (counter) {
            case 1: {
               // The stage name is kept in the field because step 7 switches on this.stageName to
               // pick the facing and the line.
               this.stageName = stageName;
               
               // Only "junkyard" and "workshop" assign the actor. Each branch casts the current
               // stage assets to that stage's class, so a mismatch throws ClassCastException.
               if      (stageName.equals("junkyard")) this.actor = ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor;
               else if (stageName.equals("workshop")) this.actor = ((WorkshopStageAssets)GameContext.instance.stageAssets).gasket;
               
               // Wandering is paused so the actor stays put for the whole talk. Unlike the
               // dialogue steps, step 1 ends without fadeOut and hands a CallbackDispatcher to
               // startTalk.
               this.actor.pauseWander();
               
               // Face the actor
               this.actor.startTalk(new CallbackDispatcher(5, this, null));
               
               break;
            }
         
            // Step 2 records the walker's facing before any later step turns it. Steps 8, 17, 31
            // and 32 restore or test this saved value, while other steps reuse walker.facing as it
            // stands.
            case 2: {
               // Save the direction the walker is facing
               direction = walker.facing;
               
               // Check the quest state for this actor
               final int questState = QuestHelper.checkQuestState(this.actor, status); 
               // When QuestHelper reports state 2, the event goes straight to the introduction at
               // step 3 and the stage test is skipped. Otherwise quest stage 3 jumps to the
               // hand-over at 20 and any other stage jumps to 39. For example, once step 36 has
               // set stage 4 and the state is not 2, the next talk lands on 39.
               if (questState == 2) {
                  advanceEvent(null);
                  break;
               }
               
               if (status.getQuestStage() == 3)
                  setCounterAndRun(20, null);
               else
                  setCounterAndRun(39, null);
               
               break;
            }
            
            case 3: {
               // Change scene to GASKET
               appendText(
                  ActorType.GASKET
                  ,R.string.event_s09_q00501_dialog3A
                  ,R.string.event_s09_q00501_dialog3B
               );
               
               // Start Fade out
               fadeOut(false);
               
               break;
            }
            
            // From here to step 11, a player line is paired with playActionAnimation and
            // standFacing, and a GASKET line with resetting the walker's facing and standWaiting.
            // This way whoever is speaking is the one posed.
            case 4: {
               // Play Custom Anim
               walker.playActionAnimation(walker.facing);
               actor.standFacing(actor.getTalkFacing());
               
               // Change Scene to player
               appendText(
                  ActorType.CHAR_SELF
                  ,R.string.event_s09_q00501_dialog4
               );
               
               // Start Fade Out
               fadeOut(false);
               
               break;
            }
            
            case 5: {
               // Revert Custom Anim
               walker.setFacing(walker.facing, true);
               actor.standWaiting(actor.getTalkFacing());
               
               // Change Scene to GASKET
               appendText(ActorType.GASKET
                  ,R.string.event_s09_q00501_dialog5A
                  ,R.string.event_s09_q00501_dialog5B
               );
               
               // Start Fade Out
               fadeOut(false);
               
               break;
            }

            case 6: {
               // Play Custom Anim
               walker.playActionAnimation(walker.facing);
               actor.standFacing(actor.getTalkFacing());
               
               // Change Scene to player
               appendText(
                  ActorType.CHAR_SELF
                  ,R.string.event_s09_q00501_dialog6
               );
               
               // Start Fade Out
               fadeOut(false);
               
               break;
            }

            case 7: {
               // Revert Custom Anim
               switch (this.stageName) {
                  case "junkyard": {
                     walker.setFacing(Direction.UP, true);
                     actor.standWaiting(Direction.UP);
                     
                     // Change Scene to GASKET
                     appendText(
                        ActorType.GASKET,
                        R.string.event_s09_q00501_dialog7A
                     );
                     
                     break;
                  }
                  
                  case "workshop": {
                    walker.setFacing(walker.facing, true);
                    actor.standWaiting(actor.getTalkFacing());
                    
                    // Change Scene to GASKET
                    appendText(
                       ActorType.GASKET,
                       R.string.event_s09_q00501_dialog7B
                       );
                    
                    break;
                  }
               }
               
               // Start Fade Out
               fadeOut(false);
               
               break;
            }

            // This is the first restore of the direction saved in step 2, which undoes the upward
            // turn step 7 made on the junkyard.
            case 8: {
               // Revert Facing
               walker.setFacing(direction, true);
               actor.standWaiting(actor.getTalkFacing());
                  
               // Change Scene
               appendText(ActorType.GASKET,
                  R.string.event_s09_q00501_dialog8A,
                  R.string.event_s09_q00501_dialog8B
               );
               
               // Start Fade Out
               fadeOut(false);
               
               break;
            }
            
            case 9: {
               // Play Custom Anim
               walker.playActionAnimation(walker.facing);
               actor.standFacing(actor.getTalkFacing());
               
               // Change Scene to player
               appendText(ActorType.CHAR_SELF, 
                  R.string.event_s09_q00501_dialog9A,
                  R.string.event_s09_q00501_dialog9B
               );
                  
               // Start Fade Out
               fadeOut(false);
               
               break;
            }
            
            case 10: {
               // Revert Custom Anim
               walker.setFacing(walker.facing, true);
               actor.standWaiting(actor.getTalkFacing());
               
               // Change Scene to GASKET
               appendText(
                  ActorType.GASKET, 
                  String.format(
                     GameHelper.getStringResource(R.string.event_s09_q00501_dialog10A),
                     ""+status.getRequiredItems()[0].getName()
                  ),
                  R.string.event_s09_q00501_dialog10B
               );
         
               // Start Fade Out
               fadeOut(false);
               
               break;
            }
            
            // The walker's status bubble shown here stays up until step 12 hides the icon.
            case 11: {
               // Show status bubble
               walker.statusIcon.showBubble(Integer.MAX_VALUE, null);
               
               // Play Custom Anim
               walker.playActionAnimation(walker.facing);
               actor.standFacing(actor.getTalkFacing());
               
               // Change Scene to player
               appendText(
                 ActorType.CHAR_SELF, 
                 R.string.event_s09_q00501_dialog11
               );
               
               // Start Fade Out
               fadeOut(false);
               break;
            }
            
            // The walker's icon is hidden, and the actor shows its action bubble and walks down
            // one unit while GASKET speaks. The fadeOut(true) then leads into the textless lunge
            // of step 13.
            case 12: {
               // Hide status icon
               walker.statusIcon.setVisible(false);
               
               // Make walker face right direction
               walker.setFacing(walker.facing, true);
               // Show actor bubble and walk
               actor.actionBubble.showBubble(Integer.MAX_VALUE, null);
               actor.playWalkAnimation(Direction.DOWN, 1);
               
               
               // Change Scene
               appendText(
                  ActorType.GASKET, 
                  R.string.event_s09_q00501_dialog12A,
                  R.string.event_s09_q00501_dialog12B
               );
               
               // Hide UI
               fadeOut(true);
               
               break;
            }
            
            // The walker lunges 10.0F along its facing, and the CallbackDispatcher takes the place
            // of fadeOut for this step. Step 15 recoils the same distance the opposite way.
            case 13: {
               // Lunge towards direction walker was facing
               walker.lunge(walker.facing, 10.0F,
                  new CallbackDispatcher(5, this, null)
                );
               
               // Hide the actor bubble
               actor.actionBubble.setVisible(false);
               
               // Revert actor facing
               actor.standFacing(actor.getTalkFacing());
               
               break;
            }
            
            // Only reward types whose combinations are not yet discovered are marked discovered
            // and shown. For example, with rewards A and B where A is already known, only B is
            // passed on. If every reward is already known, an empty array goes to both calls.
            case 14: {
               // Hide status bubble
               walker.statusIcon.hideBubble(Integer.MAX_VALUE, null);
               
               // Show the inventory items
               final ArrayList<InventoryType> itemsToShow = new ArrayList<InventoryType>();
               
               for (InventoryType item : status.getRewardTypes()) {
                  if (!GeneralParameter.current.isCombinationDiscovered(item))
                     itemsToShow.add(item);
               }

               GeneralParameter.current.discoverCombinations(itemsToShow.toArray(new InventoryType[] {}));
               showCombinationsObtained(itemsToShow.toArray(new InventoryType[] {}),
                  0,
                  new CallbackDispatcher(5, this, null)
               );
               
               break;
            }
            
            // The recoil uses the opposite of walker.facing with the same 10.0F, which reverses
            // the lunge from step 13.
            case 15: {
               // Hide status icon
               walker.statusIcon.setVisible(false);
               
               // Reverse lunge
               walker.recoil(walker.facing.getOpposite(),
                  10.0F,
                  new CallbackDispatcher(5, this, null)
               );
               
               break;
            }
            
            case 16: {
               // Play anim
               walker.playActionAnimation(walker.facing);
               actor.standFacing(actor.getTalkFacing());
               
               // Change Scene
               appendText(
                  ActorType.CHAR_SELF, 
                  R.string.event_s09_q00501_dialog16
               );
               
               // Start fade out
               fadeOut(false);
               break;
            }
            
            case 17: {
               // Reverse anim
               walker.setFacing(direction, true);
               actor.standWaiting(actor.getTalkFacing());
               
               // Change Scene
               appendText(
                  ActorType.GASKET, 
                  R.string.event_s09_q00501_dialog17
               );
               
               // Start Fade out
               fadeOut(false);
               break;
            }
            
            // This is the last line of the introduction; fadeOut(true) leads into step 19, which
            // shows no text.
            case 18: {
               // Play anim
               walker.playActionAnimation(walker.facing);
               actor.standFacing(actor.getTalkFacing());
               
               // Change Scene
               appendText(
                  ActorType.CHAR_SELF, 
                  R.string.event_s09_q00501_dialog18
               );
               
               // Start Fade out
               fadeOut(true);
               
               break;
            }
            
            // Setting stage 3 here is what makes step 2 send the next talk to the hand-over at
            // step 20.
            case 19: {
               // Reverse facing
               walker.setFacing(walker.facing, true);
               
               // Advance quest stage
               status.advanceStage(3);
               finishEvent();
               break;
            }
            
            // The hand-over path starts here and is reached only by the jump from step 2 when the
            // quest stage is 3.
            case 20: {
               // Change Scene to GASKET
               appendText(
                  ActorType.GASKET,
                  R.string.event_s09_q00501_dialog20A,
                  R.string.event_s09_q00501_dialog20B
               );
               
               // Fade out
               fadeOut(false);
               
               break;
            }
               
            // Without the required items the yes/no box is never shown, and the flow goes straight
            // to GASKET's decline lines at step 37.
            case 21: {
               // Offer the choice only if the required items are at hand
               if (status.hasRequiredItems()) {
                  actor.standFacing(actor.getTalkFacing());
                  positionMessageBox(OPTION_YES, OPTION_NO);
               }
               else
                  setCounterAndRun(37, null); // Decline option
               break;
            }
            
            // The chosen option is compared with OPTION_YES through QuestHelper, using the
            // stageName parameter rather than the field set in step 1. Any answer other than yes
            // also ends at step 37.
            case 22: {
               if (QuestHelper.isOptionChosen(this.actor, stageName, optionYes)) {
                  // Accept option
                  advanceEvent(null);
               } else // Decline option
                  setCounterAndRun(37, null); 
                  
               break;
            }
            
            case 23: {
               // Change Scene to GASKET
               appendText(
                  ActorType.GASKET, 
                  R.string.event_s09_q00501_dialog23A,
                  R.string.event_s09_q00501_dialog23B
               );
               
               // Fade out
               fadeOut(true);
               
               break;
            }
            
            // After facing the actor, the walker lunges 10.0F along its facing. Step 26 later
            // recoils the same distance the opposite way.
            case 24: {
               // Face the actor and lunge
               actor.standFacing(actor.getTalkFacing());
               walker.lunge(walker.facing,
                  10.0F,
                  new CallbackDispatcher(5, this, null));
               break;
            }
            
            // Only element 0 of the required items is passed to giveItem, matching the single item
            // named in step 10.
            case 25: {
               // Revert Facing
               walker.setFacing(walker.facing, true);
               
               // Hide the bubble
               walker.statusIcon.hideBubble(Integer.MAX_VALUE, null);
               
               // Give the item
               giveItem(status.getRequiredItems()[0], true);
               break;
            }
            
            // tryTurnInItems is called on the quest status after giveItem, and the recoil opposite
            // walker.facing undoes step 24's lunge.
            case 26: {
               // Take/turn in item
               // Quick recoil animation
               status.tryTurnInItems(true, false);
               
               walker.statusIcon.setVisible(false);
               walker.recoil(walker.facing.getOpposite(),
                  10.0F,
                  new CallbackDispatcher(5, this, null));
               break;
            }
            
            // Steps 27–29 move the actor. It first walks toward its talk facing, then walks down
            // with the action bubble shown, then returns to standWaiting with the bubble hidden.
            case 27: {
               // Hide bubble
               actor.actionBubble.hideBubble(Integer.MAX_VALUE, null);
               
               // Walk towards the talk facing
               actor.playWalkAnimation(actor.getTalkFacing(), 0);
               
               // Show chat bubble
               appendText(
                  ActorType.GASKET, 
                  R.string.event_s09_q00501_dialog27
               );
               
               // Start fade out
               fadeOut(false);
               
               break;
            }
            
            case 28: {
               // Re-enable and run bubble
               actor.actionBubble.showBubble(Integer.MAX_VALUE, null);
               actor.playWalkAnimation(Direction.DOWN, 1);
               
               // Change scene
               appendText(
                  ActorType.GASKET, 
                  R.string.event_s09_q00501_dialog28
               );
               
               // Start fade out
               fadeOut(false);
               
               break;
            }
            
            case 29: {
               // Turn off action bubble
               actor.actionBubble.setVisible(false);
              
               // Set pose to default
               actor.standWaiting(actor.getTalkFacing());
               
               // Change scene to GASKET
               appendText(
                  ActorType.GASKET,
                  R.string.event_s09_q00501_dialog29A,
                  R.string.event_s09_q00501_dialog29B
               );
               
               // Start fade out
               fadeOut(true);
               
               break;
            }
            
            // This is the second lunge of the hand-over; step 32 undoes it by recoiling against
            // the saved direction.
            case 30: {
               // Lunge walker
               actor.standFacing(actor.getTalkFacing());
               walker.lunge(walker.facing,
                  10.0F,
                  new CallbackDispatcher(5, this, null));
              
               break;
            }
            
            // The walker turns at a right angle to the saved direction: UP and DOWN face LEFT,
            // while LEFT and RIGHT face DOWN. For example, a walker saved facing RIGHT looks DOWN
            // during the silent message.
            case 31: {
               // Hide actor bubble
               actor.actionBubble.hideBubble(Integer.MAX_VALUE, null);
               actor.standWaiting(actor.getTalkFacing());
               
               // Face walker based on the saved direction
               switch (direction) {
                  case DOWN :
                  case UP: walker.setFacing(Direction.LEFT, true); break;
                  case LEFT :
                  case RIGHT: walker.setFacing(Direction.DOWN, true); break;
               }
               
               // Display silent message
               appendText(
                ActorType.GASKET,
                R.string.event_message_silent
               );
               
               // Start fade out
               fadeOut(true);
               
               break;
            }
            
            // The walker recoils against the saved direction rather than walker.facing, because
            // step 31 turned it away. The setFacing call first puts the walker back on that
            // direction.
            case 32: {
               // Revert facing
               walker.setFacing(direction, true);
              
               // Hide action bubble
               actor.actionBubble.setVisible(false);
               actor.standFacing(actor.getTalkFacing());
               
               // Recoil walker
               walker.recoil(direction.getOpposite(),
                  10.0F,
                  new CallbackDispatcher(5, this, null));
               
               break;
            }
            
            // This player line shows the status bubble, and step 34 hides the icon again before
            // GASKET answers.
            case 33: {
               // Show status bubble
               walker.statusIcon.showBubble(Integer.MAX_VALUE, null);
               
               // Play anim
               walker.playActionAnimation(walker.facing);
               
               // Change scene
               appendText(
                ActorType.CHAR_SELF,
                R.string.event_s09_q00501_dialog33
               );
               
               // Start fade out
               fadeOut(false);
               
               break;
            }
            
            case 34: {
               // Change scene ACTOR
               walker.statusIcon.setVisible(false);
               walker.setFacing(walker.facing, true);
              
               actor.actionBubble.showBubble(Integer.MAX_VALUE, null);
               actor.playWalkAnimation(Direction.DOWN, 1);
               
               appendText(
                ActorType.GASKET,
                R.string.event_s09_q00501_dialog34
               );
               
               // Start fade out
               fadeOut(false);
               
               break;
            }
            
            case 35: {
               // Hide actor bubble
               actor.actionBubble.setVisible(false);
              
               // Set pose to default
               actor.standWaiting(actor.getTalkFacing());
               
               // Change scene to GASKET
               appendText(
                ActorType.GASKET,
                R.string.event_s09_q00501_dialog35
               );
               
               // Start fade out
               fadeOut(true);
               
               break;
            }
            
            // Stage 4 ends the hand-over. From now on the stage-3 test in step 2 fails, so later
            // talks go to step 39 unless the quest state is 2.
            case 36: {
               // Advance to next stage of the quest
               status.advanceStage(4);
               
               // Set pose to default
               actor.standFacing(actor.getTalkFacing());
               finishEvent();
               break;
            }
            
            // This is the shared decline path, reached from step 21 without the items or from step
            // 22 without a yes. The quest stage is left at 3, so step 2 routes the next talk back
            // to the hand-over unless the quest state is 2.
            case 37: {
               // Change Scene to GASKET
               appendText(
                  ActorType.GASKET,
                  R.string.event_s09_q00501_dialog37A,
                  R.string.event_s09_q00501_dialog37B
               );
               
               // Start fade out
               fadeOut(true);
               break;
            }
            
            case 38: {
               // Set pose of actor
               actor.standFacing(actor.getTalkFacing());
               finishEvent();
               break;
            }
            
            // This step is reached only from step 2 when the quest stage is not 3. So the first
            // group uses lines A–C for stages above 3 and D–E for stages below 3. The other two
            // groups do not depend on the stage.
            case 39: {
               // Change Scene to Actor
               appendText(
                  ActorType.GASKET, 
                  (status.getQuestStage() >= 3) ?
                          new Integer[] {
                             R.string.event_s09_q00501_dialog39A,
                             R.string.event_s09_q00501_dialog39B,
                             R.string.event_s09_q00501_dialog39C
                          }
                          : new Integer[] {
                             R.string.event_s09_q00501_dialog39D,
                             R.string.event_s09_q00501_dialog39E
                          }
                       ,new Integer[] {
                          R.string.event_s09_q00501_dialog39F
                          ,R.string.event_s09_q00501_dialog39G
                       }
                       ,new Integer[] {
                          R.string.event_s09_q00501_dialog39H
                          ,R.string.event_s09_q00501_dialog39I
                          ,R.string.event_s09_q00501_dialog39J
                       }
               );
               
               // Start Fade Out
               fadeOut(true);
               break;
            }
            
            // This ends the small-talk path without changing the quest stage.
            case 40: {
               // Set pose of actor
               actor.standFacing(actor.getTalkFacing());
               finishEvent();
               break;
            }
         }
      }
}
