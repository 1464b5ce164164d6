/*
 * Runs the two buttons of the decor build panel: mode 0 confirms building the highlighted decor,
 * and any other mode flips the panel's info tab between requirements and stats. A build click
 * reads the highlighted index and decor list from the shared DrawerParameter singleton, then
 * checks gold and inventory. On success it stores the chosen StandType and leaves the drawer
 * through DrawerScene. A failed check writes a message to the drawer's counter text, picked by
 * which stage opened the drawer. Pressed state goes to the drawer's busy flag, and the enabled
 * state comes from DrawerScreen.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

public final class DecorBuildButton extends AbstractButton {
    /**
     * Owning panel, used for its pane, for the build button's current type and for tab switching.
     */
    public final DecorBuildPanel panel;
    // 0: build button, any other value: requirements/stats tab button
    public final int mode;

    public DecorBuildButton(final DecorBuildPanel panel, final geometry.TiledTextureRegion pTexture, final scene.Scene pScene, final scene.SceneContext pSceneContext, final int mode) {
        // Mode 1 sits at x 160 and every other mode, including 0, at x 16, both at y 250, so the
        // two buttons stand side by side.
        super(mode == 1 ? 160f : 16f, 250f, pTexture, pScene, pSceneContext);

        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onButtonClick(final CommonButtonType buttonType) {
        switch (this.mode) {
            case 0: {
                // The disabled test here uses the type passed in, not this button's own field.
                if (buttonType == CommonButtonType.DISABLED) {
                    return;
                }

                final DecorBuildPanel panel = this.panel;
                // Pane, drawer offset and click sound run before any check, so a click plays
                // feedback even when the build is refused.
                panel.pane.i0(this.sprite.x, this.sprite.y);
                DrawerScene.instance.drawer.applyOffset(0.5f, this.sprite.getWidth() / 2 + entity.Entity.O[0], this.sprite.getHeight() / 2 + entity.Entity.O[1]);
                CommonAssets.getEffect(CommonEffectType.CLICK).play();

                // selectDecorType sets the build button's type to null when nothing is selected,
                // so this test makes such clicks do nothing further.
                if (panel.buildButton.buttonType == CommonButtonType.BUILD) {
                    final DrawerParameter drawerParameter = DrawerParameter.instance;
                    final int highlightedIndex = drawerParameter.highlightedDecorTypeIndex;
                    // The bounds test turns the Integer.MIN_VALUE "no selection" value written by
                    // selectDecorType into a null decor.
                    final StandType selectedDecor = highlightedIndex >= 0 && highlightedIndex < drawerParameter.decorTypeList.length ? drawerParameter.decorTypeList[highlightedIndex] : null;
                    // Gold is compared with the requirement price and nothing is spent here; for
                    // example 90 gold against a price of 100 gives the no-gold message. Only the
                    // lumber and wife caller types produce a message, and other callers get none.
                    if (selectedDecor != null) {
                        // 1. Check if gold is enough!
                        if (GeneralParameter.instance.getGoldAmount() < selectedDecor.getRequirementPrice()) {
                            // 1.a. Not enough gold!
                            if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD) {
                                DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_build_lumber_no_gold);
                            } else if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_WIFE_DECORBUILD) {
                                DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_build_wife_no_gold);
                            }
                        } else {
                            // 2. Enough gold...
                            // 2.1. Check if the required items are enough!
                            boolean enoughMaterials = true;
                            final InventoryItem[] requirementItemList = selectedDecor.getRequirementInventoryItemList();
                            for (int i = 1; i < selectedDecor.getRequirementInventoryItemList().length && enoughMaterials; ++i) {
                                // The loop condition also tests enoughMaterials, so scanning stops
                                // at the first item whose counted amount is below its required
                                // amount.
                                if (InventoryParameter.countItems(requirementItemList[i].getInventoryType(), requirementItemList[i].getQuality(), Integer.MIN_VALUE) < requirementItemList[i].getAmount()) {
                                    enoughMaterials = false;
                                }
                            }
                            // On success the decor is written to DrawerParameter.selectedStandType
                            // before returnFromDrawer runs, so the value is in place when the
                            // drawer is left.
                            if (!enoughMaterials) {
                                // 2.1.a. Not enough materials!
                                if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD) {
                                    DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_build_lumber_no_material);
                                } else if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_WIFE_DECORBUILD) {
                                    DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_build_wife_no_material);
                                }
                            } else {
                                // 2.1.b. Enough materials!
                                DrawerParameter.instance.selectedStandType = selectedDecor;
                                // 3. EXIT RESULTS
                                DrawerScene.instance.returnFromDrawer();
                            }
                        }
                    }
                }
                break;
            }
            // Default falls into the case 1 body, so any mode other than 0 acts as the tab button.
            default:
            case 1: {
                // Being disabled here only skips the click feedback; the tab still changes below.
                if (this.buttonType != CommonButtonType.DISABLED) {
                    this.panel.pane.i0(this.sprite.x, this.sprite.y);
                    DrawerScene.instance.drawer.applyOffset(0.5f, this.sprite.getWidth() * 0.5f + entity.Entity.O[0], this.sprite.getHeight() * 0.5f + entity.Entity.O[1]);
                    CommonAssets.getEffect(CommonEffectType.CLICK).play();
                }

                // The clicked button's current type decides which tab is shown, and onTabChanged
                // relabels this button for the next press.
                this.panel.onTabChanged(buttonType);
                break;
            }
        }
    }

    @Override
    public final void setPressed(final boolean pressed) {
        // Every mode behaves the same: holding the button marks the drawer busy, and releasing it
        // clears that.
        switch (this.mode) {
            case 0:
            case 1:
            default:
                DrawerScene.instance.drawer.setBusy(pressed);
                break;
        }
    }

    @Override
    public final boolean isEnabled() {
        switch (this.mode) {
            case 0:
            case 1:
            default:
                // Availability comes entirely from DrawerScreen, whatever the mode.
                return DrawerScreen.isDrawerAvailable();
        }
    }

}
