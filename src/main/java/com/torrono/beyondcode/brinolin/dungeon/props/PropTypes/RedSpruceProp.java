/*
 * Describes a harvestable, animated dungeon prop that yields one red spruce petal and drives the
 * shared harvest sound. Its placement list, tile span of 6, PROP_SMALL category and non-reversed
 * state rule are the same as those of the moss plank and popper plant. Its item, texture and 20f,
 * 10f constructor values set it apart. initialize stops DungeonScene.instance.harvestSound and
 * update calls play on it.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class RedSpruceProp extends AnimatedDungeonProp
{
    public RedSpruceProp()
    {
        super(false, false, false, 20f, 10f,
                250L, true);
    }

    @Override
    public final void initialize()
    {
        // Stopping the sound on the scene singleton affects every prop that shares it, not just
        // this one.
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan() { return 6; }

    @Override
    public final String getTexturePath() { return "dungeon/props/redspruce.png"; }

    @Override
    public final InventoryItem createItem() {
        return new InventoryItem(InventoryType.ITEM_IN_RedSphrucePetal, 1);
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    /**
     * Returns true when reversed is false, and false when reversed is true.
     */
    @Override
    public final boolean matchesState(boolean reversed) { return !reversed; }

    @Override
    public final boolean isInteractable() { return true; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // The location argument is unused, and a null type throws NullPointerException from the
        // enum switch.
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
