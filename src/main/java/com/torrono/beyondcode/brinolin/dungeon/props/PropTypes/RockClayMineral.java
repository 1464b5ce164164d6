/*
 * Describes a mineable, animated rock that gives one clay item and drives the scene's mine sound
 * instead of the harvest sound. initialize stops DungeonScene.instance.mineSound and update plays
 * it. It spans 2 tiles where the plant props span 6, accepts either state, and allows the
 * narrowest set of floor tiles in this set.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class RockClayMineral extends AnimatedDungeonProp
{
    public RockClayMineral()
    {
        super(false, false, false, 0f, 16f,
                250L, true);
    }

    @Override
    public final void initialize()
    {
        DungeonScene.instance.mineSound.stop();
    }

    @Override
    public final int getTileSpan() { return 2; }

    @Override
    public final String getTexturePath() { return "dungeon/props/rock_clay_mineral.png"; }

    @Override
    public final InventoryItem createItem()
    {
        return new InventoryItem(InventoryType.ITEM_IN_Clay, 1);
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    @Override
    public final boolean isInteractable() { return true; }

    /**
     * Unlike the other animated props here, this one ignores reversed and both states match.
     */
    @Override
    public final boolean matchesState(boolean reversed) { return true; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // Only six types pass: dirt floor and the centre and four side dirt patch pieces. No
        // corner or unwalkable edge tile qualifies, and location is ignored.
        switch(type)
        {
            case DIRTFLOOR:
            case DIRTPATCH_CENTER:
            case DIRTPATCH_TOP:
            case DIRTPATCH_BOTTOM:
            case DIRTPATCH_LEFT:
            case DIRTPATCH_RIGHT:
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void update()
    {
        DungeonScene.instance.mineSound.play();
    }
}
