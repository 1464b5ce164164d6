package sprite;

import java.util.Arrays;

/**
 * What an animated sprite plays (AnimationData): the frames (tile indices), the duration of each
 * frame in milliseconds and how many times it repeats after the first run (-1: for ever).
 */
public class AnimationData {

    public static final int LOOP_CONTINUOUS = -1;

    public long[] frameDurations;
    public int[] frames;
    public int frameCount;
    public int firstFrameIndex;
    public int loopCount;
    public long[] frameEndsInNanoseconds;
    public long animationDuration;

    public AnimationData() {
    }

    public AnimationData(final long[] frameDurations, final int[] frames, final int loopCount) {
        set(frameDurations, frames, loopCount);
    }

    /** Frames firstFrameIndex .. firstFrameIndex + frameDurations.length - 1 when frames is null. */
    public void set(final long[] frameDurations, final int frameCount, final int[] frames, final int firstFrameIndex, final int loopCount) {
        this.frameDurations = frameDurations.clone();
        this.frameCount = frameCount;
        this.frames = frames == null ? null : frames.clone();
        this.firstFrameIndex = firstFrameIndex;
        this.loopCount = loopCount;
        this.frameEndsInNanoseconds = new long[frameCount];
        long end = 0L;
        for (int i = 0; i < frameCount; i++) {
            end += frameDurations[Math.min(i, frameDurations.length - 1)] * 1000000L;
            this.frameEndsInNanoseconds[i] = end;
        }
        this.animationDuration = end;
    }

    public void set(final long[] frameDurations, final int[] frames, final int loopCount) {
        set(frameDurations, frameDurations.length, frames, 0, loopCount);
    }

    /** (durations, frame count, frames, loop count): the callers' four-argument form. */
    public void set(final long[] frameDurations, final int frameCount, final int[] frames, final int loopCount) {
        set(frameDurations, frameCount, frames, 0, loopCount);
    }

    public void set(final long[] frameDurations, final int firstFrameIndex, final int lastFrameIndex, final int loopCount) {
        set(frameDurations, lastFrameIndex - firstFrameIndex + 1, null, firstFrameIndex, loopCount);
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public long getAnimationDuration() {
        return this.animationDuration;
    }

    /** The tile index shown at position n of the animation. */
    public int getTileIndex(final int n) {
        return this.frames != null ? this.frames[n] : this.firstFrameIndex + n;
    }

    /** The position in the animation shown after the given time into one run. */
    public int calculateCurrentFrameIndex(final long elapsedNanoseconds) {
        for (int i = 0; i < this.frameCount; i++) {
            if (this.frameEndsInNanoseconds[i] > elapsedNanoseconds) {
                return i;
            }
        }
        return this.frameCount - 1;
    }

    public static long[] fill(final long frameDuration, final int count) {
        final long[] durations = new long[count];
        Arrays.fill(durations, frameDuration);
        return durations;
    }
}
