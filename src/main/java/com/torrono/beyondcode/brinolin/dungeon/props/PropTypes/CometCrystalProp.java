/*
 * Defines a mineable comet crystal on the animated base. It is interactable, yields one
 * ITEM_IN_CometCrystal per call and matches only a false state. It stops the scene's mine sound in
 * initialize and plays it on removal. The mine sound is a single field on the DungeonScene
 * singleton, so the coal stone's stop and play calls act on the very same sound object.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class CometCrystalProp extends AnimatedDungeonProp
{
    public CometCrystalProp()
    {
        super(true, false, false, 20.0f, 10, 200, false);
    }

    @Override
    public final void initialize()
    {
        DungeonScene.instance.mineSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return ("dungeon/props/comet_crystal.png");
    }

    @Override
    public final InventoryItem createItem()
    {
        // Builds a fresh InventoryItem with count 1 on every call, so two calls never return the
        // same instance.
        return (new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 1));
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
        // Negated flag: true only when state is false.
        return (!state);
    }

    @Override
    public final boolean canPlaceOn(TileType type, int tileIndex)
    {
        // Fourteen types pass: DIRTPATCH_CENTER, the twelve other DIRTPATCH edge and corner types,
        // and DIRTFLOOR. Unlike the chocolate and coal props, no DIRTUNWALKABLE type is accepted,
        // and tileIndex is never read.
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
        // Pairs with the stop in initialize; removing one without the other leaves the shared mine
        // sound unbalanced.
        DungeonScene.instance.mineSound.play();
    }
}
