/*
 * Scripts the meeting with Nick, Gilda and the idol actor in the town as numbered steps run
 * through onEventRun. needsTransition first sets the QUEST001_MeetNICK flag and positions Nick and
 * Gilda. If the map layer then reports hasMetCoreNpcs, it starts EventQuest00117 instead and
 * declines this transition. The steps alternate between moves whose callbacks carry the event on,
 * timed delays and dialog lines. Many steps build paths from the positions earlier steps left
 * behind. The last steps send the idol off to the left, move the camera focus back to the player,
 * and set the room from the player before finishing.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.event.Quest00104ActorAction;
import app.event.TownQuest001Stage;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.ActorSequenceListener;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.crunchybit.alchemica.R;
import dortador.EventHandler;
import motion.MovePath;
import scripting.ActorCallback;

public class EventQuest00104 extends EventAbstract {


	public EventQuest00104() {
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
		QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetNICK.setValue(true);
		((TownQuest001Stage)GameContext.instance.stageAssets.mapLayer).positionNickAndGilda();

		// The check runs after the flag is set and the actors are positioned. Returning false
		// skips this event's transition while EventQuest00117 is started by name.
		if(((TownQuest001Stage)GameContext.instance.stageAssets.mapLayer).hasMetCoreNpcs()) {
			GameContext.instance.startEventByName(1,
					EventQuest00117.class.getName(), null);

			return false;
		}else{
			return true;
		}
	}

	@Override
	public final void onEventRun(int eventStep, String actorName) {
		// The unknown-speaker label is used for steps 4, 5, 7, 14 and 16.
		Integer UNKNOWN = R.string.event_actor_unknown;
		GameContext game = GameContext.instance;
		// Both casts assume the town stage; any other stage asset or map layer type throws
		// ClassCastException on every step.
		TownStageAssets stageAssets = (TownStageAssets)game.stageAssets;
		TownQuest001Stage mapLayer = (TownQuest001Stage)game.stageAssets.mapLayer;
		ActorAbstract gildaActor = mapLayer.gildaActor;
		ActorAbstract nickActor = mapLayer.nickActor;
		ActorAbstract idolActor = mapLayer.idolActor;
		WalkingStage player = GameContext.instance.walkingStage;

		switch (eventStep) {
		case 1: {
			MovePath path = new MovePath(2);
			path.addPoint(player.x, player.y);
			// The player ends 48 to the right on y 1416, the same y that Nick walks to in step 2.
			path.addPoint(player.x+48.0f, 1416);
			player.startPath(path, new SceneActionHandler(this, 28));
		}
		break;
		case 2: {
			// Wandering stays paused from here until step 13 starts it again in vertical mode;
			// step 41 then calls resetWander.
			nickActor.pauseWander();
			MovePath path = new MovePath(2);
			path.addPoint(nickActor.x, nickActor.y);
			path.addPoint(nickActor.x, 1416);
			nickActor.followPath(path, new SceneActionHandler(this, 28));
		}
			break;

		case 3: {
			nickActor.standFacing(Direction.RIGHT);

			// The focus is set on the player before the room is taken from cameraFocus. The
			// moveAndThen path then runs from the player to 250 units right of the player.
			GameContext.instance.focusOn(player);
			DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
			GameContext gameRef = GameContext.instance;
			MovePath movePath2 = new MovePath(2);
			movePath2.addPoint(player.x, player.y);
			movePath2.addPoint(player.x + 250, player.y);
			gameRef.moveAndThen(movePath2, new CallbackDispatcher(5, this, null));

		}
			break;
		case 4:
			appendText(UNKNOWN, R.string.event_s03_q00104_dialog4);
			fadeOut(false);
			break;
		case 5:
			nickActor.standFacing(Direction.UP);
			appendText(UNKNOWN, R.string.event_s03_q00104_dialog5);
			fadeOut(true);

			break;
		case 6: {
			stageAssets.playDoorEffect(true);
			stageAssets.doorBakerySprite.visible=true;
			gildaActor.setVisible(true);
			MovePath movePath = new MovePath(2);
			// Gilda appears at x 1338 (1402 minus 64) and walks from y 1264 to 1344 once the
			// bakery door sprite is visible.
			movePath.addPoint(1402 - 64, 1264);
			movePath.addPoint(1402 - 64, 1344);
			gildaActor.followPath(movePath, new EventHandler(25, this, stageAssets));
		}
			break;

		case 7:
			gildaActor.playWalkAnimation(Direction.RIGHT, 0);
			appendText(UNKNOWN, R.string.event_message_silent);
			fadeOut(false);
			break;

		case 8:
			gildaActor.actionBubble.clearBubble(null);
			gildaActor.standWaiting(Direction.DOWN);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog8);
			fadeOut(false);

			break;
		case 9:
			gildaActor.playWalkAnimation(Direction.DOWN, 0);
			nickActor.playWalkAnimation(Direction.UP, 0);
			nickActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
			appendText(ActorType.NICK, R.string.event_s03_q00104_dialog9);
			fadeOut(false);

			break;

		case 10:
			gildaActor.standWaiting(Direction.DOWN);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog10);
			fadeOut(false);

			break;
		case 11:
			gildaActor.playWalkAnimation(Direction.DOWN, 0);
			nickActor.actionBubble.hideBubble(null);
			appendText(ActorType.NICK, R.string.event_s03_q00104_dialog11);
			fadeOut(true);
			break;
		case 12: {
			nickActor.standFacing(Direction.RIGHT);
			gildaActor.standFacing(Direction.DOWN);
			gildaActor.actionBubble.setVisible(false);
			// Gilda moves 40 toward lower y and then 60 left. Quest00104ActorAction receives 0
			// here and 1 in step 26.
			MovePath path2 = new MovePath(3);
			path2.addPoint(gildaActor.x, gildaActor.y);
			path2.addPoint(gildaActor.x, gildaActor.y - 40);
			path2.addPoint(gildaActor.x - 60, gildaActor.y - 40);
			gildaActor.followPath(path2, new Quest00104ActorAction(this, gildaActor, 0));
		}
			break;
		case 13:
			// Nick wanders vertically with 50 as the second argument, while the event waits 1.5
			// seconds before the next step.
			nickActor.startWander(WanderMode.VERTICAL, 50);
			runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
			break;
		case 14:
			appendText(UNKNOWN, R.string.event_s03_q00104_dialog14);
			fadeOut(true);
			gildaActor.standFacing(Direction.LEFT);
			gildaActor.actionBubble.resetBubble(null);
			break;

		case 15:
			idolActor.setVisible(true);
			// The idol starts at the left exit x on Gilda's row and stops three quarters of its
			// width short of Gilda. With Gilda at x 1278 (1338 minus 60 from step 12) and a width
			// of 64, it stops at 1230.
			idolActor.setPosition(DungeonScene.instance.getExitX(idolActor, Direction.LEFT), gildaActor.y);
			idolActor.standFacing(Direction.LEFT);
			MovePath path5 = new MovePath(2);
			path5.addPoint(idolActor.x, idolActor.y);
			path5.addPoint(gildaActor.x-idolActor.getWidth()*0.75f, idolActor.y);
			idolActor.followPath(path5, new retrofit2.j_2(this, 17));

			// Returning here has the same effect as break, since nothing follows the switch.
			return;
		case 16:
			idolActor.standWaiting(Direction.RIGHT);
			appendText(UNKNOWN, R.string.event_s03_q00104_dialog16);
			fadeOut(false);
			break;

		case 17:
			gildaActor.standWaiting(Direction.LEFT);
			idolActor.standFacing(Direction.RIGHT);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog17);
			fadeOut(false);
			break;
		case 18:
			gildaActor.actionBubble.showBubbleLong(Integer.MAX_VALUE, null);
			gildaActor.playWalkAnimation(Direction.RIGHT, 0);

			// Like step 13, this step shows no dialog and moves on after a 1.5 second delay.
			runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
			break;
		case 19:
			gildaActor.actionBubble.setVisible(false);
			gildaActor.standWaiting(Direction.LEFT);
			idolActor.standFacing(Direction.RIGHT);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog19A, R.string.event_s03_q00104_dialog19B);
			fadeOut(false);


			break;
		case 20:
			gildaActor.standFacing(Direction.LEFT);
			idolActor.standWaiting(Direction.RIGHT);
			appendText(ActorType.IDOL, R.string.event_s03_q00104_dialog20);
			fadeOut(false);
			break;
		case 21:
			gildaActor.standWaiting(Direction.LEFT);
			idolActor.standFacing(Direction.RIGHT);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog21);
			fadeOut(false);
			break;
		case 22:
			gildaActor.standWaiting(Direction.DOWN);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog22);
			fadeOut(false);
			break;
		case 23:
			gildaActor.playWalkAnimation(Direction.DOWN, 0);
			nickActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
			appendText(ActorType.NICK, R.string.event_s03_q00104_dialog23);
			fadeOut(false);

			break;
		case 24:
			gildaActor.standWaiting(Direction.LEFT);
			nickActor.actionBubble.setVisible(false);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog24A);
			fadeOut(false);

			break;

		case 25:
			gildaActor.standFacing(Direction.LEFT);
			idolActor.standWaiting(Direction.RIGHT);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog25);
			fadeOut(true);
			break;

		case 26: {
			// setDirectionAndCreate is given Gilda, but the points added are the idol's and the
			// idol follows the path. It moves to its getBubbleY value for RIGHT at the same x,
			// then 30 to the left.
			MovePath path = EffectHelper.setDirectionAndCreate(3, Direction.DOWN, gildaActor);
			path.addPoint(idolActor.x, idolActor.y);
			path.addPoint(idolActor.x, idolActor.getBubbleY(Direction.RIGHT));
			path.addPoint(idolActor.x - 30, idolActor.getBubbleY(Direction.RIGHT));
			idolActor.followPath(path, new Quest00104ActorAction(this, idolActor, 1));

		}
			break;
		case 27: {
			MovePath path = new MovePath(2);
			path.addPoint(idolActor.x, idolActor.y);
			path.addPoint(idolActor.getBubbleX(Direction.RIGHT), idolActor.getBubbleY(Direction.RIGHT));
			idolActor.followPath(path, new SceneActionHandler(this, 28));

		}
			break;
		case 28:
			idolActor.standWaiting(Direction.LEFT);
			appendText(ActorType.IDOL, R.string.event_s03_q00104_dialog28);
			fadeOut(false);
			break;
		case 29:
			idolActor.standFacing(Direction.LEFT);
			player.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00104_dialog29);
			fadeOut(false);
			break;
		case 30:
			player.setFacing(Direction.RIGHT, true);
			idolActor.standWaiting(Direction.LEFT);
			appendText(ActorType.IDOL, R.string.event_s03_q00104_dialog30A, R.string.event_s03_q00104_dialog30B);
			fadeOut(false);
			break;
		case 31:
			idolActor.standFacing(Direction.LEFT);
			player.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00104_dialog31);
			fadeOut(false);
			break;
		case 32:
			player.setFacing(Direction.RIGHT, true);
			idolActor.standWaiting(Direction.LEFT);
			appendText(ActorType.IDOL, R.string.event_s03_q00104_dialog32);
			fadeOut(false);
			break;
		case 33:
			idolActor.standWaiting(Direction.RIGHT);
			appendText(ActorType.IDOL, R.string.event_s03_q00104_dialog33);
			fadeOut(true);
			break;

		case 34: {
			MovePath path = EffectHelper.setDirectionAndCreate(3, Direction.RIGHT, idolActor);
			// Gilda goes 40 toward higher y and 200 left. Step 40 later takes her 200 back to the
			// right and 36 toward lower y.
			path.addPoint(gildaActor.x, gildaActor.y);
			path.addPoint(gildaActor.x, gildaActor.y+40);
			path.addPoint(gildaActor.x-200, gildaActor.y + 40);
			gildaActor.followPath(path, new SceneActionHandler(this, 28));
		}
			break;
		case 35:
			gildaActor.standFacing(Direction.DOWN);
			player.setFacing(Direction.UP, true);
			idolActor.standWaiting(Direction.UP);
			appendText(ActorType.IDOL, R.string.event_s03_q00104_dialog35);
			fadeOut(false);
			break;
		case 36:
			gildaActor.standWaiting(Direction.DOWN);
			player.setFacing(Direction.UP, true);
			idolActor.standFacing(Direction.UP);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog36A, R.string.event_s03_q00104_dialog36B);
			fadeOut(false);
			break;
		case 37:
			gildaActor.standWaiting(Direction.RIGHT);
			player.setFacing(Direction.RIGHT, true);
			idolActor.standFacing(Direction.RIGHT);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog37);
			fadeOut(false);
			break;
		case 38:
			player.statusIcon.hideBubble(null);
			gildaActor.playWalkAnimation(Direction.RIGHT, 0);
			nickActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
			appendText(ActorType.NICK, R.string.event_s03_q00104_dialog38);
			fadeOut(false);
			break;
		case 39:
			gildaActor.standWaiting(Direction.DOWN);
			player.setFacing(Direction.UP, true);
			idolActor.standFacing(Direction.UP);
			nickActor.actionBubble.setVisible(false);
			appendText(ActorType.GILDA, R.string.event_s03_q00104_dialog39);
			fadeOut(true);
			break;
		case 40: {
			player.setFacing(Direction.RIGHT, true);
			idolActor.standFacing(Direction.RIGHT);
			MovePath path = new MovePath(3);
			path.addPoint(gildaActor.x, gildaActor.y);
			path.addPoint(gildaActor.x+200, gildaActor.y);
			path.addPoint(gildaActor.x+200, gildaActor.y-36);
			gildaActor.followPath(path, new SceneActionHandler(this, 28));
		}
			break;
		case 41:
			nickActor.resetWander();

			gildaActor.playWalkAnimation(Direction.RIGHT, 0);
			idolActor.standWaiting(Direction.LEFT);
			appendText(ActorType.IDOL,
					R.string.event_s03_q00104_dialog41A,
					R.string.event_s03_q00104_dialog41B,
					R.string.event_s03_q00104_dialog41C);
			fadeOut(true);
			break;

		case 42: {
			// goalNickX holds the player's x, read before any path starts. The idol's third point
			// stops one idol width left of it.
			float goalNickX = player.x;
			// Nick is moved to y 1496 only when he is not already there, so a zero-length path is
			// never started for him.
			if(nickActor.y!=1496) {
				MovePath path0 = new MovePath(2);
				path0.addPoint(nickActor.x, nickActor.y);
				path0.addPoint(nickActor.x, 1496);

				nickActor.followPath(path0, new ActorSequenceListener(nickActor, 10));

			}


			MovePath path = new MovePath(4);
			path.addPoint(idolActor.x, idolActor.y);
			path.addPoint(idolActor.x, idolActor.y-40);

			path.addPoint(goalNickX-idolActor.getWidth(), idolActor.y-40);
			// The final x is the getExitY result DungeonScene gives for the idol and LEFT, at the
			// same y minus 40 as the previous leg.
			path.addPoint(DungeonScene.instance.getExitY(idolActor, Direction.LEFT), idolActor.y-40);
			idolActor.followPath(path, new ActorCallback(this, idolActor, player, 22, false));

		}
			break;

		case 43: {
			// Moves the focus back from the current focus entity to the player
			MovePath movePath2 = new MovePath(2);
			// Starts from wherever cameraFocus is at this step and ends on the player's current
			// position.
			movePath2.addPoint(GameContext.instance.cameraFocus.x,GameContext.instance.cameraFocus.y);
			movePath2.addPoint(player.x, player.y);
			game.moveAndThen(movePath2, new CallbackDispatcher(5, this, null));
		}
			break;
		case 44:
			// The room is set from the player rather than from cameraFocus as in step 3, and the
			// tile position is refreshed before finishEvent.
			DungeonScene.instance.setCurrentRoom(player);
			player.updateTilePosition();

			finishEvent();
			break;
		}
	}

	@Override
	public final void onStart(String actorName) {
	}

}
