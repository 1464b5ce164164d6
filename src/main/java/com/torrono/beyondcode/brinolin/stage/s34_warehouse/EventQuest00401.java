/*
 * Scripts a 22-step cutscene near the warehouses with an unknown speaker, the merchant girl, the
 * mergirl and the harbor master, ending in the player's talk with the harbor master. Step 1 holds
 * the player, gives the room to the camera focus entity and stages all three actors. Later steps
 * alternate dialogue with paths for the actors, the camera and the player. Actor and player paths
 * pass a handler or listener that runs on completion. warehouseAVisited flips the vertical
 * direction of the paths in steps 11 and 16. needsTransition advances quest 91 by one stage, and
 * EventQuest00402 reads that quest back.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import app.stage.handlers.ActorSequenceListener;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.stage.DungeonScene;
import game.GameContext;
import app.text.GameHelper;
import app.inventory.MultiRoleHandler;

import org.andengine.util.color.Color;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

import quest.warehouse.WarehouseWoodPlankEvent;

public class EventQuest00401 extends EventAbstract {
	/**
	 * Set only in step 1 when the name is warehouseA, and never cleared in this class.
	 */
	public boolean warehouseAVisited;
	
	//##==================================================
	//## Constructor
	//##==================================================
	public EventQuest00401() {
		super(SceneType.STAGE);
	}
	
	@Override
    public final String getClassName() {
        return this.getClass().getName();
    }
	
	@Override
	public final boolean needsTransition() {
		// Runs before any step, so quest 91 is already one stage further while the cutscene plays.
		EventParameter.instance.questStatusList.get(91).advanceStage(1);
		return true;
	}
	
    @Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final void onStart(final String warehouseName) {
	}

	@Override
	public final void onEventRun(final int sequence, final String warehouseName) {
		// Used as the speaker argument in steps 2, 4 and 6, where the other steps pass an
		// ActorType.
		final Integer unknownSpeaker = R.string.event_actor_unknown;
		final GameContext gameContext = GameContext.instance;
		// All three actors come from casts of the current stage assets and their map layer. If
		// those are not WarehouseStageAssets and WarehouseWoodPlankEvent, these casts throw
		// ClassCastException.
		final ActorAbstract harborMaster = ((WarehouseStageAssets) gameContext.stageAssets).harborMaster;
		final ActorAbstract merchantGirl = ((WarehouseWoodPlankEvent) gameContext.stageAssets.mapLayer).merchantGirlActor;
		final ActorAbstract mergirl = ((WarehouseWoodPlankEvent) gameContext.stageAssets.mapLayer).mergirlActor;
		final GridWalker walker = gameContext.walkingStage;
		switch (sequence) {
			case 1:
				if (warehouseName.equals("warehouseA"))
					this.warehouseAVisited = true;
				
				// The room switches from the player to the camera focus here, and step 17 switches
				// it back to the walker.
				GameContext.instance.holdPlayer(walker);
				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
				GameContext.instance.cameraFocus.setPosition(793f, 900f);
				harborMaster.pauseWander();
				// moves the harbor master out of the scene
				harborMaster.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
				// The two girls stand 76 units apart at y 918 (780 and 856) and face each other,
				// each with a looping bubble.
				merchantGirl.setPosition(780f, 918f);
				merchantGirl.standWaiting(Direction.RIGHT);
				merchantGirl.actionBubble.showLooping(Integer.MAX_VALUE, null);
				mergirl.setPosition(856f, 918f);
				mergirl.pauseWander();
				mergirl.standWaiting(Direction.LEFT);
				mergirl.actionBubble.showLooping(Integer.MAX_VALUE, null);
				
				// Step 1 ends on a colour fade whose dispatcher is built on this event, not on a
				// text box.
				GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// In each dialogue step, the actor set to standWaiting is the one paired with the
				// current line, while listeners are set to standFacing.
				merchantGirl.actionBubble.setVisible(false);
				mergirl.actionBubble.setVisible(false);
				mergirl.standWaiting(Direction.LEFT);
				appendText(unknownSpeaker, R.string.event_s34_q00401_dialog2);
				fadeOut(false);
				break;
			case 3:
				merchantGirl.actionBubble.showLooping(Integer.MAX_VALUE, null);
				merchantGirl.standWaiting(Direction.RIGHT);
				mergirl.standFacing(Direction.LEFT);
				appendText(ActorType.MERCHANT_GIRL, R.string.event_s34_q00401_dialog3A, R.string.event_s34_q00401_dialog3B);
				fadeOut(false);
				break;
			case 4:
				merchantGirl.actionBubble.setVisible(false);
				merchantGirl.standFacing(Direction.RIGHT);
				mergirl.actionBubble.showLooping(Integer.MAX_VALUE, null);
				mergirl.standWaiting(Direction.LEFT);
				appendText(unknownSpeaker, R.string.event_s34_q00401_dialog4);
				fadeOut(true);
				break;
			case 5:
				merchantGirl.actionBubble.showLooping(Integer.MAX_VALUE, null);
				merchantGirl.standWaiting(Direction.RIGHT);
				final MovePath movePathDock = new MovePath(2);
				// The harbor master's path starts 240 units lower in y than the mergirl's upward
				// bubble point and ends on that point, so it arrives moving along y. Step 6 then
				// sets it to wait facing down.
				movePathDock.addPoint(mergirl.getBubbleXFromSelf(Direction.UP), mergirl.getBubbleYFromSelf(Direction.UP) - 240f);
				movePathDock.addPoint(mergirl.getBubbleXFromSelf(Direction.UP), mergirl.getBubbleYFromSelf(Direction.UP));
				harborMaster.followPath(movePathDock, new SceneActionHandler(this, 28));
				break;
			case 6:
				harborMaster.standWaiting(Direction.DOWN);
				merchantGirl.actionBubble.setVisible(false);
				merchantGirl.standFacing(Direction.UP);
				mergirl.actionBubble.setVisible(false);
				mergirl.standFacing(Direction.UP);
				appendText(unknownSpeaker, R.string.event_s34_q00401_dialog6);
				fadeOut(false);
				break;
			case 7:
				harborMaster.standFacing(Direction.DOWN);
				merchantGirl.standFacing(Direction.RIGHT);
				mergirl.standWaiting(Direction.UP);
				appendText(ActorType.MERGIRL, R.string.event_s34_q00401_dialog7);
				fadeOut(false);
				break;
			case 8:
				harborMaster.standWaiting(Direction.DOWN);
				merchantGirl.standFacing(Direction.UP);
				mergirl.standFacing(Direction.UP);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00401_dialog8);
				fadeOut(false);
				break;
			case 9:
				harborMaster.standFacing(Direction.DOWN);
				merchantGirl.standFacing(Direction.RIGHT);
				mergirl.actionBubble.showAlert(Integer.MAX_VALUE);
				mergirl.standWaiting(Direction.UP);
				appendText(ActorType.MERGIRL, R.string.event_s34_q00401_dialog9);
				fadeOut(false);
				break;
			case 10:
				mergirl.actionBubble.setVisible(false);
				mergirl.standWaiting(Direction.LEFT);
				appendText(ActorType.MERGIRL, String.format(GameHelper.getStringResource(R.string.event_s34_q00401_dialog10A),
						(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN ? GameHelper.getStringResource(R.string.event_s34_q00401_dialog10B) : GameHelper.getStringResource(R.string.event_s34_q00401_dialog10C))));
				fadeOut(true);
				break;
			case 11:
				final MovePath movePathMerchant = new MovePath(3);
				movePathMerchant.addPoint(merchantGirl.x, merchantGirl.y);
				movePathMerchant.addPoint(merchantGirl.x - 60f, merchantGirl.y);
				// The last leg moves 240 units toward larger y when warehouseA was visited, and
				// otherwise 1.40 × 240 = 336 units toward smaller y. From step 1's (780, 918), the
				// path goes to (720, 918) and then to (720, 1158) or (720, 582).
				movePathMerchant.addPoint(merchantGirl.x - 60f, merchantGirl.y + (this.warehouseAVisited ? 1.00f : -1.40f) * 240f);
				// The merchant girl's listener is built on the actor, while the mergirl's handler
				// below is built on this event.
				merchantGirl.followPath(movePathMerchant, new ActorSequenceListener(merchantGirl, 11));
				
				final MovePath movePathMergirl = new MovePath(2);
				movePathMergirl.addPoint(mergirl.x, mergirl.y);
				// The target is read from merchantGirl.x and y at this moment. With step 1's
				// positions that is (810, 918).
				movePathMergirl.addPoint(merchantGirl.x + 30f, merchantGirl.y);
				mergirl.followPath(movePathMergirl, new SceneActionHandler(this, 28));
				break;
			case 12:
				harborMaster.standWaiting(Direction.DOWN);
				mergirl.standFacing(Direction.UP);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00401_dialog12);
				fadeOut(false);
				break;
			case 13:
				harborMaster.standFacing(Direction.DOWN);
				mergirl.actionBubble.showSweat(Integer.MAX_VALUE);
				mergirl.playWalkAnimation(Direction.DOWN, 2);
				appendText(ActorType.MERGIRL, R.string.event_s34_q00401_dialog13);
				fadeOut(true);
				break;
			case 14:
				mergirl.actionBubble.setVisible(false);
				final MovePath movePathMerging = new MovePath(3);
				movePathMerging.addPoint(mergirl.x, mergirl.y);
				// The three points form an L: first along x to the merchant girl's column, then
				// along y onto her current point. The handler receives both the harbor master and
				// the mergirl.
				movePathMerging.addPoint(merchantGirl.x, mergirl.y);
				movePathMerging.addPoint(merchantGirl.x, merchantGirl.y);
				mergirl.followPath(movePathMerging, new MultiRoleHandler(this, harborMaster, mergirl, 3));
				break;
			case 15:
				harborMaster.actionBubble.showOnce(null);
				// Reusing harborMaster.facing keeps whatever direction the harbor master was left
				// in.
				harborMaster.standWaiting(harborMaster.facing);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00401_dialog15);
				fadeOut(true);
				break;
			case 16:
				harborMaster.standFacing(harborMaster.facing);
				// background is the same camera focus entity. It glides from its current y to 880
				// over a duration of 0.6 with no callback, while the player's path carries the
				// handler.
				final Entity background = GameContext.instance.cameraFocus;
				final MovePath movePathReturn = new MovePath(2);
				movePathReturn.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				movePathReturn.addPoint(GameContext.instance.cameraFocus.x, 880f);
				background.registerEntityModifier(new MoveAction(0.6f, movePathReturn));
				final MovePath movePathWalker = new MovePath(3);
				// The player starts 100 units left of the harbor master's left bubble point. The y
				// offset is the reverse of step 11: warehouseAVisited gives y − 240, otherwise y +
				// 240. The path then runs along y and finally 100 units right onto the point.
				movePathWalker.addPoint(harborMaster.getBubbleXFromSelf(Direction.LEFT) - 100f, harborMaster.getBubbleYFromSelf(Direction.LEFT) - (this.warehouseAVisited ? 1 : -1) * 240f);
				movePathWalker.addPoint(harborMaster.getBubbleXFromSelf(Direction.LEFT) - 100f, harborMaster.getBubbleYFromSelf(Direction.LEFT));
				movePathWalker.addPoint(harborMaster.getBubbleXFromSelf(Direction.LEFT), harborMaster.getBubbleYFromSelf(Direction.LEFT));
				walker.startPath(movePathWalker, new SceneActionHandler(this, 28));
				break;
			case 17:
				// Hands the room back to the walker once the step 16 walk completes, undoing step
				// 1's switch to the camera focus.
				DungeonScene.instance.setCurrentRoom(walker);
				// Steps 17 to 21 alternate harbor master and player lines. getTalkFacing is
				// queried in every step rather than stored.
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				// Re-applies the player's current facing without turning, whereas the player's own
				// lines use playActionAnimation.
				walker.setFacing(walker.facing, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00401_dialog17);
				fadeOut(false);
				break;
			case 18:
				harborMaster.standFacing(harborMaster.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_NAME, R.string.event_s34_q00401_dialog18);
				fadeOut(false);
				break;
			case 19:
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00401_dialog19A, R.string.event_s34_q00401_dialog19B);
				fadeOut(false);
				break;
			case 20:
				harborMaster.standFacing(harborMaster.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_NAME, R.string.event_s34_q00401_dialog20);
				fadeOut(false);
				break;
			case 21:
				harborMaster.standWaiting(harborMaster.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00401_dialog21A, R.string.event_s34_q00401_dialog21B, R.string.event_s34_q00401_dialog21C);
				fadeOut(true);
				break;
			case 22:
				harborMaster.standFacing(harborMaster.getTalkFacing());
				// Registers a default hot spot on the harbor master that carries EventQuest00402's
				// class name. The player's tile coordinates are then updated to match the pixel
				// walk before the event finishes.
				harborMaster.createDefaultHotSpot(EventQuest00402.class.getName(), null);
				walker.updateTileCoords();
				finishEvent();
				break;
		}
	}
}
