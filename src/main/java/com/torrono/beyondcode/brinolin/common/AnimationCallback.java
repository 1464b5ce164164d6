/*
 * Starts a new frame animation on its ActionBubble each time an earlier animation completes. The
 * type fixed at construction picks the frame list and the per-frame delay, and the stored frameSet
 * is passed through unchanged. Each new run gets its own callback from
 * ActionBubble.newCallback(scene, null), so what follows that run is left to ActionBubble.
 */
package com.torrono.beyondcode.brinolin.common;

public final class AnimationCallback implements ActionListener {
    /**
     * Picks the branch in onComplete: 0, 1 and 2 each have their own frames, and any other value,
     * negative ones included, falls to the default frames 32 and 33.
     */
    public final int type;
    public final ActionBubble scene;
    public final int frameSet;

    public AnimationCallback(ActionBubble actionBubble, int frameSet, int type) {
        this.type = type;
        this.scene = actionBubble;
        this.frameSet = frameSet;
    }

    private final void idleA() {
    }

    private final void idleB() {
    }

    private final void idleC() {
    }

    private final void idleD() {
    }

    @Override
    public final void onComplete() {
        // Type 0 steps through four frames with a delay of 150 (16, 17, 18, then 17 again); types
        // 1, 2 and the default each swap two frames with a delay of 250.
        switch (this.type) {
            case 0:
                ActionBubble scene = this.scene;
                BubbleAnimationCallback callback = ActionBubble.newCallback(scene, null);
                scene.animateFrames(150L, new int[]{16, 17, 18, 17}, this.frameSet, callback);
                return;
            case 1:
                ActionBubble scene2 = this.scene;
                BubbleAnimationCallback callback2 = ActionBubble.newCallback(scene2, null);
                scene2.animateFrames(250L, new int[]{19, 20}, this.frameSet, callback2);
                return;
            case 2:
                ActionBubble scene3 = this.scene;
                BubbleAnimationCallback callback3 = ActionBubble.newCallback(scene3, null);
                scene3.animateFrames(250L, new int[]{30, 31}, this.frameSet, callback3);
                return;
            default:
                ActionBubble scene4 = this.scene;
                BubbleAnimationCallback callback4 = ActionBubble.newCallback(scene4, null);
                scene4.animateFrames(250L, new int[]{32, 33}, this.frameSet, callback4);
                return;
        }
    }

    @Override
    public final void onStart() {
        int i = this.type;
    }
}
