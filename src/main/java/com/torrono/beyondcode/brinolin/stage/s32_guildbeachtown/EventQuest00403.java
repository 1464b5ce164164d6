/*
 * Runs the merchant's offer to travel. He is found on one of two maps and says a line based on
 * quest 95's state, then offers travel or cancel. On travel he walks off by a route that depends
 * on the time slot while the screen fades; on cancel he gives a decline line and resumes
 * wandering. onEventRun is a step machine over counters 1 to 8; targetActor is set in step 1 and
 * used by every later step, and accepting advances the quest by 2 while declining advances it by
 * 1.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import org.andengine.util.color.Color;

import app.effect.FadeEffect;

import handler.PathHandler;

import motion.MovePath;

import galrorel.GalroRelQuestStage;

import brinolin.guildbeachtown.GuildGalroRelStageController;

public class EventQuest00403 extends EventAbstract
{
	/**
	 * Resolved once, when the class is loaded; step 4 compares the player's choice against
	 * travelOption.
	 */
	public static final String travelOption = GameHelper.getStringResource(R.string.event_s32_q00403_option_travel);
	public static final String cancelOption = GameHelper.getStringResource(R.string.event_s32_q00403_option_cancel);
	
	/**
	 * Captured at construction, so a time change after that does not alter the route chosen in
	 * step 5.
	 */
	public final TimeSlot timeSlot;
	public ActorAbstract targetActor;
	public final QuestStatus questStatus;
	
	public EventQuest00403()
	{
		super(SceneType.STAGE);
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		this.questStatus = EventParameter.instance.questStatusList.get(95);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		// Has a side effect: at quest stage 2 it switches straight to the blank stage and reports
		// that no transition is needed.
		if (questStatus.getStage() == 2)
		{
			GameContext.instance.changeStage(StageType.BLANK, 0);
			return false;
		}
		return true;
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final void onStart(String options)
	{
	}
	
	@Override
	public final void onEventRun(int counter, String options)
	{
		switch (counter)
		{
			case 1:
			// options must be non-null here. If it matches neither map, targetActor keeps its
			// previous value, which is null on a fresh event, and the next line throws.
			if (options.equals("beach_town"))
			{
				GalroRelQuestStage galroRelQuestStage = (GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer;
				targetActor = galroRelQuestStage.merchantMan;
			}
			else if (options.equals("guild_beach_town"))
			{
				GuildGalroRelStageController galroRelGuildStageController = (GuildGalroRelStageController)GameContext.instance.stageAssets.mapLayer;
				targetActor = galroRelGuildStageController.merchantManActor;
			}
			
			// A bubble is attached only when none exists, so repeat runs reuse it; steps 4 and 5
			// rely on it being non-null.
			if (targetActor.actionBubble == null)
				targetActor.attachActionBubble(GameContext.instance.getActionBubble());
			
			targetActor.pauseWander();
			targetActor.startTalk(new CallbackDispatcher(5, this, null));
			break;

			case 2:
			if (QuestHelper.checkQuestState(targetActor, questStatus) == 0)
				appendText(ActorType.MERCHANT_MAN, R.string.event_s32_q00403_dialog2A, R.string.event_s32_q00403_dialog2B, R.string.event_s32_q00403_dialog2C);
			else
				appendText(ActorType.MERCHANT_MAN, R.string.event_s32_q00403_dialog2D);
			
			fadeOut(false);
			break;

			case 3:
			targetActor.standFacing(targetActor.getTalkFacing());
			positionMessageBox(travelOption, cancelOption);
			break;
			
			case 4:
			// Declining skips steps 5 and 6 by jumping straight to step 7.
			if (QuestHelper.isOptionSelected(targetActor, options, travelOption))
			{
				// Integer.MAX_VALUE stops the bubble from timing out during the walk; step 5 hides
				// it explicitly.
				targetActor.actionBubble.setDisplayDuration(Integer.MAX_VALUE);
				appendText(ActorType.MERCHANT_MAN, R.string.event_s32_q00403_dialog4);
				fadeOut(true);
			}
			else
				setCounterAndRun(7, null);
			break;
			
			case 5:
			targetActor.actionBubble.setVisible(false);
			// The merchant's route off the map depends on the time of day and on which way he faces
			if (timeSlot == TimeSlot.DAWN)
			{
				if (targetActor.getTalkFacing() != Direction.UP)
				{
					// The capacity of 4 matches the four points added; the facing-up branch uses 5
					// for its extra leg.
					MovePath mainPath = new MovePath(4);
					mainPath.addPoint(targetActor.x, targetActor.y);
					mainPath.addPoint(targetActor.x, 576);
					mainPath.addPoint(196, 576);
					mainPath.addPoint(196, 488);
					
					targetActor.followPath(mainPath, null);
				}
				else
				{
					MovePath mainPath = new MovePath(5);
					mainPath.addPoint(targetActor.x, targetActor.y);
					mainPath.addPoint(targetActor.getBubbleX(Direction.LEFT), targetActor.y);
					mainPath.addPoint(targetActor.getBubbleX(Direction.LEFT), 576);
					mainPath.addPoint(196, 576);
					mainPath.addPoint(196, 488);
					
					targetActor.followPath(mainPath, null);
				}
			}
			else if (timeSlot == TimeSlot.DAYTIME)
			{
				if (targetActor.getTalkFacing() != Direction.UP)
				{
					MovePath mainPath = new MovePath(4);
					mainPath.addPoint(targetActor.x, targetActor.y);
					mainPath.addPoint(targetActor.x, 662);
					mainPath.addPoint(514, 662);
					mainPath.addPoint(514, 602);
					
					targetActor.followPath(mainPath, new FadeEffect(21));
				}
				else
				{
					MovePath mainPath = new MovePath(5);
					mainPath.addPoint(targetActor.x, targetActor.y);
					mainPath.addPoint(targetActor.getBubbleX(Direction.LEFT), targetActor.y);
					mainPath.addPoint(targetActor.getBubbleX(Direction.LEFT), 662);
					mainPath.addPoint(514, 662);
					mainPath.addPoint(514, 602);
					
					targetActor.followPath(mainPath, new PathHandler(22));
				}
			}
			
			// The fade is started in the same step as the walk rather than after it.
			GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
			
			case 6:
			// The travel branch advances quest 95 by two stages; the decline branch in step 8
			// advances it by one.
			questStatus.advanceStage(2);
			this.finishEvent();
			break;
			
			case 7:
			appendText(ActorType.MERCHANT_MAN, R.string.event_s32_q00403_dialog7A, R.string.event_s32_q00403_dialog7B);
			fadeOut(true);
			break;
			
			case 8:
			targetActor.standFacing(targetActor.getTalkFacing());
			targetActor.resumeWander(true);
			questStatus.advanceStage(1);
			finishEvent();
			break;
		}
	}
}
