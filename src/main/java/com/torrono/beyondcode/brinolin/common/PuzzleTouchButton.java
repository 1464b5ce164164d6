/*
 * A tiled sprite button whose touch handling depends on kind, and each kind casts owner to its own
 * controller: status icons, the chest loot and battle result dialogs, the clock, flip and liquid
 * puzzles, bookmark tabs and stat upgrade buttons. The constructors fix kind, owner and index.
 * onTouch then switches on kind, tracks press, release inside the bounds and drag-off to swap tile
 * frames or overlays, and on a release changes the owner's state. The puzzle kinds share the
 * owner's MiniGameController busy flag: a move sets it, and touches are ignored while it stays
 * set. Every path returns true, so the event is always consumed.
 */
package com.torrono.beyondcode.brinolin.common;

import app.book.BookScene;
import bookui.BookmarkTabController;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatus;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.dungeon.InventoryUseTask;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.clockpuzzle.ClockPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.flippuzzlegame.GalsaTroGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame.LiquidPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.battle.effect.ActionDispatcher;
import app.text.GameHelper;
import scene.SceneContext;
import input.TouchEvent;
import app.inventory.InventoryScene;
import minigame.MiniGameController;
import sprite.AnimatedSprite;
import input.InputGuard;
import pier.events.DelayedAction;
import geometry.TiledTextureRegion;
import upgrade.StatUpgradePanel;

import java.util.ArrayList;

public final class PuzzleTouchButton extends AnimatedSprite
{
	/**
	 * Selects the branch of onTouch. The bookmark and liquid constructors fix it at 5 and 6, and
	 * any value without its own case runs the stat upgrade branch.
	 */
	public final int kind;
	/**
	 * Cast in onTouch to the type that kind expects, so a mismatch throws ClassCastException on
	 * the first touch.
	 */
	public final Object owner;
	/**
	 * Comes from the tile-index parameter but is used as the button's slot (status icon position,
	 * wheel, grid cell, tab category, pour button or stat row), not as the frame shown.
	 */
	public final int index;
	
	public PuzzleTouchButton(final Object owner, final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final SceneContext sceneContext, final int pTileIndex,
			final int kind)
	{
		super(pX, pY, pTiledTextureRegion, sceneContext);
		this.kind = kind;
		this.owner = owner;
		this.index = pTileIndex;
	}
	
	public PuzzleTouchButton(final Object owner, final TiledTextureRegion pTiledTextureRegion, final SceneContext sceneContext, final int pTileIndex, final int kind)
	{
		super(0, 0, pTiledTextureRegion, sceneContext);
		this.kind = kind;
		this.owner = owner;
		this.index = pTileIndex;
	}
	
	public PuzzleTouchButton(final BookmarkTabController bookmarkTabController, final float pY, final TiledTextureRegion pTiledTextureRegion, final SceneContext sceneContext, final int pTileIndex)
	{
		super(0f, pY, pTiledTextureRegion, sceneContext);
		this.kind = 5;
		this.owner = bookmarkTabController;
		this.index = pTileIndex;
	}
	
	/**
	 * Liquid puzzle pour button on the fixed row y 328.
	 */
	public PuzzleTouchButton(final LiquidPuzzleGameAssets liquidPuzzleGameAssets, final float pX, final TiledTextureRegion pTiledTextureRegion, final SceneContext sceneContext,
			final int pTileIndex)
	{
		super(pX, 328, pTiledTextureRegion, sceneContext);
		this.kind = 6;
		this.owner = liquidPuzzleGameAssets;
		this.index = pTileIndex;
	}
	
	@Override
	public final boolean onTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		switch (this.kind)
		{
		case 0:
		{
			final ActorStatusPanel statusPanel = (ActorStatusPanel) this.owner;
			if (!statusPanel.active && statusPanel.caption != null && this.isVisible() && pSceneTouchEvent.isActionUp())
			{
				final float bottomAnchorY = statusPanel.originY;
				final ArrayList<Integer> indices = statusPanel.slotIndices;
				final ActorStatusManager actorManager = statusPanel.actorStatusManager;
				if (actorManager != null)
				{
					final ArrayList<ActorStatus> statusList = actorManager.getActorStatusList();
					// Icons before the last show one status each, and only when both the slot and
					// the status it points to exist.
					if (this.index < statusPanel.icons.length - 1 && this.index < indices.size() && indices.get(this.index) < statusList.size())
					{
						CommonAssets.getEffect(CommonEffectType.TAP).play();
						statusPanel.caption.show(bottomAnchorY, pTouchAreaLocalX, pTouchAreaLocalY, statusList.get(indices.get(this.index)).getActorStatusListText());
					}
					else if (this.index == statusPanel.icons.length - 1)
					{
						CommonAssets.getEffect(CommonEffectType.TAP).play();
						if (indices.size() == statusPanel.icons.length)
						{
							statusPanel.caption.show(bottomAnchorY, pTouchAreaLocalX, pTouchAreaLocalY, statusList.get(indices.get(this.index)).getActorStatusListText());
						}
						else
						{
							final StringBuilder text = new StringBuilder();
							for (int i = statusPanel.icons.length - 1; i < indices.size(); i++)
								text.append("\n* ").append(statusList.get(indices.get(i)).getActorStatusListText());
							statusPanel.caption.show(bottomAnchorY, pTouchAreaLocalX, pTouchAreaLocalY, text.toString());
						}
					}
				}
			}
			break;
		}
		case 1:
		{
			// A locked dialog or a hidden button ignores touches. Action 0 shows pressed tile 1.
			// Action 1 inside the bounds restores tile 0, clicks and posts InventoryUseTask to the
			// UI thread with mode 0. A cancel or leaving the bounds restores tile 0.
			if (!((ChestLootDialog) this.owner).locked.get() && this.visible)
				if (pSceneTouchEvent.action == 0 && this.visible)
					this.currentTileIndex = 1;
				else if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && (!pSceneTouchEvent.isActionOutside() || !this.visible))
				{
					if (pSceneTouchEvent.action == 1 && this.visible)
					{
						this.currentTileIndex = 0;
						CommonAssets.getEffect(CommonEffectType.CLICK).play();
						GameHelper.instance.activity.runOnUiThread(new InventoryUseTask(this, this.index, 0));
					}
				}
				else
					this.currentTileIndex = 0;
			break;
		}
		case 2:
		{
			final ClockPuzzleGameAssets gameAssets = (ClockPuzzleGameAssets) this.owner;
			final MiniGameController gate = gameAssets.parameters;
			// A press lights this wheel's overlay, a release inside turns the wheel, and a
			// drag-off or cancel clears the overlay.
			if (!gate.busy)
				if (pSceneTouchEvent.action == 0)
					gameAssets.overlays[this.index].setVisible(true);
				else if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside())
				{
					if (pSceneTouchEvent.action == 1)
					{
						gameAssets.overlays[this.index].setVisible(false);
						CommonAssets.getEffect(CommonEffectType.SPINNER_ROLODEX).play();
						final EventParameter param = EventParameter.instance;
						final StageType type = StageType.CHAPEL;
						// Read before the wheel's flag changes, so setClockTime gets both the old
						// time and the new one.
						final int prevClockValue = param.getClockPuzzleValue(type);
						// Set before the move, so touches are ignored while it stays set.
						gate.setBusy(true);
						QuestFlagIntegerType flag = null;
						switch (this.index)
						{
						case 0:
		                    flag = QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue0;
		                    break;
						case 1:
		                    flag = QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue1;
		                    break;
						case 2:
		                    flag = QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue2;
		                    break;
						}
						if (flag != null)
						{
							// Each wheel steps through 0 to 5 and wraps, so 5 plus 1 becomes 0.
							flag.incrementValue(1);
							if (flag.getValue() > 5)
								flag.setValue(0);
						}
						final int curClockValue = EventParameter.instance.getClockPuzzleValue(type);
						// Plays frames 2, 1 and 0 with duration 150, then stops on the frame that
						// digitValues gives for this wheel and its new value.
						gameAssets.rolodexes[this.index].animate(150, new int[] {2, 1, 0, ClockPuzzleGameAssets.digitValues[this.index][flag.getValue()]}, 0, null);
						gameAssets.setClockTime(prevClockValue, curClockValue, new DelayedAction(gameAssets, curClockValue, 11));
					}
				}
				else
					gameAssets.overlays[this.index].setVisible(false);
			break;
		}
		case 3:
		{
			// Same press, release and drag-off handling as the chest dialog branch, but the
			// InventoryUseTask is posted with mode 1.
			if (!((BattleResultDialog) this.owner).locked.get() && this.visible)
				if (pSceneTouchEvent.action == 0 && this.visible)
					this.currentTileIndex = 1;
				else if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && (!pSceneTouchEvent.isActionOutside() || !this.visible))
				{
					if (pSceneTouchEvent.action == 1 && this.visible)
					{
						this.currentTileIndex = 0;
						CommonAssets.getEffect(CommonEffectType.CLICK).play();
						GameHelper.instance.activity.runOnUiThread(new InventoryUseTask(this, this.index, 1));
					}
				}
				else
					this.currentTileIndex = 0;
			break;
		}
		case 4:
		{
			final GalsaTroGameAssets gameAssets = (GalsaTroGameAssets) this.owner;
			final MiniGameController gate = gameAssets.parameters;
			if (!gate.busy)
				if (pSceneTouchEvent.isActionDown())
				{
					gameAssets.tileHighlights[this.index].setVisible(true);
				}
				else if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside())
				{
					if (pSceneTouchEvent.isActionUp())
					{
						// Records this tile as the last touched and sets busy before flipping, so
						// further presses are ignored.
						gate.setLastTouched(this);
						gameAssets.clickSound.play();
						gameAssets.tileHighlights[this.index].setVisible(false);
						gate.setBusy(true);
						// The touched tile and its up, down, left and right neighbours flip on a
						// 4-column grid, and neighbours past an edge are skipped. For index 4,
						// tiles 0, 8 and 5 flip with it but not 3, because 4 % 4 == 0 marks the
						// left column.
						final int rowColumns = 4;
						// Only this flip gets a completion dispatcher; the neighbour flips pass
						// null.
						gameAssets.flipTile(this.index, new ActionDispatcher(gameAssets, 18));
						if (this.index - rowColumns >= 0)
							gameAssets.flipTile(this.index - rowColumns, null);
						if (this.index + rowColumns < gameAssets.litStates.length)
							gameAssets.flipTile(this.index + rowColumns, null);
						if (this.index % rowColumns != 0)
							gameAssets.flipTile(this.index - 1, null);
						if (this.index % rowColumns != 3)
							gameAssets.flipTile(this.index + 1, null);
						gameAssets.animateTiles();
					}
				}
				else
					gameAssets.tileHighlights[this.index].setVisible(false);
			break;
		}
		case 5:
		{
			final BookmarkTabController tabController = (BookmarkTabController) this.owner;
			// Hidden tabs, the tab already selected, and any touch while the book scene's input
			// lock is set are ignored.
			if (this.visible && !BookScene.instance.inputLocked.get() && tabController.selectedIndex != this.index)
				if (pSceneTouchEvent.isActionDown())
				{
					int tileIndex;
					// A press shows the category's selected tile, taken from the enemy categories
					// for book type 0 and from the recipe categories for any other type. A release
					// inside selects the category, and a drag-off or cancel returns to the idle
					// tile.
					switch (tabController.bookType)
					{
					case 0:
		                tileIndex = BookmarkTabController.getEnemyBookmarkCategory(this.index).getSelectedTileIndex();
		                break;
					default:
		                tileIndex = BookmarkTabController.getRecipeBookmarkCategory(this.index).getSelectedTileIndex();
		                break;
					}
					this.currentTileIndex = tileIndex;
				}
				else if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside())
				{
					if (pSceneTouchEvent.isActionUp())
						tabController.selectCategory(this.index, true);
				}
				else
					this.currentTileIndex = tabController.getIdleTileIndex(this.index);
			break;
		}
		case 6:
		{
			final LiquidPuzzleGameAssets gameAssets = (LiquidPuzzleGameAssets) this.owner;
			final MiniGameController gate = gameAssets.parameters;
			if (!gate.busy)
				if (pSceneTouchEvent.isActionDown())
				{
					// Even pour buttons use tile 0 when idle and 1 when pressed; odd ones use 2
					// and 3.
					this.currentTileIndex = this.index % 2 == 0 ? 1 : 3;
				}
				else if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside())
				{
					if (pSceneTouchEvent.isActionUp())
					{
						gate.setLastTouched(this);
						this.currentTileIndex = this.index % 2 == 0 ? 0 : 2;
						int srcTank = Integer.MIN_VALUE;
						int destTank = Integer.MIN_VALUE;
						// Each button index names a pair of the three tanks, and the six cases
						// cover every ordered pair of distinct tanks.
						switch (this.index)
						{
						case 0:
							srcTank = 0;
							destTank = 1;
		                    break;
						case 1:
							srcTank = 1;
							destTank = 0;
		                    break;
						case 2:
							srcTank = 1;
							destTank = 2;
		                    break;
						case 3:
							srcTank = 2;
							destTank = 1;
		                    break;
						case 4:
							srcTank = 2;
							destTank = 0;
		                    break;
						case 5:
							srcTank = 0;
							destTank = 2;
		                    break;
						}
						// Content moves from the tank in destTank into the tank in srcTank, which
						// holds at most moveCounts[srcTank]. The move fails with the FAIL sound
						// when destTank is empty or srcTank is already at its limit.
						final int destinationAmount = DrataTiaParameter.instance.liquidPuzzleGameContentList[destTank];
						if (destinationAmount > 0)
						{
							final int sourceStartingAmount = DrataTiaParameter.instance.liquidPuzzleGameContentList[srcTank];
							if (sourceStartingAmount < DrataTiaParameter.moveCounts[srcTank])
							{
								// This is the amount left in destTank once srcTank fills. With
								// destTank 5, srcTank 2 and a limit of 4 it is 3, so the tanks
								// become 3 and 4. With destTank 1 it is -1, so destTank empties to
								// 0 and srcTank holds 3.
								final int sourceResidual = destinationAmount + sourceStartingAmount - DrataTiaParameter.moveCounts[srcTank];
								if (sourceResidual > 0)
								{
									DrataTiaParameter.instance.liquidPuzzleGameContentList[destTank] = sourceResidual;
									DrataTiaParameter.instance.liquidPuzzleGameContentList[srcTank] = DrataTiaParameter.moveCounts[srcTank];
								}
								else
								{
									DrataTiaParameter.instance.liquidPuzzleGameContentList[destTank] = 0;
									DrataTiaParameter.instance.liquidPuzzleGameContentList[srcTank] = destinationAmount + sourceStartingAmount;
								}
								gate.setBusy(true);
								// Both tanks animate from their old amounts to their new ones.
								// Only the second pour carries the dispatcher, and the early
								// return skips the FAIL sound.
								gameAssets.pourLiquid(destTank, destinationAmount, DrataTiaParameter.instance.liquidPuzzleGameContentList[destTank], true, null);
								gameAssets.pourLiquid(srcTank, sourceStartingAmount, DrataTiaParameter.instance.liquidPuzzleGameContentList[srcTank], false,
										new ActionDispatcher(gameAssets, 22));
								CommonAssets.getEffect(CommonEffectType.CLICK).play();
								return true;
							}
						}
						CommonAssets.getEffect(CommonEffectType.FAIL).play();
					}
				}
				else
					this.currentTileIndex = this.index % 2 == 0 ? 0 : 2;
			break;
		}
		default:
		{
			final StatUpgradePanel lv9_panel = (StatUpgradePanel) this.owner;
			// Stat buttons react only while InputGuard is not blocking and upgrade points remain.
			if (!InputGuard.isBlocked() && GeneralParameter.current.upgradePointLeft > 0)
				if (pSceneTouchEvent.isActionDown())
					this.currentTileIndex = 1;
				else if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside())
				{
					if (pSceneTouchEvent.isActionUp())
					{
						this.currentTileIndex = 0;
						// Centre of the button in layer terms: the panel origin plus the button
						// position plus half its size.
						InventoryScene.instance.inventoryLayer.showTouchEffect(0.4F, lv9_panel.panel.x + this.x + this.width / 2f, lv9_panel.panel.y
								+ this.y + this.height / 2f);
						CommonAssets.getEffect(CommonEffectType.CLICK).play();
						// A false result from incrementStat plays FAIL and shows the failure
						// message; the panel is refreshed either way.
						if (!lv9_panel.stats[this.index].incrementStat())
						{
							CommonAssets.getEffect(CommonEffectType.FAIL).play();
							InventoryScene.instance.inventoryLayer.showMessage(GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.inv_stat_increase_stat_fail), null);
						}
						lv9_panel.refresh();
					}
				}
				else
					this.currentTileIndex = 0;
			break;
		}
		}
		// Every touch is consumed, whether it was handled or ignored.
		return true;
	}
}
