/*
 * Scripts the steward's first-time introduction as an eight-step cutscene, selected by the step
 * number passed to onEventRun. Step 1 starts the steward's talk. Steps 2 to 7 alternate between
 * two poses: even steps have the steward stand facing while the walker plays its action animation,
 * and odd steps have the steward wait while the walker turns back to its facing. Each of steps 2
 * to 7 ends in fadeOut(false). Step 8 clears the first-time quest flag and hands the steward over
 * to Event1908A.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00301 extends EventAbstract{
	private static final int STEP_INTRO_TALK = 1;
	private static final int STEP_WALK_UP_0 = 2;
	private static final int STEP_STEWARD_0 = 3;
	private static final int STEP_JULIE_0 = 4;
	private static final int STEP_JERAD_0 = 5;
	private static final int STEP_JULIE_1 = 6;
	private static final int STEP_JERAD_1 = 7;
	private static final int STEP_STEWARD_1 = 8;
	
	public EventQuest00301(){
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	
	@Override
	public final void onEventRun(int step, String string) {
		// Speaker labels are either string resource IDs (CHAR_0 to CHAR_2) or actor types (CHAR_3
		// is CHAR_SELF and CHAR_4 is STEWARD_02), and appendText is called with both kinds.
		final Integer CHAR_0 = R.string.event_s19_q00301_actor01;
		
		final Integer CHAR_1 = R.string.event_s19_q00301_actor02;
		final Integer CHAR_2 = R.string.event_s19_q00301_actor03;
		
		final ActorType CHAR_3 = ActorType.CHAR_SELF;
		final ActorType CHAR_4 = ActorType.STEWARD_02;
		
		final GarraNoStageAssets stage = (GarraNoStageAssets) GameContext.instance.stageAssets;
		final GridWalker walker = GameContext.instance.walkingStage;
		
		ActorAbstract steward = stage.steward;
		
		// Step numbers outside 1 to 8 fall to default and change nothing.
		switch(step){
		default:
			//do nothing
			break;
		case STEP_INTRO_TALK:
			// Step 1 only starts the steward's talk, passing a CallbackDispatcher that holds this
			// event. It shows no text and does not fade.
			steward.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case STEP_WALK_UP_0:
			steward.standFacing(steward.getTalkFacing());
			walker.playActionAnimation(walker.facing);
			// The status icon blinks in step 2, is played with Integer.MAX_VALUE in step 4 and is
			// hidden in step 5. Steps 6 and 7 leave it untouched.
			walker.statusIcon.startBlink();
			this.appendText(CHAR_3, R.string.event_s19_q00301_dialog2);
			this.fadeOut(false);
			break;
		case STEP_STEWARD_0:
			steward.standWaiting(steward.getTalkFacing());
			walker.setFacing(walker.facing, true);
			
			this.appendText(CHAR_0, R.string.event_s19_q00301_dialog3A, R.string.event_s19_q00301_dialog3B);
			this.fadeOut(false);
			break;
		case STEP_JULIE_0:
			steward.standFacing(steward.getTalkFacing());
			walker.playActionAnimation(walker.facing);
			walker.statusIcon.play(Integer.MAX_VALUE, null);
			this.appendText(CHAR_3, R.string.event_s19_q00301_dialog4);
			this.fadeOut(false);
			break;
		case STEP_JERAD_0:
			steward.standWaiting(steward.getTalkFacing());
			walker.setFacing(walker.facing, true);
			walker.statusIcon.setVisible(false);
			
			this.appendText(CHAR_1, R.string.event_s19_q00301_dialog5A);
			this.appendText(CHAR_2, R.string.event_s19_q00301_dialog5B);
			this.fadeOut(false);
			break;
		case STEP_JULIE_1:
			steward.standFacing(steward.getTalkFacing());
			walker.playActionAnimation(walker.facing);
			
			this.appendText(CHAR_3, R.string.event_s19_q00301_dialog6);
			this.fadeOut(false);
			break;
		case STEP_JERAD_1:
			steward.standWaiting(steward.getTalkFacing());
			walker.setFacing(walker.facing, true);
			
			this.appendText(CHAR_2, R.string.event_s19_q00301_dialog7A);
			this.appendText(CHAR_4, R.string.event_s19_q00301_dialog7B, R.string.event_s19_q00301_dialog7C, R.string.event_s19_q00301_dialog7D);
			this.fadeOut(false);
			break;
		case STEP_STEWARD_1:
			
			// The flag is cleared before Event1908A starts, so it already reads false when that
			// event begins. Event1908A is then started twice, once on the steward and once through
			// GameContext with 3.
			QuestFlagManager.QuestFlagBooleanType.QUEST003_GarraNoFirstTime.setValue(false);
			
			//Swap in new event
			steward.startEvent(Event1908A.class.getName(), null);
			GameContext.instance.startEvent(3, Event1908A.class.getName(), null);
			break;
		}
	}

	@Override
	public final void onStart(String string) {
		//do nothing
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

}
