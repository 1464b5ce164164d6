/*
 * Sets the scene's lastMarkerIndex to 0 or 1, chosen by mode, as each watched animation begins.
 * When a mode 0 animation finishes, it pulses the score frame. Mode 0 is the only mode that leaves
 * lastMarkerIndex unchanged at start.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import context.EventContext;
import modifier.TaskCallback;

public final class MixGameStateListener
implements TaskCallback {
    public final int mode;
    public final MixGameScene scene;

    public MixGameStateListener(MixGameScene mixGameScene, int n) {
        this.mode = n;
        this.scene = mixGameScene;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object object) {
        // Only mode 0 acts on finish; modes 1 to 9 and any other value return without effect.
        switch (this.mode) {
            default: {
                return;
            }
            case 0: {
                this.scene.pulseScoreFrame();
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                return;
            }
            case 9: 
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object object) {
        // Modes 1, 4, 6 and 9 set the index to 1. Modes 2, 3, 5, 7, 8 and any value outside 0 to 9
        // set it to 0. For example, a listener built with mode 5 leaves the scene at 0 as its
        // animation starts.
        switch (this.mode) {
            default: {
                this.scene.lastMarkerIndex = 0;
                return;
            }
            case 0: {
                return;
            }
            case 1: {
                this.scene.lastMarkerIndex = 1;
                return;
            }
            case 2: {
                this.scene.lastMarkerIndex = 0;
                return;
            }
            case 3: {
                this.scene.lastMarkerIndex = 0;
                return;
            }
            case 4: {
                this.scene.lastMarkerIndex = 1;
                return;
            }
            case 5: {
                this.scene.lastMarkerIndex = 0;
                return;
            }
            case 6: {
                this.scene.lastMarkerIndex = 1;
                return;
            }
            case 7: {
                this.scene.lastMarkerIndex = 0;
                return;
            }
            case 8: {
                this.scene.lastMarkerIndex = 0;
                return;
            }
            // Mode 9 has no body, so it falls through to the assignment after the switch and gives
            // 1.
            case 9: 
        }
        this.scene.lastMarkerIndex = 1;
    }
}
