// Stand-in for Play services tasks' TaskCompletionSource: a task completed by its owner, whose
// listeners run on their executors once it completes.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            // A second completion throws a plain IllegalStateException in this stub, while Play
            // services throws DuplicateTaskCompletionException, a subclass of it.
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null);
    }

    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        return task.complete(null, e);
    }

    private final class SourceTask extends Task<TResult> {
        private boolean complete;
        private TResult result;
        private Exception exception;
        private final List<Runnable> pending = new ArrayList<>();

        boolean complete(TResult value, Exception error) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) {
                    return false;
                }
                complete = true;
                result = value;
                exception = error;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
            return true;
        }

        private void whenComplete(Runnable runnable) {
            synchronized (this) {
                if (!complete) {
                    pending.add(runnable);
                    return;
                }
            }
            runnable.run();
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task's exception is wrapped in a plain RuntimeException here, unlike
                // Play services, which wraps it in RuntimeExecutionException.
                throw new RuntimeException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
            whenComplete(() -> {
                if (isSuccessful()) {
                    executor.execute(() -> listener.onSuccess(result));
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
            whenComplete(() -> {
                if (exception != null) {
                    executor.execute(() -> listener.onFailure(exception));
                }
            });
            return this;
        }

        @Override
        public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
            TaskCompletionSource<R> next = new TaskCompletionSource<>();
            whenComplete(() -> executor.execute(() -> {
                if (exception != null) {
                    next.trySetException(exception);
                    return;
                }
                try {
                    Task<R> following = continuation.then(result);
                    // A continuation that gives null completes the next task with a null result
                    // here, while Play services fails it with a NullPointerException.
                    if (following == null) {
                        next.trySetResult(null);
                    } else {
                        following.addOnSuccessListener(Runnable::run, next::trySetResult);
                        following.addOnFailureListener(Runnable::run, next::trySetException);
                    }
                } catch (Exception e) {
                    next.trySetException(e);
                }
            }));
            return next.getTask();
        }
    }
}
