/*
 * Handles talking to guard 01, with one branch for the first conversation and another for every
 * later one. The branch is chosen by the QUEST001_SpeakGUARD_01 flag, read at the top of each
 * call. Each branch pauses the guard's wandering at step 1 and turns him toward getTalkFacing
 * while text shows. At its last step, each branch resumes wandering, sets the flag and finishes.
 * The first talk takes five steps, with the hero answering in between; later talks take three
 * steps, with one of two texts at step 2.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownQuest001Stage;

/**
 * Event responsible for dialogue when the PLayer speaks to a GuardNPC.
 */
public class EventQuest00113 extends EventAbstract {

  public EventQuest00113() {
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
  public final void onStart(String params) {

  }

  @Override
  public final void onEventRun(int eventCode, String params) {

    final GridWalker hero = GameContext.instance.walkingStage;
    final TownQuest001Stage hold = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;
    final ActorAbstract actorGuard01 = hold.guard01Actor;
    // Test flag for if the Player has talked to the Guard before..
    final QuestFlagManager.QuestFlagBooleanType flagSpeakGUARD01 =
        QuestFlagManager.QuestFlagBooleanType.QUEST001_SpeakGUARD_01;

    // Because the flag is read on every call, it is written only at the last step of each branch;
    // writing it earlier would send the remaining steps of a first talk into the repeat branch.
    if (flagSpeakGUARD01.getValue()) {
      // Choose one of two dialogues
      final int roll = CommonUtils.randomInt(0, 1);
      if (roll == 0) {
        // Complain again (multiple response variations)
        if (eventCode == 1) {
          // Pause wandering behavior and talk to PLAYER
          actorGuard01.pauseWander();
          actorGuard01.startTalk(new CallbackDispatcher(5, this, null));
        }
        else if (eventCode == 2) {
          actorGuard01.standWaiting(actorGuard01.getTalkFacing());
          final ActorType actor = ActorType.GUARD_01;
          // Passes two pairs of strings and one single string; which of them appears is decided
          // inside showRandomText.
          this.showRandomText(
              actor,
              new Integer[] {
                  R.string.event_s03_q00113_B_dialog2A,
                  R.string.event_s03_q00113_B_dialog2B },
              new Integer[] {
                  R.string.event_s03_q00113_B_dialog2C,
                  R.string.event_s03_q00113_B_dialog2D },
              R.string.event_s03_q00113_B_dialog22E);
          this.fadeOut(true);
        }
        else if (eventCode == 3) {
          actorGuard01.standFacing(actorGuard01.getTalkFacing());
          // Continue to Wander again..
          actorGuard01.resumeWander(true);
          flagSpeakGUARD01.setValue(true);
          this.finishEvent();
        }
      }
      else if (roll == 1) {
        if (eventCode == 1) {
          // Pause wandering behavior and talk to PLAYER
          actorGuard01.pauseWander();
          actorGuard01.startTalk(new CallbackDispatcher(5, this, null));
        }
        else if (eventCode == 2) {
          actorGuard01.standWaiting(actorGuard01.getTalkFacing());
          this.appendText(
              ActorType.GUARD_01,
              R.string.event_s03_q00113_C_dialog2A,
              R.string.event_s03_q00113_C_dialog2B,
              R.string.event_s03_q00113_C_dialog2C);
          this.fadeOut(true);
        }
        else if (eventCode == 3) {
          actorGuard01.standFacing(actorGuard01.getTalkFacing());
          // Continue to Wander again..
          actorGuard01.resumeWander(true);
          flagSpeakGUARD01.setValue(true);
          this.finishEvent();
        }
      }
    }
    else { // Initial use of conversation
      // The first talk alternates guard, hero and guard, so it runs through codes 1 to 5, where
      // the repeat talks stop at 3.
      if (eventCode == 1) {
        // Pause wandering behavior and talk to PLAYER
        actorGuard01.pauseWander();
        actorGuard01.startTalk(new CallbackDispatcher(5, this, null));
      }
      else if (eventCode == 2) {
        // The guard is set to standWaiting while his own text shows and to standFacing while the
        // hero speaks or the talk ends, always toward getTalkFacing.
        actorGuard01.standWaiting(actorGuard01.getTalkFacing());
        this.appendText(
            ActorType.GUARD_01,
            R.string.event_s03_q00113_A_dialog2);
        this.fadeOut(false);
      }
      else if (eventCode == 3) {
        actorGuard01.standFacing(actorGuard01.getTalkFacing());
        // PLAYER responds and turns
        hero.playActionAnimation(hero.facing);
        this.appendText(
            ActorType.CHAR_SELF,
            R.string.event_s03_q00113_A_dialog3A,
            R.string.event_s03_q00113_A_dialog3B);
        this.fadeOut(false);
      }
      else if (eventCode == 4) {
        actorGuard01.standWaiting(actorGuard01.getTalkFacing());
        hero.setFacing(hero.facing, true);
        // Guard 01 responds
        this.appendText(
            ActorType.GUARD_01,
            R.string.event_s03_q00113_A_dialog4A,
            R.string.event_s03_q00113_A_dialog4B);
        this.fadeOut(true);
      }
      else if (eventCode == 5) {
        actorGuard01.standFacing(actorGuard01.getTalkFacing());
        // Continue to Wander again..
        actorGuard01.resumeWander(true);
        flagSpeakGUARD01.setValue(true);
        this.finishEvent();
      }
    }
  }

}
