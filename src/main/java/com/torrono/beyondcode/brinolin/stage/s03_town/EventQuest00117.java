/*
 * Plays a short scene that opens the way to the hall. It shows a bounce effect and three lines
 * from the hero. One final step then sets status 2 on the first quest status, moves man03 aside
 * through the stage, and sets AVENUE_IsHALLDoorUnlocked. EventQuest00111 starts it at code 1 from
 * its needsTransition once the stage reports the core NPCs met.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.TownQuest001Stage;

/**
 * Moves MAN03 aside and unlocks the hall door
 * (QuestFlagBooleanType#AVENUE_IsHALLDoorUnlocked) once the guards have been met.
 */
public class EventQuest00117 extends EventAbstract {

  public EventQuest00117() {
    super(SceneType.STAGE);
  }

  @Override
  public final String getClassName() {
    // EventQuest00111 starts this event by EventQuest00117.class.getName(), the same string this
    // returns, so both follow the class if it is renamed.
    return this.getClass().getName();
  }

  @Override
  public final boolean runEvent() {
    return false;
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

    final WalkingStage hero = GameContext.instance.walkingStage;

    switch (eventCode) {
      case 1:
        this.bounceEffect(new CallbackDispatcher(5, this, null));
        break;
      case 2:
        // Self Dialog
        this.appendText(
            ActorType.CHAR_SELF,
            R.string.event_s03_q00117_dialog2A,
            R.string.event_s03_q00117_dialog2B,
            R.string.event_s03_q00117_dialog2C);
        this.fadeOut(true);
        break;
      case 3:
        // All three state changes happen in this one step, just before finishEvent, so none of
        // them is applied by steps 1 or 2.
        EventParameter.instance.questStatusList.get(0).setStatus(2);
        // Move Man03 Aside
        ((TownQuest001Stage) GameContext.instance.stageAssets.mapLayer).moveMan03Aside();
        // Set Door Unlocked flag
        QuestFlagManager.QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.setValue(true);
        this.finishEvent();
        break;
      default:
        break;
    }
  }

}
