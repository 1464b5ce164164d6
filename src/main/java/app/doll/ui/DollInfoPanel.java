/*
 * Builds and drives the right-hand info pane of the doll drawer, which shows the highlighted doll
 * and lets the player feed it cards or equip it. onInit must run first: it creates every sprite,
 * label and button under one root entity. showDoll then fills them for a DollType, or clears them
 * for null, and picks each button's type. handleCardButton turns a button type into a normal feed,
 * a rainbow feed or an equip, working on shared state:
 * DrawerParameter.instance.highlightedDollType, DrawerScene.instance.dollScreen.cardCounts and the
 * save and quest-flag counters that track rainbow cards. onShow and onHide toggle the pane, and
 * onRelease disposes everything and nulls the fields.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.LoadingDialog;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.SaveManager;

import app.ui.ShadowedText;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import callback.ResultCallback;
import doll.ui.DollSlot;
import feeding.FeedCardListener;
import scene.SceneContext;

import java.util.ArrayList;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class DollInfoPanel extends DrawerScreen {

    public scene.Scene scene;
    public entity.Entity rootEntity;

    public ActionButton2 pane;
    public sprite.AnimatedSprite portrait;
    /**
     * showDoll casts this object's sprite to AnimatedSprite and uses it as the marker for the
     * currently active doll.
     */
    public ActorStepCallback dollSprite;

    public ShadowedText nameText;
    public label.TextLabel qualityText;
    public label.TextLabel descriptionText;

    public atlas.TextureAtlas atlas;
    /**
     * onInit passes cardRegion and goldCoverRegion, as they stand when it runs, to the card icon
     * and its frame sprites.
     */
    public region.TextureRegion cardRegion;
    public region.TextureRegion goldCoverRegion;

    public sprite.Sprite cardIcon;
    public sprite.Sprite cardIconFrame;
    public label.TextLabel feedCountText;
    public label.TextLabel rainbowCountText;

    public DollActionButton feedButton;
    public DollActionButton rainbowButton;
    public DollActionButton equipButton;

    /**
     * Attached to the scene rather than the root, so onHide's move of the root entity does not
     * move it.
     */
    public LoadingDialog infoBanner;

    @Override
    public final void onInit(scene.Scene scene, entity.EventData data, SceneContext context) {
        final font.Font mediumBlueFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);

        this.scene = scene;
        rootEntity = new entity.Entity(0.0F, 0.0F);
        data.attachChild(rootEntity);

        final region.TextureRegion bg_tileRegion = CommonAssets.getTexture(CommonTextureType.INVENTORY_RIGHT_BASE_PANE);
        // Right-aligns the pane against x = 800; for example, a base pane 320 wide starts at x =
        // 480.
        final float x_pos = 800.0F - bg_tileRegion.getWidth();
        this.pane = new ActionButton2(x_pos, 81.0F, bg_tileRegion, context, 4);
        this.rootEntity.attachChild(this.pane);

        this.portrait = CommonUtils.createAnimatedIcon(176.0F, 146.0F, this.pane, context);
        this.portrait.currentTileIndex = 9;

        // Scaled 2x about its top-left corner, so it grows right and down from (30, 30) instead of
        // around its centre.
        this.dollSprite = new ActorStepCallback(30.0F, 30.0F, context);
        this.dollSprite.setScaleCenter(0.0F, 0.0F);
        this.dollSprite.setScale(2.0F);
        this.dollSprite.attachTo(this.pane);

        // Scaling about (0, 0) keeps the name anchored at (130, 25) while it is drawn 1.25 times
        // larger.
        this.nameText = new ShadowedText(130.0F, 25.0F, mediumBlueFont, "", 100, CommonUtils.textColor, CommonUtils.shadowColor, new DelayedCallback(AutoWrap.WORDS, 130.0F, HorizontalAlign.LEFT), context);
        this.nameText.setScaleCenter(0.0F, 0.0F);
        this.nameText.setScale(1.25F);
        this.nameText.attachToScene(this.pane);

        this.qualityText = new label.TextLabel(114.0F, 94.0F, mediumBlueFont, "Quality: -", 50, new DelayedCallback(AutoWrap.WORDS, 150.0F, HorizontalAlign.LEFT), context);
        this.qualityText.setColor(CommonUtils.secondaryTextColor);
        this.pane.attachChild(this.qualityText);

        // A placeholder; showDoll replaces it with the doll's description.
        this.descriptionText = new label.TextLabel(24.0F, 118.0F, mediumBlueFont, "(ItemDescription)", 200, new DelayedCallback(AutoWrap.WORDS, 250.0F, HorizontalAlign.LEFT), context);
        this.descriptionText.textStyle.setColor(CommonUtils.secondaryTextColor);
        this.descriptionText.refreshColors();
        this.pane.attachChild(this.descriptionText);

        this.feedButton = new DollActionButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, context, 0);
        this.feedButton.active = true;
        this.feedButton.attachTo(this.pane);

        this.rainbowButton = new DollActionButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, context, 1);
        this.rainbowButton.active = true;
        // Starts disabled; showDoll chooses the real type once a doll is known.
        this.rainbowButton.setButtonType(CommonButtonType.DISABLED);
        this.rainbowButton.attachTo(this.pane);

        this.cardIcon = new sprite.Sprite(10.0F, 296.0F, this.cardRegion, context);
        this.cardIcon.setScaleCenter(0.0F, 0.0F);
        this.cardIcon.setScale(2.0F);
        this.pane.attachChild(this.cardIcon);

        this.cardIconFrame = new sprite.Sprite(78.0F, 6.0F, this.goldCoverRegion, context);
        // The frame is a child of the 2x-scaled card icon, so its offset is in icon space: (78, 6)
        // lands at (10 + 156, 296 + 12) = (166, 308) in pane coordinates.
        this.cardIcon.attachChild(this.cardIconFrame);

        // The long digit string is placeholder text; showDoll writes the real count, capped to
        // "99+".
        this.feedCountText = new label.TextLabel(186.0F, 302.0F, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "99999999999999", context);
        this.feedCountText.textStyle.setColor(CommonUtils.textColor);
        this.feedCountText.refreshColors();
        this.pane.attachChild(this.feedCountText);

        this.rainbowCountText = new label.TextLabel(248.0F, 302.0F, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "99999999999999", context);
        this.rainbowCountText.textStyle.setColor(CommonUtils.textColor);
        this.rainbowCountText.refreshColors();
        this.pane.attachChild(this.rainbowCountText);

        this.equipButton = new DollActionButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, context, 2);
        // This initial type is overwritten by showDoll, which sets EQUIP or DISABLED.
        this.equipButton.setButtonType(CommonButtonType.CHECK_STORE_ATMOSPHERE);
        this.equipButton.active = true;
        this.equipButton.attachTo(this.pane);

        this.infoBanner = new LoadingDialog(scene, context);
        scene.attachChild(this.infoBanner);
    }

    /**
     * Static dispatcher for the three doll buttons, always acting on DrawerParameter's highlighted
     * doll rather than on the panel passed in. With no highlighted doll, every case does nothing.
     * Button types not listed in the switch are ignored.
     */
    public static void handleCardButton(DollInfoPanel target, CommonButtonType buttonType) {
        final int numberOfQuantityUsed = 1;
        final DollType selectedDoll = DrawerParameter.instance.highlightedDollType;
        final boolean isRainbow;

        switch (buttonType) {

            case FEED_CARD:
                if (selectedDoll != null) {
                    // Normal feeding needs at least one card of this doll's type in the drawer's
                    // counts; otherwise only the FAIL sound plays.
                    if (DrawerScene.instance.dollScreen.cardCounts[selectedDoll.getIndex()] > 0) {
                        isRainbow = false;
                        feedCard(selectedDoll, isRainbow, numberOfQuantityUsed);
                    } else {
                        CommonAssets.getEffect(CommonEffectType.FAIL).play();
                    }
                }
                break;

            case FEED_CARD_RAINBOW:
                if (selectedDoll != null) {
                    boolean canUseRainbowCard = false;

                    final int countRainbow = SaveManager.getAttireCounter(AttireType.PURCHASE_CARD5);
                    final int usedRainbow = QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.getValue();
                    // Remaining rainbow cards are purchases minus the magnitude of the used
                    // counter. For example, 5 purchased and 3 used leaves 2, and since 3 < 99 the
                    // feed is allowed. With 5 used, the remainder is 0 and FAIL plays.
                    if (countRainbow - Math.abs(usedRainbow) > 0 && usedRainbow < 99) {
                        canUseRainbowCard = true;
                    }

                    if (canUseRainbowCard) {
                        isRainbow = true;
                        feedCard(selectedDoll, isRainbow, numberOfQuantityUsed);
                    } else {
                        CommonAssets.getEffect(CommonEffectType.FAIL).play();
                    }
                }
                break;

            case EQUIP:
                if (selectedDoll != null) {
                    // Makes the highlighted doll the active one, then asks the list panel to
                    // refresh its selection so the change shows there.
                    DollParameter.instance.setActiveDoll(selectedDoll);
                    DrawerScene.instance.dollScreen.refreshSelection(false);
                }
                break;
        }

    }

    // Rainbow cards are counted against purchases; normal cards are taken from the sack
    private static void feedCard(DollType doll, boolean isRainbow, int quantity) {
        // Resolves the doll's slot, spends one card of the chosen kind and reports success to a
        // FeedCardListener built for that slot.
        final DollListPanel dollScreen = DrawerScene.instance.dollScreen;
        final ResultCallback callback = new ResultCallback(4);
        // A doll already at its maximum level consumes nothing: the callback gets null and the
        // method returns before any counter changes.
        if (DollParameter.instance.getLevel(doll, false) == DollParameter.instance.getMaxLevel(doll)) {
            callback.onResult(null);
            return;
        }

        DollSlot slot = null;
        // Linear search that stops at the first slot holding this doll type.
        for (int i = 0; i < dollScreen.dollSlots.size() && slot == null; i++) {
            final DollSlot candidate = dollScreen.dollSlots.get(i);
            if (candidate.dollType == doll) {
                slot = candidate;
            }
        }
        // If no slot shows the doll, the method returns without consuming a card and without
        // notifying the callback or listener.
        if (slot == null) {
            return;
        }

        final FeedCardListener listener = new FeedCardListener(doll, isRainbow, slot, callback);
        if (isRainbow) {
            final int purchasedRainbow = SaveManager.getAttireCounter(AttireType.PURCHASE_CARD5);
            final QuestFlagManager.QuestFlagIntegerType usedCounter = QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter;
            final int usedRainbow = usedCounter.getValue();
            // Guard against spending more than was bought. For example, 5 purchased, 5 used and
            // quantity 1 gives 5 < 6, so onFailure is called. With 3 used, 5 < 4 is false, the
            // counter becomes 4 and onSuccess follows.
            if (purchasedRainbow < usedRainbow + quantity) {
                listener.onFailure("Error!");
                return;
            }
            usedCounter.setValue(Math.abs(quantity) + usedRainbow);
            listener.onSuccess(null);
            return;
        }

        // The drawer's cached count is lowered along with the sack inventory, so the next showDoll
        // shows the new number without a recount.
        dollScreen.cardCounts[doll.getIndex()]--;
        InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, doll.getCardInventoryType(), Integer.MIN_VALUE, quantity);
        listener.onSuccess(null);
    }

    @Override
    public final void onShow() {
        // Undoes onHide's off-screen move and re-enables the three buttons.
        this.rootEntity.setPosition(0.0F, 0.0F);
        this.rootEntity.visible = true;
        this.setButtonsEnabled(true);
    }

    @Override
    public final void onHide() {
        // Moves the whole pane far outside the visible area as well as hiding it, and disables its
        // buttons.
        this.rootEntity.setPosition(-2147483648.0F, -2147483648.0F);
        this.rootEntity.visible = false;
        this.setButtonsEnabled(false);
    }

    @Override
    public final void onRelease() {
        this.portrait.detachSelf();
        this.portrait.dispose();
        this.portrait = null;

        this.pane.detachSelf();
        this.pane.dispose();
        this.pane = null;

        this.equipButton.unregister();
        this.equipButton.refresh();
        this.equipButton = null;

        this.cardIcon.detachSelf();
        this.cardIcon.dispose();
        this.cardIcon = null;

        this.rainbowCountText.detachSelf();
        this.rainbowCountText.dispose();
        this.rainbowCountText = null;

        this.feedCountText.detachSelf();
        this.feedCountText.dispose();
        this.feedCountText = null;

        this.cardIconFrame.detachSelf();
        this.cardIconFrame.dispose();
        this.cardIconFrame = null;

        this.rainbowButton.refresh();
        this.rainbowButton = null;

        this.feedButton.unregister();
        this.feedButton.refresh();
        this.feedButton = null;

        this.descriptionText.detachSelf();
        this.descriptionText.dispose();
        this.descriptionText = null;

        this.qualityText.detachSelf();
        this.qualityText.dispose();
        this.qualityText = null;

        this.nameText.detachSelf();
        this.nameText.dispose();
        this.nameText = null;

        this.dollSprite.dispose();
        this.dollSprite = null;

        this.rootEntity.detachSelf();
        this.rootEntity.dispose();
        this.rootEntity = null;

        this.infoBanner.detachSelf();
        this.infoBanner.dispose();
        this.infoBanner = null;
    }

    /**
     * Called with true by onShow and false by onHide. It needs all three buttons to exist, so it
     * is only valid between onInit and onRelease.
     */
    public final void setButtonsEnabled(boolean val) {
        if (val) {
            this.feedButton.detach();
            this.rainbowButton.detach();
            this.equipButton.detach();
        } else {
            this.feedButton.unregister();
            this.rainbowButton.unregister();
            this.equipButton.unregister();
        }
    }

    /** showDoll under the name a tapped doll slot (DungeonActor) selects its doll by. */
    public final void select(DollType doll, boolean softDisable) {
        showDoll(doll, softDisable);
    }

    /**
     * With a non-null doll it first syncs the highlight, then fills the labels and counts and
     * chooses button types. With null it blanks the pane and resets the slot icons.
     */
    public final void showDoll(DollType doll, boolean softDisable) {

        if (doll != null) {
            // The list highlight is only moved while the DOLLS drawer screen is active, and only
            // when the doll differs from the one already highlighted, so repeated calls with the
            // same doll do not re-highlight it.
            if (DrawerParameter.instance.activeDrawerScreenType == DrawerParameter.DrawerScreenType.DOLLS) {
                if (DrawerParameter.instance.highlightedDollType != doll) {
                    DrawerScene.instance.dollScreen.highlightDoll(doll);
                    DrawerParameter.instance.highlightedDollType = doll;
                }
            }
        }

        if (doll == null) {
            this.dollSprite.clearItem();

            this.nameText.setVisible(false);

            this.qualityText.visible = false;

            this.feedButton.setButtonType(CommonButtonType.DISABLED);
            this.rainbowButton.setButtonType(CommonButtonType.DISABLED);
            this.equipButton.setButtonType(CommonButtonType.DISABLED);

            this.cardIconFrame.setColor(CommonUtils.textColor);
            this.feedCountText.setText("" + 0);
            this.rainbowCountText.setText("" + 0);

            final ArrayList<DollSlot> slots = DrawerScene.instance.dollScreen.dollSlots;
            // Stops any running modifiers on each slot's type icon and puts it back at rotation 0
            // and position (64, 24).
            for (final DollSlot s : slots) {
                s.typeIcon.clearEntityModifiers();
                s.typeIcon.setRotation(0.0F);
                s.typeIcon.setPosition(64.0F, 24.0F);
            }

            return;
        }

        this.dollSprite.setItem(doll.getInventoryType());
        // Tile 1 of the doll sprite is shown only when this doll is the active one; for any other
        // doll the sprite is hidden.
        if (DollParameter.instance.getActiveDoll() == doll) {
            final sprite.AnimatedSprite activeMarker = (sprite.AnimatedSprite) this.dollSprite.sprite;
            activeMarker.currentTileIndex = 1;
            activeMarker.visible = true;
        } else {
            ((sprite.AnimatedSprite) this.dollSprite.sprite).visible = false;
        }

        this.nameText.setVisible(true);
        this.nameText.setText(doll.getName());

        // The name wraps at 130 and may take several lines, so the quality label is placed 20
        // below the name's bottom edge rather than at a fixed y.
        this.qualityText.setPosition(this.qualityText.x, this.nameText.getBottom() + 20.0F);
        this.qualityText.visible = true;
        this.qualityText.setText(doll.getQuality());

        this.descriptionText.setText(doll.getDescription());

        this.cardIconFrame.setColor(doll.getCardInventoryType().getItemColor());

        final String strCountNormal;
        final int countNormal = DrawerScene.instance.dollScreen.cardCounts[doll.getIndex()];
        // Counts above 99 become "99+", so 150 shows "99+" while 42 shows "42".
        if (countNormal > 99) {
            strCountNormal = "99+";
        } else {
            strCountNormal = "" + countNormal;
        }
        this.feedCountText.setText(strCountNormal);

        // Remaining rainbow cards: purchased minus already consumed
        final String strCountRainbow;
        // Uses the same purchased-minus-used rule as handleCardButton: 10 purchased and 4 used
        // shows "6".
        final int countRainbow = SaveManager.getAttireCounter(AttireType.PURCHASE_CARD5)
                - Math.abs(QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.getValue());
        if (countRainbow > 99) {
            strCountRainbow = "99+";
        } else {
            strCountRainbow = "" + countRainbow;
        }
        this.rainbowCountText.setText(strCountRainbow);

        // A soft disable greys out all three buttons whatever the counts, while still showing the
        // doll's details.
        if (softDisable) {
            this.feedButton.setButtonType(CommonButtonType.DISABLED);
            this.rainbowButton.setButtonType(CommonButtonType.DISABLED);
            this.equipButton.setButtonType(CommonButtonType.DISABLED);
        } else {
            if (DrawerScene.instance.dollScreen.cardCounts[doll.getIndex()] > 0) {
                this.feedButton.setButtonType(CommonButtonType.FEED_CARD);
            } else {
                this.feedButton.setButtonType(CommonButtonType.DISABLED);
            }
            if (SaveManager.getAttireCounter(AttireType.PURCHASE_CARD5)
                    - Math.abs(QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.getValue()) > 0) {
                this.rainbowButton.setButtonType(CommonButtonType.FEED_CARD_RAINBOW);
            } else {
                this.rainbowButton.setButtonType(CommonButtonType.DISABLED);
            }
            // Equipping the doll that is already active is disabled; any other doll gets EQUIP.
            if (DollParameter.instance.getActiveDoll() == doll) {
                this.equipButton.setButtonType(CommonButtonType.DISABLED);
            } else {
                this.equipButton.setButtonType(CommonButtonType.EQUIP);
            }
        }
    }
}
