/*
 * Runs a four-step walk between the player and the stage actor that branches on quest 4's stage.
 * The player faces up and walks an L-shaped path to a column level with the actor's y. The actor
 * then leaves through an upper or right-hand exit, and the player walks back by the reverse route.
 * Stage 30, which EventQuest00501 sets, chooses the upward variant and ends at 31; any other stage
 * uses a computed column and a right-hand exit and ends at 32. The stage is not changed until
 * STEP_FINISH, so all three tests see the same value.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import app.stage.binding.StageBinding;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import motion.MovePath;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00502 extends EventAbstract
{
	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	private static final int STEP_START					= 1;
	private static final int STEP_CONTINUE				= 2;
	private static final int STEP_LEAVE					= 3;
	private static final int STEP_FINISH				= 4;

	// Save references to quest statuses that are used frequently:
	public final QuestStatus quest4Status				= EventParameter.instance.questStatusList.get(4);

	public EventQuest00502()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}
	@Override
	public final void onStart(String answerText)
	{
	}
	@Override
	public final void onEventRun(int step, String answerText)
	{
		// Initialize required references:
		final GameContext gameContext = GameContext.instance;
		final WalkingStage stage = gameContext.walkingStage;
		final ActorAbstract actor = ((StageBinding)gameContext.stageAssets.mapLayer).actor;
		final QuestStatus quest = this.quest4Status;

		// Perform the appropriate actions:
		switch(step)
		{
			case STEP_START:
			{
				stage.setFacing(Direction.UP, true);
				gameContext.setStage(stage);
				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

				// Walk from the start position to the correct direction:
				float exitX;
				// This tests getQuestStage, like STEP_CONTINUE and STEP_FINISH.
				if(quest.getQuestStage() == 30)
				{
					// At stage 30 the player lines up with the actor's x, matching the actor's
					// straight-up exit in STEP_CONTINUE.
					exitX = actor.x;
				}
				else
				{
					// Otherwise the column shifts from 1344 by half the gap between the camera
					// centre and the player. For example, a centre of 800 and a player at 700 give
					// 1344 - 50 = 1294. A player right of centre pushes the column above 1344.
					exitX = 1344.0f - ((GameContext.instance.getCamera().getCenterX() - stage.getPlayerX()) * 0.5f);
				}
				final GameContext context = GameContext.instance;
				final MovePath walkPath = new MovePath(3);
				walkPath.addPoint(stage.x, stage.y);
				walkPath.addPoint(exitX, stage.y);
				walkPath.addPoint(exitX, actor.y);
				context.followPath(walkPath, new CallbackDispatcher(5, this, null));
			}	break;
			case STEP_CONTINUE:
				if(quest.getQuestStage() == 30)
				{
					final MovePath path = new MovePath(2);
					path.addPoint(actor.x, actor.y);
					path.addPoint(actor.x, DungeonScene.instance.getExitX(actor, Direction.UP));
					actor.followPath(path, new SceneActionHandler(this, 28));
				}
				else
				{
					// Walk in the right direction:
					final MovePath path = new MovePath(2);
					path.addPoint(actor.x, actor.y);
					// The actor keeps its y and moves in x to DungeonScene's right-hand exit for
					// this actor.
					path.addPoint(DungeonScene.instance.getExitX(actor, Direction.RIGHT), actor.y);
					actor.followPath(path, new SceneActionHandler(this, 28));
				}
				break;
			case STEP_LEAVE:
			{
				// Determine the location to walk back outside towards:
				final GameContext context = GameContext.instance;
				final MovePath walkPath = new MovePath(3);
				// This mirrors STEP_START's walk: along y first from the camera focus, then across
				// to the player's own position.
				walkPath.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				walkPath.addPoint(GameContext.instance.cameraFocus.x, stage.y);
				walkPath.addPoint(stage.x, stage.y);
				context.followPath(walkPath, new CallbackDispatcher(5, this, null));
			}	break;
			case STEP_FINISH:
				DungeonScene.instance.setCurrentRoom(stage);
				// The stage is read before it is changed, so the same test that chose the route in
				// STEP_START picks 31 or 32 here.
				quest.advanceStage((quest.getQuestStage() == 30 ? 31 : 32));
				((StageBinding)gameContext.stageAssets.mapLayer).refresh();
				this.finishEvent();
				break;
		}
	}

}
