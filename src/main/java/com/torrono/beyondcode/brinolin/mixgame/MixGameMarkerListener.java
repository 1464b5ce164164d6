/*
 * Reacts to the start and end of a start-marker animation on a MixGameScene. At start it shows the
 * marker sprite, and for READY and START it also calls setPlayButtonState(false). At the end it
 * starts the music for START and hides the sprite unless keepInput is set. The optional listener's
 * onStart and onComplete run inside those two steps, so a chained MixGameSequenceCallback advances
 * with the marker.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

public final class MixGameMarkerListener
implements TaskCallback {
    public final boolean keepInput;
    public final ActionListener callback;
    public final StartMarkerType markerType;
    public final MixGameScene scene;

    public MixGameMarkerListener(MixGameScene mixGameScene, StartMarkerType startMarkerType, ActionListener animationListener, boolean bl) {
        this.scene = mixGameScene;
        this.markerType = startMarkerType;
        this.callback = animationListener;
        this.keepInput = bl;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object object) {
        if (this.markerType == StartMarkerType.START) {
            this.scene.digyaMusic.play();
            // The volume is set right after play, so START music always begins at 0.75.
            this.scene.digyaMusic.setVolume(0.75f);
        }
        // A null listener is allowed and simply skipped, here and in onStarted.
        if (this.callback != null) {
            this.callback.onComplete();
        }
        if (!this.keepInput) {
            this.scene.startMarkerSprite.visible = false;
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object object) {
        if (this.markerType == StartMarkerType.READY || this.markerType == StartMarkerType.START) {
            this.scene.setPlayButtonState(false);
        }
        if (this.callback != null) {
            this.callback.onStart();
        }
        this.scene.startMarkerSprite.visible = true;
    }
}
