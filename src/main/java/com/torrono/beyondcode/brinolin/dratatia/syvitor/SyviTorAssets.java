/*
 * Runs a board of up to fifty numbered tokens in rows of ten, where a token's value is its index
 * plus one. The board also has two framed counters, two indicator sprites and a dimming overlay.
 * initScene loads the textures, and then onTouchEvent builds everything and calls resetBoard,
 * which picks a threshold and activates only the tokens up to it. countFlippableBefore sums the
 * uncollected smaller factors of a token. checkGameOver uses that sum to decide whether any move
 * is left, and advanceTurn adds every remaining token into moveCount. onStart releases the sprites
 * and onDestroy unloads the atlases.
 */
package com.torrono.beyondcode.brinolin.dratatia.syvitor;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;


import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;

import scene.SceneContext;

import entity.Entity;

import syvitor.CollectCallback;
import syvitor.FactorSlotButton;
import syvitor.FactorSlot;
import factor.SlotAnimationListener;

import app.ui.ZOrderEntityGroup;

import label.TextLabel;

import resource.ResourceLoader;

import logging.ErrorLogger;

import minigame.MiniGameController;

import modifier.DelayModifier;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import sprite.AnimatedSprite;

import graphics.SpriteFactory;

import app.callbacks.SwitchCallback;

import text.TextOptions;

import options.TextureOptions;

public class SyviTorAssets extends MiniGameAssetAbstract
{
	/**
	 * The board is ten columns by five rows.
	 */
	private static final int NUM_TOKENS = 50;
	/**
	 * MAX_THRESHOLD is the last token index, so the chosen threshold stays inside the tiles array.
	 */
	private static final int MAX_THRESHOLD = 49;
	private static final int MIN_THRESHOLD = 35;

	/**
	 * Index of the last active token: tokens 0 to threshold are in play, and later ones stay
	 * collected and hidden.
	 */
	public int threshold;
	public FactorSlot[] tiles;

	public RectangleSprite[] borders;
	public BuildableBitmapTextureAtlas tokenAtlas;
	public TiledTextureRegion tokenRegion;

	public AnimatedSprite[] indicators;
	public TextLabel[] counters;
	/**
	 * counters[1] shows moveCount, updateIndicator compares moveCount with baseCount, and
	 * resetBoard sets both to zero.
	 */
	public int baseCount, moveCount;

	public BuildableBitmapTextureAtlas winnerAtlas;
	public TiledTextureRegion winnerRegion;

	/**
	 * A full-screen dimming layer that resetBoard and checkGameOver show and advanceTurn hides.
	 */
	public RectangleSprite overlay;
	public ZOrderEntityGroup spriteContainer;

	
	public SyviTorAssets(MiniGameController parameters)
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
	public final void onTouchEvent(Entity scene, final SceneContext sceneContext)
	{
		spriteContainer = new ZOrderEntityGroup();
		scene.attachChild(spriteContainer);

		tiles = new FactorSlot[NUM_TOKENS];

		for (int i = 0; i < tiles.length; ++i){
			// Spacing is twice the token size plus 6 px, which matches the doubled scale that
			// resetBoard gives each button; token 23 lands in column 3, row 2.
			float x = (i % 10) * (tokenRegion.getWidth() * 2 + 6) + 20;
			float y = (i / 10) * (tokenRegion.getHeight() * 2 + 6) + 20;

			FactorSlot tile = new FactorSlot(x, y, i, tokenRegion, sceneContext);
			// Touch areas are registered as the slots are created; setPaused and onStart remove
			// them later.
			this.resources.registerTouchArea(tile.button);
			spriteContainer.attachChild(tile);

			tiles[i] = tile;
		}

		indicators = new AnimatedSprite[2];
		// Placed at the left, with its doubled height plus 8 px kept clear of the 480 px bottom
		// edge.
		indicators[0] = new AnimatedSprite(8, 480 - 
				winnerRegion.getHeight() * 2 - 8, winnerRegion, sceneContext);
		indicators[0].currentTileIndex = 4;
		indicators[1] = new AnimatedSprite(320, 480 - 
				CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getHeight() * 2 - 4, 
				CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON), sceneContext);
		indicators[1].currentTileIndex = InventoryType.ITEM_DL_Magician.index;

		for (AnimatedSprite indicator : indicators){
			indicator.setScaleCenter(0f, 0f);
			indicator.setScale(2f);
			spriteContainer.attachChild(indicator);
		}

		TextOptions textOptions = new TextOptions(AutoWrap.WORDS, 80, HorizontalAlign.RIGHT);

		counters = new TextLabel[2];
		// counters[0] starts 16 px right of the first indicator's width, and counters[1] starts 90
		// px left of the second indicator at the same y.
		counters[0] = new TextLabel(indicators[0].x + 
				indicators[0].getWidth() + 16, indicators[0].y + 26, 
				CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "0000", 4, textOptions, sceneContext);
		counters[1] = new TextLabel(indicators[1].x - 90, 
				counters[0].y, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), 
				"0000", 4, textOptions, sceneContext);

		for (TextLabel counter : counters){
			counter.setColor(CommonUtils.TEXT_COLOR);
			spriteContainer.attachChild(counter);
		}

		// Four edge rectangles per counter, stored as top, left, bottom and right at i * 4 through
		// i * 4 + 3.
		borders = new RectangleSprite[8];
		float x, y, w, h;

		for (int i = 0; i < counters.length; ++i)
		{
			// Each frame reaches 4 px beyond its counter on every side; the right edge starts 2 px
			// inside x + w so its width ends at x + w.
			x = counters[i].x - 4;
			y = counters[i].y - 4;
			w = counters[i].getWidth() + 8;
			h = counters[i].font.getLineHeight() + 8;

			RectangleSprite t = new RectangleSprite(x, y, w, 2, sceneContext);
			RectangleSprite l = new RectangleSprite(x, y, 2, h, sceneContext);
			RectangleSprite b = new RectangleSprite(x, y + h, w, 2, sceneContext);
			RectangleSprite r = new RectangleSprite(x + w - 2, y, 2, h, sceneContext);

			this.borders[i * 4] = t;
			this.borders[i * 4 + 1] = l;
			this.borders[i * 4 + 2] = b;
			this.borders[i * 4 + 3] = r;
		}

		for (RectangleSprite border : borders)
		{
			border.m(CommonUtils.FRAME_COLOR);
			spriteContainer.attachChild(border);
		}

		// Covers the 800 by 480 screen and is attached after spriteContainer, so it draws above
		// the board.
		overlay = new RectangleSprite(0, 0, 800,
				480, sceneContext);
		overlay.blendFunctionSource = 770;
		overlay.blendFunctionDestination = 771;
		overlay.setColor(Color.b);
		overlay.setAlpha(0.7f);
		scene.attachChild(overlay);

		// resetBoard needs tiles, indicators, counters and overlay to exist already.
		resetBoard();

		billing.DispatchCallback callback = new billing.DispatchCallback(this, 12);
		parameters.post(callback);
	}
	
	@Override
	public final void initScene(Engine engine, ResourceLoader loader) 
	{
		// These regions must be loaded before onTouchEvent reads tokenRegion and winnerRegion.
		tokenAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 108, 70, 
				TextureOptions.DEFAULT);
		tokenRegion = SpriteFactory.createTiledRegion(tokenAtlas, loader, 
				"minigame/syvitor/factor_game_token.png", 3, 2);
		// A failed build is only logged.
		try 
		{
			tokenAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			tokenAtlas.load();
		} 
		catch (TextureAtlasBuilderException e) 
		{
			ErrorLogger.log(e);
		}

		winnerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 108, 108, 
				TextureOptions.BILINEAR);
		winnerRegion = SpriteFactory.createTiledRegion(winnerAtlas, loader, 
				"battle/effect/octopus_winner.png", 3, 3);
		try 
		{
			winnerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			winnerAtlas.load();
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
		for (FactorSlot tile : tiles)
		{
			if (paused)
				this.resources.unregisterTouchArea(tile.button);
			else
				this.resources.registerTouchArea(tile.button);
		}
	}

	@Override
	public final void onDestroy() 
	{
		// Only the atlases are released here; the sprites were released in onStart.
		tokenAtlas.unload();
		tokenAtlas = null;

		winnerAtlas.unload();
		winnerAtlas = null;
	}
	@Override
	public final void onStart()
	{
		for (int i = 0; i < tiles.length; ++i)
		{
			// Each token's touch area is unregistered before its slot is taken down.
			this.resources.unregisterTouchArea(tiles[i].button);
			tiles[i].v();
			tiles[i].a();
			tiles[i] = null;
		}
		tiles = null;

		for (int i = 0; i < indicators.length; ++i)
		{
			indicators[i].detachSelf();
			indicators[i].dispose();
			indicators[i] = null;
		}
		indicators = null;

		for (int i = 0; i < counters.length; ++i)
		{
			counters[i].detachSelf();
			counters[i].dispose();
			counters[i] = null;
		}
		counters = null;

		for (int i = 0; i < borders.length; ++i)
		{
			borders[i].detachSelf();
			borders[i].dispose();
			borders[i] = null;
		}
		borders = null;

		overlay.detachSelf();
		overlay.dispose();
		overlay = null;

		// spriteContainer is detached only after every child group above has been removed from it.
		spriteContainer.detachSelf();
		spriteContainer.dispose();
		spriteContainer = null;
	}
	
	/**
	 * Adds to moveCount the value of every uncollected active token, updating counters[1] each
	 * time, and leaves count at the highest such value, or 0. With tokens 2 and 5 left, moveCount
	 * rises by 3 and then by 6, and count ends at 6. When nothing is left, a SwitchCallback is
	 * scheduled after 0.4 s; otherwise every remaining token is collected.
	 */
	public final void advanceTurn()
	{
		int n;
		int count = 0;
		for (n = 0; n <= threshold; ++n)
		{
			if (tiles[n].collected == false)
			{
				count = n + 1;
				moveCount += count;
				counters[1].setText("" + moveCount);
			}
		}
		overlay.visible = false;

		// The indicator is refreshed from the new moveCount before the remaining tokens are
		// collected.
		updateIndicator();

		if (count == 0)
		{
			DelayModifier delay = new DelayModifier(0.4f, 
					new SwitchCallback(this, 9));
			this.resources.registerEntityModifier(delay);
		}
		else
		{
			// Only the first remaining tile reports back when collected
			boolean setNotify = false;
			for (n = 0; n <= threshold; ++n)
			{
				if (tiles[n].collected == false)
				{
					tiles[n].collect((setNotify == true) ? null : 
						new DispatchCallback(this, 24));
					setNotify = true;
				}
			}
		}
	}
	// Sums the factors of (n + 1) among the uncollected tiles before n
	public final int countFlippableBefore(int n)
	{
		int count = 0;
		for (int i = 0; i < n; ++i)
		{
			if (tiles[i].collected)
				continue;

			// Each slot's own index gives its value. For n = 5 (value 6) with tokens 0 to 3
			// uncollected, values 1, 2 and 3 divide 6 and sum to 6, while value 4 is skipped.
			int factor = tiles[i].index + 1;
			if ((n + 1) % factor == 0)
				count += factor;
		}
		return count;
	}
	/**
	 * Picks a new threshold and makes tokens 0 to threshold uncollected and visible at doubled
	 * scale, replaying frames 5 down to 1 on each. Every later token is hidden and marked
	 * collected. Both counts are then reset to 0 and the overlay is shown.
	 */
	public final void resetBoard()
	{
		// The board is only rebuilt while both counters hold a value
		if (counters[0] == null || counters[1] == null)
			return;

		threshold = CommonUtils.randomInt(MIN_THRESHOLD, MAX_THRESHOLD);

		for (int i = 0; i < tiles.length; ++i)
		{
			boolean visible = i <= threshold;
			FactorSlot token = tiles[i];

			// Every active token gets a CollectCallback that carries its index; tokens past the
			// threshold get none.
			CollectCallback callback = (i <= 
					threshold) ? new CollectCallback(this, i, 0) : null;

			Entity marker = token.label;
			FactorSlotButton button = token.button;
			// Each button goes back to its slot's origin.
			button.setPosition(0f, 0f);
			if (visible)
			{
				token.collected = false;
				button.visible = true;
				button.setScale(2f);
				button.setAlpha(1f);
				marker.setScale(1f);
				if (callback == null)
				{
					button.currentTileIndex = 1;
					marker.visible = true;
				}
				else
				{
					marker.visible = false;
				}
				button.animate(100L, new int[]{5, 4, 3, 2, 1}, 0, 
						new SlotAnimationListener(token, callback, 1));
			}
			else
			{
				// Tokens past the threshold are marked collected and hidden; the loops in the
				// other methods only run up to threshold.
				token.collected = true;
				button.visible = false;
				marker.visible = false;
			}
		}

		// Frame 4 is the same frame updateIndicator picks when moveCount is within 2 of baseCount.
		indicators[0].currentTileIndex = 4;

		counters[0].setText("0");
		baseCount = 0;

		counters[1].setText("0");
		moveCount = 0;

		overlay.visible = true;
	}
	/**
	 * The frame depends on how far moveCount is from baseCount: 10 or more above gives frame 6, 3
	 * to 9 above frame 5, 10 or more below frame 1, 3 to 9 below frame 0, and anything closer
	 * frame 4. With baseCount 20, a moveCount of 32 gives frame 6 and 17 gives frame 0.
	 */
	public final void updateIndicator()
	{
		if (moveCount >= baseCount + 10)
			indicators[0].currentTileIndex = 6;
		else if (moveCount >= baseCount + 3)
			indicators[0].currentTileIndex = 5;
		else if (moveCount <= baseCount - 10)
			indicators[0].currentTileIndex = 1;
		else if (moveCount <= baseCount - 3)
			indicators[0].currentTileIndex = 0;
		else
			indicators[0].currentTileIndex = 4;
	}

	/**
	 * Scans the active tokens in order and stops once an uncollected token has an uncollected
	 * factor before it; token 0 never qualifies. gameOver only records that some token is still
	 * uncollected. If a move exists, setBusy(false) is called. If tokens remain but none has a
	 * move, the overlay is shown, setBusy(true) is called and the last_move event starts. If every
	 * active token is collected, advanceTurn runs.
	 */
	public static void checkGameOver(SyviTorAssets scene)
	{
		MiniGameController parameters = scene.parameters;
		boolean remaining = false;
		boolean gameOver = false;
		int n;

		for (n = 0; n <= scene.threshold && remaining ==
				false; ++n)
		{
			if (scene.tiles[n].collected == false)
			{
				gameOver = true;

				if (scene.countFlippableBefore(n) > 0)
					remaining = true;
			}
		}

		if (remaining)
		{
			parameters.setBusy(false);
		}
		else
		{
			if (gameOver)
			{
				scene.overlay.visible = true;
				parameters.setBusy(true);
				parameters.startEvent(EventFA01.class.getName(), 
						"last_move");
			}
			else
			{
				scene.advanceTurn();
			}
		}
	}
}
