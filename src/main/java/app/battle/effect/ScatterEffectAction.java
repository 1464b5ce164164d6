/*
 * Modifier callback that hides or shows a sprite and launches a POUND_MULTIPLE_SCATTER effect. The
 * effect runs from the actor's top-right corner to the target's, with actor, target and params
 * taken from the BattleEffectSet. The constructor's argument order sets the mode. Mode 0 notifies
 * the listener and launches the effect when the modifier starts, then hides the sprite when it
 * finishes. Mode 1 hides the sprite at start; at finish it shakes the screen, shows the sprite,
 * notifies the listener and launches the effect.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import context.EventContext;
import app.text.GameHelper;
import modifier.TaskCallback;
import sprite.Sprite;

public final class ScatterEffectAction implements TaskCallback {

	public final int mode;
	public final BattleEffectSet actors;
	public final Sprite sprite;
	public final ActionListener completion;
	public final BattleEffect effectHandler;
	public final EventData timing;

	@Override
	public final void onStarted(final EventContext modifier, final Object entity) {
		switch(mode) {
		case  0:{
			final ActionListener listener = this.completion;
			if(listener != null) {
				listener.onStart();
			}

			// The corners come from the right and top bounds of actor and target as they stand at
			// this moment, so a moved actor shifts the effect's path.
			final BattleEffect set = this.actors;
			float startX = set.actor.getRightBound();
			float startY = set.actor.getTopBound();
			float endX = set.target.getRightBound();
			float endY = set.target.getTopBound();
			BattleActor actor = set.actor;
			BattleActor target = set.target;
			EffectParams params = set.battleInfo;
			EffectType type = EffectType.POUND_MULTIPLE_SCATTER;
			ActionListener callback = null;
			this.effectHandler.start(startX, startY, endX, endY, actor, target, params, type, this.timing, true, callback);
			break;
		}

		default: {
			this.sprite.setVisible(false);
		}
		}
	}

	@Override
	public final void onFinished(final EventContext modifier, final Object entity) {
		switch(mode) {
		case 0: {
			this.sprite.setVisible(false);
			break;
		}
		default: {
			GameHelper.getActivityData().startShake(5);
			this.sprite.setVisible(true);
			final ActionListener listener = this.completion;
			if(listener != null) {
				// Mode 1 calls onStart, not onComplete, on the listener, even though its modifier
				// has already finished.
				listener.onStart();
			}

			final BattleEffect set = this.actors;
			float startX = set.actor.getRightBound();
			float startY = set.actor.getTopBound();
			float endX = set.target.getRightBound();
			float endY = set.target.getTopBound();
			BattleActor actor = set.actor;
			BattleActor target = set.target;
			EffectParams params = set.battleInfo;
			EffectType type = EffectType.POUND_MULTIPLE_SCATTER;
			ActionListener callback = null;
			this.effectHandler.start(startX, startY, endX, endY, actor, target, params, type, this.timing, true, callback);
		}
		}
	}

	public ScatterEffectAction(final BattleEffectSet actors, final ActionListener completion, final BattleEffect effectHandler, final EventData timing, final Sprite sprite) {
		this.mode = 0;
		this.actors = actors;
		this.completion = completion;
		this.effectHandler = effectHandler;
		this.timing = timing;
		this.sprite = sprite;
	}
	
	public ScatterEffectAction(final BattleEffectSet actors, final Sprite sprite, final ActionListener completion, final BattleEffect effectHandler, final EventData timing) {
		mode = 1;
		this.actors = actors;
		this.sprite = sprite;
		this.completion = completion;
		this.effectHandler = effectHandler;
		this.timing = timing;
	}

}
