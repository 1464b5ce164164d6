package app.grid;

import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import entity.Entity;
import input.TouchEvent;
import scene.SceneContext;

/**
 * One cell of a drawer grid (the decor and doll grids: app.doll.ui.DecorSlot): cells are 81 units square,
 * laid out columns to a row from the grid's x offset. The cell's touch area is a TouchControl over the
 * icon sheet (variant TOUCH_VARIANT hands its touches to onAreaTouched); occupant is what the cell shows
 * (a StandType), parent the entity the touch area is attached to. The drawer files name the static layout
 * helpers gridX/slotX/getSlotX; the cell's sheet tile is lost with the texture layout (tile 0 is used).
 */
public abstract class GridSlot {
    /** The slot pitch (unscaled). */
    public static final float PITCH = 81.0f;
    /** The TouchControl variant that forwards to the cell (app.touch.TouchControl). */
    public static final int TOUCH_VARIANT = 30;

    public final int index;
    public final float offsetX;
    public final int columns;
    public final TouchControl sprite;
    public Entity parent;
    public Object occupant;
    public boolean active;
    public boolean highlighted;

    /** Left edge of cell index: the grid's x offset plus its column times the pitch. */
    public static float gridX(final float offsetX, final int index, final int columns) {
        return offsetX + (index % columns) * PITCH;
    }

    /**
     * Top edge of cell index: its row times the pitch, below the drawer's 80-unit top bar and the decor
     * tabs' row under it (the first row at two pitches; the lost layout's offset is a guess).
     */
    public static float gridY(final int index, final int columns) {
        return (2 + index / columns) * PITCH;
    }

    public static float slotX(final float offsetX, final int index, final int columns) {
        return gridX(offsetX, index, columns);
    }

    public static float slotY(final int index, final int columns) {
        return gridY(index, columns);
    }

    public static float getSlotX(final int index, final float offsetX, final int columns) {
        return gridX(offsetX, index, columns);
    }

    public static float getSlotY(final int index, final int columns) {
        return gridY(index, columns);
    }

    public GridSlot(final int index, final float offsetX, final int columns, final SceneContext sceneContext) {
        this.index = index;
        this.offsetX = offsetX;
        this.columns = columns;
        this.sprite = new TouchControl(this, gridX(offsetX, index, columns), gridY(index, columns),
                CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_ICON), sceneContext, TOUCH_VARIANT);
        this.sprite.visible = false;
    }

    /** What a touch on the cell does (the TouchControl hands it over). */
    public abstract boolean onAreaTouched(TouchEvent touchEvent);

    /** Shows what the cell holds, or nothing. */
    public void setOccupant(final Object occupant) {
        this.occupant = occupant;
        this.sprite.visible = occupant != null;
    }

    /** The cell takes part in the open screen (its touch area shows when it holds something). */
    public void setActive(final boolean active) {
        this.active = active;
        this.sprite.visible = active && this.occupant != null;
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** Takes the cell's touch area off its parent and frees it. */
    public void release() {
        this.sprite.detachSelf();
        this.sprite.dispose();
        this.parent = null;
    }

    public void dispose() {
        this.release();
    }
}
