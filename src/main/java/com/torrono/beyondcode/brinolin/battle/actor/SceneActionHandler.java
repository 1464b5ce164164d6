/*
 * One handler type serves many unrelated callbacks, and actionType picks the branch in each of
 * them. actionTarget is cast to whatever class that branch expects, so a mismatched pair throws
 * ClassCastException. onAnimationFinished handles types 1, 4 to 12, 14 and 16 to 18, and treats
 * any other type as a pending popup action. onAnimationStarted plays a level-up sound only for
 * types outside that set. onComplete and onStart cover the other types (0, 2, 3, 13, 15, 19, 22 to
 * 28), and onComplete's default ends a dungeon event. onActionEvent always expects a
 * DungeonSceneTask that wraps a RolodexArrowButton.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import android.os.SystemClock;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.actor.doll.DollActorAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.doll.TarotDollActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.AbstractBattleSprite;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.PendingAction;
import com.torrono.beyondcode.brinolin.common.PopupPanel;
import com.torrono.beyondcode.brinolin.common.RolodexArrowButton;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.SceneTimerTask;
import com.torrono.beyondcode.brinolin.event.Event001;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventD01;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.control.BattleScene;
import events.ActionEvent;
import events.ActionEventListener;
import app.inventory.InventoryScene2;
import game.GameContext;
import app.stage.StageHud;
import tasks.SceneTask;

import org.andengine.util.color.Color;

public final class SceneActionHandler      implements ActionListener, AnimationListener, ActionEventListener, SceneTask {
	
   public final int actionType;
   public final Object actionTarget;


	/**
	 * type must match the class of target that the corresponding branch casts to.
	 */
	public SceneActionHandler(Object target, int type) {
		actionType = type;
		actionTarget = target;
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite sprite, int spriteIndex, 
		int oldSpriteIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite sprite, int spriteCount, 
		int currentIndex) {
	}
	
	@Override
	public void onAnimationFinished(AnimatedSprite sprite) {
	
		
		switch (actionType) {
	
			case 1:
			{		
				SpiderBabyActor actor = (SpiderBabyActor)actionTarget;
				// Cases 1, 5, 6, 7 and 10 reset the turn only when actionDone is set. If the
				// animation ends before the action is marked done, the turn stays open.
				if(actor.actionDone) {
					actor.resetTurn();
				}
				break;
			}	
			case 4:
			{					
				((StingerQueenActor)actionTarget).playSkillAnimation(null, true);
				break;
			}	
			case 5:
			{
				EnemyAbstract actor = (EnemyAbstract)actionTarget;
				if(actor.actionDone) {
					actor.resetTurn();
				}
				break;
			}	
			case 6:
			{
				VariantEnemy actor = (VariantEnemy)actionTarget;
				if(actor.actionDone) {
					actor.resetTurn();
				}
				break;
			}	
			case 7:
			{
				MultiFormEnemy actor = (MultiFormEnemy)actionTarget;
				if(actor.actionDone) {
					actor.resetTurn();
				}
				break;
			}			
			// Restarts the looping frames 28, 29, 30, 29, then plays the skill animation with a
			// null listener.
			case 8:
			{		
				((VariantEnemy)actionTarget).applyScaledValue(150L, new int[] {28,29,30,29},  Integer.MAX_VALUE, true, null);			
				
				((VariantEnemy)actionTarget).playSkillAnimation(null, true);
				

				break;	
			}	
			case 9:
			{					
				TribesElderEnemy elder = (TribesElderEnemy)actionTarget;
				// Pins the elder on frame 28 before the skill animation starts.
				elder.body.setFrame(28);
				elder.playSkillAnimation(null, true);
				break;
			}		
			case 10:
			{					
				TribesmanEnemy2 actor = (TribesmanEnemy2)actionTarget;
				
				if(actor.actionDone) {
					actor.resetTurn();
				}
				
				break;
			}			
			case 11:
			{
				((TribesmanActor)actionTarget).playSkillAnimation(null, true);
				break;
			}		
			case 12:
			{	
				final DungeonSceneTask task = (DungeonSceneTask)actionTarget;
				// Unwraps two layers: the task's target is a CompletionActionHandler, and its
				// owner's turn is reset. Unlike cases 1 and 5, there is no actionDone check.
				final CompletionActionHandler handler = (CompletionActionHandler)task.target;
				handler.owner.resetTurn();
				break;
			}				
			case 14:
			{
				final WolfActor enemy = (WolfActor)actionTarget;
				
				enemy.applyScaledValue(150L, new int[] {26,27},  Integer.MAX_VALUE, true, null);
				
				enemy.playSkillAnimation(null, true);
	
				break;
			}
			case 16:
			{
				final DollActorAbstract doll = (TarotDollActor)actionTarget;
				// Cases 16 and 17 behave the same: the turn resets only if the doll is ready.
				if(doll.ready) {
					doll.resetTurn();
				}
				break;
			}
			case 17:
			{
				final DollActorAbstract doll = (TarotDollActor)actionTarget;
				if(doll.ready) {
					doll.resetTurn();
				}
				break;
			}
			case 18:
			{
				
				final SoundCallback cb = (SoundCallback)actionTarget;
				
				final ActionBubble actor =  cb.owner;
				
				// Restarts the bubble frames 14, 13, 14, 15 at 250L with a fresh callback from
				// ActionBubble.newCallback.
				actor.startAnimation(250L, new int[] {14, 13, 14, 15}, Integer.MAX_VALUE, ActionBubble.newCallback(actor, null));
					
				break;
			}
			default:
			{
				// Field b of the target holds the PendingAction. The panel's busy flag is cleared
				// before the listener runs, so the listener finds the panel free.
				final PendingAction action = (PendingAction)((androidx.activity.i_2)actionTarget).b;
				((PopupPanel)action.panel).state.busy = false;
				final ActionListener listener = (ActionListener)action.listener;
				// With no listener, clearing busy is the only effect.
				if(listener != null) {
					listener.onComplete();
				}
				break;
			}
		}
		
		
	}

	@Override
	public void onActionEvent(ActionEvent event) {		
		final DungeonSceneTask task = (DungeonSceneTask)actionTarget;
		final RolodexArrowButton button = (RolodexArrowButton)task.target;
		// Shows the digit's stored value on its sprite, then unlocks the rolodex.
		button.rolodex.digitSprites[button.digitIndex].setCurrentTileIndex(button.rolodex.digitValues[button.digitIndex]);
		final RolodexArrowButton button2 = (RolodexArrowButton)task.target;
		button2.rolodex.setLocked(false);		
	}

	@Override
	public void onAnimationStarted(AnimatedSprite sprite, int currentIndex) {
		
		switch(actionType) {
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 14:
			case 16:
			case 17:
			case 18:
			{
				break;
			}
			default:
			{
				// Only types that fall to the default branch of onAnimationFinished play the ding
				// when the animation starts.
				CommonAssets.getEffect(CommonEffectType.LEVEL_UP_DING).play();
				break;
			}
		}
		
	}

	@Override
	public void onComplete() {
		switch (actionType) {
	
			case 0:
			{		
				((SnailRollEnemy)actionTarget).resetTurn();
				
				break;
			}	
			case 2:
			{
				SquidBabyActor actor = (SquidBabyActor)actionTarget;
				// Only marks the squid as charged; its turn is not reset here.
				actor.charged = true;
	
				break;
			}	
			case 3:
			{					
				((BattleEnemy)actionTarget).resetTurn();
				
				break;
			}	
			case 13:
			{
				final VariantEnemy enemy = (VariantEnemy)actionTarget;
				enemy.playSkillAnimation(null, true);

				break;
			}	
			case 15:
			{
				final ZombieEnemy enemy = (ZombieEnemy)actionTarget;
				enemy.resetTurn();
				break;
			}
			case 19:
			{
				final AbstractBattleSprite sprite = (AbstractBattleSprite)actionTarget;
				
				// onIdle runs before busy is cleared.
				sprite.onIdle();
				
				sprite.busy = false;
				
				break;
			}
			case 22:
			{
				final ChestLootDialog dialog = (ChestLootDialog)actionTarget;
				
				final DungeonScene scene = DungeonScene.instance;
				
				// An empty chest closes the dialog. Otherwise the slots refresh, the sack-full
				// message shows and the dialog stops being busy.
				if(scene.chestProp.isEmpty()) {
					dialog.hide();
				}
				else {
					dialog.refreshSlots();
		   		dialog.showSackFullMessage();
			  		dialog.setBusy(false);
			  	}
			  		
			  	
			  	
				break;
			}
			case 23:
			{
				final DungeonScene scene = (DungeonScene)actionTarget;
				
				// The result box reads the battle scene's music, as the fought encounter's end makes it (EncounterCallback).
				if (BattleScene.instance == null) {
					BattleScene.instance = new BattleScene();
				}
				// The encounter's lock (fadeReturnTo) is freed; the box keeps the walker paused until it closes.
				scene.playerSprite.inputLocked.set(false);
				scene.uiRoot.controlPanel.setVictory(true);
			   
				break;
			}
			case 24:
			{
				final InventoryCallerType type = (InventoryCallerType)actionTarget;
				
				// Map select opens MAP and skill-up opens STATS. Any other caller, null included,
				// opens SACK.
				if(type == InventoryCallerType.DUNGEON_MAPSELECT) {
					InventoryScene2.show(SceneType.DUNGEON, InventoryScreenType.MAP, type);
				}
				else if(type == InventoryCallerType.DUNGEON_SKILLUP) {
					InventoryScene2.show(SceneType.DUNGEON, InventoryScreenType.STATS, type);
				}
				else {   				   				
  					InventoryScene2.show(SceneType.DUNGEON, InventoryScreenType.SACK, type);
  				}
  				
				break;
			}
			case 25:
			{
				final long now = SystemClock.elapsedRealtime();
				final SceneTimerTask task = (SceneTimerTask)actionTarget;
				final DungeonMapScene scene = (DungeonMapScene)task.screen;
				
				// Milliseconds become seconds. Started 1.2 s ago gives a fadeDelay of 1.8; 4 s ago
				// gives 0, so elapsed time plus fadeDelay is never below 3 s.
				final float difference = (float)((now - task.startTime) / 1000.0);
				
				if (difference < 3.0F) {
					scene.fadeDelay = 3.0F - difference;
				}
				else {
					scene.fadeDelay = 0.0F;
				}
			
			
				scene.setupContent();
  				
				break;
			}
			case 26:
			{
				final StageHud screen = GameContext.instance.stageHud;
				// Fades for 0.5 with Color.b, and dispatcher code 5 then acts on the Event001 held
				// by the task.
				screen.fadeWithCallback(0.5F, true, Color.b, 
					new CallbackDispatcher(5, 
						(Event001)((DungeonSceneTask)actionTarget).target, null));
				break;
			}
			case 27:
			{
				// Type 27 does all its work in onStart.
				break;
			}
			case 28:
			{
				final EventAbstract aref = (EventAbstract)actionTarget;
		   	aref.advanceEvent(null);
				break;
			}
			default:
			{
				
		  			// The dungeon is left first, using the stage and dungeon types saved in
		  			// InventoryParameter, and then the EventD01 is finished.
		  			final DungeonScene scene = DungeonScene.instance;
		  			InventoryParameter parameter = InventoryParameter.instance;
		  			scene.leaveDungeon(parameter.selectedStageType, parameter.selectedDungeonType, true);
		  			((EventD01)actionTarget).finishEvent();
				
		  			
		  			break;
			}
		}
			
	}

	@Override
	public void onStart() {
	
	
		// Only types 2, 19, 26 and 27 do anything here; every other type returns at once.
		switch(actionType) {
			case 0:
				break;
			case 2:
			{					
				BattleScene battleScene = BattleScene.instance;
				battleScene.musicManager.playEffect(GameEffectType.SQUID_BABY_ELECTRIC_CRACKLE);
			
				break;
			}
			case 19:
			{					
				final AbstractBattleSprite sprite = (AbstractBattleSprite)actionTarget;
				
				// Type 19 stores the closed 5x5 size as the panel's size and falls through to the plain return.
				sprite.height2 = 5.0F;
				sprite.width = 5.0F;
			}
			// falls through
			case 3:
			case 13:
			case 15:
				return;
			case 26:
			{
				// Plays the portal sound, then falls through to the plain return.
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
			}	
			// falls through
			case 25:
			case 24:
			case 23:
			case 22:
				return;
			case 27:
			{
				Event001 event = (Event001)actionTarget;
				
				// Shows one unit of the selected item as used, with ActionDispatcher code 16 as
				// the callback, then shows the skill-up button and refreshes the status panel.
				event.showItemUsed(event.selectedItem.getType(), 1, new ActionDispatcher(this, 16));
				GameContext.instance.stageHud.skillUpButton.setShown(true);
				
				GameContext.instance.stageHud.statusPanel.update(GeneralParameter.current.characterStatusManager);
				
				EffectType[] possibleTypes = event.selectedItem.getType().getPossibleEffectType();
				if(possibleTypes != null) {
					// Only the last possible effect type is checked, and only USEPOTION_1 plays
					// the heal sound. A null list plays nothing.
					final EffectType selected = possibleTypes[possibleTypes.length - 1];
					switch(selected) {
						case USEPOTION_1: {
							CommonAssets.getEffect(CommonEffectType.HEAL_02).play();
							break;
						}
						default: {
							break;
						}
					
					}
				}
				
				// Consumed after every read of event.selectedItem above.
				Event001.consumeSelectedItem(event);
				
				return;
			}
			default:
			
				return;
		}

		
	}

	@Override
	public void onValueChanged(int newValue) {
	}
}
