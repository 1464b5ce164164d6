/*
 * Plays a shorter exchange with Nick for quest 113 as numbered steps in onEventRun. Nick reacts
 * and greets the player with one of three random lines, then step 3 checks whether the quest's
 * items can be turned in. On success, steps 4–12 repeat the reward hand-over, Nick's exit and the
 * stage change of EventQuest11301, reusing its text. Otherwise, steps 13–15 show a refusal and end
 * the event without changing the quest status.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.event.ActorStepCallback;
import motion.MovePath;

public class EventQuest11302 extends EventAbstract
{
	public EventQuest11302()
	{
		super (SceneType.STAGE);
	}


	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}


	@Override
	public final boolean runEvent()
	{
		return true;
	}


	@Override
	public final boolean needsTransition()
	{
		return true;
	}


	@Override
	public final void onStart (String returnValue) { }


	@Override
	public final void onEventRun (int step, String returnValue)
	{
		GridWalker walker = GameContext.instance.walkingStage;
		// Nick is read from the PersistentTownQuest113 asset on every step, so that asset must be
		// present whenever a step runs.
		ActorAbstract nickActor = ((PersistentTownQuest113)GameContext.instance.stageAssets.findPersistentAsset (PersistentTownQuest113.class.getName())).nickActor;
		QuestStatus quest113Status = EventParameter.instance.questStatusList.get (113);

		switch (step)
		{
			case 1:
			{
				nickActor.triggerAction (Direction.RIGHT, null, new CallbackDispatcher (5, this, null));
				return;
			}

			case 2:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());

				this.showRandomText (ActorType.NICK, R.string.event_s03_q11302_dialog2A, R.string.event_s03_q11302_dialog2B, R.string.event_s03_q11302_dialog2C);
				this.fadeOut (true);
				return;
			}

			case 3:
			{
				nickActor.standFacing (nickActor.getTalkFacing());

				// A successful turn-in advances to the reward steps; a failure jumps to step 13.
				if (quest113Status.tryTurnInItems (false, true))
				{
					this.advanceEvent (null);
					return;
				}

				this.setCounterAndRun (13, null);
				return;
			}

			case 4:
			{
				nickActor.advanceToward (nickActor.getTalkFacing(), 20.0f, new CallbackDispatcher (5, this, null));
				return;
			}

			case 5:
			{
				walker.statusIcon.showLooping (Integer.MAX_VALUE, null);
				this.showItemsGivenChain (quest113Status.getRewardItems(), 0, new CallbackDispatcher (5, this, null));
				return;
			}

			case 6:
			{
				// This hides the status icon shown in step 5 and pulls Nick back the same 20.0f he
				// advanced in step 4.
				nickActor.retreatFrom (EffectHelper.setVisibleAndGetOpposite (walker.statusIcon, false, nickActor), 20.0f, new CallbackDispatcher (5, this, null));
				return;
			}

			case 7:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog25A);

				if (EventParameter.instance.isStageUnlockedByQuest (StageType.PIER))
					this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog25B);
	
				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog25C);
	
				this.fadeOut (true);
				return;
			}
	
			case 8:
			{
				nickActor.standFacing (nickActor.getTalkFacing());
				walker.playActionAnimation (walker.facing);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog26);
				this.fadeOut (false);
				return;
			}

			case 9:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				walker.setFacing (walker.facing, true);

				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog27);
				this.fadeOut (true);
				return;
			}

			case 10:
			{
				walker.recoil (Direction.LEFT, 20.0f, null);

				// nick runs away
				MovePath travelPath = new MovePath (3);
				// Nick's exit path goes 20 to the left, then 300 along increasing y, so from (500,
				// 400) he reaches (480, 700); the walker recoils only 20.0f here.
				travelPath.addPoint (nickActor.x, nickActor.y);
				travelPath.addPoint (nickActor.x - 20.0f, nickActor.y);
				travelPath.addPoint (nickActor.x - 20.0f, nickActor.y + 300.0f);

				nickActor.followPath (travelPath, new ActorStepCallback (5, this, walker));
				return;
			}
			
			case 11:
			{
				nickActor.setVisible (false);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog29);
				this.fadeOut (true);
				return;
			}

			case 12:
			{
				// The quest is set active at stage 3 when PIER is unlocked by quest, otherwise at
				// stage 2.
				quest113Status.setActive (true);

				if (EventParameter.instance.isStageUnlockedByQuest (StageType.PIER))
					quest113Status.advanceStage (3);
				else
					quest113Status.advanceStage (2);

				this.finishEvent();
				return;
			}
	
			case 13:
			{
				nickActor.actionBubble.showEmote (new CallbackDispatcher (5, this, null));
				return;
			}

			case 14:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				this.showRandomText (ActorType.NICK, R.string.event_s03_q11301_dialog32A, R.string.event_s03_q11301_dialog32B, R.string.event_s03_q11301_dialog32C);
				this.fadeOut (true);
				return;
			}
	
			case 15:
			{
				// The refusal branch ends here with Nick facing his talk direction and quest 113's
				// status left unchanged.
				nickActor.standFacing (nickActor.getTalkFacing());
				this.finishEvent();
				return;
			}
		}
	}
}
