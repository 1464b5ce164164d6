/*
 * Mist and rain effect built on SunRaysWeather. loadResources fills regions in a fixed order:
 * flare at 0 and mist at 1, then, only when the effective weather is RAIN, raindrop at 2, drip at
 * 3 and the thunder track. populate depends on those indices. populate always stacks mist strips
 * and adds an overlay. Without rain, the overlay pulses slowly and the inherited sun rays are
 * added. With rain, populate adds drop and drip particle groups and a flashing tinted overlay that
 * takes over the overlay field. The weather is checked again in populate and has to match what
 * loadResources saw.
 */
package weather;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.music.MusicTrack;

import app.event.util.ReportingSettings;

import listeners.ModifierListener;

import ui.TextLineItem;
import app.ui.RepeatingTextLine;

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

import particle.ActionSprite;

import emitter.RectangleShape;



import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorShift;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import options.TextureOptions;

import atlas.TextureAtlas;

import resource.ResourceLoader;

public final class RainWeather extends SunRaysWeather
{
	public static final Color tint;
	/** Set while it rains: only then is the thunder (musicTracks 0) loaded and played (CallbackDispatcher kind 27). */
	public boolean soundEnabled;
	
	public RainWeather(final WeatherController controller)
	{
		super(controller);
	}
	
	@Override
	public void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		// The flare is loaded unconditionally, without the inherited daytime check, because the
		// inherited populate takes its cloud texture from regions.get(0).
		final TextureAtlas flareAtlas = TextureAtlasFactory.createAtlas(engine, 70, 70, TextureOptions.BILINEAR);
		final TextureRegion flareRegion = SpriteFactory.createRegion(flareAtlas, loader, "stage/weather/sunflare.png", 0, 0);
		flareAtlas.load();
		
		atlases.add(flareAtlas);
		regions.add(flareRegion);
		
		// The mist tile has to land at index 1, which is where the strip loop in populate reads
		// it.
		final TextureAtlas mistAtlas = TextureAtlasFactory.createAtlas(engine, 306, 63, TextureOptions.NEAREST);
		final TextureRegion mistRegion = SpriteFactory.createRegion(mistAtlas, loader, "stage/weather/mist2.png", 0, 0);
		mistAtlas.load();
		
		atlases.add(mistAtlas);
		regions.add(mistRegion);
		
		// Regions 2 and 3 and the thunder track exist only when this check passed at loading time.
		if (GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.RAIN)
		{
			final TextureAtlas dropAtlas = TextureAtlasFactory.createAtlas(engine, 15, 86, TextureOptions.BILINEAR);
			final TextureRegion dropRegion = SpriteFactory.createRegion(dropAtlas, loader, "stage/weather/raindrop.png", 0, 0);
			dropAtlas.load();
			
			atlases.add(dropAtlas);
			regions.add(dropRegion);
			
			final TextureAtlas dripAtlas = TextureAtlasFactory.createAtlas(engine, 24, 12, TextureOptions.BILINEAR);
			final TextureRegion dripRegion = SpriteFactory.createRegion(dripAtlas, loader, "stage/weather/raindrip.png", 0, 0);
			dripAtlas.load();
			
			atlases.add(dripAtlas);
			regions.add(dripRegion);
			
			MusicTrack thunder = new MusicTrack("effect/thunder.ogg", false, true);
			musicTracks.add(thunder);
			soundEnabled = true;
		}
	}
	
	@Override
	public void populate(final EventData layer, final SceneContext context)
	{
		final ArrayList<TextureRegion> mistRegions = regions;
		
		final RepeatingTextLine mist = new RepeatingTextLine(8.0f);
		
		//Stack mist strips down the whole height of the screen.
		for (float offset = 0.0f; offset <= controller.height; )
		{
			// Strips are stacked the same way as fog: each is advanced by the tile height times
			// its scale until offset passes controller.height. Here they are also faded to alpha
			// 0.1, and the strips themselves are not added to sprites; only the group is.
			Sprite sprite = new Sprite(0.0f, offset, mistRegions.get(1), context);
			sprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
			sprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			sprite.setAlpha(0.1f);
			sprite.setPosition(0.0f, offset);
			
			if (GeneralParameter.current.sceneToLoad == SceneType.BATTLE)
				sprite.setScale(CommonUtils.unitScale * 5.0f);
			else
				sprite.setScale(CommonUtils.unitScale * 3.0f);
			
			// Example: randomInt returning 12 gives a delay of -1.0 - 1.2 = -2.2.
			float delay = -1.0f - CommonUtils.randomInt(0, 15) * 0.1f;
			TextLineItem item = new TextLineItem(delay, sprite);
			mist.items.add(item);
			mist.count++;
			
			offset += mistRegions.get(1).getTileHeight() * sprite.scaleY;
		}
		
		layer.attachChild(mist);
		sprites.add(mist);
		
		// This first overlay stays attached at alpha 0.15 even in the rain branch, where the
		// overlay field is later pointed at the flash.
		final RectangleSprite rectangle = new RectangleSprite(0.0f, 0.0f, controller.width, controller.height, context);
		overlay = rectangle;
		rectangle.blendFunctionSource = GL10.GL_SRC_ALPHA;
		rectangle.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		rectangle.setAlpha(0.15f);
		layer.attachChild(overlay);
		
		// Without rain, the alpha eases 0.15 → 0.25 over 3, holds for 5, eases back over 3 and
		// holds for 5 again, which makes a 16-long cycle.
		if (GeneralParameter.current.getEffectiveWeather() != WeatherEffectType.RAIN)
		{
			overlay.addModifier(new ModifierAction(
				new SequenceModifier(null, null, new Modifier[] {
					new AlphaModifier(3.0f, 0.15f, 0.25f, 0),
					new DelayModifier(5.0f),
					new AlphaModifier(3.0f, 0.25f, 0.15f, 0),
					new DelayModifier(5.0f)}), -1));
		}
		else //Rain.
		{
			// regions.get(2) and, further down, get(3) exist only if loadResources also saw RAIN.
			// If the weather changed between the two calls, the ArrayList throws
			// IndexOutOfBoundsException here.
			final RectangleShape raindropShape = new RectangleShape(10.0f, -100.0f, 1600.0f, 200.0f);
			final TextureRegion raindropTile = regions.get(2);
			final ActionSprite raindropGroup = new ActionSprite(raindropShape, 15.0f, 15.0f, 75, raindropTile, context);
			
			layer.attachChild(raindropGroup);
			raindropGroup.blendSource = GL10.GL_SRC_ALPHA;
			raindropGroup.blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			raindropGroup.init();
			
			raindropGroup.addSpriteEffect(new app.particle.initializer.AlphaModifier(0.9f, 0.9f, 0));
			raindropGroup.addSpriteEffect(new app.particle.initializer.AlphaModifier(-10.0f, -10.0f, 1));
			raindropGroup.addSpriteEffect(new ColorFlickerModifier(1.5f, 1.5f));
			
			raindropGroup.addParticleModifier(new ColorFade(0.0f, 0.3f, 0.0f, 0.9f));
			raindropGroup.addParticleModifier(new ColorFade(1.0f, 1.5f, 0.9f, 0.0f));
			// The last two arguments scale with how many drop tiles fit in the screen height.
			// Example: with screenHeight 480 and a tile 86 high, each is 480 / 86 + 25 ≈ 30.58.
			raindropGroup.addColorEffect(new ColorShift(1.5f, 1.5f, 1.5f
				, CommonUtils.screenHeight / regions.get(2).getTileHeight() + 25.0f
				, CommonUtils.screenHeight / regions.get(2).getTileHeight() + 25.0f));
			
			// The group is switched on only after all of its effects and modifiers are in place.
			raindropGroup.active = true;
			
			// particles and particleShapes are appended in step, so a group and its emitter shape
			// share the same index.
			particles.add(raindropGroup);
			particleShapes.add(raindropShape);
			
			//Rain drips.
			final float y = CommonUtils.screenHeight * 0.3f;
			// The drip area starts 30% of the way down the screen and is twice the screen width by
			// 1.7 times its height. Example: on an 800 × 480 screen it starts at y 144 and
			// measures 1600 × 816.
			final RectangleShape dripShape = new RectangleShape(0.0f, y, CommonUtils.screenWidth * 2.0f, CommonUtils.screenHeight * 1.7f);
			final TextureRegion dripTile = regions.get(3);
			final ActionSprite dripGroup = new ActionSprite(dripShape, 25.0f, 25.0f, 100, dripTile, context);
			
			layer.attachChild(dripGroup);
			dripGroup.blendSource = GL10.GL_SRC_ALPHA;
			dripGroup.blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			dripGroup.init();
			
			dripGroup.addSpriteEffect(new app.particle.initializer.AlphaModifier(0.9f, 0.9f, 0));
			dripGroup.addSpriteEffect(new ColorFlickerModifier(0.7f, 0.7f));
			dripGroup.addSpriteEffect(new app.particle.initializer.AlphaModifier(0.5f, 0.5f, 2));
			
			dripGroup.addParticleModifier(new ColorFade(0.3f, 0.7f, 0.9f, 0.0f));
			dripGroup.addColorEffect(new ColorShift(1.0f, 1.0f, 1.7f, 1.0f, 1.0f));
			
			dripGroup.active = true;
			
			particles.add(dripGroup);
			particleShapes.add(dripShape);
			
			//Flashing overlay.
			final RectangleSprite flash = new RectangleSprite(0.0f, 0.0f, controller.width, controller.height, context);
			// From here on, overlay refers to the flash rectangle.
			overlay = flash;
			flash.blendFunctionSource = GL10.GL_SRC_ALPHA;
			flash.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			layer.attachChild(flash);
			
			overlay.setColor(tint);
			overlay.setAlpha(0.2f);
			
			// The pause is randomInt(800, 1200) / 100, which is 8 to 12, shorter than the fog's.
			// The same four-step alpha flicker follows, and its last step carries the
			// ModifierListener for 27.
			overlay.addModifier(new ModifierAction(
				new SequenceModifier(null, null, new Modifier[] {
					new DelayModifier(CommonUtils.randomInt(800, 1200) / 100.0f),
					new AlphaModifier(0.2f, 0.2f, 0.0f, null, ReportingSettings.sineInOut(), 0),
					new AlphaModifier(0.1f, 0.0f, 0.2f, null, ReportingSettings.sineInOut(), 0),
					new AlphaModifier(0.2f, 0.2f, 0.0f, null, ReportingSettings.sineInOut(), 0),
					new AlphaModifier(0.3f, 0.0f, 0.2f, new ModifierListener(RainWeather.this
						, 27), ReportingSettings.sineInOut(), 0)}), -1));
		}
		
		// Sun rays are added only without rain. Even then, the inherited populate adds nothing
		// unless it is daytime and the stage is not darkened.
		if (GeneralParameter.current.getEffectiveWeather() != WeatherEffectType.RAIN)
			super.populate(layer, context);
	}

	@Override
	public void onSceneStart(final CallbackDispatcher callback)
	{
	}

	@Override
	public TimeSlot getTimeSlot() { return null; }

	static {
		tint = Color.b;
	}
}
