/*
 * Supplies the text resources and candidate actors for one variant of the repeatable quest type
 * FIND_ACTOR_DUNGEON_COLLECT_ITEM. Every text getter returns an R.string id. Where a getter
 * branches, it picks the id from the category of mActorTypeToFind, a field inherited from
 * QuestRepeatableAbstract. The dialog getters choose among BIRDMAN, DWARF and NORMAL strings,
 * while title and content choose only between DWARF and NORMAL. The class keeps no state of its
 * own and has no side effects, so its getters may be called in any order and any number of times.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Each getter is final, so a further subclass cannot swap out single texts; all variation comes
 * from the category of the inherited actor field.
 */
public class QuestFindActorDungeonCollectItem02 extends QuestRepeatableAbstract {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final long serialVersionUID = 5145087276392848336L;

    // ===========================================================
    // Constructors
    // ===========================================================
	
    public QuestFindActorDungeonCollectItem02() {
        // Passes the shared type constant to the superclass; the 02 and 03 variants both use
        // FIND_ACTOR_DUNGEON_COLLECT_ITEM, so the type alone does not tell them apart.
        super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM);
    }
    
	// ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final int getDialog4Text() {
        // The null check comes first in each condition, so while mActorTypeToFind is unset the
        // getter falls through to the NORMAL text instead of calling getActorCategory on null.
        // BIRDMAN is tested before DWARF, and an actor of any other category also gets NORMAL.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog4_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog4_DWARF);
        }
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog4_NORMAL);
        }
    }

    @Override
    public final int getDialog5Text() {
        // Same three-way choice as the other dialog getters; unlike the 03 variant, fetching
        // dialog 5 here touches no shared counter.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog5_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog5_DWARF);
        }
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog5_NORMAL);
        }
    }
    
    @Override
    public final int getActorLabel() {
        return(R.string.repeat_find_actor_dungeon_collect_item_02_actor);
    }
    
    @Override
    public final ActorType[] getActorTypes() {
        // Builds a fresh 49-entry array on each call, so a caller may change it without affecting
        // later calls. It holds beach, desert and bird folk men and women and dwarves in sets of
        // four, academy students and tutors in sets of three, the plain MAN and WOMAN types in
        // sets of four, and WIZARD_FEMALE.
        return(new ActorType[] {
                ActorType.BEACH_MAN_01, ActorType.BEACH_MAN_02, ActorType.BEACH_MAN_03, ActorType.BEACH_MAN_04, 
                ActorType.BEACH_WOMAN_01, ActorType.BEACH_WOMAN_02, ActorType.BEACH_WOMAN_03, ActorType.BEACH_WOMAN_04,
                ActorType.DESERT_MAN_01, ActorType.DESERT_MAN_02, ActorType.DESERT_MAN_03, ActorType.DESERT_MAN_04, 
                ActorType.DESERT_WOMAN_01, ActorType.DESERT_WOMAN_02, ActorType.DESERT_WOMAN_03, ActorType.DESERT_WOMAN_04,
                ActorType.BIRD_FOLK_MAN_01, ActorType.BIRD_FOLK_MAN_02, ActorType.BIRD_FOLK_MAN_03, ActorType.BIRD_FOLK_MAN_04, 
                ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_WOMAN_02, ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_WOMAN_04,
                ActorType.DWARF_01, ActorType.DWARF_02, ActorType.DWARF_03, ActorType.DWARF_04, 
                ActorType.ACADEMY_STUDENT_MAN_01, ActorType.ACADEMY_STUDENT_MAN_02, ActorType.ACADEMY_STUDENT_MAN_03, 
                ActorType.ACADEMY_STUDENT_WOMAN_01, ActorType.ACADEMY_STUDENT_WOMAN_02, ActorType.ACADEMY_STUDENT_WOMAN_03, 
                ActorType.ACADEMY_TUTOR_MAN_01, ActorType.ACADEMY_TUTOR_MAN_02, ActorType.ACADEMY_TUTOR_MAN_03, 
                ActorType.ACADEMY_TUTOR_WOMAN_01, ActorType.ACADEMY_TUTOR_WOMAN_02, ActorType.ACADEMY_TUTOR_WOMAN_03,
                ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04, 
                ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03, ActorType.WOMAN_04,
                ActorType.WIZARD_FEMALE
        });
    }
    
    @Override
    public final int getCaptionText() {
        return(R.string.repeat_find_actor_dungeon_collect_item_02_caption);
    }

    @Override
    public final int getDescText() {
        return(R.string.repeat_find_actor_dungeon_collect_item_02_desc);
    }

    @Override
    public final int getContentText() {
        // Title and content have only DWARF and NORMAL strings, so a BIRDMAN actor shares the
        // NORMAL content while still getting BIRDMAN dialog lines.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_content_DWARF);
        }
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_content_NORMAL);
        }
    }

    @Override
    public final int getTitleText() {
        // Same two-way choice as getContentText, so for a given actor the title and content always
        // come from the same DWARF or NORMAL set.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_title_DWARF);
        }
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_title_NORMAL);
        }
    }

    @Override
    public final int getDialog1Text() {
        // Worked case: for an actor of category DWARF the first test fails and the second
        // succeeds, so dialog1_DWARF is returned. With mActorTypeToFind null both tests fail and
        // dialog1_NORMAL is returned.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog1_BIRDMAN);
        }
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog1_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog1_NORMAL);
        }
    }

    @Override
    public final int getDialog2Text() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog2_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog2_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog2_NORMAL);
        }
    }

    @Override
    public final int getDialog3Text() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog3_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog3_DWARF);
        }
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_02_dialog3_NORMAL);
        }
    }
}
