/*
 * Describes a second repeatable FIND_ACTOR_COLLECT_ITEM quest with the same actor pool and the
 * same category rules as QuestFindActorCollectItem03, backed by its own string resources. The
 * getters return Android string resource ids and leave it to the caller to look up the text. The
 * content, title and five dialog getters each read the inherited mActorTypeToFind when called, and
 * choose a variant from its category. Until that field holds a value, every one of them returns
 * its NORMAL resource.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorCollectItem04 extends
		QuestRepeatableAbstract {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 5744817215682011906L;

	// ===========================================================
	// Constructor
	// ===========================================================

	public QuestFindActorCollectItem04() {
		// The type passed here is what groups this class with the other collect-item quests; the
		// subclass adds only text and the actor list.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final ActorType[] getActorTypes() {
		// Builds a new 36-element array on each call: beach, desert and bird folk men and women,
		// dwarves, and plain men and women, four of each. Returning a new array keeps callers from
		// altering the list seen by other callers.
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

				ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03,
				ActorType.MAN_04,

				ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03,
				ActorType.WOMAN_04 };
	}

	/**
	 * The actor, caption and description resources are fixed and do not depend on the target
	 * actor.
	 */
	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_collect_item_04_actor;
	}

	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_collect_item_04_caption;
	}

	/**
	 * Content has a DWARF variant and a NORMAL one; BIRDMAN, any other category and a null target
	 * all get NORMAL.
	 */
	@Override
	public final int getContentText() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_04_content_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_04_content_NORMAL;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_collect_item_04_desc;
	}

	/**
	 * Three-way choice: a BIRDMAN target first, then a DWARF target, and otherwise the NORMAL
	 * text.
	 */
	@Override
	public final int getDialog1Text() {
		ActorType actorType = this.mActorTypeToFind;
		// Checking for null before calling getActorCategory avoids a NullPointerException while
		// the target is unset.
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_04_dialog1_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_04_dialog1_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_04_dialog1_NORMAL;
	}

	/**
	 * Same branch order as dialog 1. Because each branch returns at once, the BIRDMAN test wins if
	 * both could match.
	 */
	@Override
	public final int getDialog2Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_04_dialog2_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_04_dialog2_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_04_dialog2_NORMAL;
	}

	@Override
	public final int getDialog3Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_04_dialog3_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_04_dialog3_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_04_dialog3_NORMAL;
	}

	@Override
	public final int getDialog4Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_04_dialog4_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_04_dialog4_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_04_dialog4_NORMAL;
	}

	/**
	 * The last dialog line keeps the same three variants, so all five dialog steps use matching
	 * wording for a given category.
	 */
	@Override
	public final int getDialog5Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_04_dialog5_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_04_dialog5_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_04_dialog5_NORMAL;
	}

	/**
	 * The title, like the content, has no BIRDMAN variant, so a BIRDMAN target is titled with the
	 * NORMAL resource.
	 */
	@Override
	public final int getTitleText() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_04_title_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_04_title_NORMAL;
	}
}
