/*
 * A single callback object whose behaviour is picked by the integer kind given at construction,
 * with obj cast to a different type in each branch. The animation callbacks route finished
 * animations to enemies, dolls, props, the rolodex and the chest dialog, and treat walking frames
 * 0 and 4 as steps that may roll an encounter. onStart and onComplete drive event, tutorial, save
 * and loading-fade steps. The other DungeonScreen methods ignore kind and work on the
 * DungeonScene.instance singleton, except getDungeonType, which reads obj as a DungeonParameter. A
 * kind must be paired with an owner of the type its branch casts to, or that cast throws
 * ClassCastException.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.zalnoBex.DrataTiaCallback;
import app.stage.handlers.PropCallback;
import com.torrono.beyondcode.brinolin.battle.actor.doll.DollActorAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.doll.FoolOrHermitDoll;
import com.torrono.beyondcode.brinolin.battle.actor.doll.PriestessDoll;
import com.torrono.beyondcode.brinolin.common.AbstractRolodex;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusPanel;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.RolodexArrowButton;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScreen;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.ChainedCompletion;
import com.torrono.beyondcode.brinolin.event.Event001;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventD01;
import com.torrono.beyondcode.brinolin.event.EventD02;
import com.torrono.beyondcode.brinolin.event.EventD05;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;

import app.text.Completable;
import app.text.GameHelper;
import app.event.util.EasingFunction;
import app.music.MusicTrack;
import app.tutorial.TutorialLauncher;
import events.ActionEvent;
import app.dispatch2.MoveListener;
import game.GameContext;
import events.ActionEventListener;

import org.andengine.util.color.Color;

import entity.Entity;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;

public final class DungeonSceneTask implements AnimationListener, ActionListener, MoveListener, Completable, DungeonScreen, ActionEventListener {
	
	
	/**
	 * Stores the owner twice, as obj and target, so both fields always refer to the same object;
	 * anigrpNo becomes kind and cannot change afterwards.
	 */
	public DungeonSceneTask(Object owner, int anigrpNo) {

		this.kind = anigrpNo;
		this.obj = owner;
		this.target = owner;

	}

	// Selects which callback behaviour this instance performs.
	public final int kind;
	/** The owner (= obj), under the name the dungeon and event callers read it by. */
	public final Object target;
	/**
	 * Cast per kind and per callback: for example a StingerActor for kind 0 in
	 * onAnimationFinished, a DungeonWalker for kind 20 in onAnimationFrameChanged, and a
	 * DungeonParameter in getDungeonType.
	 */
	public final Object obj;

	private final void skipWolfCubStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipLoadingStart() {

	}

	private final void skipZombieStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipFoolOrHermitStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipPriestessStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipPropStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipEventStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipRolodexArrowStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipChestLootStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipDungeonWalkStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipStingerStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipStomperCliffStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipTotemStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipMultiFormStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipTribesElderStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipTribesmanStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipSecondTribesmanStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipWereratStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipSnakeStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipVariantStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipWolfCubStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipZombieStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipFoolOrHermitStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipPriestessStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipPropStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipEventStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipRolodexArrowStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipChestLootStepEnd(AnimatedSprite target, int step, int frame) {

	}

	private final void skipStingerStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipDungeonWalkStepFinished(AnimatedSprite target) {

	}

	private final void skipStomperCliffStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipTotemStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipMultiFormStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipTribesElderStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipTribesmanStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipStingerStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipSecondTribesmanStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipWereratStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipVariantStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipWolfCubStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipStomperCliffStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipZombieStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipFoolOrHermitStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipTotemStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipPriestessStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipPropStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipEventStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipMultiFormStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipRolodexArrowStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipChestLootStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipDungeonWalkStepTick(AnimatedSprite target, int frame) {

	}

	private final void skipVariantTurnStart() {

	}

	private final void skipTribesElderStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipDungeonIntroStart() {

	}

	private final void skipTribesmanStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipTutorialStart() {

	}

	private final void skipSecondTribesmanStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipChainedStart() {

	}

	private final void skipWereratStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipSaveStart() {

	}

	private final void skipSnakeStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipD01FinishStart() {

	}

	private final void skipVariantStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipD02AdvanceStart() {

	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite target, int step, int frame) {

		int kind = this.kind;

	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite target, int step, int frame) {

		// Only kind 20 reacts to frame changes; the listed kinds break out and any other kind
		// returns, so neither does anything.
		switch (kind) {

		case 0:
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 17:
		case 18:
			break;

		case 20:
			// Step values 0 and 4 count as footsteps, so one pass through the walk frames can
			// reach the encounter check twice; no check is made while the walker's loading flag is
			// set.
			if (!((DungeonWalker) obj).loading.get()
					&& (step == 0 || step == 4)) {
				DungeonParameter parameter = DungeonParameter.instance;
				if (!parameter.isEncounterDisabled) {
					// The encounter step is handed a fresh task of kind 22 that wraps the
					// parameter as its owner.
					parameter.onStep(new DungeonSceneTask(parameter, 22));
				}
			}
			break;

		default:
			return;

		}

	}

	@Override
	public void onAnimationFinished(AnimatedSprite target) {

		int kind = this.kind;
		Object owner = obj;

		// Most enemy and doll branches call onFrameAnimationFinished only when the actor's
		// actionDone or ready flag is set, so an animation that ends before that flag is set does
		// not finish the actor's turn.
		switch (kind) {

		case 0:
			((StingerActor) owner).playSkillAnimation(null,
					true);
			return;

		case 1: {
			EnemyAbstract actor = (StomperCliffActor) owner;
			if (actor.actionDone) {
				actor.onFrameAnimationFinished();
			}
			return;
		}

		case 3: {
			EnemyAbstract actor = (TotemActor) owner;
			if (actor.actionDone) {
				actor.onFrameAnimationFinished();
			}
			return;
		}

		// Kind 4 gives applyScaledValue the frames 19, 20, 21, 20 at 150L with Integer.MAX_VALUE
		// where kind 9 passes 0, and no listener, then plays the skill animation straight away.
		case 4:
			((MultiFormEnemy) owner)
			.applyScaledValue(150L, new int[] { 19, 20,
					21, 20 }, 2147483647, true, null);
			((MultiFormEnemy) owner).playSkillAnimation(null,
					true);
			return;

		case 5: {
			EnemyAbstract actor = (TribesElderEnemy) owner;
			if (actor.actionDone) {
				actor.onFrameAnimationFinished();
			}
			return;
		}

		case 6: {
			EnemyAbstract actor = (TribesmanEnemy) owner;
			if (actor.actionDone) {
				actor.onFrameAnimationFinished();
			}
			return;
		}

		case 7:
			((TribesmanEnemy2) owner).playSkillAnimation(
					null, true);
			return;

		case 8: {
			EnemyAbstract actor = (WereratEnemy) owner;
			if (actor.actionDone) {
				actor.onFrameAnimationFinished();
			}
			return;
		}

		// Unlike kind 4, kind 9 passes a SceneActionHandler built from this task with code 12 as
		// the last argument instead of null.
		case 9:
			((EnemyAbstract) owner).applyScaledValue(150L, new int[] { 22, 21 }, 0, true, new SceneActionHandler(
					this, 12));
			return;

		case 10: {
			EnemyAbstract actor = (VariantEnemy) owner;
			if (actor.actionDone) {
				actor.onFrameAnimationFinished();
			}
			return;
		}

		case 11: {
			EnemyAbstract actor = (WolfCub) owner;
			if (actor.actionDone) {
				actor.onFrameAnimationFinished();
			}
			return;
		}

		case 12: {
			ZombieEnemy zombie = (ZombieEnemy) owner;
			// The body is set to frame 25 before the skill animation is played.
			zombie.body.setFrameIndex(25);
			zombie.playSkillAnimation(null,
					true);
			return;
		}

		case 13: {
			DollActorAbstract doll = (FoolOrHermitDoll) owner;
			if (doll.ready) {
				doll.onFrameAnimationFinished();
			}
			return;
		}

		case 14: {
			DollActorAbstract doll = (PriestessDoll) owner;
			if (doll.ready) {
				doll.onFrameAnimationFinished();
			}
			return;
		}

		case 15:
			((ActionListener) ((PropCallback) owner).payload).onComplete();
			return;

		case 17: {
			RolodexArrowButton button = (RolodexArrowButton) owner;
			AbstractRolodex rolodex = button.rolodex;
			// The roll is started first, then an ActionEvent of 0.1 seconds carrying a
			// SceneActionHandler with code 20 is registered on the sprite of the pressed button's
			// digit.
			rolodex.startRoll();
			rolodex.digitSprites[button.digitIndex].registerTimer(new ActionEvent(0.1F, false, new SceneActionHandler(this, 20)));
			return;
		}

		case 18:
			((ChestLootDialog) owner).chestSprite.animate(
					new long[] { 150L, 150L, 150L },
					new int[] { 5, 6, 7 });
			return;

		case 20:
			break;

		// Every kind not listed, including 2, 16, 19 and anything from 21 up, treats obj as an
		// EventAbstract and advances it with a null argument.
		default:
			((EventAbstract) owner).advanceEvent(null);
			break;

		}

	}

	@Override
	public void onAnimationStarted(AnimatedSprite target, int frame) {

		// Only kind 9 acts when an animation starts, completing obj as an ActionListener; kind 9
		// in onAnimationFinished reads the same obj as an EnemyAbstract, so that owner must be
		// both.
		switch (kind) {

		case 0:
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			break;

		case 9:
			((ActionListener) obj).onComplete();
			break;

		default:
			return;

		}

	}

	@Override
	public void onStart() {

		// Only kind 23 acts on start; 2 and 21 break out and every other kind returns.
		switch (kind) {

		case 2:
		case 21:
			break;

		case 23: {
			Event001 event = (Event001) obj;
			// The used item is shown from event.selectedItem first, and consumeSelectedItem is
			// called only after that.
			event.showItemUsed(event.selectedItem.getType(), 1, new SceneActionHandler(this, 26));

			Event001.consumeSelectedItem(event);
			break;
		}

		default:
			return;

		}

	}

	@Override
	public void update() {

		DungeonScene.instance.onControlModeChanged();

	}

	@Override
	public boolean isLoading() {

		// For every kind, returns whatever the static notifyExpiredItems call reports.
		return DungeonParameter.notifyExpiredItems();

	}

	@Override
	public void pause() {
		DungeonController dc = DungeonScene.instance.uiRoot;
		// Starts a 2.3 second fade on the dungeon controller's fader with no callbacks attached.
		dc.fader.fade(true, 2.3F, null, null);
	}

	@Override
	public void resume() {

		MusicTrack track = (MusicTrack) DungeonScene.instance.backgroundMusic.track;
		// The background track can be null, and then only completion handling is skipped; the
		// EventD05 event is run by class name in both cases.
		if (track != null) {
			track.handleCompletion();
		}

		DungeonScene.instance.runEvent(EventD05.class.getName());
	}

	@Override
	public void onActionEvent(ActionEvent event) {

		// Ignores kind: obj must be an ActionDispatcher whose target is a RolodexArrowButton, and
		// the rolodex is unlocked only after the digit is redrawn.
		ActionDispatcher trigger = (ActionDispatcher) obj;
		RolodexArrowButton button = (RolodexArrowButton) trigger.target;
		AbstractRolodex rolodex = button.rolodex;
		AnimatedSprite[] digits = rolodex.digitSprites;

		int index = button.digitIndex;
		// The tile index equals the stored digit value, so a digit holding 7 shows tile 7.
		digits[index].setCurrentTileIndex(rolodex.digitValues[index]);

		((RolodexArrowButton) trigger.target).rolodex.setLocked(false);

	}

	/** The dungeon's status panel; none (null) while no floor's HUD is made, as at a tower save's Load (enterStage's reset). */
	@Override
	public ActorStatusPanel getCameraController() {

		return DungeonScene.instance.uiRoot == null ? null : DungeonScene.instance.uiRoot.statusPanel;

	}

	@Override
	public GridWalker getHud() {

		return DungeonScene.instance.playerSprite;

	}

	@Override
	public void setTint(Color newColor, boolean critical) {

		DungeonController con = DungeonScene.instance.uiRoot;
		// The vitals display is refreshed from the current HP and stamina before either flash
		// starts, whichever branch runs.
		con.controls.setVitals(GeneralParameter.current.getHitPointLeft(), GeneralParameter.current.getStaminaPointLeft(), true);

		// A critical hit plays SCREEN_CRITICAL and a 1.0 second flash: fade in over 0.3 s, hold
		// for 0.3 s, fade out over 0.4 s.
		if (critical) {

			CommonAssets.getEffect(CommonEffectType.SCREEN_CRITICAL).play();
			Entity titleBar = con.titleBar;
			
			// The bar takes newColor first; the sequence then drives only its alpha, ending at 0
			// so the bar is invisible once the flash is over.
			titleBar.setColor(newColor);

			AlphaModifier fadeIn = new AlphaModifier(0.300F, 0.000F, 1.000F, null, EasingFunction.sineIn(), 0);
			DelayModifier delay =  new DelayModifier(0.3F);
			AlphaModifier fadeOut =  new AlphaModifier(0.400F, 1.000F, 0.000F, null, EasingFunction.sineIn(), 0);
			
			titleBar.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] { fadeIn, delay, fadeOut }));

			return;
		}
		
		// Without critical, HEAL_02 plays with a 0.9 second pulse: 0.15 s up to full alpha, 0.3 s
		// down to half, 0.3 s back to full and 0.15 s out.
		CommonAssets.getEffect(CommonEffectType.HEAL_02).play();
		Entity titleBar = con.titleBar;

		titleBar.setColor(newColor);

		Modifier[] steps = new Modifier[4];

		steps[0] = new AlphaModifier(0.150F, 0.000F, 1.000F, null, EasingFunction.sineIn(), 0);
		steps[1] = new AlphaModifier(0.300F, 1.000F, 0.500F, null, EasingFunction.sineIn(), 0);
		steps[2] = new AlphaModifier(0.300F, 0.500F, 1.000F, null, EasingFunction.sineIn(), 0);
		steps[3] = new AlphaModifier(0.150F, 1.000F, 0.000F, null, EasingFunction.sineIn(), 0);

		titleBar.registerEntityModifier(new SequenceModifier(null, null, steps));

	}

	@Override
	public SceneType getSceneType() {

		return SceneType.DUNGEON;

	}

	@Override
	public void onStep(int currentStep) {


	}

	@Override
	public void onComplete() {

		// Kinds 2, 19, 21, 24, 26, 27 and 28 have branches and 23 does nothing; any other kind,
		// such as 0 or 25, falls to the default, which treats obj as an EventS05.
		switch (kind) {

		case 2:
			((VariantEnemy) obj).onFrameAnimationFinished();
			return;

		case 19:
			// The map is refreshed before the intro event starts; for this kind obj is an
			// ActionDispatcher whose target is the DungeonScene.
			DungeonScene.instance.uiRoot.refreshDungeonMap();
			((DungeonScene) ((ActionDispatcher) obj).target).startIntroEvent();
			return;

		case 21:
			TutorialLauncher.show((TutorialType) obj, SceneType.DUNGEON);
			return;

		case 23:
			break;

		case 24: {
			// A ChainedCompletion with no next listener ends the chain quietly; otherwise
			// completion is passed one link onward.
			ActionListener next = ((ChainedCompletion) ((ActionDispatcher) obj).target).mNext;

			if (next != null) {
				next.onComplete();
			}

			break;
		}

		case 26:
			// The player is turned to face down and the current floor mapping is reloaded before
			// the EventD01 is finished.
			DungeonScene.instance.playerSprite.setFacing(Direction.DOWN, true);
			DungeonParameter.instance.currentDungeonMapping.load();
			((EventD01) obj).finishEvent();
			return;

		case 27:
			((EventD02) ((ActionDispatcher) obj).target).advanceEvent(null);
			return;

		case 28: {
			EventLoadingAbstract loadingEvent = (EventLoadingAbstract) obj;

			// Only fadeStep 2 starts the 1 second fade to Color.b and the 1 second ActionEvent
			// carrying a DrataTiaCallback with code 15; any other value, such as 0, is set to 1
			// with no fade.
			if (loadingEvent.fadeStep == 2) {
				GameContext.instance.stageHud.fadeOut(1.0F, Color.b, null);
				GameHelper.instance.engine.registerUpdateHandler(new ActionEvent(1.0F, false, new DrataTiaCallback(this, 15)));
			} else {
				loadingEvent.fadeStep = 1;
			}
			return;
		}

		default:
			// The save count is updated before the EventS05 advances.
			SaveManager.setSaveCount();
			((EventS05) obj).advanceEvent(null);
			return;

		}

	}	

	@Override
	public DungeonType getDungeonType() {
		// Valid only when obj is a DungeonParameter, whatever kind this task has.
		return ((DungeonParameter) obj).currentDungeonType;
	}

}
