/*
 * A mutable touch record that callers refill rather than rebuild. The five-argument set overwrites
 * every field at once, while set(x, y) and offset change only the point and keep the action,
 * pointer and MotionEvent. The is-helpers each compare action with one constant, and the shorter
 * names (isDown, isHeld and the rest) only forward to them.
 */
package input;

import android.view.MotionEvent;

/**
 * One touch as the engine hands it to scenes and touch areas: the point in scene coordinates, the
 * action (down, move, up, cancel, outside, with the values of {@link MotionEvent}) and the pointer.
 */
public class TouchEvent {

    /**
     * These are the same codes as MotionEvent, so action is compared with them directly; a code
     * that matches none of the five makes every is-helper return false.
     */
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;

    public float x;
    public float y;
    public int action;
    public int pointerID;
    /**
     * This may be null, since the three-argument constructor stores none.
     */
    public MotionEvent motionEvent;

    public TouchEvent() {
    }

    /**
     * Uses pointer 0 and a null MotionEvent.
     */
    public TouchEvent(final float x, final float y, final int action) {
        this(x, y, action, 0, null);
    }

    public TouchEvent(final float x, final float y, final int action, final int pointerID, final MotionEvent motionEvent) {
        set(x, y, action, pointerID, motionEvent);
    }

    /**
     * Builds a fresh instance on each call; nothing is pooled or reused.
     */
    public static TouchEvent obtain(final float x, final float y, final int action, final int pointerID, final MotionEvent motionEvent) {
        return new TouchEvent(x, y, action, pointerID, motionEvent);
    }

    public void set(final float x, final float y, final int action, final int pointerID, final MotionEvent motionEvent) {
        this.x = x;
        this.y = y;
        this.action = action;
        this.pointerID = pointerID;
        this.motionEvent = motionEvent;
    }

    public void set(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Shifts the point by (dx, dy): for example, (10, 20) offset by (-4, 5) becomes (6, 25).
     */
    public void offset(final float dx, final float dy) {
        this.x += dx;
        this.y += dy;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public int getAction() {
        return this.action;
    }

    public int getPointerID() {
        return this.pointerID;
    }

    public MotionEvent getMotionEvent() {
        return this.motionEvent;
    }

    public boolean isActionDown() {
        return this.action == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return this.action == ACTION_UP;
    }

    public boolean isActionMove() {
        return this.action == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return this.action == ACTION_CANCEL;
    }

    public boolean isActionOutside() {
        return this.action == ACTION_OUTSIDE;
    }

    /** A touch the system took back (the rolodex arrows' 'held': it restores the idle frame, as a cancel does on a button). */
    public boolean isHeld() {
        return isActionCancel();
    }

    public boolean isDown() {
        return isActionDown();
    }

    public boolean isUp() {
        return isActionUp();
    }

    public boolean isMove() {
        return isActionMove();
    }

    public boolean isCancel() {
        return isActionCancel();
    }

    @Override
    public String toString() {
        // Prints only the point and the action code, leaving out pointerID and motionEvent.
        return "TouchEvent[x=" + this.x + ", y=" + this.y + ", action=" + this.action + "]";
    }
}
