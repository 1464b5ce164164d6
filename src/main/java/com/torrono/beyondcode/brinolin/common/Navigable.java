package com.torrono.beyondcode.brinolin.common;

/**
 * Says whether a walker may take a step in a direction (a walk listener that limits the ways it
 * can go).
 */
public interface Navigable {
    boolean canMove(Direction direction);
}
