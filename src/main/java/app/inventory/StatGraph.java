/*
 * Plots integer values as point sprites joined by line segments across a fixed area 150 wide and
 * 40 high, then animates the points. The constructor finds the minimum and maximum, spaces the
 * points evenly, and attaches segments and points as children. animateValues works out where each
 * value sits between the maximum and minimum. It registers a 1.5 second modifier on each point
 * whose start and target differ. It then completes the callback, either at once or through a delay
 * of the same length. dispose frees every child array before the base dispose runs.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import entity.Entity;
import app.event.ActorStepCallback;
import app.event.GameUtils;
import app.event.util.EasingFunction;
import app.garden.ActionCallback;
import app.callback3.MultiCallback;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.ScaleEffect;
import scene.SceneContext;
import shape.LineSprite;
import shape.RectangleSprite;
import label.TextLabel;

import org.andengine.util.color.Color;

public final class StatGraph extends Entity{

	/**
	 * Plotted in order, one point per entry; the array is assigned, not copied.
	 */
	public final int[] values;
	public final float graphHeight;
	public final float pointSize;
	public final float graphWidth;
	public final float originY;
	public final int minValue;
	public final int maxValue;
	public RectangleSprite[] markers;
	public TextLabel[] labels;
	public LineSprite[] segments;
	public RectangleSprite[] points;
	/**
	 * When set, animateValues completes its callback at once without animating.
	 */
	public boolean busy;

	public StatGraph(
			final float originY, 
			final int[] values, 
			final Color pointColor, 
			final Color lineColor, 
			final Color textColor,
			final float fLabelOffset,
			final SceneContext aSceneContext) {
		CommonAssets.getFont(CommonFontType.FONT_QUANTITY);
		
		this.originY = originY;
		graphWidth = 150.0f;
		graphHeight = 40.0f;
		pointSize = 4.0f;
		
		this.values = values;
		// The sentinels are replaced by the first value; an empty array keeps them, and
		// animateValues checks for that.
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for(int value : this.values) {
			if(value < min) {
				min = value;
			}
			if(value > max) {
				max = value;
			}
		}
		minValue = min;
		maxValue = max;
		
		// With 5 values the gap is 150 / 4 = 37.5. Fewer than two values leave no gap and no
		// segments.
		final float spaceBetweenPoints = values.length > 1 ? graphWidth / (float)(values.length - 1) : 0f;

		// One segment per adjacent pair; Math.max keeps an empty array from giving a negative
		// length.
		segments = new LineSprite[Math.max(0, values.length - 1)];
		for(int i=0;i<segments.length;i++){
			// Segment i runs at graphHeight from point i's x, shifted left by half a point, to
			// point i+1's x; with a gap of 37.5, i=1 spans 35.5 to 75.
			segments[i] = new SlotLink( this, 
										(i * spaceBetweenPoints) - (pointSize * 0.5f), graphHeight, 
										((i+1) * spaceBetweenPoints), graphHeight, 
										aSceneContext, i);
			segments[i].lineWidth = 3.0f;
			segments[i].setColor(lineColor);
			attachChild(segments[i]);
		}

		points = new RectangleSprite[this.values.length];
		for(int i=0;i<points.length;i++){
			// With a gap of 37.5 and originY 0, point 2 lands at x 75+42-2 = 115 and y 40+0-4 =
			// 36.
			points[i] = new RectangleSprite( i * spaceBetweenPoints + 42 - pointSize * 0.5f, 
					graphHeight + originY - pointSize, 
					pointSize, pointSize, 
					aSceneContext);
			points[i].setColor(pointColor);
			attachChild(points[i]);
		}
	}
	
	@Override
	public final void dispose() {
		for(int i=0;i<segments.length;i++){
			segments[i].detach();
			segments[i].dispose();
			segments[i] = null;
		}
		segments = null;

		if(labels != null) {
			for(int labelIndex = 0; labelIndex < labels.length; ++labelIndex) {
				labels[labelIndex].detachSelf();
				labels[labelIndex].dispose();
				labels[labelIndex] = null;
			}
			labels = null;
			
			for(int j = 0; j < markers.length; ++j) {
				markers[j].detachSelf();
				markers[j].dispose();
				markers[j] = null;
			}
			markers = null;
		}

		for(int i=0;i<points.length;i++){
			points[i].detachSelf();
			points[i].dispose();
			points[i] = null;
		}
		points = null;
		
		// The children are released first, then the base dispose runs.
		super.dispose();
	}

	public final void animateValues(final MultiCallback aCallback) {
		// Every path below completes this callback, either directly or through the delayed action.
		final ActorStepCallback callback = new ActorStepCallback( 21 , this , aCallback );
		if(busy) {
			// nothing to animate: report completion at once
			callback.onStart();
			callback.onComplete();
			return;
		} else if( minValue == Integer.MAX_VALUE || maxValue == Integer.MIN_VALUE ) {
			// no values to plot
			callback.onStart();
			callback.onComplete();
			return;
		}


		boolean anim = false;
		final float totalAnimTime = 1.5f;

		for(int i=0;i<points.length;i++){ // ANIMATE OUR POINTS
			// Position from the top: 0 for the maximum, 1 for the minimum. If all values are
			// equal, each one counts as the minimum.
			final float diffValue = (maxValue == minValue) ? 1f : ((float)maxValue - values[i]) / (maxValue - minValue);
			
			// Baseline: the same y the constructor gave every point.
			final float nuY1 = originY + graphHeight - pointSize;
			final float nuY2 = GameUtils.diffScaleOffset( graphHeight, pointSize, diffValue, originY );
			final AlphaModifier mod = new AlphaModifier( totalAnimTime, nuY1, nuY2, null, EasingFunction.sineOut() , 2 );

			// if they are not at the same pos, then anim
			if( nuY1 != nuY2 ) {
				points[i].registerEntityModifier( mod );
				anim = true;
			}
		}

		if( anim ) { // ANIMATE CALLBACKS AND MARKERS
			// The delay equals totalAnimTime, so the callback fires when the point modifiers end.
			this.addModifier( new DelayModifier( totalAnimTime, new ActionCallback( 3, this, callback )));

			if( labels != null ) {
				for(int j=0;j<markers.length;j++){
					markers[j].registerEntityModifier( new ScaleEffect( 1.50f, EasingFunction.sineOut(), 0 ) );
				}

			}

		} else {
			// No point had a target different from the baseline, so completion is reported
			// immediately.
			callback.onStart();
			callback.onComplete();
		}

	}
	
}
