/*
 * Runs a thirty-step cutscene in which Lucas follows a path to the player, the steward and an idol
 * walk out, and dialogue and fades play before Lucas walks off and the steward's follow-up talk
 * starts. onCreateStage spawns the idol's assets, onContextReady builds the hidden idol actor, and
 * onLoadingStarted detaches and disposes it, so idol is usable only between those two calls.
 * onEventRun switches on the step number it is given; most steps pose the actors, queue text and
 * call fadeOut. needsTransition queues the guild town load and records quest progress.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TurnSequenceCallback;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.evlerel.EvleRelStage;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.ActorSequenceListener;

import billing.MultiCallback;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import entity.Entity;

import motion.MovePath;

import scene.SceneContext;

import particles.ParticleEmitter;

import resource.ResourceLoader;

public class EventQuest00201
extends EventLoadingAbstract
{
	/**
	 * Idol actor owned by this event: created hidden in onContextReady, shown and moved from step
	 * 11 on, and set to null after disposal in onLoadingStarted.
	 */
	public ActorAbstract idol;

	public EventQuest00201()
	{
		super();
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final void onCreateStage(final Engine pEngine, final ResourceLoader pLoader)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, pEngine, pLoader);
	}

	@Override
	public final void onContextReady(final SceneContext context)
	{
		// Built at (0, 0) and kept hidden until step 11 moves it to (196, 364) and makes it
		// visible.
		this.idol = ActorType.IDOL.getNewInstance(0, 0, SceneType.STAGE, context);
		this.idol.attachActionBubble(GameContext.instance.getActionBubble());
		this.idol.setVisible(false);
		this.addStageEntity(this.idol);
	}

	@Override
	public final void onLoadingStarted()
	{
		// Detaches before disposing, then clears the field; after this idol is null, so steps 11
		// to 27 must not run.
		this.idol.detach();
		this.idol.dispose();
		this.idol = null;
	}

	@Override
	public final void onLoadingFinished()
	{
		return;
	}

	@Override
	public final boolean runEvent()
	{
		// Returns false, whereas EventQuest00202 and EventQuest00203 return true here.
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		// Queues the guild town load without waiting, then in the same call restores the blocking
		// that step 1 turned off and records quest progress.
		this.loadStageAsync(StageType.GUILD_TOWN);
		// The load keeps this walker: he blocks on people and props again, as a new stage's walker does.
		GameContext.instance.walkingStage.blocking = true;
		// Quest status index 1 is the same entry that EventQuest00203, 00204 and 00205 read to
		// choose their dialogue.
		EventParameter.instance.questStatusList.get(1).advanceStage(6);
		QuestFlagManager.QuestFlagBooleanType.TOWN_IsGUILDDoorUnlocked.setValue(true);
		return true;
	}

	@Override
	public final void onStart(final String pData)
	{
		return;
	}

	@Override
	public final void onEventRun(final int step, final String pData)
	{
		// Actors are fetched on every step by casting the shared stage assets and map layer, so
		// this event only works while those are EvleRelStageAssets and EvleRelStage.
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		final StageAssetAbstract stage = context.stageAssets;
		ActorAbstract lucas = ((EvleRelStage)stage.mapLayer).lucas;
		ActorAbstract steward = ((EvleRelStageAssets)stage).stewardActor;
		Entity building = ((EvleRelStageAssets)stage).requestBoardSprite;
		MovePath path;

		// Each call handles one step; steps run 1 to 30 and any other value does nothing.
		switch (step)
		{
			case 1:
				// Places the walker at pixel (134, 888), the point Lucas is set to in step 2,
				// pauses it and lets it pass people and props until needsTransition restores
				// blocking.
				walker.placeAtPixel(134, 888, 4, 8);
				walker.setPaused(true);
				walker.blocking = false;
				// (196, 364) is where both step 11 paths start and where Lucas's path ends in step
				// 29.
				steward.setPosition(196, 364);
				context.stageHud.setFadeSpeed(0.5f);
				this.loadStage(StageParameter.instance.stageToLoad, false, null);
				break;
			case 2:
				//Zoop up Lucas.
				building.visible = true;
				lucas.setPosition(134, 888);
				// Each MovePath in this file is sized to its number of addPoint calls. From (134,
				// 888) Lucas goes up 240 to (134, 648), then right 240 to (374, 648).
				path = new MovePath(3);
				path.addPoint(lucas.x, lucas.y);
				path.addPoint(lucas.x, lucas.y - 240);
				path.addPoint(lucas.x + 240, lucas.y - 240);
				lucas.followPath(path, new ParticleEmitter(this, walker, building, lucas, 8));
				break;
			case 3:
				lucas.standWaiting(Direction.LEFT);
				this.appendText(ActorType.LUCAS, R.string.event_s14_q00201_dialog3A, R.string.event_s14_q00201_dialog3B, R.string.event_s14_q00201_dialog3C);
				this.fadeOut(false);
				break;
			case 4:
				walker.playActionAnimation(Direction.RIGHT);
				lucas.standFacing(Direction.LEFT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00201_dialog4A, R.string.event_s14_q00201_dialog4B);
				this.fadeOut(false);
				break;
			case 5:
				walker.setFacing(Direction.RIGHT, true);
				lucas.standWaiting(Direction.LEFT);
				lucas.actionBubble.playDelayed(Integer.MAX_VALUE, null);
				this.appendText(ActorType.LUCAS, R.string.event_s14_q00201_dialog5A, R.string.event_s14_q00201_dialog5B);
				this.fadeOut(false);
				break;
			case 6:
				lucas.actionBubble.setVisible(false);
				this.appendText(ActorType.LUCAS, R.string.event_s14_q00201_dialog6A, R.string.event_s14_q00201_dialog6B, R.string.event_s14_q00201_dialog6C);
				this.fadeOut(false);
				break;
			case 7:
				walker.playActionAnimation(Direction.RIGHT);
				walker.statusIcon.showNumber(Integer.MAX_VALUE);
				lucas.standFacing(Direction.LEFT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00201_dialog7);
				this.fadeOut(false);
				break;
			case 8:
				walker.statusIcon.playWithListener(Integer.MAX_VALUE, null);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00201_dialog8);
				this.fadeOut(false);
				break;
			case 9:
				walker.setFacing(Direction.RIGHT, true);
				walker.statusIcon.setVisible(false);
				lucas.standWaiting(Direction.LEFT);
				lucas.actionBubble.playIdle();
				this.appendText(ActorType.LUCAS, R.string.event_s14_q00201_dialog9);
				this.fadeOut(true);
				break;
			case 10:
				walker.setFacing(Direction.UP, true);
				walker.statusIcon.playThen(null);
				lucas.standFacing(Direction.UP);
				lucas.actionBubble.playThen(null);
				// The speaker name comes from the event_actor_unknown string instead of an
				// ActorType.
				this.appendTextWithName(R.string.event_actor_unknown, R.string.event_s14_q00201_dialog10);
				this.fadeOut(true);
				break;
			case 11:
				// Steward and idol both start at (196, 364) and go down 220 to y 584; the steward
				// then goes right 180 to (376, 584), the idol only 120 to (316, 584), so they stop
				// 60 apart.
				path = new MovePath(3);
				path.addPoint(steward.x, steward.y);
				path.addPoint(steward.x, steward.y + 220);
				path.addPoint(steward.x + 180, steward.y + 220);
				steward.followPath(path, new ActorSequenceListener(steward, 5));

				this.idol.setPosition(196, 364);
				this.idol.setVisible(true);
				path = new MovePath(3);
				path.addPoint(this.idol.x, this.idol.y);
				path.addPoint(this.idol.x, this.idol.y + 220);
				path.addPoint(this.idol.x + 120, this.idol.y + 220);
				this.idol.followPath(path, new SceneActionHandler(this, 28));
				break;
			case 12:
				this.idol.standWaiting(Direction.DOWN);
				this.idol.actionBubble.showValue(Integer.MAX_VALUE);
				this.appendText(ActorType.IDOL, R.string.event_s14_q00201_dialog12);
				this.fadeOut(false);
				break;
			case 13:
				this.idol.standFacing(Direction.RIGHT);
				this.idol.actionBubble.setVisible(false);
				steward.standWaiting(Direction.DOWN);
				steward.actionBubble.playOpen(null);
				this.appendText(ActorType.STEWARD, R.string.event_s14_q00201_dialog13A, R.string.event_s14_q00201_dialog13B, R.string.event_s14_q00201_dialog13C);
				this.fadeOut(false);
				break;
			case 14:
				this.idol.standFacing(Direction.DOWN);
				steward.standFacing(Direction.DOWN);
				steward.actionBubble.playWithListener(Integer.MAX_VALUE, null);
				lucas.standWaiting(Direction.UP);
				lucas.actionBubble.playOpen(null);
				this.appendText(ActorType.LUCAS, R.string.event_s14_q00201_dialog14A, R.string.event_s14_q00201_dialog14B);
				this.fadeOut(false);
				break;
			case 15:
				walker.statusIcon.playFinal(null);
				steward.standWaiting(Direction.DOWN);
				lucas.standFacing(Direction.UP);
				this.appendText(ActorType.STEWARD, R.string.event_message_silent);
				this.fadeOut(false);
				break;
			case 16:
				steward.actionBubble.playCustom(new TurnSequenceCallback(steward.actionBubble, 2));
				lucas.actionBubble.setVisible(false);
				this.appendText(ActorType.STEWARD, R.string.event_s14_q00201_dialog16);
				this.fadeOut(true);
				break;
			case 17:
				steward.actionBubble.setVisible(false);
				steward.playWalkAnimation(Direction.DOWN, 2);
				this.runAfterDelay(
					2.2f,
					new CallbackDispatcher(5, this, null)
				);
				break;
			case 18:
				// Starts wherever the steward stands; if it ended step 11 at that path's last
				// point, this runs (376, 584) to (504, 584) to (504, 512).
				path = new MovePath(3);
				path.addPoint(steward.x, steward.y);
				path.addPoint(504, steward.y);
				path.addPoint(504, 512);
				steward.followPath(path, new SceneActionHandler(this, 28));
				break;
			case 19:
				steward.standFacing(Direction.DOWN);
				walker.playActionAnimation(Direction.RIGHT);
				lucas.standFacing(Direction.LEFT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00201_dialog19);
				this.fadeOut(false);
				break;
			case 20:
				walker.setFacing(Direction.UP, true);
				this.idol.standWaiting(Direction.DOWN);
				this.idol.actionBubble.showValue(Integer.MAX_VALUE);
				lucas.standFacing(Direction.UP);
				this.appendText(ActorType.IDOL, R.string.event_s14_q00201_dialog20A, R.string.event_s14_q00201_dialog20B);
				this.fadeOut(false);
				break;
			case 21:
				walker.setFacing(Direction.RIGHT, true);
				this.idol.standFacing(Direction.DOWN);
				this.idol.actionBubble.setVisible(false);
				lucas.standWaiting(Direction.LEFT);
				this.appendText(ActorType.LUCAS, R.string.event_s14_q00201_dialog21A, R.string.event_s14_q00201_dialog21B);
				this.fadeOut(false);
				break;
			case 22:
				steward.standFacing(Direction.DOWN);
				walker.playActionAnimation(Direction.RIGHT);
				lucas.standFacing(Direction.LEFT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00201_dialog22);
				this.fadeOut(true);
				break;
			case 23:
				// 2.3f / 2.0f gives 1.15, the same duration and Color.b that step 25 passes to
				// fadeColor.
				context.stageHud.fadeWithCallback(2.3f / 2.0f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 24:
				walker.setFacing(Direction.RIGHT, true);
				this.runAfterDelay(
					1.25f,
					new CallbackDispatcher(5, this, null)
				);
				break;
			case 25:
				context.stageHud.fadeColor(2.3f / 2.0f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 26:
				walker.setFacing(Direction.UP, true);
				this.idol.standWaiting(Direction.DOWN);
				lucas.standFacing(Direction.UP);
				this.appendText(ActorType.IDOL, R.string.event_s14_q00201_dialog26A, R.string.event_s14_q00201_dialog26B);
				this.fadeOut(true);
				break;
			case 27:
				walker.setFacing(Direction.LEFT, true);
				lucas.standFacing(Direction.LEFT);

				// From the idol's spot, (316, 584) after step 11, it goes left to x 134, down to y
				// 788, then on to (134, 888), the walker's placement point from step 1.
				path = new MovePath(4);
				path.addPoint(this.idol.x, this.idol.y);
				path.addPoint(134, this.idol.y);
				path.addPoint(134, 788);
				path.addPoint(134, 888);
				this.idol.followPath(path, new MultiCallback(3, this, building));
				break;
			case 28:
				walker.setFacing(Direction.RIGHT, true);
				lucas.standWaiting(Direction.LEFT);
				this.appendText(ActorType.LUCAS, R.string.event_s14_q00201_dialog28A, R.string.event_s14_q00201_dialog28B);
				this.fadeOut(true);
				break;
			case 29:
				// From Lucas's spot, (374, 648) after step 2, this runs to (374, 630), (196, 630)
				// and (196, 364).
				path = new MovePath(4);
				path.addPoint(lucas.x, lucas.y);
				path.addPoint(lucas.x, lucas.y - 18);
				path.addPoint(196, lucas.y - 18);
				path.addPoint(196, 364);
				lucas.followPath(path, new MultiCallback(4, this, walker));
				break;
			case 30:
				//Start EventQuest00202
				steward.startEvent(EventQuest00202.class.getName(), null);

				//Hide Lucas from the scene.
				lucas.setVisible(false);
				walker.setFacing(Direction.DOWN, true);
				this.finishEvent();
				break;
		} //end switch step
		return;
	}
}
