package com.torrono.beyondcode.brinolin.common;

import org.andengine.util.color.Color;

/**
 * The text colours of the stat and affinity screens and of the boxes' titles: NORMAL for a value as
 * it stands, POSITIVE for one raised by a bonus, NEGATIVE for one lowered, NEUTRAL for a value
 * without comparison, TITLE for a box title. The tree lost NORMAL's and TITLE's values: NORMAL is
 * plain white (the stat screen's values sit on a dark pane), TITLE and NEUTRAL the common text
 * colour; POSITIVE and NEGATIVE are CommonUtils' positive and negative colours.
 */
public final class TextColors {
    private TextColors() {
    }

    public static final Color NORMAL = new Color(1.0f, 1.0f, 1.0f);
    public static final Color POSITIVE = CommonUtils.positiveColor;
    public static final Color NEGATIVE = CommonUtils.negativeColor;
    public static final Color NEUTRAL = CommonUtils.textColor;
    public static final Color TITLE = CommonUtils.textColor;
}
