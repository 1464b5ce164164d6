/*
 * Plays a fixed, step-numbered scene with the Plaza04Stage quest00401 actor and then advances
 * quest status 3. Step 1 opens the talk, and steps 2 to 7 alternate the player's lines with the
 * actor's. Step 8 walks the actor off along a path, step 9 hides it, step 10 shows the player's
 * last line, and step 11 advances the quest to stage 27 and ends the event. The actor, walker and
 * quest status are fetched again on every call, so Plaza04Stage must be the current map layer for
 * each step.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import plaza.Plaza04Stage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00401 extends EventAbstract
{
    public EventQuest00401()
	{
        super(SceneType.STAGE);
    }

	@Override
	public final String getClassName()
	{
        return this.getClass().getName();
    }

	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String param)
	{

	}

	@Override
	public final void onEventRun(int step, String param)
	{
		Integer actor = R.string.event_s46_q00401_actor;
		// Index 3 of questStatusList is the quest this scene moves on at its final step.
		QuestStatus qs0 = EventParameter.instance.questStatusList.get(3);
        GameContext gc0 = GameContext.instance;
		ActorAbstract actor1 = ((Plaza04Stage)gc0.stageAssets.mapLayer).quest00401Actor;
		GridWalker gridWalker = gc0.walkingStage;
		switch(step)
		{
			case 11:
				// Quest 3 changes only here, after the actor is hidden and the last line is shown,
				// and finishEvent follows straight after.
				qs0.advanceStage(27);
				this.finishEvent();
				break;
			case 10:
				gridWalker.setFacing(Direction.DOWN, true);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00401_dialog10);
				this.fadeOut(true);
				break;
			case 9:
				actor1.setVisible(false);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00401_dialog9);
				this.fadeOut(false);
				break;
			case 8:
				// The actor walks away on the side opposite to the player
				switch(gridWalker.facing)
				{
					case UP:
					case DOWN:
					case LEFT:
						gridWalker.setFacing(Direction.LEFT, true);
						MovePath path = new MovePath(4);
						path.addPoint(actor1.x, actor1.y);
						path.addPoint(actor1.x - 180.0F, actor1.y);
						path.addPoint(actor1.x - 180.0F, actor1.y - 100.0F);
						path.addPoint(actor1.x - 450.0F, actor1.y - 100.0F);
						actor1.followPath(path, new SceneActionHandler(this, 28));
						break;
					case RIGHT:
						MovePath path1 = new MovePath(4);
						path1.addPoint(actor1.x, actor1.y);
						path1.addPoint(actor1.x + 180.0F, actor1.y);
						path1.addPoint(actor1.x + 180.0F, actor1.y - 100.0F);
						path1.addPoint(actor1.x + 450.0F, actor1.y - 100.0F);
						actor1.followPath(path1, new SceneActionHandler(this, 28));
						break;
				}
				break;
			case 7:
				// Actor steps 3, 5 and 7 use standWaiting and re-apply the player's current
				// facing, while player steps 2, 4 and 6 play the player's action animation
				// instead.
				actor1.standWaiting(actor1.getTalkFacing());
				gridWalker.setFacing(gridWalker.facing, true);
				this.appendText(actor, R.string.event_s46_q00401_dialog7A,
					R.string.event_s46_q00401_dialog7B,
					R.string.event_s46_q00401_dialog7C
				);
				this.fadeOut(true);
				break;
			case 6:
				actor1.standFacing(actor1.getTalkFacing());
				gridWalker.playActionAnimation(gridWalker.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00401_dialog6);
				this.fadeOut(false);
				break;
			case 5:
				actor1.standWaiting(actor1.getTalkFacing());
				gridWalker.setFacing(gridWalker.facing, true);
				this.appendText(actor, R.string.event_s46_q00401_dialog5A,
					R.string.event_s46_q00401_dialog5B,
					R.string.event_s46_q00401_dialog5C,
					R.string.event_s46_q00401_dialog5D,
					R.string.event_s46_q00401_dialog5E
				);
				this.fadeOut(false);
				break;
			case 4:
				actor1.standFacing(actor1.getTalkFacing());
				gridWalker.playActionAnimation(gridWalker.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00401_dialog4);
				this.fadeOut(false);
				break;
			case 3:
				actor1.standWaiting(actor1.getTalkFacing());
				gridWalker.setFacing(gridWalker.facing, true);
				this.appendText(actor, R.string.event_s46_q00401_dialog3);
				this.fadeOut(false);
				break;
			case 2:
				gridWalker.playActionAnimation(gridWalker.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00401_dialog2);
				this.fadeOut(false);
				break;
			case 1:
				// Step 1 only starts the talk; the next step is not run here but passed to
				// startTalk through a CallbackDispatcher.
				actor1.startTalk(new CallbackDispatcher(5, this, null));
				break;
		}
	}
}
