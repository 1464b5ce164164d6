/*
 * Adds footprint-animator handling to the inherited h_2 base: recycleAll disposes every animator
 * the pool holds, and the g and h overrides reset an animator's flags.
 */
package app.effect;

import java.util.ArrayList;

import androidx.datastore.preferences.protobuf.h_2;
import org.andengine.util.IDisposable.AlreadyDisposedException;

public abstract class FootPrintPoolBase extends h_2 {

	/**
	 * Walks the held list from its end, disposing each animator it removes and decrementing the
	 * counter once per item; an animator that is already disposed is skipped quietly so the rest
	 * are still processed.
	 */
	public final synchronized void recycleAll() {
		if (((ArrayList) this.b).size() > 0) {
	        for (int i = ((ArrayList) this.b).size() - 1; i >= 0; i--) {
	            FootPrintAnimator animator = (FootPrintAnimator) ((ArrayList) this.b).remove(i);
	            try {
	                animator.dispose();
	            } catch (final AlreadyDisposedException ade){
	            	// already disposed
            	}
	            this.a--;
	        }
	        ((ArrayList) this.b).clear();
		}
	}

	/**
	 * Lets the animator update again and makes it fully opaque and visible.
	 */
	@Override
	public final void g(final Object entity) {
		((FootPrintAnimator) entity).ignoreUpdate = false;
		((FootPrintAnimator) entity).setAlpha(1f);
		((FootPrintAnimator) entity).visible = true;
	}

	/**
	 * Detaches the animator from its entity and hides it, while leaving ignoreUpdate false.
	 */
	@Override
	public final void h(final Object entity) {
		((FootPrintAnimator) entity).movingEntity = null;
		((FootPrintAnimator) entity).ignoreUpdate = false;
		((FootPrintAnimator) entity).visible = false;
	}

	public FootPrintPoolBase(int initialCapacity) {
		super(initialCapacity);
	}

}
