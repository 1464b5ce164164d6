package app.inventory;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import app.text.GameHelper;

/**
 * The inventory's task poster (InventoryScene.updateHandler): a posted listener does its work in
 * onStart and finishes in onComplete (the sort of the sack, the list refresh after a move), both
 * in one pass of the engine's update thread, or at once when the update thread is not asked for.
 */
public final class InventoryTaskPoster {

    public void post(final ActionListener listener, final boolean onUpdateThread) {
        if (listener == null) {
            return;
        }
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete();
            }
        };
        if (onUpdateThread && GameHelper.instance != null && GameHelper.instance.engine != null) {
            GameHelper.instance.engine.runOnUpdateThread(task, false);
        } else {
            task.run();
        }
    }
}
