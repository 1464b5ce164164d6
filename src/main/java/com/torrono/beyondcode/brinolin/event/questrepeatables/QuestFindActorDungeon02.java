/*
 * Supplies the Android string resource ids and the pool of candidate actor types for one
 * repeatable FIND_ACTOR_DUNGEON quest. Most text getters read the inherited mActorTypeToFind and
 * pick a BIRDMAN, DWARF or NORMAL string by the actor's category. getContentText tests gender
 * before category. Every getter that reads mActorTypeToFind checks it for null first, so a null
 * actor falls through to the default id instead of throwing.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeon02 extends QuestRepeatableAbstract {

    // ===========================================================
    // Fields
    // ===========================================================

    private static final long serialVersionUID = -7232655143108030505L;

    // ===========================================================
    // Constructor
    // ===========================================================

    public QuestFindActorDungeon02() {
        // Hands the quest type to the base class. QuestFindActorDungeon03 passes the same type, so
        // the two classes differ only in the ids they return.
        super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON);
    }

    // ===========================================================
    // Getter/Setter Methods
    // ===========================================================

	@Override
	public final int getDialog4Text() {
		 // This id does not depend on the chosen actor.
		 return R.string.repeat_find_actor_dungeon_02_dialog4;
	}
	
	@Override
	public final int getDialog5Text() {
		 // Each test checks for null itself, so an unset actor skips both special cases and
		 // reaches the NORMAL id.
		 if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			 return R.string.repeat_find_actor_dungeon_02_dialog5_BIRDMAN; 
		 }
		 
		 // getActorCategory yields one value, so the BIRDMAN and DWARF tests cannot both match and
		 // their order does not change the result.
		 if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			 return R.string.repeat_find_actor_dungeon_02_dialog5_DWARF; 
		 }
		 
		 return R.string.repeat_find_actor_dungeon_02_dialog5_NORMAL;
	}
	
	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_dungeon_02_actor;
	}

	/**
	 * The array literal is built again on each call, so a caller that overwrites entries does not
	 * affect later calls. The 60 entries, in this order, also appear in the other two quest
	 * classes.
	 */
	@Override
	public final ActorType[] getActorTypes() {
		
		ActorType[] desc = new ActorType[] {
			ActorType.BEACH_MAN_01,
			ActorType.BEACH_MAN_02,
			ActorType.BEACH_MAN_03,
			ActorType.BEACH_MAN_04,
			ActorType.BEACH_ELDERMAN_01,
			ActorType.BEACH_ELDERWOMAN_01,
			ActorType.BEACH_WOMAN_01,
			ActorType.BEACH_WOMAN_02,
			ActorType.BEACH_WOMAN_03,
			ActorType.BEACH_WOMAN_04,
			ActorType.DESERT_MAN_01,
			ActorType.DESERT_MAN_02,
			ActorType.DESERT_MAN_03,
			ActorType.DESERT_MAN_04,
			ActorType.DESERT_RICHMAN_01,
			ActorType.DESERT_RICHWOMAN_01,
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
			ActorType.ELDERMAN_01,
			ActorType.ELDERWOMAN_01,
			ActorType.RICHMAN_01,
			ActorType.RICHWOMAN_01,
			ActorType.WOMAN_01,
			ActorType.WOMAN_02,
			ActorType.WOMAN_03,
			ActorType.WOMAN_04,
			ActorType.WIZARD_FEMALE,
			ActorType.WIZARD_MALE,
			ActorType.FIGHTER_FEMALE,
			ActorType.FIGHTER_MALE
		};

		return desc;
	}

	/**
	 * The caption and the description are fixed ids that ignore the chosen actor.
	 */
	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_dungeon_02_caption;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_dungeon_02_desc;
	}

	/**
	 * This getter splits by gender before category. A female actor in the DWARF category returns
	 * contentA, a non-female DWARF actor gets contentB_DWARF, and any other non-female actor or a
	 * null actor gets contentB_NORMAL.
	 */
	@Override
	public final int getContentText() {

		if (mActorTypeToFind != null && mActorTypeToFind.getActorGender() == ActorType.ActorGender.FEMALE) {	
			return R.string.repeat_find_actor_dungeon_02_contentA;
		}

		// Only non-female actors reach this test, because female ones have already returned
		// contentA.
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_02_contentB_DWARF;
		}
				
		return R.string.repeat_find_actor_dungeon_02_contentB_NORMAL;
	}

	/**
	 * The title has no BIRDMAN variant, so a BIRDMAN actor gets the NORMAL title.
	 */
	@Override
	public final int getTitleText() {
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_02_title_DWARF;
		}
        
        return R.string.repeat_find_actor_dungeon_02_title_NORMAL;
	}
	
	/**
	 * Like getDialog4Text, this returns one id for every actor.
	 */
	@Override
	public final int getDialog1Text() {
		return R.string.repeat_find_actor_dungeon_02_dialog1;
	}

	/**
	 * Dialogs 2, 3 and 5 share the order BIRDMAN, then DWARF, then NORMAL. A new category-specific
	 * string needs a branch in each getter that should show it.
	 */
	@Override
	public final int getDialog2Text() {
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_02_dialog2_BIRDMAN;
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_02_dialog2_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_02_dialog2_NORMAL;
	}
	
	/**
	 * The variants run in the same order as getDialog2Text, and a null actor gives dialog3_NORMAL.
	 */
	@Override
	public final int getDialog3Text() {
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_02_dialog3_BIRDMAN;
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_02_dialog3_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_02_dialog3_NORMAL;
	}
}
