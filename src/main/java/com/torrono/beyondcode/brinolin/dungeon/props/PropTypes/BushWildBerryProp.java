/*
 * Defines a harvestable animated bush prop that yields one wild-berry inventory item. It is
 * configured exactly like BushFlowerPinkProp apart from its texture and item type. Its initialize
 * and update stop and play the single harvestSound held by DungeonScene.instance, which other prop
 * classes here share. Placement accepts dirt floor, every dirt-patch variant and four wall-edge
 * tile types.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class BushWildBerryProp extends AnimatedDungeonProp
{
    public BushWildBerryProp()
    {
        // These constructor arguments are identical to BushFlowerPinkProp's, so the two bushes
        // share sizing and timing.
        super(false, false, false, 18.0f, 8.0f, 250L, true);
    }

    @Override
    public final void initialize()
    {
        // Stops the shared scene sound rather than a per-prop one; any prop that called play
        // earlier is silenced as well.
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/bush_wild_berry.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Each call creates a fresh item of type ITEM_FD_WildBerry, so callers may keep or change
        // the result freely.
        return new InventoryItem(InventoryType.ITEM_FD_WildBerry, 1);
    }

    @Override
    public final TileType getTileType()
    {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return true;
    }

    @Override
    public final boolean matchesState(final boolean state)
    {
        // Returns true only for a false argument, the same inverted check the pink flower bush
        // uses.
        return !state;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tile)
    {
        // Accepts 18 types: DIRTFLOOR, all 13 DIRTPATCH variants and the four edge types below.
        // CarrotGrassProp drops DIRTPATCH_CENTER and STONEWALL_TOP from this set.
        switch (tileType)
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

            case STONEWALL_TOP:
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            default:
                // Every unlisted tile type rejects placement.
                return false;
        }
    }

    @Override
    public final void update()
    {
        // Starts playback on the shared harvestSound that initialize stops.
        DungeonScene.instance.harvestSound.play();
    }
}
