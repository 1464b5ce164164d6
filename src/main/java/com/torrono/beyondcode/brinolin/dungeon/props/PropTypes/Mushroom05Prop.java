/*
 * Describes a harvestable prop that extends AnimatedDungeonProp, spans 6 tiles and yields one
 * ITEM_IN_MushroomRed. Apart from its texture, its item type and a yOffset of 8 instead of 12, it
 * matches Mushroom04Prop: it is interactable, matches only the unlit state, and can be placed on
 * dirt tiles and STONEWALL_TOP. It is tied to DungeonScene.instance.harvestSound through
 * initialize and update.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class Mushroom05Prop extends AnimatedDungeonProp
{
	public Mushroom05Prop()
	{
		// The fifth and sixth arguments, 6 and 250, carry no label here. The fifth sits where the
		// other props pass fill yOffset.
		super(false,  // wind sensitive
				false, // draw pre depth
				false, // invisible tile
				8,   // yOffset
				6,
				250,
				true);  // animate on local time
	}

	@Override
	public final void initialize()
	{
		DungeonScene.instance.harvestSound.stop();
	}

	@Override
	public final int getTileSpan()
	{
		return 6;
	}

	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mushroom_5.png";
	}

	@Override
	public final InventoryItem createItem()
	{
		return new InventoryItem(InventoryType.ITEM_IN_MushroomRed, 1);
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
	public final boolean matchesState(boolean lit)
	{
		// luminance 0 - dark
		return !lit;
	}

	@Override
	public final boolean canPlaceOn(TileType type, int rotation)
	{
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
		// Calls play on the shared harvest sound each time update runs; initialize is the only
		// shown place that stops it.
		DungeonScene.instance.harvestSound.play();
	}
}
