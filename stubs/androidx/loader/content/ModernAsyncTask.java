// Stand-in for androidx.loader.content.ModernAsyncTask (the loader library, an AAR): only its Status,
// the state a loader task is in. Own code.
package androidx.loader.content;

public class ModernAsyncTask {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }
}
