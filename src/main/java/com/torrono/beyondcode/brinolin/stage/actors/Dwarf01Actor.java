/*
 * Animates one actor type and builds the string keys it shows while haggling. Each string getter
 * draws a fresh variant from CommonUtils.randomInt(1, 4) and passes a fixed prefix, this type's
 * tag, a suffix and that variant to EffectHelper.joinWithType, so two calls may give different
 * keys. Idle, walk and stand methods map a direction to frame indices and hand them to
 * animateFrames or showFrame. playWalkAnimation only acts for variant 0 or 1 and sends directions
 * it has no sequence for to playIdleAnimation, with fastMove as the passive flag.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Dwarf01Actor extends ActorAbstract {
    /**
     * The type tag returned by getActorType and fed into every key built below.
     */
    public static final ActorType actorType = ActorType.DWARF_01;

    @Override
    public final ActorType getActorType() {
        return actorType;
    }


    @Override
    public final Color getTintColor() {
        // The tint comes from CommonUtils.getDefaultColor rather than a constant of this class.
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

    @Override
    public final String getIdleAnimation() {
        // The variant is drawn on each call, so repeated calls can name different keys.
        final int variant = CommonUtils.randomInt(1, 4);
        // Despite the getter's name, the key is built with the "_fail" suffix.
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", variant);
    }


    @Override
    public final String getWalkAnimation() {
        final int variant = CommonUtils.randomInt(1, 4);
        // Uses the "_fail_response" suffix.
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", variant);
    }


    @Override
    public final String getTalkAnimation(boolean success) {
        final int variant = CommonUtils.randomInt(1, 4);
        // success picks the "_reject_first" suffix, otherwise "_reject".
        if (success) {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", variant);
        } else {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", variant);
        }
    }


    @Override
    public final String getSitAnimation() {
        final int variant = CommonUtils.randomInt(1, 4);
        // Uses the "_start" suffix.
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", variant);
    }


    @Override
    public final String getSpeechText(boolean success) {
        final int variant = CommonUtils.randomInt(1, 4);
        // success picks "_success_first", otherwise "_success".
        if (success) {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", variant);
        } else {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", variant);
        }
    }


    @Override
    public final String getNameText() {
        final int variant = CommonUtils.randomInt(1, 4);
        // Uses the "_success_response" suffix.
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", variant);
    }

    /**
     * Passive down, left and right alternate two frames held 1250 and 250; up shows frame 24 still
     * in both branches. Left idles on 25-28 and right on 29-32. A null direction throws
     * NullPointerException from the switch.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean isPassive) {
        if (isPassive) {
            switch (direction) {
                case DOWN:
                    this.animateFrames(new long[]{1250L, 250L}, new int[]{20, 21});
                    break;
                case LEFT:
                    this.animateFrames(new long[]{1250L, 250L}, new int[]{25, 26});
                    break;
                case RIGHT:
                    this.animateFrames(new long[]{1250L, 250L}, new int[]{29, 30});
                    break;
                case UP:
                    this.showFrame(24);
                    break;
            }
        } else {
            switch (direction) {
                case DOWN:
                    // Twelve entries at 250 each make a 3000 pass that comes back to 20 or 21
                    // every fourth entry.
                    this.animateFrames(250L, new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    this.animateFrames(250L, new int[]{25, 27, 28, 27, 25, 27, 28, 27, 26, 27, 28, 27}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    this.animateFrames(250L, new int[]{29, 31, 32, 31, 29, 31, 32, 31, 30, 31, 32, 31}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    this.showFrame(24);
                    break;
            }
        }

    }

    /**
     * Frames 0 to 19 hold five walk poses per direction, played out and back over eight entries,
     * so a frequency of 100 gives an 800 stride.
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
     * Variant 0 has sequences for down and up, variant 1 only for down. Any other variant matches
     * no case, so no animation call is made and the current one keeps running.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int variant) {
        // fastMove becomes the isPassive argument, choosing between the two-frame and the looped
        // idle.
        final boolean isPassive = this.fastMove;

        switch (variant) {
            case 0:
                switch (direction) {
                    case DOWN:
                        // Frames 45-47 loop out and back over four entries, one pass every 1000.
                        this.animateFrames(250L, new int[]{45, 46, 47, 46}, Integer.MAX_VALUE, null);
                        break;
                    case UP:
                        this.animateFrames(250L, new int[]{48, 49, 50, 49}, Integer.MAX_VALUE, null);
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
            case 1:
                switch (direction) {
                    case DOWN:
                        this.animateFrames(250L, new int[]{51, 52, 53, 52}, Integer.MAX_VALUE, null);
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
        }

    }

    /**
     * Each direction cycles three frames from 33 to 44 forward only, so the loop jumps from the
     * last frame straight back to the first, every 3 × 250 = 750.
     */
    @Override
    public final void playStandAnimation(Direction direction) {
        switch (direction) {
            case LEFT:
                this.animateFrames(250L, new int[]{39, 40, 41}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(250L, new int[]{42, 43, 44}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(250L, new int[]{36, 37, 38}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                this.animateFrames(250L, new int[]{33, 34, 35}, Integer.MAX_VALUE, null);
                break;
        }

    }

    /**
     * Hands every argument unchanged to ActorAbstract.
     */
    public Dwarf01Actor(float pX, float pY, TiledTextureRegion pTiledTextureRegion, TiledTextureRegion pShadowTexture, boolean pFastMove, SceneType pParentSceneType, SceneContext pContext, float pFloorY, float pYOrder) {
        super(pX, pY, pTiledTextureRegion, pShadowTexture, pFastMove, pParentSceneType, pContext, pFloorY, pYOrder);
    }
}
