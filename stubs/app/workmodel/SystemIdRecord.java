// Stand-in for WorkManager's system id row (androidx.work.impl.model.SystemIdInfo, an AAR; R8
// moved it to this package): a work spec id and the job id the system gave it. Own code.
package app.workmodel;

public final class SystemIdRecord {
    public final String workSpecId;
    public final int systemId;

    public SystemIdRecord(final String workSpecId, final int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
