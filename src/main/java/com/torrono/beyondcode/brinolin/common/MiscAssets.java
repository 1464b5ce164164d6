package com.torrono.beyondcode.brinolin.common;

/**
 * The miscellaneous shared assets that CommonAssets.create makes beside the attire manager; read
 * through CommonAssets.getMiscAssets().
 */
public final class MiscAssets extends AssetGroup {
}
