/*
 * Routes the start and finish events of a task to behaviour chosen by kind, with target and
 * payload cast to whatever types that kind needs. Kinds 0, 3 and 5 call an ActionListener's
 * onStart and onComplete around their work. Kind 6 switches the campsite torch and night ambience
 * on start and signals a CallbackDispatcher on finish. Kind 1 steps a GridWalker along its path,
 * kinds 2 and 4 detach an effect sprite, and any other kind runs the fishing catch sequence. Each
 * kind must be built with matching target and payload types, or the casts throw
 * ClassCastException.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog2.CampsiteStage;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import app.battle.control.BattleScene;
import app.dispatch2.ActorGroupCallback;
import app.dispatch2.MoveListener;
import app.battle.effect.BattleEffects;
import app.battle.effect.BattleEffect;
import app.battle.effect.BattleEffectHandler;
import app.battle.effect.BattleEffects;
import app.fishing.ui.FishingSceneLayer;
import stage.ChainedModifierListener;
import game.GameContext;
// Modifier listener whose start and finish behaviour is selected by kind.
public final class ActionCallback implements modifier.TaskCallback {
	/**
	 * Kinds 0 to 6 have their own cases; any other value does nothing on start and runs the
	 * fishing default on finish.
	 */
	public final int kind;
	public final Object target;
	/**
	 * What this flag means depends on the kind: it plays sounds, unlocks facing, or ends the
	 * fishing sequence instead of chaining it.
	 */
	public final boolean isFinal;
	/**
	 * Holds an ActionListener for kinds 0, 3 and 5, a MoveListener for 1, a sprite for 2 and 4, a
	 * CallbackDispatcher for 6 and an ActorGroupCallback for the default.
	 */
	public final Object payload;

	/**
	 * Same as the other constructor, with the listener stored as the payload.
	 */
	public ActionCallback(int kind, ActionListener listener, Object target, boolean isFinal) {
		this.kind = kind;
		this.target = target;
		payload = listener;
		this.isFinal = isFinal;
	}

	public ActionCallback(int kind, Object target, Object payload, boolean isFinal) {
		this.kind = kind;
		this.target = target;
		this.isFinal = isFinal;
		this.payload = payload;
	}

	@Override
	public final void onStarted(context.EventContext modifier, Object item) {

		switch (kind) {
			default: {
				break;
			}

			case 0: {
				if (isFinal) {
					BattleScene.instance.defeatMusic.play();
				}

				ActionListener l = (ActionListener) payload;
				if (l != null) {
					l.onStart();
				}

				break;
			}

			case 1: {
				break;
			}

			case 2: {
				break;
			}

			case 3: {
				ActionListener l = (ActionListener) payload;

				if (l != null) {
					l.onStart();
				}

				((particle.ActionSprite) ((BattleEffectHandler) target).particleSystem).active = true;

				if (isFinal) {
					BattleEffect.playEffectMusic(GameEffectType.SPORE);
				}

				break;
			}

			case 4: {
				break;
			}

			case 5: {
				ActorAbstract obj = (ActorAbstract) target;

				// The start listener fires only when facing is locked and this is the final
				// callback.
				if (obj.facingLocked && isFinal) {
					ActionListener st = (ActionListener) payload;

					if (st != null) {
						st.onStart();
					}
				}

				break;
			}

			case 6: {
				CampsiteStage stage = (CampsiteStage) target;

				// When final, the torch and the town night ambience start; otherwise both stop and
				// the ambience listener is cleared.
				if (isFinal) {
					stage.torchSound.play();
					GameContext.instance.ambience.setProfile(StageType.TOWN, TimeSlot.NIGHT, WeatherEffectType.NORMAL);
					GameContext.instance.ambience.play();
				} else {
					stage.torchSound.stop();
					GameContext.instance.ambience.reset();
					GameContext.instance.ambience.setListener(null);
				}

				break;
			}
		}
	}

	@Override
	public final void onFinished(context.EventContext modifier, Object item) {

		switch (kind) {
			case 0: {
				EnemyAbstract en = (EnemyAbstract) target;
				en.body.setAlpha(0.0F);
				en.body.visible = false;

				if (en.shadowSprite != null) {
					en.shadowSprite.visible = false;
				}

				ActionListener l = (ActionListener) payload;
				if (l != null) {
					l.onComplete();
				}

				break;
			}

			case 1: {
				GridWalker s = (GridWalker) target;
				// The index is advanced before advanceAlongPath, so the walker continues from the
				// next path point.
				s.pathIndex++;

				MoveListener l = (MoveListener) payload;
				s.advanceAlongPath(isFinal, l);
				break;
			}

			case 2: {
				if (isFinal) {
					BattleScene.instance.musicManager.playEffectOnce(GameEffectType.RINGEFFECT4_01);
				}

				BattleEffects effectSet = (BattleEffects) target;
				effectSet.layer.detach((sprite.Sprite) payload);
				break;
			}

			case 3: {
				ActionListener l = (ActionListener) payload;
				if (l != null) {
					l.onComplete();
				}

				((particle.ActionSprite) ((BattleEffectHandler) target).particleSystem).active = false;
				break;
			}

			case 4: {
				BattleEffects set = (BattleEffects) target;
				if (isFinal) {
					BattleEffect.removeEffectMusic(GameEffectType.TORNADO_1);
				}

				set.layer.detach((sprite.AnimatedSprite) payload);
				break;
			}

			case 5: {
				ActionListener l = (ActionListener) payload;
				ActorAbstract obj = (ActorAbstract) target;

				// If facing is not locked, nothing happens and the listener is never called. When
				// locked and not final, the actor bounces again with the same listener.
				if (obj.facingLocked) {
					if (isFinal) {
						obj.facingLocked = false;

						if (l != null) {
							l.onComplete();
						}
					} else {
						obj.bounceInPlace(l, false);
					}
				}

				break;
			}

			case 6: {
				((CallbackDispatcher) payload).onComplete();
				break;
			}

			// Resets the fish physics first. A final callback hides the fish and ends the group;
			// otherwise it queues a scale and a move whose listener re-enters this class with kind
			// 16.
			default: {
				FishingSceneLayer stage = (FishingSceneLayer) target;
				FishActor actor = stage.fishActor;
				kc.a_2 chain = actor.physics;
				chain.reset();

				if (isFinal) {
					actor.visible = false;
					((ActorGroupCallback) payload).onComplete();
				} else {
					// Shrink, then move along a path towards the center prop
					ChainedModifierListener scaleListener = new ChainedModifierListener(this, 16);
					actor.registerEntityModifier(new modifier.ScaleModifier(0.5F, 0.3F, 0.75F, scaleListener));

					motion.MovePath path = new motion.MovePath(2);
					path.addPoint(actor.x, actor.y);
					// Ends the two-point path 72 units right of the stage's x and 4 units below
					// the basket's bottom edge.
					path.addPoint(stage.x + 72.0F, stage.basket.y + stage.basket.height + 4.0F);
					actor.registerEntityModifier(new motion.MoveAction(0.5F, path));
				}
			}
		}
	}
}
