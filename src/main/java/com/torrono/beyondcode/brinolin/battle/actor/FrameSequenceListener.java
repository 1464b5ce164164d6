/*
 * Switches an OctopusActor into a looping frame set once its current animation finishes. Variant 0
 * picks frames 18, 19, 18, 17, and every other variant picks frames 38, 39, 38, 37. Both sets are
 * passed with 150 and Integer.MAX_VALUE, and the loop flag then decides whether startBlink is
 * called. Unlike the other listeners here, it holds no continuation listener, so it signals
 * nothing onward. Frame, loop and start callbacks only read the variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;

// AnimationListener used by OctopusActor animations; the variant selects the frames.
public final class FrameSequenceListener implements AnimationListener {

    // Battle actor instance that receives the callback dispatch.
    public final OctopusActor owner;
    // When set, the actor also starts blinking once the new animation is running.
    public final boolean loop;

    // Selects which behaviour the callbacks run.
    public final int variant;

    /**
     * Variant is not checked, so any value but 0 falls through to the 38–39 frame set.
     */
    public FrameSequenceListener(OctopusActor owner, boolean loop, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.loop = loop;
    }

    // Unused no-op callbacks.
    private final void emptyHandlerA(AnimatedSprite sprite, int i, int i2) {}

    private final void emptyHandlerB(AnimatedSprite sprite, int i, int i2) {}

    private final void emptyHandlerC(AnimatedSprite sprite, int i, int i2) {}

    private final void emptyHandlerD(AnimatedSprite sprite, int i, int i2) {}

    private final void emptyHandlerE(AnimatedSprite sprite, int i) {}

    private final void emptyHandlerF(AnimatedSprite sprite, int i) {}

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        switch (variant) {
            case 0:
                int[] frames = new int[]{18, 19, 18, 17};
                OctopusActor actor = this.owner;
                // A null listener is passed, so no further step is chained from this call.
                actor.applyScaledValue(150, frames, Integer.MAX_VALUE, true, null);
                if (this.loop) {
                    actor.startBlink();
                }
                break;

            default:
                // These are the same steps as variant 0 with each frame 20 higher, for example 18
                // becomes 38.
                int[] altFrames = new int[]{38, 39, 38, 37};
                OctopusActor altActor = this.owner;
                altActor.applyScaledValue(150, altFrames, Integer.MAX_VALUE, true, null);
                if (this.loop) {
                    altActor.startBlink();
                }
                break;

        }

    }
}
