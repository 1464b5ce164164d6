/*
 * Defines one repeatable defeat-monster quest. The base receives DEFEAT_MONSTER, and the caption,
 * description, content and title getters return R.string ids with the 01 suffix. Dialogs, actor
 * text and secondary id all return Integer.MIN_VALUE, and no actor types are given. The getters
 * are final and hold no state.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestDefeatMonster01 extends QuestRepeatableAbstract {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 7596585801658733487L;

	// ===========================================================
	// Constructors
	// ===========================================================

	public QuestDefeatMonster01(){
		// DEFEAT_MONSTER set here is the only difference in construction from the collect-item
		// quests; the getter layout is otherwise the same.
		super(QuestRandomStatus.QuestRepeatableType.DEFEAT_MONSTER);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final int getCaptionText() {
		return R.string.repeat_defeat_monster_01_caption;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_defeat_monster_01_desc;
	}

	@Override
	public final int getContentText() {
		return R.string.repeat_defeat_monster_01_content;
	}

	@Override
	public final int getTitleText() {
		return R.string.repeat_defeat_monster_01_title;
	}

	/**
	 * This getter and the five int getters that follow return the same Integer.MIN_VALUE.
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
	 * Returns null instead of an actor list, so callers must handle a null array.
	 */
	@Override
	public final ActorType[] getActorTypes() {
		return null;
	}

}
