/*
 * Supplies an Object on demand through its single method, provide.
 */
package app.provider;

public interface ValueProvider
{
	/************************************************* FUNCTION *************************************************/

	public abstract Object provide();
}
