/*
 * Drives an AlchemistActor's battle display during a skill animation and moves on when the
 * animation ends. Variant 1 shows the display's touch control on new frames 3, 4 and 5, each with
 * its own position and offset, and hides it on every other frame. Variant 2 and any other value
 * except 0 show it only on frame 0. Variant 0 leaves the display untouched while frames change. At
 * the end, each variant plays the owner's second skill animation and then completes the
 * continuation listener, and every variant other than 0 hides the touch control first.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

// AnimationListener used by AlchemistActor animations; the variant selects the behaviour.
public final class ScaleToggleListener implements AnimationListener {

    // Battle actor instance that receives the callback dispatch.
    public final AlchemistActor owner;
    // Continuation task to run after the current battle step finishes.
    public final ActionListener listener;

    // Selects which behaviour the callbacks run.
    public final int variant;

    /**
     * Only stores its arguments; owner.battleDisplay is read on every frame change for variants
     * other than 0, so it must exist before such an animation runs.
     */
    public ScaleToggleListener(AlchemistActor owner, ActionListener listener, int variant) {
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

    private final void emptyHandlerD(AnimatedSprite sprite, int i, int i2) {
    }

    private final void emptyHandlerE(AnimatedSprite sprite, int i) {
    }

    private final void emptyHandlerF(AnimatedSprite sprite, int i) {
    }

    private final void emptyHandlerG(AnimatedSprite sprite, int i) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
        int currentVariant = variant;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        switch (variant) {
            case 0:
                // Nothing changes here, so any touch-control state left from an earlier animation
                // stays as it was.
                break;
            case 1:
                // Here newFrameIndex is the key, unlike the other listeners that key on oldFrameIndex; 3 and 4 share one
                // position, 5 has another.
                switch (newFrameIndex) {
                    case 3:
                    case 4:
                        owner.battleDisplay.touchControl.visible = true;
                        owner.battleDisplay.setPosition(52.0F, 31.0F);
                        owner.battleDisplay.setOffset(0.0F);
                        break;
                    case 5:
                        owner.battleDisplay.touchControl.visible = true;
                        owner.battleDisplay.setPosition(50.0F, 20.0F);
                        owner.battleDisplay.setOffset(30.0F);
                        break;
                    // Frames such as 0–2 or 6 land here, so the control is open only while frames
                    // 3 to 5 are shown.
                    default:
                        owner.battleDisplay.touchControl.visible = false;
                        break;
                }
                break;
            case 2:
            default:
                // Touch opens only while newFrameIndex is 0, at the same spot and offset as case 5 above.
                if (newFrameIndex == 0) {
                    owner.battleDisplay.touchControl.visible = true;
                    owner.battleDisplay.setPosition(50.0F, 20.0F);
                    owner.battleDisplay.setOffset(30.0F);
                } else {
                    owner.battleDisplay.touchControl.visible = false;
                }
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
                // Variant 0 never changed visibility during frames, so it does not reset
                // visibility here.
                owner.playSkillAnimationB();
                listener.onComplete();
                break;
            case 1:
                // The control is hidden because the last frame change may have left it visible,
                // for example when variant 1 ends on frame 5.
                owner.battleDisplay.touchControl.visible = false;
                owner.playSkillAnimationB();
                listener.onComplete();
                break;
            case 2:
            default:
                owner.battleDisplay.touchControl.visible = false;
                // In every branch, skill animation B starts before onComplete runs.
                owner.playSkillAnimationB();
                listener.onComplete();
        }

    }
}
