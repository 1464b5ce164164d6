/*
 * Defines a crab enemy with three bodies (water shell, fire shell, no shell), tracked by shellOn
 * and fireMode, plus a hideState counter that drives a hide cycle. attackActor picks hide, claw or
 * bubble from hideState and a 0-to-100 roll, then counts hideState down. reduceByDefense caps hits
 * at 1 while hiding and lets magickal hits change form. When SaveManager.getIntBattleEffect()
 * returns Integer.MAX_VALUE, form changes are immediate and prepareAction ends hiding. Otherwise
 * changes are only armed through fireArmed, waterArmed or pendingReset, and setVisible2 applies
 * them later.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import webview.provider.CrabShellAnimationListener;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.dialog.TaggedCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.requestboard.ui.ActorRunnable;
import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

public final class CrabShellEnemy extends EnemyAbstract {
	/**
	 * shellOn and fireMode select the current body. fireArmed, waterArmed and pendingReset hold
	 * form changes waiting for setVisible2. canTransform allows one such change, or one hide
	 * reset, after the shell is hit.
	 */
	public boolean shellOn = true;
	public boolean fireMode = false;
	public boolean fireArmed = false;
	public boolean waterArmed = false;
	public boolean pendingReset = false;
	public boolean canTransform = true;
	/**
	 * Positive means ready to attack and 0 means the next turn may hide. Negative values count
	 * turns inside the shell, and -3 ends the hide on the next attackActor call.
	 */
	public int hideState = 1;
	
	public CrabShellEnemy(int id, TiledTextureRegion region, SceneContext context, Scene scene) {
		super(id, region, context, scene);
		this.enemyType = EnemyType.CRAB_SHELL;
		this.creatureType = this.enemyType.creatureType;
		this.element1 = enemyType.defaultPrimaryElementType;
		this.element2 = enemyType.defaultSecondaryElementType;
		
		this.leftOffset = 24;
		this.rightOffset = 72;
		this.topOffset = 72;
		this.bottomOffset = 84;
		this.spriteScale = 10;
	}
	
	@Override
	public final boolean hasElement(final ElementType element) {
		// Only element1 counts; element2 is ignored.
		return (element == this.element1);
	}

	@Override
	public final void setHpValue(int values) {
		// The level is taken as given, with no adjustment from the player's level. Fixed base
		// stats are then adjusted by distributeStats with a six-entry array.
		this.level = values;
		
		this.attackStat = 9;
		this.defenseStat = 8;
		this.magicStat = 5;
		this.magicDefenseStat = 7;
		this.luckStat = 3;
		this.speedStat = 3;
		
		this.distributeStats(new int[] {3, 5, 3, 5, 1, 1});
		
		// HP is 220 plus 4 per level, e.g. 260 at level 10.
		this.hp = this.maxHp = (220 + (this.level * 4)); 
	}

	@Override
	public final void onBattleStart() {
		// The starting frame follows the current form, so a broken or fire shell shows that form
		// from the start.
		if (this.shellOn) {
			if (!this.fireMode) {
				//Water Mode.
				this.body.setFrame(25);
			} else {
				//Fire Mode.
				this.body.setFrame(51);
			}
		} else {
			//No shell.
			this.body.setFrame(70);
		}
		
		this.updateDisplay(null, true);
	}

	@Override
	public final void setVisible2(boolean visible) {
		final ActorRunnable run = new ActorRunnable(this, visible, 8);
		// A pending reset is handled first and wins over any armed transformation. It removes the
		// shell and returns before the armed flags are read.
		if (this.pendingReset) {
			this.pendingReset = false;
			this.shellOn = false;
			this.applyScaledValue(150, new int[] {71, 72}, 0x7FFFFFFF, false, run);
			return;
		}
		
		if (this.shellOn) {
			//Apply a pending transformation.
			if (SaveManager.getIntBattleEffect() != Integer.MAX_VALUE && this.canTransform) {
				this.canTransform = false;
				this.hideState = 1;
				if (this.fireArmed) {
					this.fireArmed = false;
					this.fireMode = true;
				} else if (this.waterArmed) {
					this.waterArmed = false;
					this.fireMode = false;
				}
			}
			
			if (!this.fireMode) {
				this.applyScaledValue(150, new int[] {23, 24}, 0x7FFFFFFF, false, run);
			} else {
				this.applyScaledValue(150, new int[] {49, 50}, 0x7FFFFFFF, false, run);
			}
		} else {
			this.applyScaledValue(150, new int[] {68, 69}, 0x7FFFFFFF, false, run);
		}
	}
	
	@Override
	public final boolean isTargetedBy(int actorId) {
		return true;
	}

	@Override
	public final void prepareAction() {
		// In the Integer.MAX_VALUE mode, a hit while hiding sets canTransform, so the hide ends
		// here at the start of the next action. canTransform starts true, so the first call also
		// consumes it.
		if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
			if (this.canTransform) {
				this.hideState = 1;
				this.canTransform = false;
			}
		}
	}

	@Override
	public final void performAction(final ActionCallback callback, boolean forReal) {
		// No animation runs; the callback completes at once, and forReal is not read.
		callback.onComplete();
	}

	@Override
	public final void executeAction() {
		this.actionDone = true;
		this.stopBlink();
		
		final CrabShellAnimationListener actionHandler = new CrabShellAnimationListener(this, 18);
		// With a negative hideState, the shelled forms run a hiding sequence through
		// applyScaledValues, which takes one duration per index (2000, then alternating 450 and
		// 150). The shell-less form has no hiding sequence.
		if (this.shellOn) {
			if (!this.fireMode) {
				//Water Mode.
				if (this.hideState < 0) {
					//Still hiding in the shell.
					this.applyScaledValues(new long[] {2000, 450, 150, 450, 150, 450}, new int[] {19, 20, 21, 20, 21, 20}, 0, false, actionHandler);
				} else {
					// A roll below 9 gives the short four-index sequence with 6 as the third
					// argument; other rolls give the longer one with 0. Without a shell the cut is
					// below 8.
					if (CommonUtils.randomInt(0, 10) < 9) {
						this.applyScaledValue(150, new int[] {0, 1, 2, 1}, 6, false, actionHandler);
					} else {
						this.applyScaledValue(150, new int[] {0, 3, 4, 5, 6, 5, 4, 5, 6, 5, 4, 3}, 0, false, actionHandler);
					}					
				}
			} else {
				if (this.hideState < 0) {
					//Still hiding in the shell.
					this.applyScaledValues(new long[] {2000, 450, 150, 450, 150, 450}, new int[] {45, 46, 47, 46, 47, 46}, 0, false, actionHandler);
				} else {
					if (CommonUtils.randomInt(0, 10) < 9) {
						this.applyScaledValue(150, new int[] {26, 27, 28, 27}, 6, false, actionHandler);
					} else {
						this.applyScaledValue(150, new int[] {26, 29, 30, 31, 32, 31, 30, 31, 32, 31, 30, 29}, 0, false, actionHandler);
					}				
				}
			}
		} else {
			if (CommonUtils.randomInt(0, 10) < 8) {
				this.applyScaledValue(150, new int[] {52, 53, 54, 53}, 6, false, actionHandler);
			} else {
				this.applyScaledValue(150, new int[] {52, 55, 56, 57, 58, 57, 56, 57, 58, 57, 56, 55}, 0, false, actionHandler);
			}		
		}
	}

	@Override
	public final void attackActor(final int actorId) {
		final int dis = CommonUtils.randomInt(0, 100);
		final int state = this.hideState;
		boolean useClaw = false;
		boolean useBubble = false;
		
		// Trace from hideState 1. The first turn attacks and drops it to 0. At 0, a roll of 60 or
		// less hides (set to -1, then decremented to -2), 61 to 80 claws, and 81 or more bubbles,
		// leaving it at 0. At -2 only the idle message is queued, and it drops to -3. At -3 the
		// else branch resets it to 1 and attacks, and it drops to 0 again.
		if (state <= 0 && state != -3 && this.shellOn) {
			if (state != 0) {
				//Still hiding, so only show a message.
				final EffectParams effect = new EffectParams(R.string.enemy_CRAB_SHELL_atk_idle, EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
				effect.group = 3;					
				effect.delay = 1000.0f;
				effect.active = false;
				BattleScene.instance.actorSet.addEffect(effect);
			} else if (dis <= 60) {
				//Hide in the shell.
				final EffectParams effect = new EffectParams(R.string.enemy_CRAB_SHELL_atk_hide, EffectType.CURL_1, this.actorId, actorId, null);
				effect.tint = new Color((236.0f / 255.0f), (147.0f / 255.0f), (94.0f / 255.0f));
				effect.group = 2;
				effect.delay = 2.0f;
				BattleScene.instance.actorSet.addEffect(effect);
				this.hideState = -1;
			} else if (dis > 80) {
				useBubble = true;
			} else {
				useClaw = true;
			}
		} else {
			if (state == -3) {
				this.hideState = 1;
			}
			// Outside the hide cycle, a roll above 40 gives Bubble, otherwise Claw.
			if (dis > 40) {
				useBubble = true;
			} else {
				useClaw = true;
			}
		}
		
		if (useClaw) {
			final EffectParams effect = new EffectParams(R.string.enemy_CRAB_SHELL_atk_claw, EffectType.POUND_MULTIPLE_REPEAT, this.actorId, actorId, null);
			effect.tint = Color.a;
			effect.group = 0;
			effect.delay = 1.5f;
			// Claw deals NORMAL damage from 9 to 10 and passes 2 where Bubble passes 1.
			this.calculateDamageToTargets(9, 10, 10, 1.25f, null, DamageType.NORMAL, actorId, 2, effect);			
			BattleScene.instance.actorSet.addEffect(effect);
		} else if (useBubble) {
			final EffectParams effect = new EffectParams(R.string.enemy_CRAB_SHELL_atk_bubble, EffectType.BUBBLEBEAM_1, this.actorId, actorId, null);
			// The tint divides 0-to-255 components by 255 because AndEngine's Color takes floats
			// from 0 to 1.
			effect.tint = new Color((128.0f / 255.0f), (199.0f / 255.0f), (239.0f / 255.0f));
			effect.group = 1;					
			effect.delay = 1.5f;
			this.calculateDamageToTargets(7, 11, 10, 1.25f, null, DamageType.WATER, actorId, 1, effect);
			BattleScene.instance.actorSet.addEffect(effect);
		}
		
		//Regardless of result, reduce the prepared State.
		if (this.shellOn) {
			// Zero is skipped, so a crab that chose not to hide can try again next turn. Without a
			// shell, this step never changes hideState.
			if (this.hideState > 0 || this.hideState < 0) {
				this.hideState--;
			}
		}
	}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final boolean[] getLootFlags() {
		// The single loot flag is true only once the shell is gone.
		return new boolean[] {!this.shellOn};
	}
	
	@Override
	public final void playAnimation(int state, ActionListener actionHandler) {
		// One TaggedCallback is built up front and shared by the shelled branches. State 3 ignores
		// it, finishes at once and resets the turn. In state 2 without a shell, nothing is started
		// and actionHandler is not called.
		final TaggedCallback tagHandler = new TaggedCallback(28, this, actionHandler);
		switch (state) {
			case 3: {
				actionHandler.onComplete();
				this.resetTurn();
				break;
			}
			case 2: {
				if (this.shellOn) {
					if (!this.fireMode) {
						//Water Mode.
						this.applyScaledValue(100, new int[] {0, 16, 17, 18, 19}, 0, true, tagHandler);
					} else {
						//fire Mode.
						this.applyScaledValue(100, new int[] {26, 42, 43, 44, 45}, 0, true, tagHandler);
					}
				}
				break;
			}
			case 1: {
				if (this.shellOn) {
					if (!this.fireMode) {
						//Water Mode.
						this.applyScaledValue(100, new int[] {0, 3, 13, 14, 15, 14, 13, 14, 15}, 0, true, tagHandler);
					} else {
						//fire Mode.
						this.applyScaledValue(100, new int[] {26, 29, 39, 40, 41, 40, 39, 40, 41}, 0, true, tagHandler);
					}
				} else {
					// The shell-less state 1 uses MusicAnimationCallback instead of the tagged
					// callback.
					this.applyScaledValue(100, new int[] {52, 55, 65, 66, 67}, 0, true, new MusicAnimationCallback(0, actionHandler));
				}
				break;
			}
			case 0: {
				if (this.shellOn) {
					if (!this.fireMode) {
						//Water Mode.
						this.applyScaledValue(100, new int[] {0, 3, 7, 8, 9, 10, 11, 12}, 0, true, tagHandler);
					} else {
						//fire Mode.
						this.applyScaledValue(100, new int[] {26, 29, 33, 34, 35, 36, 37, 38}, 0, true, tagHandler);
					}
				} else {
					this.applyScaledValue(100, new int[] {52, 55, 59, 60, 61, 62, 63, 64}, 0, true, tagHandler);
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final float reduceByDefense(float value, final DamageType type) {
		// super.reduceByDefense runs first, but its result is replaced by 1 while hiding with the
		// shell on.
		value = super.reduceByDefense(value, type);
		
		//While hiding in the shell every hit deals 1 damage; magickal hits may change the shell's form.
		if (this.hideState < 0 && this.shellOn) {
			// Any hit while hiding re-enables canTransform, which lets prepareAction or
			// setVisible2 end the hide.
			this.canTransform = true;
			if (type.isMagickal()) {
				// Immediate mode: WATER breaks a fire shell, FIRE turns a water shell to fire, and
				// any other magickal type turns a fire shell back to water. Otherwise the change
				// is only armed. WATER on a fire or fire-armed shell sets pendingReset. FIRE arms
				// fire unless the shell is already both fire and fire-armed. Other types on a fire
				// or fire-armed shell arm water.
				if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
					if (this.fireMode && type == DamageType.WATER) {
						this.shellOn = false;
					} else if (!this.fireMode && type == DamageType.FIRE) {
						this.fireMode = true;
					} else if (this.fireMode && type != DamageType.FIRE) {
						this.fireMode = false;
					}
				} else {
					if ((this.fireMode || fireArmed) && type.equals(DamageType.WATER)) {
						this.pendingReset = true;
					} else if (!(this.fireMode && fireArmed) && type.equals(DamageType.FIRE)) {
						this.fireArmed = true;
						this.pendingReset = false;
					} else if ((this.fireMode || fireArmed) && !type.equals(DamageType.FIRE)) {
						this.waterArmed = true;
						this.pendingReset = false;
					}
				}
			}
			
			value = 1.0f;
			return value;
		} else if (type.equals(DamageType.NORMAL)) {
			// Outside hiding, NORMAL damage is cut to 30% without rounding, e.g. 20 becomes 6.0.
			value = value * 0.3f;
		}
		
		return value;
	}

	@Override
	public final float getDefense() {
		// Defense drops from 35 to 15 once the shell is lost.
		return this.shellOn ? 35 : 15;
	}
}
