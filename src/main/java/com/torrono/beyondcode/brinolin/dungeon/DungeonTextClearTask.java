/*
 * When the text box finishes, the dungeon scene's current event is advanced with an empty option
 * string; with no event running nothing happens.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import scene.Scene;

public final class DungeonTextClearTask extends TextBox {
	
	@Override
	public final void finish() {
		EventAbstract event = DungeonScene.instance.currentEvent;
		if(event != null) {
			event.advanceEvent("");
		}

	}

	public DungeonTextClearTask(Scene scene) {
		super(scene);
	}
}
