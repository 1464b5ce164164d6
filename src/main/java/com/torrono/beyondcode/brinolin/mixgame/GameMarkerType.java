/*
 * Mix game marker kinds: five gems, gold, XP, time up or down, and blank.
 */
package com.torrono.beyondcode.brinolin.mixgame;

public enum GameMarkerType {
	GEM_GREEN,
	GEM_RED,
	GEM_PURPLE,
	GEM_TURQUISE,
	GEM_LIME,
	GOLD,
	XP,
	TIME_UP,
	TIME_DOWN,
	BLANK
}
