/*
 * Routes UI, animation, analytics-breadcrumb and server-result callbacks through one class. The
 * integer kind chooses what each callback method does, and target holds the object that behaviour
 * works on, cast to a different type per kind and method. Failure and success results mostly hide
 * a progress overlay and show a localized message on a dialog reached through target. onComplete
 * chains further work, such as saving the game, a login lookup on the game server or a background
 * purchase query, and hands each a new callback of another kind. Kinds with no case in a switch
 * take its default branch, so the same kind can act differently in different methods.
 */
package app.callbacks2;

import android.os.Bundle;
import android.util.Log;

import app.adapters.BaseAdapter;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import billing.PendingPurchase;
import billing.PurchaseOfferings;
import breadcrumbs.BreadcrumbProvider;
import crashreport.BreadcrumbEvent;
import crashreport.BreadcrumbReceiver;
import crashreport.CrashReporter;
import relay.CallbackRelay;
import eventlog.EventLogListener;
import pier.events.DelayedAction;
import app.text.GameHelper;
import app.event.StageEventHandler;
import app.inventory.InventoryScene;
import app.mainmenu.AdsConsentDialog;
import app.mainmenu.ChangeLoginDialog;
import app.mainmenu.MainMenuScene;
import app.mainmenu.NewUpdateCallback;
import app.mainmenu.NewsPanel;
import app.mainmenu.RetryCallback;
import app.mainmenu.StepListener;
import app.mainmenu.ToggleCallback;
import app.mainmenu.UnlinkAccountCallback;
import app.music.MusicTrack;
import app.news.NewsResources;
import app.logging.TaskAdapter;
import app.callback3.MultiCallback;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.LoginData;
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList;
import com.torrono.beyondcode.brinolin.stage.s59_tower.TowerStageAssets;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method switches on kind; kind 6, for example, serves onSuccess, onFailure and
 * onCancel around one TaskAdapter whose target is an AdsConsentDialog and whose payload is the
 * AttireType being bought.
 */
public final class ActionCallback implements ActionListener, AnimationListener, ResultCallback, EventLogListener, BreadcrumbProvider {

    // fields ---------------------------------------------------------------------------------------------------------

    // selects which callback behaviour this instance carries out
    public final int kind;
    /**
     * The expected type depends on kind and method: a RetryCallback in the default branches of
     * onSuccess and onFailure, a TowerStageAssets for frame changes, a BreadcrumbReceiver once one
     * is registered.
     */
    public Object target;

    // constructors ---------------------------------------------------------------------------------------------------

    public ActionCallback() {
        // Kind 11 matches no case in any switch here, so every callback takes its default branch;
        // target stays null until registerBreadcrumbReceiver stores a receiver.
        kind = 11;
    }

    /**
     * The target must have the type this kind's branches cast it to, or a ClassCastException is
     * thrown when the callback fires.
     */
    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void resetState() {
    }

    private void resetListeners() {
    }

    private void resetTarget() {
    }

    private void resetPending() {
    }

    private void resetVersion(String version) {
    }

    private void resetDialog() {
    }

    private void resetMenu() {
    }

    private void resetInventory() {
    }

    private void resetFamily(Object family) {
    }

    private void resetValue(Object value) {
    }

    // methods --------------------------------------------------------------------------------------------------------

    public static String buildEventJson(Bundle params, String name) throws JSONException {
        // Builds an object holding the event name and a nested parameters object with one entry
        // per bundle key; e.g. a bundle {level=3} with name "win" gives name "win" and parameters
        // {level: 3}, and an empty bundle gives empty parameters.
        JSONObject event = new JSONObject();
        JSONObject paramsJson = new JSONObject();

        for (String key : params.keySet()) {
            // A JSONException thrown by put here propagates to the caller, which is putValue.
            paramsJson.put(key, params.get(key));
        }

        event.put("name", name);
        event.put("parameters", paramsJson);

        return event.toString();
    }

    @Override
    public void onFailure(String error) {
        // Kind 3 ignores failure; any kind without its own case here, including 0, 2, 4 and 11,
        // takes the RetryCallback path in default.
        switch (kind) {
            case 3: {
                break;
            }
            case 5: {
                // Kind 5: target is a MultiCallback whose payload is a CallbackRelay wrapping the
                // ToggleCallback; on failure the game is loaded for that callback's owner.
                ToggleCallback cb = (ToggleCallback) ((CallbackRelay) ((MultiCallback) target).payload).target;
                MainMenuScene.loadGame(cb.owner);
                break;
            }
            case 6: {
                // Kind 6: the purchase check failed; the popup overlay is hidden first, then the
                // dialog shows its purchase error string.
                TaskAdapter adapter = (TaskAdapter) target;
                ((AdsConsentDialog) adapter.target).activity.popupOverlay.hide();
                ((AdsConsentDialog) adapter.target).showError(R.string.ump_consent_check_purchase_error_2);
                break;
            }
            case 8: {
                // Kind 8: unlinking failed; it takes the same steps as kind 8 in onSuccess (hide
                // the active screen, show a message, set mode 0) but shows the fail text.
                UnlinkAccountCallback callback = (UnlinkAccountCallback) ((MultiCallback) target).payload;
                callback.screen.getActiveScreen().hide();
                callback.screen.showMessage(GameHelper.getStringResource(R.string.mainmenu_change_login_unlink_account_fail_info));
                callback.screen.setMode(0);
                break;
            }
            case 9: {
                // Kind 9 reaches the ChangeLoginDialog through TaskAdapter, MultiCallback,
                // CallbackRelay payload and a second TaskAdapter. On a failed sign-in it clears
                // the login input in both its text field and inputText, calls onCreate, then shows
                // the failure message.
                MultiCallback cb = (MultiCallback) ((TaskAdapter) target).target;
                ((ChangeLoginDialog) ((TaskAdapter) (((CallbackRelay) cb.payload)).target).target).getActiveScreen().hide();
                (((ChangeLoginDialog) ((TaskAdapter) (((CallbackRelay) cb.payload)).target).target).loginInput).text = "";
                (((ChangeLoginDialog) ((TaskAdapter) (((CallbackRelay) cb.payload)).target).target).loginInput).inputText.setText("");
                ((ChangeLoginDialog) ((TaskAdapter) (((CallbackRelay) cb.payload)).target).target).onCreate();
                ((ChangeLoginDialog) ((TaskAdapter) (((CallbackRelay) cb.payload)).target).target).showMessage(GameHelper.getStringResource(R.string.mainmenu_sign_in_fail_information));
                break;
            }
            default: {
                // Default: the overwrite-sync failure text goes to the menu's loadingDialog. A
                // null popupOverlay or loadingDialog is skipped, so the menu is still made
                // visible.
                RetryCallback callback = (RetryCallback) target;
                com.torrono.beyondcode.brinolin.common.DialogAbstract progress = callback.owner.menu.popupOverlay;
                if (progress != null) {
                    progress.hide();
                }

                String message = GameHelper.getStringResource(R.string.mainmenu_overwrite_sync_game_data_fail_info);
                DialogBox dialog = callback.owner.menu.loadingDialog;
                if (dialog != null) {
                    dialog.showText(message, null);
                }

                callback.owner.menu.setMenuVisible(true);
                break;
            }
        }

    }

    @Override
    public void putValue(Bundle bundle, String name) {
        // While target is null, meaning no receiver has been registered, the event is dropped.
        BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.target;
        if (receiver != null) {
            try {
                // The breadcrumb text is "$A$:" followed by the event JSON; its time is
                // milliseconds since the reporter's startTime, and it is queued on the reporter's
                // background worker instead of being written on the caller's thread.
                String message = "$A$:" + buildEventJson(bundle, name);
                CrashReporter reporter = receiver.reporter;
                reporter.workers.background.submit(new BreadcrumbEvent(reporter, System.currentTimeMillis() - reporter.startTime, message, 0));
            } catch (JSONException e) {
                // A serialization failure only logs a warning; that event is not recorded.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public void registerBreadcrumbReceiver(BreadcrumbReceiver receiver) {
        // Replaces any receiver set earlier; the confirmation is logged only when the tag is
        // loggable at DEBUG (level 3).
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }

    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int from, int to) {
        // At each loop end animationProgress goes back to 0, but only while the sprite reports
        // animationRunning.
        if (sprite.animationRunning) {
            sprite.animationProgress = 0L;
        }

    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int from, int to) {
        // When the change's from value is 8 and the sprite is running, the tower stage's
        // background music plays; a null track is skipped.
        if (from == 8 && sprite.animationRunning) {
            MusicTrack music = ((TowerStageAssets) this.target).backgroundMusic;
            if (music != null) {
                music.play();
            }
        }

    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int loops) {
        // Same reset as at loop end, applied when the animation starts.
        if (sprite.animationRunning) {
            sprite.animationProgress = 0L;
        }
    }

    @Override
    public void onCancel() {
        // Only kinds 3 and 6 act on cancel; every other kind does nothing.
        switch (kind) {
            case 3: {
                // Kind 3: proceed becomes true only when the news holder exists, no panel is
                // shown, and show(true) returns false. E.g. holder present, panel null, show
                // returns false: the menu is marked initialized and made visible. A null holder, a
                // shown panel or a show returning true leaves the menu hidden.
                NewUpdateCallback callback = (NewUpdateCallback) ((MultiCallback) this.target).payload;
                NewsResources holder = callback.owner.newsPanelArrayWrapper;
                boolean proceed = false;
                if (holder != null) {
                    NewsPanel panel = (NewsPanel) holder.panel;
                    if (panel == null || !panel.shown) {
                        proceed = !holder.show(true);
                    }
                }

                if (proceed) {
                    callback.owner.initialized.set(true);
                    callback.owner.setMenuVisible(true);
                }
                break;
            }
            case 5: {
                break;
            }
            case 6: {
                TaskAdapter adapter = (TaskAdapter) this.target;
                ((AdsConsentDialog) adapter.target).activity.popupOverlay.hide();
                ((AdsConsentDialog) adapter.target).showError(Integer.MIN_VALUE);
                break;
            }
            default:
                break;
        }

    }

    // onComplete -----------------------------------------------------------------------------------------------------
    @Override
    public void onComplete() {
        switch (kind) {
            case 0: {
                // Kind 0 hides the inventory layer of the single InventoryScene instance.
                InventoryScene.instance.inventoryLayer.setVisible(false);
                return;
            }
            case 2: {
                // Kind 2: target is a StepListener whose screen owns the bgm and menu; the menu is
                // made visible before the background cloud-save check is queued.
                StepListener listener = (StepListener) this.target;
                listener.screen.bgm.play();
                listener.screen.setMenuVisible(true);
                // The title's check of the cloud save (app.callback3.MultiCallback kind 9).
                GameHelper.runInBackground(new MultiCallback(new app.callbacks.CallbackWrapper(listener), 9));
                return;
            }
            case 4: {

                final Color color = MainMenuScene.baseColor;
                // The pending attire is read and cleared before saving, so a repeated onComplete
                // finds null and adds nothing. It is added only if it is not yet unlocked, so this
                // step never duplicates an entry.
                final AttireType attire = PendingPurchase.pendingAttire;
                PendingPurchase.pendingAttire = null;
                if (attire != null && !GeneralParameter.current.unlockedAttireTypes.contains(attire)) {
                    GeneralParameter.current.unlockedAttireTypes.add(attire);
                }

                // The save gets first argument 0 and a CallbackRelay of kind 19 holding this
                // instance.
                GeneralParameter.saveGame(0, new CallbackRelay(this, 19));
                return;
            }
            case 22: {
                // The sign-in's progress screen is up (app.logging.TaskAdapter kind 10, payload the typed
                // game ID): the game server is asked for that ID's login; app.callback3.MultiCallback kind
                // 17 signs in with the login found, or tells the player the ID is unknown (none on the
                // server, or no answer). No sign-in SDK in this build: without a typed ID there is no
                // social media ID to look up.
                final TaskAdapter adapter = (TaskAdapter) this.target;
                // signIn is built before the null check, so the early exit and every server
                // outcome report through the same callback.
                final MultiCallback signIn = new MultiCallback(new CallbackRelay(adapter, 22), 17);
                if (adapter.payload == null) {
                    signIn.onFailure(null);
                    return;
                }
                ShopServerCall.getLoginHistory((String) adapter.payload, new ShopServerCall.Callback() {
                    @Override
                    public void onCancel() {
                        signIn.onFailure(null);
                    }

                    @Override
                    public <T> void onSuccess(T data) {
                        // Only the first login in the list is used. A null or empty list, or a
                        // cancel, fails with a null message, while onError passes the server's
                        // message on.
                        ServerDataList<LoginData> logins = (ServerDataList<LoginData>) data;
                        if (logins.getList() != null && !logins.getList().isEmpty()) {
                            signIn.onSuccess(logins.getList().get(0));
                        } else {
                            signIn.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        signIn.onFailure(msg);
                    }
                });
                return;
            }
            default: {
                // Default, including kind 11: the purchase helper is queried in the background
                // through CallbackDispatcher kind 29, with a CallbackRelay of kind 21 holding this
                // instance.
                PurchaseOfferings offerings = GameHelper.instance.activity.purchaseHelper;
                CallbackRelay callback = new CallbackRelay(this, 21);

                GameHelper.runInBackground(new CallbackDispatcher(29, offerings, callback));
            }
        }
    }

    // onStart --------------------------------------------------------------------------------------------------------
    @Override
    public void onStart() {
        switch (kind) {
            case 0: {
                InventoryParameter params = InventoryParameter.instance;
                // Target is a StageEventHandler whose target is a DelayedAction. That action's
                // index is the first slot sorted; slots before it keep their places and their
                // weights are never set.
                StageEventHandler handler = (StageEventHandler) this.target;
                int offset = (((DelayedAction) handler.target).index);
                ArrayList<InventoryItem> items = params.getActiveItems();
                // sort weight per slot: category rank, equipped bonus, type index and amount
                float[] weights = new float[items.size()];
                // Null slots keep Float.MIN_VALUE, the smallest positive float, so they sink below
                // any item that weighs more than that.
                Arrays.fill(weights, Float.MIN_VALUE);
                for (int i = offset; i < items.size(); i++) {
                    if (items.get(i) != null) {
                        // A quest index above 0 overrides the category and gives the QUEST rank of
                        // 10000.
                        if (items.get(i).getQuestIndex() > 0) {
                            weights[i] = 10000.f;
                        } else {
                            // Category ranks step by 10000, from BOMB at 150000 down to QUEST at
                            // 10000; a category with no case starts at 0.
                            switch (items.get(i).getInventoryCategory()) {
                                case BOMB:
                                    weights[i] = 150000.f;
                                    break;
                                case POTION:
                                    weights[i] = 140000.f;
                                    break;
                                case DRINK:
                                case FOOD:
                                    weights[i] = 130000.f;
                                    break;
                                case EFFECT_ITEM:
                                    weights[i] = 120000.f;
                                    break;
                                case DOLL:
                                    weights[i] = 110000.f;
                                    break;
                                case WEAPON:
                                    weights[i] = 100000.f;
                                    break;
                                case ARMOR:
                                    weights[i] = 90000.f;
                                    break;
                                case BOOTS:
                                    weights[i] = 80000.f;
                                    break;
                                case ACCESSORY:
                                    weights[i] = 70000.f;
                                    break;
                                case FISHING_ROD:
                                    weights[i] = 60000.f;
                                    break;
                                case BOOK:
                                    weights[i] = 50000.f;
                                    break;
                                case BAIT:
                                    weights[i] = 40000.f;
                                    break;
                                case GIFT:
                                case THROWABLE_ITEM:
                                case GEM:
                                case INGREDIENT:
                                    weights[i] = 30000.f;
                                    break;
                                case CARD:
                                    weights[i] = 20000.f;
                                    break;
                                case QUEST:
                                    weights[i] = 10000.f;
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (items.get(i).isEquipped()) {
                            // Equipped adds 5000, half a category step. E.g. an equipped POTION
                            // with type index 12 and amount 250 weighs 140000 + 5000 + 12 + 2.5 =
                            // 145014.5.
                            weights[i] += 5000.f;
                        }
                        weights[i] += items.get(i).getInventoryType().index;
                        weights[i] += items.get(i).getAmount() / 100.f;
                    }
                }
                // order slots by descending weight; each item keeps its equipped type when swapped
                int slotIndex = offset;
                // Each pass leaves the largest remaining weight at i-1 by swapping whenever a
                // later slot weighs more. E.g. weights 3, 9, 5 become 9, 3, 5 at i = 1, then 9, 5,
                // 3 at i = 2; the last slot keeps whatever is smallest.
                for (int i = slotIndex + 1; i < items.size(); i++) {
                    for (int ii = i; ii < items.size(); ii++) {
                        if (weights[i - 1] < weights[ii]) {
                            InventoryItem item = null;
                            EquippedType equipped = null;
                            EquippedType equipped2 = null;
                            float temp = 0.f;
                            if (items.get(i - 1) != null) {
                                // Copies are stored, not the originals. A null slot at i-1 leaves
                                // item null, so the null moves to ii, and the equipped type is set
                                // again only on non-null entries.
                                item = new InventoryItem(items.get(i - 1));
                            }
                            if (items.get(i - 1) != null) {
                                equipped = items.get(i - 1).getEquippedType();
                            }
                            if (items.get(ii) != null) {
                                equipped2 = items.get(ii).getEquippedType();
                            }
                            items.set(i - 1, (new InventoryItem(items.get(ii))));
                            temp = weights[i - 1];
                            weights[i - 1] = weights[ii];
                            items.set(ii, item);
                            weights[ii] = temp;
                            if (equipped != null) {
                                items.get(ii).setEquippedType(equipped);
                            }
                            if (equipped2 != null) {
                                items.get(i - 1).setEquippedType(equipped2);
                            }
                            // The mix-game slot table swaps the same two positions, keeping it
                            // aligned with the inventory list; it is given the max amount of the
                            // item now at i-1.
                            MixGameParameter.instance.mixGameInventorySlots.swap(i - 1, ii, items.get(i - 1).getInventoryType().getMaxAmount(), Integer.MAX_VALUE);
                        }
                    }
                }
                // After the sort, the sack tab refreshes and the grid re-selects the stored
                // highlighted index; that index is not changed here even though the item at it may
                // have moved.
                InventoryScene.instance.sackTab.refreshSlots();
                ((InventoryGridScreen) ((DelayedAction) handler.target).target).selectSlot(
                        InventoryParameter.instance.highlightedInventorySlotIndex, true);
                return;
            }
            default: {
                return;
            }
        }
    }

    // onSuccess ------------------------------------------------------------------------------------------------------


    @Override
    public void onSuccess(Object o) {
        // Kinds 3 and 5 do nothing on success.
        switch (kind) {
            case 3:
            case 5: {
                break;
            }
            case 6: {
                TaskAdapter adapter = (TaskAdapter) this.target;
                // The purchased AttireType comes from the adapter's payload. It is added and
                // logged when a loaded save lacks it; it is only logged when no save is loaded;
                // and it is neither added nor logged when already unlocked.
                AttireType attire = (AttireType) adapter.payload;
                AdsConsentDialog dialog = (AdsConsentDialog) adapter.target;
                dialog.activity.popupOverlay.hide();
                if (GeneralParameter.current != null && !GeneralParameter.current.unlockedAttireTypes.contains(attire)) {
                    GeneralParameter.current.unlockedAttireTypes.add(attire);
                    BaseAdapter.logEvent("attire_type_purchase", "attire_type", attire.toString());
                } else if (GeneralParameter.current == null) {
                    BaseAdapter.logEvent("attire_type_purchase", "attire_type", attire.toString());
                }

                // Kept for every outcome above; onComplete kind 4 reads and clears this field.
                PendingPurchase.pendingAttire = attire;
                ActionListener action = dialog.resultListener;
                if (action != null) {
                    // The dialog's resultListener, if set, is told that the purchase completed.
                    action.onComplete();
                }
                break;
            }
            case 8: {
                UnlinkAccountCallback callback = (UnlinkAccountCallback) ((MultiCallback) this.target).payload;
                callback.screen.getActiveScreen().hide();
                callback.screen.showMessage(GameHelper.getStringResource(R.string.mainmenu_change_login_unlink_account_success_info));
                callback.screen.setMode(0);
                break;
            }
            case 9: {
                // Kind 9: adapter.payload is the LoginData that signed in. Its game id fills
                // idField, the login input is cleared, and the title's current-id label is rebuilt
                // from the purchase helper's game id through the template string.
                TaskAdapter adapter = (TaskAdapter) this.target;
                MultiCallback v = (MultiCallback) adapter.target;
                ((ChangeLoginDialog) ((TaskAdapter) ((CallbackRelay) v.payload).target).target).getActiveScreen().hide();
                ((ChangeLoginDialog) ((TaskAdapter) ((CallbackRelay) v.payload).target).target).onCreate();
                ((ChangeLoginDialog) ((TaskAdapter) ((CallbackRelay) v.payload).target).target).idField.setText(((LoginData) adapter.payload).getGameId());
                ((ChangeLoginDialog) ((TaskAdapter) ((CallbackRelay) v.payload).target).target).loginInput.text = "";
                ((ChangeLoginDialog) ((TaskAdapter) ((CallbackRelay) v.payload).target).target).loginInput.inputText.setText("");
                ChangeLoginDialog r = (ChangeLoginDialog) ((TaskAdapter) ((CallbackRelay) v.payload).target).target;
                String userId = GameHelper.instance.activity.purchaseHelper.getGameId(true);
                r.owner.idLabel.setText(String.format(GameHelper.getStringResource(R.string.mainmenu_change_login_title_curr_id_template), userId));
                ((ChangeLoginDialog) ((TaskAdapter) ((CallbackRelay) v.payload).target).target).showMessage(GameHelper.getStringResource(R.string.mainmenu_sign_in_success_information));
                break;
            }
            default: {
                // Mirrors the default path of onFailure, differing only in the success message
                // shown.
                RetryCallback callback = (RetryCallback) this.target;
                com.torrono.beyondcode.brinolin.common.DialogAbstract progress = callback.owner.menu.popupOverlay;
                if (progress != null) {
                    progress.hide();
                }

                String message = GameHelper.getStringResource(R.string.mainmenu_overwrite_sync_game_data_success_info);
                DialogBox dialog = callback.owner.menu.loadingDialog;
                if (dialog != null) {
                    dialog.showText(message, null);
                }

                callback.owner.menu.setMenuVisible(true);
                break;
            }
        }

    }

    // onDismiss ------------------------------------------------------------------------------------------------------

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
    }
}
