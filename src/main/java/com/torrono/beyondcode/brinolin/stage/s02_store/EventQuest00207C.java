/*
 * Runs the store-opening scene, in which the clerk from the store stage assets talks to the player
 * and then walks off. needsTransition writes the quest state: entry 1 of the quest status list
 * becomes 10, both store flags become true, and the current day count is saved as the store's
 * opening day. onEventRun is driven by a counter from 1 to 10, and each value selects one step.
 * Most steps queue dialog and call fadeOut, while step 3 picks the next step itself from the
 * display stands and the time of day.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import app.battle.effect.EffectHelper;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.crunchybit.alchemica.R;

// 퀘스트 - '매장 운영' 모드 여는 장면
public class EventQuest00207C extends EventAbstract
{
  public EventQuest00207C()
  {
    // Registers the event for the stage scene, the same scene type the other store quest events in
    // this package pass.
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
    // Returns false here, while the 00301, 00302 and 00303 events return true from runEvent.
    return false;
  }

  @Override
  public final boolean needsTransition()
  {
    EventParameter.instance.questStatusList.get(1).setStatus(10);
    QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(true);
    QuestFlagManager.QuestFlagBooleanType.STORE_IsStoreTabUnlocked.setValue(true);

    // 가게를 연 날짜를 기록합니다.
    final GeneralParameter generalParameter = GeneralParameter.current;
    // The (int) cast narrows the value getDayCount returns before it is stored as the opening day.
    generalParameter.dayStoreOpen = (int)generalParameter.getDayCount();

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
    // The cast assumes the current stage assets are StoreStageAssets; any other assets object
    // throws ClassCastException here, before any step runs.
    final StoreStageAssets assets = (StoreStageAssets)baseCtx.stageAssets;
    final ActorAbstract clerk = assets.bottomRightPropSprites;

    switch (counter)
    {
      case 1:
        {
          clerk.standWaiting(clerk.getTalkFacing());
          final Direction facing = stage.facing;

          // Only UP and DOWN facings queue dialog 1; for any other facing no text is appended, but
          // fadeOut still runs.
          if (facing == Direction.UP)
            appendText(ActorType.FAMILIAR, R.string.event_s02_q00207C_dialog1A, R.string.event_s02_q00207C_dialog1B);
          else if (facing == Direction.DOWN)
            appendText(ActorType.FAMILIAR, R.string.event_s02_q00207C_dialog1C, R.string.event_s02_q00207C_dialog1D);

          fadeOut(false);
        }
        return;

      case 2:
        // Turns the clerk according to the player's facing before the player's own lines in dialog
        // 2.
        EffectHelper.setDirectionAndRefresh(stage.facing, clerk, stage);
        appendText(ActorType.CHAR_SELF, R.string.event_s02_q00207C_dialog2A, R.string.event_s02_q00207C_dialog2B);
        fadeOut(false);
        return;

      case 3:
        {
          EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, clerk);
          clerk.actionBubble.playDelayed(Integer.MAX_VALUE, null);
          appendText(ActorType.FAMILIAR, R.string.event_s02_q00207C_dialog3A, R.string.event_s02_q00207C_dialog3B, R.string.event_s02_q00207C_dialog3C);
          // If the display stands are empty, this goes on to step 4 and then 5; otherwise
          // it skips ahead by time of day, to step 6 at night or step 8 at other times.
          if (StageParameter.isDisplayStandEmpty() == true)
          {
            advanceEvent(null);
            return;
          }

          final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
          if (timeSlot == TimeSlot.NIGHT)
          {
            // At night the counter jumps to 6, whose fadeOut leads on to step 7, where dialog 7
            // plays and advanceEvent moves to 8; in other time slots dialog 7 is skipped and step
            // 8 runs at once.
            setCounterAndRun(6, null);
            return;
          }
          else
          {
            setCounterAndRun(8, null);
            return;
          }
        }

      case 4:
        fadeOut(false);
        return;

      case 5:
        {
          ((GruffActor)clerk).overlay.enabled = true;
          clerk.actionBubble.playOpen(null);
          appendText(ActorType.FAMILIAR, R.string.event_s02_q00207C_dialog5A, R.string.event_s02_q00207C_dialog5B);
          // After dialog 5, the empty-stand path also jumps straight to step 8, so it never shows
          // the night-only dialog 7.
          setCounterAndRun(8, null);
        }
        return;

      case 6:
        fadeOut(false);
        return;

      case 7:
        {
          final ActionBubble actionBubble = clerk.actionBubble;
          actionBubble.playSequence(new SoundCallback(actionBubble, 0));
          appendText(ActorType.FAMILIAR, R.string.event_s02_q00207C_dialog7A, R.string.event_s02_q00207C_dialog7B);
          advanceEvent(null);
        }
        return;

      case 8:
        fadeOut(true);
        return;

      case 9:
        {
          ((GruffActor)clerk).overlay.enabled = false;
          clerk.actionBubble.setVisible(false);

          final Direction facing = stage.facing;
          // Both branches end the clerk at (622, 440). Facing UP moves vertically to y 440 and
          // then across to x 622, while facing DOWN moves across first and then down. For any
          // other facing no path is started.
          if (facing == Direction.UP)
          {
            // The capacity of 3 matches the three points added: the clerk's current position and
            // two corners.
            final MovePath path = new MovePath(3);
            path.addPoint(clerk.x, clerk.y);
            path.addPoint(clerk.x, 440.0f);
            path.addPoint(622.0f, 440.0f);
            clerk.followPath(path, new SceneActionHandler(this, 28));
          }
          else if (facing == Direction.DOWN)
          {
            final MovePath path = new MovePath(3);
            path.addPoint(clerk.x, clerk.y);
            path.addPoint(622.0f, clerk.y);
            path.addPoint(622.0f, 440.0f);
            clerk.followPath(path, new SceneActionHandler(this, 28));
          }
        }
        return;

      case 10:
        {
          clerk.standFacing(Direction.DOWN);
          // The clerk ends facing down and starts vertical wandering with 20.0f before the event
          // finishes.
          clerk.startWander(WanderMode.VERTICAL, 20.0f);
          finishEvent();
        }
        return;
    }
  }
}
