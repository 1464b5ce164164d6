/*
 * Builds the store statistics tab as a vertical list of label/value rows and makes it scrollable
 * when the list is taller than the screen. build works from three parallel arrays (text resource,
 * visibility flag, formatted value) and creates the background, scroll bar and one label pair for
 * each visible row. show then sizes the background and scroll bar from the bottom of the last row
 * and sets the view bounds and input scrolling to match. onHide only hides these objects, while
 * release disposes them, so build must run again before show is called after a release.
 */
package app.callbacks2;

import app.zalnoBex.DelayedCallback;
import app.inventory.InventoryOverlayScene;
import app.inventory.LabelPair;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import sprite.AnimatedSprite;
import label.TextLabel;
import com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import entity.Entity;
import entity.EventData;
import scene.SceneContext;
import shape.RectangleSprite;
import scene.Scene;

public final class StoreStatisticsPanel extends InventoryTab
{
    /**
     * One pair per visible statistic, in label order; show reads the last pair to find the content
     * bottom, and release empties the list.
     */
    public final ArrayList<LabelPair> entryPairs = new ArrayList<LabelPair>();
    public AnimatedSprite scrollBar;
    /**
     * Parent of every row label, so a single visibility switch shows or hides all rows together.
     */
    public Entity entryContainer;
    /**
     * Spans the screen width; show stretches its height to cover the whole list.
     */
    public RectangleSprite backgroundPanel;

    public StoreStatisticsPanel()
    {
        super(1);
    }

    @Override public final void build(final Scene sceneObject, final EventData eventData, final SceneContext sceneContext)
    {
        final GeneralParameter save = GeneralParameter.current;

        //Get favorite item sold
        final int indexValue = getMostSoldItemIndex();
        // Stays null when nothing has a sale record or the index maps to no inventory type, and
        // the value column then shows the "none" text instead.
        String favoriteItem = null;

        // getMostSoldItemIndex returns Integer.MIN_VALUE only when the sold list is empty.
        if (indexValue != Integer.MIN_VALUE)
        {
            final InventoryType inventoryType = InventoryType.getInventoryTypeFromIndex(indexValue);

            if (inventoryType != null)
            {
                favoriteItem = inventoryType.getItemName(false);
            }
        }

        // labelArray, optionArray and statArray are parallel: index x in each describes the same
        // statistic. A new statistic needs an entry at the same position in all three, or rows get
        // the wrong values, or the loop below reads past a shorter array.
        final int[] labelArray = {
                R.string.inv_store_total_day_played,
                R.string.inv_store_total_day_since_store_open,
                R.string.inv_store_total_day_without_sold,
                R.string.inv_store_total_item_sold,
                R.string.inv_store_favorite_item,
                R.string.inv_store_highest_income_day,
                R.string.inv_store_total_income_store,
                R.string.inv_store_total_income_dungeon,
                R.string.inv_store_highest_gold_end_of_day,
                R.string.inv_store_enemy_defeated,
                R.string.inv_store_enemy_information_completed,
                R.string.inv_store_total_fainted,
                R.string.inv_store_inquiry_completed,
                R.string.inv_store_fighter_inquirer,
                R.string.inv_store_highest_dungeon_score,
                R.string.inv_store_total_decor_built,
                R.string.inv_store_garden_seed_planted,
                R.string.inv_store_goblin_stealth_attempt,
                R.string.inv_store_gnome_paid,
                R.string.inv_store_shell_game_play_count,
                R.string.inv_store_shell_game_lost_count,
                R.string.inv_store_coin_game_gold_gain,
                R.string.inv_store_total_coin_flip,
                R.string.inv_store_total_story_told,
                R.string.inv_store_total_fish_caught,
                R.string.inv_store_blacksmith_game_perfect_game,
        };

        // Decides which rows are shown; all store rows stay hidden while dayStoreOpen holds
        // Integer.MIN_VALUE. The first entry is always true, so build always adds at least one
        // pair, which show depends on.
        final boolean[] optionArray = {
                true, //Total Days Played
                save.dayStoreOpen != Integer.MIN_VALUE, //Total Days Since Store is Open
                save.dayStoreOpen != Integer.MIN_VALUE, //Total Days No Item is Sold
                save.dayStoreOpen != Integer.MIN_VALUE, //Total Item Sold
                save.dayStoreOpen != Integer.MIN_VALUE, //Most Sold Item
                save.dayStoreOpen != Integer.MIN_VALUE, //Highest Income in a Day
                save.dayStoreOpen != Integer.MIN_VALUE, //Total Store Income
                EventParameter.instance.questStatusList.get(1).isQuestCompleted() || EventParameter.instance.questStatusList.get(1).getQuestStage() >= 1, //Total Dungeon Income
                true, //Highest Gold at End of Day
                EventParameter.instance.questStatusList.get(1).isQuestCompleted() || EventParameter.instance.questStatusList.get(1).getQuestStage() >= 1, //Enemies Defeated
                EventParameter.instance.questStatusList.get(111).isQuestCompleted(), //Bestiary Completed
                EventParameter.instance.questStatusList.get(1).isQuestCompleted() || EventParameter.instance.questStatusList.get(1).getQuestStage() >= 1, //Total Fainted Count
                EventParameter.instance.questStatusList.get(1).isQuestCompleted() || EventParameter.instance.questStatusList.get(1).getQuestStage() >= 11, //Total Inquires Completed
                EventParameter.instance.isMARKETAvailable, //Fighter Inquirer
                EventParameter.instance.questStatusList.get(89).isQuestCompleted(), //Highest Dungeon Score
                EventParameter.instance.questStatusList.get(90).isQuestCompleted(),
                QuestFlagManager.QuestFlagBooleanType.FARM_IsGardenUnlocked.getValue(),
                QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_StealthAttemptCount.getValue() != Integer.MIN_VALUE,
                QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue() >= 0,
                QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_PlayCounter.getValue() > 0,
                QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_PlayCounter.getValue() > 0,
                QuestFlagManager.QuestFlagIntegerType.COIN_GAME_QuestCounter.getValue() > 0,
                QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_CoinFlipCount.getValue() > 0,
                QuestFlagManager.QuestFlagIntegerType.HIGHLAND_StoryToldCount.getValue() > 0,
                QuestFlagManager.QuestFlagIntegerType.FISHING_FishCaughtCounter.getValue() > Integer.MIN_VALUE,
                QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_PerfectGameCounter.getValue() > 0,
        };

        // Every value is formatted, even for rows that will be hidden. The second entry is days
        // since opening, e.g. day count 30 and dayStoreOpen 12 give "18". The highest income takes
        // the larger of highestIncome and the last incomeHistoryPerDay entry, e.g. 500 and 720
        // give "720".
        final String[] statArray = {
                CommonUtils.formatWithCommas(GeneralParameter.current.getDayCount()),
                CommonUtils.formatWithCommas(GeneralParameter.current.getDayCount() - GeneralParameter.current.dayStoreOpen),
                CommonUtils.formatWithCommas(GeneralParameter.current.totalDayWithoutSold),
                CommonUtils.formatWithCommas(GeneralParameter.current.totalInventorySold),
                favoriteItem != null ? favoriteItem : GameHelper.getStringResource(R.string.inv_store_favorite_item_none),
                CommonUtils.formatWithCommas(Math.max(GeneralParameter.current.highestIncome, GeneralParameter.current.incomeHistoryPerDay[GeneralParameter.current.incomeHistoryPerDay.length - 1])),
                CommonUtils.formatWithCommas(GeneralParameter.current.totalIncome),
                CommonUtils.formatWithCommas(GeneralParameter.current.totalIncomeDungeon),
                CommonUtils.formatWithCommas(GeneralParameter.current.highestGoldAmountEndOfDay),
                CommonUtils.formatWithCommas(GeneralParameter.current.enemyDefeatedCounter),
                CommonUtils.formatWithCommas(EventParameter.instance.enemyInformationManager.getCompletedCount()),
                CommonUtils.formatWithCommas(GeneralParameter.current.totalFainted),
                CommonUtils.formatWithCommas(GeneralParameter.current.totalInquiryComplete),
                CommonUtils.formatWithCommas(GeneralParameter.current.totalFighterInquirer),
                CommonUtils.formatWithCommas(GeneralParameter.current.highestDungeonScore),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.DECOR_BuildCount.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.GARDEN_SeedPlantedCounter.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_StealthAttemptCount.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomePaid.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_PlayCounter.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_LostCounter.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.COIN_GAME_GoldGained.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_CoinFlipCount.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.HIGHLAND_StoryToldCount.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.FISHING_FishCaughtCounter.getValue()),
                CommonUtils.formatWithCommas(QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_PerfectGameCounter.getValue()),
        };

        //Finally, create all controls
        backgroundPanel = new RectangleSprite(0, 0, 800, 480, sceneContext);
        backgroundPanel.setColor(CommonUtils.backgroundColor);
        eventData.attachChild(backgroundPanel);

        scrollBar = CommonUtils.createAnimatedSprite(0, 0, sceneObject, sceneContext);
        scrollBar.zIndex = 12;
        // Places the bar 10 pixels past the right edge of the 800-wide area with its bottom at y
        // 418; show moves it down to the content bottom.
        scrollBar.setPosition(800 - scrollBar.getWidth() + 10, 418 - scrollBar.getHeight());

        entryContainer = new Entity();
        eventData.attachChild(entryContainer);

        // Rows stack downward from y 208, and each row's position depends on the heights of the
        // rows above it.
        float yPosition = 208;

        // x indexes all three arrays at once.
        for (int x = 0; x < labelArray.length; ++x)
        {
            //Only add an option if its supposed to exist
            if (optionArray[x])
            {
                final int labelIndex = labelArray[x];
                final String statValue = statArray[x];
                final LabelPair pair = new LabelPair();

                // The label sits at x 434 in a 360-wide word-wrapped, left-aligned box and is then
                // scaled to 0.8 from its top-left corner, so it shrinks toward the value below it.
                pair.first = new TextLabel(434, yPosition, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG), GameHelper.getStringResource(labelIndex), 60, new DelayedCallback(AutoWrap.WORDS, 360, HorizontalAlign.LEFT), sceneContext);
                pair.first.setColor(CommonUtils.textColor);
                pair.first.setScaleCenter(0, 0);
                pair.first.setScale(0.80f);
                entryContainer.attachChild(pair.first);

                // The value line starts 2 pixels below the label's height, e.g. a label at 208
                // with height 30 puts the value at 240.
                yPosition += (pair.first.getHeight() + 2);

                // The value uses the same 360-wide box as the label but aligned right, with a
                // smaller font.
                pair.second = new TextLabel(434, yPosition, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), statValue, 60, new DelayedCallback(AutoWrap.WORDS, 360, HorizontalAlign.RIGHT), sceneContext);
                pair.second.color.set(CommonUtils.textColor);
                // Lays out the text again so its height is current when it is read below.
                pair.second.layoutText();
                entryContainer.attachChild(pair.second);

                // The next label starts 4 pixels below this value's bottom edge, e.g. y 240 with
                // height 24 puts it at 268.
                yPosition = pair.second.getHeight() + pair.second.y + 4;

                entryPairs.add(pair);
            }
        }
    }

    @Override public final void show(final InventoryScreenType screenType)
    {
        //Calculate heights for background rectangle and scroll bar
        LabelPair lastPair = entryPairs.get(entryPairs.size() - 1);
        // Content bottom plus the 4-pixel row gap and a 62-pixel bottom margin; this reads the
        // last pair, so build must have run first.
        float currentHeight = lastPair.second.getHeight() + lastPair.second.y + 4 + 62;

        // The scaled height is used when it reaches the screen height; otherwise the height is
        // raised to the screen height. With an assumed dialogScale of 1.5 and a screen height of
        // 720, 700 becomes 1050, while 400 scales only to 600 and is replaced by 720.
        if (currentHeight * CommonUtils.dialogScale >= CommonUtils.screenHeight)
        {
            currentHeight *= CommonUtils.dialogScale;
        }
        else
        {
            currentHeight = CommonUtils.screenHeight;
        }



        backgroundPanel.visible = true;
        backgroundPanel.setHeight(currentHeight);
        scrollBar.visible = true;
        // Keeps the scroll bar's bottom 62 pixels above the background's bottom, inside the same
        // margin added above.
        scrollBar.setPosition(scrollBar.x, currentHeight - scrollBar.getHeight() - 62);


        final ClampedShakeSprite data = GameHelper.getActivityData();

        // Clamping to screen width by content height stops the view from moving past the list, and
        // clearing chaseEntity stops it from following any entity.
        data.setBounds(0, 0, CommonUtils.screenWidth, currentHeight);
        data.clampEnabled = true;
        data.setRotationCenter(CommonUtils.screenWidth / 2, CommonUtils.screenHeight / 2);
        data.chaseEntity = null;

        // The handler is reset before the scroll mode is chosen below.
        InventoryOverlayScene.sceneInstance.inputHandler.reset();

        // currentHeight is never below the screen height, so this else branch covers only a list
        // that fits the screen exactly or is shorter than it.
        if (currentHeight > CommonUtils.screenHeight)
        {
            InventoryOverlayScene.sceneInstance.inputHandler.enableScrolling();
            InventoryOverlayScene.sceneInstance.inputHandler.locked = false;
        }
        else
        {
            InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
        }

        entryContainer.visible = true;
    }

    @Override public final void onHide()
    {
        // Only hides the objects; show makes them visible again without rebuilding them.
        backgroundPanel.setVisible(false);
        scrollBar.setVisible(false);
        entryContainer.setVisible(false);
    }

    @Override public final void release()
    {
        // Walks backward so that remove(x) never shifts the indices still to be visited.
        for (int x = entryPairs.size() - 1; x >= 0; --x)
        {
            final LabelPair labelPair = entryPairs.get(x);

            labelPair.first.detachSelf();
            labelPair.first.dispose();
            // The references are cleared, so build must run again before this tab is shown or
            // hidden.
            labelPair.first = null;

            labelPair.second.detachSelf();
            labelPair.second.dispose();
            labelPair.second = null;

            entryPairs.remove(x);
        }

        scrollBar.detachSelf();
        scrollBar.dispose();
        scrollBar = null;

        backgroundPanel.detachSelf();
        backgroundPanel.dispose();
        backgroundPanel = null;

        entryContainer.detachSelf();
        entryContainer.dispose();
        entryContainer = null;
    }

    /**
     * Returns the index of the first largest sold count, or Integer.MIN_VALUE for an empty list.
     * The strict > keeps the earliest of tied counts, e.g. [3, 7, 7] gives 1.
     */
    private static int getMostSoldItemIndex()
    {
        final GeneralParameter save = GeneralParameter.current;

        int index = Integer.MIN_VALUE;
        int maxCount = Integer.MIN_VALUE;

        for (int x = 0; x < save.inventoryTypeSold.size(); ++x)
        {
            if (save.inventoryTypeSold.get(x) > maxCount)
            {
                maxCount = save.inventoryTypeSold.get(x);
                index = x;
            }
        }

        return index;
    }
}
