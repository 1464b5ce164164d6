package effect;

import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * A walker's step controller (WalkingStageCallback): moves the walker one step in a direction,
 * reports whether a vertical (isBlocked) or horizontal (isMoving) step is pending, turns it to the
 * right, and is told when its walk is reset and on each tick.
 */
public interface ActionHandler {

    void move(Direction direction);

    void onReset();

    void onTick(int value);

    void faceRight();

    boolean isBlocked();

    boolean isMoving();
}
