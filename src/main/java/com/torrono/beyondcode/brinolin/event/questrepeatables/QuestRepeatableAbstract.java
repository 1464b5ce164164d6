package com.torrono.beyondcode.brinolin.event.questrepeatables;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.QuestRandomActorPosition;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.text.GameHelper;

import app.inventory.CombinationRecipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

/**
 * Base for every repeatable quest. The constructor rolls all random content from the quest type,
 * and isValid() decides afterwards whether the roll can be used. Instances are Serializable, so
 * renaming or retyping fields affects stored quests.
 */
public abstract class QuestRepeatableAbstract implements Serializable {

    /**
     * Keep this fixed while the serialized fields stay compatible, so quests saved earlier can
     * still be read back.
     */
    private static final long serialVersionUID = -8984719473962438674L;

    /**
     * All the quest repeatable classes.
     */
    public final static String[] allQuestClassNames = {
            QuestCollectItem01.class.getName(),
            QuestCollectItem02.class.getName(),
            QuestCollectItem03.class.getName(),
            QuestCollectItem04.class.getName(),
            QuestDefeatMonster01.class.getName(),
            QuestDefeatMonster02.class.getName(),
            QuestDefeatMonster03.class.getName(),
            QuestDefeatMonster04.class.getName(),
            QuestFindActor01.class.getName(),
            QuestFindActor02.class.getName(),
            QuestFindActor03.class.getName(),
            QuestFindActor04.class.getName(),
            QuestFindActorCollectItem01.class.getName(),
            QuestFindActorCollectItem02.class.getName(),
            QuestFindActorCollectItem03.class.getName(),
            QuestFindActorCollectItem04.class.getName(),
            QuestFindActorDungeon01.class.getName(),
            QuestFindActorDungeon02.class.getName(),
            QuestFindActorDungeon03.class.getName(),
            QuestFindActorDungeonCollectItem01.class.getName(),
            QuestFindActorDungeonCollectItem02.class.getName(),
            QuestFindActorDungeonCollectItem03.class.getName(),
            QuestFindActorDungeonDefeatMonster01.class.getName(),
            QuestFindActorDungeonDefeatMonster02.class.getName(),
            QuestFindActorDungeonDefeatMonster03.class.getName(),
            QuestSellItem01.class.getName(),
            QuestSellItem02.class.getName(),
            QuestSellItem03.class.getName(),
            QuestFindItem01.class.getName(),
            QuestFindItem02.class.getName(),
            QuestFindItem03.class.getName(),
            QuestRecipe01.class.getName(),
            QuestRecipe02.class.getName(),
            QuestRecipe03.class.getName(),
            QuestSellItemRecipe01.class.getName(),
            QuestSellItemRecipe02.class.getName(),
            QuestSellItemRecipe03.class.getName(),
            QuestFindItemRecipe01.class.getName(),
            QuestFindItemRecipe02.class.getName(),
            QuestFindItemRecipe03.class.getName(),
            QuestFindItemRecipe04.class.getName()
    };

    /**
     * The quest repeatable classes that reward a recipe.
     */
    public final static String[] recipeQuestClassNames = {
            QuestRecipe01.class.getName(),
            QuestRecipe02.class.getName(),
            QuestRecipe03.class.getName(),
            QuestSellItemRecipe01.class.getName(),
            QuestSellItemRecipe02.class.getName(),
            QuestSellItemRecipe03.class.getName(),
            QuestFindItemRecipe01.class.getName(),
            QuestFindItemRecipe02.class.getName(),
            QuestFindItemRecipe03.class.getName(),
            QuestFindItemRecipe04.class.getName()
    };

    // Random position of the actor to find.
    QuestRandomActorPosition mQuestRandomActorPosition = null;

    // The actor the player has to find.
    protected ActorType mActorTypeToFind = null;

    // Color of the actor to find.
    protected Color mColorActorToFind = null;

    // Dungeon in which the actor or the item is placed.
    protected DungeonType mActorPropDungeonType = null;

    // What the player should deliver.
    protected InventoryItem mQuestInventoryItem = null;

    // What the player receives after completing quest.
    protected InventoryItem mRewardInventoryItem = null;

    // Reward recipe.
    protected InventoryType mRewardRecipeInventoryType = null;

    // What the player should defeat.
    protected EnemyType mQuestEnemyType = null;

    // Price multiplier when selling an item. It stays Float.MIN_VALUE while unset.
    protected float mParameter1 = Float.MIN_VALUE;

    // The type of quest repeatable.
    protected final QuestRandomStatus.QuestRepeatableType mQuestRepeatableType;

    // Who is asking the player to fulfill the quest.
    protected ActorType mActorTypeInquirer;

    // The number of enemies to defeat.
    protected int mQuestEnemyCounterLimit;

    /**
     * This class generates itself. It picks values at random based on the quest repeatable type provided.
     *
     * @param questRepeatableType The type of quest repeatable.
     */
    public QuestRepeatableAbstract(final QuestRandomStatus.QuestRepeatableType questRepeatableType) {
        // Set first, because every later step branches on the quest type.
        mQuestRepeatableType = questRepeatableType;

        // Pick the dungeon of the quest.
        DungeonType property = null;
        // Only the dungeon quest types fill mActorPropDungeonType. For every other type it stays
        // null, and the local value below only feeds item and enemy picks.
        switch (questRepeatableType) {
            case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
            case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
            case FIND_ACTOR_DUNGEON:
                // Choose an unlocked dungeon that has no actor placed yet.
                final DungeonParameter dungeonParameter = DungeonParameter.instance;
                final List<DungeonType> dungeonTypeList = new ArrayList<>();
                for (final DungeonType dungeonType : DungeonType.values()) {
                    if (dungeonType.isDungeonUnlocked() && dungeonType.isFindActorQuestRepeatablePossible()
                            && dungeonParameter.mActorPropDungeonType.get(dungeonType.getIndex()) == Integer.MIN_VALUE) {
                        dungeonTypeList.add(dungeonType);
                    }
                }
                // With no eligible dungeon, the field stays null. isValid() then rejects the
                // quest, because these types need a dungeon.
                if (dungeonTypeList.isEmpty()) {
                    property = null;
                } else {
                    property = (DungeonType) QuestHelper.selectFromList(dungeonTypeList, 1, 0);
                }
                mActorPropDungeonType = property;
                break;
            case FIND_ITEM_DUNGEON_RECIPE:
            case FIND_ITEM_DUNGEON:
                // Choose an unlocked dungeon that allows this kind of quest.
                final List<DungeonType> findItemDungeonTypeList = new ArrayList<>();
                for (final DungeonType dungeonType : DungeonType.values()) {
                    if (dungeonType.isDungeonUnlocked() && dungeonType.isFindItemQuestRepeatablePossible()) {
                        findItemDungeonTypeList.add(dungeonType);
                    }
                }
                if (findItemDungeonTypeList.isEmpty()) {
                    property = null;
                } else {
                    property = (DungeonType) QuestHelper.selectFromList(findItemDungeonTypeList, 1, 0);
                }
                mActorPropDungeonType = property;
                break;
        }

        // Non-dungeon quest types still draw items and enemies from some dungeon, so a random one
        // stands in. mActorPropDungeonType is not changed here, so no dungeon name is shown to the
        // player.
        if (property == null) {
            property = DungeonType.getRandomDungeonType();
        }

        // Pick a recipe category as a quest reward.
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE) {
            // A recipe reward can only come from a combination the player can still discover. If
            // there is none, the recipe type stays null, and isValid() fails for every recipe
            // quest type.
            final CombinationRecipe[] discoverableCombinations = GeneralParameter.instance.getDiscoverableCombinations();
            if (discoverableCombinations != null && discoverableCombinations.length > 0) {
                mRewardRecipeInventoryType = discoverableCombinations[CommonUtils.randomInt(0, discoverableCombinations.length - 1)].category;
            }

            // If we need to reward the user with a recipe, then generate an inventory item.
            if (mRewardRecipeInventoryType != null) {
                // Determine the amount.
                final int amount;
                // Stackable rewards come in larger batches than single items. This reward is given
                // in the recipe's own category.
                if (mRewardRecipeInventoryType.isStackable()) {
                    amount = CommonUtils.randomInt(12, 20);
                } else {
                    amount = CommonUtils.randomInt(1, 3);
                }
                // 100 is the quality given to every generated reward and sell item. Items the
                // player must hand in use Integer.MIN_VALUE, meaning any quality.
                mRewardInventoryItem = new InventoryItem(mRewardRecipeInventoryType, 100, amount);
            }
        }

        // Choose the person who asked you to fulfill the quest.
        mActorTypeInquirer = ActorType.getRandomRegularActor(null, null);
        // Fallback, so that getText() always has an inquirer to fill the [inquirer_*]
        // placeholders.
        if (mActorTypeInquirer == null) {
            mActorTypeInquirer = ActorType.MAN_01;
        }

        // Find what to search for.
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE) {
            final InventoryParameter inventoryParameter = InventoryParameter.instance;

            final InventoryType[] findItemInventoryTypeList = InventoryType.findItemInventoryTypeList;
            final InventoryType findInventoryType =
                    findItemInventoryTypeList[CommonUtils.randomInt(0, findItemInventoryTypeList.length - 1)];
            // The found item is always a single piece with quality Integer.MIN_VALUE, meaning no
            // fixed quality.
            mQuestInventoryItem = new InventoryItem(findInventoryType, Integer.MIN_VALUE, 1);
        }

        // Pick inventory item to collect and deliver to the quest actor.
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.COLLECT_ITEM
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM) {
            InventoryType inventoryType = null;
            if (property != null) {
                // The first flag is set only for the dungeon collect variant. The second flag is
                // passed as true for every collect type.
                inventoryType = property.getRandomInventoryType(
                        mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_COLLECT_ITEM,
                        true);
            }

            // Append quest item.
            if (inventoryType != null) {
                // Determine the amount.
                final int amount;
                if (inventoryType.isStackable()) {
                    amount = CommonUtils.randomInt(5, 15);
                } else {
                    amount = CommonUtils.randomInt(1, 4);
                }

                mQuestInventoryItem = new InventoryItem(inventoryType, Integer.MIN_VALUE, amount);
            }
        }

        // Recipe quests ask for one ingredient of the rewarded recipe, so the request and the
        // reward stay related. This block overwrites any quest item set earlier.
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE
                && mRewardRecipeInventoryType != null) {

            // Choose an inventory item to collect in order to learn the recipe.
            InventoryType[] requiredInventoryList = null;
            for (int h = 0; h < InventoryType.combinations.length; h++) {
                if (InventoryType.combinations[h].category == mRewardRecipeInventoryType) {
                    requiredInventoryList = InventoryType.combinations[h].ingredients;
                    break;
                }
            }

            if (requiredInventoryList != null && requiredInventoryList.length > 0) {
                // Retries until the constructed item reports a non-null type. This assumes at
                // least one ingredient yields a typed item; otherwise the loop never ends.
                while (true) {
                    final InventoryType inventoryType = requiredInventoryList[CommonUtils.randomInt(0, requiredInventoryList.length - 1)];

                    // Determine the amount.
                    final int amount;
                    if (inventoryType.isStackable()) {
                        amount = CommonUtils.randomInt(5, 15);
                    } else {
                        amount = CommonUtils.randomInt(1, 4);
                    }

                    // Generate the inventory item. If inventory is null, try again.
                    mQuestInventoryItem = new InventoryItem(inventoryType, Integer.MIN_VALUE, amount);
                    if (mQuestInventoryItem.getInventoryType() != null) {
                        break;
                    }
                }
            }

        } else if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.SELL_ITEM) {

            InventoryType inventoryType = null;
            if (property != null) {
                inventoryType = property.getRandomInventoryType(false, false);
            }
            if (inventoryType != null) {
                // Determine the amount.
                final int amount;
                if (inventoryType.isStackable()) {
                    amount = CommonUtils.randomInt(8, 25);
                } else {
                    amount = CommonUtils.randomInt(1, 4);
                }

                // The item the player must sell, at fixed quality 100.
                mQuestInventoryItem = new InventoryItem(inventoryType, 100, amount);
            }

            // Adjust the price.
            mParameter1 = 1.0f + CommonUtils.randomInt(2, 20) * 0.1f;

        } else if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE
                && mRewardRecipeInventoryType != null) {
            // A recipe with no dungeon lists is sellable right away. Otherwise every listed
            // dungeon must be unlocked, so the player can actually obtain the ingredients.
            if (mRewardRecipeInventoryType.dungeonTypeFarmable != null || mRewardRecipeInventoryType.dungeonTypeRewardOnly != null) {
                // Make sure all dungeons that the recipe uses are already unlocked.
                boolean dungeonsUnlocked = true;
                if (mRewardRecipeInventoryType.dungeonTypeFarmable != null) {
                    for (final DungeonType dungeonTypeFarmable : mRewardRecipeInventoryType.dungeonTypeFarmable) {
                        if (!dungeonTypeFarmable.isDungeonUnlocked()) {
                            // Not unlocked yet.
                            dungeonsUnlocked = false;
                            break;
                        }
                    }
                }
                if (dungeonsUnlocked && mRewardRecipeInventoryType.dungeonTypeRewardOnly != null) {
                    for (final DungeonType dungeonTypeRewardOnly : mRewardRecipeInventoryType.dungeonTypeRewardOnly) {
                        if (!dungeonTypeRewardOnly.isDungeonUnlocked()) {
                            // Not unlocked yet.
                            dungeonsUnlocked = false;
                            break;
                        }
                    }
                }

                // If any dungeon is still locked, there is no quest item and mParameter1 stays
                // unset. isValid() then rejects the quest.
                if (dungeonsUnlocked) {
                    final InventoryType inventoryType = mRewardRecipeInventoryType;

                    // Determine the amount.
                    final int amount;
                    if (inventoryType.isStackable()) {
                        amount = CommonUtils.randomInt(8, 25);
                    } else {
                        amount = CommonUtils.randomInt(1, 4);
                    }

                    // Here the item to sell is the recipe product itself, which is why isValid()
                    // allows quest item equal to reward for SELL_ITEM_RECIPE.
                    mQuestInventoryItem = new InventoryItem(mRewardRecipeInventoryType, 100, amount);

                    // Adjust the price.
                    mParameter1 = 1.0f + CommonUtils.randomInt(2, 20) * 0.1f;
                }
            }
        }

        // Generate a non-quest inventory item.
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON) {
            // Find-item quests reward a separate dungeon item. Recipe variants already got their
            // reward above and are skipped by both branches.
            InventoryType findInventoryType = null;
            if (property != null) {
                findInventoryType = property.getRandomInventoryType(false, false);
            }

            // Set the quest reward.
            if (findInventoryType != null) {
                // Determine the amount.
                final int amount;
                if (findInventoryType.isStackable()) {
                    amount = CommonUtils.randomInt(10, 25);
                } else {
                    amount = CommonUtils.randomInt(1, 4);
                }
                mRewardInventoryItem = new InventoryItem(findInventoryType, 100, amount);
            }

        } else if (mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.QUEST_RECIPE
                && mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE
                && mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE) {
            // Generate a non-quest inventory item.
            InventoryType findInventoryType = null;
            if (property != null) {
                findInventoryType = property.getRandomInventoryType(false, true);
            }

            // Set the quest reward.
            if (findInventoryType != null) {
                // Lower the quest amount when the quest item costs more than the reward.
                if (mQuestInventoryItem != null && mQuestInventoryItem.getInventoryType().isStackable()
                        && mQuestInventoryItem.getInventoryType().getItemPrice(CurrencyType.GOLD) > findInventoryType.getItemPrice(CurrencyType.GOLD)) {
                    mQuestInventoryItem.setAmount(CommonUtils.randomInt(3, 10));
                }

                // Determine the amount.
                final int amount;
                if (findInventoryType.isStackable()) {
                    amount = CommonUtils.randomInt(8, 12);
                } else {
                    amount = CommonUtils.randomInt(1, 4);
                }
                mRewardInventoryItem = new InventoryItem(findInventoryType, 100, amount);
            }
        }

        // Generate the position of the person involved in the quest.
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_COLLECT_ITEM
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.SELL_ITEM
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE) {

            // Randomly place the actor to search for.
            mQuestRandomActorPosition = StageParameter.instance.pickRandomActorPosition();
        }

        // Generate the counters for defeating monsters.
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.DEFEAT_MONSTER
                || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.FIND_ACTOR_DUNGEON_DEFEAT_MONSTER) {

            // Randomly choose the enemy to defeat from the dungeon.
            mQuestEnemyType = property != null ? property.getRandomEnemyType() : null;
            // Sets how many kills the quest needs. A null enemy, when no dungeon gives one, fails
            // isValid().
            mQuestEnemyCounterLimit = CommonUtils.randomInt(5, 12);
        }

        // Determine the actor color and the actor to find.
        switch (mQuestRepeatableType) {
            case FIND_ACTOR:
            case FIND_ACTOR_COLLECT_ITEM:
            case SELL_ITEM:
            case SELL_ITEM_RECIPE:
            case FIND_ACTOR_DUNGEON:
            case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
            case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
                // Color is rolled even if no actor is found below. In that case isValid() rejects
                // the quest anyway.
                mColorActorToFind = CommonUtils.randomColor();

                // Find the actor for the quest.
                final ActorType[] allowedActorTypes = getAllowedActorTypes();
                ActorType actorType = null;
                if (allowedActorTypes != null) {
                    final List<ActorType> allowedActors = new ArrayList<>();
                    for (final ActorType allowedActor : allowedActorTypes) {
                        if (allowedActor.isActorTypeAvailable(
                                mQuestRandomActorPosition != null ? mQuestRandomActorPosition.getStageType() : null,
                                mActorPropDungeonType)) {
                            allowedActors.add(allowedActor);
                        }
                    }
                    if (!allowedActors.isEmpty()) {
                        actorType = (ActorType) QuestHelper.selectFromList(allowedActors, 1, 0);
                    }
                }

                // Assign the actor to locate.
                mActorTypeToFind = actorType;
                break;
        }
    }

    public int getStartTextId() { return getDialog1Text(); }

    public int getAcceptedTextId() { return getDialog1Text(); }

    public final String getStartText() {
        return getText(getStartTextId());
    }

    /**
     * Amount times the adjusted unit price for sell quests; Integer.MIN_VALUE for all other types.
     * Example: 10 items at 11 gold gives 110.
     */
    public final int getTotalPrice() {
        if (mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.SELL_ITEM || mQuestRepeatableType == QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE) {
            final int price = getQuestItemPrice(CurrencyType.GOLD);
            final int totalPrice = mQuestInventoryItem.getAmount() * price;
            return totalPrice;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Checks if this is a valid quest repeatable.
     *
     * @return True if this is a valid quest repeatable.
     */
    public final boolean isValid() {
        // A quest item is optional, but when present it must be typed. A typed reward is always
        // required.
        if (mQuestInventoryItem != null && mQuestInventoryItem.getInventoryType() == null) {
            return false;
        } else if (mRewardInventoryItem == null || mRewardInventoryItem.getInventoryType() == null) {
            return false;
        }
        // Make sure the quest item is not the same as the reward.
        if (mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE &&
                mQuestInventoryItem != null && mRewardInventoryItem != null
                && mQuestInventoryItem.getInventoryType() == mRewardInventoryItem.getInventoryType()) {
            return false;
        }

        // Each type lists the fields its text and gameplay rely on. Types not listed here are
        // invalid.
        switch (mQuestRepeatableType) {
            case FIND_ITEM_DUNGEON:
                return mQuestInventoryItem != null && mActorPropDungeonType != null;
            case FIND_ITEM_DUNGEON_RECIPE:
                return mQuestInventoryItem != null && mActorPropDungeonType != null
                        && mRewardRecipeInventoryType != null;
            case FIND_ACTOR:
                return mQuestRandomActorPosition != null && mActorTypeToFind != null;
            case FIND_ACTOR_COLLECT_ITEM:
                return mQuestInventoryItem != null && mQuestRandomActorPosition != null && mActorTypeToFind != null;
            case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
                return mActorPropDungeonType != null && mActorTypeToFind != null && mQuestEnemyType != null;
            case SELL_ITEM:
                return mQuestInventoryItem != null && mQuestRandomActorPosition != null && mActorTypeToFind != null;
            case SELL_ITEM_RECIPE:
                if (mQuestInventoryItem != null && mRewardRecipeInventoryType != null && mQuestRandomActorPosition != null
                        && mActorTypeToFind != null) {
                    return true;
                } else {
                    return false;
                }
            case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
                return mQuestInventoryItem != null && mActorPropDungeonType != null && mActorTypeToFind != null;
            case FIND_ACTOR_DUNGEON:
                return mActorPropDungeonType != null && mActorTypeToFind != null;
            case COLLECT_ITEM:
                return mQuestInventoryItem != null;
            case QUEST_RECIPE:
                return mQuestInventoryItem != null && mRewardRecipeInventoryType != null;
            case DEFEAT_MONSTER:
                return mQuestEnemyType != null;
        }
        return false;
    }

    /**
     * Sell quests are offered only at quest level 0. Every other type is allowed at any level.
     */
    public final boolean isAvailableForLevel(final int questLevel) {
        switch (mQuestRepeatableType) {
            case SELL_ITEM_RECIPE:
            case SELL_ITEM:
                return questLevel == 0;
        }
        return true;
    }

    /**
     * Tags the requested item so it can be matched to this quest. Does nothing when the quest asks
     * for no item.
     */
    public final void setQuestIndex(final int questIndex) {
        if (mQuestInventoryItem != null) {
            mQuestInventoryItem.setQuestIndex(questIndex);
        }
    }

    public final void setQuestInventoryItem(final InventoryItem newQuestInventoryItem) {
        this.mQuestInventoryItem = newQuestInventoryItem;
    }

    /**
     * Gets the string resource with the quest placeholders filled in.
     *
     * @param rsrcContentId The id of the string resource.
     * @return The string of the dialog box.
     */
    public final String getText(final int rsrcContentId) {
        // Integer.MIN_VALUE marks a text id that is not defined, and it yields null instead of a
        // lookup.
        if (rsrcContentId == Integer.MIN_VALUE) {
            return null;
        }
        String content = GameHelper.getStringResource(rsrcContentId);
        // Each placeholder is replaced only when its source field is set. Placeholders for unset
        // fields stay in the text literally.
        if (!content.isEmpty()) {
            // Inserts the items in the dialog box.
            if (mQuestInventoryItem != null) {
                content = content
                        .replace("[quest_item_name]", mQuestInventoryItem.getItemName(true))
                        .replace("[quest_item_amount]", "" + mQuestInventoryItem.getAmount());
            }
            if (mRewardInventoryItem != null) {
                content = content
                        .replace("[reward_item_name]", mRewardInventoryItem.getItemName(true));
            }
            if (mQuestEnemyType != null) {
                content = content
                        .replace("[enemy_name]", CommonUtils.nameFormatter.format(2, mQuestEnemyType.getName()))
                        .replace("[enemy_count]", "" + mQuestEnemyCounterLimit);
            }
            if (mRewardRecipeInventoryType != null) {
                content = content
                        .replace("[recipe_item_name]", mRewardRecipeInventoryType.getItemName(true));
            }
            if (mActorTypeInquirer != null) {
                content = content
                        .replace("[inquirer_adjective_lower]", mActorTypeInquirer.getAdjective().toLowerCase())
                        .replace("[inquirer_nickname]", mActorTypeInquirer.getNickName())
                        .replace("[inquirer_nickname_lower]", mActorTypeInquirer.getNickName().toLowerCase())
                        .replace("[inquirer_pronoun_lower]", mActorTypeInquirer.getPronoun().toLowerCase());
            }
            if (mActorTypeToFind != null) {
                content = content
                        .replace("[find_adjective_lower]", mActorTypeToFind.getAdjective().toLowerCase())
                        .replace("[find_nickname]", mActorTypeToFind.getNickName())
                        .replace("[find_nickname_lower]", mActorTypeToFind.getNickName().toLowerCase())
                        .replace("[find_pronoun_lower]", mActorTypeToFind.getPronoun().toLowerCase())
                        .replace("[find_name]", ActorAbstract.getCharacterName(mActorTypeToFind));
            }
            if (mQuestRandomActorPosition != null) {
                content = content
                        .replace("[stage_random_name]", mQuestRandomActorPosition.getStageName());
            }
            if (mActorPropDungeonType != null) {
                content = content
                        .replace("[dungeon_random_name]", mActorPropDungeonType.getDungeonName());
            }
            // Float.MIN_VALUE is the smallest positive float and the unset marker, so this check
            // passes only after a multiplier was rolled.
            if (mParameter1 > Float.MIN_VALUE && mQuestInventoryItem != null) {
                content = content
                        .replace("[quest_item_price_gold]", CommonUtils.formatWithCommas(Long.valueOf(getQuestItemPrice(CurrencyType.GOLD))));
                final int price = getQuestItemPrice(CurrencyType.GOLD);
                content = content
                        .replace("[total_quest_item_price_gold]", CommonUtils.formatWithCommas(Long.valueOf(mQuestInventoryItem.getAmount() * price)));
            }
        }
        return content;
    }

    public final DungeonType getActorPropDungeonType() {
        return mActorPropDungeonType;
    }

    public final ActorType getActorTypeToFind() {
        return mActorTypeToFind;
    }

    public final Color getColorActorToFind() {
        return mColorActorToFind;
    }

    /**
     * Returns the quest price only for the quest's own item type, and Integer.MIN_VALUE for
     * anything else. This lets callers keep normal prices.
     */
    public final int getAdjustedPrice(final InventoryType inventoryTypeToAdjust, final CurrencyType type) {
        if (mQuestInventoryItem != null && mQuestInventoryItem.getInventoryType() == inventoryTypeToAdjust) {
            return getQuestItemPrice(type);
        }
        return Integer.MIN_VALUE;
    }

    public final String getMainText() {
        return getText(getMainTextId());
    }

    public int getMainTextId() { return getContentText(); }

    public ActorType[] getAllowedActorTypes() { return getActorTypes(); }

    public int getDeclinedTextId() { return getDialog2Text(); }

    public int getReminderTextId() { return getDialog4Text(); }

    public final int getQuestEnemyCounterLimit() {
        return mQuestEnemyCounterLimit;
    }

    public final EnemyType getQuestEnemyType() {
        return mQuestEnemyType;
    }

    public final InventoryItem getQuestInventoryItem() {
        return mQuestInventoryItem == null ? null : mQuestInventoryItem;
    }

    /**
     * The quest's price for an item of the given type (InventoryItem.getSellPrice of an item bound
     * to this quest): none (Integer.MIN_VALUE) unless it is the quest's own item type.
     */
    public final int getQuestItemPrice(final InventoryType inventoryType, final CurrencyType currencyType) {
        if (mQuestInventoryItem == null || mQuestInventoryItem.getInventoryType() != inventoryType) {
            return Integer.MIN_VALUE;
        }
        return getQuestItemPrice(currencyType);
    }

    public final int getQuestItemPrice(final CurrencyType currencyType) {
        if (mQuestInventoryItem == null) {
            return Integer.MIN_VALUE;
        }

        // The multiplier only applies to sell and find-item quests.
        if (mParameter1 <= Float.MIN_VALUE
                || (mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.SELL_ITEM && mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.SELL_ITEM_RECIPE
                && mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON && mQuestRepeatableType != QuestRandomStatus.QuestRepeatableType.FIND_ITEM_DUNGEON_RECIPE)
                ) {
            return mQuestInventoryItem.getSellPrice(currencyType);
        }
        return (int) Math.ceil(mQuestInventoryItem.getPrice(currencyType) * mParameter1);
    }

    public final QuestRandomActorPosition getQuestRandomActorPosition() {
        return mQuestRandomActorPosition;
    }

    public final QuestRandomStatus.QuestRepeatableType getQuestRepeatableType() {
        return mQuestRepeatableType;
    }

    public int getQuestTitleId() { return getCaption(); }

    public int getQuestDescriptionId() { return getDescription(); }

    public final InventoryItem getRewardInventoryItem() {
        if (mRewardInventoryItem == null) {
            return null;
        }

        // Give the reward a quality when its type shows one.
        if (mRewardInventoryItem.getQuality() == Integer.MIN_VALUE && mRewardInventoryItem.getInventoryType().showItemQuality()) {
            mRewardInventoryItem = new InventoryItem(mRewardInventoryItem.getInventoryType(), 100, mRewardInventoryItem.getAmount());
        }

        return mRewardInventoryItem;
    }

    /** The quest's kind under the names the quest events and QuestRandomStatus use. */
    public final QuestRandomStatus.QuestRepeatableType getQuestType() {
        return getQuestRepeatableType();
    }

    public final QuestRandomStatus.QuestRepeatableType getType() {
        return getQuestRepeatableType();
    }

    /** The gold a sell quest pays (getTotalPrice). */
    public final int getPrice() {
        return getTotalPrice();
    }

    /** The recipes a recipe quest rewards (getRewardRecipeInventoryTypes). */
    public final InventoryType[] getCombinations() {
        return getRewardRecipeInventoryTypes();
    }

    public final InventoryType[] getRewardRecipeInventoryTypes() {
        // Wrapped in a one-element array for callers that accept several recipes. Null when there
        // is no recipe reward.
        return mRewardRecipeInventoryType != null ? new InventoryType[]{mRewardRecipeInventoryType} : null;
    }

    public final String getWrongItemText() {
        return getText(getWrongItemTextId());
    }

    public int getWrongItemTextId() { return Integer.MIN_VALUE; }

    public final String getCompletedText() {
        return getText(getCompletedTextId());
    }

    public int getCompletedTextId() { return getDialog3Text(); }

    public final String getExpiredText() {
        return getText(getExpiredTextId());
    }

    public int getExpiredTextId() { return Integer.MIN_VALUE; }

    // The names the quest status, the dungeon quest event and the event parameter call these by.

    /** The item the quest asks for (getQuestInventoryItem). */
    public final InventoryItem getRequestItem() {
        return getQuestInventoryItem();
    }

    public final void setRequestItem(final InventoryItem item) {
        setQuestInventoryItem(item);
    }

    public final InventoryItem getRequiredItem() {
        return getQuestInventoryItem();
    }

    public final InventoryItem getRewardItem() {
        return getRewardInventoryItem();
    }

    public final DungeonType getDungeonType() {
        return getActorPropDungeonType();
    }

    public final EnemyType getEnemyType() {
        return getQuestEnemyType();
    }

    public final int getTargetCount() {
        return getQuestEnemyCounterLimit();
    }

    /** The gold a sell quest pays (getTotalPrice). */
    public final int getPayment() {
        return getTotalPrice();
    }

    public final InventoryType[] getRewardRecipes() {
        return getRewardRecipeInventoryTypes();
    }

    /** The stage the quest's actor waits on. */
    public final com.torrono.beyondcode.brinolin.stage.StageType getStageType() {
        return getQuestRandomActorPosition().getStageType();
    }


    /**
     * The quest placeholders of a text filled in. The texts the quest status hands it come from
     * getText (caption, description), whose placeholders are already filled, so they come back as
     * they are.
     */
    public final String formatText(final String text) {
        return text;
    }

    /** Whether the quest can be offered (isValid). */
    public final boolean isAvailable() {
        return isValid();
    }

    // ===========================================================
    // The text ids each quest supplies. The quest classes name them in several spellings
    // (getCaptionText / getCaption / getCaptionTextId / getCaptionRes ...); the name each is read
    // by (getCaption, getDescription, the *Text name for the rest) asks the other spellings in
    // turn, so a quest overrides any one of them.
    // Integer.MIN_VALUE (or 0 in some quests) means the quest has no such text.
    // The talk lines: dialog1 = intro, dialog2 = request, dialog3 = complete, dialog4 = thanks,
    // dialog5 = farewell (the order EventD04 speaks them in); title/content = the request board
    // note, caption/desc = the quest log entry, actor = the name the quest's actor speaks under.
    // ===========================================================

    public abstract ActorType[] getActorTypes();

    public int getTitleText() { return getTitle(); }
    public int getTitle() { return getTitleTextId(); }
    public int getTitleTextId() { return getTitleRes(); }
    public int getTitleRes() { return Integer.MIN_VALUE; }

    public int getCaption() { return getCaptionText(); }
    public int getCaptionText() { return getCaptionTextId(); }
    public int getCaptionTextId() { return getCaptionRes(); }
    public int getCaptionRes() { return Integer.MIN_VALUE; }

    public int getDescription() { return getDescText(); }
    public int getDescText() { return getDesc(); }
    public int getDesc() { return getDescTextId(); }
    public int getDescTextId() { return getDescRes(); }
    public int getDescRes() { return Integer.MIN_VALUE; }

    public int getContentText() { return getContent(); }
    public int getContent() { return getContentTextId(); }
    public int getContentTextId() { return getContentRes(); }
    public int getContentRes() { return Integer.MIN_VALUE; }

    public int getActorText() { return getActorLabel(); }
    public int getActorLabel() { return getActorTextId(); }
    public int getActorTextId() { return getActorNameRes(); }
    public int getActorNameRes() { return Integer.MIN_VALUE; }

    public int getDialog1Text() { return getDialog1(); }
    public int getDialog1() { return getDialog1TextId(); }
    public int getDialog1TextId() { return Integer.MIN_VALUE; }

    public int getDialog2Text() { return getDialog2(); }
    public int getDialog2() { return getDialog2TextId(); }
    public int getDialog2TextId() { return Integer.MIN_VALUE; }

    public int getDialog3Text() { return getDialog3(); }
    public int getDialog3() { return getDialog3TextId(); }
    public int getDialog3TextId() { return Integer.MIN_VALUE; }

    public int getDialog4Text() { return getDialog4(); }
    public int getDialog4() { return getDialog4TextId(); }
    public int getDialog4TextId() { return Integer.MIN_VALUE; }

    public int getDialog5Text() { return getDialog5(); }
    public int getDialog5() { return getDialog5TextId(); }
    public int getDialog5TextId() { return Integer.MIN_VALUE; }

    public int getSecondaryId() { return getUnsetValue(); }
    public int getUnsetValue() { return Integer.MIN_VALUE; }

    /** A text id with the quest placeholders filled in (getText); no text for an unset id. */
    public final String formatText(final int textId) {
        return textId == 0 ? null : getText(textId);
    }

    public final String resolveDialog(final int textId) {
        return formatText(textId);
    }

    public final String formatTitle(final int textId) {
        return formatText(textId);
    }

    /** The request board note's title. */
    public final int getTitleKey() {
        return getTitleText();
    }

    // The talk lines, filled in, under the names the dungeon quest event speaks them by.
    public final String getIntroDialog() {
        return formatText(getDialog1Text());
    }

    public final String getRequestDialog() {
        return formatText(getDialog2Text());
    }

    public final String getCompleteDialog() {
        return formatText(getDialog3Text());
    }

    public final String getThanksDialog() {
        return formatText(getDialog4Text());
    }

    public final int getFarewellDialog() {
        return getDialog5Text();
    }

    /** The name the quest's actor speaks under. */
    public final String getActorName() {
        return formatText(getActorText());
    }

    /** The request board note's text (the reward part of the quest log builds on it). */
    public final String getRewardDescription() {
        return formatText(getContentText());
    }

    // The stage find-actor events (stage.EventRandom001-003) speak the talk lines under the
    // original names: accepted = dialog1, declined = dialog2, completed = dialog3, reminder (not
    // done yet) = dialog4, and after the hand-in the line of getIndex() = dialog5. (EventRandom001:
    // the player says dialog1 and dialog2, the quest actor dialog3 and dialog4, as the quests'
    // per-race variants show.)
    public final String getAcceptText() {
        return formatText(getAcceptedTextId());
    }

    public final String getDeclineText() {
        return formatText(getDeclinedTextId());
    }

    public final String getCompleteText() {
        return formatText(getCompletedTextId());
    }

    public final String getIncompleteText() {
        return formatText(getReminderTextId());
    }

    /** The text id the quest actor says once the quest is handed in (dialog5). */
    public final int getIndex() {
        return getDialog5Text();
    }

    /** The spot of the quest's actor, the key the stage finds that actor by (StageAssetAbstract.getActor). */
    public final QuestRandomActorPosition getQuestNumber() {
        return getQuestRandomActorPosition();
    }

    /** Where the quest's actor waits (the request board frees the spot when the note goes). */
    public final QuestRandomActorPosition getActor() {
        return getQuestRandomActorPosition();
    }

    /** The item the quest asks for (getQuestInventoryItem). */
    public final InventoryItem getTargetItem() {
        return getQuestInventoryItem();
    }

    public final ActorType getActorType() {
        return getActorTypeToFind();
    }

    public final Color getColor() {
        return getColorActorToFind();
    }
}
