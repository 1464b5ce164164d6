/*
 * A button whose openSkillUp override opens the given dungeon controller's inventory with the
 * DUNGEON_SKILLUP caller type, so the controller knows the inventory was opened for skill-up.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.BaseButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;

public final class DungeonSkillUpButton extends BaseButton {
	
	public final DungeonController dungeon;

	@Override
	public final void openSkillUp() {
		dungeon.openInventory(InventoryCallerType.DUNGEON_SKILLUP);
	}
	
	public DungeonSkillUpButton(DungeonController dungeon, scene.Scene scene, scene.SceneContext context) {
		super(95.0F, scene, context);
		this.dungeon = dungeon;
	}
}
