/*
 * Door event that lets the hero travel to the tower clearing. Step 1 saves the hero's facing,
 * hides the main panel and lines the hero up on the door x from the ambient effect. Step 2
 * restores the facing and shows a line of dialog, step 3 offers Travel and Cancel, and step 4
 * routes the choice to step 5 or step 6. Step 5 sets travelConfirmed, which needsTransition reads
 * to change to the tower clearing, and registers a MultiCallback with the ambient effect. Step 6
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.callbacks.SwitchCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import billing.MultiCallback;

import motion.MoveAction;
import motion.MovePath;

/**
 * Door event offering travel to the tower clearing
 */
public class Event6603A extends EventAbstract {

  /**
   * Both strings are static and resolved once when the class loads. The same strings label the
   * menu in step 3 and are compared against Action in step 4.
   */
  public final static String optionTravel = GameHelper.getStringResource(R.string.event_s66_6603A_option_travel);
  public final static String optionCancel = GameHelper.getStringResource(R.string.event_s66_6603A_option_cancel);
  public boolean travelConfirmed = false;
  /**
   * Holds the facing from before walkAndStop turns the hero sideways. Step 2 restores it, so the
   * hero ends up facing as they did on arrival.
   */
  public Direction savedDirection;

  public Event6603A() {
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

  /**
   * Change to the tower clearing if travel was chosen
   */
  @Override
  public final boolean needsTransition() {
    // Returns true whether or not travel was chosen; only a confirmed choice changes the stage.
    if (travelConfirmed) {
      GameContext.instance.changeStage(StageType.TOWER_CLEARING, TowerClearingStageAssets.ACTION_SECOND);
    }
    return true;
  }

  @Override
  public final void onStart(final String SelectedOption) {
    //nothing
  }

  /**
   * Walk to the door and present the option to travel
   */
  @Override
  public final void onEventRun(final int EventCounter, final String Action) {

    final GameContext app = GameContext.instance;
    final TowerEntranceStageAssets stageAssets = ((TowerEntranceStageAssets) app.stageAssets);
    final WalkingStage hero = app.walkingStage;

    switch (EventCounter) {
      case 1:
        savedDirection = hero.facing;
        //hide main panel
        app.stageHud.setMainPanelVisible(false);

        //step up to door
        if (hero.x != stageAssets.ambientEffect.getDoorX()) {
          if (hero.x < stageAssets.ambientEffect.getDoorX()) {
            hero.walkAndStop(Direction.RIGHT, true);
          } else if (hero.x > stageAssets.ambientEffect.getDoorX()) {
            hero.walkAndStop(Direction.LEFT, true);
          }
          final MovePath oopPath = new MovePath(2);
          oopPath.addPoint(hero.x, hero.y);
          oopPath.addPoint(stageAssets.ambientEffect.getDoorX(), hero.y);
          hero.resetMove();
          hero.startMove(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, oopPath),
                  oopPath,
                  new SwitchCallback(this, 1),
                  null,
                  EasingFunction.sineOut()));
        } else {
          //already on door tile
          advanceEvent(null);
        }
        break;

      case 2:
        hero.setFacing(savedDirection, true);
        appendText(ActorType.CHAR_SELF, R.string.event_s66_6603A_dialog2);
        fadeOut(false);
        break;

      case 3:
        //show menu options
        positionMessageBox(optionTravel, optionCancel);
        break;

      case 4:
        setTextBoxVisible(false);
        // Action must be non-null at this step. Any text other than optionTravel, including
        // optionCancel, jumps to step 6 through setCounterAndRun and skips step 5.
        if (Action.equals(optionTravel)) {
          // Travel
          advanceEvent(null);
        } else {
          // Cancel
          setCounterAndRun(6, null);
        }
        break;

      case 5:
        //remember the choice and hand over to the door effect
        travelConfirmed = true;
        // Step 5 does not finish the event itself; the listener receives this event and the hero.
        stageAssets.ambientEffect.addListener(new MultiCallback(9, this, hero));
        break;

      case 6:
        //end the event
        finishEvent();
        break;
    }
  }
}
