/*
 * Runs the knight's fetch conversation for quest entry 93 as a step-numbered script, chosen from
 * the quest's active flag, completed flag and stage. Before acceptance, the knight names the
 * wanted item, taken from the first required item, and asks yes or no. The first offer is longer
 * at stage 0 and shorter afterwards. Once the quest is active, each talk checks whether the player
 * holds the required items and then runs either the hand-in and reward sequence or a short wait
 * exchange. answeredYes carries the choice to needsTransition, which activates the quest unless
 * isQuest92To94Done sends control to EventQuest00411.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.GameUtils;

import galrorel.GalroRelQuestStage;

public class EventQuest09301 extends EventAbstract {
	public final static String ANSWER_YES = GameHelper.getStringResource(R.string.event_s31_q09301_answer_yes);
	public final static String ANSWER_NO = GameHelper.getStringResource(R.string.event_s31_q09301_answer_no);
	/**
	 * The second choice pair. It is offered only in the active script, and only when the required
	 * items are present.
	 */
	public final static String ANSWER_FINISH = GameHelper.getStringResource(R.string.event_s31_q09301_answer_finish);
	public final static String ANSWER_WAIT = GameHelper.getStringResource(R.string.event_s31_q09301_answer_wait);

	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get( 93 );
	public final InventoryItem[] inventoryItems = questStatus.getRequiredItems();
	public final InventoryItem[] questItems = questStatus.getRewardItems();
	public final StandType[] standTypes = questStatus.getStandTypes();
	

	/**
	 * Set by a yes in either offer script and read by needsTransition. Unlike quest 92, acceptance
	 * here only activates the quest and leaves the stage unchanged.
	 */
	public boolean answeredYes;

	public EventQuest09301() {
		super( SceneType.STAGE );
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	
	/**
	 * Declining on the first talk calls advanceStage(1), so the next talk takes the shorter
	 * re-offer, which onEventRun picks whenever the stage is not 0. Declining in the re-offer
	 * makes no call, so the re-offer simply repeats.
	 */
	@Override
	public final boolean needsTransition() { 
		if( EventParameter.instance.isQuest92To94Done() ) {
			GameContext.instance.startEvent(1, EventQuest00411.class.getName(), null);
			return false;
		}
		if( this.answeredYes ) {
			this.questStatus.setActive( true );
		} else if( this.questStatus.getQuestStage() == 0 ) {
			this.questStatus.advanceStage( 1 );
		}
		return true;
	}
	
	@Override
	public final void onStart(String colliderName) {
	}
	
	@Override
	public final void onEventRun(int eventCount, String answer) {
		final Integer actorName = R.string.event_s31_q09301_actor;
		final GameContext context = GameContext.instance;
		final WalkingStage walkingStage = context.walkingStage;
		final GalroRelQuestStage stage = (GalroRelQuestStage) context.stageAssets.mapLayer;
		final ActorAbstract knight01 = stage.knight01;
		final QuestStatus questStatus = this.questStatus;
		// Each script reads inventoryItems[0] for the item name. The quest therefore needs at
		// least one required item, or these steps throw ArrayIndexOutOfBoundsException.
		final InventoryItem[] inventoryItems = this.inventoryItems;
		
		// The active branch below tests no stage. An active, unfinished quest always gets the
		// hand-in script, whatever its stage.
		if( !questStatus.isQuestActive() && !questStatus.isQuestCompleted() ) {
			if( questStatus.getQuestStage() == 0 ) {
				//첫 대화
				switch( eventCount ) {
				case 1:
					knight01.pauseWander();
					knight01.startTalk( new CallbackDispatcher(5, this, null) );
					break;
				case 2:
					this.appendText(actorName, QuestHelper.formatForActor(knight01, R.string.event_s31_q09301_A_dialog2));
					this.fadeOut( false );
					break;
				case 3:
					EffectHelper.setDirectionAndRefresh(walkingStage.facing, knight01, walkingStage);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09301_A_dialog3);
					this.fadeOut( false );
					break;
				case 4:
					this.appendText(actorName, 
							GameUtils.moveAndFaceActor(walkingStage, walkingStage.facing, true, knight01, R.string.event_s31_q09301_A_dialog4A), 
							R.string.event_s31_q09301_A_dialog4B, R.string.event_s31_q09301_A_dialog4C, R.string.event_s31_q09301_A_dialog4D);
					this.fadeOut( false );
					break;
				case 5:
					EffectHelper.setDirectionAndRefresh(walkingStage.facing, knight01, walkingStage);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09301_A_dialog5);
					this.fadeOut( false );
					break;
				case 6:
					walkingStage.setFacing(walkingStage.facing, true);
					knight01.standWaiting(knight01.getTalkFacing());
					// String.format fills the resource text with the first required item's name,
					// using the same getItemName(true) call as the re-offer and the active script.
					this.appendText(actorName,
							String.format( GameHelper.getStringResource(R.string.event_s31_q09301_A_dialog6A), 
									inventoryItems[0].getItemName(true) ), 
							R.string.event_s31_q09301_A_dialog6B, R.string.event_s31_q09301_A_dialog6C, R.string.event_s31_q09301_A_dialog6D
					);
					this.fadeOut( false );
					break;
				case 7:
					knight01.standFacing(knight01.getTalkFacing());
					this.positionMessageBox( ANSWER_YES, ANSWER_NO );
					break;
				case 8:
					// Both outcomes end with a knight line and fadeOut(true), then step 9 wanders
					// and finishes. The offer scripts use matchesAnswer, while the active script
					// compares with plain equals.
					if( QuestHelper.matchesAnswer(knight01, answer, ANSWER_YES) ) {
						this.answeredYes = true;
						this.appendText(actorName, R.string.event_s31_q09301_A_dialog8A);
					} else {
						this.appendText(actorName, R.string.event_s31_q09301_A_dialog8B);
					}
					this.fadeOut( true );
					break;

				case 9:	//wander
					knight01.standFacing(knight01.getTalkFacing());
					knight01.resumeWander(true);
					this.finishEvent();
					break;
					
					
					
				default: 
					break;
				}
			} else {
				//다시 말을 걸었을 때
				switch( eventCount ) {
				case 1:
					knight01.pauseWander();
					knight01.startTalk( new CallbackDispatcher(5, this, null) );
					break;
				case 2:
					knight01.standWaiting(knight01.getTalkFacing());
					this.appendText(actorName, 
							String.format( GameHelper.getStringResource(R.string.event_s31_q09301_B_dialog2A), 
									inventoryItems[0].getItemName(true) ), 
							R.string.event_s31_q09301_B_dialog2B);
					this.fadeOut( false );
					break;
				case 3:
					knight01.standFacing(knight01.getTalkFacing());
					this.positionMessageBox( ANSWER_YES, ANSWER_NO );
					break;
				case 4:
					if( QuestHelper.matchesAnswer(knight01, answer, ANSWER_YES) ) {
						this.answeredYes = true;
						this.appendText(actorName, R.string.event_s31_q09301_B_dialog4A);
					} else {
						this.appendText(actorName, R.string.event_s31_q09301_B_dialog4B);
					}
					this.fadeOut( true );
					break;
				case 5:	//wander
					knight01.standFacing(knight01.getTalkFacing());
					knight01.resumeWander(true);
					this.finishEvent();
					break;
				default: 
					break;
				}
			}
		} else if( questStatus.isQuestActive() && !questStatus.isQuestCompleted() ) {
			//퀘스트 진행 중
			switch( eventCount ) {
			case 1:
				knight01.pauseWander();
				knight01.startTalk( new CallbackDispatcher(5, this, null) );
				break;
			case 2:
				knight01.standWaiting(knight01.getTalkFacing());
				this.appendText(actorName, 
						String.format( GameHelper.getStringResource(R.string.event_s31_q09301_C_dialog2A), 
								inventoryItems[0].getItemName(true) )
				);
				this.fadeOut( false );
				break;
			case 3:
				knight01.standFacing(knight01.getTalkFacing());
				// Without the required items, the finish/wait choice is never shown and the
				// counter jumps to 15. Example: a player holding none runs steps 1, 2 and 3, then
				// 15, 16 and 17.
				if( questStatus.hasRequiredItems() == true ) {
					this.positionMessageBox( ANSWER_FINISH, ANSWER_WAIT );
				} else {
					this.setCounterAndRun(15, (String) null);
				}
				break;
			case 4:
				// Picking wait, or any label other than ANSWER_FINISH, takes the same path from
				// step 15 as lacking the items. A null answer would throw here.
				if( answer.equals(ANSWER_FINISH )) {
					walkingStage.playActionAnimation( walkingStage.facing );
					this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09301_C_dialog4);
					this.fadeOut( true );
				} else {
					this.setCounterAndRun(15, (String) null);
				}
				break;
			case 5:
				walkingStage.lunge( walkingStage.facing, 10.0F, new CallbackDispatcher(5, this, null) );
				break;
			case 6://아이템을 넘긴다
				walkingStage.setFacing( walkingStage.facing, true );
				walkingStage.statusIcon.setIconText( Integer.MAX_VALUE, null );
				// Items are turned in here even though step 3 already checked for them. Step 9
				// calls tryTurnInItems again with the flags reversed, and moves the knight only
				// when that call returns true.
				questStatus.tryTurnInItems( true, false );
				this.giveItem( inventoryItems[0], true );
				break;
			case 7:
				walkingStage.statusIcon.setVisible( false );
				walkingStage.recoil( walkingStage.facing.getOpposite(), 10.0F, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				walkingStage.statusIcon.setVisible( false );
				knight01.standWaiting(knight01.getTalkFacing());
				this.appendText(actorName, R.string.event_s31_q09301_C_dialog8A, R.string.event_s31_q09301_C_dialog8B, R.string.event_s31_q09301_C_dialog8C);
				this.fadeOut( true );
				break;
				
			case 9:
				if( questStatus.tryTurnInItems( false, true ) ) {
					knight01.advanceToward( knight01.getTalkFacing(), 10.0F, new CallbackDispatcher(5, this, null) );
				}
				break;
			case 10://퀘스트 결과 보여주기
			{
				walkingStage.statusIcon.setIconText( Integer.MAX_VALUE, null );
				final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
				this.showItemsGivenChain(this.questItems, 0, callback);
			}
				break;
			case 11://스탠드 아이템 보여주기
				final StandType[] standTypes = this.standTypes;
				// Same stand handling as quest 92: a null array skips ahead with
				// advanceEvent(null), and otherwise the stands are unlocked before they are shown.
				if( standTypes != null ) {
					EventParameter.instance.unlockStandTypes( standTypes );
					this.showDecorUnlocked(standTypes, 0, new CallbackDispatcher(5, this, null));
				} else {
					this.advanceEvent( null );
				}
				break;
			case 12:
			{
				knight01.retreatFrom( EffectHelper.setVisibleAndGetOpposite(walkingStage.statusIcon,false,knight01), 10.0F, new CallbackDispatcher(5, this, null));
			}
				break;
			case 13:
				walkingStage.playActionAnimation( walkingStage.facing );
				this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09301_C_dialog12);
				this.fadeOut( true );
				break;
			case 14://퀘스트를 끝낸다.
			{
				walkingStage.setFacing( walkingStage.facing, true );
				knight01.resumeWander(true);
				// Rather than queueing a next event as quest 92 does, finishing places a hot spot
				// for EventQuest00407 on the knight with the directions RIGHT, UP and DOWN.
				knight01.createHotSpot( EventQuest00407.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, null );
				questStatus.finish(true);
				this.finishEvent();
			}
			break;
				
			//아이템이 없거나 기다리기를 골랐을 때
			case 15:
				// Wait path: a player line, then a knight reply with fadeOut(true), then step 17
				// wanders and finishes. This is the same ending shape as the offer scripts.
				walkingStage.playActionAnimation( walkingStage.facing );
				this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09301_C_dialog15);
				this.fadeOut( false );
			break;
			case 16:
				this.appendText(actorName, 
						GameUtils.moveAndFaceActor(walkingStage, walkingStage.facing, true, knight01, R.string.event_s31_q09301_C_dialog16)
				);
				this.fadeOut( true );
			break;
			case 17://wander
				knight01.standFacing(knight01.getTalkFacing());
				knight01.resumeWander(true);
				this.finishEvent();
			break;
				default:
					break;
			}
		}
	}
}
