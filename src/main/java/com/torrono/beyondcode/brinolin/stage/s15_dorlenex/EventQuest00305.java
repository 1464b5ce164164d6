/*
 * Runs a scripted conversation with one stage actor. It picks one of five scripts from the state
 * of entry 81 in the quest status list: an introduction offer, a repeated offer, a hand-in that
 * plays the item-use scene, a hand-in without it, and a closing talk. onEventRun is called with a
 * step counter, and each case returns after queuing text, starting a movement that resumes through
 * a CallbackDispatcher, or showing a choice box; setCounterAndRun jumps to another step. The offer
 * scripts only set rewardPending, and needsTransition turns that flag into the real quest and
 * inventory changes.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.dorlenex.DorleNexStageSetup;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.GameUtils;

public class EventQuest00305
	extends EventAbstract
{
	//------------------------------------------------------------------------------
	// String constants

	public static final String answerYes = GameHelper.getStringResource( R.string.event_s15_q00305_answer_yes );
	/**
	 * Like answerYes, these labels are read from string resources when the class is initialized.
	 * Steps compare the player's selection against them, answerYes through
	 * QuestHelper.matchesAnswer and answerFinish with a plain equals.
	 */
	public static final String answerNo = GameHelper.getStringResource( R.string.event_s15_q00305_answer_no );
	public static final String answerFinish = GameHelper.getStringResource( R.string.event_s15_q00305_answer_finish );
	public static final String answerWait = GameHelper.getStringResource( R.string.event_s15_q00305_answer_wait );

	//------------------------------------------------------------------------------
	// Reward variable

	public boolean rewardPending;

	/**
	 * rewardPending is set only in the accept steps of the two offer scripts, and only after
	 * canFitInInventory has passed for questItems[0]; needsTransition reads it. The scripts index
	 * questItems at 0, 3 and 5, so the array must hold at least six entries.
	 */
	public final InventoryItem[] questItems;
	/**
	 * Shown in full by showItemsGivenChain during a successful hand-in.
	 */
	public final InventoryItem[] rewardItems;
	/**
	 * May be null; the hand-in steps test for that and skip the combination display.
	 */
	public final InventoryType[] rewardTypes;

	//------------------------------------------------------------------------------
	// Initialization

	public EventQuest00305()
	{
		// Registers the event for the stage scene.
		super( SceneType.STAGE );

		// The three arrays are captured once here. The status flags below are re-read from the
		// list at every step, so a status change made during the talk is seen by later steps.
		questItems = EventParameter.instance.questStatusList.get( 81 ).getQuestItems();
		rewardItems = EventParameter.instance.questStatusList.get( 81 ).getRewardItems();
		rewardTypes = EventParameter.instance.questStatusList.get( 81 ).getRewardTypes();
	}

	@Override
	public final String getClassName()
	{
		// getClass() reports the runtime class, not a fixed literal.
		return getClass().getName();
	}

	//------------------------------------------------------------------------------
	// Required overloaded functions

	@Override
	public final boolean runEvent()
	{
		// Unconditionally true; all of the event's logic lives in needsTransition and onEventRun.
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		// The item is added here rather than when it is shown to the player. The fit check ran
		// when the flag was set, not at this point.
		if( rewardPending )
		{
			EventParameter.instance.questStatusList.get( 81 ).setAccepted( true );
			InventoryParameter.instance.addToInventory( questItems[0] );
		}
		// Status 0 is raised to 1 whether or not the offer was accepted. Example: the player
		// declines on the first talk, status goes 0 → 1, and if the quest is still neither started
		// nor completed, the next talk takes the shorter second script.
		if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 0 )
			EventParameter.instance.questStatusList.get( 81 ).setQuestStatus( 1 );

		return true;
	}

	@Override
	public final void onStart( final String selection )
	{
	}

	@Override
	public final void onEventRun( final int counter, final String selection )
	{
		// A resource id used as the speaker; appendText also takes ActorType.CHAR_SELF for the
		// player's own lines.
		final Integer actorName = R.string.event_s15_q00305_actor;
		// The cast requires the current map layer to be a DorleNexStageSetup; any other layer
		// throws ClassCastException.
		final DorleNexStageSetup loc = (DorleNexStageSetup) GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract actor = loc.tribesmanFirst;
		final WalkingStage stage = GameContext.instance.walkingStage;

		// First script pair: neither started nor completed. The two later else-if tests split
		// started-but-not-completed quests on isRewardClaimed, and every other state falls to the
		// last script.
		if( ( EventParameter.instance.questStatusList.get( 81 ).isStarted() == false ) && ( EventParameter.instance.questStatusList.get( 81 ).isCompleted() == false ) )
		{
			// Status 0 plays the full introduction; any other status plays the shorter repeat
			// offer below.
			if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 0 )
			{
				switch( counter )
				{
					case 1: // init
						// The dispatcher resumes the event once the actor's talk start finishes.
						actor.startTalk( new CallbackDispatcher( 5, this, null ) );
						return;
					case 2:
						// The first line's speaker comes from QuestHelper.prepareTalk with the
						// unknown-actor string; later lines use actorName.
						appendText( QuestHelper.prepareTalk( actor, R.string.event_actor_unknown ), R.string.event_s15_q00305_A_dialog2A );
						appendText( actorName, R.string.event_s15_q00305_A_dialog2B );
						fadeOut( false );
						return;
					case 3:
						EffectHelper.turnTowardActor( stage.facing, actor, stage );
						appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_A_dialog3 );
						fadeOut( false );
						return;
					case 4:
						appendText( actorName, GameUtils.turnAndGetDialog( stage, stage.facing, true, actor, R.string.event_s15_q00305_A_dialog4A ), R.string.event_s15_q00305_A_dialog5B, R.string.event_s15_q00305_A_dialog5C, R.string.event_s15_q00305_A_dialog5D );
						fadeOut( false );
						return;
					case 5:
						EffectHelper.turnTowardActor( stage.facing, actor, stage );
						appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_A_dialog5 );
						fadeOut( false );
						return;
					case 6:
						EffectHelper.setDirectionAndRefreshActor( stage, stage.facing, true, actor );
						actor.actionBubble.setAnimation( null );
						appendText( actorName, R.string.event_s15_q00305_A_dialog6A, R.string.event_s15_q00305_A_dialog6B );
						fadeOut( false );
						return;
					case 7:
						EffectHelper.turnTowardActor( stage.facing, actor, stage );
						actor.actionBubble.setVisible( false );
						appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_A_dialog7 );
						fadeOut( false );
						return;
					case 8:
						appendText( actorName, GameUtils.turnAndGetDialog( stage, stage.facing, true, actor, R.string.event_s15_q00305_A_dialog8 ) );
						fadeOut( false );
						return;
					case 9:
						actor.standFacing( actor.getTalkFacing() );
						// The chosen label arrives as selection on step 10.
						positionMessageBox( answerYes, answerNo );
						return;
					case 10:
						// Yes continues through steps 10 to 15. No jumps to 18, and step 19 ends
						// the event without setting rewardPending.
						if( QuestHelper.matchesAnswer( actor, selection, answerYes ) )
						{
							appendText( actorName, R.string.event_s15_q00305_A_dialog10 );
							fadeOut( false );
						}
						else
							setCounterAndRun( 18, null );
						return;
					case 11:
						// A full inventory jumps to 16 and 17. The event ends with rewardPending
						// false, so needsTransition only lifts the status.
						if( InventoryParameter.instance.canFitInInventory( questItems[0] ) )
						{
							rewardPending = true;
							appendText( actorName, R.string.event_s15_q00305_A_dialog11A );
							appendText( actorName, R.string.event_s15_q00305_A_dialog11B );
							fadeOut( true );
						}
						else
							setCounterAndRun( 16, null );
						return;
					case 12:
						// Steps 12 and 14 move the actor the same distance toward and away from
						// the player, so it ends where it began.
						actor.advanceToward( actor.getTalkFacing(), 10.0f, new CallbackDispatcher( 5, this, null ) );
						return;
					case 13:
						// The icon stays paused until step 14 hides it through
						// setVisibleAndGetOpposite.
						stage.statusIcon.pauseFor( Integer.MAX_VALUE, null );
						// Displays the single quest item; the inventory change itself waits for
						// needsTransition.
						showItemsGivenChain( new InventoryItem[] { questItems[0] }, 0, new CallbackDispatcher( 5, this, null ) );
						return;
					case 14:
						actor.retreatFrom( EffectHelper.setVisibleAndGetOpposite( stage.statusIcon, false, actor ), 10.0f, new CallbackDispatcher( 5, this, null ) );
						return;
					case 15:
						actor.standFacing( actor.getTalkFacing() );
						finishEvent();
						return;
					case 16:
						appendText( actorName, R.string.event_s15_q00305_A_dialog16 );
						fadeOut( true );
						return;
					case 17:
						actor.standFacing( actor.getTalkFacing() );
						actor.actionBubble.setVisible( false );
						finishEvent();
						return;
					case 18:
						actor.actionBubble.hideBubble();
						appendText( actorName, R.string.event_s15_q00305_A_dialog18 );
						fadeOut( true );
						return;
					case 19:
						actor.standFacing( actor.getTalkFacing() );
						actor.actionBubble.setVisible( false );
						finishEvent();
						return;
					// Counters with no case fall through and do nothing.
					default:
						break;
				}
			}
			else
			{
				// Same flow as the introduction with shifted numbers: the choice at 3, yes at 4, a
				// full inventory jumps to 10, no jumps to 12.
				switch( counter )
				{
					case 1: // init
						actor.startTalk( new CallbackDispatcher( 5, this, null ) );
						return;
					case 2:
						appendText( actorName, QuestHelper.prepareTalk( actor, R.string.event_s15_q00305_B_dialog2A ), R.string.event_s15_q00305_B_dialog2B );
						fadeOut( false );
						return;
					case 3:
						actor.standFacing( actor.getTalkFacing() );
						positionMessageBox( answerYes, answerNo );
						return;
					case 4:
						if( QuestHelper.matchesAnswer( actor, selection, answerYes ) )
						{
							appendText( actorName, R.string.event_s15_q00305_B_dialog4 );
							fadeOut( false );
						}
						else
							setCounterAndRun( 12, null );
						return;
					case 5:
						if( InventoryParameter.instance.canFitInInventory( questItems[0] ) )
						{
							rewardPending = true;
							appendText( actorName, R.string.event_s15_q00305_B_dialog5A, R.string.event_s15_q00305_B_dialog5B );
							fadeOut( true );
						}
						else
							setCounterAndRun( 10, null );
						return;
					case 6:
						actor.advanceToward( actor.getTalkFacing(), 10.0f, new CallbackDispatcher( 5, this, null ) );
						return;
					case 7:
						stage.statusIcon.pauseFor( Integer.MAX_VALUE, null );
						showItemsGivenChain( new InventoryItem[] { questItems[0] }, 0, new CallbackDispatcher( 5, this, null ) );
						return;
					case 8:
						actor.retreatFrom( EffectHelper.setVisibleAndGetOpposite( stage.statusIcon, false, actor ), 10.0f, new CallbackDispatcher( 5, this, null ) );
						return;
					case 9:
						actor.standFacing( actor.getTalkFacing() );
						finishEvent();
						return;
					case 10:
						appendText( actorName, R.string.event_s15_q00305_B_dialog10 );
						fadeOut( true );
						return;
					case 11:
						actor.standFacing( actor.getTalkFacing() );
						actor.actionBubble.setVisible( false );
						finishEvent();
						return;
					case 12:
						actor.actionBubble.hideBubble();
						appendText( actorName, R.string.event_s15_q00305_B_dialog12 );
						fadeOut( true );
						return;
					case 13:
						actor.standFacing( actor.getTalkFacing() );
						actor.actionBubble.setVisible( false );
						finishEvent();
						return;
					default:
						break;
				}
			}
		}
		else if( EventParameter.instance.questStatusList.get( 81 ).isStarted() && ( EventParameter.instance.questStatusList.get( 81 ).isCompleted() == false ) && ( EventParameter.instance.questStatusList.get( 81 ).isRewardClaimed() == false ) )
		{
			// Started, not completed, reward not claimed: the hand-in with the item-use scene.
			switch( counter )
			{
				case 1: // init
					actor.startTalk( new CallbackDispatcher( 5, this, null ) );
					return;
				case 2:
					appendText( actorName, QuestHelper.prepareTalk( actor, R.string.event_s15_q00305_C_dialog2 ) );
					fadeOut( false );
					return;
				case 3:
					actor.standFacing( actor.getTalkFacing() );
					// Finish/wait is offered only for status 5 with questItems[3] held, or status
					// 6 with questItems[5] held. Example: status 5 with none held fails the first
					// test, then fails the status-6 test and jumps to 19; status 6 with two held
					// reaches the choice box.
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 5 )
					{
						if( GameUtils.getItemCount( questItems[3], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE ) > 0 )
						{
							positionMessageBox( answerFinish, answerWait );
							return;
						}
					}
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() != 6 )
					{
						setCounterAndRun( 19, null );
						return;
					}
					if( GameUtils.getItemCount( questItems[5], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE ) <= 0 )
					{
						setCounterAndRun( 19, null );
						return;
					}
					positionMessageBox( answerFinish, answerWait );
					return;
				case 4:
					// selection is non-null here, because every way into step 4 passes the choice
					// box in step 3.
					if( selection.equals( answerFinish ) )
					{
						stage.turnTo( stage.facing );
						if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 5 )
							appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_C_dialog4A );
						else if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 6 )
							appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_C_dialog4B );
						fadeOut( true );
					}
					else
						setCounterAndRun( 19, null );
					return;
				case 5:
					stage.refreshFacing( stage.facing, true );
					stage.lungeToward( stage.facing, 10.0f, new CallbackDispatcher( 5, this, null ) );
					return;
				case 6:
					stage.statusIcon.pauseFor( Integer.MAX_VALUE, null );
					// Step 3 lets only status 5 or 6 reach this point; any other status would
					// break out and show nothing.
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 5 )
					{
						showItemUsed( questItems[3], true );
						return;
					}
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 6 )
					{
						showItemUsed( questItems[5], true );
						return;
					}
					break;
				case 7:
					stage.statusIcon.setVisible( false );
					// Moves back along the opposite direction, undoing the lunge from step 5.
					stage.returnToward( stage.facing.getOpposite(), 10.0f, new CallbackDispatcher( 5, this, null ) );
					return;
				case 8:
					actor.lookToward( actor.getTalkFacing() );
					actor.actionBubble.animateFor( Integer.MAX_VALUE, null );
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 5 )
						appendText( actorName, R.string.event_s15_q00305_C_dialog8A, R.string.event_s15_q00305_C_dialog8B );
					else if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 6 )
						appendText( actorName, R.string.event_s15_q00305_C_dialog8C, R.string.event_s15_q00305_C_dialog8D );
					fadeOut( false );
					return;
				case 9:
					EffectHelper.setBubbleVisible( actor.actionBubble, false, actor );
					stage.turnTo( stage.facing );
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 5 )
						appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_C_dialog9A, R.string.event_s15_q00305_C_dialog9B );
					else if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 6 )
						appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_C_dialog9C );
					fadeOut( true );
					return;
				case 10:
					appendText( actorName, GameUtils.turnAndGetDialog( stage, stage.facing, true, actor, R.string.event_s15_q00305_C_dialog10 ) );
					fadeOut( true );
					return;
				case 11:
				{
					final InventoryScreenType type = InventoryScreenType.SACK;
					// One of each quest item is removed from the sack before tryComplete, whatever
					// its result. Success advances to the reward steps 12 to 16; failure jumps to
					// 17 and 18, which call advanceQuest instead of completing.
					InventoryParameter.instance.removeItemsFromScreen( type, questItems[3].getInventoryType(), Integer.MIN_VALUE, 1 );
					InventoryParameter.instance.removeItemsFromScreen( type, questItems[5].getInventoryType(), Integer.MIN_VALUE, 1 );
					if( EventParameter.instance.questStatusList.get( 81 ).tryComplete( false, true ) )
						actor.advanceToward( actor.getTalkFacing(), 10.0f, new CallbackDispatcher( 5, this, null ) );
					else
						setCounterAndRun( 17, null );
					return;
				}
				case 12:
					stage.statusIcon.pauseFor( Integer.MAX_VALUE, null );
					// The actor's advance started in step 11 resumes the event here.
					showItemsGivenChain( rewardItems, 0, new CallbackDispatcher( 5, this, null ) );
					return;
				case 13:
					// A null rewardTypes moves straight on with advanceEvent, so step 14 still
					// runs.
					if( rewardTypes != null )
					{
						GeneralParameter.current.discoverCombinations( rewardTypes );
						showCombinationsObtained( rewardTypes, 0, new CallbackDispatcher( 5, this, null ) );
					}
					else
						advanceEvent( null );
					return;
				case 14:
					actor.retreatFrom( EffectHelper.setVisibleAndGetOpposite( stage.statusIcon, false, actor ), 10.0f, new CallbackDispatcher( 5, this, null ) );
					return;
				case 15:
					stage.turnTo( stage.facing );
					appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_C_dialog15 );
					fadeOut( true );
					return;
				case 16:
					stage.refreshFacing( stage.facing, true );
					// Status 5 becomes 7 and status 6 becomes 8. The closing script later tests
					// for 7 to pick its second line.
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 5 )
						EventParameter.instance.questStatusList.get( 81 ).setQuestStatus( 7 );
					else if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 6 )
						EventParameter.instance.questStatusList.get( 81 ).setQuestStatus( 8 );
					EventParameter.instance.questStatusList.get( 81 ).setCompleted( true );
					finishEvent();
					return;
				case 17:
					appendText( actorName, QuestHelper.prepareTalk( actor, R.string.event_s15_q00305_C_dialog17 ) );
					fadeOut( true );
					return;
				case 18:
					// Reached only when tryComplete failed; the quest is advanced rather than
					// marked completed.
					EffectHelper.refreshAndSetFlag( actor, true );
					EventParameter.instance.questStatusList.get( 81 ).advanceQuest();
					finishEvent();
					return;
				case 19:
					// Steps 19 to 21 are the wait or no-item path and leave all quest state
					// unchanged.
					stage.turnTo( stage.facing );
					appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_C_dialog19 );
					fadeOut( false );
					return;
				case 20:
					appendText( actorName, GameUtils.turnAndGetDialog( stage, stage.facing, true, actor, R.string.event_s15_q00305_C_dialog20 ) );
					fadeOut( true );
					return;
				case 21:
					actor.standFacing( actor.getTalkFacing() );
					finishEvent();
					return;
				default:
					break;
			}
		}
		else if( EventParameter.instance.questStatusList.get( 81 ).isStarted() && ( EventParameter.instance.questStatusList.get( 81 ).isCompleted() == false ) && ( EventParameter.instance.questStatusList.get( 81 ).isRewardClaimed() == true ) )
		{
			// Reward already claimed: no item-use scene. Removal and tryComplete run at step 3,
			// and the following steps mirror steps 11 to 18 of the previous script, eight lower.
			switch( counter )
			{
				case 1: // init
					actor.startTalk( new CallbackDispatcher( 5, this, null ) );
					return;
				case 2:
					appendText( actorName, QuestHelper.prepareTalk( actor, R.string.event_s15_q00305_D_dialog2 ) );
					fadeOut( true );
					return;
				case 3:
				{
					final InventoryScreenType type = InventoryScreenType.SACK;
					InventoryParameter.instance.removeItemsFromScreen( type, questItems[3].getInventoryType(), Integer.MIN_VALUE, 1 );
					InventoryParameter.instance.removeItemsFromScreen( type, questItems[5].getInventoryType(), Integer.MIN_VALUE, 1 );
					if( EventParameter.instance.questStatusList.get( 81 ).tryComplete( false, true ) )
						actor.advanceToward( actor.getTalkFacing(), 10.0f, new CallbackDispatcher( 5, this, null ) );
					else
						setCounterAndRun( 9, null );
					return;
				}
				case 4:
					stage.statusIcon.pauseFor( Integer.MAX_VALUE, null );
					showItemsGivenChain( rewardItems, 0, new CallbackDispatcher( 5, this, null ) );
					return;
				case 5:
					if( rewardTypes != null )
					{
						GeneralParameter.current.discoverCombinations( rewardTypes );
						showCombinationsObtained( rewardTypes, 0, new CallbackDispatcher( 5, this, null ) );
					}
					else
						advanceEvent( null );
					return;
				case 6:
					actor.retreatFrom( EffectHelper.setVisibleAndGetOpposite( stage.statusIcon, false, actor ), 10.0f, new CallbackDispatcher( 5, this, null ) );
					return;
				case 7:
					stage.turnTo( stage.facing );
					appendText( ActorType.CHAR_SELF, R.string.event_s15_q00305_D_dialog7 );
					fadeOut( true );
					return;
				case 8:
					stage.refreshFacing( stage.facing, true );
					if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 5 )
						EventParameter.instance.questStatusList.get( 81 ).setQuestStatus( 7 );
					else if( EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 6 )
						EventParameter.instance.questStatusList.get( 81 ).setQuestStatus( 8 );
					EventParameter.instance.questStatusList.get( 81 ).setCompleted( true );
					finishEvent();
					return;
				case 9:
					appendText( actorName, QuestHelper.prepareTalk( actor, R.string.event_s15_q00305_D_dialog9 ) );
					fadeOut( true );
					return;
				case 10:
					EffectHelper.refreshAndSetFlag( actor, true );
					EventParameter.instance.questStatusList.get( 81 ).advanceQuest();
					finishEvent();
					return;
				default:
					break;
			}
		}
		else
		{
			// Any remaining state, such as a completed quest, plays a short closing talk. Placing
			// default first does not change how the switch matches.
			switch( counter )
			{
			default:
				break;
			case 1: // init
				actor.startTalk( new CallbackDispatcher( 5, this, null ) );
				return;
			case 2:
				// Status 7, reached by completing from status 5, selects dialog2B; any other
				// status, including 8, selects dialog2C.
				addDialogSequence(
					actorName,
					QuestHelper.prepareTalk( actor, R.string.event_s15_q00305_E_dialog2A ),
					EventParameter.instance.questStatusList.get( 81 ).getQuestStatus() == 7 ? R.string.event_s15_q00305_E_dialog2B : R.string.event_s15_q00305_E_dialog2C,
					R.string.event_s15_q00305_E_dialog2D,
					R.string.event_s15_q00305_E_dialog2E
				);
				fadeOut( true );
				return;
			case 3:
				actor.standFacing( actor.getTalkFacing() );
				finishEvent();
				return;
			}
		}
	}
}
