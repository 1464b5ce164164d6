// Stand-in for WorkManager's generated Room database (androidx.work.impl.WorkDatabase_Impl, an
// AAR), under the shrunk method names the game's code calls. No work is scheduled here, so the
// database holds no rows: every query answers an empty cursor. Own code.
package androidx.work.impl;

import android.database.Cursor;
import android.database.MatrixCursor;

public class WorkDatabase_Impl {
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

    public synchronized boolean inTransaction() {
        return transactionDepth > 0;
    }

    public synchronized boolean lastTransactionSuccessfulForTest() {
        return transactionSuccessful;
    }
}
