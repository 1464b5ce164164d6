/*
 * Supplies the string resource ids for one variant of the FIND_ITEM_DUNGEON repeatable quest,
 * which QuestFindItem02 and QuestFindItem03 share. Only title, caption, content and description
 * carry real ids. The actor and dialog getters return 0, and no actor list is given.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindItem01 extends QuestRepeatableAbstract {
	/**
	 * Fixed serialization id; altering it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 567417594725618885L;

	// =========================================================================
	// Constructors
	// =========================================================================
	public QuestFindItem01() {
		super(QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON);
	}

	// =========================================================================
	// Methods from QuestRepeatableAbstract
	// =========================================================================

	@Override
	public final int getUnsetValue() {
		// 0 marks unset here, unlike the Integer.MIN_VALUE used by the actor quests.
		return 0;
	}

	@Override
	public final int getTitle() {
		return R.string.repeat_find_item_01_title;
	}

	@Override
	public final int getCaption() {
		return R.string.repeat_find_item_01_caption;
	}

	@Override
	public final int getContent() {
		return R.string.repeat_find_item_01_content;
	}

	@Override
	public final int getDescription() {
		return R.string.repeat_find_item_01_desc;
	}

	@Override
	public final int getActorText() {
		// Android never generates 0 as a resource id, so this stands for no actor text; the four
		// dialog getters below return 0 the same way.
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
		// null rather than an empty array, so a caller must check it before iterating.
		return null;
	}
}
