/*
 * Listens for actor status events for one GeneralParameter: it ignores status removal and change,
 * and adds each expired non-equipment inventory type to the owner's expiredInventoryTypeList.
 */
package com.torrono.beyondcode.brinolin.save;

import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

//Records expired non-equipment inventory types in the owning GeneralParameter
class GeneralParameterClosure4 extends ActorStatusManager
{
	private static final long serialVersionUID = 342629639032981356L;
	/**
	 * The owner whose expiredInventoryTypeList this listener changes directly, so additions show
	 * up there at once.
	 */
	final GeneralParameter generalParameter;

	public GeneralParameterClosure4(GeneralParameter generalparameter)
	{
		super();
		generalParameter = generalparameter;
	}

	/**
	 * Status removal and change are deliberately ignored, and these overrides are final.
	 */
	@Override
	public final void onStatusRemoved() { }

	@Override
	public final void onStatusChanged() { }

	@Override
	public final void onInventoryTypeExpired(InventoryType inventorytype)
	{
		//Equipment and those already in this list don't count
		if (inventorytype == null || inventorytype.isEquipment() || generalParameter.expiredInventoryTypeList.contains(inventorytype))
			return;

		generalParameter.expiredInventoryTypeList.add(inventorytype);
	}
}
