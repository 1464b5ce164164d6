/*
 * Defines a repeatable find-actor quest whose dialog 3 has two outcome variants. A boolean is
 * rolled once at construction and stored in mQuestTurnout; it selects the A or B text. Dialogs 3
 * and 4 also split on whether the inherited mActorTypeToFind has category BIRDMAN. There is no
 * DWARF branch, so a DWARF-category actor gets the NORMAL text. getActorTypes returns a fixed list
 * of 26 types.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType.ActorCategory;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActor02 extends QuestRepeatableAbstract {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 2782532738429323589L;

	// ===========================================================
	// Fields
	// ===========================================================

	private final boolean mQuestTurnout;

	// ===========================================================
	// Constructors
	// ===========================================================

	public QuestFindActor02(){
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR);
		// The roll happens once per instance and is held in a final field, so dialog 3 keeps the
		// same A or B variant on every call for the life of the object.
		this.mQuestTurnout = CommonUtils.rollTurnout();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final int getTitleText() {
		return R.string.repeat_find_actor_02_title;
	}

	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_02_caption;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_02_desc;
	}

	@Override
	public final int getContentText() {
		return R.string.repeat_find_actor_02_content;
	}

	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_02_actor;
	}

	@Override
	public final int getDialog1Text() {
		return R.string.repeat_find_actor_02_dialog1;
	}

	@Override
	public final int getDialog2Text() {
		return R.string.repeat_find_actor_02_dialog2;
	}

	@Override
	public final int getDialog3Text() {
		// The outcome flag is checked first, and the category test runs inside it, giving four
		// possible results: 3A or 3B, each with a BIRDMAN or NORMAL version.
		if(this.mQuestTurnout){
			// The short-circuit && means a null field never reaches getActorCategory and falls to
			// NORMAL.
			if(this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN ){
				return R.string.repeat_find_actor_02_dialog3A_BIRDMAN;
			} else {
				return R.string.repeat_find_actor_02_dialog3A_NORMAL;
			}
		} else {
			// This is the same category test as in the true branch, but it picks from the B
			// strings.
			if(this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN ){
				return R.string.repeat_find_actor_02_dialog3B_BIRDMAN;
			} else {
				return R.string.repeat_find_actor_02_dialog3B_NORMAL;
			}
		}
	}

	/**
	 * Dialog 4 ignores mQuestTurnout and depends only on whether the category is BIRDMAN, so both
	 * outcomes end with the same text.
	 */
	@Override
	public final int getDialog4Text() {
		if(this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN ){
			return R.string.repeat_find_actor_02_dialog4_BIRDMAN;
		} else {
			return R.string.repeat_find_actor_02_dialog4_NORMAL;
		}
	}

	/**
	 * This is the only int getter in the class that returns Integer.MIN_VALUE.
	 */
	@Override
	public final int getSecondaryId() {
		return Integer.MIN_VALUE;
	}

	/**
	 * Returns a new 26-element array on each call, drawn only from the entries whose names are the
	 * woman, elderwoman and richwoman variants. It contains no DWARF_ entries, unlike the longer
	 * list in the other find-actor quest.
	 */
	@Override
	public final ActorType[] getActorTypes() {
		return new ActorType[]{
				ActorType.BEACH_ELDERWOMAN_01,
				ActorType.BEACH_WOMAN_01,
				ActorType.BEACH_WOMAN_02,
				ActorType.BEACH_WOMAN_03,
				ActorType.BEACH_WOMAN_04,
				ActorType.DESERT_RICHWOMAN_01,
				ActorType.DESERT_WOMAN_01,
				ActorType.DESERT_WOMAN_02,
				ActorType.DESERT_WOMAN_03,
				ActorType.DESERT_WOMAN_04,
				ActorType.BIRD_FOLK_WOMAN_01,
				ActorType.BIRD_FOLK_WOMAN_02,
				ActorType.BIRD_FOLK_WOMAN_03,
				ActorType.BIRD_FOLK_WOMAN_04,
				ActorType.ACADEMY_STUDENT_WOMAN_01,
				ActorType.ACADEMY_STUDENT_WOMAN_02,
				ActorType.ACADEMY_STUDENT_WOMAN_03,
				ActorType.ACADEMY_TUTOR_WOMAN_01,
				ActorType.ACADEMY_TUTOR_WOMAN_02,
				ActorType.ACADEMY_TUTOR_WOMAN_03,
				ActorType.ELDERWOMAN_01,
				ActorType.RICHWOMAN_01,
				ActorType.WOMAN_01,
				ActorType.WOMAN_02,
				ActorType.WOMAN_03,
				ActorType.WOMAN_04
		};
	}

}
