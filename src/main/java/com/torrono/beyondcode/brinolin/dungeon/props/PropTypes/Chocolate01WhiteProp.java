/*
 * Defines a chocolate prop on the animated base that players can interact with. It accepts sixteen
 * dirt tile types, passes a state check only when the flag is false, and hands out the first extra
 * reward set in DungeonParameter instead of building an item. Its sound calls go through the
 * DungeonScene singleton. That means the harvest sound it stops and plays is one object shared
 * with every other caller of that field.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/**
 * Harvestable prop that plays the shared harvest sound on remove (its update, as the harvest
 * starts) and stops it on initialize, as the other harvestable props do.
 */
public class Chocolate01WhiteProp extends AnimatedDungeonProp
{
    public Chocolate01WhiteProp()
    {
        super(false, false, false, 20.0f, 12.0f, 150, true);
    }

    @Override
    public final void initialize()
    {
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        return 8;
    }

    @Override
    public final String getTexturePath()
    {
        return ("dungeon/props/chocolate_1_white.png");
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns slot 0 of the extra-rewards array itself, so no new InventoryItem is made here.
        // If that array is empty, index 0 throws ArrayIndexOutOfBoundsException.
        return (DungeonParameter.instance.getExtraRewards()[0]);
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
        // Inverts the flag, so matchesState(false) gives true and matchesState(true) gives false.
        return (!state);
    }

    @Override
    public final boolean canPlaceOn(TileType type, int tileIndex)
    {
        // Only the type decides and tileIndex is ignored. Sixteen dirt types pass. Unlike the
        // static chocolate props, DIRTPATCH_CENTER is not among them, so this prop is never placed
        // on a patch centre.
        switch (type)
        {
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
        // Pairs with the stop in initialize; removing one without the other leaves the harvest
        // sound unbalanced.
        DungeonScene.instance.harvestSound.play();
    }
}
