/*
 * Plays a short stage event in which the player turns left, says one of three random lines, walks
 * 40 units, and the event finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00406 extends EventAbstract
{
    public EventQuest00406()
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
    public final void onStart(final String key)
    {
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onEventRun(final int stage, final String result)
    {
        final GridWalker stageAdapter = GameContext.instance.walkingStage;

        switch (stage)
        {
            // Step 1 picks dialog1A, 1B or 1C at random, and then fades out.
            case 1:
            {
                stageAdapter.setFacing(Direction.LEFT, true);
                showRandomText(ActorType.CHAR_SELF, R.string.event_s42_q00406_dialog1A,
                        R.string.event_s42_q00406_dialog1B, R.string.event_s42_q00406_dialog1C);
                fadeOut(true);
                break;
            }
            case 2:
            {
                // This step shows no dialog; the walk's handler is what it hands on, and step 3
                // then finishes the event.
                stageAdapter.walkDistance(40.0f, new SceneActionHandler(this, 28));
                break;
            }
            case 3:
            {
                finishEvent();
                break;
            }
        }
    }

}
