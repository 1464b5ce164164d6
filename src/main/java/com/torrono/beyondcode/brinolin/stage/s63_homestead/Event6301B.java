/*
 * Plays the arrival at the homestead through a portal. The walker is placed at the overlay's spawn
 * point, revealed by a portal transition, walked out along a path and shown the stage's name
 * token, after which Event002 is started. Each step hands control onward through a delay,
 * transition, path or token callback.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import motion.MovePath;

public class Event6301B extends EventAbstract
{
	/**
	 * Read once at class initialization, which needs the current stage assets to be
	 * HomesteadStageAssets.
	 */
	public static final float spawnX = ((HomesteadStageAssets)GameContext.instance.stageAssets).overlay.getSpawnX();
	public static final float spawnY = ((HomesteadStageAssets)GameContext.instance.stageAssets).overlay.getSpawnY();
	
	/**
	 * Fetched once per instance, at construction.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
	
	public Event6301B()
	{
		super(SceneType.STAGE);
	}

	@Override
	public String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String arg)
	{
	}
	
	@Override
	public void onEventRun(final int step, final String arg)
	{
		final GameContext stageContext = GameContext.instance;
		final HomesteadStageAssets stageAssets = (HomesteadStageAssets)stageContext.stageAssets;
		final float posTargetY = spawnY;
		final float posTargetX = spawnX;
		
		switch (step)
		{
			case 1:
				// The daytime scene needs both the effective daytime slot and a quest stage of at
				// least 45; at stage 44 the default scene stays.
				if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME && this.questStatus.getQuestStage() >= 45)
					stageAssets.showDaytimeScene();
				
				stageContext.walkingStage.placeAtPixel(posTargetX, posTargetY, 5, 5);
				// The walker stays paused and non-blocking while the portal plays; case 3 sets
				// blocking back to true before the walk.
				stageContext.walkingStage.setPaused(true);
				stageContext.walkingStage.blocking = false;
				stageAssets.overlay.setShown(false);
				stageContext.stageHud.fadeOut(0.5f);
				// A 0.7 s wait, longer than the 0.5 s HUD fade, before the portal step.
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
				return;
			case 2:
				CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
				stageAssets.runTransition(new CallbackDispatcher(5, this, null));
				return;
			case 3:
				stageContext.walkingStage.blocking = true;
				
				final MovePath firstPath = EffectHelper.createSequenceWithOffset(posTargetX, posTargetY, 2);
				
				// The walk ends 60 units past the spawn Y, so spawnY 300 gives a final point at
				// 360.
				firstPath.addPoint(posTargetX, posTargetY + 60);
				stageContext.walkingStage.startPath(firstPath, new SceneActionHandler(this, 28));
				return;
			case 4:
				stageContext.walkingStage.setFacing(Direction.DOWN, true);
				showDungeonToken(GameHelper.getStringResource(R.string.stage_HOMESTEAD_full_name), new CallbackDispatcher(5, this, null));
				stageAssets.overlay.showMessage(null);
				return;
			case 5:
				// Hands over to Event002 rather than calling finishEvent.
				stageContext.startEvent(1, Event002.class.getName(), "");
				return;
		}
	}
}
