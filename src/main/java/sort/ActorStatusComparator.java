package sort;

import app.callbacks2.QuestListTab;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.event.EnemyInformationManager;
import com.torrono.beyondcode.brinolin.event.FishInformationManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import java.util.Comparator;

/**
 * The list orderings of the status panel, the enemy and fish books, the recipe book and the quest
 * tab, one comparator whose kind picks the element type and the key:
 * 3 = actor statuses, highest sort value first (equipment before buffs before debuffs);
 * 4 = enemy entries in EnemyType order; 5 = fish entries by fish index;
 * 9 = recipe indices (into InventoryType.combinations) in the order of the item each one makes;
 * the QuestListTab form orders active quests by quest index.
 */
public final class ActorStatusComparator implements Comparator<Object> {
    public final int kind;
    public final Object owner;

    public ActorStatusComparator(final int kind) {
        this.kind = kind;
        this.owner = null;
    }

    /** The quest tab's ordering (QuestListTab.build). */
    public ActorStatusComparator(final QuestListTab owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public int compare(final Object a, final Object b) {
        switch (this.kind) {
            case 3:
                return Integer.compare(((ActorStatusManager.ActorStatus) b).getSortValue(),
                        ((ActorStatusManager.ActorStatus) a).getSortValue());
            case 4:
                return ((EnemyInformationManager.EnemyInformation) a).getEnemyType()
                        .compareTo(((EnemyInformationManager.EnemyInformation) b).getEnemyType());
            case 5:
                return Integer.compare(((FishInformationManager.FishInformation) a).getFishType().getIndex(),
                        ((FishInformationManager.FishInformation) b).getFishType().getIndex());
            case 9: {
                final InventoryType first = InventoryType.combinations[(Integer) a].getResultType();
                final InventoryType second = InventoryType.combinations[(Integer) b].getResultType();
                final int order = first.compareTo(second);
                return order != 0 ? order : Integer.compare((Integer) a, (Integer) b);
            }
            default:
                return Integer.compare(((QuestStatus) a).getQuestIndex(), ((QuestStatus) b).getQuestIndex());
        }
    }
}
