/*
 * A sprite at 2.2 times scale that carries one main AnimatedSprite and two looping segment
 * sprites, and drives the main sprite through chained frame sequences. Each play method either
 * calls animate with a frame list or writes durations and frames into animationData with set, then
 * attaches a MixStepListener or MixSequenceListener that decides what plays next. When an
 * animation finishes, the step listeners restart the method that attached them: step 3 replays
 * playSimpleAnimation, step 7 playRandomEffect and step 0 playHitAnimation. The fall and rise
 * sequences report to a caller's ActionListener instead. After a() the child sprites are gone, so
 * no play method may be called.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;

public final class MixGameBoard
extends sprite.Sprite {
    public static final int DEFAULT_FRAME = 0;
    public final sprite.AnimatedSprite[] segments;
    public sprite.AnimatedSprite animatedSprite;

    public MixGameBoard(region.TextureRegion textureRegion, geometry.TiledTextureRegion tiledTextureRegion, geometry.TiledTextureRegion tiledTextureRegion2, scene.SceneContext manager) {
        // Scale centre (0, 0) makes the 2.2 scale grow the board right and down from its fixed
        // top-left corner at (626, 298).
        super(626.0f, 298.0f, textureRegion, manager);
        this.setScaleCenter(0.0f, 0.0f);
        this.setScale(2.2f);
        this.animatedSprite = new sprite.AnimatedSprite(9.0f, -15.0f, tiledTextureRegion, manager);
        this.attachChild(this.animatedSprite);
        this.segments = new sprite.AnimatedSprite[2];
        // Both segments use the same tiled region; the second is flipped on both axes to mirror
        // the first.
        this.segments[0] = new sprite.AnimatedSprite(5.0f, 15.0f, tiledTextureRegion2, manager);
        this.segments[1] = new sprite.AnimatedSprite(8.0f, 15.0f, tiledTextureRegion2, manager);
        this.segments[1].setFlippedHorizontal(true);
        this.segments[1].setFlippedVertical(true);
        int n = 0;
        while (n < 2) {
            sprite.AnimatedSprite segment = this.segments[n];
            this.attachChild(segment);
            segment.setScale(0.5f);
            segment.animate(0x96L);
            ++n;
        }
    }

    public final void playRandomEffect() {
        int n = 0;
        // The roll picks one of three effects: below 90, the five frames 0, 4, 5, 6, 7; from 90 to
        // 94, an eight-frame track peaking on frame 15, held 500; 95 and up, the same timings
        // peaking on 16 and 17, with 17 held 500. A roll of 92, for example, loads the second
        // track.
        int n2 = CommonUtils.randomInt(0, 100);
        MixStepListener mixStepListener = new MixStepListener(this, 7);
        int n3 = n2;
        MixStepListener animationListener = mixStepListener;
        if (n3 < 90) {
            this.animatedSprite.animate(250L, new int[]{0, 4, 5, 6, 7}, n, animationListener);
            return;
        }
        if (n3 < 95) {
            long[] lArray = new long[]{250L, 250L, 250L, 250L, 500L, 200L, 200L, 200L};
            int[] nArray = new int[]{0, 12, 13, 14, 15, 14, 13, 12};
            sprite.AnimatedSprite animatedSprite = this.animatedSprite;
            sprite.AnimationData animationTrack = animatedSprite.animationData;
            // getClass() forces a NullPointerException if the track is missing, before set writes
            // the eight parallel durations and frames.
            animationTrack.getClass();
            animationTrack.set(lArray, 8, nArray, 0);
            animatedSprite.setAnimationListener(mixStepListener);
            return;
        }
        long[] lArray = new long[]{250L, 250L, 250L, 250L, 500L, 200L, 200L, 200L};
        int[] nArray = new int[]{0, 12, 13, 16, 17, 16, 13, 12};
        sprite.AnimatedSprite animatedSprite = this.animatedSprite;
        sprite.AnimationData animationTrack = animatedSprite.animationData;
        animationTrack.getClass();
        animationTrack.set(lArray, 8, nArray, DEFAULT_FRAME);
        animatedSprite.setAnimationListener(mixStepListener);
    }

    public static void playHitAnimation(MixGameBoard mixGameBoard) {
        int n = 50;
        // Even split: rolls below 50 play frames 39, 40 and the rest play 41, 42, both at 600 per
        // frame.
        int n2 = CommonUtils.randomInt(0, 100);
        MixStepListener mixStepListener = new MixStepListener(mixGameBoard, 0);
        int n3 = n2;
        MixStepListener animationListener = mixStepListener;
        if (n3 < n) {
            mixGameBoard.animatedSprite.animate(600L, new int[]{39, 40}, 2, animationListener);
            return;
        }
        mixGameBoard.animatedSprite.animate(600L, new int[]{41, 42}, 2, animationListener);
    }

    /** The board goes back to its idle loop (after a result's mixer animation, MixGameCallback kinds 7/8). */
    public final void finish() {
        playSimpleAnimation();
    }

    /** The board's closing frames after a success (MixGameCallback kind 8): the rise sequence, then the listener. */
    public final void playExitAnimation(ActionListener actionListener) {
        playRiseSequence(actionListener);
    }

    public final void playSimpleAnimation() {
        // Twelve-frame idle loop, 0, 1, 2, 1 twice, then 0, 1, 3, 1; step 3 calls this method
        // again when it finishes.
        this.animatedSprite.animate(250L, new int[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 3, 1}, DEFAULT_FRAME, new MixStepListener(this, 3));
    }

    public final void playFallSequence(ActionListener actionListener) {
        // Frames 0, 8, 9, 10, 11, 0, with 11 held 250 and the rest 150; mode 1 calls
        // actionListener.onComplete when the track finishes.
        long[] lArray = new long[]{150L, 150L, 150L, 150L, 250L, 150L};
        int[] nArray = new int[]{0, 8, 9, 10, 11, DEFAULT_FRAME};
        sprite.AnimatedSprite animatedSprite = this.animatedSprite;
        MixSequenceListener mixSequenceListener = new MixSequenceListener(this, actionListener, 1);
        sprite.AnimationData animationTrack = animatedSprite.animationData;
        animationTrack.getClass();
        animationTrack.set(lArray, 6, nArray, DEFAULT_FRAME);
        animatedSprite.setAnimationListener(mixSequenceListener);
    }

    public final void playRiseSequence(ActionListener actionListener) {
        // The fall sequence reversed: frame 11 is held first, then 10 down to 8, ending on frame
        // 0.
        long[] lArray = new long[]{150L, 250L, 150L, 150L, 150L, 150L};
        int[] nArray = new int[]{0, 11, 10, 9, 8, DEFAULT_FRAME};
        sprite.AnimatedSprite animatedSprite = this.animatedSprite;
        MixSequenceListener mixSequenceListener = new MixSequenceListener(this, actionListener, 2);
        sprite.AnimationData animationTrack = animatedSprite.animationData;
        animationTrack.getClass();
        animationTrack.set(lArray, 6, nArray, DEFAULT_FRAME);
        animatedSprite.setAnimationListener(mixSequenceListener);
    }

    @Override
    public final void a() {
        // Children are detached, disposed and nulled, the segments and then the main sprite,
        // before the superclass teardown runs; any later play call meets a null animatedSprite.
        int n = 0;
        while (n < this.segments.length) {
            this.segments[n].detachSelf();
            this.segments[n].dispose();
            this.segments[n] = null;
            ++n;
        }
        this.animatedSprite.detachSelf();
        this.animatedSprite.dispose();
        this.animatedSprite = null;
        super.a();
    }
}
