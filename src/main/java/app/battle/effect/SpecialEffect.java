/*
 * Serves three effect families picked by kind: 0 is a colour spray from a particle emitter, 1 is
 * tinted rings from a sprite pool for resonance, charge-up and potion use, and any other value is
 * a potion thrown along an arc. effectSprite holds that kind's graphics. It is built in
 * createSprites for kind 0 and in setupScene otherwise, so the matching setup must run before any
 * play method casts it. playEffect aims at a given point, playEffectOnTarget derives the point
 * from actor or target bounds, and both return false for types the kind leaves out. reset disposes
 * the emitter, and release returns ring and potion sprites.
 */
package app.battle.effect;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import particle.ParticleEmitter;
import entity.EventData;
import scene.SceneContext;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleModifier;
import modifier.ScaleModifier;
import particle.ActionSprite;
import app.particle.initializer.AlphaModifier;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import resource.ResourceLoader;
import sprite.Sprite;
import app.stage.plaza.PlazaSpritePool;
import app.text.GameHelper;
import timer.TimedAction;
import billing.MultiCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.StageCallback;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

public final class SpecialEffect extends BattleEffect {

	public final int kind;
	/**
	 * Holds a ParticleEmitter for kind 0, a PlazaSpritePool for kind 1 and a PotionSprite
	 * otherwise; it stays null until setup fills it, and reset nulls it again for kind 0.
	 */
	public Object effectSprite;

	public SpecialEffect(final int kind) {
		this.kind = kind;
	}

	private void clearHooks() {
	}

	private void attachScene(final SceneContext sceneContext) {
	}

	private void bindSpriteLayer(final Engine engine, final ResourceLoader resourceLoader) {
	}

	private void bindSpriteLayerAlt(final Engine engine, final ResourceLoader resourceLoader) {
	}

	private void resetState() {
	}

	private void clearFlags() {
	}

	/**
	 * Lists the cues the kind may play; kind 1 needs three because resonance, charge-up and potion
	 * use each play a different one below.
	 */
	@Override
	public final GameEffectType[] getEffectTypes() {
		switch (this.kind) {
			case 0:
				return (new GameEffectType[] { GameEffectType.COLOR_SPRAY });
			case 1:
				return new GameEffectType[] { GameEffectType.RINGEFFECT2_01, GameEffectType.CHARGE_UP02, GameEffectType.RESONANCE };
			default:
				return (new GameEffectType[] { GameEffectType.THROW_01 });
		}
	}
	
	@Override
	public final boolean handles(EffectType type) {
		switch (this.kind) {
			case 0:
				switch (type) {
					case COLOR_SPRAY:
						return true;
					default:
						return false;
				}

			case 1:
				switch (type) {
					case RESONANCE:
						return true;
					case CHARGE_UP_2:
						return true;
					case SHRUNK_REPEAT:
						return true;
					case USEPOTION_1:
						return true;
					default:
						return false;
				}
			default:
				switch (type) {
					case THROW_POTION:
						return true;
					default:
						return false;
				}
		}

	}

	/**
	 * Kind 1 gets a pool of BUTTON_PRESS_EFFECT sprites that the ring helpers draw two at a time
	 * from. Other kinds get one PotionSprite at 0.7 scale, placed later by throwPotion. Kind 0
	 * waits for createSprites.
	 */
	@Override
	public final void setupScene(final SceneContext sceneContext) {
		switch (this.kind) {
			case 0:
				break;
			case 1:
				this.effectSprite = new PlazaSpritePool(CommonAssets.getTexture(CommonTextureType.BUTTON_PRESS_EFFECT), sceneContext);
				break;
			default: {
				PotionSprite descendantSprite;
				this.effectSprite = descendantSprite = new PotionSprite(0.0F, 0.0F, sceneContext);
				descendantSprite.setScale(0.7F);
				break;
			}
		}
	}

	@Override
	public final void createSprites(final Engine engine, final ResourceLoader resourceLoader) {
		switch (this.kind) {
			case 0:
				this.effectSprite = new ParticleEmitter("battle/effect/glowing_dot.png", 29, 29, engine, resourceLoader);
				break;
			default:
				break;
		}
	}

	/**
	 * Each handled type goes to its helper with the target point; resonance ignores the point and
	 * rings at actor and target bounds instead.
	 */
	@Override
	public final boolean playEffect(final float x, final float y, final float targetX, final float targetY, final EffectType effectType, final EventData eventData,
			final boolean sound, final ActionListener actionListener) {
		switch (this.kind) {
			case 0:
				switch (effectType) {
					case COLOR_SPRAY:
						this.playColorSpray(targetX, targetY, actionListener, eventData, sound);
						return true;
					default:
						return false;
				}
			case 1:
				switch (effectType) {
					case RESONANCE:
						this.playResonance(eventData, sound, actionListener);
						return true;
					case CHARGE_UP_2:
						this.playChargeUp(targetX, targetY, actionListener, eventData, sound);
						return true;
					case USEPOTION_1: {
						// The completion listener is built around the caller's listener first;
						// then the ring cue plays and a single ring carrying that listener is
						// drawn at the point.
						final ActionListener playEffect = this.createEffect(EffectType.USEPOTION_1, null, false, false, false, false, null, false,
								actionListener, true, false);
						if (sound) {
							BattleEffect.playEffectMusic(GameEffectType.RINGEFFECT2_01);
						}

						this.playRingAt(targetX, targetY, eventData, playEffect);
						return true;
					}
					default:
						return false;
				}
			default:
				switch (effectType) {
					case THROW_POTION:
						this.throwPotion(targetX, targetY, this.actor, actionListener, eventData, sound);
						return true;
					default:
						return false;
				}
		}

	}

	/**
	 * Same routing as playEffect, but the point comes from the scene. Colour spray uses the
	 * actor's left-top corner, charge-up and potion use take the target's right-top corner, and a
	 * potion throw picks its landing point by the target's side.
	 */
	@Override
	public final boolean playEffectOnTarget(final EffectType effectType, final EventData eventData, final boolean sound, final ActionListener actionListener) {
		switch (this.kind) {
			case 0:
				switch (effectType) {
					case COLOR_SPRAY:
						this.playColorSpray(this.actor.getLeftBound(), this.actor.getTopBound(), actionListener, eventData, sound);
						return true;
					default:
						return false;
				}
			case 1:
				switch (effectType) {
					case RESONANCE:
						this.playResonance(eventData, sound, actionListener);
						return true;
					case CHARGE_UP_2:
						this.playChargeUp(this.target.getRightBound(), this.target.getTopBound(), actionListener, eventData, sound);
						return true;
					case USEPOTION_1: {
						final float rightBound = this.target.getRightBound();
						final float topBound = this.target.getTopBound();
						final ActionListener playEffect = this.createEffect(EffectType.USEPOTION_1, null, false, false, false, false, null, false, actionListener,
								true, false);
						if (sound) {
							BattleEffect.playEffectMusic(GameEffectType.RINGEFFECT2_01);
						}
						this.playRingAt(rightBound, topBound, eventData, playEffect);
						return true;
					}
					default:
						return false;
				}
			default: {
				switch (effectType) {
					case THROW_POTION: {
						final BattleActor actor = this.actor;
						final BattleActor target = this.target;
						final int side = target.getSide();
						float n5;
						float n6;
						// the landing point depends on the side the target stands on
						if (side == -5) {
							// Side -5 lands 20 units right of the hero actor's right bound, level
							// with its top: a right bound of 300 gives x 320.
							n6 = 20.0f + BattleScene.instance.heroActor.getRightBound();
							n5 = BattleScene.instance.heroActor.getTopBound();
						} else if (side == -3) {
							// Sides -3 and -2 ignore the target's bounds and use fixed points,
							// (400, 240) and (520, 240).
							n6 = 400.0f;
							n5 = 240.0f;
						} else if (side == -2) {
							n6 = 520.0f;
							n5 = 240.0f;
						} else {
							// Any other side lands at the target's own right-top corner.
							n6 = target.getRightBound();
							n5 = target.getTopBound();
						}
						this.throwPotion(n6, n5, actor, actionListener, eventData, sound);
						return true;
					}
					default:
						return false;
				}
				
			}
		}
	}
	
	@Override
    public final void reset() {
            // Only kind 0 frees anything: its emitter is disposed and dropped, so createSprites
            // must run again before another colour spray, while the ring pool and potion sprite
            // survive.
            switch (this.kind) {
                    case 0: {
                            ((ParticleEmitter)this.effectSprite).dispose();
                            this.effectSprite = null;
                            break;
                    }
                    case 1: {
                            break;
                    }
            }
    }

    @Override
    public final void release() {
            // Kind 1 hands every pooled ring sprite back and other kinds clear the potion sprite;
            // the null checks let this run before setupScene has filled effectSprite.
            switch (this.kind) {
                    case 0:
                            break;
                    case 1:
                            if (this.effectSprite != null) {
                                    ((PlazaSpritePool)this.effectSprite).releaseAll();
                            }
                            break;
                    default:
                            if (this.effectSprite != null) {
                                    ((PotionSprite)this.effectSprite).clear();
                            }
                            break;
            }
    }

	/**
	 * Spawns one particle at (n, n2) and stacks fade, alpha, flicker, position and colour actions
	 * on it before setting it active. Its index, item, is what the closing StageCallback receives.
	 */
	public void playColorSpray(final float n, final float n2, final ActionListener actionListener, final EventData eventData, final boolean b) {
		// Unlike the ring effects, this listener is built with the target and several true flags;
		// both delayed steps below share it.
		final ActionListener playEffect = this.createEffect(EffectType.COLOR_SPRAY, this.target, true, true, true, true, null, b, actionListener, true, true);
		final ParticleEmitter particleEmitter = (ParticleEmitter) this.effectSprite;
		final int item = particleEmitter.addParticle(n, n2, 120.0f, 180.0f, 210, eventData, GameHelper.instance.engine.scene);
		final ParticleEmitter particleEmitter2 = (ParticleEmitter) this.effectSprite;
		EffectHelper.addFadeEffectFalse(-125.0f, -155.0f, -98.0f, 78.0f, particleEmitter2.getParticle(item));
		EffectHelper.addFadeEffect(-120.0f, -120.0f, 105.0f, 105.0f, ((ParticleEmitter) this.effectSprite).getParticle(item));
		final ParticleEmitter particleEmitter3 = (ParticleEmitter) this.effectSprite;
		particleEmitter3.getParticle(item).addAction(new AlphaModifier(3));
		final ParticleEmitter particleEmitter4 = (ParticleEmitter) this.effectSprite;
		final ActionSprite flickerParticle = particleEmitter4.getParticle(item);
		// The flicker's two durations, the colour fade and the delays below all pass through
		// BattleParameter.scaleValue, so they scale together.
		final float flickerDuration = BattleParameter.scaleValue(1.1f, false);
		flickerParticle.addAction(new ColorFlickerModifier(flickerDuration, flickerDuration));
		EffectHelper.addPositionEffectZero(0.9f, 0.9f, ((ParticleEmitter) this.effectSprite).getParticle(item));
		final ParticleEmitter particleEmitter5 = (ParticleEmitter) this.effectSprite;
		particleEmitter5.getParticle(item).addColorAction(new ColorFade(BattleParameter.scaleValue(1.0f, false), BattleParameter.scaleValue(1.2f, false), 0.9f, 0.0f));
		EffectHelper.addPositionEffectTwo(0.3f, 0.3f, ((ParticleEmitter) this.effectSprite).getParticle(item));
		((ActionSprite) ((ArrayList) ((ParticleEmitter) this.effectSprite).particles).get(item)).active = true;
		// The sequence runs in order. After a scaled 0.4 delay the sound action fires with the
		// listener; after a further scaled 0.7, StageCallback receives the listener and the
		// particle index.
		eventData.add(new SequenceModifier(null, null, new Modifier[] {
				new DelayModifier(BattleParameter.scaleValue(0.4f, false), new BattleSoundAction(this, b, playEffect, 0)),
				new DelayModifier(BattleParameter.scaleValue(0.7f, false), new StageCallback(this, playEffect, item, 2)) }));
	}

	/**
	 * Always rings at the actor with the listener. A second ring at the target appears only when
	 * maxFrames differs from frames, and a third, at the actor with id actorId, only when actorId
	 * is not Integer.MIN_VALUE. The extra rings carry no listener, so completion follows the
	 * actor's ring alone.
	 */
	public void playResonance(final EventData eventData, final boolean b, final ActionListener actionListener) {
		final ActionListener playEffect = this.createEffect(EffectType.RESONANCE, null, false, false, false, false, null, false, actionListener, true, false);
		if (b) {
			BattleEffect.playEffectMusic(GameEffectType.RESONANCE);
		}
		this.playRingAt(this.actor.getRightBound(), this.actor.getTopBound(), eventData, playEffect);
		if (this.battleInfo.maxFrames != this.battleInfo.frames) {
			this.playRingAt(this.target.getRightBound(), this.target.getTopBound(), eventData, null);
		}
		if (this.battleInfo.actorId != Integer.MIN_VALUE) {
			final BattleActor actor = BattleScene.instance.getActor(this.battleInfo.actorId);
			this.playRingAt(actor.getRightBound(), actor.getTopBound(), eventData, null);
		}
	}

	/**
	 * Takes two sprites from the pool. The first is attached, tinted, made 30% opaque and centred
	 * on (n, n2), so a 64-wide sprite at n 200 sits at x 168. After a scaled 0.3 delay, a
	 * TimedAction runs SpriteFadeAction with the second sprite, both coordinates, the tint, the
	 * listener and the first sprite.
	 */
	public void playRingAt(final float n, final float n2, final EventData eventData, final ActionListener actionListener) {
		final Sprite obtain = (Sprite) ((PlazaSpritePool) this.effectSprite).obtain();
		final Sprite obtain2 = (Sprite) ((PlazaSpritePool) this.effectSprite).obtain();
		final Color tint = this.battleInfo.tint;
		eventData.attachChild(obtain);
		obtain.setColor(tint);
		obtain.setBlendFunction(770, 771);
		obtain.setAlpha(0.3f);
		obtain.setPosition(n - obtain.width * 0.5f, n2 - obtain.height * 0.5f);
		obtain.registerEntityModifier(new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.5f, 2.0f, new EffectStepListener(obtain, 7)));
		BattleIntroScene.instance.add(new TimedAction(BattleParameter.scaleValue(0.3f, false), false,
				new SpriteFadeAction(this, eventData, obtain2, tint, n, n2, actionListener, obtain, 0)));
	}

	/**
	 * Shares playRingAt's steps with three differences: it plays the charge-up cue, it passes the
	 * scale values in reverse order (2.0 then 0.5), and it wraps the listener in a MultiCallback
	 * when battleInfo's type is CHARGE_UP_2.
	 */
	public void playChargeUp(final float n, final float n2, final ActionListener actionListener, final EventData eventData, final boolean b) {
		ActionListener actionListener2;
		if (this.battleInfo.effectType == EffectType.CHARGE_UP_2) {
			actionListener2 = new MultiCallback(22, this, actionListener);
		}
		else {
			actionListener2 = actionListener;
		}
		final Sprite obtain = (Sprite) ((PlazaSpritePool) this.effectSprite).obtain();
		final Sprite obtain2 = (Sprite) ((PlazaSpritePool) this.effectSprite).obtain();
		final Color tint = this.battleInfo.tint;
		if (b) {
			BattleEffect.playEffectMusic(GameEffectType.CHARGE_UP02);
		}
		eventData.attachChild(obtain);
		obtain.setColor(tint);
		obtain.setBlendFunction(770, 771);
		obtain.setAlpha(0.3f);
		obtain.setPosition(n - obtain.width * 0.5f, n2 - obtain.height * 0.5f);
		obtain.registerEntityModifier(new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 2.0f, 0.5f, new EffectStepListener(obtain, 6)));
		BattleIntroScene.instance.add(new TimedAction(BattleParameter.scaleValue(0.3f, false), false,
				new SpriteFadeAction(this, eventData, obtain2, tint, n, n2, actionListener2, obtain, 1)));
	}

	/**
	 * Throws the one reused PotionSprite from the thrower to (n, n2), setting battleInfo's
	 * inventory type on it and showing it each time.
	 */
	public void throwPotion(final float n, final float n2, final BattleActor battleActor, final ActionListener actionListener, final EventData eventData,
			final boolean b) {
		// The arc starts at the thrower's left bound, or at its right edge for sides -1 and -4:
		// left 100 and width 60 on side -1 give 160.
		final float n3 = ((battleActor.getSide() != -1 && battleActor.getSide() != -4) ? battleActor.getLeftBound()
				: (battleActor.getLeftBound() + battleActor.getBoundWidth()));
		final float y = battleActor.node.y;
		if (b) {
			BattleEffect.playEffectMusic(GameEffectType.THROW_01);
		}
		ActionListener actionListener2;
		// A THROW_POTION battle wraps the caller's listener in one CompletionListener, and the
		// arc's listener wraps the result in another, so up to two wrappers sit around the
		// caller's.
		if (this.battleInfo.effectType == EffectType.THROW_POTION) {
			actionListener2 = new CompletionListener(this, actionListener, 0);
		}
		else {
			actionListener2 = actionListener;
		}
		// The potion is attached to eventData only when it hangs nowhere yet, so it is never attached twice.
		if (!((PotionSprite) this.effectSprite).hasParent()) {
			eventData.attachChild((PotionSprite) this.effectSprite);
		}
		((PotionSprite) this.effectSprite).setInventoryType(this.battleInfo.inventoryType);
		((PotionSprite) this.effectSprite).touchControl.visible = true;

		((PotionSprite) this.effectSprite).moveTo(n3, y);
		((PotionSprite) this.effectSprite).touchControl
				.addModifier(new modifier.AlphaModifier(0.85f, 0.0f, 360.0f, 3));
		// The arc is given the start (n3, y), the end (n, n2) and 0.85, matching the alpha
		// modifier's first value.
		BattleEffect.addArcEffect(((PotionSprite) this.effectSprite).touchControl, n3, y, n, n2, 0.85f, new CompletionListener(this, actionListener2, 1));
	}
}
