/*
 * Lists four income sources: dungeon, store, shell game and coin game.
 */
package com.torrono.beyondcode.brinolin.save;

public enum IncomeSource
{
	DUNGEON,
	STORE,
	SHELL_GAME,
	COIN_GAME;
}
