/*
 * Builds the garden's item menu, a column of four item buttons (seed, special seed, water, flour)
 * plus a close control, and moves a highlight frame onto whichever button is selected. The
 * constructor totals the saved inventory per item type, sets up each button with its count, and
 * lays the column out around the water button. onDefeat shows the controls and registers their
 * touch areas, onHit hides them, and updateLayout unregisters and releases them. Every selection
 * is bracketed by setSelected(true) and setSelected(false), which lock and then free the garden
 * scene's plot input.
 */
package app.garden;

import com.torrono.beyondcode.brinolin.common.AbstractBattleSprite;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.garden.PlantButtonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import app.touch.TouchControl;
import app.zalnoBex.ActorStepCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GardenPlantMenu extends AbstractBattleSprite {

    /**
     * The four inventory types the menu counts and shows, one per item button; the constructor
     * compares each stack's type against these with equals.
     */
    public static final InventoryType plantSeedType = InventoryType.ITEM_IN_PlantSeed;

    public static final InventoryType plantSeedSpecialType = InventoryType.ITEM_IN_PlantSeedSpecial;

    public static final InventoryType freshWaterType = InventoryType.ITEM_DR_FreshWater;

    public static final InventoryType flourType      = InventoryType.ITEM_IN_Flour;

    public final GardenScene scene;

    public GardenPlantButton seedButton;
    public GardenPlantButton specialSeedButton;

    public final GardenPlantButton waterButton;
    public GardenPlantButton flourButton;

    public TouchControl closeButton;

    /**
     * Totals summed once in the constructor from the saved inventory; no method in this class
     * changes them afterwards.
     */
    public int plantSeedCount = 0;
    public int plantSeedSpecialCount = 0;
    public int freshWaterCount = 0;
    public int flourCount = 0;

    /**
     * Distance from the top of the seed button to the bottom of the close button plus 20; the
     * scene passes it to jumpTo when placing the menu.
     */
    public final float menuHeight;

    public final sprite.Sprite highlight;

    public final AtomicBoolean pending = new AtomicBoolean(false);
    /** The garden scene under the name the plant buttons read its input flag by (inputEnabled). */
    public final GardenScene resourceDialog;

    /**
     * Last type passed to selectPlantButton; it is compared there so the tap effect plays only
     * when the selection changes.
     */
    public PlantButtonType selectedButton;

    public GardenPlantMenu(final GardenScene gardenScene, final GameBootstrap context, final geometry.TiledTextureRegion closeTexture, final scene.SceneContext vertexManager) {
        super(751.5f, 240, context, vertexManager);

        this.scene = gardenScene;
        this.resourceDialog = gardenScene;

        final ArrayList<InventoryItem> items = GeneralParameter.instance.inventoryItems;

        for (int idx = 0; idx < items.size(); ++idx) {

            final InventoryItem item = items.get(idx);

            // Only stacks whose quest index is Integer.MIN_VALUE are counted, and null entries are
            // skipped. Several stacks of one type add up: stacks of 3 and 2 seeds give
            // plantSeedCount 5. Types other than the four are ignored.
            if (item != null && item.getQuestIndex() == Integer.MIN_VALUE) {

                if (item.getInventoryType().equals(GardenPlantMenu.plantSeedType))
                    this.plantSeedCount += item.getAmount();
                else if (item.getInventoryType().equals(GardenPlantMenu.plantSeedSpecialType))
                    this.plantSeedSpecialCount += item.getAmount();
                else if (item.getInventoryType().equals(GardenPlantMenu.freshWaterType))
                    this.freshWaterCount += item.getAmount();
                else if (item.getInventoryType().equals(GardenPlantMenu.flourType))
                    this.flourCount += item.getAmount();
            }
        }

        // 770/771: GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        this.seedButton = new GardenPlantButton(this, vertexManager, 0);
        this.seedButton.button.blendFunctionSource = 770;
        this.seedButton.button.blendFunctionDestination = 771;
        this.seedButton.button.visible = false;
        // Each item button is set up the same way: hidden until onDefeat shows it, anchored at its
        // top-left corner, scaled 1.5, attached to the body, and then filled by setupItemButton
        // with its count.
        this.seedButton.setAnchor(0, 0);
        this.seedButton.setScale(1.5f);
        this.seedButton.button.visible = false;
        this.seedButton.attachTo(this.body);
        setupItemButton(this.seedButton, GardenPlantMenu.plantSeedType, this.plantSeedCount);

        this.specialSeedButton = new GardenPlantButton(this, vertexManager, 1);
        this.specialSeedButton.button.blendFunctionSource = 770;
        this.specialSeedButton.button.blendFunctionDestination = 771;
        this.specialSeedButton.button.visible = false;
        this.specialSeedButton.setAnchor(0, 0);
        this.specialSeedButton.setScale(1.5f);
        this.specialSeedButton.attachTo(this.body);
        setupItemButton(this.specialSeedButton, GardenPlantMenu.plantSeedSpecialType, this.plantSeedSpecialCount);

        this.waterButton = new GardenPlantButton(this, vertexManager, 2);
        this.waterButton.button.blendFunctionSource = 770;
        this.waterButton.button.blendFunctionDestination = 771;
        this.waterButton.button.visible = false;
        this.waterButton.setAnchor(0, 0);
        this.waterButton.setScale(1.5f);
        this.waterButton.attachTo(this.body);
        setupItemButton(this.waterButton, GardenPlantMenu.freshWaterType, this.freshWaterCount);

        this.flourButton = new GardenPlantButton(this, vertexManager, 3);
        this.flourButton.button.blendFunctionSource = 770;
        this.flourButton.button.blendFunctionDestination = 771;
        this.flourButton.button.visible = false;
        this.flourButton.setAnchor(0, 0);
        this.flourButton.setScale(1.5f);
        this.flourButton.attachTo(this.body);
        setupItemButton(this.flourButton, GardenPlantMenu.flourType, this.flourCount);

        // The close control uses tile 2 of the texture passed in. It is hidden like the item
        // buttons but is added to the body directly rather than through attachTo.
        this.closeButton = new TouchControl(this, closeTexture, vertexManager, 28);
        this.closeButton.currentTileIndex = 2;
        this.closeButton.visible = false;
        this.closeButton.setScaleCenter(0, 0);
        this.closeButton.setScale(1.5f);
        this.body.attachChild(this.closeButton);

        // The water button is the anchor of the column. It is centred vertically on the body's
        // origin and shifted left by offsetFactor() * offsetX, and the other buttons take their x
        // from it.
        this.waterButton.setPosition(-this.waterButton.button.getWidth() * 0.5f - CommonUtils.offsetFactor() * CommonUtils.offsetX, -this.waterButton.button.getHeight() * 0.5f);
        // The special seed button goes 10 units above the water button and the seed button 10
        // above that. If every control were 48 tall: water.y = -24, special.y = -24 - 48 - 10 =
        // -82, seed.y = -82 - 48 - 10 = -140.
        this.specialSeedButton.setPosition(this.waterButton.button.x, this.waterButton.button.y - this.specialSeedButton.button.getHeight() - 10);
        this.seedButton.setPosition(this.waterButton.button.x, this.specialSeedButton.button.y - this.seedButton.button.getHeight() - 10);
        // The flour button goes below the water button by adding its own height. With equal
        // heights of 48: flour.y = 48 + (-24) + 10 = 34, which leaves a 10-unit gap under water's
        // bottom edge at 24. The close control follows at 48 + 34 + 10 = 92.
        this.flourButton.setPosition(this.waterButton.button.x, this.flourButton.button.getHeight() + this.waterButton.button.y + 10);
        this.closeButton.setPosition(this.flourButton.button.x, this.closeButton.getHeight() + this.flourButton.button.y + 10);
        // With the numbers above: 92 + 48 - (-140) + 20 = 300. This spans the whole column from
        // the seed button's top to the close control's bottom.
        this.menuHeight = this.closeButton.y + this.closeButton.getHeight() - this.seedButton.button.y + 20;

        // The highlight frame is excluded from updates and is only moved by selectPlantButton,
        // which places it 16 units up and left of the selected control.
        this.highlight = new sprite.Sprite(0, 0, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HIGHLIGHT), vertexManager);
        this.highlight.ignoreUpdate = true;
        this.body.attachChild(this.highlight);

        // This initial selection ends with setSelected(false), which frees the scene's plot input.
        // GardenScene.onStart therefore locks input again after building the menu.
        this.selectPlantButton(PlantButtonType.WATER);
    }

    /**
     * A stack count above zero shows the button at full alpha with that count. Zero or a negative
     * count shows it at half alpha with a one-item stack of the type, so the button still has an
     * icon.
     */
    public static void setupItemButton(final ActorStepCallback slot, final InventoryType type, final int count) {
        if (count > 0) {
            slot.button.setAlpha(1);
            slot.setItemCount(type, count);
        } else {
            slot.button.setAlpha(0.5f);
            slot.setItem(new InventoryItem(type, 1), false);
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onAttackStart() {
    }

    @Override
    public final void onHit() {
        // Hides all five controls but leaves their touch areas registered.
        this.seedButton.button.visible = false;
        this.specialSeedButton.button.visible = false;
        this.waterButton.button.visible = false;
        this.flourButton.button.visible = false;
        this.closeButton.visible = false;
    }

    @Override
    public final void onDefeat() {
        // Shows each control and registers its touch area with the owner scene. The seed button
        // does this through its own registerTouch, and the others register their button directly.
        this.seedButton.button.visible = true;
        this.seedButton.registerTouch(this.owner);

        this.specialSeedButton.button.visible = true;
        this.owner.registerTouchArea(this.specialSeedButton.button);

        this.waterButton.button.visible = true;
        this.owner.registerTouchArea(this.waterButton.button);

        this.flourButton.button.visible = true;
        this.owner.registerTouchArea(this.flourButton.button);

        this.closeButton.visible = true;
        this.owner.registerTouchArea(this.closeButton);
    }

    @Override
    public final void setSelected(final boolean busy) {
        // Forwards to the scene, so true moves every plot actor off-screen and drops its touch
        // area, and false brings the actors back.
        this.scene.setInputEnabled(busy);
    }

    /** selectPlantButton under the name the plant buttons call it by. */
    public final void selectButton(final PlantButtonType type) {
        this.selectPlantButton(type);
    }

    public final void selectPlantButton(final PlantButtonType type) {
        // Plot input is locked while the selection and highlight change, and freed again at the
        // end.
        this.setSelected(true);

        if (this.selectedButton != type)
            CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();

        this.selectedButton = type;

        // cases are PlantButtonType ordinals
        switch (this.selectedButton.ordinal()) {

            // Each case puts the highlight 16 units up and left of the matching control's top-left
            // corner. Ordinal 3 selects the water button, 2 the flour button and 4 the close
            // control.
            case 0:

                this.highlight.setPosition(this.seedButton.button.x - 16, this.seedButton.button.y - 16);
                break;

            case 3:

                this.highlight.setPosition(this.waterButton.button.x - 16, this.waterButton.button.y - 16);
                break;

            case 2:

                this.highlight.setPosition(this.flourButton.button.x - 16, this.flourButton.button.y - 16);
                break;

            case 1:

                this.highlight.setPosition(this.specialSeedButton.button.x - 16, this.specialSeedButton.button.y - 16);
                break;

            case 4:

                this.highlight.setPosition(this.closeButton.x - 16, this.closeButton.y - 16);
                break;
        }

        this.setSelected(false);
    }

    @Override
    public final void updateLayout() {
        // Each touch area is unregistered before its button is released, so the owner scene no
        // longer routes touches to a released button.
        this.seedButton.unregisterTouch(this.owner);
        this.seedButton.release();
        this.seedButton = null;

        this.owner.unregisterTouchArea(this.specialSeedButton.button);
        this.specialSeedButton.release();
        this.specialSeedButton = null;

        this.owner.unregisterTouchArea(this.waterButton.button);
        this.waterButton.release();
        this.seedButton = null;

        this.owner.unregisterTouchArea(this.flourButton.button);
        this.flourButton.release();
        this.flourButton = null;

        this.owner.unregisterTouchArea(this.closeButton);
        this.closeButton.detachSelf();
        this.closeButton.dispose();
        this.closeButton = null;
    }

}
