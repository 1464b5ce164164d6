/*
 * Supplies the frame sequences and the haggling text keys for one actor type. Each string getter
 * draws a new variant from CommonUtils.randomInt(1, 4) and joins a prefix, this type's tag, a
 * suffix and the variant through EffectHelper.joinWithType, so each call may return a different
 * key. Direction-based methods pick frame indices and pass them to the inherited animateFrames or
 * showFrame. playWalkAnimation responds only to variant 0 or 1, and a direction with no sequence
 * there drops to playIdleAnimation, which takes the fastMove flag as its passive argument.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Dwarf02Actor extends ActorAbstract {
    /**
     * Type tag returned by getActorType and used in each joined key.
     */
    public static final ActorType actorType = ActorType.DWARF_02;

    @Override
    public final ActorType getActorType() {
        return actorType;
    }


    @Override
    public final Color getTintColor() {
        // Takes its tint from CommonUtils.getDefaultColor.
        return CommonUtils.getDefaultColor();
    }

    @Override
    public final int getStandFrame() {
        return 1;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    /**
     * Builds the key with the "_fail" suffix and a variant drawn fresh on each call.
     */
    @Override
    public final String getIdleAnimation() {
        final int variant = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", variant);
    }


    @Override
    public final String getWalkAnimation() {
        final int variant = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", variant);
    }


    /**
     * A true success picks "_reject_first", a false one "_reject".
     */
    @Override
    public final String getTalkAnimation(boolean success) {
        final int variant = CommonUtils.randomInt(1, 4);
        if (success) {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", variant);
        } else {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", variant);
        }
    }


    /**
     * Uses the "_start" suffix with a new random variant.
     */
    @Override
    public final String getSitAnimation() {
        final int variant = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", variant);
    }


    /**
     * A true success picks "_success_first", a false one "_success".
     */
    @Override
    public final String getSpeechText(boolean success) {
        final int variant = CommonUtils.randomInt(1, 4);
        if (success) {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", variant);
        } else {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", variant);
        }
    }


    /**
     * Uses the "_success_response" suffix.
     */
    @Override
    public final String getNameText() {
        final int variant = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", variant);
    }

    /**
     * Passive down, left and right alternate two frames held 1250 then 250, a five-to-one split,
     * while up stays on frame 24. The active branch loops longer sequences at 250 per frame, with
     * left on 27-30 and right on 31-34. A null direction throws NullPointerException from the
     * switch.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean isPassive) {
        if (isPassive) {
            switch (direction) {
                case DOWN:
                    this.animateFrames(new long[]{1250L, 250L}, new int[]{20, 21});
                    break;
                case LEFT:
                    this.animateFrames(new long[]{1250L, 250L}, new int[]{27, 28});
                    break;
                case RIGHT:
                    this.animateFrames(new long[]{1250L, 250L}, new int[]{31, 32});
                    break;
                case UP:
                    this.showFrame(24);
                    break;
            }
        } else {
            switch (direction) {
                case DOWN:
                    // One pass is 12 × 250 = 3000, with base frame 20 or 21 every fourth entry.
                    this.animateFrames(250L, new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    this.animateFrames(250L, new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    this.animateFrames(250L, new int[]{31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    // Active up loops four entries from frame 24, a 1000 cycle.
                    this.animateFrames(250L, new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
            }
        }

    }

    /**
     * Walk poses fill frames 0-19, five per direction, played out and back over eight entries; a
     * frequency of 90 gives a 720 stride.
     */
    @Override
    public final void animateWalk(Direction direction, long frequency) {
        switch (direction) {
            case LEFT:
                this.animateFrames(frequency, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(frequency, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(frequency, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                this.animateFrames(frequency, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
        }

    }

    /**
     * Variant 0 covers down and up and variant 1 only down; any other variant skips every case and
     * makes no call.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int variant) {
        // fastMove picks which idle branch the fallback plays.
        final boolean isPassive = this.fastMove;

        switch (variant) {
            case 0:
                switch (direction) {
                    case DOWN:
                        // Frames 47-49 loop out and back over four entries, one pass every 1000.
                        this.animateFrames(250L, new int[]{47, 48, 49, 48}, Integer.MAX_VALUE, null);
                        break;
                    case UP:
                        this.animateFrames(250L, new int[]{50, 51, 52, 51}, Integer.MAX_VALUE, null);
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
            case 1:
                switch (direction) {
                    case DOWN:
                        // Variant 1 loops frames 54 to 56 out and back at 250 each.
                        this.animateFrames(250L, new int[]{54, 55, 56, 55}, Integer.MAX_VALUE, null);
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
        }

    }

    /**
     * Stand frames 35 to 46 come in threes per direction, played forward only, so each loop wraps
     * from the last frame to the first every 750.
     */
    @Override
    public final void playStandAnimation(Direction direction) {
        switch (direction) {
            case LEFT:
                this.animateFrames(250L, new int[]{41, 42, 43}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(250L, new int[]{44, 45, 46}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(250L, new int[]{38, 39, 40}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                this.animateFrames(250L, new int[]{35, 36, 37}, Integer.MAX_VALUE, null);
                break;
        }

    }

    /**
     * Passes all arguments through to ActorAbstract unchanged.
     */
    public Dwarf02Actor(float pX, float pY, TiledTextureRegion pTiledTextureRegion, TiledTextureRegion pShadowTexture, boolean pFastMove, SceneType pParentSceneType, SceneContext pContext, float pFloorY, float pYOrder) {
        super(pX, pY, pTiledTextureRegion, pShadowTexture, pFastMove, pParentSceneType, pContext, pFloorY, pYOrder);
    }
}
