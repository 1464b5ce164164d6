/*
 * Second capital rumor note, never persistent, available once quest index 2 is unlocked and its
 * own note flag is unset.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteRumorCapitol02 extends InformationNoteAbstract {

	private static final long serialVersionUID = 1742171947497045506L;

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_RUMOR_CAPITAL02;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isTriggered() {
		// While quest index 2 is locked this is false, and short-circuit && skips the note flag
		// read. Once it is unlocked, only the flag decides.
		return EventParameter.instance.questStatusList.get(2).isUnlocked() && !QuestFlagManager.getInformationNoteFlag(InformationNoteType.NOTE_RUMOR_CAPITAL02);
	}

	@Override
	public final void applyNoteFlag() {
		// Stores false for NOTE_RUMOR_CAPITAL02, the key isTriggered reads.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_RUMOR_CAPITAL02, false);
	}
}
