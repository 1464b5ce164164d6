/*
 * A pottery prop: it covers two tiles as a small prop, can be interacted with, yields one pottery
 * shard, and may only be placed on dirt floor or dirt patch tiles. Its initialize hook stops the
 * scene-wide mine sound held by DungeonScene.instance, and its update hook plays it. Every prop
 * that does the same shares that one sound.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class AncientPottery01Prop extends AnimatedDungeonProp {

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
        return "dungeon/props/ancient_pottery_1.png";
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

    public AncientPottery01Prop() {
        // Apart from the texture path, this 20.0f is the only value that differs from
        // AncientPottery02Prop, which passes 26.0f here.
        super(false, false, false, 20.0f, 6.0f, 250L, true);
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int chanceOffset) {
        // chanceOffset is never read. Each listed dirt case falls through to true, and every other
        // tile type reaches false.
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
        // Reports a match only when the given flag is false.
        return !property;
    }
}
