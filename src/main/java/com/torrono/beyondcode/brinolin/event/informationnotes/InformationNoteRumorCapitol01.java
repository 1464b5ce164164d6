/*
 * First capital rumor note, never persistent, available once quest index 2 is unlocked and its own
 * note flag is unset.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteRumorCapitol01 extends InformationNoteAbstract {
	private static final long serialVersionUID = -4922778157741224942L;

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_RUMOR_CAPITAL01;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isTriggered() {
		// While quest index 2 is locked this is false, and short-circuit && skips the note flag
		// read. Once it is unlocked, only the flag decides.
		return EventParameter.instance.questStatusList.get(2).isUnlocked() && !QuestFlagManager.getInformationNoteFlag(InformationNoteType.NOTE_RUMOR_CAPITAL01);
	}

	@Override
	public final void applyNoteFlag() {
		// Stores false for NOTE_RUMOR_CAPITAL01, the key isTriggered reads.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_RUMOR_CAPITAL01, false);
	}
}
