/*
 * Sets the colour of one sprite of a TintTarget when a task finishes. Types 0 and 1 act on
 * flashSprite, and type 2 and any other value act on highlightSprite. Types 0 and 2 set fixed RGB
 * tints (red and yellow), while 1 and the default apply Color.a.
 */
package com.torrono.beyondcode.brinolin.common;

import org.andengine.util.color.Color;

import context.EventContext;
import modifier.TaskCallback;

public final class ColorTintCallback implements TaskCallback {
    public final int type;
    public final TintTarget target;

    public ColorTintCallback(TintTarget tintTarget, int type) {
        this.type = type;
        this.target = tintTarget;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object obj) {
        // Only the type decides the work; the event context and the object passed in are ignored.
        switch (this.type) {
            case 0:
                this.target.flashSprite.setColorRgb(1.0f, 0.0f, 0.0f);
                return;
            case 1:
                this.target.flashSprite.setColor(Color.a);
                return;
            case 2:
                this.target.highlightSprite.setColorRgb(1.0f, 1.0f, 0.0f);
                return;
            default:
                this.target.highlightSprite.setColor(Color.a);
                return;
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object obj) {
        // Every branch returns at once, so starting the task changes nothing for any type.
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
