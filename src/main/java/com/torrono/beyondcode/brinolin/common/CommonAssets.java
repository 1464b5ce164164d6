/*
 * Builds and holds one shared set of common textures, tiled sprite sheets, fonts and sound
 * effects, and drives the loading, unloading and reloading of every other asset group in a fixed
 * order. loadAll replaces the single static instance and has loadTextures walk each of the four
 * enums in declaration order to fill parallel lists. It then creates and loads each feature group
 * in turn and initialises the sound manager last. The static getters look entries up by enum
 * ordinal, so they rely on each list holding one entry per constant in that same order. stopAll
 * and loadAll check for a missing instance; the getters, unloadAll and reloadAll read it unchecked
 * and need loadAll to have run.
 */
package com.torrono.beyondcode.brinolin.common;

import game.GameContext;

import geometry.TiledTextureRegion;
import geometry.TiledTextureRegion;

import android.graphics.Color;

import region.TextureRegion;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.drawer.AttireAssetManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;

import java.util.ArrayList;

import resource.ResourceLoader;

import app.music.MusicTrack;

import font.Font;
import font.FontFactory;

import options.TextureOptions;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import graphics.SpriteFactory;

import factory.TextureAtlasFactory;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.debug.Debug;

public class CommonAssets {
    // ===========================================================
    // Fields
    // ===========================================================

    private static CommonAssets instance;

    /**
     * loadTextures fills the atlases and regions in pairs, so index i here backs index i of
     * tiledTextures. loadAll reads index 0 to decide whether the common textures are still loaded.
     */
    private final ArrayList<BuildableBitmapTextureAtlas> tiledTextureAtlases = new ArrayList<>();
    /**
     * getTiledTexture indexes this by CommonTiledType ordinal, which holds only while each type
     * adds exactly one region in declaration order.
     */
    private final ArrayList<TiledTextureRegion> tiledTextures = new ArrayList<>();
    /**
     * Holds one atlas per CommonTextureType, added in the same step as its region, so the two
     * lists share indexes.
     */
    private final ArrayList<TextureAtlas> textureAtlases = new ArrayList<>();
    /**
     * getTexture indexes this by CommonTextureType ordinal. INVENTORY_SLOT_BORDER sits at 0 and
     * FILLER_BACKGROUND_TILE is last.
     */
    private final ArrayList<TextureRegion> textures = new ArrayList<>();
    /**
     * Holds one 512 by 512 atlas per font, added right after its font, so index i backs fonts
     * entry i.
     */
    private final ArrayList<TextureAtlas> fontAtlases = new ArrayList<>();
    /**
     * getFont indexes this by CommonFontType ordinal; there are nine entries once loadTextures has
     * run.
     */
    private final ArrayList<Font> fonts = new ArrayList<>();
    /**
     * Holds one MusicTrack per CommonEffectType, indexed by ordinal. loadTextures only constructs
     * them, and stopAll walks the whole list.
     */
    private final ArrayList<MusicTrack> effects = new ArrayList<>();

    /**
     * Set in create before any texture loads. unloadAll and reloadAll handle it first, ahead of
     * every other group.
     */
    private AttireAssetManager attireAssetManager;

    /**
     * Set in create. Because the field is public, callers can read it either directly or through
     * getMiscAssets.
     */
    public MiscAssets miscAssets;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static AttireAssetManager getAttireAssetManager() {
        // Reads the singleton without a null check, so create must have run. The same manager
        // comes back on each call until loadAll builds a new instance.
        return CommonAssets.instance.attireAssetManager;
    }

    /** The attire manager under the name the inventory's stats tab reads it by (the character's portrait). */
    public static AttireAssetManager getCharacterAssets() {
        return getAttireAssetManager();
    }

    public static MusicTrack getEffect(final CommonEffectType pCommonEffectType) {
        // The ordinal is the list index: TAP is 1 and INSTANT_WIN_CHIME is 40, the last of 41
        // entries. Before create this throws NullPointerException. After create but before
        // loadTextures the list is empty and get throws IndexOutOfBoundsException.
        return CommonAssets.instance.effects.get(pCommonEffectType.ordinal());
    }

    public static Font getFont(final CommonFontType pCommonFontType) {
        // Follows the same ordinal rule, so FONT_DIALOG, the second constant, reads fonts.get(1).
        // Each constant gets its own Font even when two share a file, as FONT_DIALOG_SMALLER and
        // FONT_DIALOG both use dialog.ttf at sizes 16 and 24.
        return CommonAssets.instance.fonts.get(pCommonFontType.ordinal());
    }

    public static MiscAssets getMiscAssets() {
        return CommonAssets.instance.miscAssets;
    }

    public static TextureRegion getTexture(final CommonTextureType pCommonTextureType) {
        // Looks the texture up by ordinal and returns the list's own region, so every caller sees
        // the same TextureRegion object.
        return CommonAssets.instance.textures.get(pCommonTextureType.ordinal());
    }

    public static TiledTextureRegion getTiledTexture(final CommonTiledType pCommonTiledType) {
        // Looks the region up by ordinal; the returned TiledTextureRegion is the one object stored
        // in the list, shared by all callers.
        return CommonAssets.instance.tiledTextures.get(pCommonTiledType.ordinal());
    }

    /**
     * Stops every common sound effect, so none carries over into the next scene. A stopped effect
     * lets its player go and loads afresh the next time it is played. Does nothing before the
     * effects are loaded.
     */
    public static void stopAll() {
        // Only a missing instance is guarded here. After create but before loadTextures the
        // effects list is empty, so the loop simply does nothing.
        if (CommonAssets.instance == null) {
            return;
        }
        for (final MusicTrack effect : CommonAssets.instance.effects) {
            effect.stop();
        }
    }

    // ===========================================================
    // Creation Methods
    // ===========================================================

    public static void create() {
        // Replaces any earlier instance outright, so the new lists start empty and the previous
        // instance's atlases and fonts are no longer reachable through this class.
        CommonAssets.instance = new CommonAssets();

        // These two are made here rather than in loadTextures, so their getters work as soon as
        // create returns.
        CommonAssets.instance.attireAssetManager = new AttireAssetManager();
        CommonAssets.instance.miscAssets = new MiscAssets();
    }

    /**
     * Rebuilds everything when there is no instance yet, or when the first tiled atlas added by
     * loadTextures reports it is not loaded; otherwise it returns without touching anything. The
     * check reads index 0, so it expects the earlier pass to have added at least one tiled atlas.
     */
    public static void loadAll() {
        // Nothing to do while the common textures are still loaded.
        if (CommonAssets.instance == null ||
                !CommonAssets.instance.tiledTextureAtlases.get(0).isLoaded()) {
            // create must come before loadTextures, since loadTextures fills the lists of the
            // instance create has just made. This puts the common set in place before any other
            // group loads.
            CommonAssets.create();
            CommonAssets.instance.loadTextures();

            // PreloadAssets comes right after the common set. Each group below is created and then
            // loaded straight away, one at a time, in the order unloadAll and reloadAll later
            // repeat.
            preload.PreloadAssets.create();
            preload.PreloadAssets.instance.load();

            com.torrono.beyondcode.brinolin.dungeon.DungeonAssets.create();
            com.torrono.beyondcode.brinolin.dungeon.DungeonAssets.instance.load();
            // The battle assets, unlike the other groups, are reached through
            // GameContext.currentBattle rather than an instance field.
            game.GameContext.create();
            game.GameContext.currentBattle.load();
            InventoryController.create();
            InventoryController.instance.load();
            com.torrono.beyondcode.brinolin.stage.StageManager.create();
            com.torrono.beyondcode.brinolin.stage.StageManager.instance.load();

            com.torrono.beyondcode.brinolin.mixgame.MixGameScene.createInstance();
            com.torrono.beyondcode.brinolin.mixgame.MixGameScene.instance.onSceneHide();
            com.torrono.beyondcode.brinolin.book.BookAssets.create();
            com.torrono.beyondcode.brinolin.book.BookAssets.instance.load();

            extra.ExtraAssets.create();
            extra.ExtraAssets.instance.load();

            com.torrono.beyondcode.brinolin.drawer.DrawerAssets.create();
            com.torrono.beyondcode.brinolin.drawer.DrawerAssets.instance.load();

            panel.PanelAssets.create();
            panel.PanelAssets.instance.load();

            com.torrono.beyondcode.brinolin.garden.GardenAssets.create();
            com.torrono.beyondcode.brinolin.garden.GardenAssets.instance.load();

            com.torrono.beyondcode.brinolin.utility.UtilityAssets.create();
            com.torrono.beyondcode.brinolin.utility.UtilityAssets.instance.load();

            feature.FeatureAssets.create();
            feature.FeatureAssets.instance.load();

            com.torrono.beyondcode.brinolin.fishing.FishingAssets.create();
            com.torrono.beyondcode.brinolin.fishing.FishingAssets.instance.load();

            com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapAssets.create();
            com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapAssets.instance.load();

            com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssetGroup.create();
            com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssetGroup.instance.load();

            sound.SoundManager.init();
        }
    }

    // ===========================================================
    // Functional Methods
    // ===========================================================

    public static void unloadAll() {
        // Reads the singleton and every group's instance without checks, so loadAll must have run
        // first. Attire assets go first, then the groups in the order loadAll created them.
        // PreloadAssets and the sound manager are not touched here, and neither are the common
        // textures, fonts or effects.
        CommonAssets.instance.unloadAttireAssets();

        com.torrono.beyondcode.brinolin.dungeon.DungeonAssets.instance.unload();
        game.GameContext.currentBattle.unload();
        InventoryController.instance.unload();
        com.torrono.beyondcode.brinolin.stage.StageManager.instance.unload();

        com.torrono.beyondcode.brinolin.mixgame.MixGameScene.instance.createTextures();
        com.torrono.beyondcode.brinolin.book.BookAssets.instance.unload();

        extra.ExtraAssets.instance.unload();

        com.torrono.beyondcode.brinolin.drawer.DrawerAssets.instance.unload();

        panel.PanelAssets.instance.unload();

        com.torrono.beyondcode.brinolin.garden.GardenAssets.instance.unload();

        com.torrono.beyondcode.brinolin.utility.UtilityAssets.instance.unload();

        feature.FeatureAssets.instance.unload();

        com.torrono.beyondcode.brinolin.fishing.FishingAssets.instance.unload();

        com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapAssets.instance.unload();

        com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssetGroup.instance.unload();
    }

    /**
     * Takes the engine and load callback from GameHelper and hands both to the attire manager's
     * unload. reloadAttireAssets, by contrast, calls reload with no arguments.
     */
    private void unloadAttireAssets() {
        final ResourceLoader loadCallback = GameHelper.getLoadCallback();
        final Engine engine = GameHelper.getEngine();

        this.attireAssetManager.unload(engine, loadCallback);
    }

    /**
     * Mirrors unloadAll: attire first, then each group in load order, so it also needs loadAll to
     * have run. It reloads the existing instances in place. It never rebuilds the common textures,
     * fonts or effects, which only loadTextures creates.
     */
    public static void reloadAll() {
        CommonAssets.instance.reloadAttireAssets();

        com.torrono.beyondcode.brinolin.dungeon.DungeonAssets.instance.reload();
        game.GameContext.currentBattle.reload();
        InventoryController.instance.reload();
        com.torrono.beyondcode.brinolin.stage.StageManager.instance.reload();

        com.torrono.beyondcode.brinolin.mixgame.MixGameScene.instance.releaseResources();
        com.torrono.beyondcode.brinolin.book.BookAssets.instance.reload();

        extra.ExtraAssets.instance.reload();

        com.torrono.beyondcode.brinolin.drawer.DrawerAssets.instance.reload();

        panel.PanelAssets.instance.reload();

        com.torrono.beyondcode.brinolin.garden.GardenAssets.instance.reload();

        com.torrono.beyondcode.brinolin.utility.UtilityAssets.instance.reload();

        feature.FeatureAssets.instance.reload();

        com.torrono.beyondcode.brinolin.fishing.FishingAssets.instance.reload();

        com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapAssets.instance.reload();
        
        com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssetGroup.instance.reload();
    }

    public void reloadAttireAssets() {
        this.attireAssetManager.reload();
    }

    /**
     * Fills the four lists from each enum in declaration order, which the ordinal getters depend
     * on. Since add appends, a second call on one instance would add a second set after the first,
     * and the getters would still return the first set.
     */
    public void loadTextures() {
        final ResourceLoader loadCallback = GameHelper.getLoadCallback();
        final Engine engine = GameHelper.getEngine();

        /* Load tiled textures. */
        for (final CommonTiledType commonTiledType : CommonTiledType.values()) {
            // Each tiled type gets its own buildable atlas, sized to the type's width and height,
            // with the type's texture options. The sheet is registered in it as a region cut into
            // columns by rows. For INVENTORY_ICON, 1020 by 748 over 30 columns and 22 rows gives
            // 1020/30 = 34 and 748/22 = 34 per cell.
            final BuildableBitmapTextureAtlas buildableTextureAtlas =
                    TextureAtlasFactory.createBuildableAtlas(engine, loadCallback, commonTiledType.getWidth(), commonTiledType.getHeight(), commonTiledType.getTextureOptions());
            final TiledTextureRegion tiledTexture =
                    SpriteFactory.createTiledTextureRegion(buildableTextureAtlas, loadCallback, commonTiledType.getAssetPath(), commonTiledType.getColumns(), commonTiledType.getRows());
            try {
                // A buildable atlas places its sources only when build runs, so the region has no
                // position before this call. The three zeros are border spacing, source spacing
                // and source padding, which let the single image fill the atlas to its edges.
                buildableTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
                buildableTextureAtlas.load();

                // These adds run only after build and load both succeed, so a type whose build
                // throws adds an entry to neither list.
                this.tiledTextureAtlases.add(buildableTextureAtlas);
                this.tiledTextures.add(tiledTexture);
            } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                // Logs the build failure at debug level and moves on to the next type instead of
                // aborting the whole load.
                Debug.d(e);
            }
        }

        /* Load textures. */
        for (final CommonTextureType commonTextureType : CommonTextureType.values()) {
            // A plain atlas needs no build step. The image is placed at 0,0 in an atlas of the
            // type's width and height, for example 800 by 195 for DIALOG_BOX.
            final TextureAtlas textureAtlas = TextureAtlasFactory.createAtlas(engine, loadCallback, commonTextureType.getWidth(), commonTextureType.getHeight(), commonTextureType.getTextureOptions());
            final TextureRegion texture = SpriteFactory.createTextureRegion(textureAtlas, loadCallback, commonTextureType.getAssetPath(), 0, 0);

            // Nothing is caught in this loop, so each pass either adds one atlas and one region or
            // an exception leaves loadTextures.
            textureAtlas.load();

            this.textureAtlases.add(textureAtlas);
            this.textures.add(texture);
        }

        /* Load fonts. */
        for (final CommonFontType commonFontType : CommonFontType.values()) {
            // Each font gets its own 512 by 512 nearest-filtered atlas, whatever its size, from
            // FONT_MENU at 8 up to FONT_DIALOG_TITLE at 60.
            final TextureAtlas textureAtlas = new TextureAtlas(loadCallback.getTextureManager(), 512, 512, TextureOptions.NEAREST);

            final Font font;
            // Only the two constants built with the five-argument constructor take this branch:
            // FONT_QUANTITY_STROKE and FONT_DIALOG_TITLE. Both branches pass white as the fill
            // colour, so the rest never read their stroke fields.
            if (commonFontType.isStroke()) {
                font = FontFactory.createStroke(
                        loadCallback.getFontManager(),
                        textureAtlas,
                        loadCallback.getAssets(),
                        commonFontType.getAssetPath(),
                        commonFontType.getSize(),
                        commonFontType.useAlias(),
                        Color.WHITE,
                        commonFontType.getStrokeWidth(),
                        commonFontType.getStrokeColor());
            } else {
                font = FontFactory.create(
                        loadCallback.getFontManager(),
                        textureAtlas,
                        loadCallback.getAssets(),
                        commonFontType.getAssetPath(),
                        commonFontType.getSize(),
                        commonFontType.useAlias(),
                        Color.WHITE);
            }

            // The font is loaded before it is stored, and fonts and fontAtlases then get the pair
            // at the same index.
            font.load();

            this.fonts.add(font);
            this.fontAtlases.add(textureAtlas);
        }

        /* Load sound effects. */
        for (final CommonEffectType commonEffectType : CommonEffectType.values()) {
            // Effects are only constructed here, not played. Looping is passed before music, in
            // the same order as the enum constructor, so DIALOG_TEXT loops and CARRIAGE_ROLL is
            // the only one flagged as music.
            this.effects.add(new MusicTrack(commonEffectType.getAssetPath(), commonEffectType.isLooping(), commonEffectType.isMusic()));
        }
    }

    // ===========================================================
    // Classes
    // ===========================================================

    public enum CommonEffectType {
        /**
         * The ordinal is the index into effects, so inserting a constant shifts every later index.
         * Of the two booleans, the first is looping and the second is music. Four constants loop:
         * DIALOG_TEXT, PORTAL_IDLE, CRITICAL_HITPOINT and AIRSHIP_FLY.
         */
        DIALOG_TEXT("effect/textbox.ogg", true, false),
        TAP("effect/tap.ogg", false, false),
        CLICK("effect/click.ogg", false, false),
        CHIME_01("effect/chime_01.ogg", false, false),
        EXCLAMATION("effect/exclamation.ogg", false, false),
        SACK_OPEN("effect/sack_open.ogg", false, false),
        SACK_CLOSE("effect/sack_close.ogg", false, false),
        NOTICE_02("effect/complete02.ogg", false, false),
        NOTICE_04("effect/complete04.ogg", false, false),
        DUNNO("effect/dunno_01.ogg", false, false),
        ITEM_TAKE("effect/item_take.ogg", false, false),
        ITEM_PLACE("effect/item_place.ogg", false, false),
        ITEM_DISCARD("effect/item_discard.ogg", false, false),
        BOTTLE_TAKE("effect/bottle_take.ogg", false, false),
        BOTTLE_PLACE("effect/bottle_place.ogg", false, false),
        BOTTLE_DISCARD("effect/bottle_discard.ogg", false, false),
        GOLD_PLACE("effect/coin_place.ogg", false, false),
        PORTAL_OPEN("effect/portal_open.ogg", false, false),
        PORTAL_IDLE("effect/portal_idle.ogg", true, false),
        PORTAL_CLOSE("effect/portal_close.ogg", false, false),
        /**
         * HEAL_01, HEAL_02 and INSTANT_WIN_CHIME are read from the battle folder; every other
         * effect comes from the effect folder.
         */
        HEAL_01("battle/heal_01.ogg", false, false),
        HEAL_02("battle/heal_02.ogg", false, false),
        LEVEL_UP("effect/levelup_base.ogg", false, false),
        LEVEL_UP_DING("effect/levelup_ding.ogg", false, false),
        FAIL("effect/fail_02.ogg", false, false),
        /**
         * This is the only constant with the music flag set, and it does not loop.
         */
        CARRIAGE_ROLL("effect/carriage_roll.ogg", false, true),
        CRITICAL_HITPOINT("effect/critical_hitpoint.ogg", true, false),
        ZERO_HITPOINT("effect/zero_hitpoint.ogg", false, false),
        FAINTED_THUD("effect/faint_thud.ogg", false, false),
        SPINNER_ROLODEX("effect/storemode_rolodex.ogg", false, false),
        DOOR_OPEN("effect/door_open.ogg", false, false),
        DOOR_CLOSE("effect/door_close.ogg", false, false),
        DOOR_LOCKED("effect/door_locked.ogg", false, false),
        BOOKSHELF_OPEN("effect/bookshelf_open.ogg", false, false),
        BOOKSHELF_CLOSE("effect/bookshelf_close.ogg", false, false),
        SCREEN_CRITICAL("effect/screen_critical.ogg", false, false),
        ENCOUNTER_01("effect/encounter_01.ogg", false, false),
        AIRSHIP_FLY("effect/airship_running.ogg", true, false),
        DECOR_CHANGE("effect/decor_change.ogg", false, false),
        NEW_WEEK_CHIME("effect/new_week_chime.ogg", false, false),
        INSTANT_WIN_CHIME("battle/battle_instant_win.ogg", false, false);

        private final String mAssetPath;
        private final boolean mIsMusic;
        private final boolean mIsLooping;

        /**
         * The parameters take looping before music. Each field is assigned by name, so the field
         * declaration order does not matter.
         */
        CommonEffectType(final String pAssetPath, final boolean pIsLooping, final boolean pIsMusic) {
            this.mAssetPath = pAssetPath;
            this.mIsMusic = pIsMusic;
            this.mIsLooping = pIsLooping;
        }

        public String getAssetPath() {
            return this.mAssetPath;
        }

        public boolean isLooping() {
            return this.mIsLooping;
        }

        public boolean isMusic() {
            return this.mIsMusic;
        }
    }

    /**
     * Holds the settings for each shared font; the ordinal is its index into fonts. Constants
     * built with three arguments are plain fonts, while those with five also carry a stroke width
     * and colour.
     */
    public enum CommonFontType {
        FONT_DIALOG_SMALLER("dialog.ttf", 16, false),
        FONT_DIALOG("dialog.ttf", 24, false),
        FONT_QUANTITY("damage.ttf", 16, false),
        FONT_QUANTITY_LARGER("damage.ttf", 24, false),
        /**
         * In the stroke branch of loadTextures this gives a black stroke 2 wide around white fill.
         */
        FONT_QUANTITY_STROKE("damage2.ttf", 24, 2, Color.BLACK, false),
        FONT_MAIN_MENU("mainmenu.ttf", 38, false),
        FONT_MAIN_MENU_SMALLER("mainmenu.ttf", 19, false),
        /**
         * This is the only constant that passes true for useAlias.
         */
        FONT_MENU("menu.ttf", 8, true),
        /**
         * Color.rgb packs the three channels into an opaque ARGB int, which becomes this font's
         * stroke colour.
         */
        FONT_DIALOG_TITLE("dialogtitle.ttf", 60, 3, Color.rgb(227, 171, 2), false);

        private final String mAssetPath;
        private final int mSize;
        private final int mStrokeWidth;
        private final int mStrokeColor;
        private final boolean mUseAlias;
        /**
         * The field is not final because the three-argument constructor clears it after
         * delegating. It starts true, so it stays true only for constants built through the
         * five-argument constructor.
         */
        private boolean mIsStroke = true;

        CommonFontType(final String pAssetPath, final int pSize, final boolean pUseAlias) {
            // Java requires the this call to come first, so the flag can only be cleared
            // afterwards. The Integer.MIN_VALUE stroke slots are read only when isStroke is true,
            // which never happens on this path.
            this(pAssetPath, pSize, Integer.MIN_VALUE, Integer.MIN_VALUE, pUseAlias); // No stroke width or color

            this.mIsStroke = false;
        }

        CommonFontType(final String pAssetPath, final int pSize, final int pStrokeWidth, final int pStrokeColor, final boolean pUseAlias) {
            this.mAssetPath = pAssetPath;
            this.mSize = pSize;
            this.mStrokeWidth = pStrokeWidth;
            this.mStrokeColor = pStrokeColor;
            this.mUseAlias = pUseAlias;
        }

        public String getAssetPath() {
            return this.mAssetPath;
        }

        public int getSize() {
            return this.mSize;
        }

        public int getStrokeColor() {
            return this.mStrokeColor;
        }

        public int getStrokeWidth() {
            return this.mStrokeWidth;
        }

        public boolean isStroke() {
            return this.mIsStroke;
        }

        public boolean useAlias() {
            return this.mUseAlias;
        }
    }

    /**
     * Holds the size, texture options and path for each single-image texture; the ordinal is its
     * index into textures. NEAREST options sample the nearest pixel, and the PREMULTIPLYALPHA
     * variants also handle the image as premultiplied alpha.
     */
    public enum CommonTextureType {
        INVENTORY_SLOT_BORDER(80, 80, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/inventoryslotborder.png"),
        INVENTORY_RIGHT_BASE_PANE(306, 338, TextureOptions.NEAREST, "inventory/itemsrightbasepane.png"),
        INVENTORY_TOP_BORDER(800, 80, TextureOptions.NEAREST, "inventory/invtopborder.png"),
        INVENTORY_BOTTOM_BORDER(800, 62, TextureOptions.NEAREST, "inventory/invbottomborder.png"),
        INVENTORY_MAP_GOLD_COVER(142, 16, TextureOptions.NEAREST, "inventory/mapgoldcover.png"),
        INVENTORY_HIGHLIGHT(80, 80, TextureOptions.NEAREST, "inventory/inventoryslothighlight.png"),
        INVENTORY_BOTTOM_BUTTONS_BASE(66, 31, TextureOptions.NEAREST, "inventory/itemsbottomborder.png"),
        BUTTON_PRESS_EFFECT(140, 140, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/buttonpresseffect.png"),
        INVENTORY_HUD_1(82, 80, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/invhud1.png"),
        CONTROL_BASE(192, 192, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/controlbase.png"),
        CONTROL_KNOB(96, 96, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/controlknob.png"),
        GADGET_BASE(250, 102, TextureOptions.NEAREST, "common/gadget_base.png"),
        GADGET_TOP(172, 100, TextureOptions.NEAREST, "common/gadget_top.png"),
        GADGET_ADD_BUTTON_EXCLAMATION(4, 13, TextureOptions.NEAREST, "inventory/statsaddbuttonexclamation.png"),
        DIALOG_BOX(800, 195, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/dialogbox.png"),
        COMMON_BOX(34, 48, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/commonbox_ninepatch.png"),
        COMMON_BOX_2(38, 38, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/commonbox2_ninepatch.png"),
        COMMON_BOX_3(48, 48, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/commonbox3_ninepatch.png"),
        COMMON_BOX_4(38, 38, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/commonbox4_ninepatch.png"),
        COMMON_BOX_5(38, 38, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/commonbox5_ninepatch.png"),
        SECTION_PANEL(36, 26, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/sectionpanel_ninepatch.png"),
        INPUT_TEXT_NORMAL(38, 38, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/input_text_ninepatch1.png"),
        INPUT_TEXT_PRESSED(38, 38, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/input_text_ninepatch2.png"),
        XP_BAR(1, 15, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/xpbar.png"),
        XP_BAR_BASE(196, 15, TextureOptions.NEAREST, "common/xpbar_base.png"),
        XP_BAR_BASE_SMALL(112, 16, TextureOptions.NEAREST, "common/xpbar_base_small.png"),
        INFORMATION_BOX_BASE(28, 23, TextureOptions.NEAREST, "control/dungeoninformationbox_ninepatch.png"),
        INFORMATION_BOX_ITEM_HEADER(115, 50, TextureOptions.NEAREST, "control/dungeoninformationbox_obtainheader.png"),
        HSCROLLBAR_CENTER(1, 24, TextureOptions.NEAREST, "common/hscroll_center.png"),
        CONFIGPANEL_GAME_TIP(374, 64, TextureOptions.NEAREST, "common/configpanel_gametip.png"),
        SCREEN_CRITICAL(400, 320, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/screen_critical.png"),
        STAND_SHADOW(42, 18, TextureOptions.NEAREST_PREMULTIPLYALPHA, "stage/store/stand_shadow.png"),
        ICON_COPY(24, 26, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/icon_copy.png"),
        FISH_SLOT_BORDER(160, 80, TextureOptions.NEAREST_PREMULTIPLYALPHA, "utility/fishslotborder.png"),
        FILLER_BACKGROUND_TILE(128, 98, TextureOptions.NEAREST, "common/filler_background.png");

        private final int mWidth;
        private final int mHeight;
        private final TextureOptions mTextureOptions;
        private final String mAssetPath;

        CommonTextureType(final int pWidth, final int pHeight, final TextureOptions pTextureOptions, final String pAssetPath) {
            this.mWidth = pWidth;
            this.mHeight = pHeight;
            this.mTextureOptions = pTextureOptions;
            this.mAssetPath = pAssetPath;
        }

        public String getAssetPath() {
            return this.mAssetPath;
        }

        public int getHeight() {
            return this.mHeight;
        }

        public TextureOptions getTextureOptions() {
            return this.mTextureOptions;
        }

        public int getWidth() {
            return this.mWidth;
        }
    }

    /**
     * Holds the atlas size, texture options, path and grid for each sprite sheet; the ordinal is
     * its index into tiledTextures and tiledTextureAtlases. Width and height size a buildable
     * atlas that holds only this sheet, and columns by rows set the tile grid. LOADING_ICON is 120
     * by 50 split 5 by 2, giving 120/5 = 24 by 50/2 = 25.
     */
    public enum CommonTiledType {
        LOADING_ICON(120, 50, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/loading.png", 5, 2),
        INVENTORY_ICON(1020, 748, TextureOptions.NEAREST_PREMULTIPLYALPHA, "inventory/inventoryslot.png", 30, 22),
        CURRENCY_ICON(64, 14, TextureOptions.NEAREST, "inventory/currencyicon.png", 4, 1),
        DECOR_ICON(340, 102, TextureOptions.NEAREST_PREMULTIPLYALPHA, "drawer/decorchange_icon.png", 10, 3),
        USE_POTION_ANIMATION(129, 172, TextureOptions.NEAREST_PREMULTIPLYALPHA, "dungeon/character/alchemist_usepotionanimation.png", 3, 4),
        ELEMENT_SYMBOL(288, 32, TextureOptions.NEAREST, "common/elementsymbol.png", 9, 1),
        CREATURE_TYPE_SYMBOL(96, 32, TextureOptions.NEAREST, "common/creaturetypesymbol.png", 6, 2),
        RETURN_BUTTON(308, 124, TextureOptions.NEAREST, "common/returnbutton.png", 2, 2),
        INVENTORY_LEFT_ICONS(80, 20, TextureOptions.NEAREST, "inventory/inventoryslotlefticons.png", 4, 1),
        INVENTORY_HUD_2(72, 54, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/invhud2.png", 3, 1),
        INVENTORY_BUTTON(252, 112, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/invbutton.png", 3, 1),
        FISH_BASKET_BUTTON(252, 112, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/fish_basket_button.png", 3, 1),
        USE_BUTTON(200, 100, TextureOptions.NEAREST, "control/onscreen_usebutton.png", 2, 1),
        TALK_BUTTON(200, 100, TextureOptions.NEAREST, "control/onscreen_talkbutton.png", 2, 1),
        SPINNER(42, 100, TextureOptions.NEAREST, "stage/store/spinner.png", 3, 5),
        SPINNER_BUTTON(84, 56, TextureOptions.NEAREST, "stage/store/spinner_button.png", 2, 2),
        ACTION_BUBBLE(132, 273, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/actionbubble.png", 6, 13),
        GADGET_TIME(224, 80, TextureOptions.NEAREST, "common/gadget_time.png", 4, 1),
        ADD_BUTTON(96, 48, TextureOptions.NEAREST, "inventory/statsaddbutton.png", 2, 1),
        ADD_BUTTON_GLOW(46, 48, TextureOptions.NEAREST, "inventory/statsaddbuttonglow.png", 2, 2),
        DIALOG_BOX_HEADER_DEFAULT(115, 215, TextureOptions.NEAREST, "common/commonbox_default.png", 1, 5),
        DIALOG_BOX_HEADER_WIN(345, 140, TextureOptions.NEAREST, "battle/hud/commonbox_win.png", 3, 2),
        DIALOG_BOX_HEADER_LOSE(345, 140, TextureOptions.NEAREST, "battle/hud/commonbox_lose.png", 3, 2),
        DIALOG_BOX_BAG_ICON(180, 120, TextureOptions.NEAREST, "dungeon/misc/commonbox_bagicon.png", 3, 2),
        CATCH_BOX_BAG_ICON(180, 120, TextureOptions.NEAREST, "fishing/catchbox_bagicon.png", 3, 2),
        DIALOG_BOX_TAKE_ALL_BUTTON(48, 24, TextureOptions.NEAREST, "common/commonbox_takeall.png", 2, 1),
        DIALOG_BOX_CONTINUE_MARKER(116, 30, TextureOptions.NEAREST, "common/continuemarker.png", 2, 1),
        DIALOG_BOX_FAST_FORWARD(100, 42, TextureOptions.NEAREST, "common/dialogbox_fastforward.png", 2, 2),
        DIALOG_BOX_XP_BAR_LEVEL_UP(240, 60, TextureOptions.NEAREST, "common/xpbar_levelup.png", 4, 2),
        COMMON_BOX_CLOSE_BUTTON(96, 48, TextureOptions.NEAREST, "common/commonbox_close.png", 2, 1),
        COMMON_BOX_EXPAND_SHRINK_BUTTON(30, 30, TextureOptions.NEAREST, "common/commonbox_expandshrink.png", 2, 2),
        COMMON_BOX_TAKE_ICON(96, 48, TextureOptions.NEAREST, "common/commonbox_takeicon.png", 2, 1),
        PORTAL_BASE(390, 132, TextureOptions.NEAREST, "dungeon/props/portal_base.png", 3, 2),
        /**
         * This is the only constant with bilinear filtering; every other entry uses a nearest
         * variant.
         */
        PORTAL_GATE(780, 344, TextureOptions.BILINEAR_PREMULTIPLYALPHA, "dungeon/props/portal_gate.png", 6, 2),
        HSCROLLBAR_LEFT_RIGHT(46, 46, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/hscroll_leftright.png", 2, 2),
        HSCROLLBAR_KNOB(46, 24, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/hscroll_knob.png", 2, 1),
        COMMON_BUTTON(63, 63, TextureOptions.NEAREST, "common/commonbutton.png", 1, 3),
        COMMON_BUTTON_WIDE(86, 63, TextureOptions.NEAREST, "common/commonbutton_wide.png", 1, 3),
        CONFIGPANEL_TOGGLE_SYMBOL(104, 75, TextureOptions.NEAREST, "common/configpanel_togglesymbol.png", 4, 3),
        CONFIGPANEL_SOCIAL_BUTTON(88, 88, TextureOptions.NEAREST, "common/configpanel_socialbutton.png", 4, 4),
        ITEM_PROFICIENCY_BADGE(36, 36, TextureOptions.NEAREST, "book/bookrecipebadge.png", 2, 2),
        ACTOR_PATRON_TYPE_ICON(450, 148, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/actorpatrontype.png", 15, 4),
        MINIMAP_ICONS(24, 18, TextureOptions.NEAREST, "control/minimap_icons.png", 4, 3),
        DISPLAY_COUNTER_STANDARD(330, 129, TextureOptions.NEAREST, "decor/counter_standard.png", 10, 3),
        ACTOR_STATUS_TYPE_SYMBOL(126, 336, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/actorstatustypesymbol.png", 6, 16),
        WEEK_CONDITION_ICON(132, 61, TextureOptions.NEAREST_PREMULTIPLYALPHA, "drawer/week_condition_icon.png", 2, 1),
        HAGGLE_BOX_COUNTER_INDICATOR(84, 62, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/haggle_counter_indicator.png", 3, 2),
        CROW(344, 43, TextureOptions.NEAREST_PREMULTIPLYALPHA, "dungeon/props/crow.png", 8, 1),
        OVERWRITE_SAVE_ICONS(60, 30, TextureOptions.NEAREST_PREMULTIPLYALPHA, "mainmenu/overwrite_save_icons.png", 2, 1),
        ITEM_SHINE(33, 11, TextureOptions.NEAREST, "stage/quest/q004_desert_clearing_goblin_item_shine.png", 3, 1),
        DIALOG_SHINE(720, 720, TextureOptions.NEAREST_PREMULTIPLYALPHA, "mixgame/shineanimation.png", 3, 3),
        FISH_ICON(340, 204, TextureOptions.NEAREST_PREMULTIPLYALPHA, "fishing/fishslot.png", 5, 6),
        FISHING_ROD_PROP(60, 58, TextureOptions.NEAREST, "stage/special/fishingrodprop.png", 2, 1),
        /**
         * A one-by-one grid means the tiled region holds a single tile covering the whole 8 by 8
         * image.
         */
        FISHING_OCTOPUS_ICON(8, 8, TextureOptions.NEAREST, "utility/fishing_octopus_icon.png", 1, 1),
        PANEL_SILHOUETTE(100, 51, TextureOptions.NEAREST_PREMULTIPLYALPHA, "common/panel_silhouette.png", 5, 3);

        private final int mWidth;
        private final int mHeight;
        private final TextureOptions mTextureOptions;
        private final String mAssetPath;
        private final int mColumns;
        private final int mRows;

        CommonTiledType(final int pWidth, final int pHeight, final TextureOptions pTextureOptions, final String pAssetPath, final int pColumns, final int pRows) {
            this.mWidth = pWidth;
            this.mHeight = pHeight;
            this.mTextureOptions = pTextureOptions;
            this.mAssetPath = pAssetPath;
            this.mColumns = pColumns;
            this.mRows = pRows;
        }

        public String getAssetPath() {
            return this.mAssetPath;
        }

        public int getColumns() {
            return this.mColumns;
        }

        public int getHeight() {
            return this.mHeight;
        }

        public int getRows() {
            return this.mRows;
        }

        public TextureOptions getTextureOptions() {
            return this.mTextureOptions;
        }

        public int getWidth() {
            return this.mWidth;
        }
    }
}
