/*
 * Tracks a rewarded video ad's lifecycle in one static status that each ad callback overwrites,
 * and reacts to reward and close events while the town stage is loaded. A reward calls
 * TownDialogs.onAdRewarded and sets the TOWN_IsShadyMerchantTalkedTo flag. A close that was not
 * preceded by a reward calls onAdSkipped, and every close then runs the activity's handleAdClosed.
 * canShowAd combines the status with that flag. The class also offers helpers that post work to
 * the UI thread and a random market item generator.
 */
package com.torrono.beyondcode.brinolin.scenemanager;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.inventory.MarketStallInventory;
import com.torrono.beyondcode.brinolin.stage.SceneManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.scene.TownDialogs;
import com.google.android.gms.ads.reward.RewardItem;

public class RewardedVideoAdManager {

    // ===========================================================
    // Fields
    // ===========================================================

    private static RewardedVideoAdStatus status;

    // ===========================================================
    // Methods
    // ===========================================================

    public static void onAdLoaded() {
        status = RewardedVideoAdStatus.AD_LOAD_SUCCESS;
    }

    public static void onAdFailedToLoad(final int errorCode) {
        // The error code is not kept; only the failed status matters, and canShowAd and
        // retryOnAdFailure read it.
        status = RewardedVideoAdStatus.AD_LOAD_FAILED;
    }

    public static void onAdOpened() {
        status = RewardedVideoAdStatus.AD_OPENED;
    }

    public static void onAdStarted() {
        status = RewardedVideoAdStatus.AD_STARTED;
    }

    public static void onRewarded(final RewardItem reward) {
        switch (StageParameter.instance.stageToLoad) {
            case TOWN:
                // When the stage is TOWN, the current scene must be a TownDialogs, or this cast
                // throws ClassCastException.
                final TownDialogs dialog = (TownDialogs) SceneManager.instance.getScene();
                dialog.onAdRewarded();
                QuestFlagManager.QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.setValue(true);
                break;
            default:
                break;
        }

        // This status is set after the dialog is notified, and onAdClosed reads it to tell a
        // rewarded close from a skipped one.
        status = RewardedVideoAdStatus.AD_REWARDED;
    }

    public static void onAdClosed() {
        // A close counts as skipped unless AD_REWARDED was the last status, so a reward must
        // arrive before the close.
        if (status != RewardedVideoAdStatus.AD_REWARDED) {
            switch (StageParameter.instance.stageToLoad) {
                case TOWN:
                    final TownDialogs dialog = (TownDialogs) SceneManager.instance.getScene();
                    dialog.onAdSkipped();
                    break;
                default:
                    break;
            }
        }

        // The status is overwritten here, so the next close without a fresh reward counts as
        // skipped.
        status = RewardedVideoAdStatus.AD_CLOSED;
        ((DungeonActivity) ActivityProvider.getActivity()).handleAdClosed();
    }

    public static void onAdFocusLost() {
        status = RewardedVideoAdStatus.AD_FOCUS_LOST;
    }

    public static boolean canShowAd() {
        // A status that was never set is null, which is not AD_LOAD_FAILED, so the ad can show
        // before any load callback. Once the flag is set, no further ad is offered.
        return status != RewardedVideoAdStatus.AD_LOAD_FAILED && !QuestFlagManager.QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.getValue();
    }

    public static void retryOnAdFailure() {
        switch (StageParameter.instance.stageToLoad) {
            case TOWN:
                // The retry acts only in the town stage and only after a failed load, reusing the
                // normal close handling on the UI thread.
                if (status == RewardedVideoAdStatus.AD_LOAD_FAILED) {
                    ActivityProvider.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((DungeonActivity)ActivityProvider.getActivity()).handleAdClosed();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    public static void refreshDungeonActivity() {
        ActivityProvider.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((DungeonActivity)ActivityProvider.getActivity()).refresh();
            }
        });
    }

    public static InventoryItem createRandomMarketItem() {
        // The seller type is chosen by a coin flip between bomb and consumable stalls.
        final InventoryType[] possibleItems = InventoryType.getPossibleMarketStallInventory(
                CommonUtils.randomBoolean() ? MarketStallInventory.MarketStallType.SELLER_BOMB : MarketStallInventory.MarketStallType.SELLER_CONSUMABLES);
        if (possibleItems != null) {
            if (possibleItems.length == 0)
                return null;

            // Up to five random candidates are tried, and the first one accepted by
            // marketStallRule is returned.
            for (int i = 0; i < 5; i++) {
                // Each candidate is a random type from the list, with 100 and a random value from
                // randomInt(8, 15) passed to InventoryItem.
                InventoryItem item = new InventoryItem(possibleItems[CommonUtils.randomInt(0, possibleItems.length - 1)], 100, CommonUtils.randomInt(8, 15));
                if (InventoryParameter.marketStallRule.isValid(item))
                    return item;
            }
        }

        // A null or empty list, or five rejected candidates, gives null, so callers must handle a
        // missing item.
        return null;
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public enum RewardedVideoAdStatus {
        AD_LOAD_SUCCESS,
        AD_OPENED,
        AD_STARTED,
        AD_REWARDED,
        AD_CLOSED,
        AD_LOAD_FAILED,
        AD_FOCUS_LOST;
    }
}
