/*
 * A two-mode account dialog that is built once and then laid out again each time it is shown. The
 * constructor creates every widget hidden and attaches it to content. resetLayout unregisters the
 * touch areas and parks and hides everything. onReset calls it first, then lays out the mode held
 * in mode: 0 shows the current game id with assign or remove and change-id buttons, and 1 offers
 * login by typed id or by account. setMode stores the mode and calls show. onShow hides the main
 * menu, and onCreate brings it back unless suppressHide is set. updateLayout detaches and disposes
 * the widgets.
 */
package app.mainmenu;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import fishing.ui.FishingHudButton;
import com.torrono.beyondcode.brinolin.common.LoadingDialog;
import com.torrono.beyondcode.brinolin.common.ParrotActor;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import app.ui.ShadowedText;
import app.ui.TextInputDialog;
import app.zalnoBex.DelayedCallback;
import app.touch.TouchControl;

import sprite.AnimatedSprite;
import sprite.Sprite;
import label.TextLabel;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import font.Font;
import entity.Entity;
import scene.SceneContext;
import scene.Scene;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class ChangeLoginDialog
extends DialogAbstract {
    
    public final LoginPanel owner;
    /**
     * Dialog size that setMode passes to show. onReset also uses it with setLeft and setTop to
     * place the buttons relative to the dialog's edges.
     */
    public final float width;
    public final float height;
    public final TextLabel titleLabel;
    public final ParrotActor upperPanel;
    public final ScrollBarSprite framePanel;
    public final ShadowedText idField;
    public final ActionButton divider;
    public final Sprite copyIcon;
    public final ParrotActor lowerPanel;
    public final TextLabel commentLabel;
    public final TextLabel lowerComment;
    public final TextLabel lowerTitle;
    public final StyledActor loginInput;
    public final AccountMenuButton closeButton;
    public final AnimatedSprite headerBox;
    public final AccountMenuButton secondaryButton;
    public final AccountMenuButton primaryButton;
    /**
     * Layout selector read by onReset. Only 0 and 1 have a layout; any other value leaves
     * everything as resetLayout left it.
     */
    public int mode;
    /**
     * One-shot flag that onCreate checks and clears. While it is set, onCreate keeps the dialog
     * busy and does not bring the main menu back.
     */
    public boolean suppressHide;
    
    public ChangeLoginDialog(LoginPanel loginPanel, Scene scene, SceneContext sceneContext) {
        super(220.0f, scene, sceneContext);
        this.mode = 0;
        owner = loginPanel;
        width = 580.0f;
        height = 280.0f;
        Font smallFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
        Font dialogFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG);
        TiledTextureRegion headerTexture = CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT);
        // The scale center at the top-left and a scale of 2 make getWidthScaled and
        // getHeightScaled twice the texture frame. onReset uses these scaled sizes to center the
        // header and to hang the upper panel below it.
        headerBox = new AnimatedSprite(-2.1474836E09f, -2.1474836E09f, headerTexture, sceneContext);
        headerBox.setScaleCenter(0.0f, 0.0f);
        headerBox.setScale(2.0f);
        headerBox.visible = false;
        content.attachChild(headerBox);
        upperPanel = new ParrotActor(540.0f, sceneContext);
        upperPanel.visible = false;
        content.attachChild(upperPanel);
        // The title wraps at upperPanel.panelWidth, so its line breaks follow the width of the
        // panel it is attached to.
        DelayedCallback titleWrap = new DelayedCallback(AutoWrap.WORDS, upperPanel.panelWidth, HorizontalAlign.CENTER);
        titleLabel = new TextLabel(6.0f, 1.0f, smallFont, "TEST", 500, titleWrap, sceneContext);
        Color textColor = CommonUtils.textColor;
        titleLabel.setColor(textColor);
        upperPanel.attachChild(titleLabel);
        Rect rect = new Rect(12, 12, 20, 20);
        TextureRegion boxTexture = CommonAssets.getTexture(CommonTextureType.COMMON_BOX_5);
        framePanel = new ScrollBarSprite(this, rect, boxTexture, sceneContext, 2);
        content.attachChild(framePanel);
        Color shadowColor = CommonUtils.shadowColor;
        DelayedCallback idWrap = new DelayedCallback(AutoWrap.WORDS, 500.0f, HorizontalAlign.CENTER);
        // The shadow copy is attached to the frame before the text, so it comes first among the
        // frame's children. The id text itself is filled in by onReset in mode 0.
        idField = new ShadowedText(4.0f, 4.0f, dialogFont, "", 100, textColor, shadowColor, idWrap, sceneContext);
        framePanel.attachChild(idField.shadow);
        framePanel.attachChild(idField);
        TextureRegion copyTexture = CommonAssets.getTexture(CommonTextureType.ICON_COPY);
        // The icon is placed from the right of the 580-wide dialog: x = 580 - icon width - 92. For
        // example, a 40-wide icon sits at x 448 inside the frame.
        copyIcon = new Sprite(580.0f - copyTexture.getWidth() - 92.0f, 8.0f, copyTexture, sceneContext);
        framePanel.attachChild(copyIcon);
        // invisible touch area covering the id frame
        ActionButton touchButton = new ActionButton(this, framePanel.getWidth() - 22.0f, framePanel.getHeight() - 12.0f, sceneContext);
        divider = touchButton;
        touchButton.setColor(Color.b);
        // Alpha 0 makes this area an invisible touch target over the id frame. resetLayout sets
        // alpha 0 again, and only mode 0 registers it with the scene.
        divider.setAlpha(0.0f);
        framePanel.attachChild(divider);
        ParrotActor panel = new ParrotActor(540.0f, sceneContext);
        lowerPanel = panel;
        panel.visible = false;
        content.attachChild(panel);
        DelayedCallback lowerTitleWrap = new DelayedCallback(AutoWrap.WORDS, panel.panelWidth, HorizontalAlign.CENTER);
        TextLabel lowerTitleText = new TextLabel(6.0f, 1.0f, smallFont, "TEST", 500, lowerTitleWrap, sceneContext);
        lowerTitle = lowerTitleText;
        // The color is written through the color field and onUpdateColor is then called, which
        // gives the same text color that titleLabel gets through setColor.
        lowerTitleText.color.set(textColor);
        TextLabel lowerTitleRef = lowerTitle;
        lowerTitleRef.onUpdateColor();
        panel.attachChild(lowerTitleRef);
        HorizontalAlign leftAlign = HorizontalAlign.LEFT;
        DelayedCallback commentWrap = new DelayedCallback(AutoWrap.WORDS, 480.0f, leftAlign);
        // Both comment labels wrap left-aligned at 480 and start at the coordinate where
        // resetLayout parks hidden elements. onReset centers each label from its width after
        // setting its text.
        TextLabel commentText = new TextLabel(-2.1474836E09f, -2.1474836E09f, smallFont, "(comment)", 1000, commentWrap, sceneContext);
        commentLabel = commentText;
        commentText.color.set(textColor);
        TextLabel commentRef = commentLabel;
        commentRef.onUpdateColor();
        content.attachChild(commentRef);
        DelayedCallback lowerCommentWrap = new DelayedCallback(AutoWrap.WORDS, 480.0f, leftAlign);
        TextLabel lowerCommentText = new TextLabel(-2.1474836E09f, -2.1474836E09f, smallFont, "(comment)", 1000, lowerCommentWrap, sceneContext);
        lowerComment = lowerCommentText;
        lowerCommentText.color.set(textColor);
        TextLabel lowerCommentRef = lowerComment;
        lowerCommentRef.onUpdateColor();
        content.attachChild(lowerCommentRef);
        String inputTitle = GameHelper.getStringResource(R.string.mainmenu_change_login_input_game_id_title);
        String inputMessage = GameHelper.getStringResource(R.string.mainmenu_change_login_input_game_id_message);
        TextureRegion inputNormal = CommonAssets.getTexture(CommonTextureType.INPUT_TEXT_NORMAL);
        TextureRegion inputPressed = CommonAssets.getTexture(CommonTextureType.INPUT_TEXT_PRESSED);
        Color inputColor = CommonUtils.inputTextColor;
        DungeonActivity activity = GameHelper.instance.activity;
        // The scene is set as the input's listener, so mode 1 registers the cursor sprite's touch
        // area through that scene, and resetLayout unregisters it there. Only input.root is
        // attached to content.
        StyledActor input = new StyledActor(this, 340.0f, inputTitle, inputMessage, inputNormal, inputPressed, dialogFont, inputColor, sceneContext, activity);
        loginInput = input;
        input.listener = scene;
        this.content.attachChild(input.root);
        TextInputDialog inputDialog = loginInput;
        // Both the stored text and the displayed inputText are cleared. onCreate repeats this, so
        // a reopened dialog starts with an empty field.
        inputDialog.text = "";
        inputDialog.inputText.setText("");
        TiledTextureRegion primaryTexture = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON_WIDE);
        // Variants 0, 1 and 2 mark the primary, secondary and close buttons. All three start
        // hidden, the close button keeps type CLOSE, and onReset chooses the types of the other
        // two for each mode.
        AccountMenuButton primary = new AccountMenuButton(this, primaryTexture, this.scene, sceneContext, 0);
        primaryButton = primary;
        primary.sprite.visible = false;
        primary.attachTo(this.content);
        TiledTextureRegion secondaryTexture = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON_WIDE);
        AccountMenuButton secondary = new AccountMenuButton(this, secondaryTexture, this.scene, sceneContext, 1);
        secondaryButton = secondary;
        secondary.sprite.visible = false;
        secondary.attachTo(this.content);
        TiledTextureRegion closeTexture = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON);
        AccountMenuButton close = new AccountMenuButton(this, closeTexture, this.scene, sceneContext, 2);
        closeButton = close;
        close.setButtonType(CommonButtonType.CLOSE);
        close.sprite.visible = false;
        close.attachTo(this.content);
    } 

    @Override
    public void onCreate() {
        // The dialog is made busy and fully reset before the input is cleared, so no button or
        // touch area stays registered at this point.
        this.setBusy(true);
        this.resetLayout();
        TextInputDialog inputDialog = loginInput;
        inputDialog.text = "";
        inputDialog.inputText.setText("");
        // suppressHide lasts for one call. It is cleared here, and that call keeps the dialog busy
        // and does not bring the main menu back.
        if(suppressHide == true) {
            suppressHide = false;
        } else {
            this.setBusy(false);
            MainMenuScene.instance.setMenuVisible(true);
        }    
    } 

    @Override
    public void onHide() {
        // This does the same teardown as onCreate, but it leaves the input text and the main menu
        // alone, and the dialog stays busy.
        this.setBusy(true);
        this.resetLayout();
    } 

    @Override
    public void onReset() {
        // The game id is read up front; only mode 0 shows it, in idField.
        String gameId = GameHelper.instance.activity.purchaseHelper.getGameId(true);
        // Clearing first hides whatever the previous mode showed and unregisters its touch areas,
        // so each mode starts with nothing shown or registered.
        this.resetLayout();

        headerBox.visible = true;
        // The header is centered on x 400: x = 400 - scaled width / 2, which gives 300 for a
        // 200-wide header. Its top is the value setTop(height) returns minus (scaled height - 52),
        // so a 100-tall header starts 48 above that value.
        headerBox.setPosition(400.0f - headerBox.getWidthScaled() / 2.0f, this.setTop(this.height) - (headerBox.getHeightScaled() - 52.0f));
        // Frame 0 is held for 1700 ms, then frames 1 to 4 for 150 ms each.
        headerBox.animate(new long[]{1700L, 150L, 150L, 150L, 150L}, new int[]{0, 1, 2, 3, 4});
        switch(this.mode){
            case 0: {
                // Mode 0 stacks its elements downward from the header, each centered on x 400. The
                // upper panel overlaps the header's bottom by 24, the id frame sits 6 below it,
                // the lower panel 10 below the frame, and the comment 6 below the lower panel.
                upperPanel.setPosition(400.0f - upperPanel.panelWidth / 2.0f, headerBox.y + headerBox.getHeightScaled() - 24.0f);
                upperPanel.visible = true;
                framePanel.setVisible(true);
                framePanel.setPosition(400.0f - framePanel.getWidth() / 2.0f, upperPanel.getHeight() + upperPanel.y + 6.0f);
                lowerPanel.setPosition(400.0f - lowerPanel.panelWidth / 2.0f, framePanel.getHeight() + framePanel.y + 10.0f);
                lowerPanel.visible = true;
                this.lowerTitle.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_title_actions));
                commentLabel.setPosition(400.0f - commentLabel.width / 2.0f, lowerPanel.getHeight() + lowerPanel.y + 6.0f);
                commentLabel.visible = true;
                // The two action buttons share a row whose center is half a button height above a
                // point 70 up from the bottom edge (setTop plus height). Primary ends 6 past the
                // dialog's center and secondary starts 18 past it. With left edge L and a 200-wide
                // button, primary x = L + 290 - 200 + 6 = L + 96.
                primaryButton.setPosition(this.setLeft(this.width) + this.width / 2.0f - primaryButton.sprite.getWidthScaled() + 6.0f, primaryButton.sprite.getHeightScaled() / 2.0f + (this.setTop(this.height) + this.height) - 70.0f);
                // Both types set here are replaced further down, once the linked flag has been
                // read.
                primaryButton.setButtonType(CommonButtonType.REQUIREMENTS);
                primaryButton.sprite.visible = true;
                primaryButton.register();
                secondaryButton.setPosition(this.setLeft(this.width) + this.width / 2.0f + 18.0f, secondaryButton.sprite.getHeightScaled() / 2.0f + (this.setTop(this.height) + this.height) - 70.0f);
                secondaryButton.setButtonType(CommonButtonType.REQUIREMENTS);
                secondaryButton.sprite.visible = true;
                secondaryButton.register();
                idField.setText(gameId);
                // The invisible area over the id frame takes touches only in this mode.
                this.scene.registerTouchArea(divider);
                TextLabel label = titleLabel;
                // The social_media_linked preference (false when absent) picks the title here, and
                // the comment and primary button type below. Unlinked gives the unassigned title,
                // the temporary-id comment and ASSIGN_ACCOUNT. Linked gives the assigned title,
                // the active comment and REMOVE_ACCOUNT. The secondary button is CHANGE_ID either
                // way.
                label.setText(GameHelper.getStringResource(!SaveManager.getPreferences().getBoolean("social_media_linked", false) ? R.string.mainmenu_change_login_title_curr_id_unassigned : R.string.mainmenu_change_login_title_curr_id_assigned));
                if(SaveManager.getPreferences().getBoolean("social_media_linked", false) == false) {
                    label = commentLabel;
                    label.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_comment_id_temp));
                    primaryButton.setButtonType(CommonButtonType.ASSIGN_ACCOUNT);  
                    secondaryButton.setButtonType(CommonButtonType.CHANGE_ID);
                } else {
                    label = commentLabel;
                    label.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_comment_id_active));
                    primaryButton.setButtonType(CommonButtonType.REMOVE_ACCOUNT);  
                    secondaryButton.setButtonType(CommonButtonType.CHANGE_ID);
                }    
                // The close button is centered horizontally and then shifted 12 to the right, with
                // its row 10 up from the bottom edge; mode 1 places it the same way.
                closeButton.setPosition((this.width - closeButton.sprite.getWidthScaled()) / 2.0f + this.setLeft(this.width) + 12.0f, closeButton.sprite.getHeightScaled() / 2.0f + (this.setTop(this.height) + this.height) - 10.0f);
                closeButton.sprite.visible = true;
                closeButton.register();
                break;
            }
            case 1: {
                // The texts are set before anything is placed, because the positions below read
                // the labels' widths and heights.
                titleLabel.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_title_login_using_id));
                commentLabel.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_comment_login_using_id));
                primaryButton.setButtonType(CommonButtonType.LOGIN_ID);
                primaryButton.register();
                lowerTitle.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_title_login_using_account));
                lowerComment.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_comment_login_using_account));
                secondaryButton.setButtonType(CommonButtonType.LOGIN_ACCOUNT);
                secondaryButton.register();
                upperPanel.setPosition(400.0f - upperPanel.panelWidth / 2.0f, headerBox.y + headerBox.getHeightScaled() - 24.0f);
                upperPanel.visible = true;
                commentLabel.setPosition(400.0f - commentLabel.width / 2.0f, upperPanel.getHeight() + upperPanel.y + 2.0f);
                commentLabel.visible = true;
                Entity shownRoot = loginInput.root;
                FishingHudButton inputBox = loginInput.positiveButton;
                Entity inputRoot = loginInput.root;
                shownRoot.visible = true;
                // The input goes 24 in from computeLeft and 8 below the comment. Its cursor sprite
                // becomes touchable through the scene that was set as listener.
                inputRoot.setPosition(this.computeLeft() + 24.0f, commentLabel.y + commentLabel.height + 8.0f);
                loginInput.listener.registerTouchArea(loginInput.cursorSprite);
                primaryButton.sprite.visible = true;
                // positiveButton's size is used as the input box size. Primary goes 10 to the
                // right of it and 6 lower, and the lower panel goes 10 below its bottom.
                primaryButton.setPosition(inputRoot.x + inputBox.getWidth() + 10.0f, inputRoot.y + 6.0f);
                // The lower panel is centered using upperPanel's width; both panels are
                // constructed with 540.
                lowerPanel.setPosition(400.0f - upperPanel.panelWidth / 2.0f, inputRoot.y + inputBox.getHeight() + 10.0f);
                lowerPanel.visible = true;
                lowerComment.setPosition(400.0f - lowerComment.width / 2.0f, lowerPanel.y + lowerPanel.getHeight() + 2.0f);
                lowerComment.visible = true;
                TouchControl secondarySprite = secondaryButton.sprite;
                secondarySprite.visible = true;
                // Secondary is centered 8 below the lower comment, which ends the column above the
                // close button.
                secondaryButton.setPosition(400.0f - secondarySprite.getWidthScaled() / 2.0f, lowerComment.y + lowerComment.getHeightScaled() + 8.0f);

                closeButton.setPosition((this.width - closeButton.sprite.getWidthScaled()) / 2.0f + this.setLeft(this.width) + 12.0f, closeButton.sprite.getHeightScaled() / 2.0f + (this.setTop(this.height) + this.height) - 10.0f);
                closeButton.sprite.visible = true;
                closeButton.register();
                break;
            }
        }    
        // Busy is cleared even when mode matched neither case.
        this.setBusy(false);
        this.setBusy(false);
    } 

    @Override
    public void onShow() {
        // The main menu is hidden while the dialog is up; onCreate shows it again unless
        // suppressHide is set.
        this.setBusy(true);
        MainMenuScene.instance.setMenuVisible(false);
    } 

    public LoadingDialog getActiveScreen() {
        // Returns the work-in-progress overlay of the menu scene that owns the login panel; finish
        // dismisses it.
        return owner.owner.popupOverlay;
    }

    // unregisters touch areas and moves every element off screen, hidden
    public void resetLayout() {
        // Touch areas are unregistered first, so no widget that is hidden below can still be
        // tapped. framePanel is only hidden, not moved.
        this.scene.unregisterTouchArea(divider);
        loginInput.listener.unregisterTouchArea(loginInput.cursorSprite); 
        primaryButton.unregister();
        secondaryButton.unregister();
        closeButton.unregister();
        headerBox.setPosition(-2.1474836E09f, -2.1474836E09f);
        headerBox.visible = false;
        upperPanel.visible = false;
        framePanel.setVisible(false);
        divider.setAlpha(0.0f);
        lowerPanel.visible = false;
        commentLabel.setPosition(-2.1474836E09f, -2.1474836E09f);
        commentLabel.visible = false;
        lowerComment.setPosition(-2.1474836E09f, -2.1474836E09f);
        lowerComment.visible = false;
        Entity inputRoot = loginInput.root;
        inputRoot.setPosition(-2.1474836E09f, -2.1474836E09f);
        inputRoot.visible = false;
        primaryButton.setPosition(-2.1474836E09f, -2.1474836E09f);
        primaryButton.sprite.visible = false;
        secondaryButton.setPosition(-2.1474836E09f, -2.1474836E09f);
        secondaryButton.sprite.visible = false;
        closeButton.setPosition(-2.1474836E09f, -2.1474836E09f);
        closeButton.sprite.visible = false;
    }

    /**
     * mode is stored before show is called, because onReset builds its layout from it.
     */
    public void setMode(int n) {
        mode = n;
        show(this.width, this.height, false);
    }

    /** Closes the dialog (hide), as the account callbacks name it. */
    public void closeDialog() {
        hide();
    }

    /**
     * Ends a sign-in step: the work-in-progress overlay goes and the dialog closes; success tells
     * whether the step went through (the dialog closes either way).
     */
    public void finish(boolean success) {
        getActiveScreen().dismiss();
        hide();
    }

    public void showMessage(String string) {
        // Uses the main menu's loadingDialog; when that is null, the message is dropped.
        DialogBox dialogBox = MainMenuScene.instance.loadingDialog;
        if (dialogBox != null) {
            dialogBox.showText(string, null);
        }
    }

    @Override
    public void updateLayout() {
        // This is a teardown. The buttons are refreshed, then each label, the input's cursor,
        // buttons and root, the id touch area, the copy icon, the id text, the frame, both panels
        // and the header are disposed, and most of them are detached first. The divider is
        // unregistered before it is detached, and cursorSprite is set to null.
        closeButton.refresh();
        primaryButton.refresh();
        secondaryButton.refresh();
        TextLabel comment = commentLabel;
        comment.detachSelf();
        comment.dispose();
        TextLabel lowerCommentRef = lowerComment;
        lowerCommentRef.detachSelf();
        lowerCommentRef.dispose();
        TextInputDialog inputDialog = loginInput;
        inputDialog.cursorSprite.detachSelf();
        inputDialog.cursorSprite.dispose();
        inputDialog.cursorSprite = null;
        inputDialog.negativeButton.dispose();
        inputDialog.positiveButton.dispose();
        Entity inputRoot = inputDialog.root;
        inputRoot.detachSelf();
        inputRoot.dispose();
        TextLabel lowerTitleRef = lowerTitle;
        lowerTitleRef.detachSelf();
        lowerTitleRef.dispose();
        lowerPanel.dispose();
        Scene dialogScene = this.scene;
        ActionButton touchButton = divider;
        dialogScene.unregisterTouchArea(touchButton);
        touchButton.detachSelf();
        touchButton.dispose();
        Sprite copy = copyIcon;
        copy.detachSelf();
        copy.dispose();
        ScrollBarSprite frame = framePanel;
        ShadowedText id = idField;
        id.detachSelf();
        id.dispose();
        frame.dispose();
        TextLabel title = titleLabel;
        title.detachSelf();
        title.dispose();
        upperPanel.dispose();
        AnimatedSprite header = headerBox;
        header.detachSelf();
        header.dispose();
    }
}
