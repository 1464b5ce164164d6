/*
 * Shows a sprite when an event starts, animates it through BattleEffectPack with a follow-up
 * callback, and hides it when the event finishes. Mode 0 passes an ActionCallback of kind 5. Every
 * other mode first sets the activity delay to 5.0 and passes a DispatchCallback of kind 21.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import billing.DispatchCallback;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ShowAndWaitStep implements TaskCallback
{	public final AnimatedSprite sprite;
	public final ActionListener callback;
	public final int mode;
	public final BattleEffectPack pack;
	
	public ShowAndWaitStep(int mode, AnimatedSprite targetSprite, ActionListener whenDone, BattleEffectPack context)
	{	this.mode = mode;
		this.pack = context;
		this.sprite = targetSprite;
		this.callback = whenDone;
		this.helper = context;
		this.target = targetSprite;
	}

	/** pack and sprite under the names ActionDispatcher kind 5 reads (the sprite goes back to the pack's pool). */
	public final BattleEffectPack helper;
	public final AnimatedSprite target;

	@Override
	public void onStarted(EventContext ec, Object data)
	{	switch (this.mode)
		{	default:
				EventData mapEvent = (EventData)data;
				GameHelper.getActivityData().setDelay(5.0f);
			
				this.sprite.setVisible(true);
				BattleEffectPack.animateSprite(this.sprite, new DispatchCallback(this, 21));
				break;
				
			case 0:
				// In every branch data must be null or an EventData, or the cast throws
				// ClassCastException.
				EventData intEvent = (EventData)data;
			
				this.sprite.setVisible(true);
				BattleEffectPack.animateSprite(this.sprite, new ActionCallback(this, 5));				
				break;
		}
	}

	@Override
	public void onFinished(EventContext ec, Object data)
	{	switch (this.mode)
		{	case 0:
				EventData mapEvent = (EventData)data;
				
				this.sprite.setVisible(false);
				break;
				
			default:
				EventData intEvent = (EventData)data;
			
				// Both branches only hide the sprite; neither calls the stored callback here.
				this.sprite.setVisible(false);
				break;
		}
	}
}
