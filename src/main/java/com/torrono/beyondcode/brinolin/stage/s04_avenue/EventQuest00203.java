/*
 * Runs the conversations with the rich man actor for quest entry 78. Each call of onEventRun picks
 * one of five scripts from that entry's state: not started at stage 0, not started at a later
 * stage, started and rewarded, started and not rewarded, or done. Each script is a switch on
 * _state. Steps that start an animation pass a CallbackDispatcher into this event and return,
 * while text steps queue dialog with appendText and then fadeOut. Choices are shown with
 * positionMessageBox, and the picked label arrives as _data in the next state. runEvent writes the
 * answeredYes flag and stage 1 back into the quest entry.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueTownScene;
import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

@SuppressWarnings({ "unused" })
public class EventQuest00203 extends EventAbstract
{
	// Loaded once at class initialization. These strings serve both as the labels passed to
	// positionMessageBox and as the values _data is compared with.
	public static final String 
		answerYes=GameHelper.getStringResource(R.string.event_s04_q00203_answer_yes),
		answerNo=GameHelper.getStringResource(R.string.event_s04_q00203_answer_no),
		answerFinish=GameHelper.getStringResource(R.string.event_s04_q00203_answer_finish),
		answerWait=GameHelper.getStringResource(R.string.event_s04_q00203_answer_wait);

	// Read from quest entry 78 when the event object is built, so the entry must exist at
	// construction. The not-rewarded script hands questItems[0] and questItems[1] to giveItem, so
	// that array needs at least two items.
	public final InventoryItem[]
		questItems=EventParameter.instance.questStatusList.get(78).getQuestItems(),
		questRewardItems=EventParameter.instance.questStatusList.get(78).getRewardItems();
	
	// May be null; both combination steps check it and call advanceEvent instead of showing
	// combinations.
	public final InventoryType[]
		questItemTypes=EventParameter.instance.questStatusList.get(78).getItemTypes();
	
	// Set only when the player accepts in a not-started script; runEvent reads it to mark the
	// quest answered.
	public boolean
		answeredYes=false;
	
	// (constructors/initializers/finalizers)
	
	public EventQuest00203()
	{
		super(SceneType.STAGE);
	}

	// (overridden methods)
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	// (non-static methods)
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final boolean runEvent()
	{
		// Stage 1 is written whether or not the player accepted. After this runs, the not-started
		// script no longer takes its stage 0 branch and uses the later-visit default branch
		// instead.
		if(this.answeredYes)
			EventParameter.instance.questStatusList.get(78).markAnswered(true); 
		
		EventParameter.instance.questStatusList.get(78).setStage(1);
		
		return true;
	}
	
	@Override
	public final void onStart(String _data)
	{
	}
	
	@Override
	public final void onEventRun(int _state, String _data)
	{
		final Integer
			actorSpeaker=R.string.event_s04_q00203_actor;
		
		final GameContext
			context=GameContext.instance;
		
		final WalkingStage
			tomcat=context.walkingStage;
		
		final AvenueTownScene
			townScene=(AvenueTownScene)context.stageAssets.mapLayer;

		final ActorAbstract
			richman=townScene.richmanActor;		

		// Quest not started yet
		if(!EventParameter.instance.questStatusList.get(78).isStarted()&&!EventParameter.instance.questStatusList.get(78).isDone())
			switch(EventParameter.instance.questStatusList.get(78).getStage())
			{
				// Stage 0 is the first meeting; any other stage value falls to default, the
				// shorter later-visit script.
				case(0):
				{
					switch(_state)
					{
						case(1):
						{
							richman.startTalk(new CallbackDispatcher(5,this,null));							
							
							return;
						}
	
						case(2):
						{
							richman.actionBubble.showNoticeBubble(Integer.MAX_VALUE,null);
							richman.standFacing(Direction.RIGHT);
							appendText(actorSpeaker,R.string.event_s04_q00203_A_dialog2);
							fadeOut(true);
	
							break;
						}
						
						case(3):
						{
							// Faces the talk direction and plays the bubble, handing playThen a
							// callback into this event instead of queuing text.
							richman.standFacing(richman.getTalkFacing());
							richman.actionBubble.playThen(new CallbackDispatcher(5,this,null));							
							
							return;
						}
	
						case(4):
						{
							appendText(actorSpeaker,QuestHelper.getActorText(richman,R.string.event_s04_q00203_A_dialog4));							
							fadeOut(false);
							
							break;
						}
	
						case(5):
						{
							tomcat.playActionAnimation(tomcat.facing);
							tomcat.statusIcon.showThinkBubble(Integer.MAX_VALUE,null);
							appendText(ActorType.CHAR_SELF,R.string.event_s04_q00203_A_dialog5);							
							fadeOut(false);
							
							break;
						}
	
						case(6):
						{
							appendText(actorSpeaker,GameUtils.prepareApproachStatic(tomcat,tomcat.facing,true,richman,R.string.event_s04_q00203_A_dialog6));	
							fadeOut(false);
							
							break;
						}
	
						case(7):
						{
							tomcat.statusIcon.setVisible(false);
							appendText(actorSpeaker,R.string.event_s04_q00203_A_dialog7A,R.string.event_s04_q00203_A_dialog7B,R.string.event_s04_q00203_A_dialog7C,R.string.event_s04_q00203_A_dialog7D);							
							fadeOut(false);
		
							break;
						}
						case(8):
						{
							// show answer
							richman.standFacing(richman.getTalkFacing());
							// Shows the yes/no choice and returns without text; state 9 receives
							// the picked label in _data.
							positionMessageBox(answerYes,answerNo);
							
							return;
						}
						case(9):
						{
							// Answer is processed
							if(QuestHelper.checkAnswer(richman,_data,answerYes))
							{
								// Stage 0 checks the answer through QuestHelper.checkAnswer with
								// the rich man, while the later-visit branch compares _data
								// directly with equals.
								this.answeredYes=true;
															
								appendText(actorSpeaker,R.string.event_s04_q00203_A_dialog9A,R.string.event_s04_q00203_A_dialog9B);
							}
							else
							{
								richman.actionBubble.showThinkBubble(Integer.MAX_VALUE,null);
								appendText(actorSpeaker,R.string.event_s04_q00203_A_dialog9C,R.string.event_s04_q00203_A_dialog9D);
							}
							
							fadeOut(true);
							
							break;
						}
						case(10):
						{
							// Hides the think bubble a refusal at state 9 left showing and turns
							// the rich man back to the right.
							richman.actionBubble.setVisible(false);
							richman.standFacing(Direction.RIGHT);
							finishEvent();
							
							return;
						}
					}
					
					break;
				}

				default:
				{
					// Later visits
					switch(_state)
					{
						case(1):
						{
							richman.startTalk(new CallbackDispatcher(5,this,null));							
							
							return;
						}
	
						case(2):
						{
							appendText(actorSpeaker,QuestHelper.getActorText(richman,R.string.event_s04_q00203_B_dialog2A),R.string.event_s04_q00203_B_dialog2B);							
							fadeOut(false);
		
							break;
						}
						
						case(3):
						{
							richman.standFacing(richman.getTalkFacing());							
							positionMessageBox(answerYes,answerNo);
							
							return;
						}
						case(4):
						{
							// Answer is processed
							if(_data.equals(answerYes))
							{
								// _data must be non-null here because it is dereferenced with
								// equals. Anything other than answerYes, including answerNo,
								// counts as a refusal.
								this.answeredYes=true;
								
								appendText(actorSpeaker,QuestHelper.getActorText(richman,R.string.event_s04_q00203_B_dialog4A),R.string.event_s04_q00203_B_dialog4B);
							}
							else
							{
								richman.actionBubble.showThinkBubble(Integer.MAX_VALUE,null);
								appendText(actorSpeaker,R.string.event_s04_q00203_B_dialog4C,R.string.event_s04_q00203_B_dialog4D);
							}
							
							fadeOut(true);
							
							break;
						}
						case(5):
						{
							richman.actionBubble.setVisible(false);
							richman.standFacing(Direction.RIGHT);
							finishEvent();
							
							return;
						}
					}
	
					break;
				}
			}
		// Quest started but not done
		else
		if(EventParameter.instance.questStatusList.get(78).isStarted()&&!EventParameter.instance.questStatusList.get(78).isDone())
			if(EventParameter.instance.questStatusList.get(78).isRewarded())
				switch(_state)
				{
					case(1):
					{
						// This script runs when the quest is started, not done and already
						// rewarded. Wandering is paused here and resumed at state 8 on the claim
						// route.
						richman.pauseWander();						
						richman.startTalk(new CallbackDispatcher(5,this,null));
												
						return;
					}
					
					case(2):
					{
						richman.standWaiting(richman.getTalkFacing());
						richman.actionBubble.showBubble(Integer.MAX_VALUE,null);
						appendText(actorSpeaker,R.string.event_s04_q00203_D_dialog2A,R.string.event_s04_q00203_D_dialog2B);							
						fadeOut(true);
						
						break;
					}
					
					case(3):
					{
						richman.actionBubble.setVisible(false);
						
						// tryClaimReward(false,true) decides the route. True walks the rich man
						// forward with a callback toward the reward steps from state 4. False
						// jumps with setCounterAndRun to state 9, whose line is followed by
						// completeQuest at state 10.
						if(EventParameter.instance.questStatusList.get(78).tryClaimReward(false,true))
						{
							richman.advanceToward(richman.getTalkFacing(),10.0F,new CallbackDispatcher(5,this,null));
							
							return;
						}
						else
						{
							setCounterAndRun(9,null);
							
							break;
						}
					}
					
					case(4):
					{
						tomcat.statusIcon.showNoticeBubble(Integer.MAX_VALUE,null);
						// Shows the reward items as a chain starting at index 0, with a callback
						// into this event for the next step.
						this.showItemsGivenChain(this.questRewardItems,0,new CallbackDispatcher(5,this,null));
						
						return;
					}
					
					case(5):
					{					
						if(this.questItemTypes!=null)
						{
							// Unlocks the combinations before showing them; when questItemTypes is
							// null, advanceEvent(null) skips the display.
							GeneralParameter.instance.discoverCombinations(this.questItemTypes);
							this.showCombinationsObtained(this.questItemTypes,0,new CallbackDispatcher(5,this,null));

							return;
						}
						
						advanceEvent(null);
						
						return;
					}
					
					case(6):
					{
						// The result of EffectHelper.setVisibleAndGetOpposite is the direction
						// given to retreatFrom. The hero's status icon, shown at state 4, is
						// passed in with false alongside the rich man.
						richman.retreatFrom(EffectHelper.setVisibleAndGetOpposite(tomcat.statusIcon,false,richman),10.0F,new CallbackDispatcher(5,this,null));

						return;
					}
					
					case(7):
					{
						tomcat.playActionAnimation(tomcat.facing);						
						appendText(ActorType.CHAR_SELF,R.string.event_s04_q00203_D_dialog7);							
						fadeOut(true);
						
						break;
					}
					case(8):
					{
						tomcat.setFacing(tomcat.facing,true);
						richman.resumeWander(true);
						// markDone(true) sends the next visit to the done script, since the
						// chain's final else runs whenever isDone() is true.
						EventParameter.instance.questStatusList.get(78).markDone(true);
						
						finishEvent();
						
						return;
					}
					case(9):
					{
						appendText(actorSpeaker,QuestHelper.getActorText(richman,R.string.event_s04_q00203_D_dialog9));
						fadeOut(true);
						
						break;
					}
					case(10):
					{	
						// Case 10 is last in the switch, so having no break or return simply ends
						// the method.
						EffectHelper.refreshAndSetFlag(richman,true);
						
						EventParameter.instance.questStatusList.get(78).completeQuest();
						
						finishEvent();
					}
				}
			else
				switch(_state)
				{
					case(1):
					{
						// Started but not rewarded yet. This script either runs the giveItem and
						// reward steps or ends early through states 18 to 20.
						richman.startTalk(new CallbackDispatcher(5,this,null));						
						
						return;
					}
	
					case(2):
					{
						appendText(actorSpeaker,QuestHelper.getActorText(richman,R.string.event_s04_q00203_C_dialog2));														
						fadeOut(false);	
	
						break;
					}			
	
					case(3):
					{
						richman.standFacing(richman.getTalkFacing());														
						
						// The finish/wait choice is offered only while the entry reports
						// isPending; otherwise the script jumps straight to state 18.
						if(EventParameter.instance.questStatusList.get(78).isPending())
							positionMessageBox(answerFinish,answerWait);
						else
							setCounterAndRun(18,null);
						
						return;
					}
					case(4):
					{
						// Answer is processed
						if(_data.equals(answerFinish))
						{
							// Picking answerFinish plays the hero's line. Any other _data, such as
							// answerWait, goes through setCounterAndRun(18) just like a
							// non-pending entry.
							tomcat.playActionAnimation(tomcat.facing);
							appendText(ActorType.CHAR_SELF,R.string.event_s04_q00203_C_dialog4);
							fadeOut(true);							
						}
						else
							setCounterAndRun(18,null);
						
						break;
					}
	
					case(5):
					{
						tomcat.lunge(tomcat.facing,10.0F,new CallbackDispatcher(5,this,null));
						
						return;
					}
					
					case(6):
					{
						tomcat.setFacing(tomcat.facing,true);
						tomcat.statusIcon.showNoticeBubble(Integer.MAX_VALUE,null);
						// tryClaimReward(true,false) is called for its effect and its result is
						// not used; then questItems[0] goes through giveItem. State 7 handles
						// questItems[1], one item per state.
						EventParameter.instance.questStatusList.get(78).tryClaimReward(true,false);
						this.giveItem(this.questItems[0],true);
						
						return;
					}
					
					case(7):
					{
						this.giveItem(this.questItems[1],true);
						
						return;
					}
					
					case(8):
					{
						tomcat.statusIcon.setVisible(false);
						// Recoils opposite to the hero's facing by the same 10 units lunged at
						// state 5.
						tomcat.recoil(tomcat.facing.getOpposite(),10.0F,new CallbackDispatcher(5,this,null));
						
						return;
					}
					
					case(9):
					{
						richman.standWaiting(richman.getTalkFacing());						
						richman.actionBubble.showBubble(Integer.MAX_VALUE,null);
						appendText(actorSpeaker,R.string.event_s04_q00203_C_dialog9A,R.string.event_s04_q00203_C_dialog9B);
						fadeOut(true);
						
						break;
					}
					
					case(10):
					{
						richman.actionBubble.setVisible(false);						
							
						// Same claim check as the rewarded script's state 3, but a failed claim
						// jumps to state 16 instead of 9.
						if(EventParameter.instance.questStatusList.get(78).tryClaimReward(false,true))
						{						
							richman.advanceToward(richman.getTalkFacing(),10.0F,new CallbackDispatcher(5,this,null));
							
							return;
						}
						else
						{
							setCounterAndRun(16,null);
		
							break;
						}
					}
					
					case(11):
					{
						tomcat.statusIcon.showNoticeBubble(Integer.MAX_VALUE,null);
						this.showItemsGivenChain(this.questRewardItems,0,new CallbackDispatcher(5,this,null));
						
						// Unlike the matching rewarded state 4, this case breaks instead of
						// returning. That makes no difference, since the switch is the method's
						// last statement.
						break;
					}
					
					case(12):
					{					
						if(this.questItemTypes!=null)
						{
							GeneralParameter.instance.discoverCombinations(this.questItemTypes);
							this.showCombinationsObtained(this.questItemTypes,0,new CallbackDispatcher(5,this,null));
							
							return;
						}
						
						advanceEvent(null);
						
						return;
					}
					
					case(13):
					{
						richman.retreatFrom(EffectHelper.setVisibleAndGetOpposite(tomcat.statusIcon,false,richman),10.0F,new CallbackDispatcher(5,this,null));

						return;
					}
					
					case(14):
					{
						tomcat.playActionAnimation(tomcat.facing);						
						appendText(ActorType.CHAR_SELF,R.string.event_s04_q00203_C_dialog14);							
						fadeOut(true);
						
						break;
					}
					case(15):
					{
						tomcat.setFacing(tomcat.facing,true);
						richman.resumeWander(true);
						EventParameter.instance.questStatusList.get(78).markDone(true);
						
						finishEvent();
						
						return;
					}
					
					case(16):
					{
						appendText(actorSpeaker,QuestHelper.getActorText(richman,R.string.event_s04_q00203_C_dialog16));		
						fadeOut(true);
						
						break;
					}			
					
					case(17):
					{	
						EffectHelper.refreshAndSetFlag(richman,true);
						
						EventParameter.instance.questStatusList.get(78).completeQuest();
						
						finishEvent();
						
						return;
					}
							
					case(18):
					{
						// Reached from state 3 or 4 by setCounterAndRun(18). Together with states
						// 19 and 20 it ends the talk without changing quest state.
						tomcat.playActionAnimation(tomcat.facing);						
						appendText(ActorType.CHAR_SELF,R.string.event_s04_q00203_C_dialog18);		
						fadeOut(false);
						
						break;
					}				
					
					case(19):
					{					
						richman.actionBubble.showThinkBubble(Integer.MAX_VALUE,null);

						appendText(actorSpeaker,GameUtils.prepareApproachStatic(tomcat,tomcat.facing,true,richman,R.string.event_s04_q00203_C_dialog19A),R.string.event_s04_q00203_C_dialog19B);	
						fadeOut(true);
						
						break;
					}
					
					case(20):
					{
						// ending
						richman.actionBubble.setVisible(false);
						
						richman.standFacing(richman.getTalkFacing());
						finishEvent();
						
						return;
					}
				}
		// Quest is done
		else
			switch(_state)
			{
				case(1):
				{
					// Done script; it runs whenever isDone() is true, whether or not isStarted()
					// is, because both earlier conditions require !isDone().
					richman.pauseWander();
					richman.startTalk(new CallbackDispatcher(5,this,null));
					
					return;
				}
				
				case(2):
				{
					showRandomText(actorSpeaker,QuestHelper.getActorText(richman,R.string.event_s04_q00203_E_dialog2A),R.string.event_s04_q00203_E_dialog2B,new Integer[]{R.string.event_s04_q00203_E_dialog2C,R.string.event_s04_q00203_E_dialog2D},R.string.event_s04_q00203_E_dialog2E);
					fadeOut(true);
					
					break;
				}
				
				case(3):
				{
					richman.standFacing(richman.getTalkFacing());
					finishEvent();
					
					return;
				}
			}
	}
}
