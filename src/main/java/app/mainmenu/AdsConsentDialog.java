/*
 * Shows a main-menu dialog with a header, a title, a consent-check message and two wide buttons:
 * one built with id 0 for updating consent, one with id 1 for removing ads. The constructor builds
 * every widget hidden and parked at Integer.MIN_VALUE. onReset places and reveals the widgets and
 * registers the buttons, onHide parks and hides them again, and updateLayout releases them. onShow
 * blocks main-menu input and clears state, and onCreate acts on whatever state holds when it runs.
 * loadPurchaseState starts the no-ads entitlement check through the purchase helper and keeps the
 * listener for the result.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.MenuActionTask;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.crunchybit.alchemica.R;
import com.revenuecat.purchases.Purchases;

import billing.EntitlementCheck;
import billing.PurchaseOfferings;
import billing.CustomerInfoHandler;
import font.Font;
import app.text.GameHelper;
import app.inventory.MultiRoleHandler;
import text.TextOptions;
import scene.SceneContext;
import sprite.AnimatedSprite;
import app.logging.TaskAdapter;
import label.TextLabel;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class AdsConsentDialog extends DialogAbstract {
    public ActionListener resultListener;
    public final MainMenuScene menu;
    /** menu under the name the purchase task reads it by. */
    public final MainMenuScene activity;
    /**
     * Read only by onCreate's switch; it starts at Integer.MIN_VALUE, which selects no branch.
     */
    public int state = Integer.MIN_VALUE;
    public final AnimatedSprite headerBox;
    public final TextLabel titleText;
    public final TextLabel messageText;
    public final SwitchButton updateConsentButton;
    public final SwitchButton removeAdsButton;

    /**
     * menu is stored under both menu and activity; only the scene argument goes to the base
     * dialog.
     */
    public AdsConsentDialog(final MainMenuScene menu, final MainMenuScene2 scene, final SceneContext context) {
        super(220.0f, scene, context);

        this.menu = menu;
        this.activity = menu;

        // setup ui
        final Font smallDialogFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

        // The header is scaled 2x about its top-left corner, so getWidthScaled and getHeightScaled
        // in onReset are twice the tile size.
        headerBox = new AnimatedSprite(Integer.MIN_VALUE, Integer.MIN_VALUE, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_DEFAULT), context);
        headerBox.setScaleCenter(0f, 0f);
        headerBox.setScale(2f);
        headerBox.visible = false;
        this.content.attachChild(headerBox);

        titleText = this.createTitle(CommonBox.DialogTitleType.ERROR, 580f, context);

        messageText = new TextLabel(Integer.MIN_VALUE, Integer.MIN_VALUE, smallDialogFont, "", 500, new TextOptions(AutoWrap.WORDS, 580.0f, HorizontalAlign.LEFT), context);
        messageText.setColor(CommonUtils.textColor);
        this.content.attachChild(messageText);
        messageText.visible = false;

        updateConsentButton = new SwitchButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON_WIDE), this.scene, context, 0);
        updateConsentButton.setButtonType(CommonButton.CommonButtonType.UPDATE_CONSENT);
        updateConsentButton.sprite.visible = false;
        updateConsentButton.attachTo(this.content);

        removeAdsButton = new SwitchButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON_WIDE), this.scene, context, 1);
        removeAdsButton.setButtonType(CommonButton.CommonButtonType.REMOVE_ADS);
        removeAdsButton.sprite.visible = false;
        removeAdsButton.attachTo(this.content);
    }

    @Override
    public final void onCreate() {
        // Only 0 and 1 act; onShow puts state back to Integer.MIN_VALUE each time it runs.
        switch (this.state) {
        case 0:
            // Case 0 hands task 9 to the activity's UI thread, then calls showError without a
            // message, which only makes the menu visible again.
            GameHelper.instance.activity.runOnUiThread(new MenuActionTask(9));
            showError(Integer.MIN_VALUE);
            break;
        case 1:
            AttireType noAdsType = AttireType.CURRENT_ATTIRE_TYPE_NO_ADS;

            // Case 1 posts task 7, carrying this dialog and the no-ads attire type, onto the
            // purchase helper.
            final TaskAdapter callback = new TaskAdapter(7, this, noAdsType);
            GameHelper.instance.activity.purchaseHelper.post(callback);
            break;
        }
    }

    @Override
    public final void updateLayout() {
        // Releases every widget built in the constructor: the buttons by dispose, and the labels
        // and the header by recycle then reset.
        this.updateConsentButton.dispose();
        this.removeAdsButton.dispose();

        this.messageText.recycle();
        this.messageText.reset();

        this.titleText.recycle();
        this.titleText.reset();

        this.headerBox.recycle();
        this.headerBox.reset();
    }

    @Override
    public final void onReset() {
        // layout body
        headerBox.visible = true;
        // Centres the header on x = 400 and raises it so its bottom 52 units stay below
        // getY(280f); with a scaled height of 100 its top sits 48 above that y.
        headerBox.setPosition(400f - headerBox.getWidthScaled() / 2f, this.getY(280f) - (headerBox.getHeightScaled() - 52f));
        // Frame 0 is held for 1700 and frames 1 to 4 for 150 each.
        headerBox.animate(new long[] { 1700, 150, 150, 150, 150 }, new int[] { 0, 1, 2, 3, 4 });

        // title
        titleText.setPosition(400f - titleText.width / 2f, headerBox.y + headerBox.getHeightScaled() - 24f);
        titleText.visible = true;

        // comment text
        messageText.setPosition(this.getWidth(580f) + 12f, titleText.y + titleText.getHeightScaled() + 6f);
        messageText.visible = true;
        messageText.setText(GameHelper.getStringResource(R.string.ump_consent_check_comment));

        // update consent button
        updateConsentButton.setPosition(this.getWidth(580f) + 24f, this.getY(280f) + 280f + this.removeAdsButton.sprite.getHeightScaled() / 2f - 10f);
        updateConsentButton.sprite.visible = true;
        updateConsentButton.register();

        // remove ads button
        removeAdsButton.setPosition(this.getWidth(580f) + 580f - removeAdsButton.sprite.getWidthScaled(), this.getY(280f) + 280f + removeAdsButton.sprite.getHeightScaled() / 2f - 10f);
        removeAdsButton.sprite.visible = true;
        removeAdsButton.register();
    }

    @Override
    public final void onHide() {
        // Marks the dialog busy before parking every widget at Integer.MIN_VALUE and hiding it.
        this.setBusy(true);

        headerBox.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        headerBox.visible = false;

        titleText.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        titleText.visible = false;

        messageText.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        messageText.visible = false;

        removeAdsButton.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        removeAdsButton.sprite.visible = false;

        updateConsentButton.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        updateConsentButton.sprite.visible = false;
    }

    @Override
    public final void onShow() {
        this.setBusy(true);

        // Blocks the main menu's input through its shared flag, then clears state so onCreate
        // starts with no branch selected.
        MainMenuScene.instance.inputBlocked.set(true);

        this.state = Integer.MIN_VALUE;
    }

    /**
     * Keeps the listener, wraps it in task 6, then either runs that task at once on a test-lab
     * device or routes it through an entitlement check over the no-ads attire types.
     */
    public final void loadPurchaseState(final ActionListener listener) {
        final DungeonActivity activity = GameHelper.instance.activity;
        final TaskAdapter callback = new TaskAdapter(6, this, listener);

        this.resultListener = listener;

        if (!activity.isTestLab()) {
            final PurchaseOfferings billing = activity.purchaseHelper;
            final AttireType[] types = AttireType.ATTIRE_TYPE_NO_ADS_LIST;
            final MultiRoleHandler handler = new MultiRoleHandler(this, callback, activity, 2);
            final EntitlementCheck stateCheck = new EntitlementCheck(billing, types, handler, 25);
            // Cleared first so no earlier customer info is left on the helper while the check
            // runs.
            billing.customerInfo = null;
            // With RevenueCat configured, the shared Purchases instance fetches customer info and
            // hands it to the check through CustomerInfoHandler; otherwise the check gets null at
            // once.
            if (Purchases.isConfigured()) {
                Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoHandler(billing, stateCheck, 2));
                return;
            }
            stateCheck.onResult(null);
            return;
        }
        // On a test-lab device the billing path is skipped, and the task receives null as its
        // success value.
        callback.onSuccess(null);
    }

    public final void showError(final int errorId) {
        MainMenuScene.instance.setMenuVisible(true);

        // Integer.MIN_VALUE means no message: the menu is still shown, but no string is looked up.
        if (errorId != Integer.MIN_VALUE) {
            final String txt = GameHelper.getStringResource(errorId);
            final DialogBox loadingIndicator = this.menu.loadingDialog;
            // The text goes to the menu's loading dialog only when one exists; with none, the
            // message is dropped.
            if (loadingIndicator != null) {
                loadingIndicator.showText(txt, null);
            }
        }
    }
}
