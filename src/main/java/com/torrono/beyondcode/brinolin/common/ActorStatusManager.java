/*
 * Keeps one actor's list of status entries (ailments, resists, stat stacks, element affinities,
 * damage reductions, attract effects) and decides for each new entry whether it is refused, merged
 * into an existing one, capped, or replaced. addStatus is the main entry point: it checks resists,
 * sweeps away what a new resist cancels, then applies a per-kind rule and calls the abstract
 * onStatusChanged hook, while removeStatusAt handles most removals and calls onStatusRemoved.
 * endTurnStatuses, endBattleStatuses, tickStepStatuses and removeFloorStatuses count entries down
 * or drop them by their duration kind. A caller applying an item calls setInventoryTypeCheck
 * first, so that trackInventoryType can record the item in a rolling list of at most ten
 * non-equipment items; the statuses of an evicted item are dropped. The optional battle actor
 * supplies the gauge cap (120 without one) and decides between battle-long and dungeon-long
 * lifetimes.
 */
package com.torrono.beyondcode.brinolin.common;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import sort.ActorStatusComparator;
import app.text.GameHelper;

/**
 * Subclasses supply onStatusChanged, onStatusRemoved and onInventoryTypeExpired, and may override
 * clearDebuff and the immunity answers. The class is Serializable, and so is the nested
 * ActorStatus held in its list.
 */
public abstract class ActorStatusManager implements Serializable
    {
        // <editor-fold defaultstate="collapsed" desc="Variables">
        private static final long serialVersionUID = -2433659696632208966L;
        /**
         * Holds every current entry. Paths that append re-sort it with sortStatusList, while merge
         * paths change entry fields in place without re-sorting. getActorStatusList hands out this
         * same list object.
         */
        private final ArrayList<ActorStatus> mActorStatusList;
        /**
         * Non-equipment items whose statuses are on the actor, oldest first. Only
         * trackInventoryType appends to it, always after a size check, so it never holds more than
         * 10. removeStatusAt drops an item once its last status is gone, but only when there is no
         * battle actor.
         */
        private final ArrayList<InventoryType> mInventoryTypeList;
        /**
         * Null when built with the no-argument constructor. When set, it supplies getGaugeLimit
         * for every cap. When null, the cap is 120, poison, berserk, plague and burn get DUNGEON
         * duration, canApplyStatus skips its cap checks while an item is being applied, and
         * removeStatusAt keeps the rolling item list in step.
         */
        private final BattleActor mBattleActorAbstract;
        /**
         * The item being applied right now. It is set by setInventoryTypeCheck and cleared by
         * resetInventoryTypeCheck or clear. While it is null, trackInventoryType records nothing.
         */
        private InventoryType mInventoryTypeCheck;
        /**
         * Becomes true once trackInventoryType has handled the current item. Several addStatus
         * calls for one item therefore register it once and evict at most one older item.
         */
        private boolean mIsInventoryTypeAdded;
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Contructor">
        public ActorStatusManager()
        {
            // Without a battle actor, caps fall back to 120 and the out-of-battle lifetime and
            // bookkeeping rules apply.
            this(null);
        }

        /**
         * Stores the EnemyAbstract in a BattleActor field and reads it only through null checks
         * and getGaugeLimit.
         */
        public ActorStatusManager(final EnemyAbstract pEnemyAbstract)
        {
            // Both lists start empty. The item-check field and its flag start at their defaults,
            // null and false.
            this.mActorStatusList = new ArrayList<>();
            this.mInventoryTypeList = new ArrayList<>();
            this.mBattleActorAbstract = pEnemyAbstract;
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Methods">
        public final void setInventoryTypeCheck(final InventoryType pInventoryType)
        {
            // Call this before the addStatus calls for an item. Otherwise trackInventoryType has
            // nothing to record, and the item never enters the rolling list.
            this.mInventoryTypeCheck = pInventoryType;
            // Clearing the flag lets the next trackInventoryType handle this item, even if the
            // previous check was for the same item.
            this.mIsInventoryTypeAdded = false;
        }

        /**
         * Applies one status and returns true when the list or an entry changed. pParameter1 is
         * the amount and pCounter the duration count, while the ActorStatus constructor takes the
         * counter before the amount. Order of work: the resist check, then the sweep of what a
         * resist cancels, then the per-kind switch. Appending paths re-sort and notify; merge
         * paths notify without re-sorting. Combined ATK_MTK and DEF_MDF kinds recurse once per
         * stat.
         */
        public final boolean addStatus(final ActorStatusType pActorStatusType, final ActorStatusDurationType pActorStatusDurationType, final int pParameter1, final int pCounter, final InventoryType pInventoryType)
        {
            // Working copies of the amount and count. Some branches read these and others read the
            // parameters directly; both hold the same values throughout.
            int aParameter1 = pParameter1;
            int aCounter = pCounter;
            // The kinds that block the new status, or null when none do. See
            // getActorStatusTypeResist.
            final ActorStatusType[] aActorStatusTypeResistList = ActorStatusType.getActorStatusTypeResist(pActorStatusType);
            // A held resist refuses the status unless it comes from equipment. With pInventoryType
            // null or a non-equipment item, any match returns false before anything is removed.
            // For ATK_MTK_DOWN_PERCENT_STACK the list holds both ATK_DOWN_RESIST and
            // MATK_DOWN_RESIST, so either one refuses both halves at once.
            if (aActorStatusTypeResistList != null && ((pInventoryType == null || !pInventoryType.isEquipment())
                            && containsAnyStatus(aActorStatusTypeResistList)))
                return false;

            // Set by whichever branch searches for a matching entry. Each branch uses its own
            // match rule: kind only, kind and duration, or kind, duration and exact item.
            ActorStatus aExistingActorStatus = null;

            // Only the ailment resists and the *_DOWN_RESIST kinds return a list here; for
            // example, BURN_RESIST cancels BURN_INFLICT. Every other kind gets null and skips the
            // sweep.
            final ActorStatusType[] aActorStatusTypeToRemoveList = ActorStatusType.getActorStatusTypeToRemove(pActorStatusType);
            if (aActorStatusTypeToRemoveList != null)
            {
                // Walks from the last index down and removes through removeStatusAt, so
                // onStatusRemoved and the item bookkeeping run for each removed entry.
                for (int i = this.mActorStatusList.size() - 1; i >= 0; i--)
                {
                    final ActorStatus aActorStatus = this.mActorStatusList.get(i);
                    // Equipment-sourced entries survive the sweep. Entries with no item, or from a
                    // non-equipment item, are removed when their kind is in the cancel list.
                    if ((aActorStatus.inventoryType == null || !aActorStatus.inventoryType.isEquipment()) && Arrays.asList(aActorStatusTypeToRemoveList).contains(aActorStatus.actorStatusType))
                        removeStatusAt(i);
                }
            }

            // Kinds not named in any case fall to default, which stacks onto an entry with the
            // same kind, duration and item. That includes the resist kinds after their sweep.
            switch (pActorStatusType)
            {
                case BURN_INFLICT:
                case POISON_INFLICT:
                case PLAGUE_INFLICT:
                case FROST_INFLICT:
                case FORCED_ESCAPE_INFLICT:
                case BERSERK_INFLICT:
                case BLEED_INFLICT:
                case HEAT_STROKE_INFLICT:
                case PARALYZE_INFLICT:
                case PRONE_INFLICT:
                case CONFUSED_INFLICT:
                case NUMB_INFLICT:
                case NAUSEA_INFLICT:
                case SEED_INFLICT:
                case PRESSURE_INFLICT:
                    // Ailments match on kind only, whatever the duration or source, so a repeat
                    // infliction never adds a second entry through this branch. Every inner case
                    // below returns, so control never falls into the ATTRACT case.
                    aExistingActorStatus = findStatus(pActorStatusType);
                    final ActorStatusDurationType aActorStatusDurationType;
                    switch (pActorStatusType)
                    {
                        case CONFUSED_INFLICT:
                        case PRONE_INFLICT:
                        case PARALYZE_INFLICT:
                        case SEED_INFLICT:
                        case PRESSURE_INFLICT:
                        case NAUSEA_INFLICT:
                        case NUMB_INFLICT:
                            // These seven are on-or-off. The first infliction adds an entry that
                            // lasts until battle end, with counter 1 and no amount; any repeat
                            // returns false and changes nothing.
                            if (aExistingActorStatus == null)
                            {
                                // Integer.MIN_VALUE in the amount slot marks "no amount", which
                                // sumParameter1 and canApplyStatus treat specially.
                                this.mActorStatusList.add(new ActorStatus(pActorStatusType, ActorStatusDurationType.BATTLE_ONE, 1, Integer.MIN_VALUE, null));
                                this.sortStatusList();
                                this.onStatusChanged();
                                return true;
                            }
                            return false;
                        case POISON_INFLICT:
                        case BERSERK_INFLICT:
                        case PLAGUE_INFLICT:
                        case BURN_INFLICT:
                            // Without a battle actor these get DUNGEON duration, so
                            // endBattleStatuses leaves them in place. With a battle actor they are
                            // BATTLE_ONE and end with the battle.
                            aActorStatusDurationType = this.mBattleActorAbstract == null ? ActorStatusDurationType.DUNGEON : ActorStatusDurationType.BATTLE_ONE;
                            if (aExistingActorStatus == null)
                            {
                                // Both counter and amount are Integer.MIN_VALUE, because these
                                // ailments carry neither. A repeat returns false.
                                this.mActorStatusList.add(new ActorStatus(pActorStatusType, aActorStatusDurationType, Integer.MIN_VALUE, Integer.MIN_VALUE, null));
                                this.sortStatusList();
                                this.onStatusChanged();
                                return true;
                            }
                            return false;
                        case BLEED_INFLICT:
                        case HEAT_STROKE_INFLICT:
                            // Bleed builds 4 points per hit up to 40; heat stroke builds 8 per hit
                            // up to 48.
                            final int aBlendPointsGrowth = pActorStatusType == ActorStatusType.BLEED_INFLICT ? 4 : 8;
                            final int aBlendPointsLimit = pActorStatusType == ActorStatusType.BLEED_INFLICT ? 40 : 48;
                            if (aExistingActorStatus == null)
                            {
                                // The first hit stores counter 1 and an amount equal to the
                                // growth, so bleed starts at 4 and heat stroke at 8. The item, if
                                // any, is kept on the entry.
                                this.mActorStatusList.add(new ActorStatus(pActorStatusType, ActorStatusDurationType.BATTLE_ONE, 1, aBlendPointsGrowth, pInventoryType));
                                this.sortStatusList();
                                this.onStatusChanged();
                                return true;
                            }
                            // Once the amount sits exactly at the cap, further hits return false.
                            // canApplyStatus refuses at the same caps, 40 and 48.
                            if (aExistingActorStatus.parameter1 != aBlendPointsLimit)
                            {
                                // Grows the amount, then clamps it. Bleed goes 4, 8 … 40 and
                                // reaches the cap on the tenth hit; heat stroke reaches 48 on the
                                // sixth. An off-step value such as heat stroke at 44 would go to
                                // 52 and be cut back to 48.
                                aExistingActorStatus.parameter1 += aBlendPointsGrowth;
                                if (aExistingActorStatus.parameter1 > aBlendPointsLimit)
                                    aExistingActorStatus.parameter1 = aBlendPointsLimit;
                                // The counter is overwritten from pCounter, whereas the first hit
                                // used 1. The entry changes in place, so the list is not
                                // re-sorted.
                                aExistingActorStatus.counter = pCounter;
                                this.onStatusChanged();
                                return true;
                            }
                            return false;
                        case FROST_INFLICT:
                        case FORCED_ESCAPE_INFLICT:
                            // Frost lasts 3 turns and forced escape 5; endTurnStatuses counts them
                            // down.
                            final int aDuration = pActorStatusType == ActorStatusType.FROST_INFLICT ? 3 : 5;
                            // A repeat resets the turn count to full instead of adding to it, so
                            // frost with 1 turn left goes back to 3. This branch always returns
                            // true.
                            if (aExistingActorStatus == null)
                                this.mActorStatusList.add(new ActorStatus(pActorStatusType, ActorStatusDurationType.TURN, aDuration, Integer.MIN_VALUE, null));
                            else
                                aExistingActorStatus.counter = aDuration;
                            // Sorts even when only a counter changed, unlike the other in-place
                            // updates in this method.
                            this.sortStatusList();
                            this.onStatusChanged();
                            return true;
                        default:
                            return false;
                    }
                case ATTRACT_BEAST:
                case ATTRACT_MONSTER:
                case ATTRACT_VERMIN:
                case ATTRACT_ORCISH:
                case ATTRACT_LIZARD:
                case ATTRACT_CONSTRUCT:
                case ATTRACT_UNDEAD:
                case ATTRACT_DEMON:
                case ATTRACT_FAIRY:
                case ATTRACT_DRAGON:
                case INCREASE_ITEM_PROFICIENCY_LEARNING:
                    // Registers the item being applied, if any, before the entry is written. It
                    // may evict the oldest listed item and its statuses.
                    this.trackInventoryType();

                    // Finds the first earlier entry of this kind, whatever its duration or source.
                    aExistingActorStatus = null;
                    for (int i = 0; i < this.mActorStatusList.size() && aExistingActorStatus == null; i++)
                        if (this.mActorStatusList.get(i).actorStatusType == pActorStatusType)
                            aExistingActorStatus = this.mActorStatusList.get(i);

                    // The old entry is taken straight off the list. It is replaced with the new
                    // values rather than merged, onStatusRemoved is not called, and the rolling
                    // item list is not touched for it.
                    if (aExistingActorStatus != null)
                        this.mActorStatusList.remove(aExistingActorStatus);

                    // aCounter fills the counter and aParameter1 fills the amount, per the
                    // constructor's order. This branch always returns true.
                    this.mActorStatusList.add(new ActorStatus(pActorStatusType, pActorStatusDurationType, aCounter, aParameter1, pInventoryType));
                    this.sortStatusList();

                    this.onStatusChanged();
                    return true;
                case AFFINITY_FIRE:
                case AFFINITY_WATER:
                case AFFINITY_EARTH:
                case AFFINITY_WIND:
                case AFFINITY_DARK:
                case AFFINITY_HOLY:
                case AFFINITY_NOVA:
                case RESIST_PHYSICAL:
                case RESIST_FIRE:
                case RESIST_WATER:
                case RESIST_EARTH:
                case RESIST_WIND:
                case RESIST_DARK:
                case RESIST_HOLY:
                case RESIST_NOVA:
                    // Each element affinity or resist is capped on its own, so the group summed is
                    // just the kind itself.
                    final ActorStatusType[] aActorStatusAlterType;
                    switch (pActorStatusType)
                    {
                        case AFFINITY_FIRE:
                        case AFFINITY_WATER:
                        case AFFINITY_EARTH:
                        case AFFINITY_WIND:
                        case AFFINITY_DARK:
                        case AFFINITY_HOLY:
                        case AFFINITY_NOVA:
                        case RESIST_PHYSICAL:
                        case RESIST_FIRE:
                        case RESIST_WATER:
                        case RESIST_EARTH:
                        case RESIST_WIND:
                        case RESIST_DARK:
                        case RESIST_HOLY:
                        case RESIST_NOVA:
                            aActorStatusAlterType = new ActorStatusType[]{
                                    pActorStatusType
                            };
                            break;
                        default:
                            aActorStatusAlterType = null;
                            break;
                    }
                    // Total amount already held for this kind, across all durations and sources; 0
                    // when there is none.
                    final int aActorStatusAlterParameter1 = sumParameter1(aActorStatusAlterType);
                    // Without a battle actor the gauge limit is 120
                    final int aAvailableSlots = Math.min((this.mBattleActorAbstract != null ? this.mBattleActorAbstract.getGaugeLimit() : 120) - aActorStatusAlterParameter1, aParameter1);
                    switch (pActorStatusType)
                    {
                        case AFFINITY_FIRE:
                        case AFFINITY_WATER:
                        case AFFINITY_EARTH:
                        case AFFINITY_WIND:
                        case AFFINITY_DARK:
                        case AFFINITY_HOLY:
                        case AFFINITY_NOVA:
                        case RESIST_PHYSICAL:
                        case RESIST_FIRE:
                        case RESIST_WATER:
                        case RESIST_EARTH:
                        case RESIST_WIND:
                        case RESIST_DARK:
                        case RESIST_HOLY:
                        case RESIST_NOVA:
                            // The match needs the same kind and duration; the item source is
                            // ignored.
                            for (int i = 0; i < this.mActorStatusList.size() && aExistingActorStatus == null; i++)
                                if (this.mActorStatusList.get(i).actorStatusType == pActorStatusType && this.mActorStatusList.get(i).actorStatusDurationType == pActorStatusDurationType)
                                    aExistingActorStatus = this.mActorStatusList.get(i);
                            // A new entry receives only the room left, not the full request, and
                            // the item is registered just before it is added.
                            if (aExistingActorStatus == null)
                            {
                                if (aAvailableSlots > 0)
                                {
                                    this.trackInventoryType();
                                    this.mActorStatusList.add(new ActorStatus(pActorStatusType, pActorStatusDurationType, pCounter, aAvailableSlots, pInventoryType));
                                    this.sortStatusList();
                                    this.onStatusChanged();
                                    return true;
                                }
                            }
                            else
                            {
                                // An existing entry keeps its amount; only its counter is
                                // refreshed, and only while the kind still has room. A full kind
                                // returns false even for a refresh.
                                if (aAvailableSlots > 0)
                                {
                                    this.trackInventoryType();
                                    aExistingActorStatus.counter = pCounter;
                                    this.onStatusChanged();
                                    return true;
                                }
                            }
                            return false;
                        default:
                            break;
                    }
                    break;
                case ATK_MTK_UP_PERCENT_STACK:
                case DEF_MDF_UP_PERCENT_STACK:
                case ATK_MTK_DOWN_PERCENT_STACK:
                case DEF_MDF_DOWN_PERCENT_STACK:
                case ATK_MTK_UP_PERCENT_INVENTORY:
                case DEF_MDF_UP_PERCENT_INVENTORY:
                case ATK_MTK_DOWN_PERCENT_INVENTORY:
                case DEF_MDF_DOWN_PERCENT_INVENTORY:
                {
                    // Combined kinds are split into one call per stat, each with the same amount,
                    // count and item. Each half is capped and merged separately against its own
                    // stack and inventory pair.
                    boolean isSuccessPart1 = false, isSuccessPart2 = false;
                    switch (pActorStatusType)
                    {
                        case ATK_MTK_UP_PERCENT_STACK:
                            // The outer call has already passed the combined kind's resist check;
                            // each recursive call repeats the check for its single stat.
                            isSuccessPart1 = this.addStatus(ActorStatusType.ATK_UP_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MTK_UP_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                        case DEF_MDF_UP_PERCENT_STACK:
                            isSuccessPart1 = this.addStatus(ActorStatusType.DEF_UP_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MDF_UP_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                        case ATK_MTK_DOWN_PERCENT_STACK:
                            isSuccessPart1 = this.addStatus(ActorStatusType.ATK_DOWN_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MTK_DOWN_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                        case DEF_MDF_DOWN_PERCENT_STACK:
                            isSuccessPart1 = this.addStatus(ActorStatusType.DEF_DOWN_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MDF_DOWN_PERCENT_STACK, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                        case ATK_MTK_UP_PERCENT_INVENTORY:
                            isSuccessPart1 = this.addStatus(ActorStatusType.ATK_UP_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MTK_UP_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                        case DEF_MDF_UP_PERCENT_INVENTORY:
                            isSuccessPart1 = this.addStatus(ActorStatusType.DEF_UP_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MDF_UP_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                        case ATK_MTK_DOWN_PERCENT_INVENTORY:
                            isSuccessPart1 = this.addStatus(ActorStatusType.ATK_DOWN_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MTK_DOWN_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                        case DEF_MDF_DOWN_PERCENT_INVENTORY:
                            isSuccessPart1 = this.addStatus(ActorStatusType.DEF_DOWN_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            isSuccessPart2 = this.addStatus(ActorStatusType.MDF_DOWN_PERCENT_INVENTORY, pActorStatusDurationType, pParameter1, pCounter, pInventoryType);
                            break;
                    }
                    // Both halves are always attempted, because both calls run before the OR. True
                    // means at least one stat took the status.
                    return isSuccessPart1 || isSuccessPart2;
                }
                case ATK_UP_PERCENT_STACK:
                case ATK_UP_PERCENT_INVENTORY:
                case DEF_UP_PERCENT_STACK:
                case DEF_UP_PERCENT_INVENTORY:
                case MTK_UP_PERCENT_STACK:
                case MTK_UP_PERCENT_INVENTORY:
                case MDF_UP_PERCENT_STACK:
                case MDF_UP_PERCENT_INVENTORY:
                case LUK_UP_PERCENT_STACK:
                case LUK_UP_PERCENT_INVENTORY:
                case SPD_UP_PERCENT_STACK:
                case SPD_UP_PERCENT_INVENTORY:
                case ATK_DOWN_PERCENT_STACK:
                case ATK_DOWN_PERCENT_INVENTORY:
                case DEF_DOWN_PERCENT_STACK:
                case DEF_DOWN_PERCENT_INVENTORY:
                case MTK_DOWN_PERCENT_STACK:
                case MTK_DOWN_PERCENT_INVENTORY:
                case MDF_DOWN_PERCENT_STACK:
                case MDF_DOWN_PERCENT_INVENTORY:
                case LUK_DOWN_PERCENT_STACK:
                case LUK_DOWN_PERCENT_INVENTORY:
                case SPD_DOWN_PERCENT_STACK:
                case SPD_DOWN_PERCENT_INVENTORY:

                    // A stack kind and the inventory kind for the same stat and direction share
                    // one cap, so both are summed together.
                    final ActorStatusType[] aTypes;
                    switch (pActorStatusType)
                    {
                        case ATK_UP_PERCENT_STACK:
                        case ATK_UP_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                            ActorStatusType.ATK_UP_PERCENT_STACK,
                                            ActorStatusType.ATK_UP_PERCENT_INVENTORY
                            };
                            break;
                        case DEF_UP_PERCENT_STACK:
                        case DEF_UP_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                            ActorStatusType.DEF_UP_PERCENT_STACK,
                                            ActorStatusType.DEF_UP_PERCENT_INVENTORY
                            };
                            break;
                        case MTK_UP_PERCENT_STACK:
                        case MTK_UP_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                            ActorStatusType.MTK_UP_PERCENT_STACK,
                                            ActorStatusType.MTK_UP_PERCENT_INVENTORY
                            };
                            break;
                        case MDF_UP_PERCENT_STACK:
                        case MDF_UP_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                            ActorStatusType.MDF_UP_PERCENT_STACK,
                                            ActorStatusType.MDF_UP_PERCENT_INVENTORY
                            };
                            break;
                        case LUK_UP_PERCENT_STACK:
                        case LUK_UP_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                            ActorStatusType.LUK_UP_PERCENT_STACK,
                                            ActorStatusType.LUK_UP_PERCENT_INVENTORY
                            };
                            break;
                        case SPD_UP_PERCENT_STACK:
                        case SPD_UP_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                    ActorStatusType.SPD_UP_PERCENT_STACK,
                                    ActorStatusType.SPD_UP_PERCENT_INVENTORY
                            };
                            break;
                        case ATK_DOWN_PERCENT_STACK:
                        case ATK_DOWN_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                    ActorStatusType.ATK_DOWN_PERCENT_STACK,
                                    ActorStatusType.ATK_DOWN_PERCENT_INVENTORY
                            };
                            break;
                        case DEF_DOWN_PERCENT_STACK:
                        case DEF_DOWN_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                    ActorStatusType.DEF_DOWN_PERCENT_STACK,
                                    ActorStatusType.DEF_DOWN_PERCENT_INVENTORY
                            };
                            break;
                        case MTK_DOWN_PERCENT_STACK:
                        case MTK_DOWN_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                    ActorStatusType.MTK_DOWN_PERCENT_STACK,
                                    ActorStatusType.MTK_DOWN_PERCENT_INVENTORY
                            };
                            break;
                        case MDF_DOWN_PERCENT_STACK:
                        case MDF_DOWN_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                    ActorStatusType.MDF_DOWN_PERCENT_STACK,
                                    ActorStatusType.MDF_DOWN_PERCENT_INVENTORY
                            };
                            break;
                        case LUK_DOWN_PERCENT_STACK:
                        case LUK_DOWN_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                    ActorStatusType.LUK_DOWN_PERCENT_STACK,
                                    ActorStatusType.LUK_DOWN_PERCENT_INVENTORY
                            };
                            break;
                        case SPD_DOWN_PERCENT_STACK:
                        case SPD_DOWN_PERCENT_INVENTORY:
                            aTypes = new ActorStatusType[]{
                                    ActorStatusType.SPD_DOWN_PERCENT_STACK,
                                    ActorStatusType.SPD_DOWN_PERCENT_INVENTORY
                            };
                            break;
                        default:
                            aTypes = null;
                            break;
                    }
                    // Their combined amount; for example, ATK_UP stack 50 plus ATK_UP inventory 60
                    // gives 110.
                    int aStatParam1 = this.sumParameter1(aTypes);

                    // With a cap of 120 and 110 held, a request of 30 yields 10 and a request of 5
                    // yields 5. A result of zero or less means no room.
                    int aAvailableSlot = Math.min((this.mBattleActorAbstract != null ? this.mBattleActorAbstract.getGaugeLimit() : 120) - aStatParam1, aParameter1);

                    switch (pActorStatusType)
                    {
                        case ATK_UP_PERCENT_STACK:
                        case DEF_UP_PERCENT_STACK:
                        case MTK_UP_PERCENT_STACK:
                        case MDF_UP_PERCENT_STACK:
                        case LUK_UP_PERCENT_STACK:
                        case SPD_UP_PERCENT_STACK:
                        case ATK_DOWN_PERCENT_STACK:
                        case DEF_DOWN_PERCENT_STACK:
                        case MTK_DOWN_PERCENT_STACK:
                        case MDF_DOWN_PERCENT_STACK:
                        case LUK_DOWN_PERCENT_STACK:
                        case SPD_DOWN_PERCENT_STACK:

                            // A stack matches on the same kind and duration. It also needs the
                            // same item, unless pInventoryType is null, in which case an entry
                            // from any source matches.
                            for (int i = 0; i < this.mActorStatusList.size() && aExistingActorStatus == null; i++)
                                if (this.mActorStatusList.get(i).actorStatusType == pActorStatusType && this.mActorStatusList.get(i).actorStatusDurationType == pActorStatusDurationType
                                && (pInventoryType == null || this.mActorStatusList.get(i).inventoryType == pInventoryType))
                                    aExistingActorStatus = this.mActorStatusList.get(i);
                            // A new stack receives only the room left. Registering the item first
                            // may evict an older item.
                            if (aExistingActorStatus == null)
                            {
                                if (aAvailableSlot > 0)
                                {
                                    this.trackInventoryType();
                                    this.mActorStatusList.add(new ActorStatus(pActorStatusType, pActorStatusDurationType, pCounter, aAvailableSlot, pInventoryType));
                                    this.sortStatusList();
                                    this.onStatusChanged();
                                    return true;
                                }
                            }
                            else
                            {
                                // The room is added to the existing amount and the counter
                                // refreshed. Because the room was measured against the whole stack
                                // and inventory pair, the pair's total can reach the cap but not
                                // exceed it.
                                if (aAvailableSlot > 0)
                                {
                                    this.trackInventoryType();
                                    // Example: an existing stack at 30 with 15 room left becomes
                                    // 45. The entry changes in place without re-sorting.
                                    aExistingActorStatus.parameter1 += aAvailableSlot;
                                    aExistingActorStatus.counter = pCounter;
                                    this.onStatusChanged();
                                    return true;
                                }
                            }
                            // No room left: an existing status is re-added with its current value and the new counter
                        case ATK_UP_PERCENT_INVENTORY:
                        case ATK_DOWN_PERCENT_INVENTORY:
                        case DEF_UP_PERCENT_INVENTORY:
                        case DEF_DOWN_PERCENT_INVENTORY:
                        case MTK_UP_PERCENT_INVENTORY:
                        case MTK_DOWN_PERCENT_INVENTORY:
                        case MDF_UP_PERCENT_INVENTORY:
                        case MDF_DOWN_PERCENT_INVENTORY:
                        case LUK_UP_PERCENT_INVENTORY:
                        case LUK_DOWN_PERCENT_INVENTORY:
                        case SPD_UP_PERCENT_INVENTORY:
                        case SPD_DOWN_PERCENT_INVENTORY:
                            // An inventory entry matches only the exact item, with null matching
                            // null. When a STACK case fell through after finding an entry, this
                            // search is skipped. When it fell through having found nothing, this
                            // search finds nothing either, since the STACK search was at least as
                            // broad, and the call ends with false.
                            for (int i = 0; i < this.mActorStatusList.size() && aExistingActorStatus == null; i++)
                                if (this.mActorStatusList.get(i).actorStatusType == pActorStatusType && this.mActorStatusList.get(i).actorStatusDurationType == pActorStatusDurationType && this.mActorStatusList.get(i).inventoryType == pInventoryType)
                                    aExistingActorStatus = this.mActorStatusList.get(i);

                            // An existing entry keeps its own amount and the new request is
                            // ignored. Only the counter changes, by removing the entry and
                            // re-adding it so the sort places it again. The direct removal does
                            // not call onStatusRemoved.
                            if (aExistingActorStatus != null)
                            {
                                aAvailableSlot = aExistingActorStatus.parameter1;
                                this.mActorStatusList.remove(aExistingActorStatus);
                            }
                            // Without an existing entry, a room of zero or less returns false and
                            // nothing is registered.
                            if (aAvailableSlot > 0)
                            {
                                this.trackInventoryType();
                                this.mActorStatusList.add(new ActorStatus(pActorStatusType, pActorStatusDurationType, pCounter, aAvailableSlot, pInventoryType));
                                this.sortStatusList();
                                this.onStatusChanged();
                                return true;
                            }
                            return false;
                        default:
                            return false;
                    }
                case ATK_MTK_DOWN_RESET:
                case DEF_MDF_DOWN_RESET:
                case ATK_DEF_MTK_MDF_DOWN_RESET:
                case ATK_UP_RESET:
                case DEF_UP_RESET:
                case MTK_UP_RESET:
                case MDF_UP_RESET:
                case ATK_DEF_UP_RESET:
                case MTK_MDF_UP_RESET:
                case ATK_DEF_MTK_MDF_UP_RESET:
                {
                    // The item is registered even when the reset finds nothing to remove.
                    this.trackInventoryType();
                    final ActorStatusType[] aResetTypes;
                    // Only STACK kinds are targeted; the INVENTORY kinds of the same stats stay.
                    switch (pActorStatusType)
                    {
                        case ATK_MTK_DOWN_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.ATK_DOWN_PERCENT_STACK,
                                    ActorStatusType.MTK_DOWN_PERCENT_STACK
                            };
                            break;
                        case DEF_MDF_DOWN_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.DEF_DOWN_PERCENT_STACK,
                                    ActorStatusType.MDF_DOWN_PERCENT_STACK
                            };
                            break;
                        case ATK_DEF_MTK_MDF_DOWN_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.ATK_DOWN_PERCENT_STACK,
                                    ActorStatusType.DEF_DOWN_PERCENT_STACK,
                                    ActorStatusType.MTK_DOWN_PERCENT_STACK,
                                    ActorStatusType.MDF_DOWN_PERCENT_STACK
                            };
                            break;
                        case ATK_UP_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.ATK_UP_PERCENT_STACK
                            };
                            break;
                        case DEF_UP_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.DEF_UP_PERCENT_STACK
                            };
                            break;
                        case MTK_UP_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.MTK_UP_PERCENT_STACK
                            };
                            break;
                        case MDF_UP_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.MDF_UP_PERCENT_STACK
                            };
                            break;
                        case ATK_DEF_UP_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.ATK_UP_PERCENT_STACK,
                                    ActorStatusType.DEF_UP_PERCENT_STACK
                            };
                            break;
                        case MTK_MDF_UP_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.MTK_UP_PERCENT_STACK,
                                    ActorStatusType.MDF_UP_PERCENT_STACK
                            };
                            break;
                        case ATK_DEF_MTK_MDF_UP_RESET:
                            aResetTypes = new ActorStatusType[]{
                                    ActorStatusType.ATK_UP_PERCENT_STACK,
                                    ActorStatusType.DEF_UP_PERCENT_STACK,
                                    ActorStatusType.MTK_UP_PERCENT_STACK,
                                    ActorStatusType.MDF_UP_PERCENT_STACK
                            };
                            break;
                        default:
                            aResetTypes = null;
                            break;
                    }
                    if (aResetTypes != null)
                        this.removeStatusesOfTypes(0, aResetTypes);
                    this.sortStatusList();
                    this.onStatusChanged();
                    // Always returns true, even when no targeted stack existed. canApplyStatus is
                    // where a reset with nothing to clear is refused.
                    return true;
                }
                case REDUCE_PHYSICAL_DAMAGE:
                case REDUCE_FIRE_DAMAGE:
                case REDUCE_WATER_DAMAGE:
                case REDUCE_EARTH_DAMAGE:
                case REDUCE_AIR_DAMAGE:
                case REDUCE_DARK_DAMAGE:
                case REDUCE_LIGHT_DAMAGE:
                case REDUCE_NOVA_DAMAGE:
                    // The match needs the same kind and duration from any source.
                    for (int i = 0; i < this.mActorStatusList.size() && aExistingActorStatus == null; i++)
                        if (this.mActorStatusList.get(i).actorStatusType == pActorStatusType && this.mActorStatusList.get(i).actorStatusDurationType == pActorStatusDurationType)
                            aExistingActorStatus = this.mActorStatusList.get(i);

                    // A first reduction of this kind and duration is added as given, with no cap.
                    if (aExistingActorStatus == null)
                    {
                        this.trackInventoryType();
                        this.mActorStatusList.add(new ActorStatus(pActorStatusType, pActorStatusDurationType, pCounter, pParameter1, pInventoryType));
                        this.sortStatusList();
                        this.onStatusChanged();
                        return true;
                    }
                    else
                    {
                        // A repeat overwrites the amount instead of adding to it, so 20 followed
                        // by 15 leaves 15. The entry's item is not changed, and this branch always
                        // returns true.
                        this.trackInventoryType();
                        aExistingActorStatus.parameter1 = aParameter1;
                        aExistingActorStatus.counter = pCounter;
                        this.onStatusChanged();
                        return true;
                    }
                default:
                    // The default rule registers the item first, then matches on kind, duration
                    // and exact item. The resist kinds, ATTRACT, REPEL and the WEAK_ and
                    // INCREASE_DAMAGE_ kinds all reach it.
                    this.trackInventoryType();
                    for (int i = 0; i < this.mActorStatusList.size() && aExistingActorStatus == null; i++)
                        if (this.mActorStatusList.get(i).actorStatusType == pActorStatusType && this.mActorStatusList.get(i).actorStatusDurationType == pActorStatusDurationType && this.mActorStatusList.get(i).inventoryType == pInventoryType)
                            aExistingActorStatus = this.mActorStatusList.get(i);

                    // With no match, the entry is appended with the given amount and count.
                    if (aExistingActorStatus == null)
                    {
                        this.mActorStatusList.add(new ActorStatus(pActorStatusType, pActorStatusDurationType, pCounter, pParameter1, pInventoryType));
                        this.sortStatusList();
                        this.onStatusChanged();
                        return true;
                    }
                    // Amounts add up with no cap: 10 followed by 5 gives 15, and the counter takes
                    // the new value. The entry is updated in place without re-sorting.
                    aExistingActorStatus.parameter1 += aParameter1;
                    aExistingActorStatus.counter = pCounter;
                    this.onStatusChanged();
                    return true;
            }
            return false;
        }

        /**
         * Appends one BATTLE_ONE entry per list element, with no amount, counter or item. There
         * are no resist or duplicate checks, no sorting and no onStatusChanged. endBattleStatuses
         * removes these entries.
         */
        public final void addBattleStatuses(final ArrayList<ActorStatusType> pActorStatusTypeList)
        {
            for (final ActorStatusType aActorStatusType : pActorStatusTypeList)
                this.mActorStatusList.add(new ActorStatus(aActorStatusType, ActorStatusDurationType.BATTLE_ONE, Integer.MIN_VALUE, Integer.MIN_VALUE, null));
        }

        /**
         * Drops every entry and all item tracking without calling onStatusRemoved, onStatusChanged
         * or onInventoryTypeExpired.
         */
        public final void clear()
        {
            // The list is emptied directly, so no removal callback fires for any of its entries.
            this.mActorStatusList.clear();
            this.mInventoryTypeList.clear();
            this.mInventoryTypeCheck = null;
            this.mIsInventoryTypeAdded = false;
        }

        /** clear under the name NutcrackerSoldier uses when it stands up again (no status carries over). */
        public final void reset()
        {
            clear();
        }

        /**
         * Counts entries, not distinct kinds, whose kind is in INFLICT_STATUS.
         * FORCED_ESCAPE_INFLICT is not in that array and is never counted. canApplyStatus allows a
         * new ailment only while this count is under 4.
         */
        public final int countInflictStatuses()
        {
            int aResult = 0;
            for (int i = 0; i < this.mActorStatusList.size(); i++)
                if (Arrays.asList(ActorStatusType.INFLICT_STATUS).contains(this.mActorStatusList.get(i).actorStatusType))
                    aResult++;
            return aResult;
        }

        /**
         * Records mInventoryTypeCheck in the rolling item list at most once per check, and only
         * for a non-equipment item. An item already listed is marked as handled but not moved, so
         * the list stays ordered by first registration rather than by last use.
         */
        public final void trackInventoryType()
        {
            // Does nothing when no item is being applied, when the item is equipment, or when this
            // item was already handled since setInventoryTypeCheck.
            if (this.mInventoryTypeCheck != null
                    && !this.mInventoryTypeCheck.isEquipment()
                    && !this.mIsInventoryTypeAdded)
            {
                // contains compares with equals, while the status code elsewhere compares items by
                // reference.
                if (!this.mInventoryTypeList.contains(this.mInventoryTypeCheck))
                {
                    // At 10 items, the oldest goes first. With A to J listed, applying K strips
                    // every status from A, calls onInventoryTypeExpired(A), and leaves B to K.
                    if (this.mInventoryTypeList.size() == 10)
                    {
                        final InventoryType aOldestInventoryType = this.mInventoryTypeList.get(0);
                        // Removes every status from the evicted item, walking from the end.
                        // onStatusRemoved fires before each removal, and removeStatusAt is
                        // bypassed, so a single sort follows the loop.
                        for (int i = this.mActorStatusList.size() - 1; i >= 0; i--)
                        {
                            if (this.mActorStatusList.get(i).inventoryType == aOldestInventoryType)
                            {
                                this.onStatusRemoved();
                                this.mActorStatusList.remove(i);
                            }
                        }
                        this.sortStatusList();
                        this.onInventoryTypeExpired(aOldestInventoryType);
                        // Index 0 is the oldest because this method only ever appends at the end.
                        this.mInventoryTypeList.remove(0);
                        this.mInventoryTypeList.add(this.mInventoryTypeCheck);
                        this.mIsInventoryTypeAdded = true;
                    }
                    else
                    {
                        // Below 10 items the new one is simply appended.
                        this.mInventoryTypeList.add(this.mInventoryTypeCheck);
                        this.mIsInventoryTypeAdded = true;
                    }
                }else
                    this.mIsInventoryTypeAdded = true;
            }
        }

        /**
         * Call this after an item's statuses are added, so that later addStatus calls are not
         * charged to that item.
         */
        public final void resetInventoryTypeCheck()
        {
            this.mInventoryTypeCheck = null;
            this.mIsInventoryTypeAdded = false;
        }

        /**
         * Returns the first entry of the kind in the current sort order, whatever its duration or
         * source. Returns null for a null kind or when nothing matches.
         */
        @SuppressWarnings("unused")
        public final ActorStatus findStatus(final ActorStatusType pActorStatusType)
        {
            if (pActorStatusType != null)
                for (int i = 0; i < this.mActorStatusList.size(); i++)
                    if (this.mActorStatusList.get(i).actorStatusType == pActorStatusType)
                        return this.mActorStatusList.get(i);
            return null;
        }

        /**
         * Returns the live list, not a copy. Changes made through it skip sorting and every
         * callback.
         */
        @SuppressWarnings("unused")
        public final ArrayList<ActorStatus> getActorStatusList()
        {
            return this.mActorStatusList;
        }

        /**
         * Counts STEP entries down by one and removes those at zero or below, so an entry with
         * counter 1 goes on this call. Entries of other durations are untouched.
         */
        @SuppressWarnings("unused")
        public final void tickStepStatuses()
        {
            ActorStatus aActorStatus;
            for (int i = this.mActorStatusList.size() - 1; i >= 0; i--)
            {
                aActorStatus = this.mActorStatusList.get(i);
                if (this.mActorStatusList.get(i).actorStatusDurationType == ActorStatusDurationType.STEP)
                {
                    aActorStatus.counter--;
                    if (aActorStatus.counter <= 0)
                        this.removeStatusAt(i);
                }
            }
        }

        /**
         * Drops every FLOOR entry whatever its counter, through removeStatusAt so the callbacks
         * run.
         */
        @SuppressWarnings("unused")
        public final void removeFloorStatuses()
        {
            for (int i = mActorStatusList.size() - 1; i >= 0; i--)
                if (mActorStatusList.get(i).actorStatusDurationType == ActorStatusDurationType.FLOOR)
                    removeStatusAt(i);
        }

        /**
         * Counts TURN entries down by one per call. Frost set to 3 survives two calls and is
         * removed on the third.
         */
        public final void endTurnStatuses()
        {
            ActorStatus aActorStatus;
            for (int i = this.mActorStatusList.size() - 1; i >= 0; i--)
            {
                aActorStatus = this.mActorStatusList.get(i);
                if (aActorStatus.actorStatusDurationType == ActorStatusDurationType.TURN)
                {
                    aActorStatus.counter--;
                    if (aActorStatus.counter <= 0)
                        this.removeStatusAt(i);
                }
            }
        }

        /**
         * At battle end, TURN and BATTLE_ONE entries go, and BATTLE_MULTIPLE entries lose one
         * battle and go at zero. STEP, FLOOR and DUNGEON entries stay. A BATTLE_MULTIPLE entry
         * with counter 2 survives the first battle and is removed after the second.
         */
        public final void endBattleStatuses()
        {
            ActorStatus aActorStatus;
            for (int i = this.mActorStatusList.size() - 1; i >= 0; i--)
            {
                aActorStatus = this.mActorStatusList.get(i);
                // TURN entries are removed outright here, whatever turns they had left.
                if (aActorStatus.actorStatusDurationType == ActorStatusDurationType.TURN ||
                        aActorStatus.actorStatusDurationType == ActorStatusDurationType.BATTLE_ONE)
                    this.removeStatusAt(i);
                else if (aActorStatus.actorStatusDurationType == ActorStatusDurationType.BATTLE_MULTIPLE)
                {
                    aActorStatus.counter--;
                    if (aActorStatus.counter <= 0)
                        this.removeStatusAt(i);
                }
            }
        }

        /**
         * Totals the amounts of entries whose kind is in the list, across all durations and
         * sources; with no match the result is 0. While the running total equals
         * Integer.MIN_VALUE, the next match replaces it instead of being added, so MIN_VALUE
         * followed by 20 gives 20. A lone matching entry holding MIN_VALUE returns MIN_VALUE.
         * Example: entries of 20 and 15 give 35.
         */
        public final int sumParameter1(final ActorStatusType... pActorStatusTypeList)
        {
            int aParameter1 = 0;
            for (final ActorStatus aStatus : this.mActorStatusList)
            {
                if (Arrays.asList(pActorStatusTypeList).contains(aStatus.actorStatusType))
                {
                    // The total starts at 0, so it equals MIN_VALUE only after a match whose
                    // amount was MIN_VALUE has been added to 0.
                    if (aParameter1 == Integer.MIN_VALUE)
                        aParameter1 = aStatus.parameter1;
                    else
                        aParameter1 += aStatus.parameter1;
                }
            }
            return aParameter1;
        }

        /** sumParameter1 of one type, under the name the battle actors read it by. */
        public final int getValue(final ActorStatusType pActorStatusType)
        {
            // Returns 0 when no entry of the kind exists.
            return sumParameter1(pActorStatusType);
        }

        /** sumParameter1 of two types together (a stack and its inventory part). */
        public final int getCombinedValue(final ActorStatusType pFirst, final ActorStatusType pSecond)
        {
            // The two kinds are summed as one group, in no particular order.
            return sumParameter1(pFirst, pSecond);
        }

        /** containsAnyStatus of one type, under the name the battle actors ask by. */
        public final boolean hasStatus(final ActorStatusType pActorStatusType)
        {
            return containsAnyStatus(pActorStatusType);
        }

        /**
         * Weighs each entry: poison and heat stroke count 1 and plague counts 3, so poison plus
         * plague gives 4. Other kinds add nothing, and two entries of one kind count twice.
         */
        public final int countPoisonLoad()
        {
            int aPoisonLoad = 0;
            for (final ActorStatus aActorStatus : this.mActorStatusList)
            {
                switch (aActorStatus.actorStatusType)
                {
                    case POISON_INFLICT:
                    case HEAT_STROKE_INFLICT:
                        aPoisonLoad++;
                        break;
                    case PLAGUE_INFLICT:
                        aPoisonLoad += 3;
                        break;
                    default:
                        break;
                }
            }
            return aPoisonLoad;
        }

        /**
         * Removes the entry at pPosition, re-sorts, then calls onStatusRemoved. An index out of
         * range throws, as ArrayList.get does.
         */
        public final void removeStatusAt(final int pPosition)
        {
            ActorStatus aActorStatus = this.mActorStatusList.get(pPosition);

            // Item bookkeeping runs only for an entry with an item, and only when there is no
            // battle actor; with a battle actor the rolling list is left as it is.
            if (aActorStatus.inventoryType != null)
            {
                if (this.mBattleActorAbstract == null)
                {
                    boolean isFind = false;
                    // Looks at every other index for another entry from the same item, by
                    // reference. If one remains, the item stays listed.
                    for (int i = 0; i < this.mActorStatusList.size() && !isFind; i++)
                    {
                        if (this.mActorStatusList.get(i).inventoryType == aActorStatus.inventoryType
                                && i != pPosition)
                            isFind = true;
                    }
                    // This was the item's last status: the item leaves the rolling list.
                    // onInventoryTypeExpired is called only when the entry's duration is one
                    // isExistOutsideBattle accepts.
                    if (!isFind)
                    {
                        this.mInventoryTypeList.remove(aActorStatus.inventoryType);
                        if (aActorStatus.actorStatusDurationType.isExistOutsideBattle())
                            this.onInventoryTypeExpired(aActorStatus.inventoryType);
                    }
                }
            }
            // The callback fires after removal and sorting, so a listener sees the updated,
            // ordered list.
            this.mActorStatusList.remove(pPosition);
            this.sortStatusList();
            this.onStatusRemoved();
        }

        /** Sets parameter1 (the stack count) of every status of the given types to pValue (EnemyAbstract clears stacks with 0). */
        public final void setStackValue(final int pValue, final ActorStatusType... pStatusTypeList)
        {
            // Writes the value in place. Entries stay in the list even at 0, and no sort or
            // onStatusChanged follows.
            for (int i = 0; i < this.mActorStatusList.size(); i++)
                if (Arrays.asList(pStatusTypeList).contains(this.mActorStatusList.get(i).actorStatusType))
                    this.mActorStatusList.get(i).parameter1 = pValue;
        }

        public final boolean containsAnyStatus(final ActorStatusType... pStatusTypeList)
        {
            // A null array counts as no match. This is what getActorStatusTypeResist returns for
            // kinds nothing resists, and both addStatus and canApplyStatus rely on it.
            if (pStatusTypeList == null)
                return false;

            boolean isFound = false;
            // Stops at the first matching entry.
            for (int i = 0; i < this.mActorStatusList.size() && !isFound; i++)
                if (Arrays.asList(pStatusTypeList).contains(this.mActorStatusList.get(i).actorStatusType))
                    isFound = true;
            return isFound;
        }

        /**
         * Removes every entry whose item is equipment, walking from the end through
         * removeStatusAt. Entries with no item or from a non-equipment item stay.
         */
        public final void removeEquipmentStatuses()
        {
            InventoryType aActorInventoryType;
            for (int i = this.mActorStatusList.size() - 1; i >= 0; i--)
            {
                aActorInventoryType = this.mActorStatusList.get(i).inventoryType;
                if (aActorInventoryType != null && aActorInventoryType.isEquipment())
                    this.removeStatusAt(i);
            }
        }

        /**
         * Answers in advance whether a status kind may be applied, without changing anything. A
         * held resist refuses, with no equipment exception, since no source is passed. Otherwise
         * the rules follow addStatus: gauge caps for stat and element kinds, step caps for bleed
         * and heat stroke, something to clear for resets, and at most 3 ailments already held for
         * the on-or-off ones. Kinds not named return false.
         */
        public final boolean canApplyStatus(final ActorStatusType pActorStatusType)
        {

            // Kinds with no resist give null here, which containsAnyStatus reports as no match.
            if (!this.containsAnyStatus(ActorStatusType.getActorStatusTypeResist(pActorStatusType)))
            {
                switch (pActorStatusType)
                {
                    case ATK_UP_PERCENT_STACK:
                    case ATK_UP_PERCENT_INVENTORY:
                    case DEF_UP_PERCENT_STACK:
                    case DEF_UP_PERCENT_INVENTORY:
                    case MTK_UP_PERCENT_STACK:
                    case MTK_UP_PERCENT_INVENTORY:
                    case MDF_UP_PERCENT_STACK:
                    case MDF_UP_PERCENT_INVENTORY:
                    case LUK_UP_PERCENT_STACK:
                    case LUK_UP_PERCENT_INVENTORY:
                    case SPD_UP_PERCENT_STACK:
                    case SPD_UP_PERCENT_INVENTORY:
                    case ATK_DOWN_PERCENT_STACK:
                    case ATK_DOWN_PERCENT_INVENTORY:
                    case DEF_DOWN_PERCENT_STACK:
                    case DEF_DOWN_PERCENT_INVENTORY:
                    case MTK_DOWN_PERCENT_STACK:
                    case MTK_DOWN_PERCENT_INVENTORY:
                    case MDF_DOWN_PERCENT_STACK:
                    case MDF_DOWN_PERCENT_INVENTORY:
                    case LUK_DOWN_PERCENT_STACK:
                    case LUK_DOWN_PERCENT_INVENTORY:
                    case SPD_DOWN_PERCENT_STACK:
                    case SPD_DOWN_PERCENT_INVENTORY:
                    case AFFINITY_FIRE:
                    case AFFINITY_WATER:
                    case AFFINITY_EARTH:
                    case AFFINITY_WIND:
                    case AFFINITY_DARK:
                    case AFFINITY_HOLY:
                    case AFFINITY_NOVA:
                    case RESIST_PHYSICAL:
                    case RESIST_FIRE:
                    case RESIST_WATER:
                    case RESIST_EARTH:
                    case RESIST_WIND:
                    case RESIST_DARK:
                    case RESIST_HOLY:
                    case RESIST_NOVA:
                    {
                        final ActorStatusType[] aTypes;
                        switch (pActorStatusType)
                        {
                            case ATK_UP_PERCENT_STACK:
                            case ATK_UP_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.ATK_UP_PERCENT_STACK,
                                        ActorStatusType.ATK_UP_PERCENT_INVENTORY
                                };
                                break;
                            case DEF_UP_PERCENT_STACK:
                            case DEF_UP_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.DEF_UP_PERCENT_STACK,
                                        ActorStatusType.DEF_UP_PERCENT_INVENTORY
                                };
                                break;
                            case MTK_UP_PERCENT_STACK:
                            case MTK_UP_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.MTK_UP_PERCENT_STACK,
                                        ActorStatusType.MTK_UP_PERCENT_INVENTORY
                                };
                                break;
                            case MDF_UP_PERCENT_STACK:
                            case MDF_UP_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.MDF_UP_PERCENT_STACK,
                                        ActorStatusType.MDF_UP_PERCENT_INVENTORY
                                };
                                break;
                            case LUK_UP_PERCENT_STACK:
                            case LUK_UP_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.LUK_UP_PERCENT_STACK,
                                        ActorStatusType.LUK_UP_PERCENT_INVENTORY
                                };
                                break;
                            case SPD_UP_PERCENT_STACK:
                            case SPD_UP_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.SPD_UP_PERCENT_STACK,
                                        ActorStatusType.SPD_UP_PERCENT_INVENTORY
                                };
                                break;
                            case ATK_DOWN_PERCENT_STACK:
                            case ATK_DOWN_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.ATK_DOWN_PERCENT_STACK,
                                        ActorStatusType.ATK_DOWN_PERCENT_INVENTORY
                                };
                                break;
                            case DEF_DOWN_PERCENT_STACK:
                            case DEF_DOWN_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.DEF_DOWN_PERCENT_STACK,
                                        ActorStatusType.DEF_DOWN_PERCENT_INVENTORY
                                };
                                break;
                            case MTK_DOWN_PERCENT_STACK:
                            case MTK_DOWN_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.MTK_DOWN_PERCENT_STACK,
                                        ActorStatusType.MTK_DOWN_PERCENT_INVENTORY
                                };
                                break;
                            case MDF_DOWN_PERCENT_STACK:
                            case MDF_DOWN_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.MDF_DOWN_PERCENT_STACK,
                                        ActorStatusType.MDF_DOWN_PERCENT_INVENTORY
                                };
                                break;
                            case LUK_DOWN_PERCENT_STACK:
                            case LUK_DOWN_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.LUK_DOWN_PERCENT_STACK,
                                        ActorStatusType.LUK_DOWN_PERCENT_INVENTORY
                                };
                                break;
                            case SPD_DOWN_PERCENT_STACK:
                            case SPD_DOWN_PERCENT_INVENTORY:
                                aTypes = new ActorStatusType[]{
                                        ActorStatusType.SPD_DOWN_PERCENT_STACK,
                                        ActorStatusType.SPD_DOWN_PERCENT_INVENTORY
                                };
                                break;
                            case AFFINITY_FIRE:
                            case AFFINITY_WATER:
                            case AFFINITY_EARTH:
                            case AFFINITY_WIND:
                            case AFFINITY_DARK:
                            case AFFINITY_HOLY:
                            case AFFINITY_NOVA:
                            case RESIST_PHYSICAL:
                            case RESIST_FIRE:
                            case RESIST_WATER:
                            case RESIST_EARTH:
                            case RESIST_WIND:
                            case RESIST_DARK:
                            case RESIST_HOLY:
                            case RESIST_NOVA:
                                aTypes = new ActorStatusType[]{
                                        pActorStatusType
                                };
                                break;
                            default:
                                aTypes = null;
                                break;
                        }
                        // While an item is being applied and there is no battle actor, the cap is
                        // not checked and the answer is true.
                        if (this.mInventoryTypeCheck != null && this.mBattleActorAbstract == null)
                            return true;
                        // The group total must be at least 0 and under the cap: with a cap of 120,
                        // 119 allows and 120 refuses. A total of exactly MIN_VALUE allows;
                        // sumParameter1 returns that for a lone no-amount entry.
                        final int aParameter1 = this.sumParameter1(aTypes);
                        if (aParameter1 != Integer.MIN_VALUE)
                            return aParameter1 >= 0 && aParameter1 < (this.mBattleActorAbstract != null ? this.mBattleActorAbstract.getGaugeLimit() : 120);
                        return true;
                    }
                    case ATK_MTK_UP_PERCENT_STACK:
                    case DEF_MDF_UP_PERCENT_STACK:
                    case ATK_MTK_DOWN_PERCENT_STACK:
                    case DEF_MDF_DOWN_PERCENT_STACK:
                    case ATK_MTK_UP_PERCENT_INVENTORY:
                    case DEF_MDF_UP_PERCENT_INVENTORY:
                    case ATK_MTK_DOWN_PERCENT_INVENTORY:
                    case DEF_MDF_DOWN_PERCENT_INVENTORY:
                    {
                        // The same bypass: applying an item without a battle actor always allows.
                        if (this.mInventoryTypeCheck != null && this.mBattleActorAbstract == null)
                            return true;
                        final int aParameter1;
                        switch (pActorStatusType)
                        {
                            case ATK_MTK_UP_PERCENT_STACK:
                                // Each sum also counts entries stored under the combined kind
                                // itself. Taking the smaller total means one stat with room is
                                // enough, as in addStatus, where either half succeeding counts.
                                // ATK at 120 and MTK at 80 give 80, which is under 120, so the
                                // answer is true.
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.ATK_UP_PERCENT_STACK, pActorStatusType), this.sumParameter1(ActorStatusType.MTK_UP_PERCENT_STACK, pActorStatusType));
                                break;
                            case DEF_MDF_UP_PERCENT_STACK:
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.DEF_UP_PERCENT_STACK, pActorStatusType), this.sumParameter1(ActorStatusType.MDF_UP_PERCENT_STACK, pActorStatusType));
                                break;
                            case ATK_MTK_DOWN_PERCENT_STACK:
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.ATK_DOWN_PERCENT_STACK, pActorStatusType), this.sumParameter1(ActorStatusType.MTK_DOWN_PERCENT_STACK, pActorStatusType));
                                break;
                            case DEF_MDF_DOWN_PERCENT_STACK:
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.DEF_DOWN_PERCENT_STACK, pActorStatusType), this.sumParameter1(ActorStatusType.MDF_DOWN_PERCENT_STACK, pActorStatusType));
                                break;
                            case ATK_MTK_UP_PERCENT_INVENTORY:
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.ATK_UP_PERCENT_INVENTORY, pActorStatusType), this.sumParameter1(ActorStatusType.MTK_UP_PERCENT_INVENTORY, pActorStatusType));
                                break;
                            case DEF_MDF_UP_PERCENT_INVENTORY:
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.DEF_UP_PERCENT_INVENTORY, pActorStatusType), this.sumParameter1(ActorStatusType.MDF_UP_PERCENT_INVENTORY, pActorStatusType));
                                break;
                            case ATK_MTK_DOWN_PERCENT_INVENTORY:
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.ATK_DOWN_PERCENT_INVENTORY, pActorStatusType), this.sumParameter1(ActorStatusType.MTK_DOWN_PERCENT_INVENTORY, pActorStatusType));
                                break;
                            case DEF_MDF_DOWN_PERCENT_INVENTORY:
                                aParameter1 = Math.min(this.sumParameter1(ActorStatusType.DEF_DOWN_PERCENT_INVENTORY, pActorStatusType), this.sumParameter1(ActorStatusType.MDF_DOWN_PERCENT_INVENTORY, pActorStatusType));
                                break;
                            default:
                                aParameter1 = Integer.MIN_VALUE;
                                break;
                        }

                        // A value of MIN_VALUE here comes from the default case or from sums that
                        // hit it, and it allows.
                        if (aParameter1 != Integer.MIN_VALUE)
                        {
                            return aParameter1 < (this.mBattleActorAbstract != null ? this.mBattleActorAbstract.getGaugeLimit() : 120);
                        }
                        else
                        {
                            return true;
                        }
                    }
                    // These eleven on-or-off or no-growth ailments break out to the shared rule at
                    // the end of the method.
                    case CONFUSED_INFLICT:
                    case PRONE_INFLICT:
                    case PARALYZE_INFLICT:
                    case SEED_INFLICT:
                    case NAUSEA_INFLICT:
                    case NUMB_INFLICT:
                    case POISON_INFLICT:
                    case BERSERK_INFLICT:
                    case PLAGUE_INFLICT:
                    case BURN_INFLICT:
                    case PRESSURE_INFLICT:
                        break;
                    // addStatus always accepts these kinds, by refreshing, replacing, overwriting
                    // or stacking without a cap, so once no resist blocks them the answer is true.
                    case FROST_INFLICT:
                    case FORCED_ESCAPE_INFLICT:
                    case REDUCE_PHYSICAL_DAMAGE:
                    case REDUCE_FIRE_DAMAGE:
                    case REDUCE_WATER_DAMAGE:
                    case REDUCE_EARTH_DAMAGE:
                    case REDUCE_AIR_DAMAGE:
                    case REDUCE_DARK_DAMAGE:
                    case REDUCE_LIGHT_DAMAGE:
                    case REDUCE_NOVA_DAMAGE:
                    case ATTRACT_BEAST:
                    case ATTRACT_MONSTER:
                    case ATTRACT_VERMIN:
                    case ATTRACT_ORCISH:
                    case ATTRACT_LIZARD:
                    case ATTRACT_CONSTRUCT:
                    case ATTRACT_UNDEAD:
                    case ATTRACT_DEMON:
                    case ATTRACT_FAIRY:
                    case ATTRACT_DRAGON:
                    case INCREASE_ITEM_PROFICIENCY_LEARNING:
                    case BURN_RESIST:
                    case POISON_RESIST:
                    case PLAGUE_RESIST:
                    case FROST_RESIST:
                    case CONFUSED_RESIST:
                    case BERSERK_RESIST:
                    case PRONE_RESIST:
                    case PARALYZE_RESIST:
                    case BLEED_RESIST:
                    case NUMB_RESIST:
                    case NAUSEA_RESIST:
                    case HEAT_STROKE_RESIST:
                    case ATTRACT:
                    case ATTRACT_UNIQUE:
                    case REPEL:
                        return true;
                    // Bleed is refused when 4 ailments are already held, or once it sits at its
                    // cap of 40. An existing bleed counts toward those 4, so with three other
                    // ailments also held, bleed cannot grow further.
                    case BLEED_INFLICT:
                    {
                        final ActorStatus aActorStatus = this.findStatus(pActorStatusType);
                        return this.countInflictStatuses() < 4 && (aActorStatus == null || aActorStatus.parameter1 != 40);
                    }
                    // The same rule for heat stroke with its cap of 48.
                    case HEAT_STROKE_INFLICT:
                    {
                        final ActorStatus aActorStatus = this.findStatus(pActorStatusType);
                        return this.countInflictStatuses() < 4 && (aActorStatus == null || aActorStatus.parameter1 != 48);
                    }
                    case ATK_MTK_DOWN_RESET:
                    case DEF_MDF_DOWN_RESET:
                    case ATK_DEF_MTK_MDF_DOWN_RESET:
                    {
                        // Each sum also includes entries of the reset kind itself. A reset is
                        // worth applying only if some targeted down stack holds more than 0.
                        final int aAtk = this.sumParameter1(ActorStatusType.ATK_DOWN_PERCENT_STACK, pActorStatusType);
                        final int aDef = this.sumParameter1(ActorStatusType.DEF_DOWN_PERCENT_STACK, pActorStatusType);
                        final int aMtk = this.sumParameter1(ActorStatusType.MTK_DOWN_PERCENT_STACK, pActorStatusType);
                        final int aMdf = this.sumParameter1(ActorStatusType.MDF_DOWN_PERCENT_STACK, pActorStatusType);
                        switch (pActorStatusType)
                        {
                            case ATK_MTK_DOWN_RESET:
                                return aAtk > 0 || aMtk > 0;
                            case DEF_MDF_DOWN_RESET:
                                return aDef > 0 || aMdf > 0;
                            case ATK_DEF_MTK_MDF_DOWN_RESET:
                                return aAtk > 0 || aDef > 0 || aMtk > 0 || aMdf > 0;
                            default:
                                break;
                        }
                        break;
                    }
                    case ATK_UP_RESET:
                    case DEF_UP_RESET:
                    case MTK_UP_RESET:
                    case MDF_UP_RESET:
                    case ATK_DEF_UP_RESET:
                    case MTK_MDF_UP_RESET:
                    case ATK_DEF_MTK_MDF_UP_RESET:
                    {
                        // The same rule for up resets: true only when a targeted up stack is above
                        // 0. For example, ATK_DEF_UP_RESET with ATK at 0 and DEF at 10 is allowed.
                        final int aAtk = this.sumParameter1(ActorStatusType.ATK_UP_PERCENT_STACK, pActorStatusType);
                        final int aDef = this.sumParameter1(ActorStatusType.DEF_UP_PERCENT_STACK, pActorStatusType);
                        final int aMtk = this.sumParameter1(ActorStatusType.MTK_UP_PERCENT_STACK, pActorStatusType);
                        final int aMdf = this.sumParameter1(ActorStatusType.MDF_UP_PERCENT_STACK, pActorStatusType);
                        switch (pActorStatusType)
                        {
                            case ATK_UP_RESET:
                                return aAtk > 0;
                            case DEF_UP_RESET:
                                return aDef > 0;
                            case MTK_UP_RESET:
                                return aMtk > 0;
                            case MDF_UP_RESET:
                                return aMdf > 0;
                            case ATK_DEF_UP_RESET:
                                return aAtk > 0 || aDef > 0;
                            case MTK_MDF_UP_RESET:
                                return aMtk > 0 || aMdf > 0;
                            case ATK_DEF_MTK_MDF_UP_RESET:
                                return aAtk > 0 || aDef > 0 || aMtk > 0 || aMdf > 0;
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        // WEAK_ kinds, INCREASE_DAMAGE_ kinds, the *_DOWN_RESIST kinds, the
                        // elemental ATTRACT_ kinds and every kind listed after
                        // INCREASE_ITEM_PROFICIENCY_LEARNING end here as refused.
                        return false;
                }
                // Shared rule for the eleven on-or-off ailments: fewer than 4 ailments held and
                // none of this kind yet. Burn, poison, bleed and frost held makes 4 and refuses; a
                // held forced escape does not count toward this.
                return this.countInflictStatuses() < 4 && this.findStatus(pActorStatusType) == null;
            }
            // Reached only when a resist for the kind is held.
            return false;
        }

        /**
         * Items are compared by reference. A null argument finds any entry that has no item.
         */
        public final boolean hasStatusFromInventory(final InventoryType pInventoryType)
        {
            boolean isFound = false;
            for (int i = 0; i < this.mActorStatusList.size() && !isFound; i++)
                if (this.mActorStatusList.get(i).inventoryType == pInventoryType)
                    isFound = true;
            return isFound;
        }

        /**
         * Ailments and down stacks count. The *_DOWN_PERCENT_INVENTORY kinds are not in
         * NEGATIVE_STATUS_LIST and do not.
         */
        public final boolean hasNegativeStatus()
        {
            for (final ActorStatus aActorStatus : this.mActorStatusList)
                if (Arrays.asList(ActorStatusType.NEGATIVE_STATUS_LIST).contains(aActorStatus.actorStatusType))
                    return true;
            return false;
        }

        /**
         * Removes the statuses of the given types. Filter 0 removes all of them, 1 only those from equipment,
         * 2 only those not from equipment; any other filter removes nothing.
         */
        public final boolean removeStatusesOfTypes(final int pFilteredBy, final ActorStatusType... pActorStatusTypes)
        {
            // Walks from the end and removes through removeStatusAt, so each removal fires
            // onStatusRemoved and runs the item bookkeeping. Returns true if at least one entry
            // was removed.
            boolean aResult = false;
            for (int i = this.mActorStatusList.size() - 1; i >= 0; i--)
            {
                final ActorStatus aActorStatus = this.mActorStatusList.get(i);
                if (Arrays.asList(pActorStatusTypes).contains(aActorStatus.actorStatusType))
                {
                    switch (pFilteredBy)
                    {
                        case 0:
                            break;
                        case 1:
                            if (aActorStatus.inventoryType == null || !aActorStatus.inventoryType.isEquipment())
                                continue;
                            break;
                        case 2:
                            if (aActorStatus.inventoryType != null && aActorStatus.inventoryType.isEquipment())
                                continue;
                            break;
                        default:
                            // continue keeps this entry and moves on to the next index.
                            continue;
                    }
                    // Reached for filter 0, or for filters 1 and 2 when the entry's source passed
                    // the check above.
                    this.removeStatusAt(i);
                    aResult = true;
                }
            }
            return aResult;
        }

        /**
         * Two passes with filter 0, so equipment-sourced entries go as well. The first pass takes
         * the fourteen ailments in INFLICT_STATUS; FORCED_ESCAPE_INFLICT is not among them and
         * stays. Resists, affinities, element resists, damage reductions and attract effects
         * survive both passes.
         */
        public final void clearInflictAndStatStatuses()
        {
            this.removeStatusesOfTypes(0,
                    ActorStatusType.BURN_INFLICT,
                    ActorStatusType.POISON_INFLICT,
                    ActorStatusType.PLAGUE_INFLICT,
                    ActorStatusType.FROST_INFLICT,
                    ActorStatusType.PARALYZE_INFLICT,
                    ActorStatusType.PRONE_INFLICT,
                    ActorStatusType.CONFUSED_INFLICT,
                    ActorStatusType.BERSERK_INFLICT,
                    ActorStatusType.NUMB_INFLICT,
                    ActorStatusType.BLEED_INFLICT,
                    ActorStatusType.NAUSEA_INFLICT,
                    ActorStatusType.HEAT_STROKE_INFLICT,
                    ActorStatusType.SEED_INFLICT,
                    ActorStatusType.PRESSURE_INFLICT
            );

            // The second pass covers every ATK, DEF, MTK, MDF, SPD and LUK kind, stack and
            // inventory, up and down, combined kinds included.
            this.removeStatusesOfTypes(0,
                    ActorStatusType.ATK_UP_PERCENT_STACK,
                    ActorStatusType.ATK_DOWN_PERCENT_STACK,
                    ActorStatusType.DEF_UP_PERCENT_STACK,
                    ActorStatusType.DEF_DOWN_PERCENT_STACK,
                    ActorStatusType.MTK_UP_PERCENT_STACK,
                    ActorStatusType.MTK_DOWN_PERCENT_STACK,
                    ActorStatusType.MDF_UP_PERCENT_STACK,
                    ActorStatusType.MDF_DOWN_PERCENT_STACK,
                    ActorStatusType.SPD_UP_PERCENT_STACK,
                    ActorStatusType.SPD_DOWN_PERCENT_STACK,
                    ActorStatusType.LUK_UP_PERCENT_STACK,
                    ActorStatusType.LUK_DOWN_PERCENT_STACK,
                    ActorStatusType.ATK_MTK_UP_PERCENT_STACK,
                    ActorStatusType.ATK_MTK_DOWN_PERCENT_STACK,
                    ActorStatusType.DEF_MDF_UP_PERCENT_STACK,
                    ActorStatusType.DEF_MDF_DOWN_PERCENT_STACK,
                    ActorStatusType.ATK_UP_PERCENT_INVENTORY,
                    ActorStatusType.ATK_DOWN_PERCENT_INVENTORY,
                    ActorStatusType.DEF_UP_PERCENT_INVENTORY,
                    ActorStatusType.DEF_DOWN_PERCENT_INVENTORY,
                    ActorStatusType.MTK_UP_PERCENT_INVENTORY,
                    ActorStatusType.MTK_DOWN_PERCENT_INVENTORY,
                    ActorStatusType.MDF_UP_PERCENT_INVENTORY,
                    ActorStatusType.MDF_DOWN_PERCENT_INVENTORY,
                    ActorStatusType.SPD_UP_PERCENT_INVENTORY,
                    ActorStatusType.SPD_DOWN_PERCENT_INVENTORY,
                    ActorStatusType.LUK_UP_PERCENT_INVENTORY,
                    ActorStatusType.LUK_DOWN_PERCENT_INVENTORY,
                    ActorStatusType.ATK_MTK_UP_PERCENT_INVENTORY,
                    ActorStatusType.ATK_MTK_DOWN_PERCENT_INVENTORY,
                    ActorStatusType.DEF_MDF_UP_PERCENT_INVENTORY,
                    ActorStatusType.DEF_MDF_DOWN_PERCENT_INVENTORY
            );
        }

        /**
         * Re-sorts in place with the comparator ActorStatusComparator(3). Most paths that append
         * or remove entries call this; in-place merges do not.
         */
        public final void sortStatusList()
        {
            Collections.sort(this.mActorStatusList, new ActorStatusComparator(3));
        }

        /** Brings the actor's status display up to date (EffectCallbacks, before a turn starts). */
        public final void refresh()
        {
            // Sorting comes first so that the listener sees the list in order.
            this.sortStatusList();
            this.onStatusChanged();
        }

        /**
         * Called after addStatus adds or changes an entry, and by refresh.
         */
        public abstract void onStatusChanged();

        /**
         * Called once per removed entry: after the removal in removeStatusAt, but before each
         * removal during eviction in trackInventoryType.
         */
        public abstract void onStatusRemoved();

        // What an actor's statuses allow (the doll overrides them): debuffs may be cleared, and no
        // immunity by default.
        public boolean clearDebuff()
        {
            return true;
        }

        public boolean hasBurnImmunity()
        {
            return false;
        }

        public boolean hasWeaknessImmunity()
        {
            return false;
        }

        public boolean hasPoisonImmunity()
        {
            return false;
        }

        public boolean hasFreezeImmunity()
        {
            return false;
        }

        public boolean hasStunImmunity()
        {
            return false;
        }

        /**
         * Called when an evicted item's statuses are dropped from the rolling list. Also called,
         * when there is no battle actor, as the last status of an item goes and that status has a
         * duration isExistOutsideBattle accepts.
         */
        public abstract void onInventoryTypeExpired(InventoryType pExpiredInventoryType);
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Enums">
        public enum ActorStatusType
        {
            /**
             * The first fifteen kinds are the ailments that addStatus handles one by one. All of
             * them except FORCED_ESCAPE_INFLICT are in INFLICT_STATUS.
             */
            BURN_INFLICT,
            POISON_INFLICT,
            PLAGUE_INFLICT,
            FROST_INFLICT,
            CONFUSED_INFLICT,
            BERSERK_INFLICT,
            PRONE_INFLICT,
            PARALYZE_INFLICT,
            BLEED_INFLICT,
            NUMB_INFLICT,
            NAUSEA_INFLICT,
            HEAT_STROKE_INFLICT,
            FORCED_ESCAPE_INFLICT,
            SEED_INFLICT,
            PRESSURE_INFLICT,
            /**
             * Each of these twelve resists blocks its ailment through getActorStatusTypeResist
             * and, when added, sweeps that ailment away through getActorStatusTypeToRemove.
             */
            BURN_RESIST,
            POISON_RESIST,
            PLAGUE_RESIST,
            FROST_RESIST,
            CONFUSED_RESIST,
            BERSERK_RESIST,
            PRONE_RESIST,
            PARALYZE_RESIST,
            BLEED_RESIST,
            NUMB_RESIST,
            NAUSEA_RESIST,
            HEAT_STROKE_RESIST,
            /**
             * Up stacks share a cap with the matching *_INVENTORY kind. addStatus splits the
             * ATK_MTK and DEF_MDF ones into two single-stat entries.
             */
            ATK_UP_PERCENT_STACK,
            DEF_UP_PERCENT_STACK,
            MTK_UP_PERCENT_STACK,
            MDF_UP_PERCENT_STACK,
            LUK_UP_PERCENT_STACK,
            SPD_UP_PERCENT_STACK,
            ATK_MTK_UP_PERCENT_STACK,
            DEF_MDF_UP_PERCENT_STACK,
            /**
             * Reset kinds only remove STACK entries; addStatus never stores them.
             */
            ATK_UP_RESET,
            DEF_UP_RESET,
            MTK_UP_RESET,
            MDF_UP_RESET,
            ATK_DEF_UP_RESET,
            MTK_MDF_UP_RESET,
            ATK_DEF_MTK_MDF_UP_RESET,
            ATK_MTK_DOWN_RESET,
            DEF_MDF_DOWN_RESET,
            ATK_DEF_MTK_MDF_DOWN_RESET,
            /**
             * A down stack is blocked by its *_DOWN_RESIST unless applied from equipment, and is
             * swept when that resist is added.
             */
            ATK_DOWN_PERCENT_STACK,
            DEF_DOWN_PERCENT_STACK,
            MTK_DOWN_PERCENT_STACK,
            MDF_DOWN_PERCENT_STACK,
            LUK_DOWN_PERCENT_STACK,
            SPD_DOWN_PERCENT_STACK,
            ATK_MTK_DOWN_PERCENT_STACK,
            DEF_MDF_DOWN_PERCENT_STACK,
            /**
             * Inventory kinds share the cap with their STACK pair but match by exact item. A
             * repeat from the same item keeps its amount and only refreshes the counter.
             */
            ATK_UP_PERCENT_INVENTORY,
            DEF_UP_PERCENT_INVENTORY,
            MTK_UP_PERCENT_INVENTORY,
            MDF_UP_PERCENT_INVENTORY,
            LUK_UP_PERCENT_INVENTORY,
            SPD_UP_PERCENT_INVENTORY,
            ATK_MTK_UP_PERCENT_INVENTORY,
            DEF_MDF_UP_PERCENT_INVENTORY,
            ATK_DOWN_PERCENT_INVENTORY,
            DEF_DOWN_PERCENT_INVENTORY,
            MTK_DOWN_PERCENT_INVENTORY,
            MDF_DOWN_PERCENT_INVENTORY,
            LUK_DOWN_PERCENT_INVENTORY,
            SPD_DOWN_PERCENT_INVENTORY,
            ATK_MTK_DOWN_PERCENT_INVENTORY,
            DEF_MDF_DOWN_PERCENT_INVENTORY,
            /**
             * Element affinities and element resists are each capped alone at the gauge limit; a
             * repeat only refreshes the counter.
             */
            AFFINITY_FIRE,
            AFFINITY_WATER,
            AFFINITY_EARTH,
            AFFINITY_WIND,
            AFFINITY_DARK,
            AFFINITY_HOLY,
            AFFINITY_NOVA,
            RESIST_PHYSICAL,
            RESIST_FIRE,
            RESIST_WATER,
            RESIST_EARTH,
            RESIST_WIND,
            RESIST_DARK,
            RESIST_HOLY,
            RESIST_NOVA,
            /**
             * WEAK_ kinds reach the default stacking rule in addStatus and are refused by
             * canApplyStatus.
             */
            WEAK_PHYSICAL,
            WEAK_FIRE,
            WEAK_WATER,
            WEAK_EARTH,
            WEAK_WIND,
            WEAK_DARK,
            WEAK_HOLY,
            WEAK_NOVA,
            /**
             * Damage reductions: a repeat with the same duration overwrites the amount instead of
             * adding to it.
             */
            REDUCE_PHYSICAL_DAMAGE,
            REDUCE_FIRE_DAMAGE,
            REDUCE_WATER_DAMAGE,
            REDUCE_EARTH_DAMAGE,
            REDUCE_AIR_DAMAGE,
            REDUCE_DARK_DAMAGE,
            REDUCE_LIGHT_DAMAGE,
            REDUCE_NOVA_DAMAGE,
            /**
             * Down resists refuse the matching single down stack, and the combined one through
             * either of its two resists, and sweep existing non-equipment stacks of that stat when
             * added.
             */
            ATK_DOWN_RESIST,
            DEF_DOWN_RESIST,
            MATK_DOWN_RESIST,
            MDEF_DOWN_RESIST,
            LUK_DOWN_RESIST,
            SPD_DOWN_RESIST,
            /**
             * ATTRACT, ATTRACT_UNIQUE and REPEL use the default stacking rule. The creature
             * ATTRACT_ kinds that follow replace any earlier entry of the same kind.
             */
            ATTRACT,
            ATTRACT_UNIQUE,
            REPEL,
            ATTRACT_BEAST,
            ATTRACT_MONSTER,
            ATTRACT_VERMIN,
            ATTRACT_ORCISH,
            ATTRACT_LIZARD,
            ATTRACT_CONSTRUCT,
            ATTRACT_UNDEAD,
            ATTRACT_DEMON,
            ATTRACT_FAIRY,
            ATTRACT_DRAGON,
            /**
             * These elemental attract kinds fall to the default rule in addStatus and are refused
             * by canApplyStatus.
             */
            ATTRACT_FIRE,
            ATTRACT_WATER,
            ATTRACT_AIR,
            ATTRACT_EARTH,
            ATTRACT_LIGHT,
            ATTRACT_DARK,
            ATTRACT_NOVA,
            /**
             * INCREASE_DAMAGE_ kinds are in BENEFICIAL_STATUS_LIST, which gives them the 500 sort
             * weight. canApplyStatus refuses them.
             */
            INCREASE_DAMAGE_BEAST,
            INCREASE_DAMAGE_MONSTER,
            INCREASE_DAMAGE_VERMIN,
            INCREASE_DAMAGE_ORCISH,
            INCREASE_DAMAGE_LIZARD,
            INCREASE_DAMAGE_CONSTRUCT,
            INCREASE_DAMAGE_UNDEAD,
            INCREASE_DAMAGE_DEMON,
            INCREASE_DAMAGE_FAIRY,
            INCREASE_DAMAGE_DRAGON,
            /**
             * Handled like the creature attract kinds: a new entry replaces any earlier one.
             */
            INCREASE_ITEM_PROFICIENCY_LEARNING,
            // The status kinds below are the ones the battle code (BattleParameter, EnemyAbstract)
            // switches on by name; they follow the saved ones so no existing ordinal moves.
            ACCURACY_UP_PERCENT,
            /**
             * addStatus's switch names none of these kinds, so they take the default stacking rule
             * there, and canApplyStatus refuses them.
             */
            ACID,
            ALL_DOWN_PERCENT,
            ALL_UP_PERCENT,
            ATK_DEF_DOWN_PERCENT,
            ATK_DEF_UP_PERCENT,
            ATK_DOWN_2_INFLICT,
            ATK_DOWN_INFLICT,
            ATK_DOWN_PERCENT,
            ATK_MTK_DOWN_2_INFLICT,
            ATK_MTK_DOWN_INFLICT,
            ATK_MTK_UP_2_INFLICT,
            ATK_MTK_UP_INFLICT,
            ATK_UP_2_INFLICT,
            ATK_UP_INFLICT,
            ATK_UP_PERCENT,
            ATTACK_LOWEST_MAGIC,
            BLIND,
            BLINDED,
            BLIND_PERMANENT,
            BRIGHTEN,
            BURNED,
            CAT,
            CONFUSION,
            COUNTER,
            CRIPPLED,
            DARK_INFLICT,
            DEFEND,
            DEF_DOWN_2_INFLICT,
            DEF_DOWN_INFLICT,
            DEF_DOWN_PERCENT,
            DEF_MDF_DOWN_2_INFLICT,
            DEF_MDF_DOWN_INFLICT,
            DEF_MDF_UP_2_INFLICT,
            DEF_MDF_UP_INFLICT,
            DEF_UP_2_INFLICT,
            DEF_UP_INFLICT,
            DEF_UP_PERCENT,
            DISPEL_RESET_ALL_ATK_DEBUFF_INFLICT,
            DISPEL_RESET_ALL_ATK_MTK_BUFF_INFLICT,
            DISPEL_RESET_ALL_BUFF_INFLICT,
            DISPEL_RESET_ALL_DEBUFF_INFLICT,
            DISPEL_RESET_ALL_DEF_DEBUFF_INFLICT,
            DISPEL_RESET_ALL_DEF_MDF_BUFF_INFLICT,
            DISPEL_RESET_ALL_FRIENDLY_BUFF_INFLICT,
            DISPEL_RESET_ALL_RESIST_INFLICT,
            DISPEL_RESET_ALL_SHIELD_INFLICT,
            EARTH_INFLICT,
            ENEMY_ACCURACY_DOWN_PERCENT,
            EVADE_KILL,
            FIRE_INFLICT,
            FLAMMABLE,
            FROZEN,
            HASTE,
            HOLY_INFLICT,
            HOT,
            HP_DRAIN,
            MAG_MDF_DOWN_PERCENT,
            MAG_MDF_UP_PERCENT,
            MANA_DRAIN,
            MDF_DOWN_2_INFLICT,
            MDF_DOWN_INFLICT,
            MDF_DOWN_PERCENT,
            MDF_UP_2_INFLICT,
            MDF_UP_INFLICT,
            MDF_UP_PERCENT,
            MTK_DOWN_2_INFLICT,
            MTK_DOWN_INFLICT,
            MTK_DOWN_PERCENT,
            MTK_UP_2_INFLICT,
            MTK_UP_INFLICT,
            MTK_UP_PERCENT,
            MUSIC,
            NO_ESCAPE,
            NO_HEAL,
            NO_SPEED,
            PARALYZE,
            PETRIFY,
            PHYSICAL_INFLICT,
            POISON,
            REFILL_GAUGE,
            RESET_RESIST_ALL_INFLICT,
            RESIST_BEAST_INFLICT,
            RESIST_CONSTRUCT_INFLICT,
            RESIST_DEMON_INFLICT,
            RESIST_DRAGON_INFLICT,
            RESIST_FAIRY_INFLICT,
            RESIST_LIZARD_INFLICT,
            RESIST_MONSTER_INFLICT,
            RESIST_ORCISH_INFLICT,
            RESIST_UNDEAD_INFLICT,
            RESIST_VERMIN_INFLICT,
            RETALIATE,
            SHIELD_DARK_INFLICT,
            SHIELD_EARTH_INFLICT,
            SHIELD_FIRE_INFLICT,
            SHIELD_HOLY_INFLICT,
            SHIELD_NOVA_INFLICT,
            SHIELD_PHYSICAL_INFLICT,
            SHIELD_WATER_INFLICT,
            SHIELD_WIND_INFLICT,
            SHOPKEEPER_CALLED,
            SLEEP,
            SPEED_DOWN,
            STAGGER,
            VIRAL_INFLICT,
            WATER_INFLICT,
            WIND_INFLICT,
            ;

            /**
             * The fourteen ailments counted by countInflictStatuses and weighted 300 in
             * getSortValue. It is the same set getActorStatusListText shows by name alone;
             * FORCED_ESCAPE_INFLICT is left out.
             */
            public static final ActorStatusType[] INFLICT_STATUS = {
                    BURN_INFLICT,
                    POISON_INFLICT,
                    PLAGUE_INFLICT,
                    FROST_INFLICT,
                    CONFUSED_INFLICT,
                    BERSERK_INFLICT,
                    PRONE_INFLICT,
                    PARALYZE_INFLICT,
                    BLEED_INFLICT,
                    NUMB_INFLICT,
                    NAUSEA_INFLICT,
                    HEAT_STROKE_INFLICT,
                    SEED_INFLICT,
                    PRESSURE_INFLICT
            };

            /**
             * The same twelve ailment resists as above; getSortValue weights them 500.
             */
            public static final ActorStatusType[] RESIST_STATUS = {
                    BURN_RESIST,
                    POISON_RESIST,
                    PLAGUE_RESIST,
                    FROST_RESIST,
                    CONFUSED_RESIST,
                    BERSERK_RESIST,
                    PRONE_RESIST,
                    PARALYZE_RESIST,
                    BLEED_RESIST,
                    NUMB_RESIST,
                    NAUSEA_RESIST,
                    HEAT_STROKE_RESIST
            };

            /**
             * Six down resists and seven WEAK_ element kinds.
             */
            public static final ActorStatusType[] RESIST_NEGATIVE_STAT_ALTER = {
                    ATK_DOWN_RESIST,
                    DEF_DOWN_RESIST,
                    MATK_DOWN_RESIST,
                    MDEF_DOWN_RESIST,
                    LUK_DOWN_RESIST,
                    SPD_DOWN_RESIST,
                    WEAK_FIRE,
                    WEAK_WATER,
                    WEAK_EARTH,
                    WEAK_WIND,
                    WEAK_DARK,
                    WEAK_HOLY,
                    WEAK_NOVA
            };

            /**
             * Ailment resists, up stat kinds, INCREASE_DAMAGE_ kinds, affinities and element
             * resists; getSortValue gives each of these 500.
             */
            public static final ActorStatusType[] BENEFICIAL_STATUS_LIST = {
                    BURN_RESIST,
                    PLAGUE_RESIST,
                    POISON_RESIST,
                    FROST_RESIST,
                    CONFUSED_RESIST,
                    BERSERK_RESIST,
                    PRONE_RESIST,
                    PARALYZE_RESIST,
                    BLEED_RESIST,
                    NUMB_RESIST,
                    NAUSEA_RESIST,
                    HEAT_STROKE_RESIST,
                    ATK_UP_PERCENT_STACK,
                    DEF_UP_PERCENT_STACK,
                    MTK_UP_PERCENT_STACK,
                    MDF_UP_PERCENT_STACK,
                    SPD_UP_PERCENT_STACK,
                    LUK_UP_PERCENT_STACK,
                    ATK_MTK_UP_PERCENT_STACK,
                    DEF_MDF_UP_PERCENT_STACK,
                    ATK_UP_PERCENT_INVENTORY,
                    DEF_UP_PERCENT_INVENTORY,
                    MTK_UP_PERCENT_INVENTORY,
                    MDF_UP_PERCENT_INVENTORY,
                    SPD_UP_PERCENT_INVENTORY,
                    LUK_UP_PERCENT_INVENTORY,
                    ATK_MTK_UP_PERCENT_INVENTORY,
                    DEF_MDF_UP_PERCENT_INVENTORY,
                    INCREASE_DAMAGE_BEAST,
                    INCREASE_DAMAGE_MONSTER,
                    INCREASE_DAMAGE_VERMIN,
                    INCREASE_DAMAGE_ORCISH,
                    INCREASE_DAMAGE_LIZARD,
                    INCREASE_DAMAGE_CONSTRUCT,
                    INCREASE_DAMAGE_UNDEAD,
                    INCREASE_DAMAGE_DEMON,
                    INCREASE_DAMAGE_FAIRY,
                    INCREASE_DAMAGE_DRAGON,
                    AFFINITY_FIRE,
                    AFFINITY_WATER,
                    AFFINITY_EARTH,
                    AFFINITY_WIND,
                    AFFINITY_DARK,
                    AFFINITY_HOLY,
                    AFFINITY_NOVA,
                    RESIST_PHYSICAL,
                    RESIST_FIRE,
                    RESIST_WATER,
                    RESIST_EARTH,
                    RESIST_WIND,
                    RESIST_DARK,
                    RESIST_HOLY,
                    RESIST_NOVA
            };

            /**
             * Ailments and down stacks. This array drives hasNegativeStatus and the 300 sort
             * weight; kinds already in the 500 group never reach that test.
             */
            public static final ActorStatusType[] NEGATIVE_STATUS_LIST = {
                    BURN_INFLICT,
                    PLAGUE_INFLICT,
                    POISON_INFLICT,
                    FROST_INFLICT,
                    CONFUSED_INFLICT,
                    BERSERK_INFLICT,
                    PRONE_INFLICT,
                    PARALYZE_INFLICT,
                    BLEED_INFLICT,
                    NUMB_INFLICT,
                    NAUSEA_INFLICT,
                    HEAT_STROKE_INFLICT,
                    SEED_INFLICT,
                    PRESSURE_INFLICT,
                    ATK_DOWN_PERCENT_STACK,
                    DEF_DOWN_PERCENT_STACK,
                    MTK_DOWN_PERCENT_STACK,
                    MDF_DOWN_PERCENT_STACK,
                    SPD_DOWN_PERCENT_STACK,
                    LUK_DOWN_PERCENT_STACK,
                    ATK_MTK_DOWN_PERCENT_STACK,
                    DEF_MDF_DOWN_PERCENT_STACK
            };

            /**
             * Attract, repel and proficiency kinds. None of them is in the arrays getSortValue
             * checks, so they add no weight there.
             */
            public static final ActorStatusType[] NEUTRAL_STATUS_LIST = {
                    REPEL,
                    ATTRACT,
                    ATTRACT_UNIQUE,
                    ATTRACT_BEAST,
                    ATTRACT_MONSTER,
                    ATTRACT_VERMIN,
                    ATTRACT_ORCISH,
                    ATTRACT_LIZARD,
                    ATTRACT_CONSTRUCT,
                    ATTRACT_UNDEAD,
                    ATTRACT_DEMON,
                    ATTRACT_FAIRY,
                    ATTRACT_DRAGON,
                    ATTRACT_FIRE,
                    ATTRACT_WATER,
                    ATTRACT_AIR,
                    ATTRACT_EARTH,
                    ATTRACT_LIGHT,
                    ATTRACT_DARK,
                    ATTRACT_NOVA,
                    INCREASE_ITEM_PROFICIENCY_LEARNING
            };

            /**
             * Maps an ailment or a down stack to the resists that block it; a combined down stack
             * is blocked by either of two. SEED, PRESSURE and FORCED_ESCAPE ailments, and every
             * non-down kind, give null, which means nothing blocks them. A new array is built on
             * each call.
             */
            public static ActorStatusType[] getActorStatusTypeResist(final ActorStatusType pActorStatusType)
            {
                switch (pActorStatusType)
                {
                    case ATK_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{ActorStatusType.ATK_DOWN_RESIST};
                    case DEF_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{ActorStatusType.DEF_DOWN_RESIST};
                    case MTK_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{ActorStatusType.MATK_DOWN_RESIST};
                    case MDF_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{ActorStatusType.MDEF_DOWN_RESIST};
                    case LUK_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{ActorStatusType.LUK_DOWN_RESIST};
                    case SPD_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{ActorStatusType.SPD_DOWN_RESIST};
                    case ATK_MTK_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{
                                ActorStatusType.ATK_DOWN_RESIST,
                                ActorStatusType.MATK_DOWN_RESIST
                        };
                    case DEF_MDF_DOWN_PERCENT_STACK:
                        return new ActorStatusType[]{
                                ActorStatusType.DEF_DOWN_RESIST,
                                ActorStatusType.MDEF_DOWN_RESIST
                        };
                    case BURN_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.BURN_RESIST};
                    case CONFUSED_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.CONFUSED_RESIST};
                    case PRONE_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.PRONE_RESIST};
                    case PARALYZE_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.PARALYZE_RESIST};
                    case POISON_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.POISON_RESIST};
                    case PLAGUE_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.PLAGUE_RESIST};
                    case NAUSEA_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.NAUSEA_RESIST};
                    case HEAT_STROKE_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.HEAT_STROKE_RESIST};
                    case BLEED_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.BLEED_RESIST};
                    case NUMB_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.NUMB_RESIST};
                    case FROST_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.FROST_RESIST};
                    case BERSERK_INFLICT:
                        return new ActorStatusType[]{ActorStatusType.BERSERK_RESIST};
                    default:
                        return null;
                }
            }

            /**
             * The reverse map: a resist kind to the entries it sweeps away when added. Each entry
             * names one ailment or one single-stat down stack, so INVENTORY down kinds are never
             * swept.
             */
            public static ActorStatusType[] getActorStatusTypeToRemove(final ActorStatusType pActorStatusType)
            {
                switch (pActorStatusType)
                {
                    case BURN_RESIST:
                        return new ActorStatusType[]{ActorStatusType.BURN_INFLICT};
                    case POISON_RESIST:
                        return new ActorStatusType[]{ActorStatusType.POISON_INFLICT};
                    case PLAGUE_RESIST:
                        return new ActorStatusType[]{ActorStatusType.PLAGUE_INFLICT};
                    case BLEED_RESIST:
                        return new ActorStatusType[]{ActorStatusType.BLEED_INFLICT};
                    case FROST_RESIST:
                        return new ActorStatusType[]{ActorStatusType.FROST_INFLICT};
                    case CONFUSED_RESIST:
                        return new ActorStatusType[]{ActorStatusType.CONFUSED_INFLICT};
                    case BERSERK_RESIST:
                        return new ActorStatusType[]{ActorStatusType.BERSERK_INFLICT};
                    case PRONE_RESIST:
                        return new ActorStatusType[]{ActorStatusType.PRONE_INFLICT};
                    case PARALYZE_RESIST:
                        return new ActorStatusType[]{ActorStatusType.PARALYZE_INFLICT};
                    case NUMB_RESIST:
                        return new ActorStatusType[]{ActorStatusType.NUMB_INFLICT};
                    case NAUSEA_RESIST:
                        return new ActorStatusType[]{ActorStatusType.NAUSEA_INFLICT};
                    case HEAT_STROKE_RESIST:
                        return new ActorStatusType[]{ActorStatusType.HEAT_STROKE_INFLICT};
                    case ATK_DOWN_RESIST:
                        return new ActorStatusType[]{ActorStatusType.ATK_DOWN_PERCENT_STACK};
                    case DEF_DOWN_RESIST:
                        return new ActorStatusType[]{ActorStatusType.DEF_DOWN_PERCENT_STACK};
                    case MATK_DOWN_RESIST:
                        return new ActorStatusType[]{ActorStatusType.MTK_DOWN_PERCENT_STACK};
                    case MDEF_DOWN_RESIST:
                        return new ActorStatusType[]{ActorStatusType.MDF_DOWN_PERCENT_STACK};
                    case LUK_DOWN_RESIST:
                        return new ActorStatusType[]{ActorStatusType.LUK_DOWN_PERCENT_STACK};
                    case SPD_DOWN_RESIST:
                        return new ActorStatusType[]{ActorStatusType.SPD_DOWN_PERCENT_STACK};
                    default:
                        return null;
                }
            }
        }

        /**
         * Sets how long an entry lives and which method ends it. TURN ends through endTurnStatuses
         * or at battle end, BATTLE_ONE at battle end, BATTLE_MULTIPLE after its counter of
         * battles, STEP through tickStepStatuses and FLOOR through removeFloorStatuses. None of
         * these methods ends a DUNGEON entry.
         */
        public enum ActorStatusDurationType
        {
            TURN,
            BATTLE_ONE,
            BATTLE_MULTIPLE,
            STEP,
            FLOOR,
            DUNGEON;

            /**
             * True for the durations endBattleStatuses may leave in place. removeStatusAt uses it
             * to decide whether an item's expiry is reported.
             */
            public boolean isExistOutsideBattle()
            {
                switch (this)
                {
                    case BATTLE_MULTIPLE:
                    case STEP:
                    case FLOOR:
                    case DUNGEON:
                        return true;
                    default:
                        return false;
                }
            }
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Inner Class">
        @Keep
        public static class ActorStatus implements Serializable
        {
            // <editor-fold defaultstate="collapsed" desc="Variables">
            private static final long serialVersionUID = 6035767177890599629L;
            /**
             * Fixed at creation, along with the duration, so changing either one means replacing
             * the entry.
             */
            public final ActorStatusType actorStatusType;
            public final ActorStatusDurationType actorStatusDurationType;
            /**
             * The amount: stack size, cap share or points. Integer.MIN_VALUE when the kind has
             * none. Merges and setStackValue change it in place.
             */
            public int parameter1;
            /**
             * Remaining turns, steps or battles for the counting durations; 1 or Integer.MIN_VALUE
             * for ailments added without a count.
             */
            public int counter;
            /**
             * The item the entry came from, or null, matched by reference. An equipment source
             * keeps the entry out of the resist sweep in addStatus.
             */
            public InventoryType inventoryType;
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="Constructor">
            public ActorStatus(final ActorStatusType pActorStatusType, final ActorStatusDurationType pActorStatusDurationType, final int pCounter, final int pParameter1, final InventoryType pInventoryType)
            {
                // The counter comes before parameter1 in the argument list, the reverse of
                // addStatus's order.
                this.actorStatusType = pActorStatusType;
                this.actorStatusDurationType = pActorStatusDurationType;
                this.parameter1 = pParameter1;
                this.counter = pCounter;
                this.inventoryType = pInventoryType;
            }
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="Methods">

            /**
             * Get status type significance for sorting.
             */
            public final int getSortValue()
            {
                // The equipment source sets the base: ARMOR 14000, WEAPON 13000, BOOTS 12000,
                // ACCESSORY 11000, other categories 0. Then 500 is added for resists and
                // beneficial kinds, or else 300 for ailments and negative kinds. A weapon's ATK_UP
                // stack scores 13500, a plain poison 300, and an attract effect with no equipment
                // 0.
                int aResult = 0;
                if (this.inventoryType != null && this.inventoryType.isEquipment())
                {
                    // Only equipment items reach this switch; entries from non-equipment items
                    // start from 0 like those with no item.
                    switch (this.inventoryType.inventoryCategory)
                    {
                        case WEAPON:
                            aResult += 13000;
                            break;
                        case ARMOR:
                            aResult += 14000;
                            break;
                        case BOOTS:
                            aResult += 12000;
                            break;
                        case ACCESSORY:
                            aResult += 11000;
                            break;
                        default:
                            aResult += 0;
                            break;
                    }
                }
                // The beneficial test runs first, so a kind in both groups would get 500 and never
                // 300.
                if (Arrays.asList(ActorStatusType.RESIST_STATUS).contains(actorStatusType)
                        || Arrays.asList(ActorStatusType.BENEFICIAL_STATUS_LIST).contains(actorStatusType))
                    aResult += 500;
                else if (Arrays.asList(ActorStatusType.INFLICT_STATUS).contains(actorStatusType)
                        || Arrays.asList(ActorStatusType.NEGATIVE_STATUS_LIST).contains(actorStatusType))
                    aResult += 300;
                return aResult;
            }

            /**
             * Builds the display line from string resources named after the enum constants.
             * Ailments show only their name. Other kinds put the amount into actor_status_<KIND>,
             * append actor_status_duration_<DURATION> with the counter, add the item name on its
             * own line when there is an item, and end with a period.
             */
            public String getActorStatusListText()
            {
                switch (actorStatusType)
                {
                    case SEED_INFLICT:
                    case PRESSURE_INFLICT:
                    case CONFUSED_INFLICT:
                    case BURN_INFLICT:
                    case PRONE_INFLICT:
                    case PARALYZE_INFLICT:
                    case PLAGUE_INFLICT:
                    case POISON_INFLICT:
                    case NAUSEA_INFLICT:
                    case HEAT_STROKE_INFLICT:
                    case BLEED_INFLICT:
                    case NUMB_INFLICT:
                    case FROST_INFLICT:
                    case BERSERK_INFLICT:
                        // The fourteen ailments here match INFLICT_STATUS; their amount and
                        // counter are not shown.
                        return GameHelper.getStringByName("actor_status_" + actorStatusType);
                    default:
                        final String aActionStatusDetail;
                        String aFormat = "%s";
                        // The format starts as a single %s that receives the status and duration
                        // text.
                        boolean isHasInventoryType = false;
                        if (inventoryType != null)
                        {
                            isHasInventoryType = true;
                            // Adds a line break, a space, and a second %s wrapped in the
                            // CLOSE_LEFT and CLOSE_RIGHT characters for the item name.
                            aFormat += "\r\n " + SpecialCharacter.CLOSE_LEFT.getChar() + "%s" + SpecialCharacter.CLOSE_RIGHT.getChar();
                        }
                        if (isHasInventoryType)
                            aFormat += ".";
                        else
                            aFormat += ".";

                        // The amount fills the kind's text and the counter fills the duration's
                        // text, and the two are joined with no separator.
                        aActionStatusDetail = String.format(GameHelper.getStringByName("actor_status_" + actorStatusType), this.parameter1).concat(String.format(GameHelper.getStringByName("actor_status_duration_" + this.actorStatusDurationType), this.counter));
                        // With no item the format has only one %s, so the empty second argument is
                        // ignored by String.format.
                        return String.format(aFormat, aActionStatusDetail,
                                this.inventoryType == null ? "" : this.inventoryType.getItemName(true));
                }
            }
            // </editor-fold>
        }
        // </editor-fold>
    }
