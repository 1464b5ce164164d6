/*
 * Plays a scripted bartender conversation in the tavern, one step per counter value passed to
 * onEventRun. Step 3 checks whether the player holds the first required item of the quest status
 * at index 3 of the shared list. If so, play jumps to step 7 and runs through step 15, showing an
 * inventory message for that item and setting fire. If not, the script goes on through
 * advanceEvent. needsTransition reads fire to advance the quest, and step 15 reuses step 6 to end
 * the event.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.event.GameUtils;

import app.stage.tavern.TavernStageHandler;

public class EventQuest00404 extends EventAbstract
{
	/**
	 * Fetched once, when the event is constructed, so questStatusList must already hold at least
	 * four entries by then. The same object supplies the required item and is advanced in
	 * needsTransition.
	 */
	public final QuestStatus questStatus =
			EventParameter.instance.questStatusList.get( 3 );
	/**
	 * Set only in step 14, the closing line of the item branch. It stays false on the no-item
	 * path, so needsTransition leaves quest state untouched there.
	 */
	public boolean fire;

	public EventQuest00404()
	{
		super( SceneType.STAGE );
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final void onStart( String args )
	{
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onEventRun( int counter, String args )
	{
		GameContext ctx = GameContext.instance;
		GridWalker player = ctx.walkingStage;
		// The cast requires the current map layer to be a TavernStageHandler. On any other layer
		// type it throws ClassCastException before any step runs.
		ActorAbstract bartender = ( (TavernStageHandler) ctx.stageAssets.mapLayer ).bartender;
		QuestStatus qs = questStatus;

		// Counter values outside 1 to 15, including 0, fall into default and do nothing.
		switch ( counter )
		{
			default:
			break;

			case 1:
				bartender.pauseWander();
				bartender.standFacing( bartender.getTalkFacing() );
				bartender.startTalk( new CallbackDispatcher( 5, this, null ) );
			break;

			case 2:
				bartender.standWaiting( bartender.getTalkFacing() );
				appendText( ActorType.BARTENDER, R.string.event_s07_q00404_dialog2 );
				fadeOut( false );
			break;

			case 3:
				InventoryParameter ip = InventoryParameter.instance;
				
				// Any amount above zero, for example 1, jumps to step 7. A result of 0 or less
				// takes the advanceEvent path.
				if ( GameUtils.getInventoryParameterValue( qs.getRequiredItems()[0], ip, Integer.MIN_VALUE, Integer.MIN_VALUE ) > 0 )
				{
					setCounterAndRun( 7, null );
				}
				else
				{
					advanceEvent( null );
				}
			break;

			case 4:
				bartender.standFacing( bartender.getTalkFacing() );
				player.statusIcon.setStatusText( Integer.MAX_VALUE, null );
				appendText( ActorType.CHAR_SELF, R.string.event_s07_q00404_dialog4 );
				fadeOut( false );
			break;

			case 5:
				player.statusIcon.setVisible( false );
				player.playActionAnimation( player.facing );
				appendText( ActorType.CHAR_SELF, R.string.event_s07_q00404_dialog5 );
				fadeOut( true );
			break;

			case 6:
				EffectHelper.refreshAndSetFlag( bartender, true );
				player.setFacing( player.facing, true );
				finishEvent();
			break;

			case 7:
				bartender.standFacing( bartender.getTalkFacing() );
				player.playActionAnimation( player.facing );
				appendText( ActorType.CHAR_SELF, R.string.event_s07_q00404_dialog7 );
				fadeOut( true );
			break;

			case 8:
				player.lunge( player.facing, 10.0f, new CallbackDispatcher( 5, this, null ) );
			break;

			case 9:
				player.statusIcon.setStatusText( Integer.MAX_VALUE, null );
				// The item is named with getItemName(1) and a count of 1 is passed, in line with
				// the at-least-one check in step 3.
				showInventoryMessage( GameHelper.getStringResource( R.string.event_s07_q00404_dialog9 ),
						qs.getRequiredItems()[0].getType().getItemName( 1 ),
						qs.getRequiredItems()[0].getType(), 1, null,
						new CallbackDispatcher( 5, this, null ) );
			break;

			case 10:
				player.statusIcon.setVisible( false );
				player.recoil(
						player.facing.getOpposite(),
						10.0f,
						new CallbackDispatcher( 5, this, null ) );
			break;

			case 11:
				bartender.actionBubble.setTimeout( Integer.MAX_VALUE );
				bartender.standWaiting( bartender.getTalkFacing() );
				appendText( ActorType.BARTENDER, R.string.event_s07_q00404_dialog11A, R.string.event_s07_q00404_dialog11B );
				fadeOut( false );
			break;

			case 12:
				EffectHelper.showAndRefreshFacing( bartender.actionBubble, false, bartender );
				player.playActionAnimation( player.facing );
				appendText( ActorType.CHAR_SELF, R.string.event_s07_q00404_dialog12 );
				fadeOut( false );
			break;

			case 13:
				bartender.standWaiting( bartender.getTalkFacing() );
				player.setFacing( player.facing, true );
				appendText( ActorType.BARTENDER, R.string.event_s07_q00404_dialog13A, R.string.event_s07_q00404_dialog13B, R.string.event_s07_q00404_dialog13C );
				fadeOut( false );
			break;

			case 14:
				// Set before the closing line so that needsTransition advances questStatus to
				// stage 7 and sets QUEST004_WaitDawnStatus to 1.
				fire = true;
				bartender.standFacing( bartender.getTalkFacing() );
				player.playActionAnimation( player.facing );
				appendText( ActorType.CHAR_SELF, R.string.event_s07_q00404_dialog14 );
				fadeOut( true );
			break;

			case 15:
				// Rebinds the bartender's default hotspot to EventQuest00402 by class name. It
				// then reruns step 6, so the item branch ends through the same finishEvent call as
				// the other branch.
				bartender.createDefaultHotSpot( EventQuest00402.class.getName(), null );
				setCounterAndRun( 6, null );
			break;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		// Every call made while fire is true applies advanceStage(7) and the flag value again. The
		// result is true either way.
		if ( fire )
		{
			questStatus.advanceStage( 7 );
			QuestFlagManager.QuestFlagIntegerType.QUEST004_WaitDawnStatus.setValue( 1 );
		}

		return true;
	}
}
