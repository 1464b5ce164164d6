/*
 * Supplies texts and candidate actors for a second variant of the FIND_ACTOR_DUNGEON_COLLECT_ITEM
 * repeatable quest, choosing each R.string id from the category of the inherited mActorTypeToFind.
 * It shares state through the EventParameter.instance singleton. getDialog5Text raises
 * questFindActorDungeonCollectItem03Counter, and getDialog1Text reads that counter to pick an A
 * text when it is zero and a B text otherwise. getTitleText copies
 * questFindActorDungeonCollectItem03Actor into mColorActorToFind. Call order therefore matters:
 * the A/B choice depends on earlier getDialog5Text calls, and mColorActorToFind changes only when
 * the title is requested.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class QuestFindActorDungeonCollectItem03 extends QuestRepeatableAbstract {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final long serialVersionUID = -3884926677017855526L;

    // ===========================================================
    // Constructors
    // ===========================================================
    
    public QuestFindActorDungeonCollectItem03() {
        // Same quest type as the 02 variant; only the texts, the actor list and the counter
        // behaviour differ.
        super(QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM);
    }

	// ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final int getDialog4Text() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog4_BIRDMAN);
        }
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog4_DWARF);
        }   
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog4_NORMAL);
        }
    }

    @Override
    public final int getDialog5Text() {
        // Read once into a local, so the check and the increment below work on the same singleton
        // reference.
        final EventParameter eventParameter = EventParameter.instance;
        
        // counts how often this dialog was reached, capped at 99
        if(eventParameter.questFindActorDungeonCollectItem03Counter < 99) {
            // The increment is a side effect of fetching the text, so every call counts, including
            // repeated calls. Worked numbers: at 98 the counter becomes 99, and at 99 the test
            // fails so it stays 99. Only zero versus non-zero is read in this class, so the cap
            // never changes which dialog1 text is chosen.
            eventParameter.questFindActorDungeonCollectItem03Counter++;
        }
        
        // The increment above runs before the category test, so it happens for BIRDMAN, DWARF and
        // NORMAL actors alike, and also when mActorTypeToFind is null.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog5_BIRDMAN);
        }
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
                return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog5_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog5_NORMAL);
        }
    }
    
    @Override
    public final int getActorLabel() {
        return(R.string.repeat_find_actor_dungeon_collect_item_03_actor);
    }
    
    @Override
    public final ActorType[] getActorTypes() {
        // Returns a new 30-entry array on each call. It holds beach men and women, the four rich
        // types, bird folk men and women, dwarves and academy tutors. Unlike the 02 variant it has
        // no desert commoners, students, plain MAN/WOMAN types or WIZARD_FEMALE.
        return(new ActorType[] {
                ActorType.BEACH_MAN_01, ActorType.BEACH_MAN_02, ActorType.BEACH_MAN_03, ActorType.BEACH_MAN_04, 
                ActorType.BEACH_WOMAN_01, ActorType.BEACH_WOMAN_02, ActorType.BEACH_WOMAN_03, ActorType.BEACH_WOMAN_04,
                ActorType.DESERT_RICHMAN_01,ActorType.DESERT_RICHWOMAN_01,ActorType.RICHMAN_01,ActorType.RICHWOMAN_01,
                ActorType.BIRD_FOLK_MAN_01, ActorType.BIRD_FOLK_MAN_02, ActorType.BIRD_FOLK_MAN_03, ActorType.BIRD_FOLK_MAN_04, 
                ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_WOMAN_02, ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_WOMAN_04,
                ActorType.DWARF_01, ActorType.DWARF_02, ActorType.DWARF_03, ActorType.DWARF_04, 
                ActorType.ACADEMY_TUTOR_MAN_01, ActorType.ACADEMY_TUTOR_MAN_02, ActorType.ACADEMY_TUTOR_MAN_03, 
                ActorType.ACADEMY_TUTOR_WOMAN_01, ActorType.ACADEMY_TUTOR_WOMAN_02, ActorType.ACADEMY_TUTOR_WOMAN_03
        });
    }
    
    @Override
    public final int getCaptionText() {
        return(R.string.repeat_find_actor_dungeon_collect_item_03_caption);
    }

    @Override
    public final int getDescText() {
        return(R.string.repeat_find_actor_dungeon_collect_item_03_desc);
    }

    @Override
    public final int getContentText() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_content_DWARF);
        }
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_content_NORMAL);
        }
    }

    @Override
    public final int getTitleText() {
        // Assigned on every call before the category test, so the value stored in
        // EventParameter.instance at that moment overwrites the inherited field. If the stored
        // value changes later, the field keeps the old value until the title is requested again.
        mColorActorToFind = EventParameter.instance.questFindActorDungeonCollectItem03Actor;

        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_title_DWARF);
        }
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_title_NORMAL);
        }
    }

    @Override
    public final int getDialog1Text() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            // Worked case: with a counter of 0 a BIRDMAN actor gets dialog1A_BIRDMAN. After
            // getDialog5Text has run once the counter is 1, and the same actor gets
            // dialog1B_BIRDMAN. The DWARF and NORMAL branches below apply the same test.
            if(EventParameter.instance.questFindActorDungeonCollectItem03Counter == 0) {
                return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog1A_BIRDMAN);
            } 
            else {
                return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog1B_BIRDMAN);
            }
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            if(EventParameter.instance.questFindActorDungeonCollectItem03Counter == 0) {
                return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog1A_DWARF);
            } 
            else {
                return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog1B_DWARF);
            }
        } 
        else {
            if(EventParameter.instance.questFindActorDungeonCollectItem03Counter == 0) {
                return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog1A_NORMAL);
            } 
            else {
                return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog1B_NORMAL);
            }
        }
    }

    @Override
    public final int getDialog2Text() {
        // Dialogs 2 to 4 have no A/B split and no side effects; only dialogs 1 and 5 touch the
        // counter.
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog2_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog2_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog2_NORMAL);
        }
    }

    @Override
    public final int getDialog3Text() {
        if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.BIRDMAN) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog3_BIRDMAN);
        } 
        else if(mActorTypeToFind != null && mActorTypeToFind.getActorCategory() == ActorType.ActorCategory.DWARF) {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog3_DWARF);
        } 
        else {
            return(R.string.repeat_find_actor_dungeon_collect_item_03_dialog3_NORMAL);
        }
    }
}
