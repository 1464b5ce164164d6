package gate;

import app.touch.TouchControl;

/**
 * A button that shuts after a tap until its action has run (TouchControl variants 9 and 19): lock
 * is called on the release, so taps during the short delay before the action are ignored; the
 * action opens it again with unlock. touchArea is the button sprite whose tile shows the press.
 */
public class TouchGate {
    public TouchControl touchArea;
    public boolean locked;
    /** The control that locked the gate last. */
    public TouchControl lockedBy;

    public TouchGate() {
    }

    public TouchGate(final TouchControl touchArea) {
        this.touchArea = touchArea;
    }

    public void lock(final TouchControl control) {
        this.locked = true;
        this.lockedBy = control;
    }

    public void unlock() {
        this.locked = false;
        this.lockedBy = null;
    }
}
