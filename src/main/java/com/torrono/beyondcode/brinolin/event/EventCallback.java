package com.torrono.beyondcode.brinolin.event;

import app.battle.control.BattleScene;
import app.battle.effect.BattleEffectQueue;
import app.battle.effect.EffectParams;
import app.battle.effect.ResettableDelay;
import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer callback that either restores the scene of an event, or checks the
 * current effect of a battle effect queue and applies its targets or advances
 * the queue once the countdown matches the effect's layer.
 */
public final class EventCallback implements DrawAction
{
    /*REQUIRED FIELDS*/////////////////////////////////////////////////////////
    public final Object mTarget;
    public final boolean mWinEnd;
    public final int mType;
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Construct a new callback which restores the scene of the given event.
     *
     * @param target The event to restore.
     */
    public EventCallback(final EventAbstract target,
                         final boolean winEnd)
    {
        this.mType = 0;
        this.mTarget = target;
        this.mWinEnd = winEnd;
    }

    @Override
    public void onTimePassed(final TimedAction timer)
    {
    	switch(this.mType)
    	{
    	    case 0:
    	    {
    	        final EventAbstract event = (EventAbstract) this.mTarget;
                event.restoreScene(this.mWinEnd);
                break;
    	    }
    	    case 1: //Battle Effect Callback
    	    {
    	        final BattleEffectQueue effectQueue = ((BattleEffectQueue) this.mTarget);
                final EffectParams currentEffect = effectQueue.currentEffect;

                if(currentEffect != null)
                {
                    // Acts only on the tick where the countdown equals the effect's layer;
                    // MIN_VALUE is never treated as a match.
                    final ResettableDelay effectTimer = effectQueue.effectTimer;
                    final int expected = currentEffect.layer;
                    final int counter = effectTimer.countdown;

                    if(counter != Integer.MIN_VALUE &&
                       counter == expected)
                    {
                        // An active effect with keys is applied to its targets, and anything else
                        // advances the queue.
                        if(currentEffect.active &&
                           !currentEffect.keys.isEmpty())
                        {
                            BattleScene.instance.applyToTargets(null,
                                                                effectQueue.currentEffect.maxFrames,
                                                                true,
                                                                true);
                            effectQueue.applyEffectTargets();
                        }
                        else
                        {
                            effectQueue.advanceQueue(this.mWinEnd);
                        }
                    }
                }
                
                break;
    	    }	
    		
    		default:
    			break;
    	}
    }

    /**
     * Constructs an {@link EventCallback} that watches the current effect of
     * the given {@link BattleEffectQueue}.
     *
     * @param effectQueue Player BattleEffectQueue
     * @param animTimer Not used.
     */
    public EventCallback(final BattleEffectQueue effectQueue, final float animTimer, final boolean winEnd)
    {
        this.mType = 1;
        this.mTarget = effectQueue;
        this.mWinEnd = winEnd;
    }
}
