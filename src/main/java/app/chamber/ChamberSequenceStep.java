/*
 * Runs a two-step timed sequence on the chamber assets. When the step-0 instance finishes, it
 * registers a DelayModifier on the dungeon scene that carries a new step-1 instance and a delay
 * from CommonUtils.randomInt(1, 4). When that later instance finishes, it calls updateBirds.
 * onStarted only casts its data.
 */
package app.chamber;

import context.EventContext;
import entity.EventData;
import app.stage.DungeonScene;
import modifier.DelayModifier;
import modifier.TaskCallback;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.stage.s17_chamber.ChamberStageAssets;

public final class ChamberSequenceStep implements TaskCallback {
	public final int step;
	public final ChamberStageAssets assets;

	public ChamberSequenceStep(final ChamberStageAssets assets, final int step) {
		this.step = step;
		this.assets = assets;
	}

	@Override
	public void onFinished(final EventContext context, final Object data) {
		switch (this.step) {
			case 0: {
				final EventData eventData = (EventData) data;

				// 延迟后执行下一步
				DungeonScene.instance.registerModifier(new DelayModifier(CommonUtils.randomInt(1, 4), new ChamberSequenceStep(this.assets, 1)));
			}
			break;

			// Every nonzero step lands here, so a step-1 callback ends the chain after updating
			// the birds instead of scheduling again.
			default: {
				final EventData eventData = (EventData) data;

				this.assets.updateBirds();
			}
			break;
		}
	}

	@Override
	public void onStarted(final EventContext context, final Object data) {
		switch (this.step) {
			case 0: {
				final EventData eventData = (EventData) data;
			}
			break;

			default: {
				final EventData eventData = (EventData) data;
			}
			break;
		}
	}
}
