package loaders;

import androidx.loader.content.ModernAsyncTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One background load of a loader. When it has a result, DispatchTask kind 18 tells the loader on
 * the main thread, as cancelled or as complete by the cancelled flag, and marks the task finished.
 */
public class LoaderTask {

    /** The loader that started the task and takes its result. */
    public interface Loader {
        void dispatchOnCancelled(LoaderTask task, Object result);

        void dispatchOnLoadComplete(LoaderTask task, Object result);
    }

    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Loader loader;
    public volatile ModernAsyncTask.Status status = ModernAsyncTask.Status.PENDING;

    public LoaderTask(Loader loader) {
        this.loader = loader;
    }
}
