/*
 * Plays an idle exchange between two desert women as the walker passes. Both turn, one is picked
 * at random to speak, the walker steps away, and both go back to their bubble loops. chosenActor
 * and walkDirection are set in the early steps and read by later ones, so the steps must run in
 * order from 1.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00419 extends EventAbstract {
	/**
	 * Woman picked in step 2; step 3 reads it to choose the speaker's name and to decide which
	 * woman turns back.
	 */
	public ActorAbstract chosenActor;
	/**
	 * Set in step 1 from the walker's position. The walker faces its opposite, and in step 3 the
	 * speaker stands facing it.
	 */
	public Direction walkDirection;

	public EventQuest00419() {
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
		GridWalker walker = context.walkingStage;

		switch (callbackType) {
		case 1: {
			// Splits on the walker's top edge. Below 1175, both women face UP; otherwise they face
			// each other (RIGHT and LEFT) and walkDirection is DOWN. For example, a top of 1000
			// gives UP, and the walker is turned DOWN.
			if (walker.getTop() < 1175) {
				walkDirection = Direction.UP;
				desertWoman01Actor.standFacing(walkDirection);
				desertWoman03Actor.standFacing(walkDirection);
			} else {
				walkDirection = Direction.DOWN;
				desertWoman01Actor.standFacing(Direction.RIGHT);
				desertWoman03Actor.standFacing(Direction.LEFT);
			}

			walker.setFacing(walkDirection.getOpposite(), true);
			// Only the second bubble carries a callback, so the next step waits on that animation
			// alone.
			desertWoman01Actor.actionBubble.playAnimation(null);
			desertWoman03Actor.actionBubble.playAnimation(
					new CallbackDispatcher(5, this, null));
			break;
		}
		case 2: {
			// Both branches trigger the same action; only the woman stored in chosenActor differs.
			if (CommonUtils.randomBoolean()) {
				chosenActor = desertWoman01Actor;
				chosenActor.triggerAction(walkDirection.getOpposite(), null,
						new CallbackDispatcher(5, this, null));
			} else {
				chosenActor = desertWoman03Actor;
				chosenActor.triggerAction(walkDirection.getOpposite(), null,
						new CallbackDispatcher(5, this, null));
			}
			break;
		}
		case 3: {
			chosenActor.standWaiting(walkDirection);
			chosenActor.actionBubble.stop(null);
			// The woman who did not speak turns back toward her partner, while the speaker stands
			// facing walkDirection.
			if (chosenActor.equals(desertWoman01Actor))
				desertWoman03Actor.standFacing(Direction.LEFT);
			else
				desertWoman01Actor.standFacing(Direction.RIGHT);

			showRandomText(
					chosenActor.equals(desertWoman01Actor) ? R.string.event_s36_q00419_actor_desert_woman_01
							: R.string.event_s36_q00419_actor_desert_woman_03,
					R.string.event_s36_q00419_dialog3A,
					R.string.event_s36_q00419_dialog3B,
					R.string.event_s36_q00419_dialog3C);
			fadeOut(true);
			break;
		}
		case 4: {
			desertWoman01Actor.actionBubble.setVisible(false);
			desertWoman03Actor.actionBubble.setVisible(false);
			// Hides both bubbles before the walker moves on; step 5 restarts them as loops.
			walker.walkDistance(20, new SceneActionHandler(this, 28));
			break;
		}
		case 5: {
			desertWoman01Actor.standWaiting(Direction.RIGHT);
			desertWoman03Actor.standWaiting(Direction.LEFT);
			// Integer.MAX_VALUE as the loop count keeps the bubble repeating until something stops
			// it.
			desertWoman01Actor.actionBubble.playLoop(
					Integer.MAX_VALUE, null);
			desertWoman03Actor.actionBubble.playLoop(
					Integer.MAX_VALUE, null);
			this.finishEvent();
			break;
		}
		}
	}
}
