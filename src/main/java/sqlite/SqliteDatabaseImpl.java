package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.SqliteDatabase;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;

import database.ShopService;

import java.io.File;

/**
 * An SQLite database file opened on the platform's SQLiteDatabase (the open helper that
 * DatabaseOpener.open builds from a DatabaseConfig). The file sits in the app's no-backup
 * directory when useNoBackupDirectory is set, else in the usual database directory; it is opened
 * on the first getWritableDatabase and kept until close.
 */
public final class SqliteDatabaseImpl implements SqliteDatabase {
    public final Context context;
    public final String name;
    public final CallbackDispatcher callback;
    public final boolean useNoBackupDirectory;
    private SQLiteDatabase database;
    private boolean writeAheadLogging;

    public SqliteDatabaseImpl(final Context context, final String name, final CallbackDispatcher callback,
            final boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }

    private synchronized SQLiteDatabase open() {
        if (this.database == null || !this.database.isOpen()) {
            final File file = this.useNoBackupDirectory
                    ? new File(this.context.getNoBackupFilesDir(), this.name)
                    : this.context.getDatabasePath(this.name);
            final File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            this.database = SQLiteDatabase.openOrCreateDatabase(file, null);
            if (this.writeAheadLogging) {
                this.database.enableWriteAheadLogging();
            }
        }
        return this.database;
    }

    @Override
    public ShopService getWritableDatabase() {
        final SQLiteDatabase db = this.open();
        // Values go in as bind arguments only.
        return (sql, bindArgs) -> db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    @Override
    public synchronized void setWriteAheadLoggingEnabled(final boolean enabled) {
        this.writeAheadLogging = enabled;
        if (this.database != null && this.database.isOpen()) {
            if (enabled) {
                this.database.enableWriteAheadLogging();
            } else {
                this.database.disableWriteAheadLogging();
            }
        }
    }

    @Override
    public synchronized void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
    }
}
