package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;

// AnimationListener used by LightFox to toggle its light/dark element state.
public final class ElementToggleListener implements AnimationListener {

    // Battle actor instance that receives the callback dispatch.
    public final LightFox owner;
    // Continuation task to run after the current battle step finishes.
    public final ActionListener listener;

    /**
     * 0 flips the element on frame 4 and then acts; any other value resumes the idle loop for the
     * current form.
     */
    public final int variant;

    public ElementToggleListener(LightFox owner, ActionListener listener, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.listener = listener;
    }

    // Unused no-op callbacks.
    private final void emptyHandlerA(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerB(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerC(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerD(AnimatedSprite sprite, int i) {
    }

    private final void emptyHandlerE(AnimatedSprite sprite, int i) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        switch (variant) {
            case 0:
                // The form flips and the continuation fires on frame index 4, part way through the
                // animation.
                if (oldFrameIndex == 4) {
                    boolean f = owner.darkForm;
                    owner.darkForm = !f;
                    // f holds the form before the flip, so leaving light form (false) gives DARK
                    // and leaving dark form gives LIGHT.
                    owner.element1 = (f) ? ElementType.LIGHT : ElementType.DARK;
                    listener.onComplete();
                }
                break;
            case 1:
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        switch (variant) {
            case 0:
                // Only variant 0 moves on to the next action; its continuation already ran on
                // frame 4.
                owner.executeAction();
                break;

            default:
                // The idle frames follow the form: dark uses 10-12 then 9, light uses 30-32 then
                // 29.
                int[] frames = owner.darkForm ? new int[]{10, 11, 12, 9} : new int[]{30, 31, 32, 29};
                owner.applyScaledValue(150, frames, Integer.MAX_VALUE, true, null);
                listener.onComplete();
        }

    }

}
