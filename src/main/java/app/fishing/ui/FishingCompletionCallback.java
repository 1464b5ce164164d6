/*
 * An action listener whose start and completion behavior is chosen by the action number passed in.
 * Action 0 enables pausing on start and queues a task on completion. Any other number resets the
 * tension needle to tile 8 and hides the knob on start, then shows the fish-lost message on
 * completion.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.crunchybit.alchemica.R;

import app.dispatch2.ActorGroupCallback;
import app.battle.control.TaskRunnable;
import app.text.GameHelper;

public final class FishingCompletionCallback implements ActionListener {
	public final int action;
	public final FishingScene fishing;

	public FishingCompletionCallback(FishingScene fishingScene, int i) {
		this.action = i;
		this.fishing = fishingScene;
	}

	@Override
	public final void onStart() {
		int i = this.action;
		FishingScene fishingScene = this.fishing;
		switch (i) {
			case 0:
				fishingScene.setPauseEnabled(true);
				return;
			default:
				fishingScene.tensionNeedle.currentTileIndex = 8;
				fishingScene.tensionKnob.visible = false;
				return;
		}
	}

	@Override
	public final void onComplete() {
		int i = this.action;
		FishingScene fishingScene = this.fishing;
		switch (i) {
			case 0:
				// The task is handed to runOnUpdateThread rather than run here, so it runs on the
				// engine's update thread.
				GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(this, 15), false);
				return;
			default:
				fishingScene.resultPanel.showMessage(GameHelper.getStringResource(R.string.fishing_info_fish_lost), new ActorGroupCallback(this, 29));
				return;
		}
	}
}
