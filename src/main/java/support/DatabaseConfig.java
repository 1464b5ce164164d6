package support;

import android.content.Context;

/**
 * What a DatabaseOpener needs to open one SQLite database: the context, the file name (null for an
 * in-memory database), the callback told when it is created or upgraded, and whether the file goes
 * into the no-backup directory.
 */
public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final Object callback;
    public final boolean useNoBackupDirectory;

    public DatabaseConfig(final Context context, final String name, final Object callback, final boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
