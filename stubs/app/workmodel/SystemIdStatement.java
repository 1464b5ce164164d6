// Stand-in for WorkManager's system id delete statement (the shared statement of
// androidx.work.impl.model.SystemIdInfoDao_Impl, an AAR; R8 moved it to this package). Own code.
package app.workmodel;

import app.database.Database;
import app.database.SharedStatement;

public final class SystemIdStatement extends SharedStatement {
    public final int kind;

    public SystemIdStatement(final Object database, final int kind) {
        super((Database) database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
