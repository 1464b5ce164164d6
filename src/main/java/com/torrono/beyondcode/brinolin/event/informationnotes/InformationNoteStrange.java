/*
 * Strange note that ignores quest progress and depends only on its own note flag. It is never
 * persistent.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteStrange extends InformationNoteAbstract {
	private static final long serialVersionUID = -5429883016606568244L;

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_STRANGE;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isTriggered() {
		// True exactly while QuestFlagManager returns false for NOTE_STRANGE.
		return !QuestFlagManager.getInformationNoteFlag(InformationNoteType.NOTE_STRANGE);
	}

	@Override
	public final void applyNoteFlag() {
		// Stores false for this type, and the note instance keeps no state of its own.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_STRANGE, false);
	}
}
