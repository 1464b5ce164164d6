package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * A fade's listener that moves a quest event on when the fade ends (app.bridge.MultiRoleAdapter's
 * default kind: kind 5 advances the event, with the given stage name). Other kinds: no caller shows
 * them, so they do nothing.
 */
public final class QuestAction implements ActionListener {

    public final int kind;
    public final Object event;
    public final Object argument;

    public QuestAction(final int kind, final Object event, final Object argument) {
        this.kind = kind;
        this.event = event;
        this.argument = argument;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 5) {
            ((EventAbstract) this.event).advanceEvent((String) this.argument);
        }
    }
}
