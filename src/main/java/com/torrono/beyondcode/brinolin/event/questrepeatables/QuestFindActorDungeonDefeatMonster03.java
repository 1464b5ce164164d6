/*
 * Supplies the string resource ids and candidate actor list for a second variant of the
 * FIND_ACTOR_DUNGEON_DEFEAT_MONSTER repeatable quest. Caption, description and actor text are
 * fixed. Title and content switch between DWARF and NORMAL, and the four dialog getters switch
 * among BIRDMAN, DWARF and NORMAL, all by reading the category of the inherited mActorTypeToFind.
 * The getters keep no state of their own, so call order does not matter.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeonDefeatMonster03 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; changing it breaks deserialization of instances saved earlier.
	 */
	private static final long serialVersionUID = -8274439112500177216L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindActorDungeonDefeatMonster03() {
		// Same quest type as QuestFindActorDungeonDefeatMonster02; this variant differs only in
		// the ids and actor list it returns.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// Integer.MIN_VALUE as unset, matching QuestFindActorDungeonDefeatMonster02 rather than
		// the 0 used by the item quests.
		return Integer.MIN_VALUE;
	}

	/**
	 * The title has only a DWARF variant. A BIRDMAN actor, a null actor or any other category all
	 * get the NORMAL title, even though the dialogs below do have BIRDMAN texts.
	 */
	@Override
	public final int getTitle() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_title_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_03_title_NORMAL;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_03_caption;
	}

	/**
	 * Tests the same condition as the title, so for a given mActorTypeToFind the title and content
	 * come from the same variant.
	 */
	@Override
	public final int getContent() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_content_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_03_content_NORMAL;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_03_desc;
	}

	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_dungeon_defeat_monster_03_actor;
	}

	/**
	 * Checks BIRDMAN before DWARF; the two cannot both match one category value. A null actor or
	 * any other category gives NORMAL.
	 */
	@Override
	public final int getDialog1Text() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog1_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog1_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog1_NORMAL;
	}

	@Override
	public final int getDialog2Text() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog2_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog2_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog2_NORMAL;
	}

	@Override
	public final int getDialog3Text() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog3_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog3_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog3_NORMAL;
	}

	/**
	 * Last dialog step, using the same three-way choice as dialogs 1 to 3.
	 */
	@Override
	public final int getDialog4Text() {
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog4_BIRDMAN;
		if (this.mActorTypeToFind != null
				&& this.mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF)
			return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog4_DWARF;

		return R.string.repeat_find_actor_dungeon_defeat_monster_03_dialog4_NORMAL;
	}

	@Override
	public final ActorType[] getActorTypes() {
		// A fresh array on each call. There are 27 entries, with no women or elders, and it adds
		// DESERT_SOLDIER, FIGHTER_MALE, SOLDIER_01 and KNIGHT_01 compared with the list in
		// QuestFindActorDungeonDefeatMonster02.
		final ActorType[] actorTypes = new ActorType[] {
				ActorType.BEACH_MAN_01,
				ActorType.BEACH_MAN_02,
				ActorType.BEACH_MAN_03,
				ActorType.BEACH_MAN_04,

				ActorType.DESERT_SOLDIER,
				ActorType.DESERT_MAN_01,
				ActorType.DESERT_MAN_02,
				ActorType.DESERT_MAN_03,
				ActorType.DESERT_MAN_04,

				ActorType.BIRD_FOLK_MAN_01,
				ActorType.BIRD_FOLK_MAN_02,
				ActorType.BIRD_FOLK_MAN_03,
				ActorType.BIRD_FOLK_MAN_04,

				ActorType.DWARF_01,
				ActorType.DWARF_02,
				ActorType.DWARF_03,
				ActorType.DWARF_04,

				ActorType.ACADEMY_TUTOR_MAN_01,
				ActorType.ACADEMY_TUTOR_MAN_02,
				ActorType.ACADEMY_TUTOR_MAN_03,

				ActorType.FIGHTER_MALE,
				ActorType.SOLDIER_01,
				ActorType.KNIGHT_01,

				ActorType.MAN_01,
				ActorType.MAN_02,
				ActorType.MAN_03,
				ActorType.MAN_04 };
		return actorTypes;
	}
}
