/*
 * Scripted conversation with the shaman for quest 84, advanced one step per onEventRun counter.
 * The quest status picks the branch. Before activation the shaman offers the quest, as a long
 * first talk at stage 0 or a short re-offer at later stages. While the quest is active, the player
 * can hand over the three required items and receive the reward. If the reward item was deferred,
 * a later talk retries it. The answered field carries a yes answer from onEventRun to
 * needsTransition, which then activates the quest; it also advances the quest stage by one.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

public class EventQuest08401 extends EventAbstract
{
	/**
	 * The option labels are loaded once, when the class initializes. Answers are matched against
	 * these exact strings.
	 */
	public static final String	answerYes		= GameHelper.getStringResource( R.string.event_s15_q08401_answer_yes );
	public static final String	answerNo		= GameHelper.getStringResource( R.string.event_s15_q08401_answer_no );
	public static final String	answerFinish	= GameHelper.getStringResource( R.string.event_s15_q08401_answer_finish );
	public static final String	answerWait		= GameHelper.getStringResource( R.string.event_s15_q08401_answer_wait );
	
	/**
	 * Set to true only when the player picks answerYes in either offer branch, and read by
	 * needsTransition.
	 */
	public boolean				answered		= false;
	
	// -=4=-=4=-=4=-
	public EventQuest08401( )
	{
		// Runs in the STAGE scene type, and runEvent always returns true.
		super( SceneType.STAGE );
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final String getClassName( )
	{
		return getClass( ).getName( );
	}
	
	@Override
	public final boolean runEvent( )
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition( )
	{
		// A yes answer activates quest 84. The stage advances by one whether or not the player
		// agreed, so once this has run the stage is no longer 0 and later talks take the shorter
		// re-offer branch.
		if ( this.answered )
		{
			EventParameter.instance.questStatusList.get( 84 ).setActive( true );
		}
		EventParameter.instance.questStatusList.get( 84 ).advanceStage( 1 );
		return true;
	}
	
	@Override
	public final void onStart( final String optionKey )
	{
		
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final void onEventRun( final int counter, final String lastAnswer )
	{
		final GameContext context = GameContext.instance;
		final WalkingStage stage = context.walkingStage;
		// The current stage must be DorleNexStageAssets for this cast to work.
		final ActorAbstract shaman = ( (DorleNexStageAssets)context.stageAssets ).shaman;
		
		// retrieve quest for convenience
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get( 84 );
		// The three branches are keyed on active, completed and waitingRewardInventoryItem. A
		// completed quest matches none of them, so this method does nothing for it.
		if ( !questStatus.isQuestActive( ) && !questStatus.isQuestCompleted( ) )
		{
			// first conversation
			if ( questStatus.getQuestStage( ) == 0 )
			{
				switch ( counter )
				{
				case 1:
					shaman.startTalk( new CallbackDispatcher( 5, this, null ) );
					break;
				case 2:
					EffectHelper.setDirectionAndRefresh( stage.facing, shaman, stage );
					appendText( ActorType.CHAR_SELF, R.string.event_s15_q08401_A_dialog2 );
					fadeOut( false );
					break;
				case 3:
					EffectHelper.setDirectionAndRefreshActor( stage, stage.facing, true, shaman );
					appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_A_dialog3 );
					fadeOut( false );
					break;
				case 4:
					stage.statusIcon.refresh( );
					EffectHelper.setDirectionAndRefresh( stage.facing, shaman, stage );
					appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_A_dialog4 );
					fadeOut( false );
					break;
				case 5:
					EffectHelper.setDirectionAndRefreshActor( stage, stage.facing, true, shaman );
					appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_A_dialog5A, R.string.event_s15_q08401_A_dialog5B );
					fadeOut( true );
					break;
				case 6:
					shaman.standFacing( shaman.getTalkFacing( ) );
					shaman.actionBubble.play( new CallbackDispatcher( 5, this, null ) );
					break;
				case 7:
					shaman.standWaiting( shaman.getTalkFacing( ) );
					// The bubble is shown with an Integer.MAX_VALUE duration and stays up until
					// case 9 hides it explicitly.
					shaman.actionBubble.showFor( Integer.MAX_VALUE, null );
					appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_A_dialog7 );
					fadeOut( true );
					break;
				case 8:
					EffectHelper.setDirectionAndRefresh( stage.facing, shaman, stage );
					appendText( ActorType.CHAR_SELF, R.string.event_s15_q08401_A_dialog8 );
					fadeOut( false );
					break;
				case 9:
					EffectHelper.setDirectionAndRefreshActor( stage, stage.facing, true, shaman );
					shaman.actionBubble.setVisible( false );
					// The format string receives the display names of required items 0, 1 and 2,
					// so getRequiredItems must return at least three entries. Cases 7 to 9 pass
					// the same three indexes to giveItem.
					appendText(
							ActorType.TRIBES_SHAMAN,
							R.string.event_s15_q08401_A_dialog9A,
							String.format( GameHelper.getStringResource( R.string.event_s15_q08401_A_dialog9B ), questStatus.getRequiredItems( )[0].getDisplayName( false ), questStatus.getRequiredItems( )[1].getDisplayName( false ), questStatus.getRequiredItems( )[2].getDisplayName( false ) ),
							R.string.event_s15_q08401_A_dialog9C, R.string.event_s15_q08401_A_dialog9D );
					fadeOut( false );
					break;
				case 10:
					EffectHelper.setDirectionAndRefresh( stage.facing, shaman, stage );
					appendText( ActorType.CHAR_SELF, R.string.event_s15_q08401_A_dialog10 );
					fadeOut( false );
					break;
				case 11:
					stage.setFacing( stage.facing, true );
					// Offers the yes/no choice; case 12 reads the chosen label from lastAnswer.
					positionMessageBox( answerYes, answerNo );
					break;
				case 12:
					// checkAnswer compares lastAnswer with answerYes. Only a yes sets answered,
					// which needsTransition later uses to activate the quest.
					if ( QuestHelper.checkAnswer( shaman, lastAnswer, answerYes ) )
					{
						this.answered = true;
						appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_A_dialog12A );
					}
					else
					{
						appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_A_dialog12B );
					}
					fadeOut( true );
					break;
				case 13:
					shaman.standFacing( shaman.getTalkFacing( ) );
					finishEvent( );
					break;
				}
			}
			else
			{
				// still not answered yes?
				switch ( counter )
				{
				case 1:
					shaman.startTalk( new CallbackDispatcher( 5, this, null ) );
					break;
				case 2:
					shaman.standWaiting( shaman.getTalkFacing( ) );
					shaman.actionBubble.showDefault( );
					appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_B_dialog2A, R.string.event_s15_q08401_B_dialog2B );
					fadeOut( false );
					break;
				case 3:
					EffectHelper.showAndRefreshFacing( shaman.actionBubble, false, shaman );
					positionMessageBox( answerYes, answerNo );
					break;
				case 4:
					if ( QuestHelper.checkAnswer( shaman, lastAnswer, answerYes ) )
					{
						this.answered = true;
						appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_B_dialog4A );
					}
					else
					{
						appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_B_dialog4B );
					}
					fadeOut( true );
					break;
				case 5:
					shaman.standFacing( shaman.getTalkFacing( ) );
					finishEvent( );
					break;
				}
			}
		}
		else if ( questStatus.isQuestActive( ) && !questStatus.isQuestCompleted( ) && !questStatus.isWaitingRewardInventoryItem( ) )
		{
			// quest active: hand in the required items or wait
			switch ( counter )
			{
			case 1:
				shaman.startTalk( new CallbackDispatcher( 5, this, null ) );
				break;
			case 2:
				shaman.standWaiting( shaman.getTalkFacing( ) );
				appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_C_dialog2 );
				fadeOut( false );
				break;
			case 3:
				shaman.standFacing( shaman.getTalkFacing( ) );
				// The finish/wait choice is offered only when the player holds every required
				// item; otherwise the flow jumps to the closing lines at case 20. The break inside
				// the if keeps that jump from running when the choice is shown.
				if ( EventParameter.instance.questStatusList.get( 84 ).hasRequiredItems( ) )
				{
					positionMessageBox( answerFinish, answerWait );
					break;
				}
				setCounterAndRun( 20, null );
				break;
			case 4:
				// Any answer other than answerFinish, including answerWait, takes the same jump to
				// case 20. lastAnswer must not be null here, or equals throws.
				if ( lastAnswer.equals( answerFinish ) )
				{
					stage.standTalking( stage.facing );
					appendText( ActorType.CHAR_SELF, R.string.event_s15_q08401_C_dialog4 );
					fadeOut( false );
					break;
				}
				setCounterAndRun( 20, null );
				break;
			case 5:
				EffectHelper.setDirectionAndRefreshActor( stage, stage.facing, true, shaman );
				appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_C_dialog5 );
				fadeOut( true );
				break;
			case 6:
				// The player moves 20 units forward here and, in case 10, 20 units back along the
				// opposite direction, around the item steps in cases 7 to 9.
				stage.moveForward( stage.facing, 20.0F, new CallbackDispatcher( 5, this, null ) );
				break;
			case 7:
				stage.setFacing( stage.facing, true );
				stage.statusIcon.showIcon( Integer.MAX_VALUE, null );
				// processCompletion(true, false) is called once, before the three required items
				// are passed to giveItem one counter at a time. Case 12 later calls it with
				// (false, true) and uses the result to decide whether the reward can be given.
				EventParameter.instance.questStatusList.get( 84 ).processCompletion( true, false );
				giveItem( questStatus.getRequiredItems( )[0], true );
				break;
			case 8:
				giveItem( questStatus.getRequiredItems( )[1], true );
				break;
			case 9:
				giveItem( questStatus.getRequiredItems( )[2], true );
				break;
			case 10:
				stage.statusIcon.setVisible( false );
				stage.moveBackward( stage.facing.getOpposite( ), 20.0F, new CallbackDispatcher( 5, this, null ) );
				break;
			case 11:
				EffectHelper.refreshBubbleFacing( stage.statusIcon, false, shaman );
				shaman.actionBubble.showAlert( Integer.MAX_VALUE, null );
				appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_C_dialog11A, R.string.event_s15_q08401_C_dialog11B );
				fadeOut( true );
				break;
			case 12:
				shaman.actionBubble.setVisible( false );
				// If processCompletion(false, true) returns true, the shaman steps forward and the
				// reward runs through cases 13 to 17. If it returns false, the flow jumps to case
				// 18, which marks the quest as waiting for its reward item and ends the event.
				if ( EventParameter.instance.questStatusList.get( 84 ).processCompletion( false, true ) )
				{
					shaman.stepToward( shaman.getTalkFacing( ), 20.0F, new CallbackDispatcher( 5, this, null ) );
					break;
				}
				setCounterAndRun( 18, null );
				break;
			case 13:
				stage.statusIcon.showIcon( Integer.MAX_VALUE, null );
				showReward( questStatus.getReward( ), 0, new CallbackDispatcher( 5, this, null ) );
				break;
			case 14:
				// With a null reward item, nothing is added to the inventory, and advanceEvent
				// moves straight on to case 15.
				if ( questStatus.getRewardItem( ) != null )
				{
					GeneralParameter.instance.addToInventory( questStatus.getRewardItem( ) );
					showItemReward( questStatus.getRewardItem( ), 0, new CallbackDispatcher( 5, this, null ) );
					break;
				}
				advanceEvent( null );
				break;
			case 15:
				shaman.walkToward( EffectHelper.getFacingDirection( stage.statusIcon, false, shaman ), 20.0F, new CallbackDispatcher( 5, this, null ) );
				break;
			case 16:
				stage.standTalking( stage.facing );
				appendText( ActorType.CHAR_SELF, R.string.event_s15_q08401_C_dialog16 );
				fadeOut( true );
				break;
			case 17:
				stage.setFacing( stage.facing, true );
				// Once rewarded, the shaman's hotspot is replaced, so later talks start
				// EventQuest00303 instead of this event.
				shaman.createDefaultHotSpot( EventQuest00303.class.getName( ), null );
				EventParameter.instance.questStatusList.get( 84 ).setRewarded( true );
				finishEvent( );
				break;
			case 18:
				shaman.standWaiting( shaman.getTalkFacing( ) );
				appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_C_dialog18A, R.string.event_s15_q08401_C_dialog18B );
				fadeOut( true );
				break;
			case 19:
				shaman.standFacing( shaman.getTalkFacing( ) );
				// Marking the quest as waiting sends the next talk to the pending-reward branch
				// below instead of the hand-in branch.
				EventParameter.instance.questStatusList.get( 84 ).setWaitingRewardInventoryItem( );
				finishEvent( );
				break;
			case 20:
				stage.standTalking( stage.facing );
				appendText( ActorType.CHAR_SELF, R.string.event_s15_q08401_C_dialog20 );
				fadeOut( false );
				break;
			case 21:
				EffectHelper.setDirectionAndRefreshActor( stage, stage.facing, true, shaman );
				appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_C_dialog21 );
				fadeOut( true );
				break;
			case 22:
				shaman.standFacing( shaman.getTalkFacing( ) );
				finishEvent( );
				break;
			}
		}
		else if ( questStatus.isQuestActive( ) && !questStatus.isQuestCompleted( ) && questStatus.isWaitingRewardInventoryItem( ) )
		{
			// reward still pending
			switch ( counter )
			{
			case 1:
				shaman.stopMoving( );
				shaman.startTalk( new CallbackDispatcher( 5, this, null ) );
				break;
			case 2:
				shaman.standWaiting( shaman.getTalkFacing( ) );
				shaman.actionBubble.showAlert( Integer.MAX_VALUE, null );
				appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_D_dialog2 );
				fadeOut( true );
				break;
			case 3:
				shaman.actionBubble.setVisible( false );
				// Mirrors cases 12 to 19 of the hand-in branch with shifted counters. Success
				// gives the reward in cases 4 to 8; failure jumps to case 9 and leaves the quest
				// waiting again.
				if ( EventParameter.instance.questStatusList.get( 84 ).processCompletion( false, true ) )
				{
					shaman.stepToward( shaman.getTalkFacing( ), 20.0F, new CallbackDispatcher( 5, this, null ) );
					break;
				}
				setCounterAndRun( 9, null );
				break;
			case 4:
				stage.statusIcon.showIcon( Integer.MAX_VALUE, null );
				showReward( questStatus.getReward( ), 0, new CallbackDispatcher( 5, this, null ) );
				break;
			case 5:
				if ( questStatus.getRewardItem( ) != null )
				{
					GeneralParameter.instance.addToInventory( questStatus.getRewardItem( ) );
					showItemReward( questStatus.getRewardItem( ), 0, new CallbackDispatcher( 5, this, null ) );
					break;
				}
				advanceEvent( null );
				break;
			case 6:
				shaman.walkToward( EffectHelper.getFacingDirection( stage.statusIcon, false, shaman ), 20.0F, new CallbackDispatcher( 5, this, null ) );
				break;
			case 7:
				stage.standTalking( stage.facing );
				appendText( ActorType.CHAR_SELF, R.string.event_s15_q08401_D_dialog7 );
				fadeOut( true );
				break;
			case 8:
				stage.setFacing( stage.facing, true );
				shaman.createDefaultHotSpot( EventQuest00303.class.getName( ), null );
				EventParameter.instance.questStatusList.get( 84 ).setRewarded( true );
				finishEvent( );
				break;
			case 9:
				shaman.standWaiting( shaman.getTalkFacing( ) );
				appendText( ActorType.TRIBES_SHAMAN, R.string.event_s15_q08401_D_dialog9A, R.string.event_s15_q08401_D_dialog9B );
				fadeOut( true );
				break;
			case 10:
				shaman.standFacing( shaman.getTalkFacing( ) );
				EventParameter.instance.questStatusList.get( 84 ).setWaitingRewardInventoryItem( );
				finishEvent( );
				break;
			}
		}
	}
}
