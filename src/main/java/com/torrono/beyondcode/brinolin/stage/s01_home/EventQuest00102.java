/*
 * Runs a short scene in which the familiar walks up to the player, says one of three random lines
 * naming the small healing item, and walks back, but only while quest 0's progress is exactly 6,
 * the value EventQuest00101.needsTransition writes. onEventRun rereads that progress on every
 * call: at 6 it performs the step given by counter (1 to 5), above 6 it finishes at once, and
 * below 6 it does nothing. savedX and savedY carry the familiar's start position from step 2 to
 * step 4, so step 4 needs step 2 to have run on the same instance. needsTransition registers
 * Event102A once progress is past 6.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import app.home.events.FamiliarHomeStage;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

public class EventQuest00102 extends EventAbstract {

	public static final InventoryType healingItem = InventoryType.ITEM_PT_HealingSmall;
	public float savedX;
	public float savedY;
	
	public EventQuest00102() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		EventParameter stateParams = EventParameter.instance;
		
		if(stateParams.questStatusList.get(0).getProgress() > 6) {
			GameContext.instance.registerEvent(1, Event102A.class.getName(), null);
		}
		
		return true;
	}

	@Override
	public final void onStart(String caller) { }

	@Override
	public final void onEventRun(int counter, String choice) {
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		ActorAbstract renton = ((FamiliarHomeStage) gameContext.stageAssets.mapLayer).familiar;
		
		EventParameter eventState = EventParameter.instance;
		
		if(eventState.questStatusList.get(0).getProgress() == 6) {
			if(counter == 1) {
				renton.standFacing(Direction.DOWN);
				renton.actionBubble.playOnce(new CallbackDispatcher(5, this, null));
			}
			else if(counter == 2) {
				walkingStage.setFacing(Direction.UP, true);
				
				// Line the familiar up centred just above the player
				final float targetX = walkingStage.x + (walkingStage.getWidth() - renton.getWidth()) * 0.5f;
				// Sets the target y to the player's y minus the value from the familiar's getHeight(),
				// putting the familiar just above the player.
				final float targetY = walkingStage.y - renton.getHeight();
				
				this.savedX = renton.x;
				this.savedY = renton.y;
				// The path goes sideways first, then vertically; for example, a familiar at
				// (200,50), a player at x 100, y 300 and width 32, and a familiar of width 24 and
				// height 40 give the points (200,50), (104,50) and (104,260).
				final MovePath movePlayer = new MovePath(3);
				movePlayer.addPoint(renton.x, renton.y);
				movePlayer.addPoint(targetX, renton.y);
				movePlayer.addPoint(targetX, targetY);
				renton.followPath(movePlayer, new SceneActionHandler(this, 28));
			}
			else if(counter == 3) {
				renton.standWaiting(Direction.DOWN);
				( ( GruffActor )renton ).overlay.enabled = true;
				renton.actionBubble.show( null );
				
				// If randomInt yields a value outside 0 to 2, no line is appended, but fadeOut
				// still runs.
				switch(CommonUtils.randomInt(0, 2)) {
					case 0:
						appendText(ActorType.FAMILIAR, String.format(GameHelper.getStringResource(R.string.event_s01_q00102_dialog3A), healingItem.getItemName(2)));
						break;
					case 1:
						appendText(ActorType.FAMILIAR, String.format(GameHelper.getStringResource(R.string.event_s01_q00102_dialog3B), healingItem.getItemName(2)));
						break;
					case 2:
						appendText(ActorType.FAMILIAR, String.format(GameHelper.getStringResource(R.string.event_s01_q00102_dialog3C), healingItem.getItemName(2)));
						break;
				}
				
				fadeOut(true);
			}
			else if(counter == 4) {
				final MovePath movePlayer = new MovePath(3);
				movePlayer.addPoint(renton.x, renton.y);
				// Reverses step 2's route: vertically back to savedY first, then sideways to
				// savedX.
				movePlayer.addPoint(renton.x, this.savedY);
				movePlayer.addPoint(this.savedX, this.savedY);
				renton.followPath(movePlayer, new SceneActionHandler(this, 28));
			}
			else if(counter == 5) {
				( ( GruffActor )renton ).overlay.enabled = false;
				renton.actionBubble.setVisible( false );
				renton.standFacing(Direction.RIGHT);
				walkingStage.setFacing(Direction.DOWN, true);
				
				finishEvent();
			}
		}
		else if(eventState.questStatusList.get(0).getProgress() > 6) {
			finishEvent();
		}
	}
}
