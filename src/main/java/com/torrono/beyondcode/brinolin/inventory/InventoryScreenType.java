/*
 * Enumerates twelve inventory screen kinds as plain constants.
 */
package com.torrono.beyondcode.brinolin.inventory;

public enum InventoryScreenType {
	STATS,
	SKILLS,
	SACK,
	QUEST,
	STORE,
	SYSTEM,
	MAP,
	STASH,
	MERCHANT,
	BOOKSHELF,
	LIBRARY,
	FIGHTER_INQUIRER_CHEST
}
