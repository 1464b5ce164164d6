/*
 * Passes a chosen dialog option on to the event that is running: mode 0 uses the dungeon scene's
 * current event, any other mode plays a tap sound and uses the game context's stage event.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import game.GameContext;
public final class DungeonMessageAction extends ChoiceDialog {
	
	public final int mode;
	
	@Override
	public final void onOptionSelected(String option) {
		switch(mode) {
			case 0:
				EventAbstract event = DungeonScene.instance.currentEvent;
				// With no event running the option is dropped; in the other mode the tap sound
				// still plays first.
				if(event != null) {
					event.advanceEvent(option);
				}
				break;
				
			default:
				CommonAssets.getEffect(CommonEffectType.TAP).play();
				event = GameContext.instance.stageEvent;
				if(event != null) {
					event.advanceEvent(option);
				}
				break;
		}
	}

	public DungeonMessageAction(int mode, scene.Scene scene, scene.SceneContext context) {
		super(scene, context);
		this.mode = mode;
	}
}
