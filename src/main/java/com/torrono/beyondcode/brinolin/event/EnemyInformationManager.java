/*
 * Keeps one record per enemy type holding where it was first met, how many times it was defeated,
 * which loot items have been seen, and whether all its listed loot is known. Loot seen during a
 * fight goes into each entry's pending list and joins the known list only when
 * appendPendingInventoryItemLists runs; resetPendingInventoryItemLists drops it instead. Manager
 * methods route an update by scanning the list until an entry's update returns true.
 * backupEnemyInformation fills a second list that restoreFromBackup copies back and then empties,
 * and migrateEnemyInformation adjusts records loaded from older saves against quest progress.
 */
package com.torrono.beyondcode.brinolin.event;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyLootList;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import sort.ActorStatusComparator;

public class EnemyInformationManager implements Serializable {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = -8781895700164572063L;
	
	// ===========================================================
	// Fields
	// ===========================================================

	private final ArrayList<EnemyInformation> mEnemyInformationArrayList;
	/**
	 * Null until the first backup; it is serialized with the manager, so a saved backup survives a
	 * reload.
	 */
	private ArrayList<EnemyInformation> mBackupEnemyInformationArrayList;

	// ===========================================================
	// Constructors
	// ===========================================================

	public EnemyInformationManager(boolean pIsNewGame) {
		// One entry per EnemyType, in enum order, each starting as never encountered.
		this.mEnemyInformationArrayList = new ArrayList<EnemyInformation>();
		for (final EnemyType enemyType : EnemyType.values()) {
			this.mEnemyInformationArrayList.add(new EnemyInformation(enemyType));
		}
		// For a loaded game the records are rebuilt from quest progress: each call sets the stage,
		// raises the counter from Integer.MIN_VALUE through 0 to 1, and merges the given loot at
		// once.
		if (!pIsNewGame) {
			if (EventParameter.instance.questStatusList.get(1).getQuestStage() > 5) {
				this.updateEnemyStageAndLoot(EnemyType.EVILTREE, StageType.CLEARING, EnemyType.EVILTREE.getEnemyTypeLootList(null).getItemTypes());
				// No loot is passed, so the empty varargs array adds nothing and only the stage
				// and counter change.
				this.updateEnemyStageAndLoot(EnemyType.SEEDLING_ABSORB, StageType.CLEARING);
				this.updateEnemyStageAndLoot(EnemyType.SEEDLING_SPROUT, StageType.CLEARING);
			}
			if (EventParameter.instance.questStatusList.get(80).getQuestStage() >= 10) {
				this.updateEnemyStageAndLoot(EnemyType.TRIBES_ELDER, StageType.CHAMBER, EnemyType.TRIBES_ELDER.getEnemyTypeLootList(null).getItemTypes());
			}
			if (EventParameter.instance.questStatusList.get(85).getQuestStage() > 10) {
				this.updateEnemyStageAndLoot(EnemyType.WERERAT_KING, StageType.HIDEOUT, EnemyType.WERERAT_KING.getEnemyTypeLootList(null).getItemTypes());
			}
			if (EventParameter.instance.questStatusList.get(89).getQuestStage() >= 12) {
				this.updateEnemyStageAndLoot(EnemyType.NUTCRACKER_SOLDIER, StageType.DREAM_KINGDOM_THRONE);
				this.updateEnemyStageAndLoot(EnemyType.DREAM_QUEEN, StageType.DREAM_KINGDOM_THRONE, EnemyType.DREAM_QUEEN.getEnemyTypeLootList(null).getItemTypes());
			}
			if (EventParameter.instance.questStatusList.get(88).getQuestStage() >= 5) {
				this.updateEnemyStageAndLoot(EnemyType.CYCLOPS_ZOMBIE, StageType.GRAVE_MAUSOLEUM, EnemyType.CYCLOPS_ZOMBIE.getEnemyTypeLootList(null).getItemTypes());
			}
			if (EventParameter.instance.questStatusList.get(82).getQuestStage() > 1) {
				this.updateEnemyStageAndLoot(EnemyType.ALRAUNE, StageType.CLEARING, EnemyType.ALRAUNE.getEnemyTypeLootList(null).getItemTypes());
			}
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public final void migrateEnemyInformation() {
		// Only appends types missing from a loaded list, such as enum constants added after the
		// save was written.
		if (this.mEnemyInformationArrayList.size() < EnemyType.values().length) {
			ArrayList<EnemyType> newEnemyTypeList = new ArrayList<EnemyType>(Arrays.asList(EnemyType.values()));
			for (EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
				// remove(Object) drops one occurrence per existing entry, leaving exactly the
				// types with no entry.
				newEnemyTypeList.remove(enemyInformation.getEnemyType());
			}
			if (!newEnemyTypeList.isEmpty()) {
				for (EnemyType newEnemyType : newEnemyTypeList) {
					this.mEnemyInformationArrayList.add(new EnemyInformation(newEnemyType));
				}
			}
		}
		if (QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue() >= -1
				&& QuestFlagManager.QuestFlagIntegerType.QUEST111_RewardEventCounter.getValue() == Integer.MIN_VALUE) {
			// Ends as the last index whose limit the completed count reaches; for limits {5, 10,
			// 20} and 12 completed entries it becomes 1, and it stays Integer.MIN_VALUE when the
			// count is below every limit.
			int nStageCounter = Integer.MIN_VALUE;
			int nCompleted = this.countCompleted();
			for (int i = 0; i < QuestStatus.counterLimits.length; i++) {
				if (nCompleted >= QuestStatus.counterLimits[i]) {
					nStageCounter = i;
				}
			}
			// The flags are written only on a real change, and the reward counter restarts at 0
			// together with the new stage.
			if (nStageCounter != Integer.MIN_VALUE && QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.getValue() != nStageCounter) {
				QuestFlagManager.QuestFlagIntegerType.QUEST111_StageCounter.setValue(nStageCounter);
				QuestFlagManager.QuestFlagIntegerType.QUEST111_RewardEventCounter.setValue(0);
			}
		}
		// For saves older than code 79, loot is cleared for types that may never hold any, and
		// boss defeat counts above 1 are cut to 1 (ALRAUNE excepted).
		if (GeneralParameter.current.saveVersionCode < 79) {
			for (EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
				if (Arrays.asList(EnemyType.ENEMY_TYPE_INFORMATION_ADD_INVENTORY_TYPE_EXCEPTION).contains(enemyInformation.getEnemyType())) {
					enemyInformation.mInventoryTypeList.clear();
				}
				if (enemyInformation.getEnemyType().isBoss() && enemyInformation.getEnemyType() != EnemyType.ALRAUNE) {
					if (enemyInformation.mCounter > 1) {
						enemyInformation.mCounter = 1;
					}
				}
			}
		}

		if (GeneralParameter.current.saveVersionCode < 110) {
			for (EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
				if (enemyInformation.getEnemyType() == EnemyType.MONKEY) {
					if (enemyInformation.mInventoryTypeList != null) {
						InventoryType[] currentItemTypes = enemyInformation.getEnemyType().getEnemyTypeLootList(null).getItemTypes();
						// Walks backwards so remove(i) never shifts an element that has not been
						// checked yet.
						for (int i = enemyInformation.mInventoryTypeList.size() - 1; i >= 0; i--) {
							// Keeps only items that still appear in the current MONKEY loot list;
							// null entries are left in place.
							if (enemyInformation.mInventoryTypeList.get(i) != null
									&& !Arrays.asList(currentItemTypes).contains(enemyInformation.mInventoryTypeList.get(i))) {
								enemyInformation.mInventoryTypeList.remove(i);
							}
						}
					}
				}
			}
		}

		if (GeneralParameter.current.saveVersionCode <= 111) {
			for (EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
				if (enemyInformation.getEnemyType() == EnemyType.GOLDEN_DISK) {
					if (enemyInformation.mInventoryTypeList != null) {
						for (int i = enemyInformation.mInventoryTypeList.size() - 1; i >= 0; i--) {
							// Keeps only ITEM_IN_AncientShard and null entries for GOLDEN_DISK.
							if (enemyInformation.mInventoryTypeList.get(i) != null
									&& enemyInformation.mInventoryTypeList.get(i) != InventoryType.ITEM_IN_AncientShard) {
								enemyInformation.mInventoryTypeList.remove(i);
							}
						}// end for
					}// end if
				}// end if EnemyType == type
			}// end for
		}

		if (EventParameter.instance.questStatusList.get(91).getQuestStage() >= 6) {
			EnemyType enemyType = EnemyType.OCTOPUS;
			// Sums the counters of every OCTOPUS entry; a never-met entry contributes
			// Integer.MIN_VALUE and a met-but-undefeated one 0, so both pass the check below.
			int counter = 0;
			for (EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
				if (enemyInformation.getEnemyType() == enemyType) {
					counter = counter + enemyInformation.getCounter();
				}
			}
			if (counter <= 0) {
				// Records OCTOPUS at SHORE and sets its counter to 1, with no loot added.
				this.updateEnemyStageAndLoot(EnemyType.OCTOPUS, StageType.SHORE);
			}
		}
	}

	/**
	 * Merges each entry's pending loot into its known loot and may mark it completed.
	 */
	public final void appendPendingInventoryItemLists() {
		for (int i = 0; i < this.mEnemyInformationArrayList.size(); i++) {
			this.mEnemyInformationArrayList.get(i).appendPendingInventoryItemList();
		}
	}

	/**
	 * Copies type, location, counter, loot and the completed flag into fresh objects. Pending loot
	 * is not copied, so entries rebuilt from the backup start with no pending items.
	 */
	public final void backupEnemyInformation() {
		if (this.mBackupEnemyInformationArrayList == null) {
			this.mBackupEnemyInformationArrayList = new ArrayList<EnemyInformation>();
		} else {
			this.mBackupEnemyInformationArrayList.clear();
		}
		for (final EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
			// The constructor re-filters the copied loot through addToInventoryTypeList, so
			// duplicates and disallowed items are not carried over.
			final EnemyInformation backupEnemyInformation = new EnemyInformation(enemyInformation.mEnemyType, enemyInformation.mDungeonType, enemyInformation.mStageType, enemyInformation.mCounter, enemyInformation.mInventoryTypeList.toArray(new InventoryType[] {}));
			// Set afterwards because the constructor has no parameter for the completed flag.
			backupEnemyInformation.mIsCompleted = enemyInformation.mIsCompleted;
			this.mBackupEnemyInformationArrayList.add(backupEnemyInformation);
		}
	}

	/** countCompleted under the name the store statistics panel reads it by. */
	public final int getCompletedCount() {
		return countCompleted();
	}

	public final int countCompleted() {
		// Counts entries flagged completed, which appendPendingInventoryItemList sets once all
		// listed loot is known.
		int nCount = 0;
		for (final EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
			if (enemyInformation.mIsCompleted) {
				nCount++;
			}
		}
		return nCount;
	}

	/**
	 * Returns a new raw list that still holds the manager's own entry objects, so changes to them
	 * show in the manager.
	 */
	public final ArrayList getSortedEnemyInformationList() {
		ArrayList sortedList = new ArrayList<EnemyInformation>();
		for (EnemyInformation enemyInformation : this.mEnemyInformationArrayList) {
			// Types in ENEMY_TYPE_ADD_INFORMATION_EXCEPTION are left out of the returned list.
			if (!Arrays.asList(EnemyType.ENEMY_TYPE_ADD_INFORMATION_EXCEPTION).contains(enemyInformation.getEnemyType())) {
				sortedList.add(enemyInformation);
			}
		}
		Collections.sort(sortedList, new ActorStatusComparator(4));
		return sortedList;
	}

	/** resetPendingInventoryItemLists under the name s01 EventQuest00303 calls before the night's save (loot noted in an unfinished battle is dropped). */
	public final void resetEnemies() {
		this.resetPendingInventoryItemLists();
	}

	/** resetPendingInventoryItemLists under the name a battle's start (TaskRunnable kind 2) calls. */
	public final void reset() {
		this.resetPendingInventoryItemLists();
	}

	public final void resetPendingInventoryItemLists() {
		for (int i = 0; i < this.mEnemyInformationArrayList.size(); i++) {
			this.mEnemyInformationArrayList.get(i).resetPendingInventoryItemList();
		}
	}

	/** restoreFromBackup under the name GeneralParameter's restore of the backed-up state calls. */
	public final void clear() {
		restoreFromBackup();
	}

	public final void restoreFromBackup() {
		// Does nothing when no backup exists or it is empty; emptying it afterwards makes a second
		// restore a no-op until the next backup.
		if (this.mBackupEnemyInformationArrayList != null && !this.mBackupEnemyInformationArrayList.isEmpty()) {
			this.mEnemyInformationArrayList.clear();
			for (final EnemyInformation enemyInformation : this.mBackupEnemyInformationArrayList) {
				// Restored entries are new objects with empty pending lists, so loot noted since
				// the backup is lost.
				final EnemyInformation restoredEnemyInformation = new EnemyInformation(enemyInformation.mEnemyType, enemyInformation.mDungeonType, enemyInformation.mStageType, enemyInformation.mCounter, enemyInformation.mInventoryTypeList.toArray(new InventoryType[] {}));
				restoredEnemyInformation.mIsCompleted = enemyInformation.mIsCompleted;
				this.mEnemyInformationArrayList.add(restoredEnemyInformation);
			}
			this.mBackupEnemyInformationArrayList.clear();
		}
	}

	// The names the battle (BattleParameter) records by: an encounter = updateEnemyLocation, a
	// drop = addPendingLoot, a defeat = updateEnemyCounter, a won battle = appendPendingInventoryItemLists.
	public final void recordEncounter(final EnemyType pEnemyType, final DungeonType pDungeonType, final StageType pStageType) {
		this.updateEnemyLocation(pEnemyType, pDungeonType, pStageType);
	}

	public final void recordLootDrop(final EnemyType pEnemyType, final InventoryType pInventoryType) {
		this.addPendingLoot(pEnemyType, pInventoryType);
	}

	public final void recordDefeat(final EnemyType pEnemyType) {
		this.updateEnemyCounter(pEnemyType);
	}

	public final void onAllEnemiesDefeated() {
		this.appendPendingInventoryItemLists();
	}

	public final void updateEnemyCounter(final EnemyType pEnemyType) {
		boolean success = false;
		// Stops at the first entry of the matching type; an unknown type changes nothing.
		for (int i = 0; i < this.mEnemyInformationArrayList.size() && !success; i++) {
			success = this.mEnemyInformationArrayList.get(i).updateEnemyInformation(pEnemyType);
		}
	}

	/**
	 * Only the first encounter of a type stores its location; later calls for a met type change
	 * nothing.
	 */
	public final void updateEnemyLocation(final EnemyType pEnemyType, final DungeonType pDungeonType, final StageType pStageType) {
		boolean success = false;
		for (int i = 0; i < this.mEnemyInformationArrayList.size() && !success; i++) {
			success = this.mEnemyInformationArrayList.get(i).updateEnemyInformation(pEnemyType, pDungeonType, pStageType);
		}
	}

	public final void updateEnemyStageAndLoot(final EnemyType pEnemyType, final StageType pStageType, final InventoryType... pInventoryTypes) {
		boolean success = false;
		// The entry's update returns whether loot was added, so when no new loot is passed the
		// scan goes on past the matching entry.
		for (int i = 0; i < this.mEnemyInformationArrayList.size() && !success; i++) {
			success = this.mEnemyInformationArrayList.get(i).updateEnemyInformation(pEnemyType, pStageType, pInventoryTypes);
		}
	}

	public final void addPendingLoot(final EnemyType pEnemyType, final InventoryType... pInventoryTypes) {
		boolean success = false;
		for (int i = 0; i < this.mEnemyInformationArrayList.size() && !success; i++) {
			// success means new pending loot was added, not that the type matched, so the scan
			// does not stop at a matching entry that gained nothing.
			success = this.mEnemyInformationArrayList.get(i).updateEnemyInformation(pEnemyType, pInventoryTypes);
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	@Keep
	public static class EnemyInformation implements Serializable {

		private static final long serialVersionUID = 8614021127628227090L;

		/**
		 * Defeat counts stop rising at this value.
		 */
		private static final int MAX_COUNTER = 99999;

		private final EnemyType mEnemyType;
		/* nullable */
		private DungeonType mDungeonType;
		/* nullable */
		private StageType mStageType;

		/**
		 * Integer.MIN_VALUE means never encountered, 0 means met but not defeated, and 1 or more
		 * counts defeats.
		 */
		private int mCounter;
		private final ArrayList<InventoryType> mInventoryTypeList = new ArrayList<InventoryType>();
		private final ArrayList<InventoryType> mPendingInventoryTypeList = new ArrayList<InventoryType>();
		private boolean mIsCompleted = false;

		public EnemyInformation(EnemyType pEnemyType) {
			// Integer.MIN_VALUE marks the entry as never encountered and gives it no location or
			// loot.
			this(pEnemyType, null, null, Integer.MIN_VALUE);
		}

		public EnemyInformation(final EnemyType pEnemyType, /* nullable */final DungeonType pDungeonType, /* nullable */final StageType pStageType, final int pCounter, final InventoryType... pInventoryTypes) {
			this.mEnemyType = pEnemyType;
			this.mDungeonType = pDungeonType;
			this.mStageType = pStageType;
			this.mCounter = pCounter;
			// Initial loot goes through the same filters as loot added later.
			this.addToInventoryTypeList(this.mInventoryTypeList, pInventoryTypes);
		}

		/**
		 * @param pInventoryTypes nullable
		 * @return true, if list has been changed, else false
		 */
		private boolean addToInventoryTypeList(ArrayList<InventoryType> pInventoryTypeList, final InventoryType... pInventoryTypes) {
			// Types in the add-exception list never gain loot, and a null or empty array returns
			// false with no change.
			if (pInventoryTypes != null && pInventoryTypes.length > 0 && !Arrays.asList(EnemyType.ENEMY_TYPE_INFORMATION_ADD_INVENTORY_TYPE_EXCEPTION).contains(this.mEnemyType)) {
				boolean hasChanged = false;
				for (InventoryType inventoryType : pInventoryTypes) {
					// Restrict Addition To InventoryType According To EnemyType
					if (inventoryType != null && !pInventoryTypeList.contains(inventoryType)) {
						// For types in the enforce list, only items in the loot list from
						// getEnemyTypeLootList(null) are accepted.
						if (Arrays.asList(EnemyType.ENEMY_TYPE_INFORMATION_ENFORCE_LOOT_LIST).contains(this.mEnemyType)) {
							if (Arrays.asList(this.mEnemyType.getEnemyTypeLootList(null).getItemTypes()).contains(inventoryType)) {
								pInventoryTypeList.add(inventoryType);
								hasChanged = true;
							}// end if
						} else {
							pInventoryTypeList.add(inventoryType);
							hasChanged = true;
						}
					}
				}
				return hasChanged;
			}
			return false;
		}

		public void appendPendingInventoryItemList() {
			if (!this.mPendingInventoryTypeList.isEmpty()) {
				// The pending list is emptied even when none of its items were new.
				boolean hasChanged = this.addToInventoryTypeList(this.mInventoryTypeList, this.mPendingInventoryTypeList.toArray(new InventoryType[] {}));
				this.mPendingInventoryTypeList.clear();
				if (hasChanged && !this.mIsCompleted) {
					// Completion is only checked when new loot arrived and the entry is not yet
					// completed; once set, the flag is never cleared here.
					final EnemyLootList enemyLootList = this.mEnemyType.getEnemyTypeLootList(this.mEnemyType.getEnemyInformationEnemyLootListParameter());
					if (enemyLootList != null && enemyLootList.getItemTypes() != null) {
						// With fewer known items than loot entries, not every listed item can be
						// present, so the search is skipped.
						if (this.mInventoryTypeList.size() >= enemyLootList.getItemTypes().length) {
							boolean result = true;
							// counList stays true when loot item i is absent from the known list,
							// which ends the search; for loot {A, B} and known {B, A, C} both
							// items are found and the entry becomes completed.
							for (int i = 0; i < enemyLootList.getItemTypes().length && result; i++) {
								boolean counList = true;
								for (final InventoryType itemInEnemyInformation : this.mInventoryTypeList) {
									if (enemyLootList.getItemTypes()[i] == itemInEnemyInformation && counList) {
										counList = false;
									}
								}
								if (counList) {
									result = false;
								}
							}
							if (result) {
								this.mIsCompleted = true;
							}
						}
					} else {
						// With no loot list, or one with no items, any newly recorded item marks
						// the entry completed.
						this.mIsCompleted = true;
					}
				}// end if has changed
			}
		}

		public int getCounter() {
			return this.mCounter;
		}

		public EnemyType getEnemyType() {
			return this.mEnemyType;
		}

		/**
		 * Counts the loot list chosen by the enemy type's information parameter, or 0 if it is
		 * missing or has no items.
		 */
		public int getEnemyTypeLootListCount() {
			final EnemyLootList enemyLootList = this.mEnemyType.getEnemyTypeLootList(this.mEnemyType.getEnemyInformationEnemyLootListParameter());
			if (enemyLootList != null) {
				final InventoryType[] typeArray = enemyLootList.getItemTypes();
				if (typeArray == null) {
					return 0;
				} else {
					return typeArray.length;
				}
			}
			return 0;
		}

		public String getEnemyTypeThumbnailAssetPath() {
			// Uses the enum's string form lowercased with Locale.ROOT, so the path does not change
			// with the device language.
			return ("book/monster/" + this.mEnemyType + ".png").toLowerCase(Locale.ROOT);
		}

		/**
		 * @return inventory type list or null
		 */
		/* nullable */
		public InventoryType[] getInventoryTypeList() {
			// Returns null rather than an empty array when nothing is known yet.
			if (!this.mInventoryTypeList.isEmpty()) {
				return this.mInventoryTypeList.toArray(new InventoryType[] {});
			} else {
				return null;
			}
		}

		public String getLocationName() {
			String pLocationName = "";
			// A dungeon name takes precedence over a stage name; with neither set the result is
			// empty.
			if (this.mDungeonType != null) {
				pLocationName = this.mDungeonType.getDungeonName();
			} else if (this.mStageType != null) {
				pLocationName = StageType.getStageName(this.mStageType);
			}
			// Replacing "\r\n" first turns each Windows line break into one space rather than two.
			pLocationName = pLocationName.replace("\r\n", " ").replace("\n", " ");
			return pLocationName;
		}

		public void resetPendingInventoryItemList() {
			this.mPendingInventoryTypeList.clear();
		}

		public boolean updateEnemyInformation(final EnemyType pEnemyType, final DungeonType pDungeonType, final StageType pStageType) {
			if (pEnemyType == this.mEnemyType) {
				// Location is set only while the counter is negative, which is the first
				// encounter; the method still returns true for a matching type.
				if (this.mCounter < 0) {
					this.mCounter = 0;
					this.mDungeonType = pDungeonType;
					this.mStageType = pStageType;
				}
				return true;
			}
			return false;
		}

		public boolean updateEnemyInformation(EnemyType pEnemyType) {
			if (pEnemyType == this.mEnemyType) {
				// A counter of 0 or Integer.MIN_VALUE becomes 1; after that it rises by one until
				// it reaches MAX_COUNTER.
				if (this.mCounter <= 0) {
					this.mCounter = 1;
				} else if (this.mCounter < MAX_COUNTER) {
					this.mCounter++;
				}
				return true;
			}
			return false;
		}

		public boolean updateEnemyInformation(EnemyType pEnemyType, InventoryType... pInventoryTypes) {
			if (pEnemyType == this.mEnemyType) {
				if (this.mCounter < MAX_COUNTER) {
					// Marks the enemy as met without counting a defeat; the loot waits in the
					// pending list until merged.
					if (this.mCounter < 0) {
						this.mCounter = 0;
					}
				}
				return this.addToInventoryTypeList(this.mPendingInventoryTypeList, pInventoryTypes);
			}
			return false;
		}

		/**
		 * @param pInventoryTypes nullable
		 */
		private boolean updateEnemyInformation(EnemyType pEnemyType, StageType pStageType, InventoryType... pInventoryTypes) {
			if (pEnemyType == this.mEnemyType) {
				this.mStageType = pStageType;
				if (this.mCounter < MAX_COUNTER) {
					if (this.mCounter < 0) {
						this.mCounter = 0;
					}
					this.mCounter++;
				}
				boolean hasChanged = this.addToInventoryTypeList(this.mPendingInventoryTypeList, pInventoryTypes);
				this.appendPendingInventoryItemList();
				return hasChanged;
			}
			return false;
		}

	}

}
