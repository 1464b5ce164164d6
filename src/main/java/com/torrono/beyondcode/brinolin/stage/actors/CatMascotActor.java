/*
 * Animates a mascot cat through its idle routine alone. That routine picks one of three sequences
 * at random, each at 250 ms per frame, and hands each a Dungeon object built from this actor, the
 * facing and the showTimer flag. Every text and animation-name getter returns null and the stand
 * frame is Integer.MIN_VALUE. Unlike the numbered cats, it takes the last two constructor floats
 * from the caller.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.Dungeon;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class CatMascotActor extends ActorAbstract {

    // CONSTANTS
    public static final ActorType TYPE = ActorType.CAT_MASCOT;

    /**
     * Instantiate a new CatMascotActor.
     */

    public CatMascotActor(final float x, final float y, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean faceLeft, final SceneType pSceneType, final SceneContext pSceneContext, final float oX, final float oY) {
        super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext, oX, oY);
    }

    @Override
    public final String getNameText() {
        return null;
    }

    @Override
    public final ActorType getActorType() {
        return TYPE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final int getStandFrame() {
        return Integer.MIN_VALUE;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final String getIdleAnimation() {
        return null;
    }

    @Override
    public final String getWalkAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(boolean pEnough) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(boolean pIsSameActor) {
        return null;
    }

    @Override
    public final void playStandAnimation(final Direction faced) {

    }

    @Override
    public final void animateWalk(final Direction faced, final long duration) {

    }

    @Override
    public final void playWalkAnimation(final Direction faced, final int grodied) {

    }

    @Override
    public final void playIdleAnimation(final Direction faced, final boolean showTimer) {
        // showTimer goes into the Dungeon object instead of changing which frames play, so the
        // flag reaches only that object.
        final Dungeon onEndAction = new Dungeon(10, this, faced, showTimer);

        // picks one of three idle animations at random
        switch (CommonUtils.randomInt(0, 2)) {
            case 0:
                // Only this sequence passes 6 instead of 0 as the third argument. Four frames at
                // 250 ms make 1000 ms per pass.
                animateFrames(250, new int[]{1, 2, 1, 0}, 6, onEndAction);
                break;
            case 1:
                // Frame 4 appears four times in a row, so it holds for 1000 ms of this 2000 ms
                // sequence.
                animateFrames(250, new int[]{1, 3, 4, 4, 4, 4, 1, 1}, 0, onEndAction);
                break;
            case 2:
                // Runs from frame 1 through 5–8 without returning, 1250 ms in all.
                animateFrames(250, new int[]{1, 5, 6, 7, 8}, 0, onEndAction);
                break;
            default:
                break;
        }
    }
}
