/*
 * Packs many small deferred actions into one Runnable: kind picks a branch in run, and first and
 * second carry that branch's operands, cast there to the types it expects. Branches deliver a
 * ListenableFuture's outcome to a ResultCallback or a coroutine continuation, run a task and then
 * release a lock, drain a TaskQueue in batches, schedule a WorkRequest, invoke activity stop
 * methods by reflection, and pass on loader and signal results. A kind paired with operands of the
 * wrong types fails with ClassCastException only when run executes.
 */
package app.tasks;

import activity.ActivityHolder;

import app.adapters.BaseAdapter;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.i_2;
import androidx.loader.content.ModernAsyncTask.Status;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.l_2;
import androidx.work.o_2;

import com.torrono.beyondcode.brinolin.common.AnimationCallbackAdapter;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;

import consumers.ValueConsumer;

import com.google.common.base.MoreObjects;
import app.dialog.QuestHelper;

import dispatch.ExecutorTask;

import app.event.ActorStepCallback;

import holders.ItemHolder;

import items.WorkItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.k_2;
import kotlinx.coroutines.w0_2;

import loaders.LoaderTask;

import locks.LockReleaser;

import org.json.JSONObject;

import queue.TaskQueue;

import recreator.ActivityCallbacks;
import recreator.ActivityRecreator;

import requests.WorkRequest;

import retrofit2.j_2;

import signals.SignalCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.text.Completable;

import web.WebViewScripts;

import work.WorkScheduler;

public final class DispatchTask implements Runnable {
   /**
    * Values 0 to 18 have their own case; any other value takes the default branch, which treats
    * first as a list of WorkItems.
    */
   public final int kind;
   /**
    * Not final because case 9 replaces it with the next queued task before dispatching this same
    * object again.
    */
   public Object first;
   public final Object second;

   @Override
   public final void run() {
      int kind = this.kind;
      int offset = 0;
      switch(kind) {
      case 0:
         ResultCallback callback = (ResultCallback) this.second;
         ListenableFuture future = (ListenableFuture) this.first;
         Object value;

         try {
            // An ExecutionException is unwrapped to its cause before onFailure; onSuccess is
            // called outside the try, so an exception thrown by the callback itself is never
            // reported back through onFailure.
            value = BaseAdapter.getUninterruptibly(future);
         } catch (ExecutionException executionException) {
            callback.onFailure(executionException.getCause());
            return;
         } catch (RuntimeException runtimeException) {
            callback.onFailure(runtimeException);
            return;
         } catch (Error error) {
            callback.onFailure(error);
            return;
         }
         callback.onSuccess(value);
         break;
      case 1:
         LockReleaser lock = (LockReleaser) this.first;

         try {
            ((Runnable) this.second).run();
         } finally {
            // The lock is released even when the task throws, and the exception still propagates.
            lock.release();
         }
         break;
      case 2:
         k_2 continuation = (k_2) this.second;

         try {
            continuation.resumeWith(((ListenableFuture) this.first).get());
         } catch (Throwable throwable) {
            // Reports the wrapped cause when there is one, otherwise the throwable itself;
            // cancellation goes to m instead of resuming with a failure Result.
            Throwable cause = throwable.getCause();
            if (cause == null) {
               cause = throwable;
            }

            if (throwable instanceof CancellationException) {
               continuation.m(cause);
            } else {
               continuation.resumeWith(ResultKt.createFailure(cause));
            }
         }
         break;
      case 3:
         j_2 method = (j_2) this.first;
         Typeface t = (Typeface) this.second;
         // A null b leaves the typeface unapplied with no error.
         AnimationCallbackAdapter adapter = (AnimationCallbackAdapter) method.b;
         if(adapter != null)
         {
            adapter.applyTypeface(t);
         }
         break;
      case 4:
         ((ValueConsumer) this.first).accept(this.second);
         break;
      case 5:
         ((ActivityHolder) this.second).handler.handle((Activity) this.first);
         break;
      case 6:
         // The flag check and the handoff sit in one synchronized block so other code locking the
         // same object cannot interleave between them.
         synchronized(((ConstraintTrackingWorker) this.second).b) {
            if (((ConstraintTrackingWorker) this.second).c) {
               ((ConstraintTrackingWorker) this.second).d.h(new l_2());
            } else {
               ((ConstraintTrackingWorker) this.second).d.j((ListenableFuture) this.first);
            }
         }
         break;
      case 7:
         ((Completable) this.first).update();
         ((Handler) this.second).post(new i_2(this, 9));
         break;
      case 8:
         ((k_2) this.first).B((ExecutorTask) this.second);
         break;
      case 9:
         TaskQueue queue = (TaskQueue) this.second;
         CoroutineDispatcher dispatcher = queue.dispatcher;

         // offset counts tasks run in this call: after the 16th task runs and a 17th is fetched
         // into first, the object re-dispatches itself if the dispatcher asks for it; otherwise
         // the loop continues and the check repeats on every later task.
         while(true) {
            try {
               ((Runnable) this.first).run();
            } catch (Throwable throwable) {
               // A failing task is reported to the coroutine exception handler and the loop goes
               // on to the next task.
               CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
            }

            // An empty queue ends the run without dispatching again.
            Runnable next = queue.nextTask();
            if (next == null) {
               return;
            }

            this.first = next;
            // after 16 tasks hand the worker back to the dispatcher so other work can run
            if (++offset >= 16 && dispatcher.isDispatchNeeded(queue)) {
               dispatcher.dispatch(queue, this);
               return;
            }
         }
      case 10:
         ((k_2) this.second).B((w0_2) this.first);
         break;
      case 11:
         WebViewScripts.evaluate((WebView) this.first, (String) this.second);
         break;
      case 12:
         IntrinsicsKt.intercepted((Continuation) this.first).resumeWith(ResultKt.createFailure((Throwable) this.second));
         break;
      case 13:
         o_2 logger = o_2.c();
         String t1 = WorkScheduler.TAG;
         WorkRequest request = (WorkRequest) this.first;
         // The request id is logged before the scheduler receives the request.
         logger.a(t1, QuestHelper.join("Scheduling work ", request.id));
         ((WorkScheduler) this.second).scheduler.schedule(request);
         break;
      case 14:
         ((ActivityCallbacks) this.first).recreatingActivity = this.second;
         break;
      case 15:
         ((Application) this.first).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.second);
         break;
      case 16:
         Object token = this.second;
         Object activityThread = this.first;

         try {
            Method stopMethod = ActivityRecreator.performStopWithReason;
            if (stopMethod != null) {
               // Prefers the three-argument performStopWithReason when it was found, passing false
               // and a reason string, and falls back to performStop otherwise.
               stopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
            } else {
               ActivityRecreator.performStop.invoke(activityThread, token, Boolean.FALSE);
            }
         } catch (RuntimeException runtimeException) {
            // Only a plain RuntimeException, not a subclass, whose message starts with "Unable to
            // stop" is rethrown; other runtime exceptions are dropped, and other throwables,
            // including InvocationTargetException from Method.invoke, are logged.
            if(runtimeException.getClass() == RuntimeException.class
                    && runtimeException.getMessage() != null
                    && runtimeException.getMessage().startsWith("Unable to stop"))
            {
               throw runtimeException;
            }
         } catch (Throwable throwable) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
         }
         break;
      case 17:
         SignalCollector collector = (SignalCollector) this.first;
         ActorStepCallback stepCallback = (ActorStepCallback) this.second;
         HashMap signals = (HashMap) stepCallback.signals;
         // A non-empty signal map is sent as a JSON string; an empty map with no error message
         // yields an empty string as success, and an empty map with a message reports failure.
         if(signals.size() != 0)
         {
            JSONObject object = new JSONObject(signals);
            collector.onSignalsCollected(object.toString());
         }
         else
         {
            String error = (String) stepCallback.errorMessage;
            if(error == null)
            {
               collector.onSignalsCollected("");
            }
            else
            {
               collector.onSignalsCollectionFailed(error);
            }
         }
         break;
      case 18:
         LoaderTask task = (LoaderTask) this.second;
         Object result = this.first;
         // The cancelled flag picks which loader callback gets the result, and the status becomes
         // FINISHED in both cases after the callback returns.
         if(task.cancelled.get())
         {
            task.loader.dispatchOnCancelled(task, result);
         }
         else
         {
            task.loader.dispatchOnLoadComplete(task, result);
         }
         task.status = Status.FINISHED;
         break;
      default:
         // Each WorkItem gets the holder's value stored and is then delivered to its owner;
         // holder.value is read again for every item.
         ArrayList innerList = (ArrayList) this.first;
         int size = innerList.size();

         for(int x = 0; x < size; ++x)
         {
            WorkItem workItem = (WorkItem) innerList.get(x);
            ItemHolder holder = (ItemHolder) this.second;
            Object e = holder.value;
            workItem.value = e;
            workItem.deliver(workItem.owner, e);
         }
         break;
      }
   }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description, naming its ResultCallback; other kinds use
        // Object.toString.
        if (this.kind != 0) {
            return super.toString();
        }
        ResultCallback resultCallback = (ResultCallback)this.second;
        return MoreObjects.toStringHelper(DispatchTask.class.getSimpleName()).addValue(resultCallback).toString();
    }

   public DispatchTask(int kind, Object o, Object o2) {
      this.kind = kind;
      this.first = o;
      this.second = o2;
   }

   /**
    * The boolean only selects this overload: the operands are stored in reverse, o into second and
    * o2 into first.
    */
   public DispatchTask(int kind, Object o, Object o2, boolean z) {
      this.kind = kind;
      this.second = o;
      this.first = o2;
   }

   /**
    * Always builds a kind 11 task that evaluates the string in the given WebView.
    */
   public DispatchTask(WebViewScripts scripts, WebView webView, String string) {
      this.kind = 11;
      this.first = webView;
      this.second = string;
   }
}
