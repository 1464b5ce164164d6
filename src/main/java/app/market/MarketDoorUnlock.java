/*
 * When the action it listens to completes, this sets the two market door flags to unlocked and
 * sets quest status entry 0x55 to 4. It then sets the current room to the walking stage, calls
 * updateBrireVel and updateWizardMaster on the market map, and advances the given quest event.
 * onStart does nothing.
 */
package app.market;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00311;

import app.stage.DungeonScene;
import game.GameContext;
public final class MarketDoorUnlock implements ActionListener {
	public final EventQuest00311 quest;
	
	public MarketDoorUnlock(EventQuest00311 quest) {
		this.quest = quest;
	}
	
    @Override
    public final void onStart() {
    	
    }

    @Override
    public final void onComplete() {
        QuestFlagManager.QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorUnlocked.setValue(true);
        QuestFlagManager.QuestFlagBooleanType.MARKET_IsCALBEVANDoorUnlocked.setValue(true);
        EventParameter.instance.questStatusList.get(0x55).setStatus(4);
        // The casts below need the stage's map layer to be a MarketScene; any other type throws
        // ClassCastException before the quest advances.
        DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
        ((MarketScene)GameContext.instance.stageAssets.mapLayer).updateBrireVel();
        ((MarketScene)GameContext.instance.stageAssets.mapLayer).updateWizardMaster();
        quest.advanceEvent(null);
    }
}
