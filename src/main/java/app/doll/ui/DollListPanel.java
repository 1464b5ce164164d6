/*
 * Builds the scrollable grid of doll slots, three per row, and keeps it in step with the active
 * doll. onInit totals the owned cards per doll type from the inventory, creates a clamped camera
 * entity in the layer, builds one DollSlot per unlocked doll under it and ends by calling onHide.
 * onShow highlights and scrolls to the active doll, attaches the slot sprites to the scene, sizes
 * the shared scroller to the list and sets HUD scrolling. onHide reverses the clamping and sprite
 * attachment, and onRelease disposes every slot part and sets the list to null. onInit must run
 * first and onRelease last, because the other methods read camera, scene and dollSlots.
 */
package app.doll.ui;

import entity.Entity;
import entity.EventData;
import app.event.util.EasingFunction;
import modifier.AlphaModifier;
import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;
import modifier.SequenceModifier;
import scene.Scene;
import app.text.GameHelper;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import app.touch.TouchControl;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import doll.ui.DollSlot;
import hud.HudScene;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import java.util.ArrayList;

public final class DollListPanel extends DrawerScreen {
    public TextureAtlas baseAtlas;
    public TextureRegion baseRegion;
    /**
     * Indexed by DollType.getIndex(), holding the summed amount of that doll's card items.
     */
    public transient int[] cardCounts;
    /** cardCounts under the name the doll cards (DollSlot) read (the same array, set with it). */
    public transient int[] counts;
    public Scene scene;
    /**
     * Parent of every slot container; onShow sets its minimum position to zero with clamping on,
     * and onHide turns clamping off.
     */
    public ClampedEntity camera;
    public BuildableBitmapTextureAtlas levelUpAtlas;
    public TiledTextureRegion levelUpRegion;
    /**
     * One slot per unlocked doll, in the order that DollParameter returns them, so a slot's list
     * index is also its grid position.
     */
    public ArrayList<DollSlot> dollSlots;


    @Override
    public final void onInit(Scene scene, EventData layer, SceneContext sceneContext) {
        this.scene = scene;

        final DollType[] dollTypes = DollType.values();
        final InventoryType[] cardTypes = new InventoryType[dollTypes.length];

        this.cardCounts = new int[dollTypes.length];
        java.util.Arrays.fill(this.cardCounts, 0);
        this.counts = this.cardCounts;

        for (int n = 0; n < dollTypes.length; ++n) {
            // Card types are placed by getIndex(), not by enum order; any index that no type
            // claims stays null and is skipped at the null check below.
            cardTypes[dollTypes[n].getIndex()] = dollTypes[n].getCardInventoryType();
        }

        ArrayList<InventoryItem> items = GeneralParameter.current.inventoryItems;
        int count = items.size();
        for (int i = 0; i < count; ++i) {
            InventoryItem item = items.get(i);
            // Null entries and items outside the CARD category add nothing.
            if ((item != null) && (item.getInventoryType().inventoryCategory == InventoryCategory.CARD)) {
                for (int n = 0; n < dollTypes.length; ++n) {
                    InventoryType cardType = cardTypes[n];
                    if ((cardType != null) && (item.getInventoryType() == cardType)) {
                        // Stacks of the same card type add up, so stacks of 3 and 2 give 5; there
                        // is no break, so if two doll types share a card type, both counters
                        // receive the amount.
                        this.cardCounts[n] += item.getAmount();
                    }
                }
            }
        }

        this.camera = new ClampedEntity(0, 0);
        layer.attachChild(camera);

        ArrayList unlockedDolls = DollParameter.instance.getUnlockedDolls();
        this.dollSlots = new ArrayList();
        // A null unlock list leaves dollSlots empty, so the screen shows no slots.
        if (unlockedDolls != null) {
            for (int n = 0; n < unlockedDolls.size(); ++n) {
                // baseRegion and levelUpRegion are not set here and must be assigned before onInit
                // runs.
                DollSlot slot = new DollSlot(n, ((DollType) unlockedDolls.get(n)), baseRegion,
                        DrawerScene.instance.drawer.dollsScreen.goldCoverRegion, levelUpRegion, sceneContext);
                camera.attachChild(slot.container);
                this.dollSlots.add(slot);
            }
        }

        // The panel starts hidden, with camera clamping off and no slot sprites attached to the
        // scene.
        onHide();
    }

    @Override
    public final void onShow() {
        // This already runs focusSelected once; the call at the end repeats the scroll check after
        // the scroller bounds have been set.
        refreshSelection(true);

        final ClampedShakeSprite scroller = GameHelper.getActivityData();
        // Rows of three plus one spare: 7 slots give 7 / 3 + 1 = 3 rows, so 3 * 140 + 2 = 422,
        // times the scale.
        final float listHeight = (140 * ((dollSlots.size() / 3) + 1) + 2) * CommonUtils.scale;

        camera.setMinPosition(0, 0);
        camera.clampEnabled = true;

        for (int n = 0; n < dollSlots.size(); ++n) {
            DollSlot slot = dollSlots.get(n);
            scene.attachActor(slot.dollSprite);
        }

        // Height is at least the screen height, so a short list still fills the screen.
        scroller.setBounds(0, 0, CommonUtils.screenWidth, Math.max(listHeight, CommonUtils.screenHeight));
        scroller.clampEnabled = true;
        scroller.setCenter(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
        scroller.chaseEntity = null;

        HudScene.instance.hud.reset();
        // HUD scrolling is on only with more than four slots, and only that branch clears the HUD
        // lock.
        if (dollSlots.size() > 4) {
            HudScene.instance.hud.enableScrolling();
            HudScene.instance.hud.locked = false;
        } else {
            HudScene.instance.hud.disableScrolling();
        }

        focusSelected();
    }

    @Override
    public final void onHide() {
        // While clamping is off, the minimum is pushed to Integer.MIN_VALUE.
        camera.setMinPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        camera.clampEnabled = false;

        for (int n = 0; n < dollSlots.size(); ++n) {
            DollSlot slot = dollSlots.get(n);
            scene.detachActor(slot.dollSprite);
        }

        HudScene.instance.hud.reset();
        HudScene.instance.hud.disableScrolling();
    }

    @Override
    public final void onRelease() {
        // Removing from the end keeps the remaining indexes valid. Each part is detached before it
        // is disposed.
        for (int n = dollSlots.size() - 1; n >= 0; --n) {
            DollSlot slot = dollSlots.remove(n);

            scene.detachActor(slot.dollSprite);
            slot.totalCardLabel.detach();
            slot.totalCardLabel.dispose();
            slot.cardOwnedCounter.detach();
            slot.cardOwnedCounter.dispose();
            slot.cardIcon.release();
            slot.cardSlotSprite.detach();
            slot.cardSlotSprite.dispose();
            slot.typeIcon.detach();
            slot.typeIcon.dispose();
            slot.dollSprite.detachSelf();
            slot.dollSprite.dispose();
            slot.typeNameLabel.detach();
            slot.typeNameLabel.dispose();
            slot.levelBarFillSprite.detach();
            slot.levelBarFillSprite.dispose();
            slot.levelBarSprite.detach();
            slot.levelBarSprite.dispose();
            slot.nameLabel.detachSelf();
            slot.nameLabel.dispose();
            slot.nameBarSprite.detach();
            slot.nameBarSprite.dispose();
            slot.container.detachSelf();
            slot.container.dispose();
        }

        dollSlots = null;
    }

    /**
     * Refreshes every slot and picks the last slot whose doll is the active one. It scrolls that
     * slot toward view and shows its doll, or shows null when no slot matches.
     */
    public final void focusSelected() {
        // Integer.MIN_VALUE marks that no slot matches.
        int selectedIndex = Integer.MIN_VALUE;

        for (int n = 0; n < dollSlots.size(); ++n) {
            dollSlots.get(n).refresh();
            if (dollSlots.get(n).doll == DollParameter.instance.getActiveDoll()) {
                selectedIndex = n;
            }
        }

        if (selectedIndex != Integer.MIN_VALUE) {
            // scroll so that the active doll's slot stays in view
            float scrollY = GameHelper.getActivityData().getScrollY();
            // Rows here are in threes: index 5 gives 80 + 140 * (5 / 3) = 220, and a slot bottom of
            // 360.
            float slotTop = 80.0F + (140.0F * (selectedIndex / 3));
            float slotBottom = slotTop + 140.0F;
            float distTop = scrollY - slotTop;
            float distBottom = slotBottom - scrollY;

            // For slot index 5 (top 220, bottom 360): at scrollY 400, distTop is 180 > 160, so it
            // scrolls by -180; at scrollY 100, distTop is -120 and distBottom is 260 > 178, so it
            // scrolls by 220 - 100 = 120.
            if (distTop > 160) {
                GameHelper.getActivityData().scrollBy(0.0F, -distTop);
            } else if (distBottom > 178) {
                GameHelper.getActivityData().scrollBy(0.0F, slotTop - scrollY);
            }

            DrawerScene.instance.drawer.dollsScreen.showDoll(dollSlots.get(selectedIndex).doll, false);
        } else {
            DrawerScene.instance.drawer.dollsScreen.showDoll(null, false);
        }
    }

    /**
     * Always refreshes every slot. Only when scrollToSelection is true does it set the card icon
     * animation and scroll to the active doll.
     */
    public final void refreshSelection(boolean scrollToSelection) {
        int selectedIndex = Integer.MIN_VALUE;

        for (int n = 0; n < dollSlots.size(); ++n) {
            dollSlots.get(n).refresh();
            if (dollSlots.get(n).doll == DollParameter.instance.getActiveDoll()) {
                selectedIndex = n;
            }
        }

        if (scrollToSelection) {
            // An empty list also counts as having no selection, so every card icon is put back to
            // base y 0 and size 64 by 24 with no animation.
            if ((dollSlots.size() <= 0) || (selectedIndex == Integer.MIN_VALUE)) {
                for (DollSlot slot : dollSlots) {
                    slot.cardIcon.reset();
                    slot.cardIcon.setBaseY(0);
                    slot.cardIcon.setSize(64, 24);
                }
            } else {
                highlightDoll(dollSlots.get(selectedIndex).doll);
            }

            focusSelected();
        }
    }

    /**
     * Resets every card icon to base y 0 and size 64 by 24, then starts an animation only on the
     * slot whose doll matches; a null or unmatched doll leaves all of them at rest.
     */
    public final void highlightDoll(DollType doll) {
        for (DollSlot slot : dollSlots) {
            if (slot.doll == doll) {
                slot.cardIcon.reset();

                TouchControl btn = slot.cardIcon.target;

                slot.cardIcon.setBaseY(0);
                slot.cardIcon.setSize(64, 24);

                // The position is read after the reset and resize, so the move path starts and
                // ends where the icon now rests.
                final float x = btn.x;
                final float y = btn.y;

                if (DollParameter.instance.isAvailable(slot.doll)) {
                    // Available dolls get quicker steps (0.2, 0.4, 0.2) with values 0, 20, -20, 0,
                    // followed by a 0.6 second move.
                    AlphaModifier alpha0 = new AlphaModifier(0.2f, 0.0f, 20.0f, 3);
                    AlphaModifier alpha1 = new AlphaModifier(0.4f, 20.0f, -20.0f, 3);
                    AlphaModifier alpha2 = new AlphaModifier(0.2f, -20.0f, 0.0f, 3);

                    // hop up and back down while wobbling
                    MovePath animPath = new MovePath(3);
                    animPath.addPoint(x, y);
                    animPath.addPoint(x, y - 10);
                    animPath.addPoint(x, y);

                    MoveAction action = new MoveAction(0.6f, animPath, EasingFunction.sineOut());
                    SequenceModifier anim = new SequenceModifier(null, null, alpha0, alpha1, alpha2, action);

                    slot.cardIcon.runAction(new ModifierAction(anim, -1));
                } else {
                    // Unavailable dolls get slower steps (0.8, 1.2, 0.8) with half the values and
                    // no move.
                    AlphaModifier alpha0 = new AlphaModifier(0.8f, 0.0f, 10.0f, 3);
                    AlphaModifier alpha1 = new AlphaModifier(1.2f, 10.0f, -10.0f, 3);
                    AlphaModifier alpha2 = new AlphaModifier(0.8f, -10.0f, 0.0f, 3);

                    SequenceModifier anim = new SequenceModifier(null, null, alpha0, alpha1, alpha2);

                    slot.cardIcon.runAction(new ModifierAction(anim, -1));
                }
            } else {
                // Other slots are reset, so at most the matching slots animate.
                slot.cardIcon.reset();
                slot.cardIcon.setBaseY(0);
                slot.cardIcon.setSize(64, 24);
            }
        }
    }
}
