package com.torrono.beyondcode.brinolin.dungeon;

import org.andengine.util.color.Color;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.ui.ZOrderEntityGroup;

/**
* This class defines a collection of tiles used to build the room. The tileset
* could be thought of as similar to the graphics demanded by a particular enemy
* type, or a particular "biome."
*/
public final class DungeonRoomStyle
{

	/**
	 * Floor and decor tiles are plain rectangles, while walls below use AnimatedSprite, which
	 * gives them frames.
	 */
	public RectangleSprite[]	floorTiles, decorTiles;

	public AnimatedSprite[]		wallTiles;

	public ZOrderEntityGroup	tileset;
	
	public int					frameIndex;
	
	public Sprite doorTile;

	// The minimap's markers (chests, actors, find items, props; frame per kind); marker 0 stays
	// unplaced, frameIndex is the next free one.
	public AnimatedSprite[] markerSprites;

	// The minimap's base (frame) sprite, hidden while an event runs.
	public Sprite baseSprite;

	/**
	 * All three shared tints use alpha 0.75, so tiles drawn with them stay partly see-through.
	 * They are static and shared, so changing one changes every style that uses it.
	 */
	public static final Color	TAN_COLOR			= new Color(0.776f, 0.612f, 0.427f, 0.75f);

	public static final Color	ORANGE_COLOR			= new Color(0.965f, 0.557f, 0.337f, 0.75f);

	public static final Color	BROWN_COLOR			= new Color(0.458f, 0.298f, 0.141f, 0.75f);

	static
	{
		new Color(0.1f, 0.1f, 0.1f, 0.1f);
	}

}
