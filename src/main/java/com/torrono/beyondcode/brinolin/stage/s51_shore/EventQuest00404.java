/*
 * Drives the octopus conversation for quest 91, choosing a whole script by the quest stage and
 * then the line within it by step. At stage 6 a nine-step exchange ends by moving the quest to
 * stage 7 and registering the jar chemical with the beach dungeon. At stages 7 and 8 the player
 * either gets a random reply or, when holding the required items, hands them over and receives the
 * first reward item, after which the quest moves to stage 9. Other stages get only a random reply.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00404 extends EventAbstract
{
	public EventQuest00404()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final void onStart(String map)
	{}
	
	@Override
	public final void onEventRun(int step, String map)
	{
		// These four ids are shared by the random octopus text in stages 7 and 8 and by the
		// default branch, so changing one changes both replies.
		final Integer OCTOPUS_RANDOM_DIALOG_B1 = R.string.event_s51_q00404_2_dialog1D;
		final Integer OCTOPUS_RANDOM_DIALOG_B2 = R.string.event_s51_q00404_2_dialog1E;
		
		final Integer OCTOPUS_RANDOM_DIALOG_C1 = R.string.event_s51_q00404_2_dialog1F;
		final Integer OCTOPUS_RANDOM_DIALOG_C2 = R.string.event_s51_q00404_2_dialog1G;
		
		// Quest 91 is the shore jar chemical quest.
		QuestStatus jarChem = EventParameter.instance.questStatusList.get(91);
		
		WalkingStage self = GameContext.instance.walkingStage;
		
		// The stage is read again on every step, so each branch stays in force for a whole run
		// only because it advances the stage in its final step, just before finishEvent.
		switch(jarChem.getQuestStage())
		{
			case 6:
				switch(step)
				{
					case 1:
						// In this branch the player's lines turn the player up with
						// playActionAnimation, and the octopus lines turn the player up with
						// setFacing, alternating from step 1 to step 8.
						self.playActionAnimation(Direction.UP);
						appendText(ActorType.CHAR_SELF, R.string.event_s51_q00404_1_dialog1);
						fadeOut(false);
						break;
						
					case 2:
						self.setFacing(Direction.UP, true);
						appendText(ActorType.OCTOPUS, R.string.event_s51_q00404_1_dialog2);
						fadeOut(false);
						break;
						
					case 3:
						self.statusIcon.lunge(null);
						appendText(ActorType.OCTOPUS, R.string.event_s51_q00404_1_dialog3);
						fadeOut(false);
						break;
						
					case 4:
						self.statusIcon.setPaused(Integer.MAX_VALUE, null);
						self.playActionAnimation(Direction.UP);
						appendText(ActorType.CHAR_SELF, R.string.event_s51_q00404_1_dialog4);
						fadeOut(false);
						break;
						
					case 5:
						self.setFacing(Direction.UP, true);
						appendText(ActorType.OCTOPUS,
							R.string.event_s51_q00404_1_dialog5A,
							R.string.event_s51_q00404_1_dialog5B,
							R.string.event_s51_q00404_1_dialog5C,
							R.string.event_s51_q00404_1_dialog5D);
						fadeOut(false);
						break;
						
					case 6:
						self.statusIcon.setVisible(false);
						self.playActionAnimation(Direction.UP);
						appendText(ActorType.CHAR_SELF, R.string.event_s51_q00404_1_dialog6);
						fadeOut(false);
						break;
						
					case 7:
						self.setFacing(Direction.UP, true);
						appendText(ActorType.OCTOPUS,
							R.string.event_s51_q00404_1_dialog7A,
							R.string.event_s51_q00404_1_dialog7B);
						fadeOut(false);
						break;
						
					case 8:
						self.playActionAnimation(Direction.UP);
						appendText(ActorType.CHAR_SELF, R.string.event_s51_q00404_1_dialog8);
						// Across this file, fadeOut(true) comes before a step that shows no new
						// text (a finish, lunge or bounce), and fadeOut(false) comes before
						// another line of text.
						fadeOut(true);
						break;
						
					case 9:
						self.setFacing(Direction.UP, true);
						
						// Moving to stage 7 sends the next talk into the turn-in branch and lets
						// EventQuest00403 hand over the jar.
						jarChem.advanceStage(7);
						
						// Register the jar chemical in the beach dungeon, or flag it to spawn later.
						DungeonParameter param = DungeonParameter.instance;
						DungeonType dungeon = DungeonType.BEACH;
						
						// Either path records the jar once: as find information keyed by the quest
						// index when canAddFindItem allows it, otherwise as a boolean flag.
						if(param.canAddFindItem(dungeon))
						{
							DungeonParameter.instance.addFindItemInformation(jarChem.getQuestIndex(), dungeon);
						}
						else
						{
							QuestFlagManager.QuestFlagBooleanType.QUEST091_BEACH_IsJarChemicalNeedToSpawn.setValue(true);
						}
						
						finishEvent();
						break;
				}
				break;
				
			case 7:
			case 8:
				switch(step)
				{
					case 1:
					{
						// With the required items held, step 2 is skipped and the hand-over starts
						// at step 3; without them the octopus gives one random reply and step 2
						// ends the event.
						if(jarChem.hasRequiredItems())
						{
							setCounterAndRun(3, null);
						}
						else
						{
							showRandomText(ActorType.OCTOPUS,
								new Integer[] { R.string.event_s51_q00404_2_dialog1A, R.string.event_s51_q00404_2_dialog1B, R.string.event_s51_q00404_2_dialog1C },
								new Integer[] { OCTOPUS_RANDOM_DIALOG_B1, OCTOPUS_RANDOM_DIALOG_B2 },
								new Integer[] { OCTOPUS_RANDOM_DIALOG_C1, OCTOPUS_RANDOM_DIALOG_C2 },
								new Integer[] { R.string.event_s51_q00404_2_dialog1H, R.string.event_s51_q00404_2_dialog1I });
							
							fadeOut(true);
						}
						break;
					}
					
					case 2:
						finishEvent();
						break;
					
					case 3:
						self.playActionAnimation(Direction.UP);
						appendText(ActorType.CHAR_SELF, R.string.event_s51_q00404_2_dialog3);
						fadeOut(false);
						break;
						
					case 4:
						self.setFacing(Direction.UP, true);
						appendText(ActorType.OCTOPUS, R.string.event_s51_q00404_2_dialog4);
						fadeOut(true);
						break;
						
					case 5:
						// Steps 5 to 7 and 11 to 13 repeat the same lunge, status icon and recoil
						// pattern, each step waiting on a CallbackDispatcher instead of a text
						// fade.
						self.lunge(Direction.UP, 10.0f, new CallbackDispatcher(5, this, null));
						break;
						
					case 6:
						self.statusIcon.getHotSpots(Integer.MAX_VALUE, null);
						// The turn-in runs in two halves: this call passes (true, false) while the
						// required items are given away, and step 12 passes (false, true) while
						// the first reward item is shown.
						jarChem.tryTurnInItems(true, false);
						giveItemsSequentially(jarChem.getRequiredItems(), 0, true,
							new CallbackDispatcher(5, this, null));
						break;
						
					case 7:
						self.statusIcon.setVisible(false);
						self.recoil(Direction.DOWN, 10.0f, new CallbackDispatcher(5, this, null));
						break;
						
					case 8:
						appendText(ActorType.OCTOPUS,
								R.string.event_s51_q00404_2_dialog8A,
								R.string.event_s51_q00404_2_dialog8B,
								R.string.event_s51_q00404_2_dialog8C);
						fadeOut(true);
						break;
						
					case 9:
						bounceEffect(new CallbackDispatcher(5, this, null));
						break;
						
					case 10:
						appendText(ActorType.OCTOPUS, R.string.event_s51_q00404_2_dialog10);
						fadeOut(true);
						break;
						
					case 11:
						self.lunge(Direction.UP, 10.0f, new CallbackDispatcher(5, this, null));
						break;
						
					case 12:
						self.statusIcon.getHotSpots(Integer.MAX_VALUE, null);
						jarChem.tryTurnInItems(false, true);
						
						showItemObtained(null,
							jarChem.getRewardItems()[0],
							new CallbackDispatcher(5, this, null));
						break;
						
					case 13:
						self.statusIcon.setVisible(false);
						self.recoil(Direction.DOWN, 10.0f, new CallbackDispatcher(5, this, null));
						break;
						
					case 14:
						appendText(ActorType.OCTOPUS,
							R.string.event_s51_q00404_2_dialog14A,
							R.string.event_s51_q00404_2_dialog14B);
						fadeOut(false);
						break;
						
					case 15:
						self.statusIcon.recoil();
						appendText(ActorType.CHAR_SELF, R.string.event_s51_q00404_2_dialog15);
						fadeOut(false);
						break;
						
					case 16:
						appendText(ActorType.OCTOPUS,
							R.string.event_s51_q00404_2_dialog16A,
							R.string.event_s51_q00404_2_dialog16B);
						fadeOut(true);
						break;
						
					case 17:
						self.lunge(Direction.DOWN, 60.0f, new CallbackDispatcher(5, this, null));
						break;
						
					case 18:
						appendText(ActorType.CHAR_SELF, R.string.event_s51_q00404_2_dialog18);
						fadeOut(true);
						break;
						
					case 19:
						// Stage 9 matches neither case 6 nor cases 7 and 8, so later talks fall to
						// the default branch.
						jarChem.advanceStage(9);
						finishEvent();
						break;
				}
				break;
				
			default:
				// Any stage other than 6, 7 or 8 gives a two-step exchange: a random line whose
				// first group is the q00410 text, then finish.
				if(step == 1)
				{
					showRandomText(ActorType.OCTOPUS,
						new Integer[] {
							R.string.event_s51_q00410_dialog2A,
							R.string.event_s51_q00410_dialog2B,
							R.string.event_s51_q00410_dialog2C },
						new Integer[] { OCTOPUS_RANDOM_DIALOG_B1, OCTOPUS_RANDOM_DIALOG_B2 },
						new Integer[] { OCTOPUS_RANDOM_DIALOG_C1, OCTOPUS_RANDOM_DIALOG_C2 });
					fadeOut(true);
				}
				else if(step == 2)
				{
					finishEvent();
				}
				break;
		}
	}
}
