/*
 * Runs the conversation with Tinkerd for quest 106 as a numbered script. onEventRun receives a
 * counter and switches on it, and each case performs one step, such as a dialog, a walk or an item
 * hand-off. Many steps end by passing a CallbackDispatcher(5, this, null) to an animation, or by
 * calling fadeOut. Case 1 stores the stage name and the speaking actor, which later cases,
 * needsTransition and enterStage all read, so it must run first. Case 2 then branches on the
 * QuestStatus for quest 106. Case 13 activates the quest at stage 1, case 31 finishes it, case 34
 * moves it to stage 2, and case 39 hands off to Event903 through needsTransition.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.callback.StageActorScript;
import app.callback.WorkshopStageDuskSetup;
import app.callback.WorkshopStageQuestSetup;
import dialog.ActorMoveCallback;
import app.dialog.CannonQuestStage;
import app.dialog.RocketQuestStage;
import app.dialog.TaggedCallback;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.JunkyardStageAssets;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest10601 extends EventAbstract
{
	/**
	 * The option labels are read once, when the class loads. Case 16 compares the chosen text
	 * against them, so they must equal the options that positionMessageBox shows in case 15.
	 */
	public static final String YES_OPTION = GameHelper.getStringResource(R.string.event_s10_q10601_option_yes);
	public static final String NO_OPTION = GameHelper.getStringResource(R.string.event_s10_q10601_option_no);
	
	/**
	 * Entry 106 of the global quest list. Case 2 reads it to pick a branch, and cases 13, 31 and
	 * 34 advance it.
	 */
	public final QuestStatus questStatus;
	/**
	 * The quest's required items, which case 17 gives away starting at index 0.
	 */
	public final InventoryItem workshopItems[];
	/**
	 * The quest's reward items, which case 25 shows starting at index 0.
	 */
	public final InventoryItem junkyardItems[];
	
	/**
	 * Set in case 1 from args. It also chooses the map layer cast in enterStage, the exit movement
	 * in case 20 and the spawn stage in needsTransition.
	 */
	public String stageName;
	public ActorAbstract actor;
	/**
	 * Captured in case 1 before any walking, so case 20 builds its exit path from where the
	 * conversation began.
	 */
	public float startX;
	public float startY;
	public Direction startDirection;
	/** startDirection, actor, startX and startY under the names TaggedCallback's kind 7 reads them by. */
	public Direction getFacing() {
		return this.startDirection;
	}
	public ActorAbstract getPartner() {
		return this.actor;
	}
	public float getSpawnX() {
		return this.startX;
	}
	public float getSpawnY() {
		return this.startY;
	}
	/**
	 * Set only in case 39, where finishEvent runs without enterStage. needsTransition reads this
	 * flag to schedule Event903 and return false.
	 */
	public boolean sendToJunkyard = false;
	
	public EventQuest10601()
	{
		super(SceneType.STAGE);
		
		// Reads the same index that PersistentWorkshopQuest106 reads, so both classes see the same
		// quest entry.
		this.questStatus = EventParameter.instance.questStatusList.get(106);
		
		this.workshopItems = this.questStatus.getRequiredItems();
		this.junkyardItems = this.questStatus.getRewardItems();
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
	public final void onStart(String args) 
	{	}

	@Override
	public final void onEventRun(int counter, String args) 
	{
		WalkingStage mainCharacter = GameContext.instance.walkingStage;

		switch(counter)
		{
			case 1:				
				// set NPC reference (depending on which stage we're in)
				this.stageName = args;
				
				// args must be one of these four names. Otherwise actor is not assigned here, and
				// the reads of actor.x and actor.y below rely on whatever value it held before.
				if (args.equals("junkyard1")||args.equals("junkyard2"))
				{
					this.actor = ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor;
				}
				else if (args.equals("workshop1")||args.equals("workshop2"))
				{
					this.actor = ((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd;
				}
								
				// save tinkerd's starting location and your direction
				this.startX = this.actor.x;
				this.startY = this.actor.y;
				this.startDirection = mainCharacter.facing;
				
				// pause tinkerd's wandering and start talk animation
				this.actor.pauseWander();
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
				
				break;
				
			// begin event 106
			case 2:
				// face the player
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				// Worked branches: if the quest is not active, the dialog plays and the script
				// continues from case 3. At stage 1 it jumps to 14 when the required items are
				// held and to 39 when they are not. At stage 2 it jumps to 37. Any other stage
				// matches no branch, so this case queues nothing further.
				if (!this.questStatus.isQuestActive())					
				{
					this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog2A, R.string.event_s10_q10601_dialog2B);
					this.fadeOut(false);					
				}
				else if (this.questStatus.getQuestStage() == 1)
				{
					if (this.questStatus.hasRequiredItems())
					{
						this.setCounterAndRun(14, null);
					}
					else
					{
						this.setCounterAndRun(39, null);
					}
				}
				else if (this.questStatus.getQuestStage() == 2)
				{
					this.setCounterAndRun(37, null);
				}
				break;
			case 3:
				this.actor.standFacing(this.actor.getTalkFacing());
				mainCharacter.playActionAnimation(mainCharacter.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s10_q10601_dialog3);
				this.fadeOut(false);
				break;
			case 4:
				this.actor.actionBubble.removeHotSpot(Integer.MAX_VALUE);
				this.actor.standWaiting(this.actor.getTalkFacing());
				mainCharacter.setFacing(mainCharacter.facing, true);
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog4);
				this.fadeOut(true);
				break;
			case 5:
				this.actor.actionBubble.setPriority(0, new CallbackDispatcher(5, this, null));
				this.actor.standFacing(this.actor.getTalkFacing());
				break;
			case 6:
				this.actor.actionBubble.playEffect(new CallbackDispatcher(5, this, null));
				break;
			case 7:
				// walk sideways, away from the player if facing left or right
				Direction oppositeDir;
				// Example: a talk facing of RIGHT walks LEFT, and LEFT walks RIGHT. UP and DOWN
				// both walk LEFT.
				if (this.actor.getTalkFacing() == Direction.LEFT || this.actor.getTalkFacing() == Direction.RIGHT)
				{
					oppositeDir = this.actor.getTalkFacing().getOpposite();
				}
				else
				{
					oppositeDir = Direction.LEFT;
				}

				this.actor.playWalkAnimation(oppositeDir, this.actor.getWalkFrames());

				// continue after two seconds
				this.runAfterDelay(2f, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				// stop walking
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog8A, R.string.event_s10_q10601_dialog8B, R.string.event_s10_q10601_dialog8C);
				this.fadeOut(true);
				break;
			case 9:
				// approach the player
				this.actor.advanceToward(this.actor.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
				break;
			case 10:
				// raise the action bubble to highest priority
				this.actor.actionBubble.setPriority(Integer.MAX_VALUE, null);
				
				// get give prompt
				this.showInventoryMessage
				(
					GameHelper.getStringResource(R.string.event_s10_q10601_dialog10), 
					null, InventoryType.ITEM_QT_Letter02, 1, null, new CallbackDispatcher(5, this, null)
				);
				break;
			case 11:				
				// hide exclamation
				this.actor.actionBubble.setVisible(false);
				
				// step back
				this.actor.retreatFrom(this.actor.getTalkFacing().getOpposite(), 20f, new CallbackDispatcher(5, this, null));				
				break;
			case 12:
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog12);
				this.fadeOut(true);				
				break;
			case 13:
				// finish event; Tinkerd returns to normal activity
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				
				// update status
				this.questStatus.setActive(true);
				// At stage 1, case 2 and PersistentWorkshopQuest106 both test hasRequiredItems
				// before offering the turn-in.
				this.questStatus.advanceStage(1);
				// Passing true re-registers this event as Tinkerd's hot spot, so talking to him
				// again reopens the script.
				this.enterStage(true);
				this.finishEvent();
				break;
			case 14:				
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog14);
				this.fadeOut(false);
				break;
			case 15:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.positionMessageBox(YES_OPTION, NO_OPTION);
				break;
			case 16:
				// args holds the chosen option text. A value equal to neither label passes both
				// tests, and the case ends with no further step.
				if (args.equals(YES_OPTION))
				{
					this.setTextBoxVisible(false);
					mainCharacter.lunge(mainCharacter.facing, 20f, new CallbackDispatcher(5, this, null));
				}
				else if (args.equals(NO_OPTION))
				{
					// player declined
					this.setCounterAndRun(35, null);		
				}
				break;
			case 17:
				mainCharacter.statusIcon.setPriority(Integer.MAX_VALUE, null);
				// The result is not checked here. Case 24 calls with the flags reversed and
				// branches on the boolean it returns.
				this.questStatus.tryTurnInItems(true, false);
				this.giveItemsSequentially(workshopItems, 0, true, new CallbackDispatcher(5, this, null));				
				break;
			case 18:
				// hide the icon and step back
				mainCharacter.statusIcon.setVisible(false);
				mainCharacter.recoil(mainCharacter.facing.getOpposite(), 20f, new CallbackDispatcher(5, this, null));
				break;
			case 19:
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog19);
				this.fadeOut(true);
				break;
			case 20:
				// In workshop1 Tinkerd only plays an upward walk animation; elsewhere the path
				// depends on his talk facing. Example with start (100, 50): UP or DOWN gives
				// (100,50), (160,50), (320,50). RIGHT first steps to (100,70), then goes to
				// (160,70) and (320,70). LEFT falls to default and gets no path.
				if (this.stageName.equals("workshop1"))
				{
					this.actor.actionBubble.setPriority(Integer.MAX_VALUE, null);
					this.actor.playWalkAnimation(Direction.UP, this.actor.getWalkFrames());
				}
				else
				{
					Direction tinkerdFacing = this.actor.getTalkFacing();
					
					switch(tinkerdFacing)
					{
						case UP:
						case DOWN:
						{
							MovePath path = new MovePath(3);
							path.addPoint(this.startX, this.startY);
							path.addPoint(this.startX + 60f, this.startY);
							path.addPoint(this.startX + 220f, this.startY);
							this.actor.followPath(path, new ActorMoveCallback(mainCharacter, 1));
							break;
						}
						case RIGHT:
						{
							MovePath path = new MovePath(4);
							path.addPoint(this.startX, this.startY);
							path.addPoint(this.startX, this.startY + 20f);
							path.addPoint(this.startX + 60f, this.startY + 20f);
							path.addPoint(this.startX + 220f, this.startY + 20f);
							this.actor.followPath(path, new StageActorScript(mainCharacter, 0));
							break;
						}
						default:
							break;
					}
				}							
				
				// Runs on every branch above. Kind 7 reads the start position, facing and actor
				// through the getters near the top.
				this.bounceEffect(new TaggedCallback(7, this, mainCharacter));
				
				break;
			case 21:
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog21);
				this.fadeOut(false);
				break;
			case 22:
				this.actor.actionBubble.removeHotSpot(Integer.MAX_VALUE);
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog22);
				this.fadeOut(false);
				break;
			case 23:
				// dismiss exclamation
				this.actor.actionBubble.setVisible(false);
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog23);
				this.fadeOut(true);
				break;
			case 24:				
				// On false the reward is skipped and the script goes to case 32, whose chain ends
				// in case 34 setting stage 2.
				if (this.questStatus.tryTurnInItems(false, true))
				{
					this.actor.advanceToward(this.actor.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
				}
				else
				{
					this.setCounterAndRun(32, null);
				}
				break;
			case 25:
				// activate popups
				this.actor.actionBubble.setPriority(Integer.MAX_VALUE, null);
				this.showItemsObtainedChain(this.junkyardItems, 0, new CallbackDispatcher(5, this, null));
				break;
			case 26:
				// step back
				this.actor.actionBubble.setVisible(false);				
				this.actor.retreatFrom(this.actor.getTalkFacing().getOpposite(), 20f, new CallbackDispatcher(5, this, null));
				break;
			case 27:
				mainCharacter.playActionAnimation(mainCharacter.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s10_q10601_dialog27A, R.string.event_s10_q10601_dialog27B);
				this.fadeOut(false);
				break;
			case 28:
				this.actor.standWaiting(this.actor.getTalkFacing());
				mainCharacter.setFacing(mainCharacter.facing, true);
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog28A, R.string.event_s10_q10601_dialog28B, R.string.event_s10_q10601_dialog28C, R.string.event_s10_q10601_dialog28D);
				this.fadeOut(false);
				break;
			case 29:
				this.actor.standFacing(this.actor.getTalkFacing());
				mainCharacter.playActionAnimation(mainCharacter.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s10_q10601_dialog29);
				this.fadeOut(false);
				break;
			case 30:
				this.actor.actionBubble.setMode(Integer.MAX_VALUE, null);
				this.actor.standWaiting(this.actor.getTalkFacing());
				mainCharacter.setFacing(mainCharacter.facing, true);
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog30A, R.string.event_s10_q10601_dialog30B);
				this.fadeOut(true);
				break;
			case 31:
				// end event; Tinkerd returns to normal activity
				this.actor.actionBubble.setVisible(false);
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				
				// update status
				this.questStatus.advanceStage(3);
				this.questStatus.finish(true);
				this.enterStage(false);
				this.finishEvent();
				break;
			case 32:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.actionBubble.playSound(new CallbackDispatcher(5, this, null));
				break;
			case 33:
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog33A, R.string.event_s10_q10601_dialog33B);
				this.fadeOut(true);
				break;
			case 34:				
				// end event; Tinkerd returns to normal activity
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);				
				// Stage 2 makes case 2 jump to 37, and case 38 then retries the turn-in at case
				// 24.
				this.questStatus.advanceStage(2);
				this.enterStage(true);
				this.finishEvent();
				break;
			case 35:
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog35);
				this.fadeOut(true);
				break;
			case 36:
				// end event; Tinkerd returns to normal activity
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				// Declining leaves the quest status unchanged, and re-registering the hot spot
				// lets the stage-1 offer repeat.
				this.enterStage(true);
				this.finishEvent();
				break;
			case 37:	
				this.appendText(ActorType.TINKERD, R.string.event_s10_q10601_dialog37);
				this.fadeOut(true);				
				break;
			case 38:
				// The stage-2 retry joins the turn-in check directly and skips the yes/no prompt
				// of cases 15–16.
				this.setCounterAndRun(24, null);
				break;
			case 39:
				this.sendToJunkyard = true;
				this.finishEvent();
				break;
			default:
				break;				
		}
	}
	
	@Override
	public final boolean needsTransition()
	{
		if (this.sendToJunkyard)
		{
			// Example: "junkyard1" or "junkyard2" gives "junkyard", and any other name, such as
			// "workshop2", gives "workshop".
			String stageToSpawn = (this.stageName.equals("junkyard1")||this.stageName.equals("junkyard2")) ? "junkyard" : "workshop"; 
			
			this.actor.createHotSpot(Event903.class.getName(), this.actor.getTalkDirections(), stageToSpawn);
			
			// schedule Event903 for the chosen stage
			GameContext.instance.startEvent(1, Event903.class.getName(), stageToSpawn);
			
			// This is the only path that returns false. It occurs after case 39 has set
			// sendToJunkyard.
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * stageName chooses which map layer class mapLayer is cast to, so that cast must match the
	 * layer actually loaded. A name outside the four cases leaves tinkerdPoints null, and a null
	 * stageName makes the string switch throw a NullPointerException. With makeIdleActor false,
	 * the lookup still runs but no hot spot is created.
	 */
	public final void enterStage(boolean makeIdleActor)
	{		
		// look up Tinkerd's hot spot directions for the current stage
		Direction[] tinkerdPoints = null;
		
		switch(this.stageName)
		{
			case "workshop1":				
				tinkerdPoints = ((WorkshopStageDuskSetup)GameContext.instance.stageAssets.mapLayer).placeTinkerd();	
				break;
			case "workshop2":				
				tinkerdPoints = ((WorkshopStageQuestSetup)GameContext.instance.stageAssets.mapLayer).placeTinkerd();
				break;
			case "junkyard1":				
				tinkerdPoints = ((CannonQuestStage)GameContext.instance.stageAssets.mapLayer).placeTinkerd();
				break;
			case "junkyard2":				
				tinkerdPoints = ((RocketQuestStage)GameContext.instance.stageAssets.mapLayer).placeTinkerd();
				break;
		}

		if (makeIdleActor)
		{
			this.actor.createHotSpot(this.getClassName(), tinkerdPoints, this.stageName);
		}
	}
}
