package loading;

import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;

/**
 * The background part of a loading event's stage load (EventLoadingAbstract.loadStageAsync, run on
 * the activity's task queue): the event is told that loading starts and, right after, that it has
 * finished, as the quest stage runnable does for its own loading form. The stage type is kept as
 * given; the stage to load is already set in StageParameter by the caller.
 */
public final class StageLoadTask implements Runnable {
    public final EventLoadingAbstract event;
    public final StageType stageType;

    public StageLoadTask(final EventLoadingAbstract event, final StageType stageType) {
        this.event = event;
        this.stageType = stageType;
    }

    @Override
    public void run() {
        this.event.onLoadingStarted();
        this.event.onLoadingFinished();
    }
}
