/*
 * Animates an actor tagged GUARD_01, and its String getters build haggling resource keys. Each key
 * joins "actor_haggle_", the ActorType, a suffix such as "_fail", "_reject", "_start" or
 * "_success", and a random number from CommonUtils.randomInt, using EffectHelper.joinWithType, so
 * repeated calls can return different keys. The method names do not describe these keys:
 * getIdleAnimation, for example, returns a "_fail" key and getNameText a "_success_response" key.
 * The frames split into walking 0 to 19, idle 20 to 25, stand loops 26 to 37 and two id-keyed walk
 * variants 38 to 49. The constructor forwards its arguments to ActorAbstract unchanged.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Guard01Actor extends ActorAbstract {

    public static final ActorType actorType = ActorType.GUARD_01;

    public Guard01Actor(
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
    final public String getIdleAnimation() {
        // A new number is drawn on every call. The bounds (1, 4) are shared by every getter here
        // except getSpeechText, which uses (1, 5).
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", ID);
    }//getIdleAnimation

    @Override
    final public String getWalkAnimation() {
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", ID);
    }//getWalkAnimation

    @Override
    final public String getTalkAnimation(final boolean lastTap) {
        // lastTap picks the suffix: true gives "_reject_first" and false gives "_reject".
        if (lastTap) return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4));
        else return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
    }//getTalkAnimation

    @Override
    final public String getSitAnimation() {
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", ID);
    }//getSitAnimation

    @Override
    final public String getSpeechText(final boolean merchantTalk) {
        // merchantTalk is not read, and the upper bound is 5 where the other getters use 4.
        int ID = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", ID);
    }//getSpeechText

    @Override
    final public String getNameText() {
        int ID = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", ID);
    }//getNameText

    /**
     * Returns 1, where the goblin, grandma, gruff and Guard02 actors return Integer.MIN_VALUE.
     */
    @Override
    final public int getStandFrame() { return 1; }//getStandFrame

    @Override
    final public int getWalkFrames() { return 0; }//getWalkFrames

    @Override
    final public void playIdleAnimation(final Direction direction, final boolean lookAtCustom) {

        // UP and LEFT each hold a single frame (22 and 23). DOWN and RIGHT each pass two
        // durations, 1500 and 150, alongside two frames, so each pair of arrays has to stay the
        // same length.
        switch (direction) {
            case UP:
                showFrame(22);
                break;
            case DOWN:
                animateFrames(new long[] {1500, 150}, new int[] {20, 21});
                break;
            case LEFT:
                showFrame(23);
                break;
            case RIGHT:
                animateFrames(new long[] {1500, 150}, new int[] {24, 25});
                break;
        }

    }//playIdleAnimation

    @Override
    final public void playWalkAnimation(final Direction direction, final int id) {
         // The id selects the variant and the direction selects the frames. id 0 loops a two-frame
         // pair for each direction at 400, id 1 loops a pair at 250 for UP and DOWN only, and any
         // other id does nothing.
         switch (id) {
             case 0:
                 switch (direction) {
                     case UP:
                         animateFrames(400, new int[]{40, 41}, Integer.MAX_VALUE, null);
                         break;
                     case DOWN:
                         animateFrames(400, new int[]{38, 39}, Integer.MAX_VALUE, null);
                         break;
                     case LEFT:
                         animateFrames(400, new int[]{42, 43}, Integer.MAX_VALUE, null);
                         break;
                     case RIGHT:
                         animateFrames(400, new int[]{44, 45}, Integer.MAX_VALUE, null);
                         break;
                 }

                 // Ends case 0 of the outer switch. The breaks inside only leave the inner switch,
                 // so without this one, id 0 would fall into case 1 and its animateFrames call
                 // would run as well.
                 break;
            case 1:
                 switch (direction) {
                     case UP:
                         animateFrames(250, new int[]{48, 49}, Integer.MAX_VALUE, null);
                         break;
                     case DOWN:
                         animateFrames(250, new int[]{46, 47}, Integer.MAX_VALUE, null);
                         break;
                     // LEFT falls through to RIGHT, and both show the idle pose instead: LEFT
                     // becomes showFrame(23) and RIGHT the 24,25 pair.
                     case LEFT:
                     case RIGHT:
                         playIdleAnimation(direction, fastMove);
                         break;
                 }
            break;
            default:
                break;
        }

    }//playWalkAnimation

    @Override
    final public void playStandAnimation(final Direction direction) {
        // Each stand loop plays three frames forward and then the first frame followed by the
        // other two in reverse, so DOWN plays 26,27,28 and then 26,28,27.
        switch (direction) {
            case DOWN:
                animateFrames(250, new int[] {26, 27, 28, 26, 28, 27}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250, new int[] {29, 30, 31, 29, 31, 30}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250, new int[] {32, 33, 34, 32, 34, 33}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250, new int[] {35, 36, 37, 35, 37, 36}, Integer.MAX_VALUE, null);
                break;
        }
    }//playStandAnimation
}//Guard01Actor
