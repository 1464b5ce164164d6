package runners;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;

/**
 * Step of the store's decor change run on the UI thread (Event207 kind 1, step 20, after the save
 * of step 19): the store is entered again at the entry point step 19 set (3), so the new stands
 * and floor are built and Event207 fades it back in (steps 25, 26) and ends. The assets, the
 * familiar and the walker are the ones the step worked on.
 */
public final class EventRunnable implements Runnable {
    public final EventAbstract event;
    public final Object stageAssets;
    public final Object familiar;
    public final Object walker;
    public final int kind;

    public EventRunnable(final EventAbstract event, final Object stageAssets, final Object familiar, final Object walker, final int kind) {
        this.event = event;
        this.stageAssets = stageAssets;
        this.familiar = familiar;
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void run() {
        GameContext.instance.changeStage(StageType.STORE, StageParameter.instance.stageEntryPoint);
    }
}
