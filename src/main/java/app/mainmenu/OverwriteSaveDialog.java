/*
 * Lets the player choose between the cloud save and the device save, then starts the sync in the
 * chosen direction. Each side gets a box with an icon, a title, a date line and a transparent
 * touch handler; the cloud one is built with id 0, the device one with id 1, and a shared cancel
 * button with id 9. uploadedSaveDate and localSaveDate must be set before onReset, which formats
 * them and tags whichever is older. confirmOverwrite asks for confirmation when the sync would
 * replace newer data with older and otherwise calls startSync, which hides the dialog and shows
 * the work-in-progress popup.
 */
package app.mainmenu;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.crunchybit.alchemica.R;

import font.Font;
import app.text.GameHelper;
import app.dialog.QuestHelper;
import text.TextOptions;
import scene.SceneContext;
import sprite.AnimatedSprite;
import label.TextLabel;
import app.ui.ShadowedText;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.util.Locale;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class OverwriteSaveDialog extends DialogAbstract {
    public final MainMenuScene menu;
    public final AnimatedSprite headerBox;
    public final ScrollBarSprite deviceBox;
    public final TextLabel messageText;
    public final TextLabel deviceDateText;
    public final AnimatedSprite deviceIcon;
    public final ShadowedText deviceLabel;
    public final ToggleTouchHandler deviceButton;
    public final ScrollBarSprite cloudBox;
    public final TextLabel cloudDateText;
    public final AnimatedSprite cloudIcon;
    public final ShadowedText cloudLabel;
    public final ToggleTouchHandler cloudButton;
    public final CommonButtonAction2 cancelButton;
    /**
     * Set only by startSync and cleared by the next onCreate.
     */
    public boolean ignoreNextBack;
    public ZonedDateTime uploadedSaveDate;
    public ZonedDateTime localSaveDate;
    /**
     * True when the cloud save is at least one whole second older than the device save; set in
     * onReset and read by confirmOverwrite.
     */
    public boolean uploadedIsOlder;

    public OverwriteSaveDialog(final MainMenuScene menu, final MainMenuScene2 scene, final SceneContext context) {
        super(220.0f, scene, context);

        this.menu = menu;

        // setup ui
        final Font dialogFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG);
        final Font smallDialogFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

        headerBox = new AnimatedSprite(Integer.MIN_VALUE, Integer.MIN_VALUE, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_HEADER_DEFAULT), context);
        headerBox.setScaleCenter(0f, 0f);
        headerBox.setScale(2f);
        headerBox.visible = false;
        this.content.attachChild(headerBox);

        messageText = new TextLabel(Integer.MIN_VALUE, Integer.MIN_VALUE, smallDialogFont, "", 500, new TextOptions(AutoWrap.WORDS, 580.0f, HorizontalAlign.LEFT), context);
        messageText.setColor(CommonUtils.textColor);
        this.content.attachChild(messageText);
        messageText.visible = false;

        // Built with id 0; the device box uses id 1 with the same rect and texture.
        cloudBox = new ScrollBarSprite(this, new Rect(12, 12, 20, 20), CommonAssets.getTexture(CommonAssets.CommonTextureType.COMMON_BOX_5), context, 0);
        this.content.attachChild(cloudBox);

        cloudIcon = new AnimatedSprite(22f, 8f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.OVERWRITE_SAVE_ICONS), context);
        cloudIcon.setOffset(0f, 0f);
        cloudIcon.setScale(2f);
        cloudIcon.zIndex = 1;
        cloudBox.attachChild(cloudIcon);

        cloudLabel = new ShadowedText(100f, 8f, dialogFont, "(Cloud save)", 100, CommonUtils.textColor, CommonUtils.shadowColor, new TextOptions(HorizontalAlign.LEFT), context);
        cloudBox.attachChild(cloudLabel.shadow);
        cloudBox.attachChild(cloudLabel);

        cloudDateText = new TextLabel(100f, cloudLabel.y + cloudLabel.height + 2f, smallDialogFont, "(save date)", 100, context);
        cloudDateText.paint.setColor(CommonUtils.textColor);
        cloudDateText.updateBounds();
        cloudBox.attachChild(cloudDateText);

        // A transparent touch region 456 wide and 16 short of twice the box height, attached over
        // the cloud box; with a box height of 50 it is 84 high.
        cloudButton = new ToggleTouchHandler(this, 456f, cloudBox.getHeight() * 2f - 16f, context, 0);
        cloudButton.setColor(Color.b);
        cloudButton.setAlpha(0f);
        cloudBox.attachChild(cloudButton);

        deviceBox = new ScrollBarSprite(this, new Rect(12, 12, 20, 20), CommonAssets.getTexture(CommonAssets.CommonTextureType.COMMON_BOX_5), context, 1);
        this.content.attachChild(deviceBox);

        deviceIcon = new AnimatedSprite(22f, 8f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.OVERWRITE_SAVE_ICONS), context);
        deviceIcon.setOffset(0f, 0f);
        deviceIcon.setScale(2f);
        deviceBox.attachChild(deviceIcon);

        deviceLabel = new ShadowedText(100f, 8f, dialogFont, "(device save)", 100, CommonUtils.textColor, CommonUtils.shadowColor, new TextOptions(HorizontalAlign.LEFT), context);
        deviceBox.attachChild(deviceLabel.shadow);
        deviceBox.attachChild(deviceLabel);

        deviceDateText = new TextLabel(100f, deviceLabel.y + deviceLabel.height + 2f, smallDialogFont, "(save date)", 100, context);
        deviceDateText.paint.setColor(CommonUtils.textColor);
        deviceDateText.updateBounds();
        deviceBox.attachChild(deviceDateText);

        deviceButton = new ToggleTouchHandler(this, 456f, deviceBox.getHeight() * 2f - 16f, context, 1);
        deviceButton.setColor(Color.b);
        deviceButton.onUpdateColor();
        deviceButton.setAlpha(0f);
        deviceBox.attachChild(deviceButton);

        cancelButton = new CommonButtonAction2(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON), this.scene, context, 9);
        cancelButton.setButtonType(CommonButton.CommonButtonType.CANCEL);
        cancelButton.sprite.visible = false;
        cancelButton.attachTo(this.content);
    }

    @Override
    public final void onCreate() {
        // Consumes the flag set by startSync: the first onCreate after it is skipped, and later
        // ones make the menu visible again.
        if (this.ignoreNextBack) {
            this.ignoreNextBack = false;
        } else {
            this.menu.setMenuVisible(true);
        }
    }

    @Override
    public final void updateLayout() {
        // Releases everything built in the constructor; each touch handler is unregistered from
        // the scene before it is recycled, and the boxes are only reset.
        this.cancelButton.dispose();

        scene.unregisterTouchArea(this.cloudButton);
        this.cloudButton.recycle();
        this.cloudButton.reset();

        this.cloudDateText.recycle();
        this.cloudDateText.reset();

        this.cloudLabel.recycle();
        this.cloudLabel.reset();

        this.cloudIcon.recycle();
        this.cloudIcon.reset();

        this.cloudBox.reset();

        scene.unregisterTouchArea(this.deviceButton);
        this.deviceButton.recycle();
        this.deviceButton.reset();

        this.deviceDateText.recycle();
        this.deviceDateText.reset();

        this.deviceLabel.recycle();
        this.deviceLabel.reset();

        this.deviceIcon.recycle();
        this.deviceIcon.reset();

        this.deviceBox.reset();

        this.messageText.recycle();
        this.messageText.reset();

        this.headerBox.recycle();
        this.headerBox.reset();
    }

    @Override
    public final void onReset() {
        // Starts from the hidden state, so both touch handlers are unregistered before they are
        // registered again below.
        this.onHide();

        // layout body
        headerBox.visible = true;
        // Same header placement as in AdsConsentDialog: centred on x = 400, with its bottom 52
        // units below getY(280f).
        headerBox.setPosition(400f - headerBox.getWidthScaled() / 2f, this.getY(280f) - (headerBox.getHeightScaled() - 52f));
        headerBox.animate(new long[] { 1700, 150, 150, 150, 150 }, new int[] { 0, 1, 2, 3, 4 });

        // comment text
        messageText.setPosition(this.getWidth(580f) + 24f, headerBox.y + headerBox.getHeightScaled() - 24f);
        messageText.visible = true;
        messageText.setText(GameHelper.getStringResource(R.string.mainmenu_overwrite_save_comment));

        // cloud box
        cloudBox.setVisible(true);
        // The cloud box sits 6 below the message; the device box is stacked under it by adding the
        // device box's own height plus 6.
        cloudBox.setPosition(160f, messageText.y + messageText.height + 6f);
        scene.registerTouchArea(cloudButton);

        // device box
        deviceBox.setVisible(true);
        deviceBox.setPosition(160f, cloudBox.y + deviceBox.getHeight() + 6f);
        scene.registerTouchArea(deviceButton);

        // cancel button
        cancelButton.setPosition((580f - cancelButton.sprite.getWidthScaled()) / 2f + this.getWidth(580f) + 12f, this.getY(280f) + 280f + cancelButton.sprite.getHeightScaled() / 2f - 10f);
        cancelButton.sprite.visible = true;
        cancelButton.register();

        // update labels and button texts
        final String dateFormat = GameHelper.getStringResource(R.string.mainmenu_overwrite_save_date_format);
        // The pattern comes from a string resource; Locale.ENGLISH fixes the language of month and
        // day names whatever the device locale is.
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH);

        final String older = GameHelper.getStringResource(R.string.mainmenu_overwrite_save_older_title);

        // SECONDS.between counts whole seconds from the local date to the uploaded one, so a
        // negative count means the cloud save is older: a local save 30 s after the upload gives
        // -30, true. Equal dates, or a gap under one second, give 0, so the cloud side counts as
        // not older and the device side gets the older tag.
        this.uploadedIsOlder = ChronoUnit.SECONDS.between(this.localSaveDate, this.uploadedSaveDate) < 0;

        // Exactly one title gets the older suffix: the cloud title when uploadedIsOlder, the
        // device title otherwise.
        final String uploadTitle = GameHelper.getStringResource(R.string.mainmenu_overwrite_save_uploaded_game_data_title) + (this.uploadedIsOlder ? QuestHelper.join(" ", older) : "");
        this.cloudLabel.setText(uploadTitle);

        // Both dates are shifted to the device's default time zone before formatting, then placed
        // into the shared date-information string.
        final String uploadDateText = String.format(GameHelper.getStringResource(R.string.mainmenu_overwrite_save_date_information), formatter.format(this.uploadedSaveDate.withZoneSameInstant(ZoneId.systemDefault())));
        this.cloudDateText.setText(uploadDateText);

        final String localTitle = GameHelper.getStringResource(R.string.mainmenu_overwrite_save_local_game_data_title) + (!this.uploadedIsOlder ? QuestHelper.join(" ", older) : "");
        this.deviceLabel.setText(localTitle);

        final String localDateText = String.format(GameHelper.getStringResource(R.string.mainmenu_overwrite_save_date_information), formatter.format(this.localSaveDate.withZoneSameInstant(ZoneId.systemDefault())));
        this.deviceDateText.setText(localDateText);

        // Input is re-enabled only after every text above is filled.
        this.setBusy(false);
    }

    @Override
    public final void onHide() {
        // Parks each part at Integer.MIN_VALUE, hides it and unregisters both box touch handlers.
        this.setBusy(true);

        headerBox.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        headerBox.visible = false;

        cloudBox.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        cloudBox.setVisible(false);
        scene.unregisterTouchArea(cloudButton);

        deviceBox.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        deviceBox.setVisible(false);
        scene.unregisterTouchArea(deviceButton);

        messageText.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        messageText.visible = false;

        cancelButton.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        cancelButton.sprite.visible = false;
    }

    @Override
    public final void onShow() {
        // Only marks the dialog busy; onReset clears it once the layout is done.
        this.setBusy(true);
    }

    public final void startSync(final boolean downloadData) {
        // Set before hiding so the next onCreate skips making the menu visible.
        this.ignoreNextBack = true;
        this.hide();

        RetryCallback handler = new RetryCallback(this, downloadData);
        // The direction picks both the message string and its offset resource; the RetryCallback
        // is built with this dialog and the same direction.
        this.menu.popupOverlay.showWorkInProgress(
            downloadData ? R.string.mainmenu_work_in_progress_download_game_data : R.string.mainmenu_work_in_progress_upload_game_data,
            downloadData ? R.integer.mainmenu_work_in_progress_download_game_data_offset : R.integer.mainmenu_work_in_progress_upload_game_data_offset,
            handler);
    }

    /**
     * Warns when the sync would copy older data over newer: downloading an older cloud save over
     * the device, or uploading while the cloud save is not older, which includes saves within the
     * same second.
     */
    public static void confirmOverwrite(final OverwriteSaveDialog overwriteSaveDialog, final boolean downloadData) {
        // show warning if sync the game data will overwrite a newer slot with an older save
        if ((downloadData && overwriteSaveDialog.uploadedIsOlder) ||
            (!downloadData && !overwriteSaveDialog.uploadedIsOlder)) {
            final String uploadTitle = GameHelper.getStringResource(R.string.mainmenu_overwrite_save_uploaded_game_data_title);
            final String localTitle = GameHelper.getStringResource(R.string.mainmenu_overwrite_save_local_game_data_title);

            // The dialog stays busy while the confirmation is open.
            overwriteSaveDialog.setBusy(true);

            // The first placeholder gets the title of the side being copied and the second the
            // title of the side it replaces; a download fills them cloud, then device.
            final String txt = String.format(
                GameHelper.getStringResource(R.string.mainmenu_overwrite_confirm_older_game_data),
                downloadData ? uploadTitle : localTitle,
                downloadData ? localTitle : uploadTitle);

            // The confirmation gets the same callback type startSync uses, built with this dialog
            // and the direction.
            RetryCallback handler = new RetryCallback(overwriteSaveDialog, downloadData);
            overwriteSaveDialog.menu.dialog.show(580f, 200f, CommonBox.DialogTitleType.CONFIRM, txt, handler);
        } else {
            overwriteSaveDialog.startSync(downloadData);
        }
    }
}
