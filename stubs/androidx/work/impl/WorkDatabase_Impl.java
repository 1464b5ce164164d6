// Stand-in for WorkManager's generated Room database (androidx.work.impl.WorkDatabase_Impl, an
// AAR), under the shrunk method names the game's code calls. No work is scheduled here, so the
// database holds no rows: every query answers an empty cursor. Own code.
package androidx.work.impl;

import android.database.Cursor;
import android.database.MatrixCursor;

public class WorkDatabase_Impl implements app.database.Database {
    private int transactionDepth;
    private boolean transactionSuccessful;

    public WorkDatabase_Impl() {
    }

    /** assertNotSuspendingTransaction: nothing to check without coroutines. */
    public void b() {
    }

    /** beginTransaction. */
    public synchronized void c() {
        transactionDepth++;
        transactionSuccessful = false;
    }

    /** setTransactionSuccessful. */
    public synchronized void h() {
        transactionSuccessful = true;
    }

    /** endTransaction. */
    public synchronized void f() {
        if (transactionDepth > 0) {
            transactionDepth--;
        }
    }

    /** query: the rows of an empty database. */
    public Cursor g(Object query) {
        return new MatrixCursor(new String[] {"value"}, 0);
    }

    /* Room's names for the same calls (app.database.Database, the DAO code of app/inventory). */
    @Override
    public void assertNotSuspendingTransaction() {
        b();
    }

    @Override
    public void beginTransaction() {
        c();
    }

    @Override
    public void setTransactionSuccessful() {
        h();
    }

    @Override
    public void endTransaction() {
        f();
    }

    /** query: no rows, with the columns the SELECT names (its `AS` aliases). */
    @Override
    public Cursor query(app.database.SqlQuery query) {
        java.util.List<String> columns = new java.util.ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("AS `([^`]+)`").matcher(query.sql);
        while (m.find()) {
            columns.add(m.group(1));
        }
        if (columns.isEmpty()) {
            columns.add("value");
        }
        return new MatrixCursor(columns.toArray(new String[0]), 0);
    }

    public synchronized boolean inTransaction() {
        return transactionDepth > 0;
    }

    public synchronized boolean lastTransactionSuccessfulForTest() {
        return transactionSuccessful;
    }
}
