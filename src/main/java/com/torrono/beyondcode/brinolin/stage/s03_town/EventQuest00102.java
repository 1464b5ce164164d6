/*
 * Runs a scripted town scene one numbered step at a time through onEventRun, and the first quest
 * entry's status picks which of two scripts runs. At status 5 the store door is lit, the player is
 * walked to x 744 and then to y 1260, and the door is switched off before finishing. Otherwise
 * step 1 walks the player to x 744 and picks one of three short dialog variants, each ending with
 * stepUp. The chosen variant is kept in dialogBranch between calls, so step 1 must run before the
 * later steps that read it.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MoveAction;
import motion.MovePath;

public class EventQuest00102 extends EventAbstract {


	/**
	 * Set only in step 1 of the non-status-5 script and read by every later step there; a later
	 * step run without step 1 would use the default 0.
	 */
	public int dialogBranch = 0;

	public EventQuest00102() {
		super(SceneType.STAGE);
	}

	// Moves the player 20 units along the y axis
	public final void stepUp(WalkingStage player) {
		// The path starts at the current position, so the step is relative: from y 1260 it ends at
		// y 1280.
		MovePath path = new MovePath(2);
		path.addPoint(player.x, player.y);
		path.addPoint(player.x, player.y + 20.0F);
		player.startPath(path, new retrofit2.j_2(this, 16));
	}


	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		// Status 5 is the same test onEventRun uses to choose the store script. Only then is 1
		// stored as the STORE stage value, and a transition is requested in both cases.
		if (EventParameter.instance.questStatusList.get(0).getStatus() == 5) {
			GameContext.instance.setStageValue(StageType.STORE, 1);
		}
		return true;
	}

	@Override
	public final void onEventRun(int eventStep, String actorName) {
		WalkingStage player = GameContext.instance.walkingStage;

		if (EventParameter.instance.questStatusList.get(0).getStatus() == 5) {
			switch (eventStep) {
				case 1:
					((TownStageAssets)GameContext.instance.stageAssets).setStoreDoorLit(true, true);
					// Lines the player up on x 744. For x 700 the player faces right and walks
					// from (700, y) to (744, y). At exactly 744 no walk is started and the event
					// advances at once.
					if (player.x != 744) {
                        if (player.x < 744)
                            player.walkAndStop(Direction.RIGHT, true);
                        else if (player.x > 744)
                            player.walkAndStop(Direction.LEFT, true);

						MovePath movePath = new MovePath(2);
						movePath.addPoint(player.x, player.y);
						movePath.addPoint(744, player.y);
						player.clearMoveQueue();
						player.startMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath,
								new CallbackDispatcher(5, this, null), null, EasingFunction.sineOut()));
					} else {
						advanceEvent(null);
					}
					break;
				case 2: {
					MovePath path = new MovePath(2);
					path.addPoint(player.x, player.y);
					// Only y changes here, so the player keeps the x 744 reached in step 1 and
					// walks to y 1260 facing up.
					path.addPoint(player.x, 1260);
					player.walkAndStop(Direction.UP, true);
					float duration = CommonUtils.walkSpeed;
					player.startMoveAction(new MoveAction(CommonUtils.pathDuration(duration, path), path, new CallbackDispatcher(5, this, null), null,
						EasingFunction.sineOut()));
					// The HUD offset gets the same path and walk-speed value as the move action
					// above, with a factor of 1/100.
					EffectHelper.applyDistanceOffset(path, duration, 1 / 100f, GameContext.instance.stageHud);
				}
				break;
				case 3:
					((TownStageAssets)GameContext.instance.stageAssets).setStoreDoorLit(false, false);
					// Undoes the lit door state set in step 1 before the event ends.
					finishEvent();
					break;
			}
		} else {
			if (eventStep == 1) {
				// Picks one of the dialog variants
				dialogBranch = CommonUtils.randomInt(0, 2);

                if (player.x != 744) {
                    if (player.x < 744)
                        player.walkAndStop(Direction.RIGHT, true);
                    else if (player.x > 744)
                        player.walkAndStop(Direction.LEFT, true);

                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(player.x, player.y);
                    movePath.addPoint(744, player.y);
                    player.clearMoveQueue();
                    player.startMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath,
                            new CallbackDispatcher(5, this, null), null, EasingFunction.sineOut()));
                } else {
                    advanceEvent(null);
                }
			} else {
				// The variants differ in length: variant 0 reaches stepUp at step 7, variant 1 at
				// step 4 and variant 2 at step 5. Steps past those match no case and do nothing.
				switch (dialogBranch) {
					case 0:
						switch (eventStep) {

							case 2: {
								player.playActionAnimation(Direction.UP);
								appendText(ActorType.CHAR_SELF, R.string.event_s03_q00102_A_dialog2);
								fadeOut(false);
								break;
							}

							case 3:
								CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD).play();
								player.setFacing(Direction.UP, true);
								CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD);
								appendText(ActorType.FAMILIAR, R.string.event_s03_q00102_A_dialog3);
								fadeOut(false);
								break;

							case 4: {
								player.playActionAnimation(Direction.UP);
								appendText(ActorType.CHAR_SELF, R.string.event_s03_q00102_A_dialog4);
								fadeOut(false);
								break;
							}

							case 5:
								player.setFacing(Direction.UP, true);
								appendText(ActorType.FAMILIAR, R.string.event_s03_q00102_A_dialog5);
								fadeOut(false);
								break;

							case 6:
								player.playActionAnimation(Direction.UP);
								appendText(ActorType.CHAR_SELF, R.string.event_s03_q00102_A_dialog6);
								// In each variant, only the last dialog line passes true to
								// fadeOut, just before the step that calls stepUp.
								fadeOut(true);
								break;
							case 7:
                                stepUp(player);
								break;
						}
						break;

					case 1:
						switch (eventStep) {
							case 2:
								player.setFacing(Direction.UP, true);
								appendText(ActorType.CHAR_SELF, R.string.event_s03_q00102_B_dialog2);
								fadeOut(false);
								break;
							case 3:
								appendText(ActorType.CHAR_SELF, R.string.event_s03_q00102_B_dialog3);
								fadeOut(true);
								break;
							case 4:
                                stepUp(player);
								break;
						}
						break;
					case 2:
						switch (eventStep) {
							case 2:
								player.playActionAnimation(Direction.UP);
								appendText(ActorType.CHAR_SELF, R.string.event_s03_q00102_C_dialog2);
								fadeOut(false);
								break;
							case 3:
								CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD).play();
								player.setFacing(Direction.UP, true);
								CommonAssets.getEffect(CommonEffectType.BOTTLE_DISCARD);
								appendText(ActorType.FAMILIAR, R.string.event_s03_q00102_C_dialog3);
								fadeOut(false);
								break;
							case 4:
								player.playActionAnimation(Direction.UP);
								appendText(ActorType.CHAR_SELF, R.string.event_s03_q00102_C_dialog4);
								fadeOut(true);
								break;
							case 5:
                                stepUp(player);
								break;
						}
						break;
				}
			}
		}
	}

	@Override
	public final void onStart(String actorName) {
	}

}
