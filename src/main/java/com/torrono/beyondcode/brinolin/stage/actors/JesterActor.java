/*
 * Drives the jester actor's sprite by turning a direction and a numbered state into a list of tile
 * indices from its tiled texture, then passing that list to the inherited AnimateTask. The idle,
 * walk and stand methods all route into animateState, passing state 0, the caller's speed mode,
 * and state 2. That makes animateState the single table of states, and it uses a fixed 250 ms
 * rate. animateWalk is separate and takes its rate from the caller. The name and text getters
 * return null, and the frame getters return fixed numbers.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

import scripting.ActorCallback;

public class JesterActor extends ActorAbstract {

    /**
     * Returned by getActorType so callers can tell which actor this is without checking its class.
     */
    public final static ActorType ACTOR_TYPE = ActorType.JESTER;

    public JesterActor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTiledTextureRegion, final boolean fastMove, final SceneType actorSceneLoader, final SceneContext actorSceneContext, final float touchWidth, final float touchHeight) {
        super(pX, pY, pTiledTextureRegion, pShadowTiledTextureRegion, fastMove, actorSceneLoader, actorSceneContext, touchWidth, touchHeight);
    }

    @Override
    public final ActorType getActorType() { return ACTOR_TYPE; }

    @Override
    public final Color getTintColor() { return Color.a; }

    /**
     * Returns Integer.MIN_VALUE, the smallest int, rather than a frame count like getStandFrame's
     * 4.
     */
    @Override
    public final int getWalkFrames() { return Integer.MIN_VALUE; }

    @Override
    public final int getStandFrame() { return 4; }

    /**
     * This actor supplies no animation names or text; each of these six getters returns null.
     */
    @Override
    public final String getIdleAnimation() { return null; }

    @Override
    public final String getWalkAnimation() { return null; }

    @Override
    public final String getTalkAnimation(final boolean fast) { return null; }

    @Override
    public final String getSitAnimation() { return null; }

    @Override
    public final String getSpeechText(final boolean fast) { return null; }

    @Override
    public final String getNameText() { return null; }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean fast) {
        // The fast flag is not read here, so idle always plays state 0, whatever speed the actor
        // moves at.
        animateState(direction, 0, null);
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int speedMode) {
        // speedMode is used directly as the state. 0 gives the idle tiles, 1 the alternate set
        // starting at 35, and any value from 0 to 7 reaches its case; other values match no case
        // and start nothing.
        animateState(direction, speedMode, null);
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Standing is state 2 in animateState, which uses tiles 50 to 61 depending on direction.
        animateState(direction, 2, null);
    }

    @Override
    public final void animateWalk(final Direction direction, final long rate) {
        // Each direction is an eight-tile back-and-forth run. For example, DOWN goes
        // 0,1,2,3,4,3,2,1, so the loop reaches tile 4 and returns without showing either end twice
        // in a row. The rate sits in the same argument as animateState's fixed 250.
        int[] tiles;
        switch (direction) {
            case DOWN:
                tiles = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                tiles = new int[] { 10, 11, 12, 13, 14, 13, 12, 11 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                tiles = new int[] { 15, 16, 17, 18, 19, 18, 17, 16 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
            case UP:
                tiles = new int[] { 5, 6, 7, 8, 9, 8, 7, 6 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
        }
    }

    public final void animateState(final Direction direction, final int state, final ActionListener action) {

        // Every state below uses this same 250 rate; only animateWalk lets the caller choose the
        // speed.
        final long rate = 250;
        ActorCallback callback;
        // States 0/1 and 2/3 share a direction switch and choose between two tile sets by state.
        // State 1 is state 0 shifted by 15, for example DOWN 20,22,23 becomes 35,37,38. States
        // outside 0 to 7 match no case and leave the current animation alone.
        switch (state) {
            case 0:
            case 1:
                int[] tiles;
                switch (direction) {
                    case DOWN:
                        if (state == 0) {
                            // The twelve tiles play the 22,23,22 cycle three times. The first two
                            // passes start on tile 20 and the third starts on 21, so 21 shows once
                            // every twelve frames.
                            tiles = new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 };
                        }
                        else {
                            tiles = new int[] { 35, 37, 38, 37, 35, 37, 38, 37, 36, 37, 38, 37 };
                        }
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case LEFT:
                        if (state == 0) {
                            tiles = new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 };
                        }
                        else {
                            tiles = new int[] { 42, 44, 45, 44, 42, 44, 45, 44, 43, 44, 45, 44 };
                        }
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case RIGHT:
                        if (state == 0) {
                            tiles = new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 };
                        }
                        else {
                            tiles = new int[] { 46, 48, 49, 48, 46, 48, 49, 48, 47, 48, 49, 48 };
                        }
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case UP:
                        if (state == 0) {
                            // Facing up gets only a four-tile cycle, with no alternate lead tile
                            // like the other directions.
                            tiles = new int[] { 24, 25, 26, 25 };
                        }
                        else {
                            tiles = new int[] { 39, 40, 41, 40 };
                        }
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                }
                break;
            case 2:
            case 3:
                // State 3 has its own tiles, 62 to 70, for down, left and right. Up is the one
                // direction where it matches state 2.
                switch (direction) {
                    case DOWN:
                        if (state == 2) {
                            tiles = new int[] { 50, 51, 52, 51 };
                        }
                        else {
                            tiles = new int[] { 62, 63, 64, 63 };
                        }
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case LEFT:
                        if (state == 2) {
                            tiles = new int[] { 56, 57, 58, 57 };
                        }
                        else {
                            tiles = new int[] { 65, 66, 67, 66 };
                        }
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case RIGHT:
                        if (state == 2) {
                            tiles = new int[] { 59, 60, 61, 60 };
                        }
                        else {
                            tiles = new int[] { 68, 69, 70, 69 };
                        }
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case UP:
                        // both states share the same upward frames
                        tiles = new int[] { 53, 54, 55, 54 };
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                }
                break;
            case 4:
                // Only DOWN has state-4 tiles. The break inside the if skips the fallback, and
                // other directions play idle, which is state 0 for that direction.
                if (direction == Direction.DOWN) {
                    tiles = new int[] { 71, 72, 73, 72 };
                    AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                    break;
                }
                playIdleAnimation(direction, fastMove);
                break;
            case 5:
                // The callback is built once before the direction switch and holds this actor, the
                // listener and the direction. Its 7 equals the case below that shows frame 98.
                callback = new ActorCallback(this, action, direction, 7, false);
                switch (direction) {
                    case DOWN:
                        tiles = new int[] { 74, 75, 76, 77 };
                        // Only this state passes 0 and a callback to AnimateTask; every other call
                        // passes Integer.MAX_VALUE and null.
                        AnimateTask(rate, tiles, 0, callback);
                        break;
                    case LEFT:
                        tiles = new int[] { 86, 87, 88, 89 };
                        AnimateTask(rate, tiles, 0, callback);
                        break;
                    case RIGHT:
                        tiles = new int[] { 92, 93, 94, 95 };
                        AnimateTask(rate, tiles, 0, callback);
                        break;
                    case UP:
                        tiles = new int[] { 80, 81, 82, 83 };
                        AnimateTask(rate, tiles, 0, callback);
                        break;
                }
                break;
            case 6:
                // Each direction starts from the tile that ends state 5, for example 77 after
                // DOWN's 74 to 77. It then alternates that tile with two neighbours: 77,78,77,79.
                switch (direction) {
                    case DOWN:
                        tiles = new int[] { 77, 78, 77, 79 };
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case LEFT:
                        tiles = new int[] { 89, 90, 89, 91 };
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case RIGHT:
                        tiles = new int[] { 95, 96, 95, 97 };
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                    case UP:
                        tiles = new int[] { 83, 84, 83, 85 };
                        AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                        break;
                }
                break;
            case 7:
                // Shows the single tile 98 for every direction, with no tile list or rate.
                showFrame(98);
                break;
        }
    }
}
