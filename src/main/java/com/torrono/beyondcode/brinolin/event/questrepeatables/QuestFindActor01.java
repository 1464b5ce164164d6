/*
 * Defines a repeatable find-actor quest that, unlike the collect and defeat quests, supplies real
 * R.string ids for actor text and all four dialogs, plus a list of candidate actor types. Dialogs
 * 1 and 2 are fixed. Dialogs 3 and 4 are chosen at call time from the category of the inherited
 * mActorTypeToFind: BIRDMAN and DWARF each get their own text, and anything else gets NORMAL. Both
 * dialog getters read the field on every call, so their result follows whatever value it holds at
 * that moment.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType.ActorCategory;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActor01 extends QuestRepeatableAbstract {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 7896925913606702459L;

	// ===========================================================
	// Constructors
	// ===========================================================

	public QuestFindActor01(){
		// The constructor sets only the FIND_ACTOR type and leaves mActorTypeToFind to the base.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final int getTitleText() {
		return R.string.repeat_find_actor_01_title;
	}

	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_01_caption;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_01_desc;
	}

	@Override
	public final int getContentText() {
		return R.string.repeat_find_actor_01_content;
	}

	/**
	 * Unlike the collect and defeat quests, this quest returns a real R.string id for the actor
	 * text.
	 */
	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_01_actor;
	}

	@Override
	public final int getDialog1Text() {
		return R.string.repeat_find_actor_01_dialog1;
	}

	@Override
	public final int getDialog2Text() {
		return R.string.repeat_find_actor_01_dialog2;
	}

	/**
	 * Picks one of three dialog 3 strings. For example, a null field skips both category tests and
	 * yields dialog3_NORMAL, while an actor whose category is DWARF fails the BIRDMAN test and
	 * yields dialog3_DWARF.
	 */
	@Override
	public final int getDialog3Text() {
		// The null test comes before the && operator, so getActorCategory is only called on a
		// non-null value and cannot throw a NullPointerException.
		if(this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN ){
			return R.string.repeat_find_actor_01_dialog3_BIRDMAN;
		} else if(this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF ){
			return R.string.repeat_find_actor_01_dialog3_DWARF;
		} else {
			// This branch covers both a null field and every category other than BIRDMAN and
			// DWARF.
			return R.string.repeat_find_actor_01_dialog3_NORMAL;
		}
	}

	/**
	 * Uses the same three-way split as dialog 3, so both dialogs always take the same category
	 * branch for a given field value; change them together.
	 */
	@Override
	public final int getDialog4Text() {
		if(this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN ){
			return R.string.repeat_find_actor_01_dialog4_BIRDMAN;
		} else if(this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF ){
			return R.string.repeat_find_actor_01_dialog4_DWARF;
		} else {
			return R.string.repeat_find_actor_01_dialog4_NORMAL;
		}
	}

	/**
	 * This is the only int getter here that still returns Integer.MIN_VALUE.
	 */
	@Override
	public final int getSecondaryId() {
		return Integer.MIN_VALUE;
	}

	/**
	 * Builds a new 56-element array on every call, so a caller can modify its copy without
	 * changing later results. The list covers the beach, desert, bird-folk, dwarf, academy and
	 * plain groups.
	 */
	@Override
	public final ActorType[] getActorTypes() {
		return new ActorType[]{
				ActorType.BEACH_MAN_01,
				ActorType.BEACH_MAN_02,
				ActorType.BEACH_MAN_03,
				ActorType.BEACH_MAN_04,
				ActorType.BEACH_ELDERMAN_01,
				ActorType.BEACH_ELDERWOMAN_01,
				ActorType.BEACH_WOMAN_01,
				ActorType.BEACH_WOMAN_02,
				ActorType.BEACH_WOMAN_03,
				ActorType.BEACH_WOMAN_04,
				ActorType.DESERT_MAN_01,
				ActorType.DESERT_MAN_02,
				ActorType.DESERT_MAN_03,
				ActorType.DESERT_MAN_04,
				ActorType.DESERT_RICHMAN_01,
				ActorType.DESERT_RICHWOMAN_01,
				ActorType.DESERT_WOMAN_01,
				ActorType.DESERT_WOMAN_02,
				ActorType.DESERT_WOMAN_03,
				ActorType.DESERT_WOMAN_04,
				ActorType.BIRD_FOLK_MAN_01,
				ActorType.BIRD_FOLK_MAN_02,
				ActorType.BIRD_FOLK_MAN_03,
				ActorType.BIRD_FOLK_MAN_04,
				ActorType.BIRD_FOLK_WOMAN_01,
				ActorType.BIRD_FOLK_WOMAN_02,
				ActorType.BIRD_FOLK_WOMAN_03,
				ActorType.BIRD_FOLK_WOMAN_04,
				ActorType.DWARF_01,
				ActorType.DWARF_02,
				ActorType.DWARF_03,
				ActorType.DWARF_04,
				ActorType.ACADEMY_STUDENT_MAN_01,
				ActorType.ACADEMY_STUDENT_MAN_02,
				ActorType.ACADEMY_STUDENT_MAN_03,
				ActorType.ACADEMY_STUDENT_WOMAN_01,
				ActorType.ACADEMY_STUDENT_WOMAN_02,
				ActorType.ACADEMY_STUDENT_WOMAN_03,
				ActorType.ACADEMY_TUTOR_MAN_01,
				ActorType.ACADEMY_TUTOR_MAN_02,
				ActorType.ACADEMY_TUTOR_MAN_03,
				ActorType.ACADEMY_TUTOR_WOMAN_01,
				ActorType.ACADEMY_TUTOR_WOMAN_02,
				ActorType.ACADEMY_TUTOR_WOMAN_03,
				ActorType.MAN_01,
				ActorType.MAN_02,
				ActorType.MAN_03,
				ActorType.MAN_04,
				ActorType.ELDERMAN_01,
				ActorType.ELDERWOMAN_01,
				ActorType.RICHMAN_01,
				ActorType.RICHWOMAN_01,
				ActorType.WOMAN_01,
				ActorType.WOMAN_02,
				ActorType.WOMAN_03,
				ActorType.WOMAN_04
		};
	}

}
