/*
 * Supplies the string resource ids for the fourth FIND_ITEM_DUNGEON_RECIPE repeatable quest
 * variant. Title, caption, content and description use recipe_04 ids. The actor and four dialog
 * getters return 0, and getActorTypes returns null.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindItemRecipe04 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2778394969965164898L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindItemRecipe04() {
		// Passes the same recipe quest type as the other three recipe variants; the returned ids
		// are the only difference.
		super(QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// Unset value 0, the same as the item quests and unlike the Integer.MIN_VALUE of the actor
		// quests.
		return 0;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_item_recipe_04_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_item_recipe_04_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_item_recipe_04_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_item_recipe_04_desc;
	}

	@Override
	public final int getActorText() {
		// Android never generates 0 as a resource id, so 0 here stands for no actor text; the four
		// dialog getters below follow the same rule.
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
		// null, not an empty array, so callers must check before iterating.
		return null;
	}
}
