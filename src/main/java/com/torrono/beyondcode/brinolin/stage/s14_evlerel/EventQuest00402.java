/*
 * Plays the scripted follow-up in the EvleRel scene for quest entry 3. Lucas and the player are
 * placed and walked in, and Lucas leaves along a path and comes back. Items are then exchanged,
 * quest items are turned in and rewards are shown. Each counter value is one step, and movements
 * and bubbles call back into this event to continue. The final step installs a hotspot on Lucas
 * that starts EventQuest00403 with "guild_town", and needsTransition passes 6 to advanceStage on
 * every call.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.battle.effect.EffectHelper;
import app.dialog.DelayedCallback;
import app.evlerel.EvleRelQuest3Scene;
import game.GameContext;
import app.stage.WalkingStage;
import billing.MultiCallback;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import org.andengine.util.color.Color;
import motion.MovePath;

public class EventQuest00402 extends EventAbstract {

	public final QuestStatus questStatus;
	
	public EventQuest00402(){
		super(SceneType.STAGE);
		final EventParameter eventParam = EventParameter.instance;
		this.questStatus = eventParam.questStatusList.get(3);
	}
	
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent(){
		return true;
	}
	
	/**
	 * Unlike EventQuest00401, the stage advance is unconditional.
	 */
	@Override
	public final boolean needsTransition(){
		this.questStatus.advanceStage(6);
		return true;
	}
	
	@Override
	public final void onStart(final String param) {
		
	}

	@Override
	public final void onEventRun(final int counter, final String selectedOption) {
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		// The map layer is cast on every step. EventQuest00401 starts this event only when
		// inEvleRel is set, which happens only when the guild_town NPC (an EvleRelQuest3Scene
		// layer) was chosen.
		final EvleRelQuest3Scene scene = (EvleRelQuest3Scene)context.stageAssets.mapLayer;
		final ActorAbstract npc = scene.lucas;
		final QuestStatus questStatus = this.questStatus;
		
		switch (counter) {
			case 1:
				npc.setPosition(580, 258);
				
				final Direction facing = Direction.LEFT;
				// The player is placed at Lucas's bubble position on his LEFT side, after Lucas is
				// fixed at (580, 258).
				walker.setPosition(npc.getBubbleXFromSelf(facing), npc.getBubbleYFromSelf(facing));
				
				MovePath goodMovePath = new MovePath(2);
				// The player's path starts 200 to the left of the placed spot and ends on it.
				// Lucas's path likewise runs from x 480 to his spot at 580, both at y 258.
				goodMovePath.addPoint(walker.x - 200, walker.y);
				goodMovePath.addPoint(walker.x, walker.y);
				
				walker.startPath(goodMovePath, null);
				
				goodMovePath = new MovePath(2);
				goodMovePath.addPoint(480, 258);
				goodMovePath.addPoint(580, 258);
				
				npc.followPath(goodMovePath, new MultiCallback(6, this, npc));
				
				context.stageHud.fadeColor(0.5f, Color.b, null);
				
				break;
			case 2:
				npc.standWaiting(Direction.LEFT);
				this.appendText(
					ActorType.LUCAS,
					R.string.event_s14_q00402_dialog2);
				this.fadeOut(true);
				break;
			case 3:
				// From Lucas's current spot the path goes to x 628 on the same row, then along x
				// 628 through y 226 to y 178.
				final MovePath exitPath = new MovePath(4);
				exitPath.addPoint(npc.x, npc.y);
				exitPath.addPoint(628, npc.y);
				exitPath.addPoint(628, 226);
				exitPath.addPoint(628, 178);
				
				npc.followPath(exitPath, new DelayedCallback(this, walker, npc, 27));
				break;
			case 4:
				this.runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
				break;
			case 5:
				npc.setVisible(true);
				
				((EvleRelStageAssets)context.stageAssets).setDoorOpen(true);
				
				// Retraces the exit path in reverse, ending at (580, 258), the spot set in case 1.
				final MovePath returnPath = new MovePath(4);
				returnPath.addPoint(628, 178);
				returnPath.addPoint(628, 226);
				returnPath.addPoint(628, 258);
				returnPath.addPoint(580, 258);
				
				npc.followPath(returnPath, new MultiCallback(7, this, walker));
				break;
			case 6:
				npc.standWaiting(Direction.LEFT);
				this.appendText(
					ActorType.LUCAS,
					R.string.event_s14_q00402_dialog6);
				this.fadeOut(true);
				break;
			case 7:
				npc.standFacing(Direction.LEFT);
				
				// Cases 7 to 9: the player lunges 10 along its facing, receives one item of the
				// first required item's type, then recoils 10 the opposite way.
				walker.lunge(walker.facing, 10, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				walker.statusIcon.show(Integer.MAX_VALUE, null);
				
				this.giveItemOfType(questStatus.getRequiredItems()[0].getInventoryType(), 1, true);
				break;
			case 9:
				walker.recoil(walker.facing.getOpposite(), 10, new CallbackDispatcher(5, this, null));
				break;
			case 10:
				walker.statusIcon.setVisible(false);
				npc.actionBubble.show(0, new CallbackDispatcher(5, this, null));
				npc.playWalkAnimation(Direction.DOWN, 1);
				break;
			case 11:
				npc.actionBubble.setVisible(false);
				
				npc.advanceToward(npc.getTalkFacing(), 10, new CallbackDispatcher(5, this, null));
				break;
			case 12:
				// Called twice with the two flags swapped, (true, false) then (false, true). The
				// reward items are then shown in a chain starting at index 0.
				questStatus.tryTurnInItems(true, false);
				questStatus.tryTurnInItems(false, true);
				
				walker.statusIcon.show(Integer.MAX_VALUE, null);
				
				this.showItemsGivenChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
				break;
			case 13:
				npc.retreatFrom(npc.getTalkFacing().getOpposite(), 10, new CallbackDispatcher(5, this, null));
				break;
			case 14:
				EffectHelper.showAndRefreshActor(walker.statusIcon, false, npc);
				
				this.appendText(
					ActorType.LUCAS,
					R.string.event_s14_q00402_dialog14A,
					R.string.event_s14_q00402_dialog14B);
				this.fadeOut(false);
				break;
			case 15:
				EffectHelper.setDirectionAndRefresh(walker.facing, npc, walker);
				
				this.appendText(
					ActorType.CHAR_SELF,
					R.string.event_s14_q00402_dialog15);
				this.fadeOut(true);
				break;
			case 16:
				final MovePath enterPath = new MovePath(2);
				enterPath.addPoint(walker.x, walker.y);
				// Mirrors the walk-in from case 1, moving the player 200 back to the left of where
				// it stands.
				enterPath.addPoint(walker.x - 200, walker.y);
				
				walker.startPath(enterPath, new SceneActionHandler(this, 28));
				break;
			case 17:
				this.appendText(
					ActorType.CHAR_SELF,
					R.string.event_s14_q00402_dialog17);
				this.fadeOut(true);
				break;
			case 18:
				// The "guild_town" string matches the case EventQuest00403.getActor uses to find
				// this scene's Lucas. updateTilePosition then syncs the player's tile after the
				// pixel moves.
				npc.createDefaultHotSpot(EventQuest00403.class.getName(), "guild_town");
				
				walker.updateTilePosition();
				
				this.finishEvent();
				break;
		}
	}
}
