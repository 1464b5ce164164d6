package animation;

import sprite.AnimatedSprite;
import timer.DrawAction;
import timer.TimedAction;

/**
 * Steps an animated sprite through its first frames, one frame each time its timer fires, and
 * back to the first after the last (the grave entrance crows: each crow's own timer period keeps
 * them out of step).
 */
public class FrameStepper implements DrawAction {

    public final AnimatedSprite sprite;
    public final int frameCount;

    public FrameStepper(AnimatedSprite sprite, int frameCount) {
        this.sprite = sprite;
        this.frameCount = frameCount;
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        this.sprite.setCurrentTileIndex((this.sprite.getCurrentTileIndex() + 1) % this.frameCount);
    }
}
