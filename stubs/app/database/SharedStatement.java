// Stand-in for Room's shared prepared statement (androidx.room.SharedSQLiteStatement, an AAR;
// R8 moved it to this package): acquire() hands out the statement, release() gives it back.
// Own code.
package app.database;

import app.sqlite.SqlStatement;

public abstract class SharedStatement {
    protected final Database database;

    protected SharedStatement(final Database database) {
        this.database = database;
    }

    /** The SQL of this statement. */
    public abstract String createQuery();

    public SqlStatement acquire() {
        return new SqlStatement(createQuery());
    }

    public void release(final SqlStatement statement) {
    }
}
