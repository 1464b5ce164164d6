/*
 * Bridges sprite animation callbacks to an optional ActionListener, with mode choosing the extra
 * battle side effects. onReset forwards the start to the listener. onStart forwards it too, except
 * in mode 1. onComplete and onEnd forward the completion. Every forward checks for a null listener
 * first.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.ActionCallback;
import sprite.AnimatedSprite;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActorHolder;
import app.battle.effect.BattleEffect;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorStageCallback implements ActionCallback, ActionListener {
    public final ActionListener listener;
    // selects what happens on start and on completion; unknown values use the default branch
    public final int mode;

    public ActorStageCallback(int mode, ActionListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Takes the same two values as the other constructor, in a different order.
     */
    public ActorStageCallback(ActorHolder holder, ActionListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onBegin(AnimatedSprite target, int start, int end) {

    }

    @Override
    public void onFrame(AnimatedSprite target, int frameNum, int someData) {
    }

    @Override
    public void onReset(AnimatedSprite target, int someData) {
        if(listener != null)
            listener.onStart();
    }

    @Override
    public void onComplete() {
        switch (mode) {
            case 1: {
                if(listener != null)
                    listener.onComplete();
            }
            break;
            case 2:{
                if(listener != null)
                    listener.onComplete();
                // Modes 2 and 3 behave the same way: the listener is notified before the battle is
                // made active again.
                BattleEffect.setBattleActive(true);
            }

            break;
            case 3:{
                if(listener != null)
                    listener.onComplete();
                BattleEffect.setBattleActive(true);
            }

            break;
            default: {
                // The actor set is restored before notifying, so the listener already sees the
                // restored actors.
                BattleScene.instance.actorSet.restore();
                if(listener != null)
                    listener.onComplete();
            }
            break;
        }
    }

    @Override
    public void onStart() {
        switch (mode){
            case 1 :{
                // Mode 1 plays the escape music instead of notifying the listener on start, though
                // the listener is still notified on completion.
                BattleScene.instance.escapeMusic.play();
            }
            break;

            case 2 :{
                if(listener != null)
                    listener.onStart();
            }
            break;
            case 3 :{
                if(listener != null)
                    listener.onStart();
            }
            break;

            default:{
                if(listener != null)
                    listener.onStart();
            }
            break;
        }
    }

    @Override
    public void onEnd(AnimatedSprite target) {
        // Notifies completion in every mode, without the mode-specific side effects of onComplete.
        if(listener != null)
            listener.onComplete();
    }
}
