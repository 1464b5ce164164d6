package com.torrono.beyondcode.brinolin.book;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the book scene, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class BookAssets extends AssetGroup {
    public static BookAssets instance;

    public static void create() {
        BookAssets.instance = new BookAssets();
    }
}
