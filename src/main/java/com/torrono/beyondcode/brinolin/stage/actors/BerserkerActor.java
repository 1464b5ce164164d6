/*
 * Drives a sprite that uses only tiles 0 to 5 and has no text keys, since every String getter
 * returns null. animateWalk and playStandAnimation both route to playIdleAnimation.
 * playWalkAnimation phase 0 hides the sprite, which stays hidden until playIdleAnimation makes it
 * visible again.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BerserkerActor extends ActorAbstract {

    public static final ActorType actorType = ActorType.BERSERKER;

    public BerserkerActor(final float x, final float y, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean _fastMove, SceneType pSceneType, SceneContext pSceneManager, final float _OffsetX, final float _OffsetY) {
        super(x, y, pTiledTextureRegion, pShadowTextureRegion, _fastMove, pSceneType, pSceneManager, _OffsetX, _OffsetY);
    }

    @Override
    public final void animateWalk(final Direction _Direction, final long _Duration) {
        // _Duration is ignored, and the fastMove passed on is not read by playIdleAnimation.
        playIdleAnimation(_Direction, fastMove);
    }

    @Override
    public final ActorType getActorType() {
        return actorType;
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
        return Integer.MIN_VALUE;
    }

    @Override
    public final String getIdleAnimation() {
        // Callers get null instead of a key, from this getter and from each of the five below.
        return null;
    }

    @Override
    public final String getWalkAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(final boolean _IsGreeting) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(final boolean _IsGreeting) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    @Override
    public final void playIdleAnimation(final Direction _Direction, boolean _FastMove) {
        // This must run first, because playWalkAnimation phase 0 hides the sprite; without it the
        // idle frames would play while the sprite stays hidden.
        setVisible(true);
        // DOWN and LEFT blink a 1250 hold and a 250 frame (0/1, 3/4); UP and RIGHT hold frames 2
        // and 5.
        switch (_Direction) {
            case DOWN:
                animateFrames(new long[]{1250L, 250L}, new int[]{0, 1});
                break;
            case UP:
                showFrame(2);
                break;
            case LEFT:
                animateFrames(new long[]{1250L, 250L}, new int[]{3, 4});
                break;
            case RIGHT:
                showFrame(5);
                break;
        }
    }

    @Override
    public final void playWalkAnimation(final Direction _Direction, final int _Phase) {
        // Only phase 0 has an effect; other phases leave visibility and frames unchanged.
        if (_Phase == 0) {
            setVisible(false);
        }
    }

    @Override
    public final void playStandAnimation(final Direction _Direction) {
        playIdleAnimation(_Direction, false);
    }
}
