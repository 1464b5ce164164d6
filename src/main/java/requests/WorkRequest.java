package requests;

import java.util.UUID;

/**
 * One piece of background work to schedule; id names it in the log.
 */
public class WorkRequest {
    public final String id;

    public WorkRequest() {
        this(UUID.randomUUID().toString());
    }

    public WorkRequest(String id) {
        this.id = id;
    }
}
