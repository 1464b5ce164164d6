/*
 * Supplies the string resource ids for the third FIND_ITEM_DUNGEON repeatable quest variant.
 * Title, caption, content and description carry item_03 ids. The actor and four dialog getters
 * return 0, and getActorTypes returns null.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindItem03 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; altering it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = -233679204848692658L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindItem03() {
		super(QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// 0 serves as the unset value here, whereas the actor quests use Integer.MIN_VALUE.
		return 0;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_item_03_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_item_03_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_item_03_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_item_03_desc;
	}

	@Override
	public final int getActorText() {
		// Android never assigns 0 to a generated resource, so 0 here stands for no actor text; the
		// dialog getters below do the same.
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
		// null, not an empty array, so any caller must null-check before use.
		return null;
	}
}
