package com.torrono.beyondcode.brinolin.common;

/**
 * The four facings of a walker on the stage grid. Screen y grows downward, so UP is a step with a
 * negative y and DOWN one with a positive y.
 *
 * The declaration order is relied on: callers switch on ordinal() (0 UP, 1 DOWN, 2 LEFT, 3
 * RIGHT; see WalkingStageCallback.canMove and ChickenActor.playIdleAnimation), and
 * Direction.values() is the "any facing" list of hot spots.
 */
public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT;

    /**
     * The facing turned half round: UP and DOWN swap, LEFT and RIGHT swap.
     */
    public Direction getOpposite() {
        switch (this) {
            case UP:
                return DOWN;
            case DOWN:
                return UP;
            case LEFT:
                return RIGHT;
            default:
                return LEFT;
        }
    }
}
