/*
 * Plays the scripted meeting with Nick for quest 113 as numbered steps in onEventRun. Each step
 * starts one movement, animation or dialog and then returns. The player walks up to Nick. The
 * nickSprite hot spot animates and is then swapped for the Nick actor, and the two trade lines.
 * Step 21 checks whether quest 113's items can be turned in. On success, steps 22–30 hand over the
 * reward, Nick runs off and the quest moves to stage 3 or 2. Otherwise, steps 31–34 show a
 * refusal, Nick steps away and the quest moves to stage 1.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.effect.EffectHelper;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.interact.ShelfHotSpot;
import app.event.QuestStepListener;
import motion.MovePath;

public class EventQuest11301 extends EventAbstract
{
	public EventQuest11301()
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
		return false;
	}


	@Override
	public final boolean needsTransition()
	{
		// Records this event's class name as started in GameContext every time the framework asks
		// whether a transition is needed, so the query itself has a side effect; the answer is
		// always true.
		GameContext.instance.markStarted (this.getClassName());
		return true;
	}


	@Override
	public final void onStart (String returnValue) { }


	@Override
	public final void onEventRun (int step, String returnValue)
	{
		WalkingStage walker = GameContext.instance.walkingStage;

		// The walker and both Nick objects are looked up afresh on every step, and the fields are
		// read at once, so a PersistentTownQuest113 asset must be registered under its class name.
		PersistentTownQuest113 quest113Asset = (PersistentTownQuest113)GameContext.instance.stageAssets.findPersistentAsset (PersistentTownQuest113.class.getName());
		ActorAbstract nickActor = quest113Asset.nickActor;
		// The same asset is read a second time for the hot spot that steps 5–7 animate and step 8
		// hides when the Nick actor is shown in its place.
		ShelfHotSpot nickHotSprite = ((PersistentTownQuest113)GameContext.instance.stageAssets.findPersistentAsset (PersistentTownQuest113.class.getName())).nickSprite;

		// Quest 113's status drives the turn-in check in step 21, the rewards in step 23 and the
		// stage changes in steps 30 and 34.
		QuestStatus quest113Status = EventParameter.instance.questStatusList.get (113);


		// Each case starts its action and returns without waiting. Only step 21 branches, and only
		// steps 30 and 34 call finishEvent.
		switch (step)
		{
			case 1:
			{
				// The walker keeps its x and moves only vertically, to the y given by Nick's
				// left-hand bubble position.
				MovePath travelPath = new MovePath (2);
				travelPath.addPoint (walker.x, walker.y);
				travelPath.addPoint (walker.x, nickActor.getBubbleYFromSelf (Direction.LEFT));

				walker.startPath (travelPath, new SceneActionHandler (this, 28));
				return;
			}
	
			case 2:
			{
				walker.setFacing (Direction.RIGHT, true);
				walker.statusIcon.showEmote (new CallbackDispatcher (5, this, null));
				return;
			}
	
			case 3:
			{
				walker.setFacing (Direction.RIGHT, true);
				GameContext.instance.setWalker (walker);
				DungeonScene.instance.setCurrentRoom (GameContext.instance.walkingStage);

				MovePath travelPath = new MovePath (2);
				travelPath.addPoint (walker.x, walker.y);
				// This time the walker moves only horizontally: y stays the walker's own and x
				// becomes Nick's.
				travelPath.addPoint (nickActor.x, walker.y);
				GameContext.instance.walkPath (travelPath, new CallbackDispatcher (5, this, null));
				return;
			}
	
			case 4:
			{
				this.runAfterDelay (1.0f, new CallbackDispatcher (5, this, null));
				return;
			}
	
			case 5:
			{
				nickActor.actionBubble.showLooping (Integer.MAX_VALUE, null);
				nickHotSprite.animate (250L, new int[] { 4, 5, 4, 5, 4, 5, 4, 5, 6, 5 }, Integer.MAX_VALUE, null);
				this.runAfterDelay (1.5f, new CallbackDispatcher (5, this, null));
				return;
			}
	
			case 6:
			{
				nickHotSprite.animate (250L, new int[] { 8, 9 }, Integer.MAX_VALUE, null);
				this.runAfterDelay (1.5f, new CallbackDispatcher (5, this, null));
				return;
			}

			case 7:
			{
				// The bubble started looping in step 5 is dismissed here, just before Nick's first
				// lines.
				nickActor.actionBubble.dismiss (null);
				nickHotSprite.animate (250L, new int[] { 7, 10 }, Integer.MAX_VALUE, null);

				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog7A, R.string.event_s03_q11301_dialog7B);
				this.fadeOut (true);
				return;
			}

			case 8:
			{
				// From here on, the Nick actor replaces the hot spot: the hot spot is hidden and
				// the actor is shown facing left, with its emote receiving this step's callback.
				nickHotSprite.setVisible (false);
				nickActor.actionBubble.showEmote (new CallbackDispatcher (5, this, null));
				nickActor.setVisible (true);
				nickActor.standFacing (Direction.LEFT);
				return;
			}

			case 9:
			{
				MovePath travelPath = new MovePath (2);
				travelPath.addPoint (GameContext.instance.walkingStage.x, GameContext.instance.walkingStage.y);
				travelPath.addPoint (walker.x, walker.y);

				GameContext.instance.walkPath (travelPath, new CallbackDispatcher (5, this, null));

				travelPath = new MovePath (2);
				travelPath.addPoint (nickActor.x, nickActor.y);
				// Nick moves to his own right-hand bubble position at the same time, but his path
				// gets a null callback, so this step's callback hangs only on the walker's walk.
				travelPath.addPoint (nickActor.getBubbleX (Direction.RIGHT), nickActor.getBubbleY (Direction.RIGHT));
				nickActor.followPath (travelPath, null);
				return;
			}

			case 10:
			{
				// Steps 10 to 20 alternate speakers. On Nick's lines he uses standWaiting and the
				// walker resets its facing. On the player's lines Nick uses standFacing and the
				// walker plays its action animation in its current facing.
				DungeonScene.instance.setCurrentRoom (walker);
				nickActor.standWaiting (nickActor.getTalkFacing());
				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog10);
				this.fadeOut (false);
				return;
			}
			
			case 11:
			{
				nickActor.standFacing (nickActor.getTalkFacing());
				walker.playActionAnimation (walker.facing);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog11);
				this.fadeOut (false);
				return;
			}
			
			case 12:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				walker.setFacing (walker.facing, true);

				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog12A, R.string.event_s03_q11301_dialog12B);
				this.fadeOut (false);
				return;
			}
			
			case 13:
			{
				nickActor.standFacing (nickActor.getTalkFacing());
				walker.playActionAnimation (walker.facing);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog13);
				this.fadeOut (false);
				return;
			}
			
			case 14:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				walker.setFacing (walker.facing, true);

				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog14A, R.string.event_s03_q11301_dialog14B);
				this.fadeOut (false);
				return;
			}
			
			case 15:
			{
				nickActor.standFacing (nickActor.getTalkFacing());
				walker.playActionAnimation (walker.facing);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog15);
				this.fadeOut (false);
				return;
			}

			case 16:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				walker.setFacing (walker.facing, true);

				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog16A, R.string.event_s03_q11301_dialog16B);
				this.fadeOut (true);
				return;
			}
	
			case 17:
			{
				nickActor.actionBubble.showAlternateEmote (new CallbackDispatcher (5, this, null));
				nickActor.standFacing (nickActor.getTalkFacing());
				return;
			}

			case 18:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog18A, R.string.event_s03_q11301_dialog18B);
				this.fadeOut (false);

				return;
			}
	
			case 19:
			{
				nickActor.standFacing (nickActor.getTalkFacing());
				walker.playActionAnimation (walker.facing);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog19);
				this.fadeOut (false);
			
				return;
			}
		
			case 20:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				walker.setFacing (walker.facing, true);

				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog20A, R.string.event_s03_q11301_dialog20B);
				this.fadeOut (true);
			
				return;
			}

			case 21:
			{
				nickActor.standFacing (nickActor.getTalkFacing());

				// A successful turn-in advances into the reward steps 22–30; a failed one jumps
				// with setCounterAndRun to step 31, the refusal branch.
				if (quest113Status.tryTurnInItems (false, true))
				{
					this.advanceEvent (null);
					return;
				}

				this.setCounterAndRun (31, null);
				return;
			}

			case 22:
			{
				nickActor.advanceToward (nickActor.getTalkFacing(), 20.0f, new CallbackDispatcher (5, this, null));
				return;
			}

			case 23:
			{
				walker.statusIcon.showLooping (Integer.MAX_VALUE, null);
				// The walker's status icon loops while quest 113's reward items are shown; step 24
				// hides it again.
				this.showItemsGivenChain (quest113Status.getRewardItems(), 0, new CallbackDispatcher (5, this, null));
				return;
			}

			case 24:
			{
				// The walker's status icon is hidden, and the helper's return value is what Nick
				// retreats from, by the same 20.0f he advanced in step 22.
				nickActor.retreatFrom (EffectHelper.setVisibleAndGetOpposite (walker.statusIcon, false, nickActor), 20.0f, new CallbackDispatcher (5, this, null));
				return;
			}

			case 25:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog25A);

				if (EventParameter.instance.isStageUnlockedByQuest (StageType.PIER))
					this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog25B);
	
				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog25C);
	
				this.fadeOut (false);
				return;
			}
	
			case 26:
			{
				nickActor.standFacing (nickActor.getTalkFacing());
				walker.playActionAnimation (walker.facing);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog26);
				this.fadeOut (false);
				return;
			}

			case 27:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				walker.setFacing (walker.facing, true);

				this.appendText (ActorType.NICK, R.string.event_s03_q11301_dialog27);
				this.fadeOut (true);
				return;
			}

			case 28:
			{
				walker.recoil (Direction.LEFT, 120.0f, null);

				// nick runs away
				MovePath travelPath = new MovePath (3);
				// Worked example: with Nick at (500, 400) the path runs (500, 400), (400, 400),
				// (400, 700), which is 100 to the left and then 300 along increasing y.
				travelPath.addPoint (nickActor.x, nickActor.y);
				travelPath.addPoint (nickActor.x - 100.0f, nickActor.y);
				travelPath.addPoint (nickActor.x - 100.0f, nickActor.y + 300.0f);

				nickActor.followPath (travelPath, new QuestStepListener (this, walker, 0));
				return;
			}
			
			case 29:
			{
				nickActor.setVisible (false);

				this.appendText (ActorType.CHAR_SELF, R.string.event_s03_q11301_dialog29);
				this.fadeOut (true);
				return;
			}

			case 30:
			{
				// The reward branch sets the quest active at stage 3 when PIER is unlocked by
				// quest, otherwise at stage 2; the refusal branch in step 34 uses stage 1.
				quest113Status.setActive (true);

				if (EventParameter.instance.isStageUnlockedByQuest (StageType.PIER))
					quest113Status.advanceStage (3);
				else
					quest113Status.advanceStage (2);

				this.finishEvent();
				return;
			}
	
			case 31:
			{
				nickActor.actionBubble.showEmote (new CallbackDispatcher (5, this, null));
				return;
			}

			case 32:
			{
				nickActor.standWaiting (nickActor.getTalkFacing());
				this.showRandomText (ActorType.NICK, R.string.event_s03_q11301_dialog32A, R.string.event_s03_q11301_dialog32B, R.string.event_s03_q11301_dialog32C);
				this.fadeOut (true);
				return;
			}
	
			case 33:
			{
				walker.recoil (Direction.LEFT, 120.0f, null);

				// nick runs away
				MovePath travelPath = new MovePath (3);
				// This is a shorter exit than step 28: 80 to the left, then 100 along increasing
				// y, so Nick at (500, 400) ends at (420, 500).
				travelPath.addPoint (nickActor.x, nickActor.y);
				travelPath.addPoint (nickActor.x - 80.0f, nickActor.y);
				travelPath.addPoint (nickActor.x - 80.0f, nickActor.y + 100.0f);

				nickActor.followPath (travelPath, new QuestStepListener (this, walker, 1));
				return;
			}

			case 34:
			{
				// Unlike the reward branch, Nick is never hidden here: he stays facing left while
				// the quest becomes active at stage 1 and the event ends.
				nickActor.standFacing (Direction.LEFT);
				quest113Status.setActive (true);
				quest113Status.advanceStage (1);

				this.finishEvent();
				return;
			}
		}
	}
}
