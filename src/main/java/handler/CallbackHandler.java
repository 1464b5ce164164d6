package handler;

import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * A walker's step controller: moves it one step in a direction and reports whether a vertical
 * (isBlocked) or horizontal (isMoving) step is pending.
 */
public interface CallbackHandler {

    void move(Direction direction);

    boolean isBlocked();

    boolean isMoving();
}
