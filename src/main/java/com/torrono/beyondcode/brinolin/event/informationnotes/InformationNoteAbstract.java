/*
 * Defines the shared contract for serializable information notes. Each note reports a fixed type
 * constant, whether its trigger condition currently holds, whether it is persistent, and how to
 * record its note flag. The nested enum links each type constant to the package-qualified name of
 * its concrete class, so a type can be mapped back to a class name.
 */
package com.torrono.beyondcode.brinolin.event.informationnotes;

import java.io.Serializable;

public abstract class InformationNoteAbstract implements Serializable {

	/**
	 * Each constant keeps Class.getName of its class, which includes the package, read once when
	 * the enum initializes.
	 */
	public static enum InformationNoteType {

		NOTE_BAZAAR (InformationNoteBazaar.class.getName()), 
		NOTE_HELLO(InformationNoteHello.class.getName()), 
		NOTE_HELP(InformationNoteHelp.class.getName()), 
		NOTE_POISON(InformationNotePoison.class.getName()),
		NOTE_RUFFIANS(InformationNoteRuffians.class.getName()),
		NOTE_RUMOR_CAPITAL01(InformationNoteRumorCapitol01.class.getName()),
		NOTE_RUMOR_CAPITAL02(InformationNoteRumorCapitol02.class.getName()),
		NOTE_RUMOR_CAPITAL03(InformationNoteRumorCapitol03.class.getName()),
		NOTE_SHORE(InformationNoteShore.class.getName()), 
		NOTE_STRANGE(InformationNoteStrange.class.getName()),
		NOTE_WARNING_AVALANCHE(InformationNoteWarningAvalanche.class.getName()),
		NOTE_GOBLIN(InformationNoteGoblin.class.getName()),
		NOTE_SHORE2(InformationNoteShore2.class.getName()),
		NOTE_FROSTLING(InformationNoteFrostling.class.getName());

		private final String mInformationNameClassName;

		private InformationNoteType(final String pInformationNameClassName) {
			this.mInformationNameClassName = pInformationNameClassName;
		}

		public String getInformationNameClassName() {
			return this.mInformationNameClassName;
		}
	}
	private static final long serialVersionUID = -8485982442690699303L;
	/**
	 * Shown subclasses hold no instance fields, so these answers come fresh from global quest
	 * state on every call.
	 */
	public abstract boolean isPersistent();
	public abstract boolean isTriggered();
	public abstract void applyNoteFlag();
	public abstract InformationNoteType getNoteType();
}
