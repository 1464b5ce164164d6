/*
 * Builds the pickable quest items for the current stage from the shared list in
 * StageParameter.instance. onAttach keeps only the non-null entries whose position matches the
 * stage and whose time slots include the current effective slot, recording their list indices in
 * itemIndexList. It then creates one scene entity per kept entry and registers it as a persistent
 * asset. Each pickup event receives the entity's position in itemList as its parameter. onStart
 * tears these entities and the harvest sound down, so it relies on onAttach having run first.
 */
package com.torrono.beyondcode.brinolin.stage;

import android.util.Log;

import app.music.MusicTrack;
import app.hotspot.Entity;
import app.hotspot.HotSpot;
import app.interact.InteractiveItemActor;
import app.interact.ShelfHotSpot;
import game.GameContext;
import resource.ResourceLoader;
import scene.SceneContext;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.engine.Engine;

/**
 * Persistent asset that never reports completion. Its work happens only in onAttach and onStart.
 */
public class QuestRandomInventoryItemPersistentAssets extends PersistentAssetAbstract {
	
	/**
	 * Maps a position in itemList back to an index in
	 * StageParameter.instance.questRandomInventoryItemList. Entry i is the source of itemList
	 * entry i.
	 */
	public final ArrayList<Integer> itemIndexList;
	/**
	 * Set to null by onStart after its entities are disposed.
	 */
	public ArrayList<Entity> itemList;
	
	/**
	 * Created at the end of onAttach and disposed in onStart.
	 */
	public MusicTrack harvestSound;
	
	public QuestRandomInventoryItemPersistentAssets() {
		new ArrayList();
		itemIndexList = new ArrayList();
		itemList = new ArrayList();
	}


	@Override
	public final boolean isComplete() { return false; }

	@Override
	public final void onAttach(SceneContext aSceneContext) {
		// Logs the size of the full shared list before filtering, not the count of items that will
		// be shown.
		Log.e("brinolin", "item count: " + StageParameter.instance.questRandomInventoryItemList.size());
		for (int idx = 0; idx < StageParameter.instance.questRandomInventoryItemList.size(); idx++) {
			QuestRandomItemPosition.QuestRandomInventoryItem qrii = StageParameter.instance.questRandomInventoryItemList.get(idx);
			// A null validTimeSlotList means the item is shown in every time slot.
			if (qrii != null && qrii.questRandomItemPosition.isStageTypeMatched() && 
					(qrii.validTimeSlotList == null || Arrays.asList(qrii.validTimeSlotList).contains(GeneralParameter.current.getEffectiveTimeSlot()))) {
				itemIndexList.add(idx);
			}
		}
		
		// Because i counts over itemIndexList, the string form of i passed to each hotspot equals
		// the item's position in itemList. For example, if only shared-list entries 2 and 5 pass
		// the filter, they get parameters "0" and "1".
		for (int i = 0; i < itemIndexList.size(); i++) {
			int index = itemIndexList.get(i);
			QuestRandomItemPosition.QuestRandomInventoryItem qrii = StageParameter.instance.questRandomInventoryItemList.get(index);
			if (qrii != null) {
				float itemPosX = qrii.questRandomItemPosition.getItemPosX();
				float itemPosY = qrii.questRandomItemPosition.getItemPosY();
				// Items flagged to use their inventory icon are drawn as that icon. All other
				// items get the generic shine sprite instead.
				InventoryType iconItem = (qrii.useInventoryIcon) ? qrii.inventoryItem.getInventoryType() : null;
				Direction[] itemFacingDirectionList = qrii.questRandomItemPosition.getActorFacingDirectionList();
				Entity item;
				if (iconItem != null) {
					item = new InteractiveItemActor(itemPosX, itemPosY, aSceneContext);
					((InteractiveItemActor) item).icon.setInventoryType(iconItem);
					// the hotspot parameter is the position in itemList
					((InteractiveItemActor) item).setHotspot(EventRandomInventoryItemPickup.class.getName(), itemFacingDirectionList, i + "");
				} else {
					// The shine sprite is scaled by 2 from its top-left corner and loops frames 0
					// to 2.
					item = new ShelfHotSpot(itemPosX, itemPosY, CommonAssets.getTiledTexture(CommonTiledType.ITEM_SHINE), aSceneContext, 0, 10);
					((ShelfHotSpot) item).setScaleCenter(0, 0);
					((ShelfHotSpot) item).setScale(2);
					((ShelfHotSpot) item).animate(150, new int[] {0, 1, 2}, Integer.MAX_VALUE, null);
					// The shine sprite has no hotspot of its own, so a 62 by 62 trigger area is
					// added separately, starting 20 to the left of and above the item. For an item
					// at (100, 200), this covers (80, 180) to (142, 262).
					GameContext.instance.hotSpots.add(new HotSpot(
							HotSpotTriggerType.TRIGGER_USE_BUTTON2, itemFacingDirectionList, itemPosX - 20, itemPosY - 20, 62, 62,
							EventRandomInventoryItemPickup.class.getName(), i + ""));
				}
				// Appended in the same order as itemIndexList, which keeps the parameter positions
				// valid.
				itemList.add(item);
				PersistentAssetAbstract.addAsset(item);
			} else {
				itemList.add(null);
			}
		}
		
		// Loaded after the items are created. onStart disposes it without a null check.
		harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2f);
	}

	@Override
	public final void reset() { }

	@Override
	public final void onTimeSlot(TimeSlot aTimeSlot) { }

	@Override
	public final void onUpdate(Engine aEngine, ResourceLoader aResourceLoader) { }
	
	@Override
	public final void onStart() { 
		// Walks backwards so that removing by index does not shift the entries still to be
		// visited.
		for (int i = itemList.size() - 1; i >= 0; i--) {
			itemList.get(i).detachSelf();
			itemList.get(i).dispose();
			itemList.remove(i);
		}
		itemList = null;
		harvestSound.dispose();
		harvestSound = null;
	}
}
