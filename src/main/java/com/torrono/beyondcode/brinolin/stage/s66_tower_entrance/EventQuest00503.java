/*
 * Runs a step-numbered cutscene at the tower entrance for the quest status at index 4 of the
 * shared quest list, which the other events in this package also read. onEventRun is called with a
 * step number, and each case starts one action. That action hands on a CallbackDispatcher built on
 * this event, a delay, or a fadeOut, while setCounterAndRun jumps straight to a named step. Step 1
 * picks the route from the quest stage: 47 plays the full scene from step 2, 48 resumes at step
 * 25, and any other stage gives short repeatable talk from step 28.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.StageActionCallback;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.DungeonScene;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import motion.MovePath;

import org.andengine.util.color.Color;

import app.callbacks.TowerEntranceStage;

public class EventQuest00503 extends EventAbstract {

	/* Members */
	public final QuestStatus questStatus;
	/**
	 * Only onStart sets this, and only for a non-null map id; runEvent returns it, so the event
	 * reports itself runnable only after being started with a map.
	 */
	public boolean dialogDone;

	/* Constructor */

	public EventQuest00503() {
		super(SceneType.STAGE);
		// Every stage check below reads this entry, the same index 4 that EventQuest00504 to
		// EventQuest00506 use.
		questStatus = EventParameter.instance.questStatusList.get(4);
		dialogDone = false;
	}

	/* Public Methods (EventAbstract) */

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return this.dialogDone;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String mapId) {
		if (mapId != null) {
			this.dialogDone = true;
		}
	}

	@Override
	public final void onEventRun(int step, String stepName) {
		final Integer actorNameId;
		final TowerEntranceStage mapData;
		final ActorAbstract academyMaster;
		final ActorAbstract dragonBrave;
		final WalkingStage gridWalker;
		final GameContext gameInstance;
		final QuestStatus questStatus;

		actorNameId = R.string.event_s66_q00503_actor;
		gameInstance = GameContext.instance;
		// The cast needs the current map layer to be a TowerEntranceStage, or it throws
		// ClassCastException before any step runs.
		mapData = (TowerEntranceStage)gameInstance.stageAssets.mapLayer;
		gridWalker = gameInstance.walkingStage;
		academyMaster = mapData.academyMaster;
		dragonBrave = mapData.dragonBrave;
		// The local shadows the field but holds the same object.
		questStatus = this.questStatus;

		switch (step) {
			case 1:
				// Only stage 47 takes the long route through the fade and steps 2 onward.
				if (questStatus.getQuestStage() == 47) {
					GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				} else if (questStatus.getQuestStage() == 48) {
					// Stage 48 is the stage step 24 sets when the requirement check fails; steps
					// 25 to 27 remind the player and then return to that check at step 15.
					this.setCounterAndRun(25, null);
				} else {
					// Any other stage, such as 49 after step 21, gives the idle talk in steps 28
					// to 30.
					this.setCounterAndRun(28, null);
				}
				break;
			case 2:
				// The player's x comes from the dragon brave's left bubble position and the y from
				// the academy master's, placing the player beside both.
				gridWalker.setPosition(dragonBrave.getBubbleXFromSelf(Direction.LEFT), academyMaster.getBubbleYFromSelf(Direction.LEFT));
				gridWalker.facing(Direction.UP, true);
				this.delay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 3:
				gameInstance.stageHud.fadeToColorInstant(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 4:
				academyMaster.standWaiting(Direction.UP);
				this.appendText(ActorType.ACADEMY_MASTER, R.string.event_s66_q00503_dialog4);
				this.fadeOut(false);
				break;
			// Odd steps 5, 7 and 9 give the line to actorNameId and call playTutorSequence, and
			// the even steps 6, 8 and 10 that follow give the master the reply and set tutor step
			// 1, so the two calls alternate.
			case 5:
				mapData.playTutorSequence();
				academyMaster.standFacing(Direction.UP);
				this.appendText(actorNameId, R.string.event_s66_q00503_dialog5);
				this.fadeOut(false);
				break;
			case 6:
				mapData.setTutorStep(1);
				academyMaster.standWaiting(Direction.UP);
				this.appendText(ActorType.ACADEMY_MASTER, R.string.event_s66_q00503_dialog6);
				this.fadeOut(false);
				break;
			case 7:
				mapData.playTutorSequence();
				academyMaster.standFacing(Direction.UP);
				this.appendText(actorNameId, R.string.event_s66_q00503_dialog7A, R.string.event_s66_q00503_dialog7B);
				this.fadeOut(false);
				break;
			case 8:
				mapData.setTutorStep(1);
				academyMaster.standWaiting(Direction.UP);
				this.appendText(ActorType.ACADEMY_MASTER, R.string.event_s66_q00503_dialog8);
				this.fadeOut(false);
				break;
			case 9:
				mapData.playTutorSequence();
				academyMaster.standFacing(Direction.UP);
				this.appendText(actorNameId, R.string.event_s66_q00503_dialog9);
				this.fadeOut(false);
				break;
			case 10:
				mapData.setTutorStep(1);
				academyMaster.standWaiting(Direction.UP);
				this.appendText(ActorType.ACADEMY_MASTER, R.string.event_s66_q00503_dialog10);
				this.fadeOut(false);
				break;
			case 11:
				// Step 11 sets tutor step 0 as the actors turn to face each other; step 12 plays
				// the sequence once more, step 13 sets 1 and step 14 sets 0 again.
				mapData.setTutorStep(0);
				academyMaster.standWaiting(Direction.RIGHT);
				dragonBrave.standFacing(Direction.LEFT);
				gridWalker.facing(Direction.LEFT, true);
				this.appendText(ActorType.ACADEMY_MASTER, R.string.event_s66_q00503_dialog11);
				this.fadeOut(false);
				break;
			case 12:
				mapData.playTutorSequence();
				academyMaster.standFacing(Direction.UP);
				dragonBrave.standFacing(Direction.UP);
				gridWalker.facing(Direction.UP, true);
				this.appendText(actorNameId, R.string.event_s66_q00503_dialog12);
				this.fadeOut(false);
				break;
			case 13:
				mapData.setTutorStep(1);
				academyMaster.standFacing(Direction.RIGHT);
				dragonBrave.standFacing(Direction.LEFT);
				gridWalker.animateAction(Direction.LEFT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s66_q00503_dialog13);
				this.fadeOut(false);
				break;
			case 14:
				mapData.setTutorStep(0);
				academyMaster.standWaiting(Direction.RIGHT);
				dragonBrave.standFacing(Direction.LEFT);
				gridWalker.facing(Direction.LEFT, true);
				this.appendText(ActorType.ACADEMY_MASTER, R.string.event_s66_q00503_dialog14A, R.string.event_s66_q00503_dialog14B, R.string.event_s66_q00503_dialog14C);
				// fadeOut(true) appears only on the last line before a step that speaks no dialog,
				// which are steps 14, 20, 23, 26 and 29; every other dialog step passes false.
				this.fadeOut(true);
				break;
			case 15:
				// If the requirements are met, the gnome arrives and the rewards follow in steps
				// 16 to 21; otherwise steps 22 to 24 set stage 48 so the scene can resume on a
				// later visit.
				if (questStatus.checkRequirements(false, true)) {
					QuestFlagManager.QuestFlagIntegerType.QUEST005_TowerEntrance_GnomeStatus.setValue(0);
					mapData.gnome.setVisible(true);
					final ActorAbstract gnome = mapData.gnome;
					// The gnome must be placed before the path is built, because the path's start
					// point reads its x and y; it appears at the left exit at y 364 and walks
					// along that row to x 348.
					gnome.setPosition(DungeonScene.instance.getExitX(gnome, Direction.LEFT), 364.0f);
					final ActorAbstract walkingGnome = mapData.gnome;
					// walk from the current position to the entrance spot
					final MovePath path = new MovePath(2);
					final ActorAbstract gnomeEntity = mapData.gnome;
					path.addPoint(gnomeEntity.x, gnomeEntity.y);
					path.addPoint(348.0f, 364.0f);
					// The gnome's walk and the master's 20-unit advance run at once; only the
					// master's move carries this event's dispatcher, and the gnome's arrival goes
					// to a StageActionCallback on the map.
					walkingGnome.moveAlong(path, new StageActionCallback(mapData, 21));
					academyMaster.advanceToward(Direction.RIGHT, 20.0f, new CallbackDispatcher(5, this, null));
				} else {
					this.setCounterAndRun(22, null);
				}
				break;
			case 16:
				academyMaster.actionBubble.setBubbleFrame(Integer.MAX_VALUE, null);
				// Rewards are shown one after another, starting from index 0 of the quest's reward
				// list.
				this.showItemsObtainedChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
				break;
			case 17:
				// The bubble is hidden, and the direction returned is used to move the master back
				// by the same 20 units he advanced in step 15.
				academyMaster.retreatFrom(EffectHelper.setVisibleAndGetOpposite(academyMaster.actionBubble, false, academyMaster), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 18:
				academyMaster.standWaiting(academyMaster.getTalkFacing());
				this.appendText(ActorType.ACADEMY_MASTER,
					R.string.event_s66_q00503_dialog18A, R.string.event_s66_q00503_dialog18B, R.string.event_s66_q00503_dialog18C);
				this.fadeOut(false);
				break;
			case 19:
				dragonBrave.standWaiting(Direction.LEFT);
				academyMaster.standFacing(Direction.RIGHT);
				gridWalker.facing(Direction.RIGHT, true);
				this.appendText(ActorType.DRAGON_BRAVE,
					R.string.event_s66_q00503_dialog19A, R.string.event_s66_q00503_dialog19B, R.string.event_s66_q00503_dialog19C);
				this.fadeOut(false);
				break;
			case 20:
				dragonBrave.standFacing(Direction.LEFT);
				academyMaster.standFacing(Direction.RIGHT);
				gridWalker.animateAction(Direction.RIGHT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s66_q00503_dialog20);
				this.fadeOut(true);
				break;
			case 21:
				gridWalker.facing(Direction.DOWN, true);
				// The stage is read before advanceStage(49). On the stage-48 route, step 24
				// already added the night hot spot, so it is added once on either route.
				if (questStatus.getQuestStage() != 48) {
					mapData.addNightHotSpot();
				}

				questStatus.advanceStage(49);
				this.finishEvent();
				break;
			case 22:
				academyMaster.standFacing(academyMaster.getTalkFacing());
				academyMaster.actionBubble.advanceBubble(new CallbackDispatcher(5, this, null));
				break;
			case 23:
				dragonBrave.standFacing(Direction.LEFT);
				academyMaster.standWaiting(Direction.RIGHT);
				gridWalker.facing(Direction.LEFT, true);
				this.appendText(ActorType.DRAGON_BRAVE, R.string.event_s66_q00503_dialog23A, R.string.event_s66_q00503_dialog23B);
				this.fadeOut(true);
				break;
			case 24:
				academyMaster.standFacing(Direction.RIGHT);
				// The check runs before advanceStage(48), so the first failed check at stage 47
				// adds the hot spot and a repeat failure at stage 48 does not.
				if (questStatus.getQuestStage() != 48) {
					mapData.addNightHotSpot();
				}

				questStatus.advanceStage(48);
				// The event ends here; step 25 runs only when a later visit resumes at stage 48.
				this.finishEvent();
				break;
			case 25:
				academyMaster.align(Direction.LEFT, Direction.DOWN, new CallbackDispatcher(5, this, null));
				break;
			case 26:
				academyMaster.standWaiting(academyMaster.getTalkFacing());
				this.appendText(ActorType.ACADEMY_MASTER, R.string.event_s66_q00503_dialog26);
				this.fadeOut(true);
				break;
			case 27:
				// After the reminder, the stage-48 route rejoins the requirement check at step 15,
				// which can end at 49 or return here at 48.
				this.setCounterAndRun(15, null);
				break;
			case 28:
				academyMaster.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 29:
				academyMaster.standWaiting(academyMaster.getTalkFacing());
				// Each Integer array is one choice for showRandomText, so one of the three
				// two-line pairs is shown.
				this.showRandomText(ActorType.ACADEMY_MASTER,
					new Integer[] {R.string.event_s66_q00503_dialog29A, R.string.event_s66_q00503_dialog29B},
					new Integer[] {R.string.event_s66_q00503_dialog29C, R.string.event_s66_q00503_dialog29D},
					new Integer[] {R.string.event_s66_q00503_dialog29E, R.string.event_s66_q00503_dialog29F});
				this.fadeOut(true);
				break;
			case 30:
				academyMaster.standFacing(academyMaster.getTalkFacing());
				// This route leaves the quest stage unchanged, so the idle talk repeats on every
				// visit.
				this.finishEvent();
				break;
			default:
				break;
		}
	}

}
