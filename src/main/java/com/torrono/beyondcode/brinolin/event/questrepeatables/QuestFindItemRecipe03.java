/*
 * Supplies the string resource ids for the third FIND_ITEM_DUNGEON_RECIPE repeatable quest
 * variant. Title, caption, content and description map to recipe_03 ids. The actor and four dialog
 * getters return 0, and getActorTypes returns null.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindItemRecipe03 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1904479115042829836L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindItemRecipe03() {
		// Shares FIND_ITEM_DUNGEON_RECIPE with the other recipe variants; only the ids returned
		// below differ.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// 0 marks unset here, as in the item quests; the actor quests use Integer.MIN_VALUE
		// instead.
		return 0;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_item_recipe_03_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_item_recipe_03_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_item_recipe_03_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_item_recipe_03_desc;
	}

	@Override
	public final int getActorText() {
		// 0 is never a generated Android resource id, so it stands for no actor text; dialogs 1 to
		// 4 below do the same.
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
		// null instead of an empty array, so callers must null-check before iterating.
		return null;
	}
}
