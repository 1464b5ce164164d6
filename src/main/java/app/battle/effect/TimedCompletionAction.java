/*
 * Modifier callback that reports an effect sprite's end and returns the sprite to a
 * PlazaSpritePool. The constructor's argument order sets the mode. Mode 0 calls the listener's
 * onStart at start; at finish it queues a task built from the listener, sprite, pool and 7 onto
 * the engine's update thread. Mode 1 does nothing at start; at finish it calls onComplete
 * directly, then recycles the sprite.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import app.text.GameHelper;
import modifier.TaskCallback;
import sprite.Sprite;
import app.stage.plaza.PlazaSpritePool;

public final class TimedCompletionAction implements TaskCallback {

	public final int mode;
	public final ActionListener completion;
	public final Sprite effect;
	public final PlazaSpritePool handler;

	@Override
	public final void onStarted(final EventContext modifier, final Object entity) {
		switch(mode) {
		case 0: {
			final ActionListener listener = this.completion;
			if(listener != null) {
				listener.onStart();
			}
			break;
		}

		default: {
			break;
		}
		}
	}

	@Override
	public final void onFinished(final EventContext modifier, final Object entity) {
		switch(mode) {
		case 0: {
			GameHelper.instance.engine.runOnUpdateThread(new androidx.emoji2.text.l_2(this.completion,this.effect,this.handler,7),true);
			break;
		}
		
		default: {
			final ActionListener listener = this.completion;
			if(listener != null) {
				listener.onComplete();
			}

			// The listener is told before the sprite goes back to the pool.
			this.handler.recycle(this.effect);
		}
		}
	}

	public TimedCompletionAction(final ActionListener completion, final Sprite effect, final PlazaSpritePool handler) {
		this.mode = 0;
		this.completion = completion;
		this.effect = effect;
		this.handler = handler;
	}
	
	public TimedCompletionAction(final ActionListener completion, final PlazaSpritePool handler, final Sprite effect) {
		mode =1;
		this.completion = completion;
		this.handler = handler;
		this.effect = effect;
	}

}
