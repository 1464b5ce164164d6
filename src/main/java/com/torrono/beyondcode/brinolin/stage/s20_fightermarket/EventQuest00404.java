/*
 * Builds a fighter-master talk event whose actor is not fixed at construction. The constructor
 * passes null, and getActor picks brireVelActor from the market or fighter-market map layer
 * according to selectedOption. getArgs assembles between two and seven dialog groups from the
 * state of quests 82 and 92 and from which of four dungeons are unlocked.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.market.BirdRoofMarketStage;
import app.scene.fightermarket.FighterMarketQuest3Stage;
import game.GameContext;
import java.util.ArrayList;

public class EventQuest00404 extends EventS04 {
	
	public EventQuest00404() {
		// The null actor and ActorType.FIGHTER_MASTER go to a different EventS04 constructor than
		// the other market events, which pass an actor object and a name resource.
		super(null,
				true,
				null,
				ActorType.FIGHTER_MASTER);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final ActorAbstract getActor() {
		// Each case casts the current map layer to the stage its option names; any other option
		// yields no actor.
		switch(this.selectedOption) {
			case "market":
				return ((BirdRoofMarketStage) GameContext.instance.stageAssets.mapLayer).brireVelActor;
			case "fighter_market":
				return ((FighterMarketQuest3Stage) GameContext.instance.stageAssets.mapLayer).brireVelActor;
			default:
				return null;
		}
	}
	
	@Override
	public final Object[] getArgs() {
		Integer dialog2I = R.string.event_s20_q00404_dialog2I;
		Integer dialog2J = R.string.event_s20_q00404_dialog2J;
		QuestStatus questStatus82 = EventParameter.instance.questStatusList.get(82);
		QuestStatus questStatus92 = EventParameter.instance.questStatusList.get(92);
		ArrayList<Object> dialogArgs = new ArrayList<Object>();
		// Active is tested before completed, so a quest that reports both gets only the A/B group;
		// if it reports neither, no group is added here.
		if (questStatus92.isQuestActive()) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2A,
					R.string.event_s20_q00404_dialog2B});
		} else if (questStatus92.isQuestCompleted()) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2C,
					R.string.event_s20_q00404_dialog2D});
		}
		dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2E,
				R.string.event_s20_q00404_dialog2F});
		// Quest 82 at stage 0 or 1 and not completed opens the group with dialog2H; any other
		// state uses dialog2G. Both groups end with the shared 2I and 2J.
		if (!questStatus82.isQuestCompleted() && questStatus82.getQuestStage() <= 1) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2H,
					dialog2I, dialog2J});
		} else {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2G,
					dialog2I, dialog2J});
		}
		// For example, with only BEACH unlocked and neither quest-92 state true, the result holds
		// the E/F group, the quest-82 group and the K/L group, three in all.
		if (DungeonType.BEACH.isDungeonUnlocked()) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2K,
					R.string.event_s20_q00404_dialog2L});
		}
		if (DungeonType.DESERT.isDungeonUnlocked()) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2M,
					R.string.event_s20_q00404_dialog2N});
		}
		if (DungeonType.HIGHLAND.isDungeonUnlocked()) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2O,
					R.string.event_s20_q00404_dialog2P});
		}
		if (DungeonType.CAVE.isDungeonUnlocked()) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00404_dialog2Q,
					R.string.event_s20_q00404_dialog2R});
		}
		return dialogArgs.toArray();
	}
	
	@Override
	public final void onStart(final String sceneData) {
		
	}
	
}
