/*
 * Table indexed by QuestRandomStatus.QuestRepeatableType ordinal that numbers twelve constants 1
 * to 12 in the order listed, while any constant not listed reads 0. It covers the same twelve
 * constants as RepeatableQuestTypeSwitchMap but numbers most of them differently, so a number read
 * from one table means nothing in the other.
 */
package com.torrono.beyondcode.brinolin.event;

// Maps enum ordinals to switch case indices.
public abstract class RepeatableQuestTypeRewardSwitchMap {
	/**
	 * The array length comes from values().length, so every ordinal is a valid index and unlisted
	 * slots stay at the default 0.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType = new int[QuestRandomStatus.QuestRepeatableType.values().length];

	static {
		// Each store is wrapped on its own: a NoSuchFieldError for one missing constant leaves
		// that slot at 0, and the remaining stores still run.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.SELL_ITEM.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			// FIND_ITEM_DUNGEON gets 3 here but 6 in RepeatableQuestTypeSwitchMap, while
			// FIND_ITEM_DUNGEON_RECIPE below gets 4 in both tables.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE.ordinal()] = 4;
		} catch (NoSuchFieldError e) { }
		try {
			// The FIND_ACTOR family takes 5 to 9 here, against 8 to 12 in the other table.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR.ordinal()] = 5;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM.ordinal()] = 6;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON.ordinal()] = 7;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM.ordinal()] = 8;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER.ordinal()] = 9;
		} catch (NoSuchFieldError e) { }
		try {
			// COLLECT_ITEM is 10 here but 5 in the other table.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.COLLECT_ITEM.ordinal()] = 10;
		} catch (NoSuchFieldError e) { }
		try {
			// QUEST_RECIPE is 11 here against 3 in the other table, and DEFEAT_MONSTER below is 12
			// against 7.
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE.ordinal()] = 11;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.DEFEAT_MONSTER.ordinal()] = 12;
		} catch (NoSuchFieldError e) { }
	}
}
