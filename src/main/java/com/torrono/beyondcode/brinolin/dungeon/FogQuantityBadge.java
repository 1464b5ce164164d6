/*
 * Builds a small badge for the dungeon fog item: a faint backdrop rectangle holding the item's
 * icon and a quantity label beneath it. The badge decides once, when built, whether it is
 * stackable (the counted quantity was above zero) and never revisits that. refreshQuantity then
 * either shows the count, capped at "99+", or switches to a blinking zero or a no-fog-quest
 * message. The effectApplied flag keeps the blink from being registered twice and is cleared
 * whenever a positive count clears the label's modifiers, so the blink can start again later.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import app.text.GameHelper;
import app.touch.TouchControl;
import label.TextLabel;
import modifier.ColorCycleModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import shape.RectangleSprite;
import scene.SceneContext;
import scene.Scene;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class FogQuantityBadge {

    public final Scene host;

    public RectangleSprite iconSprite;
    public ActorStepCallback iconHolder;
    public TextLabel quantityLabel;

    /**
     * True only if the inventory held the item at construction, so a badge built with none stays
     * non-stackable even after the item is gained.
     */
    public final boolean stackable;
    /**
     * Set once the blink modifier is registered and cleared when a positive count removes it.
     */
    public boolean effectApplied = false;

    public FogQuantityBadge(final float pX,
                            final InventoryType pItemType,
                            final Scene pHost,
                            final SceneContext pContext) {
        {
            final int quantity = InventoryParameter.countItems(pItemType,
                                                               Integer.MIN_VALUE,
                                                               Integer.MIN_VALUE);
            this.stackable = quantity > 0;
        }

        host = pHost;

        // The backdrop is the icon width plus 20 wide and 1.8 times the icon height plus 10 high,
        // leaving room for the label under the icon.
        iconSprite = new RectangleSprite(0,
                                         0,
                                         CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getWidth()+20,
                                         CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getHeight()*1.8f+10,
                                         pContext);
        // Standard alpha blending, which lets the 0.2 alpha below show the scene through the
        // backdrop.
        iconSprite.blendFunctionSource = GL11.GL_SRC_ALPHA;
        iconSprite.blendFunctionDestination = GL11.GL_ONE_MINUS_SRC_ALPHA;

        iconSprite.setColor(CommonUtils.backdropColor);
        iconSprite.setAlpha(0.2f);

        iconHolder = new ActorStepCallback(10,
                                           4,
                                           pContext);
        // A stackable badge shows the related inventory type's icon, and any other badge shows the
        // item itself.
        iconHolder.setItemType(this.stackable ? pItemType.getRelatedInventoryType() : pItemType);
        iconHolder.attachTo(iconSprite);

        // The label sits 4 units below the bottom of the icon holder's target, wraps by words
        // across the backdrop width, centred, and reads "99+" until the first refresh.
        quantityLabel = new TextLabel(0,
                                      ((TouchControl) iconHolder.target).y+((TouchControl) iconHolder.target).height+4,
                                      CommonAssets.getFont(CommonFontType.FONT_QUANTITY_STROKE),
                                      "99+",
                                      new DelayedCallback(AutoWrap.WORDS,
                                                          iconSprite.width,
                                                          HorizontalAlign.CENTER), pContext);
        iconSprite.attachChild(quantityLabel);
        // Right-aligns the badge 4 units left of pX: with pX 300 and a width of 80, x = 300 - 80 -
        // 4 = 216.
        iconSprite.setPosition(pX-iconSprite.getWidth()-4,0);

        // A non-stackable badge starts in the blinking no-quest state; a stackable one keeps "99+"
        // until refreshQuantity is called.
        if(!this.stackable) {
            this.refreshQuantity(0);
        }
    }

    // Methods

    /** The same as refreshQuantity, under the name DungeonParameter's fog quest uses. */
    public final void updateCounter(final int pQuantity) {
        this.refreshQuantity(pQuantity);
    }

    public final void refreshQuantity(final int pQuantity) {
        // Only a stackable badge with a positive count takes this path: 150 shows "99+" and 42
        // shows "42"; zero or a negative count falls to the else branch.
        if((this.stackable)&&(pQuantity>0)) {
            this.effectApplied = false;

            // Clearing the modifiers stops any blink before the fixed quantity colour is set, and
            // the flag reset lets a later zero start it again.
            this.quantityLabel.clearEntityModifiers();
            this.quantityLabel.setColor(CommonUtils.quantityColor);
            final String quantityText = pQuantity>99 ? "99+" : pQuantity+"";
            this.quantityLabel.setText(quantityText);
        }
        else {
            if(!this.effectApplied) {
                // Blink endlessly between the two colours
                this.quantityLabel.registerEntityModifier(new ModifierAction(new SequenceModifier(null,
                                                                                            null,
                                                                                            new Modifier[] {
                                                                                                    new ColorCycleModifier(0.25f,
                                                                                                                           Color.a,
                                                                                                                           Color.c),
                                                                                                    new DelayModifier(0.15f),
                                                                                                    new ColorCycleModifier(0.25f,
                                                                                                                           Color.c,
                                                                                                                           Color.a),
                                                                                                    new DelayModifier(0.15f) }), -1));
                this.effectApplied = true;
            }

            // The colour and text are set on every call in this branch, even when the blink is
            // already running.
            this.quantityLabel.setColor(Color.a);
            // A stackable badge reads "0", while a badge built without the item shows the
            // no-fog-quest message from the string resources.
            if(this.stackable) {
                this.quantityLabel.setText("0");
            }
            else {
                this.quantityLabel.setText(GameHelper.getStringResource(R.string.dungeon_fog_information_no_fog_quest_item_display));
            }

        }
    }
}
