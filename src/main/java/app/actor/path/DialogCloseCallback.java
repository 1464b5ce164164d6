package app.actor.path;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.DialogAdvanceTask;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of the text box's closing scale (TextBox.hide, kind 2): when the box has shrunk, a
 * DialogAdvanceTask runs on the update thread and closes the box if its queue is empty; in battle
 * (flag set) it then lets the battle go on after a short pause.
 */
public final class DialogCloseCallback implements TaskCallback<Object> {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public DialogCloseCallback(final Object target, final boolean flag, final int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        GameHelper.instance.engine.runOnUpdateThread(new DialogAdvanceTask(this, this.flag));
    }
}
