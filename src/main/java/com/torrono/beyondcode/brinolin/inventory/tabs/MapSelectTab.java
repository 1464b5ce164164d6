/*
 * Shows a scrollable world map inside the inventory, with one marker per stage or dungeon, and
 * lets the player pick a destination. loadMap must run first: it loads the map image and the 4x4
 * marker sheet. build then uses the map image to create the map sprite and 16 markers at fixed
 * positions, and stores each marker's position in nodeXs/nodeYs. show reads the caller type and
 * global progress flags into stageStates. It then restores, animates and touch-registers the
 * markers and pans the camera via panCameraTo. onHide and release undo that registration, and
 * release frees everything, so build must run again before the next show.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

import action.DelayedAction;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import app.garden.ActionCallback;

import app.ui.ClampedShakeSprite;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import scene.SceneContext;

import app.callbacks2.DestinationSelectTab;

import entity.Entity;
import entity.EventData;

import graphics.SpriteFactory;

import app.text.GameHelper;

import java.util.ArrayList;
import java.util.Arrays;

import motion.MoveAction;
import motion.MovePath;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.debug.Debug;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.Scene;

import app.inventory.InventoryScene;

import sprite.AnimatedSprite;
import sprite.Sprite;

import factory.TextureAtlasFactory;

import com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab;

public final class MapSelectTab extends InventoryTab
{
	/**
	 * Parent of the map sprite and every marker, shifted right by mapScale; showing or hiding it
	 * shows or hides the whole map.
	 */
	public Entity mapLayer;

	public Sprite mapScroller;
	/**
	 * The scene passed to build, kept so show, onHide and release register and unregister the same
	 * markers for touch.
	 */
	public Scene sceneController;

	/**
	 * The 16 markers, in the order build adds them; a marker's list index is the case number used
	 * in show's state switch and the index into stageStates, nodeXs and nodeYs.
	 */
	public ArrayList stageNodes;

	// 0 = hidden, 1 = unlocked but unavailable, 2 = current location, 3 = selectable
	public Integer[] stageStates;

	/**
	 * Marker positions recorded in build after the 80-unit downward shift, so show can put markers
	 * back after onHide moved them off screen.
	 */
	public Float[] nodeXs;
	public Float[] nodeYs;

	public TextureAtlas mapNode;
	public BuildableBitmapTextureAtlas mapCanvas;

	public TextureRegion mapEntity;

	public TiledTextureRegion mapTextures;

	public MapBasePanel.MapType mapType;

	/**
	 * Computed once when the class loads, from the screen offset and aspect scale; it is both the
	 * map layer's x offset and part of the camera's width bound in show.
	 */
	public static final float mapScale = CommonUtils.offsetX * CommonUtils.getAspectScale();

	/**
	 * Integer.MIN_VALUE means nothing is selected; show and refresh both reset it to that.
	 */
	public int selectedIndex;

	public MapSelectTab(int tabId) {
		super(tabId);
	}

	/**
	 * The map atlas takes its width and height from the current map type, so the whole map image
	 * fits in one atlas at 0,0.
	 */
	public final void loadMap(Engine engine, ResourceLoader loader)
	{
		mapType = MapBasePanel.MapType.getMapType();
		mapNode = TextureAtlasFactory.createAtlas(engine, mapType.mapWidth, mapType.mapHeight, TextureOptions.DEFAULT);
		mapEntity = SpriteFactory.createRegion(
			mapNode,
			loader,
			mapType.mapAssetPath,
			0,
			0
		);

		// Uploads the map atlas before build needs mapEntity for the map sprite.
		mapNode.load();

		// The nodes' marker sheet (4 x 4 tiles: 0-7 normal, 8-15 selected; setNodeState).
		mapCanvas = TextureAtlasFactory.createBuildableAtlas(engine, loader, 140, 200, TextureOptions.DEFAULT);
		mapTextures = SpriteFactory.createTiledFromAsset(mapCanvas, loader, "inventory/mapmarker.png", 4, 4);
		// load only runs if build succeeds; on a builder exception the error is only logged and
		// loadMap returns normally.
		try {
			mapCanvas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
			mapCanvas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.d(e);
		}
	}

	@Override
	public final void build(Scene gameScene, EventData savedData, SceneContext loadingScreen) {
		// Needs loadMap to have run already: the map sprite below is made from mapEntity.
		sceneController = gameScene;
		mapLayer = new Entity(
			MapSelectTab.mapScale,
			0
			);
		savedData.attachChild(mapLayer);
		// The map sprite starts 80 units down. Each marker also gets +80 on y in the loop below,
		// so markers stay in line with the map image.
		mapScroller = new Sprite(
			0,
			80,
			mapEntity,
			loadingScreen
			);
		// Scaling about the top-left corner doubles the map without moving its origin, so marker
		// coordinates keep pointing at the same spots on the map image.
		mapScroller.setScaleCenter(0, 0);
		mapScroller.setScale(2);
		mapLayer.attachChild(mapScroller);

		stageNodes = new ArrayList();
		// Each constructor's fifth number is the marker's index and matches its place in this
		// list, e.g. the FOREST marker is index 1 and is handled by case 1 in show.
		stageNodes.add(new MapStageNode(this, 248, 518, 0, 0, 0, StageType.TOWN, null, loadingScreen));
		stageNodes.add(new MapStageNode(this, 210, 372, 0, 0, 1, null, DungeonType.FOREST, loadingScreen));

		stageNodes.add(new MapStageNode(this, 100, 420, 0, 0, 2, StageType.CLEARING, null, loadingScreen));
		stageNodes.add(new DestinationSelectTab(this, 172, 282, 0, 0, 3, null, null, loadingScreen, 0));


		stageNodes.add(new MapStageNode(this, 404, 330, 150, 0, 4, StageType.MARKET, null, loadingScreen));
		stageNodes.add(new DestinationSelectTab(this, 280, 328, 0, 0, 5, null, null, loadingScreen, 1));

		stageNodes.add(new DestinationSelectTab(this, 490, 388, 204, 0, 6, null, DungeonType.CAVE, loadingScreen, 2));
		stageNodes.add(new DestinationSelectTab(this, 380, 458, 160, 40, 7, null, null, loadingScreen, 3));

		stageNodes.add(new MapStageNode(this, 568, 586, 304, 40, 8, StageType.BEACH_TOWN, null, loadingScreen));
		stageNodes.add(new MapStageNode(this, 720, 664, 304, 40, 9, null, DungeonType.BEACH, loadingScreen));
		stageNodes.add(new MapStageNode(this, 606, 492, 304, 40, 10, StageType.DESERT_TOWN, null, loadingScreen));
		stageNodes.add(new DestinationSelectTab(this, 668, 400, 304, 40, 11, null, DungeonType.DESERT, loadingScreen, 4));
		stageNodes.add(new DestinationSelectTab(this, 544, 338, 304, 40, 12, null, DungeonType.HIGHLAND, loadingScreen, 5));
		stageNodes.add(new DestinationSelectTab(this, 630, 290, 304, 40, 13, StageType.HIGHLAND_TOWN, null, loadingScreen, 6));


		stageNodes.add(new MapStageNode(this, 534, 434, 204, 0, 14, StageType.CAVE_CLEARING, null, loadingScreen));


		stageNodes.add(new DestinationSelectTab(this, 666, 164, 330, 40, 15, StageType.HOMESTEAD, null, loadingScreen, 7));

		// Sized after all markers are added, so each array has one slot per marker (16 here).
		nodeXs = new Float[stageNodes.size()];
		nodeYs = new Float[stageNodes.size()];
		for (int i = 0; i < stageNodes.size(); ++i) {
			AnimatedSprite n = (AnimatedSprite)stageNodes.get(i);
			// Shifts each marker down by the map's 80-unit offset; e.g. the TOWN marker goes from
			// (248, 518) to (248, 598), which is the position stored in nodeXs/nodeYs.
			n.setPosition(n.x, n.y + 80);
			nodeXs[i] = n.x;
			nodeYs[i] = n.y;
			// Same top-left scaling as the map, at 1.7 instead of 2, so markers grow from their
			// own corner and keep their stored position.
			n.setScaleCenter(0, 0);
			n.setScale(1.7f);
			mapLayer.attachChild(n);
		}

		hide();
	}

	@Override
	public final void show(InventoryScreenType prevScreen) {
		InventoryScene gs = InventoryScene.instance;
		ClampedShakeSprite cs = GameHelper.getActivityData();
		mapLayer.visible = true;

		// The camera's clamp rectangle covers the scaled map plus margins, all in screen units.
		// For example, a 400x300 map region scales to 800x600. With offsetX and mapScale at 0 and
		// scale 1, the bounds become 1104 wide ((800 + 304) * 1) and 742 high (80 + 600 + 62).
		cs.setBounds(
			CommonUtils.offsetX,
			0,
			(mapScroller.getWidthScaled() + 304 + CommonUtils.offsetX + mapScale) * CommonUtils.scale,
			(80 + mapScroller.getHeightScaled() + 62) * CommonUtils.scale
		);
		// Clears any earlier follow target so the camera stays put until panCameraTo moves it.
		// Turning clamping on keeps the view inside the bounds set above.
		cs.chaseEntity = null;
		cs.clampEnabled = true;

		// Every show starts with nothing selected.
		selectedIndex = Integer.MIN_VALUE;
		// States are only worked out for the three map-select callers. For any other caller, no
		// marker is repositioned, animated or registered for touch here.
		if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT || (InventoryParameter.instance).inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT || (InventoryParameter.instance).inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
			stageStates = new Integer[stageNodes.size()];
			// Starts every marker at 0, hidden. Only the branches below can raise a marker's
			// state.
			Arrays.fill(stageStates, 0);
			InventoryCallerType type = (InventoryParameter.instance).inventoryCallerType;
			for (int i = 0; i < stageNodes.size(); ++i) {
				MapStageNode n = (MapStageNode)stageNodes.get(i);
				int nodeState = 0;
				// Each case follows the same order. First it checks whether this marker is the
				// current stage or dungeon; if so, state is 2 and the matching type is stored in
				// InventoryParameter. Failing that, the marker gets 3 if it is unlocked and
				// available, or 1 if it is unlocked only. Town-style markers (0, 2, 4, 8, 10) stay
				// hidden for the fighter-inquirer caller. Dungeon markers show for that caller
				// only once the dungeon is completed.
				switch (i) {
				case 0:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.TOWN) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.TOWN;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT && (EventParameter.instance).isTOWNUnlocked) {
							if (!(EventParameter.instance).isTOWNAvailable) {
								nodeState = 1;
							} else {
								nodeState = 3;
							}
						}
						break;
					}
				case 1:
					{
						if (type == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.FOREST) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.FOREST;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.FOREST.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isFORESTUnlocked) {
								if (!(EventParameter.instance).isFORESTAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 2:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.CLEARING) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.CLEARING;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT && (EventParameter.instance).isCLEARINGUnlocked) {
							if (!(EventParameter.instance).isCLEARINGAvailable) {
								nodeState = 1;
							} else {
								nodeState = 3;
							}
						}
						break;
					}
				case 3:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.CHAMBER) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.CHAMBER;
						} else if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.TEMPLE) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.TEMPLE;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.TEMPLE.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isTEMPLEUnlocked) {
								if (!(EventParameter.instance).isTEMPLEAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 4:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.MARKET) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.MARKET;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT && (EventParameter.instance).isMARKETUnlocked) {
							if (!(EventParameter.instance).isMARKETAvailable) {
								nodeState = 1;
							} else {
								nodeState = 3;
							}
						}
						break;
					}
				case 5:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.HIDEOUT) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.HIDEOUT;
						} else if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.SEWER) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.SEWER;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.SEWER.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isSEWERUnlocked) {
								if (!(EventParameter.instance).isSEWERAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 6:
					{
						// CAVE_CLEARING belongs to two markers. While CITADEL is locked it marks
						// this one (6) as the current location; once CITADEL is unlocked, case 14
						// claims it instead, so only one of the two is ever the current marker.
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.CAVE_CLEARING && !(EventParameter.instance).isCITADELUnlocked) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.CAVE_CLEARING;
						} else if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.CAVE) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.CAVE;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.CAVE.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isCAVEUnlocked) {
								if (!(EventParameter.instance).isCAVEAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 7:
					{
						// Both GRAVE_ENTRANCE and GRAVE_MAUSOLEUM mark this single marker as the
						// current location, each storing its own stage type.
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.GRAVE_ENTRANCE) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.GRAVE_ENTRANCE;
						} else if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.GRAVE_MAUSOLEUM) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.GRAVE_MAUSOLEUM;
						} else if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.GRAVE) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.GRAVE;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.GRAVE.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isGRAVEUnlocked) {
								if (!(EventParameter.instance).isGRAVEAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 8:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.BEACH_TOWN) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.BEACH_TOWN;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT && (EventParameter.instance).isBEACH_TOWNUnlocked) {
							if (!(EventParameter.instance).isBEACH_TOWNAvailable) {
								nodeState = 1;
							} else {
								nodeState = 3;
							}
						}
						break;
					}
				case 9:
					{
						if (type == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.BEACH) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.BEACH;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.BEACH.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isBEACHUnlocked) {
								if (!(EventParameter.instance).isBEACHAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 10:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.DESERT_TOWN) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.DESERT_TOWN;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT && (EventParameter.instance).isDESERT_TOWNUnlocked) {
							if (!(EventParameter.instance).isDESERT_TOWNAvailable) {
								nodeState = 1;
							} else {
								nodeState = 3;
							}
						}
						break;
					}
				case 11:
					{
						// Either desert clearing stage makes this the current marker; the stored
						// selectedStageType tells which one it was.
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.DESERT_CLEARING_PUZZLE) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.DESERT_CLEARING_PUZZLE;
						} else if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.DESERT_CLEARING_GOBLIN) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.DESERT_CLEARING_GOBLIN;
						} else if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.DESERT) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.DESERT;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.DESERT.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isDESERTUnlocked) {
								if (!(EventParameter.instance).isDESERTAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 12:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.HIGHLAND_CLEARING) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.HIGHLAND_CLEARING;
						} else if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT && (DungeonParameter.instance).currentDungeonType == DungeonType.HIGHLAND) {
							nodeState = 2;
							(InventoryParameter.instance).selectedDungeonType = DungeonType.HIGHLAND;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.HIGHLAND.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isHIGHLANDUnlocked) {
								if (!(EventParameter.instance).isHIGHLANDAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 13:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.HIGHLAND_TOWN) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.HIGHLAND_TOWN;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.LIBRARY.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isHIGHLAND_TOWNUnlocked) {
								if (!(EventParameter.instance).isHIGHLAND_TOWNAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 14:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.CAVE_CLEARING && (EventParameter.instance).isCITADELUnlocked) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.CAVE_CLEARING;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.MINE.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isCITADELUnlocked) {
								if (!(EventParameter.instance).isCITADELAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				case 15:
					{
						if (type == InventoryCallerType.STAGE_MAPSELECT && (StageParameter.instance).stageToLoad == StageType.HOMESTEAD) {
							nodeState = 2;
							(InventoryParameter.instance).selectedStageType = StageType.HOMESTEAD;
						} else if (type != InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT || DungeonType.TOWER.isDungeonCompleted(true)) {
							if ((EventParameter.instance).isHOMESTEADUnlocked) {
								if (!(EventParameter.instance).isHOMESTEADAvailable) {
									nodeState = 1;
								} else {
									nodeState = 3;
								}
							}
						}
						break;
					}
				// Cases 0-15 cover every marker build creates, so only an index past 15 reaches
				// this and is made selectable.
				default:
					{
						nodeState = 3;
						break;
					}
				}
				stageStates[i] = nodeState;
				// Puts the marker back at its build position, which undoes onHide's off-screen
				// move, before showing or hiding it.
				n.setPosition(nodeXs[i], nodeYs[i]);
				switch (nodeState) {
				case 0:
					{
						n.visible = false;
						break;
					}

				case 1:
					{
						n.visible = true;
						MapSelectTab.setNodeState(n, nodeState, false);
						break;
					}

				case 2:
					{
						// A current-location marker updates the map info panel with state 2, pans
						// the camera to itself, and plays the highlighted animation (true).
						gs.inventoryLayer.mapTab.updateMapInfo(2);
						n.visible = true;
						MapSelectTab.panCameraTo(n, null);
						MapSelectTab.setNodeState(n, nodeState, true);
						break;
					}
				case 3:
					{
						n.visible = true;
						MapSelectTab.setNodeState(n, nodeState, false);
						break;
					}
				}
				// Every marker is registered, hidden ones included, so each registration matches
				// the unregister in onHide and release.
				sceneController.registerTouchArea(n);
			}
			// The fighter-inquirer caller never gets a state-2 marker from the switch, so the
			// first marker with state 3 is selected, highlighted and centred instead. If no marker
			// has state 3, nothing is focused.
			if ((InventoryParameter.instance).inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT) {
				// Focus the first selectable node
				boolean found = false;
				for (int i = 0; i < stageNodes.size() && !found; ++i) {
					MapStageNode n = (MapStageNode)stageNodes.get(i);
					int state = stageStates[i];
					if (state == 3) {
						n.applySelection();
						MapSelectTab.setNodeState(n, state, true);
						MapSelectTab.panCameraTo(n, null);
						gs.inventoryLayer.mapTab.updateMapInfo(state);
						found = true;
					}
				}
			}
		}
	}

	@Override
		public final void release() {
			// Removes from the end so each remove(i) leaves the lower indices in place.
			for (int i = stageNodes.size() - 1; i >= 0; --i) {
				AnimatedSprite n = (AnimatedSprite)stageNodes.remove(i);
				sceneController.unregisterTouchArea(n);
				// Moves each marker to Integer.MIN_VALUE on both axes, as onHide does, before
				// detaching and disposing it.
				n.setPosition(-2147483648, -2147483648);
				n.detachSelf();
				n.dispose();
			}
			stageNodes.clear();
			// Nulling the list and arrays means show, onHide and release can only run again after
			// build rebuilds them.
			stageNodes = null;
			stageStates = null;
			nodeXs = null;
			nodeYs = null;
			mapScroller.detachSelf();
			mapScroller.dispose();
			mapScroller = null;
			mapLayer.detachSelf();
			mapLayer.dispose();
			mapLayer = null;
		}

	@Override
	public final void onHide() {
		// Moves every node far off screen and hides the map layer
		for (int i = 0, n = stageNodes.size(); i < n; ++i) {
			AnimatedSprite as = (AnimatedSprite)stageNodes.get(i);
			// Unregistering here, with show re-registering, keeps hidden markers from getting
			// touches while the map is not shown.
			sceneController.unregisterTouchArea(as);
			as.setPosition(-2147483648, -2147483648);
		}
		mapLayer.visible = false;
	}

	/**
	 * Clears this visit's map selection once the inventory has left (InventoryScene.assertTabsPresent):
	 * the next show starts with nothing selected. The tree lost the rest of the map panel's refresh.
	 */
	public final void refresh() {
		// Integer.MIN_VALUE is the same no-selection marker that show sets.
		selectedIndex = Integer.MIN_VALUE;
	}

	/**
	 * Chooses marker frames from the 4x4 sheet. State 2 loops tiles 1-3, or 9-11 when the flag is
	 * true. State 3 loops tiles 4-7, or 12-15. State 1 shows the still tile 0, or 8. Any other
	 * state, including 0, leaves the marker unchanged. Each animation uses 150 for the frame
	 * timing and Integer.MAX_VALUE as its loop count.
	 */
	public static void setNodeState(MapStageNode node, int newState, boolean isLocked) {
		switch (newState) {
		case 2:
			{
				if (isLocked) {
					node.animate(
						150,
						new int[]{
							9,
							10,
							11
						},
						2147483647,
						null
					);
				} else {
					node.animate(
						150,
						new int[]{
							1,
							2,
							3
						},
						2147483647,
						null
					);
				}
				break;
			}
		case 3:
			{
				if (isLocked) {
					node.animate(
						150,
						new int[]{
							12,
							13,
							14,
							15
						},
						2147483647,
						null
					);
				} else {
					node.animate(
						150,
						new int[]{
							4,
							5,
							6,
							7
						},
						2147483647,
						null
					);
				}
				break;
			}
		case 1:
			{
				if (isLocked) {
					node.currentTileIndex = 8;
				} else {
					node.currentTileIndex = 0;
				}
				break;
			}
		}
	}

	/**
	 * Moves the camera to a marker by sliding the overlay entity, which the camera follows, from
	 * the current camera centre to the marker. If the overlay is already there, the callback runs
	 * at once and nothing moves.
	 */
	public static void panCameraTo(MapStageNode node, DelayedAction callback) {
		InventoryScene gs = InventoryScene.instance;
		// Turns map coordinates into screen units. For example, a marker at x 248 with originX 10,
		// offsetX 20 and scale 1.5 gives (248 + 10 - 20) * 1.5 = 357.
		float x = (node.x + node.originX + (0) - CommonUtils.offsetX) * CommonUtils.scale;
		float y = (node.y + node.originY) * CommonUtils.scale;
		ClampedShakeSprite cs = GameHelper.getActivityData();
		if (gs.overlay.x != x || gs.overlay.y != y) {
			// Marks the inventory layer busy for the pan. The ActionCallback built below receives
			// the camera and the caller's callback when the move is created.
			gs.inventoryLayer.setBusy(true);
			// Starts the overlay at the camera's current centre, so when the camera begins
			// following it there is no jump before the 0.2-second move.
			gs.overlay.setPosition(cs.getCenterX(), cs.getCenterY());
			cs.chaseEntity = gs.overlay;
			MovePath mp = new MovePath(2);
			mp.addPoint(gs.overlay.x, gs.overlay.y);
			mp.addPoint(x, y);
			// Clears any pan already running, so two moves never drive the overlay at the same
			// time.
			gs.overlay.clearEntityModifiers();
			gs.overlay.registerEntityModifier(new MoveAction(
					0.2f,
					mp,
					new ActionCallback(cs, callback)
					));
		} else {
			// A null callback is allowed; in the no-move case it is then simply skipped.
			if (callback != null) {
				callback.onComplete();	
			}
		}
	}
}
