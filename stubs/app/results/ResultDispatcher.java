// Stand-in for the Play in-app update library's activity-result callback (relocated as
// app.results.ResultDispatcher), registered with registerForActivityResult: it would hand the
// update flow's result to its listener; here no result ever comes.
package app.results;

public final class ResultDispatcher {
    public final Object listener;
    public final int kind;

    public ResultDispatcher(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
