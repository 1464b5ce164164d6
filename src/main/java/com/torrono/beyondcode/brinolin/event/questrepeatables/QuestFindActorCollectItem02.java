/*
 * Supplies string resource ids for a repeatable FIND_ACTOR_COLLECT_ITEM quest, choosing variants
 * from the category of the inherited mActorTypeToFind. Its getters follow the same pattern as the
 * first collect-item quest. Caption, description and actor text are fixed. All five dialog lines
 * choose BIRDMAN, then DWARF, otherwise NORMAL. Title and content distinguish only DWARF. A null
 * target fails every guarded test and falls back to NORMAL. getActorTypes returns a wider roster
 * of 48 types that includes the women counterparts of each group. None of the methods draws random
 * numbers or writes a field, so the result depends only on the current target.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorCollectItem02 extends QuestRepeatableAbstract {	
	//Member variables.
	private static final long serialVersionUID = 8553692889056721621L;
	
	/**
	 * Tags the quest with the FIND_ACTOR_COLLECT_ITEM repeatable type through the base class
	 * constructor.
	 */
	public QuestFindActorCollectItem02() {
		super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM);
	}

	/**
	 * Each branch checks for null before reading the category, so a null target never reaches
	 * getActorCategory and returns dialog4_NORMAL. A DWARF target returns dialog4_DWARF.
	 */
	@Override
	public final int getDialog4() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_02_dialog4_BIRDMAN; 
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_02_dialog4_DWARF; 
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_02_dialog4_NORMAL; 
		}
	}
	/**
	 * Returns a real resource id for every target, using the same category order as getDialog4.
	 */
	@Override
	public final int getDialog5() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_02_dialog5_BIRDMAN; 
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_02_dialog5_DWARF; 
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_02_dialog5_NORMAL; 
		}
	}
	@Override
	public final int getActorText() { return R.string.repeat_find_actor_collect_item_02_actor; }
	/**
	 * Builds a new 48-element array on each call: four each of the beach, desert, bird folk, dwarf
	 * and plain man and woman types, plus three academy students and three tutors of each gender.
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
				ActorType.ACADEMY_STUDENT_MAN_01,
				ActorType.ACADEMY_STUDENT_MAN_02,
				ActorType.ACADEMY_STUDENT_MAN_03,
				ActorType.ACADEMY_STUDENT_WOMAN_01,
				ActorType.ACADEMY_STUDENT_WOMAN_02,
				ActorType.ACADEMY_STUDENT_WOMAN_03,
				ActorType.ACADEMY_TUTOR_MAN_01,
				ActorType.ACADEMY_TUTOR_MAN_02,
				ActorType.ACADEMY_TUTOR_MAN_03,
				ActorType.ACADEMY_TUTOR_WOMAN_01,
				ActorType.ACADEMY_TUTOR_WOMAN_02,
				ActorType.ACADEMY_TUTOR_WOMAN_03,
				ActorType.MAN_01,
				ActorType.MAN_02,
				ActorType.MAN_03,
				ActorType.MAN_04,
				ActorType.WOMAN_01,
				ActorType.WOMAN_02,
				ActorType.WOMAN_03,
				ActorType.WOMAN_04 };
	}
	@Override
	public final int getCaption() { return R.string.repeat_find_actor_collect_item_02_caption; }
	@Override
	public final int getDesc() { return R.string.repeat_find_actor_collect_item_02_desc; }
	/**
	 * Only DWARF gets its own content text; BIRDMAN and every other category use the NORMAL text.
	 */
	@Override
	public final int getContent() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_02_content_DWARF; 
		}
		return R.string.repeat_find_actor_collect_item_02_content_NORMAL; 
	}
	/**
	 * Uses the same DWARF-or-NORMAL test as getContent, so title and content pick matching
	 * variants.
	 */
	@Override
	public final int getTitle() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_02_title_DWARF; 
		}
		return R.string.repeat_find_actor_collect_item_02_title_NORMAL; 
	}
	/**
	 * A BIRDMAN target gets dialog1_BIRDMAN; DWARF and NORMAL follow in that order.
	 */
	@Override
	public final int getDialog1()
	{
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_02_dialog1_BIRDMAN;
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_02_dialog1_DWARF;
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_02_dialog1_NORMAL;
		}
	}
	/**
	 * Same category order as the other dialog getters; for a DWARF target this returns
	 * dialog2_DWARF.
	 */
	@Override
	public final int getDialog2()
	{
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_02_dialog2_BIRDMAN;
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_02_dialog2_DWARF;
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_02_dialog2_NORMAL;
		}
	}
	/**
	 * The last of the five dialog getters that share the BIRDMAN, DWARF, NORMAL selection.
	 */
	@Override
	public final int getDialog3()
	{
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_collect_item_02_dialog3_BIRDMAN;
		}
		else if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_collect_item_02_dialog3_DWARF;
		}
		else
		{
			return R.string.repeat_find_actor_collect_item_02_dialog3_NORMAL;
		}
	}
}
