/*
 * Saves or loads one save slot depending on mode: mode 0 saves, and any other mode loads. update
 * does the work, then onComplete notifies the listener. Saving goes through a kind-0 MultiCallback
 * whose onSuccess writes every parameter to the slot. For slot 1 that callback is passed into a
 * server sync of unsynchronized consumables when a game id and a nonzero counter exist, and
 * pending fishing rewards are sent on their own. Loading reads the slot and replaces the static
 * instance of every parameter class, filling defaults for classes an older save lacks.
 */
package com.torrono.beyondcode.brinolin.save;

import android.util.Log;

import app.text.Completable;
import app.text.GameHelper;

import billing.ConsumeCallback;
import billing.PurchaseOfferings;
import billing.SaveResetCallback;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.FishingCounterResetCallback;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class SaveSlotLoader implements Completable {
    /**
     * 0 saves; any other value loads.
     */
    public final int mode;
    /**
     * Slot to write or read; loading slot 0, 98 or 99 records slot 1 as active.
     */
    public final int slot;
    /**
     * Notified by onComplete; in a loading mode only while GeneralParameter.isLoaded is true.
     */
    public final ActionListener callback;

    public SaveSlotLoader(int targetSlot, final int mode, ActionListener listener) {
        this.mode = mode;
        this.slot = targetSlot;
        this.callback = listener;
    }

    @Override
    public final void update() {
        switch (this.mode) {
            case 0:
                // Each path below reaches the actual write only through this callback's onSuccess.
                MultiCallback _this = new MultiCallback(this, 0);

                if (slot == 1) {
                    PurchaseOfferings purchaseState = GameHelper.instance.activity.purchaseHelper;
                    int counterId = QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.getValue();

                    // With a game id and a nonzero unsynchronized consumable counter, the counter
                    // is sent to the server as PURCHASE_CARD5 and the write callback is wrapped in
                    // the reset and consume callbacks; otherwise the write happens at once.
                    if (purchaseState.getGameId(true) != null && counterId != 0) {
                        AttireType card = AttireType.PURCHASE_CARD5;
                        SaveResetCallback resetCallback = new SaveResetCallback(_this);
                        ShopServerCall.addConsumable(purchaseState.getGameId(true), card, counterId, true, new ConsumeCallback(resetCallback));
                    } else {
                        _this.onSuccess(null);
                    }

                    int fishingRewardCounter = QuestFlagManager.QuestFlagIntegerType.FISHING_FishingRewardUnsynchronizedCounter.getValue();
                    String authCode = GameHelper.getText(true);

                    // Fishing rewards are sent when GameHelper.getText(true) returns text and the
                    // counter is positive, independent of which consumable path the write took.
                    if ((authCode != null) && (fishingRewardCounter > 0)) {
                        FishingCounterResetCallback resetCallback = new FishingCounterResetCallback();
                        ShopServerCall.consumeFishingReward(GameHelper.getText(true), fishingRewardCounter, resetCallback);
                    }
                    return;
                }

                // Slots other than 1 are written without any server sync.
                _this.onSuccess(null);
                break;
            default:
                loadSlot();
        }

    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                callback.onComplete();
                break;
            default:
                if (GeneralParameter.isLoaded) {
                    callback.onComplete();
                }
        }

    }


    private void loadSlot() {
        int targetSlot = slot;
        // Cleared first so a loading onComplete skips the listener until the finally block sets it
        // again.
        GeneralParameter.isLoaded = false;
        try {
            DungeonActivity activity = GameHelper.instance.activity;

            SaveManager.prepareSlot(targetSlot);
            // Entries 0 to 8 are read without size checks in fixed order; indices 9 to 14 are
            // optional and checked by size below.
            ArrayList saveDataArray = SaveManager.loadSaveData(activity, targetSlot);

            // One loaded object serves as current, instance and player, so a change through any of
            // them is seen by all.
            GeneralParameter.current = (GeneralParameter) saveDataArray.get(0);
            GeneralParameter.instance = GeneralParameter.current;
            GeneralParameter.player = GeneralParameter.current;
            DungeonParameter.instance = (DungeonParameter) saveDataArray.get(1);
            InventoryParameter.instance = (InventoryParameter) saveDataArray.get(2);
            BattleParameter.instance = (BattleParameter) saveDataArray.get(3);
            StageParameter.instance = (StageParameter) saveDataArray.get(4);
            EventParameter.instance = (EventParameter) saveDataArray.get(5);
            MixGameParameter.instance = (MixGameParameter) saveDataArray.get(6);
            BookParameter.instance = (BookParameter) saveDataArray.get(7);
            RequestBoardParameter.instance = (RequestBoardParameter) saveDataArray.get(8);

            // handle newly added parameters defaults if they are not present
            if (saveDataArray.size() >= 10) {
                // A stored null here also falls back to a fresh DrataTiaParameter.
                DrataTiaParameter.instance = (DrataTiaParameter) saveDataArray.get(9);
                if (DrataTiaParameter.instance == null) {
                    DrataTiaParameter.instance = new DrataTiaParameter();
                }
            } else {
                DrataTiaParameter.instance = new DrataTiaParameter();
            }

            if (saveDataArray.size() >= 11) {
                DollParameter.instance = (DollParameter) saveDataArray.get(10);
                // A stored DollParameter is assumed non-null here, unlike DrataTiaParameter.
                DollParameter.instance.initLimitBreakUnlocks();
            } else {
                DollParameter.instance = new DollParameter();
            }

            if (saveDataArray.size() >= 12) {
                DrawerParameter.instance = (DrawerParameter) saveDataArray.get(11);
            } else {
                DrawerParameter.instance = new DrawerParameter();
            }

            // Example: a 12-entry list keeps its stored DrataTia, Doll and Drawer parameters and
            // gets fresh Tutorial, Garden and Utility ones.
            if (saveDataArray.size() >= 13) {
                TutorialParameter.instance = (TutorialParameter) saveDataArray.get(12);
            } else {
                TutorialParameter.instance = new TutorialParameter();
            }

            if (saveDataArray.size() >= 14) {
                GardenParameter.instance = (GardenParameter) saveDataArray.get(13);
            } else {
                GardenParameter.instance = new GardenParameter();
            }

            if (saveDataArray.size() >= 15) {
                UtilityParameter.instance = (UtilityParameter) saveDataArray.get(14);
            } else {
                // Only a fresh UtilityParameter gets a three-slot card-exchange array before the
                // shared initialization calls below.
                UtilityParameter.instance = new UtilityParameter();
                UtilityParameter.instance.cardExchangeInventoryItemList = new InventoryItem[3];
            }


            // Battle data is the only one of the first nine entries given a fallback for null.
            if (BattleParameter.instance == null) {
                BattleParameter.instance = new BattleParameter();
            }

            // Repairs and migrations run only after every instance has been assigned, and
            // resetCardExchangeList runs last for loaded and fresh data alike.
            GeneralParameter.current.repairSaveData();
            DungeonParameter.instance.ensureInitialized();
            StageParameter.instance.repairSaveData();
            EventParameter.instance.migrateSaveData();
            MixGameParameter.instance.ensureSlots();
            DrawerParameter.instance.ensureInitialized();
            TutorialParameter.instance.ensureInitialized();
            GardenParameter.instance.ensureInitialized();
            UtilityParameter.instance.ensureInitialized();
            UtilityParameter.resetCardExchangeList();

            if (targetSlot == 0 || targetSlot == 99 || targetSlot == 98) {
                GeneralParameter.current.activeSaveSlot = 1; // Special slots 0, 98 and 99 fall back to slot 1.
            } else {
                GeneralParameter.current.activeSaveSlot = targetSlot;
            }

            // Saves written by version codes 36 to 40 that are not migrated yet
            // get their legacy data merged in.
            int savedVersion = GeneralParameter.current.saveVersionCode;
            if (savedVersion >= 36 && savedVersion <= 40 && !SaveManager.isMigrated(targetSlot)) {
                // The legacy merge also needs a stored profile for the slot.
                if (SaveManager.getProfile(targetSlot) != null) {
                    GeneralParameter.mergeProficiencyFromSave(targetSlot);
                }
            }

        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | IOException e) {
            // A failed load is only logged; finally still marks the state loaded, so the load ends
            // and callers go on with the game already in memory (SaveTest.loadAndSyncErrorPaths).
            Log.e("brinolin", "Failed to load in slot " + targetSlot + ". Reason: " + e.getMessage());
        } finally {
            GeneralParameter.isLoaded = true;
            // Stamps the running app's version code on whatever GeneralParameter is current, the
            // one already in memory if the load failed; the version-range check above therefore
            // sees the stored code, read before this stamp.
            if (GeneralParameter.current != null) {
                GeneralParameter.current.saveVersionCode = CommonUtils.getAppVersionCode(GameHelper.instance.activity);
            }
        }
    }
}
