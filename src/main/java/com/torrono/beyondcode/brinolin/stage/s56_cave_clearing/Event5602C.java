/*
 * Runs a short peephole cutscene, one script step per onEventRun call. The player's walker is led
 * along a one-corner path to x 290, y 256 and turned upward. The peephole then plays a sequence of
 * animation indices between randomly picked dialog lines and a three-choice box. The cast of the
 * stage assets requires them to be CaveClearingStageAssets.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5602C extends EventAbstract
{
	/**
	 * Looked up once, when the class is initialized, and shared by every instance; step 4 builds
	 * its choice box from these texts.
	 */
	public static final String wrongOption1 = GameHelper.getStringResource(R.string.event_s56_5602C_option_wrong1);
	public static final String wrongOption2 = GameHelper.getStringResource(R.string.event_s56_5602C_option_wrong2);
	public static final String wrongOption3 = GameHelper.getStringResource(R.string.event_s56_5602C_option_wrong3);
	public static final String wrongOption4 = GameHelper.getStringResource(R.string.event_s56_5602C_option_wrong4);

	public Event5602C()
	{
		super(SceneType.STAGE);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final String getClassName()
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
	public final void onStart(String input)
	{

	}

	@Override
	public final void onEventRun(int step, String input)
	{
		// A string resource id, passed as the speaker argument of each showRandomText call below.
		final int unitActorId = R.string.event_s56_5602C_actor;

		final GameContext gameContext = GameContext.instance;
		final WalkingStage stage = gameContext.walkingStage;
		final CaveClearingStageAssets assets = (CaveClearingStageAssets)gameContext.stageAssets;

		switch (step)
		{
			case 1:
			{
				// Three points: the current position, then across to x 290 at the same y, then to
				// y 256 (352 minus 96).
				MovePath setStopPath = new MovePath(3);
				setStopPath.addPoint(stage.x, stage.y);
				setStopPath.addPoint(290.0f, stage.y);
				setStopPath.addPoint(290.0f, 352.0f - 96.0f);

				stage.startPath(setStopPath, new SceneActionHandler(this, 28));
				break;
			}

			case 2:
			{
				stage.setFacing(Direction.UP, true);

				assets.playPeepholeAnimation(0, new CallbackDispatcher(5, this, null));
				break;
			}

			// 대사
			case 3:
			{
				assets.playPeepholeAnimation(1, null);
				showRandomText(unitActorId, R.string.event_s56_5602C_dialog2A, R.string.event_s56_5602C_dialog2B, R.string.event_s56_5602C_dialog2C);
				fadeOut(false);
				break;
			}

			// 선택지
			case 4:
			{
				final int OPTION_COUNT = 3;
				// wrongOption3 fills two of the five slots, so after shuffling it is twice as
				// likely as each other text to land among the first three.
				final String[] options = new String[]{wrongOption1, wrongOption2, wrongOption3, wrongOption3, wrongOption4};

				// 섞은 뒤 앞의 세 개만 표시
				CommonUtils.shuffle(options);

				final String[] selections = new String[OPTION_COUNT];
				// The array always holds five entries, so copying indices 0 to 2 stays in range.
				System.arraycopy(options, 0, selections, 0, OPTION_COUNT);
				positionMessageBox(selections);
				break;
			}

			case 5:
			{
				assets.playPeepholeAnimation(2, null);
				showRandomText(unitActorId, R.string.event_s56_5602C_dialog5A, R.string.event_s56_5602C_dialog5B, R.string.event_s56_5602C_dialog5C);
				fadeOut(true);
				break;
			}

			case 6:
			{
				// This closing animation gets a CallbackDispatcher, as in step 2, unlike the
				// animation in step 5.
				assets.playPeepholeAnimation(4, new CallbackDispatcher(5, this, null));
				break;
			}

			// 끝
			case 7:
			{
				finishEvent();
				break;
			}
		}
	}
}
