/*
 * Plays scale and spin animations on the target actor's body for seven effect types, each built as
 * a SequenceModifier of timed steps whose durations pass through BattleParameter.scaleValue.
 * playEffectOnTarget picks the case, builds the completion listener, clears any modifiers already
 * on the body and registers the new sequence; the positional playEffect declines every type. Three
 * cases also start a helper effect found through BattleEffect.findHandler, first writing tint and
 * sometimes delay into the shared battleInfo parameters they pass along. Completion runs through
 * EffectFinishHandler, EffectEndHandler or EffectListener, each given this effect and the target
 * actor.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import app.event.util.EasingFunction;
import app.touch.TouchControl;
import entity.EventData;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleModifier;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;

public final class SquashEffects extends BattleEffect {
	/**
	 * Puts the body back to scale 1 with its scale center at the middle of its width and height,
	 * then drops every modifier still attached. A body 80 wide and 120 tall gets its scale center
	 * at (40, 60). Only targetActor is read; the effect argument is not touched.
	 */
	public static void resetAndCenter(SquashEffects effect, BattleActor targetActor) {
		targetActor.body.setScale(1.0F);
		TouchControl body = targetActor.body;
		body.setScaleCenter(body.getWidth() * 0.5F, body.getHeight() * 0.5F);
		body.clearEntityModifiers();
	}

	/**
	 * Returns four game effect types, while handles accepts seven; SQUASH_BOUNCE, SQUASH_TREMOR
	 * and BOUNCE are accepted by handles but are not listed here.
	 */
	@Override
	public final BattleGameMusic.GameEffectType[] getEffectTypes() {
		return new BattleGameMusic.GameEffectType[]{BattleGameMusic.GameEffectType.SQUASH, BattleGameMusic.GameEffectType.CRUSH_GRIP, BattleGameMusic.GameEffectType.SHRUNK_REPEAT, BattleGameMusic.GameEffectType.ROTATE_REPEAT};
	}

	/**
	 * True exactly for the seven types that playEffectOnTarget builds a sequence for; those same
	 * seven are the only cases there that return true.
	 */
	@Override
	public final boolean handles(EffectType type) {
		switch (type) {
			case SQUASH:
			case SQUASH_BOUNCE:
			case SQUASH_TREMOR:
			case CRUSH_GRIP:
			case SHRUNK_REPEAT:
			case ROTATE_REPEAT:
			case BOUNCE:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Nothing to prepare: every animation here drives the target body's modifiers, so no scene
	 * objects or sprites are created, and reset and release below are empty too.
	 */
	@Override
	public final void setupScene(SceneContext font) {
	}

	@Override
	public final void createSprites(org.andengine.engine.Engine engine, ResourceLoader loader) {
	}

	/**
	 * The positional form declines every type by returning false, so these effects can only be
	 * played through playEffectOnTarget.
	 */
	@Override
	public final boolean playEffect(float startX, float startY, float targetX, float targetY, EffectType type, EventData event, boolean notifyEnd, ActionListener listener) {
		return false;
	}

	/**
	 * Returns true once a sequence is registered on the target body and false for any other type.
	 * Each case clears the body's modifiers first, so starting one of these replaces whatever
	 * animation the body was running.
	 */
	@Override
	public final boolean playEffectOnTarget(EffectType type, EventData event, boolean notifyEnd, ActionListener listener) {
		switch (type) {
			case SQUASH: {
				BattleActor targetActor = this.target;
				// The end listener is wrapped in a NestedActionListener (index 1) only when the
				// shared battleInfo names SQUASH itself as the effect type; when SQUASH runs as
				// part of another effect, the caller's listener is used unchanged.
				ActionListener endListener = this.battleInfo.effectType != EffectType.SQUASH ? listener : new NestedActionListener(this, listener, 1);
				TouchControl body = targetActor.body;
				body.clearEntityModifiers();
				// Reapplies the body's own scale anchor before scaling starts, so all six steps
				// scale about that anchor point.
				body.setScaleAnchor(body.scaleAnchor);
				EffectFinishHandler finishHandler = new EffectFinishHandler(this, notifyEnd, endListener, targetActor, 1);
				float duration1 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing1 = EasingFunction.bounceIn();
				// Six steps alternate bounceIn and bounceOut easing: the first scale pair goes 1.0
				// to 1.2 to 1.0 while the second goes 1.0 to 0.5, then wobbles between 0.5 and
				// 0.65 twice, and ends back at 1.0 for both pairs. The base times 0.2 + 4 × 0.05 +
				// 0.8 add up to 1.2 s before scaling. SQUASH_BOUNCE, SQUASH_TREMOR and CRUSH_GRIP
				// repeat these exact values, so a change to the keyframes has to be made in all
				// four.
				ScaleModifier step1 = new ScaleModifier(duration1, 1.0F, 1.2F, 1.0F, 0.5F, null, easing1, 1);
				float duration2 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing2 = EasingFunction.bounceOut();
				ScaleModifier step2 = new ScaleModifier(duration2, 1.2F, 1.0F, 0.5F, 0.65F, null, easing2, 1);
				float duration3 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing3 = EasingFunction.bounceIn();
				ScaleModifier step3 = new ScaleModifier(duration3, 1.0F, 1.2F, 0.65F, 0.5F, null, easing3, 1);
				float duration4 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing4 = EasingFunction.bounceOut();
				ScaleModifier step4 = new ScaleModifier(duration4, 1.2F, 1.0F, 0.5F, 0.65F, null, easing4, 1);
				float duration5 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing5 = EasingFunction.bounceIn();
				ScaleModifier step5 = new ScaleModifier(duration5, 1.0F, 1.2F, 0.65F, 0.5F, null, easing5, 1);
				float duration6 = BattleParameter.scaleValue(0.8F, false);
				EasingFunction easing6 = EasingFunction.bounceOut();
				ScaleModifier step6 = new ScaleModifier(duration6, 1.2F, 1.0F, 0.5F, 1.0F, null, easing6, 1);
				Modifier[] steps = new Modifier[]{step1, step2, step3, step4, step5, step6};
				// finishHandler runs once the last step has finished; it carries notifyEnd, the
				// chosen end listener, the target and index 1, which differs from the 2 and 0 used
				// by SQUASH_BOUNCE and BOUNCE.
				SequenceModifier squash = new SequenceModifier(null, finishHandler, steps);
				body.registerEntityModifier(squash);
				return true;
			}
			case SQUASH_BOUNCE: {
				BattleActor targetActor = this.target;
				// Same rule as SQUASH: the NestedActionListener (index 2) is used only when
				// battleInfo names SQUASH_BOUNCE.
				ActionListener endListener = this.battleInfo.effectType != EffectType.SQUASH_BOUNCE ? listener : new NestedActionListener(this, listener, 2);
				TouchControl body = targetActor.body;
				body.clearEntityModifiers();
				body.setScaleAnchor(body.scaleAnchor);
				// Only the index 2 passed to the handler and nested listener tells this case apart
				// from SQUASH; the six scale steps are identical.
				EffectFinishHandler finishHandler = new EffectFinishHandler(this, notifyEnd, endListener, targetActor, 2);
				float duration1 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing1 = EasingFunction.bounceIn();
				ScaleModifier step1 = new ScaleModifier(duration1, 1.0F, 1.2F, 1.0F, 0.5F, null, easing1, 1);
				float duration2 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing2 = EasingFunction.bounceOut();
				ScaleModifier step2 = new ScaleModifier(duration2, 1.2F, 1.0F, 0.5F, 0.65F, null, easing2, 1);
				float duration3 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing3 = EasingFunction.bounceIn();
				ScaleModifier step3 = new ScaleModifier(duration3, 1.0F, 1.2F, 0.65F, 0.5F, null, easing3, 1);
				float duration4 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing4 = EasingFunction.bounceOut();
				ScaleModifier step4 = new ScaleModifier(duration4, 1.2F, 1.0F, 0.5F, 0.65F, null, easing4, 1);
				float duration5 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing5 = EasingFunction.bounceIn();
				ScaleModifier step5 = new ScaleModifier(duration5, 1.0F, 1.2F, 0.65F, 0.5F, null, easing5, 1);
				float duration6 = BattleParameter.scaleValue(0.8F, false);
				EasingFunction easing6 = EasingFunction.bounceOut();
				ScaleModifier step6 = new ScaleModifier(duration6, 1.2F, 1.0F, 0.5F, 1.0F, null, easing6, 1);
				Modifier[] steps = new Modifier[]{step1, step2, step3, step4, step5, step6};
				SequenceModifier squash = new SequenceModifier(null, finishHandler, steps);
				body.registerEntityModifier(squash);
				return true;
			}
			case SQUASH_TREMOR: {
				BattleActor targetActor = this.target;
				// The RINGWIDE_SINGLE handler is looked up now, but it is only handed to the
				// end-of-sequence listener together with the event, so nothing from it is started
				// before the squash completes.
				BattleEffect ringEffect = BattleEffect.findHandler(EffectType.RINGWIDE_SINGLE);
				ActionListener endListener = this.battleInfo.effectType != EffectType.SQUASH_TREMOR ? listener : new NestedActionListener(this, listener, 3);
				TouchControl body = targetActor.body;
				body.clearEntityModifiers();
				body.setScaleAnchor(body.scaleAnchor);
				// EffectListener replaces the finish handler used by the other squash cases and
				// receives notifyEnd, the ring handler, the event, the end listener and the
				// target.
				EffectListener tremorListener = new EffectListener(this, notifyEnd, ringEffect, event, endListener, targetActor);
				float duration1 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing1 = EasingFunction.bounceIn();
				ScaleModifier step1 = new ScaleModifier(duration1, 1.0F, 1.2F, 1.0F, 0.5F, null, easing1, 1);
				float duration2 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing2 = EasingFunction.bounceOut();
				ScaleModifier step2 = new ScaleModifier(duration2, 1.2F, 1.0F, 0.5F, 0.65F, null, easing2, 1);
				float duration3 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing3 = EasingFunction.bounceIn();
				ScaleModifier step3 = new ScaleModifier(duration3, 1.0F, 1.2F, 0.65F, 0.5F, null, easing3, 1);
				float duration4 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing4 = EasingFunction.bounceOut();
				ScaleModifier step4 = new ScaleModifier(duration4, 1.2F, 1.0F, 0.5F, 0.65F, null, easing4, 1);
				float duration5 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing5 = EasingFunction.bounceIn();
				ScaleModifier step5 = new ScaleModifier(duration5, 1.0F, 1.2F, 0.65F, 0.5F, null, easing5, 1);
				float duration6 = BattleParameter.scaleValue(0.8F, false);
				EasingFunction easing6 = EasingFunction.bounceOut();
				ScaleModifier step6 = new ScaleModifier(duration6, 1.2F, 1.0F, 0.5F, 1.0F, null, easing6, 1);
				Modifier[] steps = new Modifier[]{step1, step2, step3, step4, step5, step6};
				SequenceModifier squash = new SequenceModifier(null, tremorListener, steps);
				body.registerEntityModifier(squash);
				return true;
			}
			case CRUSH_GRIP: {
				BattleActor targetActor = this.target;
				// createEffect builds the end listener from the CRUSH_GRIP types, the target,
				// notifyEnd and the caller's listener, instead of the battleInfo type check used
				// by the plain squash cases.
				ActionListener endListener = createEffect(EffectType.CRUSH_GRIP, targetActor, true, true, true, true, BattleGameMusic.GameEffectType.CRUSH_GRIP, notifyEnd, listener, true, true);
				EffectType poundType = EffectType.POUND;
				BattleEffect poundEffect = BattleEffect.findHandler(poundType);
				// The tint is written into the shared battleInfo before the pound starts, so both
				// pound instances, and anything later given battleInfo, see Color.a.
				this.battleInfo.tint = Color.a;
				// Two POUND effects start 40 units left and right of the target's right bound and
				// 20 above its top bound; only the first passes true for its notify flag, and
				// neither gets a listener.
				poundEffect.start(0.0F, 0.0F, targetActor.getRightBound() - 40.0F, targetActor.getTopBound() - 20.0F, this.actor, this.target, this.battleInfo, poundType, event, true, null);
				poundEffect.start(0.0F, 0.0F, targetActor.getRightBound() + 40.0F, targetActor.getTopBound() - 20.0F, this.actor, this.target, this.battleInfo, poundType, event, false, null);
				TouchControl body = targetActor.body;
				body.clearEntityModifiers();
				body.setScaleAnchor(body.scaleAnchor);
				// EffectEndHandler with index 0; it takes no notifyEnd because that flag has
				// already gone into createEffect.
				EffectEndHandler endHandler = new EffectEndHandler(this, endListener, targetActor, 0);
				float duration1 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing1 = EasingFunction.bounceIn();
				ScaleModifier step1 = new ScaleModifier(duration1, 1.0F, 1.2F, 1.0F, 0.5F, null, easing1, 1);
				float duration2 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing2 = EasingFunction.bounceOut();
				ScaleModifier step2 = new ScaleModifier(duration2, 1.2F, 1.0F, 0.5F, 0.65F, null, easing2, 1);
				float duration3 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing3 = EasingFunction.bounceIn();
				ScaleModifier step3 = new ScaleModifier(duration3, 1.0F, 1.2F, 0.65F, 0.5F, null, easing3, 1);
				float duration4 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing4 = EasingFunction.bounceOut();
				ScaleModifier step4 = new ScaleModifier(duration4, 1.2F, 1.0F, 0.5F, 0.65F, null, easing4, 1);
				float duration5 = BattleParameter.scaleValue(0.05F, false);
				EasingFunction easing5 = EasingFunction.bounceIn();
				ScaleModifier step5 = new ScaleModifier(duration5, 1.0F, 1.2F, 0.65F, 0.5F, null, easing5, 1);
				float duration6 = BattleParameter.scaleValue(0.8F, false);
				EasingFunction easing6 = EasingFunction.bounceOut();
				ScaleModifier step6 = new ScaleModifier(duration6, 1.2F, 1.0F, 0.5F, 1.0F, null, easing6, 1);
				Modifier[] steps = new Modifier[]{step1, step2, step3, step4, step5, step6};
				SequenceModifier squash = new SequenceModifier(null, endHandler, steps);
				body.registerEntityModifier(squash);
				return true;
			}
			case SHRUNK_REPEAT: {
				BattleActor targetActor = this.target;
				ActionListener endListener = createEffect(EffectType.SHRUNK_REPEAT, targetActor, true, true, true, true, BattleGameMusic.GameEffectType.SHRUNK_REPEAT, notifyEnd, listener, true, true);
				EffectType chargeType = EffectType.CHARGE_UP_2;
				BattleEffect chargeEffect = BattleEffect.findHandler(chargeType);
				this.battleInfo.tint = Color.a;
				// A single CHARGE_UP_2 effect starts at the target's right and top bounds with its
				// notify flag false and no listener.
				chargeEffect.start(0.0F, 0.0F, targetActor.getRightBound(), targetActor.getTopBound(), this.actor, this.target, this.battleInfo, chargeType, event, false, null);
				TouchControl body = targetActor.body;
				// No setScaleAnchor call here, unlike the squash cases, so the shrinks scale about
				// whatever anchor the body already has.
				body.clearEntityModifiers();
				EffectEndHandler endHandler = new EffectEndHandler(this, endListener, targetActor, 1);
				float shrinkDuration1 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing1 = EasingFunction.bounceIn();
				// Both scale pairs go from 1.1 to 0.6 in each shrink, so the body jumps from 0.6
				// back up to 1.1 at the start of each of the three shrinks and is left at 0.6.
				// Base time is 3 × 0.2 + 2 × 0.1 = 0.8 s.
				ScaleModifier shrink1 = new ScaleModifier(shrinkDuration1, 1.1F, 0.6F, 1.1F, 0.6F, null, easing1, 1);
				float pauseDuration1 = BattleParameter.scaleValue(0.1F, false);
				DelayModifier pause1 = new DelayModifier(pauseDuration1);
				float shrinkDuration2 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing2 = EasingFunction.bounceIn();
				ScaleModifier shrink2 = new ScaleModifier(shrinkDuration2, 1.1F, 0.6F, 1.1F, 0.6F, null, easing2, 1);
				float pauseDuration2 = BattleParameter.scaleValue(0.1F, false);
				DelayModifier pause2 = new DelayModifier(pauseDuration2);
				float shrinkDuration3 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing3 = EasingFunction.bounceIn();
				ScaleModifier shrink3 = new ScaleModifier(shrinkDuration3, 1.1F, 0.6F, 1.1F, 0.6F, null, easing3, 1);
				Modifier[] steps = new Modifier[]{shrink1, pause1, shrink2, pause2, shrink3};
				SequenceModifier shrink = new SequenceModifier(null, endHandler, steps);
				body.registerEntityModifier(shrink);
				return true;
			}
			case ROTATE_REPEAT: {
				BattleActor targetActor = this.target;
				ActionListener endListener = createEffect(EffectType.ROTATE_REPEAT, targetActor, true, true, true, true, BattleGameMusic.GameEffectType.ROTATE_REPEAT, notifyEnd, listener, true, true);
				EffectType bladeType = EffectType.ROTARY_BLADE_1_SINGLE;
				BattleEffect bladeEffect = BattleEffect.findHandler(bladeType);
				EffectParams params = this.battleInfo;
				params.tint = Color.a;
				// The delay of 2.2 goes into the shared params before the blade starts; the spin
				// sequence below has a base length of 0.2 + 0.2 + 5 × 0.3 = 1.9 s.
				params.delay = 2.2F;
				bladeEffect.start(0.0F, 0.0F, targetActor.getRightBound(), targetActor.getTopBound(), this.actor, this.target, this.battleInfo, bladeType, event, false, null);
				TouchControl body = targetActor.body;
				body.clearEntityModifiers();
				// rotate around the actor's effect point, converted to unzoomed body units
				float pivotX = (targetActor.getRightBound() - targetActor.getLeftBound()) * 1.0F;
				float zoom = targetActor.zoom;
				// For example, with bounds 300 and 200 and zoom 2, the x center is (300 − 200) / 2
				// = 50; the y center is the top bound minus node.y, divided by the same zoom.
				body.setRotationCenter(pivotX / zoom, (targetActor.getTopBound() - targetActor.node.y) * 1.0F / zoom);
				EffectEndHandler endHandler = new EffectEndHandler(this, endListener, targetActor, 2);
				float growDuration = BattleParameter.scaleValue(0.2F, false);
				EasingFunction growEasing = EasingFunction.sineOut();
				// The grow step scales both pairs from 1.0 to 1.2 and does not undo it, so the
				// body stays at 1.2 through the AlphaModifier steps that follow.
				ScaleModifier grow = new ScaleModifier(growDuration, 1.0F, 1.2F, 1.0F, 1.2F, null, growEasing, 1);
				float turnDuration1 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction turnEasing = EasingFunction.sineOut();
				// These steps take values 0 to 180 and then 180 to 360, followed by four full 0 to
				// 360 spans of base 0.3 s each; they pass 3 as their last argument, where the
				// scale steps pass 1.
				AlphaModifier turn1 = new AlphaModifier(turnDuration1, 0.0F, 180.0F, null, turnEasing, 3);
				float turnDuration2 = BattleParameter.scaleValue(0.3F, false);
				AlphaModifier turn2 = new AlphaModifier(turnDuration2, 180.0F, 360.0F, 3);
				float turnDuration3 = BattleParameter.scaleValue(0.3F, false);
				AlphaModifier turn3 = new AlphaModifier(turnDuration3, 0.0F, 360.0F, 3);
				float turnDuration4 = BattleParameter.scaleValue(0.3F, false);
				AlphaModifier turn4 = new AlphaModifier(turnDuration4, 0.0F, 360.0F, 3);
				float turnDuration5 = BattleParameter.scaleValue(0.3F, false);
				AlphaModifier turn5 = new AlphaModifier(turnDuration5, 0.0F, 360.0F, 3);
				float turnDuration6 = BattleParameter.scaleValue(0.3F, false);
				AlphaModifier turn6 = new AlphaModifier(turnDuration6, 0.0F, 360.0F, 3);
				Modifier[] steps = new Modifier[]{grow, turn1, turn2, turn3, turn4, turn5, turn6};
				SequenceModifier rotate = new SequenceModifier(null, endHandler, steps);
				body.registerEntityModifier(rotate);
				return true;
			}
			case BOUNCE: {
				BattleActor targetActor = this.target;
				// The NestedActionListener (index 0) wraps the caller's listener only when
				// battleInfo names BOUNCE itself.
				ActionListener endListener = this.battleInfo.effectType != EffectType.BOUNCE ? listener : new NestedActionListener(this, listener, 0);
				TouchControl body = targetActor.body;
				body.clearEntityModifiers();
				body.setScaleAnchor(body.scaleAnchor);
				EffectFinishHandler finishHandler = new EffectFinishHandler(this, notifyEnd, endListener, targetActor, 0);
				float duration1 = BattleParameter.scaleValue(0.2F, false);
				EasingFunction easing1 = EasingFunction.bounceIn();
				// This is a milder two-step version of the squash: the second pair only goes down
				// to 0.8 and returns to 1.0 within a base total of 0.2 + 0.8 = 1.0 s.
				ScaleModifier step1 = new ScaleModifier(duration1, 1.0F, 1.2F, 1.0F, 0.8F, null, easing1, 1);
				float duration2 = BattleParameter.scaleValue(0.8F, false);
				EasingFunction easing2 = EasingFunction.bounceOut();
				ScaleModifier step2 = new ScaleModifier(duration2, 1.2F, 1.0F, 0.8F, 1.0F, null, easing2, 1);
				Modifier[] steps = new Modifier[]{step1, step2};
				SequenceModifier bounce = new SequenceModifier(null, finishHandler, steps);
				body.registerEntityModifier(bounce);
				return true;
			}
			default:
				return false;
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void release() {
	}

}
