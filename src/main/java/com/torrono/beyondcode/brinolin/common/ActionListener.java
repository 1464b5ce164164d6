/*
 * Callback whose onComplete LevelUpBar invokes once a fill update finishes.
 */
package com.torrono.beyondcode.brinolin.common;

public interface ActionListener {
	void onStart();

	void onComplete();
}
