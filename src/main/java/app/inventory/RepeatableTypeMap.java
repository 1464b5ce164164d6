/*
 * Static table from QuestRepeatableType ordinals to case numbers: FIND_ITEM_DUNGEON is 1 and
 * FIND_ITEM_DUNGEON_RECIPE is 2. Every other repeatable type reads 0 and matches neither number,
 * and a constant that cannot be resolved also stays 0.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;

// Ordinal lookup table for switches over QuestRepeatableType
public abstract class RepeatableTypeMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType = new int[QuestRandomStatus.QuestRepeatableType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
