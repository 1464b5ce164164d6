/*
 * Gives manActor a conversation whose name and first dialog group depend on quest status entry
 * 101. Instead of passing text to the EventS04 constructor, it overrides getPayload and getArgs.
 * Before the quest is either active or completed, these return the actor1 name and dialogs 2A–2C;
 * after that, they return actor2 and dialogs 2D–2E. The second and third groups stay the same in
 * both cases.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00407 extends EventS04 {

	/*
	 * Fields
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(101);

	/*
	 * Constructor(s)
	 */
	public EventQuest00407() {
		// Passes only the actor, true and two nulls. The text comes from the overrides below each
		// time they are called, so it follows the current quest state.
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).manActor, true, null, null);
	}

	/*
	 * Getters & Setters
	 */
	@Override
	public final Object getPayload() {
		// Uses the same condition as getArgs; keep the two in step so the name and first dialog
		// group always change together.
		if(!this.questStatus.isQuestActive() && !this.questStatus.isQuestCompleted()) {
			//Quest not started
			return GameHelper.getStringResource(R.string.event_s41_q00407_actor1);
		}
		else {
			// Returns the looked-up string resource rather than a raw id.
			return GameHelper.getStringResource(R.string.event_s41_q00407_actor2);
		}
	}

	@Override
	public final Object[] getArgs() {
		final ArrayList args = new ArrayList();

		if(!this.questStatus.isQuestActive() && !this.questStatus.isQuestCompleted()) {
			//Quest not started
			args.add(new Integer[]{R.string.event_s41_q00407_dialog2A
					, R.string.event_s41_q00407_dialog2B
					, R.string.event_s41_q00407_dialog2C});
		}
		else {
			args.add(new Integer[]{R.string.event_s41_q00407_dialog2D
					, R.string.event_s41_q00407_dialog2E});
		}

		// Groups two and three do not depend on the quest, so there are always three Integer[]
		// groups. For example, before the quest starts they are {2A,2B,2C}, {2F,2G} and
		// {2H,2I,2J}.
		args.add(new Integer[]{R.string.event_s41_q00407_dialog2F
				, R.string.event_s41_q00407_dialog2G});
		args.add(new Integer[]{R.string.event_s41_q00407_dialog2H
				, R.string.event_s41_q00407_dialog2I
				, R.string.event_s41_q00407_dialog2J});

		return args.toArray();
	}
	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String option) {}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
}
