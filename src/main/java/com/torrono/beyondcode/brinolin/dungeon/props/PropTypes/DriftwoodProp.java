/*
 * A harvestable driftwood prop built on AnimatedDungeonProp. It is interactable, and each
 * createItem call yields one ITEM_IN_Driftwood. update and initialize share the single
 * DungeonScene.instance.harvestSound object: update plays it and initialize stops it, so a sound
 * started by update keeps going until initialize runs. It matches only the unflipped state, spans
 * 6 tiles and may sit on dirt, dirt-patch, unwalkable bottom-edge or STONEWALL_TOP tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class DriftwoodProp extends AnimatedDungeonProp
{
    public DriftwoodProp()
    {
        // The last argument is true, as for GlowStoneProp; the fountains pass false there. The 250
        // matches the fountains' value, while glowstone uses 100.
        super(false, false, false, 18.0f, 8.0f, 250L, true);
    }

    @Override
    public final void initialize()
    {
        // Stops the shared harvest sound that update started (EventD07 calls it after the
        // harvest animation).
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        // 6 is also the glowstone's span and twice the fountains' 3.
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/driftwood.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // A new item with a count of 1 is built on every call, so two calls return two separate
        // objects.
        return new InventoryItem(InventoryType.ITEM_IN_Driftwood, 1);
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
    public final boolean matchesState(final boolean flipped)
    {
        // Matches only when flipped is false; the static props in this package accept both values.
        return !flipped;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException in this switch. There are eighteen accepted
        // cases in total.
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

            // STONEWALL_TOP is accepted here, unlike every other dirt-placed prop in this package;
            // STONEWALL_TOP_2 still falls to default and gives false.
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
    public final boolean isRenderBehind(final boolean player)
    {
        // Returns its argument unchanged, so the answer depends only on the player flag the caller
        // passes in.
        return player;
    }

    @Override
    public final void update()
    {
        // Starts the shared harvest sound for the harvest animation; initialize stops it.
        DungeonScene.instance.harvestSound.play();
    }
}
