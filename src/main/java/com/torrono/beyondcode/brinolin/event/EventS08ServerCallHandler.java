/*
 * Receives the result of a ShopServerCall and writes it into the EventS08 event's fields. On
 * failure it marks serverState with Integer.MIN_VALUE and zeroes counter. On success it stores the
 * server count and sets pendingItem to the fishing tickets still owed. Cancel changes nothing.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

public final class EventS08ServerCallHandler implements ShopServerCall.Callback {
	public final EventS08 event;
	
	public EventS08ServerCallHandler(EventS08 event08) {
		super();
		event = event08;
	}
	
	@Override
	public final void onError(String s) {
		EventS08 event08 = event;
		event08.serverState = Integer.MIN_VALUE;
		event08.counter = 0;
	}
	
	@Override
	public final void onCancel() {
		
	}

	@Override
	public final void onSuccess(Object obj) {
		EventS08 event08 = event;
		event08.serverState = 1;
		event08.counter = (Integer)obj;
		// Example: a server count of 7 with a flag value of 4 gives an item of 3 tickets, and a
		// count of 4 or less gives no item.
		int i = event.counter - QuestFlagManager.QuestFlagIntegerType.FISHING_FishingRewardUnsynchronizedCounter.getValue();
		if (i > 0) {
			event08.pendingItem = new InventoryItem(EventS08.fishingTicket, i);
		} else{
			event08.pendingItem = null;
		}
	}
}
