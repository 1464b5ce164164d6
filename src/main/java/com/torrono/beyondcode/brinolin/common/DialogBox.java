/*
 * A nine-patch box that shows a text centred on a fixed point, sizes itself to the text, and
 * starts a timer whose length grows with the text. The constructor keeps the anchor point in
 * screen units and hangs a shadowed label under a scaled anchor entity. showInfo and showMessage
 * both just call showText. updateLayout tears the label and anchor down, so showText must not be
 * called after it.
 */
package com.torrono.beyondcode.brinolin.common;

import android.graphics.Rect;

import app.zalnoBex.DelayedCallback;

import stage.StageBase;
import entity.Entity;

import app.event.GameUtils;

import font.Font;

import measure.TextMeasure;

import prop.PropCallback;

import scene.Scene;

import timer.TimedAction;

import app.ui.ShadowedText;

import scene.SceneContext;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.HorizontalAlign;

public final class DialogBox extends NinePatchFrame {

    public DialogBox(float x, float y, Scene owner, SceneContext cacher) {
        super(CommonUtils.scale * x + CommonUtils.offsetX, y * CommonUtils.scale, new Rect(12, 12, 20, 20), CommonAssets.getTexture(CommonAssets.CommonTextureType.COMMON_BOX_3), cacher);
        new AtomicBoolean(false);
        this.owner = owner;
        // The anchor is stored in screen units so showText can place the box again without
        // rescaling.
        this.anchorX = x * CommonUtils.scale + CommonUtils.offsetX;
        this.anchorY = CommonUtils.scale * y;
        this.anchor = new Entity(0.0F, 0.0F);
        this.anchor.setScale(CommonUtils.scale);
        this.attachChild(this.anchor);
        this.textLabel = new ShadowedText(0.0F, y, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG), "BattleInformationBox", 50, CommonUtils.textColor, CommonUtils.shadowColor, new DelayedCallback(HorizontalAlign.CENTER), cacher);
        this.anchor.attachChild(this.textLabel.shadow);
        this.anchor.attachChild(this.textLabel);
        this.visible = false;
    }

    /** showText under the name the request board uses (not enough gold, no reputation). */
    public final void showInfo(final CharSequence text, final ActionListener next) {
        showText(text, next);
    }

    /** showText under the name the mix game's buttons and result dialog use (a one-line message). */
    public final void showMessage(final CharSequence text, final ActionListener next) {
        showText(text, next);
    }

    public final void showText(CharSequence text, ActionListener next) {
        // The text must be a String, because it is cast here and again when split. Texts of at
        // most 30 characters are forced onto one line.
        if (text.length() <= 30) {
            text = ((String)text).replace("\n", "");
        }

        this.textLabel.setText(text);
        Font font = this.textLabel.font;
        String[] lines = ((String) text).split("\n");
        // The width starts tiny, so the widest measured line wins. For lines of width 120 and 180,
        // textWidth becomes 180.
        float textWidth = Float.MIN_VALUE;

        float lineWidth;
        for(int i = 0; i < lines.length; ++i) {
            lineWidth = TextMeasure.getTextWidth(font, lines[i]);
            if(lineWidth > textWidth) {
                textWidth = lineWidth;
            }
        }

        ShadowedText label = this.textLabel;
        // Each line is taken as 30 units of label height. A label 60 high counts as 2 lines and is
        // placed at y = -16 * 2 + 6 = -26.
        float lineCount = label.textHeight / 30.0F;
        // Half the widest line is shifted left so the text is centred horizontally, nudged right
        // by 2.
        label.setPosition(-textWidth * 0.5F + 2.0F, -16.0F * lineCount + 6.0F);
        float scale = CommonUtils.scale;
        float halfLineCount = lineCount / 2.0F;
        // The box is 20 units wider than the text before scaling. With textWidth 180 and scale
        // 1.5, that gives 300.
        this.layoutNineSlice(0.0F, 0.0F, (textWidth + 20.0F) * scale, GameUtils.mulOffsetScale(halfLineCount, 46.0F, 10.0F * lineCount, scale), 4.0F, 4.0F);
        // next.onStart runs before the box is placed and shown.
        if (next != null) {
            next.onStart();
        }

        // The box rises 4 units per line from its anchor. Two lines lift it 8 above anchorY.
        float offsetY = halfLineCount * 8.0F;
        float posY = this.anchorY - offsetY;
        this.setPosition(this.anchorX, posY);
        this.visible = true;
        this.setAlpha(1.0F);
        StageBase.syncChildren(this);
        // Clearing the old modifiers and handlers cancels any earlier text's timer, so a new text
        // restarts the countdown.
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        // The timer lasts 0.1 second per character, so 40 characters gives 4 seconds. PropCallback
        // kind 1 is then handed the box and next.
        this.registerUpdateHandler(new TimedAction((float)text.length() * 0.1F, false, new PropCallback(1, this, next)));
    }

    @Override
    public final void updateLayout() {
        // The label is recycled and its field is nulled, so any later showText would fail on the
        // null label.
        this.textLabel.detachSelf();
        this.textLabel.recycle();
        this.textLabel = null;
        Entity anchor = this.anchor;
        anchor.detachSelf();
        anchor.recycle();
    }

    public ShadowedText textLabel;
    public final float anchorX;
    public final float anchorY;
    public final Entity anchor;
    public final Scene owner;
}
