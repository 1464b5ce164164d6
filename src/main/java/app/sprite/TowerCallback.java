/*
 * Applies a random frame to one of two tiled sprites in TowerStageAssets when a modifier finishes.
 * Kind 0 targets firstTiledSprite and any other kind targets secondTiledSprite. Both callbacks
 * require actor to be an entity.EventData and throw ClassCastException otherwise. onStarted takes
 * no other action.
 */
package app.sprite;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.stage.s59_tower.TowerStageAssets;

public final class TowerCallback implements modifier.TaskCallback
{
	/************************************************* VARIABLE *************************************************/

	public final int kind;

	public final TowerStageAssets assets;

	/************************************************* CONSTRUCTOR *************************************************/

	public TowerCallback(TowerStageAssets assets, int kind)
	{
		this.kind = kind;
		this.assets = assets;
	}

	/************************************************* LOGIC *************************************************/

	@Override
	public final void onFinished(context.EventContext modifier, Object actor)
	{
		switch(this.kind)
		{
			case 0 :
			{
				final entity.EventData eventData = (entity.EventData)actor;

				// Sets c0 on firstTiledSprite to CommonUtils.randomInt(0, R0() - 1), a new value
				// drawn each time the modifier finishes.
				this.assets.firstTiledSprite.c0 = CommonUtils.randomInt(0, this.assets.firstTiledSprite.R0() - 1);
				break;
			}

			default :
			{
				final entity.EventData eventData = (entity.EventData)actor;

				// The same random draw as kind 0, applied to secondTiledSprite.
				this.assets.secondTiledSprite.c0 = CommonUtils.randomInt(0, this.assets.secondTiledSprite.R0() - 1);
				break;
			}
		}
	}

	@Override
	public final void onStarted(context.EventContext modifier, Object actor)
	{
		switch(this.kind)
		{
			case 0 :
			{
				final entity.EventData eventData = (entity.EventData)actor;
				break;
			}

			default :
			{
				final entity.EventData eventData = (entity.EventData)actor;
				break;
			}
		}
	}
}
