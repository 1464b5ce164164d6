/*
 * An inventory HUD action whose click opens an inventory for one of three owners chosen by mode,
 * with target cast to that owner's type: a MixGameScene for mode 1, a DungeonController for mode
 * 0, a StageHud otherwise. A target of the wrong type for its mode fails with a ClassCastException
 * on click, not at construction.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import app.stage.StageHud;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.InventoryHud;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameCallback;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import scene.SceneContext;

import org.andengine.util.color.Color;

public final class DungeonInventoryAction extends InventoryHud {
	
	public final int mode;
	public final Object target;
	/**
	 * The text offset SceneExitCallback sets back to 0 when a scene hands back to the stage
	 * (owner.dialogPanel.textArea.offset). The tree lost what reads it; the least that works: a holder.
	 */
	public final TextArea textArea = new TextArea();

	public static final class TextArea {
		public int offset;
	}

	@Override
	public final void onClick() {
		
		switch(mode) {
			case 1:
				MixGameScene s1 = (MixGameScene) target;
				// Acts only while isInputEnabled is false; the inventory is not opened here but a
				// MixGameCallback built with MIXGAME_OPENINVENTORY and 3 is passed to a
				// half-second fade of progressDisplay with fadeIn false.
				if(!s1.isInputEnabled.get()) {
					CommonAssets.getEffect(CommonEffectType.CLICK).play();
					CommonAssets.getEffect(CommonEffectType.SACK_OPEN).play();
					boolean fadeIn = false;
					final float duration = 0.5f;
					InventoryCallerType callerType = InventoryCallerType.MIXGAME_OPENINVENTORY;
					s1.progressDisplay.fadeWithCallback(duration, fadeIn, Color.b,
							new MixGameCallback(callerType, 3));
				}
				break;
			
			case 0:
				DungeonController c0 = (DungeonController) target;
				// Ignored while the dungeon is shown, the same gate the dungeon HUD buttons use.
				if(!c0.dungeonVisible.get()) {
					CommonAssets.getEffect(CommonEffectType.SACK_OPEN).play();
					c0.openInventory(InventoryCallerType.DUNGEON_OPENINVENTORY);
				}
				break;
				
			default:
				CommonAssets.getEffect(CommonEffectType.CLICK).play();
				CommonAssets.getEffect(CommonEffectType.SACK_OPEN).play();
				((StageHud) target).openInventory(InventoryCallerType.STAGE_OPENINVENTORY);
				break;
		}
		
	}

	public DungeonInventoryAction(Object target, SceneContext context, int mode) {
		super(0, context);
		this.mode = mode;
		this.target = target;
	}
}
