/*
 * Supplies fixed string resource ids for a repeatable FIND_ACTOR quest with a two-entry actor
 * roster. Only the fourth dialog line varies, chosen at random on each call. Nothing here reads
 * mActorTypeToFind or changes any field.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActor04 extends QuestRepeatableAbstract {	
	//Member variables.
	private static final long serialVersionUID = -8825767557347854988L;
	
	public QuestFindActor04() {
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR);
	}

	/**
	 * Maps a draw of 0 to 3 onto variants A to D, so a draw of 1 returns dialog4B. Any other draw
	 * falls through to Integer.MIN_VALUE.
	 */
	@Override
	public final int getDialog4() {
		int i = CommonUtils.randomInt(0,3);
		switch (i) {
			case 0:
				return R.string.repeat_find_actor_04_dialog4A;
			case 1:
				return R.string.repeat_find_actor_04_dialog4B;
			case 2:
				return R.string.repeat_find_actor_04_dialog4C;
			case 3:
				return R.string.repeat_find_actor_04_dialog4D;
		}
		return Integer.MIN_VALUE;
	}
	@Override
	public final int getDialog5() { return Integer.MIN_VALUE; }
	@Override
	public final int getActorText() { return R.string.repeat_find_actor_04_actor; }
	/**
	 * Allocates a fresh two-element array on every call; callers can modify it without affecting
	 * later results.
	 */
	@Override
	public final ActorType[] getActorTypes()
	{
		return new ActorType[]{
				ActorType.BEACH_ELDERWOMAN_01,
				ActorType.ELDERWOMAN_01 };
	}
	@Override
	public final int getCaption() { return R.string.repeat_find_actor_04_caption; }
	@Override
	public final int getDesc() { return R.string.repeat_find_actor_04_desc; }
	@Override
	public final int getContent() { return R.string.repeat_find_actor_04_content; }
	@Override
	public final int getTitle() { return R.string.repeat_find_actor_04_title; }
	@Override
	public final int getDialog1() { return R.string.repeat_find_actor_04_dialog1; }
	@Override
	public final int getDialog2() { return R.string.repeat_find_actor_04_dialog2; }
	@Override
	public final int getDialog3() { return R.string.repeat_find_actor_04_dialog3; }
}
