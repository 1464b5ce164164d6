package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/**
 * Mineable prop that gives one coal per item; it plays the shared mine sound on remove (its
 * update, as the harvest starts) and stops it on initialize.
 */
public class CoalStoneProp extends AnimatedDungeonProp
{
    public CoalStoneProp()
    {
        super(false, false, false, 22.0f, 8.0f, 250, true);
    }

    @Override
    public final void initialize()
    {
        DungeonScene.instance.mineSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        // Returns 2, a different span from the other animated props here.
        return 2;
    }

    @Override
    public final String getTexturePath()
    {
        return ("dungeon/props/coalstone.png");
    }

    @Override
    public final InventoryItem createItem()
    {
        // Each call builds a new stack of a single coal.
        return (new InventoryItem(InventoryType.ITEM_IN_Coal, 1));
    }

    @Override
    public final TileType getTileType()
    {
        return (TileType.PROP_SMALL);
    }

    @Override
    public final boolean isInteractable()
    {
        return (true);
    }

    @Override
    public final boolean matchesState(final boolean state)
    {
        // Matches whatever state is passed in, unlike the comet crystal, which matches only false.
        return (true);
    }

    @Override
    public final boolean canPlaceOn(TileType type, int tileIndex)
    {
        switch (type)
        {
            // Allowed on the whole dirt patch set, its unwalkable bottom edges and plain dirt
            // floor; every other tile type is refused.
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
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
            case DIRTFLOOR:
                return (true);
            default:
                return (false);
        }
    }

    @Override
    public final void onRemove()
    {
        // Pairs with the stop in initialize; the comet crystal uses the same mine sound, so both
        // calls must stay balanced across props.
        DungeonScene.instance.mineSound.play();
    }
}
