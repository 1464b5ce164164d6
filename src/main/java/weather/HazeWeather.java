/*
 * Haze effect layered on SunRaysWeather. populate stores the layer and context, then adds a pale
 * yellow full-screen overlay whose alpha pulses between 0.1 and 0.5; it does not build the
 * inherited sun rays itself. onSceneStart swaps that pulse for a rise to alpha 0.5 plus a
 * ScaleEffect, driven by an EventActionDispatcher of kind 17 that receives this weather and the
 * callback. populateSunRays later builds the inherited rays from the stored fields, so populate
 * must have run before it.
 */
package weather;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;

import app.event.util.ReportingSettings;

import app.battle.effect.EventActionDispatcher;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.util.color.Color;

import entity.EventData;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import modifier.ScaleEffect;

import shape.RectangleSprite;

import scene.SceneContext;

public final class HazeWeather extends SunRaysWeather
{
	public static final Color overlayColor;
	
	public SceneContext context;
	public EventData layer;
	
	public HazeWeather(final WeatherController controller)
	{
		super(controller);
	}
	
	/**
	 * Runs the inherited populate with the stored layer and context.
	 */
	public static void populateSunRays(final HazeWeather weather)
	{
		final SceneContext context = weather.context;
		// A static method cannot call super.populate, so it goes through the private populateBase
		// instead. The inherited populate still returns without doing anything unless it is
		// daytime and the stage is not darkened.
		weather.populateBase(weather.layer, context);
	}
	
	/** populateSunRays under the name the haze's end (EventActionDispatcher kind 17) calls. */
	public static void invokeSuperPopulate(final HazeWeather weather)
	{
		populateSunRays(weather);
	}
	
	@Override
	public void populate(final EventData layer, final SceneContext context)
	{
		// These stay null until populate runs. populateSunRays reads them afterwards.
		this.context = context;
		this.layer = layer;
		
		final RectangleSprite rectangle = new RectangleSprite(0.0f, 0.0f, controller.width, controller.height, context);
		overlay = rectangle;
		rectangle.blendFunctionSource = GL10.GL_SRC_ALPHA;
		rectangle.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		layer.attachChild(rectangle);
		
		overlay.setColor(overlayColor);
		overlay.setAlpha(0.1f);
		
		// Each cycle waits 0.4, then eases the alpha from 0.1 up to 0.5 over 1.2 and back down
		// over 1.2.
		overlay.addModifier(new ModifierAction(
			new SequenceModifier(null, null, new Modifier[] {
				new DelayModifier(0.4f),
				new AlphaModifier(1.2f, 0.1f, 0.5f, null, ReportingSettings.sineInOut(), 0),
				new AlphaModifier(1.2f, 0.5f, 0.1f, null, ReportingSettings.sineInOut(), 0)}), -1));
	}

	@Override
	public void onSceneStart(final CallbackDispatcher callback)
	{
		// The new change starts from whatever alpha the pulse has reached, so there is no jump.
		// For example, at 0.3 it eases 0.3 → 0.5.
		final float alpha = overlay.getAlpha();
		
		// The looping pulse is cleared first so that it cannot keep overwriting the alpha while
		// the new sequence runs.
		overlay.clearEntityModifiers();
		overlay.addModifier(new SequenceModifier(null
			, new EventActionDispatcher(17, HazeWeather.this, callback)
			, new Modifier[] {new AlphaModifier(1.2f, alpha, 0.5f, null, ReportingSettings.sineInOut(), 0),
			new ScaleEffect(2.0f, ReportingSettings.sineInOut(), 1)}));
	}

	@Override
	public TimeSlot getTimeSlot() { return null; }
	
	private void populateBase(final EventData layer, final SceneContext context)
	{
		super.populate(layer, context);
	}
	
	static {
		overlayColor = new Color(1.0f, 1.0f, 0.85490197f);
	}
}
