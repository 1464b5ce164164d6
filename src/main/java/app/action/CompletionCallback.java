/*
 * Relays task start and finish events to an ActionListener, doing nothing when the flag is nonzero
 * or the listener is null. The mode picks the mapping. Mode 0 sends start to onStart and finish to
 * onComplete. Mode 2 sends start to onStart and ignores finish. Mode 1 and any other value ignore
 * start and send finish to onStart.
 */
package app.action;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import context.EventContext;

import modifier.TaskCallback;

/**
 * Forwards start and finish events to an ActionListener when the flag is 0;
 * the mode selects which events are forwarded and to which listener method.
 */
public final class CompletionCallback implements TaskCallback {
    public final ActionListener listener;
    /**
     * Any nonzero value silences both callbacks, whatever the mode.
     */
    public final int flag;
    public final int mode;

    public CompletionCallback(int flag, int mode, ActionListener callback) {
        this.mode = mode;
        this.flag = flag;
        this.listener = callback;
    }

    @Override
    public final void onStarted(EventContext eventContext, Object parameter) {
        switch (this.mode) {
            case 0:
                if (this.flag == 0 && this.listener != null) {
                    this.listener.onStart();
                }
                return;
            case 1:
                return;
            case 2:
                if (this.flag == 0 && this.listener != null) {
                    this.listener.onStart();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinished(EventContext eventContext, Object parameter) {
        // A finish in mode 1 or an unknown mode calls onStart, not onComplete.
        switch (this.mode) {
            case 0:
                if (this.flag == 0 && this.listener != null) {
                    this.listener.onComplete();
                }
                return;
            case 1:
                if (this.flag == 0 && this.listener != null) {
                    this.listener.onStart();
                }
                return;
            case 2:
                return;
            default:
                if (this.flag == 0 && this.listener != null) {
                    this.listener.onStart();
                }
                return;
        }
    }
}
