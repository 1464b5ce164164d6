/*
 * Runs the conversation with the beach NPC beachMan01 for the quest held at index 94 of the shared
 * quest status list. Each time onEventRun is called, it picks one of four step scripts from that
 * status. The hand-in script runs when the quest is active, at stage 3 and not completed. The
 * first offer runs when the quest is inactive at stage 0, and the repeat offer runs when it is
 * inactive at any other stage. Every other state gets a short reminder. A yes answer does not
 * touch the quest status directly; it sets accepted, which needsTransition reads to change the
 * quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import galrorel.GalroRelQuestStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest09401 extends EventAbstract
{
  /**
   * The two answer labels are resolved once when the class loads. The same strings are passed to
   * positionMessageBox as the choices and compared with the step's tag to detect a yes.
   */
  public static final String ANSWER_YES = GameHelper.getStringResource(R.string.event_s31_q09401_answer_yes);
  public static final String ANSWER_NO = GameHelper.getStringResource(R.string.event_s31_q09401_answer_no);
  
  /**
   * Shared entry that this event both reads to pick a script and changes through setActive,
   * advanceStage and finish, so a later talk sees what an earlier one did.
   */
  public final QuestStatus questStatus;
  /**
   * Set true by a yes answer in either offer script; needsTransition reads it to activate the
   * quest and move it to stage 2.
   */
  public boolean accepted;
  public final InventoryItem[] items;
  /**
   * May be null; step 7 of the hand-in script skips the unlock and display when it is.
   */
  public final StandType[] standTypes;
  
  public EventQuest09401()
  {
    super(SceneType.STAGE);
    questStatus = EventParameter.instance.questStatusList.get(94);
    
    questStatus.getRequiredItems();
    items = questStatus.getRewardItems();
    standTypes = questStatus.getStandTypes();
  }

  // EventAbstract
  @Override
  public final String getClassName()
  {
    return getClass().getName();
  }

  @Override
  public final boolean runEvent()
  {
    return true;
  }
  
  @Override
  public final boolean needsTransition()
  {
    // When isQuest92To94Done reports true, this check wins over the others: EventQuest00411 is
    // loaded and false is returned, and this quest's status is left alone.
    if(EventParameter.instance.isQuest92To94Done())
    {
      GameContext.instance.loadEvent(1, EventQuest00411.class.getName(), null);
      return false;
    }

    else if(accepted)
    {
      // Accepting makes the quest active and sets it to stage 2. That keeps it out of both offer
      // scripts, so the reminder script runs until the stage reaches 3.
      questStatus.setActive(true);
      questStatus.advanceStage(2);
    }

    else if(questStatus.getQuestStage() == 0)
    {
      questStatus.advanceStage(1);
    }

    return true;
  }
  
  @Override
  public final void onStart(String tag)
  {
    // Not implemented.
  }
  
  @Override
  public final void onEventRun(int step, String tag)
  { 
    final WalkingStage walker = GameContext.instance.walkingStage;
    // The cast requires the current map layer to be a GalroRelQuestStage; beach01 is the NPC that
    // every script animates.
    final ActorAbstract beach01 = ((GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer).beachMan01;
    
    // dialog
    final Integer actor = R.string.event_s31_q09401_actor;
    final Integer DIALOG_A2 = R.string.event_s31_q09401_A_dialog2;
    final Integer DIALOG_A3A = R.string.event_s31_q09401_A_dialog3A;
    final Integer DIALOG_A3B = R.string.event_s31_q09401_A_dialog3B;
    final Integer DIALOG_A3C = R.string.event_s31_q09401_A_dialog3C;
    final Integer DIALOG_A4A = R.string.event_s31_q09401_A_dialog4A;
    final Integer DIALOG_A4B = R.string.event_s31_q09401_A_dialog4B;
    final Integer DIALOG_A6A = R.string.event_s31_q09401_A_dialog6A;
    final Integer DIALOG_A6B = R.string.event_s31_q09401_A_dialog6B;
    final Integer DIALOG_A8 = R.string.event_s31_q09401_A_dialog8;
    final Integer DIALOG_A9A = R.string.event_s31_q09401_A_dialog9A;
    final Integer DIALOG_A9B = R.string.event_s31_q09401_A_dialog9B;
    final Integer DIALOG_A11 = R.string.event_s31_q09401_A_dialog11;

    final Integer DIALOG_B2 = R.string.event_s31_q09401_B_dialog2;
    final Integer DIALOG_B4 = R.string.event_s31_q09401_B_dialog4;
    final Integer DIALOG_B5A = R.string.event_s31_q09401_B_dialog5A;
    final Integer DIALOG_B5B = R.string.event_s31_q09401_B_dialog5B;
    final Integer DIALOG_B7 = R.string.event_s31_q09401_B_dialog7;
    
    final Integer DIALOG_C2 = R.string.event_s31_q09401_C_dialog2;
    final Integer DIALOG_C3 = R.string.event_s31_q09401_C_dialog3;
    final Integer DIALOG_C4A = R.string.event_s31_q09401_C_dialog4A;
    final Integer DIALOG_C4B = R.string.event_s31_q09401_C_dialog4B;
    final Integer DIALOG_C4C = R.string.event_s31_q09401_C_dialog4C;
    final Integer DIALOG_C4D = R.string.event_s31_q09401_C_dialog4D;
    final Integer DIALOG_C9 = R.string.event_s31_q09401_C_dialog9;
    
    final String DIALOG_Y_ANSWER = ANSWER_YES;
    final String DIALOG_N_ANSWER = ANSWER_NO;
    
    // Because isQuestCompleted must also be false, this condition reduces to an active quest at
    // stage 3.
    if((questStatus.isQuestActive() || questStatus.isQuestCompleted())
    && questStatus.getQuestStage() == 3 && questStatus.isQuestCompleted() == false)
    {
      // Hand in the collected items.
      
      switch(step)
      {
      case 1: // Intro.
        beach01.pauseWander();
        // Each step that waits on an NPC action hands it a new CallbackDispatcher bound to this
        // event; that callback is how the next step is reached.
        beach01.startTalk(new CallbackDispatcher(5, this, null));
        break;
        
      case 2:
        beach01.standFacing(beach01.getTalkFacing());
        walker.playActionAnimation(walker.facing);
        appendText(ActorType.CHAR_SELF, DIALOG_C2);
        fadeOut(false);
        break;
      
      case 3:
        // The bubble timeout is set to the maximum so it does not expire before step 4 hides it.
        beach01.actionBubble.setTimeout(Integer.MAX_VALUE);
        beach01.standWaiting(beach01.getTalkFacing());
        walker.setFacing(walker.facing, true);
        appendText(actor, DIALOG_C3);
        fadeOut(false);
        break;
        
      case 4:
        beach01.actionBubble.setVisible(false);
        appendText(actor, DIALOG_C4A, DIALOG_C4B, DIALOG_C4C, DIALOG_C4D);
        fadeOut(true);
        break;
        
      // If the turn-in fails, the man resumes walking and the event ends at this step, so steps 6
      // to 10 never run.
      case 5:
        if(questStatus.tryTurnInItems(false, true))
        {
          // On success the NPC advances 10 units in its talk facing, and its callback leads to
          // step 6.
          beach01.advanceToward(beach01.getTalkFacing(), 10.0f, new CallbackDispatcher(5, this, null));
        }
        else
        {
          beach01.standFacing(beach01.getTalkFacing());
          beach01.resumeWander(true);
          finishEvent();
        }
        break;
        
      case 6: // Display items given.
        // The status icon dialog is shown with the maximum duration while the reward items are
        // listed.
        GameContext.instance.walkingStage.statusIcon.showDialog(Integer.MAX_VALUE, null);
        CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
        // Shows the reward items one after another, starting at index 0; the callback leads to
        // step 7.
        showItemsGivenChain(items, 0, callback);
        break;
        
      case 7:
        // With no stand types, advanceEvent goes straight to step 8 without unlocking or showing
        // anything.
        if(standTypes != null)
        {
          // The unlocks are applied first, then shown one by one from index 0, with the callback
          // leading to step 8.
          EventParameter.unlockStandTypes(standTypes);
          showDecorUnlocked(standTypes, 0, new CallbackDispatcher(5, this, null));
        }
        else { advanceEvent(null); }
        break;
        
      case 8:
        // The NPC backs off 10 units in a direction computed from the status icon relative to the
        // NPC.
        beach01.retreatFrom(EffectHelper.directionFrom(walker.statusIcon, false, beach01), 10.0f, new CallbackDispatcher(5, this, null));
        break;
        
      case 9:
        walker.playActionAnimation(walker.facing);
        appendText(ActorType.CHAR_SELF, DIALOG_C9);
        fadeOut(true);
        break;
        
      // Closing step: the NPC resumes wandering and starts EventQuest00408, the quest is finished
      // and the summon flag is turned on before the event ends. Once the quest counts as
      // completed, later talks fall into the reminder script.
      case 10:
        walker.setFacing(walker.facing, true);
        beach01.actionBubble.setVisible(false);
        beach01.resumeWander(true);
        beach01.startEvent(EventQuest00408.class.getName(), null);
        
        questStatus.finish(true);
        QuestFlagManager.QuestFlagBooleanType.BATTLE_IsFishMan01SummonEnabled.setValue(true);
        finishEvent();
        break;
      }
    }
    
    else if(questStatus.isQuestActive() == false && questStatus.isQuestCompleted() == false
    && questStatus.getQuestStage() == 0)
    {
      // First offer. Steps 1 to 10 form the yes path. A no answer jumps to 11, and step 12 jumps
      // back to 10, so both paths end with the same resume-and-finish step.
      switch(step)
      {
      case 1: // Intro.
        beach01.pauseWander();
        beach01.startTalk(new CallbackDispatcher(5, this, null));
        break;
        
      case 2:
        EffectHelper.setDirectionAndRefresh(walker.facing, beach01, walker); 
        appendText(ActorType.CHAR_SELF, DIALOG_A2);
        fadeOut(false);
        break;
        
      case 3:
        // moveAndFaceActor is given DIALOG_A3A, and its result is used as the first of the three
        // pages.
        appendText(actor, GameUtils.moveAndFaceActor(walker, walker.facing, true, beach01, DIALOG_A3A), DIALOG_A3B, DIALOG_A3C);
        fadeOut(false);
        break;
        
      case 4:
        // The bubble is shown with the maximum duration; step 10 hides it on both paths.
        beach01.actionBubble.show(Integer.MAX_VALUE, null);
        appendText(actor, DIALOG_A4A, DIALOG_A4B);
        fadeOut(true);
        break;
        
      case 5:
        beach01.standFacing(beach01.getTalkFacing());
        // The bubble animation's callback leads to step 6.
        beach01.actionBubble.startAnimation(new CallbackDispatcher(5, this, null));
        break;
        
      case 6:
        appendText(actor, QuestHelper.getDialogText(beach01, DIALOG_A6A), DIALOG_A6B);
        fadeOut(false);
        break;
        
      case 7: // Ask yes or no.
        beach01.standFacing(beach01.getTalkFacing());
        // The two labels are offered as choices; step 8 compares its tag with the yes label.
        positionMessageBox(DIALOG_Y_ANSWER, DIALOG_N_ANSWER);
        break;
        
      case 8: // Yes accepts the quest, otherwise go to step 11.
        // tag.equals would throw on a null tag, so this step relies on being run with the chosen
        // label.
        if(tag.equals(DIALOG_Y_ANSWER))
        {
          walker.playActionAnimation(walker.facing);
          accepted = true; 
          beach01.startEvent(EventQuest00408.class.getName(), null);
          appendText(ActorType.CHAR_SELF, DIALOG_A8);
          fadeOut(false);
        }
        else { setCounterAndRun(11, null); }
        break;
        
      case 9:
        walker.setFacing(walker.facing, true);
        beach01.actionBubble.setDuration(Integer.MAX_VALUE);
        beach01.standWaiting(beach01.getTalkFacing());
        appendText(actor, DIALOG_A9A, DIALOG_A9B);
        fadeOut(true);
        break;
        
      case 10: // Resume walking.
        beach01.actionBubble.setVisible(false);
        beach01.standFacing(beach01.getTalkFacing());
        beach01.resumeWander(true);
        finishEvent();
        break;
         
      case 11:
        appendText(actor, QuestHelper.getDialogText(beach01, DIALOG_A11));
        fadeOut(true);
        break;
        
      case 12:
        // Jumps back to step 10 so the no path ends with the same cleanup as the yes path.
        setCounterAndRun(10, null);
        break;
      }
    }
    
    else if(questStatus.isQuestActive() == false && questStatus.isQuestCompleted() == false)
    {
      // Repeat offer, a shorter form of the first offer with the same layout. Step 4 decides, a no
      // answer jumps to 7, and step 8 jumps back to 6 to end.
      switch(step)
      {
      case 1: // Intro.
        beach01.pauseWander();
        beach01.startTalk(new CallbackDispatcher(5, this, null));
        break;
        
      case 2:
        appendText(actor, QuestHelper.getDialogText(beach01, DIALOG_B2));
        fadeOut(false);
        break;
        
      case 3: // Ask yes or no.
        beach01.standFacing(beach01.getTalkFacing());
        positionMessageBox(DIALOG_Y_ANSWER, DIALOG_N_ANSWER);
        break;
        
      case 4: // Yes accepts the quest, otherwise go to step 7.
        if(tag.equals(DIALOG_Y_ANSWER))
        {
          walker.playActionAnimation(walker.facing);
          accepted = true;
          beach01.startEvent(EventQuest00405.class.getName(), null);
          appendText(ActorType.CHAR_SELF, DIALOG_B4);
          fadeOut(false);
        }
        else { setCounterAndRun(7, null); }
        break;
        
      case 5:
        walker.setFacing(walker.facing, true);
        beach01.actionBubble.setDuration(Integer.MAX_VALUE);
        beach01.standWaiting(beach01.getTalkFacing());
        appendText(actor, DIALOG_B5A, DIALOG_B5B);
        fadeOut(true);
        break;
        
      case 6: // Resume walking.
        beach01.actionBubble.setVisible(false);
        beach01.standFacing(beach01.getTalkFacing());
        beach01.resumeWander(true);
        finishEvent();
        break;
        
      case 7:
        appendText(actor, QuestHelper.getDialogText(beach01, DIALOG_B7));
        fadeOut(true);
        break;
        
      case 8:
        setCounterAndRun(6, null);
        break;
      }
    }
    
    else
    {
      // Quest in progress or already finished.
      
      switch(step)
      {
      case 1: // Intro.
        beach01.pauseWander();
        beach01.startTalk(new CallbackDispatcher(5, this, null));
        break;
        
      case 2:
        beach01.standWaiting(beach01.getTalkFacing());
        // Reminder that replays three of the four request pages used in step 4 of the hand-in
        // script.
        appendText(actor, DIALOG_C4A, DIALOG_C4B, DIALOG_C4C);
        fadeOut(true);
        break;
        
      case 3: // Resume walking.
        beach01.standFacing(beach01.getTalkFacing());
        beach01.resumeWander(true);
        finishEvent();
        break;
      }
    }
  }
}
