/*
 * Runs the wife's talk event at the farm or lodge as a chain of numbered steps. onEventRun
 * receives each step number and the chosen option. Steps move on either by jumping with startEvent
 * or through CallbackDispatcher objects handed to walks, talks and item animations. Step 1 must
 * run first, because it stores the location and the actor that every later step and
 * needsTransition use. A pending counter build is held in shared state: the WIFE_WaitCounter quest
 * flag, compared with Integer.MIN_VALUE to tell whether a build is pending, and EventParameter's
 * standTypeWIFEInProgress.
 */
package com.torrono.beyondcode.brinolin.stage.s12_lodge;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.FarmStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.interact.InteractableActor;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import java.util.ArrayList;

import motion.MovePath;

public class Event1203 extends EventAbstract
{
	//============================================================
	// CONSTANTS
	//============================================================
	
	public static final String optionSackUpgrade = GameHelper.getStringResource(R.string.event_s12_1203_option_sack_upgrade);
	/**
	 * Menu labels are resolved once, when the class loads. Steps 4 and 11 match the chosen option
	 * against these same String values with equals, so a label offered in step 3 or 10 is
	 * recognised only if it is one of these constants.
	 */
	public static final String optionNewCounterType = GameHelper.getStringResource(R.string.event_s12_1203_option_new_counter_type);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_s12_1203_option_talk);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s12_1203_option_cancel);
	public static final String optionYes = GameHelper.getStringResource(R.string.event_s12_1203_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_s12_1203_option_no);
	
	//============================================================
	// VARIABLES
	//============================================================
	
	public ActorAbstract actor;
	/**
	 * Set from the option passed to step 1, and expected to be "farm", "lodge" or "busy".
	 * needsTransition and step 34 branch on it, and "busy" uses the lodge assets everywhere.
	 */
	public String location;
	/**
	 * Only step 31 sets this, and needsTransition then hands the actor back to its stage instead
	 * of asking for a transition. Steps 16, 28 and 33 end the event without setting it.
	 */
	public boolean finished = false;
	
	//============================================================
	// CONSTRUCTOR
	//============================================================
	
	public Event1203()
	{
		super(SceneType.STAGE);
	}
	
	//============================================================
	// EVENT METHODS
	//============================================================
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		// Always reports that the event can run; no condition is checked here.
		return true;
	}
	
	@Override
	public final void onStart(final String actorName)
	{
	}
	
	@Override
	public final boolean needsTransition()
	{
		// After step 31 this returns false and gives control of the actor back to the farm or
		// lodge event. In every other case it returns true.
		if(this.finished == true)
		{
			// Hand the actor back to the stage's own event
			if(this.location.equals("farm"))
			{
				((FarmStageAssets)GameContext.instance.stageAssets).startActorEvent(this.actor, "farm");
			}
			else if(this.location.equals("lodge"))
			{
				((LodgeStageAssets)GameContext.instance.stageAssets).startActorEvent(this.actor, "lodge");
			}
			else
			{
				// Any other location, including "busy", just lets the actor wander again.
				this.actor.resumeWander(true);
			}
			
			return false;
		}
		else
		{
			// At the lodge sofa the actor is posed with an upward walk animation before the
			// transition.
			if(this.location.equals("busy"))
			{
				this.actor.playWalkAnimation(Direction.UP, 3);
			}
			
			return true;
		}
	}
	
	@Override
	public final void onEventRun(final int eventStep, final String selectedOption)
	{
		// Dialog ids shared by several steps
		final Integer ioMessage11A = R.string.event_s12_1203_dialog11A;
		final Integer ioMessage11B = R.string.event_s12_1203_dialog11B;
		final Integer ioMessage11C = R.string.event_s12_1203_dialog11C;
		final Integer ioMessage17A = R.string.event_s12_1203_dialog17A;
		final Integer ioMessage17B = R.string.event_s12_1203_dialog17B;
		final Integer ioMessage17C = R.string.event_s12_1203_dialog17C;
		
		final ActorType wifeActorType = ActorType.WIFE;
		final WalkingStage walkingStage = GameContext.instance.walkingStage;
		// Looked up on every step. Step 2 reads a null result as no counter type being available
		// to buy, and then ends the event.
		final StandType[] availableStandTypes = EventParameter.instance.getDecorTypesForActor(wifeActorType);
		
		switch(eventStep)
		{
			//============================================================
			// STEP 1: PREPARATION
			//============================================================
			case 1:
			{
				// Step 1 must come first: it records the location and picks the actor that all
				// later steps call into.
				this.location = selectedOption;
				
				// There is no default case, so any option other than these three leaves actor
				// unchanged; the caller must pass one of them.
				switch(selectedOption)
				{
					case "farm":
					{
						this.actor = ((FarmStageAssets)GameContext.instance.stageAssets).actor2;
						break;
					}
					case "lodge":
					case "busy":
					{
						this.actor = ((LodgeStageAssets)GameContext.instance.stageAssets).wifeActor;
						break;
					}
				}
				
				// Stop Wander so step progression will be smooth
				this.actor.pauseWander();
				
				// Check whether location is Lodge and we must walk the player over to reach the actor
				if(QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue() != Integer.MIN_VALUE &&
				   this.location.equals("busy"))
				{
					// Get the position of the chair that the actor is sitting in
					final LodgeStageAssets stageAssets = (LodgeStageAssets)GameContext.instance.stageAssets;
					// Only the first sofa is used as the actor's seat.
					final InteractableActor sofaInt = stageAssets.sofas[0];
					
					// Centres the player horizontally on the sofa. For a sofa at x 100 with width
					// 60 and a player width of 20, x = 100 + 0.5 × 40 = 120, so the player spans
					// 120 to 140 around the sofa's middle at 130.
					final float x = sofaInt.x + 0.5f * (
								sofaInt.getWidth() - walkingStage.getWidth());

					// Places the player its own height plus the actor's upward talking distance
					// away from the sofa's y. For a sofa y of 300, height 40 and distance 16, y =
					// 300 − 40 − 16 = 244.
					final float y = sofaInt.getPositionY() - walkingStage.getHeight() -
									this.actor.getActorType().getTalkingDistance(Direction.UP);
					
					// Set up movement path
					final MovePath pMovePath = new MovePath(3);
					// The three points make an L-shaped path from the current spot: first along y
					// at the current x, then along x at the target height. This matches the
					// capacity of 3 given to MovePath.
					pMovePath.addPoint(walkingStage.x, walkingStage.y);
					pMovePath.addPoint(walkingStage.x, y);
					pMovePath.addPoint(x, y);
					
					// Here the player's walk, not the actor's talk, carries the callback that
					// continues the event.
					walkingStage.walkAlongPath(pMovePath,
							new CallbackDispatcher(14, this, walkingStage));
				}
				else
				{
					// When no build is pending at the sofa, the actor turns to talk right away.
					this.actor.startTalk(new CallbackDispatcher(5, this, null));
				}
				
				break;
			}
			//============================================================
			// STEP 2: INITIAL MESSAGE
			//============================================================
			case 2:
			{
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				// Branch if a counter is still being built
				if(QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue() != Integer.MIN_VALUE)
				{
					// A pending build skips the menu and goes straight to the status message in
					// step 34.
					this.startEvent(34, null);
				}
				else
				{
					// Branch if not allowed to buy counter right now
					if(availableStandTypes == null)
					{
						// With nothing to buy, the event ends at once through step 31, which also
						// sets finished.
						this.startEvent(31, null);
					}
					else
					{
						// Inform the player that the actor can buy a new counter
						if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
						{
							// The greeting set depends only on whether it is night, so dawn and
							// daytime share the 2A to 2C lines.
							this.showRandomText(wifeActorType, R.string.event_s12_1203_dialog2A,
											  							 R.string.event_s12_1203_dialog2B,
											  							 R.string.event_s12_1203_dialog2C);
						}
						else
						{
							this.showRandomText(wifeActorType, R.string.event_s12_1203_dialog2D,
											  							 R.string.event_s12_1203_dialog2E,
											  							 R.string.event_s12_1203_dialog2F);
						}
						
						this.fadeOut(false);
					}
				}
				
				break;
			}
			//============================================================
			// STEP 3: OPTION SELECT NEW COUNTER TYPE OR TALK
			//============================================================
			case 3:
			{
				// These three labels are the ones step 4 compares against. Changing a label means
				// changing the constant that both steps use.
				ArrayList<String> messageList = new ArrayList<String>();
				messageList.add(optionNewCounterType);
				messageList.add(optionTalk);
				messageList.add(optionCancel);
				
				this.actor.standFacing(this.actor.getTalkFacing());
				this.positionMessageBox(messageList.toArray(new String[0]));
				
				break;
			}
			//============================================================
			// STEP 4: CHECK PLAYER OPTION
			//============================================================
			case 4:
			{
				// Check if player wants to upgrade the Sack
				if(selectedOption.equals(optionSackUpgrade))
				{
					this.advanceEvent(null);
				}
				// Check if player wants a new Counter Type
				else if(selectedOption.equals(optionNewCounterType))
				{
					// Buying a counter runs through steps 21 to 28; a drawer closed with no choice
					// branches to step 29.
					this.startEvent(21, null);
				}
				// Check if player wants to talk
				else if(selectedOption.equals(optionTalk))
				{
					// Talking leads to step 31, which ends the event right away and sets finished.
					this.startEvent(31, null);
				}
				else if(selectedOption.equals(optionCancel))
				{
					// Cancel goes to the goodbye lines of step 32.
					this.startEvent(32, null);
				}
				
				// An option that matches none of the constants falls through every branch, and
				// this step then does nothing.
				break;
			}
			//============================================================
			// STEP 5: STASH UPGRADE CHECK
			//============================================================
			case 5:
			{
				final int stashLevel = GeneralParameter.current.getNextStashUpgradeLevel();
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				if(stashLevel != Integer.MIN_VALUE)
				{
					GameHelper.getStringResource(R.string.event_s12_1203_dialog5A);
					// Reaching this branch always throws
					throw new NullPointerException();
				}
				else
				{
					// getNextStashUpgradeLevel returning Integer.MIN_VALUE leads here, to the
					// message of step 19.
					this.startEvent(19, null);
				}
				
				break;
			}
			//============================================================
			// STEP 6
			//============================================================
			case 6:
			{
				// Reaching this step always throws
				throw new NullPointerException();
			}
			//============================================================
			// STEP 7: DIALOG
			//============================================================
			case 7:
			{
				this.showRandomText(wifeActorType, R.string.event_s12_1203_dialog7A,
										R.string.event_s12_1203_dialog7B, R.string.event_s12_1203_dialog7C);
				this.fadeOut(false);
				
				break;
			}
			//============================================================
			// STEP 8: RETURN TO OPTIONS
			//============================================================
			case 8:
			{
				// Re-enters step 3 so the same three-choice menu is shown again.
				this.startEvent(3, null);
				break;
			}
			//============================================================
			// STEP 9: DIALOG
			//============================================================
			case 9:
			{
				this.showRandomText(wifeActorType, R.string.event_s12_1203_dialog9A,
										R.string.event_s12_1203_dialog9B, R.string.event_s12_1203_dialog9C);
				this.fadeOut(false);
				
				break;
			}
			//============================================================
			// STEP 10: YES / NO OPTION
			//============================================================
			case 10:
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				// Steps 10 and 11 form a yes/no prompt, with the answer checked against optionYes
				// in step 11.
				this.positionMessageBox(optionYes, optionNo);
				
				break;
			}
			//============================================================
			// STEP 11: CHECK YES / NO
			//============================================================
			case 11:
			{
				// Anything other than optionYes, including optionNo, goes to the decline lines of
				// step 17.
				if(selectedOption.equals(optionYes))
				{
					// The bubble stays up until step 12 hides it.
					this.actor.actionBubble.showIcon(Integer.MAX_VALUE);
					this.actor.standWaiting(this.actor.getTalkFacing());
					
					this.showRandomText(wifeActorType, ioMessage11A, ioMessage11B, ioMessage11C);
					this.fadeOut(true);
				}
				else
				{
					this.startEvent(17, null);
				}
				
				break;
			}
			//============================================================
			// STEP 12: STEP FORWARD
			//============================================================
			case 12:
			{
				this.actor.actionBubble.setVisible(false);
				this.actor.standFacing(this.actor.getTalkFacing());
				
				// Moves the player 20 units forward in its facing direction. Step 14 walks the
				// same 20 units back the opposite way, so the player ends where it stood.
				walkingStage.walkInDirection(walkingStage.facing,
									         20f, new CallbackDispatcher(5, this, null));
				break;
			}
			//============================================================
			// STEP 13: ITEM GIVING
			//============================================================
			case 13:
			{
				walkingStage.statusIcon.showIconWithCallback(Integer.MAX_VALUE, null);
				this.giveRewardItems(null, new CallbackDispatcher(5, this, null));
				
				// Reaching this step always throws
				throw new NullPointerException();
			}
			//============================================================
			// STEP 14: STEP BACK
			//============================================================
			case 14:
			{
				walkingStage.statusIcon.setVisible(false);
				walkingStage.walkBackwards(walkingStage.facing.getOpposite(),
									         20f, new CallbackDispatcher(5, this, null));
				break;
			}
			//============================================================
			// STEP 15: SET WAITING PERIOD
			//============================================================
			case 15:
			{
				// The fixed wait of 3 is stored in the flag and also formatted into the dialog, so
				// both values must stay equal.
				final Integer waitingPeriod = 3;
				
				QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.setValue(3);
				
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.showRandomText(wifeActorType,
						String.format(GameHelper.getStringResource(R.string.event_s12_1203_dialog15A), waitingPeriod),
						String.format(GameHelper.getStringResource(R.string.event_s12_1203_dialog15B), waitingPeriod),
						String.format(GameHelper.getStringResource(R.string.event_s12_1203_dialog15C), waitingPeriod));
				this.fadeOut(true);
				
				break;
			}
			//============================================================
			// STEP 16: END EVENT
			//============================================================
			case 16:
			{
				// Restores the actor and ends the event without setting finished, so
				// needsTransition keeps returning true.
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				this.finishEvent();
				
				break;
			}
			//============================================================
			// STEP 17: DECLINED MESSAGE
			//============================================================
			case 17:
			{
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.showRandomText(wifeActorType, ioMessage17A, ioMessage17B, ioMessage17C);
				this.fadeOut(false);
				
				break;
			}
			//============================================================
			// STEP 18: CONTINUE TO STEP 7
			//============================================================
			case 18:
			{
				this.startEvent(7, null);
				break;
			}
			//============================================================
			// STEP 19: NO STASH UPGRADE LEFT
			//============================================================
			case 19:
			{
				// formatActorDialog fills the dialog text for this actor before it is appended.
				this.appendText(wifeActorType, QuestHelper.formatActorDialog(this.actor, R.string.event_s12_1203_dialog19));
				this.fadeOut(false);
				
				break;
			}
			//============================================================
			// STEP 20: CONTINUE TO STEP 7
			//============================================================
			case 20:
			{
				this.startEvent(7, null);
				break;
			}
			//============================================================
			// STEP 21: BUY COUNTER TYPE MESSAGE
			//============================================================
			case 21:
			{
				this.appendText(wifeActorType, QuestHelper.formatActorDialog(this.actor, R.string.event_s12_1203_dialog21));
				this.fadeOut(true);
				
				break;
			}
			//============================================================
			// STEP 22: OPEN DECOR BUILD DRAWER
			//============================================================
			case 22:
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				// The drawer's choice comes back through
				// DrawerParameter.instance.selectedStandType, which step 23 reads.
				GameContext.instance.stageHud.openDrawer(DrawerParameter.DrawerCallerType.STAGE_WIFE_DECORBUILD);
				
				break;
			}
			//============================================================
			// STEP 23: CHECK PLAYER CHOSE ITEM
			//============================================================
			case 23:
			{
				// A null selection means the drawer closed with no stand type chosen. That case
				// goes to the decline lines of step 29 and then, through step 30, to step 7.
				if(DrawerParameter.instance.selectedStandType != null)
				{
					this.actor.actionBubble.showIcon(Integer.MAX_VALUE);
					this.actor.standWaiting(this.actor.getTalkFacing());
					
					this.showRandomText(wifeActorType, ioMessage11A, ioMessage11B, ioMessage11C);
					this.fadeOut(true);
				}
				else
				{
					this.startEvent(29, null);
				}
				
				break;
			}
			//============================================================
			// STEP 24: STEP FORWARD
			//============================================================
			case 24:
			{
				this.actor.actionBubble.setVisible(false);
				this.actor.standFacing(this.actor.getTalkFacing());
				
				// Same forward step as in step 12. Step 26 walks the 20 units back.
				walkingStage.walkInDirection(walkingStage.facing,
									         20f, new CallbackDispatcher(5, this, null));
				break;
			}
			//============================================================
			// STEP 25: ITEM GIVING
			//============================================================
			case 25:
			{
				walkingStage.statusIcon.showIconWithCallback(Integer.MAX_VALUE, null);
				// Takes the chosen stand type's requirement items from the player, spending gold
				// and removing other items from the sack, then plays their hand-over animation.
				this.giveRewardItems(DrawerParameter.instance.selectedStandType.getRequirementInventoryItemList(),
									 new CallbackDispatcher(5, this, null));
				
				break;
			}
			//============================================================
			// STEP 26: STEP BACK
			//============================================================
			case 26:
			{
				walkingStage.statusIcon.setVisible(false);
				walkingStage.walkBackwards(walkingStage.facing.getOpposite(),
									         20f, new CallbackDispatcher(5, this, null));
				break;
			}
			//============================================================
			// STEP 27: WAIT FOR ITEM
			//============================================================
			case 27:
			{
				// The wait comes from the chosen stand type. For example, a build wait of 2 stores
				// 2 in WIFE_WaitCounter, and step 34 later shows the 34E line with 2 filled in.
				final int waitingPeriod = DrawerParameter.instance.selectedStandType.getBuildWaitTime();
				// Recorded here so that step 34 can name the stand type while the build is
				// pending.
				EventParameter.instance.standTypeWIFEInProgress = DrawerParameter.instance.selectedStandType;
				
				// Any value other than Integer.MIN_VALUE makes steps 1 and 2 treat a build as
				// pending.
				QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.setValue(waitingPeriod);
				
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.showRandomText(wifeActorType,
						String.format(GameHelper.getStringResource(R.string.event_s12_1203_dialog15A), Integer.valueOf(waitingPeriod)),
						String.format(GameHelper.getStringResource(R.string.event_s12_1203_dialog15B), Integer.valueOf(waitingPeriod)),
						String.format(GameHelper.getStringResource(R.string.event_s12_1203_dialog15C), Integer.valueOf(waitingPeriod)));
				this.fadeOut(true);
				
				break;
			}
			//============================================================
			// STEP 28: END EVENT
			//============================================================
			case 28:
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				// Like step 16, this ends the event without setting finished.
				this.finishEvent();
				
				break;
			}
			//============================================================
			// STEP 29: DECLINED MESSAGE
			//============================================================
			case 29:
			{
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.showRandomText(wifeActorType, ioMessage17A, ioMessage17B, ioMessage17C);
				this.fadeOut(false);
				
				break;
			}
			//============================================================
			// STEP 30: CONTINUE TO STEP 7
			//============================================================
			case 30:
			{
				this.startEvent(7, null);
				break;
			}
			//============================================================
			// STEP 31: END EVENT IMMEDIATELY
			//============================================================
			case 31:
			{
				// Setting finished before finishEvent makes needsTransition hand the actor back to
				// the farm or lodge event instead of returning true.
				this.finished = true;
				this.finishEvent();
				
				break;
			}
			//============================================================
			// STEP 32: WIFE GOODBYE
			//============================================================
			case 32:
			{
				final Integer ioMessage32A = R.string.event_s12_1203_dialog32A;
				final Integer ioMessage32B = R.string.event_s12_1203_dialog32B;
				final Integer ioMessage32C = R.string.event_s12_1203_dialog32C;
				
				// Only the first goodbye line is run through formatActorDialog; the other two are
				// passed as raw ids.
				this.showRandomText(wifeActorType, QuestHelper.formatActorDialog(this.actor, ioMessage32A),
								ioMessage32B, ioMessage32C);
				this.fadeOut(true);
				
				break;
			}
			//============================================================
			// STEP 33: END EVENT IMMEDIATELY AGAIN
			//============================================================
			case 33:
			{
				// Send actor back to standing and able to move again
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				this.finishEvent();
				
				break;
			}
			//============================================================
			// STEP 34: WAITING ON COUNTER TYPE UPGRADE
			//============================================================
			case 34:
			{
				// The text depends on a per-stage flag (pendingFlagB on the farm, wifeQuestActive
				// at the lodge) and on whether it is dawn. Both stages map to the same four lines,
				// 34A to 34D.
				String text = null;
				
				// Anything other than "farm", including "busy", uses the lodge assets.
				if(this.location.equals("farm") == true)
				{
					final FarmStageAssets stageAssets = (FarmStageAssets)GameContext.instance.stageAssets;
					
					if(stageAssets.pendingFlagB == false)
					{
						if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN)
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34A);
						}
						else
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34B);
						}
					}
					else
					{
						if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN)
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34C);
						}
						else
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34D);
						}
					}
				}
				else
				{
					final LodgeStageAssets stageAssets = (LodgeStageAssets)GameContext.instance.stageAssets;
					
					if(stageAssets.wifeQuestActive == false)
					{
						if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN)
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34A);
						}
						else
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34B);
						}
					}
					else
					{
						if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN)
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34C);
						}
						else
						{
							text = GameHelper.getStringResource(R.string.event_s12_1203_dialog34D);
						}
					}
				}
				
				// Every choice of text is a format string taking the in-progress stand type's
				// name, which is the value step 27 stored in standTypeWIFEInProgress.
				text = String.format(text,
									 EventParameter.instance.standTypeWIFEInProgress.getName());
				
				// Holds the wait that was set earlier: 3 from step 15, or the stand type's build
				// wait from step 27.
				final int days = QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue();
				
				// Check if we are in lodge busy
				if(this.location.equals("busy"))
				{
					// This is the same upward pose as in needsTransition, for the actor seated on
					// the sofa.
					this.actor.playWalkAnimation(Direction.UP, 4);
				}
				else
				{
					this.actor.standWaiting(this.actor.getTalkFacing());
				}
				
				// Counts above 1 get the 34E line with the number filled in, for example 3 days. A
				// count of 1, or of 0 or less, gets the fixed 34F line.
				if(days > 1)
				{
					this.appendText(wifeActorType, text,
							String.format(GameHelper.getStringResource(R.string.event_s12_1203_dialog34E), days));
				}
				else
				{
					this.appendText(wifeActorType, text, R.string.event_s12_1203_dialog34F);
				}
				
				this.fadeOut(true);
				
				break;
			}
			//============================================================
			// STEP 35: END EVENT IMMEDIATELY AGAIN
			//============================================================
			case 35:
			{
				// Routes to step 33, which restores the actor and ends the event.
				this.startEvent(33, null);
				break;
			}
		}
	}	
	
	//============================================================
	// HELPER METHODS
	//============================================================

	public final void giveRewardItems(final InventoryItem[] pRewardItemList, final CallbackDispatcher pOnAnimFinished)
	{
		// Each requirement item is taken from the player first. Gold goes through spendGold, and
		// anything else is removed from the sack screen by type, quality and amount.
		for(final InventoryItem rewardItem : pRewardItemList)
		{
			if(rewardItem.getInventoryType() == InventoryType.GOLD)
			{
				GeneralParameter.current.spendGold(rewardItem.getAmount());
			}
			else
			{
				InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, rewardItem.getInventoryType(),
																rewardItem.getQuality(), rewardItem.getAmount());
			}
		}
		
		// After all removals, the same list is animated starting from index 0, and pOnAnimFinished
		// is passed on for when the animation ends.
		this.giveItemsSequentially(pRewardItemList, 0, true, pOnAnimFinished);
	}
}
