/*
 * A store display stand that shows the item stored for one slot of EventParameter's store tables
 * and animates placing, swapping or taking it. The constructor scales the stand by 2 and attaches
 * two children. One is collider, a half-scale sprite whose visibility marks whether an item is
 * shown. The other is standSprite, which holds the item at 0.6 scale. applyStandLayout hides both,
 * reads the slot's layout value and, when it is above 4, places them by stand type and row before
 * showItem fills the slot. triggerItemAction then runs scale-and-slide animations whose callbacks
 * (StageCallback or ItemTakeCallback) continue the sequence.
 */
package app.interact;

import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleEffect;
import modifier.ParallelModifier;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.StageCallback;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import app.zalnoBex.ActorStepCallback;
import entity.Entity;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.Sprite;

public final class ShelfStand extends ShelfHotSpot {
    /** The store layout value of the stand applied last (applyStandLayout: 4 or less shows nothing more). */
    public int bottomRightPropSprites;

    /**
     * triggerItemAction reads this flag to choose between sliding a new item in and taking the
     * shown one out first.
     */
    public final Sprite collider;
    /**
     * Its sprite's x and y anchor every move path, and ItemTakeCallback resets its position after
     * a take.
     */
    public final ActorStepCallback standSprite;
    /**
     * The inventory type of the item showItem set last; it stays unchanged when the slot is empty,
     * and ItemTakeCallback.onStarted reads it.
     */
    public InventoryType contentType;

    public ShelfStand(float x, float y, TiledTextureRegion texture,
            TextureRegion tile, SceneContext scene, float height) {
        // Width 0 goes to ShelfHotSpot, so getBoxWidth reports 0 and getLeft is just x.
        super(x, y, texture, scene, 0.0f, height);
        // ShelfHotSpot.setScale first moves the scale centre to (0, 0), so the stand scales about
        // that corner.
        setScale(2.0f);
        collider = new Sprite(12.0f, 24.0f, tile, scene);
        collider.setScaleCenter(0.0f, 0.0f);
        collider.setScale(0.5f);
        attachChild(collider);
        standSprite = new ActorStepCallback(0.0f, 0.0f, scene);
        standSprite.setItemScale(0.6f);
        standSprite.attachTo(this);
    }

    /**
     * i indexes both storeLayout and displayStandContent. Both children are hidden first, so a
     * layout value of 4 or less leaves an empty stand.
     */
    public final void applyStandLayout(int i) {
        this.standSprite.sprite.visible = false;
        collider.visible = false;
        bottomRightPropSprites = EventParameter.instance.storeLayout[i];
        if (bottomRightPropSprites <= 4) {
            return;
        }
        // Integer division gives the row: slot 8 is row 1. A WOODEN stand there gets collider (6,
        // 12) and item offset (0, -8), while rows 0 and 2 get (6, 15) and (0, -2).
        int row = i / 6;
        StandType type = StandType.getStandTypeByTileIndex(EventParameter.instance.storeLayout[i]);
        // An unknown tile index yields null, which skips positioning but still shows the item.
        if (type != null) {
            switch (type) {
                case WOODEN:
                    if (row == 0 || row == 2) {
                        collider.setPosition(6.0f, 15.0f);
                        standSprite.setItemPosition(0.0f, -2.0f);
                        break;
                    }
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case CUSHION:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case CARDBOARD:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case REGAL:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case WINGED:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case SLAB:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case IMPERIAL:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case DRAPED:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case PLANK:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                case SIGIL:
                    collider.setPosition(6.0f, 12.0f);
                    standSprite.setItemPosition(0.0f, -8.0f);
                    break;
                default:
                    break;
            }
        }
        // Makes collider visible again only if the slot holds content.
        showItem(i, true);
    }

    /**
     * An empty slot clears the item and hides collider. With z true the old item is cleared and
     * collider shown; with z false the item is set over the current state.
     */
    public final void showItem(int i, boolean z) {
        if (EventParameter.instance.displayStandContent[i] == null) {
            standSprite.clear();
            collider.visible = false;
            return;
        }
        if (z) {
            standSprite.clear();
            collider.visible = true;
        }
        standSprite.setItem(EventParameter.instance.displayStandContent[i],
                true);
        contentType = EventParameter.instance.displayStandContent[i].getInventoryType();
    }

    /**
     * Children are released before ShelfHotSpot.dispose drops the stand from
     * GameContext.instance.hotSpots.
     */
    @Override
    public final void dispose() {
        collider.dispose();
        standSprite.release();
        super.dispose();
    }

    // Slides the item onto the stand when it is shown, or off it when it is taken.
    public final void triggerItemAction(int i, boolean z, ActionListener runnable) {
        if (z) {
            if (!collider.visible) {
                showItem(i, true);
                collider.registerEntityModifier(new ScaleEffect(0.41f, 0));
                // Row test by integer division: slots 0-5 and 12-17 start below (+5); row 1 starts
                // above (-5).
                int f = i / 6;
                float f1;
                if (f != 0.0f && f != 2.0f) {
                    f1 = standSprite.sprite.y - 5.0f;
                } else {
                    f1 = standSprite.sprite.y + 5.0f;
                }
                // The incoming slide ends at the item's current y. With y 30 and slot 2 it runs
                // from 35 to 30.
                StageCallback taskCallback = new StageCallback(this, runnable, i, 8);
                ScaleEffect scaleEffect = new ScaleEffect(0.4f, 0);
                MovePath movePath = new MovePath(2);
                movePath.addPoint(standSprite.sprite.x, f1);
                Entity entity = standSprite.sprite;
                movePath.addPoint(entity.x, entity.y);
                Modifier[] modifierArr = new Modifier[]{scaleEffect, new MoveAction(0.41f, movePath)};
                standSprite.runModifier(new ParallelModifier(taskCallback, modifierArr));
                return;
            }
            collider.registerEntityModifier(new ScaleEffect(0.41f, 1));
            Entity entity = standSprite.sprite;
            Entity sprite2 = standSprite.sprite;
            // f2 is captured before the slide and passed as startY, so the callback can put the
            // item back at its resting y.
            float f2 = entity.y;
            int f = i / 6;
            float f1;
            if (f != 0.0f && f != 2.0f) {
                f1 = f2 - 5.0f;
            } else {
                f1 = f2 + 5.0f;
            }
            // With y 30 and slot 7 (row 1), the outgoing path runs from 30 to 25.
            ItemTakeCallback itemTakeCallback = new ItemTakeCallback(this, runnable, i, f2, 0);
            ScaleEffect scaleEffect = new ScaleEffect(0.4f, 1);
            MovePath movePath = new MovePath(2);
            movePath.addPoint(sprite2.x, f2);
            movePath.addPoint(sprite2.x, f1);
            Modifier[] modifierArr = new Modifier[]{scaleEffect, new MoveAction(0.41f, movePath)};
            standSprite.runModifier(new ParallelModifier(itemTakeCallback, modifierArr));
            return;
        }
        collider.registerEntityModifier(new ScaleEffect(0.41f, 1));
        Entity entity = standSprite.sprite;
        Entity sprite2 = standSprite.sprite;
        float f2 = entity.y;
        int f = i / 6;
        float f1;
        if (f != 0.0f && f != 2.0f) {
            f1 = f2 - 5.0f;
        } else {
            f1 = f2 + 5.0f;
        }
        // Same outgoing slide as the swap branch; only the mode differs, so the callback completes
        // the runnable instead of sliding an item in.
        ItemTakeCallback itemTakeCallback = new ItemTakeCallback(this, runnable, i, f2, 1);
        ScaleEffect scaleEffect = new ScaleEffect(0.4f, 1);
        MovePath movePath = new MovePath(2);
        movePath.addPoint(sprite2.x, f2);
        movePath.addPoint(sprite2.x, f1);
        Modifier[] modifierArr = new Modifier[]{scaleEffect, new MoveAction(0.41f, movePath)};
        standSprite.runModifier(new ParallelModifier(itemTakeCallback, modifierArr));
    }
}
