/*
 * Shows a centered looping icon with a message below it, opened through open or its three aliases.
 * open stores the message, offset and listener. If the icon is hidden, open shows the dialog:
 * onShow calls the listener's onStart, and onReset places the children, starts the icon and calls
 * onComplete. If the dialog is already up, open redraws it in place through onReset. onHide parks
 * both children far off screen and hides them.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;

import app.zalnoBex.DelayedCallback;

import geometry.TiledTextureRegion;

import label.TextLabel;

import scene.SceneContext;

import scene.Scene;

import sprite.AnimatedSprite;

import app.text.GameHelper;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class LoadingDialog extends DialogAbstract {
    public final AnimatedSprite loadingIcon;
    public final TextLabel messageText;
    public String text;
    public float offsetX;
    public int animFrame = 0;
    public ActionListener callback;
    
    public LoadingDialog(Scene p_owner, SceneContext p_ctx) {
        super(240, p_owner, p_ctx);
        
        TiledTextureRegion tex = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.LOADING_ICON);
        // While hidden, the children sit at a far off-screen coordinate as well as being
        // invisible; onReset moves them into place.
        loadingIcon = new AnimatedSprite(-2.1474836E09F, -2.1474836E09F, tex, p_ctx);
        loadingIcon.setScaleCenter(0, 0);
        loadingIcon.setScale(3);
        loadingIcon.visible = false;
        content.attachChild(loadingIcon);
        
        messageText = new TextLabel(-2.1474836E09F, -2.1474836E09F, CommonAssets.getFont(CommonAssets.CommonFontType.
            FONT_DIALOG_SMALLER), "", 200, new DelayedCallback(AutoWrap.WORDS, 220, HorizontalAlign.LEFT), p_ctx);
        messageText.visible = false;
        content.attachChild(messageText);
    }

    @Override
    public final void onCreate() { }

    @Override
    public final void onHide() {
        loadingIcon.setPosition(-2.1474836E09F, -2.1474836E09F);
        loadingIcon.visible = false;
        messageText.setPosition(-2.1474836E09F, -2.1474836E09F);
        messageText.visible = false;
    }

    @Override
    public final void onReset() {
        // Centers the icon on the point (400, 240), 10 pixels higher; the message goes 4 pixels
        // under the icon, centered and shifted by offsetX.
        loadingIcon.setPosition(400 - loadingIcon.getWidth() / 2, 240 - loadingIcon.getHeight() / 2 - 10);
        loadingIcon.visible = true;
        
        messageText.setText(text);
        messageText.setPosition(400 - messageText.getWidth() / 2 + offsetX, loadingIcon.y + loadingIcon.getHeight() + 4);
        messageText.visible = true;
        
        // Frames run 0 to 4 and back at 150 ms each, looping Integer.MAX_VALUE times.
        loadingIcon.animateLoop(150, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, new ActionDispatcher(this, 10));
        
        // Called on every reset, including a reopen while visible, so onComplete can fire more
        // than once while the dialog is up.
        if(callback != null)
            callback.onComplete();
    }

    @Override
    public final void onShow() {
        if(callback != null)
            callback.onStart();
    }

    @Override
    public final void updateLayout() {
        loadingIcon.detachSelf();
        loadingIcon.dispose();
        messageText.detachSelf();
        messageText.dispose();
    }

    /** open under the name the title screen's account buttons use (the work-in-progress box). */
    public final void showWorkInProgress(int message, int xpos, ActionListener cb) {
        open(message, xpos, cb);
    }

    /** open under the name the login and no-ads checks use (app.logging.TaskAdapter). */
    public final void show(int message, int xpos, ActionListener cb) {
        open(message, xpos, cb);
    }

    /** open under the name the account sign-in and the game-data check use (app.callback3.MultiCallback). */
    public final void showProgress(int message, int xpos, ActionListener cb) {
        open(message, xpos, cb);
    }

    public final void open(int message, int xpos, ActionListener cb) {
        String str = GameHelper.getStringResource(message);
        // xpos is an integer resource id; the value it names becomes the message's horizontal
        // pixel offset.
        float offset = GameHelper.getIntegerResource(xpos).intValue();
        text = str;
        offsetX = offset;
        callback = cb;
        
        if(!loadingIcon.visible) {
            // The height uses the label's current size, because the new text is only set later in
            // onReset.
            float height = loadingIcon.getHeight() + messageText.getHeight() + 20;
            // The base point is the scaled center, with the horizontal screen offset added.
            this.baseX = 400 * CommonUtils.scale + CommonUtils.offsetX;
            this.baseY = 240 * CommonUtils.scale;
            show(240, height, false);
        } else {
            // Already visible: clears the busy flag and redraws with the new text instead of
            // showing again.
            setBusy(false);
            onReset();
        }
    }
    
}
