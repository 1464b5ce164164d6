/*
 * Second shore note, never persistent, gated on completion of quest index 91, the same quest whose
 * completion ends the first shore note.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteShore2 extends InformationNoteAbstract {
	private static final long serialVersionUID = 7647743794989862459L;

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_SHORE2;
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isTriggered() {
		// The two shore notes never trigger together, because one needs quest index 91 incomplete
		// and this one needs it complete.
		return EventParameter.instance.questStatusList.get(91).isCompleted() && !QuestFlagManager.getInformationNoteFlag(InformationNoteType.NOTE_SHORE2);
	}

	@Override
	public final void applyNoteFlag() {
		// Stores false for NOTE_SHORE2, the key isTriggered reads.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_SHORE2, false);
	}

}
