/*
 * Describes a repeatable quest of the FIND_ACTOR_DUNGEON type, passed to the superclass in the
 * constructor. It has a wider pool of candidate actors than the collect-item quests. Only dialogs
 * 2, 3 and 5 vary with the category of the inherited mActorTypeToFind. Those three choose BIRDMAN,
 * then DWARF, then NORMAL. All other getters return one fixed Android string resource id, whatever
 * the target.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeon01 extends
		QuestRepeatableAbstract {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 6414021498265198685L;

	// ===========================================================
	// Constructor
	// ===========================================================

	public QuestFindActorDungeon01() {
		// Fixes this class to FIND_ACTOR_DUNGEON; nothing else in the class changes the type.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final ActorType[] getActorTypes() {
		// Returns a new 48-element array on each call. The array adds three each of academy
		// student and tutor men and women to the 36 actors used by the collect-item quests.
		return new ActorType[] {
				ActorType.BEACH_MAN_01, ActorType.BEACH_MAN_02,
				ActorType.BEACH_MAN_03, ActorType.BEACH_MAN_04,

				ActorType.BEACH_WOMAN_01, ActorType.BEACH_WOMAN_02,
				ActorType.BEACH_WOMAN_03, ActorType.BEACH_WOMAN_04,

				ActorType.DESERT_MAN_01, ActorType.DESERT_MAN_02,
				ActorType.DESERT_MAN_03, ActorType.DESERT_MAN_04,

				ActorType.DESERT_WOMAN_01, ActorType.DESERT_WOMAN_02,
				ActorType.DESERT_WOMAN_03, ActorType.DESERT_WOMAN_04,

				ActorType.BIRD_FOLK_MAN_01, ActorType.BIRD_FOLK_MAN_02,
				ActorType.BIRD_FOLK_MAN_03, ActorType.BIRD_FOLK_MAN_04,

				ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_WOMAN_02,
				ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_WOMAN_04,

				ActorType.DWARF_01, ActorType.DWARF_02, ActorType.DWARF_03,
				ActorType.DWARF_04,

				ActorType.ACADEMY_STUDENT_MAN_01,
				ActorType.ACADEMY_STUDENT_MAN_02,
				ActorType.ACADEMY_STUDENT_MAN_03,

				ActorType.ACADEMY_STUDENT_WOMAN_01,
				ActorType.ACADEMY_STUDENT_WOMAN_02,
				ActorType.ACADEMY_STUDENT_WOMAN_03,

				ActorType.ACADEMY_TUTOR_MAN_01, ActorType.ACADEMY_TUTOR_MAN_02,
				ActorType.ACADEMY_TUTOR_MAN_03,

				ActorType.ACADEMY_TUTOR_WOMAN_01,
				ActorType.ACADEMY_TUTOR_WOMAN_02,
				ActorType.ACADEMY_TUTOR_WOMAN_03,

				ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03,
				ActorType.MAN_04,

				ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03,
				ActorType.WOMAN_04 };
	}

	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_dungeon_01_actor;
	}

	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_dungeon_01_caption;
	}

	/**
	 * Unlike the collect-item quests, the content has no DWARF variant and ignores the target
	 * actor.
	 */
	@Override
	public final int getContentText() {
		return R.string.repeat_find_actor_dungeon_01_content;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_dungeon_01_desc;
	}

	/**
	 * Dialog 1 is a single fixed resource, so it reads the same for every target, null included.
	 */
	@Override
	public final int getDialog1Text() {
		return R.string.repeat_find_actor_dungeon_01_dialog1;
	}

	/**
	 * Reads the target at call time: BIRDMAN first, then DWARF, and any other category or a null
	 * target gets NORMAL.
	 */
	@Override
	public final int getDialog2Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_01_dialog2_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_01_dialog2_DWARF;
		}

		return R.string.repeat_find_actor_dungeon_01_dialog2_NORMAL;
	}

	@Override
	public final int getDialog3Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_01_dialog3_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_01_dialog3_DWARF;
		}

		return R.string.repeat_find_actor_dungeon_01_dialog3_NORMAL;
	}

	/**
	 * Dialog 4 is fixed like dialog 1, so only dialogs 2, 3 and 5 need a resource for each
	 * category.
	 */
	@Override
	public final int getDialog4Text() {
		return R.string.repeat_find_actor_dungeon_01_dialog4;
	}

	@Override
	public final int getDialog5Text() {
		// Uses the same three-way choice as dialogs 2 and 3, with the null check placed before
		// each category read.
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_01_dialog5_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_01_dialog5_DWARF;
		}

		return R.string.repeat_find_actor_dungeon_01_dialog5_NORMAL;
	}

	/**
	 * The title is a fixed resource, unlike the collect-item quests, which have a DWARF title.
	 */
	@Override
	public final int getTitleText() {
		return R.string.repeat_find_actor_dungeon_01_title;
	}
}
