/*
 * Runs a three-milestone stage event for twinB on the PellaLorTwins map. Milestone 1 either turns
 * twinB up or down or starts talk, each with a CallbackDispatcher built from 5 and this event.
 * Milestone 2 shows silence or a random dialog line and then fades out. Milestone 3 turns twinB
 * down and finishes the event. onStart does nothing, and runEvent and needsTransition both return
 * true.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import pellalor.PellaLorTwins;

import game.GameContext;
public class EventQuest00303 extends EventAbstract
{
    public EventQuest00303()
    {
        super(SceneType.STAGE);      
    }
    
    @Override
    public final String getClassName() { return this.getClass().getName(); }
    
    @Override
    public final boolean runEvent() { return true; }
    
    @Override
    public final boolean needsTransition() { return true; }
    
    @Override
    public final void onStart(String derp)
    {        
    }
    
    /**
     * Milestones other than 1, 2 and 3 fall through the switch and do nothing; params is never
     * read.
     */
    @Override
    public final void onEventRun(final int milestone, final String params)
    {
        // The cast assumes the current stage map is PellaLorTwins; any other map makes this throw
        // before any milestone runs.
        ActorAbstract actorB = ((PellaLorTwins) GameContext.instance.stageAssets.mapLayer).twinB;
        
        switch (milestone)
        {
            case 1:
                GridWalker player = GameContext.instance.walkingStage;
                if (player.facing == Direction.RIGHT)
                {
                    // The comparison is inclusive: equal bottoms turn twinB UP, and only a
                    // strictly smaller player bottom turns it DOWN.
                    if (player.getBottom() >= actorB.getBottom())
                        actorB.triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
                    else
                        actorB.triggerAction(Direction.DOWN, null, new CallbackDispatcher(5, this, null));
                }
                else
                {
                    // Any facing other than RIGHT skips the turn and goes straight to talk.
                    actorB.startTalk(new CallbackDispatcher(5, this, null));
                }
                break;
         
            case 2:
                int rand = CommonUtils.randomInt(0, 2);
                // Results 0 and 1 both give the silent message, and only 2 gives dialog2A or
                // dialog2B; a result outside 0 to 2 shows nothing but still fades out.
                switch (rand)
                {
                    case 0:
                    case 1:
                        actorB.standFacing(actorB.getTalkFacing());
                        appendText(ActorType.TWIN_B, R.string.event_message_silent);
                        break;
         
                    case 2:
                        actorB.standWaiting(actorB.getTalkFacing());
                        showRandomText(ActorType.TWIN_B, R.string.event_s16_q00303_dialog2A, R.string.event_s16_q00303_dialog2B);
                        break;
                }

                // This sits after the inner switch, so the fade happens whichever text was shown.
                fadeOut(true);
                break;
         
            case 3:
                actorB.standFacing(Direction.DOWN);
                finishEvent();
                break;
         
        }
     
   }
}
