/*
 * Drives the sprite animation of one actor type by turning a facing direction and a mode into
 * frame indices of its tiled texture, which it hands to the inherited animateFrames and showFrame
 * calls. All six string getters return null, so this type supplies no animation or text keys.
 * playWalkAnimation has special down-facing sequences for animationType 1 to 4 and otherwise falls
 * back to playIdleAnimation, passing the fastMove flag as the passive argument. animateWalk takes
 * its frame time from the caller, while every other looped sequence uses a fixed 250.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public class DragonConjurerActor extends ActorAbstract {
    /**
     * One type tag shared by every instance and returned by getActorType.
     */
    public static final ActorType actorType = ActorType.DRAGON_CONJURER;

    @Override
    public final ActorType getActorType() {
        return actorType;
    }


    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final int getStandFrame() { return 2; }

    @Override
    public final int getWalkFrames() {
        return 1;
    }

    @Override
    public final String getIdleAnimation() {
        // Like the five string getters after it, this yields null rather than a key.
        return null;
    }


    @Override
    public final String getWalkAnimation() {
        return null;
    }


    @Override
    public final String getTalkAnimation(boolean success) {
        return null;
    }


    @Override
    public final String getSitAnimation() {
        return null;
    }


    @Override
    public final String getSpeechText(boolean success) {
        return null;
    }


    @Override
    public final String getNameText() {
        return null;
    }

    /**
     * With isPassive true, down, left and right alternate two frames with uneven times and up
     * holds frame 24 still; with it false, each direction loops a longer sequence at 250 per
     * frame. Switching on a null direction throws NullPointerException, and a Direction outside
     * these four cases starts nothing.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean isPassive) {
        if (isPassive) {
            switch (direction) {
                case DOWN:
                    // The first frame is held for 1250 and the second for 250, so the resting pose
                    // shows five times as long as the blink frame.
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
                    // Twelve entries at 250 each make one pass last 12 × 250 = 3000, and the base
                    // pose 20 or 21 comes back every fourth entry.
                    this.animateFrames(250L, new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    this.animateFrames(250L, new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    this.animateFrames(250L, new int[]{31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    // Up starts its four-entry loop on frame 24, the same frame the passive branch
                    // shows still.
                    this.animateFrames(250L, new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
            }
        }

    }

    /**
     * Walk frames fill 0 to 19 in blocks of five per direction: down 0-4, up 5-9, left 10-14,
     * right 15-19. Each sequence runs out and back without repeating its ends, so eight entries
     * loop with no stutter; a frequency of 100 gives one stride of 8 × 100 = 800.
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
     * Only down has special sequences, picked by animationType 1 to 4 from frames 47 to 55. Any
     * other direction, and any other animationType, falls back to playIdleAnimation.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int animationType) {
        // fastMove becomes the isPassive argument of the idle fallback, so it picks between the
        // two-frame idle and the long looped idle.
        final boolean isPassive = this.fastMove;

        switch (animationType) {
            case 1:
                switch (direction) {
                    case DOWN:
                        // Unlike cases 2 to 4, this uses the per-frame duration form: 47 shows for
                        // 1250, then 48 for 250.
                        this.animateFrames(new long[]{1250L, 250L}, new int[]{47, 48});
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
            case 2:
                switch (direction) {
                    case DOWN:
                        this.animateFrames(250L, new int[]{49, 50, 51, 50}, Integer.MAX_VALUE, null);
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
            case 3:
                switch (direction) {
                    case DOWN:
                        // The slower 350 frame time gives a two-frame cycle of 700.
                        this.animateFrames(350L, new int[]{52, 53}, Integer.MAX_VALUE, null);
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
            case 4:
                switch (direction) {
                    case DOWN:
                        // Starts on frame 52 like case 3, then loops through 54 and 55.
                        this.animateFrames(250L, new int[]{52, 54, 55, 54}, Integer.MAX_VALUE, null);
                        break;
                    default:
                        this.playIdleAnimation(direction, isPassive);
                }
                break;
            default:
                this.playIdleAnimation(direction, isPassive);
        }

    }

    /**
     * Stand loops use frames 35 to 46, three per direction, played out and back over four entries
     * at 250, so one cycle lasts 1000.
     */
    @Override
    public final void playStandAnimation(Direction direction) {
        switch (direction) {
            case LEFT:
                this.animateFrames(250L, new int[]{41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(250L, new int[]{44, 45, 46, 45}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(250L, new int[]{38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                this.animateFrames(250L, new int[]{35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;
        }

    }

    /**
     * Passes every argument unchanged to ActorAbstract; the class adds no instance state of its
     * own.
     */
    public DragonConjurerActor(float pX, float pY, TiledTextureRegion pTiledTextureRegion, TiledTextureRegion pShadowTexture, boolean pFastMove, SceneType pParentSceneType, SceneContext pContext, float pFloorY, float pYOrder) {
        super(pX, pY, pTiledTextureRegion, pShadowTexture, pFastMove, pParentSceneType, pContext, pFloorY, pYOrder);
    }
}
