/*
 * Builds two lookup tables that turn enum ordinals into small case numbers. In the Direction
 * table, UP, DOWN, LEFT and RIGHT become 1 to 4. In the QuestRepeatableType table, three constants
 * become 1 to 3. Any constant not listed keeps the slot value 0.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionQuestSwitchMap {
    /**
     * Indexed by Direction.ordinal() and sized from values(), so every constant has a slot;
     * constants not assigned below read 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType;

    static {
        // Each assignment has its own try, so if a named constant is absent from the enum at run
        // time, NoSuchFieldError leaves only that slot at 0 and the remaining entries are still
        // filled.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }
        // The second table is filled through a local that already refers to the published array:
        // FIND_ACTOR_DUNGEON maps to 1, the COLLECT_ITEM variant to 2 and the DEFEAT_MONSTER
        // variant to 3.
        int[] table = new int[QuestRandomStatus.QuestRepeatableType.values().length];
        $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType = table;
        try {
            table[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            table[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            table[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
    }
}
