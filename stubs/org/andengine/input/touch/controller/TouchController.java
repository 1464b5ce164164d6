// Stand-in for AndEngine's touch controller (org.andengine.input.touch.controller): hands TouchEvents
// to the engine's current scene.
package org.andengine.input.touch.controller;

import input.TouchEvent;

public class TouchController {

    /** Receives the touches this controller makes. */
    public interface TouchEventCallback {
        boolean onTouchEvent(TouchEvent event);
    }

    public boolean singleTouch = true;
    public TouchEventCallback callback;

    public void setTouchEventCallback(final TouchEventCallback callback) {
        this.callback = callback;
    }

    /** Hands a touch on to the callback; a second finger is dropped in single-touch mode. */
    public boolean onHandleTouchEvent(final TouchEvent event) {
        if (this.singleTouch && event.getPointerID() != 0) {
            return false;
        }
        return this.callback != null && this.callback.onTouchEvent(event);
    }
}
