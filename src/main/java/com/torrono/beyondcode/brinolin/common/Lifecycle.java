/*
 * Two-call contract for objects that can be paused and later resumed.
 */
package com.torrono.beyondcode.brinolin.common;

public interface Lifecycle {
	public void pause();
	public void resume();
}
