/*
 * Table indexed by QuestRandomStatus.QuestRepeatableType ordinal that numbers twelve constants 1
 * to 12 in the order listed, while any constant not listed reads 0. It holds the same twelve
 * constants as RepeatableQuestTypeRewardSwitchMap in another order, so the numbers of the two
 * tables must not be mixed.
 */
package com.torrono.beyondcode.brinolin.event;

// Maps enum ordinals to switch case indices.
public abstract class RepeatableQuestTypeSwitchMap {
	/**
	 * Sizing from values().length keeps every ordinal in range, and each try below isolates one
	 * store so a NoSuchFieldError leaves only that slot at 0.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType = new int[QuestRandomStatus.QuestRepeatableType.values().length];

	static {
		try {
			// SELL_ITEM, SELL_ITEM_RECIPE and FIND_ITEM_DUNGEON_RECIPE are the only constants with
			// the same number, 1, 2 and 4, in both tables.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.SELL_ITEM.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			// QUEST_RECIPE is 3 here but 11 in RepeatableQuestTypeRewardSwitchMap.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE.ordinal()] = 4;
		} catch (NoSuchFieldError e) { }
		try {
			// COLLECT_ITEM is 5 here against 10 in the reward table, and FIND_ITEM_DUNGEON below
			// is 6 against 3.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.COLLECT_ITEM.ordinal()] = 5;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON.ordinal()] = 6;
		} catch (NoSuchFieldError e) { }
		try {
			// DEFEAT_MONSTER is 7 here but 12 in the reward table.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.DEFEAT_MONSTER.ordinal()] = 7;
		} catch (NoSuchFieldError e) { }
		try {
			// The FIND_ACTOR family fills 8 to 12 here, while the reward table gives it 5 to 9.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR.ordinal()] = 8;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM.ordinal()] = 9;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON.ordinal()] = 10;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM.ordinal()] = 11;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER.ordinal()] = 12;
		} catch (NoSuchFieldError e) { }
	}
}
