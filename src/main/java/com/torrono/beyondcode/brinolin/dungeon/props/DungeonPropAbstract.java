package com.torrono.beyondcode.brinolin.dungeon.props;

import shape.Shape;
import entity.EventData;
import app.hotspot.HotSpot;
import hotspot.HotSpotUtils;
import map.DungeonMap;
import resource.ResourceLoader;
import app.ui.ZOrderEntityGroup;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import scene.SceneContext;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base for props placed on dungeon tiles; the per-prop lists (entities, triggered, auxList,
 * xTiles, yTiles, hotspotIds) are parallel and indexed by spawn order.
 */
public abstract class DungeonPropAbstract {
    // - FIELDS --------------------------------------------------------------------------------------

    public InventoryItem item;
    public Direction direction;
    public final boolean walkable;
    public final boolean renderBehind;
    public final boolean solid;

    // - INSTANCE VARIABLES --------------------------------------------------------------------------

    public final ArrayList entities = new ArrayList();
    public final ArrayList<Boolean> triggered = new ArrayList<>();
    /**
     * Slot of the prop being acted on; Integer.MIN_VALUE means none, which activateNext treats as
     * out of range.
     */
    public int index;
    public final ArrayList<Boolean> auxList = new ArrayList<>();
    /** auxList (each actor's horizontal flip) under the names the bird props read their flight side by. */
    public final ArrayList<Boolean> facingLeft = auxList, facingLeftByIndex = auxList;
    public final ArrayList xTiles = new ArrayList();
    public final ArrayList yTiles = new ArrayList();
    /**
     * Each entry is an index into DungeonScene.instance.waterAreas, or null when the prop is not
     * interactable, so positions stay aligned.
     */
    public final ArrayList hotspotIds = new ArrayList();
    public final float height;
    public final float width;

    // - METHODS -------------------------------------------------------------------------------------

    public DungeonPropAbstract(boolean walkable, boolean renderBehind, boolean solid, float width, float height) {
        this.walkable = walkable;
        this.renderBehind = renderBehind;
        this.solid = solid;
        this.height = height;
        this.width = width;
    }

    public abstract void initialize();

    /**
     * Drains entities one at a time, and with each one drops the head of every parallel list, so
     * the lists shrink together even when some are shorter.
     */
    public void reset() {
        while (this.entities.size() > 0) {
            EventData entity = (EventData) this.entities.remove(0);
            entity.reset();
            entity.release();
            entity.detachSelf();
            // Called after detach so subclasses can pool or hide the entity; onEntityRemoved may
            // itself clear the lists.
            this.onEntityRemoved(entity);

            if (this.triggered.size() > 0) {
                this.triggered.remove(0);
            }
            if (this.auxList.size() > 0) {
                this.auxList.remove(0);
            }
            if (this.xTiles.size() > 0) {
                this.xTiles.remove(0);
            }
            if (this.yTiles.size() > 0) {
                this.yTiles.remove(0);
            }
        }
        // hotspotIds is cleared apart from entities because it can hold entries that never got an
        // entity.
        while (this.hotspotIds.size() > 0) {
            this.hotspotIds.remove(0);
        }
        // Leaves no selected slot, so activateNext and walkToProp need findHotSpot to run again
        // first.
        this.index = Integer.MIN_VALUE;
    }

    public abstract void release();

    public abstract void onRemoved();

    public abstract TileType getTileType();

    public abstract boolean canPlaceOn(TileType type, int tileIndex);

    public abstract void spawn(float x, float y, SceneContext sceneContext);

    public abstract String getTexturePath();

    public abstract InventoryItem createItem();

    public abstract void attach(org.andengine.engine.Engine engine, ResourceLoader resourceLoader);

    public abstract void onEntityRemoved(EventData entity);

    public abstract float getSpriteWidth();

    public abstract float getSpriteHeight();

    public abstract void update();

    // The prop lifecycle under the names AnimatedDungeonProp, ChestDungeonProp and ActorDungeonProp
    // give it: loadResources = attach, spawnAt = spawn, releaseEntities = release. Each family
    // implements its own names and forwards the others to them.

    /** Loads the prop's textures (the same as attach). */
    public void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        this.attach(engine, resourceLoader);
    }

    /** Places one sprite of the prop at (x, y) (the same as spawn). */
    public void spawnAt(float x, float y, SceneContext sceneContext) {
        this.spawn(x, y, sceneContext);
    }

    /** Takes the prop's sprites down (the same as release). */
    public void releaseEntities() {
        this.release();
    }

    /**
     * The per-prop hook that some prop types declare as onRemove instead of update (the plain
     * static and animated props forward update to it); nothing by default.
     */
    public void onRemove() {
    }

    /**
     * Places the prop on tile (x, y): the entry point of placement. Props placed differently
     * (chests, the quest actor) override it; the rest use placeProp.
     */
    public void placeAt(int x, int y, SceneContext sceneContext) {
        this.placeProp(x, y, sceneContext);
    }

    /** The prop under the walker's hot spot (findHotSpot), under the name the prop types use. */
    public DungeonPropAbstract getPropAt(DungeonWalker dungeonScene2, int hotspotId) {
        return this.findHotSpot(dungeonScene2, hotspotId);
    }

    /** The item this prop gives (createItem), under the name the chest and actor props use. */
    public InventoryItem itemType() {
        return this.createItem();
    }

    /** The side label of slot index (a chest's CHEST_* side; getLabel). */
    public String getDirection(int index) {
        return this.getLabel(index);
    }

    /** Whether slot index can be used now (isActive), under the name the actor prop uses. */
    public boolean isEnabled(int index) {
        return this.isActive(index);
    }

    /** Whether slot index may be placed; every slot by default. */
    public boolean isPlaceable(int index) {
        return true;
    }

    /** Puts the prop's sprites on the given layer (collectEntities). */
    public void showEntity(EventData eventData) {
        this.collectEntities(eventData);
    }

    /**
     * The chest and actor props name their set-up hook storeState (it is initialize); for the
     * others it runs initialize.
     */
    public void storeState() {
        this.initialize();
    }

    public abstract boolean isInteractable();

    /**
     * Always appends exactly one entry to hotspotIds, a null when not interactable, to keep it
     * aligned with the other lists.
     */
    public final void addHotSpot(float x, float y) {
        if (isInteractable()) {
            Direction faceDirections[] = {
                    Direction.LEFT,
                    Direction.RIGHT,
                    Direction.UP,
                    Direction.DOWN
            };
            // A 1x1 area triggered by the use button from any of the four facing directions;
            // updateHotSpots later resizes it to the entity.
            HotSpot newHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, faceDirections, x, y, 1, 1, null);
            // The id is the list size before the add, so it is the position the new hotspot gets
            // in waterAreas.
            this.hotspotIds.add(DungeonScene.instance.waterAreas.size());
            DungeonScene.instance.waterAreas.add(newHotSpot);
        } else {
            this.hotspotIds.add(null);
        }
    }

    /**
     * Collects the item once per slot; the slot is only marked triggered when collectPropItem
     * returns an item, so a null result leaves it open to retry.
     */
    public boolean activateNext() {
        if (this.index >= 0 && this.index < this.triggered.size()) {
            if (!this.triggered.get(this.index)) {
                item = DungeonParameter.instance.collectPropItem(this, true);

                if (item != null) {
                    this.triggered.set(this.index, true);
                    return true;
                }
            }
        }
        return false;
    }

    // Keeps the area of each registered hotspot in line with its entity while the player is free.
    public final void updateHotSpots(DungeonWalker player) {
        // The lock is checked again inside the loop because it can change while the bounds are
        // being updated.
        AtomicBoolean locked = player.locked;
        if (!locked.get()) {
            this.direction = player.facing;
            for (int i = 0; i < this.entities.size(); i++) {
                HotSpot hotSpot;
                // Skips slots whose id is null or past the end of waterAreas, which happens after
                // waterAreas shrinks.
                if (i < this.hotspotIds.size() && this.hotspotIds.get(i) != null
                        && (Integer) this.hotspotIds.get(i) < DungeonScene.instance.waterAreas.size() && !locked.get()
                        && (hotSpot = (HotSpot) DungeonScene.instance.waterAreas.get((Integer) this.hotspotIds.get(i))) != null) {
                    EventData entity = (EventData) this.entities.get(i);
                    float first = entity.getX() + this.width;
                    float second = this.getSpriteHeight() + entity.getX() - this.width;
                    float third = this.getSpriteWidth() + entity.getY();
                    // Twice the prop height is taken off the top bound and passed as a height as
                    // well.
                    float doubleHeight = this.height * 2.0F;
                    float fourth = this.getSpriteWidth() + entity.getY();
                    float fifth = this.getSpriteHeight() - this.width * 2.0F;
                    HotSpotUtils.updateBounds(hotSpot, player, first, second, third - doubleHeight, fourth, fifth, doubleHeight);
                }
            }
        }
    }

    /**
     * Defers to the subclass, since whether a triggered or untriggered slot counts as active
     * differs per prop.
     */
    public boolean isActive(int index) {
        return this.matchesState(isTriggered(index));
    }


    public abstract boolean matchesState(boolean triggered);

    /**
     * Records the tile first so the slot index that addHotSpot and spawn fill matches xTiles and
     * yTiles.
     */
    public void placeProp(int x, int y, SceneContext sceneContext) {

        this.xTiles.add(x);
        this.yTiles.add(y);

        float cellWidth = 0;
        float cellHeight = 0;
        switch (this.getTileType()) {
            case PROP_SMALL:
                // Tiles are 96 units; tile (2, 3) gives a cell origin of (192, 288).
                cellWidth = x * 96.0F;
                cellHeight = y * 96.0F;
                break;
            case PROP_WIDE:
                cellWidth = x * 96.0F;
                cellHeight = y * 96.0F;
                break;
            case PROP_TALL:
                cellWidth = x * 96.0F;
                // Tall props start one tile higher, so y = 3 gives 192 rather than 288.
                cellHeight = (y - 1) * 96.0F;
                break;
        }

        // Jitter of 5 minus a random value in 0..10 moves the prop a few units either way.
        float offsetX = cellWidth + (5f - CommonUtils.randomInt(0, 10));
        // On stone-wall tops the Y offset is a fixed 20 with no jitter.
        float offsetY = cellHeight + (DungeonMap.getTileTypeAt(x, y) == TileType.STONEWALL_TOP || DungeonMap.getTileTypeAt(x, y) == TileType.STONEWALL_TOP_2 ? 20 : 5f - CommonUtils.randomInt(0, 10));
        this.addHotSpot(offsetX, offsetY);
        this.spawn(offsetX, offsetY, sceneContext);
    }

    // Sends the player to the prop at the current index, facing it.
    public final void walkToProp(DungeonWalker player, CallbackDispatcher callback) {
        // Needs index set by findHotSpot; with Integer.MIN_VALUE the get throws.
        Shape entity = (Shape) this.entities.get(this.index);
        // The drawn (scaled) size, the one updateHotSpots' spot is cut from (getSpriteWidth/Height).
        float entityWidth = entity.getWidthScaled();
        float entityHeight = entity.getHeightScaled();
        float top = entity.y + entityHeight - this.getHeight() * 2.0F;
        float bottom = entity.y + entityHeight;
        float left = this.getWidth() + entity.x;
        float right = entity.x + entityWidth - this.getWidth();
        String label = this.getLabel(this.index);
        Direction faceDirection;
        // Chest labels fix which way the player faces; side chests also lift the bottom bound by
        // sideOffset.y.
        switch (label) {
            case "CHEST_TOP":
                faceDirection = Direction.DOWN;
                break;
            case "CHEST_BOTTOM":
                faceDirection = Direction.UP;
                break;
            case "CHEST_RIGHT":
                bottom -= DungeonParameter.instance.sideOffset.y;
                faceDirection = Direction.LEFT;
                break;
            case "CHEST_LEFT":
                bottom -= DungeonParameter.instance.sideOffset.y;
                faceDirection = Direction.RIGHT;
                break;
            default:
                faceDirection = this.direction;
                break;
        }
        float entityX = entity.x;
        float playerWidth = player.getWidth();
        float marginX = player.marginX;
        // Every target coordinate is rounded to the 12-unit step that is also passed as the step
        // size.
        HotSpotUtils.walkTo(faceDirection, null, player, 12,
                (float) CommonUtils.roundTo((entityWidth - playerWidth) * 0.5F + entityX, 12),
                (float) CommonUtils.roundTo(left - player.getWidth() + marginX - 8.0F, 12),
                (float) CommonUtils.roundTo(right - marginX + 8.0F, 12),
                (float) CommonUtils.roundTo(bottom - player.getWidth(), 12),
                (float) CommonUtils.roundTo(top - player.getHeight() - 8.0F, 12),
                (float) CommonUtils.roundTo(bottom - player.getHeight() + player.marginY + 8.0F, 12),
                callback);
    }

    /**
     * Slots past the end of triggered count as triggered, so unknown indexes are never
     * collectable.
     */
    public boolean isTriggered(int index) {
        if (this.triggered.size() <= index) {
            return true;
        }

        return this.triggered.get(index);
    }

    /**
     * The prop's per-frame refresh against the walker while it is free to move (DungeonWalker's
     * update; the overlap checks run in its updateMovement): as DungeonWalker.updateProp.
     */
    public void drawProp(DungeonWalker walker) {
        walker.updateProp(this);
    }

    public void renderEntity(Shape blendableEntity, boolean shouldAlighWithPath, DungeonWalker scene, ZOrderEntityGroup zOrderEntityGroup) {
        if (zOrderEntityGroup != null) {
            zOrderEntityGroup.resolveCollision(scene, blendableEntity, this.solid, this.isRenderBehind(shouldAlighWithPath));
        }
    }

    public boolean isRenderBehind(boolean shouldAlighWithPath) {
        return this.renderBehind;
    }

    public void collectEntities(EventData eventData) {
        for (Object obj : this.entities) {
            EventData entity = (EventData) obj;
            if (!entity.isAttached()) {
                eventData.attachChild(entity);
            }
        }
    }

    /**
     * Resets index first, so a failed lookup always leaves no slot selected.
     */
    public DungeonPropAbstract findHotSpot(DungeonWalker dungeonScene2, int hotspotId) {
        this.index = Integer.MIN_VALUE;
        for (int i = 0; i < this.hotspotIds.size(); i++) {
            if (this.hotspotIds.get(i) == null) {
                continue;
            }
            if ((Integer) hotspotIds.get(i) == hotspotId) {

                if (this.xTiles.size() > i) {

                    TileType tileType = DungeonMap.getTileTypeAt((Integer) this.xTiles.get(i), (Integer) this.yTiles.get(i));
                    // Props on wall tops or bottom dirt edges cannot be used while the player
                    // faces down.
                    if (
                            (tileType == TileType.STONEWALL_TOP || tileType == TileType.STONEWALL_TOP_2 || tileType == TileType.DIRTUNWALKABLE_BOTTOM || tileType == TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT || tileType == TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT) &&
                                    DungeonScene.instance.playerSprite.facing == Direction.DOWN) {
                        return null;
                    }

                }

                this.index = i;
                return this;
            }
        }

        return null;
    }

    public String getLabel(int index) {
        return DungeonMap.getTileName((Integer) this.xTiles.get(index), (Integer) this.yTiles.get(index));
    }

    /**
     * Returns the triggered state of the first slot at (x, y), not just whether a prop is there.
     */
    public final boolean isUsedAt(int x, int y) {
        // The same check as isAt, under the name the minimap uses: a used prop slot is a
        // triggered one.
        return this.isAt(x, y);
    }

    /** Whether the prop can be used at all (the minimap marks only such props). */
    public boolean isEnabled() {
        return this.isInteractable();
    }

    public final boolean isAt(int x, int y) {
        for (int i = 0; i < this.xTiles.size(); i++) {
            if ((Integer) this.xTiles.get(i) == x && (Integer) this.yTiles.get(i) == y) {
                return this.isTriggered(i);
            }
        }

        return false;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public abstract void onTileRemoved(int removeIndex);

}
