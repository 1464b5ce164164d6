/*
 * Supplies texts and candidate actors for a variant of the FIND_ACTOR_DUNGEON_DEFEAT_MONSTER
 * repeatable quest. Text getters return R.string ids chosen from the category of the inherited
 * mActorTypeToFind. Dialogs 1 to 4 split into BIRDMAN, DWARF and NORMAL, while title and content
 * split only into DWARF and NORMAL. It has no fifth dialog string and keeps no state of its own,
 * so its getters can be called in any order.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeonDefeatMonster01 extends QuestRepeatableAbstract {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final long serialVersionUID = -6349773832962235802L;

    // ===========================================================
    // Constructors
    // ===========================================================

    public QuestFindActorDungeonDefeatMonster01() {
        // Uses the defeat-monster quest type rather than the collect-item one, while overriding
        // the same set of text getters.
        super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER);
    }

	// ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final int getDialog4Text() {
        // While mActorTypeToFind is null both category tests are skipped and the NORMAL text is
        // returned, so getActorCategory is never called on null.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog4_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog4_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog4_NORMAL);
        }
    }
    
    @Override
    public final int getDialog5Text() {
        // No R.string id is chosen here: Integer.MIN_VALUE is returned on every call, whatever
        // mActorTypeToFind holds, while dialogs 1 to 4 each name a resource.
        return(Integer.MIN_VALUE);
    }
    
    @Override
    public final int getActorLabel() {
        return(R.string.repeat_find_actor_dungeon_defeat_monster_01_actor);
    }

    @Override
    public final ActorType[] getActorTypes() {
        // Returns a new 56-entry array on each call, the longest actor list of the three variants
        // here. It adds the beach, desert and plain elder and rich types to the beach, desert,
        // bird folk, dwarf, academy student, tutor and plain MAN/WOMAN types, but it has no
        // WIZARD_FEMALE.
        return(new ActorType[] {
                ActorType.BEACH_MAN_01, ActorType.BEACH_MAN_02, ActorType.BEACH_MAN_03, ActorType.BEACH_MAN_04, 
                ActorType.BEACH_ELDERMAN_01, ActorType.BEACH_ELDERWOMAN_01, ActorType.BEACH_WOMAN_01, ActorType.BEACH_WOMAN_02, ActorType.BEACH_WOMAN_03, ActorType.BEACH_WOMAN_04,
                ActorType.DESERT_MAN_01, ActorType.DESERT_MAN_02, ActorType.DESERT_MAN_03, ActorType.DESERT_MAN_04, 
                ActorType.DESERT_RICHMAN_01, ActorType.DESERT_RICHWOMAN_01, ActorType.DESERT_WOMAN_01, ActorType.DESERT_WOMAN_02, ActorType.DESERT_WOMAN_03, ActorType.DESERT_WOMAN_04,
                ActorType.BIRD_FOLK_MAN_01, ActorType.BIRD_FOLK_MAN_02, ActorType.BIRD_FOLK_MAN_03, ActorType.BIRD_FOLK_MAN_04, 
                ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_WOMAN_02, ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_WOMAN_04,
                ActorType.DWARF_01, ActorType.DWARF_02, ActorType.DWARF_03, ActorType.DWARF_04, 
                ActorType.ACADEMY_STUDENT_MAN_01, ActorType.ACADEMY_STUDENT_MAN_02, ActorType.ACADEMY_STUDENT_MAN_03, ActorType.ACADEMY_STUDENT_WOMAN_01, ActorType.ACADEMY_STUDENT_WOMAN_02, ActorType.ACADEMY_STUDENT_WOMAN_03, 
                ActorType.ACADEMY_TUTOR_MAN_01, ActorType.ACADEMY_TUTOR_MAN_02, ActorType.ACADEMY_TUTOR_MAN_03, ActorType.ACADEMY_TUTOR_WOMAN_01, ActorType.ACADEMY_TUTOR_WOMAN_02, ActorType.ACADEMY_TUTOR_WOMAN_03,
                ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04, ActorType.ELDERMAN_01, ActorType.ELDERWOMAN_01, 
                ActorType.RICHMAN_01, ActorType.RICHWOMAN_01, ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03, ActorType.WOMAN_04
        });
    }

    @Override
    public final int getCaptionText() {
        return(R.string.repeat_find_actor_dungeon_defeat_monster_01_caption);
    }

    @Override
    public final int getDescText() {
        return(R.string.repeat_find_actor_dungeon_defeat_monster_01_desc);
    }

    @Override
    public final int getContentText() {
        // A BIRDMAN actor falls to the NORMAL content here, since only DWARF has its own content
        // and title string.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_content_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_content_NORMAL);
        }
    }

    @Override
    public final int getTitleText() {
        // Uses the same DWARF/NORMAL split as getContentText, so title and content stay in the
        // same set for a given actor.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_title_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_title_NORMAL);
        }
    }

    @Override
    public final int getDialog1Text() {
        // Worked case: for a DWARF actor the BIRDMAN test fails and the DWARF test succeeds,
        // giving dialog1_DWARF. Any category other than these two gives dialog1_NORMAL.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog1_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog1_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog1_NORMAL);
        }
    }

    @Override
    public final int getDialog2Text() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog2_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog2_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog2_NORMAL);
        }
    }

    @Override
    public final int getDialog3Text() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog3_BIRDMAN;
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog3_DWARF;
        } 
        else {
            return R.string.repeat_find_actor_dungeon_defeat_monster_01_dialog3_NORMAL;
        }
    }
}
