/*
 * Runs the conversation with the wandering fighter for quest entry 92 as a step-numbered script.
 * onEventRun gets a step count and the chosen answer, then picks one of three scripts from the
 * quest's active flag, completed flag and stage. An unaccepted quest at stage 0 gets the full
 * first offer, and at any other stage a shorter re-offer. An active quest at stage 5 gets the
 * hand-in and reward sequence. The player's choice is kept in answeredYes, which needsTransition
 * turns into quest state unless isQuest92To94Done sends control to a different event.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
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

public class EventQuest09201 extends EventAbstract {

	/**
	 * Answer labels are resolved once, when the class loads. The yes checks in onEventRun call
	 * equals against ANSWER_YES, so the message box must hand back exactly this text, and the
	 * answer must not be null.
	 */
	public final static String ANSWER_YES = GameHelper.getStringResource(R.string.event_s31_q09201_answer_yes);
	public final static String ANSWER_NO = GameHelper.getStringResource(R.string.event_s31_q09201_answer_no);

	/**
	 * Fixed quest entry 92. The three arrays below are read from it once, when the event object is
	 * built.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get( 92 );
	public final InventoryItem[] inventoryItems = questStatus.getRequiredItems();
	public final InventoryItem[] questItems = questStatus.getRewardItems();
	public final StandType[] standTypes = questStatus.getStandTypes();
	
	
	/**
	 * Set only when the player picks yes in either offer script, and read by needsTransition to
	 * activate the quest. Nothing in this class resets it, so an instance keeps its answer.
	 */
	public boolean answeredYes;
	

	public EventQuest09201() {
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
	 * If isQuest92To94Done is true, it starts EventQuest00411 at step 1 and returns false,
	 * skipping all quest bookkeeping. Otherwise a yes activates the quest and calls
	 * advanceStage(2). A refusal while the stage is 0 calls advanceStage(1), which is what lets a
	 * later talk leave the first-offer script, since that script runs only while getQuestStage()
	 * returns 0.
	 */
	@Override
	public final boolean needsTransition() { 
		if( EventParameter.instance.isQuest92To94Done() ) {
			GameContext.instance.startEvent(1, EventQuest00411.class.getName(), null);
			return false;
		}
		if( this.answeredYes ) {
			this.questStatus.setActive( true );
			this.questStatus.advanceStage( 2 );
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
		final Integer actorName = R.string.event_s31_q09201_actor;
		final GameContext context = GameContext.instance;
		final WalkingStage walkingStage = context.walkingStage;
		final GalroRelQuestStage stage = (GalroRelQuestStage) context.stageAssets.mapLayer;
		final ActorAbstract fighterMale = stage.fighterMale;
		final QuestStatus questStatus = this.questStatus;
		

		// Not active and not completed means the quest has not been accepted. A quest that is
		// active at any stage other than 5, or that is completed, matches no branch here, and the
		// call does nothing.
		if( !questStatus.isQuestActive() && !questStatus.isQuestCompleted() ) {
			if( questStatus.getQuestStage() == 0 ) {
				//첫 대화
				switch( eventCount ) {
				case 1:
					fighterMale.pauseWander();
					// Steps that start an actor movement end without appendText or fadeOut.
					// Instead they hand a CallbackDispatcher built on this event to that movement.
					fighterMale.startTalk( new CallbackDispatcher(5, this, null) );
					break;
				case 2:
					EffectHelper.setDirectionAndRefresh(walkingStage.facing, fighterMale, walkingStage);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09201_A_dialog2);
					this.fadeOut( false );
					break;
				case 3:
					this.appendText(actorName, GameUtils.moveAndFaceActor(walkingStage, walkingStage.facing, true, fighterMale, R.string.event_s31_q09201_A_dialog3));
					this.fadeOut( false );
					break;
				case 4:
					EffectHelper.setDirectionAndRefresh(walkingStage.facing, fighterMale, walkingStage);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09201_A_dialog4);
					this.fadeOut( false );
					break;
				case 5:
					this.appendText(actorName, GameUtils.moveAndFaceActor(walkingStage, walkingStage.facing, true, fighterMale, R.string.event_s31_q09201_A_dialog5));
					this.fadeOut( false );
					break;
				case 6:
					walkingStage.playActionAnimation( walkingStage.facing );
					walkingStage.statusIcon.clearIcon();
					fighterMale.standFacing(fighterMale.getTalkFacing());
					this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09201_A_dialog6);
					this.fadeOut( false );
					break;
				case 7:
					EffectHelper.setDirectionAndRefreshActor(walkingStage, walkingStage.facing, true, fighterMale);
					fighterMale.actionBubble.showBubble();
					this.appendText(actorName, R.string.event_s31_q09201_A_dialog7A, R.string.event_s31_q09201_A_dialog7B, R.string.event_s31_q09201_A_dialog7C, R.string.event_s31_q09201_A_dialog7D, R.string.event_s31_q09201_A_dialog7E);
					this.fadeOut( false );
					break;
				case 8:
					EffectHelper.showAndRefreshFacing(fighterMale.actionBubble, false, fighterMale);
					// Shows the yes/no choice. The chosen label arrives as answer in step 9.
					this.positionMessageBox( ANSWER_YES, ANSWER_NO );
					break;
				case 9:
					// The accept path runs steps 9, 10 and 11. A refusal jumps to 12 for the
					// refusal line, and step 13 then jumps back to 11, so both paths share the
					// same wander-and-finish ending.
					if( answer.equals(ANSWER_YES)) {
						walkingStage.playActionAnimation( walkingStage.facing );
						this.answeredYes = true;
						// Queues EventQuest00405 on the fighter. Step 14 queues the same event
						// again when the quest is finished.
						fighterMale.setNextEvent(EventQuest00405.class.getName(), null);
						this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09201_A_dialog9);
						this.fadeOut( false );
					} else {
						this.setCounterAndRun(12,(String)null);
					}

					break;
				case 10:
					this.appendText(actorName, 
							GameUtils.moveAndFaceActor(walkingStage, walkingStage.facing, true, fighterMale, R.string.event_s31_q09201_A_dialog10A), 
							R.string.event_s31_q09201_A_dialog10B);
					this.fadeOut( true );
					break;
				case 11:	//wander
					fighterMale.standFacing(fighterMale.getTalkFacing());
					fighterMale.resumeWander(true);
					this.finishEvent();
					break;
				case 12:
					this.appendText(actorName, QuestHelper.formatForActor(fighterMale, R.string.event_s31_q09201_A_dialog11)); 
					this.fadeOut( true );
					break;
				case 13:
					this.setCounterAndRun(11,(String)null); //wander
					break;
					
				default: 
					break;
				}
			} else {
				//다시 말을 걸었을 때
				switch( eventCount ) {
				case 1:
					fighterMale.pauseWander();
					fighterMale.startTalk( new CallbackDispatcher(5, this, null) );
					break;
				case 2:
					this.appendText(actorName, 
							QuestHelper.formatForActor(fighterMale,R.string.event_s31_q09201_B_dialog2A),
							R.string.event_s31_q09201_B_dialog2B);
					this.fadeOut( false );
					break;
				case 3:
					fighterMale.standFacing(fighterMale.getTalkFacing());
					this.positionMessageBox( ANSWER_YES, ANSWER_NO );
					break;
				// Same accept/decline split as the first offer, renumbered. A decline jumps to 7,
				// then step 8 jumps to 6 for the shared wander ending.
				case 4:
					if( answer.equals(ANSWER_YES)) {
						walkingStage.playActionAnimation( walkingStage.facing );
						this.answeredYes = true;
						fighterMale.setNextEvent(EventQuest00405.class.getName(), null);
						this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09201_B_dialog4);
						this.fadeOut( false );
					} else {
						this.setCounterAndRun(7,(String)null);
					}
					break;
				case 5:
					this.appendText(actorName, 
							GameUtils.moveAndFaceActor(walkingStage, walkingStage.facing, true, fighterMale, R.string.event_s31_q09201_B_dialog5A), 
							R.string.event_s31_q09201_B_dialog5B);
					this.fadeOut( true );
					break;
				case 6:	//wander
					fighterMale.standFacing(fighterMale.getTalkFacing());
					fighterMale.resumeWander(true);
					this.finishEvent();
					break;
				case 7:
					this.appendText(actorName, QuestHelper.formatForActor(fighterMale, R.string.event_s31_q09201_B_dialog7));
					this.fadeOut( true );
					break;
				case 8:
					this.setCounterAndRun(6,(String)null); //wander
					break;	
					
					default: 
					break;
				}
			}
		} else if( questStatus.isQuestActive() && questStatus.getQuestStage() == 5 ) {
			//퀘스트 완료 처리
			switch( eventCount ) {
			// Hand-in order: the talk starts, there are three dialogue steps, and the player
			// lunges in (5). Items then move (6), the player recoils (7) and more dialogue
			// follows. The fighter steps forward (9), rewards and stands are shown (10, 11), the
			// fighter retreats (12), a closing line plays (13) and the quest finishes (14).
			case 1:
				fighterMale.pauseWander();
				fighterMale.startTalk( new CallbackDispatcher(5, this, null) );
				break;
			case 2:
				fighterMale.actionBubble.clearBubble( null );
				fighterMale.standWaiting(fighterMale.getTalkFacing());
				this.appendText(actorName, R.string.event_s31_q09201_C_dialog2A, R.string.event_s31_q09201_C_dialog2B);
				this.fadeOut( false );
				break;
			case 3:
				fighterMale.standFacing(fighterMale.getTalkFacing());
				walkingStage.playActionAnimation( walkingStage.facing );
				this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09201_C_dialog3);
				this.fadeOut( false );
				break;
			case 4:
				this.appendText(actorName, QuestHelper.formatForActor(fighterMale, R.string.event_s31_q09201_C_dialog4));
				this.fadeOut( true );
				break;
			case 5:
				fighterMale.standFacing( fighterMale.getTalkFacing() );
				walkingStage.lunge( walkingStage.facing, 10.0F, new CallbackDispatcher(5, this, null) );
				break;
			case 6:	//아이템을 넘긴다
			{
				walkingStage.setFacing( walkingStage.facing, true );
				walkingStage.statusIcon.setIconText( Integer.MAX_VALUE, null );
				// tryTurnInItems(true, false) runs before the item is shown. Only
				// inventoryItems[0] is shown, so an empty required-item array would throw
				// ArrayIndexOutOfBoundsException here. Unlike quest 93's script, no
				// hasRequiredItems check comes before this step.
				questStatus.tryTurnInItems( true, false );
				this.giveItem( this.inventoryItems[0], true );
			}
				break;
			case 7:
				walkingStage.statusIcon.setVisible( false );
				walkingStage.recoil( walkingStage.facing.getOpposite(), 10.0F, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				walkingStage.statusIcon.setVisible( false );
				fighterMale.actionBubble.setBubbleText( Integer.MAX_VALUE, null );
				fighterMale.standWaiting(fighterMale.getTalkFacing());
				this.appendText(actorName, R.string.event_s31_q09201_C_dialog8A, R.string.event_s31_q09201_C_dialog8B, R.string.event_s31_q09201_C_dialog8C);
				this.fadeOut( true );
				break;
			case 9:
				// This second tryTurnInItems call has its flags reversed, and it gates the rest of
				// the script. Only a true result starts the fighter's move and its callback. On
				// false, this step schedules nothing further.
				if( questStatus.tryTurnInItems( false, true ) ) {
					fighterMale.advanceToward( fighterMale.getTalkFacing(), 10.0F, new CallbackDispatcher(5, this, null) );
				}
				break;
			case 10:	//퀘스트 결과 보여주기
			{
				walkingStage.statusIcon.setIconText( Integer.MAX_VALUE, null );
				final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
				// Rewards are shown starting at index 0 of questItems, the array read at
				// construction.
				this.showItemsGivenChain(this.questItems, 0, callback);
			}
				break;
			case 11:	//스탠드 아이템 보여주기
				final StandType[] standTypes = this.standTypes;
				// A quest without stand types gives null here, and advanceEvent(null) then moves
				// on without a display. The unlock call comes before the display, so the stands
				// are recorded before they are shown.
				if( standTypes != null ) {
					EventParameter.instance.unlockStandTypes( standTypes );
					this.showDecorUnlocked(standTypes, 0, new CallbackDispatcher(5, this, null));
				} else {
					this.advanceEvent( null );
				}
				break;
			case 12:
			{
				// The direction passed to retreatFrom is the return value of the same call that
				// sets the status icon's visibility to false.
				fighterMale.retreatFrom( EffectHelper.setVisibleAndGetOpposite(walkingStage.statusIcon, false, fighterMale), 10.0F, new CallbackDispatcher(5, this, null));
			}
				break;
			case 13:
				walkingStage.playActionAnimation( walkingStage.facing );
				this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q09201_C_dialog12);
				this.fadeOut( true );
				break;
			case 14:	//퀘스트를 끝낸다.
				walkingStage.setFacing( walkingStage.facing, true );
				fighterMale.actionBubble.setVisible(false);
				fighterMale.resumeWander(true);
				fighterMale.setNextEvent(EventQuest00405.class.getName(), null);
				// The quest is finished only after the fighter resumes wandering and
				// EventQuest00405 is queued. finishEvent then closes this script.
				questStatus.finish(true);
				this.finishEvent();
				break;
				
				default:
					break;
			}
		}
	}
}
