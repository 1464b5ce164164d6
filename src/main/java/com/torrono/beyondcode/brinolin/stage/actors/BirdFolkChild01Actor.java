/*
 * Supplies the actor of type BIRD_FOLK_CHILD_01 with its default tint, its randomly numbered
 * haggle text keys and the frame sequences it plays for each facing direction. Each String getter
 * builds a key by joining the "actor_haggle_" prefix, the actorType constant, a suffix and a
 * random number through EffectHelper.joinWithType. No getter keeps state between calls. The
 * animation methods map a Direction to indices of the tiled texture: 0 to 19 for walking, 20 to 34
 * for idle, 35 to 46 for standing and 47 to 55 for walk steps. They hand these to the inherited
 * animateFrames or showFrame.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BirdFolkChild01Actor extends ActorAbstract {
    /**
     * Static constant returned by getActorType and used as the type part of every text key built
     * here.
     */
    public static final ActorType actorType = ActorType.BIRD_FOLK_CHILD_01;

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final int getStandFrame() {
        return 1;
    }

    @Override
    public final ActorType getActorType() { return actorType; }
    @Override public final Color getTintColor() { return CommonUtils.DEFAULT_TINT; }

    @Override
    public final String getWalkAnimation() {
        // The variant number comes from CommonUtils.randomInt(1, 3 + 1), and how that helper
        // treats the upper bound decides the highest number. A new number is drawn on every call,
        // so two calls can give different keys.
        final int rand = CommonUtils.randomInt(1, 3 + 1);
        // Returns a text key with the "_fail_response" suffix, not frame data.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_fail_response", rand);
    }

    @Override
    public final String getIdleAnimation() {
        final int rand = CommonUtils.randomInt(1, 3 + 1);
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_fail", rand);
    }

    @Override
    public final String getTalkAnimation(final boolean isReject) {
        // A true isReject selects "_reject_first" and a false one selects "_reject". Both use the
        // same 1 and 3 + 1 bounds.
        return EffectHelper.joinWithType(
                "actor_haggle_", this.actorType, isReject ? "_reject_first" : "_reject", CommonUtils.randomInt(1, 3 + 1));
    }

    @Override
    public final String getSitAnimation() {
        // The bound here is 4 + 1, one larger than for the fail and reject keys, so "_start" keys
        // can carry a higher variant number.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_start", CommonUtils.randomInt(1,  4 + 1));
    }

    @Override
    public final String getSpeechText(boolean isBalloon) {
        // isBalloon is never read, so every call returns a "_success" key.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_success", CommonUtils.randomInt(1, 3 + 1));
    }

    @Override
    public final String getNameText() {
        // This is the widest range in the class, with bounds 1 and 5 + 1.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_success_response", CommonUtils.randomInt(1,  5 + 1));
    }

    @Override
    public final void animateWalk(final Direction direction, final long frameRate) {
        // A null direction makes this switch throw NullPointerException. A constant without a case
        // calls nothing.
        switch (direction) {
            case DOWN:
                // The frames run 0 to 4 and back through 3 to 1, eight entries in all, so
                // repeating the loop never shows an end frame twice. UP, LEFT and RIGHT each take
                // the next block of five indices.
                this.animateFrames(frameRate, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(frameRate, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                this.animateFrames(frameRate, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(frameRate, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
            default: break;
        }
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean fastMove) {
        // With fastMove set, the idle is a short two-frame loop or a still frame instead of the
        // long loops in the else branch.
        if (fastMove) {
            switch (direction) {
                case DOWN:
                    // Durations pair with frames by index: frame 20 is held for 1250 and frame 21
                    // for 250, five times shorter.
                    this.animateFrames(new long[] {1250L, 250L}, new int[] {20, 21});
                    break;
                case UP:
                    // Facing UP, this idle has a single frame, so it is shown still.
                    this.showFrame(24);
                    break;
                case LEFT:
                    this.animateFrames(new long[] {1250L, 250L}, new int[] {27, 28});
                    break;
                case RIGHT:
                    this.animateFrames(new long[] {1250L, 250L}, new int[] {31, 32});
                    break;
                default: break;
            }
        } else {
            switch (direction) {
                case DOWN:
                    // Twelve entries at 250 each make a 3000-long pass. The base pose alternates
                    // between 20 and 21, and each is followed by 22, 23, 22.
                    this.animateFrames(250L, new int[] {20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22},
                            Integer.MAX_VALUE, null);
                    break;
                case UP:
                    this.animateFrames(250L, new int[] {24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    this.animateFrames(250L, new int[] {27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29},
                            Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    this.animateFrames(250L, new int[] {31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33},
                            Integer.MAX_VALUE, null);
                    break;
                default: break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int step) {
        // Reads the inherited fastMove field so that the idle fallback matches the actor's current
        // mode.
        final boolean fastMove = this.fastMove;
        // Only steps 0 and 1 are handled. Any other step value calls nothing.
        if (step == 0) {
            switch (direction) {
                case DOWN:
                    this.animateFrames(250L, new int[] {47, 48, 49, 48}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    this.animateFrames(250L, new int[] {50, 51, 52, 51}, Integer.MAX_VALUE, null);
                    break;
                // At step 0, LEFT and RIGHT have no step frames and fall back to the idle
                // animation.
                default: this.playIdleAnimation(direction, fastMove); break;
            }
        } else if (step == 1) {
            switch (direction) {
                case DOWN:
                    // At step 1 only DOWN has frames, 53 to 55. UP and the sideways directions go
                    // to idle.
                    this.animateFrames(250L, new int[] {53, 54, 55, 54}, Integer.MAX_VALUE, null);
                    break;
                default: this.playIdleAnimation(direction, fastMove); break;
            }
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Each direction loops three standing frames with the middle one repeated, for example 35,
        // 36, 37, 36 for DOWN.
        switch (direction) {
            case DOWN:
                this.animateFrames(250L, new int[] {35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(250L, new int[] {38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                this.animateFrames(250L, new int[] {41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(250L, new int[] {44, 45, 46, 45}, Integer.MAX_VALUE, null);
                break;
            default: break;
        }
    }

    public BirdFolkChild01Actor(final float x,
                                final float y,
                                final TiledTextureRegion texture,
                                final TiledTextureRegion shadowTexture,
                                final boolean isBattleScene,
                                final SceneType sceneType,
                                final SceneContext sceneContext,
                                final float targetX,
                                final float targetY) {
        // Passes every argument unchanged to ActorAbstract. The class adds no instance state.
        super(x, y, texture, shadowTexture, isBattleScene, sceneType, sceneContext, targetX, targetY);
    }
}
