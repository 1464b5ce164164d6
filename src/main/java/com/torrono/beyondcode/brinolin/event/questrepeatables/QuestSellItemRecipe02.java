/*
 * Supplies the texts and the list of actor types for a second SELL_ITEM_RECIPE repeatable quest,
 * drawing every resource id from the recipe_02 set. The constructor fixes the quest type in the
 * superclass, and the getters read only the inherited mActorTypeToFind. Dialogs 2 to 5 pick a
 * BIRDMAN, DWARF or NORMAL string from that actor's category, while title and content separate
 * only DWARF from NORMAL. If the field is null, every getter returns its NORMAL or fixed text
 * without calling getActorCategory.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType.ActorCategory;
import com.torrono.crunchybit.alchemica.R;

public class QuestSellItemRecipe02 extends QuestRepeatableAbstract {

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final long serialVersionUID = 7280556717549198705L;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public QuestSellItemRecipe02() {
		// Passes the same repeatable type as QuestSellItemRecipe01, so only the strings tell the
		// two classes apart.
		super(QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final int getDialog4TextId() {
		// The categories are compared with ==, and a single category value cannot equal both, so
		// the order of the two tests does not change the result. For example, a DWARF actor
		// returns dialog4_DWARF.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_02_dialog4_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_02_dialog4_DWARF;
		} else {
			// Returned for a null actor and for any category other than BIRDMAN and DWARF.
			return R.string.repeat_sell_item_recipe_02_dialog4_NORMAL;
		}
	}

	/**
	 * Uses the same three-way choice as getDialog4TextId, with dialog5 resources.
	 */
	@Override
	public final int getDialog5TextId() {
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_02_dialog5_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_02_dialog5_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_02_dialog5_NORMAL;
		}
	}

	@Override
	public final int getActorTextId() {
		// Returns a constant, because the actor text is the same for all categories.
		return R.string.repeat_sell_item_recipe_02_actor;
	}

	@Override
	public final ActorType[] getActorTypes() {
		// Creates a new array on every call, so edits by a caller are not seen by later callers.
		// It holds 52 entries, grouped as beach, desert, bird folk, dwarf, academy tutor, town and
		// wizard types.
		return new ActorType[] {ActorType.BEACH_MAN_01,
								ActorType.BEACH_MAN_02,
								ActorType.BEACH_MAN_03,
								ActorType.BEACH_MAN_04,
								ActorType.BEACH_ELDERMAN_01,
								ActorType.ELDERWOMAN_01,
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
								ActorType.ELDERWOMAN_01,
								ActorType.ELDERWOMAN_01,
								ActorType.RICHMAN_01,
								ActorType.RICHWOMAN_01,
								ActorType.WOMAN_01,
								ActorType.WOMAN_02,
								ActorType.WOMAN_03,
								ActorType.WOMAN_04,
								
								ActorType.WIZARD_FEMALE,
								ActorType.WIZARD_MALE};
	}

	@Override
	public final int getCaptionTextId() {
		// Returns a constant, because the caption has no per-category variant.
		return R.string.repeat_sell_item_recipe_02_caption;
	}

	@Override
	public final int getDescTextId() {
		// Returns a constant, because the description has no per-category variant.
		return R.string.repeat_sell_item_recipe_02_desc;
	}

	@Override
	public final int getContentTextId() {
		// Only DWARF has its own content. BIRDMAN and null both give NORMAL, unlike in the dialog
		// 2 to 5 getters.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_02_content_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_02_content_NORMAL;
		}
	}

	@Override
	public final int getTitleTextId() {
		// Uses the same test as getContentTextId, so a given actor always gets a matching title
		// and content variant.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_02_title_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_02_title_NORMAL;
		}
	}

	@Override
	public final int getDialog1TextId() {
		// The first dialog line is shared by every actor.
		return R.string.repeat_sell_item_recipe_02_dialog1;
	}

	@Override
	public final int getDialog2TextId() {
		// Checks BIRDMAN, then DWARF, then falls back to NORMAL, the pattern shared by dialogs 2
		// to 5.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_02_dialog2_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_02_dialog2_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_02_dialog2_NORMAL;
		}
	}

	@Override
	public final int getDialog3TextId() {
		// If the actor is null, this returns dialog3_NORMAL, because both category tests fail at
		// the null check.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_02_dialog3_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_02_dialog3_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_02_dialog3_NORMAL;
		}
	}
	
}
