/*
 * Passes start and completion of a BattleEffectQueue's current effect on to that effect's
 * listener, and moves the queue along once the effect is no longer active.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class EffectQueueCallback implements ActionListener
{
	/**
	 * Picks a branch, but both branches of each method do the same thing, so every value behaves
	 * alike.
	 */
	public final int kind;
	
    public final BattleEffectQueue owner;

    public EffectQueueCallback (BattleEffectQueue parent, int classification)
    {
        kind = classification;
        owner= parent;
    }

@Override
public final void onComplete ()
{
	switch (kind)
	{
       case 0: {
        BattleEffectQueue watched = owner;
        // A completion is ignored while the current effect is active. Otherwise its listener hears
        // completion before advanceQueue(false) moves on.
        if (!watched.currentEffect.active)
        {
            ActionListener nextCallback = watched.currentEffect.callback;
            if (nextCallback != null)
            {
                nextCallback.onComplete();
            }

            watched.advanceQueue(false);
        }
    }
	break;
	
	default: {
            BattleEffectQueue watched = owner;
            if (!watched.currentEffect.active)
            {
                ActionListener nextCallback = watched.currentEffect.callback;
                if (nextCallback != null)
                {
                    nextCallback.onComplete();
                }

                watched.advanceQueue(false);
            }
        }
	break;
	}
}

@Override
public final void onStart ()
{
	switch (kind)
	{
	case 0: {
        // Start goes to the current effect's listener if it has one; the queue itself is left
        // unchanged.
        final ActionListener nextCallback = owner.currentEffect.callback;
        if (nextCallback != null)
            nextCallback.onStart();
    }
	break;
	
	default: {
        final ActionListener nextCallback = owner.currentEffect.callback;
        if (nextCallback != null)
        {
            nextCallback.onStart();
        }
    }
	break;
	}
}

}
