/*
 * Scripts a short stage scene in which the player, placed at grid cell (6, 7), is walked along a
 * fixed path, pauses, and turns through several directions before speaking a line. needsTransition
 * sets entry 2 of the quest status list to 1, the entry that EventQuest00303 later checks.
 * onEventRun runs four steps in counter order. Step 1 dims the HUD, shows the centerAOneTexture
 * overlay and starts the path, and step 3 hides that overlay again, so those two steps stay
 * paired.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00301 extends EventAbstract
{
  public EventQuest00301()
  {
    super(SceneType.STAGE);
  }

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
    EventParameter.instance.questStatusList.get(2).setStatus(1);
    return true;
  }

  @Override
  public final void onStart(final String arg)
  {
  }

  @Override
  public final void onEventRun(final int counter, final String arg)
  {
    final GameContext baseCtx = GameContext.instance;
    final WalkingStage stage = baseCtx.walkingStage;

    switch (counter)
    {
      case 1:
        {
          baseCtx.stageHud.dimTo(0.5f);
          ((StoreStageAssets)baseCtx.stageAssets).centerAOneTexture.show();

          // Placement comes before pausing and walking, so the path points below start from
          // wherever placeAtGrid left the player.
          stage.placeAtGrid(6, 7, Direction.RIGHT);
          stage.setPaused(true);
          stage.walkAndStop(Direction.UP, true);

          final MovePath path = new MovePath(4);
          // From start (x, y) the path goes up 80 to (x, y-80), left 40 to (x-40, y-80), then up
          // 120 more to (x-40, y-200). The four points match the capacity of 4.
          path.addPoint(stage.x, stage.y);
          path.addPoint(stage.x, stage.y - 80.0f);
          path.addPoint(stage.x - 40.0f, stage.y - 80.0f);
          path.addPoint(stage.x - 40.0f, stage.y - 200.0f);
          stage.startPath(path, new SceneActionHandler(this, 28));
        }
        return;

      case 2:
        {
          stage.statusIcon.playIdle();
          // Waits 0.6 seconds with the status icon idle before the dispatcher built on this event
          // fires.
          runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
        }
        return;

      case 3:
        {
          ((StoreStageAssets)baseCtx.stageAssets).centerAOneTexture.hide();
          // The player turns left, then up, then right, in that order, as the overlay is hidden.
          stage.walkSequence(new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT });

          appendText(ActorType.CHAR_SELF, R.string.event_s02_q00301_dialog3A, R.string.event_s02_q00301_dialog3B);
          fadeOut(true);
        }
        return;

      case 4:
        {
          stage.setFacing(Direction.DOWN, true);
          // Facing down and refreshing the tile position makes the player's tile match where the
          // path ended, before the event finishes.
          stage.updateTilePosition();
          finishEvent();
        }
        return;
    }
  }
}
