/*
 * Drives the mermaid girl's sprite through fixed frame tables. The walk entry point picks a
 * looping cycle or a one-shot sequence by mode, and for mode 6 also by facing. The action entry
 * point plays short one-shot sequences that are handed an ActionDispatcher. Idle and stand
 * requests do nothing, walking only calls standFacing, and all six text getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.bridge.MultiRoleAdapter;
import app.dispatch.CallbackDispatcher;
import app.dispatch2.ActorGroupCallback;
import app.raldarix.ActionDispatcher;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class MerGirlMermaidActor extends ActorAbstract {
    public static final ActorType ACTOR_TYPE = ActorType.MERGIRL_MERMAID;

    @Override
    public final ActorType getActorType() {
        return ACTOR_TYPE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final int getStandFrame() {
        return 0;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    /**
     * All six text getters in this class return null, so this actor supplies no idle, walk, talk,
     * sit, speech or name text key.
     */
    @Override
    public final String getIdleAnimation() {
        return null;
    }

    @Override
    public final String getWalkAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(boolean isFirst) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(boolean flag) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    public MerGirlMermaidActor(float x, float y, TiledTextureRegion textureRegion, TiledTextureRegion secondTextureRegion, boolean doubleLayer,
                                   SceneType type, SceneContext context, float nameWidth, float bubbleWidth) {
        super(x, y, textureRegion, secondTextureRegion, doubleLayer, type, context, nameWidth, bubbleWidth);
    }

    /**
     * Empty: an idle request starts no animation for this actor.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean smallFrames) {

    }

    /**
     * Modes 0, 1, 3, 4, 7 and 10 each loop a four-frame back-and-forth cycle, such as 1, 2, 3, 2,
     * whatever the facing. Modes 6 and 8 are handled below, and any mode not listed, such as 2, 5
     * or 9, matches no branch and plays nothing.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int mode) {
        if (mode == 0) {
            animateFrames(250L, new int[] {1, 2, 3, 2}, 2147483647, null);
        } else if (mode == 1) {
            animateFrames(250L, new int[] {4, 5, 6, 5}, 2147483647, null);
        } else if (mode == 3) {
            animateFrames(250L, new int[] {10, 11, 12, 11}, 2147483647, null);
        } else if (mode == 4) {
            animateFrames(250L, new int[] {13, 14, 15, 14}, 2147483647, null);
        } else if (mode == 6) {
            // Mode 6 depends on facing. DOWN loops a twelve-frame cycle, and RIGHT and UP each
            // play a two-frame sequence with 0 as the third argument plus a callback object. LEFT
            // matches no case and plays nothing.
            switch (direction) {
                case DOWN:
                    animateFrames(250L, new int[] {20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, 2147483647, null);
                    break;
                case RIGHT:
                    // Each one-shot sequence gets its own callback object with its own numeric
                    // argument: 22 here, 1 for UP in mode 6, and 16 in mode 8.
                    animateFrames(250L, new int[] {27, 28}, 0, new CallbackDispatcher(this, 22));
                    break;
                case UP:
                    animateFrames(250L, new int[] {31, 32}, 0, new ActorGroupCallback(this, 1));
                    break;
            }
        } else if (mode == 7) {
            animateFrames(250L, new int[] {24, 25, 26, 25}, 2147483647, null);
        } else if (mode == 8) {
            // Shows the same frames 31, 32 as mode 6 facing UP, but for any facing and with a
            // MultiRoleAdapter in place of the ActorGroupCallback.
            animateFrames(250L, new int[] {31, 32}, 0, new MultiRoleAdapter(this, 16));
        } else if (mode == 10) {
            animateFrames(250L, new int[] {42, 43, 44, 43}, 2147483647, null);
        }
    }

    @Override
    public final void playStandAnimation(Direction direction) {

    }

    /**
     * Ignores durationPerPixel and only calls standFacing, so this actor plays no stride cycle
     * while moving.
     */
    @Override
    public final void animateWalk(Direction direction, long durationPerPixel) {
        standFacing(direction);
    }

    /** playActionAnimation under the shore exit's name (app.shore.MermaidExitHandler: actions 2 and 9). */
    public final void moveSteps(Direction direction, int actionType, ActionListener listener) {
        playActionAnimation(direction, actionType, listener);
    }

    /** playActionAnimation under the name the mermaid's exit (app.stage.CallbackDispatcher kind 5: action 5, the dive) calls it by. */
    public final void swim(Direction direction, int actionType, ActionListener listener) {
        playActionAnimation(direction, actionType, listener);
    }

    /**
     * Direction is accepted but never read; only actionType picks the sequence, and it runs at
     * 150L rather than the 250L used by the looping cycles above.
     */
    public final void playActionAnimation(Direction direction, int actionType, ActionListener listener) {
        // Built before the switch and passed to whichever branch matches. It carries the caller's
        // listener together with this actor and the constant 28.
        ActionDispatcher task = new ActionDispatcher(28, this, listener);

        // Action 2 plays frames 7 to 9, action 5 frames 16 to 19 and action 9 frames 39 to 41,
        // each with 0 as the third argument. Any other actionType starts no animation.
        switch (actionType) {
            case 2:
                animateFrames(150L, new int[] {7, 8, 9}, 0, task);
                break;
            case 5:
                animateFrames(150L, new int[] {16, 17, 18, 19}, 0, task);
                break;
            case 9:
                animateFrames(150L, new int[] {39, 40, 41}, 0, task);
                break;
        }
    }

}
