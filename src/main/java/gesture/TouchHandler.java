package gesture;

import input.TouchEvent;

/**
 * The second-finger gesture of a draggable HUD root (DraggableActor.touchHandler): it holds a touch
 * from a second pointer's down until that pointer is lifted, and sees the events first while it
 * holds one (DungeonActor's drag behaviour); the first pointer's drag goes on either way.
 */
public class TouchHandler {
    /** Whether a gesture pointer is down. */
    public boolean hasTouch;
    /** The pointer of the gesture, or -1. */
    public int pointerId = -1;

    /** Takes an event: a second pointer going down starts the gesture, its lift or a cancel ends it. */
    public boolean handleTouch(final TouchEvent event) {
        if (event.isActionCancel()) {
            this.hasTouch = false;
            this.pointerId = -1;
            return true;
        }
        if (event.isActionDown() && !this.hasTouch && event.pointerID > 0) {
            this.hasTouch = true;
            this.pointerId = event.pointerID;
            return true;
        }
        if (event.isActionUp() && this.hasTouch && event.pointerID == this.pointerId) {
            this.hasTouch = false;
            this.pointerId = -1;
            return true;
        }
        return this.hasTouch;
    }
}
