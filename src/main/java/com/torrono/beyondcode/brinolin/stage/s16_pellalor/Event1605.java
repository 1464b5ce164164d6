/*
 * Chat with woman04Actor: phase 1 stops her roaming and turns her toward the player. Phase 2 stops
 * her action bubble, sets her talk pose, and shows one of four random dialog pairs. Phase 3
 * restarts the bubble, stands her in place, resumes roaming and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event1605 extends EventAbstract
{
	public Event1605() {
		super(SceneType.STAGE);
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
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String eventKey) { }

	@Override
	public final void onEventRun(int phase, String eventKey) {
	Integer actorNameRes = R.string.event_s16_1605_actor;
	// The actor is looked up again on every phase. The cast requires the current stage assets to
	// be a PellaLorStageAssets.
	ActorAbstract targetActor = ((PellaLorStageAssets)GameContext.instance.stageAssets).woman04Actor;
	switch (phase) {
	case 1:
	// Roaming stays off through the dialog and is turned back on in phase 3.
	targetActor.stopRoaming();
	targetActor.faceTowardPlayer(new CallbackDispatcher(5, this, null));
	break;
	case 2:
	targetActor.actionBubble.stopAnimation();
	targetActor.setTalkDirection(targetActor.facing);

	// Indices 0..3 select pairs A/B, C/D, E/F and G/H. Any other value adds no text, but fadeOut
	// still runs.
	int currentIndex = CommonUtils.randomInt(0, 3);
	switch (currentIndex) {
	case 0:
	appendText(actorNameRes, R.string.event_s16_1605_dialog2A, R.string.event_s16_1605_dialog2B);

	break;
	case 1:
	appendText(actorNameRes, R.string.event_s16_1605_dialog2C, R.string.event_s16_1605_dialog2D);

	break;
	case 2:
	appendText(actorNameRes, R.string.event_s16_1605_dialog2E, R.string.event_s16_1605_dialog2F);

	break;
	case 3:
	appendText(actorNameRes, R.string.event_s16_1605_dialog2G, R.string.event_s16_1605_dialog2H);

	break;
	}

	fadeOut(true);
	break;
	case 3:
	// This restarts the bubble animation that phase 2 stopped.
	targetActor.actionBubble.playAnimation(Integer.MAX_VALUE, null);
	targetActor.standFacing(targetActor.facing);
	targetActor.setRoaming(true);

	finishEvent();
	break;
	}
	}
}
