/*
 * Describes an interactable, animated vine that yields one CalmSeed when harvested. It shares one
 * sound object with the scene. update starts DungeonScene.instance.harvestSound and initialize
 * stops it, so that scene instance must exist before either method runs. The vine only matches a
 * false state. It can be placed on dirt tiles and also on the top of stone walls.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class VineProp extends AnimatedDungeonProp {

    public VineProp() {
        // The arguments go to AnimatedDungeonProp. They differ from WaterPoolGrassProp's only in
        // the first flag and the two numbers, false, 12 and 8 against true, 10 and 10; both pass
        // 250L and true.
        super(false, false, false, 12, 8, 250L, true);
    }

    @Override
    public final void initialize() {
        // Stops the shared harvest sound held by DungeonScene.instance that update started.
        DungeonScene.instance.harvestSound.stop();
    }


    @Override
    public final int getTileSpan() {
        // A fixed span of 6, the same value WaterPoolGrassProp uses.
        return 6;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/vine.png";
    }

    @Override
    public final InventoryItem createItem() {
        // Builds a new InventoryItem on every call, always of quantity 1, so callers never share
        // one item instance.
        return new InventoryItem(InventoryType.ITEM_IN_CalmSeed, 1);
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return true;
    }

    @Override
    public final boolean matchesState(boolean state) {
        // Inverts the input: false matches and true does not. This is the only prop here whose
        // answer depends on state.
        return !state;
    }

    @Override
    public final boolean canPlaceOn(TileType type, int imageTileID) {
        // The list is the stump list plus STONEWALL_TOP, so a vine may sit on a wall top where
        // stumps and water grass may not. imageTileID is ignored.
        switch(type) {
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

            default: return false;
        }
    }

    @Override
    public final void update() {
        // Starts the shared harvest sound for the harvest animation; initialize stops it.
        DungeonScene.instance.harvestSound.play();
    }
}
