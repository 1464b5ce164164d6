package com.torrono.beyondcode.brinolin.common;

import org.andengine.util.color.Color;

/**
 * Colours of the store's decor. DEFAULT_BANNER_COLOR is the text colour of the store's name banner
 * for every stand type but NO_MISC_DECOR (StandType.getTextBannerColor). Its value is lost from
 * the tree: placeholder, the dark brown NO_MISC_DECOR uses, darkened.
 */
public final class ShopColors {
    private ShopColors() {
    }

    public static final Color DEFAULT_BANNER_COLOR = new Color(0.25f, 0.18f, 0.05f);
}
