/*
 * Sun ray effect shown only in daytime on a stage that is not darkened. loadResources loads the
 * flare as region 0. Under the same check, populate attaches a DungeonSpinSprite anchor near the
 * horizontal middle and hangs eight CloudLayer sprites from it. Each cloud receives a height and
 * scale chosen by its index. It then runs an alpha flicker in parallel with a pair of
 * ScaleModifier steps, while CloudLayer shifts the heights as the view scrolls. Subclasses that
 * add regions of their own have to keep the flare at index 0.
 */
package weather;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonSpinSprite;

import graphics.SpriteFactory;

import region.TextureRegion;
import region.TextureRegion;

import javax.microedition.khronos.opengles.GL10;

import options.TextureOptions;

import atlas.TextureAtlas;

import entity.Entity;
import entity.EventData;

import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class SunRaysWeather extends ActiveEffectGroup
{	
	public SunRaysWeather(final WeatherController controller)
	{
		super(controller);
	}
	
	@Override
	public void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		// This is the same guard as in populate. The two must stay in step, or populate could read
		// a region that was never loaded.
		if (controller.darkened || controller.timeSlot != TimeSlot.DAYTIME) return;
		
		final TextureAtlas flareAtlas = TextureAtlasFactory.createAtlas(engine, 70, 70, TextureOptions.BILINEAR);
		final TextureRegion flareRegion = SpriteFactory.createRegion(flareAtlas, loader, "stage/weather/sunflare.png", 0, 0);
		flareAtlas.load();
		
		atlases.add(flareAtlas);
		regions.add(flareRegion);
	}

	@Override
	public void populate(final EventData layer, final SceneContext context)
	{
		if (controller.darkened || controller.timeSlot != TimeSlot.DAYTIME) return;
		
		// The anchor sits half the screen width minus (30 to 90) × unitScale from the left.
		// Example: with screenWidth 800, unitScale 1 and randomInt returning 20, y is 400 - 50 =
		// 350.
		float y = CommonUtils.screenWidth * 0.5f - ((CommonUtils.randomInt(0, 60) + 30) * CommonUtils.unitScale);
		final Entity centerPoint = new DungeonSpinSprite(y, 0, 1);
		
		layer.attachChild(centerPoint);
		
		// Rotation pivots on the anchor's origin, which is where every cloud sits at x 0.
		centerPoint.setRotationCenter(0, 0);
		centerPoint.setPosition(y, 0);
		// Because the clouds are children of the anchor, this scale also applies on top of each
		// cloud's own scale.
		centerPoint.setScale(CommonUtils.unitScale);
		
		sprites.add(centerPoint);
		
		for (int i = 1; i < 9; i++)
		{
			final CloudLayer cloud = new CloudLayer(regions.get(0), context, i);
			cloud.blendFunctionSource = GL10.GL_SRC_ALPHA;
			cloud.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
			
			// The heights for indices 2 to 8 match the value2 table in CloudLayer.onManagedUpdate,
			// which recomputes them every frame. Index 1 stays at -30.
			switch (i)
			{
				case 1:
					cloud.translate(0, -30);
					cloud.setScale(0.25f);
					break;
				case 2:
					cloud.translate(0, -10);
					cloud.setScale(0.5f);
					break;
				case 3:
					cloud.translate(0, 30);
					cloud.setScale(1.2f);
					break;
				case 4:
					cloud.translate(0, 60);
					cloud.setScale(0.5f);
					break;
				case 5:
					cloud.translate(0, 80);
					cloud.setScale(1.0f);
					break;
				case 6:
					cloud.translate(0, 140);
					cloud.setScale(2.0f);
					break;
				case 7:
					cloud.translate(0, 200);
					cloud.setScale(0.25f);
					break;
				case 8:
					cloud.translate(0, 240);
					cloud.setScale(1.25f);
					break;
			}
			
			// Example: if randomInt returns 8, MIN is 0.8 - 0.5 = 0.3, and the alpha flicker then
			// stays at 0.3.
			final float MIN = CommonUtils.randomInt(12, 6) * 0.1f - 0.5f;
			
			// One branch eases the alpha 0.3 → MIN → 0.3, each half lasting randomInt(4, 8) × 0.1.
			// The other runs two 20-long ScaleModifier steps between cloud.rotation and
			// cloud.rotation + 0.3.
			cloud.registerEntityModifier(new ModifierAction(
				new ParallelModifier(null, new Modifier[] {
					new SequenceModifier(null, null, new Modifier[] {
						new AlphaModifier(CommonUtils.randomInt(4, 8) * 0.1f, 0.3f, MIN, 0)
						, new AlphaModifier(CommonUtils.randomInt(4, 8) * 0.1f, MIN, 0.3f, 0)})
					, new SequenceModifier(null, null, new Modifier[] {
						new ScaleModifier(20.0f, cloud.rotation, cloud.rotation + 0.3f)
						, new ScaleModifier(20.0f, cloud.rotation + 0.3f, cloud.rotation)})
					}), -1));
			
			// Attached to the anchor, so the cloud's position is offset by the anchor's position
			// and scale.
			centerPoint.attachChild(cloud);
			
			sprites.add(cloud);
		}
	}

	@Override
	public void onSceneStart(final CallbackDispatcher callback)
	{
	}

	@Override
	public TimeSlot getTimeSlot() { return null; }
}
