/*
 * Pools PooledTextEntity objects built from one font, character capacity, set of text options and
 * buffer manager. e creates a new entity, and g readies one for reuse by showing it at full alpha
 * and resetting both it and its effect. h hides an entity, sets ignoreUpdate and resets its
 * effect, and recycleAll empties the pool's list, disposing any entities not yet disposed.
 */
package app.ui;

import androidx.datastore.preferences.protobuf.h_2;

import java.util.ArrayList;

import app.zalnoBex.DelayedCallback;
import font.Font;
import scene.SceneContext;

public final class TextEntityPool extends h_2 {
	public final Font font;
	public final int capacity;
	public final SceneContext bufferManager;
	public final DelayedCallback textOptions;
	
	public TextEntityPool(Font font, int capacity, DelayedCallback textOptions, SceneContext bufferManager) {
		super(1);
		this.font = font;
		this.capacity = capacity;
		this.bufferManager = bufferManager;
		this.textOptions = textOptions;
	}
	
	public final synchronized void recycleAll() {
		if(((ArrayList) b).size() > 0) {
			// Walks from the end so that each remove(i) shifts no remaining element, and a is
			// decremented once for each entity removed.
			for(int i = ((ArrayList) b).size() - 1; i >= 0; i--) {
				PooledTextEntity te = (PooledTextEntity) ((ArrayList) b).remove(i);
				if (!te.disposed) {
					te.dispose();
				}
				
				a--;
			}
		}
	}

	/** Gives an entity back to the pool (recycle), as the list dialog's clean-up does. */
	public final void remove(Object entity) {
		recycle(entity);
	}

	@Override
	public final Object e() {
		return new PooledTextEntity(font, capacity, textOptions, bufferManager);
	}

	@Override
	public final void g(Object text) {
		PooledTextEntity p = (PooledTextEntity) text;
		p.visible = true;
		p.setAlpha(1);
		p.reset();
		p.effect.reset();
	}
	
	@Override
	public final void h(Object entity) {
		PooledTextEntity t = (PooledTextEntity) entity;
		t.ignoreUpdate = true;
		t.visible = false;
		t.effect.reset();
	}

}
