/*
 * Runs a four-by-four grid of tiles that each switch between an unlit and a lit look. initScene
 * must run first, because it loads the base and tile textures whose regions onTouchEvent uses.
 * onTouchEvent then builds the base sprite, the sixteen tiles and, on each tile, a highlight and a
 * border. The starting lit set is one row of patterns, chosen through a stored quest value so it
 * stays the same once picked. flipTile toggles one entry of litStates and animates that tile, and
 * animateTiles retunes every border's pulse from the lit count. onStart releases the sprites and
 * sounds, and onDestroy unloads the atlases.
 */
package com.torrono.beyondcode.brinolin.dratatia.flippuzzlegame;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.PuzzleTouchButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;

import scene.SceneContext;

import app.battle.effect.ActionDispatcher;
import app.battle.effect.TaskDispatcher;

import app.event.util.EasingFunction;

import entity.Entity;

import app.stage.handlers.PropCallback;

import resource.ResourceLoader;

import logging.ErrorLogger;

import minigame.MiniGameController;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import graphics.SpriteFactory;

import options.TextureOptions;

public class GalsaTroGameAssets extends MiniGameAssetAbstract
{
	/**
	 * Each row lists the indices of the tiles that start lit, numbered 0 to 15 row by row over the
	 * grid; the stored quest value selects the row, so it must stay between 0 and 3.
	 */
	public static final Integer[][] patterns = {
		{0, 3, 8, 13, 15},
		{0, 3, 11, 12, 14},
		{0, 2, 7, 12, 15},
		{1, 3, 4, 12, 15},
	};

	/**
	 * One flag per tile in row-major order, where true means lit; animateTiles reads it and
	 * flipTile toggles it.
	 */
	public boolean[] litStates;
	public Sprite baseSprite;
	public AnimatedSprite[] tiles;
	public RectangleSprite[] tileHighlights;
	
	/**
	 * One translucent overlay per tile whose alpha pulse depends on how many tiles are lit;
	 * flipTile hides the overlay of the tile it flips.
	 */
	public AnimatedSprite[] tileBorders;

	public TextureAtlas baseAtlas;
	public TextureRegion baseRegion;

	public BuildableBitmapTextureAtlas tileAtlas;
	public TiledTextureRegion tileRegion;
	
	public MusicTrack clickSound, winSound;

	
	public GalsaTroGameAssets(MiniGameController parameters)
	{
		super(parameters);
	}

	@Override
	public final Color getBackgroundColor()
	{
		return Color.b;
	}
	@Override
	public final void load() { }

	@Override
	public final void onTouchEvent(Entity scene, SceneContext sceneContext)
	{
		// Scaling around the top-left corner keeps the sprite anchored at the origin while it
		// doubles in size.
		baseSprite = new Sprite(0, 0, baseRegion, sceneContext);
		baseSprite.setScaleCenter(0, 0);
		baseSprite.setScale(2);
		scene.attachChild(baseSprite);
		
		litStates = new boolean[16];
		for (int n = 0; n < litStates.length; ++n)
			litStates[n] = false;
		
		// Integer.MIN_VALUE marks a quest value that was never set; only then is a random pattern
		// row picked and stored, so a later build of the scene gets the same starting board.
		int initState = QuestFlagManager.QuestFlagIntegerType.QUEST005_GalsaTroInitialLitValue.getValue();
		if (initState == Integer.MIN_VALUE){
			initState = CommonUtils.randomInt(0, 3);
			QuestFlagManager.QuestFlagIntegerType.QUEST005_GalsaTroInitialLitValue.setValue(initState);
		}
		
		// Lights each tile listed in the chosen row; for row 0, tiles 0, 3, 8, 13 and 15 start
		// lit.
		for (int n = 0; n < patterns[QuestFlagManager.QuestFlagIntegerType.
		     QUEST005_GalsaTroInitialLitValue.getValue()].length; ++n){
			litStates[patterns[QuestFlagManager.QuestFlagIntegerType.
			          QUEST005_GalsaTroInitialLitValue.getValue()][n]] = true;
		}
		
		tiles = new AnimatedSprite[litStates.length];
		tileHighlights = new RectangleSprite[litStates.length];
		tileBorders = new AnimatedSprite[litStates.length];

		for (int i = 0; i < tiles.length; ++i)
		{
			// Grid positions are in unscaled units and then doubled to match the tile's doubled
			// scale: tile 5 is column 1, row 1, giving x = (46 + 104) * 2 = 300 and y = (46 + 12)
			// * 2 = 116.
			float x = ((i % 4) * 46 + 104) * 2;
			float y = ((i / 4) * 46 + 12) * 2;

			PuzzleTouchButton tile = new PuzzleTouchButton(this,
					x, y, tileRegion, sceneContext, i, 4);
			tile.setScaleCenter(0f, 0f);
			tile.setScale(2f);
			// Frame 4 is the lit face and frame 0 the unlit one; flipTile animates between these
			// same two frames.
			if (litStates[i])
				tile.currentTileIndex = 4;
			else
				tile.currentTileIndex = 0;
			tiles[i] = tile;
			scene.attachChild(tile);
			
			// Highlight and border are children of the tile, so they sit at its origin and inherit
			// its doubled scale.
			RectangleSprite highlight = new RectangleSprite(0, 0, tileRegion.getWidth(), tileRegion.getHeight(), sceneContext);
			highlight.blendFunctionSource = 770;
			highlight.blendFunctionDestination = 771;
			highlight.setAlpha(0.2f);
			highlight.visible = false;
			tile.attachChild(highlight);
			tileHighlights[i] = highlight;
			
			AnimatedSprite border = new AnimatedSprite(0, 0, tileRegion, sceneContext);
			border.blendFunctionSource = 770;
			border.blendFunctionDestination = 771;
			border.setAlpha(0.1f);
			border.currentTileIndex = 5;
			// Only lit tiles start with a visible border.
			border.visible = litStates[i];
			tile.attachChild(border);
			tileBorders[i] = border;
		}
		
		// Starts the border pulse for the initial lit count; tileBorders must be fully filled
		// before this call.
		animateTiles();

		TaskDispatcher updateTask = new TaskDispatcher(this, 5);
		parameters.post(updateTask);
		
		// Both sounds are created on each build and released in onStart, so every build should be
		// matched by one onStart.
		clickSound = new MusicTrack("effect/flip_click01.ogg", false, false, 1.2f);
		winSound = new MusicTrack("effect/flip_win.ogg", false, false, 1.2f);
	}
	
	@Override
	public final void initScene(Engine pEngine, ResourceLoader loader)
	{
		// These regions must be loaded before onTouchEvent, which reads baseRegion and tileRegion.
		baseAtlas = TextureAtlasFactory.createAtlas(pEngine, 400, 240, 
				TextureOptions.BILINEAR);
		baseRegion = SpriteFactory.createRegion(baseAtlas, loader, 
				"minigame/galsatro/base.png", 0, 0);
		baseAtlas.load();
		
		tileAtlas = TextureAtlasFactory.createBuildableAtlas(pEngine, 129, 86, 
				TextureOptions.DEFAULT);
		// The tile sheet is cut into three columns by two rows, which gives the frames 0 to 5 used
		// for the tiles and borders.
		tileRegion = SpriteFactory.createTiledRegion(tileAtlas, loader, 
				"minigame/galsatro/galsatro_tile.png", 3, 2);
		// A failed build is only logged, so tileAtlas can stay unloaded while tileRegion is still
		// set.
		try 
		{
			tileAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			tileAtlas.load();
		} 
		catch (TextureAtlasBuilderException e) 
		{
			ErrorLogger.log(e);
		}
	}

	@Override
	public final void setPaused(boolean paused)
	{
		// The tiles array must exist, so this relies on onTouchEvent having run and on onStart not
		// yet having cleared it.
		for (AnimatedSprite tile : tiles)
		{
			if (paused)
				resources.unregisterTouchArea(tile);
			else
				resources.registerTouchArea(tile);
		}
	}

	@Override
	public final void onDestroy()
	{
		// Only the texture atlases are released here; the sprites and sounds that draw from them
		// are released in onStart.
		baseAtlas.unload();
		baseAtlas = null;

		tileAtlas.unload();
		tileAtlas = null;
	}
	@Override
	public final void onStart()
	{
		// Borders and highlights hang on the tiles, so they are detached first; each tile's touch
		// area is unregistered before that tile is disposed.
		for (int n = 0; n < tileBorders.length; ++n)
		{
			tileBorders[n].detachSelf();
			tileBorders[n].dispose();
			tileBorders[n] = null;
		}
		tileBorders = null;
		
		for (int n = 0; n < tileHighlights.length; ++n)
		{
			tileHighlights[n].detachSelf();
			tileHighlights[n].dispose();
			tileHighlights[n] = null;
		}
		tileHighlights = null;

		for (int i = 0; i < tiles.length; ++i)
		{
			resources.unregisterTouchArea(tiles[i]);
			tiles[i].detachSelf();
			tiles[i].dispose();
			tiles[i] = null;
		}
		tiles = null;

		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;
		
		clickSound.release();
		clickSound = null;
		
		winSound.release();
		winSound = null;
	}
	
	// Fades every border towards an alpha given by the share of lit tiles
	public final void animateTiles()
	{
		int brightness = 0;
		
		for (boolean state : litStates){
			if (state)
				brightness++;
		}
		
		final float maxAlpha = 0.7f;
		
		// With five lit tiles, scale is 5 / 16 = 0.3125, targetAlpha is about 0.219 and minAlpha
		// about 0.019.
		float scale = (float)brightness / (float)litStates.length;
		float targetAlpha = scale * maxAlpha;
		float minAlpha = targetAlpha - 0.2f;
		
		for (AnimatedSprite border : tileBorders){
			// Clearing first stops the earlier fade and pulse, so repeated calls do not stack
			// modifiers; the new fade starts from whatever alpha the border has now.
			border.clearEntityModifiers();
			
			float initialAlpha = border.getAlpha();
			
			float duration = 1.3f;
			Modifier fadeIn = new AlphaModifier(duration, initialAlpha, targetAlpha, 
					null, EasingFunction.getInstance(), 0);
			
			// One pulse cycle holds for 1.5 s, dims to minAlpha over 1.3 s, holds for 0.3 s, then
			// brightens back over 0.5 s.
			Modifier[] pulseSteps = {
				new DelayModifier(1.5f),
				new AlphaModifier(duration, targetAlpha, minAlpha, 
						null, EasingFunction.getInstance(), 0),
				new DelayModifier(0.3f),
				new AlphaModifier(0.5f, minAlpha, targetAlpha, 
						null, EasingFunction.getInstance(), 0)
			};
			
			SequenceModifier pulseMod = 
					new SequenceModifier(null, null, pulseSteps);
			
			ModifierAction pulseLoop = new ModifierAction(pulseMod, -1);
			// The single fade to targetAlpha runs first, and the pulse sequence follows it.
			border.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]{fadeIn, pulseLoop}));
		}
	}
	/**
	 * Toggles the lit flag of the tile at index and plays its five-frame flip, forward from 0 to 4
	 * when it becomes lit and backward otherwise. The flag changes before the animation starts, so
	 * litStates already holds the new state while the flip plays. The caller's callback and the
	 * index are wrapped in a PropCallback that animate receives.
	 */
	public final void flipTile(int index, ActionDispatcher callback)
	{
		tileBorders[index].setVisible(false);
		
		boolean currentState = litStates[index];
		litStates[index] = !currentState;
		
		AnimatedSprite tile = tiles[index];
		int duration = 150;
		int[] frames = new int[5];
		
		if (!currentState){
			frames[0] = 0;
			frames[1] = 1;
			frames[2] = 2;
			frames[3] = 3;
			frames[4] = 4;
		} else {
			frames[0] = 4;
			frames[1] = 3;
			frames[2] = 2;
			frames[3] = 1;
			frames[4] = 0;
		}
		
		PropCallback propCallback = new PropCallback(
				this, callback, index, 6);
		int repeat = 0;
		tile.animate(duration, frames, repeat, propCallback);
	}
}
