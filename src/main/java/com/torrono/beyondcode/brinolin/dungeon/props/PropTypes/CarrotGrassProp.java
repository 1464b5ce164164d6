/*
 * Defines a harvestable animated prop that yields one carrot item and matches any state. It shares
 * the single harvestSound on DungeonScene.instance with the other harvestable props: initialize
 * stops it and update plays it. Placement allows dirt floor, dirt-patch edges and corners, and
 * three walkable-edge dirt types. Neither DIRTPATCH_CENTER nor STONEWALL_TOP is accepted.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class CarrotGrassProp extends AnimatedDungeonProp
{
    public CarrotGrassProp()
    {
        // Same arguments as CandyAppleProp; this prop adds interaction, an item and the harvest
        // sound.
        super(false, false, false, 20.0f, 12.0f, 250L, true);
    }

    @Override
    public final void initialize()
    {
        // Stops the shared sound, so a sound started by another harvestable prop's update stops
        // too.
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        // Returns 6, the same span as the two bush props.
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/carrotgrass.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Builds a fresh ITEM_FD_Carrot item on each call.
        return new InventoryItem(InventoryType.ITEM_FD_Carrot, 1);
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
        // Accepts any argument, unlike the bushes' inverted check.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tile)
    {
        // 16 types are accepted: DIRTFLOOR, the 12 non-centre DIRTPATCH variants and the three
        // DIRTUNWALKABLE types below. DIRTPATCH_CENTER and STONEWALL_TOP both fall to the default
        // case.
        switch (tileType)
        {
            case DIRTFLOOR:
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

            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            default:
                // Anything unlisted, including DIRTPATCH_CENTER and STONEWALL_TOP, returns false.
                return false;
        }
    }

    @Override
    public final void update()
    {
        // Plays the shared harvestSound that initialize stops.
        DungeonScene.instance.harvestSound.play();
    }
}
