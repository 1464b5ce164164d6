/*
 * Enemy actor whose turn logic and visuals run on modifiers registered on its body. executeAction
 * starts a self-renewing idle loop once, and playAnimation and setVisible2 clear it, reset the
 * pose and clear introPlayed so the next executeAction restarts it. attackActor moves between an
 * ordinary slash, a charge turn that sets doubleStrikePending and a 4-call cooldown, and a
 * stronger double slash on the call after a charge. reduceByDefense cuts normal and off-element
 * damage and cancels a pending double slash when a hit lands for more than 1.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import app.battle.control.BattleScene;
import app.dialog.EventCallback;
import app.dialog.QuestHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import scene.Scene;
import modifier.AlphaModifier;
import app.battle.effect.modifier.ScalePulseModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import scene.SceneContext;
import geometry.TiledTextureRegion;
import app.touch.TouchControl;

public final class GolemGlassActor extends EnemyAbstract {
	// Set by EnemyType when the enemy is created.
	public int hitCounter;
	public boolean cracked;
	public boolean shattered;

	
	/**
	 * Set by a charge turn in attackActor and consumed by the next attackActor call;
	 * reduceByDefense clears it first if the golem takes more than 1 damage in between.
	 */
	public boolean doubleStrikePending;
	/**
	 * Counts attackActor calls down from 4 after a charge; a new charge needs it at 0 or less
	 * after the decrement, so after a charge on call A, calls B, C and D cannot charge and E is
	 * the first that can.
	 */
	public int cooldown;
	/**
	 * True once executeAction has started the idle loop; setVisible2 and playAnimation clear it
	 * along with the body's modifiers.
	 */
	public boolean introPlayed;
	
	public GolemGlassActor(final int n, final TiledTextureRegion tiledTextureRegion, final TiledTextureRegion tiledTextureRegion2, final Scene scene, final SceneContext sceneContext) {
		super(n, tiledTextureRegion, tiledTextureRegion2, scene, sceneContext);
	}
	
	@Override
	public void updateStatus() {
	}
	
	@Override
	public void onBattleStart() {
		this.body.setAnimationLayer(2);
		playSkillAnimation(null, true);
	}
	
	@Override
	public void setVisible2(final boolean b) {
		this.introPlayed = false;
		this.resetPose(true);
		// The caller's visibility flag b reaches ActorEventHandler only when this 0.15 s modifier
		// ends, not during this call.
		this.body.registerEntityModifier(new ParallelModifier(new ActorEventHandler(this, b, 1), new Modifier[]{
				new ScaleModifier(0.15f, 0.0f, 18.0f, -18.0f, -18.0f, null, EasingFunction.sineIn(), 2)
		}));
	}
	
	@Override
	public void setHpValue(final int level) {
		this.level = level;
		this.attackStat = 4;
		this.defenseStat = 2;
		this.magicStat = 6;
		this.magicDefenseStat = 2;
		this.luckStat = 3;
		this.speedStat = 4;
		distributeStats(new int[] { 2, 2, 3, 2, 1, 1 });
		// Hit points do not depend on the stats above: level 10 gives 700 + 40 = 740 for both hp
		// and maxHp.
		this.hp = (this.maxHp = 700 + level * 4);
	}
	
	@Override
	public float getDefense() {
		// Half the level, rounded up and cast to int, e.g. level 5 gives ceil(2.5) = 3, returned
		// as 3.0.
		return (int) Math.ceil(level * 0.5f);
	}
	
	@Override
	public boolean[] getRewardFlags() {
		return null;
	}
	
	@Override
	public boolean[] getLootFlags() {
		return null;
	}
	
	@Override
	public void prepareAction() {
	}
	
	/**
	 * With b true, running modifiers and state are dropped first; with false, as in performAction,
	 * modifiers keep running while position, scale (1 about the origin), translation (0, -18),
	 * centred pivot and rotation are reset.
	 */
	public void resetPose(final boolean b) {
		final TouchControl body = this.body;
		if (b) {
			body.clearEntityModifiers();
			body.resetState();
		}
		body.setPosition(0.0f, 0.0f);
		body.setScaleCenter(0.0f, 0.0f);
		body.setScale(1.0f);
		body.setTranslation(0.0f, -18.0f);
		body.setPivot(body.width * 0.5f, body.height * 0.5f);
		body.setRotation(0.0f);
	}
	
	@Override
	public void performAction(final app.dialog.ActionCallback actionCallback, final boolean b) {
		// Completion is reported synchronously at the end of this method, after the frame loop
		// starts and the pose is reset; no modifier delays it.
		this.applyScaledValue(150L, new int[]{0,1,2,1}, Integer.MAX_VALUE, false, null);
		
		resetPose(false);
		
		this.actionDone = false;
		
		actionCallback.onComplete();
		
	}
	
	@Override
	public void playAnimation(final int n, final ActionListener completionCallback) {
		
		// Any n other than 0, 1 or 2 only resets the pose and never calls completionCallback.
		this.introPlayed = false;
		this.resetPose(true);
		final TouchControl body = this.body;
		
		if (n == 0) {
			// The motion segments chain end to start: (0,0) to (8,-8), this sweep from (8,-8) via
			// (0,-12) to (-18,12), then (-18,12) back to (0,0), so moving one endpoint means
			// moving the matching start of the next segment.
			final MovePath sweepPath = QuestHelper.createPath(8.0f, -8.0f, 0.0f, -12.0f, 3);
			sweepPath.addPoint(-18.0f, 12.0f);
			// completionCallback hangs on a DelayModifier beside the sequence rather than after
			// it, so its timing follows scaleValue(0.5), while the sequence itself spans 0.5 +
			// 0.15 + 0.5 + 0.1 + 0.5 before scaling.
			body.registerEntityModifier(new ParallelModifier(null, new Modifier[]{
					new SequenceModifier(null, null, new Modifier[]{
							new ParallelModifier(null, new Modifier[] {
									new AlphaModifier(BattleParameter.scaleValue(0.25f, false), -18.0f, 0.0f, null, EasingFunction.sineIn(), 4),
									new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 25.0f, null, EasingFunction.sineOut(), 3),
									new MoveAction(BattleParameter.scaleValue(0.5f, false), QuestHelper.createPath(0.0f, 0.0f, 8.0f, -8.0f, 2), EasingFunction.sineIn())
							}),
							
							new DelayModifier(BattleParameter.scaleValue(0.15f, false)),
							
							new ParallelModifier(null, new Modifier[] {
									new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 25.0f, -60.0f, null, EasingFunction.sineIn(), 3),
									new MoveAction(BattleParameter.scaleValue(0.5f, false), sweepPath, EasingFunction.sineIn())
							}),
							
							new DelayModifier(BattleParameter.scaleValue(0.1f, false)),
							
							new ParallelModifier(null, new Modifier[] {
									new AlphaModifier(BattleParameter.scaleValue(0.15f, false), -60.0f, 0.0f, null, EasingFunction.sineIn(), 3),
									new MoveAction(BattleParameter.scaleValue(0.5f, false), QuestHelper.createPath(-18.0f, 12.0f, 0.0f, 0.0f, 2), EasingFunction.sineIn())
							})
					}),
					new DelayModifier(BattleParameter.scaleValue(0.5f, false), new handlers.ModifierFinishListener(3, completionCallback))
			}));
		} else if (n == 1) {
			final MovePath sweepPath = QuestHelper.createPath(8.0f, -8.0f, 0.0f, -12.0f, 3);
			// The sweep ends at (-28, 22), the point the final MoveAction starts from to bring the
			// body back to (0, 0).
			sweepPath.addPoint(-28.0f, 22.0f);
			body.registerEntityModifier(new ParallelModifier(null, new Modifier[]{
					new SequenceModifier(null, null, new Modifier[]{
							new ParallelModifier(null, new Modifier[] {
									new AlphaModifier(BattleParameter.scaleValue(0.25f, false), -18.0f, 0.0f, null, EasingFunction.sineIn(), 4),
									new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 25.0f, null, EasingFunction.sineOut(), 3),
									new MoveAction(BattleParameter.scaleValue(0.5f, false), QuestHelper.createPath(0.0f, 0.0f, 8.0f, -13.0f, 2), EasingFunction.sineIn())
							}),
							
							new SequenceModifier(null, null, new Modifier[]{
									new MoveAction(BattleParameter.scaleValue(0.15f, false), QuestHelper.createPath(8.0f, -13.0f, 12.0f, -17.0f, 2), EasingFunction.sineIn()),
									new MoveAction(BattleParameter.scaleValue(0.15f, false), QuestHelper.createPath(12.0f, -17.0f, 8.0f, -13.0f, 2), EasingFunction.sineIn()),
									new MoveAction(BattleParameter.scaleValue(0.15f, false), QuestHelper.createPath(8.0f, -13.0f, 12.0f, -17.0f, 2), EasingFunction.sineIn()),
									new MoveAction(BattleParameter.scaleValue(0.15f, false), QuestHelper.createPath(12.0f, -17.0f, 8.0f, -13.0f, 2), EasingFunction.sineIn())
							}),
							
							new ParallelModifier(null, new Modifier[] {
									new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 25.0f, -360.0f, null, EasingFunction.sineIn(), 3),
									new AlphaModifier(BattleParameter.scaleValue(0.2f, false), -360.0f, -75.0f, null, EasingFunction.sineIn(), 3),
									new MoveAction(BattleParameter.scaleValue(0.5f, false), sweepPath, EasingFunction.sineIn())
							}),
							
							new DelayModifier(BattleParameter.scaleValue(0.1f, false)),
							
							new ParallelModifier(null, new Modifier[] {
									new AlphaModifier(BattleParameter.scaleValue(0.15f, false), -75.0f, 0.0f, null, EasingFunction.sineIn(), 3),
									new MoveAction(BattleParameter.scaleValue(0.5f, false), QuestHelper.createPath(-28.0f, 22.0f, 0.0f, 0.0f, 2), EasingFunction.sineIn())
							})
					}),
					new DelayModifier(BattleParameter.scaleValue(1.2f, false), new handlers.ModifierFinishListener(4, completionCallback))
			}));
		} else if (n == 2) {
			// resetPose(true) above put the scale centre at the origin; only this branch moves it
			// to the middle of the body before its modifiers run.
			body.setScaleCenter(body.width * 0.5f, body.height * 0.5f);
			// the wobble below repeats endlessly (-1)
			body.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{
					new AlphaModifier(0.25f, -18.0f, 0.0f, null, EasingFunction.sineIn(), 4),
					new ParallelModifier(null, new Modifier[] {
							new ModifierAction(new SequenceModifier(null, null, new Modifier[] {
									new ParallelModifier(null, new Modifier[] {
											new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, -20.0f, null, EasingFunction.sineIn(), 2),
											new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, 25.0f, null, EasingFunction.sineIn(), 3)
									}),
									
									new ParallelModifier(null, new Modifier[] {
											new AlphaModifier(BattleParameter.scaleValue(0.15f, false), -20.0f, 0.0f, null, EasingFunction.sineIn(), 2),
											new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 25.0f, 0.0f, null, EasingFunction.sineIn(), 3)
									}),
									
									new ParallelModifier(null, new Modifier[] {
											new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, -20.0f, null, EasingFunction.sineIn(), 2),
											new AlphaModifier(BattleParameter.scaleValue(0.15f, false), 0.0f, -25.0f, null, EasingFunction.sineIn(), 3)
									}),
									
									new ParallelModifier(null, new Modifier[] {
											new AlphaModifier(BattleParameter.scaleValue(0.15f, false), -20.0f, 0.0f, null, EasingFunction.sineIn(), 2),
											new AlphaModifier(BattleParameter.scaleValue(0.15f, false), -25.0f, 0.0f, null, EasingFunction.sineIn(), 3)
									})
							}), -1),
							new DelayModifier(0.5f, new handlers.ModifierFinishListener(5, completionCallback))
					})
			}));
		}
	}
	
	@Override
	public void attackActor(final int n) {
		EffectType elemAttack;
		// Only the four listed elements get a burst effect; any other element1 leaves elemAttack
		// null, which is still passed to the hit effect.
		switch (this.element1) {
			case FIRE:
				elemAttack = EffectType.ELEMENTMEDIUM_BURST_FIRE;
				break;
			case WATER:
				elemAttack = EffectType.ELEMENTMEDIUM_BURST_WATER;
				break;
			case AIR:
				elemAttack = EffectType.ELEMENTMEDIUM_BURST_AIR;
				break;
			case EARTH:
				elemAttack = EffectType.ELEMENTMEDIUM_BURST_EARTH;
				break;
			default:
				elemAttack = null;
				break;
		}
		
		// The cooldown drops on every call, including a call that then charges and sets it back to
		// 4.
		if(cooldown>0) cooldown--;
		
		// once the cooldown has run out, sometimes charge up for a double slash instead of attacking
		if(cooldown <= 0 && CommonUtils.randomInt(0, 1000) < 300) {
			
			// The charge turn queues a self-targeted enhance effect and a message delayed by 1200,
			// deals no damage, and returns so the double slash waits for the next call.
			final EffectParams enhance = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_GOLEM_GLASS_atk_double, EffectType.ENHANCE_1, this.actorId, this.actorId, null);
			enhance.group = 2;
			enhance.tint = DungeonParameter.instance.getElementColor();
			BattleScene.instance.actorSet.addEffect(enhance);
			final EffectParams message = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_GOLEM_GLASS_info_double, EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
			message.delay = 1200.0f;
			BattleScene.instance.actorSet.addEffect(message);
			
			doubleStrikePending = true;
			cooldown = 4;
			return;
			
		}
		
		if(this.doubleStrikePending) {
			
			final EffectParams slash = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_GOLEM_GLASS_atk_slash_double, EffectType.SLASH_2_BLINKFURY, this.actorId, n, null);
			slash.group = 1;
			slash.tint = DungeonParameter.instance.getElementColor();
			BattleScene.instance.actorSet.addEffect(slash);
			
			final EffectParams hit = new EffectParams("", elemAttack, this.actorId, n, new ActorEventListener(this, 1));
			// The double slash passes 15 and 16 and an ActorEventListener, against 12 and 13 and a
			// ScriptStepListener for the ordinary slash; both use 10, 1.25 and the damage type of
			// element1.
			calculateDamageToTargets(15, 16, 10, 1.25f, null, ElementType.getDamageTypeFromElementType(this.element1), n, 1, hit);
			BattleScene.instance.actorSet.addEffect(hit);
			
			// Cleared after queuing, so each charge yields at most one double slash.
			doubleStrikePending = false;
		} else {
			
			final EffectParams slash = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_GOLEM_GLASS_atk_slash, EffectType.SLASH, this.actorId, n, null);
			slash.group = 0;
			slash.tint = DungeonParameter.instance.getElementColor();
			BattleScene.instance.actorSet.addEffect(slash);
			final EffectParams hit = new EffectParams("", elemAttack, this.actorId, n, new ScriptStepListener(this, 2));
			calculateDamageToTargets(12, 13, 10, 1.25f, null, ElementType.getDamageTypeFromElementType(this.element1), n, 1, hit);
			BattleScene.instance.actorSet.addEffect(hit);
		}
	}
	
	/** playSwirlEffect under the name the swirl's end callback (app.dialog.EventCallback kind 23) replays it by. */
	public void startLoop() {
		playSwirlEffect();
	}
	
	/**
	 * Each run picks one idle motion, a bob when randomInt(0, 10) returns below 8 and a squash
	 * otherwise, and both hand the same kind-23 EventCallback their end.
	 */
	public void playSwirlEffect() {
		
		EventCallback animComplete = new EventCallback(this, 23);
		
		if(CommonUtils.randomInt(0, 10) < 8)	{
			TouchControl node = this.body;
			// With the seven added points the path runs (0,0), (0,-8), (0,0), (0,0), (0,-8),
			// (0,0), (0,0), (0,-8), (0,0), so over 3.6 s the body rises 8 three times with a hold
			// at rest between rises.
			MovePath path = QuestHelper.createPath(0.f, 0.f, 0.f, -8.f, 9);
			path.addPoint(0.f, 0.f);
			path.addPoint(0.f, 0.f);
			path.addPoint(0.f, -8.f);
			path.addPoint(0.f, 0.f);
			path.addPoint(0.f, 0.f);
			path.addPoint(0.f, -8.f);
			path.addPoint(0.f, 0.f);
			node.registerEntityModifier(new MoveAction(3.6f, path, animComplete, null, ReportingSettings.sineInOut()));
			
		}
		else	{
			TouchControl node = this.body;
			node.setScaleCenter(node.width * 0.5f, node.height * 0.5f);
			
			// Four 0.25 s steps, 1 s in all; in the last two the body scales from 1.0 to 0.7 and
			// back about its centre while a second modifier runs from -18 to -36 and back.
			node.registerEntityModifier(new SequenceModifier(null, animComplete, new Modifier[] {
			
					new AlphaModifier(0.25f, -18.0f, 0.0f, null, EasingFunction.sineIn(), 4), 
					new AlphaModifier(0.25f, 0.0f, -18.0f, null, EasingFunction.sineIn(), 4),
			
					new ParallelModifier(null, new Modifier[] {
							new ScalePulseModifier(0.25f, 1.0f, 0.7f, 1.0f, 1.0f, node.width * 0.5f, node.height * 0.5f, EasingFunction.sineIn()),
							new AlphaModifier(0.25f, -18.0f, -36.0f, null, EasingFunction.sineIn(), 4)
					}),
			
					new ParallelModifier(null, new Modifier[] {
							new ScalePulseModifier(0.25f, 0.7f, 1.0f, 1.0f, 1.0f, node.width * 0.5f, node.height * 0.5f, EasingFunction.sineIn()),
							new AlphaModifier(0.25f, -36.0f, -18.0f, null, EasingFunction.sineIn(), 4)
					}),
			}));
		}
	}
	
	@Override
	public void executeAction() {
		this.stopBlink();
		// The guard keeps repeated executeAction calls from stacking idle loops, and
		// resetPose(true) drops whatever modifier was still running before the loop starts.
		if (!introPlayed) {
			resetPose(true);
			playSwirlEffect();
			
			introPlayed = true;
		}
	}
	
	@Override
	public boolean hasElement(ElementType elementType) {
		return elementType == element1;
	}
	
	@Override
	public boolean isTargetedBy(int slot) {
		return false;
	}
	
	@Override
	public float reduceByDefense(float dmg, DamageType dmgType) {
		// The defence from super applies first; e.g. 100 left after it becomes 30 for NORMAL,
		// stays 100 for the damage type of element1 or of its getWeakAgainstElementType(), and
		// becomes 50 for any other type.
		dmg = super.reduceByDefense(dmg, dmgType);
		
		if(dmgType == DamageType.NORMAL)	{
			dmg *= 0.3f;
		} 
		else if ((ElementType.getDamageTypeFromElementType(this.element1) != dmgType) &&
				ElementType.getDamageTypeFromElementType(this.element1.getWeakAgainstElementType()) != dmgType
				) {
			dmg *= 0.5f;
		}
		
		// A hit above 1 after reduction breaks a charge, so the next attack is an ordinary slash;
		// the cooldown set by the charge is left as is.
		if(dmg > 1 && doubleStrikePending)	{
			doubleStrikePending = false;
		}
		
		return dmg;
	}
	
	
	
}
