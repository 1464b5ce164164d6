/*
 * Moves an actor by direction and reports whether it may move, is moving or is blocked.
 */
package com.torrono.beyondcode.brinolin.common;

public interface ActorOwner
{
    public abstract boolean canMove(final Direction dir);

    public abstract void move(final Direction dir);

    public abstract boolean isMoving();

    public abstract boolean isBlocked();
}
