/*
 * Third capital rumor note, tied to the florist first-time market flag instead of a note flag of
 * its own.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteRumorCapitol03 extends InformationNoteAbstract {
	private static final long serialVersionUID = -6217503251979678736L;

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_RUMOR_CAPITAL03;
	}

	@Override
	public final boolean isPersistent() {
		// This is the same flag that gates isTriggered. While it is true and quest index 2 is
		// unlocked, the note is both triggered and persistent.
		return QuestFlagManager.QuestFlagBooleanType.MARKET_IsFLORISTFirstTime.getValue();
	}	

	@Override
	public final boolean isTriggered() {
		return EventParameter.instance.questStatusList.get(2).isUnlocked() && QuestFlagManager.QuestFlagBooleanType.MARKET_IsFLORISTFirstTime.getValue();
	}

	@Override
	public final void applyNoteFlag() {}
}
