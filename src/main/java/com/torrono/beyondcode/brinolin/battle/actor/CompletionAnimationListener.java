/*
 * Forwards sprite animation events to an ActionCallback, routing each event by the slot value.
 * Slots 0 and 1 have their own frame, loop and start handlers, and any other value uses the
 * default handlers. All of those handlers have empty bodies, so only the finish event has an
 * effect. When an animation finishes, every slot calls callback.onComplete exactly once.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;

/**
 * CompletionAnimationListener implements ActionCallback to handle animation
 * lifecycle events. An integer field selects the per-kind frame, loop and
 * start handlers; every kind notifies the callback when the animation ends.
 */
public final class CompletionAnimationListener implements animation.AnimationListener {

    /**
     * Selects the handler branch. Only 0 and 1 are matched explicitly, so 2, -1 or any other value
     * takes the default branch.
     */
    public final int slot;

    public final ActionCallback callback;

    /**
     * Neither argument is checked. A null callback only fails later, with a NullPointerException
     * when an animation finishes.
     */
    public CompletionAnimationListener(ActionCallback callback, int slot) {
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void onAnimationFrameChanged(sprite.AnimatedSprite actionTarget, int loopIndex, int frameIndex) {
        // Dispatch happens on every frame change, but each target handler is empty, so frame
        // changes currently have no effect for any slot.
        switch (this.slot) {
            case 0:
                this.onFrameChangedKind0(actionTarget, loopIndex, frameIndex);
                break;
            case 1:
                this.onFrameChangedKind1(actionTarget, loopIndex, frameIndex);
                break;
            default:
                this.onFrameChangedDefault(actionTarget, loopIndex, frameIndex);
                break;
        }
    }

    @Override
    public void onAnimationLoopFinished(sprite.AnimatedSprite actionTarget, int loopIndex, int loopCount) {
        // Loop-end events follow the same three-way split and also land in empty handlers.
        switch (this.slot) {
            case 0:
                this.onLoopChangedKind0(actionTarget, loopIndex, loopCount);
                break;
            case 1:
                this.onLoopChangedKind1(actionTarget, loopIndex, loopCount);
                break;
            default:
                this.onLoopChangedDefault(actionTarget, loopIndex, loopCount);
                break;
        }
    }

    @Override
    public void onAnimationStarted(sprite.AnimatedSprite actionTarget, int firstFrameIndex) {
        // Start events are routed the same way. A slot value that never changes after construction
        // always picks the same branch.
        switch (this.slot) {
            case 0:
                this.onAnimationStartKind0(actionTarget, firstFrameIndex);
                break;
            case 1:
                this.onAnimationStartKind1(actionTarget, firstFrameIndex);
                break;
            default:
                this.onAnimationStartDefault(actionTarget, firstFrameIndex);
                break;
        }
    }

    @Override
    public void onAnimationFinished(sprite.AnimatedSprite actionTarget) {
        // All three branches make the same call, so the slot never changes what happens on finish.
        // The callback fires once per finish event.
        switch (this.slot) {
            case 0:
                callback.onComplete();
                break;
            case 1:
                callback.onComplete();
                break;
            default:
                callback.onComplete();
                break;
        }
    }

    /**
     * Per-slot hooks. Filling one in changes behaviour only for listeners built with that slot,
     * for example onFrameChangedKind1 only for slot 1.
     */
    private final void onFrameChangedKind0(sprite.AnimatedSprite actionTarget, int loopIndex, int frameIndex) {
    }

    private final void onFrameChangedKind1(sprite.AnimatedSprite actionTarget, int loopIndex, int frameIndex) {
    }

    private final void onFrameChangedDefault(sprite.AnimatedSprite actionTarget, int loopIndex, int frameIndex) {
    }

    private final void onLoopChangedKind0(sprite.AnimatedSprite actionTarget, int loopIndex, int loopCount) {
    }

    private final void onLoopChangedKind1(sprite.AnimatedSprite actionTarget, int loopIndex, int loopCount) {
    }

    private final void onLoopChangedDefault(sprite.AnimatedSprite actionTarget, int loopIndex, int loopCount) {
    }

    private final void onAnimationStartKind0(sprite.AnimatedSprite actionTarget, int firstFrameIndex) {
    }

    private final void onAnimationStartKind1(sprite.AnimatedSprite actionTarget, int firstFrameIndex) {
    }

    private final void onAnimationStartDefault(sprite.AnimatedSprite actionTarget, int firstFrameIndex) {
    }
}
