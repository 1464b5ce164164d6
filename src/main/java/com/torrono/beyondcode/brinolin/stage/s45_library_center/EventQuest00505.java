/*
 * Runs a scripted exchange between the player and the scholar actor of DragonBraveStage, then
 * moves quest 4 on and creates a scholar hot spot for EventQuest00504. Unlike the other three
 * events it extends EventAbstract directly and does its work in onEventRun, which takes a step
 * number and performs that step's motion and dialog. Steps 1 to 13 are handled and any other
 * number does nothing. Steps 1 and 11 hand this event, with a number, to a CallbackDispatcher or a
 * SceneActionHandler, and only step 13 calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import app.fendaNo.DragonBraveStage;

import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00505
extends EventAbstract
{
	//==============================================================
	// Fields
	//==============================================================
	
	/** The quest status. */
	public final QuestStatus questStatus;
	
	//==============================================================
	// Constructors
	//==============================================================
	
	public EventQuest00505()
	{
		super(SceneType.STAGE);
		
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	//==============================================================
	// Methods - Query/Inquiry/Information	/ET
	//==============================================================
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		// Clears the HighlandDwarfPilotFirstTime flag on every call even though the method always
		// answers true, so calling it again has the same effect as calling it once.
		QuestFlagManager.QuestFlagBooleanType.QUEST005_HighlandDwarfPilotFirstTime.setValue(false);
		return true;
	}
	
	@Override
	public final boolean runEvent()
	{
		return false;
	}
	
	//==============================================================
	// Methods - Routine/Utility	/RU
	//==============================================================
	
	@Override
	public final void onStart(final String mapType)
	{
		// Does Nothing
	}
	
	@Override
	public final void onEventRun(final int stage, final String mapType)
	{
		GameContext gameContext = GameContext.instance;
		WalkingStage player    = gameContext.walkingStage;
		// The cast runs before the switch on every call, so even a step number outside 1 to 13
		// throws ClassCastException when the map layer is not a DragonBraveStage.
		DragonBraveStage stage2 = (DragonBraveStage)gameContext.stageAssets.mapLayer;
		ActorAbstract scholar = stage2.scholarActor;
		
		switch(stage)
		{
			case 1:
				scholar.startTalk(new CallbackDispatcher(5, this, null));
				break;
			
			case 2:
				scholar.standFacing(scholar.getTalkFacing());
				player.playActionAnimation(player.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00505_dialog2);
				this.fadeOut(false);
				break;
			
			// A player facing LEFT or RIGHT is given the sequence UP, DOWN, and any other facing
			// gives LEFT, RIGHT.
			case 3:
				// Step sideways relative to the current facing.
				player.walkSequence(player.facing == Direction.LEFT || player.facing == Direction.RIGHT ? new Direction[] { Direction.UP, Direction.DOWN } : new Direction[] { Direction.LEFT, Direction.RIGHT });
				
				this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00505_dialog3);
				this.fadeOut(false);
				break;
			
			case 4:
				// The player turns to the reverse of the scholar's facing: a scholar facing UP
				// leaves the player facing DOWN.
				player.setFacing(scholar.facing.getOpposite(), true);
				scholar.standWaiting(scholar.getTalkFacing());
				this.appendText(ActorType.DRAGON_SCHOLAR, R.string.event_s45_q00505_dialog4A, R.string.event_s45_q00505_dialog4B, R.string.event_s45_q00505_dialog4C, R.string.event_s45_q00505_dialog4D);
				this.fadeOut(false);
				break;
			
			// Steps 5 to 10 alternate. Odd steps call setDirectionAndRefresh before a CHAR_SELF
			// line, and even steps call setDirectionAndRefreshActor before a DRAGON_SCHOLAR line,
			// matching who speaks.
			case 5:
				EffectHelper.setDirectionAndRefresh(player.facing, scholar, player);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00505_dialog5);
				this.fadeOut(false);
				break;
			
			case 6:
				EffectHelper.setDirectionAndRefreshActor(player, player.facing, true, scholar);
				this.appendText(ActorType.DRAGON_SCHOLAR, R.string.event_s45_q00505_dialog6);
				this.fadeOut(false);
				break;
			
			case 7:
				EffectHelper.setDirectionAndRefresh(player.facing, scholar, player);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00505_dialog7);
				this.fadeOut(false);
				break;
			
			case 8:
				EffectHelper.setDirectionAndRefreshActor(player, player.facing, true, scholar);
				this.appendText(ActorType.DRAGON_SCHOLAR, R.string.event_s45_q00505_dialog8A, R.string.event_s45_q00505_dialog8B);
				this.fadeOut(false);
				break;
			
			case 9:
				EffectHelper.setDirectionAndRefresh(player.facing, scholar, player);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00505_dialog9);
				this.fadeOut(false);
				break;
				
			case 10:
				EffectHelper.setDirectionAndRefreshActor(player, player.facing, true, scholar);
				this.appendText(ActorType.DRAGON_SCHOLAR, R.string.event_s45_q00505_dialog10A, R.string.event_s45_q00505_dialog10B);
				// Steps 10 and 12 pass true to fadeOut, and every other dialog step passes false.
				this.fadeOut(true);
				break;
			
			case 11:
				scholar.standFacing(scholar.getTalkFacing());
				// Lunges DOWN by 30.0f and gives the SceneActionHandler this event with 28; step
				// 12 then sets the player's facing to DOWN as well.
				player.lunge(Direction.DOWN, 30.0f, new SceneActionHandler(this, 28));
				break;
			
			case 12:
				player.setFacing(Direction.DOWN, true);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s45_q00505_dialog12A, R.string.event_s45_q00505_dialog12B);
				this.fadeOut(true);
				break;
			
			case 13:
				// Passes 25, the value EventQuest00504.getArgs compares the stage against. Once
				// the stage is at least 25, that class picks dialog2H to dialog2J.
				this.questStatus.advanceStage(25);
				scholar.createHotSpot(EventQuest00504.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
				// Called last, after the quest change and the hot spot, so both are in place when
				// the event ends.
				this.finishEvent();
				break;
		}
	}
}
