/*
 * Tracks one find-item quest for a dungeon: the quest index into EventParameter's quest list, the
 * dungeon type, and the level that holds the item. The level starts at Integer.MIN_VALUE as an
 * unset marker, and getQuestItem returns null until setDungeonLevel stores another value. The
 * quest's state and required item are read from the shared quest list on each call, so they follow
 * the quest as it changes.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import java.io.Serializable;

public class FindItemDungeonInformation implements Serializable {
    private static final long serialVersionUID = 3341621823889645995L;

    private int mDungeonLevel;
    private final DungeonType mDungeonType;
    private final int mQuestIndex;

    public FindItemDungeonInformation(final int pQuestIndex, final DungeonType pDungeonType) {
        this.mQuestIndex = pQuestIndex;
        this.mDungeonType = pDungeonType;

        // Integer.MIN_VALUE means no level has been chosen; passing it to setDungeonLevel returns
        // to that state.
        this.mDungeonLevel = Integer.MIN_VALUE;
    }

    public final int getDungeonLevel() {
        return this.mDungeonLevel;
    }

    public final DungeonType getDungeonType() {
        return this.mDungeonType;
    }

    public final int getQuestIndex() {
        return this.mQuestIndex;
    }

    public final InventoryItem getQuestItem() {
        if (this.mDungeonLevel != Integer.MIN_VALUE) {
            // Uses only the first required item of the quest. An amount above 1 is set to 1 on
            // that same object, so 3 becomes 1, while 0 or 1 stays as it is.
            final InventoryItem inventoryItem = EventParameter.instance.questStatusList.get(this.mQuestIndex).getRequiredItems()[0];
            if (inventoryItem.getAmount() > 1) { // only a single quest item is handed out
                inventoryItem.setAmount(1);
            }
            return inventoryItem;
        }

        return null;
    }

    public final boolean isFindItemActive() {
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(this.mQuestIndex);

        // True only while the quest is active, not yet completed and not special.
        return questStatus.isQuestActive() && !questStatus.isQuestCompleted() && !questStatus.isSpecial();
    }

    public final void setDungeonLevel(final int pDungeonLevel)
    {
        this.mDungeonLevel = pDungeonLevel;
    }

    /** The same check as isFindItemActive, under the name DungeonParameter uses. */
    public final boolean isActive() {
        return this.isFindItemActive();
    }

    /** The same index as getQuestIndex, under the name DungeonParameter uses. */
    public final int getQuestId() {
        return this.getQuestIndex();
    }

    /** The same item as getQuestItem, under the name DungeonParameter uses. */
    public final InventoryItem getInventoryItem() {
        return this.getQuestItem();
    }
}
