/*
 * Routes callbacks from many unrelated sources through one class: sprite animations, dialogs,
 * dungeon movement and drag input, loading tasks, rewarded ads and menus. The int kind fixed at
 * construction picks which branch each callback runs and how the Object target is cast, so the
 * target must have the type that branch expects or a ClassCastException follows. Many branches
 * hand work on by building a DungeonSceneTask, CallbackDispatcher, ActorStateCallback or
 * MultiCallback with this dispatcher and a new kind number, so one flow passes through several
 * kinds in turn. For example, onStart with kind 20 builds a task with kind 27. Branches read and
 * change shared singletons such as DungeonScene.instance, DungeonParameter.instance and
 * MiniGameController.instance directly. The class also holds a static tile-to-frame table and a
 * routine that releases map batches.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import android.view.Window;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.actor.doll.DollActorAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.doll.FoolOrHermitDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.TarotDollActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.EffectGroup;
import com.torrono.beyondcode.brinolin.common.LoadingDialog;
import com.torrono.beyondcode.brinolin.common.MapBatch;
import com.torrono.beyondcode.brinolin.common.Navigable;
import com.torrono.beyondcode.brinolin.common.OptionList;
import com.torrono.beyondcode.brinolin.common.SelectionMenu;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonResetTask;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonVisibilityLayer;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.event.Event001;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventD01;
import com.torrono.beyondcode.brinolin.event.EventD02;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.event.ChainedCompletion;
import com.torrono.beyondcode.brinolin.event.SceneTypeSwitchMap;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00202;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import action.ActorStateCallback;
import ads.RewardedAdHandler;
import game.GameContext;
import pier.events.DelayedAction;
import entity.EventData;
import flash.FlashModifier;
import app.text.Completable;
import app.text.GameHelper;
import input.InputListener;
import loading.StageLoadTask;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import modifier.DelayModifier;
import app.dispatch2.MoveListener;
import app.reel.ReelScene;
import render.RenderState;
import app.stage.handlers.MultiActionCallback;
import animation.AnimationListener;
import sprite.AnimatedSprite;
import sprite.Sprite;
import label.TextLabel;
import app.stage.homesteadhouse.QuestActorSet;

public final class ActionDispatcher implements AnimationListener, ActionListener, Navigable, InputListener, MoveListener, OnUserEarnedRewardListener, Completable, l.x_2
{
	/**
	 * Selects the branch taken in every callback below; the same number can mean different work in
	 * different callbacks, e.g. kind 9 flashes a menu item in onAnimationFinished but matches
	 * nothing in onComplete's named cases.
	 */
	public final int kind;
	/**
	 * Cast per branch to the type that kind expects (a dialog, an actor, a scene, an array of
	 * MapBatch, and so on); it is public and not final, so it can be replaced after construction.
	 */
	public Object target;
	
	/**
	 * Leaves target null and kind 15, which matches no named case in any switch, so such an
	 * instance only reaches the default branches of onAnimationFinished and onComplete.
	 */
	public ActionDispatcher()
	{
		this.kind = 15;
	}
	public ActionDispatcher(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}
	
	/**
	 * These Navigable answers are constants: every direction is reported movable and the state as
	 * moving and blocked, whatever the target is.
	 */
	@Override public boolean canMove(Direction d) { return true; }
	@Override public boolean isMoving() { return true; }
	@Override public boolean isBlocked() { return true; }
	
	/**
	 * Ignores the direction; movement for this listener is handled elsewhere.
	 */
	@Override
	public void move(Direction d)
	{
		
	}
	
	@Override
	public void onStart()
	{
		// Only kinds 8, 19 and 20 do work here; 11, 12, 16, 17 and 18 are listed with no action,
		// and any other kind falls out of the switch without effect.
		switch(this.kind) {
			case 8: {
				DialogAbstract h = (DialogAbstract) this.target;
				
				// Marks the dialog busy and sets its size to 5 by 5 as the opening animation
				// begins.
				h.setBusy(true);
				h.height = 5.0F;
				h.width = 5.0F;
				break;
			}
			case 11:
			case 12:
			case 16:
			case 17:
			case 18:
				break;
			case 19: {
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				break;
			}
			case 20: {
				EventD02 event = (EventD02) this.target;
				
				// Runs the item's effect at level 1 and passes a task built with this dispatcher
				// and kind 27 to run afterwards; the UI root is re-enabled right after the effect
				// starts.
				event.runEffect(event.usedItem.getInventoryType(), 1, new DungeonSceneTask(this, 27));
				DungeonScene.instance.uiRoot.setActive(true);
				// Only the last entry of the possible effect types decides the sound: if it is
				// USEPOTION_1 the heal sound plays, any other value plays nothing, and a null
				// array skips the check.
				EffectType[] et = event.usedItem.getInventoryType().getPossibleEffectType();

				if (et != null) {
					switch(et[et.length-1]) {
					case USEPOTION_1:
						CommonAssets.getEffect(CommonEffectType.HEAL_02).play();
						break;
					default:
						break;
					}
				}
				
				// Set after the effect is started so the event knows to remove the used item.
				event.consumeItem = true;
				
				break;
			}
		}
	}
	
	/*---------------------------------------------
	 * OnUserEarnedRewardListener Interface Implementation
	---------------------------------------------*/
	
	@Override
	public void onUserEarnedReward(RewardItem rewardItem)
	{
		// Ignores the RewardItem's contents and only forwards the reward notice to the handler's
		// callback.
		RewardedAdHandler t = (RewardedAdHandler) this.target;
		
		t.callback.onUserEarnedReward();
	}
	/*---------------------------------------------
	 * ActionCallback Interface Implementation
	---------------------------------------------*/	
	
	@Override
	public void onAnimationLoopFinished(AnimatedSprite p, int i, int j)
	{
		// The switch has no cases, so a finished loop does nothing for any kind.
		switch(this.kind){
			
		}
	}
	
	@Override
	public void onAnimationStarted(AnimatedSprite p, int initialLoopCount)
	{
		// Only kind 4 acts when an animation starts, ending the cub's action at once; kinds 0 to 3
		// and all others do nothing.
		switch(this.kind) {
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			case 4: {
				((WolfCub) this.target).finishAction(null, true);
				break;
			}
		}
	}
	
	@Override
	public void onAnimationFinished(AnimatedSprite p)
	{
		// Each actor branch resets the actor's turn only if its action is already flagged done (or
		// ready, for the dolls); otherwise the finished animation leaves the turn running.
		switch(this.kind) {
			case 0: {
				((TribesmanEnemy) this.target).finishAction(null, true);
				break;
			}
			case 1: {
				TribesmanActor t = (TribesmanActor) this.target;
				
				if (t.actionDone) {
					t.resetTurn();
				}
				
				break;
			}
			case 2: {
				WererRatKingActor t = (WererRatKingActor) this.target;
				
				if (t.actionDone) {
					t.resetTurn();
				}
			
				break;
			}
			case 3: {
				WolfActor t = (WolfActor) this.target;
				
				if (t.actionDone) {
					t.resetTurn();
				}
				
				break;
			}
			case 4:
				break;
			case 5: {
				ZombieEnemy t = (ZombieEnemy) this.target;
				
				if (t.actionDone)
					t.resetTurn();
				break;
			}
			case 6: {
				// The target is cast to FoolOrHermitDoll, so another DollActorAbstract subtype
				// here throws even though only the base type is used.
				DollActorAbstract t = (FoolOrHermitDoll) this.target;
				
				if (t.ready)
					t.resetTurn();
				break;
			}
			case 7: {
				TarotDollActor t = (TarotDollActor) this.target;
				
				if (t.ready) {
					t.resetTurn();
				}
				break;
			}
			case 9: {
				// Resets the option list, then flashes the chosen item for 0.1 seconds, handing a
				// task built with kind 16 to run when the flash ends.
				SelectionMenu menu = (SelectionMenu) this.target;
				OptionList options = menu.options;
				
				options.reset();
				options.items[menu.selectedIndex].runModifier(new FlashModifier(0.1F, false, new DungeonSceneTask(this, 16)));
				break;
			}
			case 27: {
				// The target is a CallbackDispatcher whose own target holds the clearing stage
				// assets; the walkway sprite is shown before it animates.
				CallbackDispatcher a = (CallbackDispatcher) this.target;
				ClearingStageAssets s = (ClearingStageAssets) a.target;
				
				AnimatedSprite t = s.walkwaySprite;
				t.visible = true;
				
				// Plays the walkway at 150 ms per frame for one loop, with a MultiCallback of kind
				// 9 as the listener.
				t.animate(150L, 1, new MultiCallback(this, 9));
				// falls through to case 10
			}
			case 10:
				break;
			// Any kind not named above casts the target to EventQuest00202 and starts an 18-frame
			// cycle at 250 ms per frame, about 4.5 seconds per pass, repeated Integer.MAX_VALUE
			// times with no listener; frames 7, 8, 9 repeat five times and the pass ends on 7, 8,
			// 10.
			default: {
				((EventQuest00202) this.target).lucasActor.animateFrames(250L, new int[]{7, 8, 9, 7, 8, 9, 7, 8, 9, 7, 8, 9, 7, 8, 9, 7, 8, 10}, Integer.MAX_VALUE, null);
				break;
			}
		}
	}

	@Override
	public void onComplete()
	{
		// Kinds 13 and 20 do nothing here; any kind with no case, including the default 15, is
		// treated as a MiniGameScene to resume.
		switch(this.kind) {
			case 8: {
				DialogAbstract h = (DialogAbstract) this.target;
				// Moves every part and then the dialog itself to the same far negative coordinate
				// before hiding it.
				Sprite[] c = h.parts;
				
				for(Sprite s : c)
					s.setPosition(-2.1474836E09F, -2.1474836E09F);
				h.setPosition(-2.1474836E09F, -2.1474836E09F);

				h.visible = false;
				
				// After 0.05 seconds an ActorStateCallback with kind 29 takes over from this
				// dispatcher.
				h.registerModifier(new DelayModifier(0.05F, new ActorStateCallback(this, 29)));
				break;
			}
			case 11: {
				DelayedAction a = (DelayedAction) this.target;
				
				// The walker always halts first and is always unlocked last; in between, an
				// encountered enemy ends the floor, otherwise the walk resumes only when the
				// delayed action's index is above 0.
				DungeonWalker actor = (DungeonWalker) a.target;
				
				actor.halt();
				if (DungeonParameter.instance.isEnemyEncountered) {
					actor.onFloorCleared();
				} else if (a.index > 0) {
					actor.resumeWalk();
				}
				actor.setLocked(false);

				break;
			}
			case 12: {
				// Posts a task with kind 19 through GameHelper rather than running that step
				// inside this callback.
				GameHelper.post(new DungeonSceneTask(this, 19));
				break;
			}
			// The target wraps the event; its actionTarget must be an Event001, which is finished
			// with no argument.
			case 16: {
				((Event001) ((SceneActionHandler) this.target).actionTarget).finish(null);
				break;
			}
			case 17: {
				DungeonSceneTask newTask;
				ChainedCompletion event;
				
				// Fade duration comes from the event's y and, for scene case 4, the colour from
				// its mExtra; the follow-up task with kind 24 is passed to whichever fade runs.
				newTask = new DungeonSceneTask(this, 24);
				
				event = (ChainedCompletion) this.target;
				float duration = event.y;

				// SceneTypeSwitchMap turns the owner's scene type ordinal into a case number; any
				// scene type mapped to something other than 2, 3 or 4 starts no fade, and the task
				// with kind 24 is never handed on.
				switch(SceneTypeSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[((EventAbstract)event.mOwner).mSceneType.ordinal()])
				{
				case 2:
					ReelScene.instance.overlay.fadeOut(duration, false, Color.b, newTask);
					break;
				case 3:
					MiniGameController.instance.fadeOut(newTask);
					break;
				case 4:					
					GameContext.instance.stageHud.fadeColor(duration, (Color) event.mExtra, newTask);
					break;
				default:
					break;
				}
				break;
			}
			case 18: {
				// The player always turns to face down before the level check.
				DungeonScene.instance.playerSprite.face(Direction.DOWN, true);
				
				// On the last level with a mapping, experience is granted only when the dungeon
				// type has it, then the mapping's onEnter runs; otherwise the event proceeds and a
				// DungeonResetTask with kind 0 is queued on the engine's update thread.
				if (DungeonParameter.instance.getCurrentDungeonLevel() == DungeonParameter.instance.getMaxDungeonLevel() && DungeonParameter.instance.currentDungeonMapping != null) {
					if (DungeonParameter.instance.currentDungeonType.hasDungeonExp()) {
						DungeonParameter parameter = DungeonParameter.instance;
						parameter.increaseDungeonExp(parameter.currentDungeonType);
					}
					DungeonParameter.instance.currentDungeonMapping.onEnter();
				}
				else {
					((EventD01) this.target).proceed(null);
					DungeonScene manager = DungeonScene.instance;
					GameHelper.instance.engine.runOnUpdateThread(new DungeonResetTask(manager, 0), false);
				}
				break;
			}
			case 19: {
				// Fades the scene out over 0.5 seconds, then a CallbackDispatcher with kind 5
				// receives the EventD02 taken from the DispatchCallback target.
				DungeonController u = DungeonScene.instance.uiRoot;
				EventD02 d = (EventD02) ((DispatchCallback) this.target).target;
				u.fadeOutScene(0.5F, true, new CallbackDispatcher(5, d, null));
				break;
			}
			case 13: // the dungeon walker's portal trigger overlap (DungeonWalker.updateMovement reads only that it overlaps)
			case 20: {
				break;
			}
			case 21: {
				// The event counter is set to -1 before the loading event finishes.
				EventLoadingAbstract event = ((StageLoadTask) this.target).event;
				
				EventParameter.instance.activeEventCounterNew.set(-1);
				event.finish(null);
				break;
			}
			// The target must be an EventS05, finished with no argument.
			case 22: {
				((EventS05) this.target).finish(null);
				break;
			}
			case 24: {
				// Clears the overlay, stops the clock sound and resets the event parameters before
				// the sequence's completion runs, so that completion sees the reset state.
				MultiActionCallback sequence = (MultiActionCallback) this.target;
				QuestActorSet view = (QuestActorSet) sequence.subject;
				
				view.fadeOverlay.setAlpha(0.0F);
				view.clockResetSound.stop();
				EventParameter.reset();
				((ActionListener) sequence.completion).onComplete();
				break;
			}
			default: {
				MiniGameScene t = (MiniGameScene) this.target;				
				t.resume();
				break;
			}
		}
	}
	/*---------------------------------------------
	 * Menu Callback Implementation
	---------------------------------------------*/
	
	@Override
	public void b(l.m_2 menu, boolean allMenusClosing)
	{
		// Casts the target to f.c0_2 and passes the closed menu to its r; the allMenusClosing flag
		// is not used.
		f.c0_2 t = (f.c0_2) this.target;
		t.r(menu);
	}
	
	@Override
	public boolean e(l.m_2 menu)
	{
		// Notifies the window callback, when there is one, that the menu opened; the method
		// returns true even with no callback.
		Window.Callback callback = ((f.c0_2) this.target).r.getCallback();
		
		if (callback != null) {
			callback.onMenuOpened(108, menu);
		}
		return true;
	}
	/*---------------------------------------------
	 * Update Implementation
	---------------------------------------------*/
	
	@Override
	public void update()
	{
		// Stops all common effects, then wires controller, scene and assets before beginning, and
		// only then starts the scene held as target.
		CommonAssets.stopAll();
		
		MiniGameController n = MiniGameController.instance;
		MiniGameScene s = MiniGameScene.instance;		

		GameHelper g = GameHelper.instance;
		
		Engine e = g.engine;
		DungeonActivity a = g.activity;
		
		n.scene = s;
		// The asset comes from the current mini-game type and is stored on the controller; a
		// render state is built only when that asset is non-null.
		MiniGameAssetAbstract asset = DrataTiaParameter.instance.miniGameType.getNewInstance(n);
		n.minigameAssets = asset;
		if (asset != null) s.renderState = new RenderState(asset.getRenderSource());
		n.minigameAssets.initScene(e, a);
		n.begin();
		
		MiniGameScene f = (MiniGameScene) target;
		f.start();
	}
	
	/**
	 * Steps are ignored for every kind.
	 */
	@Override
	public void onStep(int i)
	{
		
	}
	
	private final void ignoreTileStepAlpha(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepBravo(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepCharlie(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepDelta(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepEcho(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepFoxtrot(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepGolf(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepHotel(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepIndia(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepJuliett(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepKilo(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepLima(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepMike(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepNovember(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileEventAlpha(AnimatedSprite t, int y){	}
	private final void ignoreTileEventBravo(AnimatedSprite t, int y){	}
	private final void ignoreTileEventCharlie(AnimatedSprite t, int y){	}
	private final void ignoreTileEventDelta(AnimatedSprite t, int y){	}
	private final void ignoreTileEventEcho(AnimatedSprite t, int y){	}
	private final void ignoreTileEventFoxtrot(AnimatedSprite t, int y){	}
	private final void ignoreTileEventGolf(AnimatedSprite t, int y){	}
	private final void ignoreTileEventHotel(AnimatedSprite t, int y){	}
	private final void ignoreTileEventIndia(AnimatedSprite t, int y){	}
	private final void ignoreTileEventJuliett(AnimatedSprite t, int y){	}
	private final void ignoreTileEventKilo(AnimatedSprite t, int y){	}
	private final void ignoreTaskAlpha(){	}
	private final void ignoreTaskBravo(){	}
	private final void ignoreTaskCharlie(){	}
	private final void ignoreTaskDelta(){	}
	private final void ignoreTileEnteredAlpha(AnimatedSprite t){	}
	private final void ignoreTaskEcho(){	}
	private final void ignoreTaskFoxtrot(){	}
	private final void ignoreTaskGolf(){	}
	private final void ignoreTileEnteredBravo(AnimatedSprite t){	}
	private final void ignoreTaskHotel(){	}
	private final void ignoreTaskIndia(){	}
	private final void ignoreTileStepOscar(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepPapa(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepQuebec(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepRomeo(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepSierra(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepTango(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepUniform(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepVictor(AnimatedSprite t, int x, int y){	}
	private final void ignoreTileStepWhiskey(AnimatedSprite t, int x, int y){	}
	
	/**
	 * Maps a tile type to its frame index; side only matters for the two door types, and any type
	 * not listed returns Integer.MIN_VALUE.
	 */
	public static int getTileFrame(TileType tile, int side)
	{
		switch (tile)
		{
			case DIRTFLOOR:
				return 0;
			case DIRTPATCH_CENTER:
				return 1;
			case DIRTPATCH_TOP:
				return 2;
			case DIRTPATCH_BOTTOM:
				return 3;
			case DIRTPATCH_LEFT:
				return 4;
			case DIRTPATCH_RIGHT:
				return 5;
			// Corner frames run top-left 6-7, top-right 8-9, bottom-left 10-11, bottom-right
			// 12-13, so the case order here does not follow the frame order.
			case DIRTPATCH_CORNERBOTTOM_LEFT_1:
				return 10;
			case DIRTPATCH_CORNERBOTTOM_LEFT_2:
				return 11;
			case DIRTPATCH_CORNERTOP_LEFT_1:
				return 6;
			case DIRTPATCH_CORNERTOP_LEFT_2:
				return 7;
			case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
				return 12;
			case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
				return 13;
			case DIRTPATCH_CORNERTOP_RIGHT_1:
				return 8;
			case DIRTPATCH_CORNERTOP_RIGHT_2:
				return 9;
			case DIRTUNWALKABLE_CENTER:
				return 14;
			case DIRTUNWALKABLE_TOP:
				return 15;
			case DIRTUNWALKABLE_BOTTOM:
				return 16;
			case DIRTUNWALKABLE_LEFT:
				return 17;
			case DIRTUNWALKABLE_RIGHT:
				return 18;
			case DIRTUNWALKABLE_CORNERTOP_LEFT:
				return 19;
			case DIRTUNWALKABLE_CORNERTOP_RIGHT:
				return 20;
			case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
				return 21;
			case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
				return 22;
			case STONEWALL_TOP:
				return 23;
			case STONEWALL_TOP_2:
				return 24;
			case STONEWALL_BOTTOM:
				return 25;
			case STONEWALL_LEFT:
				return 26;
			case STONEWALL_RIGHT:
				return 27;
			case STONEWALL_CORNERTOP_LEFT:
				return 28;
			case STONEWALL_CORNERTOP_RIGHT:
				return 29;
			case STONEWALL_CORNERBOTTOM_LEFT:
				return 30;
			case STONEWALL_CORNERBOTTOM_RIGHT:
				return 31;
			// A top-bottom door gives frame 32 for side 0 and 33 for any other side.
			case DOOR_TO_ROOM_TOPBOTTOM:
				if (side == 0)
					return 32;
				return 33;
			// A left-right door gives 34 for side 0, 35 for side 1 and 36 for any other side, e.g.
			// side 2 gives 36.
			case DOOR_TO_ROOM_LEFTRIGHT:
				if (side == 0)
					return 34;
				if (side == 1)
					return 35;
				return 36;
		}
		return Integer.MIN_VALUE;
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite p, int i, int j)
	{
		// Only kind 10 changes anything per frame; every other case, including 1 falling into 2,
		// just breaks.
		switch(this.kind) {
			case 0: {
				break;
			}
			case 1: {
			}
			case 2: {
				break;
			}
			case 3: {						
				break;
			}
			case 4: {
				break;
			}
			case 5: {
				break;
			}
			case 6: {
				break;
			}
			case 7: {
				break;
			}
			case 9: {
				break;
			}
			case 10: {
				// Cycles the trailing dots of the loading text
				LoadingDialog t = (LoadingDialog) this.target;
				TextLabel m = t.messageText;
				
				// The counter runs 1, 2, 3, 4, 5, then 6 wraps to 0, so one, two and three dots
				// each show for two frames, e.g. 5 gives three dots and the next frame one dot.
				int count = ++t.animFrame;
				if (count > 5) t.animFrame = count = 0;
				
				switch(count) {
				case 0:
				case 1:
					m.setText(t.text + ".");
					break;
				case 2:
				case 3:
					m.setText(t.text + "..");
					break;
				case 4:
				case 5:
					m.setText(t.text + "...");
					break;
				}
				
				break;
				
			}
		}
	}
	
	/*---------------------------------------------
	 * InputListener Interface Implementation
	---------------------------------------------*/
	
	@Override
	public void onDragged(float pX, float pY)
	{
		// Ignores drags while the dungeon view flag is set, while there is no player, or while
		// player input is locked.
		DungeonScene scene = (DungeonScene) this.target;
		
		if (scene.uiRoot.dungeonVisible.get()) return;
		else if (scene.playerSprite == null || scene.playerSprite.inputLocked.get()) return;
		
		// Only a non-zero drag resets the arrow idle counters; a zero drag still reaches the
		// player below.
		if (pX == 0f && pY == 0f) {}
		else {
			AnimatedSprite left = scene.leftArrow;
			if (left != null) left.idleTicks = 0;
			AnimatedSprite right = scene.rightArrow;
			if (right != null) right.idleTicks = 0;
		}
		// The player is read from DungeonScene.instance, not from the scene held as target.
		GridWalker player = DungeonScene.instance.playerSprite;
		if (player != null) player.drag(pX, pY);
	}
	
	/**
	 * The target must be a MapBatch array; only batches with a layer are cleared.
	 */
	public void releaseBatches()
	{
		MapBatch[] batch = (MapBatch[]) this.target;
		
		for(MapBatch batcher : batch)
		{
			ArrayList<EventData> data = batcher.entries;
			
			if(batcher.layer != null) {
				// Entries are removed from the front one at a time, each detached and then
				// disposed, until the list is empty.
				while(data.size() > 0) {
					EventData sprite = data.remove(0);					
					
					sprite.detachSelf();
					sprite.dispose();
				}
				
				((DungeonVisibilityLayer) batcher.layer).detach();
				((DungeonVisibilityLayer) batcher.layer).dispose();
				// Clearing the layer makes a later call skip this batch; a batch with a null layer
				// keeps its entries untouched.
				batcher.layer = null;
			}
		}
	}

}
