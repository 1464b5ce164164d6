package com.torrono.beyondcode.brinolin.mixgame;

import font.Font;
import app.zalnoBex.DelayedCallback;
import scene.SceneContext;
import label.TextLabel;

/**
 * Text label; the constructor taking a length limit sets mode 1, which caps setText at maxLength.
 */
public final class MixGameLimitedText
extends TextLabel {
    public final int mode;
    /** The cap setText keeps to in mode 1 (the constructor's length limit). */
    public final int maxLength;

    public MixGameLimitedText(float f, float f2, Font font, String string, text.TextOptions delayedCallback, SceneContext sceneContext) {
        super(f, f2, font, string, delayedCallback, sceneContext);
        this.mode = 0;
        this.maxLength = this.charactersMaximum;
    }

    public MixGameLimitedText(float f, float f2, Font font, CharSequence charSequence, int n, text.TextOptions delayedCallback, SceneContext sceneContext) {
        super(f, f2, font, charSequence, n, delayedCallback, sceneContext);
        this.mode = 1;
        this.maxLength = n;
    }

    @Override
    public void setText(CharSequence charSequence) {
        switch (this.mode) {
            default: {
                super.setText(charSequence);
                return;
            }
            case 1: 
        }
        // Text that is too long is cut to maxLength characters. With a
        // cap of 5, "abcdefg" becomes "abcde", while a 5-character string is kept whole.
        if (charSequence.length() > this.maxLength) {
            super.setText(charSequence.subSequence(0, this.maxLength));
            return;
        }
        super.setText(charSequence);
    }
}
