/*
 * Quest status whose content comes from a randomly picked repeatable quest object. pickRandomQuest
 * instantiates one by class name, and the caption, description, reward text, required items, item
 * condition and target data are then read from it. getDescription and isSpecial choose text or a
 * ready-to-claim result by quest type and the stage kept in QuestStatus, while onItemObtained adds
 * matching items to the quest counter. Most getters dereference mQuestRepeatable directly, so
 * pickRandomQuest must succeed before they are called; clearRepeatable drops the repeatable and
 * resets the status.
 */
package com.torrono.beyondcode.brinolin.event;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.questrepeatables.QuestRepeatableAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;

import java.io.Serializable;

public class QuestRandomStatus extends QuestStatus implements Serializable
{
    private static final long serialVersionUID = -3877427778747354268L;
    /**
     * Null until pickRandomQuest finds an available quest, and null again after clearRepeatable or
     * after a pick that fails every try.
     */
    private QuestRepeatableAbstract mQuestRepeatable;

    /**
     * Kinds of repeatable quest; the switches below map each kind to its objective text, its claim
     * stage, its item condition and the stage at which it needs items.
     */
    public static enum QuestRepeatableType
    {
        COLLECT_ITEM,
        DEFEAT_MONSTER,
        FIND_ACTOR_COLLECT_ITEM,
        FIND_ACTOR_DUNGEON,
        FIND_ACTOR_DUNGEON_COLLECT_ITEM,
        FIND_ACTOR_DUNGEON_DEFEAT_MONSTER,
        FIND_ACTOR,
        QUEST_RECIPE,
        SELL_ITEM,
        SELL_ITEM_RECIPE,
        FIND_ITEM_DUNGEON,
        FIND_ITEM_DUNGEON_RECIPE
    }

    //DELEGATED QUEST METHODS///////////////////////////////////////////////////
    public QuestRandomStatus(int questIndex, boolean startAvailable)
    {
        // Leaves mQuestRepeatable null, so pickRandomQuest must run before the caption,
        // description or requirement getters are used.
        super(questIndex,
              startAvailable);
    }

    @Override
    public final String getCaption()
    {
        // Runs the repeatable's raw caption through that repeatable's own formatText; with no
        // quest picked this throws a NullPointerException.
        return this.mQuestRepeatable.formatText(this.mQuestRepeatable.getCaption());
    }

    @Override
    public final String getDescription()
    {
        final StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(this.mQuestRepeatable.formatText(this.mQuestRepeatable.getDescription()));
        // A blank line separates the formatted description from the objective heading, and the
        // switch below appends the text for the quest type right after that heading.
        resultBuilder.append("\n\r\n").append(GameHelper.getStringResource(R.string.quest_msg_objective));

        switch(this.mQuestRepeatable.getQuestType())
        {
            // COLLECT_ITEM, QUEST_RECIPE and DEFEAT_MONSTER append their objective text and
            // progress at every stage, with no stage check.
            case COLLECT_ITEM:

                resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_collect_item))
                             .append(buildObjectiveText(false));
                break;

            case DEFEAT_MONSTER:

                resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_defeat_monster))
                             .append(buildObjectiveText(false));
                break;

            case FIND_ACTOR:

                // Stage 0 names the stage where the actor is to be found and stage 1 asks to claim
                // the reward; any other stage appends nothing after the heading.
                if(this.getQuestStage() == 0)
                    resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_find_actor),
                                                                                    this.mQuestRepeatable.getStageType().getStageName()));
                else if(this.getQuestStage() == 1)
                    resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_claim_reward));

                break;

            case FIND_ACTOR_COLLECT_ITEM:

                if(this.getQuestStage() == 0)
                    resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_find_actor_collect_item),
                                                                                    this.mQuestRepeatable.getStageType().getStageName()))
                                 .append(buildObjectiveText(false));
                else if(this.getQuestStage() == 1)
                    resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_claim_reward));

                break;

            case FIND_ACTOR_DUNGEON:

                if(this.getQuestStage() == 0)
                    resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_find_actor_dungeon),
                                                                                    this.mQuestRepeatable.getDungeonType().getDungeonName()));
                else if(this.getQuestStage() == 1)
                    resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_claim_reward));

                break;

            case FIND_ACTOR_DUNGEON_COLLECT_ITEM:

                // For the dungeon types with a second task, stage 0 names the dungeon, stage 1
                // shows the item task with its progress, and stage 2 asks to claim the reward.
                if(this.getQuestStage() == 0)
                    resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_find_actor_dungeon),
                                                                                    this.mQuestRepeatable.getDungeonType().getDungeonName()));
                else if(this.getQuestStage() == 1)
                    resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_find_actor_dungeon_collect_item))
                                 .append(buildObjectiveText(false));
                else if(this.getQuestStage() == 2)
                    resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_claim_reward));

                break;

            case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:

                if(this.getQuestStage() == 0)
                    resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_find_actor_dungeon),
                                                                                                 this.mQuestRepeatable.getDungeonType().getDungeonName()));
                else if(this.getQuestStage() == 1)
                    resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_find_actor_dungeon_defeat_monster))
                                 .append(buildObjectiveText(false));
                else if(this.getQuestStage() == 2)
                    resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_claim_reward));

                break;

            // Both item-in-dungeon types share one text that names the required item and the
            // dungeon, followed by progress, whatever the stage.
            case FIND_ITEM_DUNGEON:
            case FIND_ITEM_DUNGEON_RECIPE:

                resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_find_item),
                                                                                this.mQuestRepeatable.getRequiredItem().getDisplayName(false),
                                                                                this.mQuestRepeatable.getDungeonType().getDungeonName()))
                                                                                .append(buildObjectiveText(false));
                break;

            case QUEST_RECIPE:

                resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_collect_item))
                             .append(buildObjectiveText(false));
                break;

            case SELL_ITEM:
            case SELL_ITEM_RECIPE:
                // Stage 0 formats the stage name into the collect text. At stage 1 the text
                // becomes the formatted payment once hasRequiredItems is true, and otherwise asks
                // the player to sell, with progress.
                if(this.getQuestStage() == 0)
                    resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_sell_item_collect_item),
                                                               this.mQuestRepeatable.getStageType().getStageName()));
                else if(this.getQuestStage() == 1)
                {
                    if(this.hasRequiredItems())
                        resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_claim_pay),
                                                                                        EffectHelper.formatLong(this.mQuestRepeatable.getPayment())));

                    else
                        resultBuilder.append(GameHelper.getStringResource(R.string.repeat_msg_sell_item_sell_item))
                                     .append(buildObjectiveText(false));
                }

                break;
        }

        return resultBuilder.toString();
    }

    @Override
    public final boolean isSpecial()
    {
        // Reports whether the quest is ready to be turned in. It returns false when there is no
        // repeatable, no type, or when the quest is inactive or already completed.
        try
        {
            if(this.mQuestRepeatable == null)
                return false;

            if(this.mQuestRepeatable.getQuestType() == null)
                return false;

            if(!this.isQuestActive() ||
               this.isQuestCompleted())
                return false;

            // SELL types need stage 1 and the required items. FIND_ACTOR, FIND_ACTOR_COLLECT_ITEM
            // and FIND_ACTOR_DUNGEON need stage 1, and the two dungeon types with a second task
            // need stage 2. Item-collecting types need the items, and DEFEAT_MONSTER needs
            // isTargetReached.
            switch(this.mQuestRepeatable.getQuestType())
            {
                case SELL_ITEM:
                case SELL_ITEM_RECIPE:
                {
                    return (this.getQuestStage() == 1) &&
                           this.hasRequiredItems();
                }

                case FIND_ACTOR:
                case FIND_ACTOR_COLLECT_ITEM:
                case FIND_ACTOR_DUNGEON:
                {
                    return this.getQuestStage() == 1;
                }

                case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
                case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
                {
                    return this.getQuestStage() == 2;
                }

                case COLLECT_ITEM:
                case FIND_ITEM_DUNGEON:
                case FIND_ITEM_DUNGEON_RECIPE:
                case QUEST_RECIPE:
                {
                    return this.hasRequiredItems();
                }

                case DEFEAT_MONSTER:
                {
                    return this.isTargetReached();
                }

                default:
                    break;
            }
        }
        catch(final Exception InvalidIdException)
        {
        }

        // Any exception thrown while checking is swallowed, and the result falls through to false,
        // as it does for a type not listed.
        return false;
    }

    @Override
    public final void onItemObtained(final InventoryItem item,
                                     final QuestInventoryItemCondition condition)
    {
        // Only the first required item counts, since getRequiredItems returns at most one element;
        // a null array means the quest needs no item and nothing changes.
        final InventoryItem[] requiredItems = this.getRequiredItems();

        if(requiredItems != null)
        {
            // The obtained item must match the required inventory type and carry this quest's
            // index.
            if(requiredItems[0].getInventoryType() == item.getInventoryType() &&
               (item.getQuestIndex() == this.getQuestIndex()))
            {
                // Counting stops once the counter reaches the required amount, and only events
                // whose condition (obtain or sell) matches this quest's type add to it. The limit
                // is checked before adding, so the counter can pass the amount: with 4 of 5
                // required and 3 obtained it becomes 7.
                if(this.getQuestCounter() < requiredItems[0].getAmount() &&
                   this.getItemCondition() == condition)
                {
                    int questCounter = this.getQuestCounter();
                    this.setQuestCounter(questCounter + item.getAmount());
                }
            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////


    //MISC UTILITY METHODS//////////////////////////////////////////////////////
    public final void clearRepeatable()
    {
        // After this, every getter that reads mQuestRepeatable throws a NullPointerException until
        // pickRandomQuest succeeds again.
        this.mQuestRepeatable = null;
        this.reset();
    }

    @Override
    public final boolean isIndexedInventory()
    {
        // Only the two item-in-dungeon types use indexed inventory; in pickRandomQuest they, along
        // with the sell types, also receive this quest's index.
        switch(this.mQuestRepeatable.getQuestType())
        {
            case FIND_ITEM_DUNGEON:
            case FIND_ITEM_DUNGEON_RECIPE:
                return true;

            case COLLECT_ITEM:
            case FIND_ACTOR:
            case FIND_ACTOR_COLLECT_ITEM:
            case FIND_ACTOR_DUNGEON:
            case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
            case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
            case QUEST_RECIPE:
            case SELL_ITEM:
            case SELL_ITEM_RECIPE:
            default:
                return false;
        }
    }

    public final String buildRewardText()
    {
        final StringBuilder resultBuilder = new StringBuilder();
        // Starts with the repeatable's formatted reward description, then adds a reward line
        // chosen by quest type.
        resultBuilder.append(this.mQuestRepeatable.formatText(this.mQuestRepeatable.getRewardDescription()));

        switch(this.mQuestRepeatable.getQuestType())
        {
            // Recipe types name the first entry of getRewardRecipes, so that array must hold at
            // least one recipe.
            case QUEST_RECIPE:
            case FIND_ITEM_DUNGEON_RECIPE:
            case SELL_ITEM_RECIPE:
            {
                resultBuilder.append("\n\r\n")
                             .append(GameHelper.getStringResource(R.string.repeat_msg_reward));
                resultBuilder.append(String.format(GameHelper.getStringResource(R.string.repeat_msg_recipe),
                                                                                this.mQuestRepeatable.getRewardRecipes()[0].getItemName(true)));

                break;
            }

            default:
                resultBuilder.append("\n\r\n")
                             .append(GameHelper.getStringResource(R.string.repeat_msg_reward));

                // Other types print the reward item's amount, a space, and the name getItemName
                // returns for that same amount, e.g. 3 followed by the name for 3.
                resultBuilder.append(this.mQuestRepeatable.getRewardItem().getAmount())
                             .append(" ")
                             .append(this.mQuestRepeatable.getRewardItem().getInventoryType().getItemName(this.mQuestRepeatable.getRewardItem().getAmount()));
                break;
        }

        return resultBuilder.toString();
    }
    ////////////////////////////////////////////////////////////////////////////


    //SETTERS///////////////////////////////////////////////////////////////////
    public final boolean pickRandomQuest(boolean recipe)
    {
        QuestRepeatableAbstract nextQuest;

        // At most 10 rounds of up to 20 picks each, so up to 200 instantiation attempts; the first
        // available quest ends both loops.
        int numTries = 0;
        final int maxTries = 10;
        boolean validQuest = false;

        while(numTries < maxTries &&
              !validQuest)
        {
            nextQuest = null;
            int numFails = 0;
            final int maxFails = 20;

            while(numFails < maxFails &&
                  nextQuest == null)
            {
                // recipe chooses between the recipe-only class list and the full class list, each
                // indexed with CommonUtils.randomInt.
                final String allQuestClass = recipe ? QuestRepeatableAbstract.recipeQuestClassNames[CommonUtils.randomInt(0, 9)] :
                                                      QuestRepeatableAbstract.allQuestClassNames[CommonUtils.randomInt(0, 40)];
                try
                {
                    // Instantiates by name through the no-argument constructor; any exception,
                    // such as an unknown class or a failing constructor, counts as a failed
                    // attempt.
                    nextQuest = (QuestRepeatableAbstract) (Class.forName(allQuestClass).newInstance());
                }
                catch(final Exception ClassNotFound)
                {
                    nextQuest = null;
                }

                // A quest that reports itself unavailable is discarded, and the attempt counts as
                // a failure just like a load error.
                if(nextQuest != null &&
                   !nextQuest.isAvailable())
                    nextQuest = null;

                numFails++;
            }

            // The field is assigned on every round, so if all rounds fail it ends up null and the
            // method returns false.
            this.mQuestRepeatable = nextQuest;
            validQuest = (nextQuest != null);
            numTries++;
        }

        if(validQuest)
        {
            // Both branches return true. Only FIND_ITEM_DUNGEON, its recipe variant, the sell
            // types and any type not listed also copy this status's quest index into the
            // repeatable.
            switch(this.mQuestRepeatable.getQuestType())
            {
                case COLLECT_ITEM:
                case QUEST_RECIPE:
                case FIND_ACTOR:
                case FIND_ACTOR_COLLECT_ITEM:
                case FIND_ACTOR_DUNGEON:
                case DEFEAT_MONSTER:
                case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
                case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
                    return true;

                case FIND_ITEM_DUNGEON:
                case FIND_ITEM_DUNGEON_RECIPE:
                case SELL_ITEM:
                case SELL_ITEM_RECIPE:
                default:
                    this.mQuestRepeatable.setQuestIndex(((QuestStatus) this).getQuestIndex());
                    return true;
            }
        }

        return false;
    }
    ////////////////////////////////////////////////////////////////////////////


    //GETTERS///////////////////////////////////////////////////////////////////
    /** The request board note's text for this quest (its content text, filled in). */
    public final String getQuestContentText()
    {
        return this.mQuestRepeatable.formatText(this.mQuestRepeatable.getContentText());
    }

    public final QuestRepeatableAbstract getQuestRepeatable()
    {
        return this.mQuestRepeatable;
    }

    @Override
    public final EnemyType getEnemyType()
    {
        return this.mQuestRepeatable.getEnemyType();
    }

    @Override
    public final int getTargetCount()
    {
        return this.mQuestRepeatable.getTargetCount();
    }

    @Override
    public final InventoryItem[] getRequiredItems()
    {
        // Wraps the single required item in a one-element array, or returns null when there is
        // none; onItemObtained reads index 0 of this array.
        return this.mQuestRepeatable.getRequiredItem() == null ? null :
                                                   new InventoryItem[]{this.mQuestRepeatable.getRequiredItem()};
    }

    @Override
    public final QuestInventoryItemCondition getItemCondition()
    {
        // Finding and collecting types count obtained items, sell types count sold items, and
        // actor or monster types have no item condition, so they return null.
        if(this.mQuestRepeatable.getQuestType() == null)
            return null;

        switch(this.mQuestRepeatable.getQuestType())
        {
            case FIND_ACTOR_COLLECT_ITEM:
            case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case COLLECT_ITEM:
            case FIND_ITEM_DUNGEON:
            case FIND_ITEM_DUNGEON_RECIPE:
            case QUEST_RECIPE:
                return QuestInventoryItemCondition.ITEM_OBTAIN;

            case SELL_ITEM:
            case SELL_ITEM_RECIPE:
            {
                return QuestInventoryItemCondition.ITEM_SOLD;
            }

            case FIND_ACTOR:
            case FIND_ACTOR_DUNGEON:
            case DEFEAT_MONSTER:
            case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
            default:
                return null;
        }
    }

    @Override
    public final InventoryType[] getRequiredTypes()
    {
        // The required type is reported only at the stage where the item is gathered: stage 0 for
        // the collect, find-actor-collect and find-item types, and stage 1 for the dungeon-collect
        // and sell types. Other stages and itemless types give null.
        if(this.mQuestRepeatable.getRequiredItem() == null)
            return null;

        switch(this.mQuestRepeatable.getQuestType())
        {
            case COLLECT_ITEM:
            case QUEST_RECIPE:
            case FIND_ACTOR_COLLECT_ITEM:
            {
                return this.getQuestStage() == 0 ? new InventoryType[]{this.mQuestRepeatable.getRequiredItem().getInventoryType()} : null;
            }

            case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
            {
                return this.getQuestStage() == 1 ? new InventoryType[]{this.mQuestRepeatable.getRequiredItem().getInventoryType()} : null;
            }

            case FIND_ITEM_DUNGEON:
            case FIND_ITEM_DUNGEON_RECIPE:
            {
                return this.getQuestStage() == 0 ? new InventoryType[]{this.mQuestRepeatable.getRequiredItem().getInventoryType()} : null;
            }

            case SELL_ITEM:
            case SELL_ITEM_RECIPE:
            {
                return this.getQuestStage() == 1 ? new InventoryType[]{this.mQuestRepeatable.getRequiredItem().getInventoryType()} : null;
            }

            case DEFEAT_MONSTER:
            case FIND_ACTOR:
            case FIND_ACTOR_DUNGEON:
            case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
            default:
                return null;
        }
    }

    @Override
    public final InventoryItem[] getRewardItems()
    {
        // Uses the same one-element wrapping as getRequiredItems, applied to the reward item.
        return this.mQuestRepeatable.getRewardItem() == null ? null :
                                                   new InventoryItem[]{this.mQuestRepeatable.getRewardItem()};
    }
    ////////////////////////////////////////////////////////////////////////////
}
