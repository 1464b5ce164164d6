/*
 * Supplies the string resource ids for the first of four FIND_ITEM_DUNGEON_RECIPE repeatable quest
 * variants. Title, caption, content and description use recipe_01 ids. The actor and four dialog
 * getters return 0, and getActorTypes returns null.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindItemRecipe01 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1325631474090503195L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindItemRecipe01() {
		// All four recipe variants pass this same quest type; they differ only in the string ids
		// they return.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// 0 as unset, as in the item quests, unlike the actor quests' Integer.MIN_VALUE.
		return 0;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_item_recipe_01_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_item_recipe_01_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_item_recipe_01_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_item_recipe_01_desc;
	}

	@Override
	public final int getActorText() {
		// 0 is never a generated Android resource id, so this means no actor text; dialogs 1 to 4
		// below follow suit.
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
		// null rather than an empty array, so callers must check before iterating.
		return null;
	}
}
