package galrorel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;

import entity.EventData;
import context.EventContext;
import app.stage.DungeonScene;
import modifier.DelayModifier;
import modifier.TaskCallback;

/**
 * Task callback for seagull placement; mode 0 schedules a delayed follow-up and any other mode
 * places the seagull at index.
 */
public final class GalroRelCallback implements TaskCallback
{
	public final GalroRelStageAssets assets;
	public final int index;
	public final int mode;

	/**
	 * @param assets The assets for the stage.
	 * @param index The seagull index to place.
	 * @param mode The mode to run for.
	 * <ul>
	 * <li>0 = Place the seagull after a delay.</li>
	 * <li>Other = Place the seagull at index.</li>
	 * </ul>
	 */
	public GalroRelCallback(GalroRelStageAssets assets, int index, int mode)
	{
		this.mode = mode;
		this.assets = assets;
		this.index = index;
	}

	@Override
	public void onFinished(EventContext ec, Object data)
	{
		switch(this.mode)
		{
			case 0:
			{
				EventData ed = (EventData) data;
				final TileType[] tiles = GalroRelStageAssets.TILE_TYPES;

				// Re-queues this callback with mode 1 after a random delay from
				// CommonUtils.randomInt(1, 4), so placement happens in the default branch, not
				// here.
				DungeonScene.instance.registerEntityModifier(new DelayModifier(CommonUtils.randomInt(1, 4),
					new GalroRelCallback(this.assets, this.index, 1)));
				break;
			}

			default:
			{
				EventData ed = (EventData) data;
				final TileType[] tiles = GalroRelStageAssets.TILE_TYPES;
				// Placement uses only index; the cast data and tile table are not consulted.
				assets.placeSeagull(this.index);
				break;
			}
		}
	}

	@Override
	public void onStarted(EventContext ec, Object data)
	{
		switch(this.mode)
		{
			case 0:
			{
				EventData ed = (EventData) data;
				break;
			}

			default:
			{
				EventData ed = (EventData) data;
				break;
			}
		}
	}
}
