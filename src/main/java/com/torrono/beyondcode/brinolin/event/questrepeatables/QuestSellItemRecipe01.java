/*
 * Supplies the texts and the list of actor types for a repeatable quest tagged SELL_ITEM_RECIPE.
 * The constructor passes that type to the superclass, and each getter returns an Android string
 * resource id from the recipe_01 set. Dialogs 2 to 5 choose among BIRDMAN, DWARF and NORMAL
 * variants based on the category of the inherited mActorTypeToFind. Title and content choose only
 * between DWARF and NORMAL. A null field or any other category falls back to NORMAL, so the
 * getters never dereference a missing actor.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType.ActorCategory;
import com.torrono.crunchybit.alchemica.R;

public class QuestSellItemRecipe01 extends QuestRepeatableAbstract {

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final long serialVersionUID = 151893175869843637L;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public QuestSellItemRecipe01() {
		// This type is shared with QuestSellItemRecipe02, so the two classes differ only in the
		// resource ids they return.
		super(QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final int getDialog4TextId() {
		// The null test is repeated in both branches, so a null actor skips both comparisons and
		// reaches the NORMAL text. For example, a BIRDMAN actor matches the first test and returns
		// dialog4_BIRDMAN.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_01_dialog4_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_01_dialog4_DWARF;
		} else {
			// Covers the null case and every category other than BIRDMAN and DWARF.
			return R.string.repeat_sell_item_recipe_01_dialog4_NORMAL;
		}
	}

	/**
	 * Follows the same order of checks as getDialog4TextId, with dialog5 resources.
	 */
	@Override
	public final int getDialog5TextId() {
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_01_dialog5_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_01_dialog5_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_01_dialog5_NORMAL;
		}
	}

	@Override
	public final int getActorTextId() {
		// Returns a constant, because the actor text has no per-category variant.
		return R.string.repeat_sell_item_recipe_01_actor;
	}

	@Override
	public final ActorType[] getActorTypes() {
		// Builds a fresh array on each call, so changes a caller makes to it do not carry over. It
		// holds 52 entries: beach, desert, bird folk, dwarf, academy tutor and town people, then
		// the two wizards.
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
		// Returns a constant, because the caption does not depend on the actor.
		return R.string.repeat_sell_item_recipe_01_caption;
	}

	@Override
	public final int getDescTextId() {
		// Returns a constant, because the description does not depend on the actor.
		return R.string.repeat_sell_item_recipe_01_desc;
	}

	@Override
	public final int getContentTextId() {
		// Only DWARF gets its own content; a BIRDMAN actor falls through to NORMAL here, though it
		// has its own dialog 2 to 5 texts.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_01_content_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_01_content_NORMAL;
		}
	}

	@Override
	public final int getTitleTextId() {
		// Uses the same condition as getContentTextId, so for one actor the title and content
		// always come from the same variant.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_01_title_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_01_title_NORMAL;
		}
	}

	@Override
	public final int getDialog1TextId() {
		// The opening dialog line has no per-category variant.
		return R.string.repeat_sell_item_recipe_01_dialog1;
	}

	@Override
	public final int getDialog2TextId() {
		// Checks BIRDMAN first, then DWARF, then falls back to NORMAL, as dialogs 3 to 5 do.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_01_dialog2_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_01_dialog2_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_01_dialog2_NORMAL;
		}
	}

	@Override
	public final int getDialog3TextId() {
		// If the actor is null, this returns dialog3_NORMAL, since neither category test can pass.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_01_dialog3_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_01_dialog3_DWARF;
		} else {
			return R.string.repeat_sell_item_recipe_01_dialog3_NORMAL;
		}
	}
	
}
