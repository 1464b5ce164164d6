/*
 * Timer draw action that calls refreshTiles(false) on the store assets each time its timer fires;
 * the variant does not change what it does.
 */
package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

public final class StoreTileUpdater implements timer.DrawAction
{
	public final int variant;
	public final StoreStageAssets assets;
	
	public StoreTileUpdater(StoreStageAssets assets, int variant)
	{
		this.variant = variant;
		this.assets = assets;
	}
	
	@Override
	public void onTimePassed(timer.TimedAction timerHandler)
	{
		assets.refreshTiles(false);
	}
}
