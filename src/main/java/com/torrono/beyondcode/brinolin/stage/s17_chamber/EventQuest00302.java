package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.chamber.ChamberStage;

import app.dialog.QuestHelper;

import game.GameContext;
/**
 * Tribesman dialog whose content depends on the stage of quest 80: stage 3 runs the long talk and
 * advances the quest to 4, stage 9 and every other stage show one random line.
 */
public class EventQuest00302 extends EventAbstract {

	public EventQuest00302() {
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
	public final void onStart(final String parameter) {
		// nothing to do here
	}

	@Override
	public final void onEventRun(final int stepIndex, final String parameter) {

		// obtain our scene variables for convenience
		GameContext game = GameContext.instance;
		GridWalker stage = game.walkingStage;
		ChamberStage chamber = (ChamberStage) game.stageAssets.mapLayer;
		ActorAbstract questTribesman = chamber.questTribesman;

		// retrieve quest variables for convenience
		QuestStatus quest = EventParameter.instance.questStatusList
				.get(80);

		// check the quest stage, decide the text
		if (quest.getQuestStage() == 3) {

			switch (stepIndex) {
			case 1: // make the tribesman start talking
			{
				// start the action bubble
				questTribesman.startTalk(new CallbackDispatcher(5, this, null));

			}
			break;
			case 2: // start the text
			{
				// display the text
				appendText(QuestHelper.resolveSpeaker(questTribesman, R.string.event_actor_unknown),
						R.string.event_s17_s00302_A_dialog2A,
						R.string.event_s17_s00302_A_dialog2B);
				appendText(ActorType.TRIBES_WARRIOR,
						R.string.event_s17_s00302_A_dialog2C);

				// fade the dialog out to remove it from the screen
				fadeOut(false);

			}
			break;
			case 3: // player's dialog
			{
				// turn the tribesman to its talk direction
				questTribesman.standFacing(questTribesman.getTalkFacing());

				// play the walker's action animation
				stage.playActionAnimation(stage.facing);

				// choose the speaker
				final ActorType speaker = ActorType.CHAR_SELF;

				// display the text
				appendText(speaker, R.string.event_s17_s00302_A_dialog3);

				// fade the dialog out to remove it from the screen
				fadeOut(false);

			}
			break;
			case 4: // dialog
			{
				// stand wait the tribesman
				questTribesman.standWaiting(questTribesman.getTalkFacing());

				// keep the walker facing its current direction
				stage.setFacing(stage.facing, true);

				// choose the speaker
				final ActorType speaker = ActorType.TRIBES_WARRIOR;

				// display the text
				appendText(speaker, R.string.event_s17_s00302_A_dialog4A,
						R.string.event_s17_s00302_A_dialog4B,
						R.string.event_s17_s00302_A_dialog4C);

				// fade the dialog out to remove it from the screen
				fadeOut(false);

			}
			break;
			case 5: // player's dialog
			{
				// turn the tribesman to its talk direction
				questTribesman.standFacing(questTribesman.getTalkFacing());

				// play the walker's action animation
				stage.playActionAnimation(stage.facing);

				// choose the speaker
				final ActorType speaker = ActorType.CHAR_SELF;

				// display the text
				appendText(speaker, R.string.event_s17_s00302_A_dialog5);

				// fade the dialog out to remove it from the screen
				fadeOut(false);

			}
			break;
			case 6: // dialog
			{
				// stand wait the tribesman
				questTribesman.standWaiting(questTribesman.getTalkFacing());

				// keep the walker facing its current direction
				stage.setFacing(stage.facing, true);

				// choose the speaker
				final ActorType speaker = ActorType.TRIBES_WARRIOR;

				// display the text
				appendText(speaker, R.string.event_s17_s00302_A_dialog6A,
						R.string.event_s17_s00302_A_dialog6B,
						R.string.event_s17_s00302_A_dialog6C,
						R.string.event_s17_s00302_A_dialog6D);

				// fade the dialog out to remove it from the screen
				fadeOut(false);

			}
			break;
			case 7: // player's dialog
			{
				// turn the tribesman to its talk direction
				questTribesman.standFacing(questTribesman.getTalkFacing());

				// start the action bubble
				questTribesman.actionBubble.showValueThen(Integer.MAX_VALUE,
						null);

				// play the walker's action animation
				stage.playActionAnimation(stage.facing);

				// start the status animation
				stage.statusIcon.playWithListener(Integer.MAX_VALUE, null);

				// choose the speaker
				final ActorType speaker = ActorType.CHAR_SELF;

				// display the text
				appendText(speaker, R.string.event_s17_s00302_A_dialog7);

				// fade the dialog out to remove it from the screen
				fadeOut(false);

			}
			break;
			case 8: // dialog
			{
				// stand wait the tribesman
				questTribesman.standWaiting(questTribesman.getTalkFacing());

				// hide the action bubble
				questTribesman.actionBubble.setVisible(false);

				// keep the walker facing its current direction
				stage.setFacing(stage.facing, true);

				// choose the speaker
				final ActorType speaker = ActorType.TRIBES_WARRIOR;

				// display the text
				appendText(speaker, R.string.event_s17_s00302_A_dialog8A,
						R.string.event_s17_s00302_A_dialog8B);

				// fade the dialog out to remove it from the screen
				fadeOut(false);

			}
			break;
			case 9: // player's dialog
			{
				// turn the tribesman down
				questTribesman.standFacing(Direction.DOWN);

				// hide the walker's status icon
				stage.statusIcon.setVisible(false);

				// choose the speaker
				final ActorType speaker = ActorType.CHAR_SELF;

				// display the text
				appendText(speaker, R.string.event_s17_s00302_A_dialog9A,
						R.string.event_s17_s00302_A_dialog9B);

				// fade the dialog out to remove it from the screen
				fadeOut(true);

			}
			break;
			// Step 10 starts the walk; when the walk ends, the ActorCallback runs step 11, which
			// advances the quest and finishes the event.
			case 10: // move the walker
			{
				// begin walking the party
				stage.walkDistance(20.0F,
						new SceneActionHandler(this, 28));

			}
			break;
			case 11: // complete the event
			{
				// advance the quest stage
				EventParameter.instance.questStatusList.get(
						80).advanceStage(4);

				// finish the event
				finishEvent();

			}
			break;
			default: // do nothing
				break;
			}

		} else if (quest.getQuestStage() == 9) {
			switch (stepIndex) {
			case 1: {
				// start talking
				questTribesman.startTalk(new CallbackDispatcher(5, this, null));

				// break out of the switch
				break;
			}
			case 2: {
				// dialog
				questTribesman.standWaiting(questTribesman.getTalkFacing());
				showRandomText(ActorType.TRIBES_WARRIOR,
						R.string.event_s17_s00302_B_dialog2A,
						R.string.event_s17_s00302_B_dialog2B,
						R.string.event_s17_s00302_B_dialog2C,
						R.string.event_s17_s00302_B_dialog2D);

				// fade the dialog out
				fadeOut(true);

				// break out of the switch
				break;
			}
			case 3: {
				questTribesman.standFacing(questTribesman.getTalkFacing());
				finishEvent();
				break;
			}
			default: // do nothing
				break;
			}

		} else {
			switch (stepIndex) {
			case 1: {
				// start talking
				questTribesman.startTalk(new CallbackDispatcher(5, this, null));

				// break out of the switch
				break;
			}
			case 2: {
				// dialog
				questTribesman.standWaiting(questTribesman.getTalkFacing());
				showRandomText(ActorType.TRIBES_WARRIOR,
						R.string.event_s17_s00302_C_dialog2A,
						R.string.event_s17_s00302_C_dialog2B,
						R.string.event_s17_s00302_C_dialog2C,
						R.string.event_s17_s00302_C_dialog2D);

				// fade the dialog out
				fadeOut(true);

				// break out of the switch
				break;
			}
			case 3: {
				questTribesman.standFacing(Direction.DOWN);
				finishEvent();
				break;
			}
			default: // do nothing
				break;
			}
		}
	}
}
