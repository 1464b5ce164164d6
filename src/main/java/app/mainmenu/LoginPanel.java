/*
 * A collapsible nine-patch panel on the main menu that shows the player's ID and, when expanded, a
 * relogin button and a restore purchases button. animateTo changes the panel's height either at
 * once or in steps on a 0.02 s timer. The panel receives onResizeStart and onResizeEnd as a
 * ResizeListener.Owner; onResizeEnd lays out the buttons and gives input back. setInteractive,
 * setVisible and layoutButtons keep the touch registration of the expand button and both buttons
 * in step, and visibleFlag is set while input is withheld. All children hang off one container
 * entity, which recycle detaches and disposes.
 */
package app.mainmenu;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.NinePatchFrame;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.ResizeListener;
import com.torrono.beyondcode.brinolin.common.ResizeStep;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.touch.TouchControl;
import app.inventory.ActionButton;
import app.login.LoginTask;
import app.resize.ResizeTask;
import app.text.GameHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginPanel extends NinePatchFrame implements ResizeListener.Owner {
    public final MainMenuScene owner;
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    public final entity.Entity container = new entity.Entity(0.0f, 0.0f);
    public final scene.Scene layer;
    public label.TextLabel idLabel;
    public ActionButton expandButton;
    public ChangeLoginButton reloginButton;
    public ChangeLoginButton restoreButton;
    public final float panelWidth;
    public ChangeLoginDialog loginView;
    public boolean expanded;
    /**
     * Set while setInteractive(true) withholds input; setVisible(true) restores touches only when
     * this flag is clear.
     */
    public final AtomicBoolean visibleFlag;
    public boolean animating;
    /**
     * animateTo sets this to the target before any step runs. A second call during a resize
     * therefore starts from the last target, not from the height on screen.
     */
    public float currentHeight;

    public LoginPanel(MainMenuScene owner, MainMenuScene2 screen, scene.SceneContext sceneContext) {
        super(6f * CommonUtils.pixelScale, 6f * CommonUtils.pixelScale, new Rect(18, 18, 20, 20),
                CommonAssets.getTexture(CommonTextureType.COMMON_BOX_4), sceneContext);
        this.owner = owner;
        this.attachChild(this.container);
        this.layer = screen;
        this.panelWidth = 270f;
        // Starts collapsed, 270 wide and 8 high; animateTo and onResizeEnd treat 8 as the closed
        // height.
        this.layout(270f, 8f, 1f, 1f);
        this.visibleFlag = new AtomicBoolean(false);
        this.animating = false;
        label.TextLabel idText = new label.TextLabel(12f, 10f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
                "ID: 123456789012345", 30, sceneContext);
        this.idLabel = idText;
        idText.setColor(CommonUtils.textColor);
        entity.Entity entity0 = this.container;
        entity0.attachChild(this.idLabel);
        // The label first reads the fetching-ID string until something else sets its text.
        this.idLabel.setText(GameHelper.getStringResource(R.string.mainmenu_change_login_title_fetching_id));
        geometry.TiledTextureRegion z4_s = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BOX_EXPAND_SHRINK_BUTTON);
        ActionButton expandMenu = new ActionButton(this, z4_s, sceneContext);
        this.expandButton = expandMenu;
        // Scaling from the top-left corner keeps the doubled button anchored at the position
        // setVisible gives it, 268 by 6.
        expandMenu.setScaleCenter(0f, 0f);
        this.expandButton.setScale(2f);
        sprite.AnimatedSprite localActionButton = this.expandButton;
        localActionButton.currentTileIndex = 2;
        entity.Entity entity2 = this.container;
        entity2.attachChild(localActionButton);
        geometry.TiledTextureRegion z5_s = CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON_WIDE);
        ChangeLoginButton changeLogin0 = new ChangeLoginButton(this, z5_s, this.layer, sceneContext, 0);
        this.reloginButton = changeLogin0;
        changeLogin0.setButtonType(CommonButtonType.RELOGIN);
        AbstractButton localAbstractButton = this.reloginButton;
        // Both wide buttons begin hidden, and layoutButtons(false) below also parks them off
        // screen.
        localAbstractButton.sprite.visible = false;
        localAbstractButton.attachTo(this.container);
        this.restoreButton = new ChangeLoginButton(this, z5_s, this.layer, sceneContext, 1);
        this.restoreButton.setButtonType(CommonButtonType.RESTORE_PURCHASES);
        AbstractButton localAbstractButton2 = this.restoreButton;
        localAbstractButton2.sprite.visible = false;
        localAbstractButton2.attachTo(this.container);
        this.layoutButtons(false);
        this.expandButton.visible = false;
        // Repeats every 0.02 s while registered on the label; the task is given this panel.
        this.idLabel.registerUpdateHandler(new timer.TimedAction(0.02f, true, new LoginTask(this, 17)));
    }

    public final void animateTo(float targetHeight) {
        // Touches are withheld first, so nothing can be tapped while the frame changes size.
        this.setInteractive(true);
        // Collapsing to the closed height of 8 removes the buttons before the frame shrinks past
        // them.
        if(targetHeight == 8.0f) {
            this.layoutButtons(false);
        }
        // visibleFlag is now set, so setVisible(true) places the expand button but registers no
        // touch area again.
        this.setVisible(true);
        float startHeight = this.currentHeight;
        ResizeListener listener = new ResizeListener(this, targetHeight);
        this.currentHeight = targetHeight;
        listener.onStart();
        // In fast dialog mode the frame jumps straight to the target and one one-shot 0.02 s
        // ResizeTask follows. Otherwise the frame is drawn at the old height and resized step by
        // step.
        boolean skip = SaveManager.isFastDialogMode();
        float width = this.panelWidth;
        if(skip) {
            this.expanded = true;
            this.layout(width, targetHeight, 1.0f, 1.0f);
            ResizeTask task = new ResizeTask(listener, 6);
            this.registerUpdateHandler(new timer.TimedAction(0.02f, false, task));
            return;
        }
        this.expanded = false;
        this.layout(width, startHeight, 1.0f, 1.0f);
        // Grows or shrinks the frame over 15 ticks
        ResizeStep step = new ResizeStep(this, (targetHeight - startHeight) / 15.000001f, listener);
        // Worked example: going from 8 to 98, each 0.02 s step adds 90 / 15.000001, just under 6,
        // so the resize takes about 0.3 s.
        this.registerUpdateHandler(new timer.TimedAction(0.02f, true, step));
    }

    /**
     * When b1 is true, the two buttons are placed in a column under the ID label; when false, they
     * are parked off screen. In both cases their sprites' visibility follows b1.
     */
    public final void layoutButtons(boolean b1) {
        if(b1) {
            AbstractButton leftButton = this.reloginButton;
            // Relogin is centred in the 270-wide panel and moved 26 left. A 180-wide button lands
            // at x = (270 − 180) / 2 − 26 = 19, with its top 4 below the label's bottom.
            float leftX = (270f - leftButton.sprite.width) * 0.5f - 26f;
            label.TextLabel labelRef = this.idLabel;
            leftButton.setPosition(leftX, labelRef.y + labelRef.height + 4f);
            AbstractButton rightButton = this.restoreButton;
            TouchControl leftSprite = this.reloginButton.sprite;
            float rightX = leftSprite.x;
            float leftTop = leftSprite.y;
            // Restore shares relogin's x and sits 4 below relogin's bottom edge.
            rightButton.setPosition(rightX, leftSprite.getHeight() + leftTop + 4f);
        } else {
            // -2147483648 on both axes moves the buttons far outside any visible area.
            this.reloginButton.setPosition(-2147483648f, -2147483648f);
            this.restoreButton.setPosition(-2147483648f, -2147483648f);
        }

        this.reloginButton.sprite.visible = b1;
        this.restoreButton.sprite.visible = b1;
    }

    /**
     * True withholds input: the flag is set and all three touch areas are removed. False gives
     * input back: the expand button is registered, and each wide button is registered only while
     * its sprite is visible, so hidden buttons stay untouchable.
     */
    public final void setInteractive(boolean enableInput) {
        this.visibleFlag.set(enableInput);

        scene.Scene scene = this.layer;
        if(enableInput) {
            scene.unregisterTouchArea(this.expandButton);
            this.reloginButton.unregister();
            this.restoreButton.unregister();
            return;
        }

        scene.registerTouchArea(this.expandButton);
        AbstractButton relogin = this.reloginButton;
        if(relogin.sprite.visible) {
            relogin.register();
        }

        AbstractButton restore = this.restoreButton;
        if(restore.sprite.visible) {
            restore.register();
        }
    }

    /** showError under the name the sync task calls. */
    public final void showMessage(String message) {
        showError(message);
    }

    /** The frame's nine cells (sprites) and its stretch, under the names the slide timer uses. */
    public final sprite.AnimatedSprite[] cells = this.sprites;

    public final void resizePanel(float width, float height, float x, float y) {
        stretch(width, height, x, y);
    }

    public final void showError(String message) {
        // With no loadingDialog on the owner, the message is dropped.
        DialogBox messageDialog = this.owner.loadingDialog;
        if(messageDialog != null) {
            messageDialog.showText(message, null);
        }
    }

    @Override
    public final void recycle() {
        // The container is detached and disposed before the frame's own recycle runs.
        entity.Entity entity = this.container;
        entity.detachSelf();
        entity.dispose();
        super.recycle();
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;

        scene.Scene scene = layer;
        if(visible) {
            expandButton.setPosition(268f, 6f);
            // Touches come back only when no resize is withholding input, that is, when
            // visibleFlag is clear.
            if(!this.visibleFlag.get()) {
                this.setInteractive(false);
            }
            return;
        }

        // Hiding parks the expand button and removes all three touch areas, but leaves visibleFlag
        // as it is.
        expandButton.setPosition(-2147483648f, -2147483648f);
        scene.unregisterTouchArea(expandButton);
        reloginButton.unregister();
        restoreButton.unregister();
    }

    @Override
    public final void updateLayout() {
        // Releases the label, the expand button, both wide buttons and loginView, and nulls each
        // field. No method that reaches these fields may run afterwards.
        idLabel.detachSelf();
        idLabel.dispose();
        idLabel = null;

        expandButton.setPosition(-2147483648f, -2147483648f);
        layer.unregisterTouchArea(this.expandButton);
        this.expandButton.detachSelf();
        this.expandButton.dispose();
        this.expandButton = null;

        this.reloginButton.dispose();
        this.reloginButton = null;

        this.restoreButton.dispose();
        this.restoreButton = null;

        this.loginView.dispose();
        this.loginView = null;
    }

    /** The resize started by animateTo begins: the panel takes no input until it ends. */
    @Override
    public final void onResizeStart() {
        this.animating = true;
    }

    /**
     * The resize has reached its target height: an expanded panel shows its buttons, and the panel
     * takes input again.
     */
    @Override
    public final void onResizeEnd(float targetHeight) {
        this.animating = false;
        this.expanded = true;
        if (targetHeight != 8.0f) {
            this.layoutButtons(true);
        }
        this.setInteractive(false);
    }
}
