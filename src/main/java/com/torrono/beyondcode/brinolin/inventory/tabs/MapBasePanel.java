/*
 * Shows a scrollable world map inside the inventory and lets the player pick a location from
 * markers drawn on it. loadMapAssets picks the map image from quest progress and loadMarkerAssets
 * loads the marker tiles; both must run before build, which creates the background and sixteen
 * markers from that map type and marker region. show bounds the camera and calls
 * computeButtonStates, which gives each marker a state from the caller type and event flags,
 * writes the current location into InventoryParameter, and registers touch areas that onHide
 * removes again. A tap on a marker stores its destination, redraws all markers and scrolls the
 * camera before updating the map tab's info.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.debug.Debug;

import geometry.TiledTextureRegion;
import region.TextureRegion;
import app.text.GameHelper;
import scene.SceneContext;
import resource.ResourceLoader;
import sprite.AnimatedSprite;
import sprite.Sprite;
import input.TouchEvent;
import camera.Camera;
import options.TextureOptions;
import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import graphics.SpriteFactory;
import entity.Entity;
import entity.Entity;
import factory.TextureAtlasFactory;

public class MapBasePanel extends InventoryTab
{
    //=============================================================
    // CONSTANTS
    //=============================================================
    enum MapType {
        /**
         * Each constant gives the map image path, the atlas width and height used to load it, and
         * an offset added to every marker position so the same marker coordinates in build fit
         * each image; chapter 1 and 2 shift markers up by 256, chapter 3 by only 108.
         */
        MAP_CHAPTER1("inventory/map_chapter01.png", 309, 272, 0, -256),
        MAP_CHAPTER2("inventory/map_chapter02.png", 417, 272, 0, -256),
        MAP_CHAPTER3("inventory/map_chapter03.png", 417, 346, 0, -108);

        public final String mapAssetPath;
        public final int mapWidth;
        public final int mapHeight;
        /**
         * Added to the raw x and y of every MapButton in its constructor; with chapter 1, TOWN's y
         * of 518 becomes 262 there, and build then adds 80, giving 342.
         */
        public final float mapAdjustmentPosX;
        public final float mapAdjustmentPosY;

        MapType(String mapAssetPath, int mapWidth, int mapHeight, float mapAdjustmentPosX, float mapAdjustmentPosY) {
            this.mapAssetPath = mapAssetPath;
            this.mapWidth = mapWidth;
            this.mapHeight = mapHeight;
            this.mapAdjustmentPosX = mapAdjustmentPosX;
            this.mapAdjustmentPosY = mapAdjustmentPosY;
        }

        /**
         * Checks the later chapter first, so quest 4 at progress 37 or more yields chapter 3
         * whatever quest 3 says; otherwise quest 3 at 10 or more yields chapter 2, e.g. progress
         * 20 and 12 gives chapter 2, and anything lower falls back to chapter 1. Entries 3 and 4
         * are read by index, so questStatusList must hold at least five entries.
         */
        public static MapType getMapType() {
            if (EventParameter.instance.questStatusList.get(4).getProgress() >= 37) {
                return MAP_CHAPTER3;
            }else if (EventParameter.instance.questStatusList.get(3).getProgress() >= 10) {
                return MAP_CHAPTER2;
            }
            return MAP_CHAPTER1;
        }
    }
    /**
     * Computed once when the class is initialised, so it keeps the CommonUtils.offsetX and aspect
     * scale of that moment; build uses it as the container's x position and show adds it to the
     * right camera bound.
     */
    private static final float scale = CommonUtils.offsetX * CommonUtils.getAspectScale();

    //=============================================================
    // FIELDS
    //=============================================================

    private scene.Scene             scene;
    /**
     * Parent of the background and every marker, so showing or hiding the tab only has to toggle
     * this one entity's visibility.
     */
    private Entity                  container;
    private TextureAtlas               mapAtlas;
    /**
     * Set by loadMapAssets and null before it; every MapButton constructor reads it, so build
     * cannot run first.
     */
    private MapType                    mapType;
    /**
     * Region for the chosen map image, created in loadMapAssets and drawn by build.
     */
    private TextureRegion              mapTextureRegion;
    private Sprite            mapBackground;
    private BuildableBitmapTextureAtlas      markerAtlas;
    /**
     * One tiled region shared by every marker; its tile indices are the frames applyButtonState
     * switches between.
     */
    private TiledTextureRegion markerTextureRegion;
    /**
     * Raw list of markers; the list index is the index computeButtonStates switches on and the one
     * buttonStates, buttonXs and buttonYs share, so every element must be a MapButton and the
     * order of adds in build decides which rules each marker follows.
     */
    private ArrayList                  mapButtons;
    /**
     * State per marker, by list index: 0 hidden, 1 unavailable, 2 the current location, 3
     * available; rebuilt on each qualifying show and read by touches, which ignore everything
     * while it is null.
     */
    private Integer[]                  buttonStates;
    /**
     * Home position of each marker after the 80 pixel shift in build; onHide moves markers away
     * and computeButtonStates puts them back from these arrays.
     */
    private Float[]                    buttonXs;
    private Float[]                    buttonYs;
    /**
     * Index of the marker under an active press, or Integer.MIN_VALUE for none; a release counts
     * as a tap only when it lands on the same marker that received the press.
     */
    private int                        selectedIndex;

    //=============================================================
    // FUNCTIONS
    //=============================================================

    @Override
    public void build(scene.Scene scene, entity.EventData entityHost, SceneContext entityFactory)
    {
        //Set scene
        this.scene = scene;
        //Create container
        container = new Entity(scale, 0);
        // The container sits at x = scale, so everything below is laid out in container space
        // shifted right by that amount.
        entityHost.attachChild(container);

        //Create map background
        mapBackground = new Sprite(0, 80, mapTextureRegion, entityFactory);
        // Scaling about the top-left corner keeps the map anchored at (0, 80) while it doubles;
        // show derives the camera bounds from this scaled size.
        mapBackground.setScaleCenter(0, 0);
        mapBackground.setScale(2.0f);
        container.attachChild(mapBackground);

        //Create location objects
        mapButtons = new ArrayList();

        // The add order must match the case numbers in computeButtonStates, which chooses each
        // marker's rules by its index, and the fifth argument repeats that index for the marker's
        // own lookups into buttonStates. Each marker gets a stage type, a dungeon type or neither;
        // the third and fourth arguments are extra camera offsets used only by scrollCameraTo.
        mapButtons.add(new MapButton(248, 518,  0, 0, 0, StageType.TOWN, null, entityFactory));
        mapButtons.add(new MapButton(210, 372,  0, 0, 1, null, DungeonType.FOREST, entityFactory));
        mapButtons.add(new MapButton(100, 420,  0, 0, 2, StageType.CLEARING, null, entityFactory));
        mapButtons.add(new ChamberMapOption(this,172, 282,  0,  0, 3, null, null, entityFactory));
        mapButtons.add(new MapButton(404, 330,  150, 0, 4, StageType.MARKET, null, entityFactory));
        mapButtons.add(new HideoutMapOption(this,280, 328,  0,  0, 5, null, null, entityFactory));
        mapButtons.add(new CaveClearingMapOption(this,490, 388,  204, 0, 6, null, DungeonType.CAVE, entityFactory));
        mapButtons.add(new GraveMapOption(this,380, 458,  160, 40, 7, null, null, entityFactory));
        mapButtons.add(new MapButton(568, 586,  304, 40, 8, StageType.BEACH_TOWN , null, entityFactory));
        mapButtons.add(new MapButton(720, 664,  304, 40, 9, null, DungeonType.BEACH, entityFactory));
        mapButtons.add(new MapButton(606, 492,  304, 40, 10,StageType.DESERT_TOWN, null, entityFactory));
        mapButtons.add(new DesertMapOption(this,668, 400,  304,40, 11, null, DungeonType.DESERT, entityFactory));
        mapButtons.add(new DalroTroMapOption(this,544, 338, 304, 40, 12, null, DungeonType.HIGHLAND, entityFactory));
        mapButtons.add(new HighlandTownMapOption(this,630, 290,  304, 40, 13, StageType.HIGHLAND_TOWN, null, entityFactory));
        // Index 14 follows the CITADEL rules in computeButtonStates and carries the same
        // CAVE_CLEARING stage that index 6 can be marked for; isCITADELUnlocked decides which of
        // the two shows as current.
        mapButtons.add(new MapButton(534, 434,  204, 0, 14, StageType.CAVE_CLEARING, null, entityFactory));
        mapButtons.add(new HomesteadMapOption(this,666, 164,  330, 40, 15, StageType.HOMESTEAD, null, entityFactory));

        // Sized after every add, so the arrays line up one-to-one with mapButtons.
        buttonXs = new Float[mapButtons.size()];
        buttonYs = new Float[mapButtons.size()];

        for (int i = 0; i < mapButtons.size(); i++) {
            AnimatedSprite point = (AnimatedSprite) mapButtons.get(i);
            // Shifted by the same 80 as the background; the shifted position is what gets stored,
            // so restoring from buttonXs and buttonYs does not add the offset again.
            point.setPosition(point.getX(), point.getY() + 80);
            buttonXs[i] = point.getX();
            buttonYs[i] = point.getY();
            // Scaling about the top-left corner leaves the stored position as the marker's corner
            // while it grows to 1.7 times its size.
            point.setScaleCenter(0, 0);
            point.setScale(1.7f);
            container.attachChild(point);
        }

        //Start hidden
        hide();
     }

    @Override
    public void show(InventoryScreenType previousTab)
    {
        //Show container
        Camera camera = GameHelper.getActivityData();
        container.setVisible(true);
        camera.reset();

        // The camera may scroll no further left than CommonUtils.offsetX and no higher than 0.
        float nextCameraPosX = CommonUtils.offsetX;
        float nextCameraPosY = 0;

        // Right and bottom bounds cover the scaled map plus its placement; e.g. a 309 by 272
        // chapter 1 map doubled to 618 by 544, with offsetX 0 and CommonUtils.scale 1, gives a
        // right bound of 618 + 304 = 922 and a bottom bound of 544 + 80 + 62 = 686. The 304 and 62
        // are the same margins isOnScreen subtracts from the visible area.
        float boundaryRight = (mapBackground.getWidthScaled() + 304 + CommonUtils.offsetX + scale) * CommonUtils.scale;
        float boundaryBottom = (mapBackground.getHeightScaled() + 80 + 62) * CommonUtils.scale;

        camera.setBounds(nextCameraPosX, nextCameraPosY, boundaryRight, boundaryBottom);
        camera.setBoundsEnabled(true);
        // Clearing the chase entity stops the camera following anything, so it stays wherever the
        // map moves it.
        camera.setChaseEntity(null);
        //Recompute states
        computeButtonStates();
    }

    @Override
    public void onHide()
    {
        //Unregister and reset position of map buttons
        for (Object mapButton : mapButtons) {
            // Removing the touch area keeps hidden markers from receiving touches;
            // computeButtonStates registers them again on the next qualifying show.
            AnimatedSprite point = (AnimatedSprite) mapButton;
            scene.unregisterTouchArea(point);

            // Parks each marker far away from the map; its home position in buttonXs and buttonYs
            // is kept, so computeButtonStates can put it back.
            point.setPosition(-2.1474836E09F, -2.1474836E09F);
        }

        //Hide container
        container.setVisible(false);
     }

    public void loadMapAssets(Engine engine, ResourceLoader loadCallback)
    {
        //Create map textures
        mapType = MapType.getMapType();
        // The atlas is sized exactly to the chosen image, and the region is placed at its origin.
        mapAtlas           = TextureAtlasFactory.createAtlas(engine, loadCallback, mapType.mapWidth, mapType.mapHeight, TextureOptions.BACKGROUND);
        mapTextureRegion   = SpriteFactory.createFromAsset(mapAtlas, loadCallback, mapType.mapAssetPath, 0, 0);

        //Load them
        mapAtlas.load();
    }

    public void loadMarkerAssets(Engine engine, ResourceLoader loadCallback)
    {
        // The marker sheet is cut into a 4 by 4 grid, giving tiles 0 to 15 for applyButtonState;
        // the unselected looks use 0 to 7 and the selected looks use the same frames plus 8.
        markerAtlas        = TextureAtlasFactory.createBuildableAtlas(engine,loadCallback, 140, 200,TextureOptions.DEFAULT);
        markerTextureRegion      = SpriteFactory.createTiledFromAsset(markerAtlas,loadCallback, "inventory/mapmarker.png",4,4);

        try {
            // A buildable atlas must be packed before it is loaded; if packing throws, the error
            // is only logged and load is skipped, leaving the marker region without a loaded
            // texture.
            markerAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            markerAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.d(e);
        }
    }

    public void loadSharedAssets(Engine engine, ResourceLoader loadCallback)
    {

    }

    public void setPanelActive(boolean isActive)
    {

    }

    public void unloadMap()
    {
        // Unloads only the map texture; release does not call this, so it has to be called on its
        // own.
        mapAtlas.unload();
    }

    public void releaseAssets()
    {

    }

    @Override
    public void release()
    {
        //Unload/destroy location objects
        for (int i = mapButtons.size()-1; i >= 0; i--) {
            AnimatedSprite point = (AnimatedSprite) mapButtons.remove(i);
            scene.unregisterTouchArea(point);
            point.setPosition(-2.1474836E09F, -2.1474836E09F);
            point.detachSelf();
            point.dispose();
        }

        // The list is already empty after the loop; once it and buttonStates are null, any touch
        // still delivered to a marker returns false, and show or onHide would fail until build
        // runs again.
        mapButtons.clear();
        mapButtons = null;

        //Unload/destroy other objects
        buttonStates = null;
        buttonXs = null;
        buttonYs = null;

        // Background and container are disposed last, after the markers they held have been
        // detached.
        mapBackground.detachSelf();
        mapBackground.dispose();
        mapBackground = null;

        container.detachSelf();
        container.dispose();
        container = null;
    }

    /**
     * Reapplies every marker's stored look, giving the selected variant only to the marker at the
     * given index; the parameter shadows the field of the same name, and state 0 markers are left
     * alone because applyButtonState has no case for them.
     */
    private void refreshButtons(int selectedIndex) {
        for (int idx = 0; idx < mapButtons.size(); idx++) {
            MapButton button = (MapButton) mapButtons.get(idx);
            applyButtonState(button, buttonStates[idx], idx == selectedIndex);
        }
    }

    /**
     * Maps a state and a selected flag to marker frames: 1 stops on a fixed tile (0, or 8 when
     * selected), 2 loops tiles 1 to 3 or 9 to 11, 3 loops tiles 4 to 7 or 12 to 15, each frame
     * held 150 ms and repeated up to Integer.MAX_VALUE times; any other state, 0 included, changes
     * nothing.
     */
    private void applyButtonState(MapButton button, int buttonState, boolean selected) {
        switch (buttonState) {
            case 1:
                // Stopping first matters because the marker may still be running an animation from
                // an earlier state, which would otherwise replace the fixed tile.
                button.stopAnimation();
                if (selected) {
                    button.setCurrentTileIndex(8);
                } else {
                    button.setCurrentTileIndex(0);
                }
                break;

            case 2: {
                if (selected) {
                    button.animate(150, new int[]{9, 10, 11}, Integer.MAX_VALUE);
                } else {
                    button.animate(150, new int[]{1, 2, 3}, Integer.MAX_VALUE);
                }
                break;
            }

            case 3: {
                if (selected) {
                    button.animate(150, new int[]{12, 13, 14, 15}, Integer.MAX_VALUE);
                } else {
                    button.animate(150, new int[]{4, 5, 6, 7}, Integer.MAX_VALUE);
                }
                break;
            }
        }
    }

    /**
     * Targets the marker position plus its own offsets, minus CommonUtils.offsetX, all scaled;
     * e.g. the MARKET marker on chapter 1 sits at 404 by 330 - 256 + 80 = 154, so with offsetX 0
     * and scale 1 the target is 404 + 150 = 554 by 154. The listener, when given, goes to
     * moveCamera unchanged.
     */
    private void scrollCameraTo(MapButton button, final ActionListener onCompletionListener) {
        InventoryController.instance.moveCamera((button.getX() + button.getOffsetX() - CommonUtils.offsetX) * CommonUtils.scale,
                (button.getY() + button.getOffsetY()) * CommonUtils.scale, false, onCompletionListener);
    }

    private void computeButtonStates() {
        // Clearing selectedIndex first drops any press that was still in progress when the tab
        // reopened.
        selectedIndex = Integer.MIN_VALUE;

        // Only the three map-select caller types rebuild the markers; for any other caller nothing
        // here runs, so buttonStates keeps its previous value, markers stay where onHide parked
        // them and no touch area is registered.
        if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                || InventoryParameter.instance.inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                || InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
            buttonStates = new Integer[mapButtons.size()];
            // Every entry starts at 0 and is overwritten by the loop below.
            Arrays.fill(buttonStates, 0);

            InventoryCallerType inventoryCallerType = InventoryParameter.instance.inventoryCallerType;

            for (int i = 0; i < mapButtons.size(); i++) {
                MapButton mapButton = (MapButton) mapButtons.get(i);

                int mapButtonState = 0; //None
                // Each case follows the same order of tests: if the game is at this marker's
                // location, it becomes current (2) and the location is written into
                // InventoryParameter; fighter-inquirer mode then hides it, always or until a given
                // dungeon is completed; otherwise a locked place is hidden (0), an unlocked but
                // unavailable one is greyed (1) and the rest are available (3).
                switch (i) {

                    case 0: //TOWN
                        // The || means fighter-inquirer mode hides TOWN even when the town is
                        // unlocked; CLEARING and MARKET below work the same way.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.TOWN) {
                            InventoryParameter.instance.selectedStageType = StageType.TOWN;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                    || !EventParameter.instance.isTOWNUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isTOWNAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 1: //FOREST
                        // FOREST can only become current from a dungeon map-select; in
                        // fighter-inquirer mode it stays hidden until FOREST is completed, after
                        // which the usual unlock and availability tests decide.
                        if (inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.FOREST) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.FOREST;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                    && !DungeonType.FOREST.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isFORESTUnlocked) {
                            mapButtonState = 0; //None
                        }else if (!EventParameter.instance.isFORESTAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 2: //CLEARING
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.CLEARING) {
                            InventoryParameter.instance.selectedStageType = StageType.CLEARING;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                    || !EventParameter.instance.isCLEARINGUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isCLEARINGAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 3: //BARBARIAN CHAMBER
                        // This marker stands for two places: the CHAMBER stage from a stage
                        // map-select and the TEMPLE dungeon from a dungeon map-select; its unlock
                        // and availability tests use the TEMPLE flags.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.CHAMBER) {
                            InventoryParameter.instance.selectedStageType = StageType.CHAMBER;
                            mapButtonState = 2; //Selected
                        }else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.TEMPLE) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.TEMPLE;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.TEMPLE.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isTEMPLEUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isTEMPLEAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 4: // MARKET
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.MARKET) {
                            InventoryParameter.instance.selectedStageType = StageType.MARKET;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                || !EventParameter.instance.isMARKETUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isMARKETAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 5: //HIDEOUT
                        // Like index 3, this marker covers the HIDEOUT stage and the SEWER
                        // dungeon, and its remaining tests use the SEWER flags.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.HIDEOUT) {
                            InventoryParameter.instance.selectedStageType = StageType.HIDEOUT;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.SEWER) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.SEWER;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.SEWER.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isSEWERUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isSEWERAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 6: //CAVE CLEARING
                        // The extra !isCITADELUnlocked test splits the CAVE_CLEARING stage between
                        // this marker and index 14: before the citadel unlocks a stay at
                        // CAVE_CLEARING marks this one, afterwards it marks index 14.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.CAVE_CLEARING && !EventParameter.instance.isCITADELUnlocked) {
                            InventoryParameter.instance.selectedStageType = StageType.CAVE_CLEARING;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.CAVE) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.CAVE;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.CAVE.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isCAVEUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isCAVEAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 7: //GRAVE
                        // Two stages, GRAVE_ENTRANCE and GRAVE_MAUSOLEUM, and the GRAVE dungeon
                        // all mark this one marker; fighter-inquirer mode always hides it.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.GRAVE_ENTRANCE) {
                            InventoryParameter.instance.selectedStageType = StageType.GRAVE_ENTRANCE;
                            mapButtonState = 2; //Selected
                        }else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.GRAVE_MAUSOLEUM) {
                            InventoryParameter.instance.selectedStageType = StageType.GRAVE_MAUSOLEUM;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.GRAVE) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.GRAVE;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isGRAVEUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isGRAVEAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 8: //BEACH TOWN
                        // Fighter-inquirer mode always hides BEACH TOWN, with no dungeon test;
                        // DESERT TOWN below does the same.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.BEACH_TOWN) {
                            InventoryParameter.instance.selectedStageType = StageType.BEACH_TOWN;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isBEACH_TOWNUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isBEACH_TOWNAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 9: //BEACH
                        // BEACH, a dungeon, can only become current from a dungeon map-select and
                        // appears in fighter-inquirer mode once BEACH is completed.
                        if (inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.BEACH) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.BEACH;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.BEACH.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isBEACHUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isBEACHAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;


                    case 10: //DESERT TOWN
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.DESERT_TOWN) {
                            InventoryParameter.instance.selectedStageType = StageType.DESERT_TOWN;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isDESERT_TOWNUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isDESERT_TOWNAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 11: //DESERT CLEARING
                        // Both desert clearing stage variants and the DESERT dungeon mark this
                        // marker as current.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.DESERT_CLEARING_PUZZLE) {
                            InventoryParameter.instance.selectedStageType = StageType.DESERT_CLEARING_PUZZLE;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.DESERT_CLEARING_GOBLIN) {
                            InventoryParameter.instance.selectedStageType = StageType.DESERT_CLEARING_GOBLIN;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.DESERT) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.DESERT;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.DESERT.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isDESERTUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isDESERTAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 12: //HIGHLAND CLEARING
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.HIGHLAND_CLEARING) {
                            InventoryParameter.instance.selectedStageType = StageType.HIGHLAND_CLEARING;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT
                                && DungeonParameter.instance.currentDungeonType == DungeonType.HIGHLAND) {
                            InventoryParameter.instance.selectedDungeonType = DungeonType.HIGHLAND;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.HIGHLAND.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isHIGHLANDUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isHIGHLANDAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 13: //HIGHLAND TOWN
                        // In fighter-inquirer mode HIGHLAND TOWN waits on the LIBRARY dungeon
                        // being completed.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.HIGHLAND_TOWN) {
                            InventoryParameter.instance.selectedStageType = StageType.HIGHLAND_TOWN;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.LIBRARY.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isHIGHLAND_TOWNUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isHIGHLAND_TOWNAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 14: //CITADEL
                        // Counterpart of index 6: CAVE_CLEARING marks this marker only once the
                        // citadel is unlocked; in fighter-inquirer mode it waits on the MINE
                        // dungeon.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.CAVE_CLEARING && EventParameter.instance.isCITADELUnlocked) {
                            InventoryParameter.instance.selectedStageType = StageType.CAVE_CLEARING;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.MINE.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isCITADELUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isCITADELAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    case 15: //HOMESTEAD
                        // In fighter-inquirer mode HOMESTEAD waits on the TOWER dungeon being
                        // completed.
                        if (inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT
                                && StageParameter.instance.stageToLoad == StageType.HOMESTEAD) {
                            InventoryParameter.instance.selectedStageType = StageType.HOMESTEAD;
                            mapButtonState = 2; //Selected
                        }else if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT
                                && !DungeonType.TOWER.isDungeonCompleted(true)) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isHOMESTEADUnlocked) {
                            mapButtonState = 0; //None;
                        }else if (!EventParameter.instance.isHOMESTEADAvailable) {
                            mapButtonState = 1; //Unavailable
                        }else {
                            mapButtonState = 3; //Available
                        }
                        break;

                    default:
                        // Reached only if mapButtons holds more than sixteen entries; such extra
                        // markers are always available.
                        mapButtonState = 3; //Available
                        break;

                }
                //Save state;
                buttonStates[i] = mapButtonState;
                // The home position is restored every time, undoing onHide's parking, even for
                // markers about to be hidden.
                mapButton.setPosition(buttonXs[i], buttonYs[i]);

                switch (mapButtonState) {
                    case 0:
                        // A hidden marker is still registered as a touch area below; onAreaTouched
                        // rejects it through isVisible.
                        mapButton.setVisible(false);
                        break;

                    case 1:
                        mapButton.setVisible(true);
                        applyButtonState(mapButton, mapButtonState, false);
                        break;

                    case 2:
                        // The current location tells the map tab state 2, is drawn selected and
                        // has the camera scrolled onto it without waiting; selectedIndex is not
                        // set for it.
                        InventoryController.instance.mapTab.updateMapInfo(mapButtonState);
                        mapButton.setVisible(true);
                        scrollCameraTo(mapButton, null);
                        applyButtonState(mapButton, mapButtonState, true);
                        break;

                    case 3:
                        mapButton.setVisible(true);
                        applyButtonState(mapButton, mapButtonState, false);
                        break;
                }

                //Register touch area
                scene.registerTouchArea(mapButton);
            }

            // In fighter-inquirer mode no marker can be current, since every state-2 branch needs
            // a different caller type, so the first available marker in list order is picked
            // instead: its destination is written, it is drawn selected, the camera scrolls to it
            // and the map tab is told state 3. If none is available, nothing is picked.
            if (inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
                boolean isMarkerSet = false;
                // isMarkerSet ends the loop right after the first match.
                for (int idx = 0; idx < mapButtons.size() && !isMarkerSet; idx++) {
                    MapButton mapButton = (MapButton) mapButtons.get(idx);
                    int mapButtonState = buttonStates[idx];

                    if (mapButtonState == 3) {
                        mapButton.applySelection();
                        applyButtonState(mapButton, mapButtonState, true);

                        scrollCameraTo(mapButton, null);

                        InventoryController.instance.mapTab.updateMapInfo(mapButtonState);
                        isMarkerSet = true;
                    }
                }
            }
        }

    }

        /**
         * Inner, non-static class: the constructor reads the outer mapType and
         * markerTextureRegion, and touch handling reads and writes the outer buttonStates and
         * selectedIndex, so markers only work once the panel's assets are loaded.
         */
        class MapButton extends AnimatedSprite {
/*******************************************************************************************************************
 *******************************************************************************************************************
 * INSTANCE VARIABLE
 *******************************************************************************************************************
 *******************************************************************************************************************/

        final int buttonIndex;
        /**
         * Destination written by applySelection; the markers in build pass a stage, a dungeon or
         * neither.
         */
        final StageType stageType;
        final DungeonType dungeonType;
        /**
         * Extra shift applied only when the camera scrolls to this marker, never to where it is
         * drawn.
         */
        final float offsetX;
        final float offsetY;

        /******************************************************************************************************************
         *******************************************************************************************************************
         *
         * ACCESSOR AND MUTATOR FUNCTIONS
         * (Includes getters, setters, and similar methods)
         *
         *******************************************************************************************************************
         *******************************************************************************************************************/
        public float getOffsetX() {
            return offsetX;
        }

        public float getOffsetY() {
            return offsetY;
        }

        /******************************************************************************************************************
         *******************************************************************************************************************
         *
         * DISCRETE FUNCTIONS
         * (Any function that does not fall under groups added or responsibilities)
         *
         *******************************************************************************************************************
         *******************************************************************************************************************/
        public void applySelection() {
            // Both fields are written, so for a marker carrying only one kind of place the other
            // is set to null and any earlier choice of that kind is cleared.
            InventoryParameter.instance.selectedStageType = stageType;
            InventoryParameter.instance.selectedDungeonType = dungeonType;
        }

/******************************************************************************************************************
 *******************************************************************************************************************
 *
 * CONSTRUCTORS
 *
 *******************************************************************************************************************
 *******************************************************************************************************************/
        public MapButton(float x, float y, float offsetX, float offsetY, int buttonIndex, StageType stageType, DungeonType dungeonType, SceneContext entityFactory) {
            // mapAdjustmentPos is added once here, before build's 80 pixel shift; e.g. TOWN on
            // chapter 3 starts at 248 by 518 - 108 = 410.
            super(x + mapType.mapAdjustmentPosX, y + mapType.mapAdjustmentPosY, markerTextureRegion, entityFactory);
            this.buttonIndex = buttonIndex;
            this.stageType = stageType;
            this.dungeonType = dungeonType;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

/******************************************************************************************************************
 *
 * EVENT HANDLING AND CALLBACK FUNCTIONS
 * (Touch Input, Touch Callback, Collision Check, etc.)
 *
 *******************************************************************************************************************
 *******************************************************************************************************************/
        private boolean isOnScreen() {
            // Converts the marker's corner to camera coordinates and tests it against the visible
            // map area inset by a 10 pixel margin scaled by CommonUtils.scale.
            Camera camera = GameHelper.getActivityData();
            float[] position = new float[]{getX(), getY()};
            position = camera.toCameraCoordinates(position);
            // Both extents are twice the scaled size and both use getScaleX; they only widen the
            // left and top tests.
            final float width = getWidth()*getScaleX()*2.0f;
            final float height = getHeight()*getScaleX()*2.0f;

            // Rejected if the right edge lies left of -10 × scale, or the left edge lies past
            // screenWidth - 304 + offsetX minus the margin; e.g. with width 1280, offsetX 0 and
            // scale 1, a corner beyond 966 counts as off-screen.
            if (position[0] + width < (-10) * CommonUtils.scale
                || position[0] > (CommonUtils.screenWidth - 304 + CommonUtils.offsetX) - 10 * CommonUtils.scale) {
                return false;
            }else if (position[1] + height < 80 - 10 * CommonUtils.scale
                    || position[1] > CommonUtils.screenHeight - 62 - 10 * CommonUtils.scale) {
                return false;
            }
            return true;
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            //Check active state
            if (MapBasePanel.this.isInputLocked()) {
                // Returns false so the touch is reported as not handled by this marker while the
                // panel's input is locked.
                return false;
            }
            // Hidden markers, a panel without states (before a qualifying show or after release),
            // an index past the state array and markers scrolled out of view all ignore the touch.
            if (!isVisible() || buttonStates == null || buttonIndex >= buttonStates.length || !isOnScreen()) {
                return false;
            }

            //Get state
            final int state = buttonStates[buttonIndex];

            //Check action
            if (pSceneTouchEvent.isActionDown()) {
                //Set touched indices
                selectedIndex = buttonIndex;
            }else if (pSceneTouchEvent.isActionMove() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) || pSceneTouchEvent.isActionCancel()){
                //Clear touched indices
                selectedIndex = Integer.MIN_VALUE;
            }else if (pSceneTouchEvent.isActionUp() && selectedIndex == buttonIndex && state != 0) {
                //Animate selection
                CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                // Reached only on a release that follows a press on this same marker, inside its
                // bounds and with no move event in between, and only if its state is not 0; a
                // move, a cancel or any event outside the marker clears selectedIndex first, so
                // dragging the map never counts as a tap.
                applySelection();
                // Redraws every marker so only the tapped one shows its selected frames; a
                // current-location marker that is not tapped drops back to its unselected look.
                refreshButtons(buttonIndex);
                // The state was read before the event was handled and is captured here, so once
                // the camera finishes moving updateMapInfo gets the tapped marker's 1, 2 or 3.
                scrollCameraTo(this, new ActionListener() {
                    @Override
                    public void onComplete() {
                        //Set action button mode
                        InventoryController.instance.mapTab.updateMapInfo(state);
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            // Every event that passes the checks above is consumed, whether or not it completes a
            // tap.
            return true;
        }


    }
}
