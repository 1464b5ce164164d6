/*
 * Runs a short store cutscene in which the bottom-right prop actor speaks as FAMILIAR, stepped by
 * the numbered states passed to onEventRun. State 1 lets the parent Event202B handle the state
 * before placing the actor. Later states reset the wall tile, walk the actor up, play the dialogue
 * and send it back to its spot. State 9 restarts its wandering, clears the DREAM_LAND familiar
 * flag and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import motion.MovePath;

public class EventQuest08901 extends Event202B
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final void onStart(final String data)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onEventRun(int state, String args)
	{
		final GameContext context = GameContext.instance;
		final StoreStageAssets stageSprite = (StoreStageAssets)context.stageAssets;
		final GridWalker charSelf = context.walkingStage;
		final ActorAbstract bottomPropSprite = stageSprite.bottomRightPropSprites;

		switch (state)
		{
			case 1:
				// The parent's state-1 handling runs first, so the placement below overrides any
				// position it set.
				super.onEventRun(state, args);

				bottomPropSprite.setVisible(true);
				bottomPropSprite.resetWander();
				// The actor starts 60 px below the y given by getBubbleY(DOWN), facing up; state 3
				// later walks it straight up to that same y.
				bottomPropSprite.setPosition(
					bottomPropSprite.getBubbleX(Direction.DOWN),
					bottomPropSprite.getBubbleY(Direction.DOWN) + 60.0f);
				bottomPropSprite.standFacing(Direction.UP);
				break;
			case 2:
				// The wall layer goes back to tile 0 as the door-close effect plays. Only the
				// exclamation's dispatcher moves the sequence on.
				stageSprite.wallLayer.currentTileIndex = 0;

				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				charSelf.setFacing(Direction.DOWN, true);
				bottomPropSprite.actionBubble.showExclamation(new CallbackDispatcher(5, this, null));
				break;
			case 3:
				bottomPropSprite.followPath(
					new MovePath(2)
						.addPoint(bottomPropSprite.x, bottomPropSprite.y)
						.addPoint(bottomPropSprite.x, bottomPropSprite.getBubbleY(Direction.DOWN)),
					new SceneActionHandler(this, 28));
				break;
			case 4:
				bottomPropSprite.standWaiting(Direction.UP);
				appendText(ActorType.FAMILIAR, R.string.event_s02_q08901_dialog4A, R.string.event_s02_q08901_dialog4B, R.string.event_s02_q08901_dialog4C);
				fadeOut(false);
				break;
			case 5:
				bottomPropSprite.standFacing(Direction.UP);
				charSelf.playActionAnimation(Direction.DOWN);
				appendText(ActorType.CHAR_SELF, R.string.event_s02_q08901_dialog5);
				fadeOut(false);
				break;
			case 6:
				charSelf.setFacing(Direction.DOWN, true);
				bottomPropSprite.standWaiting(Direction.UP);
				appendText(ActorType.FAMILIAR, R.string.event_s02_q08901_dialog6A, R.string.event_s02_q08901_dialog6B);
				fadeOut(false);
				break;
			case 7:
				bottomPropSprite.actionBubble.showQuestionMark(null);
				appendText(ActorType.FAMILIAR, R.string.event_s02_q08901_dialog7);
				fadeOut(true);
				break;
			case 8:
				// The bubble is hidden to clear the question mark shown in state 7. The path ends
				// at (622, 440), where EventQuest00402 also sends this actor.
				bottomPropSprite.actionBubble.setVisible(false);
				bottomPropSprite.followPath(
					new MovePath(3)
						.addPoint(bottomPropSprite.x, bottomPropSprite.y)
						.addPoint(bottomPropSprite.x, 440.0f)
						.addPoint(622.0f, 440.0f),
					new SceneActionHandler(this, 28));
				break;
			case 9:
				bottomPropSprite.standFacing(Direction.DOWN);
				// Wandering resumes in VERTICAL mode with 20 as its range argument, after the
				// resetWander done in state 1.
				bottomPropSprite.startWander(WanderMode.VERTICAL, 20.0f);
				QuestFlagManager.QuestFlagBooleanType.DREAM_LAND_IsFAMILIAREvent.setValue(false);

				finishEvent();
				break;
		}
	}
}
