/*
 * Runs the well interaction. At step 1 it records whether the well action is already done, then
 * follows one of two scripts. In the first, the walker speaks and is offered take-water or cancel.
 * Taking water adds 4 fresh water, or 8 if the well is upgraded, and sets the done flag. It then
 * plays a sound and a handle animation whose end callback continues the event, shows the obtained
 * item, and walks the walker 36 pixels. In the second, the walker speaks, walks 36 pixels and the
 * event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.ActorStepCallback;
import game.GameContext;
import app.text.GameHelper;

import pier.events.DelayedAction;

public class Event605 extends EventAbstract {
	/**
	 * waterDone selects the script branch and leftoverWater carries the computed water count from
	 * step 3 to the item display in step 4. Both keep their values between onEventRun calls.
	 */
	public int waterDone = 0, leftoverWater = 0;

	/**
	 * Both labels are resolved once when the class loads. Step 3 compares actionName against this
	 * same takeWaterLabel string.
	 */
	public final static String takeWaterLabel = GameHelper.getStringResource(R.string.event_s06_605_action_take_water);
	public final static String cancelLabel = GameHelper.getStringResource(R.string.event_s06_605_action_cancel);

	public Event605() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return getClass().getName(); }
    @Override public final boolean runEvent() { return true; }

	@Override public final boolean needsTransition() { return true; }
	@Override public final void onStart(final String actionName) { }

	@Override public final void onEventRun(final int eventCount, final String actionName) {
		final WalkingStage walkStage = GameContext.instance.walkingStage;

		// The branch is fixed at step 1 and cached in waterDone. Step 3 sets the done flag to
		// true, so without the cache, steps 4 to 7 would switch to the other branch.
		if (eventCount == 1) {
			waterDone = QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLActionDone.getValue() ? 1 : 0;
		}

		// Step 0 runs before the cache is filled and uses the initial 0, but it does nothing in
		// either branch.
		if (waterDone == 0) {
			switch (eventCount) {
				case 0:
					break;

				case 1:
					appendText(ActorType.CHAR_SELF, R.string.event_s06_605_A_dialog1A, R.string.event_s06_605_A_dialog1B);
					fadeOut(false);
					break;

				case 2:
					final boolean isUpgraded = QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLUpgraded.getValue();

					// Offers the two choices. The player's pick comes back as actionName in step
					// 3.
					if (!isUpgraded) { positionMessageBox(takeWaterLabel, cancelLabel); }
					else { positionMessageBox(takeWaterLabel, cancelLabel); }
					break;

				case 3:
					// actionName contains the option the player selected.
					setTextBoxVisible(false);

					// actionName must be non-null here, or equals throws NullPointerException. Any
					// label other than takeWaterLabel takes the cancel path, to step 6.
					if (actionName.equals(takeWaterLabel)) {
						InventoryItem waterItem;
						// The water amount is 4 normally and 8 once the well is upgraded.
						final int waterObtained = !QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLUpgraded.getValue() ? 4 : 8;

						waterItem = new InventoryItem(InventoryType.ITEM_DR_FreshWater, waterObtained);
						final InventoryParameter iparams = InventoryParameter.instance;

						if (iparams.canFitInInventory(waterItem)) {
							// The amount is derived by subtraction: with 4 water and
							// addToInventory returning 3, leftoverWater is 1. Step 4 displays that
							// count.
							leftoverWater = waterObtained - iparams.addToInventory(waterItem);
							QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLActionDone.setValue(true);
							walkStage.statusIcon.show(Integer.MAX_VALUE, null);
						}
						else {
							// If the items don't fit, it calls setCounterAndRun(5) and breaks. The
							// done flag stays false and no animation plays.
							setCounterAndRun(5, null);
							break;
						}

						// Animation time!
						final IntersectionStageAssets stageAssets = (IntersectionStageAssets)GameContext.instance.stageAssets;

						// Holds 59 frame indices, from 0 to 17: 14 + 10 + 10 + 9 + 10 + 4 + 2.
						final int[] allFramesL = new int[] {
								/* Normal anim, full. */
								0,1,2,3,4,5,6,7,8,9,10,11,12,13,
								/* Mini anim, twice. */
								4,5,6,7,8,9,10,11,12,13,
								4,5,6,7,8,9,10,11,12,13,
								/* Mini anim, reverse. */
								12,11,10,9,8,7,6,5,4,
								/* Full reverse again. */
								13,12,11,10,9,8,7,6,5,4,
								/* Shaking action. */
								14,15,16,17,
								/* Back to the first frame. */
								0,0
						};

						// Holds 59 durations, one per entry in allFramesL. Together they last 7420
						// ms: 1000 + 2550 at 75 ms with one 375 ms frame + 2850 + 1000 + 20.
						final long[] framesMS = new long[] {
								250L, 250L, 250L, 250L, /* Normal speed. */
								75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L,
								75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L,
								75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 75L, 375L, /* Faster speed, last frame held longer. */
								150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L,
								150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, /* Slower speed. */
								250L, 250L, 250L, 250L, /* Shaking action - Normal time. */
								10L, 10L
						};

						// The step callback wraps a CallbackDispatcher for this event with 5. It
						// is built before playTrack so it is in place when the track runs.
						final ActorStepCallback stepCb = new ActorStepCallback(22, stageAssets,
								new CallbackDispatcher(5, this, null));

						// Play it!
						stageAssets.machineTurnSound.play();
						// The count passed is allFramesL.length, so framesMS must have at least as
						// many entries as allFramesL.
						stageAssets.wellHandleSprite.animationTrack.animate(framesMS, allFramesL.length, allFramesL, 0);
						stageAssets.wellHandleSprite.playTrack(stepCb);
					}
					else { setCounterAndRun(6, null); }
					break;

				case 4:
					walkStage.statusIcon.setVisible(false);
					// Hides the status icon shown in step 3, then displays leftoverWater fresh
					// water. The DelayedAction built from this event with 6 and 6 follows the
					// display.
					showItemObtained(null, new InventoryItem(InventoryType.ITEM_DR_FreshWater, leftoverWater), new DelayedAction(this, 6, 6));
					break;

				case 5:
					appendText(ActorType.CHAR_SELF, R.string.event_s06_605_A_dialog5);
					fadeOut(true);
					break;

				case 6:
					// Walks the walker 36 pixels with a SceneActionHandler built from this event
					// and 28. Step 7 then finishes the event.
					walkStage.walkDistance(36.0f,
							new SceneActionHandler(this, 28)
					);
					break;

				case 7: finishEvent(); break;
			}
		}
		else {
			// The branch for a well already used: one dialog, the same 36-pixel walk, then finish
			// at step 3.
			switch (eventCount) {
				case 0:
					break;
				case 1:
					appendText(ActorType.CHAR_SELF, R.string.event_s06_605_B_dialog1A, R.string.event_s06_605_B_dialog1B);
					fadeOut(true);
					break;

				case 2:
					GameContext.instance.walkingStage.walkDistance(36.0f,
							new SceneActionHandler(this, 28)
					);
					break;

				case 3: finishEvent(); break;
			}
		}
	}
}
