/*
 * Places one hidden-item pickup in the dungeon. spawn asks DungeonParameter for the find-item
 * reward, and only when there is one does it build a transparent rectangle carrying a stand shadow
 * and an item display. The rectangle is built once and reused, and it is registered as the prop's
 * entity with an untriggered slot and a use-button hot spot. collectEntities shows it only on
 * levels that have a find item, findHotSpot pins the slot index to 0, and release tears the
 * display objects down so the next spawn rebuilds them.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import app.zalnoBex.ActorStepCallback;
import entity.EventData;
import shape.RectangleSprite;
import resource.ResourceLoader;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.ui.ZOrderEntityGroup;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import scene.SceneContext;

public class FindItemDungeonProp extends DungeonPropAbstract {
    // - FIELDS --------------------------------------------------------------------------------------

    public Sprite shadow;
    /**
     * Created together with shadow and pickup in spawn and nulled with them in release, so all
     * three are set or all three are null.
     */
    public ActorStepCallback itemDisplay;
    public RectangleSprite pickup;

    // - METHODS -------------------------------------------------------------------------------------

    public FindItemDungeonProp() {
        // Neither walkable, render-behind nor solid. The 6 and 10 become width and height, which
        // walkToProp uses to trim the use spot: 6 in from each side and 2 × 10 = 20 deep.
        super(false, false, false, 6.0F, 10.0F);
    }

    @Override
    public final void initialize() {

    }

    @Override
    public final void release() {
        // Guarded by pickup, so a second release, or one before any spawn, does nothing. Nulling
        // shadow makes the next spawn build a fresh set.
        if (this.pickup != null) {
            this.entities.remove(this.pickup);
            this.shadow.detachSelf();
            this.shadow.dispose();
            this.shadow = null;
            this.itemDisplay.release();
            this.itemDisplay = null;
            this.pickup.detachSelf();
            this.pickup.dispose();
            this.pickup = null;
        }
    }

    @Override
    public final void onRemoved() {

    }

    @Override
    public final TileType getTileType() {
        // A small prop, so placeProp puts it at x × 96, y × 96 before adding its small random
        // offset.
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean canPlaceOn(TileType type, int tileIndex) {
        // Accepts plain dirt floor, every dirt patch edge and corner listed, and the stone wall
        // top; tileIndex is not looked at.
        switch (type) {
            case DIRTFLOOR:
            case DIRTPATCH_CENTER:
            case DIRTPATCH_TOP:
            case DIRTPATCH_BOTTOM:
            case DIRTPATCH_LEFT:
            case DIRTPATCH_RIGHT:
            case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1:
            case DIRTPATCH_CORNERBOTTOM_LEFT_1:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
            case DIRTPATCH_CORNERTOP_LEFT_2:
            case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
            case STONEWALL_TOP:
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void spawn(float x, float y, SceneContext sceneContext) {
        // With no reward, spawn itself adds nothing, so entities, triggered and its own hot spot
        // are skipped.
        InventoryItem item = DungeonParameter.instance.getFindItemReward();
        if (item != null) {

            // The display objects are built only on the first spawn after construction or release;
            // later spawns reuse them and only move pickup.
            if (this.shadow == null) {
                this.shadow = new Sprite(12, 24, CommonAssets.getTexture(CommonTextureType.STAND_SHADOW), sceneContext);
                this.itemDisplay = new ActorStepCallback(0.0F, 0.0F, sceneContext);
                this.pickup = new RectangleSprite(x, y, this.itemDisplay.image.getWidth(), this.itemDisplay.image.getHeight(), sceneContext);
                this.pickup.attachChild(this.shadow);
                this.itemDisplay.setTarget(this.pickup);
            }

            this.shadow.setAlpha(1.0F);
            this.itemDisplay.setItem(item, true);
            this.itemDisplay.label.visible = false;
            ((AnimatedSprite) this.itemDisplay.icon).setVisible(false);
            this.itemDisplay.setOffset(0.0F, 0.0F);
            this.itemDisplay.setScale(1.4F);
            this.itemDisplay.setSpeed(1.0F);
            this.itemDisplay.setAnchor(0.0F, 0.0F);
            // The rectangle itself is fully transparent; what shows is the shadow child and the
            // item display set on it as target.
            this.pickup.setAlpha(0.0F);
            this.entities.add(this.pickup);
            // A false slot is added alongside the entity, so activateNext can hand out the reward
            // once.
            this.triggered.add(false);
            this.pickup.setPosition(x, y);
            this.addHotSpot(x, y);
        }
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final void attach(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {

    }

    @Override
    public String getTexturePath() {
        return null;
    }

    @Override
    public final float getSpriteWidth() {
        // Scaled by the same 1.4 as the item display in spawn; for example, a 32-pixel-wide icon
        // gives 44.8.
        return CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getWidth() * 1.4F;
    }

    @Override
    public final float getSpriteHeight() {
        return CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getHeight() * 1.4F;
    }

    @Override
    public final boolean isInteractable() {
        return true;
    }

    @Override
    public final void update() {
    }

    @Override
    public final void onEntityRemoved(EventData entity) {
        if (this.pickup != null) {
            this.pickup.setVisible(false);
        }

        // Clearing both lists here ends reset's loop after its first pass, and reset then finds
        // triggered empty and skips its own removal from it.
        this.entities.clear();
        this.triggered.clear();
    }

    @Override
    public final void onTileRemoved(int removeIndex) {

    }

    @Override
    public final boolean matchesState(boolean triggered) {
        // Always false, so isActive reports every slot as unusable whatever its triggered value.
        return false;
    }

    @Override
    public final void collectEntities(EventData eventData) {
        if (this.pickup != null) {
            // The pickup is attached only when the current level has a find item, otherwise it is
            // hidden. eventData must be a ZOrderEntityGroup for the cast to hold.
            if (DungeonParameter.instance.hasFindItemAtCurrentLevel()) {
                this.pickup.visible = true;
                ((ZOrderEntityGroup) eventData).attachChild(this.pickup);
            } else {
                this.pickup.visible = false;
            }
        }
    }

    @Override
    public final DungeonPropAbstract findHotSpot(DungeonWalker dungeonScene2, int hotspotId) {
        DungeonPropAbstract prop = super.findHotSpot(dungeonScene2, hotspotId);
        // Set to 0 whatever the base search returned, so walkToProp and activateNext work on the
        // single pickup slot.
        this.index = 0;
        return prop;
    }
}
