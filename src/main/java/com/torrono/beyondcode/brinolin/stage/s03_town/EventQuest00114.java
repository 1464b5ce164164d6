/*
 * Runs a three-step talk with the stage's man03 elder actor. He starts talking, then two lines
 * show under a name from QuestHelper.getActorName, and finally he faces his talk direction and the
 * event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownQuest001Stage;

/**
 * Dialogue for MAN03.
 */
public class EventQuest00114 extends EventAbstract {

  public EventQuest00114() {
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

    final TownQuest001Stage hold = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;
    final ActorAbstract chat = hold.man03ElderActor;

    switch (eventCode) {
      case 1:
        // This step shows no text; the CallbackDispatcher goes to startTalk instead.
        chat.startTalk(new CallbackDispatcher(5, this, null));
        break;
      case 2:
        // The speaker comes from QuestHelper, given both the actor and a resource string, rather
        // than from an ActorType as in the sibling events.
        this.appendText(
            QuestHelper.getActorName(chat, R.string.event_s03_q00114_actor),
            R.string.event_s03_q00114_dialog2A,
            R.string.event_s03_q00114_dialog2B);
        this.fadeOut(true);
        break;
      case 3:
        chat.standFacing(chat.getTalkFacing());
        this.finishEvent();
        break;
      default:
        break;
    }
  }

}
