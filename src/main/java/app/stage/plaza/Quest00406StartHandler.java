package app.stage.plaza;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00406;
import game.GameContext;
/**
 * Step of EventQuest00406.
 *
 * Sets the quest's cat flag, updates the quest status, and for the
 * QUEST102_Cat01/02_Done flags hands the cat index to the stage logic;
 * for any other flag hides the quest's cat actor.
 */
public final class Quest00406StartHandler implements ActionListener {
	public final EventQuest00406 quest;
	public final QuestStatus status;

	public Quest00406StartHandler(EventQuest00406 quest, QuestStatus status) {
		this.quest = quest;
		this.status = status;
	}
	
	@Override
	public final void onComplete() {
		this.quest.advanceEvent(null);
	}

    @Override
	public final void onStart() {
		final EventQuest00406 quest = this.quest;
		// The flag is set before the counter changes and before branching, so stage logic sees the
		// cat as done.
		quest.catFlag.setValue(true);
		status.incrementCounter();
		final QuestFlagManager.QuestFlagBooleanType flag = quest.catFlag;
		// Only the two listed flags notify stage logic, with indexes 0 and 1; any other flag just
		// hides the quest's cat actor.
		if (flag == QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat01_Done) {
			((Callback) GameContext.instance.stageAssets.mapLayer).onCatFound(0);
		} else if (flag == QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat02_Done) {
			((Callback) GameContext.instance.stageAssets.mapLayer).onCatFound(1);
		} else {
			quest.catActor.setVisible(false);
		}
	}
}
