package work;

import requests.WorkRequest;

/**
 * Hands work requests to the scheduler in use. DispatchTask kind 13 logs each one under TAG and
 * schedules it.
 */
public class WorkScheduler {
    public static final String TAG = "WorkScheduler";

    /** Where the requests go. */
    public interface Scheduler {
        void schedule(WorkRequest request);
    }

    public final Scheduler scheduler;

    public WorkScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
