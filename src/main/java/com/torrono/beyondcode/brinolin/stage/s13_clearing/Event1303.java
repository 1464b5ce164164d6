/*
 * Runs the stone-slab gate event: the walker is brought to (146, 340) and faced up, and the dialog
 * depends on whether DORLENEX is unlocked. If it is locked and onStart found a slab in the sack,
 * the player is asked yes or no. Yes walks the walker up, sets the unlocked flag and removes one
 * slab, then steps 9 to 14 play a transition, a delay, a walk and closing dialog. No shows one
 * line and rejoins the ending at step 5. Each onEventRun call handles one numbered step.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import java.util.ArrayList;

import locale.LocaleManager;

import motion.MoveAction;
import motion.MovePath;

public class Event1303 extends EventAbstract {
	/**
	 * Both answers are looked up once, when the class loads, and step 8 compares the chosen text
	 * against them.
	 */
	public static final String answerYes = LocaleManager.get(R.string.event_s13_1303_answer_yes);
	public static final String answerNo = LocaleManager.get(R.string.event_s13_1303_answer_no);

	/**
	 * Holds the sack slots matching the stone slab, as found in onStart; step 3 tests it for null
	 * and step 8 takes one item from these slots.
	 */
	public ArrayList sackItems;

	public Event1303() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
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
	public final void onStart(String sackName) {
		InventoryParameter inventory = InventoryParameter.instance;
		// The result is kept for the whole event, so the slab removed in step 8 comes from the
		// slots found here.
		sackItems = inventory.findMatchingSlotsOnScreen(InventoryScreenType.SACK, InventoryType.ITEM_QT_StoneSlab, Integer.MIN_VALUE, 1);
	}

	@Override
	public final void onEventRun(int step, String choice) {
		ClearingStageAssets assets;
		GameContext ctx = GameContext.instance;
		WalkingStage walker = ctx.walkingStage;
		EventParameter ep = EventParameter.instance;

		String goAway = answerNo;
		String entering = answerYes;

		CallbackDispatcher cb;
		MovePath path;

		switch (step) {
		case 1: // walk to (146, 340) unless already there
			// The path depends on facing. LEFT or RIGHT first reaches y 340 and then goes across,
			// UP first reaches x 146 and then goes down, and DOWN builds no path.
			switch (walker.facing) {
				case LEFT:
				case RIGHT:
					// Example: facing LEFT at (200, 300) gives (200, 300), then (200, 340), then
					// (146, 340); if the walker is already at y 340, a single leg goes straight to
					// (146, 340).
					if(walker.y!=340.0f){
						path = new MovePath(3);
						path.addPoint(walker.x, walker.y);
						path.addPoint(walker.x, 340.0f);
						path.addPoint(146.0f, 340.0f);
					}
					else{
						path = new MovePath(2);
						path.addPoint(walker.x, walker.y);
						path.addPoint(146.0f, 340.0f);
					}
					break;
				case UP:
					// With both coordinates off target the walk goes across to x 146 and then to y
					// 340. With only one off, a single leg suffices, and at (146, 340) the path
					// stays null.
					if(walker.x!=146.0f && walker.y!=340.0f){
						path = new MovePath(3);
						path.addPoint(walker.x, walker.y);
						path.addPoint(146.0f,walker.y);
						path.addPoint(146.0f, 340.0f);
					}
					else{
						if(walker.y!=340.0f || walker.x!=146.0f) {
							path = new MovePath(2);
							path.addPoint(walker.x, walker.y);
							path.addPoint(146.0f, 340.0f);
						}
						else{
							path = null;
						}
					}
					break;
				case DOWN:
				default:
				path = null;
					break;
			}

			// A null path means there is no walk, so the event advances at once instead of waiting
			// for the handler.
			if (path == null) {
				advanceEvent(null);
			} else {
				walker.startPath(path, new SceneActionHandler(this, 28));
			}
			break;
		case 2: // face and display first dialog screen
			walker.setFacing(Direction.UP, true);
			if (ep.isDORLENEXUnlocked) {
				appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog2A);
			} else {
				appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog2B);
			}
			fadeOut(false);
			break;
		case 3: // check if rock slab-stone exists in sack
			// Only a locked gate with a slab found leads to the question at step 6; otherwise step
			// 4 shows the plain dialog.
			if (!ep.isDORLENEXUnlocked && sackItems != null) {
				setCounterAndRun(6, null);
			} else {
				advanceEvent(null);
			}
			break;
		case 4:
			if (ep.isDORLENEXUnlocked) {
				appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog4A);
				appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog4B);
			} else {
				appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog5);
			}
			fadeOut(true);
			break;
		case 5: // places the player and ends the event
			walker.placeAtPixel(146.0f, 340.0f, 2, 4);
			finishEvent();
			break;
		case 6: // dialog shown before the yes/no choice
			appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog6A);
			appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog6B);
			fadeOut(false);
			break;
		case 7:
			positionMessageBox(entering, goAway);
			break;
		case 8: // handles the chosen answer
			// choice must be non-null here, since equals is called on it; a value matching neither
			// answer does nothing in this step.
			if (choice.equals(entering)) {
				setTextBoxVisible(false); // hides text message box
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				// Walks 20 units up from the current position.
				path.addPoint(walker.x, walker.y-20.0f);

				walker.walkAndStop(Direction.UP, true);
				walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(
					CommonUtils.walkSpeed, path), path, new CallbackDispatcher(22, this, walker)));

				// The flag is set in the same step the walk starts, so every later check of
				// isDORLENEXUnlocked, including those in Event1302A, sees the gate as unlocked.
				ep.isDORLENEXUnlocked = true; // marks the tribe village as unlocked for entry
				InventoryParameter inventory = InventoryParameter.instance;
				ArrayList items = inventory.getItemsForScreen(InventoryScreenType.SACK, null);
				// One slab is taken from the slots held in sackItems, checked against the sack's
				// current item list.
				InventoryParameter.removeAmountFromSlots(items, sackItems, 1);
			} else if (choice.equals(goAway)) {
				setCounterAndRun(15, null);
			}
			break;
		case 9:
			walker.statusIcon.walkNextStep(new CallbackDispatcher(5, this, null));
			break;
		case 10: // starts a transition on the stage assets
			assets = (ClearingStageAssets) ctx.stageAssets;
			cb = new CallbackDispatcher(5, this, null);
			// Transition 0 on the clearing assets gets a dispatcher that wraps cb, which calls
			// back to this event.
			assets.runTransition(0, new CallbackDispatcher(21, assets, cb));
			break;
		case 11:
			runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
			break;
		case 12:
			// Four points: down 20, right 140, then up 80. Example: from (146, 320) the walker
			// goes to (146, 340), then (286, 340), and ends at (286, 260).
			path = new MovePath(4);
			path.addPoint(walker.x, walker.y);
			path.addPoint(walker.x , walker.y+20.0f);
			path.addPoint(walker.x +140.0f, walker.y+20.0f);
			path.addPoint(walker.x+140.0f, walker.y-60.0f);
			walker.startPath(path, new SceneActionHandler(this, 28));
			break;
		case 13:
			appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog13A);
			appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog13B);
			fadeOut(true);
			break;
		case 14:
			walker.placeAtPixel(walker.x, walker.y, 3, 3);
			finishEvent();
			break;
		case 15: // shown when the player declines
			appendText(ActorType.CHAR_SELF, R.string.event_s13_1303_dialog15);
			fadeOut(true);
			break;
		case 16:
			// Declining rejoins step 5, which places the walker at (146, 340) and finishes the
			// event.
			setCounterAndRun(5, null);
			break;
		}
	}
}
