package com.torrono.beyondcode.brinolin.common;

/**
 * Start and end of a frame's resize animation. Frames that animate themselves (CommonBox) supply
 * their own start and end work; a frame that resizes itself over timer ticks (the title screen's
 * account panel, LoginPanel.animateTo) passes itself as the owner and hears of both ends.
 */
public class ResizeListener implements ActionListener {

    /** A frame told when its resize starts and when it has reached the target height. */
    public interface Owner {
        void onResizeStart();

        void onResizeEnd(float targetHeight);
    }

    public final Owner owner;
    public final float targetHeight;

    public ResizeListener() {
        this(null, 0.0f);
    }

    public ResizeListener(Owner owner, float targetHeight) {
        this.owner = owner;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onStart() {
        if (owner != null) {
            owner.onResizeStart();
        }
    }

    @Override
    public void onComplete() {
        if (owner != null) {
            owner.onResizeEnd(targetHeight);
        }
    }
}
