package oblalor;

import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The end of a clock room brick's random start delay (OblaLorAssets kind 0): the brick's animation
 * starts looping, so the bricks do not animate in step. DATA GAP: no file shows the brick's frame
 * duration; 200 ms per frame (the stages' usual value) stands in.
 */
public final class AnimationLoopCallback implements TaskCallback<Object> {
    public final AnimatedSprite sprite;
    public final int kind;

    public AnimationLoopCallback(final AnimatedSprite sprite, final int kind) {
        this.sprite = sprite;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.sprite.animate(200L, true);
    }
}
