/*
 * Supplies the string resource ids for a repeatable FIND_ACTOR quest, choosing text variants from
 * the inherited mActorTypeToFind. Title, content and the third dialog line read its category, the
 * caption reads its gender, and the fourth dialog line reads the category and then draws a random
 * number, so repeated calls can return different ids. BIRDMAN and DWARF get their own texts where
 * they exist; every other category, and a null target in the null-guarded getters, falls back to
 * the NORMAL texts. getActorTypes returns a fixed roster of 36 actor types, and no getter changes
 * any field.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActor03 extends QuestRepeatableAbstract {	
	//Member variables.
	private static final long serialVersionUID = 5300772633639105912L;
	
	/**
	 * Tags the quest with the FIND_ACTOR repeatable type through the base class constructor.
	 */
	public QuestFindActor03() {
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR);
	}

	/**
	 * Branch order matters: BIRDMAN is tested before DWARF, and a null mActorTypeToFind fails both
	 * guarded tests and lands in the NORMAL branch. Inside a branch the random draw picks variant
	 * A to D; for example, a DWARF target and a draw of 2 return dialog4C_DWARF.
	 */
	@Override
	public final int getDialog4() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			int i = CommonUtils.randomInt(0,3);
			switch (i) {
				case 0:
					return R.string.repeat_find_actor_03_dialog4A_BIRDMAN;
				case 1:
					return R.string.repeat_find_actor_03_dialog4B_BIRDMAN;
				case 2:
					return R.string.repeat_find_actor_03_dialog4C_BIRDMAN;
				case 3:
					return R.string.repeat_find_actor_03_dialog4D_BIRDMAN;
			}
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			int i = CommonUtils.randomInt(0,3);
			switch (i) {
				case 0:
					return R.string.repeat_find_actor_03_dialog4A_DWARF;
				case 1:
					return R.string.repeat_find_actor_03_dialog4B_DWARF;
				case 2:
					return R.string.repeat_find_actor_03_dialog4C_DWARF;
				case 3:
					return R.string.repeat_find_actor_03_dialog4D_DWARF;
			}
		}
		else
		{
			int i = CommonUtils.randomInt(0,3);
			switch (i) {
				case 0:
					return R.string.repeat_find_actor_03_dialog4A_NORMAL;
				case 1:
					return R.string.repeat_find_actor_03_dialog4B_NORMAL;
				case 2:
					return R.string.repeat_find_actor_03_dialog4C_NORMAL;
				case 3:
					return R.string.repeat_find_actor_03_dialog4D_NORMAL;
			}
		}
		// Reached only when the draw falls outside 0 to 3 in whichever branch ran;
		// Integer.MIN_VALUE is returned in place of a resource id.
		return Integer.MIN_VALUE;
	}
	/**
	 * Returns Integer.MIN_VALUE rather than a resource id, the same value getDialog4 falls back
	 * on.
	 */
	@Override
	public final int getDialog5() { return Integer.MIN_VALUE; }
	@Override
	public final int getActorText() { return R.string.repeat_find_actor_03_actor; }
	/**
	 * Builds a new 36-element array on each call, so a caller that edits the result does not
	 * change what later calls return.
	 */
	@Override
	public final ActorType[] getActorTypes()
	{
		return new ActorType[]{
				ActorType.BEACH_MAN_01,
				ActorType.BEACH_MAN_02,
				ActorType.BEACH_MAN_03,
				ActorType.BEACH_MAN_04,
				ActorType.BEACH_WOMAN_01,
				ActorType.BEACH_WOMAN_02,
				ActorType.BEACH_WOMAN_03,
				ActorType.BEACH_WOMAN_04,
				ActorType.DESERT_MAN_01,
				ActorType.DESERT_MAN_02,
				ActorType.DESERT_MAN_03,
				ActorType.DESERT_MAN_04,
				ActorType.DESERT_WOMAN_01,
				ActorType.DESERT_WOMAN_02,
				ActorType.DESERT_WOMAN_03,
				ActorType.DESERT_WOMAN_04,
				ActorType.BIRD_FOLK_MAN_01,
				ActorType.BIRD_FOLK_MAN_02,
				ActorType.BIRD_FOLK_MAN_03,
				ActorType.BIRD_FOLK_MAN_04,
				ActorType.BIRD_FOLK_WOMAN_01,
				ActorType.BIRD_FOLK_WOMAN_02,
				ActorType.BIRD_FOLK_WOMAN_03,
				ActorType.BIRD_FOLK_WOMAN_04,
				ActorType.DWARF_01,
				ActorType.DWARF_02,
				ActorType.DWARF_03,
				ActorType.DWARF_04,
				ActorType.MAN_01,
				ActorType.MAN_02,
				ActorType.MAN_03,
				ActorType.MAN_04,
				ActorType.WOMAN_01,
				ActorType.WOMAN_02,
				ActorType.WOMAN_03,
				ActorType.WOMAN_04 };
	}
	/**
	 * Chooses by gender alone: MALE gives captionA and any other gender gives captionB. It needs
	 * mActorTypeToFind to be non-null because it calls getActorGender on it directly.
	 */
	@Override
	public final int getCaption() {
		if (mActorTypeToFind.getActorGender() == ActorType.ActorGender.MALE) {
			return R.string.repeat_find_actor_03_captionA; 
		}
		else {
			return R.string.repeat_find_actor_03_captionB;
		}
	}
	@Override
	public final int getDesc() { return R.string.repeat_find_actor_03_desc; }
	/**
	 * Only DWARF has its own content text; BIRDMAN, other categories and a null target all get the
	 * NORMAL text.
	 */
	@Override
	public final int getContent() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_03_content_DWARF;
		}
		return R.string.repeat_find_actor_03_content_NORMAL; 
	}
	@Override
	public final int getTitle() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_03_title_DWARF; 
		}
		return R.string.repeat_find_actor_03_title_NORMAL; 
	}
	@Override
	public final int getDialog1() { return R.string.repeat_find_actor_03_dialog1; }
	@Override
	public final int getDialog2() { return R.string.repeat_find_actor_03_dialog2; }
	/**
	 * Same three-way choice as getDialog4 without the random draw: BIRDMAN first, then DWARF,
	 * otherwise NORMAL.
	 */
	@Override
	public final int getDialog3()
	{
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_03_dialog3_BIRDMAN;
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_03_dialog3_DWARF;
		}
		else
		{
			return R.string.repeat_find_actor_03_dialog3_NORMAL;
		}
	}
}
