/*
 * Runs a talk with the avenue's man, in one of two forms chosen by whether the woman is visible.
 * With her present, a three-step exchange follows one of four branches drawn at random, sometimes
 * with a random item in the text. Without her, the man's wandering is paused, one random text set
 * is shown according to the time slot, and the wandering resumes. Facing RIGHT first walks the
 * player to the man; other facings start the talk at once.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueTownScene;
import app.event.ActorStepCallback;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00201 extends EventAbstract {
	/**
	 * The branch is chosen in step 2 and read again in steps 3 and 4. It is a field rather than a
	 * local so that all three steps stay on the same branch.
	 */
	public int dialogBranch;
	
	public EventQuest00201() {
		super(SceneType.STAGE);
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
		return true;
	}

	@Override
	public final void onStart(String options) {

	}

	@Override
	public final void onEventRun(int nextRun, String options) {
		Integer womanNameId = R.string.event_s04_q00201_actor2;
		Integer manNameId = R.string.event_s04_q00201_actor1;
		AvenueTownScene avenueManager = (AvenueTownScene)GameContext.instance.stageAssets.mapLayer;
		ActorAbstract manActor = avenueManager.manActor;
		ActorAbstract womanActor = avenueManager.womanActor;
		WalkingStage playerActor = GameContext.instance.walkingStage;
		// The woman's visibility is checked on every step and selects the two-person scene.
		if (womanActor.visible) {
			if (nextRun == 1) {
				switch (playerActor.facing) {
				case LEFT:
				case DOWN:
				case UP:
					manActor.startTalk(new CallbackDispatcher(
						5, this, null));
					break;
				case RIGHT: {
					// Walk up to the man before talking
					float destinationX = manActor.x - playerActor.getWidth() * 0.5f;
					float destinationY = manActor.y + manActor.getHeight() - 24;
					
					// The player moves vertically first, then horizontally, so the last leg
					// approaches the man along a single row.
					MovePath path = new MovePath(3);
					path.addPoint(playerActor.x, playerActor.y);
					path.addPoint(playerActor.x, destinationY);
					path.addPoint(destinationX, destinationY);
					playerActor.startPath(path,
						new ActorStepCallback(9, this,
							playerActor));
					break;
				}
				}
				
			} else if (nextRun == 2) {
				// Cases 0 to 3 are handled here and in steps 3 and 4. Any other value leaves all
				// three steps without text, while fadeOut still runs.
				this.dialogBranch = CommonUtils.randomInt(0, 3);
				switch (this.dialogBranch) {
				case 0:
					womanActor.standWaiting(Direction.RIGHT);
					// The woman's bubble, shown here in branch 0 and at step 3 in branch 2, is
					// hidden in step 5 whatever the branch.
					womanActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
					String item;
					// A second, independent draw picks which of four item strings fills the
					// format. Any other value leaves item null.
					switch (CommonUtils.randomInt(0, 3)) {
					case 0:
						item = GameHelper.getStringResource(
							R.string.event_s04_q00201_item1);
						break;
					case 1:
						item = GameHelper.getStringResource(
							R.string.event_s04_q00201_item2);
						break;
					case 2:
						item = GameHelper.getStringResource(
							R.string.event_s04_q00201_item3);
						break;
					case 3:
						item = GameHelper.getStringResource(
							R.string.event_s04_q00201_item4);
						break;
					default:
						item = null;
						break;
					}
					appendText(womanNameId,
						String.format(
							GameHelper.getStringResource(
								R.string.event_s04_q00201_A_dialog2A),
							item
							));
					break;
				case 1:
					manActor.standWaiting(Direction.LEFT);
					appendText(manNameId,
						R.string.event_s04_q00201_A_dialog2B
						);
					break;
				case 2:
					manActor.standWaiting(Direction.LEFT);
					appendText(manNameId,
						R.string.event_s04_q00201_A_dialog2C
						);
					break;
				case 3:
					manActor.standWaiting(Direction.LEFT);
					appendText(manNameId,
						R.string.event_s04_q00201_A_dialog2D,
						R.string.event_s04_q00201_A_dialog2E
						);
					break;
				}
				fadeOut(false);
			} else if (nextRun == 3) {
				switch (this.dialogBranch) {
				case 0:
					manActor.standWaiting(Direction.LEFT);
					womanActor.standFacing(Direction.RIGHT);
					appendText(manNameId,
						R.string.event_s04_q00201_A_dialog3A
						);
					break;
				case 1:
					manActor.standFacing(Direction.LEFT);
					womanActor.standWaiting(Direction.RIGHT);
					appendText(womanNameId,
						R.string.event_s04_q00201_A_dialog3B
						);
					break;
				case 2:
					manActor.standFacing(Direction.LEFT);
					womanActor.standWaiting(Direction.RIGHT);
					womanActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
					appendText(womanNameId,
						R.string.event_s04_q00201_A_dialog3C,
						R.string.event_s04_q00201_A_dialog3D
						);
					break;
				case 3:
					manActor.standFacing(Direction.LEFT);
					womanActor.standWaiting(Direction.RIGHT);
					appendText(womanNameId,
						R.string.event_s04_q00201_A_dialog3E,
						R.string.event_s04_q00201_A_dialog3F
						);
					break;
				}
				fadeOut(false);
			} else if (nextRun == 4) {
				switch (this.dialogBranch) {
				case 0:
					manActor.standFacing(Direction.LEFT);
					womanActor.standWaiting(Direction.RIGHT);
					appendText(womanNameId,
						R.string.event_s04_q00201_A_dialog4A
						);
					break;
				case 1:
					manActor.standWaiting(Direction.LEFT);
					womanActor.standFacing(Direction.RIGHT);
					appendText(manNameId,
						R.string.event_s04_q00201_A_dialog4B
						);
					break;
				case 2:
					manActor.standWaiting(Direction.LEFT);
					womanActor.standFacing(Direction.RIGHT);
					appendText(manNameId,
						R.string.event_s04_q00201_A_dialog4C,
						R.string.event_s04_q00201_A_dialog4D
						);
					break;
				case 3:
					manActor.standWaiting(Direction.LEFT);
					womanActor.standFacing(Direction.RIGHT);
					appendText(manNameId,
						R.string.event_s04_q00201_A_dialog4E,
						R.string.event_s04_q00201_A_dialog4F
						);
					break;
				}
				// As elsewhere in these events, the last text step passes true to fadeOut, and
				// earlier ones pass false.
				fadeOut(true);
			} else if (nextRun == 5) {
				manActor.standFacing(Direction.LEFT);
				womanActor.standFacing(Direction.RIGHT);
				womanActor.actionBubble.setVisible(false);
				finishEvent();
			}
		} else {
			if (nextRun == 1) {
				// Wandering paused here is resumed only in step 3, so both steps must run for the
				// man to move again.
				manActor.pauseWander();
				
				// Start the talk event
				manActor.startTalk(new CallbackDispatcher(
					5, this, null));
			} else if (nextRun == 2) {
				manActor.standWaiting(manActor.getTalkFacing());
				
				// Outside the NIGHT slot one text set is used, and at night another.
				if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
					showRandomText(manNameId,
						R.string.event_s04_q00201_B_dialog2A,
						R.string.event_s04_q00201_B_dialog2B,
						new Integer[]{
							R.string.event_s04_q00201_B_dialog2C,
							R.string.event_s04_q00201_B_dialog2D
						},
						R.string.event_s04_q00201_B_dialog2E
						);
				} else {
					showRandomText(manNameId,
						R.string.event_s04_q00201_B_dialog2F,
						new Integer[]{
							R.string.event_s04_q00201_B_dialog2G,
							R.string.event_s04_q00201_B_dialog2H
						},
						R.string.event_s04_q00201_B_dialog2I,
						R.string.event_s04_q00201_B_dialog2J
						);
				}
				
				fadeOut(true);
			} else if (nextRun == 3) {
				// The man turns back to his talk facing before his wander resumes with true.
				manActor.standFacing(manActor.getTalkFacing());
				manActor.resumeWander(true);
				finishEvent();
			}
		}
	}
}
