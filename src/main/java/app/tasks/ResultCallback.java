/*
 * Receives an async outcome; DispatchTask kind 0 calls exactly one method per future.
 */
package app.tasks;

public interface ResultCallback {
   void onSuccess(Object value);

   void onFailure(Throwable throwable);
}
