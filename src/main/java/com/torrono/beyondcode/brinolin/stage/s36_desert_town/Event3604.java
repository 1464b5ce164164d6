/*
 * Runs the shell game boy interaction as seven counter steps. With a null extra, step 1 walks the
 * player to the stand, step 2 shows intro dialog or branches to the daily limit lines in steps 6
 * and 7, and step 3 starts the persistent shell game. A non-null extra jumps to step 4, which
 * reacts to DrataTiaParameter's gold tracker, and step 5 hides the bubble and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MovePath;

/** The Shell Game Boy. */
public class Event3604 extends EventAbstract
{
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean runEvent() { return (true); }
	@Override public final boolean needsTransition() { return (true); }
	@Override public final void onStart(final String extra) { }
	
	public Event3604() { super(SceneType.STAGE); }
	
	@Override
	public final void onEventRun(final int counter, final String extra)
	{
		GameContext contextRef = GameContext.instance;
		ActorAbstract actor = ((ZalnoBexStageAssets)contextRef.stageAssets).drataTiaActor;
		WalkingStage walker = contextRef.walkingStage;

		switch (counter)
		{
		// Go to the Shell Game (route depends on fast mode and position).
		case 1:
			// Any non-null extra skips the walk, intro and game and goes to the result reaction in
			// step 4.
			if (extra == null)
			{
				// When the bottom is at most 1076 the path first goes across to a fixed column
				// before dropping to y 1084; otherwise it drops straight from the current x. Both
				// routes end at the x the actor's bubble gives for its downward side.
				if (walker.getBottom() <= 1076.0f)
				{
					// Fast mode uses the column at x 1656 instead of 1808; the rest of the route
					// is the same.
					if (CommonUtils.isFastMode())
					{
						MovePath walkPath = new MovePath(4);
						walkPath.addPoint(walker.x, walker.y);
						walkPath.addPoint(1656.0f, walker.y);
						walkPath.addPoint(1656.0f, 1084.0f);
						walkPath.addPoint(actor.getBubbleXFromSelf(Direction.DOWN), 1084.0f);

						walker.startPath(walkPath, new SceneActionHandler(this, 28));
					}

					else
					{
						MovePath walkPath = new MovePath(4);
						walkPath.addPoint(walker.x, walker.y);
						walkPath.addPoint(1808.0f, walker.y);
						walkPath.addPoint(1808.0f, 1084.0f);
						walkPath.addPoint(actor.getBubbleXFromSelf(Direction.DOWN), 1084.0f);

						walker.startPath(walkPath, new SceneActionHandler(this, 28));
					}
				}

				else
				{
					MovePath walkPath = new MovePath(3);
					walkPath.addPoint(walker.x, walker.y);
					walkPath.addPoint(walker.x, 1084.0f);
					walkPath.addPoint(actor.getBubbleXFromSelf(Direction.DOWN), 1084.0f);

					walker.startPath(walkPath, new SceneActionHandler(this, 28));
				}
			}

			else
			{
				this.setCounterAndRun(4, null);
			}
			break;

		// Start intro dialog, unless the daily win limit is reached.
		case 2:
			walker.setFacing(Direction.UP, true);
			actor.standWaiting(Direction.DOWN);

			// Up to 5 recorded wins the intro plays; at 6 or more the event jumps to the limit
			// dialog in step 6.
			if (QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.getValue() < 6)
			{
				// Locket state 3 selects the first set of lines, any other state the second.
				if (QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.getValue() == 3)
				{
					this.showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_s36_3604_dialog2A, R.string.event_s36_3604_dialog2B, R.string.event_s36_3604_dialog2C);
				}

				else
				{
					this.showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_s36_3604_dialog2D, R.string.event_s36_3604_dialog2E, R.string.event_s36_3604_dialog2F);
				}

				this.fadeOut(true);
			}

			else
			{
				this.setCounterAndRun(6, null);
			}
			break;

		// Start shell game.
		case 3:
			actor.standFacing(Direction.DOWN);
			StageHud.startMiniGame(MiniGameType.SHELL_GAME_PERSISTENT, null, null);
			break;

		// Back from the shell game: react to the gold result.
		case 4:
			if (DrataTiaParameter.instance.goldAmountTracker <= 0)
			{
				actor.actionBubble.showText(Integer.MAX_VALUE, null);
				actor.playWalkAnimation(Direction.DOWN, 0);
				ZalnoBexStageAssets stageRef = (ZalnoBexStageAssets)contextRef.stageAssets;
				stageRef.playSquawkerAnimation(null);
				this.showRandomText(ActorType.SHELL_GAME_BOY,
					R.string.event_s36_3604_dialog4A, R.string.event_s36_3604_dialog4B, R.string.event_s36_3604_dialog4C);
			}

			else
			{
				actor.actionBubble.hideText(null);
				actor.playWalkAnimation(Direction.DOWN, 2);
				this.showRandomText(ActorType.SHELL_GAME_BOY,
					R.string.event_s36_3604_dialog4D, R.string.event_s36_3604_dialog4E, R.string.event_s36_3604_dialog4F);
			}

			this.fadeOut(true);
			break;

		case 5:
			// Hide bubble.
			actor.actionBubble.setVisible(false);

			// Re-checks the same tracker as step 4 so the final pose matches the reaction shown.
			if (DrataTiaParameter.instance.goldAmountTracker <= 0)
			{
				actor.standFacing(Direction.DOWN);
			}

			else
			{
				actor.playWalkAnimation(Direction.DOWN, 1);
			}

			this.finishEvent();
			break;

		// Reached max games for the day.
		case 6:
			actor.actionBubble.showLooped(Integer.MAX_VALUE, null);
			actor.playWalkAnimation(Direction.DOWN, 2);
			this.showRandomText(ActorType.SHELL_GAME_BOY, R.string.event_s36_3604_dialog6A, R.string.event_s36_3604_dialog6B, R.string.event_s36_3604_dialog6C);

			this.fadeOut(true);
			break;

		case 7:
			// Hide bubble.
			actor.actionBubble.setVisible(false);
			// Ends on the same walk animation variant as the positive-tracker branch of step 5.
			actor.playWalkAnimation(Direction.DOWN, 1);
			this.finishEvent();
			break;
		}
	}
}
