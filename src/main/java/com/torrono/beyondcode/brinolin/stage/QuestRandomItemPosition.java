package com.torrono.beyondcode.brinolin.stage;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Random;

/**
 * A spot on a stage where a quest item can lie for the player to pick up (a moon stone, for
 * instance), with the sides from which the walker can take it. Schedulers (added by quest events)
 * put items of a kind on random spots of POSITIONS each time their reset time has passed; the
 * items live in StageParameter.questRandomInventoryItemList, QuestRandomInventoryItemPersistentAssets
 * shows those of the current stage and EventRandomInventoryItemPickup takes them.
 */
public final class QuestRandomItemPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The spots items can be put on. The first commit holds no table of spots, so it starts
     * empty and schedulers put no item until spots are added here.
     */
    public static final ArrayList<QuestRandomItemPosition> POSITIONS = new ArrayList<>();

    private static final Random random = new Random();

    private final StageType stageType;
    private final float itemPosX;
    private final float itemPosY;
    private final Direction[] actorFacingDirectionList;

    public QuestRandomItemPosition(final StageType stageType, final float itemPosX, final float itemPosY,
                                   final Direction[] actorFacingDirectionList) {
        this.stageType = stageType;
        this.itemPosX = itemPosX;
        this.itemPosY = itemPosY;
        this.actorFacingDirectionList = actorFacingDirectionList;
    }

    public StageType getStageType() {
        return this.stageType;
    }

    public float getItemPosX() {
        return this.itemPosX;
    }

    public float getItemPosY() {
        return this.itemPosY;
    }

    public Direction[] getActorFacingDirectionList() {
        return this.actorFacingDirectionList;
    }

    /** Whether the spot is on the stage that is loaded now. */
    public boolean isStageTypeMatched() {
        return this.stageType == StageParameter.instance.stageToLoad;
    }

    /** The items of the given kind that lie somewhere now, or null when there are none. */
    public static QuestRandomInventoryItem[] getQuestRandomInventoryItemList(final InventoryType inventoryType) {
        final ArrayList<QuestRandomInventoryItem> found = new ArrayList<>();
        for (final QuestRandomInventoryItem item : StageParameter.instance.questRandomInventoryItemList) {
            if (item != null && item.inventoryItem.getInventoryType() == inventoryType) {
                found.add(item);
            }
        }
        return found.isEmpty() ? null : found.toArray(new QuestRandomInventoryItem[0]);
    }

    /**
     * Adds a scheduler that puts minCount to maxCount copies of item on random spots every
     * resetMinutes minutes, timed by the resetTimeFlag date. clearPrevious removes the items it put
     * before each round; generateNow runs a first round at once; repeating keeps it after a round.
     * A scheduler with the same id replaces the old one when replace is set.
     */
    public static void addQuestRandomItemScheduler(final int schedulerId,
                                                   final QuestFlagManager.QuestFlagStringType resetTimeFlag,
                                                   final long resetMinutes, final int minCount, final int maxCount,
                                                   final boolean clearPrevious, final boolean generateNow,
                                                   final QuestRandomInventoryItem item, final boolean repeating) {
        final ArrayList<QuestRandomItemScheduler> schedulers = StageParameter.instance.questRandomItemSchedulerList;
        for (int i = schedulers.size() - 1; i >= 0; i--) {
            if (schedulers.get(i).schedulerId == schedulerId) {
                schedulers.remove(i);
            }
        }
        final QuestRandomItemScheduler scheduler = new QuestRandomItemScheduler(schedulerId, resetTimeFlag, resetMinutes,
                minCount, maxCount, clearPrevious, item, repeating);
        schedulers.add(scheduler);
        if (generateNow) {
            scheduler.generate(ServerTimeSync.currentServerTime());
        }
    }

    /** Runs every scheduler whose reset time has passed (GeneralParameter.advanceTimeSlot). */
    public static void generateQuestRandomInventoryItemOnAdvanceTimeSlot() {
        final ZonedDateTime now = ServerTimeSync.currentServerTime();
        final ArrayList<QuestRandomItemScheduler> schedulers = StageParameter.instance.questRandomItemSchedulerList;
        for (int i = schedulers.size() - 1; i >= 0; i--) {
            final QuestRandomItemScheduler scheduler = schedulers.get(i);
            final ZonedDateTime resetTime = scheduler.resetTimeFlag == null ? null : scheduler.resetTimeFlag.getDateValue();
            if (resetTime == null || !now.isBefore(resetTime)) {
                scheduler.generate(now);
                if (!scheduler.repeating) {
                    schedulers.remove(i);
                }
            }
        }
    }

    /** One item that can lie on a spot: what it is, how it shows and when it can be found. */
    public static final class QuestRandomInventoryItem implements Serializable {

        private static final long serialVersionUID = 1L;

        public final InventoryItem inventoryItem;
        public QuestRandomItemPosition questRandomItemPosition;
        /** Shows the item's inventory icon; otherwise a shine marks the spot. */
        public final boolean useInventoryIcon;
        /** Said when the item is picked up; %s is the item's name. May be null. */
        public final String stringPickupDialog;
        /** The time slots in which it can be found; null for all. */
        public final TimeSlot[] validTimeSlotList;
        /** The scheduler that put it (NO_SCHEDULER for an item placed directly). */
        public int schedulerId = QuestRandomItemScheduler.NO_SCHEDULER;

        public QuestRandomInventoryItem(final InventoryItem inventoryItem, final QuestRandomItemPosition position,
                                        final boolean useInventoryIcon, final int pickupDialogResId,
                                        final TimeSlot[] validTimeSlotList) {
            this.inventoryItem = inventoryItem;
            this.questRandomItemPosition = position;
            this.useInventoryIcon = useInventoryIcon;
            this.stringPickupDialog = pickupDialogResId == 0 ? null : GameHelper.getStringResource(pickupDialogResId);
            this.validTimeSlotList = validTimeSlotList;
        }

        private QuestRandomInventoryItem(final QuestRandomInventoryItem template, final QuestRandomItemPosition position,
                                         final int schedulerId) {
            this.inventoryItem = template.inventoryItem;
            this.questRandomItemPosition = position;
            this.useInventoryIcon = template.useInventoryIcon;
            this.stringPickupDialog = template.stringPickupDialog;
            this.validTimeSlotList = template.validTimeSlotList;
            this.schedulerId = schedulerId;
        }
    }

    /** Puts copies of an item on random spots each time its reset time has passed. */
    public static final class QuestRandomItemScheduler implements Serializable {

        private static final long serialVersionUID = 1L;
        public static final int NO_SCHEDULER = Integer.MIN_VALUE;

        public final int schedulerId;
        public final QuestFlagManager.QuestFlagStringType resetTimeFlag;
        public final long resetMinutes;
        public final int minCount;
        public final int maxCount;
        public final boolean clearPrevious;
        public final QuestRandomInventoryItem item;
        public final boolean repeating;

        public QuestRandomItemScheduler(final int schedulerId, final QuestFlagManager.QuestFlagStringType resetTimeFlag,
                                        final long resetMinutes, final int minCount, final int maxCount,
                                        final boolean clearPrevious, final QuestRandomInventoryItem item,
                                        final boolean repeating) {
            this.schedulerId = schedulerId;
            this.resetTimeFlag = resetTimeFlag;
            this.resetMinutes = resetMinutes;
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.clearPrevious = clearPrevious;
            this.item = item;
            this.repeating = repeating;
        }

        /** One round: puts the items on free random spots and sets the next reset time. */
        public void generate(final ZonedDateTime now) {
            final ArrayList<QuestRandomInventoryItem> items = StageParameter.instance.questRandomInventoryItemList;
            if (this.clearPrevious) {
                // Taken items are nulled, not removed, so indexes kept by the stage stay valid.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) != null && items.get(i).schedulerId == this.schedulerId) {
                        items.set(i, null);
                    }
                }
            }
            final ArrayList<QuestRandomItemPosition> free = new ArrayList<>(POSITIONS);
            for (final QuestRandomInventoryItem placed : items) {
                if (placed != null) {
                    free.remove(placed.questRandomItemPosition);
                }
            }
            final int count = this.minCount + (this.maxCount > this.minCount ? random.nextInt(this.maxCount - this.minCount + 1) : 0);
            for (int n = 0; n < count && !free.isEmpty(); n++) {
                final QuestRandomItemPosition position = free.remove(random.nextInt(free.size()));
                items.add(new QuestRandomInventoryItem(this.item, position, this.schedulerId));
            }
            if (this.resetTimeFlag != null) {
                this.resetTimeFlag.setDateValue(now.plusMinutes(this.resetMinutes));
            }
        }
    }
}
