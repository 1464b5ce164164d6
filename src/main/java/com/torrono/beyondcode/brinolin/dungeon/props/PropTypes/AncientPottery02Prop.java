/*
 * A second pottery prop that behaves like AncientPottery01Prop. It covers two tiles as a small
 * prop, is interactable, yields one pottery shard and accepts only dirt floor or dirt patch tiles.
 * initialize stops the shared mine sound on DungeonScene.instance, and update plays it, so this
 * prop and any other doing the same act on one sound.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class AncientPottery02Prop extends AnimatedDungeonProp {

    @Override
    public final void initialize() {
        DungeonScene.instance.mineSound.stop();
    }

    @Override
    public final int getTileSpan() {
        return 2;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/ancient_pottery_2.png";
    }

    @Override
    public final InventoryItem createItem() {
        return new InventoryItem(InventoryType.ITEM_IN_PotteryShard, 1);
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return true;
    }

    public AncientPottery02Prop() {
        // The 26.0f is the only constructor value that differs from AncientPottery01Prop, which
        // passes 20.0f.
        super(false, false, false, 26.0f, 6.0f, 250L, true);
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int chanceOffset) {
        // Placement ignores chanceOffset. The fourteen dirt floor and patch types fall through to
        // true, and all others return false.
        switch (tileType) {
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
                return true;
        }

        return false;
    }

    @Override
    public final void update() {
        DungeonScene.instance.mineSound.play();
    }

    @Override
    public final boolean matchesState(boolean property) {
        // A match happens only for a false flag.
        return !property;
    }
}
