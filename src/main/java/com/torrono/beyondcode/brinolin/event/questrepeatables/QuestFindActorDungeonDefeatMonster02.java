/*
 * Supplies the string resource ids and candidate actor list for one variant of the
 * FIND_ACTOR_DUNGEON_DEFEAT_MONSTER repeatable quest. Title, caption, content, description and
 * actor text are fixed ids. The four dialog getters read the category of the inherited field
 * mActorTypeToFind and pick a BIRDMAN, DWARF or NORMAL variant. getActorTypes lists the actors
 * this variant offers. No getter changes state, so they can be called repeatedly and in any order.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeonDefeatMonster02 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; changing it makes instances of this class that were serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2459104819595450983L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindActorDungeonDefeatMonster02() {
		// QuestFindActorDungeonDefeatMonster03 passes the same quest type, so the type alone does
		// not tell the two variants apart; only the ids and actors returned below differ.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// Integer.MIN_VALUE is the unset marker here, while the item and recipe quests return 0,
		// so for this class 0 remains an ordinary value distinct from unset.
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_02_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_02_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_02_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_02_desc;
	}

	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_02_actor;
	}

	@Override
	public final int getDialog1Text() {
		// BIRDMAN is tested first and DWARF second. getActorCategory yields a single value, so at
		// most one test can match. A null mActorTypeToFind fails both null guards and falls
		// through to NORMAL, as does any other category.
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog1_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog1_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog1_NORMAL;
	}

	/**
	 * Same three-way choice as dialog 1, drawing on the dialog2 resource set; a new category needs
	 * a branch in every dialog getter to stay consistent.
	 */
	@Override
	public final int getDialog2Text() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog2_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog2_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog2_NORMAL;
	}

	@Override
	public final int getDialog3Text() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog3_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog3_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog3_NORMAL;
	}

	/**
	 * Final dialog step, with the same BIRDMAN, DWARF, NORMAL fall-through as the earlier steps.
	 */
	@Override
	public final int getDialog4Text() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog4_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog4_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_02_dialog4_NORMAL;
	}

	@Override
	public final ActorType[] getActorTypes() {
		// A new array is built on every call, so a caller can reorder or overwrite it without
		// affecting later calls. The 54 entries are grouped by setting and separated by blank
		// lines. Only entries whose category is BIRDMAN or DWARF lead to the non-NORMAL dialog
		// texts.
		final ActorType[] actorTypes = new ActorType[] {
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

				ActorType.WOMAN_01,
				ActorType.WOMAN_02,
				ActorType.WOMAN_03,
				ActorType.WOMAN_04,

				ActorType.WIZARD_FEMALE,
				ActorType.WIZARD_MALE };
		return actorTypes;
	}
}
