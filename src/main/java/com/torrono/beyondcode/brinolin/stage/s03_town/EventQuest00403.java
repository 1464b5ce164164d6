/*
 * Runs the merchant man's talk menu, usable from the town, inn or tavern map; optionName names
 * which one on the first step. Case 1 picks the actor from that map layer and stores it in actor,
 * which every later step uses. At dawn or daytime the merchant offers travel, talk or cancel; at
 * other times the event skips straight to the chat lines of case 11. Choosing travel walks the
 * merchant off, fades out and sets leaving, which makes needsTransition change to the BLANK stage
 * instead of returning true.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStage2;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;

import app.text.GameHelper;

import org.andengine.util.color.Color;

import motion.MovePath;

import stage.inn.InnMerchantEvent;

public class EventQuest00403 extends EventAbstract {

	/**
	 * Option labels are read from string resources once, when the class loads; case 5 compares the
	 * chosen option against these same strings.
	 */
	public static final String optionTravel = GameHelper.getStringResource(R.string.event_s03_q00403_option_travel);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_s03_q00403_option_talk);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s03_q00403_option_cancel);

	public ActorAbstract actor;
	/**
	 * Set in case 9 and never cleared here; once true, needsTransition changes to the BLANK stage
	 * with 0 and returns false.
	 */
	public boolean leaving = false;

	public EventQuest00403() {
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
		if (leaving) {
			GameContext.instance.changeStage(StageType.BLANK, 0);
			return false;
		}
		return true;
	}

	@Override
	public final void onStart(String optionName) {
	}

	@Override
	public final void onEventRun(int counter, String optionName) {
		switch (counter) {
			case 1:
				// optionName must be non-null, since a string switch on null throws, and actor is
				// assigned only for these three names.
				switch (optionName) {
					case "town":
						actor = ((TownStage2) GameContext.instance.stageAssets.mapLayer).merchantMan;
						break;
					case "inn":
						actor = ((InnMerchantEvent) GameContext.instance.stageAssets.mapLayer).merchantMan;
						break;
					case "tavern":
						actor = ((TavernStageHandler) GameContext.instance.stageAssets.mapLayer).merchantMan;
						break;
				}
				actor.pauseWander();
				actor.standFacing(actor.getTalkFacing());
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;

			case 2: // Travel only at dawn or daytime.
				// Any other time slot, such as DUSK or NIGHT, sends the event to case 11 and skips
				// the menu.
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME)
					advanceEvent(null);
				else setCounterAndRun(11, null);
				break;

			case 3: // Merchant man dialog.
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.MERCHANT_MAN, R.string.event_s03_q00403_dialog3);
				fadeOut(false);
				break;

			case 4: // Show options.
				actor.standFacing(actor.getTalkFacing());
				positionMessageBox(optionTravel, optionTalk, optionCancel);
				break;

			case 5:
				// A chosen label that matches none of the three leaves the counter unchanged, with
				// nothing further started.
				if (optionName.equals(optionTravel)) advanceEvent(null);
				else if (optionName.equals(optionTalk)) setCounterAndRun(11, null);
				else if (optionName.equals(optionCancel)) setCounterAndRun(12, null);
				break;

			case 6: // Merchant man dialog.
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.MERCHANT_MAN, R.string.event_s03_q00403_dialog6);
				fadeOut(true);
				break;

			case 7: // Show emoticon and walk left.
			{
				actor.actionBubble.showBubbleIcon(Integer.MAX_VALUE, null);
				final MovePath movePath = new MovePath(2);
				movePath.addPoint(actor.x, actor.y);
				// Two points: the merchant's spot, then 70 to its left along x.
				movePath.addPoint(actor.x - 70f, actor.y);
				actor.followPath(movePath, new SceneActionHandler(this, 28));
			}
			break;

			case 8: // Face up; Fade out.
				actor.standFacing(Direction.UP);
				GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 9: // Leave current stage.
				// leaving is set here, before the 0.5 second delay and the finishEvent of case 10.
				leaving = true;
				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
				break;

			case 10:
				finishEvent();
				break;

			case 11: // Show various dialog depending on time slot.
				actor.standWaiting(actor.getTalkFacing());

				// The first group depends on the time slot: DUSK gives 11A and 11C, NIGHT gives
				// 11B and 11C, and any other slot gives 11D and 11E; the three later groups are
				// fixed.
				showRandomText(
						ActorType.MERCHANT_MAN,
						GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK
								? new Integer[]{R.string.event_s03_q00403_dialog11A, R.string.event_s03_q00403_dialog11C}
								: GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT
								? new Integer[]{R.string.event_s03_q00403_dialog11B, R.string.event_s03_q00403_dialog11C}
								: new Integer[]{R.string.event_s03_q00403_dialog11D, R.string.event_s03_q00403_dialog11E},
						new Integer[]{R.string.event_s03_q00403_dialog11F, R.string.event_s03_q00403_dialog11G},
						new Integer[]{R.string.event_s03_q00403_dialog11H, R.string.event_s03_q00403_dialog11I},
						new Integer[]{R.string.event_s03_q00403_dialog11J, R.string.event_s03_q00403_dialog11K}
				);
				fadeOut(true);
				break;

			case 12: // Close message box.
				// Reached from cancel in case 5: hides the text box and resumes the wandering
				// paused in case 1 before finishing.
				setTextBoxVisible(false);
				actor.standFacing(actor.getTalkFacing());
				actor.resumeWander(true);
				finishEvent();
				break;
		}
	}
}
