/*
 * Plays a short talk with the merchant man in four steps of onEventRun, chosen by eventCode. First
 * the merchant starts talking. Then the hero plays an action animation to the right and speaks.
 * The merchant answers with four lines, and finally he turns right and the event ends. Steps 2 and
 * 3 share the savedDirection field, so the hero's facing from before the action animation can be
 * put back afterwards.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownQuest001Stage;

/**
 * Dialogue with the merchant man.
 */
public class EventQuest00110 extends EventAbstract {

  public EventQuest00110() {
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

  /**
   * Written in step 2 and read in step 3; as a Java field it is null until step 2 has run.
   */
  public Direction savedDirection;

  @Override
  public final void onEventRun(int eventCode, String params) {

    final TownQuest001Stage hold = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;
    final GridWalker hero = GameContext.instance.walkingStage;
    final ActorAbstract man = hold.merchantManActor;

    switch (eventCode) {
      case 1:
        man.startTalk(new CallbackDispatcher(5, this, null));
        break;
      case 2:
        // Add Dialogue to talk bubble
        this.savedDirection = hero.facing;
        hero.playActionAnimation(Direction.RIGHT);
        this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00110_dialog2);
        this.fadeOut(false);
        break;
      case 3:
        // The facing has to be restored before the next line, because the merchant is turned to
        // the opposite of hero.facing; this way he faces the hero along the direction saved in
        // step 2.
        hero.setFacing(this.savedDirection, true);
        man.standWaiting(hero.facing.getOpposite());
        this.appendText(
            R.string.event_s03_q00110_actor,
            R.string.event_s03_q00110_A_dialog3A,
            R.string.event_s03_q00110_A_dialog3B,
            R.string.event_s03_q00110_A_dialog3C,
            R.string.event_s03_q00110_A_dialog3D);
        this.fadeOut(true);
        break;
      case 4:
        man.standFacing(Direction.RIGHT);
        this.finishEvent();
        break;
      default:
        break;
    }
  }

}
