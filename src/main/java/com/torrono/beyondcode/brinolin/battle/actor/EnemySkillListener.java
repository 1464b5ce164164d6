package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener of an enemy's skill fade (EnemyAbstract.playSkillAnimation); kind 0 is the only one
 * the tree builds. The caller's listener is told when the fade starts and ends; when resume is
 * set the enemy goes back to its idle blink afterwards.
 */
public final class EnemySkillListener implements TaskCallback<Object> {
    public final int kind;
    public final EnemyAbstract owner;
    public final ActionListener listener;
    public final boolean resume;

    public EnemySkillListener(final int kind, final EnemyAbstract owner, final ActionListener listener, final boolean resume) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
        this.resume = resume;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
        if (this.resume) {
            this.owner.startBlink();
        }
    }
}
