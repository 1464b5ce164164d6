/*
 * Supplies the Android string resource ids and the candidate actor pool for a second repeatable
 * quest of type FIND_ACTOR_DUNGEON. The text getters branch on the category of the inherited
 * mActorTypeToFind. Dialogs 2, 3 and 5 have BIRDMAN and DWARF variants, while content and title
 * have only a DWARF variant. A null mActorTypeToFind sends every branching getter to its NORMAL
 * id.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeon03 extends QuestRepeatableAbstract {

    // ===========================================================
    // Fields
    // ===========================================================

    private static final long serialVersionUID = 3396161004367320649L;

    // ===========================================================
    // Constructor
    // ===========================================================

    public QuestFindActorDungeon03() {
        // Uses the same quest type as QuestFindActorDungeon02. Only the string ids returned below
        // tell the two apart.
        super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON);
    }

    // ===========================================================
    // Getter/Setter Methods
    // ===========================================================

	@Override
	public final int getDialog4Text() {
		 // The id is fixed and does not depend on mActorTypeToFind.
		 return R.string.repeat_find_actor_dungeon_03_dialog4;
	}
	
	@Override
	public final int getDialog5Text() {
		 // The null check sits inside each condition, so an unset actor falls through to the
		 // NORMAL id rather than throwing.
		 if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			 return R.string.repeat_find_actor_dungeon_03_dialog5_BIRDMAN;
		 }
			
		 // An actor has one category, so at most one of these two tests matches. A BIRD_FOLK actor
		 // in the BIRDMAN category returns above and never gets here.
		 if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			 return R.string.repeat_find_actor_dungeon_03_dialog5_DWARF;
		 }
		 
		 return R.string.repeat_find_actor_dungeon_03_dialog5_NORMAL;
	}
	
	@Override
	public final int getActorText() {
		return R.string.repeat_find_actor_dungeon_03_actor;
	}

	/**
	 * Returns a new array on each call with the same 60 types as the other quest classes. Entries
	 * a caller changes do not carry over to later calls.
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
	 * Caption and description are plain fixed ids for every actor.
	 */
	@Override
	public final int getCaptionText() {
		return R.string.repeat_find_actor_dungeon_03_caption;
	}

	@Override
	public final int getDescText() {
		return R.string.repeat_find_actor_dungeon_03_desc;
	}

	/**
	 * Unlike QuestFindActorDungeon02, this content text has no gender branch. Only the DWARF
	 * category changes it, and everything else, null included, gets content_NORMAL.
	 */
	@Override
	public final int getContentText() {
		 if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			 return R.string.repeat_find_actor_dungeon_03_content_DWARF;
		 }
			
		 return R.string.repeat_find_actor_dungeon_03_content_NORMAL;
	}

	/**
	 * The title follows the same DWARF-or-NORMAL split as the content, so a BIRDMAN actor sees the
	 * NORMAL title.
	 */
	@Override
	public final int getTitleText() {
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_03_title_DWARF;
		}
        
        return R.string.repeat_find_actor_dungeon_03_title_NORMAL;
	}
	
	/**
	 * The opening dialog returns one id whichever actor is chosen.
	 */
	@Override
	public final int getDialog1Text() {
		return R.string.repeat_find_actor_dungeon_03_dialog1;
	}

	/**
	 * Checks run BIRDMAN first, then DWARF, then the NORMAL default. A DWARF_01 target whose
	 * category is DWARF, for example, fails the first test and returns dialog2_DWARF.
	 */
	@Override
	public final int getDialog2Text() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_03_dialog2_BIRDMAN;
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_03_dialog2_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_03_dialog2_NORMAL;
	}
	
	/**
	 * This getter mirrors getDialog2Text with the dialog3 ids. A new category-specific string
	 * would need a branch in every dialog getter that should show it.
	 */
	@Override
	public final int getDialog3Text() {
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
			return R.string.repeat_find_actor_dungeon_03_dialog3_BIRDMAN;
		}
		
		if (mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
			return R.string.repeat_find_actor_dungeon_03_dialog3_DWARF;
		}
		
		return R.string.repeat_find_actor_dungeon_03_dialog3_NORMAL;
	}
}
