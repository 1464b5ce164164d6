package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.actor.CreatureType;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ElementType;
import app.ui.WeightedPool;

import java.util.ArrayList;

/**
 * Pool of enemy spawn entries whose weights come from a per-size weight, the entry's own weight
 * and the active attract statuses.
 */
public final class EncounterSpawner extends WeightedPool {

	/**
	 * pEnemySizeWeightList[i] weights every entry of pEnemyListSizeList[i]; both arrays must have
	 * the same length, and a null list at an index adds nothing.
	 */
	public EncounterSpawner(final ActorStatusManager pActorStatusManager, final int[] pEnemySizeWeightList, final ArrayList<? extends EnemySpawnEntry>... pEnemyListSizeList) {
		// Make sure the weight list is the same length as the size list
		if(pEnemySizeWeightList.length != pEnemyListSizeList.length) {
			throw new RuntimeException("pEnemySizeWeightList is not the same length as pEnemyListSizeList");
		}

		// 1st param passed to add()
		int lWeight;
		// 2nd param passed to add()
		EnemySpawnEntry lEnemySpawnEntry;

		// Add each element from each of the lists in pEnemyListSizeList to the
		// new WeightedPool
		for(int i=0; i < pEnemySizeWeightList.length; i++) {
			// Missing lists are skipped
			if(pEnemyListSizeList[i] == null) {
				continue;
			}
			for(final EnemySpawnEntry iEnemySpawnEntry: pEnemyListSizeList[i]) {
				lEnemySpawnEntry = iEnemySpawnEntry;

				// Creature types and elements present among the entry's enemies
				final ArrayList<CreatureType> lCreatureTypes = new ArrayList<>();
				// Duplicates are dropped, so an entry with three BEAST enemies still counts BEAST
				// once and gets one boost per matching status.
				for(final EnemyType iEnemyType: lEnemySpawnEntry.enemyTypes) {
					if(!lCreatureTypes.contains(iEnemyType.creatureType)) {
						lCreatureTypes.add(iEnemyType.creatureType);
					}
				}
				final ArrayList<ElementType> lElementTypes = new ArrayList<>();
				for(final EnemyType iEnemyType: lEnemySpawnEntry.enemyTypes) {
					if(!lElementTypes.contains(iEnemyType.defaultPrimaryElementType)) {
						lElementTypes.add(iEnemyType.defaultPrimaryElementType);
					}
					// The secondary element is optional; null is skipped so it never lands in the
					// list.
					final ElementType lSecondaryElementType = iEnemyType.defaultSecondaryElementType;
					if(lSecondaryElementType != null && !lElementTypes.contains(lSecondaryElementType)) {
						lElementTypes.add(iEnemyType.defaultSecondaryElementType);
					}
				}

				// Example: size weight 3 and entry weight 5 give a base weight of 15. An int
				// product, so large inputs can overflow.
				lWeight = pEnemySizeWeightList[i] * iEnemySpawnEntry.weight;

				// Each active attract status matching one of the entry's
				// creature types or elements raises the weight
				final ArrayList<ActorStatusManager.ActorStatus> lActorStatusList = pActorStatusManager.getActorStatusList();
				// Each matching status multiplies by 1.8 and rounds up, so boosts stack. Example:
				// 15 becomes 27 after one boost and 49 after two (27 * 1.8 = 48.6). A weight of 0
				// stays 0.
				for(final ActorStatusManager.ActorStatus iActorStatus: lActorStatusList) {
					switch(iActorStatus.actorStatusType) {
					// Creature type checks
						case ATTRACT_BEAST:
							if(lCreatureTypes.contains(CreatureType.BEAST)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_MONSTER:
							if(lCreatureTypes.contains(CreatureType.MONSTER)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_VERMIN:
							if(lCreatureTypes.contains(CreatureType.VERMIN)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_ORCISH:
							if(lCreatureTypes.contains(CreatureType.ORCISH)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_LIZARD:
							if(lCreatureTypes.contains(CreatureType.LIZARD)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_CONSTRUCT:
							if(lCreatureTypes.contains(CreatureType.CONSTRUCT)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_UNDEAD:
							if(lCreatureTypes.contains(CreatureType.UNDEAD)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_DEMON:
							if(lCreatureTypes.contains(CreatureType.DEMON)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_FAIRY:
							if(lCreatureTypes.contains(CreatureType.FAIRY)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_DRAGON:
							if(lCreatureTypes.contains(CreatureType.DRAGON)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						// Element type checks
						case ATTRACT_FIRE:
							if(lElementTypes.contains(ElementType.FIRE)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_WATER:
							if(lElementTypes.contains(ElementType.WATER)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_AIR:
							if(lElementTypes.contains(ElementType.AIR)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_EARTH:
							if(lElementTypes.contains(ElementType.EARTH)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_LIGHT:
							if(lElementTypes.contains(ElementType.LIGHT)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_DARK:
							if(lElementTypes.contains(ElementType.DARK)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						case ATTRACT_NOVA:
							if(lElementTypes.contains(ElementType.NOVA)) {
								lWeight = (int)Math.ceil(lWeight * 1.8f);
							}
							break;
						// Non-attract statuses leave the weight unchanged.
						default:
							break;
					}
				}

				// Every non-null entry is added, even with weight 0.
				this.add(lWeight, lEnemySpawnEntry);
			}
		}

	}

	/** Draws one spawn entry by weight (null when the pool is empty or all weights are 0). */
	public final EnemySpawnEntry selectEntry() {
		return (EnemySpawnEntry) this.pick();
	}

	/** The same draw as selectEntry, under the name ForestDungeonMapping uses. */
	public final EnemySpawnEntry rollEntry() {
		return this.selectEntry();
	}

	/** The same draw as selectEntry, under the name HighlandDungeonMapping uses. */
	public final EnemySpawnEntry spawn() {
		return this.selectEntry();
	}

	/** The same draw as selectEntry, under the name GraveDungeonMapping uses. */
	public final EnemySpawnEntry pickEntry() {
		return this.selectEntry();
	}

	/** The same draw as selectEntry, under the name SewerDungeonMapping uses. */
	public final EnemySpawnEntry pickEncounter() {
		return this.selectEntry();
	}
}
