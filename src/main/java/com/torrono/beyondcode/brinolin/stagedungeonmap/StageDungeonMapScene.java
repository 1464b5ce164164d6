/*
 * Draws a dungeon minimap from the stage's stored maze data. A dark full-screen background carries
 * a framed picture and a 33 by 33 grid of rectangles, and each cell's map value and reveal flag
 * decide whether its rectangle shows and how. Icons for map values 3 and 4, for collected quest
 * items and for the current position are laid over the grid, then a return button, an overlay and
 * a fading cover go on top. onStart builds everything in that order and onStop detaches and
 * disposes the same objects. scene, stageType and minimapTexture must be set before onStart runs.
 */
package com.torrono.beyondcode.brinolin.stagedungeonmap;

import sprite.AnimatedSprite;

import sprite.Sprite;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.text.GameHelper;

import app.battle.effect.ActionWrapperB;

import scene.Scene;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

import shape.RectangleSprite;

import scene.SceneContext;

import region.TextureRegion;

import geometry.TiledTextureRegion;

import atlas.TextureAtlas;

import entity.Entity;

import app.touch.TouchControl;

public final class StageDungeonMapScene extends OrientationHandler
{
	public static StageDungeonMapScene instance;
	
	/**
	 * Selects which maze record findDungeonMazeData returns. onStart reads it twice, so it must be
	 * assigned first.
	 */
	public StageType stageType;
	public SceneType sceneType;
	/**
	 * Atomic, so a value set through setExitRequested on one thread is seen by a reader on another
	 * thread.
	 */
	public final AtomicBoolean exitRequested = new AtomicBoolean(false);

	public Scene scene;
	public RectangleSprite background;
	public Sprite mapFrame;
	public Entity tileContainer;
	/**
	 * Row-major grid where index = row * 33 + col, the same indexing used for the maze's mainMap
	 * and mapVisibility arrays.
	 */
	public RectangleSprite[] mapTiles;
	/**
	 * Slots 0 and 1 mark map values 3 and 4. Slots 2 through length - 2 mark quest items in
	 * legendQuestItemList order, and the last slot marks the current position.
	 */
	public AnimatedSprite[] legendIcons;
	public TouchControl returnButton;
	public TextureAtlas stageHelper;
	/**
	 * Source of the framed map picture; its width decides the frame's horizontal centring in
	 * onStart.
	 */
	public TextureRegion minimapTexture;
	public ActionButton2 overlay;
	public FadeRectangle menu;

	/** onStart under the name the map's loading (ActionDispatcher's background task) builds it by. */
	public final void build() {
		onStart();
	}

	@Override
	public final void onStart() 
	{
		final SceneContext context = GameHelper.instance.engine.p;
		
		background = new RectangleSprite(CommonUtils.offsetX, 0, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
		background.color.set(new Color(33 / 255f, 33 / 255f, 33 / 255f));
		background.onUpdateColor();
		// The scale centre is at the top-left, so the background grows from its origin. Its
		// children, the frame and the tile grid, are placed in unscaled coordinates and scale with
		// it.
		background.setScaleCenter(0.0f, 0.0f);
		background.setScale(CommonUtils.scale);
		scene.attachChild(background);
		
		// Centres the frame, drawn at twice its texture size, in an 800-unit-wide layout: a
		// 200-wide texture becomes 400 wide and starts at x = (800 - 400) * 0.5 = 200.
		mapFrame = new Sprite((800.0f - minimapTexture.getWidth() * 2.0f) * 0.5f, 0, minimapTexture, context);
		mapFrame.setScaleCenter(0.0f, 0.0f);
		mapFrame.setScale(2.0f);
		background.attachChild(mapFrame);
		
		tileContainer = new Entity(176.0f, 16.0f);
		background.attachChild(tileContainer);
		
		// Even rows and columns are 4 units thick and odd ones are 24, which puts thin lanes
		// between wide cells; the grid spans 17 * 4 + 16 * 24 = 452 units each way.
		mapTiles = new RectangleSprite[33 * 33];
		float xMapTile = 0f;
		float yMapTile = 0f;
		
		for(int i = 0; i < mapTiles.length; i++)
		{
			// For i = 34 this gives row 1, col 1, so the tile is 24 by 24 and sits after the
			// 4-wide column 0 at x = 4, y = 4.
			final int row = i / 33;
			final int col = i % 33;
			final float s = col % 2 == 0 ? 4f : 24f;
			final float t = row % 2 == 0 ? 4f : 24f;
			RectangleSprite tile = new RectangleSprite(xMapTile, yMapTile, s, t, context);
			
			// The last column ends the row: x returns to 0 and y moves down by this row's height.
			// That height is the same for every tile in the row, because t depends only on row.
			if (col == 32) 
			{
				xMapTile = 0;
				yMapTile += t;
			}
			else
				xMapTile += s;
				
			// Alpha blending lets the 0.2 alpha set later on dim tiles show the background through
			// them.
			tile.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			tile.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			
			// Every tile starts hidden; the reveal pass below shows only cells that have a map
			// value.
			tile.visible = false;
			tileContainer.attachChild(tile);
			mapTiles[i] = tile;
		}
		
		final TiledTextureRegion tiledTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.MINIMAP_ICONS);
		final Integer[] legendArray = StageParameter.instance.findDungeonMazeData(stageType).legendQuestItemList;
		
		// Three fixed slots plus one per quest item; with two quest items there are 5 slots, and
		// the last is the current-position marker.
		legendIcons = new AnimatedSprite[legendArray == null ? 3 : 3 + legendArray.length];
		
		// Prepare minimap legend
		for(int i = 0; i < legendIcons.length; i++)
		{
			AnimatedSprite animatedSprite = new AnimatedSprite(0, 0, tiledTexture, context);
			
			// The last slot is tested first, so with a null quest list (3 slots) slot 2 becomes
			// the position marker rather than a quest icon.
			if(i == legendIcons.length - 1)
				animatedSprite.currentTileIndex = 0;
			else
				if(i == 0 || i == 1)
					animatedSprite.animate(450, new int[] { 10, 11 }, Integer.MAX_VALUE, null);
				else
					animatedSprite.currentTileIndex = 1;
			
			animatedSprite.setScaleCenter(0.0f, 0.0f);
			// Icons are drawn at four times texture size. The top-left scale centre keeps
			// setPosition as their top-left corner, which the centring math below relies on.
			animatedSprite.setScale(4.0f);
			animatedSprite.visible = false;
			tileContainer.attachChild(animatedSprite);
			
			legendIcons[i] = animatedSprite;
		}
		
		// Looked up again with the same stageType, so legendQuestItemList here is the list that
		// sized legendIcons.
		StageDungeonMazeGenerator.StageDungeonMazeData stageDungeonMazeData = StageParameter.instance.findDungeonMazeData(stageType);
		Integer[] mainMap = stageDungeonMazeData.mainMap;
		Boolean[] mapVisibilityData = stageDungeonMazeData.mapVisibility;

		// Show each revealed tile and place the legend markers on it
		for(int i = 0; i < mapTiles.length; i++)
		{
			RectangleSprite tile = mapTiles[i];
			
			// A null cell has no content: its tile stays hidden and no marker is checked for it.
			if(mainMap[i] != null)
			{
				// A cell is drawn when its own reveal flag is set or the whole map is revealed. A
				// revealed value 0 stays dim at alpha 0.2, and value 1 gets the highlight colour
				// at full alpha.
				if(mapVisibilityData[i] || stageDungeonMazeData.isMapFullReveal)
				{
					tile.setVisible(true);
					tile.setColor(Color.a);
					tile.setAlpha(0.2f);
					
					switch(mainMap[i])
					{
						case 0:
							break;
						case 1: 
							tile.setAlpha(1f);
							tile.setColor(CommonUtils.highlightColor); 
							break;
						default:
							{
								// Other values get a quest icon only when they appear in
								// legendSizeLimits. Quest j then uses slot j + 2, which shows only
								// if that quest's status flag is true.
								if(Arrays.asList(StageDungeonMazeGenerator.legendSizeLimits).contains(mainMap[i]))
								{
									for(int j = 0; j < stageDungeonMazeData.legendQuestItemList.length; j++)
									{
										if(stageDungeonMazeData.legendQuestItemStatusList[j])
										{
											if(mainMap[i].equals(stageDungeonMazeData.legendQuestItemList[j]))
											{
												legendIcons[j + 2].setVisible(true);
												// Centring example: a 24-wide cell with a 16-wide
												// scaled icon gives x = tile.x + (24 - 16) * 0.5 =
												// tile.x + 4; an icon wider than the cell gets a
												// negative offset and overhangs both sides evenly.
												legendIcons[j + 2].setPosition(tile.x + (tile.width - legendIcons[j + 2].getWidthScaled()) * 0.5f, tile.y + (tile.height - legendIcons[j + 2].getHeightScaled()) * 0.5f);
											}
										}
									}
								}
							}
					}
				}
				
				// This switch sits outside the reveal check, so the icons for values 3 and 4 are
				// placed even on cells not yet revealed. When several cells hold the same value,
				// the last one in index order wins.
				switch(mainMap[i])
				{
					case 3: 
						{
							legendIcons[0].setVisible(true);
							legendIcons[0].setPosition(tile.x + (tile.width - legendIcons[0].getWidthScaled()) * 0.5f, tile.y + (tile.height - legendIcons[0].getHeightScaled()) * 0.5f); 
							break; 
						}
					case 4:
						{
							legendIcons[1].setVisible(true);
							legendIcons[1].setPosition(tile.x + (tile.width - legendIcons[1].getWidthScaled()) * 0.5f, tile.y + (tile.height - legendIcons[1].getHeightScaled()) * 0.5f);
							break;
						}
				}
					
				// Show the marker of the current position
				Integer stageDungeonMazeCurrPosition = StageParameter.instance.stageDungeonMazeCurrPosition;
				
				// Checked again on every non-null cell. A null position hides the marker;
				// otherwise the marker goes on the cell whose index equals the stored position, so
				// that position must be a flat row * 33 + col index.
				if(stageDungeonMazeCurrPosition == null)
					legendIcons[legendIcons.length - 1].setVisible(false);
				else
					if(stageDungeonMazeCurrPosition.intValue() == i)
					{
						legendIcons[legendIcons.length - 1].setVisible(true);
						// Position is computed from the last slot, which is the marker that is
						// shown.
						legendIcons[legendIcons.length - 1].setPosition(tile.x + (tile.width - legendIcons[legendIcons.length - 1].getWidthScaled()) * 0.5f, tile.y + (tile.height - legendIcons[legendIcons.length - 1].getHeightScaled()) * 0.5f);
					}
			}
			else
			{
				tile.setVisible(false);
			}
		}
		
		TiledTextureRegion textureReturnButton = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.RETURN_BUTTON);
		
		// Right-aligned: x is the screen width minus the scaled button width. Registering it as a
		// touch area is what lets it receive touches.
		returnButton = new TouchControl(this, CommonUtils.screenWidth - textureReturnButton.getWidth() * CommonUtils.scale, textureReturnButton, context, 12);
		returnButton.setScaleCenter(0.0f, 0.0f);
		returnButton.setScale(CommonUtils.scale);
		scene.attachChild(returnButton);
		scene.registerTouchArea(returnButton);

		overlay = new ActionButton2(context);
		scene.attachChild(overlay);

		// The full-screen cover is attached last so it draws over everything. It then fades from
		// Color.b over 0.75 seconds and runs the ActionWrapperB callback when done.
		menu = new FadeRectangle(0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
		scene.attachChild(menu);
		menu.fadeFromColorWithDuration(0.75f, Color.b, new ActionWrapperB(this, 26));
	}

	/**
	 * Expects onStart to have run, since every field is dereferenced. Children are detached and
	 * disposed before the containers that hold them, and the touch area is unregistered before the
	 * button is disposed so the scene stops routing touches to it.
	 */
	@Override
	public final void onStop() 
	{
		for (int i = 0; i < mapTiles.length; i++)
		{
			if (mapTiles[i] != null)
			{
				mapTiles[i].detachSelf();
				mapTiles[i].dispose();
				mapTiles[i] = null;
			}
		}
		
		mapTiles = null;
		
		for (int i = 0; i < legendIcons.length; i++)
		{
			if (legendIcons[i] != null)
			{
				legendIcons[i].detachSelf();
				legendIcons[i].dispose();
				legendIcons[i] = null;
			}
		}
		
		mapTiles = null;

		// Remove and detach the minimap container
		tileContainer.detachSelf();
		tileContainer.dispose();
		tileContainer = null;

		mapFrame.detachSelf();
		mapFrame.dispose();
		mapFrame = null;
		
		scene.unregisterTouchArea(returnButton);
		returnButton.detachSelf();
		returnButton.dispose();
		returnButton = null;
		
		overlay.detachSelf();
		overlay.dispose();
		overlay = null;
		
		menu.detachSelf();
		menu.dispose();
		menu = null;
		
		background.detachSelf();
		background.dispose();
		background = null;
	}

	public final void setExitRequested(final boolean exitRequested)
	{
		this.exitRequested.set(exitRequested);
	}
}
