/*
 * Scripts a meeting with Torri as numbered steps run through onEventRun. The player steps up,
 * Torri is placed above the player and walks down to the player's row, and a run of dialog
 * follows. Finally the player recoils while Torri walks down and then sideways. Step 1 records
 * which side of x 480 the player stands on in side, and step 12 reads it later. needsTransition
 * sets the QUEST001_MeetTORRI flag before requesting the transition.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.WalkingStageCallback;
import app.event.TownQuest001Stage;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import dortador.EventHandler;
import motion.MovePath;

public class EventQuest00103 extends EventAbstract {


	public int side; //side 1=right,-1=left

	public EventQuest00103() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetTORRI.setValue(true);
		return true;
	}

	@Override
	public final void onEventRun(int eventStep, String actorName) {
		// The unknown-speaker label is used for steps 3 and 6; from step 8 on, Torri speaks under
		// ActorType.TORRI.
		Integer UNKNOWN = R.string.event_actor_unknown;

		WalkingStage player = GameContext.instance.walkingStage;
		ActorAbstract torriActor = ((TownQuest001Stage)GameContext.instance.stageAssets.mapLayer).torriActor;

		switch (eventStep) {
		//Initialization
		case 1:
			// Exactly 480 counts as the right side: x 480 gives side 1 and x 479 gives -1.
			if(player.x>=480.0f)
				side=1;
			else
				side=-1;
			// This step only records side, so it advances immediately.
			advanceEvent(null);
			break;
		case 2:
		{
			MovePath path = new MovePath(2);
			path.addPoint(player.x, player.y);
			// Subtracting 48 moves the player 48 units toward lower y.
			path.addPoint(player.x, player.y - 48);
			player.startPath(path, new SceneActionHandler(this, 28));
		}
		break;
		case 3:
			player.statusIcon.resetBubble(null);
			appendText(UNKNOWN, R.string.event_s03_q00103_dialog3);
			fadeOutFlagged(true);
			break;

		case 4: {
			// Torri starts 240 above the player and the path adds the same 240 back, so Torri ends
			// on the player's y. With the player at y 1000, Torri walks from 760 to 1000.
			torriActor.setPosition(player.x, player.y-240.0f);
			torriActor.setVisible(true);
			MovePath path = new MovePath(2);
			path.addPoint(torriActor.x, torriActor.y);
			path.addPoint(torriActor.x, torriActor.y+240.0f);
			torriActor.followPath(path, null);

			// Torri's path has no callback. The event instead continues through the EventHandler
			// after a fixed 0.9 second delay.
			runAfterDelay(0.9f, new EventHandler(23, this, player));
		}
			break;

		case 5:
			player.setFacing(Direction.UP, true);
			player.statusIcon.showBubble(Integer.MAX_VALUE, null);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00103_dialog5);
			fadeOut(false);

			break;

		case 6:
			player.statusIcon.setVisible(false);
			torriActor.standFacing(Direction.DOWN);

			appendText(UNKNOWN, R.string.event_s03_q00103_dialog6);
			fadeOut(true);

			break;

		case 7:
			player.statusIcon.clearBubble(null);
			player.playActionAnimation(Direction.UP);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00103_dialog7);
			fadeOut(false);

			break;

		case 8:
			player.setFacing(Direction.UP, true);
			torriActor.standWaiting(Direction.DOWN);
			appendText(ActorType.TORRI, R.string.event_s03_q00103_dialog8);
			fadeOut(false);
			break;

		case 9:
			player.statusIcon.setVisible(false);
			player.playActionAnimation(Direction.UP);
			torriActor.standFacing(Direction.DOWN);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00103_dialog9);
			fadeOut(false);
			break;
		case 10:
			player.setFacing(Direction.UP, true);
			torriActor.standFacing(Direction.DOWN);
			appendText(ActorType.TORRI, R.string.event_s03_q00103_dialog10);
			fadeOut(false);
			break;
		case 11:
			appendText(ActorType.TORRI, R.string.event_s03_q00103_dialog11);
			fadeOutFlagged(true);
			break;
		case 12: {
			// The player recoils away from the side recorded in step 1
			WalkingStageCallback actorMove= new WalkingStageCallback(player, 10);
			// The recoil distances differ: 40 when the player is pushed left, 80 when pushed
			// right.
			if(side==1) {
				player.recoil(Direction.LEFT, 40.0f, actorMove);
			}else{
				player.recoil(Direction.RIGHT, 80.0f, actorMove);

			}
			// Torri's three-point path goes 250 toward higher y, then adds to x the getExitY value
			// DungeonScene gives for Torri and RIGHT.
			MovePath path = new MovePath(3);
			path.addPoint(torriActor.x, torriActor.y);
			path.addPoint(torriActor.x, torriActor.y+250);
			path.addPoint(torriActor.x+ DungeonScene.instance.getExitY(torriActor, Direction.RIGHT), torriActor.y+250);
			torriActor.followPath(path, new EventHandler(24, this, torriActor));

		}
			break;

		case 13:
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00103_dialog13);
			fadeOut(true);
			break;
		case 14:
			// Finishing is a separate step that follows the last dialog line.
			finishEvent();
			break;
		}
	}

	@Override
	public final void onStart(String actorName) {
	}

}
