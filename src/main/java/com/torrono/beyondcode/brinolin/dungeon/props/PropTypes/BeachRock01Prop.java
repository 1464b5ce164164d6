/*
 * Defines a fixed, non-interactive dungeon decoration classed as PROP_SMALL, with span 3, constant
 * texture path and accepted tiles that include STONEWALL_TOP beside the dirt types, built from
 * identical constructor literals each time.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class BeachRock01Prop extends AnimatedDungeonProp {
	public BeachRock01Prop() {
		super(false,false,false,0.0f,12.0f,250,true);
	}
	
	@Override
	public final void initialize() {
	}
		
	@Override
	public final TileType getTileType() {
		return TileType.PROP_SMALL;
	}
	
	@Override
	public final int getTileSpan() {
		return 3;
	}
	
	/**
	 * Accepts 18 tile types, the 17 dirt types plus STONEWALL_TOP, and returns false for all
	 * others; the modifier is ignored, and a null tileType throws NullPointerException in the
	 * switch.
	 */
	@Override
	public final boolean canPlaceOn(TileType tileType,int modifier) {
		switch(tileType) {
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
			case STONEWALL_TOP:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * True for both inputs, so the state argument never excludes this prop.
	 */
	@Override
	public final boolean matchesState(boolean state) {
		return true;
	}
	
	@Override
	public final boolean isInteractable() {
		return false;
	}
	
	@Override
	public final String getTexturePath() {
		return "dungeon/props/beachrock_1.png";
	}
	
	@Override
	public final void update() {
		
	}
	
	/**
	 * Returns null, so callers asking this prop for an item receive none and must handle null.
	 */
	@Override
	public final InventoryItem createItem() {
		return null;
	}
}
