/*
 * Plays the scripted arrival at the shore through the portal. The hero appears at the gate and
 * walks out, meets the octopus and two fishermen, and watches the fishermen leave before
 * reflecting on the scene. Each onEventRun call handles one numbered step and hands control on
 * through a callback, a dialog fade or advanceEvent. The octopus and both fishermen are read from
 * the ShoreStage map layer on every call. The camera focus moves away from the hero in step 9 and
 * comes back in step 18. needsTransition also advances quest 91, and quest 88's progress decides
 * whether step 20 adds extra lines.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import dialog.ActorStatusHolder;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import app.shore.ShoreStage;

import app.text.GameHelper;

import motion.MovePath;

public class EventQuest00401 extends EventAbstract
{
	/**
	 * Evaluated once at class initialization from whatever stage assets are loaded at that moment,
	 * so this class must first be used while ShoreStageAssets is current. The portal gate's width
	 * and height serve as the pixel position where the hero appears.
	 */
	public static final float mapWidth = ((ShoreStageAssets)GameContext.instance.stageAssets).portalGate.getWidth();
	public static final float mapHeight = ((ShoreStageAssets)GameContext.instance.stageAssets).portalGate.getHeight();

	public EventQuest00401()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		// Every call moves quest 91 to stage 5, so this check has a side effect.
		EventParameter.instance.questStatusList.get(91).advanceStage(5);

		return true;
	}

	@Override
	public final void onStart(String param)
	{
	
	}

	@Override
	public final void onEventRun(int subIndex, String param)
	{
		WalkingStage walkingStage = GameContext.instance.walkingStage;
		StageAssetAbstract assets = GameContext.instance.stageAssets;

		ActorAbstract actorOctopus;
		ActorAbstract actorFishman1;
		ActorAbstract actorFishman2;

		// These casts require a ShoreStage map layer and ShoreStageAssets. On any other stage they
		// throw ClassCastException before any step runs.
		actorOctopus = ((ShoreStage)assets.mapLayer).octopus;
		actorFishman1 = ((ShoreStage)assets.mapLayer).fishman;
		actorFishman2 = ((ShoreStage)assets.mapLayer).fishmanTwo;

		ShoreStageAssets myAssets = (ShoreStageAssets)assets;

		switch (subIndex)
		{
			case 1:
			{
				// Put the hero in the portal.
				walkingStage.placeAtPixel(mapWidth, mapHeight, 5, 5);
				GameContext.instance.walkingStage.setPaused(true);

				// Blocking stays off while the portal sequence plays, and step 3 turns it back on
				// before the hero walks.
				GameContext.instance.walkingStage.blocking = false;
				GameContext.instance.stageHud.setAlpha(0.5f);
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 2:
			{
				CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
				myAssets.runTransition(new CallbackDispatcher(5, this, null));
			} break;
	
			case 3:
			{
				walkingStage.blocking = true;
	
				// The path starts from the sequence built around the portal position and ends
				// 60.0f further along y, so the hero walks out of the gate.
				MovePath path = EffectHelper.createSequenceWithOffset(mapWidth, mapHeight, 2);
				path.addPoint(mapWidth, mapHeight + 60.0f);
	
				GameContext.instance.walkingStage.startPath(path, new SceneActionHandler(this, 28));
			} break;
	
			case 4:
			{
				walkingStage.setFacing(Direction.DOWN, true);
				// The token's callback drives the next step, while the gate animation plays
				// without one.
				showDungeonToken(GameHelper.getStringResource(R.string.stage_SHORE_full_name), new CallbackDispatcher(5, this, null));
				myAssets.portalGate.play(null);
			} break;
	
			case 5:
			{
				runAfterDelay(0.75f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 6:
			{
				walkingStage.lookAround(new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT });
				appendText(ActorType.CHAR_SELF, R.string.event_s51_q00401_dialog6);

				fadeOut(false);
			} break;

			case 7:
			{
				walkingStage.setFacing(Direction.LEFT, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s51_q00401_dialog7);
	
				fadeOut(true);
			} break;
	
			case 8:
			{
				walkingStage.lunge(Direction.LEFT, 120.0f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 9:
			{
				GameContext.instance.prepareWalker(walkingStage);
				// Step 19 sets the current room back to the hero.
				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
	
				MovePath path = new MovePath(2);
				path.addPoint(walkingStage.x, walkingStage.y);
				// The target x centres the hero's box under the octopus's box, on the hero's row.
				// For example, with octopus.x 400, octopus box width 64 and hero box width 32, the
				// point is 400 + (64 - 32) × 0.5 = 416.
				path.addPoint(actorOctopus.x + ((actorOctopus.getBoxWidth() - walkingStage.getBoxWidth()) * 0.5f), walkingStage.y);
	
				// This moves the focus rather than the hero; step 18 brings it back from
				// cameraFocus to the hero's position.
				GameContext.instance.followPath(path, new CallbackDispatcher(5, this, null));
			} break;
	
			case 10:
			{
				appendText(R.string.event_s51_q00401_actor_name_octopus, R.string.event_s51_q00401_dialog10);
				fadeOut(false);
			} break;
	
			case 11:
			{
				actorFishman1.standFacing(Direction.RIGHT);
				actorFishman2.standFacing(Direction.LEFT);
	
				// Each fisherman's bubble accompanies his own silent line, and step 12 hides the
				// first bubble before showing the second.
				actorFishman1.actionBubble.showBubble(Integer.MAX_VALUE, null);

				appendText(R.string.event_s51_q00401_actor_name_fishman_1, R.string.event_message_silent);
				fadeOut(false);
			} break;
	
			case 12:
			{
				actorFishman1.actionBubble.setVisible(false);
				actorFishman2.actionBubble.showBubble(Integer.MAX_VALUE, null);

				appendText(R.string.event_s51_q00401_actor_name_fishman_2, R.string.event_message_silent);
				fadeOut(false);
			} break;
	
			case 13:
			{
				actorOctopus.actionBubble.hideBubble(null);

				Direction direction = Direction.UP;

				// Both fishermen get the same flag reset and an idle pose facing up before
				// bouncing. Step 16 repeats this block after their walkSequence in step 15.
				ActorStatusHolder statusHolder1 = new ActorStatusHolder(actorFishman1, 7);
				actorFishman1.moving = false;
				actorFishman1.smoothMove = false;
				actorFishman1.standing = false;
				actorFishman1.facingLocked = true;
				actorFishman1.waiting = false;
				actorFishman1.pathIndex = Integer.MIN_VALUE;

				actorFishman1.playIdleAnimation(direction, actorFishman1.fastMove);

				actorFishman1.bounceInPlace(statusHolder1, true);

				ActorStatusHolder statusHolder2 = new ActorStatusHolder(actorFishman2, 7);

				actorFishman2.moving = false;
				actorFishman2.smoothMove = false;
				actorFishman2.standing = false;
				actorFishman2.facingLocked = true;
				actorFishman2.waiting = false;
				actorFishman2.pathIndex = Integer.MIN_VALUE;

				actorFishman2.playIdleAnimation(direction, actorFishman2.fastMove);

				actorFishman2.bounceInPlace(statusHolder2, true);
	
				appendText(R.string.event_s51_q00401_actor_name_octopus, R.string.event_s51_q00401_dialog13);
				fadeOutFlagged(false);
			} break;
	
			case 14:
			{
				appendText(R.string.event_s51_q00401_actor_name_octopus, R.string.event_s51_q00401_dialog14A);
				appendText(ActorType.OCTOPUS, R.string.event_s51_q00401_dialog14B, R.string.event_s51_q00401_dialog14C);

				fadeOut(true);
			} break;
	
			case 15:
			{
				actorFishman1.walkSequence(new Direction[] { Direction.UP, Direction.RIGHT });
				actorFishman2.walkSequence(new Direction[] { Direction.UP, Direction.LEFT });
				// The octopus bubble's callback, not the fishermen's walks, moves the scene on to
				// step 16.
				actorOctopus.actionBubble.showBubble(0, new CallbackDispatcher(5, this, null));
			} break;
	
			case 16:
			{
				Direction direction = Direction.UP;

				ActorStatusHolder statusHolder1 = new ActorStatusHolder(actorFishman1, 7);

				actorFishman1.moving = false;
				actorFishman1.smoothMove = false;
				actorFishman1.standing = false;
				actorFishman1.facingLocked = true;
				actorFishman1.waiting = false;
				actorFishman1.pathIndex = Integer.MIN_VALUE;

				actorFishman1.playIdleAnimation(direction, actorFishman1.fastMove);

				actorFishman1.bounceInPlace(statusHolder1, true);

				ActorStatusHolder statusHolder2 = new ActorStatusHolder(actorFishman2, 7);

				actorFishman2.moving = false;
				actorFishman2.smoothMove = false;
				actorFishman2.standing = false;
				actorFishman2.facingLocked = true;
				actorFishman2.waiting = false;
				actorFishman2.pathIndex = Integer.MIN_VALUE;

				actorFishman2.playIdleAnimation(direction, actorFishman2.fastMove);

				actorFishman2.bounceInPlace(statusHolder2, true);
	
				actorOctopus.actionBubble.hideBubble(null);

				appendText(R.string.event_s51_q00401_actor_name_octopus, R.string.event_s51_q00401_dialog16);
				fadeOut(true);
			} break;
	
			case 17:
			{
				MovePath path1 = new MovePath(2);
				MovePath path2 = new MovePath(2);

				path1.addPoint(actorFishman1.x, actorFishman1.y);
				path1.addPoint(actorFishman1.x, actorFishman1.y + 312.0f);
	
				// Only the second fisherman's path carries a handler, so the next step waits on
				// that path alone. Both fishermen walk 312.0f along y from their own positions.
				actorFishman1.followPath(path1, null);

				path2.addPoint(actorFishman2.x, actorFishman2.y);
				path2.addPoint(actorFishman2.x, actorFishman2.y + 312.0f);
	
				actorFishman2.followPath(path2, new SceneActionHandler(this, 28));
			} break;
	
			case 18:
			{
				actorFishman1.actionBubble.setVisible(false);
				actorFishman2.actionBubble.setVisible(false);
	
				// Both fishermen are hidden once they have walked off.
				actorFishman1.setVisible(false);
				actorFishman2.setVisible(false);
	
				MovePath returnPath = new MovePath(2);
	
				returnPath.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				returnPath.addPoint(walkingStage.x, walkingStage.y);
	
				GameContext.instance.followPath(returnPath, new CallbackDispatcher(5, this, null));
			} break;
	
			case 19:
			{
				actorOctopus.actionBubble.setVisible(false);

				// The current room goes back to the hero, undoing the change made in step 9.
				DungeonScene.instance.setCurrentRoom(walkingStage);
				appendText(ActorType.CHAR_SELF, R.string.event_s51_q00401_dialog19A, R.string.event_s51_q00401_dialog19B);

				fadeOut(false);
			} break;
	
			case 20:
			{
				QuestStatus status = EventParameter.instance.questStatusList.get(88);

				// The extra lines play only when quest 88 is completed or at stage 4 or later.
				// Otherwise advanceEvent goes straight on to step 21.
				if ((status.isQuestCompleted()) || (status.getQuestStage() >= 4))
				{
					walkingStage.statusIcon.clearBubble(null);

					appendText(ActorType.CHAR_SELF, R.string.event_s51_q00401_dialog20A, R.string.event_s51_q00401_dialog20B);
					fadeOut(false);
				}
				else advanceEvent(null);
			} break;
	
			case 21:
			{
				appendText(ActorType.CHAR_SELF, R.string.event_s51_q00401_dialog21);
				fadeOut(true);
			} break;
	
			case 22:
			{
				// The hero turns down before the event ends.
				walkingStage.setFacing(Direction.DOWN, true);
	
				finishEvent();
			} break;
		}
	}
}
