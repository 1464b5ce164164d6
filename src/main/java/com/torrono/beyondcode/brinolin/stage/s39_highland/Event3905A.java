/*
 * Supplies the dwarf pilot's airship-travel conversation at the highland clearing to the EventS02B
 * base class. The constructor binds the pilot's name, a left facing and the pilot actor from
 * HighlandStageAssets. Each overridden getter returns string resource ids, or resolved strings,
 * for one part of the exchange. Three of those getters draw one of three lines at random on every
 * call, so repeated calls can differ. getTalkScript picks a follow-up event class from quest
 * state, and runCameraScript completes at once, so the base flow never waits on a camera move.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS02B;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.text.GameHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dwarf pilot offering airship travel from the highland clearing.
 */
public class Event3905A extends EventS02B {

	//=================================================
	// Constructors
	//=================================================
	
	public Event3905A() {
		// The cast requires GameContext's stageAssets to be a HighlandStageAssets whenever this
		// event is constructed; any other type throws ClassCastException.
		super(R.string.actor_name_DWARF_PILOT, Direction.LEFT, ((HighlandStageAssets) GameContext.instance.stageAssets).dwarfPilot);
	}

	//=================================================
	// Getters
	//=================================================
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public StageType[] availableStages() {
		// A one-element list is built only to be converted, so the result is always an array
		// holding just HIGHLAND_CLEARING.
		final List<StageType> availableStages = new ArrayList<StageType>();
		availableStages.add(StageType.HIGHLAND_CLEARING);
		return availableStages.toArray(new StageType[]{});
	}
	
	//=================================================
	// Dialogs
	//=================================================
	
	@Override
	public int getTravelDialogId() {
		// Each draw from randomInt(0, 2) maps to one of three greeting ids. Integer.MIN_VALUE is
		// returned only if the draw falls outside 0 to 2.
		final int startRand = CommonUtils.randomInt(0, 2);
		switch (startRand) {
			case 0: return R.string.event_s39_3905A_dialog_startA;
			case 1: return R.string.event_s39_3905A_dialog_startB;
			case 2: return R.string.event_s39_3905A_dialog_startC;
			default: return Integer.MIN_VALUE;
		}
	}
	
	@Override
	public Integer[] getTravelRewards() {
		// A new two-element array of ids is built on each call.
		return new Integer[] {
			R.string.event_s39_3905A_dialog_cancel2A,
			R.string.event_s39_3905A_dialog_cancel2B
		};
	}
	
	@Override
	public String[] getArrivalText() {
		// Unlike the id-returning getters, these lines are resolved to strings through GameHelper
		// at call time.
		return new String[] {
			GameHelper.getStringResource(R.string.event_s39_3905A_dialog_no_goldA),
			GameHelper.getStringResource(R.string.event_s39_3905A_dialog_no_goldB)	
		};
	}
	
	@Override
	public String[] getTravelDialog(final int goldNeeded, final String sourceLocation, final String destinationLocation) {
		// The confirm template is filled in the order source, gold, destination. Gold goes through
		// EffectHelper.formatLong first, and Locale.ENGLISH keeps String.format from varying with
		// the default locale.
		return new String[] { String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.event_s39_3905A_dialog_multi_confirm), sourceLocation, EffectHelper.formatLong(goldNeeded), destinationLocation) };
	}
	
	@Override
	public int getFailDialog() {
		// This uses the same three-way random pick as getTravelDialogId, with the same
		// Integer.MIN_VALUE fallback.
		final int startRand = CommonUtils.randomInt(0, 2);
		switch (startRand) {
			case 0: return R.string.event_s39_3905A_dialog_multiA;
			case 1: return R.string.event_s39_3905A_dialog_multiB;
			case 2: return R.string.event_s39_3905A_dialog_multiC;
			default: return Integer.MIN_VALUE;
		}
	}
	
	@Override
	public int getRewardDialog() {
		// This is a third independent random pick, so the going line need not match the earlier
		// greeting draw.
		final int goRand = CommonUtils.randomInt(0, 2);
		switch (goRand) {
			case 0: return R.string.event_s39_3905A_dialog_goingA;
			case 1: return R.string.event_s39_3905A_dialog_goingB;
			case 2: return R.string.event_s39_3905A_dialog_goingC;
			default: return Integer.MIN_VALUE;
		}
	}
	
	@Override
	public Integer[] getDeclineRewards() {
		return new Integer[] {
			R.string.event_s39_3905A_dialog_cancelA,
			R.string.event_s39_3905A_dialog_cancelB
		};
	}

	@Override
	public String getTalkScript() {
		final HighlandStageAssets assets = (HighlandStageAssets)GameContext.instance.stageAssets;
		// Quest index 4 is checked before index 3, so the quest-00501 script wins when both are
		// active. When neither is active, null is returned.
		if (EventParameter.instance.questStatusList.get(4).isQuestActive()) {
			return EventQuest00501.class.getName();
		} else if (EventParameter.instance.questStatusList.get(3).isQuestActive()) {
			return EventQuest00410.class.getName();
		} else {
			return null;
		}
	}
	
	@Override
	public int getTalkDialogId() {
		return R.string.event_s39_3905A_dialog_talk_busy;
	}

	//=================================================
	// Event Logic
	//=================================================
	
	@Override
	public void onStart(String eventId) { }

	@Override
	public void runCameraScript(WalkingStage walker, SceneActionHandler callback) { 
		// onComplete is called synchronously, so no camera movement happens and the caller
		// continues straight away.
		callback.onComplete();
	}
}
