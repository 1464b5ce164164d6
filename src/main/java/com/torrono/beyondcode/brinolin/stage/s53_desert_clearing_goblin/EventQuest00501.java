/*
 * Takes over steps 5 to 9 of the Event5302B sequence and passes any other step to the superclass.
 * The player faces up and lunges, then walks to the actor along x first and then y. The actor then
 * walks off toward an upward exit, and the player returns by the mirrored route. The last step
 * gives the current room back to the stage, sets quest 4 to stage 30 and refreshes the map binding
 * before finishing.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import app.stage.binding.StageBinding;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import motion.MovePath;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00501 extends Event5302B
{
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	/**
	 * Numbering starts at 5, so lower steps reach the default case and run in Event5302B.
	 */
	private static final int STEP_DIALOG5					= 5;
	private static final int STEP_CONTINUE					= 6;
	private static final int STEP_ENTER						= 7;
	private static final int STEP_LEAVE						= 8;
	private static final int STEP_FINISH					= 9;

	// Save referenecs to quest statuses that are used frequently:
	public final QuestStatus quest4Status					= EventParameter.instance.questStatusList.get(4);

	@Override
	public final void onEventRun(int step, String answerText)
	{
		// Initialize required references:
		final WalkingStage stage = GameContext.instance.walkingStage;
		final ActorAbstract actor = ((StageBinding)GameContext.instance.stageAssets.mapLayer).actor;

		// Perform the appropriate actions:
		switch(step)
		{
			case STEP_DIALOG5:
				stage.setFacing(Direction.UP, true);
				stage.statusIcon.lunge(new CallbackDispatcher(5, this, null));
				stage.updateTilePosition();
				break;
			case STEP_CONTINUE:
			{
				GameContext.instance.setStage(stage);
				// The room follows the camera focus during the walk. STEP_FINISH sets it back to
				// the stage.
				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

				// Determine the location to walk towards:
				final GameContext context = GameContext.instance;
				// The path runs across at the player's own y first, then along y to the actor.
				// STEP_LEAVE walks the mirror image of this route, starting from the camera focus.
				final MovePath walkPath = new MovePath(3);
				walkPath.addPoint(stage.x, stage.y);
				walkPath.addPoint(actor.x, stage.y);
				walkPath.addPoint(actor.x, actor.y);
				context.followPath(walkPath, new CallbackDispatcher(5, this, null));
			}	break;
			case STEP_ENTER:
			{
				// Make the actor walk off screen:
				final MovePath path = new MovePath(2);
				path.addPoint(actor.x, actor.y);
				// The second point keeps the actor's x and takes its y from DungeonScene.getExitX
				// with Direction.UP, so the walk is straight along y.
				path.addPoint(actor.x, DungeonScene.instance.getExitX(actor, Direction.UP));
				actor.followPath(path, new SceneActionHandler(this, 28));
			}	break;
			case STEP_LEAVE:
			{
				// Determine the location to walk back outside towards:
				final GameContext context = GameContext.instance;
				final MovePath walkPath = new MovePath(3);
				walkPath.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				walkPath.addPoint(GameContext.instance.cameraFocus.x, stage.y);
				walkPath.addPoint(stage.x, stage.y);
				context.followPath(walkPath, new CallbackDispatcher(5, this, null));
			}	break;
			case STEP_FINISH:
				DungeonScene.instance.setCurrentRoom(stage);
				// Stage 30 is the value EventQuest00502 tests to choose its straight-up route and
				// its stage-31 ending. The map binding is refreshed after the change.
				this.quest4Status.advanceStage(30);
				((StageBinding)GameContext.instance.stageAssets.mapLayer).refresh();
				this.finishEvent();
				break;
			// Call the super class to run the standard events:
			default:
				super.onEventRun(step, answerText);
				break;
		}
	}

}
