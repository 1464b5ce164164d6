package action;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;

import context.EventContext;
import entity.Entity;
import modifier.TaskCallback;

/**
 * The listener of the short wait after a dispatcher has hidden its dialog box (DialogAbstract.hide's
 * closing tween: ActionDispatcher kind 8 waits 0.05 s, kind 29 here): once the hide has taken
 * effect the dialog's onCreate runs, as after the quick hide (app.dialog.EventCallback 28/27).
 */
public final class ActorStateCallback implements TaskCallback<Object> {
    public final ActionDispatcher owner;
    public final int kind;

    public ActorStateCallback(final ActionDispatcher owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.kind == 29 && this.owner.target instanceof Entity) {
            ((com.torrono.beyondcode.brinolin.common.DialogAbstract) this.owner.target).onCreate();
        }
    }
}
