// Stand-in for Firebase Crashlytics' crash controller (internal.common, shrunk a_2) under the
// shrunk members the game's code reads: e.a the worker executor (b(task) runs a task there and
// gives its Task), m the report manager (s(token, executor) sends reports; b its report store),
// q the completion of the unsent-reports decision, g_2 the file store (filesDir), b the data
// collection gate (approval). No crash report is kept or sent here. Own code.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    /** The crash marker files' filter. */
    public static final FilenameFilter r = (dir, name) -> name.startsWith(".ae");

    public final Workers e = new Workers();
    public final ReportManager m = new ReportManager();
    public final TaskCompletionSource<Object> q = new TaskCompletionSource<>();
    public final FileStore g_2;
    public final DataCollectionGate b = new DataCollectionGate();

    public a_2(File filesDir) {
        this.g_2 = new FileStore(filesDir);
    }

    /** Marks the controller's start-up as checked; nothing to record here. */
    public static void a(a_2 controller) {
    }

    public static final class Workers {
        public final Worker a = new Worker();
    }

    public static final class Worker implements Executor {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        @Override
        public void execute(Runnable command) {
            executor.execute(command);
        }

        /** Runs the task (a Runnable or a Callable) on the worker and gives its Task. */
        public Task<Object> b(Object task) {
            TaskCompletionSource<Object> source = new TaskCompletionSource<>();
            executor.execute(() -> {
                try {
                    if (task instanceof Callable) {
                        source.trySetResult(((Callable<?>) task).call());
                    } else {
                        ((Runnable) task).run();
                        source.trySetResult(null);
                    }
                } catch (Exception ex) {
                    source.trySetException(ex);
                }
            });
            return source.getTask();
        }
    }

    public static final class ReportManager {
        /** The report store. */
        public Object b;

        /** Sends the stored reports; there are none here. */
        public Task<Object> s(Object token, Executor executor) {
            TaskCompletionSource<Object> source = new TaskCompletionSource<>();
            source.trySetResult(null);
            return source.getTask();
        }
    }

    public static final class FileStore {
        public final Object filesDir;

        public FileStore(File filesDir) {
            this.filesDir = filesDir;
        }

        /** The listing as a list; an empty one when the listing failed (null). */
        public static java.util.List<File> safeList(File[] files) {
            return files == null ? java.util.Collections.<File>emptyList() : java.util.Arrays.asList(files);
        }
    }

    /** The crash report store: its report directories on the file store. */
    public static final class ReportStore {
        public final ReportDirs fileStore;

        public ReportStore(File root) {
            this.fileStore = new ReportDirs(root);
        }

        /** Deletes the files listed. */
        public static void deleteFiles(java.util.List<File> files) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The open, priority and native report directories. */
    public static final class ReportDirs {
        public final Object openReportsDir;
        public final Object priorityReportsDir;
        public final Object nativeReportsDir;

        public ReportDirs(File root) {
            this.openReportsDir = new File(root, "reports");
            this.priorityReportsDir = new File(root, "priority-reports");
            this.nativeReportsDir = new File(root, "native-reports");
        }
    }

    public static final class DataCollectionGate {
        public final Object approval = new TaskCompletionSource<Object>();
    }
}
