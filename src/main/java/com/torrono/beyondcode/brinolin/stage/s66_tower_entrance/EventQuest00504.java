/*
 * Sets up the dragon brave's talk at the tower entrance through EventS04, choosing its lines from
 * the quest status at index 4.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.callbacks.TowerEntranceStage;

public class EventQuest00504 extends EventS04 {

	/* Members */
	public final QuestStatus questStatus;

	/* Constructor */

	public EventQuest00504() {
		// The cast needs the current map layer to be a TowerEntranceStage, so this event must be
		// constructed while that stage is loaded.
		super(((TowerEntranceStage)GameContext.instance.stageAssets.mapLayer).dragonBrave, true, null, ActorType.DRAGON_BRAVE);
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}

	@Override
	public final Object[] getArgs() {
		// At stage 48, after a failed requirement check in EventQuest00503, a fixed three-line
		// sequence is returned; at any other stage, three two-line Integer arrays are returned,
		// the form used for random choices in this package.
		if (this.questStatus.getQuestStage() == 48) {
			return new Object[] {
				R.string.event_s66_q00504_dialog2A,
				R.string.event_s66_q00504_dialog2B,
				R.string.event_s66_q00504_dialog2C};
		} else {
			return new Object[] {
				new Integer[] {R.string.event_s66_q00504_dialog2D, R.string.event_s66_q00504_dialog2E},
				new Integer[] {R.string.event_s66_q00504_dialog2F, R.string.event_s66_q00504_dialog2G},
				new Integer[] {R.string.event_s66_q00504_dialog2H, R.string.event_s66_q00504_dialog2I}};
		}
	}

	/* Public Methods (EventAbstract) */

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String mapId) {
	}

}
