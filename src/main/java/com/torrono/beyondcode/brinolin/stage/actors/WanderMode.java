/*
 * Enum with three constants, HORIZONTAL, VERTICAL and BOTH, and no fields or methods.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

public enum WanderMode {

	HORIZONTAL,
	VERTICAL,
	BOTH,

}
