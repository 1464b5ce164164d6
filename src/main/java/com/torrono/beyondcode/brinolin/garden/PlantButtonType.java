/*
 * Five plant button kinds; their declaration order sets each constant's ordinal.
 */
package com.torrono.beyondcode.brinolin.garden;

public enum PlantButtonType {
	SEED,
	SEED_SPECIAL,
	FERTILIZE,
	WATER,
	EMPTY,
}
