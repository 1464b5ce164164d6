/*
 * Cloud sprite that keeps the x it was placed at and, for variants 2 to 8, recomputes its height
 * every frame from the current scroll position within the activity's minX to maxX range.
 */
package weather;

import sprite.Sprite;

import app.text.GameHelper;
import app.ui.ClampedShakeSprite;

import region.TextureRegion;

import scene.SceneContext;

public final class CloudLayer extends Sprite
{
	public final int variant;
	/** The x the cloud was placed at; it keeps it while its height follows the scroll. */
	public float baseX;
	
	public CloudLayer(final TextureRegion pTextureRegion, final SceneContext context, final int variant)
	{
		super(0, 0, pTextureRegion, context);
		
		this.variant = variant;
	}

	/** Places the cloud (SunRaysWeather sets each variant's height this way). */
	public void translate(final float x, final float y)
	{
		this.baseX = x;
		this.setPosition(x, y);
	}

	@Override
	public void onManagedUpdate(final float value)
	{
		final ClampedShakeSprite activityData = GameHelper.getActivityData();
		final float maxX = activityData.maxX - activityData.minX;
		
		float value2 = 0.0f;
		
		switch (variant)
		{
			case 2:
				value2 = -10.0f;
				break;
			case 3:
				value2 = 30.0f;
				break;
			case 4:
				value2 = 60.0f;
				break;
			case 5:
				value2 = 80.0f;
				break;
			case 6:
				value2 = 140.0f;
				break;
			case 7:
				value2 = 200.0f;
				break;
			case 8:
				value2 = 240.0f;
				break;
		}
		
		// Variant 1, and any variant outside 2 to 8, keeps the height it was placed at.
		if (variant >= 2)
		{
			float half = maxX * 0.5f;
			// Example: for variant 3 (value2 30) with getCurrentX equal to half, the ratio is 0
			// and amount1 is |21 × 0.3| = 6.3, giving y 36.3. At getCurrentX 0 it is |21 × -0.7| =
			// 14.7, giving y 44.7.
			float amount1 = Math.abs((0.7f * value2) * (0.3f - ((half - activityData.getCurrentX()) / half)));
			
			translate(baseX, value2 + amount1);
		}
		
		super.onManagedUpdate(value);
	}
}
