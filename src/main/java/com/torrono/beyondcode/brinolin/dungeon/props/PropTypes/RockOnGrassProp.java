/*
 * Describes a static, non-interactive rock prop that provides only a texture, a small tile
 * category and a placement list. initialize and update are empty, createItem returns null, and
 * matchesState accepts either state.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class RockOnGrassProp extends StaticDungeonProp
{
    public RockOnGrassProp()
    {
        // The arguments pass unchanged to StaticDungeonProp, which gives them meaning.
        super(false, false, false, 0f, 10f);
    }

    @Override
    public final void initialize() { }

    @Override
    public final String getTexturePath() { return "dungeon/props/rockgrass.png"; }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    @Override
    public final boolean matchesState(boolean reversed) { return true; }

    @Override
    public final boolean isInteractable() { return false; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // Thirteen types are accepted: dirt floor, the dirt patch centre and sides, the four _1
        // corners and the lower unwalkable edges. Location is ignored.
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
            // The _2 corner variants are absent, so those corner tiles reject this prop.
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void update() { }
}
