/*
 * Animates an actor tagged GUARD_02 on a sheet laid out like Guard01Actor's, but its idle block is
 * one frame longer, so every later block sits one index higher. The frames are walking 0 to 19,
 * idle 20 to 26, stand loops 27 to 38 and id-keyed walk variants 39 to 53. Its String getters
 * build haggling keys from "actor_haggle_", the ActorType, a suffix and a number from
 * CommonUtils.randomInt(1, 4), joined by EffectHelper.joinWithType. Two of these getters choose
 * the suffix from their boolean argument. getStandFrame returns Integer.MIN_VALUE, and the
 * constructor forwards everything to ActorAbstract unchanged.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Guard02Actor extends ActorAbstract {

    public static final ActorType actorType = ActorType.GUARD_02;

    public Guard02Actor(
            final float pX, final float pY,
            final TiledTextureRegion pTextureRegion,
            final TiledTextureRegion pShadowTextureRegion,
            final boolean visible,
            final SceneType sceneType,
            final SceneContext sceneContext,
            final float activationArea,
            final float activationY) {

        super(  pX, pY,
                pTextureRegion, pShadowTextureRegion,
                visible,
                sceneType,
                sceneContext,
                activationArea,
                activationY);

    }//constructor

    @Override
    public final void animateWalk(final Direction direction, final long time) {

        // These are the same walk runs used by the other four-direction actors: five frames per
        // direction, played forward and back, so LEFT plays 10,11,12,13,14,13,12,11.
        switch (direction) {
            case UP:
                animateFrames(time, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                animateFrames(time, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(time, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(time, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
        }

    }

    @Override
    final public ActorType getActorType() { return actorType; }//getActorType

    @Override
    final public Color getTintColor() { return Color.a; }//getTintColor

    @Override
    public final String getIdleAnimation() {
        // A new random number is drawn on every call, so the key for the same actor can change
        // between calls.
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", ID);
    }//getIdleAnimation

    @Override
    final public String getWalkAnimation() {
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", ID);
    }//getWalkAnimation

    @Override
    public final String getTalkAnimation(final boolean lastTap) {
        // lastTap true appends "_reject_first", and false appends "_reject".
        if (lastTap) return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4));
        else return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
    }//getTalkAnimation

    @Override
    public final String getSitAnimation() {
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", ID);
    }//getSitAnimation

    @Override
    public final String getSpeechText(final boolean merchantTalk) {
        // merchantTalk true picks "_success_first" and false picks "_success". Guard01Actor
        // ignores this flag, always uses "_success" and uses an upper bound of 5.
        if (merchantTalk) return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1, 4));
        else return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
    }//getSpeechText

    @Override
    public final String getNameText() {
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", ID);
    }//getNameText

    @Override
    public final int getStandFrame() { return Integer.MIN_VALUE; }//getStandFrame

    @Override
    public final int getWalkFrames() { return 0; }//getWalkFrames

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean lookAtCustom) {

        // UP holds frame 22 alone. The other three directions each pass two frames with durations
        // 1500 and 150 in matching-length arrays; in Guard01Actor, LEFT is a single frame as well.
        switch (direction) {
            case UP:
                showFrame(22);
                break;
            case DOWN:
                animateFrames(new long[] {1500, 150}, new int[] {20, 21});
                break;
            case LEFT:
                animateFrames(new long[] {1500, 150}, new int[] {23, 24});
                break;
            case RIGHT:
                animateFrames(new long[] {1500, 150}, new int[] {25, 26});
                break;
        }

    }//playIdleAnimation

    @Override
    public final void playWalkAnimation(final Direction direction, final int id) {
        // There is no default branch, so an id other than 0 or 1 matches no case and starts
        // nothing.
        switch (id) {
            case 0:
                switch (direction) {
                    case UP:
                        // id 0 loops two-frame pairs with a value of 250, where Guard01Actor uses
                        // 400 for the same id.
                        animateFrames(250, new int[]{41, 42}, Integer.MAX_VALUE, null);
                        break;
                    case DOWN:
                        animateFrames(250, new int[]{39, 40}, Integer.MAX_VALUE, null);
                        break;
                    case LEFT:
                        animateFrames(250, new int[]{43, 44}, Integer.MAX_VALUE, null);
                        break;
                    case RIGHT:
                        animateFrames(250, new int[]{45, 46}, Integer.MAX_VALUE, null);
                        break;
                }

                // Needed because the breaks inside the nested switch only exit that switch.
                // Without it, id 0 would fall into case 1 and run that case's frame call as well.
                break;
            case 1:
                // id 1 is a second idle-style set: UP holds frame 49, and the other directions
                // alternate the pairs 47/48, 50/51 and 52/53 with the 1500 and 150 durations.
                switch (direction) {
                    case UP:
                        showFrame(49);
                        break;
                    case DOWN:
                        animateFrames(new long[] {1500, 150}, new int[] {47, 48});
                        break;
                    case LEFT:
                        animateFrames(new long[] {1500, 150}, new int[] {50, 51});
                        break;
                    case RIGHT:
                        animateFrames(new long[] {1500, 150}, new int[] {52, 53});
                        break;
                }
                break;
        }

    }//playWalkAnimation

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Three frames play forward, then the first frame followed by the other two in reverse, so
        // UP plays 30,31,32,30,32,31.
        switch (direction) {
            case DOWN:
                animateFrames(250, new int[] {27, 28, 29, 27, 29, 28}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250, new int[] {30, 31, 32, 30, 32, 31}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250, new int[] {33, 34, 35, 33, 35, 34}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250, new int[] {36, 37, 38, 36, 38, 37}, Integer.MAX_VALUE, null);
                break;
        }
    }//playStandAnimation
}//Guard02Actor
