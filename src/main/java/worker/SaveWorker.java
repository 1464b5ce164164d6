package worker;

import android.util.Log;

import app.text.Completable;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes the parameter snapshots queued on the way back to the title (GeneralParameter
 * .transitionToMainMenu) to their save slot, on a background thread. Each snapshot is the full
 * getAllParameters() array; only the newest queued one is written, into the slot its
 * GeneralParameter (entry 0) names.
 */
public class SaveWorker implements Completable {
    public final LinkedBlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();
    public final AtomicBoolean isRunning = new AtomicBoolean(false);

    @Override
    public void update() {
        isRunning.set(true);
        try {
            Object[] snapshot;
            while ((snapshot = takeLatest()) != null) {
                GeneralParameter general = (GeneralParameter) snapshot[0];
                int slot = general == null ? 1 : general.activeSaveSlot;
                try {
                    SaveManager.writeSave(GameHelper.instance.activity, slot, snapshot);
                } catch (Exception e) {
                    Log.e("brinolin", "Failed to save in slot " + slot, e);
                    if (queue.isEmpty()) {
                        // Keep the snapshot queued so the next run writes it again.
                        queue.offer(snapshot);
                        break;
                    }
                }
            }
        } finally {
            isRunning.set(false);
        }
    }

    @Override
    public void onComplete() {
    }

    /** Drops older snapshots: each one is a whole slot, so only the newest is worth writing. */
    private Object[] takeLatest() {
        Object[] latest = null;
        Object[] next;
        while ((next = queue.poll()) != null) {
            latest = next;
        }
        return latest;
    }
}
