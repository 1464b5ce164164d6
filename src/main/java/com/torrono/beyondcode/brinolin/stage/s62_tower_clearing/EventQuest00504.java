/*
 * Scripts a cutscene in the tower-clearing stage: the player walks into place, hands in quest
 * items, plays a sequence puzzle, and watches a door open before two actors leave. onEventRun
 * works as a step machine, where each case starts an action and passes a callback object built
 * from this event so the sequence continues once that action ends. advanceEvent and
 * setCounterAndRun move between steps directly. Quest stage 50, 51 or another value picks the path
 * at step 2, and steps 7 and 11 raise the stage so a later run resumes further along.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.dialog.ActionCallback;
import app.version.TaggedCallback;
import app.battle.effect.EffectHelper;
import app.stage.handlers.TowerClearingStage;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

public class EventQuest00504 extends EventAbstract
{
	/**
	 * Index 4 is the same quest status entry EventQuest00503 reads; its stage values 50, 51 and 52
	 * drive the branching in onEventRun.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
	/**
	 * Read only at step 25, where it chooses between ending the event at once or scheduling a
	 * delayed ActionCallback.
	 */
	public final AtomicBoolean finished = new AtomicBoolean(false);

	public EventQuest00504()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final void onStart(final String pKey)
	{
	}


	@Override
	public final void onEventRun(final int pStep, final String pKey)
	{
		final GameContext GMC = GameContext.instance;
		final TowerClearingStageAssets stageAssets = (TowerClearingStageAssets)GMC.stageAssets;
		final TowerClearingStage mapLayer = (TowerClearingStage)stageAssets.mapLayer;
		final WalkingStage walkingLayer = GMC.walkingStage;
		final ActorAbstract academyMaster = mapLayer.academyMaster;
		final ActorAbstract dragonBrave = mapLayer.dragonBrave;
		final QuestStatus questStatus = this.questStatus;

		switch(pStep)
		{
			case 1:
					// Two points: the player's current position, then x 1488 on the same y, so the
					// walk is purely horizontal.
					MovePath movePath = new MovePath(2);
					movePath.addPoint(walkingLayer.x, walkingLayer.y);
					movePath.addPoint(1488.0f, walkingLayer.y);

					walkingLayer.followPath(movePath, new SceneActionHandler(this, 28));
				break;
			case 2:
					walkingLayer.setFacing(Direction.UP, true);

					// Resume at the step matching the current quest progress
					if (questStatus.getQuestStage() == 50)
					{
						advanceEvent(null);
					}
					else if (questStatus.getQuestStage() == 51)
					{
						// Stage 51 means the items were already turned in, so the run skips to the
						// screen fade before the puzzle at step 8.
						setCounterAndRun(8, null);
					}
					else
					{
						// Any other stage, for example 52 after the door was opened, only replays
						// the door animation at step 29 and completes the event at step 30.
						setCounterAndRun(29, null);
					}
				break;
			case 3:
					if (questStatus.hasRequiredItems())
					{
						advanceEvent(null);
					}
					else
					{
						// Without the required items the player only sees the dialog at step 27,
						// and the quest stage is left unchanged.
						setCounterAndRun(27, null);
					}
				break;
			case 4:
					appendText(ActorType.CHAR_SELF, R.string.event_s62_q00503_dialog4);
					fadeOut(true);
				break;
			case 5:
					walkingLayer.statusIcon.setIcon(null);
					mapLayer.resonanceSound.play();
					runAfterDelay(2.0f, new CallbackDispatcher(5, this, null));
				break;
			case 6:
					questStatus.tryTurnInItems(true, false);
					// The items are turned in first, then giveItemsSequentially walks the required
					// item list starting at index 0, with a dispatcher to continue the sequence.
					giveItemsSequentially(questStatus.getRequiredItems(), 0, true, new CallbackDispatcher(5, this, null));

				break;
			case 7:
					// Recording stage 51 here means that if the run stops before the door opens,
					// the next run goes from step 2 straight to step 8 rather than asking for the
					// items again.
					questStatus.advanceStage(51);
					appendText(ActorType.CHAR_SELF, R.string.event_s62_q00503_dialog7A, R.string.event_s62_q00503_dialog7B);
					fadeOut(true);
				break;
			case 8:
					GMC.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 9:
					// No callback is passed to the mini game; step 10 then reads the door flag to
					// decide between continuing and ending at step 26.
					StageHud.startMiniGame(MiniGameType.SEQUENCE_PUZZLE_GAME, null, null, new Object[0]);
				break;
			case 10:
					if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_Door1Status.getValue() == 1)
					{
						advanceEvent(null);
					}
					else
					{
						// A flag value other than 1 ends the event at step 26 without calling
						// completeEvent, and the quest stage stays at 51.
						setCounterAndRun(26, null);
					}
				break;
			case 11:
					QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
					// Stage 52, the entry point and the save are set before the door animation
					// starts, so the saved game already holds the new stage and entry point.
					questStatus.advanceStage(52);
					StageParameter.instance.stageEntryPoint = TowerClearingStageAssets.ACTION_THIRD;

					GeneralParameter.saveGame(new TaggedCallback(EventQuest00504.this, 9));

					academyMaster.standFacing(Direction.UP);
					dragonBrave.standFacing(Direction.UP);

					stageAssets.animateDoor(1, new CallbackDispatcher(5, this, null));
				break;
			case 12:
					runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
				break;
			case 13:
					GMC.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 14:
					// Runs while the screen is faded by step 13. The player moves to y 420, the
					// master moves to its left bubble position, and the dragon moves to its down
					// bubble position shifted by -30 in x and +40 in y.
					walkingLayer.setPosition(walkingLayer.x, 420.0f);
					walkingLayer.setFacing(Direction.LEFT, true);

					academyMaster.setPosition(academyMaster.getBubbleX(Direction.LEFT), academyMaster.getBubbleY(Direction.LEFT));
					academyMaster.standFacing(Direction.RIGHT);

					dragonBrave.setPosition(dragonBrave.getBubbleX(Direction.DOWN) - 30.0f, dragonBrave.getBubbleY(Direction.DOWN) + 40.0f);
					dragonBrave.standFacing(Direction.UP);

					// The first door sprite is dimmed to alpha 0.4 with blending off for the
					// scene; step 25 turns blending back on and restores alpha 1.
					stageAssets.doorSprites[0].setBlendingEnabled(false);
					stageAssets.doorSprites[0].setAlpha(0.4f);

					runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 15:
					GMC.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 16:
					academyMaster.standWaiting(Direction.RIGHT);
					appendText(ActorType.ACADEMY_MASTER, R.string.event_s62_q00504_dialog16);
					fadeOut(false);
				break;
			case 17:
					walkingLayer.setFacing(Direction.DOWN, true);
					academyMaster.standFacing(Direction.DOWN);
					dragonBrave.standWaiting(Direction.UP);
					appendText(ActorType.DRAGON_BRAVE, R.string.event_s62_q00504_dialog17A, R.string.event_s62_q00504_dialog17B);
					fadeOut(false);
				break;
			case 18:
					walkingLayer.setWaitingFacing(Direction.DOWN);
					academyMaster.standFacing(Direction.RIGHT);
					dragonBrave.standFacing(Direction.UP);
					appendText(ActorType.CHAR_SELF, R.string.event_s62_q00504_dialog18);
					fadeOut(false);
				break;
			case 19:
					walkingLayer.setFacing(Direction.LEFT, true);
					academyMaster.standWaiting(Direction.RIGHT);
					appendText(ActorType.ACADEMY_MASTER, R.string.event_s62_q00504_dialog19);
					fadeOut(true);
				break;
			case 20:
					movePath = EffectHelper.setDirectionAndCreate(2, Direction.LEFT, dragonBrave);
					movePath.addPoint(academyMaster.x, academyMaster.y);
					// The master walks along its own row to the cloak controller's x, and step 21
					// activates the controller after that walk.
					movePath.addPoint(stageAssets.cloakController.getPositionX(), academyMaster.y);

					academyMaster.followPath(movePath, new SceneActionHandler(this, 28));
				break;
			case 21:
					academyMaster.standFacing(Direction.UP);

					stageAssets.cloakController.activate(new CallbackDispatcher(5, this, null));
				break;
			case 22:
					academyMaster.standWaiting(Direction.RIGHT);
					appendText(ActorType.ACADEMY_MASTER, R.string.event_s62_q00504_dialog22A, R.string.event_s62_q00504_dialog22B);
					fadeOut(false);
				break;
			case 23:
					// Passing null means the dialog goes on without waiting for the cloak to turn
					// off.
					stageAssets.cloakController.deactivate(null);
					academyMaster.standFacing(Direction.RIGHT);
					dragonBrave.standWaiting(Direction.LEFT);
					appendText(ActorType.ACADEMY_MASTER, R.string.event_s62_q00504_dialog23);
					fadeOut(true);
				break;
			case 24:
					movePath = new MovePath(2);
					movePath.addPoint(academyMaster.x, academyMaster.y);
					movePath.addPoint(DungeonScene.instance.getExitX(academyMaster, Direction.LEFT), academyMaster.y);
					// Only the dragon's path carries a callback, so step 25 waits for the dragon.
					// The dragon's three-point route goes 120 units down, then left to its exit x,
					// while the master walks straight left unobserved.
					academyMaster.followPath(movePath, null);

					movePath = new MovePath(3);
					movePath.addPoint(dragonBrave.x, dragonBrave.y);
					movePath.addPoint(dragonBrave.x, dragonBrave.y + 120.0f);
					movePath.addPoint(DungeonScene.instance.getExitX(dragonBrave, Direction.LEFT), dragonBrave.y + 120.0f);
					dragonBrave.followPath(movePath, new SceneActionHandler(this, 28));
				break;
			case 25:
					walkingLayer.setFacing(Direction.DOWN, true);
					GMC.completeEvent(getClassName());

					// Both actors are refreshed after completeEvent, and the door sprite dimmed in
					// step 14 is restored below.
					mapLayer.updateAcademyMaster();
					mapLayer.updateDragonBrave();

					stageAssets.doorSprites[0].setBlendingEnabled(true);
					stageAssets.doorSprites[0].setAlpha(1.0f);

					if (finished.get())
					{
						finishEvent();
					}
					else
					{
						runAfterDelay(0.3f, new ActionCallback(EventQuest00504.this, 8));
					}
				break;
			case 26:
					// Reached when the door flag check at step 10 fails; unlike step 30, it leaves
					// the event uncompleted.
					finishEvent();
				break;
			case 27:
					appendText(ActorType.CHAR_SELF, R.string.event_s62_q00504_dialog27);
					// Reached from step 3 when the required items are missing.
					fadeOut(true);
				break;
			case 28:
					finishEvent();
				break;
			case 29:
					stageAssets.animateDoor(1, new CallbackDispatcher(5, this, null));
				break;
			case 30:
					// Ends the short path from step 29, where the door animation is replayed for a
					// quest already past stage 51.
					GMC.completeEvent(getClassName());
					finishEvent();
				break;
		}
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		// Each call has the side effect of preparing the walking stage for a transition before
		// reporting true.
		GameContext.instance.walkingStage.prepareTransition();

		return true;
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
}
