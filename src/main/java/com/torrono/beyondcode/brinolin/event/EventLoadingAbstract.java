/*
 * Serves as the base for stage events that load a new stage. Subclasses supply four hooks for
 * loading start, loading end, stage creation and a ready scene context. loadStageAsync queues a
 * StageLoadTask on the engine's update thread. loadStage covers the screen with the stage HUD
 * overlay, either at once or through a fade with a callback. It then schedules a one-second
 * TimedAction that carries the stage type, engine, activity, scene context and listener on to
 * ProductDetailsCallback. The add and remove helpers change the stage's entity list only when the
 * event's scene type is STAGE.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import resource.ResourceLoader;
import loading.StageLoadTask;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import scene.SceneContext;
import game.GameContext;
import app.stage.StageHud;
import timer.TimedAction;

public abstract class EventLoadingAbstract extends EventAbstract {

	/**
	 * Starts at -1 and is set to 1 only when loadStage covers the screen at once rather than by a
	 * fade.
	 */
	public int fadeStep = -1;
	
	public EventLoadingAbstract() {
		super(SceneType.STAGE);
	}
	
	public abstract void onLoadingStarted();
	public abstract void onLoadingFinished();
	public abstract void onCreateStage(final Engine engine, final ResourceLoader rl);
	public abstract void onContextReady(final SceneContext sc);
	
	public final void loadStageAsync(final StageType stageType) {
		// The task is given this event, so it can reach the abstract hooks while it loads.
		GameHelper.instance.engine.runOnUpdateThread(new StageLoadTask(this, stageType), true);
	}

	public final void loadStage(final StageType stageType, final boolean fadeOutMusic, final ActionListener contextListener) {
		final GameHelper helper = GameHelper.instance;
		
		final Engine engine = helper.engine;
		final DungeonActivity activity = helper.activity;
		final SceneContext sceneContext = engine.p;
		
		// With fadeOutMusic false, the overlay goes to full alpha at once and its running
		// modifiers are cleared, so no earlier fade can change it again. With true,
		// fadeWithCallback animates to alpha 1.0 and notifies DungeonSceneTask(this, 28).
		if (!fadeOutMusic) {
			final StageHud hud = GameContext.instance.stageHud;
			hud.fadeOverlay.visible = true;
			hud.fadeOverlay.setColor(Color.b);
			hud.fadeOverlay.setAlpha(1.0f);
			hud.fadeOverlay.clearEntityModifiers();
			fadeStep = 1;
		} else {
			GameContext.instance.stageHud.fadeWithCallback(1.0f, true, Color.b, new DungeonSceneTask(this, 28));
		}
		
		// The 1.0f delay matches the 1.0f fade length used in the other branch, so the callback is
		// not queued before the fade has had its full second.
		helper.engine.c(new TimedAction(1.0f, false, new ProductDetailsCallback(this, stageType, engine, activity, sceneContext, contextListener, 0)));
	}

	public final void addStageEntity(final ActorAbstract sprite) {
		// The constructor requests SceneType.STAGE. The sprite is both attached to the entity
		// layer for drawing and added to the entities list.
		if (mSceneType == SceneType.STAGE) {
			GameContext.instance.entityLayer.attach(sprite);
			GameContext.instance.entities.add(sprite);
		}
	}
	
	/** As addStageEntity(ActorAbstract), for a prop sprite (the store's and town's effect and aura sprites). */
	public final void addStageEntity(final app.interact.ShelfHotSpot sprite) {
		if (mSceneType == SceneType.STAGE) {
			GameContext.instance.entityLayer.attach(sprite);
			GameContext.instance.entities.add(sprite);
		}
	}

	public final void removeStageEntity(final ActorAbstract sprite) {
		if (mSceneType == SceneType.STAGE) {
			// Unlike addStageEntity, this touches only the entities list.
			GameContext.instance.entities.remove(sprite);
		}
	}
	
}
