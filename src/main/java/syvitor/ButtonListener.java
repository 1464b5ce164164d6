/*
 * Relays a slot button's animation events to an optional ActionListener and, depending on mode,
 * updates the owning FactorSlot. Mode 0, used by FactorSlot.collect, forwards start and finish and
 * hides the slot's button when the animation ends. Any other mode forwards them too and reshows
 * the slot's number label during playback.
 */
package syvitor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ButtonListener implements animation.AnimationListener {

    public final FactorSlot slot;
    public final ActionListener callback;
    public final int mode;

    public ButtonListener(final FactorSlot slot, final ActionListener callback, final int n) {
        super();
        this.mode = n;
        this.slot = slot;
        this.callback = callback;
    }
    
    private final void handleMove(final sprite.AnimatedSprite animatedSprite, final int n, final int n2) {}
    
    private final void handlePress(final sprite.AnimatedSprite animatedSprite, final int n, final int n2) {}
    
    private final void handleRelease(final sprite.AnimatedSprite animatedSprite, final int n, final int n2) {}
    
    @Override
    public final void onAnimationStarted(final sprite.AnimatedSprite animatedSprite, final int currentFrameIndex) {
    	switch (mode) {
        default:
        {
            // The callback may be null, because CollectCallback collects every slot after the
            // first one in a batch with a null listener.
            if (this.callback != null) {
                this.callback.onStart();
            }
            break;
        }
        case 0:
        {
            if (this.callback != null) {
                this.callback.onStart();
            }
            break;
        }
    	}
    }
    
    @Override
    public final void onAnimationFinished(final sprite.AnimatedSprite animatedSprite) {
    	switch (mode) {
        default:
        {
            if (this.callback != null) {
                this.callback.onComplete();
            }
            return;
        }
        case 0:
        {
            if (this.callback != null) {
                this.callback.onComplete();
            }
            // The collect motion only fades the button's alpha to 0, so hiding it here keeps a
            // collected slot's button out of sight and untouched.
            slot.button.visible = false;
            break;
        }
    	}
    }
    
    @Override
    public final void onAnimationFrameChanged(final sprite.AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    	switch (mode) {
        default:
        {
            // the number label shows again from the fourth frame on
            if (oldFrameIndex == 3) {
                this.slot.label.visible = true;
            }
        }
    	}
    }

	@Override
	public final void onAnimationLoopFinished(sprite.AnimatedSprite animatedSprite, int currentFrameIndex, int n) {
		switch (mode) {
		}
	}
}
