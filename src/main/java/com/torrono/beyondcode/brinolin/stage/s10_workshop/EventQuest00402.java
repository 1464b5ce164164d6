/*
 * Plays one random remark from Tinkerd in the workshop, then restores the actor and ends the event
 * in two steps. Step 1 builds a pool of dialogue groups that grows with quest progress. Step 2
 * refreshes Tinkerd and places it again when the map layer is not the default setup.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.callback.WorkshopStageDuskSetup;
import app.callback.WorkshopStageSetup;
import app.battle.effect.EffectHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00402 extends EventAbstract {

	public EventQuest00402() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String pValue) {}

	@Override
	public final void onEventRun(int step, String pValue) {
		WorkshopStageAssets stage = (WorkshopStageAssets)GameContext.instance.stageAssets;
		ActorAbstract actor1 = stage.tinkerd;
		switch(step) {
		case 1:
			actor1.standWaiting(actor1.getTalkFacing());
			// Two groups are always present. Quest 89 being active or completed adds a third, and
			// quest 3 at stage 34 or later adds a fourth. For example, a player with quest 89
			// active but quest 3 at stage 33 draws from three groups.
			ArrayList list = new ArrayList<Object>();
			list.add(new Integer[]{ R.string.event_s10_q00402_dialog2A, R.string.event_s10_q00402_dialog2B });
			list.add(new Integer[]{ R.string.event_s10_q00402_dialog2C, R.string.event_s10_q00402_dialog2D });
			if (EventParameter.instance.questStatusList.get(89).isQuestActive() || EventParameter.instance.questStatusList.get(89).isQuestCompleted()) {
				list.add(new Integer[]{ R.string.event_s10_q00402_dialog2E, R.string.event_s10_q00402_dialog2F,
										R.string.event_s10_q00402_dialog2G });
			}
			int stageNum = EventParameter.instance.questStatusList.get(3).getQuestStage();
			if (stageNum >= 34) {
				list.add(new Integer[]{ R.string.event_s10_q00402_dialog2H, R.string.event_s10_q00402_dialog2I,
										R.string.event_s10_q00402_dialog2J });
			}
			this.showRandomText(ActorType.TINKERD, list.toArray());
			this.fadeOut(true);
			break;
		case 2:
			// The check compares exact class names, so any layer that is not exactly
			// WorkshopStageSetup is cast to WorkshopStageDuskSetup.
			EffectHelper.refreshAndSetFlag(actor1, true);
			// Place Tinkerd unless the default workshop setup is active
			if (!GameContext.instance.stageAssets.mapLayer.getClass().getName().equals(WorkshopStageSetup.class.getName())) {
				((WorkshopStageDuskSetup)GameContext.instance.stageAssets.mapLayer).placeTinkerd();
			}
			this.finishEvent();
			break;
		}
	}

}
