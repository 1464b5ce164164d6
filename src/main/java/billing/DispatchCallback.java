/*
 * Serves as one callback object for purchase results, credential clearing and battle or event
 * animations. Each method picks its behaviour from the integer kind and acts on a target whose
 * type that kind fixes. Purchase flows arrive through onSuccess, onFailure and onCancel,
 * credential clearing through onResult and onError, and sprite animations through the animation
 * callbacks. Several cases hand a new TaskCallback, SwitchCallback or MultiCallback holding this
 * instance to later work, and later stages reach their data by walking back through nested target
 * fields.
 */
package billing;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialException;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.StageCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.dratatia.clockpuzzle.ClockPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.EventFA01;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;

import app.callbacks.SwitchCallback;
import config.ConfigLoader;
import app.battle.control.BattleController;
import app.battle.effect.ActionDispatcher;
import app.battle.effect.ActorEffectCallback;
import app.battle.effect.AttackCallback;
import app.battle.effect.MultiEffectCallback;
import app.battle.effect.BattleEffect;
import app.battle.effect.BattleEffects;
import app.battle.effect.CircleGrowCallback;
import effects.EffectConfig;
import app.battle.effect.ElementSoundCallback;
import app.battle.effect.EnergyBallChargeAction;
import app.dispatch2.MoveListener;
import app.battle.effect.PortalEffect;
import app.battle.effect.ShowAndWaitStep;
import app.battle.effect.SpriteArrayCallback;
import app.battle.effect.SpriteFadeCallback;
import app.battle.effect.BattleSequenceAction;
import app.battle.effect.TalismanEffectCallback;
import effects.TaskCallback;
import app.battle.effect.VisibilityCallback;
import app.text.GameHelper;
import app.inventory.InventoryScene2;
import notice.ErrorNotifier;

public final class DispatchCallback implements ResultCallback, CredentialManagerCallback<Void, ClearCredentialException>, ActionListener, animation.AnimationListener
{
	/**
	 * The object every case acts on. Its runtime type depends on kind and each case casts it, so a
	 * target that doesn't match its kind fails with ClassCastException only when that callback
	 * fires.
	 */
	public final Object target;
	/**
	 * Chooses the branch in every callback method. A kind with no case in a method takes that
	 * method's default, and the defaults of onSuccess, onFailure, onCancel, onStart and
	 * onAnimationFinished cast target, so a kind must only be registered for callbacks it can
	 * survive.
	 */
	public final int kind;

	/**
	 * Acts only for kind 22. When a loop ends with exactly 4 loops remaining and the
	 * MultiEffectCallback has index 5, its callback is completed. For example, remaining 4 with
	 * index 5 fires, while remaining 4 with index 3 does nothing.
	 */
	public @Override void onAnimationLoopFinished(final sprite.AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
		switch (this.kind) {
			case 22: {
				if (remainingLoopCount == 4) {
					final MultiEffectCallback battleActor = (MultiEffectCallback)this.target;
					if (battleActor.index == 5) {
						final ActionListener listener = (ActionListener)battleActor.callback;
						if (listener != null) {
							listener.onComplete();
						}
					}
				}
				break;
			}
			default: {
				return;
			}
		}
	}

	/**
	 * Kind 0 resumes the activity, kind 2 restores non-consumables, kind 3 ignores success and
	 * kind 4 reloads config. Every other kind treats target as a PurchaseResultCallback and goes
	 * on to grant the purchase.
	 */
	public @Override void onSuccess(final Object o) {
		switch (this.kind) {
			case 0: {
				((DungeonActivity)this.target).proceed();
				return;
			}
			case 2: {
				final PurchaseOfferings manager = ((CustomerInfoHandler)this.target).purchaseState;
				// The restore result goes through a MultiCallback of kind 15 that holds this
				// instance, rather than returning here directly.
				final MultiCallback saveCallback = new MultiCallback(this, 15);
				ShopServerCall.getNonConsumables(manager.getGameId(true), new NonConsumableRestoreCallback(manager, true, saveCallback));
				return;
			}
			case 3: {
				break;
			}
			case 4: {
				ConfigLoader.loadConfig(true, new OfferingsReloadCallback(this));
				break;
			}
			default: {
				// The request carries the purchase state, the attire bought and the caller's
				// callback. All three go into the grant callback that finishes the purchase.
				final PurchaseStarter request = ((PurchaseResultCallback)this.target).request;
				final PurchaseOfferings manager = request.purchaseState;
				final AttireType attire = request.attire;
				final ResultCallback callback = request.callback;
				final PurchaseGrantCallback grantCallback = new PurchaseGrantCallback(manager, attire, callback);
				// Consumables bought while offline are synced with the server before the purchase is granted
				int count;
				// With no event parameters or quest flags loaded yet, the unsynced counter counts
				// as 0, so the grant runs at once.
				if (EventParameter.instance == null || EventParameter.instance.questFlagManager == null) {
					count = 0;
				} else {
					count = QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.getValue();
				}
				// For example, a counter of 3 sends 3 PURCHASE_CARD5 consumables to the server,
				// and the grant callback sits inside CounterResetCallback under the response
				// handler instead of being called here. A counter of 0 calls the grant directly
				// with null.
				if (count > 0) {
					final AttireType type = AttireType.PURCHASE_CARD5;
					final CounterResetCallback syncCallback = new CounterResetCallback(grantCallback);
					ShopServerCall.addConsumable(manager.getGameId(true), type, count, true, new SyncResponseHandler(syncCallback));
				} else {
					grantCallback.onSuccess(null);
				}
				return;
			}
		}
	}

	/**
	 * Stores the pair without checks. A null target fails only when a case dereferences it.
	 */
	public DispatchCallback(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 0 ignores failures, and kind 2 forwards the message to the handler's callback when one
	 * is set. Kind 3 treats target as an AttireType and passes it to
	 * SaveManager.setAttireUnlocked, and kind 4 shows a fixed error text. Other kinds pass the
	 * message to the purchase request's callback.
	 */
	public @Override void onFailure(final String s) {
		switch (this.kind) {
			case 0: {
				break;
			}
			case 2: {
				final ResultCallback callback = ((CustomerInfoHandler)this.target).callback;
				if (callback != null) {
					callback.onFailure(s);
				}
				break;
			}
			case 3: {
				SaveManager.setAttireUnlocked(null, (AttireType)this.target);
				return;
			}
			case 4: {
				((ErrorNotifier)this.target).show("Error!");
				return;
			}
			default: {
				((PurchaseResultCallback)this.target).request.callback.onFailure(s);
				return;
			}
		}
	}

	/**
	 * Handles the success of clearing credentials, whatever the kind. Target must be a
	 * ResultCallback, and it is told success with null.
	 */
	public @Override void onResult(final Void result) {
		((ResultCallback)this.target).onSuccess(null);
	}

	public @Override void onAnimationFrameChanged(final sprite.AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
	}

	/**
	 * Kind 9 marks the battle controller as animating, and onAnimationFinished kind 9 clears the
	 * flag. Kind 15 may report a start, and all other kinds do nothing.
	 */
	public @Override void onAnimationStarted(final sprite.AnimatedSprite animatedSprite, final int initialLoopCount) {
		switch (this.kind) {
			case 9: {
				((BattleController)this.target).animating = true;
				return;
			}
			case 15: {
				final VisibilityCallback visibilityCallback = (VisibilityCallback)this.target;
				// Only the callback with count 0 reports the start. onAnimationFinished reports
				// completion only for count 1.
				if (visibilityCallback.count == 0) {
					final ActionListener listener = visibilityCallback.listener;
					if (listener != null) {
						listener.onStart();
					}
				}
				break;
			}
			default: {
				return;
			}
		}
	}

	/**
	 * Kinds 0, 2, 3 and 4 ignore cancellation. Every other kind assumes a PurchaseResultCallback
	 * target and forwards the cancel to its request's callback without a null check.
	 */
	public @Override void onCancel() {
		switch (this.kind) {
			case 0:
			case 2:
			case 3:
			case 4: {
				break;
			}
			default: {
				((PurchaseResultCallback)this.target).request.callback.onCancel();
				break;
			}
		}
	}

	public @Override void onComplete() {
		switch (this.kind) {
			// Kind 7 unlocks the clock puzzle parameters when the action completes. Its onStart
			// case does nothing, so nothing here undoes a lock taken by this class.
			case 7: {
				((ClockPuzzleGameAssets)this.target).parameters.setLocked(false);
				return;
			}
			case 8: {
				// BATTLE_SELECTITEM and BATTLE_WIN open the sack screen, and BATTLE_SKILLUP opens
				// the stats screen. Any other caller type opens nothing.
				final InventoryCallerType callerType = (InventoryCallerType)this.target;
				if (callerType != InventoryCallerType.BATTLE_SELECTITEM && callerType != InventoryCallerType.BATTLE_WIN) {
					if (callerType == InventoryCallerType.BATTLE_SKILLUP) {
						InventoryScene2.show(SceneType.BATTLE, InventoryScreenType.STATS, callerType);
					}
				} else {
					InventoryScene2.show(SceneType.BATTLE, InventoryScreenType.SACK, callerType);
				}
				return;
			}
			case 12: {
				((SyviTorAssets)this.target).parameters.runEvent(EventFA01.class.getName(), "start_game");
				return;
			}
			case 13: {
				// Kind 13 reaches its data through a chain. Its target is an event
				// DispatchCallback holding a TaskCallback, whose target is the kind 14
				// DispatchCallback that built it in the case below, whose target in turn wraps the
				// PortalEffect.
				final TaskCallback task = (TaskCallback)((com.torrono.beyondcode.brinolin.event.DispatchCallback)this.target).target;
				final EffectConfig config = ((BattleEffects)((PortalEffect)((com.torrono.beyondcode.brinolin.event.DispatchCallback)((DispatchCallback)task.target).target).target).effects).config;
				// A single-shot ATTACKCONE1_2 turns the looping sound off when it finishes.
				// Repeating configs leave it running.
				if (config.type == EffectType.ATTACKCONE1_2 && !config.repeating) {
					BattleEffect.setLoopingSound(false);
				}
				final ActionListener listener = (ActionListener)((PortalEffect)((com.torrono.beyondcode.brinolin.event.DispatchCallback)((DispatchCallback)task.target).target).target).listener;
				if (listener != null) {
					listener.onComplete();
				}
				return;
			}
			case 14: {
				// Moves the effect sprite with a duration argument of 0.3 from startX to endX. The
				// end y is endY minus 2.5 target heights: for example, endY 400 with height 40
				// gives 300. The TaskCallback of kind 0 holds this instance, and that is the chain
				// kind 13 later walks back.
				final PortalEffect portalEffect = (PortalEffect)((com.torrono.beyondcode.brinolin.event.DispatchCallback)this.target).target;
				final BattleEffects battleEffects = (BattleEffects)portalEffect.effects;
				battleEffects.animateMove(battleEffects.config.sprite, 0.3f, portalEffect.startX, portalEffect.endX, portalEffect.endY - battleEffects.target.getHeight() * 2.5f, new TaskCallback(this, 0));
				return;
			}
			case 18: {
				// Forwards completion to the owner's next listener, if any. onStart kind 18 does
				// the same for the start.
				final ActionListener k = ((CircleGrowCallback)this.target).owner.next;
				if (k != null) {
					k.onComplete();
				}
				return;
			}
			default: {
				return;
			}
		}
	}

	public @Override void onStart() {
		switch (this.kind) {
			// Kinds 7 and 8 do nothing at start. Without this case they would reach the default
			// and fail to cast their targets to BattleEffects.
			case 7:
			case 8: {
				break;
			}
			case 12: {
				((SyviTorAssets)this.target).parameters.setLocked(true);
				break;
			}
			case 13: {
				// Reaches the same PortalEffect that onComplete kind 13 reaches, and its playSound
				// flag decides whether the cone sound plays.
				if (((PortalEffect)((com.torrono.beyondcode.brinolin.event.DispatchCallback)((DispatchCallback)((TaskCallback)((com.torrono.beyondcode.brinolin.event.DispatchCallback)this.target).target).target).target).target).playSound) {
					BattleEffect.playSound(GameEffectType.ATK_CONE01);
				}
				return;
			}
			case 14: {
				// Kind 14 needs only one step to reach the PortalEffect: through the event
				// DispatchCallback that wraps it.
				if (((PortalEffect)((com.torrono.beyondcode.brinolin.event.DispatchCallback)this.target).target).playSound) {
					BattleEffect.playSound(GameEffectType.ATK_CONE01);
				}
				return;
			}
			case 18: {
				final ActionListener k = ((CircleGrowCallback)this.target).owner.next;
				if (k != null) {
					k.onStart();
				}
				return;
			}
			// Kinds with no case in onStart fall through here, so their target must be an
			// ActorHolder: a BattleEffects, or the smoke breath's splash (HitSplashCallback, kind 28), whose
			// listener is the breath's own (its hit lands as the splash's POUND starts).
			default: {
				final ActionListener g = this.target instanceof app.battle.effect.HitSplashCallback ? ((app.battle.effect.HitSplashCallback)this.target).callback : ((BattleEffects)this.target).listener;
				if (g != null) {
					g.onStart();
				}
				return;
			}
		}
	}

	public @Override void onAnimationFinished(final sprite.AnimatedSprite animatedSprite) {
		switch (this.kind) {
			case 9: {
				((BattleController)this.target).animating = false;
				return;
			}
			case 10: {
				// Hides the item sprite. While a target is being selected, it only disables the
				// menu; otherwise it calls showMenu(false).
				final BattleController battleController = (BattleController)((com.torrono.beyondcode.brinolin.event.DispatchCallback)this.target).target;
				battleController.itemActor.visible = false;
				if (battleController.targetSelectMode) {
					battleController.menuState.enabled = false;
				} else {
					battleController.showMenu(false);
				}
				return;
			}
			case 11: {
				((BattleResultDialog)this.target).victoryHeader.animate(new long[] { 150L, 150L, 150L }, new int[] { 3, 4, 5 });
				return;
			}
			case 15: {
				final VisibilityCallback visibilityCallback = (VisibilityCallback)this.target;
				if (visibilityCallback.count == 1) {
					final ActionListener listener = visibilityCallback.listener;
					if (listener != null) {
						listener.onComplete();
					}
				}
				((BattleEffects)visibilityCallback.effectLauncher).spritePool.recycle(visibilityCallback.sprite);
				return;
			}
			case 16: {
				final ElementSoundCallback elementSoundCallback = (ElementSoundCallback)this.target;
				final ActionListener completion = elementSoundCallback.completion;
				if (completion != null) {
					// Order matters: the completion runs first, then the status refresh, and the
					// sprite returns to the pool last.
					completion.onComplete();
				}
				GameHelper.getActivityData().refreshStatus();
				elementSoundCallback.battle.spritePool.recycle(elementSoundCallback.sprite);
				return;
			}
			case 17: {
				final StageCallback stageCallback = (StageCallback)this.target;
				((sprite.AnimatedSprite)stageCallback.target).setVisible(false);
				final entity.EventData extra = (entity.EventData)((BattleSequenceAction)stageCallback.owner).extra;
				final SwitchCallback switchCallback = new SwitchCallback(this, 16);
				extra.registerEntityModifier(new modifier.DelayModifier(0.02f, switchCallback));
				return;
			}
			case 19: {
				final ActorEffectCallback pointerCallback = (ActorEffectCallback)this.target;
				final ActionListener c = pointerCallback.doneListener;
				if (c != null) {
					// Runs doneListener before the pointer sprite goes back to its actor's pool.
					c.onComplete();
				}
				((BattleEffects)pointerCallback.actor).spritePool.recycle((sprite.AnimatedSprite)pointerCallback.target);
				return;
			}
			case 20: {
				final SpriteFadeCallback moveListener = (SpriteFadeCallback)this.target;
				// Kind 20 only recycles and notifies no listener.
				moveListener.owner.spritePool.recycle(moveListener.sprite);
				return;
			}
			case 21: {
				final ShowAndWaitStep showAndWaitStep = (ShowAndWaitStep)this.target;
				final ActionListener d = showAndWaitStep.callback;
				if (d != null) {
					d.onComplete();
				}
				showAndWaitStep.pack.spritePool.recycle(showAndWaitStep.sprite);
				return;
			}
			case 22: {
				// Index 5 waits adjustDuration(0.4) + 0.001, then fades alpha from 1 to 0 over an
				// adjusted 0.2. Any other index, such as 2, waits adjustDuration(0.06) + 0.001,
				// then grows from scale s to 2.25s over an adjusted 0.25. In parallel, after an
				// adjusted 0.2, it fades alpha 0.3 to 0 over an adjusted 0.05.
				final SwitchCallback switchCallback = new SwitchCallback(this, 18);
				final MultiEffectCallback battleActor = (MultiEffectCallback)this.target;
				final entity.Entity sprite = (sprite.AnimatedSprite)battleActor.sprites;
				final int level = battleActor.index;
				if (level == 5) {
					// The extra 0.001 is added after adjustDuration, so it is never itself scaled.
					final float delay = BattleParameter.adjustDuration(level * 0.03f + 0.25f, false) + 0.001f;
					final modifier.DelayModifier delayModifier = new modifier.DelayModifier(delay);
					final float fadeDuration = BattleParameter.adjustDuration(0.2f, false);
					final modifier.Modifier[] steps = { delayModifier, new modifier.AlphaModifier(fadeDuration, 1.0f, 0.0f, 0) };
					sprite.registerEntityModifier(new modifier.SequenceModifier(null, switchCallback, steps));
				} else {
					final float delay = BattleParameter.adjustDuration(level * 0.03f, false) + 0.001f;
					final modifier.DelayModifier delayModifier = new modifier.DelayModifier(delay);
					final float scaleDuration = BattleParameter.adjustDuration(0.25f, false);
					// Scaling is relative to the owning actor's current scale. For example, an
					// actor at scale 2 grows to 4.5.
					final float scale = ((BattleEffects)battleActor.owner).actor.scale;
					final modifier.ScaleModifier scaleModifier = new modifier.ScaleModifier(scaleDuration, scale, 2.25f * scale);
					final float fadeDelay = BattleParameter.adjustDuration(0.2f, false);
					final modifier.DelayModifier fadeDelayModifier = new modifier.DelayModifier(fadeDelay);
					final float fadeDuration = BattleParameter.adjustDuration(0.05f, false);
					final modifier.Modifier[] fadeSteps = { fadeDelayModifier, new modifier.AlphaModifier(fadeDuration, 0.3f, 0.0f, 0) };
					final modifier.Modifier[] parallelSteps = { scaleModifier, new modifier.SequenceModifier(null, null, fadeSteps) };
					final modifier.Modifier[] steps = { delayModifier, new modifier.ParallelModifier(null, parallelSteps) };
					sprite.registerEntityModifier(new modifier.SequenceModifier(null, switchCallback, steps));
				}
				return;
			}
			case 23: {
				final AttackCallback shakeEffect = (AttackCallback)((ActionDispatcher)this.target).target;
				// Loops frames 2, 3, 4, 3 at an adjusted 250 for Integer.MAX_VALUE loops. It then
				// runs eight adjusted 0.2 steps on the primary, going 0, 20, -20, and so on, and
				// ending at 0.
				shakeEffect.primary.animate(BattleParameter.adjustFrameDuration(250L), new int[] { 2, 3, 4, 3 }, Integer.MAX_VALUE, null);
				final entity.Entity primary = shakeEffect.primary;
				final SwitchCallback switchCallback = new SwitchCallback(this, 21);
				// Swing left and right a few times, then settle back
				final modifier.Modifier[] primarySteps = {
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 0.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, -20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), -20.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, -20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), -20.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, -20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), -20.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, 0.0f, null, app.event.util.EasingFunction.sineIn(), 3)
				};
				// Only the primary's sequence carries SwitchCallback kind 21, so completion
				// follows the primary alone.
				primary.registerEntityModifier(new modifier.SequenceModifier(null, switchCallback, primarySteps));
				final entity.Entity secondary = shakeEffect.secondary;
				final modifier.Modifier[] secondarySteps = {
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 0.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, -20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), -20.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, -20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), -20.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, -20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), -20.0f, 20.0f, null, app.event.util.EasingFunction.sineIn(), 3),
					new modifier.AlphaModifier(BattleParameter.adjustDuration(0.2f, false), 20.0f, 0.0f, null, app.event.util.EasingFunction.sineIn(), 3)
				};
				// The secondary runs the same eight steps alongside the primary, with no
				// completion callback.
				secondary.registerEntityModifier(new modifier.SequenceModifier(null, null, secondarySteps));
				return;
			}
			case 24: {
				final EnergyBallChargeAction chargeAction = (EnergyBallChargeAction)this.target;
				if (chargeAction.listener != null) {
					final sprite.AnimatedSprite sprite = chargeAction.target;
					// The listener is told only when the sprite's y minus its height equals
					// expectedCount. The sprite is recycled in every case.
					if (sprite.y - sprite.getHeight() == chargeAction.expectedCount) {
						chargeAction.listener.onComplete();
					}
				}
				((BattleEffects)chargeAction.effect).spritePool.recycle(chargeAction.target);
				return;
			}
			case 25: {
				final SpriteArrayCallback spriteArrayCallback = (SpriteArrayCallback)this.target;
				spriteArrayCallback.sprite.setVisible(false);
				// Every slot is recycled and then nulled, so no slot keeps a sprite the pool may
				// hand out again. The listener runs after this cleanup.
				for (int i = 0; i < spriteArrayCallback.sprites.length; ++i) {
					((BattleEffects)spriteArrayCallback.host).spritePool.recycle(spriteArrayCallback.sprites[i]);
					spriteArrayCallback.sprites[i] = null;
				}
				final ActionListener listener = spriteArrayCallback.listener;
				if (listener != null) {
					listener.onComplete();
				}
				return;
			}
			case 26: {
				final SpriteFadeCallback spriteFadeCallback = (SpriteFadeCallback)this.target;
				// Fades sprites[index] from alpha 1 to 0 over an adjusted 0.5, then continues in
				// SwitchCallback kind 27.
				final entity.Entity sprite = spriteFadeCallback.sprites[spriteFadeCallback.index];
				final float fadeDuration = BattleParameter.adjustDuration(0.5f, false);
				final SwitchCallback switchCallback = new SwitchCallback(this, 27);
				sprite.registerEntityModifier(new modifier.AlphaModifier(fadeDuration, 1.0f, 0.0f, switchCallback, 0));
				return;
			}
			case 27: {
				final ActionDispatcher dispatcher = (ActionDispatcher)this.target;
				final ActionListener listener = ((ActorEffectCallback)((TaskCallback)dispatcher.target).target).doneListener;
				if (listener != null) {
					listener.onComplete();
				}
				((sprite.AnimatedSprite)((ActorEffectCallback)((TaskCallback)dispatcher.target).target).target).setFlippedHorizontal(false);
				final ActorEffectCallback effectCallback = (ActorEffectCallback)((TaskCallback)dispatcher.target).target;
				((BattleEffects)effectCallback.actor).spritePool.recycle(effectCallback.target);
				return;
			}
			default: {
				// Every remaining kind is assumed to have a TalismanEffectCallback target. The
				// listener runs only when notifyStart is set, and the sprite is recycled
				// regardless.
				final TalismanEffectCallback target2 = (TalismanEffectCallback)this.target;
				if (target2.notifyStart) {
					final ActionListener listener = target2.listener;
					if (listener != null) {
						listener.onComplete();
					}
				}
				target2.owner.spritePool.recycle(target2.sprite);
				return;
			}
		}
	}

	public @Override String toString() {
		// Kind 6 casts target to String and passes it with '<' and '>' to a helper. Other kinds
		// use Object's default text.
		switch (this.kind) {
			case 6: {
				return com.google.android.gms.internal.ads.i_2.o(new StringBuilder("<"), (String)this.target, '>');
			}
			default: {
				return super.toString();
			}
		}
	}

	/**
	 * Handles a failure to clear credentials, whatever the kind. Target must be a ResultCallback,
	 * and it receives the exception message.
	 */
	public @Override void onError(final ClearCredentialException e) {
		((ResultCallback)this.target).onFailure(e.getMessage());
	}
}
