/*
 * Wraps an optional listener so that battle start and completion also update shared battle state
 * through BattleScene and BattleEffect; the switch has only a default branch, so every mode acts
 * alike.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;

public final class CompletionChain implements ActionListener
{	// Forwards start and completion to the given callback (if any) and updates the battle state
	public final ActionListener callback;
	public final BattleField battle;
	public final int mode;
	
	public CompletionChain(BattleField battle, ActionListener onComplete, int startMode)
	{	this.mode = startMode;
		this.battle = battle;
		this.callback = onComplete;
	}

	@Override
	public void onStart()
	{	switch (this.mode)
		{	default:
				if (this.callback != null)
					this.callback.onStart();
				
				// Runs after the wrapped onStart, so the listener is told before applyToTargets
				// handles the target group and endBattle is called.
				BattleScene.instance.applyToTargets(null, this.battle.state.targetGroup, true, true);
				BattleEffect.endBattle();
				break;
		}
	}

	@Override
	public void onComplete()
	{	switch (this.mode)
		{	default:
				if (!this.battle.state.finished)
				{	if (this.callback != null)
						this.callback.onComplete();
					
					// Reached only while state.finished is false; a finished battle neither
					// notifies the listener nor clears the active flag.
					BattleEffect.setBattleActive(false);
				}
			
				break;
		}
	}		
}
