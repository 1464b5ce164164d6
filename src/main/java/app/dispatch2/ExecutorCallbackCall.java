/*
 * Wraps a Retrofit call so that every method except enqueue and clone passes straight to the
 * delegate. enqueue hands the delegate a tag-0 TaggedCallback that holds this wrapper and the
 * caller's callback, which keeps callbackExecutor reachable when the answer arrives.
 */
package app.dispatch2;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server call whose callbacks run on the given executor (the call adapter's wrapping, see
 * TaggedCallback.adapt). The answer goes through TaggedCallback's onResponse/onFailure, which
 * post it to callbackExecutor.
 */
public final class ExecutorCallbackCall<T> implements Call<T> {
    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void enqueue(Callback<T> callback) {
        // The raw cast lets the tag-0 callback stand where Callback<T> is expected; the suppressed
        // warnings cover that cast.
        this.delegate.enqueue((Callback) new TaggedCallback(0, this, callback));
    }

    @Override
    public Response<T> execute() throws IOException {
        // This runs on the caller's thread, and callbackExecutor plays no part in it.
        return this.delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // A Retrofit call runs only once, so the copy gets a cloned delegate but keeps the same
        // executor, which lets the copy be sent again.
        return new ExecutorCallbackCall<>(this.callbackExecutor, this.delegate.clone());
    }

    @Override
    public Request request() {
        return this.delegate.request();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }
}
