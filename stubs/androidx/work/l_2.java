// Stand-in for a shrunk class of the WorkManager library (androidx.work): the "retry" result a worker
// hands back when its constraints are no longer met (ListenableWorker.Result.retry()). Own code.
package androidx.work;

public class l_2 {
    public l_2() {
    }

    @Override
    public String toString() {
        return "Retry {}";
    }
}
