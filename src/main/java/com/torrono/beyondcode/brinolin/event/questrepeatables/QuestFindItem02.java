/*
 * Supplies the string resource ids for the second FIND_ITEM_DUNGEON repeatable quest variant.
 * Title, caption, content and description use item_02 ids. Every actor and dialog getter returns
 * 0, and getActorTypes returns null.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindItem02 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; altering it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 1969033837598664657L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindItem02() {
		super(QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// Unset value 0, the same as the other item and recipe quests and unlike the
		// Integer.MIN_VALUE of the actor quests.
		return 0;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_item_02_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_item_02_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_item_02_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_item_02_desc;
	}

	@Override
	public final int getActorText() {
		// 0 is never a generated Android resource id, so it stands for no actor text; dialogs 1 to
		// 4 below return 0 likewise.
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
		// No actor list; null instead of an empty array, so callers must guard against it.
		return null;
	}
}
