/*
 * Scripted scene on the farm in which actor2 comes over to the player at x = 936, talks and walks
 * back. needsTransition does the setup: it activates quest 99 at stage 0 and adds a use-button
 * hotspot that triggers Event1104. The fields startX and startY carry actor2's position from step
 * 4, where it leaves, to step 14, where it returns. runEvent returns false here, unlike the other
 * farm events.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.dialog.TaggedCallback;
import app.hotspot.HotSpot;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest09003 extends EventAbstract
{
	public EventQuest09003()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition() {
		// activate quest 99 and add a hotspot that triggers Event1104
		EventParameter.instance.questStatusList.get(99).setActive(true);
		EventParameter.instance.questStatusList.get(99).advanceStage(0);
		// The hotspot rectangle sits at 912,380 with size 144 by 60, is used while facing UP with
		// the use button, and is added to the global hotspot list.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
				                                      new Direction[]{Direction.UP}, 912,380, 144,60,
				                                      Event1104.class.getName()));
		return true;
	}

	@Override
	public final void onStart(String args) {
	}

	/**
	 * actor2's position is saved in step 4 so step 14 can walk it back to the same spot; both
	 * values stay 0 until step 4 runs.
	 */
	public float startX;
	public float startY;

	@Override
	public final void onEventRun(int counter, String args) {
		final WalkingStage lw = GameContext.instance.walkingStage;
		final ActorAbstract lorelai = ((FarmStageAssets)GameContext.instance.stageAssets).actor2;
		if (counter == 1) {
			MovePath path = new MovePath(2);
			path.addPoint(lw.x, lw.y);
			path.addPoint(936, lw.y);
			// The player walks horizontally to x = 936 with y unchanged; SceneActionHandler code
			// 28 matches the one used for actor2's return in step 14.
			lw.startPath(path, new SceneActionHandler(EventQuest09003.this, 28));
		} else if (counter == 2) {
			lw.setFacing(Direction.UP, true);

			this.appendText(ActorType.CHAR_SELF, R.string.event_s14_1104_dialog2A);
			this.fadeOut(true);
		} else if (counter == 3) {
			lorelai.standFacing(Direction.RIGHT);

			// actor2 turns RIGHT first, and the bubble's code-5 callback leads into the walk of
			// step 4.
			lorelai.actionBubble.showBubble(new CallbackDispatcher(5, EventQuest09003.this, null));
		} else if (counter == 4) {
			this.startX = lorelai.x;
			this.startY = lorelai.y;
			// The outbound path goes vertical first, to the bubble height for LEFT, then
			// horizontal to the bubble x; the end is reported through TaggedCallback 23 carrying
			// the player.
			MovePath path = new MovePath(3);
			path.addPoint(lorelai.x, lorelai.y);
			path.addPoint(lorelai.x, lorelai.getBubbleY(Direction.LEFT));
			path.addPoint(lorelai.getBubbleX(Direction.LEFT), lorelai.getBubbleY(Direction.LEFT));
			lorelai.followPath(path, new TaggedCallback(23, EventQuest09003.this, lw));
		} else if (counter == 5) {
			lorelai.standWaiting(Direction.RIGHT);
			lw.setFacing(Direction.LEFT, true);

			this.appendText(ActorType.WIFE, R.string.event_s11_q09003_dialog5A, R.string.event_s11_q09003_dialog5B);
			this.fadeOut(false);
		} else if (counter == 6) {
			lorelai.actionBubble.hideBubble();

			this.appendText(ActorType.WIFE, R.string.event_s11_q09003_dialog6A, R.string.event_s11_q09003_dialog6B, R.string.event_s11_q09003_dialog6C);
			this.fadeOut(true);
		} else if (counter == 7) {
			lorelai.actionBubble.showAfter(0, new CallbackDispatcher(5, EventQuest09003.this, null));

			lorelai.playWalkAnimation(Direction.DOWN, 0);
		} else if (counter == 8) {
			lorelai.actionBubble.showLater(new CallbackDispatcher(5, EventQuest09003.this, null));
		} else if (counter == 9) {
			lorelai.standWaiting(Direction.RIGHT);

			this.appendText(ActorType.WIFE, R.string.event_s11_q09003_dialog9);
			this.fadeOut(false);
		} else if (counter == 10) {

			lorelai.standFacing(Direction.RIGHT);
			lw.playActionAnimation(Direction.LEFT);

			this.appendText(ActorType.CHAR_SELF, R.string.event_s11_q09003_dialog10);
			this.fadeOut(false);
		} else if (counter == 11) {
			// The bubble delay is set to Integer.MAX_VALUE before the last lines, and step 12 then
			// hides the bubble.
			lorelai.actionBubble.setDelay(Integer.MAX_VALUE);
			lorelai.standWaiting(Direction.RIGHT);
			lw.setFacing(Direction.LEFT, true);

			this.appendText(ActorType.WIFE, R.string.event_s11_q09003_dialog11A, R.string.event_s11_q09003_dialog11B, R.string.event_s11_q09003_dialog11C);
			this.fadeOut(false);
		} else if (counter == 12) {
			lorelai.actionBubble.setVisible(false);
			lorelai.standFacing(Direction.RIGHT);
			lw.playActionAnimation(Direction.LEFT);

			this.appendText(ActorType.CHAR_SELF, R.string.event_s11_q09003_dialog12);
			this.fadeOut(false);
		} else if (counter == 13) {
			lorelai.standWaiting(Direction.RIGHT);
			lw.setFacing(Direction.LEFT, true);

			this.appendText(ActorType.WIFE, R.string.event_s11_q09003_dialog13);
			this.fadeOut(true);
		} else if (counter == 14) {
			// The return path reverses the outbound order, going horizontal to startX at the
			// current y and then vertical to startY; e.g. from (880,300) it goes to (700,300) and
			// then to (700,250).
			MovePath path = new MovePath(3);
			path.addPoint(lorelai.x, lorelai.y);
			path.addPoint(this.startX, lorelai.y);
			path.addPoint(this.startX, this.startY);

			lorelai.followPath(path, new SceneActionHandler(EventQuest09003.this, 28));
		} else if (counter == 15) {
			// The player faces DOWN for the closing line once actor2 has walked back.
			lw.setFacing(Direction.DOWN, true);

			this.appendText(ActorType.CHAR_SELF, R.string.event_s11_q09003_dialog15);
			this.fadeOut(true);
		} else if (counter == 16) {
			this.finishEvent();
		}
	}
}
