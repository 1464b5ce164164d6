package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CharacterClass;

import java.util.Locale;

/**
 * The home's furnishing set of each character class: for every piece of the home stage
 * (HomeStageAssets) and the attire preview's background (MainMenuScene), its texture file, its
 * size and its place on the stage.
 * <p>
 * DATA GAP: the table of sizes, places and z-order offsets is lost from the tree, and only one of
 * its images is in the assets (gfx/stage/home/dinerchair_alchemist.png, 136x66, 4 tiles). The
 * values below are placeholders: each path follows that file's naming ("piece_class.png"), the
 * sizes give every tile 34x66 pixels (the chair's tile), places and offsets are 0.
 */
public enum HomeDecorType {

    ALCHEMIST,

    BLACKSMITH,

    ENCHANTRESS;

    /** One piece of the set: its image, size, place and the offsets of its z-order line. */
    public static final class AssetInformation {
        public final String assetPath;
        public final int assetWidth;
        public final int assetHeight;
        public final float assetPosX;
        public final float assetPosY;
        public final float ZOrderAdjustmentX;
        public final float ZOrderAdjustmentY;

        public AssetInformation(final String assetPath, final int assetWidth, final int assetHeight,
                final float assetPosX, final float assetPosY, final float zOrderAdjustmentX, final float zOrderAdjustmentY) {
            this.assetPath = assetPath;
            this.assetWidth = assetWidth;
            this.assetHeight = assetHeight;
            this.assetPosX = assetPosX;
            this.assetPosY = assetPosY;
            this.ZOrderAdjustmentX = zOrderAdjustmentX;
            this.ZOrderAdjustmentY = zOrderAdjustmentY;
        }
    }

    public final AssetInformation BASE = piece("base", 1, 1);
    public final AssetInformation TERRACE_LEFT = piece("terrace_left", 1, 1);
    public final AssetInformation TERRACE_RIGHT = piece("terrace_right", 1, 1);
    public final AssetInformation KITCHEN_BASE = piece("kitchen_base", 1, 1);
    public final AssetInformation LIVING_ROOM = piece("living_room", 1, 1);
    public final AssetInformation MAT = piece("mat", 1, 1);
    public final AssetInformation SECOND_FLOOR_1 = piece("second_floor_1", 1, 1);
    public final AssetInformation SECOND_FLOOR_2 = piece("second_floor_2", 1, 1);
    public final AssetInformation SECOND_FLOOR_3 = piece("second_floor_3", 1, 1);
    public final AssetInformation SECOND_FLOOR_4 = piece("second_floor_4", 1, 1);
    public final AssetInformation CHIMNEY = piece("chimney", 1, 1);
    public final AssetInformation KITCHEN = piece("kitchen", 1, 1);
    public final AssetInformation BOOKCASE = piece("bookcase", 1, 1);
    /** Tiled 9 x 2 (the clock's animation). */
    public final AssetInformation CLOCK = piece("clock", 9, 2);
    /** Tiled 3 x 1. */
    public final AssetInformation CHIMNEY_GLOW = piece("chimney_glow", 3, 1);
    public final AssetInformation DINER_TABLE = piece("dinertable", 1, 1);
    /** Tiled 4 x 1 (the one piece whose image is in the assets for the alchemist). */
    public final AssetInformation DINER_CHAIR = piece("dinerchair", 4, 1);
    public final AssetInformation BED = piece("bed", 1, 1);
    /** Tiled 7 x 5. */
    public final AssetInformation SLEEP_ANIMATION = piece("sleep_animation", 7, 5);
    /** Tiled 2 x 1 (closed, open). */
    public final AssetInformation STASH = piece("stash", 2, 1);
    public final AssetInformation ATTIRE_PREVIEW_BACKGROUND = piece("attire_preview_background", 1, 1);

    private AssetInformation piece(final String name, final int columns, final int rows) {
        return new AssetInformation("gfx/stage/home/" + name + "_" + name().toLowerCase(Locale.ROOT) + ".png",
                34 * columns, 66 * rows, 0f, 0f, 0f, 0f);
    }

    /** The set of the given character class (the alchemist's when none is given). */
    public static HomeDecorType getHomeDecorType(final CharacterClass characterClass) {
        if (characterClass == null) {
            return ALCHEMIST;
        }
        return valueOf(characterClass.name());
    }
}
