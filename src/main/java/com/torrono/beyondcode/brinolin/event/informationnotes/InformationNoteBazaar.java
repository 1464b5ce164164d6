/*
 * Bazaar note whose trigger and persistence read the bazaar counter and two market flags from
 * global quest state.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public class InformationNoteBazaar extends InformationNoteAbstract {
	private static final long serialVersionUID = 3820991269467094252L;

	@Override
	public final InformationNoteType getNoteType() {
		return InformationNoteType.NOTE_BAZAAR;
	}

	@Override
	public final boolean isPersistent() {
		// A counter of 0 or 1 keeps the note persistent, and 2 or more ends it.
		return (QuestFlagManager.QuestFlagIntegerType.MARKET_BazaarCounter.getValue() <= 1);
	}

	@Override
	public final boolean isTriggered() {
		// Any one condition is enough, so with the counter at 1 the note triggers even when both
		// market flags are false.
		return EventParameter.instance.isMARKETUnlocked || EventParameter.instance.isMARKETAvailable || (QuestFlagManager.QuestFlagIntegerType.MARKET_BazaarCounter.getValue() <= 1);
	}

	@Override
	public final void applyNoteFlag() {
		// This note passes true, while the other notes that set a flag pass false.
		QuestFlagManager.setInformationNoteFlag(InformationNoteType.NOTE_BAZAAR, true);
	}

}
