/*
 * Moves a sprite through an event's start and finish, then signals a listener through its onStart.
 * The constructor's argument order picks the mode. A listener followed by a sprite gives mode 1,
 * which shows tile 3 on start. A sprite followed by a listener gives mode 0, which starts a frame
 * animation on finish.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class StepTarget implements TaskCallback
{	public final AnimatedSprite target;
	public final ActionListener callback;
	public final int mode;
	
	public StepTarget(ActionListener complete, AnimatedSprite target)
	{	mode = 1;
		this.callback = complete;
		this.target = target;
	}

	public StepTarget(AnimatedSprite target, ActionListener onComplete)
	{	mode = 0;
		this.target = target;
		this.callback = onComplete;
	}
	
	@Override
	public void onStarted(EventContext ec, Object data)
	{	switch(this.mode)
		{	case 1:
				EventData intEvent = (EventData)data;
				
				this.target.setCurrentTileIndex(3);
				break;
		
			default:
				EventData mapEvent = (EventData)data;
				
				break;	
		}
	}

	@Override
	public void onFinished(EventContext ec, Object data)
	{	switch (this.mode)
		{	case 1:
				EventData intEvent = (EventData)data;
				
				// A null listener is skipped; in both modes only onStart is called, never
				// onComplete.
				if (this.callback != null)
					this.callback.onStart();
				
				break;
			
			default:
				EventData mapEvent = (EventData)data;
			
				// The 150 is scaled by BattleParameter before use, so the real duration can differ
				// from 150.
				long duration = BattleParameter.scaleLongValue(150L);
				// The 0,1,2,1 order steps out and back, so repeating it cycles without a jump from
				// 2 to 0.
				int[] frames = {0,1,2,1};
				
				this.target.animate(duration, frames, Integer.MAX_VALUE, null);

				if (this.callback != null)
					this.callback.onStart();
				
				break;
		}
	}		
}
