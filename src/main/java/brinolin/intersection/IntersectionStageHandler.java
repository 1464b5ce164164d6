/*
 * Task callback that drives the intersection stage's bird flight. When variant 0 finishes, it
 * queues a variant-1 handler behind a DelayModifier lasting CommonUtils.randomInt(1, 4), and when
 * that finishes, variant 1 calls updateBirdFlight on the shared assets.
 */
package brinolin.intersection;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.IntersectionStageAssets;

import context.EventContext;

import entity.EventData;

import modifier.DelayModifier;
import modifier.TaskCallback;

import app.stage.DungeonScene;

public final class IntersectionStageHandler implements TaskCallback {
	public final int variant;
	public final IntersectionStageAssets assets;

	public IntersectionStageHandler(final IntersectionStageAssets assets, final int variant) {
		this.variant = variant;
		this.assets = assets;
	}

	@Override
	public void onFinished(final EventContext eventContext, final Object object) {
		switch(this.variant) {
			case 0: {
				final EventData eventData = (EventData) object;
				// run the other variant after a random delay
				DungeonScene.instance.registerEntityModifier(new DelayModifier(CommonUtils.randomInt(1, 4), new IntersectionStageHandler(this.assets, 1)));
				break;
			}
			default: {
				// A payload that is not an EventData throws ClassCastException here, before
				// updateBirdFlight runs.
				final EventData eventData = (EventData) object;
				this.assets.updateBirdFlight();
				break;
			}
		}
	}

	@Override
	public void onStarted(final EventContext eventContext, final Object object) {
		switch(this.variant) {
			case 0: {
				final EventData eventData = (EventData) object;
				break;
			}
			default: {
				final EventData eventData = (EventData) object;
				break;
			}
		}
	}
}
