// Stand-in for WorkManager's system id insertion adapter (androidx.room.EntityInsertionAdapter
// of SystemIdInfoDao_Impl, an AAR; R8 moved it to this package). Values go in as bind
// arguments; the stand-in work database keeps no rows. Own code.
package app.workmodel;

import app.sqlite.SqlStatement;

public final class SystemIdInserter {
    public final Object database;
    public final int kind;

    public SystemIdInserter(final Object database, final int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void insert(final SystemIdRecord record) {
        final SqlStatement statement = new SqlStatement(
                "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)");
        if (record.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, record.workSpecId);
        }
        statement.bindLong(2, record.systemId);
        statement.executeInsert();
    }
}
