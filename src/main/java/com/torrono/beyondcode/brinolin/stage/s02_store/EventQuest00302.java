/*
 * Shows one line of the player's own dialog through showRandomText, then walks the player a short
 * distance before ending; it writes no quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00302 extends EventAbstract
{
  public EventQuest00302()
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
    // Returns true without writing any quest state, unlike the 00301 event.
    return true;
  }

  @Override
  public final void onStart(final String arg)
  {
  }

  @Override
  public final void onEventRun(final int counter, final String arg)
  {
    // The walking stage is held only as a GridWalker, which is all that walkDistance in step 2
    // needs.
    final GridWalker stage = GameContext.instance.walkingStage;

    switch (counter)
    {
      case 1:
        // Three single-line candidates are passed, plus dialog 1D and 1E grouped in one Integer
        // array rather than as separate arguments.
        showRandomText
        (
          ActorType.CHAR_SELF,
          R.string.event_s02_q00302_dialog1A, R.string.event_s02_q00302_dialog1B, R.string.event_s02_q00302_dialog1C,
          new Integer[] { R.string.event_s02_q00302_dialog1D, R.string.event_s02_q00302_dialog1E }
        );
        fadeOut(true);
        return;

      case 2:
        // Walks 20.0f with a SceneActionHandler on this event; step 3 then finishes the event.
        stage.walkDistance(20.0f, new SceneActionHandler(this, 28));
        return;

      case 3:
        finishEvent();
        return;
    }
  }
}
