/*
 * Plays a scripted stage cutscene one step per onEventRun call, with the step picked by the id
 * passed in. Most steps start a walk, camera pan, bubble, delay or fade and pass this event inside
 * a CallbackDispatcher or a similar handler, so that action's completion drives the following
 * step. Dialog steps end with fadeOut instead. The walker, shaman, messenger and Lucas are fetched
 * again from GameContext.instance on every call, so no state is kept in fields between steps. Near
 * the end the screen goes dark, three destinations are unlocked and quest 80 is advanced, then the
 * screen fades back in and control is released.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import billing.MultiCallback;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.dorlenex.DorleNexStageSetup;

import org.andengine.util.color.Color;

import motion.MovePath;

import app.event.GameUtils;

public class EventQuest00301 extends EventAbstract {
	public EventQuest00301()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition() {return true;}
	@Override
	public final void onStart(String name) {}
	
	@Override
	public final boolean runEvent() {return true;}
	
	@Override
	public final void onEventRun(int id, String name) {
		// Speaker id for lines whose speaker is not named yet; appendText receives it where other
		// steps pass an ActorType.
		Integer nameUnknown = R.string.event_actor_unknown;
		
		GameContext local_gc = GameContext.instance;
		WalkingStage local_stage = local_gc.walkingStage;
		
		// The shaman comes from the stage assets, while the messenger and Lucas come from the map
		// layer. Either cast throws ClassCastException unless the current stage uses these types,
		// so this event can only run on that stage.
		ActorAbstract local_shaman = ((DorleNexStageAssets)local_gc.stageAssets).shaman;
		ActorAbstract local_messenger = ((DorleNexStageSetup)local_gc.stageAssets.mapLayer).tribesMessenger;
		ActorAbstract local_lucas = ((DorleNexStageSetup)local_gc.stageAssets.mapLayer).lucas;
		
		switch(id)
		{
		case 1:
			local_gc.stageHud.fadeFromBlack(0.5f);
			
			// The path below reads x and y back after placeAt, so the entrance walk starts from
			// (768, 768).
			local_stage.placeAt(768.0f, 768.0f, 7, 7, Direction.UP);
			MovePath local_mp = GameUtils.setFlagAndCreate(local_stage,true,2);
			local_mp.addPoint(local_stage.x, local_stage.y);
			// Target y is the walker's height plus 768 less 190, the same form as the other
			// entrance walks.
			local_mp.addPoint(local_stage.x, local_stage.height + 768.0f - 190.0f);
			
			local_stage.followPath(local_mp, new SceneActionHandler(this, 28));
			break;
		// Case 2 pans the camera focus 120 up and case 4 pans it 120 down, so after the case 3
		// dialog the focus is back where it began. For example, y 578 goes to 458 and then back to
		// 578.
		case 2:
			local_gc.syncCameraAnchor(local_stage);
			
			DungeonScene DScene = DungeonScene.instance;
			DScene.setCurrentRoom(local_gc.cameraFocus);
			
			MovePath local_anchorUp = new MovePath(2);
			local_anchorUp.addPoint(local_gc.cameraFocus.x, local_gc.cameraFocus.y);
			local_anchorUp.addPoint(local_gc.cameraFocus.x, local_gc.cameraFocus.y - 120.0f);
			local_gc.moveCameraAnchor(local_anchorUp, new CallbackDispatcher(5, this, null));
			break;
		case 3:
			appendText(ActorType.TRIBES_MESSENGER,R.string.event_s15_q00301_dialog3A);
			appendText(nameUnknown, R.string.event_s15_q00301_dialog3B);
			fadeOut(true);
			break;
		case 4:
			MovePath local_anchorDown = new MovePath(2);
			local_anchorDown.addPoint(local_gc.cameraFocus.x, local_gc.cameraFocus.y);
			local_anchorDown.addPoint(local_gc.cameraFocus.x, local_gc.cameraFocus.y + 120.0f);
			local_gc.moveCameraAnchor(local_anchorDown, new CallbackDispatcher(5, this, null));
			break;
		case 5:
			DungeonScene.instance.setCurrentRoom(local_stage);
			
			// Both characters turn down and show an exclamation, but only the shaman's bubble
			// carries the callback, so the next step waits on the shaman alone.
			local_messenger.standFacing(Direction.DOWN);
			local_messenger.actionBubble.showExclamation(null);
			
			local_shaman.standFacing(Direction.DOWN);
			local_shaman.actionBubble.showExclamation(new CallbackDispatcher(5, this, null));
			break;
		case 6:
			// Both step 20 down; only the shaman's move has a callback, so the messenger's move
			// does not gate the script.
			local_messenger.advanceToward(Direction.DOWN, 20.0f, null);
			local_shaman.advanceToward(Direction.DOWN, 20.0f, new CallbackDispatcher(5, this, null));
			break;
		case 7:
			local_messenger.standWaiting(Direction.DOWN);
			// This bubble gets Integer.MAX_VALUE as its first argument and is hidden explicitly
			// with setVisible(false) in case 8. The same pairing holds for case 19 with case 20,
			// and for the shaman's pondering bubble in case 15 with case 18.
			local_messenger.actionBubble.showSpeaking(java.lang.Integer.MAX_VALUE,null);
			
			appendText(ActorType.TRIBES_MESSENGER, R.string.event_s15_q00301_dialog7);
			fadeOut(false);
			break;
		case 8:
			local_messenger.standFacing(Direction.RIGHT);
			local_messenger.actionBubble.setVisible(false);
			
			local_shaman.standWaiting(Direction.LEFT);
			appendText(
				ActorType.TRIBES_SHAMAN, 
				R.string.event_s15_q00301_dialog8A,
				R.string.event_s15_q00301_dialog8B
			);
			fadeOut(true);
			break;
		case 9:
			runAfterDelay(0.5f,new CallbackDispatcher(5, this, null));
			break;
		case 10:
			local_stage.setFacing(Direction.DOWN,true);
			local_stage.statusIcon.showExclamation(null);
			
			local_messenger.standFacing(Direction.DOWN);
			local_shaman.standFacing(Direction.DOWN);
			
			appendText(nameUnknown,R.string.event_s15_q00301_dialog10);
			fadeOut(true);
			break;
		case 11:
			local_lucas.setVisible(true);
			// Lucas appears at (784, 904) and walks 260 up to y 644, then 38 more to y 606, then
			// 50 left to x 734. That makes four points, matching the MovePath capacity.
			local_lucas.setPosition(768.0f + 16.0f, 936.0f - 32.0f);
			
			MovePath local_mp2 = new MovePath(4);
			local_mp2.addPoint(local_lucas.x, local_lucas.y);
			local_mp2.addPoint(local_lucas.x, local_lucas.y - 260.0f);
			local_mp2.addPoint(local_lucas.x, local_lucas.y - 298.0f);
			local_mp2.addPoint(local_lucas.x - 50.0f, local_lucas.y - 298.0f);
			
			local_lucas.followPath(local_mp2, new MultiCallback(12,this,local_stage));
			break;
		case 12:
			// From here to case 21, the speaker is mostly put in standWaiting and listeners in
			// standFacing. The walker faces left when Lucas talks and up when the others do.
			local_lucas.standWaiting(Direction.RIGHT);
			local_stage.setFacing(Direction.LEFT,true);
			
			appendText(ActorType.LUCAS, R.string.event_s15_q00301_dialog12);
			fadeOut(false);
			break;
		case 13:
			local_messenger.standWaiting(Direction.DOWN);
			local_lucas.standFacing(Direction.UP);
			local_stage.setFacing(Direction.UP,true);
			
			appendText(ActorType.TRIBES_MESSENGER, R.string.event_s15_q00301_dialog13);
			fadeOut(false);
			break;
		case 14:
			local_messenger.standFacing(Direction.DOWN);
			local_lucas.standWaiting(Direction.UP);
			
			appendText(
				ActorType.LUCAS, 
				R.string.event_s15_q00301_dialog14A,
				R.string.event_s15_q00301_dialog14B
			);
			
			fadeOut(false);
			break;
		case 15:
			local_messenger.standFacing(Direction.RIGHT);
			local_shaman.standWaiting(Direction.DOWN);
			local_shaman.actionBubble.showPondering(java.lang.Integer.MAX_VALUE, null);
			local_lucas.standFacing(Direction.UP);
			local_stage.setFacing(Direction.UP,true);
			
			appendText(
				ActorType.TRIBES_SHAMAN, 
				R.string.event_s15_q00301_dialog15A,
				R.string.event_s15_q00301_dialog15B
			);
			fadeOut(false);
			break;
		case 16:
			local_messenger.standFacing(Direction.DOWN);
			local_lucas.standWaiting(Direction.UP);
			local_stage.setFacing(Direction.LEFT,true);
			
			appendText(ActorType.LUCAS, R.string.event_s15_q00301_dialog16);
			fadeOut(false);
			break;
		case 17:
			// The shaman speaks here without its own standWaiting call. It keeps the pose from
			// case 15, because case 16 leaves the shaman untouched.
			local_messenger.standFacing(Direction.RIGHT);
			local_lucas.standFacing(Direction.UP);
			local_stage.setFacing(Direction.UP,true);
			
			appendText(
				ActorType.TRIBES_SHAMAN, 
				R.string.event_s15_q00301_dialog17A,
				R.string.event_s15_q00301_dialog17B,
				R.string.event_s15_q00301_dialog17C,
				R.string.event_s15_q00301_dialog17D
			);
			fadeOut(false);
			break;
		case 18:
			local_messenger.standFacing(Direction.DOWN);
			local_shaman.actionBubble.setVisible(false);
			local_shaman.standFacing(Direction.DOWN);
			local_lucas.standWaiting(Direction.UP);
			
			appendText(
				ActorType.LUCAS,
				R.string.event_s15_q00301_dialog18A,
				R.string.event_s15_q00301_dialog18B
			);
			fadeOut(false);
			break;
		case 19:
			local_messenger.standWaiting(Direction.DOWN);
			local_messenger.actionBubble.showSpeaking(java.lang.Integer.MAX_VALUE,null);
			local_shaman.standFacing(Direction.LEFT);
			local_lucas.standFacing(Direction.UP);
			
			appendText(
				ActorType.TRIBES_MESSENGER, 
				R.string.event_s15_q00301_dialog19
			);
			fadeOut(false);
			break;
		case 20:
			local_messenger.actionBubble.setVisible(false);
			local_messenger.standFacing(Direction.DOWN);
			local_shaman.standFacing(Direction.DOWN);
			local_lucas.standWaiting(Direction.RIGHT);
			local_stage.setFacing(Direction.LEFT,true);
			
			appendText(
				ActorType.LUCAS, 
				R.string.event_s15_q00301_dialog20
			);
			fadeOut(false);
			break;
		case 21:
			local_messenger.standFacing(Direction.RIGHT);
			local_shaman.standWaiting(Direction.DOWN);
			local_lucas.standFacing(Direction.UP);
			local_stage.setFacing(Direction.UP,true);
			
			appendText(
				ActorType.TRIBES_SHAMAN, 
				R.string.event_s15_q00301_dialog21A,
				R.string.event_s15_q00301_dialog21B
			);
			fadeOut(true);
			break;
		case 22:
			// The shaman steps 10 down here and retreats 10 in case 25, so it ends where it stood
			// before.
			local_shaman.advanceToward(Direction.DOWN, 10.0f, new CallbackDispatcher(5, this, null));
			break;
		case 23:
			local_stage.statusIcon.showCheer(java.lang.Integer.MAX_VALUE,null);
			// Each location notice carries the callback, so the temple dungeon notice in case 24
			// follows this clearing notice. The cheer icon stays up until case 25 hides it.
			showLocationObtained(StageType.getStageName(StageType.CLEARING),new CallbackDispatcher(5, this, null));
			break;
		case 24:
			showLocationObtained(DungeonType.TEMPLE.getDungeonName(),new CallbackDispatcher(5, this, null));
			break;
		case 25:
			local_stage.statusIcon.setVisible(false);
			local_shaman.retreatFrom(Direction.UP, 10.0f, new CallbackDispatcher(5, this, null));
			break;
		case 26:
			local_shaman.standWaiting(Direction.DOWN);
			appendText(
				ActorType.TRIBES_SHAMAN, 
				R.string.event_s15_q00301_dialog26
			);
			fadeOut(true);
			break;
		case 27:
			local_shaman.standFacing(Direction.DOWN);
			// Case 29 fades back in from the same colour over the same 1.15 seconds.
			local_gc.stageHud.fadeOutTo(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 28:
			// unlock the new destinations and advance the quest while the screen is dark
			EventParameter local_param = EventParameter.instance;
			// The flags and the quest stage are set before updateQuestActors, so the refreshed
			// actors see both the unlocks and the new stage.
			local_param.isCLEARINGUnlocked = true;
			local_param.isDORLENEXUnlocked = true;
			local_param.isTEMPLEUnlocked = true;
			
			// Quest 80 is set to stage 3. The other events in this package read this same entry to
			// choose their lines.
			local_param.questStatusList.get(80).advanceStage(3);
			
			((DorleNexStageSetup)local_gc.stageAssets.mapLayer).updateQuestActors();
			
			local_stage.setFacing(Direction.DOWN,true);
			// The walker is shifted 40 left and turned down while the screen is dark. The 1.25
			// second delay holds the dark screen before case 29 fades in.
			local_stage.setPosition(local_stage.x - 40.0f, local_stage.y);
			
			runAfterDelay(1.25f,new CallbackDispatcher(5, this, null));
			break;
		case 29:
			local_gc.stageHud.fadeInFrom(1.15f, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 30:
			// The walker's control is released before finishEvent ends the script.
			local_stage.releaseControl();
			finishEvent();
			break;
		}
	}
}
