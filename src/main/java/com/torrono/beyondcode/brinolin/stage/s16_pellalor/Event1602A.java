/*
 * Dialog-driven event built on EventS02, speaking as man04Actor facing right. The overrides supply
 * a camera walk, the list of offered stages (MARKET only), resource ids for the decline, night and
 * fail lines, and strings formatted from departure and arrival data. The base class decides when
 * each is used. The camera walk ends at (436, 504), the same point where Event1602B warps the
 * player.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS02;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import java.util.ArrayList;
import java.util.Locale;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event1602A extends EventS02
{
	public Event1602A() {

		// The cast requires stageAssets to be a PellaLorStageAssets when the event is built; any
		// other type throws ClassCastException.
		super(
			R.string.event_s16_1602A_actor,
			Direction.RIGHT,
			((PellaLorStageAssets)GameContext.instance.stageAssets).man04Actor //actor
		);
	}

	@Override
	public final void runCameraScript(WalkingStage target, SceneActionHandler callback) {
		// A player facing down first steps 40 left, then both branches go to y=524, across to
		// x=436, and up to 504. Example: from (500, 400) facing down the route is (500,400) to
		// (460,400) to (460,524) to (436,524) to (436,504).
		if (target.facing == Direction.DOWN) {
			MovePath devicePath = new MovePath(5);
			devicePath.addPoint(target.x, target.y);
			//								 X												Y
			devicePath.addPoint(target.x +	-	40f, target.y);
			devicePath.addPoint(target.x +	-	40f, 524f);
			devicePath.addPoint(    436f,  			 524f);
			devicePath.addPoint(    436f,  			 504f);

			target.followPath(devicePath, callback);
		}
		else {
			MovePath devicePath = new MovePath(4);
			devicePath.addPoint(target.x, target.y);
			//					   X	 Y
			devicePath.addPoint(target.x,   524f);
			devicePath.addPoint(    436f,   524f);
			devicePath.addPoint(    436f,   504f);

			target.followPath(devicePath, callback);
		}
	}

	@Override
	public final StageType[] availableStages() {
		// One entry is collected and copied into an array sized to the list.
		ArrayList<StageType> collector = new ArrayList<>();
		collector.add(StageType.MARKET);

		return collector.toArray(new StageType[collector.size()]);
	}

	@Override
	public final Integer[] getDeclineRewards() {
		return new Integer[] {
			R.string.event_s16_1602A_dialog_cancelA,
			R.string.event_s16_1602A_dialog_cancelB,
		};
	}

	@Override
	public final int getRewardDialog() {
		// Each index from 0 to 3 maps to one of four lines; any other value falls through to
		// Integer.MIN_VALUE.
		int currentIndex = CommonUtils.randomInt(0, 3);

		switch (currentIndex) {
			case 0: return R.string.event_s16_1602A_dialog_goingA;
			case 1: return R.string.event_s16_1602A_dialog_goingB;
			case 2: return R.string.event_s16_1602A_dialog_goingC;
			case 3: return R.string.event_s16_1602A_dialog_goingD;
		}

		return Integer.MIN_VALUE;
	}

	@Override
	public final int getFailDialog() {
		return R.string.event_s16_1602A_dialog_multi_ask;
	}

	@Override
	public final String[] getTravelDialog(int departureLevel, String departurePointTitle, String arrivalPointTitle) {
		return new String[] {
			String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.event_s16_1602A_dialog_multi_confirm), departurePointTitle, departureLevel, arrivalPointTitle)
		};
	}

	@Override
	public final Integer[] getNightRewards() {
		return new Integer[] {
			R.string.event_s16_1602A_dialog_no_travelA,
			R.string.event_s16_1602A_dialog_no_travelB,
		};
	}

	/**
	 * These are resolved strings, while the reward methods return resource ids.
	 */
	@Override
	public final String[] getArrivalText() {
		return new String[] {
			GameHelper.getStringResource(R.string.event_s16_1602A_dialog_no_goldA),
			GameHelper.getStringResource(R.string.event_s16_1602A_dialog_no_goldB),
		};
	}

	@Override
	public final String[] getCostDialog(int departureLevel, String departurePointTitle, String arrivalPointTitle) {
		// The first line is formatted with the default locale and fills only the departure title.
		// The second uses Locale.ENGLISH with the level and the arrival title.
		return new String[] {
			String.format(GameHelper.getStringResource(R.string.event_s16_1602A_dialog_oneA), departurePointTitle),
			String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.event_s16_1602A_dialog_oneB), departureLevel, arrivalPointTitle),
		};
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final void onStart(String eventKey) { }
}
