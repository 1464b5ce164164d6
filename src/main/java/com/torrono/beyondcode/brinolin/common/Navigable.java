package com.torrono.beyondcode.brinolin.common;

/**
 * Says whether a walker may take a step in a direction (a walk listener that limits the ways it
 * can go).
 */
public interface Navigable {
    boolean canMove(Direction direction);

    /** Takes the step in the direction (a walk the listener scripts, e.g. the path to an item). */
    void move(Direction direction);

    /** Whether the vertical way is closed to the walker while it listens. */
    boolean isBlocked();

    /** Whether the horizontal way is open (the counterpart of isBlocked). */
    boolean isMoving();
}
