/*
 * Defines a second repeatable collect-item quest, built the same way as the first. The base
 * receives COLLECT_ITEM, and four getters map to R.string ids with the 02 suffix. The dialog,
 * actor-text and secondary-id getters return Integer.MIN_VALUE, and the actor list is null. There
 * are no fields, and each getter always returns the same result.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestCollectItem02 extends QuestRepeatableAbstract {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 6172953455324342878L;

	// ===========================================================
	// Constructors
	// ===========================================================

	public QuestCollectItem02(){
		// The constructor has no parameters, so the COLLECT_ITEM type passed up here is the only
		// state this class adds to the base.
		super(QuestRandomStatus.QuestRepeatableType.COLLECT_ITEM);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final int getCaptionText() {
		return R.string.repeat_collect_item_02_caption;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_collect_item_02_desc;
	}

	@Override
	public final int getContentText() {
		return R.string.repeat_collect_item_02_content;
	}

	@Override
	public final int getTitleText() {
		return R.string.repeat_collect_item_02_title;
	}

	/**
	 * Dialogs 1 to 4, actor text and secondary id all return Integer.MIN_VALUE, which is the same
	 * value the other collect-item quests use.
	 */
	@Override
	public final int getDialog1Text() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getDialog2Text() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getDialog3Text() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getDialog4Text() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getActorText() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getSecondaryId() {
		return Integer.MIN_VALUE;
	}

	/**
	 * The null result means this quest supplies no actor types, and callers must guard against it
	 * before reading a length or an index.
	 */
	@Override
	public final ActorType[] getActorTypes() {
		return null;
	}

}
