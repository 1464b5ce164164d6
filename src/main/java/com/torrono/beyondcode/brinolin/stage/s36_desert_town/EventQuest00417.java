/*
 * Plays a short scripted scene on the desert-town stage. The walker is led to the fog effect, the
 * idol and the rune smith react, the rune smith speaks, and then both actors move off. onEventRun
 * is driven step by step through callbackType. Steps 1 to 3 and 5 start a walk or animation and
 * hand it a SceneActionHandler or CallbackDispatcher bound to this event, which leads on to the
 * following step. The fog's position is held in two static fields that step 1 reads.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00417 extends EventAbstract {
	/**
	 * Static final, so the fog effect's x and y are read once, when this class is first
	 * initialized; later moves of the effect are not seen here.
	 */
	public static final float targetX = (((ZalnoBexStageAssets) GameContext.instance.stageAssets).fogEffect
			.getX());
	public static final float targetY = (((ZalnoBexStageAssets) GameContext.instance.stageAssets).fogEffect
			.getY());

	public EventQuest00417() {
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
		WalkingStage targetWalker = GameContext.instance.walkingStage;
		ZalnoBexQuestStage map = (ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer;
		ActorAbstract idolActor = map.desertIdolActor;
		ActorAbstract runeSmithActor = map.runeSmithActor;

		switch (callbackType) {
		case 1: {
			// Builds an L-shaped route from the walker's spot, first along x to the fog's column
			// and then along y to the fog. For example, a walker at (100, 200) and fog at (300,
			// 50) give (100, 200), then (300, 200), then (300, 50).
			MovePath movePath = new MovePath(3);

			movePath.addPoint(targetWalker.x, targetWalker.y);
			movePath.addPoint(targetX, targetWalker.y);
			movePath.addPoint(targetX, targetY);
			targetWalker.startPath(movePath,
					new SceneActionHandler(this, 28));
			return;
		}
		case 2: {
			idolActor.playWalkAnimation(Direction.LEFT, 2);

			runeSmithActor.actionBubble.playAnimation(
					new CallbackDispatcher(5, this, null));
			runeSmithActor.standFacing(Direction.RIGHT);
			return;
		}
		case 3: {
			runeSmithActor.advanceToward(Direction.RIGHT, 20,
					new CallbackDispatcher(5, this, null));
			return;
		}
		case 4: {
			runeSmithActor.standWaiting(Direction.RIGHT);
			targetWalker.setFacing(Direction.LEFT, true);

			// Passes three pairs of rune smith lines, and showRandomText chooses among them.
			showRandomText(ActorType.RUNE_SMITH, new Integer[] {
					R.string.event_s36_q00417_dialog3A,
					R.string.event_s36_q00417_dialog3B },

					new Integer[] {
							R.string.event_s36_q00417_dialog3C,
							R.string.event_s36_q00417_dialog3D },

					new Integer[] {
							R.string.event_s36_q00417_dialog3E,
							R.string.event_s36_q00417_dialog3F });

			// Cases 1 to 3 leave with return and cases 4 to 6 with break; both are the same here
			// because nothing follows the switch.
			fadeOut(true);
			break;
		}
		case 5: {
			runeSmithActor.advanceToward(Direction.LEFT, 20,
					new CallbackDispatcher(5, this, null));
			targetWalker.lunge(Direction.DOWN, 20, null);
			break;
		}
		case 6: {
			runeSmithActor.playWalkAnimation(Direction.LEFT, 2);
			idolActor.playWalkAnimation(Direction.DOWN, 2);
			// Last step: finishEvent ends the scene after the rune smith and the idol start
			// walking away.
			this.finishEvent();
			break;
		}
		}
	}
}
