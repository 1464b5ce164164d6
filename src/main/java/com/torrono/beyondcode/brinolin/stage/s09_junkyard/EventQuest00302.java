/*
 * Runs Tinkerd's side of quest entry 79 as a numbered-step conversation. onEventRun is called with
 * a step number, picks one of four scripts from the quest's progress and flags, and uses
 * setCounterAndRun to jump ahead when a branch is cut short. Step 1 of every script calls
 * bindStage, which sets the stage name and the actor that all later steps and needsTransition use.
 * Scripts A and B only ask whether the player will bring the required item and then store progress
 * 4 or 3. Script C takes the required items and hands over the rewards, and script D retries the
 * rewards after a failed attempt. The quest is marked completed only at the end of a successful
 * hand-over; a failed one sets the reward-pending flag so that D runs on the next talk.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.WorkshopStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import java.util.Locale;

import game.GameContext;
/**
 * Tinkerd asks for the quest items and hands out the rewards.
 */
public class EventQuest00302 extends EventAbstract {

	/**
	 * Answer labels passed to positionMessageBox at step 3. Step 4 tests the choice against
	 * answerYes through QuestHelper.checkAnswer and against answerFinish with equals, so the same
	 * constants serve both as the shown options and in the test.
	 */
	public static final String answerYes = GameHelper.getStringResource(R.string.event_s09_q00302_answer_yes);
	public static final String answerNo = GameHelper.getStringResource(R.string.event_s09_q00302_answer_no);
	public static final String answerFinish = GameHelper.getStringResource(R.string.event_s09_q00302_answer_finish);
	public static final String answerWait = GameHelper.getStringResource(R.string.event_s09_q00302_answer_wait);
	
	/**
	 * Set by bindStage at step 1. It is read later to choose the pose in needsTransition and the
	 * exit path at the leaving step.
	 */
	public String stageName;
	/**
	 * The Tinkerd actor chosen by bindStage: the junkyard assets' secondActor or the workshop
	 * assets' tinkerd. For any other stage name it keeps its earlier value.
	 */
	public ActorAbstract stageActor;
	/**
	 * Read once, when the event object is built, from quest entry 79. The dialog steps index
	 * element 0 directly, so both arrays must hold at least one item or those steps throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final InventoryItem[] requiredItems=EventParameter.instance.questStatusList.get(79).getRequiredItems();
	public final InventoryItem[] rewardItems=EventParameter.instance.questStatusList.get(79).getRewardItems();
	/**
	 * Set by a yes answer at step 4 of script A or B, and read at step 5 to choose which progress
	 * value to store.
	 */
	public boolean rewardGiven=false;



	public EventQuest00302(){
		super(SceneType.STAGE);
	}
	@Override
	public final String getClassName(){return getClass().getName();}
	@Override
	public final boolean runEvent(){
		return true;
	}
	@Override
	public final void onStart(String stage){
		return;
	}
	@Override
	public final boolean needsTransition(){
		// Reads stageName and stageActor, so bindStage must already have run. After Gasket has
		// been met, a junkyard Tinkerd gets playWalkAnimation(RIGHT, 0). Otherwise, including in
		// the workshop, he faces the talk direction and wanders again, undoing the pauseWander
		// from step 1. The method always returns true.
		if(QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue() && (this.stageName.equals("junkyard_new") || this.stageName.equals("junkyard"))){
			stageActor.playWalkAnimation(Direction.RIGHT, 0);
		}
		else{
			stageActor.standFacing(stageActor.getTalkFacing());
			stageActor.resumeWander(true);
		}
		return true;
	}
	@Override
	public final void onEventRun(int step,String stage){
		final InventoryItem[] requiredItems,rewardItems;

		final GridWalker gridWalker=GameContext.instance.walkingStage;
		requiredItems=this.requiredItems;
		rewardItems=this.rewardItems;

		// The order of the tests decides the script. A and B win whenever the quest is not
		// completed and progress is 2 or 3, before the accepted flag is checked. C and D then
		// split on isRewardPending. Example: progress 4, accepted, not completed and not pending
		// runs C; the same state with pending set runs D. If no test holds, the step does nothing.
		if(!EventParameter.instance.questStatusList.get(79).isCompleted()
				&& (EventParameter.instance.questStatusList.get(79).getProgress()==2 || EventParameter.instance.questStatusList.get(79).getProgress()==3)){
			//Conversation: A
			if(EventParameter.instance.questStatusList.get(79).getProgress()==2){
				if(step==1){
					// Must come before any stageActor call, because stageActor is set only inside
					// bindStage.
					bindStage(stage);
					stageActor.pauseWander();
					//Initiate dialog.
					//The new junkyard has its own opening line.
					if(stage.equals("junkyard_new")){
						appendText(ActorType.TINKERD,R.string.event_s09_q00302_A_dialog1A);
					}else{
						appendText(ActorType.TINKERD,R.string.event_s09_q00302_A_dialog1B);
					}
					//Activate stage actor visuals.
					stageActor.startTalk(new CallbackDispatcher(5, this, null));
				}else if(step==2){
					stageActor.standWaiting(stageActor.getTalkFacing());
					// The second line is a format string whose placeholder takes the first
					// required item's name. The other arguments are resource ids passed straight
					// through.
					appendText(ActorType.TINKERD,R.string.event_s09_q00302_A_dialog2A,
							String.format(GameHelper.getStringResource(R.string.event_s09_q00302_A_dialog2B),requiredItems[0].getItemName(true)),
							R.string.event_s09_q00302_A_dialog2C,R.string.event_s09_q00302_A_dialog2D
							);
					fadeOut(false);
				}else if(step==3){
					stageActor.standFacing(stageActor.getTalkFacing());
					// Offers yes and no; the player's choice is evaluated at step 4.
					positionMessageBox(answerYes, answerNo);
				}else if(step==4){
					//The player gives the item or not based on what they answered.
					if(QuestHelper.checkAnswer(stageActor, stage, answerYes)){
						// Only the flag is set here. No items move in script A or B, and the
						// progress is written at step 5.
						rewardGiven=true;
						appendText(ActorType.TINKERD,
								R.string.event_s09_q00302_A_dialog4A,
								String.format(Locale.ENGLISH,GameHelper.getStringResource(R.string.event_s09_q00302_A_dialog4B),requiredItems[0].getAmount(),requiredItems[0].getItemName(true)),
								R.string.event_s09_q00302_A_dialog4C
								);
					}else{
						appendText(ActorType.TINKERD,
								R.string.event_s09_q00302_A_dialog4D,
								R.string.event_s09_q00302_A_dialog4E
								);
					}
					fadeOut(true);
				}else if(step==5){
					// Yes stores progress 4, which moves later talks out of A and B and into C or
					// D once the quest is accepted. No stores 3, so the next talk runs script B
					// instead of repeating A's opening.
					if(rewardGiven){
						//Update progress counter.
						EventParameter.instance.questStatusList.get(79).setProgress(4);
					}else{
						//Keep the quest open.
						EventParameter.instance.questStatusList.get(79).setProgress(3);
					}
					finishEvent();
				}
			}
			//Conversation: B
			else if(EventParameter.instance.questStatusList.get(79).getProgress()==3){
				if(step==1){
					bindStage(stage);
					stageActor.pauseWander();
					//Activate stage actor visuals.
					stageActor.startTalk(new CallbackDispatcher(5, this, null));
				}
				else if(step==2){
					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							GameHelper.getStringResource(R.string.event_s09_q00302_B_dialog2A),
							String.format(GameHelper.getStringResource(R.string.event_s09_q00302_B_dialog2B),requiredItems[0].getItemName(true)));
					fadeOut(false);
				}
				else if(step==3){
					stageActor.standFacing(stageActor.getTalkFacing());
					positionMessageBox(answerYes, answerNo);
				}
				else if(step==4){
					//The player gives the item or not based on what they answered.
					if(QuestHelper.checkAnswer(stageActor, stage, answerYes)){
						rewardGiven=true;
						appendText(ActorType.TINKERD,
								GameHelper.getStringResource(R.string.event_s09_q00302_B_dialog4A),
								String.format(Locale.ENGLISH,GameHelper.getStringResource(R.string.event_s09_q00302_B_dialog4B),requiredItems[0].getAmount(),requiredItems[0].getItemName(true)));
					}else{
						appendText(ActorType.TINKERD,
								GameHelper.getStringResource(R.string.event_s09_q00302_B_dialog4C),
								GameHelper.getStringResource(R.string.event_s09_q00302_B_dialog4D)
								);
					}
					fadeOut(true);
				}
				else if(step==5){
					if(rewardGiven){
						//Update progress counter.
						EventParameter.instance.questStatusList.get(79).setProgress(4);
					}else{
						//Keep the quest open.
						EventParameter.instance.questStatusList.get(79).setProgress(3);
					}
					finishEvent();
				}
			}
		}
		//Conversation: C
		else if(EventParameter.instance.questStatusList.get(79).isAccepted() && !EventParameter.instance.questStatusList.get(79).isCompleted()
				&& !EventParameter.instance.questStatusList.get(79).isRewardPending()){
			switch(step){
				case 1:{
					bindStage(stage);
					stageActor.pauseWander();
					//Activate stage actor visuals.
					stageActor.startTalk(new CallbackDispatcher(5, this, null));

				}break;
				case 2:{
					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							String.format(GameHelper.getStringResource(R.string.event_s09_q00302_C_dialog2),requiredItems[0].getItemName(true))
							);
					fadeOut(false);
				}break;
				case 3:{
					stageActor.standFacing(stageActor.getTalkFacing());

					//Offer the hand-over only if the player has the items.
					if(EventParameter.instance.questStatusList.get(79).hasRequiredItems()){
						positionMessageBox(answerFinish, answerWait);
					}
					//Cancel
					else{
						setCounterAndRun(24,null);
					}
				}break;
				case 4:{
					//The player chose to finish.
					if(stage.equals(answerFinish)){
						gridWalker.playActionAnimation(gridWalker.facing);
						appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_C_dialog4);
						fadeOut(true);
					}
					//The player cancelled.
					else{
						setCounterAndRun(24,null);
					}
				}break;
				case 5:{//Lunge
					gridWalker.lunge(gridWalker.facing,20,new CallbackDispatcher(5, this, null));
				}break;
				case 6:{//Show item.
					gridWalker.setFacing(gridWalker.facing, true);
					gridWalker.statusIcon.animateHold(Integer.MAX_VALUE,null);
					// exchangeItems(true, false) takes the required items, and giveItem shows the
					// first one being handed over. Unlike step 11, this step ignores the return
					// value.
					EventParameter.instance.questStatusList.get(79).exchangeItems(true, false);
					giveItem(requiredItems[0], true);
				}break;
				case 7:{//Recover from lunge.
					gridWalker.statusIcon.setVisible(false);
					gridWalker.recoil(gridWalker.facing.getOpposite(),20,new CallbackDispatcher(5, this, null));
				}break;
				case 8:{//Talk C8.
					stageActor.standWaiting(stageActor.getTalkFacing());
					stageActor.actionBubble.animateTalk(Integer.MAX_VALUE,null);
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_C_dialog8A,
							R.string.event_s09_q00302_C_dialog8B
							);
					fadeOut(true);
				}break;
				case 9:{//Accept item.
					stageActor.actionBubble.setVisible(false);
					stageActor.standFacing(stageActor.getTalkFacing());
					bounceEffect(new CallbackDispatcher(5, this, null));
				}break;
				case 10:{//Finish talking.
					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_C_dialog10
							);
					fadeOut(true);
				}break;
				case 11:{//Actor steps forward if the rewards can be given.
					// The boolean from exchangeItems(false, true) decides the path. True continues
					// with Tinkerd stepping in and showing the rewards at steps 12 and 13. False
					// jumps to step 22, and step 23 then leaves the quest reward-pending.
					if(EventParameter.instance.questStatusList.get(79).exchangeItems(false, true)){
						stageActor.standFacing(stageActor.getTalkFacing());
						stageActor.advanceToward(stageActor.getTalkFacing(),20,new CallbackDispatcher(5, this, null));
					}else{
						setCounterAndRun(22,null);
					}
				}break;
				case 12:{
					gridWalker.statusIcon.animateHold(Integer.MAX_VALUE,null);
					// Shows each reward item in turn, starting at index 0. The hold animation
					// started on the line above is stopped at step 14.
					showItemsGivenChain(rewardItems,0,new CallbackDispatcher(5, this, null));
				}break;
				case 13:{//Actor steps back.
					// The direction is the opposite of the talk facing used by advanceToward at
					// step 11, so he moves back along the line he came in on.
					stageActor.retreatFrom(stageActor.getTalkFacing().getOpposite(),20,
							new CallbackDispatcher(5, this, null));
				}break;
				case 14:{//Player's reply.
					gridWalker.statusIcon.stopAnimation();
					gridWalker.playActionAnimation(gridWalker.facing);
					appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_C_dialog14);
					fadeOut(false);
				}break;


				case 15:{//Talk C15
					gridWalker.setFacing(gridWalker.facing, true);
					stageActor.actionBubble.animateHappy(Integer.MAX_VALUE);

					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							String.format(GameHelper.getStringResource(R.string.event_s09_q00302_C_dialog15A),rewardItems[0].getItemName(false)),
							R.string.event_s09_q00302_C_dialog15B,
							R.string.event_s09_q00302_C_dialog15C
							);
					fadeOut(false);
				}break;
				case 16:{//Player's reply.
					gridWalker.playActionAnimation(gridWalker.facing);
					stageActor.standFacing(stageActor.getTalkFacing());
					appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_C_dialog16);
					fadeOut(false);
				}break;
				case 17:{//Talk C17
					gridWalker.setFacing(gridWalker.facing, true);
					stageActor.actionBubble.setVisible(false);

					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_C_dialog17A,
							R.string.event_s09_q00302_C_dialog17B,
							R.string.event_s09_q00302_C_dialog17C,
							R.string.event_s09_q00302_C_dialog17D
							);
					fadeOut(false);
				}break;
				case 18:{//Player's reply.
					gridWalker.playActionAnimation(gridWalker.facing);
					gridWalker.statusIcon.animateThink(Integer.MAX_VALUE, null);
					stageActor.standFacing(stageActor.getTalkFacing());
					appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_C_dialog18);
					fadeOut(false);
				}break;
				case 19:{//Talk C19
					gridWalker.setFacing(gridWalker.facing, true);
					gridWalker.statusIcon.animateThinkEnd(null);
					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_C_dialog19A,
							R.string.event_s09_q00302_C_dialog19B,
							R.string.event_s09_q00302_C_dialog19C
							);
					fadeOut(true);
				}break;
				case 20:{//Actor leaves.
					gridWalker.statusIcon.setVisible(false);
					gridWalker.setFacing(gridWalker.facing, true);
					// Both junkyard names lead to Event903's "junkyard" path. Any other bound
					// stage, which bindStage resolves only for "workshop", uses the "workshop"
					// path.
					if(stageName.equals("junkyard") || stageName.equals("junkyard_new")){
						stageActor.advanceAlongPath(Event903.class.getName(),"junkyard");
					}else{
						//The player is on the Workshop stage.
						stageActor.advanceAlongPath(Event903.class.getName(),"workshop");
					}
					// Once the quest is completed, none of the four scripts can match again,
					// because each one requires the quest to be not completed.
					EventParameter.instance.questStatusList.get(79).setCompleted(true);
					finishEvent();
				}break;




				case 21:{//Show Gasket and Tinkerd as new patrons.
					// The name ids and patron types are paired by position, Gasket first and then
					// Tinkerd.
					this.showNewPatrons(
							new Integer[]{R.string.actor_name_GASKET,R.string.actor_name_TINKERD},
							new ActorPatronType[]{ActorPatronType.GASKET,ActorPatronType.TINKERD},0,
							new CallbackDispatcher(5, this, null)
							);
				}break;
				case 22:{//The rewards could not be given.
					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_C_dialog22
							);
					fadeOut(true);
				}break;
				case 23:{//Finish event.
					// Marks the rewards as still owed. The next talk then fails C's not-pending
					// test and runs D.
					EventParameter.instance.questStatusList.get(79).setRewardPending();
					finishEvent();
				}break;
				case 24:{//Cancel.
					// Cancel path reached from step 3 or 4. It plays the player's line, Tinkerd's
					// reply at step 25 and the end at step 26, without changing any quest state.
					gridWalker.playActionAnimation(gridWalker.facing);
					appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_C_dialog24);
					fadeOut(false);
				}break;
				case 25:{
					stageActor.standWaiting(stageActor.getTalkFacing());
					gridWalker.setFacing(gridWalker.facing, true);
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_C_dialog25
							);
					fadeOut(true);

				}break;
				case 26:{

					finishEvent();
				}break;

			}
		}
		//Conversation: D
		else if(EventParameter.instance.questStatusList.get(79).isAccepted() && !EventParameter.instance.questStatusList.get(79).isCompleted()
				&& EventParameter.instance.questStatusList.get(79).isRewardPending()){
			// D skips the item hand-over and the player's lunge. It only retries the reward
			// exchange, and then runs the same closing talk and exit as C.
			switch(step){
				case 1:{
					bindStage(stage);
					stageActor.pauseWander();
					//Activate stage actor visuals.
					stageActor.startTalk(new CallbackDispatcher(5, this, null));

				}break;
				case 2:{
					stageActor.standWaiting(stageActor.getTalkFacing());
					stageActor.actionBubble.animateTalk(Integer.MAX_VALUE,null);
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_D_dialog2
					);
					fadeOut(true);
				}break;
				case 3:{//Actor steps forward if the rewards can be given.
					// Same test as step 11 of C. On failure it jumps to step 14, and step 15 sets
					// the pending flag again, so D keeps running on each talk until the exchange
					// succeeds.
					if(EventParameter.instance.questStatusList.get(79).exchangeItems(false, true)){
						stageActor.standFacing(stageActor.getTalkFacing());
						stageActor.advanceToward(stageActor.getTalkFacing(),20,new CallbackDispatcher(5, this, null));
					}else{
						setCounterAndRun(14,null);
					}
				}break;
				case 4:{//Show items.
					gridWalker.statusIcon.animateHold(Integer.MAX_VALUE,null);
					showItemsGivenChain(rewardItems,0,new CallbackDispatcher(5, this, null));
				}break;
				case 5:{//Actor steps back.
					stageActor.retreatFrom(stageActor.getTalkFacing().getOpposite(),20,
							new CallbackDispatcher(5, this, null));
				}break;
				case 6:{//Player's reply.
					gridWalker.statusIcon.stopAnimation();
					gridWalker.playActionAnimation(gridWalker.facing);
					appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_D_dialog6);
					fadeOut(false);
				}break;


				case 7:{//Talk D7.
					gridWalker.setFacing(gridWalker.facing, true);
					stageActor.actionBubble.animateHappy(Integer.MAX_VALUE);

					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							String.format(GameHelper.getStringResource(R.string.event_s09_q00302_D_dialog7A),rewardItems[0].getItemName(false)),
							R.string.event_s09_q00302_D_dialog7B,
							R.string.event_s09_q00302_D_dialog7C
							);
					fadeOut(false);
				}break;
				case 8:{//Player's reply.
					gridWalker.playActionAnimation(gridWalker.facing);
					stageActor.standFacing(stageActor.getTalkFacing());
					stageActor.actionBubble.setVisible(false);
					appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_D_dialog8);
					fadeOut(false);
				}break;
				case 9:{//Talk D9.
					gridWalker.setFacing(gridWalker.facing, true);
					stageActor.actionBubble.setVisible(false);

					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_D_dialog9A,
							R.string.event_s09_q00302_D_dialog9B,
							R.string.event_s09_q00302_D_dialog9C,
							R.string.event_s09_q00302_D_dialog9D
							);
					fadeOut(false);
				}break;
				case 10:{//Player's reply.
					gridWalker.playActionAnimation(gridWalker.facing);
					gridWalker.statusIcon.animateThink(Integer.MAX_VALUE, null);
					stageActor.standFacing(stageActor.getTalkFacing());
					appendText(ActorType.CHAR_SELF,R.string.event_s09_q00302_D_dialog10);
					fadeOut(false);
				}break;
				case 11:{//Talk D11.
					gridWalker.setFacing(gridWalker.facing, true);
					gridWalker.statusIcon.animateThinkEnd(null);
					stageActor.standWaiting(stageActor.getTalkFacing());
					stageActor.actionBubble.animateTalk(Integer.MAX_VALUE,null);
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_D_dialog11A,
							R.string.event_s09_q00302_D_dialog11B,
							R.string.event_s09_q00302_D_dialog11C
							);
					fadeOut(true);
				}break;
				case 12:{//Actor leaves.
					gridWalker.statusIcon.setVisible(false);
					gridWalker.setFacing(gridWalker.facing, true);
					if(stageName.equals("junkyard") || stageName.equals("junkyard_new")){
						stageActor.advanceAlongPath(Event903.class.getName(),"junkyard");
					}else{
						//The player is on the Workshop stage.
						stageActor.advanceAlongPath(Event903.class.getName(),"workshop");
					}
					stageActor.actionBubble.setVisible(false);
					// Completing here ends the retries, because D requires the quest to be not
					// completed.
					EventParameter.instance.questStatusList.get(79).setCompleted(true);
					finishEvent();
				}break;

				case 13:{//Show Gasket and Tinkerd as new patrons.
					this.showNewPatrons(
							new Integer[]{R.string.actor_name_GASKET,R.string.actor_name_TINKERD},
							new ActorPatronType[]{ActorPatronType.GASKET,ActorPatronType.TINKERD},0,
							new CallbackDispatcher(5, this, null)
							);
				}break;
				case 14:{//Talk D13.
					stageActor.standWaiting(stageActor.getTalkFacing());
					appendText(ActorType.TINKERD,
							R.string.event_s09_q00302_D_dialog13
							);
					fadeOut(true);
				}break;
				case 15:{//Finish event.
					EventParameter.instance.questStatusList.get(79).setRewardPending();
					finishEvent();
				}break;

			}
		}
	}



	/**
	 * Stores the stage and picks Tinkerd's actor from the current stage assets, casting them to
	 * the junkyard or workshop class by stage name. If the stage name and the loaded assets
	 * disagree, the cast throws ClassCastException.
	 */
	public final void bindStage(String stage){
		stageName = stage;
		if(stage.equals("junkyard") || stage.equals("junkyard_new")){
			stageActor = ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor;
		}else if(stage.equals("workshop")){
			stageActor=((WorkshopStageAssets)GameContext.instance.stageAssets).tinkerd;
		}

	}

}
