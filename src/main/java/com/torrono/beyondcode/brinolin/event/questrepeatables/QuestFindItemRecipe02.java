/*
 * Supplies the string resource ids for the second FIND_ITEM_DUNGEON_RECIPE repeatable quest
 * variant. Only title, caption, content and description return recipe_02 ids. The actor and dialog
 * getters give 0, and the actor list is null.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindItemRecipe02 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5479400726025735467L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindItemRecipe02() {
		// Same quest type as the other recipe variants; only the returned ids tell this one apart.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// Unset value 0, matching the item quests rather than the actor quests' Integer.MIN_VALUE.
		return 0;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_item_recipe_02_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_item_recipe_02_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_item_recipe_02_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_item_recipe_02_desc;
	}

	@Override
	public final int getActorText() {
		// Android never generates 0 as a resource id, so this stands for no actor text; the dialog
		// getters below likewise return 0.
		return 0;
	}

	@Override
	public final int getDialog1Text() {
		return 0;
	}

	@Override
	public final int getDialog2Text() {
		return 0;
	}

	@Override
	public final int getDialog3Text() {
		return 0;
	}

	@Override
	public final int getDialog4Text() {
		return 0;
	}

	@Override
	public final ActorType[] getActorTypes() {
		// No actor list: null, so any caller must guard before use.
		return null;
	}
}
