// Stand-in for a WorkManager entity insertion adapter under its shrunk name (z1.b_2): made for a
// database and a table kind; e(row) inserts a row. No work is stored here, so inserted rows are
// only counted. Own code.
package z1;

import androidx.work.impl.WorkDatabase_Impl;

public final class b_2 {
    public final WorkDatabase_Impl database;
    public final int kind;
    private int inserted;

    public b_2(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void e(c_2 row) {
        inserted++;
    }

    public int insertedForTest() {
        return inserted;
    }
}
