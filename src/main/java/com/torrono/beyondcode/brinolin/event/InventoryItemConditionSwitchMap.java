/*
 * Table indexed by QuestStatus.QuestInventoryItemCondition ordinal that gives ITEM_CRAFT 1,
 * ITEM_SOLD 2 and ITEM_OBTAIN 3, while any other constant reads 0.
 */
package com.torrono.beyondcode.brinolin.event;

// Maps enum ordinals to switch case indices.
public abstract class InventoryItemConditionSwitchMap {
	/**
	 * values().length sizes the array, so each ordinal is in range. A constant missing at run time
	 * throws NoSuchFieldError, which its own try swallows, leaving that entry at 0 while the later
	 * stores still run.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$event$QuestStatus$QuestInventoryItemCondition = new int[QuestStatus.QuestInventoryItemCondition.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestStatus$QuestInventoryItemCondition[QuestStatus.QuestInventoryItemCondition.ITEM_CRAFT.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestStatus$QuestInventoryItemCondition[QuestStatus.QuestInventoryItemCondition.ITEM_SOLD.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$event$QuestStatus$QuestInventoryItemCondition[QuestStatus.QuestInventoryItemCondition.ITEM_OBTAIN.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
	}
}
