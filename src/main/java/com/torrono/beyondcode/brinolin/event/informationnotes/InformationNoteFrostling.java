/*
 * Frostling note, never persistent, gated on how far quest index 3 has progressed and on its own
 * note flag.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteFrostling extends InformationNoteAbstract {

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_FROSTLING;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isTriggered() {
		// At step 11 this is false; from step 12 on, the result depends only on
		// getInformationNoteFlag returning false for this type.
		return (EventParameter.instance.questStatusList.get(3).getStep() >= 12) && !QuestFlagManager.getInformationNoteFlag(InformationNoteType.NOTE_FROSTLING);
	}

	@Override
	public final void applyNoteFlag() {
		// The value stored for this type is false.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_FROSTLING, false);
	}
}
