/*
 * Supplies the wording and candidate actors for one repeatable quest of the
 * FIND_ACTOR_COLLECT_ITEM type, which is fixed in the constructor. Each text getter returns an
 * Android string resource id, not the text itself, so the caller resolves the final string. Most
 * getters read the inherited mActorTypeToFind each time they are called and pick a resource
 * variant from that actor's category. Their result therefore depends on when they are called:
 * while the field is null they always return the NORMAL variant.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorCollectItem03 extends
		QuestRepeatableAbstract {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 7209615743403072702L;

	// ===========================================================
	// Constructor
	// ===========================================================

	public QuestFindActorCollectItem03() {
		// Every instance of this class reports FIND_ACTOR_COLLECT_ITEM to the superclass;
		// QuestFindActorCollectItem04 passes the same type and differs only in its resource ids.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final ActorType[] getActorTypes() {
		// A fresh array is built on every call, so a caller that changes the returned array does
		// not change what later calls return. It holds 36 entries, four for each of nine actor
		// groups, and has no academy actors.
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

	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_collect_item_03_actor;
	}

	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_collect_item_03_caption;
	}

	/**
	 * Content has only two variants, DWARF and NORMAL, so a target in the BIRDMAN category gets
	 * NORMAL content even though its dialog lines use BIRDMAN wording.
	 */
	@Override
	public final int getContentText() {
		ActorType actorType = this.mActorTypeToFind;
		// The null test must come first: with && the category is never read from a null target,
		// and the method falls through to NORMAL.
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_03_content_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_03_content_NORMAL;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_collect_item_03_desc;
	}

	/**
	 * Picks one of three resources. BIRDMAN is tested first, then DWARF, and every other category
	 * or a null target gets NORMAL.
	 */
	@Override
	public final int getDialog1Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_03_dialog1_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_03_dialog1_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_03_dialog1_NORMAL;
	}

	/**
	 * Uses the same three-way choice as dialog 1 for the second dialog line; dialogs 3 to 5 repeat
	 * it with their own resources, so a new category needs a branch in all five.
	 */
	@Override
	public final int getDialog2Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_03_dialog2_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_03_dialog2_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_03_dialog2_NORMAL;
	}

	@Override
	public final int getDialog3Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_03_dialog3_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_03_dialog3_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_03_dialog3_NORMAL;
	}

	@Override
	public final int getDialog4Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_03_dialog4_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_03_dialog4_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_03_dialog4_NORMAL;
	}

	@Override
	public final int getDialog5Text() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_03_dialog5_BIRDMAN;
		} else if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_03_dialog5_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_03_dialog5_NORMAL;
	}

	/**
	 * Like the content, the title separates only DWARF from everything else, so the title and
	 * content of a given target always come from the same side of that split.
	 */
	@Override
	public final int getTitleText() {
		ActorType actorType = this.mActorTypeToFind;
		if (actorType != null
				&& actorType.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_03_title_DWARF;
		}

		return R.string.repeat_find_actor_collect_item_03_title_NORMAL;
	}
}
