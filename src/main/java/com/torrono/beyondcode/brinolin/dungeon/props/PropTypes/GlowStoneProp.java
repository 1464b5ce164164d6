/*
 * A mineable glowstone prop built on AnimatedDungeonProp. It is interactable, spans 6 tiles and
 * yields one ITEM_IN_GlowStone per createItem call. update plays the shared
 * DungeonScene.instance.mineSound and initialize stops that same object, the same pattern
 * driftwood follows with harvestSound. Unlike driftwood, it accepts both flip states and rejects
 * STONEWALL_TOP; its placement list matches the wide ruin's seventeen tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class GlowStoneProp extends AnimatedDungeonProp
{
    public GlowStoneProp()
    {
        // The last argument is true, as for driftwood, but the timing value is 100 instead of
        // driftwood's 250.
        super(false, false, false, 26.0f, 10.0f, 100L, true);
    }

    @Override
    public final void initialize()
    {
        // Stops the shared mine sound that update started for the harvest animation.
        DungeonScene.instance.mineSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        // 6 tiles, the same span as driftwood.
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/glowstone.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Builds a new one-count item on each call, so repeated calls never return the same
        // object.
        return new InventoryItem(InventoryType.ITEM_IN_GlowStone, 1);
    }

    @Override
    public final TileType getTileType()
    {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        // True here, which is what makes the item from createItem obtainable, in contrast to the
        // decorative props.
        return true;
    }

    @Override
    public final boolean matchesState(final boolean flipped)
    {
        // True for both values of flipped; driftwood, by contrast, matches only when unflipped.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException in this switch. Dirt, dirt-patch and the
        // three unwalkable bottom-edge tiles return true; STONEWALL_TOP returns false.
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
        // Starts the shared mine sound for the harvest animation; initialize stops it.
        DungeonScene.instance.mineSound.play();
    }
}
