package sprite;

import animation.AnimationListener;
import geometry.TiledTextureRegion;
import scene.SceneContext;

/**
 * A sprite that shows one tile of a tiled region at a time and plays frame animations (AnimatedSprite).
 * {@link #animate} sets the frames, their durations and the loop count (0: play once, n: n repeats,
 * -1: for ever); each update moves {@link #currentTileIndex} along and tells the listener when the
 * animation starts, when the frame changes, when a run ends with runs left, and when it finishes.
 */
public class AnimatedSprite extends Sprite {

    public static final int LOOP_CONTINUOUS = AnimationData.LOOP_CONTINUOUS;

    public int currentTileIndex;
    /** Updates since the sprite was last used (hint arrows restart it at 0 on a drag). */
    public int idleTicks;
    public boolean animationRunning;
    public boolean animationStartedFired;
    public int currentFrameIndex;
    public long animationProgress;
    public int remainingLoopCount;
    /** The play mode PortalEffect sets (1) before its gate opens or closes; nothing in the tree reads it. */
    public int playMode;
    /** A 0..2 cycle counter that battle effects (MusicEffectEventHandler kind 15) step on the sprite they animate. */
    public int cycleIndex;
    public final AnimationData animationData = new AnimationData();
    public AnimationListener animationListener;
    /**
     * The sprite's animation track, under the name callers fill it by: the sprite itself, whose
     * set / setup / setFrames(durations, frameCount, frames, loopCount) put the frames in
     * {@link #animationData} for the next start.
     */
    public final AnimatedSprite animationTrack = this;
    /** The same track under the other names callers fill it by. */
    public final AnimatedSprite animation = this;
    public final AnimatedSprite manaLayer = this;
    public final AnimatedSprite track = this;
    /** The shader program the sprite is drawn with; nothing is drawn in this build. */
    public Object shaderProgram;

    public AnimatedSprite(final float x, final float y, final TiledTextureRegion region, final SceneContext sceneContext) {
        super(x, y, region, sceneContext);
    }

    public AnimatedSprite(final float x, final float y, final float width, final float height, final TiledTextureRegion region,
            final SceneContext sceneContext) {
        super(x, y, width, height, region, sceneContext);
    }

    /** A plain (one-tile) region: it is shown as a tiled region of that one tile. */
    public AnimatedSprite(final float x, final float y, final region.TextureRegion region, final SceneContext sceneContext) {
        super(x, y, AnimatedSprite.asTiled(region), sceneContext);
    }

    public AnimatedSprite(final float x, final float y, final float width, final float height, final region.TextureRegion region,
            final SceneContext sceneContext) {
        super(x, y, width, height, AnimatedSprite.asTiled(region), sceneContext);
    }

    private static TiledTextureRegion asTiled(final region.TextureRegion region) {
        if (region == null || region instanceof TiledTextureRegion) {
            return (TiledTextureRegion) region;
        }
        return new TiledTextureRegion(region.getTexture(), region);
    }

    /** The width / height of one tile of the region (0 without a region). */
    public float getTileWidth() {
        return getTiledTextureRegion() == null ? 0.0F : getTiledTextureRegion().getTileWidth();
    }

    public float getTileHeight() {
        return getTiledTextureRegion() == null ? 0.0F : getTiledTextureRegion().getTileHeight();
    }

    // The names battle actors set the shown tile by (= setCurrentTileIndex).
    public void setFrame(final int index) {
        setCurrentTileIndex(index);
    }

    /** As setCurrentTileIndex (s56 cave clearing's gate). */
    public void setCurrentTile(final int index) {
        setCurrentTileIndex(index);
    }

    public void setFrameIndex(final int index) {
        setCurrentTileIndex(index);
    }

    public void setCurrentFrame(final int index) {
        setCurrentTileIndex(index);
    }

    /** The shown tile (currentTileIndex), read under the name setTileIndex sets it by. */
    public int getTileIndex() {
        return getCurrentTileIndex();
    }
    public void setTileIndex(final int index) {
        setCurrentTileIndex(index);
    }

    public void showFrame(final int index) {
        setCurrentTileIndex(index);
    }

    public void setSpriteIndex(final int index) {
        setCurrentTileIndex(index);
    }

    public void setBodyFrame(final int index) {
        setCurrentTileIndex(index);
    }

    /** Plays frames, each for frameDuration ms, loopCount extra times (= animate). */
    public void applyValue(final long frameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDuration, frames, loopCount, listener);
    }

    public void applyValues(final long[] frameDurations, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDurations, frames, loopCount, listener);
    }

    public TiledTextureRegion getTiledTextureRegion() {
        return (TiledTextureRegion) this.textureRegion;
    }

    /** getTiledTextureRegion under the name the shell game's cups use. */
    public TiledTextureRegion getTiledRegion() {
        return getTiledTextureRegion();
    }

    public int getCurrentTileIndex() {
        return this.currentTileIndex;
    }

    public void setCurrentTileIndex(final int index) {
        this.currentTileIndex = index;
    }

    /** setCurrentTileIndex under the one-off names the battle actors set their body's tile by. */
    public void setState(final int index) { setCurrentTileIndex(index); }
    public void setAnimation(final int index) { setCurrentTileIndex(index); }
    public void showEffect(final int index) { setCurrentTileIndex(index); }
    public void setBodyCounter(final int index) { setCurrentTileIndex(index); }
    public void setPose(final int index) { setCurrentTileIndex(index); }
    public void setAnimationState(final int index) { setCurrentTileIndex(index); }
    public void applyPose(final int index) { setCurrentTileIndex(index); }

    /** getTileCount under CalbeVanStageRandomizer's name. */
    public int getFrameCount() {
        return getTileCount();
    }

    public int getTileCount() {
        final TiledTextureRegion region = getTiledTextureRegion();
        return region == null ? 0 : region.getTileCount();
    }

    public boolean isAnimationRunning() {
        return this.animationRunning;
    }

    public AnimationData getAnimationData() {
        return this.animationData;
    }

    public AnimationListener getAnimationListener() {
        return this.animationListener;
    }

    public void setAnimationListener(final AnimationListener listener) {
        this.animationListener = listener;
    }

    // ---- animate ----

    /** All tiles, each shown for frameDuration ms, for ever. */
    public void animate(final long frameDuration) {
        animate(frameDuration, true);
    }

    public void animate(final long frameDuration, final boolean loop) {
        animate(frameDuration, loop, null);
    }

    public void animate(final long frameDuration, final boolean loop, final AnimationListener listener) {
        animate(frameDuration, loop ? LOOP_CONTINUOUS : 0, listener);
    }

    public void animate(final long frameDuration, final int loopCount) {
        animate(frameDuration, loopCount, null);
    }

    /** animate(long, int, AnimationListener) under the name BattleController.useItem calls (the item actor). */
    public void playAnimation(final long frameDuration, final int loopCount, final AnimationListener listener) {
        animate(frameDuration, loopCount, listener);
    }

    public void animate(final long frameDuration, final int loopCount, final AnimationListener listener) {
        animate(AnimationData.fill(frameDuration, getTileCount()), 0, getTileCount() - 1, loopCount, listener);
    }

    public void animate(final long frameDuration, final int[] frames, final int loopCount) {
        animate(frameDuration, frames, loopCount, null);
    }

    /** As animate(frameDuration, frames, loopCount, listener) (TavernStageAssets' piano). */
    public void animateRepeating(final long frameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDuration, frames, loopCount, listener);
    }

    public void animate(final long frameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(AnimationData.fill(frameDuration, frames.length), frames, loopCount, listener);
    }

    /** animate(frameDuration, frames, loopCount, listener) under the name the liquid puzzle's indicator uses. */
    public void animateLoop(final long frameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDuration, frames, loopCount, listener);
    }

    /** The given frames (tile indices), each shown for frameDuration ms, for ever. */
    public void animate(final long frameDuration, final int[] frames) {
        animate(frameDuration, frames, LOOP_CONTINUOUS, null);
    }

    public void animate(final long frameDuration, final int[] frames, final boolean loop) {
        animate(frameDuration, frames, loop ? LOOP_CONTINUOUS : 0, null);
    }

    public void animate(final long[] frameDurations) {
        animate(frameDurations, true);
    }

    public void animate(final long[] frameDurations, final boolean loop) {
        animate(frameDurations, 0, frameDurations.length - 1, loop ? LOOP_CONTINUOUS : 0, null);
    }

    public void animate(final long[] frameDurations, final boolean loop, final AnimationListener listener) {
        animate(frameDurations, 0, frameDurations.length - 1, loop ? LOOP_CONTINUOUS : 0, listener);
    }

    public void animate(final long[] frameDurations, final int loopCount) {
        animate(frameDurations, 0, frameDurations.length - 1, loopCount, null);
    }

    public void animate(final long[] frameDurations, final int loopCount, final AnimationListener listener) {
        animate(frameDurations, 0, frameDurations.length - 1, loopCount, listener);
    }

    /** The given frames (tile indices), for ever. */
    public void animate(final long[] frameDurations, final int[] frames) {
        animate(frameDurations, frames, LOOP_CONTINUOUS, null);
    }

    public void animate(final long[] frameDurations, final int[] frames, final boolean loop) {
        animate(frameDurations, frames, loop ? LOOP_CONTINUOUS : 0, null);
    }

    public void animate(final long[] frameDurations, final int[] frames, final int loopCount) {
        animate(frameDurations, frames, loopCount, null);
    }

    public void animate(final long[] frameDurations, final int[] frames, final AnimationListener listener) {
        animate(frameDurations, frames, LOOP_CONTINUOUS, listener);
    }

    public void animate(final long[] frameDurations, final int[] frames, final int loopCount, final AnimationListener listener) {
        this.animationData.set(frameDurations, frames, loopCount);
        start(listener);
    }

    public void animate(final long[] frameDurations, final int firstTileIndex, final int lastTileIndex, final boolean loop) {
        animate(frameDurations, firstTileIndex, lastTileIndex, loop ? LOOP_CONTINUOUS : 0, null);
    }

    public void animate(final long[] frameDurations, final int firstTileIndex, final int lastTileIndex, final int loopCount) {
        animate(frameDurations, firstTileIndex, lastTileIndex, loopCount, null);
    }

    public void animate(final long[] frameDurations, final int firstTileIndex, final int lastTileIndex, final int loopCount,
            final AnimationListener listener) {
        this.animationData.set(frameDurations, firstTileIndex, lastTileIndex, loopCount);
        start(listener);
    }

    public void animate(final AnimationData data) {
        animate(data, null);
    }

    public void animate(final AnimationData data, final AnimationListener listener) {
        this.animationData.set(data.frameDurations, data.frameCount, data.frames, data.firstFrameIndex, data.loopCount);
        start(listener);
    }

    private void start(final AnimationListener listener) {
        this.animationListener = listener;
        this.remainingLoopCount = this.animationData.getLoopCount();
        this.animationProgress = 0L;
        this.currentFrameIndex = 0;
        this.animationStartedFired = false;
        this.animationRunning = this.animationData.getFrameCount() > 0;
        if (this.animationRunning) {
            this.currentTileIndex = this.animationData.getTileIndex(0);
        }
    }

    // ---- the animation track (frames set first, started later) ----

    public void set(final long[] frameDurations, final int frameCount, final int[] frames, final int loopCount) {
        this.animationData.set(frameDurations, frameCount, frames, 0, loopCount);
    }

    public void setup(final long[] frameDurations, final int frameCount, final int[] frames, final int loopCount) {
        set(frameDurations, frameCount, frames, loopCount);
    }

    public void setFrames(final long[] frameDurations, final int frameCount, final int[] frames, final int loopCount) {
        set(frameDurations, frameCount, frames, loopCount);
    }

    public void setAnimation(final long[] frameDurations, final int frameCount, final int[] frames, final int loopCount) {
        set(frameDurations, frameCount, frames, loopCount);
    }

    /** Sets the track's frames and starts them. */
    public void animate(final long[] frameDurations, final int frameCount, final int[] frames, final int loopCount) {
        set(frameDurations, frameCount, frames, loopCount);
        start(this.animationListener);
    }

    // ---- animateFrames / animateWithDurations: the names other callers play frames by (a loop count of
    // Integer.MAX_VALUE means for ever) ----

    private static int loops(final int loopCount) {
        return loopCount == Integer.MAX_VALUE ? LOOP_CONTINUOUS : loopCount;
    }

    public void animateFrames(final long frameDuration, final int[] frames) {
        animate(frameDuration, frames, LOOP_CONTINUOUS, null);
    }

    public void animateFrames(final long frameDuration, final int[] frames, final int loopCount) {
        animate(frameDuration, frames, loops(loopCount), null);
    }

    public void animateFrames(final long frameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDuration, frames, loops(loopCount), listener);
    }

    public void animateFrames(final long[] frameDurations, final int[] frames) {
        animate(frameDurations, frames, LOOP_CONTINUOUS, null);
    }

    public void animateFrames(final long[] frameDurations, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDurations, frames, loops(loopCount), listener);
    }

    public void animateFrames(final long[] frameDurations, final int frameCount, final int[] frames, final int loopCount) {
        animate(frameDurations, frameCount, frames, loops(loopCount));
    }

    public void animateWithDurations(final long[] frameDurations, final int[] frames) {
        animate(frameDurations, frames, LOOP_CONTINUOUS, null);
    }

    public void animateWithDurations(final long[] frameDurations, final int[] frames, final int loopCount,
            final AnimationListener listener) {
        animate(frameDurations, frames, loops(loopCount), listener);
    }

    /** Starts the frames last set on the track. */
    public void startAnimation() {
        start(null);
    }

    /** startAnimation under the name the homestead bell (s63) plays by. */
    public void animate() {
        startAnimation();
    }

    /** animate(long) under the name the shore's beach waves (s51) use: every tile in turn, for ever. */
    public void animateFrames(final long frameDuration) {
        animate(frameDuration);
    }

    /** startAnimation(listener) under the name the dungeon's chest dialog uses after setting the frames. */
    public void animate(final AnimationListener listener) {
        startAnimation(listener);
    }

    /** As animate(frameDuration, frames, loopCount, listener) (the store's effect sprite, the crow). */
    public void playAnimation(final long frameDuration, final int[] frames, final int loopCount, final AnimationListener listener) {
        animate(frameDuration, frames, loopCount, listener);
    }

    /** As startAnimation(listener): plays the frames set on the animation track (the town's bakery merchant). */
    public void playAnimation(final AnimationListener listener) {
        startAnimation(listener);
    }

    public void startAnimation(final AnimationListener listener) {
        start(listener);
    }

    /** As startAnimation(listener): plays the frames set on the animation track (the cat and chicken idles). */
    public void playTrack(final AnimationListener listener) {
        start(listener);
    }

    /** As playTrack: the frames just set on the track play with this listener (the gruff familiar's gesture). */
    public void queueAction(final AnimationListener listener) {
        start(listener);
    }

    /** Every tile in turn, each shown for frameDuration ms, for ever (setDuration / setFrameDuration). */
    public void setDuration(final long frameDuration) {
        animate(frameDuration);
    }

    /** As setDuration (the town quest's stomper). */
    public void setAnimationDelay(final long frameDuration) { setDuration(frameDuration); }

    /** As setFrameDuration (the intersection's birds and bushes). */
    public void setAnimationDuration(final long frameDuration) {
        setFrameDuration(frameDuration);
    }

    public void setFrameDuration(final long frameDuration) {
        animate(frameDuration);
    }

    /** With false, the running animation ends after its current run; with true, it repeats for ever. */
    public void setLooping(final boolean looping) {
        if (looping) {
            this.animationData.loopCount = LOOP_CONTINUOUS;
        } else {
            this.animationData.loopCount = 0;
            this.remainingLoopCount = 0;
        }
    }

    public void setShaderProgram(final Object shaderProgram) {
        this.shaderProgram = shaderProgram;
    }

    /** Same as {@link #stopAnimation()}, under the name event.DispatchCallback kind 25 ends a sprite's animation by. */
    public void finishAnimation() {
        stopAnimation();
    }

    /** Same as {@link #stopAnimation()}. */
    public void stop() {
        stopAnimation();
    }

    public void stopAnimation() {
        this.animationRunning = false;
    }

    /** stopAnimation(tileIndex) under the name HomesteadStageAssets' bell timer calls (TaggedCallback kind 17): the swing ends on that tile. */
    public void playAnimation(final int tileIndex) {
        stopAnimation(tileIndex);
    }

    /** stopAnimation(tileIndex) under the name the haggle dialog's counter indicator uses. */
    public void stopAnimationAt(final int tileIndex) {
        stopAnimation(tileIndex);
    }

    public void stopAnimation(final int tileIndex) {
        this.animationRunning = false;
        this.currentTileIndex = tileIndex;
    }

    // ---- update ----

    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        if (this.animationRunning) {
            updateAnimation(secondsElapsed);
        }
    }

    private void updateAnimation(final float secondsElapsed) {
        final AnimationData data = this.animationData;
        final int loopCount = data.getLoopCount();
        final AnimationListener listener = this.animationListener;
        if (!this.animationStartedFired) {
            this.animationStartedFired = true;
            if (listener != null) {
                listener.onAnimationStarted(this, loopCount);
            }
            if (!this.animationRunning || data != this.animationData) {
                return;
            }
        }
        this.animationProgress += (long) (secondsElapsed * 1000000000L);
        final long duration = Math.max(1L, data.getAnimationDuration());
        while (this.animationProgress >= duration) {
            this.animationProgress -= duration;
            if (loopCount != LOOP_CONTINUOUS) {
                this.remainingLoopCount--;
                if (this.remainingLoopCount < 0) {
                    break;
                }
            }
            if (listener != null) {
                listener.onAnimationLoopFinished(this, this.remainingLoopCount, loopCount);
                if (!this.animationRunning) {
                    return;
                }
            }
        }
        if (loopCount == LOOP_CONTINUOUS || this.remainingLoopCount >= 0) {
            final int frameIndex = data.calculateCurrentFrameIndex(this.animationProgress);
            if (frameIndex != this.currentFrameIndex) {
                final int old = this.currentFrameIndex;
                this.currentFrameIndex = frameIndex;
                this.currentTileIndex = data.getTileIndex(frameIndex);
                if (listener != null) {
                    listener.onAnimationFrameChanged(this, old, frameIndex);
                }
            }
        } else {
            this.animationRunning = false;
            this.currentFrameIndex = data.getFrameCount() - 1;
            this.currentTileIndex = data.getTileIndex(this.currentFrameIndex);
            if (listener != null) {
                listener.onAnimationFinished(this);
            }
        }
    }
}
