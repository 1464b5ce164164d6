/*
 * A timer callback that drives the fishing scene each time it fires, with the behavior picked by
 * the action number. Action 0 runs the fight. In phase 2 it flashes hidden markers on a
 * 0.15-second countdown. In phase 3 it raises rod tension, reels down fish health, ends the round
 * at phase 5 when tension runs out or phase 4 when health runs out, and spawns timed fish attacks.
 * Action 1 counts down to the bite and enters phase 2 once a fish is loaded. Any other action
 * jitters the scroll handle.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.fishing.FishAttackType;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import app.dialog.QuestHelper;
import app.event.util.EasingFunction;
import app.battle.effect.EffectStepListener;
import app.event.GameUtils;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import app.shore.TaskDispatcher;
import sprite.Sprite;
import app.stage.CallbackDispatcher;
import game.GameContext;
import timer.DrawAction;
import timer.TimedAction;

import java.util.ArrayList;
import java.util.List;

public final class FishingTickTask implements DrawAction {
	public final int action;
	public final FishingScene scene;

	public FishingTickTask(FishingScene fishingScene, int i) {
		this.action = i;
		this.scene = fishingScene;
	}

	@Override
	public final void onTimePassed(TimedAction timedAction) {
		int i = this.action;
		FishingScene fishingScene = this.scene;
		switch (i) {
			case 0:
				StageLoader stageLoader = fishingScene.sceneLayers;
				// Phases other than 2 and 3 make action 0 do nothing.
				if (fishingScene.fishingPhase == 2) {
					// Every 0.15 seconds, animate one of the markers that is not shown yet
					if (fishingScene.lastHealth == -2.14748365E9f || fishingScene.lastHealth <= 0.0f) {
						// A flash fires when lastHealth holds the marker value -2.14748365E9f or
						// has counted down to zero or below; this collects the indices of markers
						// still hidden.
						List arrayList = new ArrayList();
						for (int i2 = 0; i2 < fishingScene.markerSprites.length; i2++) {
							if (!fishingScene.markerSprites[i2].visible) {
								arrayList.add(Integer.valueOf(i2));
							}
						}
						// When every marker is already visible nothing animates, but the countdown
						// still restarts below.
						if (arrayList.size() != 0) {
							// The chosen Integer from pickRandom over the hidden indices is used
							// directly as the index into markerSprites.
							Sprite sprite = fishingScene.markerSprites[((Integer) QuestHelper.pickRandom(arrayList, 1, 0)).intValue()];
							// The sprite goes from 0 to 0.6 while scaling from 0 to 2, waits 0.05
							// s, then goes from 0.6 back to 0; the parallel step lasts as long as
							// its longer 0.15 part, so the run totals about 0.25 s.
							sprite.registerEntityModifier(new SequenceModifier(null, new EffectStepListener(sprite, 15), new ParallelModifier(null, new AlphaModifier(0.15f, 0.0f, 0.6f, 0), new ScaleModifier(0.125f, 0.0f, 2.0f)), new DelayModifier(0.05f), new AlphaModifier(0.05f, 0.6f, 0.0f, 0)));
						}
						// Counts down by elapsed time; once it reaches zero this line restarts the
						// cycle.
						fishingScene.lastHealth = 0.15f;
					} else if (fishingScene.lastHealth > 0.0f) {
						// Only positive values count down. With 0.05-second ticks, 0.15 drains in
						// three ticks, and the flash fires on the first tick that finds the value
						// at or below zero.
						fishingScene.lastHealth -= timedAction.getElapsedSeconds();
					}
				} else if (fishingScene.fishingPhase == 3) {
					FishingScene fishingScene2 = fishingScene;
					// lastSpeed adds up the seconds since the last attack and is compared against
					// timeScale further down.
					fishingScene2.lastSpeed = fishingScene2.lastSpeed + timedAction.getElapsedSeconds();
					// Tension strictly between 0 and the rod's maximum is raised by the recovery
					// rate each tick. At or above the maximum it is left alone, and at zero or
					// below the line snaps.
					if (fishingScene.maxRodTension > 0.0f && fishingScene.maxRodTension < fishingScene.fishingRod.getMaxRodTension()) {
						FishingScene fishingScene3 = fishingScene;
						fishingScene3.setRodTension(fishingScene3.maxRodTension + fishingScene.fishingRod.getRodTensionRecoveryRate());
					} else if (fishingScene.maxRodTension <= 0.0f && fishingScene.fishingPhase == 3) {
						// Line snapped: the music, reel and ripple sounds stop, the snap sound
						// plays and feedback is cancelled.
						fishingScene.musicSound.stop();
						fishingScene.reelSound.stop();
						fishingScene.rippleSound.stop();
						fishingScene.snapSound.play();
						GameContext.instance.feedback.cancel();
						// Phase 5 keeps the caught branch and the attack spawn below from running
						// in this same tick, and later ticks of action 0 do nothing.
						fishingScene.fishingPhase = 5;
						// Moves the tension HUD to the far-off coordinate -2.14748365E9f on both
						// axes rather than detaching it.
						fishingScene.tensionHud.setPosition(-2.14748365E9f, -2.14748365E9f);
						fishingScene.scrollHandle.setVisible(false);
						fishingScene.tensionPanel.visible = false;
						fishingScene.playButton.setButtonType(CommonButtonType.BLANK);
						// isBiting picks both the frame pair and the slide direction: true uses
						// frames 17 and 18 and +40 on x, false uses 19 and 20 and -40.
						boolean z = fishingScene.isBiting;
						// Action 1 of the completion callback resets the needle and hides the knob
						// on start, then shows the fish-lost message on completion.
						FishingCompletionCallback fishingCompletionCallback = new FishingCompletionCallback(fishingScene, 1);
						int[] iArr = z ? new int[]{17, 18} : new int[]{19, 20};
						stageLoader.rodSprite.stopAnimation();
						stageLoader.lineSprite.stopAnimation();
						stageLoader.bobberSprite.stopAnimation();
						stageLoader.splashSprite.stopAnimation();
						stageLoader.playerSprite.stopAnimation();
						stageLoader.alertSprite.visible = false;
						stageLoader.playerSprite.animate(300, iArr, 0, null);
						float f = stageLoader.playerSprite.x;
						float target = f + ((float) (z ? 40 : -40));
						// The completion callback is the sequence's listener through
						// CallbackDispatcher. After a 0.3 s delay a 1-second eased modifier runs
						// from the current x to the target, for example from 100 to 140 when
						// isBiting is true.
						stageLoader.playerSprite.addModifier(new SequenceModifier(null, new CallbackDispatcher(fishingCompletionCallback, 18), new DelayModifier(0.3f), new AlphaModifier(1.0f, f, target, null, EasingFunction.getInstance(), 1)));
					}
					// Fish health drops by the rod's reel rate while it is above 0 and no higher
					// than the fish's max health. This check does not look at the phase, so it
					// also runs on the tick the line snaps.
					if (fishingScene.health > 0.0f && fishingScene.health <= ((float) fishingScene.currentFish.getFishItem().getFishStats().getMaxHealth())) {
						FishingScene fishingScene4 = fishingScene;
						fishingScene4.setFishHealth(fishingScene4.health - fishingScene.fishingRod.getReelRate(), true);
					} else if (fishingScene.health <= 0.0f && fishingScene.fishingPhase == 3) {
						// Fish caught: phase 4 keeps the attack spawn below and later action 0
						// work from running, much like the snap branch.
						fishingScene.fishingPhase = 4;
						fishingScene.musicSound.stop();
						fishingScene.reelSound.stop();
						fishingScene.rippleSound.stop();
						fishingScene.tensionPanel.visible = false;
						fishingScene.playButton.setButtonType(CommonButtonType.BLANK);
						GameContext.instance.feedback.cancel();
						// Garbage catches are not counted. The counter becomes 1 when it is zero
						// or below and otherwise goes up by one, so 0 or -3 become 1 and 4 becomes
						// 5.
						if (!fishingScene.currentFish.getFishItem().getFishType().isGarbage()) {
							QuestFlagIntegerType questFlagIntegerType = QuestFlagIntegerType.FISHING_FishCaughtCounter;
							if (questFlagIntegerType.getValue() <= 0) {
								questFlagIntegerType.setValue(1);
							} else {
								questFlagIntegerType.setValue(questFlagIntegerType.getValue() + 1);
							}
						}
						fishingScene.tensionHud.setPosition(-2.14748365E9f, -2.14748365E9f);
						boolean z = fishingScene.isBiting;
						// A TaskDispatcher for the scene with action 19 takes the place of the
						// completion callback. Frames 21 and 22 or 23 and 24 follow the same
						// isBiting rule as the snap branch.
						TaskDispatcher taskDispatcher = new TaskDispatcher(fishingScene, 19);
						int[] iArr = z ? new int[]{21, 22} : new int[]{23, 24};
						stageLoader.rodSprite.stopAnimation();
						stageLoader.lineSprite.stopAnimation();
						stageLoader.bobberSprite.stopAnimation();
						stageLoader.splashSprite.stopAnimation();
						stageLoader.playerSprite.stopAnimation();
						stageLoader.alertSprite.visible = false;
						stageLoader.playerSprite.animate(300, iArr, 0, null);
						float f = stageLoader.playerSprite.x;
						float target = f + ((float) (z ? 40 : -40));
						stageLoader.playerSprite.addModifier(new SequenceModifier(null, new CallbackDispatcher(taskDispatcher, 17), new DelayModifier(0.3f), new AlphaModifier(1.0f, f, target, null, EasingFunction.getInstance(), 1)));
					}
					// Attacks spawn only once lastSpeed reaches timeScale and the fight is still
					// in phase 3, so a snap or catch on this tick skips them.
					if (fishingScene.lastSpeed >= fishingScene.timeScale && fishingScene.fishingPhase == 3) {
						FishAttackType randomFishAttack = fishingScene.currentFish.getFishItem().getFishStats().getRandomFishAttack();
						// Attack speed is drawn from the fish's min and max and divided by 1000
						// after a float cast, so a roll of 500 gives 0.5.
						float attackSpeed = ((float) CommonUtils.randomInt(fishingScene.currentFish.getFishItem().getFishStats().getAttackSpeedMin(), fishingScene.currentFish.getFishItem().getFishStats().getAttackSpeedMax())) / 1000;
						int attackSize = CommonUtils.randomInt(fishingScene.currentFish.getFishItem().getFishStats().getAttackSizeMin(), fishingScene.currentFish.getFishItem().getFishStats().getAttackSizeMax());
						// -2.14748365E9f marks an attack without a single direction
						float attackAngle;
						// baseAngle is the rod arm's rotation plus 90 in the cases that aim
						// relative to the rod; the random double and triple cases use it for their
						// first random direction instead.
						float baseAngle;
						// Each case plays a sound and spawns attacks through spawnFishAttack. The
						// first argument is 0 except in the delayed cases, where it steps by 0.3.
						// Cases that keep a real attackAngle make the needle point toward it
						// below.
						switch (randomFishAttack) {
							case NORMAL_RANDOM_SINGLE:
								fishingScene.attackSound1.play();
								fishingScene.spawnFishAttack(0.0f, CommonUtils.randomInt(0, 360), attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								attackAngle = -2.14748365E9f;
								break;
							case NORMAL_RANDOM_DOUBLE:
								fishingScene.attackSound1.play();
								baseAngle = CommonUtils.randomInt(0, 360);
								fishingScene.spawnFishAttack(0.0f, baseAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								fishingScene.spawnFishAttack(0.0f, baseAngle + ((float) CommonUtils.randomInt(45, 200)), attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								attackAngle = -2.14748365E9f;
								break;
							case NORMAL_RANDOM_TRIPLE:
								fishingScene.attackSound1.play();
								baseAngle = CommonUtils.randomInt(0, 360);
								fishingScene.spawnFishAttack(0.0f, baseAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								fishingScene.spawnFishAttack(0.0f, baseAngle + ((float) CommonUtils.randomInt(60, 200)), attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								fishingScene.spawnFishAttack(0.0f, baseAngle + ((float) CommonUtils.randomInt(80, 300)), attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								attackAngle = -2.14748365E9f;
								break;
							case NORMAL_SEMI_RANDOM_SINGLE:
								fishingScene.attackSound1.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								// The offset from the rod is (random 0 to 160 × attackSpeed + 15)
								// degrees, negated when isBiting. For example, a roll of 100 at
								// speed 0.5 gives 65, so with rod rotation 0 the attack lands at
								// 90 − 65 = 25 when biting, or 155 otherwise.
								attackAngle = ((((float) CommonUtils.randomInt(0, 160)) * attackSpeed) + 15.0f) * ((float) (fishingScene.isBiting ? -1 : 1)) + baseAngle;
								fishingScene.spawnFishAttack(0.0f, attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								break;
							case NORMAL_SEMI_RANDOM_DOUBLE:
								fishingScene.attackSound1.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								attackAngle = ((((float) CommonUtils.randomInt(0, 160)) * attackSpeed) + 15.0f) * ((float) (fishingScene.isBiting ? -1 : 1)) + baseAngle;
								fishingScene.spawnFishAttack(0.0f, attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								// The second attack lands within 45 degrees either side of the
								// first.
								fishingScene.spawnFishAttack(0.0f, (attackAngle - 45.0f) + ((float) CommonUtils.randomInt(0, 90)), attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								break;
							case NORMAL_SEMI_RANDOM_TRIPLE:
								fishingScene.attackSound1.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								attackAngle = ((((float) CommonUtils.randomInt(0, 160)) * attackSpeed) + 15.0f) * ((float) (fishingScene.isBiting ? -1 : 1)) + baseAngle;
								fishingScene.spawnFishAttack(0.0f, attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								fishingScene.spawnFishAttack(0.0f, (attackAngle - 45.0f) + ((float) CommonUtils.randomInt(0, 90)), attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								// The third attack is also kept within 45 degrees of the first,
								// measured from the other side.
								fishingScene.spawnFishAttack(0.0f, (attackAngle + 45.0f) - ((float) CommonUtils.randomInt(0, 90)), attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								break;
							case NORMAL_TRACK_SINGLE:
								fishingScene.attackSound1.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								// Track cases aim through GameUtils.scaleAddOffset with the
								// direction sign, 95, attackSpeed and baseAngle, and spawn at 0.75
								// × attackSpeed, so 0.5 becomes 0.375.
								attackAngle = GameUtils.scaleAddOffset(fishingScene.isBiting ? -1 : 1, 95.0f, attackSpeed, baseAngle);
								fishingScene.spawnFishAttack(0.0f, attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								break;
							case NORMAL_TRACK_DOUBLE:
								fishingScene.attackSound1.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								attackAngle = GameUtils.scaleAddOffset(fishingScene.isBiting ? -1 : 1, 95.0f, attackSpeed, baseAngle);
								// The two attacks straddle the aimed angle by 15 degrees on each
								// side.
								fishingScene.spawnFishAttack(0.0f, attackAngle - 15.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.0f, attackAngle + 15.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								break;
							case NORMAL_TRACK_TRIPLE:
								fishingScene.attackSound1.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								attackAngle = GameUtils.scaleAddOffset(fishingScene.isBiting ? -1 : 1, 95.0f, attackSpeed, baseAngle);
								fishingScene.spawnFishAttack(0.0f, attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								// Three attacks fan out at the aimed angle and 30 degrees to
								// either side.
								fishingScene.spawnFishAttack(0.0f, 30.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.0f, attackAngle - 30.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								break;
							case SPECIAL_THREE: {
								fishingScene.attackSound2.play();
								// randomInt(0, 1) chooses between three attacks 120 degrees apart
								// starting at 0 and the same layout turned by 60.
								int pattern = CommonUtils.randomInt(0, 1);
								if (pattern == 0) {
									fishingScene.spawnFishAttack(0.0f, 0.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 120.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 240.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								} else if (pattern == 1) {
									fishingScene.spawnFishAttack(0.0f, 60.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 180.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 300.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								}
								attackAngle = -2.14748365E9f;
								break;
							}
							case SPECIAL_FOUR: {
								fishingScene.attackSound2.play();
								// Chooses between four attacks 90 degrees apart starting at 0 and
								// the same layout turned by 45.
								int pattern = CommonUtils.randomInt(0, 1);
								if (pattern == 0) {
									fishingScene.spawnFishAttack(0.0f, 0.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 90.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 180.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 270.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								} else if (pattern == 1) {
									fishingScene.spawnFishAttack(0.0f, 45.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 135.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 225.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
									fishingScene.spawnFishAttack(0.0f, 315.0f, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), attackSpeed);
								}
								attackAngle = -2.14748365E9f;
								break;
							}
							case SPECIAL_DELAY_THREE:
								fishingScene.attackSound3.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								attackAngle = GameUtils.scaleAddOffset(fishingScene.isBiting ? -1 : 1, 95.0f, attackSpeed, baseAngle);
								// Four attacks whose first argument steps 0, 0.3, 0.6 and 0.9
								// while the angle steps by 30 from attackAngle, sweeping 90
								// degrees.
								fishingScene.spawnFishAttack(0.0f, attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.3f, 30.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.6f, 60.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.9f, 90.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								break;
							case SPECIAL_DELAY_FOUR:
								fishingScene.attackSound3.play();
								baseAngle = fishingScene.rodArm.rotation + 90.0f;
								attackAngle = GameUtils.scaleAddOffset(fishingScene.isBiting ? -1 : 1, 95.0f, attackSpeed, baseAngle);
								// Five attacks with the first argument stepping by 0.3 up to 1.2
								// and the angle stepping by 30, sweeping 120 degrees.
								fishingScene.spawnFishAttack(0.0f, attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.3f, 30.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.6f, 60.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(0.9f, 90.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								fishingScene.spawnFishAttack(1.2f, 120.0f + attackAngle, attackSize, fishingScene.fishingRod.isShowFishAttackCaution(), 0.75f * attackSpeed);
								break;
							// Attack types not listed spawn nothing and play no sound, but the
							// needle still flickers and the attack clock still resets below.
							default:
								attackAngle = -2.14748365E9f;
								break;
						}
						// The needle frame time is attackSpeed × 120, rounded up; 0.5 gives 60,
						// and the pointing frame below is held for 5 × 60 = 300.
						long ceil = (long) Math.ceil((double) (attackSpeed * 120.0f));
						if (attackAngle == -2.14748365E9f) {
							// With no single direction the needle flickers between frames 5 and 6
							// three times and settles on frame 0.
							fishingScene.tensionNeedle.animate(ceil, new int[]{5, 6, 5, 6, 5, 6, 0}, 0, null);
						} else {
							// Point the needle at the quadrant the attack comes from
							float f2 = ((attackAngle % 360.0f) + 360.0f) % 360.0f;
							// f2 brings attackAngle into 0 to 360 even when it is negative: −5
							// becomes 355, which lands in this band and shows frame 3. The bands
							// around 90, 180 and 270 show frames 2, 4 and 1, and each ends on
							// frame 0.
							if (f2 <= 45.0f || f2 > 315.0f) {
								fishingScene.tensionNeedle.animateWithDurations(new long[]{((long) 5) * ceil, ceil}, new int[]{3, 0}, 0, null);
							} else if (f2 <= 135.0f && f2 > 45.0f) {
								fishingScene.tensionNeedle.animateWithDurations(new long[]{((long) 5) * ceil, ceil}, new int[]{2, 0}, 0, null);
							} else if (f2 <= 225.0f && f2 > 135.0f) {
								fishingScene.tensionNeedle.animateWithDurations(new long[]{((long) 5) * ceil, ceil}, new int[]{4, 0}, 0, null);
							} else if (f2 <= 315.0f && f2 > 225.0f) {
								fishingScene.tensionNeedle.animateWithDurations(new long[]{((long) 5) * ceil, ceil}, new int[]{1, 0}, 0, null);
							}
						}
						// The clock is reset and the next interval is rolled from the fish's
						// attack rate range divided by 1000, so 2500 becomes 2.5 seconds.
						fishingScene.lastSpeed = 0.0f;
						fishingScene.timeScale = ((float) CommonUtils.randomInt(fishingScene.currentFish.getFishItem().getFishStats().getAttackRateMin(), fishingScene.currentFish.getFishItem().getFishStats().getAttackRateMax())) / 1000.0f;
						return;
					}
					return;
				}
				return;
			case 1:
				// Bite countdown: both counters drop by one per call, not by elapsed seconds.
				fishingScene.fishBiteCounter--;
				fishingScene.pendingFrame--;
				if (fishingScene.pendingFrame <= 0) {
					if (CommonUtils.randomBoolean()) {
						fishingScene.idleSound1.play();
					} else {
						fishingScene.idleSound2.play();
					}
					// The next idle sound waits randomInt(3, 6) × 300 calls, for example 4 × 300 =
					// 1200.
					fishingScene.pendingFrame = CommonUtils.randomInt(3, 6) * 300;
				}
				FishItemData fishItemData = fishingScene.currentFish;
				// The bite needs the counter at zero or below and a fish already stored. Until
				// currentFish arrives the counter keeps going negative, and the bite fires on the
				// first call after it is set.
				if (fishingScene.fishBiteCounter <= 0 && fishItemData != null) {
					// Finishes the fish timer and switches to phase 2 so action 0 starts the
					// marker flashes. Fish health is filled to the fish's max without the second
					// flag that reeling passes as true.
					fishingScene.fishTimer.finished = true;
					fishingScene.fishingPhase = 2;
					fishingScene.setFishHealth((float) fishItemData.getFishItem().getFishStats().getMaxHealth(), false);
					fishingScene.tensionHud.setPosition(0.0f, 0.0f);
					fishingScene.foregroundSprite.visible = true;
					fishingScene.foregroundSprite.setAlpha(0.0f);
					// The foreground goes from 0 to 0.3 over 0.2 s, holds for 0.8 s and goes back
					// to 0 over 0.2 s, while scaling from 1.95 to 0.5 over the same 1.2 s.
					// FishingCallback action 0 is the parallel modifier's listener.
					fishingScene.foregroundSprite.registerEntityModifier(new ParallelModifier(new FishingCallback(fishingScene, 0), new SequenceModifier(null, null, new AlphaModifier(0.2f, 0.0f, 0.3f, 0), new DelayModifier(0.8f), new AlphaModifier(0.2f, 0.3f, 0.0f, 0)), new ScaleModifier(1.2f, 1.95f, 0.5f)));
					fishingScene.chargingSound.play();
					fishingScene.cautionSound.play();
					fishingScene.tensionHud.setPosition(0.0f, 0.0f);
					// The HUD is attached to the root entity here; the snap and catch branches
					// later move it far off instead of detaching it.
					fishingScene.rootEntity.attachChild(fishingScene.tensionHud);
					return;
				}
				return;
			default:
				// Shake the handle by up to two units on each axis
				int signX = Math.random() < 0.5d ? -1 : 1;
				int signY = Math.random() < 0.5d ? -1 : 1;
				fishingScene.scrollHandle.setPosition((float) (Math.random() * 2.0d * signX), (float) (Math.random() * 2.0d * signY));
				return;
		}
	}
}
