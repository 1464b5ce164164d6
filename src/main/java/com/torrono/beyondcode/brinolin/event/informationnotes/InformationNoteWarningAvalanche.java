/*
 * Avalanche warning, never persistent, active only while quest index 2 is neither unlocked nor
 * completed.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;

public class InformationNoteWarningAvalanche extends InformationNoteAbstract {

	private static final long serialVersionUID = -1211685613340376823L;
	
	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_WARNING_AVALANCHE;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}	

	@Override
	public final boolean isTriggered() {
		// The warning ends as soon as quest index 2 unlocks, the condition that the rumor and
		// first shore notes require.
		return !EventParameter.instance.questStatusList.get(2).isUnlocked() && !EventParameter.instance.questStatusList.get(2).isCompleted();
	}

	@Override
	public final void applyNoteFlag() {}
}
