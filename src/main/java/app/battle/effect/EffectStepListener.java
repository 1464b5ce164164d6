/*
 * Drives one sprite's visibility and modifiers from task start and finish events, with the step
 * number chosen at construction selecting the behaviour. Steps 0–5 and 13 show the sprite when
 * their task starts. Steps 9–11 hide it at start and show it again at finish. Steps 6 and 7 fade
 * it out at finish, step 8 hides it at finish, and steps 12 and 14 register modifiers at finish.
 * Any unlisted step is shown at start and hidden at finish.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import app.event.util.EasingFunction;

import entity.EventData;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.ParallelModifier;
import modifier.TaskCallback;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.AlphaModifier;
import sprite.Sprite;
import context.EventContext;

public final class EffectStepListener implements TaskCallback {

	public final Sprite sprite;
	public final int step;

	public EffectStepListener(final Sprite sprite, final int action) {
		this.step = action;
		this.sprite = sprite;
	}

	@Override
	public void onFinished(EventContext collectionName, Object item) {
		// The cast runs on every call even though the result is not read, so an item that is not
		// an EventData throws ClassCastException before any step is handled.
		final EventData i = (EventData) item;
		final Sprite sprite = this.sprite;

		switch (step) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				// Steps 6 and 7 are identical: alpha runs from 0.3 to 0 with sine-out easing, over
				// 0.2 seconds passed through BattleParameter.scaleValue.
				float time = BattleParameter.scaleValue(0.2f, false);
				EasingFunction e = EasingFunction.sineOut();
				sprite.registerEntityModifier(new AlphaModifier(time, 0.3f, 0f, null, e, 0));
				break;
			case 7:
				time = BattleParameter.scaleValue(0.2f, false);
				e = EasingFunction.sineOut();
				sprite.registerEntityModifier(new AlphaModifier(time, 0.3f, 0f, null, e, 0));
				break;
			case 8:
				sprite.setVisible(false);
				break;
			case 9:
				sprite.setVisible(true);
				break;
			case 10:
				sprite.setVisible(true);
				break;
			case 11:
				sprite.setVisible(true);
				break;
			case 12:
				time = BattleParameter.scaleValue(0.6f, false);

				sprite.registerEntityModifier(new AlphaModifier(time, 0f, -360f, 3));
				break;
			case 13:
				break;
			case 14:
				// The scale runs from 0.05 to 0.6 over 1 second, and the alpha sequence lasts 0.1
				// + 0.6 + 0.3 = 1.0 second, so both halves of the parallel modifier end together
				// before the ModifierAction built with -1 is registered.
				final ScaleModifier sc = new ScaleModifier(1f, 0.05f, 0.6f);
				final AlphaModifier fin1 = new AlphaModifier(0.1f, 0.0f, 0.3f, 0);
				final DelayModifier pause = new DelayModifier(0.6f);
				EasingFunction func = EasingFunction.sineIn();
				final AlphaModifier fin2 = new AlphaModifier(0.3f, 0.3f, 0.0f, null, func, 0);

				Modifier s = new SequenceModifier(null, null, new Modifier[] { fin1, pause, fin2 } );
				Modifier[] anim = new Modifier[] { sc, s };
				ModifierAction loop = new ModifierAction(new ParallelModifier(null, anim), -1);
				sprite.registerEntityModifier(loop);
				break;
			default:
				sprite.setVisible(false);
				break;
		}
	}

	@Override
	public void onStarted(EventContext collectionName, Object item) {
		EventData i = (EventData) item;
		Sprite sprite = this.sprite;

		switch(step) {
			case 0:
				sprite.setVisible(true);
				break;
			case 1:
				sprite.setVisible(true);
				break;
			case 2:
				sprite.setVisible(true);
				break;
			case 3:
				sprite.setVisible(true);
				break;
			case 4:
				sprite.setVisible(true);
				break;
			case 5:
				sprite.setVisible(true);
				break;
			case 6:
				break;
			case 7:
				break;
			case 8:
				break;
			case 9:
				// Steps 9–11 are the inverse of the default case: hidden while the task runs and
				// shown at finish.
				sprite.setVisible(false);
				break;
			case 10:
				sprite.setVisible(false);
				break;
			case 11:
				sprite.setVisible(false);
				break;
			case 12:
				break;
			case 13:
				sprite.setVisible(true);
				break;
			case 14:
				break;

			default:
				sprite.setVisible(true);
				break;
		}
	}

}
