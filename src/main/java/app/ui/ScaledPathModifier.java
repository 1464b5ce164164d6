/*
 * Evaluates a move's path timing through the stored PathTiming. When scale is not 1, the path
 * parameter is multiplied by scale first; while disabled is set, it returns 0 without consulting
 * the timing.
 */
package app.ui;

import entity.EventData;
import motion.MoveAction;
import motion.MovePath;
import modifier.TaskCallback;
import path.PathTiming;

/**
 * A MoveAction whose path parameter is multiplied by a scale, or which returns 0 when disabled.
 */
public final class ScaledPathModifier extends MoveAction {
	public final float scale;
	public boolean disabled;
	public ScaledPathModifier(float pDuration, MovePath pPath, TaskCallback pTimedAction) {
		super(pDuration, pPath, pTimedAction);
		disabled = false;
		scale = 1;
	}

	@Override
	public float evaluate(float cPathParameter, Object pEntity) {
		// The entity is cast to EventData, so any other type throws ClassCastException.
		return this.evaluateFor(cPathParameter, (EventData) pEntity);
	}

	@Override
	public float evaluateFor(float cPathParameter, EventData pEntity) {
		if (disabled) {
			return 0;
		}
		
		final float scale = this.scale;
		PathTiming delegate = this.timing;
		if (scale != 1) {			
			return delegate.evaluate(cPathParameter * scale, pEntity);
		} else {
			return delegate.evaluate(cPathParameter, pEntity);
		}
	}

}
