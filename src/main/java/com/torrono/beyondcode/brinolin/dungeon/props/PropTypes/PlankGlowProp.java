/*
 * Describes a harvestable, animated dungeon prop that gives one glow insect item and drives the
 * shared harvest sound. The overrides supply fixed answers about texture, tile span, tile category
 * and allowed floor tiles. initialize stops DungeonScene.instance.harvestSound and update plays
 * it. Because that sound object belongs to the scene singleton, stopping it here also silences it
 * for any other prop playing it.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class PlankGlowProp extends AnimatedDungeonProp
{
    public PlankGlowProp()
    {
        super(false, false, false, 12f, 10f,
                250L, true);
    }

    @Override
    public final void initialize()
    {
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan() { return 6; }

    @Override
    public final String getTexturePath() { return "dungeon/props/plankglow.png"; }

    @Override
    public final InventoryItem createItem() {
        // Builds a new item with quantity 1 on every call rather than reusing one.
        return new InventoryItem(InventoryType.ITEM_IN_GlowInsect, 1);
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    @Override
    public final boolean matchesState(boolean reversed) { return !reversed; }

    @Override
    public final boolean isInteractable() { return true; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // The location argument is ignored, and a null type would throw NullPointerException from
        // the enum switch.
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
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            // Unlisted types fail, so STONEWALL_TOP, which the moss plank accepts, is rejected
            // here.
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
