/*
 * Holds one quest's progress, keyed by a fixed quest index, and turns that index and the current
 * stage into the items, enemies, rewards and texts the game asks about. State changes go through
 * setActive, advanceStage or setQuestStage, the counter methods and finish. The large switch
 * tables getRequiredItems, getRewardItems, getItemCondition, getEnemyType and getTargetCount all
 * read mQuestIndex and mQuestStage, so a stage change at once changes every answer they give.
 * hasRequiredItems and tryTurnInItems compare those tables with the player's inventories held in
 * GeneralParameter and InventoryParameter. finish may complete other quests through
 * completeQuests, which finds them in EventParameter's shared quest list, and the many one-line
 * members near the middle forward to these core methods under other names.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;
import app.text.GameHelper;
import app.battle.effect.EffectHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Represents the status of a quest. Tracks progress, completion, rewards, and inventory interactions.
 */
public class QuestStatus implements Serializable {

    // Constants
    private static final long serialVersionUID = -6806229221713183527L;
    public static final StandType[] slabStandTypes = {StandType.SLAB};
    public static final StandType[] velvetStandTypes = {StandType.WINGED, StandType.CARPET_VELVET};
    public static final int[] counterLimits = {30, 60};
    public static final InventoryItem[] emptyItemSlots = {null, null};
    public static final InventoryType[] elixirTypes = {InventoryType.ITEM_PT_ElixirHelix, null};
    public static final StandType[] emptyStandTypes = {null, null};

    /**
     * Never changes after construction. Every switch in this class reads it, and completeQuests
     * and removeQuestItemsFromInventories use it to pick this quest's item lists and items.
     */
    private final int mQuestIndex;
    /**
     * Order number taken from EventParameter.instance.questNumberCounter each time setActive(true)
     * starts the quest. setQuestNumber can overwrite it, and reset leaves it as it is.
     */
    private int mQuestNumber;
    /**
     * Only setActive(true) sets it, and only for a quest that is not disabled and is either
     * uncompleted or repeatable. setActive(false), disable and finish clear it.
     */
    private boolean mIsQuestActive;
    /**
     * Set only by finish, and only when the quest was active at that moment; reset is the one
     * method here that clears it. setActive(true) on a repeatable quest leaves it set, so such a
     * quest can be active and completed at once.
     */
    private boolean mIsQuestCompleted;
    /**
     * Lets setActive(true) restart a quest that is already completed. getQuestType's REPEATABLE
     * result plays no part in this.
     */
    private final boolean mIsRepeatable;
    /**
     * Blocks setActive(true) while set. No method here leaves a quest both disabled and active:
     * disable and finish clear the active flag when they set this one, and setActive refuses to
     * start while it is set. reset, setUnlocked(true) and finish(false) clear it.
     */
    private boolean mIsDisabled;
    /**
     * Current step, read by most of the table methods. advanceStage only moves it forward,
     * setQuestStage and its aliases write any value, and setActive(true) and reset put it back to
     * 0.
     */
    private int mQuestStage;
    /**
     * Progress count for kill and item quests. onEnemyDefeated, onItemObtained and
     * incrementCounter raise it, and setQuestCounter and restoreQuestCounter write it directly.
     */
    private int mQuestCounter = 0;
    /**
     * Snapshot taken by backupQuestCounter for restoreQuestCounter to copy back. setActive(true)
     * zeroes it and reset does not.
     */
    private int mBackupQuestCounter;
    /**
     * Set by markWaitingReward and its aliases, and cleared only when setActive(true) restarts the
     * quest. While it is set, buildObjectiveText shows the claim-reward message for an item quest
     * instead of its item lines.
     */
    private boolean mIsWaitingRewardInventoryItem = false;

    /**
     * A new quest starts inactive, uncompleted, enabled, at stage 0 and with counter 0. Its number
     * stays at Integer.MIN_VALUE until setActive(true) first gives it one.
     */
    public QuestStatus(int questIndex, boolean isRepeatable) {
        this.mQuestIndex = questIndex;
        mQuestNumber = -2147483648;
        mIsQuestActive = false;
        mIsQuestCompleted = false;
        mIsRepeatable = isRepeatable;
        mIsDisabled = false;
        mQuestStage = 0;
    }

    // Static utility for completing quests
    public static void completeQuests(int[] questIndices) {
        // Runs once per listed index. Each index is passed to questStatusList.get as a list
        // position, so the list is expected to hold every quest at the position equal to its quest
        // index.
        for (int index : questIndices) {
            QuestStatus quest = EventParameter.instance.questStatusList.get(index);
            // Only an active, uncompleted quest is finished. Every other listed quest skips
            // straight to the reward-type step below.
            if (quest.mIsQuestActive && !quest.mIsQuestCompleted) {
                InventoryType[] itemsToRemove = null;
                // Quests 80 and 81 first lose every item of their listed types, the same types
                // their stages ask for or give. Every other index removes nothing here.
                switch (quest.mQuestIndex) {
                    case 80:
                        itemsToRemove = new InventoryType[]{
                                InventoryType.ITEM_QT_WindJarEmpty,
                                InventoryType.ITEM_QT_WindJarReady,
                                InventoryType.ITEM_QT_WindJarFull
                        };
                        break;
                    case 81:
                        itemsToRemove = new InventoryType[]{
                                InventoryType.ITEM_QT_DullKnife,
                                InventoryType.ITEM_QT_MechKnife,
                                InventoryType.ITEM_QT_SharpKnife
                        };
                        break;
                }
                if (itemsToRemove != null) {
                    GeneralParameter.removeInventoryItemsOfTypes(itemsToRemove);
                }
                // finish(false) marks the quest completed and clears its disabled flag. finish
                // cascades only for quests 1, 2 and 3, and none of the indices they pass here is
                // 1, 2, 3 or 79, so the nesting stops after one level.
                quest.finish(false);
            }
            // Runs even for quests that were inactive or already completed. Each listed quest's
            // reward types, taken at its current stage, go to markCombinationsDiscoverable.
            InventoryType[] rewardTypes = quest.getRewardTypes();
            if (rewardTypes != null) {
                GeneralParameter.instance.markCombinationsDiscoverable(rewardTypes);
            }
        }
    }

    // Quest state & flags
    public boolean isSpecial() {
        // Always false here. The method is not final, so a subclass can give another answer.
        return false;
    }

    public final boolean isWaitingRewardInventoryItem() { return mIsWaitingRewardInventoryItem; }
    public final int getQuestIndex() { return mQuestIndex; }
    public final int getQuestStage() { return mQuestStage; }
    public final int getQuestNumber() { return mQuestNumber; }
    public final int getQuestCounter() { return mQuestCounter; }

    public final boolean isQuestActive() { return mIsQuestActive; }
    public final boolean isQuestCompleted() { return mIsQuestCompleted; }
    public final boolean isDisabled() { return mIsDisabled; }

    /**
     * Tests exact equality, not at-least. onEnemyDefeated stops raising the counter at the target,
     * so for quest 76 the counter climbs to 16 and this turns true. Quests without an enemy get
     * Integer.MIN_VALUE from getTargetCount.
     */
    public final boolean isTargetReached() {
        return mQuestCounter == getTargetCount();
    }

    /**
     * Tells whether the current stage's requirement is met, without changing anything. For
     * ITEM_OBTAIN it checks every entry of getRequiredItems against what the player holds. For
     * ITEM_SOLD and ITEM_CRAFT it compares the counter with the first entry's amount.
     */
    public final boolean hasRequiredItems() {
        boolean canTurnIn = true;
        InventoryItem[] requiredItems = getRequiredItems();

        switch (getItemCondition()) {
            case ITEM_OBTAIN:
                // The loop stops at the first unmet entry. A null array or null entries pass, so a
                // stage that asks for nothing counts as met.
                for (int i = 0; requiredItems != null && i < requiredItems.length && canTurnIn; i++) {
                    InventoryItem requiredItem = requiredItems[i];
                    if (requiredItem != null) {
                        // Gold is measured against the gold total, not counted as an item. Each
                        // gold entry is tested on its own, so when quest 3 at stage 14 asks for
                        // 475000 and 237500 gold, holding 475000 meets both entries.
                        if (requiredItem.getInventoryType() == InventoryType.GOLD &&
                                requiredItems[i].getAmount() <= GeneralParameter.instance.getGoldAmount()) {
                            continue;
                        }

                        // A gold entry that failed the test above skips this block and reaches
                        // canTurnIn = false. Every other type is counted through
                        // InventoryParameter.countItems with the entry's type and quality.
                        if (requiredItems[i].getInventoryType() != InventoryType.GOLD) {
                            InventoryType inventoryType = requiredItems[i].getInventoryType();
                            int quality = requiredItems[i].getQuality();
                            int questIndex;
                            // isIndexedInventory decides whether the count is narrowed to this
                            // quest's index. In this class it returns false, so Integer.MIN_VALUE
                            // is passed instead.
                            if (isIndexedInventory()) {
                                questIndex = mQuestIndex;
                            } else {
                                questIndex = Integer.MIN_VALUE;
                            }
                            // Holding at least the entry's amount is enough. For quest 78, 8 bread
                            // and 11 cupcakes fail on the cupcake entry even though the bread
                            // entry is met.
                            if (InventoryParameter.countItems(inventoryType, quality, questIndex) >= requiredItems[i].getAmount()) {
                                continue;
                            }
                        }
                        canTurnIn = false;
                    }
                }
                return canTurnIn;

            // Sale and craft quests are met only when the counter equals the first entry's amount
            // exactly. For an entry of amount 15, a counter of 14 or of 17 gives false.
            case ITEM_SOLD:
            case ITEM_CRAFT:
                return mQuestCounter == requiredItems[0].getAmount();

            default:
                return canTurnIn;
        }
    }

    /**
     * Gives rewards and/or takes the required items, depending on the two flags, and returns
     * whether the turn-in went through. Room for rewards is checked first. If they do not all fit,
     * nothing is added and required items are not taken.
     */
    public final boolean tryTurnInItems(boolean takeRequiredItems, boolean giveRewards) {
        InventoryItem[] rewardItems = getRewardItems();
        InventoryItem[] requiredItems;
        boolean canTurnIn;

        // Room is tested only when rewards are wanted and exist; with no rewards, or giveRewards
        // false, canTurnIn starts true. The test uses GeneralParameter.instance.inventoryItems
        // before anything is removed below, so room the taken items would free is not counted.
        if (rewardItems != null && giveRewards) {
            GeneralParameter generalParam = GeneralParameter.instance;
            ArrayList<InventoryItem> currentInventory = generalParam.inventoryItems;
            canTurnIn = InventoryParameter.canFitAll(rewardItems, currentInventory);
        } else {
            canTurnIn = true;
        }

        // The take step also needs required items at this stage. When getRequiredItems gives null,
        // both passes are skipped and the rewards below can still be added.
        if ((!giveRewards || canTurnIn) && takeRequiredItems && ((requiredItems = getRequiredItems()) != null)) {
            // This first pass counts every entry and stops at the first short one, so nothing is
            // removed unless all entries are held. Unlike hasRequiredItems, gold entries are
            // counted through countItems like any other type.
            for (int i = 0; i < requiredItems.length && canTurnIn; i++) {
                InventoryType inventoryType = requiredItems[i].getInventoryType();
                int quality = requiredItems[i].getQuality();
                int questIndex;
                if (isIndexedInventory()) {
                    questIndex = mQuestIndex;
                } else {
                    questIndex = Integer.MIN_VALUE;
                }
                canTurnIn = InventoryParameter.countItems(inventoryType, quality, questIndex) >= requiredItems[i].getAmount();
            }

            // Rewards are added only after this check. A failed count here returns false before any
            // reward is added.
            if (canTurnIn) {
                // The second pass removes each entry's amount from the SACK screen's item list, in
                // entry order. For quest 79 this means 8 mana crystals are taken before the 5
                // escape devices are added.
                for (InventoryItem requiredItem : requiredItems) {
                    InventoryParameter inventoryParam = InventoryParameter.instance;
                    InventoryScreenType screenType = InventoryScreenType.SACK;
                    InventoryType inventoryType = requiredItem.getInventoryType();
                    int quality = requiredItem.getQuality();
                    int amount = requiredItem.getAmount();

                    int questIndex;
                    if (isIndexedInventory()) {
                        questIndex = mQuestIndex;
                    } else {
                        questIndex = Integer.MIN_VALUE;
                    }

                    // The screen list is fetched anew for every entry, after the previous entry's
                    // removal has run.
                    ArrayList items = inventoryParam.getItemsForScreen(screenType, null);
                    ArrayList positions = InventoryParameter.findMatchingSlots(inventoryType, quality, amount, items, questIndex);

                    // When findMatchingSlots returns null, this entry removes nothing, the loop
                    // moves on and canTurnIn stays true.
                    if (positions != null) {
                        InventoryParameter.removeAmountFromSlots(items, positions, amount);
                    }
                }
            }
        }

        // Rewards are added one by one through addToInventory, only when they are wanted and the
        // fit test and any count passed. For quest 79 with both flags true: if the 5 escape
        // devices fit and 8 crystals are held, the result is true. With 7 crystals it is false,
        // and nothing is removed or added.
        if (rewardItems != null && giveRewards && canTurnIn) {
            for (InventoryItem rewardItem : rewardItems) {
                InventoryParameter.addToInventory(rewardItem);
            }
        }

        return canTurnIn;
    }

    /**
     * Clears this quest's items from the bag, bookshelf and stash lists through
     * removeItemsByVariant with the quest index, then from the display stands.
     */
    public final void removeQuestItemsFromInventories() {
        InventoryParameter.removeItemsByVariant(mQuestIndex, GeneralParameter.instance.inventoryItems);
        InventoryParameter.removeItemsByVariant(mQuestIndex, GeneralParameter.instance.bookshelfInventoryItems);
        InventoryParameter.removeItemsByVariant(mQuestIndex, GeneralParameter.instance.stashInventoryItems);

        // Stand slots are matched by the item's quest index and set to null in place. The array
        // keeps its length, and the other slots do not move.
        for (int i = 0; i < EventParameter.instance.displayStandContent.length; i++) {
            InventoryItem item = EventParameter.instance.displayStandContent[i];
            if (item != null && item.getQuestIndex() == mQuestIndex) {
                EventParameter.instance.displayStandContent[i] = null;
            }
        }
    }

    // Quest modifiers
    public final void reset() {
        // Returns the flags, stage and counter to their constructed values. The quest number, the
        // backup counter and the waiting-reward flag stay as they were.
        mIsQuestActive = false;
        mIsQuestCompleted = false;
        mIsDisabled = false;
        mQuestStage = 0;
        mQuestCounter = 0;
    }

    public final void restoreQuestCounter() {
        // Pairs with backupQuestCounter. If no backup was taken since construction or the last
        // setActive(true), this writes 0.
        mQuestCounter = mBackupQuestCounter;
    }

    public final void setActive(boolean active) {
        // Starting needs the quest to be uncompleted or repeatable, and not disabled; otherwise
        // the call does nothing. An already active quest is started again: stage, counter and
        // backup go to 0, the waiting flag clears and it takes a new number.
        if (active) {
            if (!mIsQuestCompleted || mIsRepeatable) {
                if (!mIsDisabled) {
                    mIsQuestActive = true;
                    mQuestStage = 0;
                    mQuestCounter = 0;
                    mBackupQuestCounter = 0;
                    mIsWaitingRewardInventoryItem = false;
                    // Post-increment: the quest takes the counter's current value and the shared
                    // counter moves on. With questNumberCounter at 5, this quest gets 5 and the
                    // next start gets 6.
                    mQuestNumber = EventParameter.instance.questNumberCounter++;
                }
            }
        } else {
            // Stopping only clears the active flag. Stage, counter and the completed flag stay.
            mIsQuestActive = false;
        }
    }

    /**
     * Runs the index's side effects first, then completes the quest if it was active, and last
     * stores the argument as the disabled flag. So finish(false) also lifts an earlier disable.
     */
    public final void finish(boolean disable) {
        // Custom completion rules by quest index
        int questIndex = mQuestIndex;
        int[] completeSideQuest;
        int[] completeFixAvenueBrinoLin;
        int[] completeStageArtifactQuest;

        // Quests 1, 2 and 3 complete lists of other quests through completeQuests and then set
        // event flags. These effects run even when this quest is not active, and before it marks
        // itself completed.
        switch (questIndex) {
            case 1:
                // For quest 1, each of 75, 76, 77 and 78 that is active and uncompleted is
                // finished. All four have their reward types marked discoverable either way.
                completeFixAvenueBrinoLin = new int[]{75, 76, 77, 78};
                completeQuests(completeFixAvenueBrinoLin);
                QuestFlagManager.QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.setValue(true);
                break;

            case 2:
                // Quest 81, if active and uncompleted, loses its knife items inside completeQuests
                // before it finishes; 86 and 87 only finish.
                completeSideQuest = new int[]{81, 86, 87};
                completeQuests(completeSideQuest);
                EventParameter.instance.isGASKETAvailable = true;
                EventParameter.instance.isTINKERDAvailable = true;
                EventParameter.instance.isSoldierActorTypesAvailable = true;
                EventParameter.instance.isRichActorTypesAvailable = true;
                EventParameter.instance.isWizardActorTypesAvailable = true;
                EventParameter.instance.isFighterActorTypesAvailable = true;
                break;

            case 3:
                completeStageArtifactQuest = new int[]{95, 98, 102, 104, 105, 107, 108, 110};
                completeQuests(completeStageArtifactQuest);
                EventParameter.instance.isDORLENEXAvailable = true;
                EventParameter.instance.isDesertNobleTypesAvailable = true;
                EventParameter.instance.isDesertSoldierTypesAvailable = true;
                break;

            case 79:
                // Quest 79 sets the same first two flags as quest 2, but it completes no other
                // quest.
                EventParameter.instance.isGASKETAvailable = true;
                EventParameter.instance.isTINKERDAvailable = true;
                break;
        }

        // An inactive quest is not marked completed, though the index effects above have already
        // run. A quest that was active becomes completed and inactive.
        if (mIsQuestActive) {
            mIsQuestCompleted = true;
            mIsQuestActive = false;
        }

        mIsDisabled = disable;
    }

    // Quest counters & tracking
    public final void setQuestCounter(int count) {
        // No bounds check: any value, negative or above the target, is stored as given.
        mQuestCounter = count;
    }

    public final void disable() {
        // Disabling leaves the completed flag and the stage alone. Only reset, setUnlocked(true)
        // or finish(false) clears the flag again.
        mIsDisabled = true;
        mIsQuestActive = false;
    }

    public final void setQuestNumber(int index) {
        // Overwrites the number given by setActive, without touching questNumberCounter.
        mQuestNumber = index;
    }

    public final void advanceStage(int newStage) {
        // Moves forward only. At stage 5, advanceStage(3) keeps 5 and advanceStage(7) gives 7;
        // setQuestStage is the way back.
        if (mQuestStage < newStage) mQuestStage = newStage;
    }

    public final void markWaitingReward() {
        // Sets only the flag. The quest is neither finished nor made inactive.
        mIsWaitingRewardInventoryItem = true;
    }

    public boolean isIndexedInventory() {
        // Always false here, so every count in this class passes Integer.MIN_VALUE in place of the
        // quest index. The method is not final, so a subclass can return true to count by this
        // quest's index.
        return false;
    }

    public final void incrementCounter() {
        // Unlike onEnemyDefeated, there is no cap at the target.
        mQuestCounter += 1;
    }

    public final void onEnemyDefeated(EnemyType enemyType) {
        EnemyType enemyTypeCheck = getEnemyType();
        int questCounterCheck;

        // Counts only when the quest names an enemy for its stage and that enemy matches. Quests
        // 76 and 87 always name one, and quest 111 only at stages 2 to 5. The active flag is not
        // checked.
        if (enemyTypeCheck != null) {
            if (enemyTypeCheck == enemyType) {
                questCounterCheck = mQuestCounter;
                // The cap holds the counter at the target, for example 20 for quest 87, so the
                // equality in isTargetReached holds once the target is reached. Moving quest 111
                // to another stage keeps the counter, since neither stage setter touches it.
                if (questCounterCheck < getTargetCount()) {
                    mQuestCounter = questCounterCheck + 1;
                }
            }
        }
    }

    /**
     * Raises the counter for an item that matches under the matching condition. Only the first
     * required entry's type is compared, not its quality. The method is not final, so a subclass
     * may count differently.
     */
    public void onItemObtained(InventoryItem item, QuestInventoryItemCondition condition) {
        InventoryItem[] requiredItems = getRequiredItems();
        int questCounterCheck;

        if (requiredItems != null) {
            if (requiredItems[0].getInventoryType() == item.getInventoryType()) {
                questCounterCheck = mQuestCounter;
                // The counter must still be below the first entry's amount, but the whole item
                // amount is then added without clamping. At 14 of 15, an item of amount 3 brings
                // the counter to 17.
                if (questCounterCheck < requiredItems[0].getAmount() && getItemCondition() == condition) {
                    mQuestCounter = questCounterCheck + item.getAmount();
                }
            }
        }
    }

    public final void backupQuestCounter() {
        // Each call replaces the previous snapshot.
        mBackupQuestCounter = mQuestCounter;
    }

    public final void setQuestStage(int stageStep) {
        // Sets any stage, forward or back, without checks, and keeps the counter.
        mQuestStage = stageStep;
    }

    // The names events and stage assets call the quest state by
    public final boolean isActive() { return isQuestActive(); }
    /** EvleRelStage's name, beside a progress test: taken as isQuestActive (as isActive). */
    public final boolean isReady() { return isQuestActive(); }
    /**
     * isActive and isStarted through isOngoing read only the active flag. A completed or disabled
     * quest therefore reports false for all of them.
     */
    public final boolean isStarted() { return isQuestActive(); }
    public final boolean isAccepted() { return isQuestActive(); }
    public final boolean hasAccepted() { return isQuestActive(); }
    public final boolean isInProgress() { return isQuestActive(); }
    public final boolean isOngoing() { return isQuestActive(); }
    /**
     * isCompleted through isDone read only the completed flag. It stays set after finish, even
     * when the quest is also disabled, until reset clears it.
     */
    public final boolean isCompleted() { return isQuestCompleted(); }
    public final boolean isComplete() { return isQuestCompleted(); }
    public final boolean isFinished() { return isQuestCompleted(); }
    public final boolean isDone() { return isQuestCompleted(); }
    /** s03 TownStageAssets' name (getMapLayer: "the latest available quest decides the layer", as StoreStageAssets with isActive): the quest is active. */
    public final boolean isAvailable() { return isQuestActive(); }
    /**
     * True unless disabled. It says nothing about whether the quest is active or completed.
     */
    public final boolean isUnlocked() { return !isDisabled(); }
    /** The setter of isUnlocked (s03 EventQuest00301 opens quest 79 with the store mode): clears the disabled flag and starts the quest, or disables it. */
    public final void setUnlocked(boolean unlocked) { if (unlocked) { mIsDisabled = false; setActive(true); } else { disable(); } }
    /**
     * All six getters return mQuestStage unchanged.
     */
    public final int getProgress() { return getQuestStage(); }
    public final int getStep() { return getQuestStage(); }
    public final int getStage() { return getQuestStage(); }
    public final int getStatus() { return getQuestStage(); }
    public final int getQuestStatus() { return getQuestStage(); }
    public final int getState() { return getQuestStage(); }
    /**
     * All five setters go through setQuestStage, so they can move the stage backwards, unlike
     * advanceStage and advanceQuest.
     */
    public final void setProgress(int stageStep) { setQuestStage(stageStep); }
    public final void setStep(int stageStep) { setQuestStage(stageStep); }
    public final void setStage(int stageStep) { setQuestStage(stageStep); }
    public final void setStatus(int stageStep) { setQuestStage(stageStep); }
    public final void setQuestStatus(int stageStep) { setQuestStage(stageStep); }
    /**
     * setAccepted(false) only clears the active flag.
     */
    public final void setAccepted(boolean active) { setActive(active); }
    /** A quest found started (or done) is completed (finish); one not started yet is started (the grave's 88, the lumberjack's 90, the desert idol's 97 at their opening scenes). */
    public final void setCompleted(boolean disable) { if (mIsQuestActive || mIsQuestCompleted) { finish(disable); } else { setActive(true); } }
    /**
     * The boolean is the disabled flag that finish stores, not a completion switch: markDone(true)
     * completes an active quest and disables it.
     */
    public final void markDone(boolean disable) { finish(disable); }
    /** The town requests' no-room path (s03 EventQuest00211/00212/00213, s04 EventQuest00203): the reward waits for the next talk (markWaitingReward). */
    public final void markDone() { markWaitingReward(); }
    /**
     * Neither completeQuest nor markVisited finishes the quest; both only set the waiting-reward
     * flag.
     */
    public final void completeQuest() { markWaitingReward(); }
    public final void markVisited() { markWaitingReward(); }
    /** Whether the request's reward waits for room (isWaitingRewardInventoryItem). */
    public final boolean isRequirementDone() { return isWaitingRewardInventoryItem(); }
    /** The talks the quest counts (its counter: town EventQuest00211/00212 set it to 1 after the first talk). */
    public final int getTalkCount() { return getQuestCounter(); }
    /**
     * Writes the counter directly, with no bounds.
     */
    public final void setTalkCount(int count) { setQuestCounter(count); }
    /** Whether the quest waits for its reward to be handed over (isWaitingRewardInventoryItem). */
    public final boolean isRewardPending() { return isWaitingRewardInventoryItem(); }
    /** As markWaitingReward. */
    public final void setRewardPending() { markWaitingReward(); }
    /* The same members under the names the town and store quest events use. */
    public final EnemyType getTargetEnemy() { return getEnemyType(); }
    /**
     * getRequestedItems and getQuestItems return a fresh array from getRequiredItems on every
     * call; only quest 100's element is the shared object from EventParameter.
     */
    public final InventoryItem[] getRequestedItems() { return getRequiredItems(); }
    public final InventoryItem[] getQuestItems() { return getRequiredItems(); }
    /**
     * For quest 100 this returns the reward array held in EventParameter itself, so writing into
     * it changes the stored list.
     */
    public final InventoryItem[] getGivenItems() { return getRewardItems(); }
    /**
     * Only reads the inventory; nothing is taken.
     */
    public final boolean isDeliveryReady() { return hasRequiredItems(); }
    public final void setStarted(boolean active) { setActive(active); }
    /** The item types the quest asks for (of getRequiredItems; empty when it asks for none). */
    public final InventoryType[] getQuestItemTypes() {
        final InventoryItem[] items = getRequiredItems();
        if (items == null) {
            // An empty array, not null, unlike getObjectiveInventoryTypes, which returns null when
            // it finds no types.
            return new InventoryType[0];
        }
        final InventoryType[] types = new InventoryType[items.length];
        // One type per required entry, in the same order, so for quest 81 the result has six
        // entries at every stage.
        for (int i = 0; i < items.length; i++) {
            types[i] = items[i].getType();
        }
        return types;
    }
    public final InventoryType[] getItemTypes() { return getQuestItemTypes(); }
    /* The same members under the names the s03/s04/s15/s58/s66 stage events use. */
    public final InventoryType[] getCombinations() { return getRewardTypes(); }
    public final InventoryItem[] getRewardItem() { return getRewardItems(); }
    /** As markWaitingReward. */
    public final void setWaitingRewardInventoryItem() { markWaitingReward(); }
    /** Whether the quest's reward step is reached (isWaitingRewardInventoryItem). */
    public final boolean isRewardClaimed() { return isWaitingRewardInventoryItem(); }
    public final boolean isRewarded() { return isWaitingRewardInventoryItem(); }
    /** The reward is handed over: the quest finishes (finish). */
    public final void setRewarded(boolean disable) { finish(disable); }
    /** The quest moves on to its next stage. */
    public final void advanceQuest() { advanceStage(getQuestStage() + 1); }

    /*
     * The grandma's and the rich man's offers (s03 EventQuest00213, s04 EventQuest00203): a yes
     * starts the quest, and the event's end moves an offer that was not taken to stage 1.
     */
    /** A yes to the offer: the quest starts (setActive). */
    public final void setConsented(boolean consented) { setActive(consented); }
    /**
     * markAnswered(false), like setConsented(false), only clears the active flag. It does not set
     * the stage that hasDeclined looks for.
     */
    public final void markAnswered(boolean consented) { setActive(consented); }
    /** The offer was turned down: not started, not done, and moved to stage 1 by the offer's end. */
    public final boolean hasDeclined() { return !isQuestActive() && !isQuestCompleted() && getQuestStage() == 1; }
    /** The player holds what the quest asks for, so the finish-or-wait choice is offered. */
    public final boolean isPending() { return hasRequiredItems(); }
    /** The items were handed over but the reward still waits for room (isWaitingRewardInventoryItem). */
    public final boolean isTurnedIn() { return isWaitingRewardInventoryItem(); }
    public final boolean hasRequiredItem() { return hasRequiredItems(); }
    /** The rewards, as the reward dialogs show them (getRewardItems). */
    public final InventoryItem[] getReward() { return getRewardItems(); }
    /** onItemObtained under the name the shop's sale confirmation calls it by (ITEM_SOLD counts a sale). */
    public final void checkItemCondition(InventoryItem item, QuestInventoryItemCondition condition) { onItemObtained(item, condition); }
    /**
     * True for quest 87 once its counter reaches 20.
     */
    public final boolean hasDefeatedTarget() { return isTargetReached(); }
    /** The dungeon quest event's hand-in: takes the items and/or gives the rewards (the flags), then, if that went through, completes the quest. */
    public final void markCompleted(boolean takeRequiredItems, boolean giveRewards) {
        // A failed turn-in, such as rewards without room, leaves the quest active and unfinished.
        // A passed one finishes it without disabling it.
        if (tryTurnInItems(takeRequiredItems, giveRewards)) finish(false);
    }
    /** The item types the quest log marks for the current objective (getObjectiveInventoryTypes). */
    public InventoryType[] getRequiredTypes() { return getObjectiveInventoryTypes(); }
    public final int getStatusValue() { return getQuestStage(); }
    /**
     * Though the name reads like a test, with both flags true it removes the required items and
     * adds the rewards.
     */
    public final boolean checkRequirements(boolean takeRequiredItems, boolean giveRewards) { return tryTurnInItems(takeRequiredItems, giveRewards); }
    /** Turns the quest's items in (tryTurnInItems) under the names some events use. */
    public final boolean tryComplete(boolean takeRequiredItems, boolean giveRewards) { return tryTurnInItems(takeRequiredItems, giveRewards); }
    /**
     * checkItems, tryClaimReward, processCompletion and exchangeItems do the same as
     * tryTurnInItems, and none of them finishes the quest; markCompleted is the alias that also
     * calls finish.
     */
    public final boolean checkItems(boolean takeRequiredItems, boolean giveRewards) { return tryTurnInItems(takeRequiredItems, giveRewards); }
    public final boolean tryClaimReward(boolean takeRequiredItems, boolean giveRewards) { return tryTurnInItems(takeRequiredItems, giveRewards); }
    public final boolean processCompletion(boolean takeRequiredItems, boolean giveRewards) { return tryTurnInItems(takeRequiredItems, giveRewards); }
    public final boolean exchangeItems(boolean takeRequiredItems, boolean giveRewards) { return tryTurnInItems(takeRequiredItems, giveRewards); }

    // Quest info
    public String getCaption() {
        // Quest 4 picks one of two fixed resources: the first at stage 1 or below, the second from
        // stage 2 on. Every other quest looks its caption up by a built name; quest 80, for
        // example, reads quest_80_caption.
        if (mQuestIndex == 4) {
            if (mQuestStage <= 1) {
                return GameHelper.getStringResource(R.string.quest_4_caption_1);
            } else {
                return GameHelper.getStringResource(R.string.quest_4_caption_2);
            }
        } else {
            return GameHelper.getStringByName("quest_" + mQuestIndex + "_caption");
        }
    }

    public String getDescription() {
        // The text is chosen per stage. Quest 3 at stage 15 reads quest_3_desc_15, so each stage
        // reads its own string.
        String desc = GameHelper.getStringByName("quest_" + mQuestIndex + "_desc_" + mQuestStage);

        // Each placeholder is replaced wherever it occurs. A placeholder without a value, such as
        // [enemy_name] for a quest with no enemy, stays in the text as written.
        desc = desc.replace("[br]", "\n\r\n");
        // Both objective texts are built on every call, whether or not the string holds their
        // placeholders. The true form opens with the objective heading, the false form with a bare
        // newline.
        desc = desc.replace("[prerequisites_true]", buildObjectiveText(true));
        desc = desc.replace("[prerequisites_false]", buildObjectiveText(false));
        // The counter is widened to long for CommonUtils.formatWithCommas.
        desc = desc.replace("[quest_counter]", CommonUtils.formatWithCommas((long) mQuestCounter));

        if (getEnemyType() != null) {
            desc = desc.replace("[enemy_name]", getEnemyType().getName());
        }

        if (getRequiredItems() != null) {
            // Only the first entry has a name placeholder, and the second only when there are at
            // least two entries; later entries have none.
            desc = desc.replace("[quest_item_0]", getRequiredItems()[0].getItemName(true));
        }

        if (getRequiredItems() != null && getRequiredItems().length > 1) {
            desc = desc.replace("[quest_item_1]", getRequiredItems()[1].getItemName(true));
        }

        return desc;
    }

    /**
     * Builds the objective lines for the current stage: one line for an enemy quest, one line per
     * required item otherwise, or the claim message while a reward waits.
     */
    public final String buildObjectiveText(boolean prefix) {
        StringBuilder objectives = new StringBuilder();

        if (prefix) {
            objectives.append("\r\n");
            objectives.append(GameHelper.getStringResource(R.string.quest_msg_objective));
        } else {
            objectives.append("\n");
        }

        // The enemy branch comes first, so an enemy quest shows counter and target even while the
        // waiting flag is set. For quest 87 the format gets the counter, 20 and the enemy's name.
        if (getEnemyType() != null) {
            objectives.append(
                    String.format(
                            Locale.ENGLISH,
                            GameHelper.getStringResource(R.string.quest_msg_defeat_enemy),
                            mQuestCounter,
                            getTargetCount(),
                            getEnemyType().getName()
                    )
            );
        } else if (getRequiredItems() != null && !mIsWaitingRewardInventoryItem) {
            // Item lines are shown only while no reward waits. The held count is read once per
            // entry through countItems, as in hasRequiredItems.
            InventoryItem[] requiredItems = getRequiredItems();

            for (InventoryItem item : requiredItems) {
                InventoryType inventoryType = item.getInventoryType();
                int quality = item.getQuality();
                int questIndex;
                if (isIndexedInventory()) {
                    questIndex = mQuestIndex;
                } else {
                    questIndex = Integer.MIN_VALUE;
                }
                int itemCount = InventoryParameter.countItems(inventoryType, quality, questIndex);

                // With two or more entries, each line gets a dash in front and a newline after it;
                // a single entry is written bare.
                if (requiredItems.length > 1) {
                    objectives.append("- ");
                }

                // Gold shows only the wanted amount, formatted by EffectHelper.formatLong, with no
                // held count. This format call passes no Locale, unlike the others.
                if (item.getInventoryType() == InventoryType.GOLD) {
                    objectives.append(
                            String.format(
                                    GameHelper.getStringResource(R.string.quest_msg_obtain_gold),
                                    EffectHelper.formatLong(item.getAmount())
                            )
                    );
                } else if (getItemCondition() != null) {
                    // When the quest has no condition at this stage, the entry writes nothing,
                    // which leaves only the dash when there are several entries.
                    switch (getItemCondition()) {
                        case ITEM_OBTAIN:
                            // The held count is capped at the wanted amount for display, so 20
                            // held of 15 wanted shows as 15 of 15.
                            objectives.append(
                                    String.format(
                                            Locale.ENGLISH,
                                            GameHelper.getStringResource(R.string.quest_msg_obtain_item),
                                            Math.min(itemCount, item.getAmount()),
                                            item.getAmount(),
                                            item.getItemName(true)
                                    )
                            );
                            break;

                        case ITEM_CRAFT:
                            // Craft and sale lines show the raw counter, which onItemObtained can
                            // push past the amount.
                            objectives.append(
                                    String.format(
                                            Locale.ENGLISH,
                                            GameHelper.getStringResource(R.string.quest_msg_craft_item),
                                            mQuestCounter,
                                            item.getAmount(),
                                            item.getItemName(true)
                                    )
                            );
                            break;

                        case ITEM_SOLD:
                            objectives.append(
                                    String.format(
                                            Locale.ENGLISH,
                                            GameHelper.getStringResource(R.string.quest_msg_sold_item),
                                            mQuestCounter,
                                            item.getAmount(),
                                            item.getItemName(true)
                                    )
                            );
                            break;
                    }
                }

                if (requiredItems.length > 1) {
                    objectives.append("\n");
                }
            }
        } else if (getRequiredItems() != null && mIsWaitingRewardInventoryItem) {
            // While a reward waits, the claim message follows the prefix in place of the item
            // lines.
            objectives.append(GameHelper.getStringResource(R.string.quest_msg_claim_reward));
        } else {
            // With no enemy and no required items the whole result is empty, the prefix included.
            return "";
        }

        return objectives.toString();
    }

    public int getTargetCount() {
        // Only the quests that name enemies have targets: 76 needs 16, 87 needs 20, and 111 needs
        // 15 shared across all its enemy stages. Any other index gets Integer.MIN_VALUE. The
        // method is not final, so a subclass may override these values.
        if (mQuestIndex == 76) {
            return 16;
        } else if (mQuestIndex == 87) {
            return 20;
        } else if (mQuestIndex == 111) {
            return 15;
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public EnemyType getEnemyType() {
        if (mQuestIndex == 76) {
            return EnemyType.JELLY_BLUE;
        } else if (mQuestIndex == 87) {
            return EnemyType.TOTEM_2;
        } else if (mQuestIndex == 111) {
            // Quest 111 changes its enemy with the stage, from stage 2 to 5, and names none at any
            // other stage, so kills made then are not counted.
            if (mQuestStage == 2) {
                return EnemyType.WOLF;
            } else if (mQuestStage == 3) {
                return EnemyType.MONORAT;
            } else if (mQuestStage == 4) {
                return EnemyType.CRAB_SHELL;
            } else if (mQuestStage == 5) {
                return EnemyType.MONKEY;
            }
        }
        return null;
    }

    /**
     * Builds a new array on every call from the index and stage. A stage with no entry returns
     * null through a break and the final return. hasRequiredItems, tryTurnInItems, the description
     * texts and getObjectiveInventoryTypes all read these entries, so editing one changes all of
     * them together.
     */
    public InventoryItem[] getRequiredItems() {
        switch (mQuestIndex) {
            case 0:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_PT_HealingSmall, Integer.MIN_VALUE, 15)};

            case 1:
                // Quest 1 asks for the same 15 potions as quest 0 at stages 0 and 1, and for 4000
                // gold at stages 9 and 10; other stages ask for nothing.
                if (mQuestStage == 0 || mQuestStage == 1) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_PT_HealingSmall, Integer.MIN_VALUE, 15)};
                } else
                if (mQuestStage == 9 || mQuestStage == 10) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, Integer.MIN_VALUE, 4000)};
                }
                break;

            case 3:
                if (mQuestStage == 2 || mQuestStage == 3 || mQuestStage == 4) {
                    // Stages 2 to 4 ask for gold and the permit together. Stage 5 asks for the
                    // permit alone and, in getRewardItems, gives the bronze permit that stage 6
                    // then asks for.
                    return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, Integer.MIN_VALUE, 250000),
                            new InventoryItem(InventoryType.ITEM_QT_Permit, 1)};
                } else
                if (mQuestStage == 5) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_Permit, 1)};
                } else
                if (mQuestStage == 6) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_PermitBronze, Integer.MIN_VALUE, 1)};
                } else
                if (mQuestStage == 14 || mQuestStage == 15) {
                    // Two gold entries; Math.ceil(237500.0) is simply 237500.
                    return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 475000),
                            new InventoryItem(InventoryType.ITEM_IN_FineWood, Integer.MIN_VALUE, 12),
                            new InventoryItem(InventoryType.GOLD, (int) Math.ceil(237500.0))};
                } else
                if (mQuestStage == 27 || mQuestStage == 28) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_SoiledLaundry, 1)};
                } else
                if (mQuestStage == 32) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_ControlPlate, 8)};
                } else
                    switch (mQuestStage) {
                        // Stages 17 to 22 ask for both locket halves and two gold entries. For the
                        // same stages getRewardItems gives ITEM_QT_LocketDad, which stage 23 then
                        // asks for.
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                            return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_LocketHalf1, 1),
                                    new InventoryItem(InventoryType.ITEM_QT_LocketHalf2, 1),
                                    new InventoryItem(InventoryType.GOLD, 200),
                                    new InventoryItem(InventoryType.GOLD, 1000000)};
                        case 23:
                            return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_LocketDad, 1)};
                    }
                break;

            case 4:
                // Stages 9 to 11 give ITEM_QT_KeyMine in getRewardItems, and stage 12 here asks
                // for it. Stage 10 asks for smaller amounts than stages 8 and 9: 6, 8 and 10
                // against 12, 15 and 18.
                if (mQuestStage == 2 || mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_SlabMithril, 25)};
                } else
                if (mQuestStage == 12) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_KeyMine, 1)};
                } else
                if (mQuestStage == 49 || mQuestStage == 50) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_TowerOrb, 8)};
                }
                else
                    switch (mQuestStage) {
                        case 8:
                        case 9:
                            return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_MetalScrap, 12),
                                    new InventoryItem(InventoryType.ITEM_IN_EarthHeart, 15),
                                    new InventoryItem(InventoryType.ITEM_GM_GemOminous, 18)};
                        case 10:
                            return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_MetalScrap, 6),
                                    new InventoryItem(InventoryType.ITEM_IN_EarthHeart, 8),
                                    new InventoryItem(InventoryType.ITEM_GM_GemOminous, 10)};
                        default:
                            // Stages 29 to 36 ask for the brooch that getRewardItems gives at
                            // stage 35. Stages not listed anywhere in this case leave the switch
                            // and end at the final null.
                            switch (mQuestStage) {
                                case 29:
                                case 30:
                                case 31:
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_LovelyBrooch, 1)};
                            }
                    }
                break;

            case 69:
                // Stages 0 and 1 give three empty infusers in getRewardItems, stage 2 asks for
                // those three, and stage 3 asks for three full ones.
                if (mQuestStage == 0) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_FocusManaStone, Integer.MIN_VALUE, 5),
                            new InventoryItem(InventoryType.ITEM_IN_GlowStone, Integer.MIN_VALUE, 20)};

                } else
                if (mQuestStage == 2) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_MagicInfuserEmpty, 3)};

                } else
                if (mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_MagicInfuserFull, 3)};
                }
                break;

            case 75:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_BlueRegaliaFlower, Integer.MIN_VALUE, 15)};

            case 77:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_GreenBud, Integer.MIN_VALUE, 15)};

            case 78:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_FD_Bread, Integer.MIN_VALUE, 8),
                        new InventoryItem(InventoryType.ITEM_FD_Cupcake, Integer.MIN_VALUE, 12)};

            case 79:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, Integer.MIN_VALUE, 8)};

            // getRewardItems gives the empty jar at stages 5 and 6 and the ready jar at stage 7,
            // which stage 8 asks for. When completeQuests finishes this quest, it removes all
            // three jar types.
            case 80:
                if (mQuestStage == 0 || mQuestStage == 1) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_StoneSlab, 1)};
                } else
                if (mQuestStage == 5 || mQuestStage == 6 || mQuestStage == 7) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_FocusManaStone, Integer.MIN_VALUE, 12)};
                } else
                if (mQuestStage == 8) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_WindJarReady, 1)};
                } else
                if (mQuestStage == 10 || mQuestStage == 11) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_WindJarFull, Integer.MIN_VALUE, 1),
                            new InventoryItem(InventoryType.ITEM_QT_Letter01, Integer.MIN_VALUE, 1)};
                } else
                    break;

            case 81:
                // All six entries are returned at every stage. getObjectiveInventoryTypes picks
                // entry 0, 3 or 5 by stage, while hasRequiredItems and tryTurnInItems use all six,
                // gold entries included.
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_DullKnife, 1),
                        new InventoryItem(InventoryType.ITEM_IN_SlabIron, 2),
                        new InventoryItem(InventoryType.GOLD, 500),
                        new InventoryItem(InventoryType.ITEM_QT_MechKnife, 1),
                        new InventoryItem(InventoryType.GOLD, 1000),
                        new InventoryItem(InventoryType.ITEM_QT_SharpKnife, 1)};

            case 82:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_MysticWater, Integer.MIN_VALUE, 5)};

            case 83:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_WP_TribeSpear, Integer.MIN_VALUE, 12)};

            case 84:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_Feather, Integer.MIN_VALUE, 5),
                        new InventoryItem(InventoryType.ITEM_IN_Stinger, Integer.MIN_VALUE, 5),
                        new InventoryItem(InventoryType.ITEM_IN_GlowStone, Integer.MIN_VALUE, 8)};

            case 85:
                if (mQuestStage <= 10) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_Letter02, Integer.MIN_VALUE, 1)};
                }
                break;

            case 86:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_JellyIcky, Integer.MIN_VALUE, 10),
                        new InventoryItem(InventoryType.ITEM_IN_Nettle, Integer.MIN_VALUE, 10),
                        new InventoryItem(InventoryType.ITEM_IN_BlueRegaliaFlower, Integer.MIN_VALUE, 10)};

            case 90:
                if (mQuestStage == 1) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_AxeLumber, 1)};
                } else
                if (mQuestStage == 2 || mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_Driftwood, Integer.MIN_VALUE, 4),
                            new InventoryItem(InventoryType.ITEM_IN_Pearlitite, Integer.MIN_VALUE, 2),
                            new InventoryItem(InventoryType.ITEM_IN_PurpleShell, 3)};
                } else
                if (mQuestStage == 4) {
                    // The wood amount is read from GeneralParameter.stashSlotUpgradeCosts[0][1] on
                    // each call, so it follows that table.
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_FineWood, Integer.MIN_VALUE, GeneralParameter.stashSlotUpgradeCosts[0][1].getAmount())};
                } else
                    break;

            case 91:
                if (mQuestStage == 7 || mQuestStage == 8) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_JarChemical, 3)};
                } else
                if (mQuestStage == 9) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_AquaGem, 1)};
                } else
                    break;

            case 92:
                // Below stage 5 the quest asks for raw ingredients and gives 12 rations. From
                // stage 5 on it asks for those 12 rations back and gives gold.
                if (mQuestStage < 5) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_FD_MeatRaw, 15),
                            new InventoryItem(InventoryType.ITEM_IN_Nettle, 25),
                            new InventoryItem(InventoryType.ITEM_IN_MushroomBrown, 25)};
                } else
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_Ration, 12)};

            case 93:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_SharpeningSalve, 24)};

            case 94:
                if (mQuestStage == 2) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_PierPlank, 1)};
                }
                break;

            case 96:
                if (mQuestStage == 0) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_RedSphrucePetal, 15)};
                } else
                if (mQuestStage == 1) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_RedBottle, 15)};
                } else
                if (mQuestStage == 2) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 15)};
                } else
                if (mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_PT_HealingMedium, 15)};
                } else
                    break;

            case 97:
                if (mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_DR_WaterCanteen, 100, 8),
                            new InventoryItem(InventoryType.ITEM_PT_Antidote, 100, 6),
                            new InventoryItem(InventoryType.ITEM_PT_CalmMind, 100, 6)};
                }
                break;

            case 99:
                // Above stage 3 the quest asks for nothing; at stage 3 or below it asks for
                // mandrake roots.
                if (mQuestStage > 3) {
                    return null;
                } else
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_MandrakeRoot, 6)};

            case 100:
                // Quest 100's item comes from EventParameter. The array is new, but it holds that
                // same object, so changes made to the object show here.
                if ( EventParameter.instance.quest100QuestInventoryItem != null ) {
                    return new InventoryItem[]{EventParameter.instance.quest100QuestInventoryItem};
                } else {
                    return null;
                }

            case 101:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_ScriptureBARTENDER, 1),
                        new InventoryItem(InventoryType.ITEM_QT_ScriptureBOTANIST, 1),
                        new InventoryItem(InventoryType.ITEM_QT_ScriptureDESERT_IDOL, 1),
                        new InventoryItem(InventoryType.ITEM_QT_ScriptureGASKET, 1),
                        new InventoryItem(InventoryType.ITEM_QT_ScriptureHARBOR_MASTER, 1),
                        new InventoryItem(InventoryType.ITEM_QT_ScriptureMAYOR, 1),
                        new InventoryItem(InventoryType.ITEM_QT_ScriptureTRIBES_ELDER, 1),
                        new InventoryItem(InventoryType.ITEM_QT_ScriptureWIZARD_MASTER, 1)};

            case 103:
                if (mQuestStage <= 1) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_DR_FreshWater, 30)};
                }
                break;

            case 104:
                if (mQuestStage <= 2) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_FD_ChocoBox, 100, 12),
                            new InventoryItem(InventoryType.ITEM_DR_PopseeDrink, 100, 12),
                            new InventoryItem(InventoryType.ITEM_DR_BoxedMilk, 100, 12)};
                }
                break;

            case 105:
                if (mQuestStage == 0 || mQuestStage == 1) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_FierySac, 1)};
                } else
                if (mQuestStage == 2) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_RootFlexible, 1)};
                } else
                if (mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_LaughingMushroom, 1)};
                } else
                if (mQuestStage == 4 || mQuestStage == 5) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_MandrakeRoot, 1)};
                }
                // any other stage falls through to the items of quest 106

            case 106:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_FocusManaStone, Integer.MIN_VALUE, 5),
                        new InventoryItem(InventoryType.ITEM_IN_Pearl, Integer.MIN_VALUE, 10),
                        new InventoryItem(InventoryType.ITEM_GM_Garnet, Integer.MIN_VALUE, 5)};

            case 107:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_GoblinBanner, Integer.MIN_VALUE, 25)};

            case 109:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_SpiritStone, Integer.MIN_VALUE, 12)};

            case 110:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_GoblinBanner, Integer.MIN_VALUE, 12)};

            // Stages 0 and 1 ask for one stamina potion of the best kind already discovered, large
            // before medium before small. Stage 2 keeps the default amount of 15 for carrots.
            case 112: {
                int amount = 15;
                InventoryType type;
                switch (mQuestStage) {
                    case 0:
                    case 1:
                        if (GeneralParameter.instance.isCombinationDiscovered(InventoryType.ITEM_PT_StaminaLarge)) {
                            type = InventoryType.ITEM_PT_StaminaLarge;
                        } else {
                            if (GeneralParameter.instance.isCombinationDiscovered(InventoryType.ITEM_PT_StaminaMedium)) {
                                type = InventoryType.ITEM_PT_StaminaMedium;
                            } else {
                                type = InventoryType.ITEM_PT_StaminaSmall;
                            }
                        }
                        amount = 1;
                        break;
                    case 2:
                        type = InventoryType.ITEM_FD_Carrot;
                        break;
                    case 3:
                        type = InventoryType.ITEM_IN_FocusManaStone;
                        amount = 1;
                        break;
                    case 4:
                    case 5:
                        return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_MoonRadar, 1),
                                new InventoryItem(InventoryType.ITEM_GM_MoonStone, 20),
                                new InventoryItem(InventoryType.ITEM_IN_FocusManaStone, 1)};
                    case 6:
                        type = InventoryType.ITEM_GM_MoonStone;
                        amount = 20;
                        break;
                    default:
                        // Any stage not listed builds one entry with a null type and amount 1
                        // instead of returning null.
                        amount = 1;
                        type = null;
                        break;
                }
                return new InventoryItem[]{new InventoryItem(type, Integer.MIN_VALUE, amount)};
            }

            case 114:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_PackageBook, Integer.MIN_VALUE, 3)};

            default:
                return null;
        }
        // Reached through the break of a case whose stage matched no branch.
        return null;
    }

    /**
     * Built the same way as getRequiredItems: a fresh array per call from index and stage, and
     * null when nothing is given. tryTurnInItems checks room for these exact entries and adds
     * them.
     */
    public InventoryItem[] getRewardItems() {
        switch (mQuestIndex) {
            case 2:
                if (mQuestStage == 4 || mQuestStage == 5) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_BK_JournalDad, 1)};
                }
                break;

            case 3:
                if (mQuestStage == 5) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_PermitBronze, 1)};
                } else
                if ((mQuestStage == 17) || (mQuestStage == 18) || (mQuestStage == 19) || (mQuestStage == 20) || (mQuestStage == 21) || (mQuestStage == 22)) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_LocketDad, 1)};

                } else
                    break;

            case 4:
                if (mQuestStage == 9 || mQuestStage == 10 || mQuestStage == 11) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_KeyMine, 1),
                            new InventoryItem(InventoryType.ITEM_QT_MineLantern, 1)};
                } else
                if (mQuestStage == 35) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_LovelyBrooch, 1)};
                } else
                if (mQuestStage == 47 || mQuestStage == 48) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_StageDungeonMapTOWER, 1)};
                }
                break;

            case 69:
                if (mQuestStage == 0 || mQuestStage == 1) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_MagicInfuserEmpty, 3)};
                } else
                if (mQuestStage == 2) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_MagicInfuserFull, 1)};
                } else
                if (mQuestStage == 3 || mQuestStage == 4) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_ManaThread, 2),
                            new InventoryItem(InventoryType.ITEM_IN_MagicInfuser, 2)};
                }
                break;

            case 75:
                return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 25),
                        new InventoryItem(InventoryType.ITEM_PT_RejuvSmall, 100, 8),
                        new InventoryItem(InventoryType.ITEM_BM_BombMinorParalyze, 100, 5)};

            case 76:
                return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 50),
                        new InventoryItem(InventoryType.ITEM_BM_BombShockBasic, 100, 10),
                        new InventoryItem(InventoryType.ITEM_PT_ATKUpSmall, 100, 5),
                        new InventoryItem(InventoryType.ITEM_PT_DEFUpSmall, 100, 5),
                        new InventoryItem(InventoryType.ITEM_PT_MAGUpSmall, 100, 5),
                        new InventoryItem(InventoryType.ITEM_PT_MDFUpSmall, 100, 5)};

            case 77:
                return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 75),
                        new InventoryItem(InventoryType.ITEM_PT_StaminaSmall, 50, 8),
                        new InventoryItem(InventoryType.ITEM_PT_Antidote, 100, 5)};

            case 78:
                return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 350),
                        new InventoryItem(InventoryType.ITEM_IN_RedBottle, 100, 3),
                        new InventoryItem(InventoryType.ITEM_IN_PurpleBottle, 100, 3)};

            case 79:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_EF_EscapeDevice, 5)};

            case 80:
                if (mQuestStage == 5 || mQuestStage == 6) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_WindJarEmpty, 1)};
                } else
                if (mQuestStage == 7) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_WindJarReady, 1)};
                }
                break;

            case 81:
                // Stages 6 and 8 give stew and every other stage gives steak; getRewardTypes
                // follows the same split.
                if (mQuestStage == 6 || mQuestStage == 8) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_FD_BeefStew, 5)};
                } else
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_FD_Steak, 5)};

            case 83:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_BM_BombShockAdvanced, 100, 5)};

            case 84:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_BM_BombThorn, 100, 5),
                        new InventoryItem(InventoryType.ITEM_BM_BombCyclone, 100, 5),
                        new InventoryItem(InventoryType.ITEM_BM_BombSplash, 100, 5),
                        new InventoryItem(InventoryType.ITEM_BM_BombVolatile, 100, 5)};

            case 86:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_EF_RepelPowder, 3)};

            case 87:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_FireStone, 1)};

            case 90:
                if (mQuestStage == 2 || mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_FineWood, 1)};
                }
                break;

            case 91:
                if (mQuestStage < 5) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_BK_ElementalCooking, 1)};
                } else
                if (mQuestStage == 7 || mQuestStage == 8) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_AquaGem, 1)};
                }
                break;

            case 92:
                if (mQuestStage < 5) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_Ration, 12)};
                } else
                    return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 2000)};

            case 93:
                return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 2500)};

            case 94:
                // Stage 2 gives two planks for the one plank it asks for. Any other stage gives
                // 3000 gold, including stages that ask for nothing.
                if (mQuestStage == 2) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_PierPlank, 2)};
                } else
                    return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 3000)};

            case 95:
                return new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5500)};

            case 97:
                if (mQuestStage == 3) {
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_DR_WaterCanteen, 100, 3)};
                }
                break;

            case 99:
                if (mQuestStage > 3) {
                    return null;
                } else
                    return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_PlantSeed, 3)};

            case 100:
                // Returns the array held in EventParameter itself, not a copy, so writing into it
                // changes the stored list.
                if ( EventParameter.instance.quest100RewardInventoryItemList != null ) {
                    return EventParameter.instance.quest100RewardInventoryItemList;
                } else {
                    return null;
                }

            case 101:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_QT_LocketLibrary, 1)};

            case 106:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_EF_EscapeDevice2, 5)};

            case 110:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_IN_GoblinBanner, 25)};

            case 111:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_BK_EnemyInformation, 1)};

            case 113:
                return new InventoryItem[]{new InventoryItem(InventoryType.ITEM_RD_RodOld, 1)};
        }

        return null;
    }

    /**
     * Lists the item types that completeQuests marks discoverable for the quest at its current
     * stage. Each call builds a new array, and any index or stage not listed gives null. Unlike
     * the item tables, this method is final.
     */
    public final InventoryType[] getRewardTypes() {
        InventoryType[] rewardTypes;

        switch (mQuestIndex) {
            case 4:
                if (mQuestStage == 2) {
                    // Only stage 2 of quest 4 lists the four slab types.
                    rewardTypes = new InventoryType[]{InventoryType.ITEM_IN_SlabCopper, InventoryType.ITEM_IN_SlabIron,
                            InventoryType.ITEM_IN_SlabBlue, InventoryType.ITEM_IN_SlabMithril};
                    return rewardTypes;
                } else {
                    return null;
                }

            case 69:
                // Quest 69 lists the same types at every stage.
                rewardTypes = new InventoryType[]{InventoryType.ITEM_IN_FireStone2, InventoryType.ITEM_IN_FireStone3,
                        InventoryType.ITEM_IN_FireStone4, InventoryType.ITEM_IN_FireStone5, InventoryType.ITEM_IN_FireStone6,

                        InventoryType.ITEM_IN_WaterStone1, InventoryType.ITEM_IN_WaterStone2, InventoryType.ITEM_IN_WaterStone3,
                        InventoryType.ITEM_IN_WaterStone4, InventoryType.ITEM_IN_WaterStone5, InventoryType.ITEM_IN_WaterStone6,

                        InventoryType.ITEM_IN_EarthStone1, InventoryType.ITEM_IN_EarthStone2, InventoryType.ITEM_IN_EarthStone3,
                        InventoryType.ITEM_IN_EarthStone4, InventoryType.ITEM_IN_EarthStone5, InventoryType.ITEM_IN_EarthStone6,

                        InventoryType.ITEM_IN_AirStone1, InventoryType.ITEM_IN_AirStone2, InventoryType.ITEM_IN_AirStone3,
                        InventoryType.ITEM_IN_AirStone4, InventoryType.ITEM_IN_AirStone5, InventoryType.ITEM_IN_AirStone6,

                        InventoryType.ITEM_AC_RingFireMinor, InventoryType.ITEM_AC_RingFire, InventoryType.ITEM_AC_RingFireMajor,
                        InventoryType.ITEM_AC_RingFireGreater, InventoryType.ITEM_AC_RingFireGrand,

                        InventoryType.ITEM_AC_RingWaterLesser, InventoryType.ITEM_AC_RingWaterMinor, InventoryType.ITEM_AC_RingWater,
                        InventoryType.ITEM_AC_RingWaterMajor, InventoryType.ITEM_AC_RingWaterGreater, InventoryType.ITEM_AC_RingWaterGrand,

                        InventoryType.ITEM_AC_RingEarthLesser, InventoryType.ITEM_AC_RingEarthMinor, InventoryType.ITEM_AC_RingEarth,
                        InventoryType.ITEM_AC_RingEarthMajor, InventoryType.ITEM_AC_RingEarthGreater, InventoryType.ITEM_AC_RingEarthGrand,

                        InventoryType.ITEM_AC_RingAirLesser, InventoryType.ITEM_AC_RingAirMinor, InventoryType.ITEM_AC_RingAir,
                        InventoryType.ITEM_AC_RingAirMajor, InventoryType.ITEM_AC_RingAirGreater, InventoryType.ITEM_AC_RingAirGrand,


                        InventoryType.ITEM_AR_JacketElemental1Fire1, InventoryType.ITEM_AR_JacketElemental1Fire2, InventoryType.ITEM_AR_JacketElemental1Fire3, InventoryType.ITEM_AR_JacketElemental1Fire4, InventoryType.ITEM_AR_JacketElemental1Fire5, InventoryType.ITEM_AR_JacketElemental1Fire6,
                        InventoryType.ITEM_AR_JacketElemental1Water1, InventoryType.ITEM_AR_JacketElemental1Water2, InventoryType.ITEM_AR_JacketElemental1Water3, InventoryType.ITEM_AR_JacketElemental1Water4, InventoryType.ITEM_AR_JacketElemental1Water5, InventoryType.ITEM_AR_JacketElemental1Water6,
                        InventoryType.ITEM_AR_JacketElemental1Earth1, InventoryType.ITEM_AR_JacketElemental1Earth2, InventoryType.ITEM_AR_JacketElemental1Earth3, InventoryType.ITEM_AR_JacketElemental1Earth4, InventoryType.ITEM_AR_JacketElemental1Earth5, InventoryType.ITEM_AR_JacketElemental1Earth6,
                        InventoryType.ITEM_AR_JacketElemental1Air1, InventoryType.ITEM_AR_JacketElemental1Air2, InventoryType.ITEM_AR_JacketElemental1Air3, InventoryType.ITEM_AR_JacketElemental1Air4, InventoryType.ITEM_AR_JacketElemental1Air5, InventoryType.ITEM_AR_JacketElemental1Air6,

                        InventoryType.ITEM_AR_JacketElemental2Fire1, InventoryType.ITEM_AR_JacketElemental2Fire2, InventoryType.ITEM_AR_JacketElemental2Fire3, InventoryType.ITEM_AR_JacketElemental2Fire4, InventoryType.ITEM_AR_JacketElemental2Fire5, InventoryType.ITEM_AR_JacketElemental2Fire6,
                        InventoryType.ITEM_AR_JacketElemental2Water1, InventoryType.ITEM_AR_JacketElemental2Water2, InventoryType.ITEM_AR_JacketElemental2Water3, InventoryType.ITEM_AR_JacketElemental2Water4, InventoryType.ITEM_AR_JacketElemental2Water5, InventoryType.ITEM_AR_JacketElemental2Water6,
                        InventoryType.ITEM_AR_JacketElemental2Earth1, InventoryType.ITEM_AR_JacketElemental2Earth2, InventoryType.ITEM_AR_JacketElemental2Earth3, InventoryType.ITEM_AR_JacketElemental2Earth4, InventoryType.ITEM_AR_JacketElemental2Earth5, InventoryType.ITEM_AR_JacketElemental2Earth6,
                        InventoryType.ITEM_AR_JacketElemental2Air1, InventoryType.ITEM_AR_JacketElemental2Air2, InventoryType.ITEM_AR_JacketElemental2Air3, InventoryType.ITEM_AR_JacketElemental2Air4, InventoryType.ITEM_AR_JacketElemental2Air5, InventoryType.ITEM_AR_JacketElemental2Air6};

                return rewardTypes;

            case 90:
                if (mQuestStage == 3) {
                    return new InventoryType[]{InventoryType.ITEM_IN_FineWood};
                } else {
                    return null;
                }

            case 93:
                // Quest 93 lists the salve it asks for, not the gold it gives.
                return new InventoryType[]{InventoryType.ITEM_IN_SharpeningSalve};

            case 97:
                if (mQuestStage == 3) {
                    return new InventoryType[]{InventoryType.ITEM_DR_WaterCanteen};
                } else {
                    return null;
                }

            case 112:
                return new InventoryType[]{InventoryType.ITEM_FD_MoonBean};

            case 80:
                if (mQuestStage == 5 || mQuestStage == 6 || mQuestStage == 7) {
                    return new InventoryType[]{InventoryType.ITEM_IN_FocusManaStone};
                } else {
                    return null;
                }

            case 81:
                if (mQuestStage == 6 || mQuestStage == 8) {
                    return new InventoryType[]{InventoryType.ITEM_FD_BeefStew};
                }
                return new InventoryType[]{InventoryType.ITEM_FD_Steak};

            case 83:
                // Several lists go beyond the reward items: 83 adds ITEM_BM_BombPoisonSmall, 86
                // adds ITEM_AC_RingAgate, 87 adds ITEM_AC_RingFireLesser and 77 adds
                // ITEM_DR_FreshWater.
                return new InventoryType[]{InventoryType.ITEM_BM_BombShockAdvanced, InventoryType.ITEM_BM_BombPoisonSmall};

            case 84:
                return new InventoryType[]{InventoryType.ITEM_BM_BombThorn, InventoryType.ITEM_BM_BombCyclone,
                        InventoryType.ITEM_BM_BombSplash, InventoryType.ITEM_BM_BombVolatile};

            case 86:
                return new InventoryType[]{InventoryType.ITEM_EF_RepelPowder, InventoryType.ITEM_AC_RingAgate};

            case 87:
                return new InventoryType[]{InventoryType.ITEM_IN_FireStone, InventoryType.ITEM_AC_RingFireLesser};

            case 75:
                return new InventoryType[]{InventoryType.ITEM_PT_RejuvSmall, InventoryType.ITEM_BM_BombMinorParalyze};

            case 76:
                return new InventoryType[]{InventoryType.ITEM_PT_ATKUpSmall, InventoryType.ITEM_PT_DEFUpSmall,
                        InventoryType.ITEM_PT_MAGUpSmall, InventoryType.ITEM_PT_MDFUpSmall};

            case 77:
                return new InventoryType[]{InventoryType.ITEM_PT_StaminaSmall, InventoryType.ITEM_PT_Antidote,
                        InventoryType.ITEM_DR_FreshWater};

            case 78:
                return new InventoryType[]{InventoryType.ITEM_IN_RedBottle, InventoryType.ITEM_IN_PurpleBottle};
        }

        return null;
    }

    /**
     * Fixed stand types per quest index, independent of the stage. Each call builds a new array,
     * and any index not listed gives null.
     */
    public final StandType[] getStandTypes() {
        switch (mQuestIndex) {
            case 92:
                return new StandType[]{StandType.CARPET_LEAF};
            case 93:
                return new StandType[]{StandType.FLOOR_RATTAN};
            case 94:
                return new StandType[]{StandType.PLANK};
            case 95:
                return new StandType[]{StandType.DECOR_TROPICAL, StandType.CARPET_CHECKERED};
            case 104:
                return new StandType[]{StandType.REGAL, StandType.DECOR_REGAL};
            case 105:
                return new StandType[]{StandType.CARPET_STARRY};
            case 107:
                return new StandType[]{StandType.CUSHION, StandType.FLOOR_BRICK};
            case 108:
                return new StandType[]{StandType.DRAPED, StandType.DECOR_STRIPED};
            case 110:
                return new StandType[]{StandType.SIGIL, StandType.FLOOR_STONE};
            case 114:
                return new StandType[]{StandType.COUNTER_LIBRARY};
            case 115:
                return new StandType[]{StandType.COUNTER_DWARF};
            case 102:
                return new StandType[]{StandType.CARDBOARD, StandType.FLOOR_TILE};
        }
        return null;
    }

    /**
     * Groups quests by index alone; the stage plays no part.
     */
    public final QuestType getQuestType() {
        switch (mQuestIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return QuestType.MAIN;

            case 69:
                return QuestType.SIDE;

            case 75:
            case 76:
            case 77:
            case 78:
            case 81:
            case 86:
            case 87:
                return QuestType.OPTIONAL;

            case 79:
            case 82:
            case 83:
            case 84:
            case 88:
            case 89:
            case 90:
                return QuestType.SIDE;

            case 80:
            case 85:
            case 91:
            case 92:
            case 93:
            case 94:
                return QuestType.MAIN;

            case 96:
            case 99:
            case 100:
            case 103:
                return QuestType.SIDE;

            case 97:
            case 101:
                return QuestType.MAIN;

            case 98:
            case 102:
            case 104:
                return QuestType.OPTIONAL;

            case 106:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
                return QuestType.SIDE;

            case 107:
            case 108:
            case 114:
            case 115:
                return QuestType.OPTIONAL;
        }

        // Any index not listed above, 105 among them, falls to REPEATABLE. This result does not
        // feed mIsRepeatable, which only the constructor sets.
        return QuestType.REPEATABLE;
    }

    /**
     * Every return in this method gives ITEM_OBTAIN or null. So the sale and craft branches of
     * hasRequiredItems and buildObjectiveText are reached only through an override of this
     * non-final method. A null result makes buildObjectiveText write no line for the entry.
     */
    public QuestInventoryItemCondition getItemCondition() {
        switch (mQuestIndex) {
            case 0:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 1:
                // Quest 1 has a condition only at stages 1, 9, 10 and 32.
                if (mQuestStage == 1) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else if (mQuestStage == 9 || mQuestStage == 10) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else if (mQuestStage == 32) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                }
                break;

            case 3:
                if (mQuestStage == 32) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                }
                break;

            case 4:
                // Traced through the branches, stages up to 50 get ITEM_OBTAIN, and only stages
                // above 50 get null.
                if (mQuestStage == 3) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else
                if (mQuestStage == 9 || mQuestStage == 10) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else
                if (mQuestStage <= 36) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else
                if (mQuestStage > 49 && mQuestStage > 50) {
                    return null;
                }
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 69:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 75:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 86:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 112:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 114:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 99:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 100:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 103:
                // From stage 2 on, quest 103 falls through into quest 104's case, which gives
                // ITEM_OBTAIN at any stage.
                if (mQuestStage < 2) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                }
                // fall through

            case 104:
                if (mQuestStage == 2) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                }
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 106:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 107:
                // Quest 107 has a condition only at stage 3, and quest 80 below only at stage 7;
                // their other stages break out to null.
                if (mQuestStage == 3) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else break;

            case 109:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 110:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 77:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 78:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 79:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 80:
                if (mQuestStage == 7) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else break;

            case 82:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 83:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 84:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 90:
                // Quest 90 has a condition only at stages 1, 3 and 4.
                if (mQuestStage == 1) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else if (mQuestStage == 3) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                } else if (mQuestStage == 4) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                }
                break;

            case 91:
                if (mQuestStage == 7 || mQuestStage == 8) {
                    return QuestInventoryItemCondition.ITEM_OBTAIN;
                }
                break;

            case 92:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case 93:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

        }

        return null;
    }

    // Inventory types that matter for the current objective of the quest
    public InventoryType[] getObjectiveInventoryTypes() {
        // Collects the types the current step of each quest points at, mostly taken by position
        // from getRequiredItems, which is rebuilt on each read. An empty list turns into null at
        // the end.
        ArrayList<InventoryType> list = new ArrayList<>();

        switch (mQuestIndex) {
            case 0:
                if (mQuestStage == 6) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 7) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 1:
                if (mQuestStage == 0 || mQuestStage == 1) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 9 || mQuestStage == 10) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 3:
                if (mQuestStage == 2 || mQuestStage == 3 || mQuestStage == 4) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 5) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 6) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 15) {
                    // At stage 15, entry 1 (the wood) goes before entry 0 (the gold), so this
                    // order differs from getRequiredItems.
                    list.add(getRequiredItems()[1].getInventoryType());
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 23) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 28) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 32) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 69:
                if (mQuestStage == 0) {
                    list.add(getRequiredItems()[0].getInventoryType());
                    list.add(getRequiredItems()[1].getInventoryType());
                } else if (mQuestStage == 3) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 75:
                list.add(getRequiredItems()[0].getInventoryType());
                break;

            case 77:
                list.add(getRequiredItems()[0].getInventoryType());
                break;

            case 78:
                list.add(getRequiredItems()[0].getInventoryType());
                list.add(getRequiredItems()[1].getInventoryType());
                break;

            case 79:
                if (mQuestStage == 4) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 80:
                if (mQuestStage == 7 || mQuestStage == 8) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 11) {
                    list.add(getRequiredItems()[1].getInventoryType());
                }
                break;

            case 81:
                if (mQuestStage <= 4) {
                    // Points at one of the six entries by stage: entry 0 up to stage 4, entry 3 at
                    // stage 5 and entry 5 at stage 6.
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 5) {
                    list.add(getRequiredItems()[3].getInventoryType());
                } else if (mQuestStage == 6) {
                    list.add(getRequiredItems()[5].getInventoryType());
                }
                break;

            case 82:
                if (mQuestStage == 1) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 83:
                list.add(getRequiredItems()[0].getInventoryType());
                break;

            case 84:
                list.add(getRequiredItems()[0].getInventoryType());
                list.add(getRequiredItems()[1].getInventoryType());
                list.add(getRequiredItems()[2].getInventoryType());
                break;

            case 85:
                if (mQuestStage == 10) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 86:
                list.add(getRequiredItems()[0].getInventoryType());
                list.add(getRequiredItems()[1].getInventoryType());
                list.add(getRequiredItems()[2].getInventoryType());
                break;

            case 90:
                if (mQuestStage == 1) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 3) {
                    list.add(getRequiredItems()[0].getInventoryType());
                    list.add(getRequiredItems()[1].getInventoryType());
                    list.add(getRequiredItems()[2].getInventoryType());
                } else if (mQuestStage == 4) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 91:
                if (mQuestStage == 7 || mQuestStage == 8) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 9) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 92:
                if (mQuestStage == 3) {
                    list.add(getRequiredItems()[0].getInventoryType());
                    list.add(getRequiredItems()[1].getInventoryType());
                    list.add(getRequiredItems()[2].getInventoryType());
                } else if (mQuestStage == 5) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 93:
                list.add(getRequiredItems()[0].getInventoryType());
                break;

            case 94:
                if (mQuestStage == 2) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 96:
                // Quests 96, 99 and 106 use InventoryType.TOKEN_UNKNOWN at some stages, and quest
                // 98 uses GOLD. These types do not come from getRequiredItems.
                list.add(InventoryType.TOKEN_UNKNOWN);
                break;

            case 98:
                list.add(InventoryType.GOLD);
                break;

            case 99:
                if (mQuestStage > 0 && mQuestStage <= 2) {
                    list.add(InventoryType.TOKEN_UNKNOWN);
                } else if (mQuestStage == 4) {
                    list.add(InventoryType.ITEM_IN_PlantSeed);
                }
                break;

            case 100:
                // The type is added only while EventParameter holds the item, so the read below
                // gets a non-null array.
                if (EventParameter.instance.quest100QuestInventoryItem != null) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 101:
                list.add(getRequiredItems()[0].getInventoryType());
                break;

            case 103:
                if (mQuestStage <= 1) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 104:
                if (mQuestStage == 2) {
                    list.add(getRequiredItems()[0].getInventoryType());
                    list.add(getRequiredItems()[1].getInventoryType());
                    list.add(getRequiredItems()[2].getInventoryType());
                }
                break;

            case 106:
                if (mQuestStage == 1) {
                    list.add(getRequiredItems()[0].getInventoryType());
                    list.add(getRequiredItems()[1].getInventoryType());
                    list.add(getRequiredItems()[2].getInventoryType());
                } else if (mQuestStage == 2) {
                    list.add(InventoryType.TOKEN_UNKNOWN);
                }
                break;

            case 107:
                if (mQuestStage == 3) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 109:
                if (mQuestStage <= 2) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;

            case 110:
                list.add(getRequiredItems()[0].getInventoryType());
                break;

            case 112:
                // Both branches add entry 0, so every stage up to 6 points at the stage's only or
                // first entry.
                if (mQuestStage <= 5) {
                    list.add(getRequiredItems()[0].getInventoryType());
                } else if (mQuestStage == 6) {
                    list.add(getRequiredItems()[0].getInventoryType());
                }
                break;
        }

        if (list.isEmpty()) {
            return null;
        }
        return list.toArray(new InventoryType[0]);
    }

    /**
     * Under ITEM_OBTAIN, hasRequiredItems checks what the player holds. Under ITEM_CRAFT and
     * ITEM_SOLD, it compares mQuestCounter with the first required amount.
     */
    public enum QuestInventoryItemCondition {
        ITEM_OBTAIN, ITEM_CRAFT, ITEM_SOLD
    }

    /**
     * Returned by getQuestType, which falls back to REPEATABLE for any index it does not list.
     */
    public enum QuestType {
        MAIN, SIDE, OPTIONAL, REPEATABLE
    }

}
