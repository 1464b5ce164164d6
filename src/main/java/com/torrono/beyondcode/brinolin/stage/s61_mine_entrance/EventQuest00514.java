/*
 * Shows one self-talk line out of one of two sets of three ids, then finishes on the next step.
 * Exactly "golem_normal" in options selects ids 1A–1C; any other value selects 1D–1F.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00514 extends EventAbstract
{
    public EventQuest00514()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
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
    public final void onStart(String options)
    {
        // unused
    }

    @Override
    public final void onEventRun(int step, String options)
    {
        // switch on step
        switch (step)
        {
            // Dialog
            case 1:
            {
                // choose dialog set by option
                if (options.equals("golem_normal"))
                {
                    // options must be non-null, since equals is called on it; any value other than
                    // exactly "golem_normal" falls to the else set.
                    super.showRandomText(ActorType.CHAR_SELF, R.string.event_s61_q00514_dialog1A, R.string.event_s61_q00514_dialog1B,
                            R.string.event_s61_q00514_dialog1C);
                }
                else
                {
                    super.showRandomText(ActorType.CHAR_SELF, R.string.event_s61_q00514_dialog1D, R.string.event_s61_q00514_dialog1E,
                            R.string.event_s61_q00514_dialog1F);
                }
                fadeOut(true);
                break;
            }

            // Event Complete
            case 2:
            {
                // Reached after the dialog of step 1; the event ends here with no state changed.
                super.finishEvent();
                break;
            }
        }
    }
}
