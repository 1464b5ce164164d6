/*
 * Describes one variant of the SELL_ITEM_RECIPE repeatable quest by returning Android string
 * resource ids for its dialogs, title, caption, description and content, plus the pool of actor
 * types it may involve. Most text getters pick a variant from the category of the inherited
 * mActorTypeToFind: BIRDMAN, DWARF, or a NORMAL fallback that also covers a null target. Every
 * getter re-reads that field on each call, so the returned ids follow whatever target is set when
 * the call is made.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType.ActorCategory;
import com.torrono.crunchybit.alchemica.R;

public class QuestSellItemRecipe03 extends QuestRepeatableAbstract {

	private static final long serialVersionUID = 7087719540907683557L;

	/**
	 * Fixes the quest type passed up to QuestRepeatableAbstract; SELL_ITEM_RECIPE is the constant
	 * that QuestRepeatableTypeSwitchMap maps to case 9.
	 */
	public QuestSellItemRecipe03() {
		super(QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE);
	}

	@Override
	public final int getDialog1Text() {
		// The opening dialog is the same for every actor category.
		return R.string.repeat_sell_item_recipe_03_dialog1;
	}

	@Override
	public final int getDialog2Text() {
		// The null test guards each category lookup, so a quest with no target yet gets the NORMAL
		// text instead of throwing. A BIRDMAN target returns the _BIRDMAN id, a DWARF target the
		// _DWARF id, and any other category _NORMAL; dialogs 3, 4 and 5 follow the same three-way
		// choice.
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_03_dialog2_BIRDMAN;
		}
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_03_dialog2_DWARF;
		}
		return R.string.repeat_sell_item_recipe_03_dialog2_NORMAL;
	}

	@Override
	public final int getDialog4Text() {
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_03_dialog4_BIRDMAN;
		}
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_03_dialog4_DWARF;
		}
		return R.string.repeat_sell_item_recipe_03_dialog4_NORMAL;
	}

	@Override
	public final int getDialog5Text() {
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_03_dialog5_BIRDMAN;
		}
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_03_dialog5_DWARF;
		}
		return R.string.repeat_sell_item_recipe_03_dialog5_NORMAL;
	}

	@Override
	public final int getDialog3Text() {
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.BIRDMAN) {
			return R.string.repeat_sell_item_recipe_03_dialog3_BIRDMAN;
		}
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_03_dialog3_DWARF;
		}
		return R.string.repeat_sell_item_recipe_03_dialog3_NORMAL;
	}

	@Override
	public final int getActorNameRes() {
		// The actor name string does not vary with the target's category.
		return R.string.repeat_sell_item_recipe_03_actor;
	}

	@Override
	public final int getTitleRes() {
		// Only a DWARF variant exists here, so a BIRDMAN target falls through to the NORMAL title,
		// unlike in the dialog getters.
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_03_title_DWARF;
		}
		return R.string.repeat_sell_item_recipe_03_title_NORMAL;
	}

	@Override
	public final int getCaptionRes() {
		return R.string.repeat_sell_item_recipe_03_caption;
	}

	@Override
	public final int getDescRes() {
		return R.string.repeat_sell_item_recipe_03_desc;
	}

	@Override
	public final int getContentRes() {
		// Same two-way choice as the title, so a BIRDMAN target also gets the NORMAL content.
		if (mActorTypeToFind != null
				&& mActorTypeToFind.getActorCategory() == ActorCategory.DWARF) {
			return R.string.repeat_sell_item_recipe_03_content_DWARF;
		}
		return R.string.repeat_sell_item_recipe_03_content_NORMAL;
	}

	@Override
	public final ActorType[] getActorTypes() {
		// Builds a new 52-element array on each call, so a caller that changes it does not alter
		// later results. The entries run beach, desert, bird folk, dwarf, academy tutors, town
		// people, then wizards; which ActorCategory each type has is decided by ActorType itself,
		// not by its place in this list.
		return new ActorType[] {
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
				// bird
				ActorType.BIRD_FOLK_MAN_01,
				ActorType.BIRD_FOLK_MAN_02,
				ActorType.BIRD_FOLK_MAN_03,
				ActorType.BIRD_FOLK_MAN_04,
				ActorType.BIRD_FOLK_WOMAN_01,
				ActorType.BIRD_FOLK_WOMAN_02,
				ActorType.BIRD_FOLK_WOMAN_03,
				ActorType.BIRD_FOLK_WOMAN_04,
				// dwarf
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
				ActorType.ELDERMAN_01,
				ActorType.ELDERWOMAN_01,
				ActorType.RICHMAN_01,
				ActorType.RICHWOMAN_01,
				ActorType.WOMAN_01,
				ActorType.WOMAN_02,
				ActorType.WOMAN_03,
				ActorType.WOMAN_04,
				// wizard
				ActorType.WIZARD_FEMALE,
				ActorType.WIZARD_MALE, };
	}

}
