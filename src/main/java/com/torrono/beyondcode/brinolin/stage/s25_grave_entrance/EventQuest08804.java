/*
 * Runs a conversation with the cowboy on the Grave Entrance stage, one step per value of
 * onEventRun's counter, reading and advancing quest entry 88. The answer chosen at step 4 decides
 * the branch at step 5. A yes moves stage 1 or 2 to 3 and then plays the follow-up lines by day,
 * or a random Event2504B line at night. Talk hands off to EventQuest08806. Any other answer moves
 * stage 1 to 2 and plays dialog10. Ending through step 7 sets pendingFollowUp, which
 * needsTransition reads to start Event2504B.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import app.dialog.QuestHelper;
import game.GameContext;
import text.TextResources;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest08804 extends EventAbstract {
	/**
	 * Labels are resolved once when the class loads; step 5 compares the chosen label with these
	 * same strings using equals, so the menu and the comparison must both use these constants.
	 */
	public static final String optionYes1 = TextResources.getString(R.string.event_s25_q08804_option_yes1);
	public static final String optionYes2 = TextResources.getString(R.string.event_s25_q08804_option_yes2);
	public static final String optionNo   = TextResources.getString(R.string.event_s25_q08804_option_no);
	public static final String optionTalk = TextResources.getString(R.string.event_s25_q08804_option_talk);

	/** Set when the event ends at step 7; the next transition then starts Event2504B instead. */
	public boolean pendingFollowUp;

	public EventQuest08804() {
		super(SceneType.STAGE);

		pendingFollowUp = false;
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
		if(pendingFollowUp) {
			GameContext.instance.startEvent(5, Event2504B.class.getName(), null);
			// The false result is what skips the normal transition while the follow-up event is
			// started.
			return false;
		}

		return true;
	}

	@Override
	public final void onStart(String eventName) {}

	@Override
	public final void onEventRun(int counter, String data) {
		// The stage assets are cast to GraveEntranceAssets, so this event only works while that
		// stage is loaded; quest entry 88 is fetched again on every step.
		var assets = GameContext.instance.stageAssets;
        var cowboyActor = ((GraveEntranceAssets)assets).cowboyActor;
        var questStatus = EventParameter.instance.questStatusList.get(88);

		switch(counter) {
		case 1:
			cowboyActor.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			// Talk mode 1 plays the two-line opener; otherwise quest stage 4 gets dialog2D and
			// every other stage gets dialog2C.
			if(QuestHelper.getTalkMode(cowboyActor, questStatus) == 1) {
                appendText(ActorType.COWBOY, R.string.event_s25_q08804_dialog2A, R.string.event_s25_q08804_dialog2B);
            } else {
                if(questStatus.getQuestStage() == 4) {
                    appendText(ActorType.COWBOY, R.string.event_s25_q08804_dialog2D);
                } else {
                    appendText(ActorType.COWBOY, R.string.event_s25_q08804_dialog2C);
                }
            }

			fadeOut(false);
			break;
		case 3:
            appendText(ActorType.COWBOY, R.string.event_s25_q08804_dialog3);
            fadeOut(false);
            break;
		case 4:
            cowboyActor.standFacing(cowboyActor.getTalkFacing());
            // The first option's label follows the quest stage: stage 1 offers optionYes1 and any
            // other stage optionYes2. So once a No has moved stage 1 to 2, the player sees
            // optionYes2 the next time.
            positionMessageBox(questStatus.getQuestStage() == 1 ? optionYes1 : optionYes2, optionTalk, optionNo);
			break;
		case 5:
			// data carries the label chosen at step 4.
			if(data.equals(optionYes1) || data.equals(optionYes2)) {
				// Stages 1 and 2 both jump to 3; higher stages are left alone, for example stage 4
				// stays 4.
				if(questStatus.getQuestStage() == 1 || questStatus.getQuestStage() == 2)
                    questStatus.advanceStage(3);

				// The stage advance above runs before this check, so a yes at night still moves
				// the quest forward; night then jumps to step 8 instead of calling advanceEvent.
				if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
					setCounterAndRun(8, null);
					break;
				}

				advanceEvent(null);
				break;
			}

			if(data.equals(optionTalk)) {
				setCounterAndRun(12, null);
				break;
			}

			// Any label that is neither yes nor talk lands here, optionNo included; only stage 1
			// is bumped, to 2, before step 10 plays dialog10.
			if(questStatus.getQuestStage() == 1)
                questStatus.advanceStage(2);

			setCounterAndRun(10, null);
			break;
		case 6:
            cowboyActor.standWaiting(cowboyActor.getTalkFacing());
            appendText(ActorType.COWBOY, R.string.event_s25_q08804_dialog6A, R.string.event_s25_q08804_dialog6B);
            fadeOut(true);
            break;
		case 7:
            cowboyActor.standFacing(cowboyActor.getTalkFacing());
            // The flag is set before finishEvent, so it is already in place whenever
            // needsTransition runs afterwards.
            pendingFollowUp = true;
            finishEvent();
			break;
		case 8:
		    cowboyActor.standWaiting(cowboyActor.getTalkFacing());
		    // The night branch borrows Event2504B's three dialog strings for its random line; step
		    // 9 then ends the event without setting pendingFollowUp.
		    showRandomText(ActorType.COWBOY,
                R.string.event_s25_2504B_dialog2A,
                R.string.event_s25_2504B_dialog2B,
                R.string.event_s25_2504B_dialog2C);

            fadeOut(true);
		    break;
		case 9:
            cowboyActor.standFacing(cowboyActor.getTalkFacing());
            finishEvent();
            break;
		case 10:
            cowboyActor.standWaiting(cowboyActor.getTalkFacing());
		    showRandomText(ActorType.COWBOY, R.string.event_s25_q08804_dialog10);
            fadeOut(true);
		    break;
		case 11:
            cowboyActor.standFacing(cowboyActor.getTalkFacing());
            finishEvent();
			break;
		case 12:
			// The Talk path ends by starting EventQuest08806 rather than by calling finishEvent.
			GameContext.instance.startEvent(1, EventQuest08806.class.getName(), null);
			break;
		}
	}
}
