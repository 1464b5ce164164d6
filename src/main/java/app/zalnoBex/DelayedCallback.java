/*
 * Plays two roles, selected by phase. Phase 0 is a movement callback: when it completes, the actor
 * held in next retreats downward using delay, and this object is passed along inside an
 * ActionCallback tagged 6. Any other phase treats target as an interactive item. It shows the
 * item's shadow on start. On completion it hides the item and shadow when delay is zero. In both
 * events it forwards to next when next is set. The text-layout constructors store wrap mode, width
 * and alignment in these same three fields.
 */
package app.zalnoBex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import app.dialog.ActionCallback;
import app.dispatch2.MoveListener;
import app.interact.InteractiveItemActor;
import text.TextOptions;

public class DelayedCallback extends TextOptions implements MoveListener, ActionListener {
	
	/**
	 * The only mutable field. Only 0 has its own branch; every other value takes the item path.
	 */
	public int phase;
	public final Object target;
	public final Object next;
	public final float delay;
	
	public DelayedCallback(final Object target, final Object next, final float delay, final int phase) {
		this.phase = phase;
		this.target = target;
		this.next = next;
		this.delay = delay;
	}
	
	public DelayedCallback() {
		// Delegates with no wrapping and width 0.0f, so delay ends up 0.0f and phase 1.
		this(AutoWrap.NONE, 0.0f, HorizontalAlign.LEFT);
	}
	
	public DelayedCallback(final HorizontalAlign align) {
		this(AutoWrap.NONE, 0.0f, align);
	}
	
	// Text layout form: holds wrap mode, wrap width and alignment in phase 1
	public DelayedCallback(final AutoWrap autoWrap, final float wrapWidth, final HorizontalAlign align) {
		super(autoWrap, wrapWidth, 0.0f, align);
		this.phase = 1;
		this.next = autoWrap;
		this.delay = wrapWidth;
		this.target = align;
	}
	
	private void cancel() {}
	
	@Override
	public void onStart() {
		switch (this.phase) {
		case 0:
			break;
		default:
			((InteractiveItemActor) this.target).shadow.visible = true;
			if (this.next != null) {
				((ActionListener) this.next).onStart();
			}
			break;
		}
	}
	
	@Override
	public void onStep(final int step) {
		switch (this.phase) {
		default:
			break;
		}
	}
	
	@Override
	public void onComplete() {
		switch (this.phase) {
		case 0:
			((ActorAbstract) this.next).retreatFrom(Direction.DOWN, this.delay, new ActionCallback(this, 6));
			break;
		default:
			final InteractiveItemActor item = (InteractiveItemActor) this.target;
			// Exact float comparison: only a delay of exactly 0.0f hides the item, so 0.5f leaves
			// both item and shadow visible.
			if (this.delay == 0.0f) {
				item.setVisible(false);
				item.shadow.visible = false;
			}
			if (this.next != null) {
				((ActionListener) this.next).onComplete();
			}
			break;
		}
	}
}
