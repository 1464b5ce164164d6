/*
 * Leaves a trail of footprint effects behind a moving entity by cycling through a fixed ring of
 * footprint objects. Subclasses supply the footprints and decide how each one is placed, shown and
 * recycled. Each frame, onUpdate decides whether the followed entity gets a new step, a standing
 * footprint, or nothing, and hands the next ring slot to startFootPrint or showFootPrint. The
 * ring, the index of the last used slot and the step timer carry over between frames.
 */
package app.effect;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.MovableEntity;
import com.torrono.beyondcode.brinolin.save.SaveManager;

import org.andengine.util.color.Color;

import entity.Entity;
import entity.EventData;

public abstract class FootPrintAnimator extends Entity {

	/**
	 * Its length is fixed by the constructor count, and every slot stays null until something
	 * outside this class fills it.
	 */
	public final EventData[] footPrints;
	/**
	 * Holds -1 until the first step, so that step gets a null previous footprint; after that it is
	 * the slot last handed out.
	 */
	public int currentIndex;
	public Color color;
	public Color baseColor;
	public MovableEntity movingEntity;
	public boolean wasRunning;
	/**
	 * Seconds since the last step or show; -1 means none yet, which forces one on the next
	 * eligible frame.
	 */
	public float timeSinceStep;

	public abstract EventData createFootPrint();

	public abstract void startFootPrint(EventData previous, EventData current, MovableEntity entity, boolean previousRunning, boolean currentRunning);

	public abstract void showFootPrint(EventData current, MovableEntity entity);

	public abstract float getRunningInterval();

	public abstract float getIdleInterval();

	public abstract void recycleFootPrint(EventData entity);

	public FootPrintAnimator(int count) {
		super();

		this.color = Color.a;
		this.movingEntity = null;
		this.wasRunning = false;
		this.timeSinceStep = -1;

		this.footPrints = new EventData[count];
		this.currentIndex = -1;
	}

	@Override
	public final void setColor(Color c) {
		// Stores the colour for later steps and repaints every slot now, so each slot must already
		// hold a footprint.
		this.color = c;
		for (EventData f : this.footPrints)
			f.setColor(c);
	}

	@Override
	public final void dispose() {
		for (int i = 0; i < this.footPrints.length; i++) {
			// Only slots whose hasMore() is false are recycled and cleared; the others stay in the
			// array when super.dispose() runs.
			if (this.footPrints[i] != null && !this.footPrints[i].hasMore()) {
				recycleFootPrint(this.footPrints[i]);
				this.footPrints[i] = null;
			}
		}
		super.dispose();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.movingEntity != null && !((Entity) this.movingEntity).disposed && ((Entity) this.movingEntity).visible && SaveManager.isExtraEffect()) {
			visible = true;

			if (this.movingEntity.isActive()) {
				// The comparison is strictly greater, so with an interval of 0.25 and 0.1 s frames
				// the timer reads 0.1, 0.2 and 0.3, and the next step comes on the fourth frame.
				if (this.timeSinceStep == -1 || this.timeSinceStep > (this.movingEntity.isRunning() ? getRunningInterval() : getIdleInterval())) {
					boolean running = this.movingEntity.isRunning();

					EventData previous = this.currentIndex == -1 ? null : this.footPrints[this.currentIndex];

					// Wraps round the ring: with three slots the index runs -1, 0, 1, 2, 0.
					this.currentIndex++;
					if (this.currentIndex > this.footPrints.length - 1)
						this.currentIndex = 0;

					EventData current = this.footPrints[this.currentIndex];

					// The colour is applied only when it differs from the constructor default;
					// otherwise the slot keeps whatever colour it already has.
					if (this.color != Color.a) {
						current.setColor(this.color);
					}
					startFootPrint(previous, current, this.movingEntity, this.wasRunning, running);

					this.timeSinceStep = 0;
				}
				this.timeSinceStep += pSecondsElapsed;
				// Records that this frame took the active branch, and the next step passes this to
				// startFootPrint as previousRunning.
				this.wasRunning = true;
			} else if (this.movingEntity.isEnabled()) {
				// When the entity is enabled but not active, a footprint is shown on a fixed 0.3 s
				// cadence, tinted with the base colour combined with the custom colour.
				if (this.timeSinceStep == -1 || this.timeSinceStep > 0.3f) {
					this.currentIndex++;
					if (this.currentIndex > this.footPrints.length - 1)
						this.currentIndex = 0;

					EventData current = this.footPrints[this.currentIndex];

					current.setColor(CommonUtils.combineColors(this.baseColor, this.color));
					showFootPrint(current, this.movingEntity);

					this.timeSinceStep = 0;
				}
				this.timeSinceStep += pSecondsElapsed;
				this.wasRunning = false;
			} else {
				// Resets the timer, so the next active or enabled frame places a footprint at
				// once.
				this.timeSinceStep = -1;
				this.wasRunning = false;
			}
		} else {
			// Hidden while there is no live, visible entity to follow or the extra-effect setting
			// is off; super.onUpdate still runs below.
			visible = false;
		}

		super.onUpdate(pSecondsElapsed);
	}
}
