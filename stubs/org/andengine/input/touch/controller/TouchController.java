// Stand-in for AndEngine's touch controller (org.andengine.input.touch.controller): turns Android
// MotionEvents into TouchEvents and hands them to the engine's current scene.
package org.andengine.input.touch.controller;

import android.view.MotionEvent;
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

    public boolean onHandleMotionEvent(final MotionEvent motionEvent) {
        final int index = motionEvent.getActionIndex();
        final TouchEvent event = new TouchEvent(motionEvent.getX(index), motionEvent.getY(index),
                motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
                        : motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP
                        : motionEvent.getActionMasked(),
                motionEvent.getPointerId(index), motionEvent);
        return onHandleTouchEvent(event);
    }
}
