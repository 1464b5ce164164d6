/*
 * Receives the result of a shop server call and stores the fish to be played in the fishing
 * scene's currentFish. A non-null success result is used as it is and logged with the group of the
 * stage being loaded. On error a fish is built locally instead, and a cancel changes nothing.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import app.adapters.BaseAdapter;

public final class FishItemLoadCallback implements ShopServerCall.Callback {
	public final FishingScene fishing;
	public final InventoryType inventoryType;

	@Override
	public final void onCancel() {
	}

	public FishItemLoadCallback(FishingScene fishingScene, InventoryType inventoryType) {
		this.fishing = fishingScene;
		this.inventoryType = inventoryType;
	}

	@Override
	public final void onError(String str) {
		// With no active bait the fallback is a garbage fish; otherwise it is a random non-ranked
		// fish for the stage being loaded and this inventory type.
		if (GeneralParameter.current.activeBaitType == null) {
			this.fishing.currentFish = new FishItemData(FishType.getFishTypeGarbageRoll(), this.inventoryType);
			return;
		}
		this.fishing.currentFish = new FishItemData(FishType.getRandomNonRankedFishType(StageParameter.instance.stageToLoad, this.inventoryType), this.inventoryType);
	}

	@Override
	public final void onSuccess(Object obj) {
		// A null result leaves currentFish untouched and logs nothing.
		if (obj != null) {
			BaseAdapter.logEvent("fishing", "stage_type", StageParameter.instance.stageToLoad.getGroup().name());
			this.fishing.currentFish = (FishItemData) obj;
		}
	}
}
