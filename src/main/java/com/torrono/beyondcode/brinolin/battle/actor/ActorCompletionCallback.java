/*
 * Relays start and completion events from an effect back to the BattleEffectQueue that owns it,
 * with behaviour split on mode. Mode 0 ignores start and, on completion, refreshes the status
 * panel and restarts the queue. Every other mode forwards both events to the queue's current
 * effect callback and advances the queue once that effect is no longer active.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import app.battle.control.BattleScene;
import app.battle.effect.BattleEffectQueue;

public final class ActorCompletionCallback implements ActionListener {

    public final int mode;
    public final BattleEffectQueue owner;

    public ActorCompletionCallback(BattleEffectQueue queue, int mode) {
        this.mode = mode;
        this.owner = queue;
    }

    private final void reset() {}


    @Override
    public void onStart() {
        switch (mode) {

        case 0:
            return;

        default:
            break;
        }

        ActionListener cb = owner.currentEffect.callback;
        if (cb != null) {
            cb.onStart();
        }
    }

    @Override
    public void onComplete() {

        switch (mode) {

        case 0:
            BattleScene.instance.uiManager.statusPanel.update(GeneralParameter.current.characterStatusManager);
            this.owner.start();
            return;

        default:
            break;
        }

        // While the current effect is still marked active, completion here neither forwards to its
        // callback nor advances the queue.
        if (owner.currentEffect.active == false) {

            ActionListener cb = owner.currentEffect.callback;
            if (cb != null) {
                cb.onComplete();
            }
            owner.advanceQueue(false);
        }
    }
}
