/*
 * Describes a harvestable, animated dungeon prop that gives one yellow moss item and plays the
 * shared harvest sound. initialize stops DungeonScene.instance.harvestSound and update plays it,
 * so the sound is heard only if update runs after initialize. It behaves like the glow plank
 * except for its item, its texture, its 8f, 8f constructor values and its acceptance of
 * STONEWALL_TOP.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class PlankMossProp extends AnimatedDungeonProp
{
    public PlankMossProp()
    {
        super(false, false, false, 8f, 8f,
                250L, true);
    }

    @Override
    public final void initialize()
    {
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan() { return 6; }

    @Override
    public final String getTexturePath() { return "dungeon/props/plankmoss.png"; }

    @Override
    public final InventoryItem createItem() {
        return new InventoryItem(InventoryType.ITEM_IN_MossYellow, 1);
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    /**
     * Matches only the non-reversed state: false yields true and true yields false.
     */
    @Override
    public final boolean matchesState(boolean reversed) { return !reversed; }

    @Override
    public final boolean isInteractable() { return true; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // Only the type is checked and location plays no part, so the same type passes at any
        // position.
        switch(type)
        {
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
            // This is the one surface outside the dirt family that this prop accepts.
            case STONEWALL_TOP:
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void update()
    {
        DungeonScene.instance.harvestSound.play();
    }
}
