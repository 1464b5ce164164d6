/*
 * Goblin note, never persistent, that triggers within a window of quest index 3 while its own note
 * flag is unset.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteGoblin extends InformationNoteAbstract {

	private static final long serialVersionUID = -642562975563757508L;

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_GOBLIN;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isTriggered() {
		// For example, unlocked at step 14 passes and step 15 fails. A locked quest fails first,
		// and short-circuit && then skips the step and flag reads.
		return EventParameter.instance.questStatusList.get(3).isUnlocked() && (EventParameter.instance.questStatusList.get(3).getStep() <= 14) && !QuestFlagManager.getInformationNoteFlag(InformationNoteType.NOTE_GOBLIN);
	}

	@Override
	public final void applyNoteFlag() {
		// Writes false as the stored flag value for this type.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_GOBLIN, false);
	}
}
