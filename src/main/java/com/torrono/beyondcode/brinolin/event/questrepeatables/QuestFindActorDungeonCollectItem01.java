/*
 * Supplies the Android string resource ids and the candidate actor pool for a repeatable quest of
 * type FIND_ACTOR_DUNGEON_COLLECT_ITEM. Unlike the two FIND_ACTOR_DUNGEON classes, all five dialog
 * getters branch on the category of the inherited mActorTypeToFind, choosing BIRDMAN, DWARF or
 * NORMAL ids. Content and title only tell DWARF apart from NORMAL, and caption, description and
 * actor text are fixed. Every branching getter checks for null before reading the category, so an
 * unset target yields the NORMAL ids.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeonCollectItem01 extends QuestRepeatableAbstract {

    // ===========================================================
    // Fields
    // ===========================================================

    private static final long serialVersionUID = 1258823495536702573L;

    // ===========================================================
    // Constructor
    // ===========================================================

    public QuestFindActorDungeonCollectItem01() {
        // Registers this class under the collect-item quest type rather than FIND_ACTOR_DUNGEON,
        // which keeps it apart from the two dungeon classes that share that type.
        super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM);
        
    }

    // ===========================================================
    // Getter/Setter Methods
    // ===========================================================

	@Override
	public final int getDialog4Text() {
		
		// Here dialog 4 has three variants, while the FIND_ACTOR_DUNGEON classes return one fixed
		// dialog 4 id.
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog4_BIRDMAN;
		}
		
		// getActorCategory returns a single value, so this test is reached only when the actor is
		// non-null and not in the BIRDMAN category.
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog4_DWARF;
		}
		
	    // A null actor, or one in any category other than BIRDMAN or DWARF, ends here.
	    return R.string.repeat_find_actor_dungeon_collect_item_01_dialog4_NORMAL; 
	}
	
	@Override
	public final int getDialog5Text() {
		
		// Dialog 5 uses the same BIRDMAN, DWARF, NORMAL order as the other dialogs in this class.
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog5_BIRDMAN; 
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog5_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_collect_item_01_dialog5_NORMAL;

	}

	@Override
	public final int getActorText() {
		// The actor text is fixed and ignores which actor is targeted.
		return R.string.repeat_find_actor_dungeon_collect_item_01_actor;
	}
	
	/**
	 * Builds a new 60-element array on each call, listing the same types in the same order as both
	 * FIND_ACTOR_DUNGEON classes. A caller may change the returned array without affecting later
	 * calls.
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
	 * Caption and description ids stay the same for every chosen actor.
	 */
	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_dungeon_collect_item_01_caption;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_dungeon_collect_item_01_desc;
	}

	/**
	 * The content has no BIRDMAN variant and no gender test. BIRDMAN and null actors both get
	 * content_NORMAL.
	 */
	@Override
	public final int getContentText() {

		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_content_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_collect_item_01_content_NORMAL;
	}

	/**
	 * Same DWARF-or-NORMAL split as getContentText, so these two texts change together.
	 */
	@Override
	public final int getTitleText() {
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_title_DWARF;
		}
        
        return R.string.repeat_find_actor_dungeon_collect_item_01_title_NORMAL;
	}
	
	/**
	 * Unlike the FIND_ACTOR_DUNGEON classes, even the opening dialog varies here. For example, a
	 * non-null BIRDMAN-category target returns dialog1_BIRDMAN at the first test.
	 */
	@Override
	public final int getDialog1Text() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog1_BIRDMAN;
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog1_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_collect_item_01_dialog1_NORMAL;
	}

	/**
	 * The same three-way choice as getDialog1Text, applied to the dialog2 ids.
	 */
	@Override
	public final int getDialog2Text() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog2_BIRDMAN;
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog2_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_collect_item_01_dialog2_NORMAL;
	}
	
	/**
	 * Mirrors getDialog2Text. Adding a category-specific line means adding a branch to each of the
	 * five dialog getters that should show it.
	 */
	@Override
	public final int getDialog3Text() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog3_BIRDMAN;
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_collect_item_01_dialog3_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_collect_item_01_dialog3_NORMAL;
	}
}
