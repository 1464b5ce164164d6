/*
 * Declares a per-tick update step and a completion callback.
 */
package app.text;

public interface Completable
{
	public void update();
	public void onComplete();
}
