/*
 * Handles clicks on an inventory action button. Variant 0 acts on the button type passed in:
 * travel and select checks on time slot and portal counter, equip and unequip, reading, transfers
 * to and from stash, bookshelf, chest or shop, use and basket. Every other variant is a discard
 * button. Both paths work through InventoryParameter's highlighted slot index and
 * GeneralParameter's item list, so that index must name the slot being acted on before a click
 * arrives. The inventory layer is marked busy during the work, and paths that open the amount
 * dialog or change scene return with it still set.
 */
package app.callbacks2;

import app.book.BookScene;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import entity.Entity;
import input.InputGuard;
import app.inventory.InventoryScene;
import scene.SceneContext;
import scene.Scene;
import stagemap.StageMapScene;
import geometry.TiledTextureRegion;

public final class InventoryButtonHandler extends AbstractButton {
/**
 * Chooses the behaviour: 0 gives the action button, any other value the discard button; the
 * constructor also uses it for the x position.
 */
public final int variant;

	public final InventoryGridScreen inventoryScreen;

	public InventoryButtonHandler(InventoryGridScreen paramInventoryScreen, TiledTextureRegion paramTiledTextureRegion, Scene paramScene, SceneContext paramSceneContext, int variant) {
		// Variant 1 is placed at x 160 and every other variant at x 16, all at y 250.
		super(variant == 1 ? 160.0F : 16.0F, 250.0F, paramTiledTextureRegion, paramScene, paramSceneContext);
		this.variant = variant;
		this.inventoryScreen = paramInventoryScreen;
	}

	@Override
	public final boolean isEnabled() {
		// Reports InputGuard's lock state for every variant.
		switch(variant) {
		case 0:
			return InputGuard.isLocked();
		default:
			return InputGuard.isLocked();
		}
	}

	@Override
	public final void onButtonClick(CommonButtonType paramCommonButton$CommonButtonType) {
		switch(variant) {
		case 0:
			// A DISABLED type ignores the click entirely: no sound, no effect and no busy flag.
			if (paramCommonButton$CommonButtonType != CommonButtonType.DISABLED) {
				((entity.Entity) this.sprite.getParent()).i0(this.sprite.x, this.sprite.y);
				// READ gets only the click sound, not the touch effect.
				if (paramCommonButton$CommonButtonType != CommonButtonType.READ) {
					InventoryScene.instance.inventoryLayer.showTouchEffect(0.5F, this.sprite.getWidth() / 2.0F + Entity.COORDINATES_TMP[0], this.sprite.getHeight() / 2.0F + Entity.COORDINATES_TMP[1]);
				}
				CommonAssets.getEffect(CommonEffectType.CLICK).play();
				// Cases that end in break clear this flag at the bottom of the method; cases that
				// return leave it set.
				InventoryScene.instance.inventoryLayer.setBusy(true);
				switch (paramCommonButton$CommonButtonType) {
				case SELECT:
				case TRAVEL:
					// From the dungeon map, a stage with no dungeon selected runs the dungeon
					// exit. A dungeon chosen at dusk is refused with dialog 2 and the scene stays
					// open.
					if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.DUNGEON_MAPSELECT) {
						if (InventoryParameter.instance.selectedDungeonType == null) {
							if (InventoryParameter.instance.selectedStageType != null) {
								GeneralParameter.current.onDungeonExit(true);
							}
						} else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
							InventoryScene.instance.inventoryLayer.showMessage(StageParameter.getInvMapDialogResId(2));
							InventoryScene.instance.inventoryLayer.setBusy(false);
							return;
						}
					} else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_MAPSELECT) {
						// Choosing a dungeon from the stage map is refused at night with dialog 1.
						// Once portalCounter reaches 2 it is also refused at dusk, and otherwise
						// the time slot advances.
						if (InventoryParameter.instance.selectedDungeonType != null) {
							if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
								InventoryScene.instance.inventoryLayer.showMessage(StageParameter.getInvMapDialogResId(1));
								InventoryScene.instance.inventoryLayer.setBusy(false);
								return;
							}
							if (GeneralParameter.current.portalCounter >= 2) {
								if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
									InventoryScene.instance.inventoryLayer.showMessage(StageParameter.getInvMapDialogResId(2));
									InventoryScene.instance.inventoryLayer.setBusy(false);
									return;
								}
								GeneralParameter.current.advanceTimeSlot();
							}
						} else if (InventoryParameter.instance.selectedStageType != null) {
							GeneralParameter.current.onDungeonExit(true);
							if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
								GeneralParameter.current.advanceTimeSlot();
							} else if (GeneralParameter.current.portalCounter < 4 || GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
								GeneralParameter.current.portalCounter += 1;
							} else if (InventoryParameter.instance.selectedStageType != StageType.TOWN) {
								InventoryScene.instance.inventoryLayer.showMessage(StageParameter.getInvMapDialogResId(0));
								InventoryScene.instance.inventoryLayer.setBusy(false);
								return;
							}
						}
					}
					// Every travel that is not refused ends here, leaving the inventory for the
					// stored return scene.
					InventoryScene.instance.restoreReturnScene();
					return;
				case EQUIP: {
					// Categories other than the five listed leave this null, and the null is
					// passed on to updateEquippedSlot.
					EquippedType equippedType1 = null;
					switch(GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.highlightedInventorySlotIndex).getInventoryCategory()) {
					case WEAPON:
						equippedType1 = EquippedType.BASIC_WEAPON;
						break;
					case ARMOR:
						equippedType1 = EquippedType.ARMOR;
						break;
					case BOOTS:
						equippedType1 = EquippedType.BOOTS;
						break;
					case ACCESSORY:
						equippedType1 = EquippedType.ACCESSORY_1;
						break;
					case DOLL:
						equippedType1 = EquippedType.DOLL;
						break;
					}
					if (equippedType1 == EquippedType.ACCESSORY_1) {
						EquippedType equippedType2;
						// A second accessory goes into ACCESSORY_2 while that slot is empty;
						// otherwise it takes ACCESSORY_1.
						if (InventoryParameter.getEquippedItem(EquippedType.ACCESSORY_2) == null) {
							equippedType2 = EquippedType.ACCESSORY_2;
						} else {
							equippedType2 = equippedType1;
						}
						int i;
						int j;
						// j ends as the slot to equip, or Integer.MIN_VALUE when a stack cannot be
						// split because no slot is null.
						if (GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.highlightedInventorySlotIndex).getAmount() > 1) {
							// Split one item off the stack into the first free slot
							j = Integer.MIN_VALUE;
							for (i = 0; i < GeneralParameter.current.inventoryItems.size() && j == Integer.MIN_VALUE; i+=1) {
								if (GeneralParameter.current.inventoryItems.get(i) == null) {
									j = i;
								}
							}
							if (j != Integer.MIN_VALUE) {
								InventoryItem localInventoryItem = GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.highlightedInventorySlotIndex);
								// The copy keeps type and quality with amount 1, and the source
								// stack then loses one, so a stack of 3 leaves 2 in place and 1
								// equipped.
								InventoryParameter.addItemToList(new InventoryItem(localInventoryItem.getInventoryType(), localInventoryItem.getQuality(), 1), j, GeneralParameter.current.inventoryItems, GeneralParameter.current.inventoryItems.size());
								localInventoryItem.consumeAmount(1);
							} else {
								j = Integer.MIN_VALUE;
							}
						} else {
							// A single item is equipped where it lies, with no free slot needed.
							j = InventoryParameter.instance.highlightedInventorySlotIndex;
						}
						if (j != Integer.MIN_VALUE) {
							InventoryParameter.updateEquippedSlot(j, equippedType2);
						}
						if (j == Integer.MIN_VALUE) {
							// Only the split case can fail, so the message always names a full
							// sack.
							CommonAssets.getEffect(CommonEffectType.FAIL).play();
							InventoryScene.instance.inventoryLayer.dialogBox.showText(GameContext.getString(R.string.inv_dialog_unable_to_equip_full_sack), null);
						} else {
							InventoryScene.instance.sackTab.selectSlot(j);
							// Scroll the camera so the row of the highlighted slot stays visible
							if (InventoryParameter.instance.highlightedInventorySlotIndex != Integer.MIN_VALUE) {
								float centerY = GameContext.instance.getCamera().getCenterY();
								// Rows hold 6 slots of 81 units below an 80-unit header, scaled;
								// slot 12 gives row 2, so rowTop = (2 * 81 + 80) * scale = 242 *
								// scale.
								float rowTop = (InventoryParameter.instance.highlightedInventorySlotIndex / 6 * 81.0F + 80.0F) * CommonUtils.scale;
								float rowBottom = CommonUtils.scale * 81.0F + rowTop;
								float offset = centerY - rowTop;
								// With scale 1, screen height 800 and centre Y 700, a row whose
								// top is 242 gives offset 458. That exceeds 400 - 80 = 320, so the
								// centre moves to 242. The second test moves the centre to the row
								// top in the same way when the row's bottom falls below the lower
								// margin.
								if (offset > CommonUtils.screenHeight * 0.5F - CommonUtils.scale * 80.0F) {
									GameContext.instance.getCamera().offsetCenter(0.0F, -offset);
								} else if (rowBottom - centerY > CommonUtils.screenHeight * 0.5F - CommonUtils.scale * 62.0F) {
									GameContext.instance.getCamera().offsetCenter(0.0F, rowTop - centerY);
								}
							}
							InventoryScene.instance.inventoryLayer.sackTab.moveHighlight(InventoryParameter.instance.highlightedInventorySlotIndex);
						}
					} else {
						// Non-accessory items replace whatever sits in their single equip slot,
						// with no stack splitting.
						InventoryParameter.updateEquippedSlot(InventoryParameter.instance.highlightedInventorySlotIndex, equippedType1);
					}
					// Stats are recomputed after every equip or unequip. The flag is true only
					// when the inventory will return to a stage.
					GeneralParameter.current.refreshVitals(InventoryParameter.instance.sceneToReturn == SceneType.STAGE);
					InventoryScene.instance.sackTab.refreshSlots();
					this.inventoryScreen.showItemDetails(InventoryParameter.instance.highlightedInventorySlotIndex, true);
					break;
				}
				case UNEQUIP:
					GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.highlightedInventorySlotIndex).setEquippedType(null);
					GeneralParameter.current.refreshVitals(InventoryParameter.instance.sceneToReturn == SceneType.STAGE);
					InventoryScene.instance.sackTab.refreshSlot(InventoryParameter.instance.highlightedInventorySlotIndex);
					this.inventoryScreen.showItemDetails(InventoryParameter.instance.highlightedInventorySlotIndex, true);
					break;
				case READ: {
					// READ indexes the active item list, not the sack list used by EQUIP and
					// UNEQUIP.
					InventoryItem item = InventoryParameter.instance.getActiveItems().get(InventoryParameter.instance.highlightedInventorySlotIndex);
					if (item != null && item.getInventoryType().getStageTypeAssociation() != null) {
						StageType stageTypeAssociation = item.getInventoryType().getStageTypeAssociation();
						// The camera's centre Y is saved to InventoryParameter before the
						// description overlay and tabs close for the scene switch.
						InventoryParameter.instance.cameraCenterY = GameContext.instance.getCamera().getCenterY();
						InventoryScene.instance.inventoryLayer.descriptionPanel.overlay.close();
						InventoryScene.instance.inventoryLayer.closeAllTabs(false);
						// The inventory's layer stops being the camera's HUD while the map shows (its return button lies under the map's).
						InventoryScene.instance.inventoryLayer.setTouchEnabled(false);
						// Items tied to a stage open that stage's map; all others open the book
						// matching the item's type. Both pass INVENTORY as the scene to go back
						// to.
						StageMapScene.show(stageTypeAssociation, SceneType.INVENTORY);
					} else {
						InventoryParameter.instance.cameraCenterY = GameContext.instance.getCamera().getCenterY();
						InventoryScene.instance.inventoryLayer.descriptionPanel.overlay.close();
						InventoryScene.instance.inventoryLayer.closeAllTabs(false);
						BookScene.show(SceneType.INVENTORY, BookType.getBookType(InventoryParameter.instance.getActiveItems().get(InventoryParameter.instance.highlightedInventorySlotIndex).getInventoryType()));
					}
					break;
				}
				case TAKE:
				case PLACE:
				case SELL:
				case BUY: {
					// getMaxUseAmount(false) selects the path: -1 shows the full-sack message; 0
					// shows a message chosen by caller and button, plays the fail sound and sets
					// actionFailed; 1 acts at once; any larger count opens the amount dialog with
					// that count.
					int i = InventoryParameter.instance.getMaxUseAmount(false);
					InventoryScene.instance.inventoryLayer.descriptionPanel.overlay.close();
					if (i != -1) {
						if (i != 0) {
							if (i == 1) {
								this.inventoryScreen.performAction(paramCommonButton$CommonButtonType, 1);
							} else {
								inventoryScreen.amountDialog.amount = i;
								inventoryScreen.amountDialog.discardMode = false;
								inventoryScreen.amountDialog.show(400.0F, 250.0F, false);
								return;
							}
						} else {
								// BUY is checked first, so a shop purchase always reports missing
								// gold whatever the caller. Combinations not listed show no
								// message but still fail.
								if (paramCommonButton$CommonButtonType == CommonButtonType.BUY) {
									InventoryScene.instance.inventoryLayer.showMessage(InventoryParameter.notEnoughGoldMessage, null);
								} else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_OPENSTASH
								&& paramCommonButton$CommonButtonType == CommonButtonType.PLACE) {
									InventoryScene.instance.inventoryLayer.showMessage(R.string.inv_dialog_full_stash);
								} else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_OPENSTASH
								&& paramCommonButton$CommonButtonType == CommonButtonType.TAKE) {
									InventoryScene.instance.inventoryLayer.showMessage(R.string.inv_dialog_full_sack);
								} else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_OPENBOOKSHELF
								&& paramCommonButton$CommonButtonType == CommonButtonType.PLACE) {
									InventoryScene.instance.inventoryLayer.showMessage(R.string.inv_dialog_full_bookshelf);
								} else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_OPENBOOKSHELF
								&& paramCommonButton$CommonButtonType == CommonButtonType.TAKE) {
									InventoryScene.instance.inventoryLayer.showMessage(R.string.inv_dialog_full_sack);
								} else if (InventoryParameter.instance.inventoryCallerType == InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST
								&& paramCommonButton$CommonButtonType == CommonButtonType.TAKE) {
									InventoryScene.instance.inventoryLayer.showMessage(R.string.inv_dialog_full_sack);
								}
								CommonAssets.getEffect(CommonEffectType.FAIL).play();
								inventoryScreen.actionFailed = true;
							}
					} else {
						// The -1 result shows its message without the fail sound or the
						// actionFailed flag.
						InventoryScene.instance.inventoryLayer.showMessage(R.string.inv_dialog_full_sack);
					}
					break;
				}
				case USE: {
					int i = InventoryParameter.instance.getMaxUseAmount(false);
					InventoryScene.instance.inventoryLayer.descriptionPanel.overlay.close();
					// Here only 0 counts as failure; 1 acts directly and every other value opens
					// the amount dialog.
					if (i != 0) {
						if (i == 1) {
							this.inventoryScreen.performAction(paramCommonButton$CommonButtonType, 1);
						} else {
							inventoryScreen.amountDialog.amount = i;
							inventoryScreen.amountDialog.discardMode = false;
							inventoryScreen.amountDialog.show(400.0F, 250.0F, false);
							return;
						}
					} else {
							CommonAssets.getEffect(CommonEffectType.FAIL).play();
							inventoryScreen.actionFailed = true;
					}
					break;
				}
				case BASKET:
						// Basket actions always move one item, with no maximum checked.
						this.inventoryScreen.performAction(paramCommonButton$CommonButtonType, 1);
					break;
				default:
					return;
				}
				InventoryScene.instance.inventoryLayer.setBusy(false);
			}
			break;
		default:
			// The discard variant tests the button's own type field, not the type passed in.
			if (this.buttonType != CommonButtonType.DISABLED) {
				((entity.Entity) this.sprite.getParent()).i0(this.sprite.x, this.sprite.y);
				InventoryScene.instance.inventoryLayer.showTouchEffect(0.5F, this.sprite.getWidth() * 0.5F + Entity.COORDINATES_TMP[0], this.sprite.getHeight() * 0.5F + Entity.COORDINATES_TMP[1]);
				CommonAssets.getEffect(CommonEffectType.CLICK).play();
				// getMaxUseAmount(true) gives the discardable count: 1 discards at once, inside
				// its own busy bracket. Any other value above Integer.MIN_VALUE opens the dialog
				// in discard mode, and Integer.MIN_VALUE does nothing after the click sound.
				int i = InventoryParameter.instance.getMaxUseAmount(true);
				if (i == 1) {
					InventoryScene.instance.inventoryLayer.setBusy(true);
					this.inventoryScreen.discard(1);
					InventoryScene.instance.inventoryLayer.setBusy(false);
				} else if (i > Integer.MIN_VALUE) {
					this.inventoryScreen.amountDialog.amount = i;
					this.inventoryScreen.amountDialog.discardMode = true;
					this.inventoryScreen.amountDialog.show(400.0F, 250.0F, false);
				}
			}
			break;
		}
	}

	@Override
	public final void setPressed(boolean paramBoolean) {
		// Mirrors the press state onto the layer's busy flag for every variant, so a held button
		// blocks the layer until release.
		switch(variant) {
		case 0:
			InventoryScene.instance.inventoryLayer.setBusy(paramBoolean);
			break;
		default:
			InventoryScene.instance.inventoryLayer.setBusy(paramBoolean);
			break;
		}
	}
}
