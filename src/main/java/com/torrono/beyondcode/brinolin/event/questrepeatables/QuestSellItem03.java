/*
 * Supplies the texts and the list of actor types for one repeatable selling quest. The constructor
 * tags the quest as SELL_ITEM in the superclass, and every getter returns an Android string
 * resource id. Most getters pick a variant from the category of the inherited mActorTypeToFind.
 * When that field is null, or its category is neither BIRDMAN nor DWARF, they fall back to the
 * NORMAL variant, so a missing actor never causes a failure here.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType.ActorCategory;
import com.torrono.crunchybit.alchemica.R;

public class QuestSellItem03 extends QuestRepeatableAbstract {

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final long serialVersionUID = 271524722357826961L;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public QuestSellItem03() {
		// The repeatable type is fixed by the class, so the no-argument constructor leaves no way
		// to choose another one.
		super(QuestRandomStatus.QuestRepeatableType.SELL_ITEM);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final int getDialog4TextId() {
		// BIRDMAN is tested before DWARF, but getActorCategory yields one value, so at most one
		// branch can match. The null test in each branch keeps a quest with no actor on the NORMAL
		// text. For example, a DWARF actor fails the first test and returns the DWARF variant.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_03_dialog4_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_03_dialog4_DWARF;
		} else {
			// Reached when the field is null, and for every category other than BIRDMAN and DWARF.
			return R.string.repeat_sell_item_03_dialog4_NORMAL;
		}
	}

	/**
	 * Uses the same three-way choice as getDialog4TextId, but with the dialog5 set of strings.
	 */
	@Override
	public final int getDialog5TextId() {
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_03_dialog5_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_03_dialog5_DWARF;
		} else {
			return R.string.repeat_sell_item_03_dialog5_NORMAL;
		}
	}

	@Override
	public final int getActorTextId() {
		// Returns a constant, because the actor text does not depend on which actor was chosen.
		return R.string.repeat_sell_item_03_actor;
	}

	@Override
	public final ActorType[] getActorTypes() {
		// Builds a new array on each call, so a caller that edits it does not affect later calls.
		// It holds 52 entries in seven groups: beach, desert, bird folk, dwarf, academy tutor,
		// town and wizard.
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
		// Returns a constant, because the caption and the description below have no per-category
		// variants.
		return R.string.repeat_sell_item_03_caption;
	}

	@Override
	public final int getDescTextId() {
		return R.string.repeat_sell_item_03_desc;
	}

	@Override
	public final int getContentTextId() {
		// Only DWARF has its own content text. A BIRDMAN actor gets the NORMAL content here,
		// unlike in the dialog 2 to 5 getters.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_03_content_DWARF;
		} else {
			return R.string.repeat_sell_item_03_content_NORMAL;
		}
	}

	@Override
	public final int getTitleTextId() {
		// Uses the same DWARF-or-NORMAL test as getContentTextId, so for a given actor the title
		// and content come from the same variant.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_03_title_DWARF;
		} else {
			return R.string.repeat_sell_item_03_title_NORMAL;
		}
	}

	@Override
	public final int getDialog1TextId() {
		// The first dialog line is the same for every actor.
		return R.string.repeat_sell_item_03_dialog1;
	}

	@Override
	public final int getDialog2TextId() {
		// Dialogs 2 to 5 share this BIRDMAN, DWARF, NORMAL choice; only the resource names differ.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_03_dialog2_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_03_dialog2_DWARF;
		} else {
			return R.string.repeat_sell_item_03_dialog2_NORMAL;
		}
	}

	@Override
	public final int getDialog3TextId() {
		// If the actor is null, this returns dialog3_NORMAL, just as the other dialog getters
		// return their NORMAL variants.
		if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_03_dialog3_BIRDMAN;
		} else if (this.mActorTypeToFind != null && this.mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_03_dialog3_DWARF;
		} else {
			return R.string.repeat_sell_item_03_dialog3_NORMAL;
		}
	}
	
}
