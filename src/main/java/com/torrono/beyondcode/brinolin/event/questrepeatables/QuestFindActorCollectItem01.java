/*
 * Supplies string resource ids for a repeatable FIND_ACTOR_COLLECT_ITEM quest, picking variants
 * from the category of the inherited mActorTypeToFind. The caption, description and actor text are
 * fixed. Every dialog line from the first to the fifth uses the same three-way choice: BIRDMAN,
 * then DWARF, otherwise NORMAL. Title and content only single out DWARF. A null target passes no
 * guarded test, so every getter that reads it falls back to NORMAL. getActorTypes returns a roster
 * of 26 actor types, none of them named as women. No method changes state, and there is no
 * randomness, so the same target always yields the same ids.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorCollectItem01 extends QuestRepeatableAbstract {	
	//Member variables.
	private static final long serialVersionUID = 8976506954946817810L;
	
	/**
	 * Tags the quest with the FIND_ACTOR_COLLECT_ITEM repeatable type through the base class
	 * constructor.
	 */
	public QuestFindActorCollectItem01() {
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM);
	}

	/**
	 * BIRDMAN is tested before DWARF, and each test checks for null first, so a null target or any
	 * other category returns dialog4_NORMAL.
	 */
	@Override
	public final int getDialog4() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_01_dialog4_BIRDMAN; 
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_01_dialog4_DWARF; 
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_01_dialog4_NORMAL; 
		}
	}
	/**
	 * Unlike the FIND_ACTOR quests, this quest has a real fifth dialog line with the same category
	 * choice as getDialog4.
	 */
	@Override
	public final int getDialog5() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_01_dialog5_BIRDMAN; 
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_01_dialog5_DWARF; 
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_01_dialog5_NORMAL; 
		}
	}
	@Override
	public final int getActorText() { return R.string.repeat_find_actor_collect_item_01_actor; }
	/**
	 * Builds a new 26-element array on each call: four each of the beach, desert, bird folk, dwarf
	 * and plain man types, plus three academy students and three tutors.
	 */
	@Override
	public final ActorType[] getActorTypes()
	{
		return new ActorType[]{
				ActorType.BEACH_MAN_01,
				ActorType.BEACH_MAN_02,
				ActorType.BEACH_MAN_03,
				ActorType.BEACH_MAN_04,
				ActorType.DESERT_MAN_01,
				ActorType.DESERT_MAN_02,
				ActorType.DESERT_MAN_03,
				ActorType.DESERT_MAN_04,
				ActorType.BIRD_FOLK_MAN_01,
				ActorType.BIRD_FOLK_MAN_02,
				ActorType.BIRD_FOLK_MAN_03,
				ActorType.BIRD_FOLK_MAN_04,
				ActorType.DWARF_01,
				ActorType.DWARF_02,
				ActorType.DWARF_03,
				ActorType.DWARF_04,
				ActorType.ACADEMY_STUDENT_MAN_01,
				ActorType.ACADEMY_STUDENT_MAN_02,
				ActorType.ACADEMY_STUDENT_MAN_03,
				ActorType.ACADEMY_TUTOR_MAN_01,
				ActorType.ACADEMY_TUTOR_MAN_02,
				ActorType.ACADEMY_TUTOR_MAN_03,
				ActorType.MAN_01,
				ActorType.MAN_02,
				ActorType.MAN_03,
				ActorType.MAN_04 };
	}
	@Override
	public final int getCaption() { return R.string.repeat_find_actor_collect_item_01_caption; }
	@Override
	public final int getDesc() { return R.string.repeat_find_actor_collect_item_01_desc; }
	/**
	 * Distinguishes only DWARF; a BIRDMAN target gets the NORMAL content text here even though its
	 * dialog lines differ.
	 */
	@Override
	public final int getContent() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_01_content_DWARF; 
		}
		return R.string.repeat_find_actor_collect_item_01_content_NORMAL; 
	}
	/**
	 * Same DWARF-or-NORMAL rule as getContent, so title and content always agree on the variant.
	 */
	@Override
	public final int getTitle() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_01_title_DWARF; 
		}
		return R.string.repeat_find_actor_collect_item_01_title_NORMAL; 
	}
	/**
	 * Dialog lines one to three repeat the BIRDMAN, DWARF, NORMAL order used by getDialog4 and
	 * getDialog5.
	 */
	@Override
	public final int getDialog1()
	{
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_01_dialog1_BIRDMAN;
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_01_dialog1_DWARF;
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_01_dialog1_NORMAL;
		}
	}
	@Override
	public final int getDialog2()
	{
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_01_dialog2_BIRDMAN;
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_01_dialog2_DWARF;
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_01_dialog2_NORMAL;
		}
	}
	@Override
	public final int getDialog3()
	{
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_01_dialog3_BIRDMAN;
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_01_dialog3_DWARF;
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_01_dialog3_NORMAL;
		}
	}
}
