/*
 * Builds and runs an in-game settings panel with five toggle buttons and their icon slots, a tip
 * box whose text rotates on a timer, social link buttons, and a privacy button plus, when consent
 * is required, a consent button. attach() must run once before show(), hide() or any refresh
 * method, because those use the sprites and buttons it creates. Each refresh method can first flip
 * a saved setting, then redraws its button type and slot tile from the stored value. show() and
 * hide() move the panel on or off screen, register or unregister every touch area with the scene,
 * and reset or pause the tip timer. Subclasses supply isActive, onTouch and onVisibilityChanged.
 */
package com.torrono.beyondcode.brinolin.common;

import android.content.SharedPreferences;

import app.zalnoBex.DelayedCallback;
import app.zalnoBex.DrataTiaCallback;
import app.music.TrackRegistry;
import app.text.GameHelper;
import app.ui.IntervalTimer;
import billing.ConsentHelper;
import com.torrono.beyondcode.brinolin.battle.actor.TouchAreaActor;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;
import entity.Entity;
import entity.EventData;
import font.Font;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;
import sprite.AnimatedSprite;
import sprite.Sprite;
import label.TextLabel;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public abstract class ConfigPanel {
    /**
     * Highest tip index that updateTip reads, inclusive. It is read once from an integer resource
     * when the class loads.
     */
    public static final int TIP_MAX_INFO = GameHelper.getIntegerResource(R.integer.tip_max_info);

    public Entity panel;
    public AnimatedSprite fastSlot;
    public AnimatedSprite dragSlot;
    public AnimatedSprite slotOne;
    public AnimatedSprite slotTwo;
    public AnimatedSprite slotThree;
    public ActionButton effectButton;
    public ActionButton musicButton;
    public ActionButton battleSpeedButton;
    public ActionButton dragDropButton;
    public ActionButton dialogFastButton;
    public Sprite tipPanel;
    /** Extra y of the social button row inside the tip panel (its buttons sit on the tip panel itself: 0; DATA GAP, nothing sets another value). */
    public float socialY;
    public TextLabel socialTitleText;
    public TextLabel tipTitleText;
    public TextLabel tipContentText;
    public IntervalTimer scroller;
    public SocialLinkButton socialButtonOne, socialButtonTwo, socialButtonThree;
    public TouchAreaActor socialActor;
    public ActionButton privacyButton;
    public ActionButton consentButton;

    /**
     * Despite the name, attach() and show() use this value as the panel's y position.
     */
    public float width;
    /**
     * Passed unchanged to every CommonUtils.getTipInfo call.
     */
    public final boolean localeFlag;
    public final Scene scene;

    /**
     * These are subclass hooks; within this class only isActive is called, through isBusy.
     */
    public abstract boolean isActive();
    public abstract void onTouch(float x, float y);
    public abstract void onVisibilityChanged(boolean visible);

    /** isActive() under the name the tip panel's tap (battle.actor.ActionButton kind 1) asks: the owner screen is busy. */
    public final boolean isBusy() {
        return isActive();
    }

    /** updateTip under the name the tip panel's tap calls: false shows the next tip of the rotation. */
    public final void setShown(final boolean forceLastShownTip) {
        updateTip(forceLastShownTip);
    }

    /**
     * Index the next rotating tip is read from. updateTip keeps it within 0..TIP_MAX_INFO, and the
     * forced tip leaves it unchanged.
     */
    public int tipIndex;

    public ConfigPanel(final float width, final boolean localeFlag, final Scene scene) {
        this.tipIndex = 0;
        this.width = width;
        this.localeFlag = localeFlag;
        this.scene = scene;
    }

    /**
     * Shows either the forced tip or the next non-empty rotating tip, then either hides the label
     * or moves it up by a share of its height. Before attach() creates the label, the call does
     * nothing.
     */
    public final void updateTip(final boolean forceLastShownTip) {
        if (this.tipContentText != null) {
            String tipMessage;
            final boolean localeFlag = this.localeFlag;
            if (forceLastShownTip) {
                // Integer.MIN_VALUE lies outside the 0..TIP_MAX_INFO rotation range, and tipIndex
                // is not touched, so the rotation resumes where it stopped.
                tipMessage = CommonUtils.getTipInfo(-2147483648, localeFlag);
                this.tipContentText.setText(tipMessage);
            } else {
                // skip empty tips, wrapping the index around after the last one
                do {
                    tipMessage = CommonUtils.getTipInfo(this.tipIndex, localeFlag);
                    ++this.tipIndex;
                    // With TIP_MAX_INFO = 3, index 3 is still read and the increment to 4 wraps to
                    // 0, so indices 0 to 3 all take part.
                    if (this.tipIndex > TIP_MAX_INFO) {
                        this.tipIndex = 0;
                    }
                } while (tipMessage.equals(""));
                this.tipContentText.setText(tipMessage);
            }
            // Tests the label's own text, which both branches have just set, so an empty forced
            // tip also hides the label instead of leaving an empty box.
            if (!this.tipContentText.text.equals("")) {
                final TextLabel tipContentText = this.tipContentText;
                tipContentText.visible = true;
                // The new y is 20 minus 0.45 of the label's height. A 40 px text gets y = 20 - 40
                // / 20 * 9 = 2 and an 80 px text gets y = -16, so longer tips sit higher.
                tipContentText.setPosition(tipContentText.x, 20.0f - this.tipContentText.getHeight() / 20.0f * 9.0f);
            }
            else {
                this.tipContentText.visible = false;
            }
        }
    }

    /**
     * Builds the whole panel under eventData. It must run once, before show(), hide() or any
     * refresh call, since those use the objects created here.
     */
    public final void attach(final EventData eventData, final SceneContext sceneContext) {
        // The panel starts at y = width, the same place show() moves it back to.
        this.panel = new Entity(0.0f, width);
        this.panel.setScaleCenter(0.0f, 0.0f);
        eventData.attachChild(this.panel);
        final TiledTextureRegion toggleRegion = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.CONFIGPANEL_TOGGLE_SYMBOL);
        // The top row has three icon slots at x 16, 140 and 264. The second row reuses the first
        // two x values, 4 px below the toggle region's height.
        this.slotOne = new AnimatedSprite(16.0f, 0.0f, toggleRegion, sceneContext);
        this.panel.attachChild(this.slotOne);
        this.slotTwo = new AnimatedSprite(140.0f, 0.0f, toggleRegion, sceneContext);
        this.panel.attachChild(this.slotTwo);
        this.slotThree = new AnimatedSprite(264.0f, 0.0f, toggleRegion, sceneContext);
        this.panel.attachChild(this.slotThree);
        this.fastSlot = new AnimatedSprite(this.slotOne.x, this.slotOne.y + toggleRegion.getHeight() + 4.0f, toggleRegion, sceneContext);
        this.panel.attachChild(this.fastSlot);
        this.dragSlot = new AnimatedSprite(this.slotTwo.x, this.fastSlot.y, toggleRegion, sceneContext);
        this.panel.attachChild(this.dragSlot);
        final TiledTextureRegion buttonRegion = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON_WIDE);
        (this.effectButton = new ActionButton(this, this.slotOne.x + toggleRegion.getWidth() + 3.0f, this.slotOne.y + 5.0f, buttonRegion, this.scene, sceneContext, 2)).setScale(1.0f);
        this.effectButton.attachTo(this.panel);
        (this.musicButton = new ActionButton(this, this.slotTwo.x + toggleRegion.getWidth() + 3.0f, this.slotTwo.y + 5.0f, buttonRegion, this.scene, sceneContext, 3)).setScale(1.0f);
        this.musicButton.attachTo(this.panel);
        (this.battleSpeedButton = new ActionButton(this, this.slotThree.x + toggleRegion.getWidth() + 3.0f, this.slotThree.y + 5.0f, buttonRegion, this.scene, sceneContext, 4)).setScale(1.0f);
        this.battleSpeedButton.attachTo(this.panel);
        (this.dragDropButton = new ActionButton(this, this.fastSlot.x + toggleRegion.getWidth() + 3.0f, this.fastSlot.y + 5.0f, buttonRegion, this.scene, sceneContext, 5)).setScale(1.0f);
        this.dragDropButton.attachTo(this.panel);
        (this.dialogFastButton = new ActionButton(this, this.dragSlot.x + toggleRegion.getWidth() + 3.0f, this.dragSlot.y + 5.0f, buttonRegion, this.scene, sceneContext, 6)).setScale(1.0f);
        this.dialogFastButton.attachTo(this.panel);
        // The tip panel sits 6 px below the second row and parents the titles, tip text, social
        // buttons and privacy controls, so their positions are relative to it.
        this.tipPanel = new Sprite(14.0f, this.fastSlot.y + this.fastSlot.getHeight() + 6.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.CONFIGPANEL_GAME_TIP), sceneContext);
        this.panel.attachChild(this.tipPanel);
        final Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

        (this.socialTitleText = new TextLabel(6.0f, 1.0f, font, GameHelper.getStringResource(R.string.configpanel_social_title), 50, new DelayedCallback(AutoWrap.WORDS, 344.0f, HorizontalAlign.CENTER), sceneContext)).setScaleCenter(0.0f, 0.0f);
        this.socialTitleText.setScale(0.5f);
        this.socialTitleText.setColor(CommonUtils.titleTextColor);
        this.tipPanel.attachChild(this.socialTitleText);

        (this.tipTitleText = new TextLabel(194.0f, 1.0f, font, GameHelper.getStringResource(R.string.tip_title).toUpperCase(), 50, new DelayedCallback(AutoWrap.WORDS, 344.0f, HorizontalAlign.CENTER), sceneContext)).setScaleCenter(0.0f, 0.0f);
        this.tipTitleText.setScale(0.5f);
        this.tipTitleText.color.set(CommonUtils.titleTextColor);
        this.tipTitleText.onUpdateColor();
        this.tipPanel.attachChild(this.tipTitleText);
        (this.tipContentText = new TextLabel(108.0f, 8.0f, font, "[GameTipContent]", 500, new DelayedCallback(AutoWrap.WORDS, 344.0f, HorizontalAlign.LEFT), sceneContext)).setScale(0.5f);
        this.tipContentText.setColor(CommonUtils.bodyTextColor);
        this.tipPanel.attachChild(this.tipContentText);
        // Fills the tip text at once with the forced tip rather than a rotating one.
        this.updateTip(true);
        // Registered on the tip text so it runs with that label's updates; show() resets it and
        // hide() pauses it.
        this.scroller = new IntervalTimer(8.0f, true, new DrataTiaCallback(this, 8));
        this.tipContentText.registerUpdateHandler(this.scroller);
        (this.socialActor = new TouchAreaActor(this, sceneContext)).setAlpha(0.0f);
        this.tipPanel.attachChild(this.socialActor);
        final TiledTextureRegion socialRegion = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.CONFIGPANEL_SOCIAL_BUTTON);

        // The first social button uses its constructor's own placement. The second and third are
        // placed 10 px right of the previous one on the same y and are given their own tile
        // frames.
        this.socialButtonOne = new SocialLinkButton(this, socialRegion, sceneContext);
        this.tipPanel.attachChild(this.socialButtonOne);
        this.socialButtonTwo = new SocialLinkButton(this, this.socialButtonOne.x + this.socialButtonOne.getWidth() + 10.0f, this.socialButtonOne.y, socialRegion, sceneContext, 1);
        this.socialButtonTwo.currentTileIndex = 14;
        this.tipPanel.attachChild(this.socialButtonTwo);
        this.socialButtonThree = new SocialLinkButton(this, this.socialButtonTwo.x + this.socialButtonTwo.getWidth() + 10.0f, this.socialButtonTwo.y, socialRegion, sceneContext, 2);
        this.socialButtonThree.currentTileIndex = 2;
        this.tipPanel.attachChild(this.socialButtonThree);

        // Placed 2 px below the first social button's row; its x comes from this constructor
        // unless consent is needed.
        this.privacyButton = new ActionButton(this, this.socialButtonOne.y + socialRegion.getHeight() + 2.0f, buttonRegion, this.scene, sceneContext, 0);
        this.privacyButton.setButtonType(CommonButton.CommonButtonType.PRIVACY_POLICY);
        this.privacyButton.setScale(1.0f);
        this.privacyButton.attachTo(this.tipPanel);
        // region CONSENT
        if (ConsentHelper.isConsentRequired()) {
            this.privacyButton.setPosition(4.0f, this.privacyButton.sprite.y);
            this.consentButton = new ActionButton(this, this.privacyButton.sprite.y, buttonRegion, this.scene, sceneContext, 1);
            this.consentButton.setButtonType(CommonButton.CommonButtonType.UPDATE_CONSENT);
            this.consentButton.setScale(1.0f);
            this.consentButton.attachTo(this.tipPanel);
        }
        // endregion
        this.refreshSound(false);
        this.refreshMusic(false);
        this.refreshBattleSpeed(false);
        this.refreshDragDrop(false);
        this.refreshDialogFastMode(false);
    }

    /**
     * Requires attach(). Puts the panel back at (0, width), registers every touch area that hide()
     * removes, and resets the tip timer that hide() pauses.
     */
    public final void show() {
        this.panel.setPosition(0.0f, this.width);
        this.panel.visible = true;
        this.effectButton.registerTouchArea();
        this.musicButton.registerTouchArea();
        this.battleSpeedButton.registerTouchArea();
        this.dragDropButton.registerTouchArea();
        this.dialogFastButton.registerTouchArea();
        this.scene.registerTouchArea(this.socialActor);
        this.scene.registerTouchArea(this.socialButtonOne);
        this.scene.registerTouchArea(this.socialButtonThree);
        this.scene.registerTouchArea(this.socialButtonTwo);
        this.privacyButton.registerTouchArea();
        if (this.consentButton != null) {
            this.consentButton.registerTouchArea();
        }
        this.scroller.reset();
    }

    public final void hide() {
        // Besides hiding the panel, moves it to about -2.1e9 on both axes, far outside any visible
        // area.
        this.panel.setPosition(-2.14748365E9f, -2.14748365E9f);
        this.panel.visible = false;
        // Every touch area that show() registers is unregistered here, so a hidden panel takes no
        // taps.
        this.effectButton.unregisterTouchArea();
        this.musicButton.unregisterTouchArea();
        this.battleSpeedButton.unregisterTouchArea();
        this.dragDropButton.unregisterTouchArea();
        this.dialogFastButton.unregisterTouchArea();
        this.scene.unregisterTouchArea(this.socialActor);
        this.scene.unregisterTouchArea(this.socialButtonOne);
        this.scene.unregisterTouchArea(this.socialButtonThree);
        this.scene.unregisterTouchArea(this.socialButtonTwo);
        this.privacyButton.unregisterTouchArea();
        if (this.consentButton != null) {
            this.consentButton.unregisterTouchArea();
        }
        // Only pauses the timer; show() calls reset() when the panel returns.
        this.scroller.paused = true;
    }

    /**
     * When b is true, first advances the saved battle effect along the cycle Integer.MIN_VALUE, 0,
     * 1, 2, Integer.MAX_VALUE and back to Integer.MIN_VALUE, then redraws from the saved value.
     * For example, a saved 1 with b true becomes 2, drawn as BATTLE_EFFECT_4x with slot tile 4.
     */
    public final void refreshBattleSpeed(final boolean b) {
        if (b) {
            switch (SaveManager.getIntBattleEffect()) {
                // A value outside the five known ones is not changed. The second switch then
                // matches nothing, so the button and slot keep their previous look.
                default: {
                    break;
                }
                case -2147483648: {
                    SaveManager.setIntBattleEffect(0);
                    break;
                }
                case 0: {
                    SaveManager.setIntBattleEffect(1);
                    break;
                }
                case 1: {
                    SaveManager.setIntBattleEffect(2);
                    break;
                }
                case 2: {
                    SaveManager.setIntBattleEffect(Integer.MAX_VALUE);
                    break;
                }
                case Integer.MAX_VALUE: {
                    SaveManager.setIntBattleEffect(Integer.MIN_VALUE);
                    break;
                }
            }
        }
        switch (SaveManager.getIntBattleEffect()) {
            case Integer.MIN_VALUE: {
                this.battleSpeedButton.setButtonType(CommonButton.CommonButtonType.BATTLE_EFFECT_1x);
                this.slotThree.currentTileIndex = 4;
                return;
            }
            case 0: {
                this.battleSpeedButton.setButtonType(CommonButton.CommonButtonType.BATTLE_EFFECT_1_5x);
                this.slotThree.currentTileIndex = 4;
                return;
            }
            case 1: {
                this.battleSpeedButton.setButtonType(CommonButton.CommonButtonType.BATTLE_EFFECT_2x);
                this.slotThree.currentTileIndex = 4;
                return;
            }
            case 2: {
                this.battleSpeedButton.setButtonType(CommonButton.CommonButtonType.BATTLE_EFFECT_4x);
                this.slotThree.currentTileIndex = 4;
                return;
            }
            case Integer.MAX_VALUE: {
                this.battleSpeedButton.setButtonType(CommonButton.CommonButtonType.BATTLE_EFFECT_OFF);
                // Only the off setting uses slot tile 5; all four speeds share tile 4.
                this.slotThree.currentTileIndex = 5;
            }
        }
    }

    /**
     * When b is true, stores the inverse of isFastDialogMode() under chkDialogFastMode, then
     * redraws. On gives DIALOG_FAST_MODE_ON with dragSlot tile 9; off gives tile 8.
     */
    public final void refreshDialogFastMode(final boolean b) {
        if (b) {
            final boolean b2 = SaveManager.isFastDialogMode() ^ true;
            final SharedPreferences.Editor edit = SaveManager.getPreferences().edit();
            edit.putBoolean("chkDialogFastMode", b2);
            // apply() updates the in-memory SharedPreferences at once and writes them to disk in
            // the background.
            edit.apply();
        }
        if (SaveManager.isFastDialogMode()) {
            this.dialogFastButton.setButtonType(CommonButton.CommonButtonType.DIALOG_FAST_MODE_ON);
            this.dragSlot.currentTileIndex = 9;
            return;
        }
        this.dialogFastButton.setButtonType(CommonButton.CommonButtonType.DIALOG_FAST_MODE_OFF);
        this.dragSlot.currentTileIndex = 8;
    }

    /**
     * Reads dragDropMethod directly, treating an unset key as true, so the first flip stores
     * false. True draws DRAG_DROP_METHOD_2 with fastSlot tile 7; false draws DRAG_DROP_METHOD_1
     * with tile 6.
     */
    public final void refreshDragDrop(final boolean b) {
        if (b) {
            final boolean b2 = SaveManager.getPreferences().getBoolean("dragDropMethod", true) ^ true;

            final SharedPreferences.Editor edit = SaveManager.getPreferences().edit();
            edit.putBoolean("dragDropMethod", b2);
            edit.apply();
        }
        if (SaveManager.getPreferences().getBoolean("dragDropMethod", true)) {
            this.dragDropButton.setButtonType(CommonButton.CommonButtonType.DRAG_DROP_METHOD_2);
            this.fastSlot.currentTileIndex = 7;
            return;
        }
        this.dragDropButton.setButtonType(CommonButton.CommonButtonType.DRAG_DROP_METHOD_1);
        this.fastSlot.currentTileIndex = 6;
    }

    /**
     * When b is true, stores the inverse of isSoundEnabled() under chkSound. Enabled draws
     * EFFECT_ON with slotOne tile 2; disabled draws EFFECT_OFF with tile 3.
     */
    public final void refreshSound(final boolean b) {
        if (b) {
            final boolean b2 = SaveManager.isSoundEnabled() ^ true;
            final SharedPreferences.Editor edit = SaveManager.getPreferences().edit();
            edit.putBoolean("chkSound", b2);
            edit.apply();
        }
        if (SaveManager.isSoundEnabled()) {
            this.effectButton.setButtonType(CommonButton.CommonButtonType.EFFECT_ON);
            this.slotOne.currentTileIndex = 2;
            return;
        }
        this.effectButton.setButtonType(CommonButton.CommonButtonType.EFFECT_OFF);
        this.slotOne.currentTileIndex = 3;
    }

    /**
     * In the toggle branch the new look is chosen from the value before the flip: music on becomes
     * MUSIC_OFF with slotTwo tile 1, and music off becomes MUSIC_ON with tile 0. When b is false
     * it only redraws from the saved value.
     */
    public final void refreshMusic(final boolean b) {
        if (b) {
            if (SaveManager.isMusicEnabled()) {
                this.musicButton.setButtonType(CommonButton.CommonButtonType.MUSIC_OFF);
                this.slotTwo.currentTileIndex = 1;
                // All tracks are suspended before the new setting is stored.
                TrackRegistry.instance.suspendAll();
                final boolean b2 = !SaveManager.isMusicEnabled();
                final SharedPreferences.Editor edit = SaveManager.getPreferences().edit();
                edit.putBoolean("chkMusic", b2);
                edit.apply();
            }
            else {
                this.musicButton.setButtonType(CommonButton.CommonButtonType.MUSIC_ON);
                this.slotTwo.currentTileIndex = 0;
                final boolean b3 = !SaveManager.isMusicEnabled();
                final SharedPreferences.Editor edit2 = SaveManager.getPreferences().edit();
                edit2.putBoolean("chkMusic", b3);
                edit2.apply();
                // Tracks are resumed only after the new setting has been stored.
                TrackRegistry.instance.resumeIfNotPausedAll();
            }
        }
        else {
            if (SaveManager.isMusicEnabled()) {
                this.musicButton.setButtonType(CommonButton.CommonButtonType.MUSIC_ON);
                this.slotTwo.currentTileIndex = 0;
                return;
            }
            this.musicButton.setButtonType(CommonButton.CommonButtonType.MUSIC_OFF);
            this.slotTwo.currentTileIndex = 1;
        }
    }
}
