package com.torrono.beyondcode.brinolin.common;

/**
 * 이동하는 엔터티를 정의하는 인터페이스.
 */
public interface MovableEntity
{
	public boolean isActive();
	
	public boolean isEnabled();
	
	public boolean isRunning();
	
	public Direction getDirection();

	/** Whether it stands still (not walking); by default, when it is not running. */
	public default boolean isStationary() {
		return !isRunning();
	}
}
