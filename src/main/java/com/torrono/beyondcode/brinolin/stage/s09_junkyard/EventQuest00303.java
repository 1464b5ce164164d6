/*
 * Plays a short random chat with Gasket on four junkyard stages in three steps. Step 1 records the
 * stage name and starts the talk. Step 2 picks a set of lines by stage pair and a random number.
 * Step 3 turns Gasket back to a resting pose and ends the event. Steps 2 and 3 branch on the name
 * saved at step 1, so the steps must run in order. No quest state is changed; quest entry 81 is
 * only read to choose between two versions of one line set.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
/**
 * Random small talk with Gasket in the junkyard stages.
 */
public class EventQuest00303 extends EventAbstract {

	/**
	 * Written at step 1 and read by steps 2 and 3.
	 */
	public String stageName;


	public EventQuest00303(){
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
		return true;
	}
	@Override
	public final void onEventRun(int step,String stage){
		// Looked up on every step and cast to the junkyard assets, so this event works only while
		// junkyard assets are loaded.
		final ActorAbstract conductor=((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor;

		//Gasket's conversation
		switch(step){
			case 1:
				stageName=stage;
				conductor.startTalk(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				conductor.actionBubble.setVisible(false);

				//Pick one of four random lines for each pair of junkyards.
				if(this.stageName.equals("junkyard1") || this.stageName.equals("junkyard4")){
					int dummy3=CommonUtils.randomInt(0,3);
					switch(dummy3){
						case 0:
							appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2A,R.string.event_s09_q00303_dialog2B);
							break;
						case 1:
							// When Gasket's talk facing is down, he gets playWalkAnimation(DOWN,
							// 1) instead of the waiting pose.
							if(conductor.getTalkFacing() == Direction.DOWN){
								conductor.playWalkAnimation(Direction.DOWN,1);
							}else{
								conductor.standWaiting(conductor.getTalkFacing());
							}
							appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2C,R.string.event_s09_q00303_dialog2D,R.string.event_s09_q00303_dialog2E);
							break;
						case 2:
							conductor.standWaiting(conductor.getTalkFacing());
							// While quest 81 is accepted with progress below 5 (for example
							// progress 3), the F and G lines play. At progress 5 or above, or when
							// the quest is not accepted, the H to J lines play.
							if(EventParameter.instance.questStatusList.get(81).isAccepted() && EventParameter.instance.questStatusList.get(81).getProgress() <5){
								appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2F,R.string.event_s09_q00303_dialog2G);
							}else{
								appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2H,R.string.event_s09_q00303_dialog2I,R.string.event_s09_q00303_dialog2J);
							}
							break;
						case 3:
							appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2K,R.string.event_s09_q00303_dialog2L);
							break;
					}
				}
				else if(this.stageName.equals("junkyard2") || this.stageName.equals("junkyard3")){
					int dummy3=CommonUtils.randomInt(0,3);
					switch(dummy3){
						case 0:
							conductor.standWaiting(conductor.getTalkFacing());
							appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2M,R.string.event_s09_q00303_dialog2N);
							break;
						case 1:
							if(conductor.getTalkFacing() == Direction.DOWN){
								conductor.playWalkAnimation(Direction.DOWN,1);
							}else{
								conductor.standWaiting(conductor.getTalkFacing());
							}
							appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2O,R.string.event_s09_q00303_dialog2P,R.string.event_s09_q00303_dialog2Q);
							break;
						case 2:
							conductor.standWaiting(conductor.getTalkFacing());
							if(EventParameter.instance.questStatusList.get(81).isAccepted() && EventParameter.instance.questStatusList.get(81).getProgress() <5){
								appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2R,R.string.event_s09_q00303_dialog2S);
							}else{
								appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2T,R.string.event_s09_q00303_dialog2U,R.string.event_s09_q00303_dialog2V);
							}
							break;
						case 3:
							appendText(ActorType.GASKET,R.string.event_s09_q00303_dialog2W,R.string.event_s09_q00303_dialog2X);
							break;
					}
				}
				fadeOut(true);
				break;

			case 3:
				//Turn Gasket back to his idle facing for the stage.
				if(this.stageName.equals("junkyard1") || this.stageName.equals("junkyard2")){
					conductor.playWalkAnimation(Direction.UP,0);
					conductor.actionBubble.animateTalk(Integer.MAX_VALUE,null);
				}
				else if(this.stageName.equals("junkyard3") || this.stageName.equals("junkyard4")){
					conductor.playWalkAnimation(Direction.RIGHT,0);
				}
				finishEvent();
				break;
		}
	}

}
