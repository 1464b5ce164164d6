/*
 * Handles the two buttons of the decor change screen, chosen by mode: mode 0 equips the
 * highlighted decor type, and any other mode opens the decor info dialog, which compares the
 * current store attributes with the pending ones. Both paths first clamp the owner panel's
 * inventory container to the button sprite, move the drawer toward the sprite's centre and play
 * the click sound. They then read and write the shared singletons DrawerParameter.instance and
 * EventParameter.instance. The equip path stages counter changes into EventParameter's
 * nextStoreLayout, which the info path later reads. Pressed state is handed to the drawer's busy
 * flag, and enabled state to the drawer screen's interactive check.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.LayoutPatronGroup;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import doll.ui.DecorInfoDialog;
import doll.ui.StandSlot;
import entity.Entity;
import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;

import java.util.ArrayList;

public final class DecorButton extends AbstractButton
{
	/**
	 * Panel whose inventory container, slot items and info dialog both click paths use.
	 */
	public final DecorChangePanel2 owner4;

	public DecorButton(final DecorChangePanel2 owner4, TiledTextureRegion texture, Scene scene, SceneContext res, final int mode)
	{
		// Mode 1 passes 160 as the first position value and any other mode passes 16, so the two
		// buttons sit apart at the same 250.
		super(mode == 1 ? 160f : 16f, 250f, texture, scene, res);
		this.mode = mode;
		this.owner4 = owner4;
	}

	/**
	 * 0 selects the equip behaviour; any other value selects the info dialog behaviour.
	 */
	public final int mode;

	@Override
	public final boolean isEnabled()
	{
		// Both branches ask the drawer screen whether it is interactive, so mode makes no
		// difference here.
		switch(mode)
		{
			case 0:
				return DrawerScreen.isInteractive();

			default:
				return DrawerScreen.isInteractive();
		}
	}

	@Override
	public final void onButtonClick(CommonButtonType buttonType)
	{
		switch(mode)
		{
			case 0:
			{
				// A disabled click plays no sound and changes nothing.
				if(buttonType == CommonButtonType.DISABLED)
				{
					break;
				}

				DecorChangePanel2 owner3 = owner4;
				owner3.inventoryContainer.clampPosition(sprite.x, sprite.y);

				DrawerScene owner2 = DrawerScene.instance;
				DrawerController owner0 = owner2.drawer;
				float[] offsets = Entity.offsets;
				// The target is the sprite's centre: the shared entity offsets plus half the
				// sprite's width and height, passed with a factor of 0.5f.
				owner0.applyOffset(0.5f, offsets[0] + sprite.getWidth() / 2, offsets[1] + sprite.getHeight() / 2);

				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				switch(buttonType)
				{
					case EQUIP:
					{
						StandType decorType = null;

						// The highlighted index can be Integer.MIN_VALUE when nothing is
						// highlighted, or can run past the end of a reloaded list, so both bounds
						// are checked before indexing.
						int highlightedIndex = DrawerParameter.instance.highlightedDecorTypeIndex;
						if(highlightedIndex >= 0)
						{
							if(highlightedIndex < DrawerParameter.instance.decorTypeList.length)
							{
								decorType = DrawerParameter.instance.decorTypeList[highlightedIndex];
							}
						}

						if(decorType != null)
						{
							// Counter decor is staged for one layout cell in nextStoreLayout
							// instead of being equipped outright; other categories are equipped at
							// once.
							if(decorType.getDecorCategoryType() == StandType.DecorCategoryType.COUNTER)
							{
								int layoutIndex = DrawerParameter.instance.highlightedStandLayoutIndex;
								// The tile variant is the layout index divided by 6, so layout
								// index 14 gives variant 2.
								int tileIndex = layoutIndex / 6;
								EventParameter.instance.nextStoreLayout[layoutIndex] = decorType.getTileIndex(tileIndex);

								DrawerParameter.instance.highlightedStandLayoutIndex = DrawerParameter.instance.highlightedStandLayoutIndex;
								// Slots redraw their highlight so the staged tile shows.
								for(StandSlot slot : owner3.slotItems)
								{
									slot.refreshHighlight();
								}

								// true also reloads the decor list and re-picks and scrolls to the
								// highlight; false only redoes slot state and fill sprites.
								DrawerScene.instance.decorChangePanel.rebuildSlots(true);
							}
							else
							{
								decorType.setEquipped();
								DrawerScene.instance.decorChangePanel.rebuildSlots(false);
							}

							owner3.setHighlightedDecor(DrawerParameter.instance.highlightedDecorTypeIndex);
							// An already equipped type gets a fixed message; otherwise one of the
							// randomly numbered equip lines is shown.
							if(decorType.isCurrentlyEquipped())
							{
								DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_change_equip_exist);
							}
							else
							{
								// randomInt(1, 3) picks the suffix of a string resource name that
								// is looked up by name at run time.
								DrawerScene.instance.drawer.setLabel(GameHelper.getStringByName("drawer_dialog_decor_change_equip" + CommonUtils.randomInt(1, 3)));
							}
						}
						break;
					}
					default:
						break;
				}
				break;
			}
			default:
			{
				// This path checks the button's own type field, not the click argument.
				if(this.buttonType == CommonButtonType.DISABLED)
				{
					break;
				}

				DecorChangePanel2 owner3 = owner4;
				owner3.inventoryContainer.clampPosition(sprite.x, sprite.y);

				DrawerScene owner2 = DrawerScene.instance;
				DrawerController owner0 = owner2.drawer;
				float[] offsets = Entity.offsets;
				owner0.applyOffset(0.5f, offsets[0] + sprite.getWidth() * 0.5f, offsets[1] + sprite.getHeight() * 0.5f);

				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				DecorInfoDialog standCursor = owner3.standCursor;

				// The dialog is shown first and its icons and patron list are filled afterwards.
				standCursor.show(600.0f, 360.0f, false);

				EventParameter data = EventParameter.instance;

				// current
				int[] calcData = StageParameter.calculateStoreAttributes(data.storeLayout, data.currCarpetType, data.currFloorType, data.currMiscDecorType);
				// next
				int[] nextCalc = StageParameter.calculateStoreAttributes(data.nextStoreLayout, data.nextCarpetType != null ? data.nextCarpetType : data.currCarpetType, data.nextFloorType != null ? data.nextFloorType : data.currFloorType, data.nextMiscDecorType != null ? data.nextMiscDecorType : data.currMiscDecorType);
				// The star icon is placed from the current attributes and the glow icon from the
				// pending ones, so the dialog shows before and after.
				DecorInfoDialog.positionIcon(calcData, standCursor.starIcon);
				DecorInfoDialog.positionIcon(nextCalc, standCursor.glowIcon);

				LayoutPatronGroup scrollArea = standCursor.scrollArea;

				// Collects every patron type with a positive chance under the pending attributes;
				// the raw list holds ActorPatronType values.
				ArrayList patronTypeList = new ArrayList();
				for(ActorPatronType patronType0 : ActorPatronType.values())
				{
					if(patronType0.getActorTypePatronChance(nextCalc) > 0)
					{
						patronTypeList.add(patronType0);
					}
				}
				scrollArea.layoutPatrons(patronTypeList);
				break;
			}
		}
	}

	@Override
	public final void setPressed(boolean isPressed)
	{
		// Pressing marks the drawer busy and releasing clears it, whatever the mode.
		switch(mode)
		{
			case 0:
				DrawerScene.instance.drawer.setBusy(isPressed);
				break;

			default:
				DrawerScene.instance.drawer.setBusy(isPressed);
				break;
		}
	}
}
