/*
 * Plays the arrival scene after a Dream Land run: the player comes out of a portal, the Dream
 * Queen greets them according to how the run ended, and dungeonScore is checked against
 * LorraTraThroneStageAssets.rewardThresholds to give the next reward tier. Stage 7 derives
 * rewardIndex and rewardReady from the saved DREAM_LAND_LastRewardIndex flag. Stages 10, 11, 14
 * and 16 read those two fields, and stage 12 uses the item built in stage 11, so stage 7 must run
 * first. A qualifying tier is saved in stage 7 before the item is given; if the inventory cannot
 * hold it, stage 16 records it in DREAM_LAND_PendingRewardIndex.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.engine.options.EngineOptions;
import org.andengine.util.color.Color;

import entity.Entity;

import modifier.ScaleEffect;

/**
 * Event - The Player arrives through a Portal and the Dream Queen hands out the reward for the dungeon score.
 */

public class Event3002B extends EventAbstract {

	public Event3002B() {
		super(SceneType.STAGE);
	}

	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent() {
		return true;
	}

	/**
	 * Integer.MIN_VALUE means no tier has been determined yet. Integer.MAX_VALUE means the last
	 * tier was already claimed. Any other value indexes rewardThresholds.
	 */
	public int rewardIndex = Integer.MIN_VALUE;
	public boolean rewardReady = false;        	//Whether, or not the Player currently has a reward that it can Claim.
	/**
	 * Built in stage 11 and handed out in stage 12.
	 */
	public InventoryItem item;

	@Override
	public boolean needsTransition() {
		// Calling this starts Event3004 as a side effect, then reports that no transition is
		// needed.
		GameContext.instance.startEvent(21, Event3004.class.getName(), null);
		return false;
	}

	@Override
	public void onStart(String previousScene) {
	}

	@Override
	public void onEventRun(int eventStage, String modeType) {
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		LorraTraThroneStageAssets stageAssets = (LorraTraThroneStageAssets) gameContext.stageAssets;
		DungeonParameter dungeonParameter = DungeonParameter.instance;
		int dungeonScore = dungeonParameter.dungeonScore;
		
		switch (eventStage) {
			case 1:		//Place the hidden Player and fade in
				gameContext.inputController.disable();
				// The player is placed and hidden during the fade-in, so nothing shows until stage
				// 2.
				walkingStage.placeAt(324, 354, 2, 3);
				walkingStage.setInEvent(true);
				walkingStage.visible = false;														//Hide the Player
				
				GameContext.instance.stageHud.fadeColor(1.50f, Color.b, new CallbackDispatcher(5, this, null));

				break;

			case 2:		//Portal Up and Get Ready
				walkingStage.visible = true;
				// Made visible but with alpha 0, so the player is on screen yet transparent when
				// the portal opens.
				walkingStage.setAlpha(0);
				walkingStage.setFacing(Direction.DOWN, true);

				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();

				//Show the Portal
				Entity portal = gameContext.portalSprite;
				portal.visible = true;
				portal.setAlpha(1);
				gameContext.portalSprite.animate(150, new int[]{3,4,5,6,7}, 0, new DungeonSceneTask(this, 25));

				break;

			case 3:		//Animate Player
				gameContext.portalSprite.animate(150, new int[]{8, 9, 10}, Integer.MAX_VALUE, null);
				walkingStage.setFacing(Direction.DOWN, true);
				walkingStage.registerEffect(new ScaleEffect(1.6f, new EventCallback(this,6), EasingFunction.sineOut(), 0));

				break;

			case 4:		//Portal Down and Disappear
				CommonAssets.getEffect(CommonEffectType.PORTAL_CLOSE).play();
				gameContext.portalSprite.animate(150, new int[]{7,6,5,4,3}, 0, new DungeonSceneTask(this, 25));
				// Input, disabled in stage 1, comes back while the portal closes rather than at
				// the end of the event.
				gameContext.inputController.enable();
				break;
				
			case 5:		//Wait for End of Portal Effect
				AnimatedSprite portalSprite = gameContext.portalSprite;
				portalSprite.animationRunning = false;		//Set Paused
				portalSprite.visible = false;		//Set Invisible

				delay(0.5f, new CallbackDispatcher(5, this, null));


				break;

			case 6:		//Greeting, depending on how the last run ended
				walkingStage.setFacing(Direction.UP, true);
				stageAssets.playAnimation(1, null);
				// A fainted run takes precedence and picks 6C even if the maximum level was
				// reached. Reaching or passing the maximum gives 6A, and anything else gives 6B.
				if (dungeonParameter.dungeonScoreIsFainted) {
					this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog6C);
				}else if(dungeonParameter.getCurrentDungeonLevel() >= DungeonParameter.instance.getMaxDungeonLevel()){
					this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog6A);
				}
				else{
					this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog6B);
				}

				this.fadeOut(false);
				break;

			case 7:		//Determine Current Reward Index
				//current/next reward
				int current = QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_LastRewardIndex.getValue();
				int score = DungeonParameter.instance.dungeonScore;

				// Scores under 2000 get only dialog 7 and skip the tier logic, leaving rewardIndex
				// and rewardReady unchanged.
				if (score < 2000) {
					this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog7);
					this.fadeOut(false);
				}else{

					// A saved index equal to the last one means every tier is claimed. The
					// MAX_VALUE marker lets stages 10 and 14 avoid indexing rewardThresholds.
					if (current == LorraTraThroneStageAssets.rewardThresholds.length - 1) {			//Reached Max
						this.rewardIndex = Integer.MAX_VALUE;
						this.rewardReady = false;
					}else{
						this.rewardIndex = Integer.MIN_VALUE;

						// The first tier is claimed only if the score reaches rewardThresholds[0];
						// otherwise index 0 stays as the goal with rewardReady false.
						if (current == Integer.MIN_VALUE && (score >= LorraTraThroneStageAssets.rewardThresholds[0])) {		//Have not Initialized, and can Claim
							this.rewardIndex = 0;
							this.rewardReady = true;
							QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_LastRewardIndex.setValue(0);
						}else if (current == Integer.MIN_VALUE) {																			//Have not Initialized, and cannot Claim
							this.rewardIndex = 0;
							this.rewardReady = false;
						}else {
							// Only the tier right after the last claimed one is checked, so a run
							// claims at most one tier even if its score passes several thresholds.
							// With current 1 and a score at or above rewardThresholds[2], this
							// gives rewardIndex 2, rewardReady true and flag 2; a lower score
							// gives index 2 with rewardReady false.
							int next = current + 1;

							int nextThreshold = LorraTraThroneStageAssets.rewardThresholds[next];
							if (score >= nextThreshold) {			//Next is Ready
								this.rewardIndex = next;
								this.rewardReady = true;
								// The flag is saved as soon as the tier qualifies, before the item
								// is built or given.
								QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_LastRewardIndex.setValue(next);		//Save
							}else if (score < nextThreshold) {		//Next Not Ready
								this.rewardIndex = next;
								this.rewardReady = false;
							}
						}
					}

					setCounterAndRun(10, null);
				}
				
				break;

			case 8:		//End Event
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog8);
				this.fadeOut(false);
				break;

			case 9:		//Finish Event
				finishEvent();
				break;
				
			case 10:	//Reward State
				if (rewardIndex == Integer.MAX_VALUE) {
					this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog10A, R.string.event_s30_3002B_dialog10B);		//Maxed				
				}else if (!rewardReady) {
					EngineOptions.ScreenOrientation orientation = CommonUtils.screenOrientation;
					// The shown gap is the goal threshold minus this run's score: with a threshold
					// of 5000 and a score of 3200, the text gets 1800, formatted by
					// EffectHelper.formatLong.
					this.appendText(ActorType.DREAM_QUEEN, String.format(GameHelper.getStringResource(R.string.event_s30_3002B_dialog10C), EffectHelper.formatLong(LorraTraThroneStageAssets.rewardThresholds[rewardIndex] - dungeonScore)), R.string.event_s30_3002B_dialog10D);		//Not Ready
				}else {
					ActorType type = ActorType.DREAM_QUEEN;
					this.appendText(type, R.string.event_s30_3002B_dialog10E);			// Ready to Claim
				}
				
				this.fadeOut(true);
				break;
				
			case 11:	//Lunge Forward
				stageAssets.playAnimation(0, null);
				
				// When no tier is ready, Integer.MAX_VALUE is passed. The item is used right away,
				// so createReward must return one for that value too.
				this.item = LorraTraThroneStageAssets.createReward(rewardReady ? rewardIndex : Integer.MAX_VALUE);
				
				//Check if has room for Item, set flag as needed
				if ((item.getInventoryType() != InventoryType.TOKEN_ATTIRE && item.getInventoryType() != InventoryType.TOKEN_SACK_ADD) && !InventoryParameter.instance.canFitInInventory(item)) {
					setCounterAndRun(16, null);
				}else{
					walkingStage.lunge(Direction.UP, 30, new CallbackDispatcher(5, this, null));
				}
				
				break;
				
			case 12:	//Clean up Lunge and Gift Item
				walkingStage.statusIcon.startAnimation(Integer.MAX_VALUE, null);

				// ChocoBox items are added like the default case but are also marked as
				// discovered, and their dialog gets a retrofit2.j_2 task instead of a
				// CallbackDispatcher.
				switch (item.getInventoryType()) {
					case ITEM_FD_ChocoBox: {
						this.showItemObtained(null, item, new retrofit2.j_2(this, 23));
						InventoryParameter.instance.addToInventory(item);
						GeneralParameter.current.discoverCombinations(new InventoryType[]{item.getInventoryType()});
						break;
					}
					case TOKEN_ATTIRE: {
						// The attire granted is always CAT_MASCOT, whichever tier produced the
						// token.
						AttireType attireType = AttireType.CAT_MASCOT;

						showAttireObtained(attireType, new CallbackDispatcher(5, this, null));

						DrawerParameter.instance.unlockAttire(attireType);		//Enable the Attire
						break;
					}
					case TOKEN_SACK_ADD: {
						this.showSackAdd(new CallbackDispatcher(5, this, null));
						// A sack token adds an inventory slot instead of putting an item in the
						// inventory.
						GeneralParameter.current.upgradeInventorySlot();
						break;
					}
					default: {
						this.showItemObtained(null, item, new CallbackDispatcher(5, this, null));
						InventoryParameter.instance.addToInventory(item);
						break;
					}
				}

				break;
				
			case 13:	//Return to Normal
				walkingStage.statusIcon.setVisible(false);
				
				walkingStage.recoil(Direction.DOWN, 30, new CallbackDispatcher(5, this, null));
				break;
				
			case 14:	//End Event
				stageAssets.playAnimation(1, null);
				
				// Both a claim of the last tier and an already-maxed state name the default reward
				// with 14B; only the fresh claim also shows 14A.
				if (rewardIndex == LorraTraThroneStageAssets.rewardThresholds.length - 1 && rewardReady) {		//Reached Max
					this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog14A, String.format(GameHelper.getStringResource(R.string.event_s30_3002B_dialog14B), LorraTraThroneStageAssets.defaultReward.getItemName(2)));		//Last Reward Index
				}else if (rewardIndex == Integer.MAX_VALUE) {
					this.appendText(ActorType.DREAM_QUEEN, String.format(GameHelper.getStringResource(R.string.event_s30_3002B_dialog14B), LorraTraThroneStageAssets.defaultReward.getItemName(2)));
				}else {
					// After a claim the goal is the following tier; otherwise it is the unmet one.
					// Claiming index 1 shows rewardThresholds[2], and an unready index 2 also
					// shows rewardThresholds[2]. The first branch keeps rewardIndex + 1 inside the
					// array.
					int next = rewardReady ? rewardIndex + 1 : rewardIndex;
					
					EngineOptions.ScreenOrientation orientation = CommonUtils.screenOrientation;
					this.appendText(ActorType.DREAM_QUEEN, String.format(GameHelper.getStringResource(R.string.event_s30_3002B_dialog14C), EffectHelper.formatLong(LorraTraThroneStageAssets.rewardThresholds[next])));
				}
				
				this.fadeOut(false);
				break;
				
			case 15:
				setCounterAndRun(8, null);
				break;
				
			case 16:	//Inventory Full - Set Flag to make item available later
				// This stores the same value passed to createReward in stage 11, so it records
				// exactly the reward that could not be given. The last-claimed flag was already
				// advanced in stage 7.
				QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_PendingRewardIndex.setValue(rewardReady ? rewardIndex : Integer.MAX_VALUE);
				
				stageAssets.playAnimation(5, new CallbackDispatcher(5, this, null));
				break;
				
			case 17:	//End Event
				stageAssets.playAnimation(1, null);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3002B_dialog17A, R.string.event_s30_3002B_dialog17B);
				this.fadeOut(false);
				break;
				
			case 18:	//Finish Event
				finishEvent();
				break;
		}
	}
}
