/*
 * Defines a decorative cow skull on the static base that matches the cow ribs prop in every method
 * except its texture. It is not interactable, produces a null item and passes any state check. Its
 * initialize and removal bodies are empty, so its only decision is placement on one of fourteen
 * dirt tile types.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class CowSkullProp extends StaticDungeonProp
{
    public CowSkullProp()
    {
        super(true, false, false, 20.0f, 5.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return ("dungeon/props/cow_skull.png");
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns null; this prop never hands out an InventoryItem.
        return (null);
    }

    @Override
    public final TileType getTileType()
    {
        return (TileType.PROP_SMALL);
    }

    @Override
    public final boolean isInteractable()
    {
        return (false);
    }

    @Override
    public final boolean matchesState(final boolean state)
    {
        // Constant true, independent of the state flag.
        return (true);
    }

    @Override
    public final boolean canPlaceOn(TileType type, int tileIndex)
    {
        // Fourteen types pass: DIRTPATCH_CENTER, twelve DIRTPATCH edges and corners, and
        // DIRTFLOOR. Every DIRTUNWALKABLE type is refused, and tileIndex is not consulted.
        switch (type)
        {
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
            case DIRTFLOOR:
                return (true);
            default:
                return (false);
        }
    }

    @Override
    public final void onRemove()
    {
    }
}
