/*
 * Runs the clerk's talk in the store. The clerk turns to its talk facing and speaks one dialog
 * chosen through showRandomText, then turns back and resumes wandering. The dialog pool depends on
 * entry 2 of the quest status list, the entry EventQuest00301 sets, and the event writes no quest
 * state itself.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00303 extends EventAbstract
{
  public EventQuest00303()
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
    final StoreStageAssets assets = (StoreStageAssets)baseCtx.stageAssets;
    final ActorAbstract clerk = assets.bottomRightPropSprites;

    switch (counter)
    {
      case 1:
        clerk.standWaiting(clerk.getTalkFacing());
        // The later pool needs both conditions. Progress 4 gives the earlier pool and progress 5
        // or more gives the later one, while an entry that is not started gets the earlier pool
        // whatever its progress.
        if (EventParameter.instance.questStatusList.get(2).isStarted() == true && EventParameter.instance.questStatusList.get(2).getProgress() >= 5)
        {
          // Four single-line candidates, dialog 2I to 2L.
          showRandomText
          (
            ActorType.FAMILIAR,
            R.string.event_s02_q00303_dialog2I, R.string.event_s02_q00303_dialog2J, R.string.event_s02_q00303_dialog2K, R.string.event_s02_q00303_dialog2L
          );
        }
        else
        {
          // Four candidates of two lines each: 2A with 2B, 2C with 2D, 2E with 2F and 2G with 2H.
          showRandomText
          (
            ActorType.FAMILIAR,
            new Integer[] { R.string.event_s02_q00303_dialog2A, R.string.event_s02_q00303_dialog2B },
            new Integer[] { R.string.event_s02_q00303_dialog2C, R.string.event_s02_q00303_dialog2D },
            new Integer[] { R.string.event_s02_q00303_dialog2E, R.string.event_s02_q00303_dialog2F },
            new Integer[] { R.string.event_s02_q00303_dialog2G, R.string.event_s02_q00303_dialog2H }
          );
        }

        fadeOut(true);
        return;

      case 2:
        clerk.standFacing(clerk.getTalkFacing());
        // resumeWander(true) resumes the clerk's wandering, such as the wander EventQuest00207C
        // starts in its last step.
        clerk.resumeWander(true);
        finishEvent();
        return;
    }
  }
}
