/*
 * Handles talking to one of the two desert women. extraData picks which woman starts the talk. The
 * pair then either holds the fixed exchange for quest entry 97 at stage 1 or trades one of three
 * random line pairs, and both return to their loops. choice carries the random pick from step 6 to
 * step 7, and step 8 jumps back to step 5 so both paths share one ending.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00420 extends EventAbstract {
	/**
	 * Random pick made in step 6; step 7 reads it so the second woman's reply matches the first
	 * woman's line.
	 */
	public int choice;

	public EventQuest00420() {
		super(SceneType.STAGE);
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
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String requester) {}

	@Override
	public final void onEventRun(int callbackType, String extraData) {
		GameContext context = GameContext.instance;
		ZalnoBexQuestStage map = (ZalnoBexQuestStage) context.stageAssets.mapLayer;
		ActorAbstract desertWoman01Actor = map.desertWoman01Actor;
		ActorAbstract desertWoman03Actor = map.desertWoman04Actor;

		switch (callbackType) {
		case 1: {
			// Only the exact id "actorDESERT_WOMAN_01" starts the first woman's talk; null or any
			// other value starts the second woman's talk.
			if (extraData != null
					&& extraData.equals("actorDESERT_WOMAN_01"))
				desertWoman01Actor.startTalk(new CallbackDispatcher(
						5, this, null));
			else
				desertWoman03Actor.startTalk(new CallbackDispatcher(
						5, this, null));

			break;
		}
		case 2: {
			desertWoman01Actor.actionBubble.setVisible(false);
			desertWoman03Actor.actionBubble.setVisible(false);

			// At stage 1 of quest entry 97, advanceEvent goes on through steps 3 to 5. At any
			// other stage, setCounterAndRun jumps to step 6 for the random exchange.
			if (EventParameter.instance.questStatusList.get(97).getQuestStage() == 1)
				advanceEvent(null);
			else
				setCounterAndRun(6, null);
			break;
		}
		case 3: {
			// The first woman speaks, so the second turns LEFT toward her; step 4 swaps the roles
			// for the reply.
			desertWoman03Actor.standFacing(Direction.LEFT);
			appendText(R.string.event_s36_q00419_actor_desert_woman_01,
					R.string.event_s36_q00420_dialog3);

			fadeOut(false);
			break;
		}
		case 4: {
			desertWoman01Actor.standFacing(Direction.RIGHT);
			desertWoman03Actor.standWaiting(Direction.LEFT);
			appendText(R.string.event_s36_q00419_actor_desert_woman_03,
					R.string.event_s36_q00420_dialog4A,
					R.string.event_s36_q00420_dialog4B);

			fadeOut(true);
			break;
		}
		// Shared ending: the stage-1 path reaches it directly from step 4, and the random path
		// reaches it through step 8.
		case 5: {
			desertWoman01Actor.actionBubble.playLoop(
					Integer.MAX_VALUE, null);
			desertWoman01Actor.standWaiting(Direction.RIGHT);
			desertWoman03Actor.actionBubble.playLoop(
					Integer.MAX_VALUE, null);
			desertWoman03Actor.standWaiting(Direction.LEFT);
			this.finishEvent();
			break;
		}
		case 6: {
			// The value 0, 1 or 2 selects the matching line both in the switch below and in step
			// 7.
			choice = CommonUtils.randomInt(0, 2);

			desertWoman03Actor.standFacing(Direction.LEFT);

			switch (choice) {
			case 0: {
				appendText(R.string.event_s36_q00419_actor_desert_woman_01,
						R.string.event_s36_q00420_dialog6A);
				break;
			}
			case 1: {
				appendText(R.string.event_s36_q00419_actor_desert_woman_01,
						R.string.event_s36_q00420_dialog6B);
				break;
			}
			case 2: {
				appendText(R.string.event_s36_q00419_actor_desert_woman_01,
						R.string.event_s36_q00420_dialog6C);
				break;
			}
			}

			fadeOut(false);
			break;
		}
		case 7: {
			desertWoman01Actor.standFacing(Direction.RIGHT);
			desertWoman03Actor.standWaiting(Direction.LEFT);

			switch (choice) {
			case 0: {
				appendText(R.string.event_s36_q00419_actor_desert_woman_03,
						R.string.event_s36_q00420_dialog7A);
				break;
			}
			case 1: {
				appendText(R.string.event_s36_q00419_actor_desert_woman_03,
						R.string.event_s36_q00420_dialog7B);
				break;
			}
			case 2: {
				appendText(R.string.event_s36_q00419_actor_desert_woman_03,
						R.string.event_s36_q00420_dialog7C);
				break;
			}
			}

			fadeOut(true);
			break;
		}
		// Jumps back to step 5 to reuse its cleanup and finish rather than repeating it.
		case 8: {
			this.setCounterAndRun(5, null);
			break;
		}
		}
	}
}
