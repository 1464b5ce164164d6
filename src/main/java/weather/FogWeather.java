/*
 * Fog effect. loadResources puts one fog region and a thunder track into the inherited lists, and
 * populate must run after it because it reads region 0. populate stacks fog strips down the screen
 * inside a RepeatingTextLine and lays a tinted full-screen overlay on top. After a random pause,
 * that overlay's alpha flickers to 0 and back twice, and the last step hands a ModifierListener
 * with 26 to the sequence. Nothing happens at scene start, and the effect reports the daytime
 * slot.
 */
package weather;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.music.MusicTrack;

import app.event.util.ReportingSettings;

import listeners.ModifierListener;

import app.ui.RepeatingTextLine;
import ui.TextLineItem;

import sprite.Sprite;

import graphics.SpriteFactory;

import region.TextureRegion;
import region.TextureRegion;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.util.color.Color;

import entity.EventData;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import options.TextureOptions;

import atlas.TextureAtlas;

import resource.ResourceLoader;

public final class FogWeather extends ActiveEffectGroup
{
	public static final Color tint;
	
	public FogWeather(final WeatherController controller)
	{
		super(controller);
	}
	
	@Override
	public void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		final TextureAtlas fogAtlas = TextureAtlasFactory.createAtlas(engine, 80, 80, TextureOptions.NEAREST);
		final TextureRegion fogRegion = SpriteFactory.createRegion(fogAtlas, loader, "stage/weather/fog2.png", 0, 0);
		fogAtlas.load();
		
		atlases.add(fogAtlas);
		// The fog tile becomes index 0 of regions, the index that populate reads, so the order of
		// these adds matters.
		regions.add(fogRegion);
		
		MusicTrack thunder = new MusicTrack("effect/thunder.ogg", false, true);
		musicTracks.add(thunder);
	}

	@Override
	public void populate(final EventData layer, final SceneContext context)
	{
		final ArrayList<TextureRegion> fogRegions = regions;
		
		final RepeatingTextLine fog = new RepeatingTextLine(5.0f);
		
		//Stack fog strips down the whole height of the screen.
		for (float offset = 0.0f; offset <= controller.height; )
		{
			// Each pass adds one strip at the running offset, then advances offset by the tile
			// height times the scale just applied, so the strips meet edge to edge. The loop stops
			// only once offset passes controller.height, so the last strip may hang past the
			// bottom. Example: with a tile 80 high and a scale of 3, strips land at 0, 240, 480
			// and so on.
			Sprite sprite = new Sprite(0.0f, offset, fogRegions.get(0), context);
			sprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
			sprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			sprite.setPosition(0.0f, offset);
			
			// Battle scenes draw the strips at 5 × unitScale and every other scene at 3 ×
			// unitScale, which also changes how many strips fit in the loop.
			if (GeneralParameter.current.sceneToLoad == SceneType.BATTLE)
				sprite.setScale(CommonUtils.unitScale * 5.0f);
			else
				sprite.setScale(CommonUtils.unitScale * 3.0f);
			
			// Gives each strip its own negative delay. Example: randomInt returning 7 makes the
			// delay -1.0 - 0.7 = -1.7.
			float delay = -1.0f - CommonUtils.randomInt(0, 15) * 0.1f;
			TextLineItem item = new TextLineItem(delay, sprite);
			fog.items.add(item);
			fog.count++;
			
			offset += fogRegions.get(0).getTileHeight() * sprite.scaleY;
			// Each strip goes into sprites individually, and the group holding them is added after
			// the loop.
			sprites.add(sprite);
		}
		
		layer.attachChild(fog);
		sprites.add(fog);
		
		final RectangleSprite rectangle = new RectangleSprite(0.0f, 0.0f, controller.width, controller.height, context);
		// The rectangle is stored in the inherited overlay field, and the tint, alpha and modifier
		// below are applied through that field.
		overlay = rectangle;
		rectangle.blendFunctionSource = GL10.GL_SRC_ALPHA;
		rectangle.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		layer.attachChild(rectangle);
		
		overlay.setColor(tint);
		overlay.setAlpha(0.2f);
		
		// The sequence first waits randomInt(1500, 3000) / 100, which is 15 to 30. The alpha then
		// eases 0.2 → 0 → 0.2 → 0 → 0.2 over steps of 0.2, 0.1, 0.2 and 0.3, and only the final
		// step carries the ModifierListener for 26.
		overlay.addModifier(new ModifierAction(
			new SequenceModifier(null, null, new Modifier[] {
				new DelayModifier(CommonUtils.randomInt(1500, 3000) / 100.0f),
				new AlphaModifier(0.2f, 0.2f, 0.0f, null, ReportingSettings.sineInOut(), 0),
				new AlphaModifier(0.1f, 0.0f, 0.2f, null, ReportingSettings.sineInOut(), 0),
				new AlphaModifier(0.2f, 0.2f, 0.0f, null, ReportingSettings.sineInOut(), 0),
				new AlphaModifier(0.3f, 0.0f, 0.2f, new ModifierListener(FogWeather.this
					, 26), ReportingSettings.sineInOut(), 0)}), -1));
	}

	@Override
	public void onSceneStart(final CallbackDispatcher callback)
	{
	}

	@Override
	public TimeSlot getTimeSlot() { return TimeSlot.DAYTIME; }
	
	static {
		tint = Color.b;
	}
}
