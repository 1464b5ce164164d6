/*
 * First shore note, never persistent, active from the unlock of quest index 2 until quest index 91
 * completes, and while its note flag is unset.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteShore extends InformationNoteAbstract {
	private static final long serialVersionUID = 1335459118390877375L;
	
	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_SHORE;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isTriggered() {
		// All three must hold. Completing quest index 91 turns the note off whatever the note flag
		// holds.
		return EventParameter.instance.questStatusList.get(2).isUnlocked() && !EventParameter.instance.questStatusList.get(91).isCompleted()
				&& !QuestFlagManager.getInformationNoteFlag(InformationNoteType.NOTE_SHORE);
	}

	@Override
	public final void applyNoteFlag() {
		// Stores false for NOTE_SHORE, the key isTriggered reads.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_SHORE, false);
	}
}
