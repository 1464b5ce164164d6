/*
 * Builds a lookup table from each QuestRepeatableType ordinal to a fixed case number from 1 to 12,
 * filled once when the class is initialized. The array is sized by values().length, so indexing
 * with any constant's ordinal stays in range. Constants not listed below keep the default 0. Each
 * assignment sits in its own try block, so if a named constant is absent from the enum at run
 * time, only that slot stays 0 and the rest are still filled.
 */
package com.torrono.beyondcode.brinolin.event.questrepeatables;

import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;

/**
 * Maps QuestRepeatableType ordinals to switch case indices.
 */
public abstract class QuestRepeatableTypeSwitchMap {
	/**
	 * Indexed by ordinal(), not by case number. For example, SELL_ITEM_RECIPE's slot holds 9
	 * wherever that constant sits in the enum order, so reordering the enum does not change the
	 * numbers read back.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType = new int[QuestRandomStatus.QuestRepeatableType.values().length];

	static {
		// Catching NoSuchFieldError for each entry keeps one missing constant from aborting the
		// static initializer and leaving the whole class unusable.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.SELL_ITEM.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.COLLECT_ITEM.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestRandomStatus$QuestRepeatableType[QuestRandomStatus.QuestRepeatableType.DEFEAT_MONSTER.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
	}
}
