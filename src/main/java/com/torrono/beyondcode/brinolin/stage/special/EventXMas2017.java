/*
 * Runs the Christmas 2017 conversation with the actor supplied by the current occasion assets:
 * some opening lines, a yes/no prompt, then three multiple-choice questions. Answering all three
 * as the code expects unlocks AttireType.XMAS_2017. onEventRun is called with a step number and
 * the player's reply in reason, and each case either shows text or jumps to another step. Progress
 * is kept in the XMAS_2017_QuestState flag, which step 2 reads to choose the path:
 * Integer.MIN_VALUE plays the full intro, 1 plays a short reminder and offers the prompt again,
 * and 2 plays a line for a finished quest.
 */
package com.torrono.beyondcode.brinolin.stage.special;

import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import app.text.GameHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * The step constants name the jump targets used by setCounterAndRun: 26 for a wrong trivia answer,
 * 28 for declining, 30 for a returning player who has not finished, and 32 for one who has.
 */
public class EventXMas2017 extends EventAbstract
{
	// STEPS
	private static final int
		ELDERMAN_FAIL_NOT_NICE	= 28,
		ELDERMAN_FAIL_ANSWER	= 26,
		ELDERMAN_NO_CLUE		= 30,
		ELDERMAN_WHAT_ABOUT		= 32;
	
	/**
	 * Built once when the class loads. The same String objects serve as option labels and as the
	 * values that reason is compared to with equals, so a choice only matches if the text handed
	 * back equals these labels exactly.
	 */
	public static final String
		// ANSWERS
		optionYes			= GameHelper.getStringResource(R.string.event_xmas_2017_option_yes),
		optionNo			= GameHelper.getStringResource(R.string.event_xmas_2017_option_no),
		trivia1Answer1		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia1_answer1),
		trivia1Answer2		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia1_answer2),
		trivia1Answer3		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia1_answer3),
		trivia2Answer1		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia2_answer1),
		trivia2Answer2		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia2_answer2),
		trivia2Answer3		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia2_answer3),
		trivia3Answer1		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia3_answer1),
		trivia3Answer2		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia3_answer2),
		trivia3Answer3		= GameHelper.getStringResource(R.string.event_xmas_2017_option_trivia3_answer3);
	
	public EventXMas2017()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		// Returns the runtime class name, the same value OccasionXMas2017Assets passes to
		// createHotSpot (EventXMas2017.class.getName()), which ties the Santa hot spot to this
		// event.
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
	public final void onStart(final String reason)
	{
	}
	
	@Override
	public final void onEventRun(final int step, final String reason)
	{
		// The actor comes from the occasion asset holder; with OccasionXMas2017Assets installed it
		// is the Santa actor. It is null when no holder is set.
		final ActorAbstract elderman;
		final WalkingStage stage = GameContext.instance.walkingStage;
		final OccasionAssetAbstract assetHolder = GameContext.instance.stageAssets.occasionAssets;
		if(assetHolder != null)
		{
			elderman = assetHolder.getActor();
		}
		else
		{
			elderman = null;
		}
		
		switch(step)
		{
		case 1:
			
			// This event is passed inside a CallbackDispatcher so the actor can call back into it
			// once startTalk is done.
			elderman.startTalk(new CallbackDispatcher(5, this, null));
			
			break;
		case 2:
			
			// For example, a player who declined last time has state 1 and goes straight to step
			// 30 instead of hearing the intro again.
			switch(QuestFlagManager.QuestFlagIntegerType.XMAS_2017_QuestState.getValue())
			{
			case Integer.MIN_VALUE:
				
				this.advanceEvent(null);
				
				break;
			case 1:
				
				this.setCounterAndRun(ELDERMAN_NO_CLUE, null);
				
				break;
			case 2:
				
				this.setCounterAndRun(ELDERMAN_WHAT_ABOUT, null);
				
				break;
			}
			
			break;
		case 3:
			
			stage.playActionAnimation(stage.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_xmas_2017_dialog3);
			this.fadeOut(false);
			
			break;
		case 4:
			
			// The return value of moveAndFaceActor, which is given the actor and the dialog4A
			// resource, becomes the first line of this dialog.
			this.appendText(R.string.event_xmas_2017_actor,
					
					GameUtils.moveAndFaceActor(stage, stage.facing, true, elderman, R.string.event_xmas_2017_dialog4A),
					
					R.string.event_xmas_2017_dialog4B);
			
			this.fadeOut(false);
			
			break;
		case 5:
			
			EffectHelper.setDirectionAndRefresh(stage.facing, elderman, stage);
			this.appendText(ActorType.CHAR_SELF, R.string.event_xmas_2017_dialog5);
			this.fadeOut(false);
			
			break;
		case 6:
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					GameUtils.moveAndFaceActor(stage, stage.facing, true, elderman, R.string.event_xmas_2017_dialog6A),
					
					R.string.event_xmas_2017_dialog6B);
			
			this.fadeOut(false);
			
			break;
		case 7:
			
			EffectHelper.setDirectionAndRefresh(stage.facing, elderman, stage);
			this.appendText(ActorType.CHAR_SELF, R.string.event_xmas_2017_dialog7);
			this.fadeOut(false);
			
			break;
		case 8:
			
			// The flag is set to 1 before the prompt, so declining or failing still marks the
			// intro as seen. Later visits then go 2 → 30 → 31 → 9.
			QuestFlagManager.QuestFlagIntegerType.XMAS_2017_QuestState.setValue(1);
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					GameUtils.moveAndFaceActor(stage, stage.facing, true, elderman, R.string.event_xmas_2017_dialog8A),
					
					R.string.event_xmas_2017_dialog8B,
					R.string.event_xmas_2017_dialog8C);
			
			this.fadeOut(false);
			
			break;
		case 9:
			
			elderman.standFacing(elderman.getTalkFacing());
			// The label the player picks comes back as reason in step 10.
			this.positionMessageBox(optionYes, optionNo);
			
			break;
		case 10:
			
			if(reason.equals(optionYes))
			{
				this.advanceEvent(null);
			}
			else
			{
				this.setCounterAndRun(ELDERMAN_FAIL_NOT_NICE, null);
			}
			
			break;
		case 11:
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					QuestHelper.prepareActorLine(elderman, R.string.event_xmas_2017_dialog11));
			
			this.fadeOut(false);
			
			break;
		case 12:
			
			// The expected answers sit in different positions: the first option here, the third in
			// question 2 and the second in question 3, as checked in steps 13, 16 and 19.
			final String[] trivia1 = new String[] { trivia1Answer1, trivia1Answer2, trivia1Answer3 };
			elderman.standFacing(elderman.getTalkFacing());
			this.positionMessageBox(trivia1);
			
			break;
		case 13:
			
			if(reason.equals(trivia1Answer1))
			{
				this.advanceEvent(null);
			}
			else
			{
				// A wrong answer on any question leads to step 26, so a retry starts again from
				// question 1.
				this.setCounterAndRun(ELDERMAN_FAIL_ANSWER, null);
			}
			
			break;
		case 14:
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					QuestHelper.prepareActorLine(elderman, R.string.event_xmas_2017_dialog14A),
					
					R.string.event_xmas_2017_dialog14B);
			
			this.fadeOut(false);
			
			break;
		case 15:
			
			final String[] trivia2 = new String[] { trivia2Answer1, trivia2Answer2, trivia2Answer3 };
			elderman.standFacing(elderman.getTalkFacing());
			this.positionMessageBox(trivia2);
			
			break;
		case 16:
			
			if(reason.equals(trivia2Answer3))
			{
				this.advanceEvent(null);
			}
			else
			{
				this.setCounterAndRun(ELDERMAN_FAIL_ANSWER, null);
			}
			
			break;
		case 17:
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					QuestHelper.prepareActorLine(elderman, R.string.event_xmas_2017_dialog17A),
					
					R.string.event_xmas_2017_dialog17B);
			
			this.fadeOut(false);
			
			break;
		case 18:
			
			final String[] trivia3 = new String[] { trivia3Answer1, trivia3Answer2, trivia3Answer3 };
			elderman.standFacing(elderman.getTalkFacing());
			this.positionMessageBox(trivia3);
			
			break;
		case 19:
			
			if(reason.equals(trivia3Answer2))
			{
				this.advanceEvent(null);
			}
			else
			{
				this.setCounterAndRun(ELDERMAN_FAIL_ANSWER, null);
			}
			
			break;
		case 20:
			
			elderman.playWalkAnimation(elderman.getTalkFacing(), 2);
			elderman.actionBubble.showBubble(Integer.MAX_VALUE, null);
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					R.string.event_xmas_2017_dialog20A,
					
					R.string.event_xmas_2017_dialog20B);
			
			this.fadeOut(true);
			
			break;
		case 21:
			
			elderman.standFacing(Direction.DOWN);
			elderman.actionBubble.setVisible(false);
			// The lunge runs with a callback into this event, so the attire reward in step 22
			// waits for it.
			stage.lunge(stage.facing, 20f, new CallbackDispatcher(5, this, null));
			
			break;
		case 22:
			
			stage.statusIcon.showIcon(Integer.MAX_VALUE, null);
			
			final AttireType attire = AttireType.XMAS_2017;
			this.showAttireObtained(attire, new CallbackDispatcher(5, this, null));
			
			// The attire is unlocked and the flag is raised to 2 in the same step, so every later
			// talk goes to step 32 and the reward cannot be handed out twice.
			DrawerParameter.instance.unlockAttire(attire);
			QuestFlagManager.QuestFlagIntegerType.XMAS_2017_QuestState.setValue(2);
			
			break;
		case 23:
			
			stage.statusIcon.setVisible(false);
			// Steps back by the same 20f that step 21 lunged, in the opposite direction.
			stage.recoil(stage.facing.getOpposite(), 20f, new CallbackDispatcher(5, this, null));
			
			break;
		case 24:
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					QuestHelper.prepareActorLine(elderman, R.string.event_xmas_2017_dialog24));
			
			this.fadeOut(true);
			
			break;
		case 25:
			
			elderman.standFacing(elderman.getTalkFacing());
			this.finishEvent();
			
			break;
		case 26:

			// Wrong-answer ending. The flag stays at 1, which makes the next talk go through step
			// 30.
			elderman.playWalkAnimation(elderman.getTalkFacing(), 1);
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					R.string.event_xmas_2017_dialog26);
			
			this.fadeOut(true);
			
			break;
		case 27:
			
			elderman.standFacing(elderman.getTalkFacing());
			this.finishEvent();
			
			break;
		case 28:

			this.appendText(R.string.event_xmas_2017_actor,
					
					QuestHelper.prepareActorLine(elderman, R.string.event_xmas_2017_dialog28));
			
			this.fadeOut(true);
			
			break;
		case 29:
			
			elderman.standFacing(elderman.getTalkFacing());
			this.finishEvent();
			
			break;
		case 30:
			
			this.appendText(R.string.event_xmas_2017_actor,
					
					QuestHelper.prepareActorLine(elderman, R.string.event_xmas_2017_dialog30));
			
			this.fadeOut(false);
			
			break;
		case 31:
			
			// Sends a returning player back to the yes/no prompt, skipping steps 3 to 8.
			this.setCounterAndRun(9, null);
			
			break;
		case 32:
			
			// Line shown to players whose quest state is 2, passed as one prepared line plus three
			// alternatives to showRandomText.
			this.showRandomText(R.string.event_xmas_2017_actor,
					
					QuestHelper.prepareActorLine(elderman, R.string.event_xmas_2017_dialog32A),
					
					R.string.event_xmas_2017_dialog32B,
					R.string.event_xmas_2017_dialog32C,
					R.string.event_xmas_2017_dialog32D);
			
			this.fadeOut(true);
			
			break;
		case 33:
			
			elderman.standFacing(elderman.getTalkFacing());
			this.finishEvent();
			
			break;
		}
	}
}
