/*
 * Runs a quest conversation with the town stage's fighterMale actor as numbered steps in
 * onEventRun, driven by one shared QuestStatus entry and the QUEST108_AdventurerStatus flag. Step
 * 2 reads the quest state and picks a branch. A new quest runs the offer in cases 2 to 8. Progress
 * talk and a second choice run from case 9 to 14. The reward runs from case 18 to 23, and a
 * finished quest gets repeat talk in cases 24 and 25. Most branches end by jumping to case 15,
 * which turns the actor back, resumes its wandering and calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import app.event.ActorStepCallback;
import app.event.TownStage2;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00408 extends EventAbstract {
   /**
    * The choice labels are resolved from string resources once, when the class loads. Case 8
    * compares the chosen option to these strings with equals, and case 11 does the same for
    * optionNo2, so an option counts only if its text matches exactly.
    */
   public static final String optionYes1 = GameHelper.getStringResource(R.string.event_s03_q00408_option_yes1),
         optionNo1 = GameHelper.getStringResource(R.string.event_s03_q00408_option_no1),
         optionYes2 = GameHelper.getStringResource(R.string.event_s03_q00408_option_yes2),
         optionNo2 = GameHelper.getStringResource(R.string.event_s03_q00408_option_no2);

   /**
    * The stands granted in case 20, read from the quest status once at construction.
    */
   public final StandType[] standTypes;
   public final QuestStatus questStatus;

   public EventQuest00408() {
      super(SceneType.STAGE);

      // Entry 108 is fetched once, and every step reads and updates this same object.
      questStatus = EventParameter.instance.questStatusList.get(108);
      standTypes = questStatus.getStandTypes();
   }

   @Override
   public final String getClassName() {
      return getClass().getName();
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
   public final void onStart(String previousEventName) {
   }

   @Override
   public final void onEventRun(int step, String option) {
      // The stage, actor and player are looked up again on each step rather than kept in fields,
      // and the cast requires the current map layer to be a TownStage2.
      TownStage2 currentStage = (TownStage2)GameContext.instance.stageAssets.mapLayer;
      ActorAbstract actor = currentStage.fighterMale;

      GridWalker player = GameContext.instance.walkingStage;

      // A string resource id is passed as the speaker to appendText and showRandomText; the
      // player's own lines use ActorType.CHAR_SELF instead.
      final int CHAR_ACTOR = R.string.event_s03_q00408_actor;

      switch (step) {
         case 1:
            // Wandering is paused for the talk, and only case 15 calls resumeWander to undo it.
            actor.pauseWander();
            actor.startTalk(new CallbackDispatcher(5, this, null));
            break;

         case 2:
            actor.standWaiting(actor.getTalkFacing());

            // Route by quest state: not taken yet, in progress, ready to finish, or already done
            if (!questStatus.isQuestActive() && !questStatus.isQuestCompleted())
               {appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog2); fadeOut(false); break;}

            // An active quest that is not completed goes to case 9 at any stage other than 6, by
            // this check or the next one. Only stage 6 reaches the reward at case 18, and a
            // completed quest falls through to case 24.
            if ((!questStatus.isQuestCompleted()) && (questStatus.getQuestStage() == 0))
               {setCounterAndRun(9, null); break;}

            if ((!questStatus.isQuestCompleted()) && (questStatus.getQuestStage() != 6))
               {setCounterAndRun(9, null); break;}

            if ((!questStatus.isQuestCompleted()) && (questStatus.getQuestStage() == 6))
               {setCounterAndRun(18, null); break;}

            setCounterAndRun(24, null); break;

         case 3:
            // In the player's lines the actor keeps facing them while the player plays an action
            // animation. In the actor's lines (cases 4 and 6) the actor uses standWaiting instead
            // and the player's facing is set again.
            actor.standFacing(actor.getTalkFacing());
            player.playActionAnimation(player.facing);

            appendText(ActorType.CHAR_SELF,R.string.event_s03_q00408_dialog3); fadeOut(false); break;

         case 4:
            actor.standWaiting(actor.getTalkFacing());
            player.setFacing(player.facing,true);

            appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog4A,R.string.event_s03_q00408_dialog4B,
                                  R.string.event_s03_q00408_dialog4C); fadeOut(false); break;

         case 5:
            actor.standFacing(actor.getTalkFacing());

            player.statusIcon.resetAnimation();
            player.playActionAnimation(player.facing);

            appendText(ActorType.CHAR_SELF,R.string.event_s03_q00408_dialog5); fadeOut(false); break;

         case 6:
            actor.standWaiting(actor.getTalkFacing());
            player.setFacing(player.facing,true);

            appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog6A,R.string.event_s03_q00408_dialog6B,
                                  R.string.event_s03_q00408_dialog6C); fadeOut(false); break;

         case 7:
            actor.standFacing(actor.getTalkFacing());
            positionMessageBox(optionYes1,optionNo1); break;

         case 8:
            // Accepting marks the quest active, advances its stage and shows the actor's bubble
            // with Integer.MAX_VALUE as the duration; case 9 hides the bubble. Declining jumps to
            // case 16, and an option that matches neither label does nothing here.
            if (option.equals(optionYes1))
               {questStatus.setActive(true); questStatus.advanceStage(1);
                actor.actionBubble.showFor(Integer.MAX_VALUE,null);

                actor.standWaiting(actor.getTalkFacing());
                appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog8A,R.string.event_s03_q00408_dialog8B); fadeOut(false); break; }

            if (option.equals(optionNo1))
               {setCounterAndRun(16, null); break;}

            break;

         case 9:
            actor.actionBubble.setVisible(false);

            // Stage 0 is advanced here, before the stage is read below, so the reply below is
            // picked from the advanced value.
            if (questStatus.getQuestStage() == 0)
               {questStatus.advanceStage(1);
                showRandomText(CHAR_ACTOR,R.string.event_s03_q00408_dialog_9A);}

            else {

                  // Otherwise the flag value picks one of two random line sets: one for 3, another
                  // for 2. Any other value adds no line.
                  if (QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 3)
                     {showRandomText(CHAR_ACTOR,R.string.event_s03_q00408_dialog_A_9A,R.string.event_s03_q00408_dialog_A_9B,
                                            R.string.event_s03_q00408_dialog_A_9C);}
                  else if (QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 2)
                     {showRandomText(CHAR_ACTOR,R.string.event_s03_q00408_dialog_B_9A,R.string.event_s03_q00408_dialog_B_9B,
                                            R.string.event_s03_q00408_dialog_B_9C);}

                 }

            // The flag is cleared only after it has been read, so a value set before this visit
            // shapes this visit's lines only.
            QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(0);

            // Stage 1 has its own reply. Stages 2 and 3 share a reply and call advanceStage(3),
            // and stages 4 and 5 share one and call advanceStage(5). Any other stage gets only the
            // closing random line.
            int stage = questStatus.getQuestStage();
            if (stage == 1) {
                             appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog_C_9A);}

            else if ((stage == 2)||(stage == 3)) {
                                   questStatus.advanceStage(3);
                                   appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog_C_9B);}
            else if ((stage == 4)||(stage == 5)) {
                                   questStatus.advanceStage(5);
                                   appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog_C_9C);}

            showRandomText(CHAR_ACTOR,R.string.event_s03_q00408_dialog_D_9A,R.string.event_s03_q00408_dialog_D_9B,R.string.event_s03_q00408_dialog_D_9C); fadeOut(false); break;

         case 10:
            actor.standFacing(actor.getTalkFacing());
            positionMessageBox(optionYes2,optionNo2); break;

         case 11:
            // Yes is tested through QuestHelper.isOptionChosen and leads on through cases 12 and
            // 13. No is tested with equals and jumps to case 14, and any other option does
            // nothing.
            if (QuestHelper.isOptionChosen(actor,option,optionYes2)) {
                                             actor.actionBubble.showRepeated(Integer.MAX_VALUE);
                                             appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog11); fadeOut(true); break;
                                            }

            if (option.equals(optionNo2))
               {setCounterAndRun(14, null); break;}

            break;

         case 12:
            // This class only ever sets the flag to 1 or 0, while case 9 adds lines only for
            // values 3 and 2.
            QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(1);

            actor.actionBubble.setVisible(false);
            actor.standFacing(actor.getTalkFacing());

            // After the bounce, case 13 turns the player down and ends the event without calling
            // resumeWander.
            bounceEffect(new ActorStepCallback(1,this,actor)); break;

         case 13:
            player.setFacing(Direction.DOWN,true); finishEvent(); break;

         case 14:
            appendText(CHAR_ACTOR,R.string.event_s03_q00408_dialog14A,R.string.event_s03_q00408_dialog14B); fadeOut(true); break;

         case 15:
            actor.standFacing(actor.getTalkFacing());

            actor.resumeWander(true);

            finishEvent(); break;

         case 16:
            // This is the refusal at the first choice, and case 17 then jumps to case 15.
            appendText(CHAR_ACTOR,QuestHelper.formatActorText(actor,R.string.event_s03_q00408_dialog16A),R.string.event_s03_q00408_dialog16B); fadeOut(true); break;

         case 17:
            setCounterAndRun(15, null); break;

         case 18:
            appendText(CHAR_ACTOR,QuestHelper.formatActorText(actor,R.string.event_s03_q00408_dialog18A),R.string.event_s03_q00408_dialog18B); fadeOut(true); break;

         case 19:
            // Case 21 moves back by the same 20.0f, in a direction computed from the player's
            // status icon and the actor.
            actor.advanceToward(actor.getTalkFacing(),20.0f,new CallbackDispatcher(5, this, null)); break;

         case 20:
            player.statusIcon.playAnimation(Integer.MAX_VALUE,null);

            // The stands are unlocked before showDecorUnlocked displays them.
            EventParameter.unlockStandTypes(standTypes);
            showDecorUnlocked(standTypes,0,new CallbackDispatcher(5, this, null)); break;

         case 21:
            actor.retreatFrom(EffectHelper.directionFrom(player.statusIcon,false,actor),20.0f,new CallbackDispatcher(5, this, null)); break;

         case 22:
            appendText(CHAR_ACTOR,QuestHelper.formatActorText(actor,R.string.event_s03_q00408_dialog22)); fadeOut(true); break;

         case 23:
            // The stage is advanced before finish(true), and the flag is cleared so no adventurer
            // status carries into later visits.
            questStatus.advanceStage(7);
            questStatus.finish(true);

            QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(0);

            setCounterAndRun(15, null); break;

         case 24:
            // Three groups of lines are passed for a finished quest, and case 25 then ends the
            // event through case 15.
            showRandomTextGroups(CHAR_ACTOR,
                      new Integer[]{R.string.event_s03_q00408_dialog24A,R.string.event_s03_q00408_dialog24B,R.string.event_s03_q00408_dialog24C},
                      new Integer[]{R.string.event_s03_q00408_dialog24D,R.string.event_s03_q00408_dialog24E},
                      new Integer[]{R.string.event_s03_q00408_dialog24F,R.string.event_s03_q00408_dialog24G}); fadeOut(true); break;

         case 25:
            setCounterAndRun(15, null); break;
      }
   }
}
