/*
 * Touch and display tiles for a sequence puzzle; the mode fixed by the chosen constructor picks
 * one of three behaviours. Mode 0 tiles take touches, light themselves, judge each press against
 * the previous one, and start the slot and ticker animations. Mode 1 tiles grey out while their
 * slot button is pressed, and mode 2 tiles mirror their ticker sprite. All tiles share one
 * AlvaNiaGameAssets, whose tileLit, selectedIndex and busy flag carry state between presses and
 * into PuzzleTileListener and PuzzleResetCallback.
 */
package alvania;

import app.battle.control.BattleEncounterHost;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.dratatia.sequencepuzzlegame.AlvaNiaGameAssets;

import geometry.TiledTextureRegion;

import input.TouchEvent;

import minigame.MiniGameController;

import org.andengine.util.color.Color;

import scene.SceneContext;

import sprite.AnimatedSprite;

public final class PuzzleTile extends AnimatedSprite {
	/**
	 * Set to 0, 1 or 2 by the constructor used; onAreaTouched and onUpdate both switch on it.
	 */
	public final int mode;
	
	public final AlvaNiaGameAssets assets;
	public final int tileIndex;
	
	public PuzzleTile(final AlvaNiaGameAssets assets, final float x, final float y, final TiledTextureRegion tiledTextureRegion, final SceneContext context, final int tileIndex) {
		super(x, y, tiledTextureRegion, context);
		this.mode = 0;
		this.assets = assets;
		this.tileIndex = tileIndex;
	}
	
	/**
	 * A mode 1 tile at fixed y 8, tinted from slot button tileIndex.
	 */
	public PuzzleTile(final AlvaNiaGameAssets assets, final float x, final TiledTextureRegion tiledTextureRegion, final SceneContext context, final int tileIndex) {
		super(x, 8f, tiledTextureRegion, context);
		this.mode = 1;
		this.assets = assets;
		this.tileIndex = tileIndex;
	}
	
	/**
	 * A mode 2 tile at the origin, showing frame 6 or 5 from ticker sprite tileIndex.
	 */
	public PuzzleTile(final AlvaNiaGameAssets assets, final TiledTextureRegion tiledTextureRegion, final SceneContext context, final int tileIndex) {
		super(0, 0, tiledTextureRegion, context);
		this.mode = 2;
		this.assets = assets;
		this.tileIndex = tileIndex;
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final float localX, final float localY) {
		switch (this.mode) {
		case 0:
			// While the controller is busy, touches are ignored but still consumed, because the
			// method returns true.
			if (!MiniGameController.instance.busy) {
				final int currentTileIndex = this.currentTileIndex;
				
				// Frames 0 and 5 are idle and 1 and 6 are pressed, for tiles below 4 and from 4
				// up. Action 0 on an idle tile moves it to its pressed frame.
				if (touchEvent.action == 0 && currentTileIndex == 0) {
					this.currentTileIndex = 1;
				} else if (touchEvent.action == 0 && currentTileIndex == 5) {
					this.currentTileIndex = 6;
				} else {
					final boolean isOutsideGrid = touchEvent.isActionOutside();
					final int tileIndex = this.tileIndex;
					
					// Leaving the tile, dragging while pressed, or lifting (action 1) while
					// pressed all return the tile to idle. Only the lift counts as a press.
					if (isOutsideGrid || !this.contains(touchEvent.x, touchEvent.y)) {
						this.currentTileIndex = tileIndex < 4 ? 0 : 5;
					} else if (touchEvent.isActionMove() && (currentTileIndex == 1 || currentTileIndex == 6)) {
						this.currentTileIndex = tileIndex < 4 ? 0 : 5;
					} else if (touchEvent.action == 1 && (currentTileIndex == 1 || currentTileIndex == 6)) {
						this.currentTileIndex = tileIndex < 4 ? 0 : 5;
						
						CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
						
						final AlvaNiaGameAssets assets = this.assets;
						final boolean[] tileLit = assets.tileLit;
						final MiniGameController parameters = assets.parameters;
						
						final int order = EventParameter.instance.alvaNiaOrder[tileIndex];
						final int lastSelectedTile = assets.selectedIndex;
						// This is null on the first press, otherwise the distance between
						// positions in alvaNiaOrder. Previous 7 and now 0 give 7, which counts as
						// neighbours; 2 and 5 give 3, a wrong press.
						final Integer relativeTileIndex = lastSelectedTile == Integer.MIN_VALUE ? null : Integer.valueOf(Math.abs(order - EventParameter.instance.alvaNiaOrder[lastSelectedTile]));
						
						// Correct when it is the first press or the neighbour of the last one in the circular order
						final boolean isActivatingCorrectTile = relativeTileIndex == null || relativeTileIndex.intValue() == 1 || relativeTileIndex.intValue() == 7;
						
						// Busy is set before the animations so further touches are dropped. The
						// tile is lit and recorded even on a wrong press.
						parameters.setBusy(true);
						assets.selectedIndex = tileIndex;
						tileLit[tileIndex] = true;
						
						// This is true only when every tileLit entry is set, including this press.
						// It becomes the listener's reversed flag.
						boolean puzzleActive = true;
						for (int i = 0; i < tileLit.length; i++) {
							if (!tileLit[i]) {
								puzzleActive = false;
								break;
							}
						}
						
						assets.rotatorSound.play();
						parameters.focus(assets.slotButtons[tileIndex]);
	
						// The slot flashes between idle and lit, ending on 2 or 7 when correct and
						// 3 or 8 when wrong. The durations are 100 four times, then 300 twice.
						final int[] slotFrames = tileIndex < 4 ? new int[] {0, 2, 0, 2, 0, isActivatingCorrectTile ? 2 : 3} : new int[] {5, 7, 5, 7, 5, isActivatingCorrectTile ? 7 : 8};
						assets.slotButtons[tileIndex].animation.animate(new long[] {1*100, 1*100, 1*100, 1*100, 3*100, 3*100}, slotFrames.length, slotFrames, 0);
						assets.slotButtons[tileIndex].setAnimationListener(new BattleEncounterHost(assets, isActivatingCorrectTile, 1 + 3));
						
						// Only the correct ticker sequence passes through frame 4, which mode 2
						// tiles show as frame 6.
						final int[] tickerFrames = isActivatingCorrectTile ? new int[] {0, 4, 1} : new int[] {0, 1, 3};
						assets.tickerSprites[order].animation.animate(new long[] {3*50, 14*50, 3*50}, tickerFrames.length, tickerFrames, 0);
						assets.tickerSprites[order].setAnimationListener(new PuzzleTileListener(assets, order, puzzleActive, Integer.MIN_VALUE));
					}
				}
			}
			
			return true;
		default:
			// Modes 1 and 2 leave touches to AnimatedSprite.
			return super.onAreaTouched(touchEvent, localX, localY);
		}
	}
	
	@Override
	public void onUpdate(final float dt) {
		switch (this.mode) {
		case 1:
			super.onUpdate(dt);
			
			if (!this.disposed) {
				final AnimatedSprite slot;
				final AlvaNiaGameAssets assets = this.assets;
				final AnimatedSprite[] slotButtons = assets.slotButtons;
				if (slotButtons != null && (slot = assets.slotButtons[this.tileIndex]) != null && !slot.disposed) {
					// The tile is grey (120 of 255 per channel) while the slot shows a pressed
					// frame and white otherwise. It is left unchanged if the slot is missing or
					// disposed.
					if (slot.currentTileIndex == 1 || slot.currentTileIndex == 6) {
						this.setColor(120f/255, 120f/255, 120f/255);
					} else {
						this.setColor(Color.WHITE);
					}
				}
			}
			
			break;
		case 2:
			super.onUpdate(dt);
			
			if (!this.disposed) {
				final AnimatedSprite tickerSprite;
				final AlvaNiaGameAssets assets = this.assets;
				final AnimatedSprite[] tickerSprites = assets.tickerSprites;
				if (tickerSprites != null && (tickerSprite = tickerSprites[this.tileIndex]) != null && !tickerSprite.disposed) {
					// This shows frame 6 while the ticker is on 4 and frame 5 otherwise, whenever
					// the ticker exists and is not disposed.
					if (tickerSprite.currentTileIndex == 4) {
						this.currentTileIndex = 6;
					} else {
						this.currentTileIndex = 5;
					}
				}
			}
			
			break;
		default:
			super.onUpdate(dt);
			break;
		}
	}
}
